/*
 * Builds a scrollable text grid on a two-way scroll view with one label per cell. Initialize sets
 * the column count and the default widths and alignments, AddToActivity places the grid, SetHeader
 * adds one label per column, and AddRow adds one label per column. Every change calls Layout,
 * which places each label from its index in the panel. The header must be set before any rows,
 * because Layout and ClearAll treat the first columns-count views as the header row.
 */
package callevio.comercial;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Grid of text cells: a header row over rows of cells, scrolled both ways, in the given column widths.
 * Alignments are "E" left, "D" right and "C" centre (a column with none given is centred), and a
 * width of 0 hides a column. A click on a cell raises (event)_CellClick(Col, Row) and a click on a
 * header (event)_HeaderClick(Col) on the callback module.
 */
public class table extends B4AClass.ImplB4AClass implements BA.SubDelegator {
private static HashMap<String, Method> htSubs;
public anywheresoftware.b4a.keywords.Common __c = null;
public Object _callback = null;
public String _event = "";
public int _numberofcolumns = 0;
public int _numberofrows = 0;
public boolean _mostrastatus = false;
public int _rowheight = 0;
/**
 * Pixel widths, one per column; Layout reads these on every pass.
 */
public int[] _columnwidth = null;
public String[] _alignments = null;
public flm.b4a.scrollview2d.ScrollView2DWrapper _sv = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcells = null;
private void innerInitialize(BA _ba) throws Exception{
if (ba == null) {
ba = new BA(_ba, this, htSubs, "callevio.comercial.table");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
ba.raiseEvent2(null, true, "class_globals", false);
}
public String  _class_globals() throws Exception{
_callback = new Object();
_event = "";
_numberofcolumns = 0;
_numberofrows = 0;
_mostrastatus = false;
_rowheight = 0;
_sv = new flm.b4a.scrollview2d.ScrollView2DWrapper();
_pnlcells = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * Initializing again takes an earlier grid off its parent first, so grids do not stack.
 */
public String  _initialize(BA _ba,Object _callbackmodule,String _eventname,int _columns) throws Exception{
if (_sv != null && _sv.IsInitialized()) { 
_sv.RemoveView();};
innerInitialize(_ba);
_callback = _callbackmodule;
_event = _eventname;
_numberofcolumns = _columns;
// Defaults: 30dip rows, 100dip per column, every column centred.
_rowheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30));
_columnwidth = new int[_columns];
java.util.Arrays.fill(_columnwidth,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_alignments = new String[_columns];
java.util.Arrays.fill(_alignments,"C");
// Created with no inner size; Layout later sizes the inner panel to fit the cells.
_sv.Initialize(ba,(int) (0),(int) (0),"");
_pnlcells = _sv.getPanel();
_pnlcells.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
return "";
}
public String  _addtoactivity(anywheresoftware.b4a.objects.ActivityWrapper _act,int _left,int _top,int _width,int _height) throws Exception{
_act.AddView((android.view.View)(_sv.getObject()),_left,_top,_width,_height);
return "";
}
public String  _visible(boolean _value) throws Exception{
_sv.setVisible(_value);
return "";
}
public String  _setheader(String[] _names,String[] _aligns) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
for (_i = 0; _i < _numberofcolumns; _i++) {
// A shorter aligns array leaves the remaining columns unchanged. With 3 columns and {"E"}, the
// result is E, C, C.
if (_i < _aligns.length) { 
_alignments[_i] = _aligns[_i];};
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"Header");
// names needs at least one entry per column.
_lbl.setText(BA.ObjectToCharSequence(_names[_i]));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
// The tag holds the column index, which Header_Click reads back.
_lbl.setTag((Object)(_i));
// Added at zero position and width; the Layout call below places it.
_pnlcells.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (0),(int) (0),_rowheight);
}
_layout();
return "";
}
public String  _addrow(String[] _values) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
callevio.comercial.main._rowcol _rc = null;
for (_i = 0; _i < _numberofcolumns; _i++) {
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"Cell");
// A null value shows as an empty cell.
_lbl.setText(BA.ObjectToCharSequence(_values[_i] == null ? "" : _values[_i]));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
if ((_alignments[_i]).equals("E")) { 
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 }else if((_alignments[_i]).equals("D")) { 
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 }else {
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
 };
_rc = new callevio.comercial.main._rowcol();
_rc.Initialize();
// The row is the count before the increment, so the first data row is 0.
_rc.Row = _numberofrows;
_rc.Col = _i;
_lbl.setTag((Object)(_rc));
_pnlcells.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (0),(int) (0),_rowheight);
}
_numberofrows = (int) (_numberofrows+1);
_layout();
return "";
}
public String  _setcolumnswidths(int[] _widths) throws Exception{
// The array is held by reference, not copied, and it needs one entry per column.
_columnwidth = _widths;
_layout();
return "";
}
/**
 * Places every label: the header is row 0 and data row r sits at row r + 1; columns follow one
 * another in their widths, and a column of width 0 is hidden.
 */
public String  _layout() throws Exception{
int _i = 0;
int _col = 0;
int _left = 0;
android.view.View _v = null;
anywheresoftware.b4a.BALayout.LayoutParams _lp = null;
for (_i = 0; _i < _pnlcells.getNumberOfViews(); _i++) {
// Example with 3 columns of widths 100, 50 and 0 px: view 4 is column 1 of data row 0. Its top is
// one row height (the header is row 0), its left is 100, and its width is 50 minus 1dip. Views in
// column 2 are hidden.
_col = _i % _numberofcolumns;
// A new row starts again at the left edge.
_left = (_col == 0 ? 0 : _left);
_v = (android.view.View)(_pnlcells.GetView(_i).getObject());
_lp = (anywheresoftware.b4a.BALayout.LayoutParams)(_v.getLayoutParams());
_lp.left = _left;
_lp.top = (int) ((_i/_numberofcolumns)*_rowheight);
// Keeps a 1dip gap between cells; max keeps the width from going below 0 for columns narrower than
// 1dip.
_lp.width = (int) (java.lang.Math.max(0,_columnwidth[_col]-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
_v.setVisibility(_columnwidth[_col] == 0 ? android.view.View.GONE : android.view.View.VISIBLE);
_left = _left+_columnwidth[_col];
}
// After the last full row, _left is the sum of all column widths, hidden columns adding 0. With no
// views it stays 0.
_pnlcells.getObject().getLayoutParams().width = (int) (_left);
// The extra row makes room for the header.
_pnlcells.getObject().getLayoutParams().height = (int) ((_numberofrows+1)*_rowheight);
_pnlcells.getObject().requestLayout();
return "";
}
public String  _clearall() throws Exception{
// Removes at the first index after the header until only the header labels are left.
while (_pnlcells.getNumberOfViews()>_numberofcolumns) {
_pnlcells.RemoveViewAt((int) (_numberofcolumns));
}
;
_numberofrows = (int) (0);
_layout();
return "";
}
public String  _cell_click() throws Exception{
callevio.comercial.main._rowcol _rc = null;
// The tag is the _rowcol set in AddRow, where row 0 is the first data row.
_rc = (callevio.comercial.main._rowcol)(((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba))).getTag());
// A callback without the sub is skipped, so handling clicks is optional.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callback,_event+"_CellClick")) { 
// Passes the column first, then the row.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_callback,_event+"_CellClick",(Object)(_rc.Col),(Object)(_rc.Row));};
return "";
}
public String  _header_click() throws Exception{
int _col = 0;
// Header tags are plain column indexes, set in SetHeader.
_col = (int)(BA.ObjectToNumber(((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba))).getTag()));
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callback,_event+"_HeaderClick")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_callback,_event+"_HeaderClick",(Object)(_col));};
return "";
}
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
}
