/*
 * Builds a full-screen product search overlay: a text field above a list of products read from the
 * PRODUTO table and its group, subgroup and price tables through the shared connection main._vsql.
 * _initialize loads a cursor filtered by branch, search text and price table, fills the list with
 * group header rows and two-line product rows, and adds the hidden panel to the parent activity.
 * _show reloads the cursor and brings the panel forward, _hide sends it back. The text-changed
 * handler rebuilds the list from the current cursor. A click on a product row hides the panel and
 * passes the product code to a "<event>_Click" sub on the caller's module.
 */
package callevio.comercial;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;

import java.lang.reflect.Method;
import java.util.HashMap;

public class xpesquisaproduto extends B4AClass.ImplB4AClass implements BA.SubDelegator {
/**
 * Shared by every instance: filled once, by the first instance's innerInitialize, from this
 * class's methods.
 */
private static HashMap<String, Method> htSubs;
public Common __c = null;
/**
 * Row source for the list and for text filtering; columns 0 to 5 are code, description, commercial
 * unit, weight, group and family, in that order.
 */
public SQL.CursorWrapper _xcursor = null;
public EditTextWrapper _xeditprodutos = null;
public ListViewWrapper _xlistprodutos = null;
public PanelWrapper _xpanelprodutos = null;
/**
 * Prefix of the callback name; the item click calls _xevento + "_Click" on _xmodulo.
 */
public String _xevento = "";
public String _xcondicao = "";
public Object _xmodulo = null;
public String _xfilial = "";
public int _xtabela = 0;
/**
 * Copy of the panel's visibility, refreshed after _initialize, _show and _hide.
 */
public boolean _xvisivel = false;
public main _main = null;
public starter _starter = null;
public digitacaopedido _digitacaopedido = null;
public utils _utils = null;
public utilsatualizaversao _utilsatualizaversao = null;
public utilscomunicacao _utilscomunicacao = null;
public consultaaprovacao _consultaaprovacao = null;
public consultaaprovacaoitens _consultaaprovacaoitens = null;
public consultaclientes _consultaclientes = null;
public consultacota _consultacota = null;
public consultacurvaabc _consultacurvaabc = null;
public consultacurvacliente _consultacurvacliente = null;
public consultadadoscadastrais _consultadadoscadastrais = null;
public consultaitenspedido _consultaitenspedido = null;
public consultameta _consultameta = null;
public consultanivelestoque _consultanivelestoque = null;
public consultapedidos _consultapedidos = null;
public consultaroteiro _consultaroteiro = null;
public consultatitulosaberto _consultatitulosaberto = null;
public dbutils _dbutils = null;
public digitacaonaovenda _digitacaonaovenda = null;
public digitacaopedidolistagem _digitacaopedidolistagem = null;
public digitacaovisitanegativa _digitacaovisitanegativa = null;
public menuclientes _menuclientes = null;
public menuconsultas _menuconsultas = null;
public utilscomunicacao2 _utilscomunicacao2 = null;
public utilsconfiguracao _utilsconfiguracao = null;
public httputils2service _httputils2service = null;
private void innerInitialize(BA _ba) throws Exception{
// The BA context is created only once per instance, and the method map only once per class, so a
// second _initialize call reuses both.
if (ba == null) {
ba = new BA(_ba, this, htSubs, "callevio.comercial.xpesquisaproduto");
if (htSubs == null) {
ba.loadHtSubs(getClass());
htSubs = ba.htSubs;
}
}
// Both branches run _class_globals, which resets every field, so this must happen before
// _initialize stores its arguments.
if (BA.isShellModeRuntimeCheck(ba)) {
getClass().getMethod("_class_globals", xpesquisaproduto.class).invoke(this, new Object[]{null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}
public String _class_globals() throws Exception{
_xcursor = new SQL.CursorWrapper();
_xeditprodutos = new EditTextWrapper();
_xlistprodutos = new ListViewWrapper();
_xpanelprodutos = new PanelWrapper();
_xevento = "";
_xcondicao = "";
_xmodulo = new Object();
_xfilial = "";
_xtabela = 0;
_xvisivel = false;
return "";
}
/**
 * Sends the panel to the back before hiding it, so the views it covers receive input again.
 */
public String _hide() throws Exception{
_xpanelprodutos.SendToBack();
_xpanelprodutos.setVisible(Common.False);
_xvisivel = _xpanelprodutos.getVisible();
return "";
}
/**
 * _tabela is concatenated into the SQL text as a number, while branch and search text are passed
 * as bound parameters.
 */
public String _initialize(BA _ba,ActivityWrapper _parent,Object _modulo,String _evento,String _condicao,String _filial,int _tabela) throws Exception{
innerInitialize(_ba);
int _r = 0;
String _agrupamento = "";
_xevento = _evento;
_xmodulo = _modulo;
_xcondicao = _condicao;
_xfilial = _filial;
_xtabela = _tabela;
// Four queries cover the combinations: a non-empty branch limits products to the company owning
// that branch code, and a non-empty condition keeps rows whose code or name contains it, e.g.
// "ARROZ" becomes the pattern "%ARROZ%". All four keep only products whose price in table _xtabela
// is above zero.
if ((_filial).equals("") == false) { 
if ((_xcondicao).equals("")) { 
_xcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main._vsql.ExecQuery2("SELECT idProduto 'Código', p.nome 'Descrição', unidadeComercial 'Unid.Coml', quantidadeEmbalagem 'Peso', g.descricao 'Grupo', s.descricao 'Familia' FROM PRODUTO p LEFT JOIN GRUPO g on p.grupo = g.idGrupo LEFT JOIN SubGrupo s on s.idSubgrupo = p.subgrupo"+" LEFT JOIN preco_base pre on pre.produto = p.idProduto "+"where p.empresa = (SELECT empresa from filial f where f.codFilial = ?) AND pre.valor > 0 AND pre.tabela = "+BA.NumberToString(_xtabela)+" ORDER BY subgrupo,grupo,nome", new String[]{_xfilial}));
 }else {
_xcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main._vsql.ExecQuery2("SELECT idProduto 'Código', p.nome 'Descrição', unidadeComercial 'Unid.Coml', quantidadeEmbalagem 'Peso', g.descricao 'Grupo', s.descricao 'Familia' FROM PRODUTO p LEFT JOIN GRUPO g on p.grupo = g.idGrupo LEFT JOIN SubGrupo s on s.idSubgrupo = p.subgrupo"+" LEFT JOIN preco_base pre on pre.produto = p.idProduto "+"where p.empresa = (SELECT empresa from filial f where f.codFilial = ?) and (idProduto LIKE ? OR nome LIKE ?)  AND pre.valor > 0 AND pre.tabela = "+BA.NumberToString(_xtabela)+" ORDER BY subgrupo,grupo,nome", new String[]{_xfilial, "%"+_xcondicao+"%", "%"+_xcondicao+"%"}));
 };
 }else {
if ((_xcondicao).equals("")) { 
_xcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main._vsql.ExecQuery("SELECT idProduto 'Código', p.nome 'Descrição', unidadeComercial 'Unid.Coml', quantidadeEmbalagem 'Peso', g.descricao 'Grupo', s.descricao 'Familia' FROM PRODUTO p LEFT JOIN GRUPO g on p.grupo = g.idGrupo LEFT JOIN SubGrupo s on s.idSubgrupo = p.subgrupo "+" LEFT JOIN preco_base pre on pre.produto = p.idProduto"+" WHERE pre.valor > 0  AND pre.tabela = "+BA.NumberToString(_xtabela)+" ORDER BY subgrupo,grupo,nome"));
 }else {
_xcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main._vsql.ExecQuery2("SELECT idProduto 'Código', p.nome 'Descrição', unidadeComercial 'Unid.Coml', quantidadeEmbalagem 'Peso', g.descricao 'Grupo', s.descricao 'Familia' FROM PRODUTO p LEFT JOIN GRUPO g on p.grupo = g.idGrupo LEFT JOIN SubGrupo s on s.idSubgrupo = p.subgrupo "+" LEFT JOIN preco_base pre on pre.produto = p.idProduto"+" where (idProduto LIKE ? OR nome LIKE ?)  AND pre.valor > 0  AND pre.tabela = "+BA.NumberToString(_xtabela)+" ORDER BY subgrupo,grupo,nome", new String[]{"%"+_xcondicao+"%", "%"+_xcondicao+"%"}));
 };
 };
// The event prefix "xListProdutos" binds list clicks to _xlistprodutos_itemclick.
_xlistprodutos.Initialize(ba,"xListProdutos");
_agrupamento = "";
// The header for the first row is written before the loop and _agrupamento is seeded with its
// group, so the loop does not repeat that header for row 0.
if (_xcursor.getRowCount()>0) { 
_xcursor.setPosition((int) (0));
_agrupamento = _xcursor.GetString2(4);
// Group header rows carry the value "0" so that clicks on them are ignored
_xlistprodutos.AddSingleLine2(BA.ObjectToCharSequence(_xcursor.GetString2((int) (5))+" - "+_xcursor.GetString2((int) (4))),(Object)("0"));
 };
{
final int step16 = 1;
final int limit16 = (int) (_xcursor.getRowCount()-1);
_r = (int) (0) ;
// Loops from 0 to rowCount-1; an empty cursor gives a limit of -1 and no pass. A new header is
// emitted each time the group column differs from the previous row, so rows of the same group must
// be adjacent, which the ORDER BY on subgroup, group and name provides.
for (;_r <= limit16 ;_r = _r + step16 ) {
_xcursor.setPosition(_r);
if ((_agrupamento).equals(_xcursor.GetString2((int) (4))) == false) { 
_agrupamento = _xcursor.GetString2((int) (4));
_xlistprodutos.AddSingleLine2(BA.ObjectToCharSequence(_xcursor.GetString2((int) (5))+" - "+_xcursor.GetString2((int) (4))),(Object)("0"));
 };
// The row's return value is the product code, which the click handler passes on; only headers
// carry "0".
_xlistprodutos.AddTwoLines2(BA.ObjectToCharSequence(_xcursor.GetString2((int) (1))),BA.ObjectToCharSequence("Cod: "+_xcursor.GetString2((int) (0))+" - Unid: "+_xcursor.GetString2((int) (2))+" - Peso: "+_xcursor.GetString2((int) (3))),(Object)(_xcursor.GetString2((int) (0))));
 }
};
_xlistprodutos.getSingleLineLayout().Label.setColor(Common.Colors.Black);
_xlistprodutos.getTwoLinesLayout().Label.setTextColor(Common.Colors.Black);
_xlistprodutos.getTwoLinesLayout().Label.setTextSize((float) (16));
_xlistprodutos.getTwoLinesLayout().SecondLabel.setTextSize((float) (12));
_xlistprodutos.getTwoLinesLayout().SecondLabel.setTextColor(Common.Colors.Red);
_xlistprodutos.setScrollingBackgroundColor(Common.Colors.White);
_xlistprodutos.setColor(Common.Colors.White);
// The event prefix "xEditProdutos" binds text changes to _xeditprodutos_textchanged.
_xeditprodutos.Initialize(ba,"xEditProdutos");
utils._inicializar(ba,_xeditprodutos,"",16,"E","C",Common.Colors.White,Common.Colors.Black,Common.True);
_xeditprodutos.setHint("Digite a Descrição");
_xeditprodutos.setTypeface(Common.Typeface.DEFAULT_BOLD);
_xpanelprodutos.Initialize(ba,"");
_xpanelprodutos.setColor(Common.Colors.White);
// The field sits 2 dip from the top and is 40 dip high, and the list starts at 45 dip and is 60
// dip shorter than the screen, so the two do not overlap.
_xpanelprodutos.AddView((android.view.View)(_xeditprodutos.getObject()),Common.DipToCurrent((int) (1)),Common.DipToCurrent((int) (2)),Common.PerXToCurrent((float) (99),ba),Common.DipToCurrent((int) (40)));
_xpanelprodutos.AddView((android.view.View)(_xlistprodutos.getObject()),(int) (0),Common.DipToCurrent((int) (45)),Common.PerXToCurrent((float) (100),ba),(int) (Common.PerYToCurrent((float) (100),ba)-Common.DipToCurrent((int) (60))));
// The panel fills the whole parent and stays hidden until _show is called.
_parent.AddView((android.view.View)(_xpanelprodutos.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),ba),Common.PerYToCurrent((float) (100),ba));
_xpanelprodutos.setVisible(Common.False);
// Draw a border around the search field
CanvasWrapper _cv = new CanvasWrapper();
_cv.Initialize((android.view.View)(_xeditprodutos.getObject()));
CanvasWrapper.RectWrapper _rect = new CanvasWrapper.RectWrapper();
_rect.Initialize(0, 0, _xeditprodutos.getWidth(), _xeditprodutos.getHeight());
// The stroke width is 1 dip plus a number parsed from utils._se, which is given the screen-scale
// test (scale above 1.5) and the strings "0" and 1 dip.
_cv.DrawRect(_rect.getObject(),Common.Colors.Black,Common.False,(float) (Common.DipToCurrent((int) (1))+Double.parseDouble(utils._se(ba,(Common.GetDeviceLayoutValues(ba).Scale>1.5),BA.NumberToString(0),BA.NumberToString(Common.DipToCurrent((int) (1)))))));
_xeditprodutos.Invalidate();
_xeditprodutos.RequestFocus();
_xvisivel = _xpanelprodutos.getVisible();
return "";
}
/**
 * The old cursor is closed before it is replaced. These queries do not join preco_base, so after
 * _show the cursor used for filtering holds products without the price check or price table limit.
 * The list itself is not rebuilt here, so it keeps the rows from _initialize until the text
 * changes.
 */
public String  _show() throws Exception{
_xcursor.Close();
if ((_xfilial).equals("") == false) { 
if ((_xcondicao).equals("")) { 
_xcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main._vsql.ExecQuery2("SELECT idProduto 'Código', p.nome 'Descrição', unidadeComercial 'Unid.Coml', quantidadeEmbalagem 'Peso', g.descricao 'Grupo', s.descricao 'Familia' FROM PRODUTO p LEFT JOIN GRUPO g on p.grupo = g.idGrupo LEFT JOIN SubGrupo s on s.idSubgrupo = p.subgrupo "+"where p.empresa = (SELECT empresa from filial f where f.codFilial = ?)  ORDER BY subgrupo,grupo,nome", new String[]{_xfilial}));
 }else {
_xcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main._vsql.ExecQuery2("SELECT idProduto 'Código', p.nome 'Descrição', unidadeComercial 'Unid.Coml', quantidadeEmbalagem 'Peso', g.descricao 'Grupo', s.descricao 'Familia' FROM PRODUTO p LEFT JOIN GRUPO g on p.grupo = g.idGrupo LEFT JOIN SubGrupo s on s.idSubgrupo = p.subgrupo "+"where p.empresa = (SELECT empresa from filial f where f.codFilial = ?) and (idProduto LIKE ? OR nome LIKE ?) ORDER BY subgrupo,grupo,nome", new String[]{_xfilial, "%"+_xcondicao+"%", "%"+_xcondicao+"%"}));
 };
 }else {
if ((_xcondicao).equals("")) { 
_xcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main._vsql.ExecQuery("SELECT idProduto 'Código', p.nome 'Descrição', unidadeComercial 'Unid.Coml', quantidadeEmbalagem 'Peso', g.descricao 'Grupo', s.descricao 'Familia' FROM PRODUTO p LEFT JOIN GRUPO g on p.grupo = g.idGrupo LEFT JOIN SubGrupo s on s.idSubgrupo = p.subgrupo ORDER BY subgrupo,grupo,nome"));
 }else {
_xcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main._vsql.ExecQuery2("SELECT idProduto 'Código', p.nome 'Descrição', unidadeComercial 'Unid.Coml', quantidadeEmbalagem 'Peso', g.descricao 'Grupo', s.descricao 'Familia' FROM PRODUTO p LEFT JOIN GRUPO g on p.grupo = g.idGrupo LEFT JOIN SubGrupo s on s.idSubgrupo = p.subgrupo "+"where (idProduto LIKE ? OR nome LIKE ?) ORDER BY subgrupo,grupo,nome", new String[]{"%"+_xcondicao+"%", "%"+_xcondicao+"%"}));
 };
 };
_xpanelprodutos.BringToFront();
_xpanelprodutos.setVisible(Common.True);
_xvisivel = _xpanelprodutos.getVisible();
return "";
}
/**
 * Rebuilds the list from the cursor on each accepted keystroke rather than running a new query.
 */
public String  _xeditprodutos_textchanged(String _old,String _new) throws Exception{
int _r = 0;
String _codigo = "";
String _descricao = "";
String _agrupamento = "";
// While typing forward, wait for at least 4 characters before filtering
if (_new.trim().length()<4 && _old.length()<_new.length()) { 
if (true) return "";
 };
_xlistprodutos.Clear();
_agrupamento = "";
{
final int step5 = 1;
final int limit5 = (int) (_xcursor.getRowCount()-1);
_r = (int) (0) ;
for (;_r <= limit5 ;_r = _r + step5 ) {
_xcursor.setPosition(_r);
_codigo = _xcursor.GetString2((int) (0));
_descricao = _xcursor.GetString2((int) (1));
// The description is upper-cased before the match but the code is not, while the search text
// always is; e.g. "arroz" becomes "ARROZ" and matches a description "Arroz tipo 1".
if ((_codigo.indexOf(_new.toUpperCase().trim())>-1) || (_descricao.toUpperCase().indexOf(_new.toUpperCase().trim())>-1)) { 
// The empty check also forces a header before the first match, since _agrupamento starts as ""
// here.
if ((_agrupamento).equals(_xcursor.GetString2((int) (4))) == false || (_agrupamento).equals("")) { 
_agrupamento = _xcursor.GetString2((int) (4));
_xlistprodutos.AddSingleLine2(BA.ObjectToCharSequence(_xcursor.GetString2((int) (5))+" - "+_xcursor.GetString2((int) (4))),(Object)("0"));
 };
_xlistprodutos.AddTwoLines2(BA.ObjectToCharSequence(_xcursor.GetString2((int) (1))),BA.ObjectToCharSequence("Cod: "+_xcursor.GetString2((int) (0))+" - Unid: "+_xcursor.GetString2((int) (2))+" - Peso: "+_xcursor.GetString2((int) (3))),(Object)(_xcursor.GetString2((int) (0))));
// DoEvents after each added row keeps the screen responsive while a large cursor is scanned.
_xlistprodutos.Invalidate();
Common.DoEvents();
 };
 }
};
return "";
}
public String _xlistprodutos_itemclick(int _position,Object _value) throws Exception{
// Header rows carry "0" and are ignored; any other value is a product code.
if ((_value).equals("0")==false) { 
IME _hidekey = new IME();
_hidekey.Initialize("");
_hidekey.HideKeyboard(ba);
// The keyboard is hidden, then utils._sleep1 is called with 100 before the panel is hidden.
utils._sleep1(ba,(int) (100));
_hide();
// The callback is invoked only when the module has a sub with that name, e.g. event "Pesq" needs
// "Pesq_Click", and it receives the product code as its one argument.
if (Common.SubExists(ba,_xmodulo,_xevento+"_Click")) { 
Common.CallSubNew2(ba,_xmodulo,_xevento+"_Click",_value);
 };
 };
return "";
}
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception{
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
}
