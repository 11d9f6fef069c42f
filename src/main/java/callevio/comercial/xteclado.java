/*
 * Builds an on-screen numeric keypad in a panel anchored to the bottom of a parent activity, with
 * a product code field at its top that only these keys can edit. _initialize copies the caller's
 * text into that field, lays out fourteen buttons in rows of three (the last row has two) and
 * leaves the panel hidden. _show and _hide toggle the panel and keep _xvisivel in step with its
 * visibility. Every button raises the shared xButton click event, which appends digits, deletes
 * the last character, or, for the search, cancel and letters keys, hides the panel and calls
 * vTeclado_Retorno on the caller module with the key's tag and the typed text. _initialize must
 * run before _show, _hide or any click.
 */
package callevio.comercial;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class xteclado extends B4AClass.ImplB4AClass implements BA.SubDelegator {
/**
 * Static, so it is shared by all instances; the first instance to initialize fills it from its own
 * class, and later instances reuse it.
 */
private static HashMap<String, Method> htSubs;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.EditTextWrapper _xeditprodutos = null;
public anywheresoftware.b4a.objects.PanelWrapper _xpanelteclado = null;
public Object _xmodulo = null;
public anywheresoftware.b4a.objects.EditTextWrapper _xedit = null;
/**
 * Read back from the panel after _initialize, _show and _hide, so it stays equal to the panel's
 * real visibility.
 */
public boolean _xvisivel = false;
public callevio.comercial.main _main = null;
public callevio.comercial.starter _starter = null;
public callevio.comercial.digitacaopedido _digitacaopedido = null;
public callevio.comercial.utils _utils = null;
public callevio.comercial.utilsatualizaversao _utilsatualizaversao = null;
public callevio.comercial.utilscomunicacao _utilscomunicacao = null;
public callevio.comercial.consultaaprovacao _consultaaprovacao = null;
public callevio.comercial.consultaaprovacaoitens _consultaaprovacaoitens = null;
public callevio.comercial.consultaclientes _consultaclientes = null;
public callevio.comercial.consultacota _consultacota = null;
public callevio.comercial.consultacurvaabc _consultacurvaabc = null;
public callevio.comercial.consultacurvacliente _consultacurvacliente = null;
public callevio.comercial.consultadadoscadastrais _consultadadoscadastrais = null;
public callevio.comercial.consultaitenspedido _consultaitenspedido = null;
public callevio.comercial.consultameta _consultameta = null;
public callevio.comercial.consultanivelestoque _consultanivelestoque = null;
public callevio.comercial.consultapedidos _consultapedidos = null;
public callevio.comercial.consultaroteiro _consultaroteiro = null;
public callevio.comercial.consultatitulosaberto _consultatitulosaberto = null;
public callevio.comercial.dbutils _dbutils = null;
public callevio.comercial.digitacaonaovenda _digitacaonaovenda = null;
public callevio.comercial.digitacaopedidolistagem _digitacaopedidolistagem = null;
public callevio.comercial.digitacaovisitanegativa _digitacaovisitanegativa = null;
public callevio.comercial.menuclientes _menuclientes = null;
public callevio.comercial.menuconsultas _menuconsultas = null;
public callevio.comercial.utilscomunicacao2 _utilscomunicacao2 = null;
public callevio.comercial.utilsconfiguracao _utilsconfiguracao = null;
public callevio.comercial.httputils2service _httputils2service = null;
/**
 * The BA is created only on the first call, but the class globals run on every call, so a second
 * _initialize replaces all the view wrappers with fresh ones.
 */
private void innerInitialize(BA _ba) throws Exception{
if (ba == null) {
ba = new BA(_ba, this, htSubs, "callevio.comercial.xteclado");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
// In shell mode the globals sub is invoked by reflection with a null argument; otherwise it is
// raised as an event through the BA.
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", callevio.comercial.xteclado.class).invoke(this, new Object[] {null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}
/**
 * Creates fresh, unattached wrappers; none of them holds a real view until _initialize initializes
 * it.
 */
public String  _class_globals() throws Exception{
_xeditprodutos = new anywheresoftware.b4a.objects.EditTextWrapper();
_xpanelteclado = new anywheresoftware.b4a.objects.PanelWrapper();
_xmodulo = new Object();
_xedit = new anywheresoftware.b4a.objects.EditTextWrapper();
_xvisivel = false;
return "";
}
/**
 * Sends the panel behind its siblings before hiding it, so it no longer covers them.
 */
public String  _hide() throws Exception{
_xpanelteclado.SendToBack();
_xpanelteclado.setVisible(anywheresoftware.b4a.keywords.Common.False);
_xvisivel = _xpanelteclado.getVisible();
return "";
}
public String  _initialize(BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _parent,Object _modulo,anywheresoftware.b4a.objects.ConcreteViewWrapper _edittexto) throws Exception{
innerInitialize(_ba);
double _keywidth = 0;
int _posx = 0;
int _posy = 0;
int _i = 0;
anywheresoftware.b4a.objects.ButtonWrapper _xbutton = null;
anywheresoftware.b4a.objects.ImageViewWrapper _xkey = null;
int _tecladoheight = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
double _s = 0;
_xmodulo = _modulo;
// The caller's view is cast to an EditText, so passing any other kind of view throws a
// ClassCastException here.
_xedit = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_edittexto.getObject()));
// key width as a percentage of the screen width
_keywidth = 33;
_xpanelteclado.Initialize(ba,"");
_xpanelteclado.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_xeditprodutos.Initialize(ba,"xEditProdutos");
callevio.comercial.utils._inicializar(ba,_xeditprodutos,"",32,"E","C",anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.True);
_xeditprodutos.setHint("Codigo Produto");
_xeditprodutos.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
// With no input type the system soft keyboard stays closed, so only these keys change the field.
_xeditprodutos.setInputType(_xeditprodutos.INPUT_TYPE_NONE);
// Starts the keypad field with whatever the caller's field already holds.
_xeditprodutos.setText(BA.ObjectToCharSequence(_xedit.getText()));
_xeditprodutos.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// The field sits 1 dip from the left and 2 dip from the top, spans 99% of the width and is 60 dip
// tall.
_xpanelteclado.AddView((android.view.View)(_xeditprodutos.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (99),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
// Row pitch is 70 dip while each button is 69 dip tall, which leaves a 1 dip gap between rows.
_tecladoheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70));
_posx = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1));
// The first row of keys starts one row pitch down, just below the 60 dip field.
_posy = _tecladoheight;
{
final int step15 = 1;
final int limit15 = (int) (13);
// Runs for i from 0 to 13 inclusive, fourteen keys; the step is positive, so only the first half
// of the condition matters.
for (_i = (int) (0); (step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15); _i = ((int)(0 + _i + step15))) {
_xbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_xbutton.Initialize(ba,"xButton");
// By default key i shows and carries the number i+1, which gives the digits 1 to 9 for i from 0 to
// 8.
_xbutton.setText(BA.ObjectToCharSequence(_i+1));
_xbutton.setTag((Object)(_i+1));
_xbutton.setTextSize((float) (20));
_xbutton.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_xbutton.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
// The image view is added to the panel only for keys 10 to 13, where it draws the icon over a
// blank button.
_xkey = new anywheresoftware.b4a.objects.ImageViewWrapper();
_xkey.Initialize(ba,"");
// keys 3, 6, 9 and 12 start a new row
if (_i==3) { 
_posx = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1));
_posy = _posy+_tecladoheight;
}else if(_i==6) { 
_posx = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1));
_posy = _posy+_tecladoheight;
}else if(_i==9) { 
_posx = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1));
_posy = _posy+_tecladoheight;
// Key 9 is relabelled 0, so the fourth row reads 0, letters, backspace.
_xbutton.setText(BA.ObjectToCharSequence(0));
_xbutton.setTag((Object)(0));
}else if(_i==10) { 
_xbutton.setText(BA.ObjectToCharSequence(""));
// String tags such as this one are what _xbutton_click checks and what vTeclado_Retorno receives.
_xbutton.setTag((Object)("ABC"));
}else if(_i==11) { 
_xbutton.setText(BA.ObjectToCharSequence(""));
_xbutton.setTag((Object)("BSP"));
}else if(_i==12) { 
_posx = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1));
_posy = _posy+_tecladoheight;
_xbutton.setText(BA.ObjectToCharSequence(""));
_xbutton.setTag((Object)("CANCEL"));
}else if(_i==13) { 
_xbutton.setText(BA.ObjectToCharSequence(""));
_xbutton.setTag((Object)("PESQUISAR"));
 };
// the last key (search) is twice as wide
_xpanelteclado.AddView((android.view.View)(_xbutton.getObject()),_posx,_posy,(int)(Double.parseDouble(callevio.comercial.utils._se(ba,(_i==13),BA.NumberToString(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (_keywidth*2),ba)),BA.NumberToString(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (_keywidth),ba))))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (69)));
// The icon gets the same position and size as its button and is added after it, so it is drawn on
// top.
if (_i==10) { 
_xkey.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.objects.streams.File.getDirAssets(),"ic_alpha.png").getObject());
_xpanelteclado.AddView((android.view.View)(_xkey.getObject()),_posx,_posy,(int)(Double.parseDouble(callevio.comercial.utils._se(ba,(_i==13),BA.NumberToString(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (_keywidth*2),ba)),BA.NumberToString(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (_keywidth),ba))))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (69)));
 }else if(_i==11) { 
_xkey.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.objects.streams.File.getDirAssets(),"ic_back.png").getObject());
_xpanelteclado.AddView((android.view.View)(_xkey.getObject()),_posx,_posy,(int)(Double.parseDouble(callevio.comercial.utils._se(ba,(_i==13),BA.NumberToString(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (_keywidth*2),ba)),BA.NumberToString(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (_keywidth),ba))))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (69)));
 }else if(_i==12) { 
_xkey.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.objects.streams.File.getDirAssets(),"ic_exit.png").getObject());
_xpanelteclado.AddView((android.view.View)(_xkey.getObject()),_posx,_posy,(int)(Double.parseDouble(callevio.comercial.utils._se(ba,(_i==13),BA.NumberToString(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (_keywidth*2),ba)),BA.NumberToString(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (_keywidth),ba))))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (69)));
 }else if(_i==13) { 
_xkey.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.objects.streams.File.getDirAssets(),"ic_search.png").getObject());
_xpanelteclado.AddView((android.view.View)(_xkey.getObject()),_posx,_posy,(int)(Double.parseDouble(callevio.comercial.utils._se(ba,(_i==13),BA.NumberToString(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (_keywidth*2),ba)),BA.NumberToString(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (_keywidth),ba))))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (69)));
 };
// Each key moves the next one 33% of the width to the right; for example, on a 720 px wide screen
// three keys start at about 1 dip, 1 dip plus 237 px and 1 dip plus 474 px, filling 99% of the
// width.
_posx = _posx+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (_keywidth),ba);
 }
};
// Row pitch is 70 dip, and four row breaks plus the starting row give 350 dip; this extra pitch
// brings the total to 420 dip, the height from the field's top to the bottom of the last row.
_posy = _posy+_tecladoheight;
// the keyboard panel is anchored to the bottom of the parent
_parent.AddView((android.view.View)(_xpanelteclado.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-_posy,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
// The keypad starts hidden; nothing appears until _show is called.
_xpanelteclado.setVisible(anywheresoftware.b4a.keywords.Common.False);
// draw a border around the product code field
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cvs.Initialize((android.view.View)(_xeditprodutos.getObject()));
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r.Initialize((int) (0),(int) (0),_xeditprodutos.getWidth(),_xeditprodutos.getHeight());
// _s is 0 when the screen scale is above 1.5 and 1 dip otherwise, so the border stroke (1 dip plus
// _s) is 2 px at scale 1.0, 2 px at scale 2.0 and 3 px at scale 3.0.
_s = Double.parseDouble(callevio.comercial.utils._se(ba,(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Scale>1.5),BA.NumberToString(0),BA.NumberToString(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)))));
_cvs.DrawRect((android.graphics.Rect)(_r.getObject()),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.False,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))+_s));
_xeditprodutos.Invalidate();
_xeditprodutos.RequestFocus();
// After _initialize the panel is hidden, so this stores false.
_xvisivel = _xpanelteclado.getVisible();
return "";
}
/**
 * Shows the panel above its siblings and reloads the field from the caller's text, dropping
 * anything typed since the last return.
 */
public String  _show() throws Exception{
_xpanelteclado.BringToFront();
_xpanelteclado.setVisible(anywheresoftware.b4a.keywords.Common.True);
_xvisivel = _xpanelteclado.getVisible();
_xeditprodutos.setText(BA.ObjectToCharSequence(_xedit.getText()));
return "";
}
public String  _xbutton_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _xbutton = null;
_xbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
// All fourteen buttons share the xButton event, so the pressed key is found through the event
// sender.
_xbutton = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
// Only the digit keys have numeric tags, so only they append to the field.
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(_xbutton.getTag()))) { 
_xeditprodutos.setText(BA.ObjectToCharSequence(_xeditprodutos.getText()+BA.ObjectToString(_xbutton.getTag())));
 };
// Backspace on an empty field changes nothing.
if (_xbutton.getTag().equals((Object)("BSP")) && _xeditprodutos.getText().length()>0) { 
_xeditprodutos.setText(BA.ObjectToCharSequence(_xeditprodutos.getText().substring((int) (0),(int) (_xeditprodutos.getText().length()-1))));
 };
// Keeps the caret at the end of the text after every key.
_xeditprodutos.setSelectionStart(_xeditprodutos.getText().length());
// Search, cancel and letters all close the keypad, and the caller tells them apart by the tag it
// receives; the caller's own field is not changed here.
if (_xbutton.getTag().equals((Object)("PESQUISAR")) || _xbutton.getTag().equals((Object)("CANCEL")) || _xbutton.getTag().equals((Object)("ABC"))) { 
_hide();
// If the caller module has no vTeclado_Retorno sub, the keypad just closes and the typed text goes
// nowhere.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_xmodulo,"vTeclado_Retorno")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_xmodulo,"vTeclado_Retorno",(Object)(_xbutton.getTag()),(Object)(_xeditprodutos.getText()));
 };
 };
return "";
}
/**
 * Handles the field's TextChanged event by doing nothing.
 */
public String  _xeditprodutos_textchanged(String _old,String _new) throws Exception{
return "";
}
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
}
