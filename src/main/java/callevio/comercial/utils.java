/*
 * Static helpers for Android screens. They cover date picking and reformatting through the shared
 * DateTime date format, string slicing and parsing (left, mid, right, val), money-style field
 * reformatting and edit-box setup. Most of the file builds a grid of labels inside a
 * two-dimensional scroll view. The grid routines share layout arrays and counters held on the main
 * module: column offsets and widths, alignments, row height, row count, column count and selected
 * row. Row selection finds a cell again from its position in the scroll panel, so it depends on
 * the order in which the add-row routines insert views.
 */
package callevio.comercial;

import anywheresoftware.b4a.BA;

public class utils {
    /**
     * Static methods reach the main module's shared values through this instance's _main field.
     */
    private static utils mostCurrent = new utils();
	public static Object getObject() {
		// A code module has no instance object, so asking for one always throws.
		throw new RuntimeException("Code module does not support this method.");
	}
/**
 * Module references; of these, only _main is read in this file.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public callevio.comercial.main _main = null;
public callevio.comercial.starter _starter = null;
public callevio.comercial.digitacaopedido _digitacaopedido = null;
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
 * The pressed state gets a flat drawable of main's dcolor. The enabled state and every other state
 * get a top-to-bottom gradient whose two stops are both dcolor, so every state shows the same
 * solid colour.
 */
public static anywheresoftware.b4a.objects.drawable.StateListDrawable  _abcolor(BA _ba,de.amberhome.SimpleActionBar.ActionBarWrapper _bar) throws Exception{
int _color = 0;
anywheresoftware.b4a.objects.drawable.GradientDrawable _g1 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _c = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _sd = null;
_color = anywheresoftware.b4a.keywords.Common.Colors.Transparent;
_g1 = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_color = mostCurrent._main._dcolor;
_g1.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{mostCurrent._main._dcolor,mostCurrent._main._dcolor});
_c = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_c.Initialize(_color,(int) (0));
_sd = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_sd.Initialize();
// A StateListDrawable uses the first state that matches, so pressed must be added before enabled,
// or an enabled button that is pressed would match the enabled entry.
_sd.AddState(_sd.State_Pressed,(android.graphics.drawable.Drawable)(_c.getObject()));
_sd.AddState(_sd.State_Enabled,(android.graphics.drawable.Drawable)(_g1.getObject()));
_sd.AddCatchAllState((android.graphics.drawable.Drawable)(_g1.getObject()));
return _sd;
}
/**
 * Opens a date dialog preset to datacal, or to today when datacal is blank. The dialog's answer
 * decides the result: on the positive button the method returns the chosen date formatted with the
 * current date format, on the negative button it returns "", and on any other answer it returns
 * the trimmed input unchanged.
 */
public static String  _calendario(BA _ba,String _datacal,String _campornolambda) throws Exception{
long _now = 0L;
long _ticks = 0L;
int _pick = 0;
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _date1 = null;
_date1 = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
// Trimming first makes a whitespace-only argument count as empty.
_datacal = _datacal.trim();
if ((_datacal).equals("")) { 
_date1.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_date1.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_date1.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
 }else {
if (_datacal.length()==8) { 
// An eight-character date has a two-digit year, read as 20yy. This format stays in effect after
// the method returns; the other branch parses with whatever date format is current.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
// Example: "15/03/24" gives mid(0,6) = "15/03/", then "20", then mid(6,2) = "24", which parses as
// "15/03/2024".
_now = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_mid(_ba,_datacal,(int) (0),(int) (6))+"20"+_mid(_ba,_datacal,(int) (6),(int) (2)));
_date1.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_now));
_date1.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_now));
_date1.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_now));
 }else {
// Other lengths must match the current date format; if they don't, DateParse throws and the
// exception leaves the method.
_now = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_datacal);
_date1.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_now));
_date1.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_now));
_date1.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_now));
 };
 };
_ticks = 0L;
// Show returns the response code of the button the user pressed.
_pick = _date1.Show("Selecione a data","Calendario","Sim","Não","Limpa",_ba,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (_pick==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_ticks = _date1.getDateTicks();
// The current format is used here, so after the eight-character branch a confirmed "15/03/24"
// comes back as "15/03/2024".
_datacal = anywheresoftware.b4a.keywords.Common.DateTime.Date(_ticks);
 };
 // the "Limpa" button clears the date
if (_pick==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
_datacal = "";
 };
return _datacal;
}
/**
 * Parses data with the current date format and reformats it with formato. Example: with the
 * current format "MM/dd/yyyy", data "03/15/2024" and formato "yyyy-MM-dd" give "2024-03-15".
 */
public static String  _convertdate(BA _ba,String _data,String _formato) throws Exception{
String _formatodefault = "";
String _dataconvertida = "";
long _ticks = 0L;
_formatodefault = anywheresoftware.b4a.keywords.Common.DateTime.getDateFormat();
_dataconvertida = "";
_ticks = 0L;
_ticks = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_data);
// The format is switched only after parsing, so the input is always read in the caller's format;
// if the parse throws, the shared format is untouched.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_formato);
_dataconvertida = anywheresoftware.b4a.keywords.Common.DateTime.Date(_ticks);
// Restores the saved format so that later DateTime calls elsewhere keep the format they expect.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_formatodefault);
return _dataconvertida;
}
/**
 * Runs the same parse, reformat and restore steps as convertdate, on the shared date format.
 */
public static String  _converttime(BA _ba,String _data,String _formato) throws Exception{
String _formatodefault = "";
String _dataconvertida = "";
long _ticks = 0L;
_formatodefault = anywheresoftware.b4a.keywords.Common.DateTime.getDateFormat();
_dataconvertida = "";
_ticks = 0L;
_ticks = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_data);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_formato);
_dataconvertida = anywheresoftware.b4a.keywords.Common.DateTime.Date(_ticks);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_formatodefault);
return _dataconvertida;
}
/**
 * Returns how many days lie between emission and today, both parsed with the current date format;
 * the result is negative when emission is later. The cast truncates toward zero: 36 hours gives
 * 1.5, which becomes 1, and minus 36 hours gives -1.
 */
public static int  _datenod(BA _ba,String _pdatahoje,String _pdataemissao) throws Exception{
long _datadife = 0L;
long _dtahoje = 0L;
_datadife = 0L;
_dtahoje = (long)(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_pdatahoje));
_datadife = (long) (_dtahoje-anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_pdataemissao));
 // difference in whole days
return (int) (_datadife/(double)(24*3600*1000));
}
/**
 * Reads SDK_INT by reflection and, only when it is above 9, installs a thread policy built with
 * permitAll. On 9 or below nothing changes.
 */
public static String  _disablestrictmode(BA _ba) throws Exception{
anywheresoftware.b4j.object.JavaObject _vm = null;
anywheresoftware.b4j.object.JavaObject _policy = null;
anywheresoftware.b4j.object.JavaObject _sm = null;
_vm = new anywheresoftware.b4j.object.JavaObject();
_vm.InitializeStatic("android.os.Build.VERSION");
if (BA.ObjectToNumber(_vm.GetField("SDK_INT"))>9) { 
_policy = new anywheresoftware.b4j.object.JavaObject();
_policy.InitializeNewInstance("android.os.StrictMode.ThreadPolicy.Builder",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_policy = _policy.RunMethodJO("permitAll",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethodJO("build",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_sm = new anywheresoftware.b4j.object.JavaObject();
_sm.InitializeStatic("android.os.StrictMode");
// setThreadPolicy changes the policy of the calling thread only.
_sm.RunMethod("setThreadPolicy",new Object[]{_policy.getObject()});
 };
return "";
}
/**
 * Keeps a decimal field at two decimals as digits are typed or deleted, with ciadados as the
 * previous text and campo as the new one. Typing shifts digits left, for example "0.00" then
 * "0.005" gives "0.05", "0.05" then "0.057" gives "0.57", "0.57" then "0.573" gives "5.73", and
 * "5.73" then "5.731" gives "57.31". Text that already has exactly two decimals comes back
 * unchanged.
 */
public static String  _formata_numero(BA _ba,String _ciadados,String _campo,int _decimais) throws Exception{
String _x = "";
 // more than two decimals: shift the value two places
if (_campo.substring(_campo.indexOf(".")+1).length()>2) { 
if ((_ciadados).equals("0.00")) { 
_campo = "0.0"+BA.ObjectToString(_campo.charAt(_campo.length()-1));
 }else if((_ciadados.substring((int) (0),(int) (3))).equals("0.0")) { 
_campo = "0."+_campo.substring((int) (_campo.length()-2));
 }else if((_ciadados.substring((int) (0),(int) (2))).equals("0.")) { 
_x = "";
_x = _campo.replace(".","");
// Takes the second digit as the new integer part: "0573" becomes "5" + "." + "73".
_campo = _x.substring((int) (1),(int) (2))+"."+_x.substring((int) (_x.length()-2));
 }else {
_x = "";
_x = _campo.replace(".","");
// Every digit but the last two forms the integer part: "5731" becomes "57.31".
_campo = _x.substring((int) (0),(int) (_x.length()-2))+"."+_x.substring((int) (_x.length()-2));
 };
 }else if(_campo.substring(_campo.indexOf(".")+1).length()<2) { 
 // fewer than two decimals: a digit was removed, restore the previous layout
_campo = _campo.replace(".","");
// Deleting shifts digits right, for example "57.31" then "57.3" gives the digits "573", which
// split one place earlier to give "5.73". In the same way "5.73" then "5.7" gives "0.57". If
// ciadados has no '.' or starts with one, campo comes back with its dots removed.
if (_ciadados.indexOf(".")>1) { 
_campo = _campo.substring((int) (0),(int) (_ciadados.indexOf(".")-1))+"."+_campo.substring((int) (_ciadados.indexOf(".")-1));
 }else if(_ciadados.indexOf(".")==1) { 
_campo = "0."+_campo.substring((int) (0));
 }else if((_ciadados).equals("0.")) { 
_campo = "0."+_campo;
 }else if((_ciadados).equals("0.0")) { 
_campo = "0.00";
 };
 };
return _campo;
}
public static int  _getid(BA _ba,String _valor) throws Exception{
// Takes the text before the first '-', parses it as a number and truncates it: "12 - Name" gives
// 12. A value with no '-' makes the substring call throw, and non-numeric text makes the parse
// throw.
return (int) (Double.parseDouble(_valor.substring((int) (0),_valor.indexOf("-")).trim()));
}
/**
 * Reads TIPO_USUARIO from the first row of CONFIGURACOES through main's database connection and
 * ignores any later rows. The table needs at least one row, or reading column 0 fails.
 */
public static int  _gettipousuario(BA _ba) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur1 = null;
int _tipousuario = 0;
_cur1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._main._vsql.ExecQuery("SELECT TIPO_USUARIO FROM CONFIGURACOES")));
_cur1.setPosition((int) (0));
_tipousuario = _cur1.GetInt2((int) (0));
_cur1.Close();
return _tipousuario;
}
/**
 * Appends one row of labels to the scroll panel. Each cell is placed at x = totalcolumnwidth[i]
 * and y = numberofrows * rowheight, with size columnwidth_1[i] by rowheight_1. Because views are
 * added row after row, a cell's index in the panel is row * numberofcolumns + col, which
 * gridgetview relies on. That holds only while every row has exactly numberofcolumns entries.
 */
public static String  _gridaddrow(BA _ba,String[] _t,flm.b4a.scrollview2d.ScrollView2DWrapper _sv) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
callevio.comercial.main._rowcol _rc = null;
int _i = 0;
{
final int step10 = 1;
final int limit10 = (int) (_t.length-1);
_i = (int) (0) ;
for (;_i <= limit10 ;_i = _i + step10 ) {
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
// The "cell" event prefix lets the screen handle taps; the RowCol tag set below tells the handler
// which cell was tapped.
_lbl.Initialize(_ba,"cell");
if (_t[_i]== null) { 
_lbl.setText(BA.ObjectToCharSequence(""));
 }else {
_lbl.setText(BA.ObjectToCharSequence(_t[_i]));
 };
// "L" aligns left and prefixes a space as padding, "R" aligns right, and any other code centres
// the text.
if ((mostCurrent._main._columnalign[_i]).equals("L")) { 
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl.setText(BA.ObjectToCharSequence(" "+BA.ObjectToString(_lbl.getText())));
 }else if(mostCurrent._main._columnalign[_i].equals("R")) { 
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 }else {
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
 };
_lbl.setTextSize((float) (14));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_rc = new callevio.comercial.main._rowcol();
_rc.Initialize();
_rc.Col = (int) (_i);
_rc.Row = mostCurrent._main._numberofrows;
_lbl.setTag(_rc);
// Row pitch uses rowheight while the label height uses rowheight_1, so any difference between the
// two leaves a gap or an overlap between rows.
_sv.getPanel().AddView((android.view.View)(_lbl.getObject()),mostCurrent._main._totalcolumnwidth[_i],(int) (mostCurrent._main._numberofrows*mostCurrent._main._rowheight),mostCurrent._main._columnwidth_1[_i],mostCurrent._main._rowheight_1);
 }
};
mostCurrent._main._numberofrows = (int) (mostCurrent._main._numberofrows+1);
// Example: with rowheight 40, the third row sits at y = 80 and the panel grows to 120, so the new
// row can be scrolled into view.
_sv.getPanel().setHeight((int) (mostCurrent._main._numberofrows*mostCurrent._main._rowheight));
return "";
}
/**
 * Works like gridaddrow, but each column whose index appears in colpanel as a string such as "2"
 * becomes a panel holding the label with an asset image over it. A list holding numbers instead of
 * strings would never match. Each such panel counts as one view in the scroll panel, so the row *
 * numberofcolumns + col indexing still holds.
 */
public static String  _gridaddrow2(BA _ba,String[] _t,String _imageass,anywheresoftware.b4a.objects.collections.List _colpanel,flm.b4a.scrollview2d.ScrollView2DWrapper _sv) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
callevio.comercial.main._rowcol _rc = null;
anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
anywheresoftware.b4a.objects.ImageViewWrapper _image1 = null;
int _i = 0;
{
final int step8 = 1;
final int limit8 = (int) (_t.length-1);
_i = (int) (0) ;
for (;_i <= limit8 ;_i = _i + step8 ) {
 // columns listed in colPanel get a panel holding the label with an image over it
if (_colpanel.IndexOf(""+BA.NumberToString(_i))>-1) { 
_panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
_image1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_panel1.Initialize(_ba,"");
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(_ba,"cell");
if (_t[_i]== null) { 
_lbl.setText(BA.ObjectToCharSequence(""));
 }else {
_lbl.setText(BA.ObjectToCharSequence(_t[_i]));
 };
if ((mostCurrent._main._columnalign[_i]).equals("L")) { 
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl.setText(BA.ObjectToCharSequence(" "+BA.ObjectToString(_lbl.getText())));
 }else if(mostCurrent._main._columnalign[_i].equals("R")) { 
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 }else {
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
 };
_lbl.setTextSize((float) (14));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_rc = new callevio.comercial.main._rowcol();
_rc.Initialize();
_rc.Col = (int) (_i);
_rc.Row = mostCurrent._main._numberofrows;
_lbl.setTag(_rc);
// The label is added first, making it child 0 of the panel, which is where gridgetview2 looks for
// it.
_panel1.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (0),mostCurrent._main._columnwidth_1[_i],mostCurrent._main._rowheight_1);
_image1.Initialize(_ba,"");
_image1.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The bitmap is loaded from the assets folder again for every such cell, and the image view covers
// the whole cell on top of the label.
_image1.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_imageass).getObject());
_panel1.AddView((android.view.View)(_image1.getObject()),(int) (0),(int) (0),mostCurrent._main._columnwidth_1[_i],mostCurrent._main._rowheight_1);
_sv.getPanel().AddView((android.view.View)(_panel1.getObject()),mostCurrent._main._totalcolumnwidth[_i],(int) (mostCurrent._main._numberofrows*mostCurrent._main._rowheight),mostCurrent._main._columnwidth_1[_i],mostCurrent._main._rowheight_1);
 }else {
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(_ba,"cell");
if (_t[_i]== null) { 
_lbl.setText(BA.ObjectToCharSequence(""));
 }else {
_lbl.setText(BA.ObjectToCharSequence(_t[_i]));
 };
if ((mostCurrent._main._columnalign[_i]).equals("L")) { 
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl.setText(BA.ObjectToCharSequence(" "+BA.ObjectToString(_lbl.getText())));
 }else if(mostCurrent._main._columnalign[_i].equals("R")) { 
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 }else {
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
 };
_lbl.setTextSize((float) (14));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_rc = new callevio.comercial.main._rowcol();
_rc.Initialize();
_rc.Col = (int) (_i);
_rc.Row = mostCurrent._main._numberofrows;
_lbl.setTag(_rc);
_sv.getPanel().AddView((android.view.View)(_lbl.getObject()),mostCurrent._main._totalcolumnwidth[_i],(int) (mostCurrent._main._numberofrows*mostCurrent._main._rowheight),mostCurrent._main._columnwidth_1[_i],mostCurrent._main._rowheight_1);
 };
 }
};
mostCurrent._main._numberofrows = (int) (mostCurrent._main._numberofrows+1);
_sv.getPanel().setHeight((int) (mostCurrent._main._numberofrows*mostCurrent._main._rowheight));
return "";
}
/**
 * Finds a cell by its panel index, row * numberofcolumns + col. If the index is out of range or
 * the view there is not a TextView, such as a panel cell from gridaddrow2, the exception is
 * recorded and a new unattached label is returned, so changes made to it show nowhere.
 */
public static anywheresoftware.b4a.objects.LabelWrapper  _gridgetview(BA _ba,int _row,int _col,flm.b4a.scrollview2d.ScrollView2DWrapper _sv) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
try {
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_sv.getPanel().GetView((int) (_row*mostCurrent._main._numberofcolumns+_col)).getObject()));
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
_lbl.Initialize(_ba,"");
 };
return _lbl;
}
/**
 * Like gridgetview, but for columns listed in colpanel it opens the cell's panel and returns its
 * first child. Errors are not caught here and reach the caller.
 */
public static anywheresoftware.b4a.objects.LabelWrapper  _gridgetview2(BA _ba,int _row,int _col,anywheresoftware.b4a.objects.collections.List _colpanel,flm.b4a.scrollview2d.ScrollView2DWrapper _sv) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.PanelWrapper _pan1 = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_pan1 = new anywheresoftware.b4a.objects.PanelWrapper();
if (_colpanel.IndexOf(""+BA.NumberToString(_col))>-1) { 
_pan1 = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_sv.getPanel().GetView((int) (_row*mostCurrent._main._numberofcolumns+_col)).getObject()));
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pan1.GetView((int) (0)).getObject()));
 }else {
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_sv.getPanel().GetView((int) (_row*mostCurrent._main._numberofcolumns+_col)).getObject()));
 };
return _lbl;
}
/**
 * Resets width to 0 and alignment to centred for each of numberofcolumns columns; both arrays must
 * hold at least that many entries. The totalcolumnwidth and columnwidth_1 arrays used for
 * placement are not changed here.
 */
public static String  _gridinitializecolumn(BA _ba) throws Exception{
int _i = 0;
{
final int step1 = 1;
final int limit1 = (int) (mostCurrent._main._numberofcolumns-1);
_i = (int) (0) ;
for (;_i <= limit1 ;_i = _i + step1 ) {
mostCurrent._main._columnwidth[_i] = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0));
mostCurrent._main._columnalign[_i] = "C";
 }
};
return "";
}
/**
 * Restores the previously selected row to white when selectedrow is above -1, then paints every
 * cell of rc's row light gray and records that row as selected. Selecting the same row twice
 * leaves it gray.
 */
public static String  _gridselectrow(BA _ba,callevio.comercial.main._rowcol _rc,flm.b4a.scrollview2d.ScrollView2DWrapper _sv) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
if (mostCurrent._main._selectedrow>-1) { 
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._main._numberofcolumns-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_lbl = _gridgetview(_ba,mostCurrent._main._selectedrow,_i,_sv);
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }
};
 };
mostCurrent._main._selectedrow = _rc.Row;
{
final int step6 = 1;
final int limit6 = (int) (mostCurrent._main._numberofcolumns-1);
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
if (_i==_rc.Col) { 
_lbl = _gridgetview(_ba,_rc.Row,_i,_sv);
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
 }else {
_lbl = _gridgetview(_ba,_rc.Row,_i,_sv);
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
 };
 }
};
return "";
}
/**
 * Same selection steps as gridselectrow, using gridgetview2. In panel columns the gray background
 * goes on the label that lies under the image.
 */
public static String  _gridselectrow2(BA _ba,callevio.comercial.main._rowcol _rc,anywheresoftware.b4a.objects.collections.List _colpanel,flm.b4a.scrollview2d.ScrollView2DWrapper _sv) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
if (mostCurrent._main._selectedrow>-1) { 
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._main._numberofcolumns-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_lbl = _gridgetview2(_ba,mostCurrent._main._selectedrow,_i,_colpanel,_sv);
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }
};
 };
mostCurrent._main._selectedrow = _rc.Row;
{
final int step6 = 1;
final int limit6 = (int) (mostCurrent._main._numberofcolumns-1);
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
if (_i==_rc.Col) { 
_lbl = _gridgetview2(_ba,_rc.Row,_i,_colpanel,_sv);
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
 }else {
_lbl = _gridgetview2(_ba,_rc.Row,_i,_colpanel,_sv);
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
 };
 }
};
return "";
}
/**
 * Rebuilds the header panel. If the panel was initialized before, it is first removed from its
 * parent, then initialized again with a black background. Header labels use the same x offsets and
 * widths as the data cells so they line up with the columns. Each tag holds the column index for
 * "Header" event handlers. The new panel is not attached to any parent here.
 */
public static String  _gridsetheader(BA _ba,String[] _t,anywheresoftware.b4a.objects.PanelWrapper _pan,flm.b4a.scrollview2d.ScrollView2DWrapper _sv) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
if (_pan.IsInitialized()) { 
_pan.RemoveView();};
_pan.Initialize(_ba,"");
_pan.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
{
final int step4 = 1;
final int limit4 = (int) (_t.length-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(_ba,"Header");
_lbl.setText(BA.ObjectToCharSequence(_t[_i]));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lbl.setTextSize((float) (14));
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl.setTag((Object)(_i));
_pan.AddView((android.view.View)(_lbl.getObject()),mostCurrent._main._totalcolumnwidth[_i],(int) (0),mostCurrent._main._columnwidth_1[_i],mostCurrent._main._rowheight_1);
 }
};
return "";
}
/**
 * Enables or disables the box and sets its gravity from E, D or C (left, right, centre). It then
 * sets its input type from N, D, C or X (numbers, signed decimals, text, none). Any other code
 * leaves that property as it was.
 */
public static String  _inicializar(BA _ba,anywheresoftware.b4a.objects.EditTextWrapper _editbox,String _id1,int _tamanho1,String _prealign1,String _tipo1,long _dataini1,long _datafim1,boolean _enable1) throws Exception{
_editbox.setEnabled(_enable1);
if ((_prealign1).equals("E")) { 
_editbox.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
 }else if((_prealign1).equals("D")) { 
_editbox.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
 }else if((_prealign1).equals("C")) { 
_editbox.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
 };
if ((_tipo1).equals("N")) { 
_editbox.setInputType(_editbox.INPUT_TYPE_NUMBERS);
 }else if((_tipo1).equals("D")) { 
 // signed decimal numbers
_editbox.setInputType(12290);
 }else if((_tipo1).equals("C")) { 
_editbox.setInputType(_editbox.INPUT_TYPE_TEXT);
 }else if((_tipo1).equals("X")) { 
_editbox.setInputType(_editbox.INPUT_TYPE_NONE);
 };
return "";
}
public static String  _left(BA _ba,String _sample,long _chars) throws Exception{
// Returns the first chars characters, clipped to the length: "abcdef" with 3 gives "abc", and with
// 10 gives the whole text.
return _sample.substring((int) (0),(int) ((_chars>_sample.length()?_sample.length():_chars)));
}
public static long  _len(BA _ba,String _sample) throws Exception{
return _sample.length();
}
public static String  _mid(BA _ba,String _sample,int _beggin,int _chars) throws Exception{
try {
// A sample no longer than chars is returned whole, whatever the start; a start beyond the end
// makes this return "", and a span past the end gives the rest of the sample.
if (_len(_ba,_sample)>_chars) { 
// Example: mid("15/03/24", 6, 2) gives substring(6, 8) = "24".
return _sample.substring(_beggin,(int) ((_chars+_beggin>_sample.length()?_sample.length():_chars+_beggin)));
 }else {
return _sample;
 }
 } 
       catch (Exception e) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e);
// Any index failure is recorded as the process's last exception and yields an empty string instead
// of propagating.
return "";
 }
}
public static String  _process_globals() throws Exception{
// The module declares no process-wide variables.
return "";
}
public static String  _right(BA _ba,String _sample,long _chars) throws Exception{
long _actualchars = 0L;
// Clips chars to the length so the start index never goes below 0: "12.5kg" with 2 gives "kg", and
// with 10 gives the whole text.
_actualchars = (long)(_chars>_sample.length()?_sample.length():_chars);
return _sample.substring((int) (_sample.length()-_actualchars));
}
/**
 * Calls DoEvents first so that pending UI messages are handled. For a positive millis it then
 * blocks the calling thread on a semaphore that was locked at creation, until the wait for millis
 * worth of ticks times out. Zero or a negative value only runs DoEvents.
 */
public static String  _sleep1(BA _ba,int _millis) throws Exception{
anywheresoftware.b4a.agraham.threading.Threading.SemaphoreWrapper _s = null;
anywheresoftware.b4a.keywords.Common.DoEvents();
if (_millis>0) { 
 // blocks on a locked semaphore until the timeout expires
_s = new anywheresoftware.b4a.agraham.threading.Threading.SemaphoreWrapper();
_s.Initialize(anywheresoftware.b4a.keywords.Common.True);
_s.WaitFor((int) (_millis*anywheresoftware.b4a.keywords.Common.DateTime.TicksPerMillisecond));
// Releases the lock taken when the semaphore was initialized.
_s.Unlock();
 };
return "";
}
public static double  _val(BA _ba,String _sample) throws Exception{
 // strip trailing non-numeric characters before parsing
while (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsNumber(_right(_ba,_sample,(long) (1)))) && _len(_ba,_sample)>0) {
_sample = _left(_ba,_sample,_len(_ba,_sample)-1);
 }
;
if (_len(_ba,_sample)>0) { 
return (double)(Double.parseDouble(_sample));};
return (double) (0);
}
/**
 * Inline conditional: both strings are evaluated before the call, whichever one is returned.
 */
public static String  _se(BA _ba,boolean _if1,String _then1,String _else1) throws Exception{
if (_if1) { 
return _then1;};
return _else1;
}
}
