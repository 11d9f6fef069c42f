/*
 * Runs an order history screen: a status spinner and a date field above a table of orders read
 * from the local pending-order table and the synced history table. The Android lifecycle callbacks
 * forward to the process-wide BA dispatcher, which runs the underscore handlers such as _globals,
 * _activity_create and the click handlers when an event of the matching lower-case name is raised.
 * _activity_create builds the action bar, then the date strip, then the grid. Every spinner, date
 * or header change clears the table and calls _carregagrid again, which rebuilds the SQL from the
 * static filter and sort fields and from main's shared client code and history flag. Selecting a
 * row and tapping the query action copies the order number, status and origin into process-wide
 * statics and opens the order items screen.
 */
package callevio.comercial;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Activity hosting the screen; the static fields outlive any one instance, so a recreated activity
 * finds the same processBA, filter state and hand-off values.
 */
public class consultapedidos extends Activity implements B4AActivity{
	/**
	 * The instance in front: set in onCreate and onResume, cleared in onPause unless dontPause is
	 * set; every static handler reaches views and cursors through it, so they assume an instance
	 * is current.
	 */
	public static consultapedidos mostCurrent;
	/**
	 * Set once WaitForLayout has handed control to afterFirstLayout, and reset to false in each
	 * onCreate so each new instance runs its create sequence exactly once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process; passed to the create handler as its
	 * first-time flag and cleared right after.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-level dispatcher, built by the first onCreate in the process and reused by every
	 * later instance.
	 */
	public static BA processBA;
	/**
	 * Per-instance dispatcher bound to the layout; it stays null until afterFirstLayout runs,
	 * which onResume uses to tell an unfinished create from a real resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak handle on an instance that paused without finishing, so a later onCreate can finish it
     * without this field keeping it alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause raises activity_pause but leaves mostCurrent set and the process not
     * marked paused.
     */
    public static boolean dontPause;
    /**
     * Cached answer of whether an activity_keypress handler exists; null means not looked up yet,
     * so the lookup runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance builds processBA, loads this class's handlers and records the
		// display density used by dip conversions; a later instance instead finishes a previous
		// one still held in previousOne, unless that is itself.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "callevio.comercial", "callevio.comercial.consultapedidos");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (consultapedidos).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout has raised activity_create, so
        // events raised in between see it as paused.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        
		// Drops the link to the old instance's activityBA before the new layout exists;
		// afterFirstLayout sets it again.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// The create work needs measured view sizes, so it is deferred to WaitForLayout; wl is
		// handed to startFromActivity too, and it is posted here, 5 ms later, only when that call
		// returns true.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a nonzero width, then runs the create sequence once.
	 * It stops quietly when the sequence already ran or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured pixel size into the layout params, pinning the root layout to
			// the size it had on its first pass.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for layout; only the
        // current one goes on.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "callevio.comercial", "callevio.comercial.consultapedidos");
        
        // Published weakly so the process BA can reach the live activity context without keeping
        // it in memory.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids start again from zero for the new instance.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the shell is told first, with SHELL only on the first create of the
        // process, then CREATE with this activity's objects, after which the activity wrapper is
        // set up again for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "callevio.comercial.consultapedidos", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals go first, then this screen's globals, so _globals has created fresh view
        // and cursor wrappers before _activity_create uses them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (consultapedidos) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler may start another screen, which can replace mostCurrent; resume is
		// raised only if this instance is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (consultapedidos) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called by reflection because invalidateOptionsMenu exists only from API 11; it makes
        // Android rebuild the menu with items added during create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Items collect until the menu is built; the list is made on first add, so a null list means
	 * no items and onCreateOptionsMenu returns false.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick handler exists;
            // errors from the reflective calls are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		} 
        // A hook that returns true takes over menu creation completely, and the item list is
        // skipped.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		// Each item gets a listener whose event name is lower-cased with BA.cul, so a click raises
		// "<name>_click" in the lower-case form the handlers are looked up by.
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items flagged addToBar are shown in the action bar when there is room, set
                    // by reflection since the method exists from API 11.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home icon raises activity_actionbarhomeclick and counts as handled; any other item falls
    // back to the default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // Returns true whatever the hook does, so the menu is always shown.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 /**
  * onStart and onStop only forward to the hooks.
  */
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when a handler exists, carrying the new focus state.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Listener that turns a menu item click into the item's _click event, passing the item title
	 * as the sender.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Class used as this screen's identity, both for StartActivity from other screens and as the
     * event target given to Table1.
     */
    public static Class<?> getObject() {
		return consultapedidos.class;
	}
    /**
     * Three-way result: true or false is the answer for onKeyDown, null lets the default handling
     * run. On API 18 and up, Back is posted to HandleKeyDelayed and reported handled at once; any
     * other key raises activity_keypress inline, where null or true means handled and false on
     * Back finishes the activity.
     */
    private Boolean onKeyDownHandler(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
				if (res == null || res == true)
                    return true;
                else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
                    finish();
                    return true;
                }
			}
		}
        // Reached when no keypress handler exists, or when the handler returned false for a key
        // other than Back.
        return null;
	}
	@Override 
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// A null result means neither the hooks nor the handler claimed the key, so the system
		// default runs.
		Boolean res = onKeyDownHandler(keyCode, event);
        if (res == null)
		    return super.onKeyDown(keyCode, event);
        else
            return res;
	} 
    /**
     * Runs the keypress handler after onKeyDown has returned, with the same rules: null or true
     * handled, false on Back finishes. From run() its return value is dropped.
     */
    private class HandleKeyDelayed implements Runnable {
    	int kc;
		public void run() {
			runDirectly(kc);
		}
        public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
                return true;
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
       
        }
    }
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		// Hooks first; then activity_keyup, when a handler exists, can claim the key by returning
		// null or true, otherwise the default runs.
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stored so later getIntent calls return the new intent and not the one that first started
		// the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 	
	public void onPause() {
		super.onPause();
        // Skipped when create never completed, since _activity and activityBA are still null, or
        // when another instance is already current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before activity_pause runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (consultapedidos) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (consultapedidos) Pause event (activity is not paused). **");
        // The pause handler receives isFinishing as its UserClosed flag; _activity_pause uses true
        // to reset the date format and close the lookup cursors.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the reference whichever instance it points at.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted, not raised inline, so it runs after onResume returns;
        	// ResumeMessage drops it if another instance became current meanwhile.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the resumed activity weakly and raises activity_resume only if that activity is still
     * mostCurrent when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (consultapedidos) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result, data included, goes to processBA; the hook gets only the request and result
		// codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raising "globals" runs _globals, which creates the per-instance wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult per permission with a granted flag; two permissions,
     * one granted, give two events, true then false, in array order.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // One event is raised per permission, so permissions and grantResults must be the same
            // length.
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Calls main's initializeProcessGlobals by reflection on the package name; any failure is
     * rethrown unchecked, which aborts the create sequence.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Action bar holding the home and query actions, whose ids come from main.
 */
public de.amberhome.SimpleActionBar.ActionBarWrapper _acb = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _homeicon = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _consultaicon = null;
/**
 * Current grid result. Its position is also read as the selected order by _acb_itemclicked and
 * moved by _table1_cellclick.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursor = null;
/**
 * Lookup of statusPedido rows with id above zero: column 0 is matched against the grid's status
 * value and column 1 is shown. Opened in _carregaactionbar, closed when the user closes the
 * screen.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursorstatus = null;
/**
 * Lookup of operacaoVenda rows: column 0 is matched against the grid's operation value and column
 * 1 is shown.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursoroperacao = null;
/**
 * ORDER BY text for the single-table history queries.
 */
public static String _vorderby = "";
/**
 * ORDER BY text for the union queries; it names result aliases, so it only works on the outer
 * selects.
 */
public static String _vorderbygeral = "";
public static String _vorderenviadoby = "";
/**
 * Sort toggle: 0 means the next header click sorts descending, 1 means ascending.
 */
public static int _vclickorder = 0;
/**
 * Selected spinner position; it picks the query branch and the status code in _carregagrid.
 */
public static int _vstatus = 0;
public anywheresoftware.b4a.objects.SpinnerWrapper _vspstatus = null;
public callevio.comercial.table _table1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _vdatafiltro = null;
/**
 * Today's date as text, set after the first grid load; the calendar falls back on it when nothing
 * is picked.
 */
public static String _vdataem = "";
/**
 * Order number, status and origin of the chosen row, left here for the order items screen to read.
 */
public static String _vcodigopedido = "";
public static String _vstatuspedido = "";
public static String _vorigempedido = "";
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
public static String  _acb_itemclicked(int _id) throws Exception{
// switchObjectToInt gives the index of _id among the listed ids: home is 0 and closes the screen,
// query is 1; any other id matches neither case and does nothing.
switch (BA.switchObjectToInt(_id,mostCurrent._main._id_action_home,mostCurrent._main._id_action_consulta)) {
case 0: {
mostCurrent._activity.Finish();
 break; }
case 1: {
// The row read here is whichever row the cursor was last moved to. After a cell click that is the
// clicked row; otherwise it is the first row, where the grid load leaves the cursor. Num.Ped. is
// column 1 in the full-history layout and column 0 in the per-client one.
if (mostCurrent._vcursor.getRowCount()>0) { 
// The branch is chosen by the same history flag that chose the grid layout when the cursor was
// loaded.
if (mostCurrent._main._vhistoricototal==anywheresoftware.b4a.keywords.Common.True) { 
_vcodigopedido = mostCurrent._vcursor.GetString2((int) (1));
_vstatuspedido = mostCurrent._vcursor.GetString("Status");
_vorigempedido = mostCurrent._vcursor.GetString("Origem");
 }else {
_vorigempedido = mostCurrent._vcursor.GetString("Origem");
_vstatuspedido = mostCurrent._vcursor.GetString("Status");
_vcodigopedido = mostCurrent._vcursor.GetString2((int) (0));
 };
// The items screen opens only when the grid has at least one row.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._consultaitenspedido.getObject()));
 };
 break; }
}
;
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// Default sort is newest first in every query form, and the order of the calls matters: the date
// strip is placed under the action bar's height, and the grid under both.
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_vorderby = "date(dataPedido) DESC";
_vorderenviadoby = "date(dataPedidoLocal) DESC";
_vorderbygeral = "`Data Emissão` DESC";
_carregaactionbar();
_carregafiltrodata();
_carregagrid();
_vdataem = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Returning true marks Back as handled, so onKeyDownHandler never finishes the activity and the
// home action is the way out; the other keys keep their system behaviour.
return _keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// The date format is shared by the whole process; it is set back to dd/MM/yyyy when the user
// closes the screen, which also releases the lookups.
if (_userclosed==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
mostCurrent._vcursorstatus.Close();
mostCurrent._vcursoroperacao.Close();
 };
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Opens the two lookup cursors used by _carregagrid, then builds the action bar with home and
 * query actions and overlays the status spinner between them.
 */
public static String  _carregaactionbar() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _bt1 = null;
anywheresoftware.b4a.objects.ImageViewWrapper _bt2 = null;
mostCurrent._vcursorstatus = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._vsql.ExecQuery("SELECT * FROM statusPedido where idStatusPedido > 0"));
mostCurrent._vcursoroperacao = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._vsql.ExecQuery("SELECT * FROM operacaoVenda"));
// bt1 and bt2 only wrap the existing action views so their widths can be read for placing the
// spinner.
_bt1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_bt2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._homeicon.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Home_48.png").getObject()));
mostCurrent._consultaicon.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Consulta_48.png").getObject()));
mostCurrent._acb.Initialize(mostCurrent.activityBA,"ACB");
mostCurrent._acb.setTitle(BA.ObjectToCharSequence(""));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Histórico de Pedidos"));
mostCurrent._acb.setActionWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)));
mostCurrent._acb.AddHomeAction(mostCurrent._main._id_action_home,(android.graphics.drawable.Drawable)(mostCurrent._homeicon.getObject()));
mostCurrent._acb.AddAction(mostCurrent._main._id_action_consulta,(android.graphics.drawable.Drawable)(mostCurrent._consultaicon.getObject()));
mostCurrent._acb.SetActionVisibility(mostCurrent._main._id_action_home,anywheresoftware.b4a.keywords.Common.True);
// The bar background comes from utils, which is given the action bar.
mostCurrent._acb.setBackground((android.graphics.drawable.Drawable)(mostCurrent._utils._abcolor(mostCurrent.activityBA,mostCurrent._acb).getObject()));
_bt1.setObject((android.widget.ImageView)(mostCurrent._acb.GetActionView(mostCurrent._main._id_action_home)));
_bt2.setObject((android.widget.ImageView)(mostCurrent._acb.GetActionView(mostCurrent._main._id_action_consulta)));
mostCurrent._vspstatus.Initialize(mostCurrent.activityBA,"vSpStatus");
// Position 0 shows all statuses, 1 filters pending orders by text, and positions 2 to 6 become
// single-letter codes in _carregagrid; FATURADO at position 6 becomes "F".
mostCurrent._vspstatus.Add("Todos");
mostCurrent._vspstatus.Add("PENDENTE");
mostCurrent._vspstatus.Add("APROVADO COMERCIAL");
mostCurrent._vspstatus.Add("AGUARDANDO ANALISE");
mostCurrent._vspstatus.Add("REPROVADO COMERCIAL");
mostCurrent._vspstatus.Add("CANCELADO");
mostCurrent._vspstatus.Add("FATURADO");
mostCurrent._vspstatus.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._vspstatus.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._vspstatus.setSelectedIndex((int) (0));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._acb.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
 // the status spinner fills the space between the home and the query actions
mostCurrent._activity.AddView((android.view.View)(mostCurrent._vspstatus.getObject()),_bt1.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_bt1.getWidth()-_bt2.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
// Keeps the spinner above the action bar view it overlaps.
mostCurrent._vspstatus.BringToFront();
return "";
}
/**
 * Builds the 50 dip strip below the action bar: a calendar button at the left, the read-out field
 * in the middle and an erase button at the right. Only the two buttons carry event names, vBtData
 * and vBtLimpaData.
 */
public static String  _carregafiltrodata() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _btdata = null;
anywheresoftware.b4a.objects.ImageViewWrapper _btlimpadata = null;
anywheresoftware.b4a.objects.PanelWrapper _bkdata = null;
_bkdata = new anywheresoftware.b4a.objects.PanelWrapper();
_bkdata.Initialize(mostCurrent.activityBA,"");
_bkdata.setColor(mostCurrent._main._dcolor);
_btdata = new anywheresoftware.b4a.objects.ImageViewWrapper();
_btlimpadata = new anywheresoftware.b4a.objects.ImageViewWrapper();
_btdata.Initialize(mostCurrent.activityBA,"vBtData");
_btdata.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"calendario_48.png").getObject()));
_btdata.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_btlimpadata.Initialize(mostCurrent.activityBA,"vBtLimpaData");
_btlimpadata.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"erase_32.png").getObject()));
_btlimpadata.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._vdatafiltro.Initialize(mostCurrent.activityBA,"");
// The field is styled by utils; its text is the date filter that _carregagrid reads.
mostCurrent._utils._inicializar(mostCurrent.activityBA,mostCurrent._vdatafiltro,"",14,"E","X",(long) (anywheresoftware.b4a.keywords.Common.Colors.White),(long) (anywheresoftware.b4a.keywords.Common.Colors.Black),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.AddView((android.view.View)(_bkdata.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),mostCurrent._acb.getHeight(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_bkdata.AddView((android.view.View)(_btdata.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// The field starts at 60 dip and is 120 dip narrower than the screen; on a 360 dip screen it spans
// 60 to 300, leaving 300 to 350 for the erase button placed 50 dip from the right edge.
_bkdata.AddView((android.view.View)(mostCurrent._vdatafiltro.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_bkdata.AddView((android.view.View)(_btlimpadata.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
return "";
}
/**
 * Rebuilds the grid from scratch: a date clause and status code from the filters, a query picked
 * by _vstatus and main's history flag, then headers, widths and one formatted table row per cursor
 * row. Callers clear the table first; the progress dialog is up for the whole load.
 */
public static String  _carregagrid() throws Exception{
String _query = "";
String _datade = "";
String _vstatusx = "";
long _varlong = 0L;
int _vlinha = 0;
String[] _vcolformat = null;
int _vpos = 0;
int _column = 0;
int _vitem = 0;
int _vstatuscol = 0;
int _voperacaocol = 0;
int _vpedidocol = 0;
int _vtotalcol = 0;
String[] _header = null;
String[] _headerformat = null;
int[] _sizes = null;
// An empty field means no date clause at all; otherwise one exact date is matched.
if (mostCurrent._vdatafiltro.getText().length()>0) { 
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
// DateParse reads the field as dd/MM/yyyy. The format is then switched to yyyy-MM-dd so Date
// writes the literal in the form the Data Emissão alias holds. The date format is process-wide, so
// it goes back to dd/MM/yyyy after that.
_varlong = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(mostCurrent._vdatafiltro.getText());
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
// The clause compares the formatted alias against a quoted yyyy-MM-dd literal and is appended to
// both halves of a union.
_datade = "and `Data Emissão` = \'"+anywheresoftware.b4a.keywords.Common.DateTime.Date(_varlong)+"\'";
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
 }else {
_datade = "";
 };
 // spinner position to order status code
if (_vstatus==2) { 
// Positions 0 and 1 leave the code empty; position 1 filters by the text 'PENDENTE' instead.
_vstatusx = "I";
 }else if(_vstatus==3) { 
_vstatusx = "B";
 }else if(_vstatus==4) { 
_vstatusx = "N";
 }else if(_vstatus==5) { 
_vstatusx = "C";
 }else if(_vstatus==6) { 
_vstatusx = "F";
 }else {
_vstatusx = "";
 };
// The dialog can't be cancelled by the user and is hidden at the end of the load.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Por favor aguarde"),anywheresoftware.b4a.keywords.Common.False);
// The previous result set is closed before the cursor field is replaced.
if (mostCurrent._vcursor.IsInitialized()) { 
mostCurrent._vcursor.Close();
 };
// Per-client queries bind main's client code once for each half of the union; full-history queries
// take no parameters and add Empresa, Cliente, Cidade/Estado and Cod.Cliente columns.
if (_vstatus==0) { 
if (mostCurrent._main._vhistoricototal==anywheresoftware.b4a.keywords.Common.False) { 
// Each half is wrapped in an outer select so the date clause and ORDER BY can use its aliases.
// Local rows with onAndroid = 1 have their eight-digit date split at characters 4 and 6 into
// yyyy-MM-dd and show as PENDENTE. Origem tags rows 'P' from pedido and 'H' from historicopedido.
_query = "select * from (SELECT pedidoLocal as 'Num.Ped.',   (CASE WHEN onAndroid = 1 Then SUBSTR(dataPedidoLocal,1,4)||'-'||SUBSTR(dataPedidoLocal,5,2)||'-'||SUBSTR(dataPedidoLocal,7,2) Else Date(dataPedidoLocal) END)  as 'Data Emissão', p.operacaoVenda as 'Operação de Venda', (CASE WHEN onAndroid = 1 Then 'PENDENTE' Else CASE WHEN status = 'L' THEN 'APROVADO COMERCIAL' ELSE CASE WHEN status = 'B' THEN 'AGUARDANDO ANALISE' ELSE CASE WHEN status = 'N' THEN 'REPROVADO COMERCIAL' else CASE WHEN status = 'E' or status = 'I' THEN 'APROVADO COMERCIAL' else CASE WHEN status = 'C' THEN 'CANCELADO' else 'erro' END END  END END END END) as 'Status', totalPedido as 'Total Pedido', 'P' as Origem  FROM pedido P LEFT JOIN CLIENTE C ON P.cliente = C.idCliente  LEFT JOIN operacaovenda op ON op.idOperacaoVenda = P.operacaoVenda  WHERE c.idCliente=?) WHERE 1 = 1 "+_datade+" UNION ALL select * from (SELECT pedido as 'Num.Ped.',   dataPedido as 'Data Emissão', p.operacaoVenda as 'Operação de Venda', statusPedido as'Status', totalPedido as 'Total Pedido', 'H' as Origem  FROM historicopedido P LEFT JOIN CLIENTE C ON P.cliente = C.idCliente  LEFT JOIN operacaovenda op ON op.idOperacaoVenda = P.operacaoVenda  LEFT JOIN statusPedido st ON st.statusSistema = P.statusPedido  WHERE c.idCliente=?) WHERE 1 = 1 "+_datade+" ORDER BY "+_vorderbygeral;
mostCurrent._vcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._vsql.ExecQuery2(_query, new String[] {String.valueOf(mostCurrent._main._vcodigocliente), String.valueOf(mostCurrent._main._vcodigocliente)}));
// Each per-client branch also writes 100 dip into main's shared width table at index 3.
mostCurrent._main._columnwidth[(int) (3)] = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100));
 }else {
_query = "select * from (SELECT empresa as 'Empresa', pedidoLocal as 'Num.Ped.', nome as'Cliente', cidade||'/'||estado as 'Cidade/Estado',  (CASE WHEN onAndroid = 1 Then SUBSTR(dataPedidoLocal,1,4)||'-'||SUBSTR(dataPedidoLocal,5,2)||'-'||SUBSTR(dataPedidoLocal,7,2) Else Date(dataPedidoLocal) END)  as 'Data Emissão', p.operacaoVenda as 'Operação de Venda', (CASE WHEN onAndroid = 1 Then 'PENDENTE' Else CASE WHEN status = 'L' THEN 'APROVADO COMERCIAL' ELSE CASE WHEN status = 'B' THEN 'AGUARDANDO ANALISE' ELSE CASE WHEN status = 'N' THEN 'REPROVADO COMERCIAL' else CASE WHEN status = 'E' or status = 'I' THEN 'APROVADO COMERCIAL' else CASE WHEN status = 'C' THEN 'CANCELADO' else 'erro' END END  END END END END) as 'Status', totalPedido as 'Total Pedido', 'P' as Origem, cliente as 'Cod.Cliente'  FROM pedido P LEFT JOIN CLIENTE C ON P.cliente = C.idCliente  LEFT JOIN operacaovenda op ON op.idOperacaoVenda = P.operacaoVenda  ) WHERE 1 = 1 "+_datade+" UNION ALL select * from (SELECT empresa as 'Empresa', pedido as 'Num.Ped.', nome as 'Cliente', cidade||'/'||estado as 'Cidade/Estado',  dataPedido as 'Data Emissão', p.operacaoVenda as 'Operação de Venda', st.descricao as 'Status', totalPedido as 'Total Pedido', 'H' as Origem, cliente as 'Cod.Cliente'  FROM historicopedido P LEFT JOIN CLIENTE C ON P.cliente = C.idCliente  LEFT JOIN statusPedido st ON st.statusSistema = P.statusPedido  LEFT JOIN operacaovenda op ON op.idOperacaoVenda = P.operacaoVenda  ) WHERE 1 =1 "+_datade+" ORDER BY "+_vorderbygeral;
mostCurrent._vcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._vsql.ExecQuery(_query));
 };
 }else if(_vstatus==1) { 
if (_vstatus==1 && mostCurrent._main._vhistoricototal==anywheresoftware.b4a.keywords.Common.False) { 
_query = "select * from (SELECT pedidoLocal 'Num.Ped.',   dataPedidoLocal 'Data Emissão', p.operacaoVenda 'Operação de Venda', (CASE WHEN onAndroid = 1 Then 'PENDENTE' Else CASE WHEN status = 'L' THEN 'APROVADO COMERCIAL' ELSE CASE WHEN status = 'B' THEN 'AGUARDANDO ANALISE' ELSE CASE WHEN status = 'N' THEN 'REPROVADO COMERCIAL' else CASE WHEN status = 'E' or status = 'I' THEN 'APROVADO COMERCIAL' else CASE WHEN status = 'C' THEN 'CANCELADO' else 'erro' END END  END END END END) as 'Status', totalPedido as 'Total Pedido', 'P' as Origem  FROM pedido P LEFT JOIN CLIENTE C ON P.cliente = C.idCliente  LEFT JOIN operacaovenda op ON op.idOperacaoVenda = P.operacaoVenda  WHERE c.idCliente=? AND Status = 'PENDENTE') WHERE 1 = 1 "+_datade+" UNION ALL select * from (SELECT pedido 'Num.Ped.',   dataPedido 'Data Emissão', p.operacaoVenda 'Operação de Venda', statusPedido 'Status', totalPedido 'Total Pedido', 'H' as Origem  FROM historicopedido P  LEFT JOIN CLIENTE C ON P.cliente = C.idCliente  LEFT JOIN operacaovenda op ON op.idOperacaoVenda = P.operacaoVenda  LEFT JOIN statusPedido st ON st.statusSistema = P.statusPedido  WHERE c.idCliente=? AND Status = 'PENDENTE') WHERE 1 = 1 "+_datade+" ORDER BY "+_vorderbygeral;
mostCurrent._vcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._vsql.ExecQuery2(_query, new String[] {String.valueOf(mostCurrent._main._vcodigocliente), String.valueOf(mostCurrent._main._vcodigocliente)}));
mostCurrent._main._columnwidth[(int) (3)] = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100));
 }else {
_query = "select * from (SELECT empresa 'Empresa', pedidoLocal 'Num.Ped.', nome 'Cliente', cidade||'/'||estado 'Cidade/Estado',  dataPedidoLocal 'Data Emissão', p.operacaoVenda 'Operação de Venda', (CASE WHEN onAndroid = 1 Then 'PENDENTE' Else CASE WHEN status = 'L' THEN 'APROVADO COMERCIAL' ELSE CASE WHEN status = 'B' THEN 'AGUARDANDO ANALISE' ELSE CASE WHEN status = 'N' THEN 'REPROVADO COMERCIAL' else CASE WHEN status = 'E' or status = 'I' THEN 'APROVADO COMERCIAL' else CASE WHEN status = 'C' THEN 'CANCELADO' else 'erro' END END  END END END END) 'Status', totalPedido 'Total Pedido', 'P' as Origem, cliente 'Cod.Cliente'  FROM pedido P LEFT JOIN CLIENTE C ON P.cliente = C.idCliente  LEFT JOIN operacaovenda op ON op.idOperacaoVenda = P.operacaoVenda WHERE Status = 'PENDENTE' ) WHERE 1 = 1 "+_datade+" UNION ALL select * from (SELECT empresa 'Empresa', pedido 'Num.Ped.', nome 'Cliente', cidade||'/'||estado 'Cidade/Estado',  dataPedido 'Data Emissão', p.operacaoVenda 'Operação de Venda', st.descricao 'Status', totalPedido 'Total Pedido', 'H' as Origem ,cliente 'Cod.Cliente'  FROM historicopedido P LEFT JOIN CLIENTE C ON P.cliente = C.idCliente  LEFT JOIN statusPedido st ON st.statusSistema = P.statusPedido  LEFT JOIN operacaovenda op ON op.idOperacaoVenda = P.operacaoVenda  WHERE Status = 'PENDENTE') WHERE 1 = 1 "+_datade+" ORDER BY "+_vorderbygeral;
mostCurrent._vcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._vsql.ExecQuery(_query));
 };
 }else if(_vstatus>1) { 
if (_vstatus>1 && mostCurrent._main._vhistoricototal==anywheresoftware.b4a.keywords.Common.False) { 
_query = "select * from (SELECT pedidoLocal 'Num.Ped.',   dataPedidoLocal 'Data Emissão', p.operacaoVenda 'Operação de Venda', (CASE WHEN onAndroid = 1 Then 'PENDENTE' Else CASE WHEN status = 'L' THEN 'APROVADO COMERCIAL' ELSE CASE WHEN status = 'B' THEN 'AGUARDANDO ANALISE' ELSE CASE WHEN status = 'N' THEN 'REPROVADO COMERCIAL' else CASE WHEN status = 'E' or status = 'I' THEN 'APROVADO COMERCIAL' else CASE WHEN status = 'C' THEN 'CANCELADO' else 'erro' END END  END END END END) 'Status', totalPedido 'Total Pedido', 'P' as Origem  FROM pedido P LEFT JOIN CLIENTE C ON P.cliente = C.idCliente  LEFT JOIN operacaovenda op ON op.idOperacaoVenda = P.operacaoVenda  WHERE c.idCliente=? AND Status = '"+_vstatusx+"') WHERE 1 = 1 "+_datade+" UNION ALL select * from (SELECT pedido 'Num.Ped.',   dataPedido 'Data Emissão', p.operacaoVenda 'Operação de Venda', statusPedido 'Status', totalPedido 'Total Pedido', 'H' as Origem  FROM historicopedido P LEFT JOIN CLIENTE C ON P.cliente = C.idCliente  LEFT JOIN operacaovenda op ON op.idOperacaoVenda = P.operacaoVenda  LEFT JOIN statusPedido st ON st.statusSistema = P.statusPedido  WHERE c.idCliente=? AND P.statusPedido = '"+_vstatusx+"') WHERE 1 = 1 "+_datade+" ORDER BY "+_vorderbygeral;
mostCurrent._vcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._vsql.ExecQuery2(_query, new String[] {String.valueOf(mostCurrent._main._vcodigocliente), String.valueOf(mostCurrent._main._vcodigocliente)}));
mostCurrent._main._columnwidth[(int) (3)] = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100));
 }else {
_query = "select * from (SELECT empresa 'Empresa', pedidoLocal 'Num.Ped.', nome 'Cliente', cidade||'/'||estado 'Cidade/Estado',  Date(dataPedidoLocal) 'Data Emissão', p.operacaoVenda 'Operação de Venda', (CASE WHEN onAndroid = 1 Then 'PENDENTE' Else CASE WHEN status = 'L' THEN 'APROVADO COMERCIAL' ELSE CASE WHEN status = 'B' THEN 'AGUARDANDO ANALISE' ELSE CASE WHEN status = 'N' THEN 'REPROVADO COMERCIAL' else CASE WHEN status = 'E' or status = 'I' THEN 'APROVADO COMERCIAL' else CASE WHEN status = 'C' THEN 'CANCELADO' else 'erro' END END  END END END END) 'Status', totalPedido 'Total Pedido', 'P' as Origem, cliente 'Cod.Cliente'  FROM pedido P LEFT JOIN CLIENTE C ON P.cliente = C.idCliente  LEFT JOIN operacaovenda op ON op.idOperacaoVenda = P.operacaoVenda WHERE Status = '"+_vstatusx+"' ) WHERE 1 = 1 "+_datade+" UNION ALL select * from (SELECT empresa 'Empresa', pedido 'Num.Ped.', nome 'Cliente', cidade||'/'||estado 'Cidade/Estado',  Date(dataPedido) 'Data Emissão', p.operacaoVenda 'Operação de Venda', st.descricao 'Status', totalPedido 'Total Pedido', 'H' as Origem, cliente 'Cod.Cliente'  FROM historicopedido P LEFT JOIN CLIENTE C ON P.cliente = C.idCliente  LEFT JOIN statusPedido st ON st.statusSistema = P.statusPedido  LEFT JOIN operacaovenda op ON op.idOperacaoVenda = P.operacaoVenda  WHERE P.statusPedido = '"+_vstatusx+"') WHERE 1 = 1 "+_datade+" ORDER BY "+_vorderbygeral;
mostCurrent._vcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._vsql.ExecQuery(_query));
 };
 }else {
// Any position not handled above queries historicopedido alone, sorted by _vorderby and without
// the Origem column.
if (mostCurrent._main._vhistoricototal==anywheresoftware.b4a.keywords.Common.False) { 
_query = "SELECT pedido 'Num.Ped.',   sdataPedido 'Data Emissão', p.operacaoVenda 'Operação de Venda', statusPedido 'Status', totalPedido 'Total Pedido'  FROM historicopedido P LEFT JOIN CLIENTE C ON P.cliente = C.idCliente  LEFT JOIN operacaovenda op ON op.idOperacaoVenda = P.operacaoVenda  LEFT JOIN statusPedido st ON st.statusSistema = P.statusPedido  WHERE c.idCliente=? AND P.statusPedido="+BA.NumberToString(_vstatus)+" "+_datade+" ORDER BY "+_vorderby;
mostCurrent._vcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._vsql.ExecQuery2(_query, new String[] {String.valueOf(mostCurrent._main._vcodigocliente)}));
mostCurrent._main._columnwidth[(int) (3)] = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100));
 }else {
_query = "SELECT empresa 'Empresa', pedido 'Num.Ped.', nome 'Cliente', cidade||'/'||estado 'Cidade/Estado',  dataPedido 'Data Emissão', p.operacaoVenda 'Operação de Venda', statusPedido 'Status', totalPedido 'Total Pedido',cliente 'Cod.Cliente'  FROM historicopedido P LEFT JOIN CLIENTE C ON P.cliente = C.idCliente  LEFT JOIN statusPedido st ON st.statusSistema = P.statusPedido  LEFT JOIN operacaovenda op ON op.idOperacaoVenda = P.operacaoVenda  WHERE P.statusPedido='"+_vstatusx+"' "+_datade+"  ORDER BY "+_vorderby;
mostCurrent._vcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._vsql.ExecQuery(_query));
 };
 };
// In the full history, the first row's Cod.Cliente at column 9 becomes main's current client, so a
// selection exists before any cell click.
if (mostCurrent._main._vhistoricototal==anywheresoftware.b4a.keywords.Common.True && mostCurrent._vcursor.getRowCount()>0) { 
mostCurrent._vcursor.setPosition((int) (0));
mostCurrent._main._vcodigocliente = mostCurrent._vcursor.GetString2((int) (9));
 };
 // column positions differ between the per-client and the full history layouts
if (mostCurrent._main._vhistoricototal==anywheresoftware.b4a.keywords.Common.True) { 
// Full-history columns: Empresa 0, Num.Ped. 1, Cliente 2, Cidade/Estado 3, Data Emissão 4,
// Operação de Venda 5, Status 6, Total Pedido 7, Origem 8, Cod.Cliente 9. Per-client columns:
// Num.Ped. 0, Data Emissão 1, Operação de Venda 2, Status 3, Total Pedido 4, Origem 5. In both
// layouts _vpedidocol points at Data Emissão, which is copied unchanged.
_vstatuscol = (int) (6);
_voperacaocol = (int) (5);
_vpedidocol = (int) (4);
_vtotalcol = (int) (7);
 }else {
_vstatuscol = (int) (3);
_voperacaocol = (int) (2);
_vpedidocol = (int) (1);
_vtotalcol = (int) (4);
 };
// The table gets as many columns as the cursor has. getObject() makes this class the event target,
// so Table1 events reach _table1_cellclick and _table1_headerclick.
mostCurrent._table1._initialize(mostCurrent.activityBA,getObject(),"Table1",mostCurrent._vcursor.getColumnCount());
mostCurrent._table1._mostrastatus = anywheresoftware.b4a.keywords.Common.False;
// The table starts 2 dip below the action bar and the 50 dip date strip and fills the rest of the
// screen.
mostCurrent._table1._addtoactivity(mostCurrent._activity,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),mostCurrent._acb.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-(mostCurrent._acb.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
// Kept hidden while rows are added and shown once widths are set.
mostCurrent._table1._visible(anywheresoftware.b4a.keywords.Common.False);
_header = new String[mostCurrent._vcursor.getColumnCount()];
java.util.Arrays.fill(_header,"");
_headerformat = new String[mostCurrent._vcursor.getColumnCount()];
java.util.Arrays.fill(_headerformat,"");
_sizes = new int[mostCurrent._vcursor.getColumnCount()];
;
{
final int step216 = 1;
final int limit216 = (int) (mostCurrent._vcursor.getColumnCount()-1);
// Headers come from the cursor's column names, all centred ("C"), with width 0 until the
// layout-specific sizes below.
for (_vpos = (int) (0) ; (step216 > 0 && _vpos <= limit216) || (step216 < 0 && _vpos >= limit216); _vpos = ((int)(0 + _vpos + step216))  ) {
_header[_vpos] = mostCurrent._vcursor.GetColumnName(_vpos);
_headerformat[_vpos] = "C";
_sizes[_vpos] = (int) (0);
 }
};
// Full history sets widths for indexes 0 to 9, matching the ten columns of its union queries;
// Origem and Cod.Cliente get zero width, and Cliente and Cidade/Estado get format "E".
if (mostCurrent._main._vhistoricototal==anywheresoftware.b4a.keywords.Common.True) { 
_sizes[(int) (0)] = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60));
_sizes[(int) (1)] = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80));
_sizes[(int) (2)] = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (310));
_sizes[(int) (3)] = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (310));
_sizes[(int) (4)] = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100));
_sizes[(int) (5)] = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (180));
_sizes[(int) (6)] = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100));
_sizes[(int) (7)] = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100));
_sizes[(int) (8)] = (int) (0);
_sizes[(int) (9)] = (int) (0);
_headerformat[(int) (2)] = "E";
_headerformat[(int) (3)] = "E";
 }else {
// The per-client layout sizes its first five columns; Origem at index 5 keeps the zero width from
// the loop above.
_headerformat[(int) (3)] = "C";
_sizes[(int) (0)] = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80));
_sizes[(int) (1)] = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110));
_sizes[(int) (2)] = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (180));
_sizes[(int) (3)] = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100));
_sizes[(int) (4)] = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100));
 };
mostCurrent._table1._setheader(_header,_headerformat);
{
final int step400 = 1;
final int limit400 = (int) (mostCurrent._vcursor.getRowCount()-1);
// Each cursor row becomes one string array passed to the table. DoEvents on every cell lets the UI
// process messages during a long load.
for (_vlinha = (int) (0) ; (step400 > 0 && _vlinha <= limit400) || (step400 < 0 && _vlinha >= limit400); _vlinha = ((int)(0 + _vlinha + step400))  ) {
mostCurrent._vcursor.setPosition(_vlinha);
_vcolformat = new String[mostCurrent._vcursor.getColumnCount()];
java.util.Arrays.fill(_vcolformat,"");
{
final int step408 = 1;
final int limit408 = (int) (mostCurrent._vcursor.getColumnCount()-1);
for (_column = (int) (0) ; (step408 > 0 && _column <= limit408) || (step408 < 0 && _column >= limit408); _column = ((int)(0 + _column + step408))  ) {
anywheresoftware.b4a.keywords.Common.DoEvents();
if (_column==_vpedidocol) { 
_vcolformat[_column] = mostCurrent._vcursor.GetString2(_vpedidocol);
 }else if(_column==_voperacaocol) { 
 // show the description of the sales operation, shortened when too long
{
// Linear scan of the operation lookup for the row whose id equals the cell value; descriptions
// over 22 characters become their first 20 plus "...", so a 25-character text shows as 23. With no
// match the cell stays empty.
final int step422 = 1;
final int limit422 = (int) (mostCurrent._vcursoroperacao.getRowCount()-1);
for (_vitem = (int) (0) ; (step422 > 0 && _vitem <= limit422) || (step422 < 0 && _vitem >= limit422); _vitem = ((int)(0 + _vitem + step422))  ) {
mostCurrent._vcursoroperacao.setPosition(_vitem);
if ((mostCurrent._vcursoroperacao.GetString2((int) (0))).equals(mostCurrent._vcursor.GetString2(_column))) { 
if (mostCurrent._vcursoroperacao.GetString2((int) (1)).length()>22) { 
_vcolformat[_column] = mostCurrent._vcursoroperacao.GetString2((int) (1)).substring((int) (0),(int) (20))+"...";
break;
 }else {
_vcolformat[_column] = mostCurrent._vcursoroperacao.GetString2((int) (1));
break;
 }
 };
 }
};
 }else if(_column==_vstatuscol) { 
// The raw value is kept unless the status lookup has a row whose column 0 equals it, in which case
// that row's column 1 is shown.
_vcolformat[_column] = mostCurrent._vcursor.GetString2(_column);
{
final int step430 = 1;
final int limit430 = (int) (mostCurrent._vcursorstatus.getRowCount()-1);
for (_vitem = (int) (0) ; (step430 > 0 && _vitem <= limit430) || (step430 < 0 && _vitem >= limit430); _vitem = ((int)(0 + _vitem + step430))  ) {
mostCurrent._vcursorstatus.setPosition(_vitem);
if ((mostCurrent._vcursorstatus.GetString2((int) (0))).equals(mostCurrent._vcursor.GetString2(_column))) { 
_vcolformat[_column] = mostCurrent._vcursorstatus.GetString2((int) (1));
break;
 };
 }
};
 }else if(_column==_vtotalcol) { 
 // currency with comma as decimal separator and dot for thousands
_vcolformat[_column] = "R$ "+anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(mostCurrent._vcursor.GetString2(_column))),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True).replace(".","p").replace(",",".").replace("p",",");
 }else {
_vcolformat[_column] = mostCurrent._vcursor.GetString2(_column);
 };
 }
};
mostCurrent._table1._addrow(_vcolformat);
 }
};
// Back on the first row, the one whose client the full history selected above.
mostCurrent._vcursor.setPosition((int) (0));
// Widths are applied only after all rows are in.
mostCurrent._table1._setcolumnswidths(_sizes);
mostCurrent._table1._visible(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
/**
 * Raised through "globals" each time an instance is created, giving it fresh wrappers and cleared
 * sort and filter fields; _activity_create sets the sort defaults right after.
 */
public static String  _globals() throws Exception{
mostCurrent._acb = new de.amberhome.SimpleActionBar.ActionBarWrapper();
mostCurrent._homeicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._consultaicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._vcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._vcursorstatus = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._vcursoroperacao = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_vorderby = "";
_vorderbygeral = "";
_vorderenviadoby = "";
_vclickorder = 0;
_vstatus = 0;
mostCurrent._vspstatus = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._table1 = new callevio.comercial.table();
mostCurrent._vdatafiltro = new anywheresoftware.b4a.objects.EditTextWrapper();
_vdataem = "";
return "";
}
/**
 * Order hand-off values start empty for the process.
 */
public static String  _process_globals() throws Exception{
_vcodigopedido = "";
_vstatuspedido = "";
_vorigempedido = "";
return "";
}
/**
 * Moves the grid cursor to the clicked row so the query action reads that row; in the full history
 * the row's Cod.Cliente also becomes main's client. The clicked column doesn't matter.
 */
public static String  _table1_cellclick(int _column,int _row) throws Exception{
mostCurrent._vcursor.setPosition(_row);
if (mostCurrent._main._vhistoricototal==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._main._vcodigocliente = mostCurrent._vcursor.GetString2((int) (9));
 };
return "";
}
public static String  _table1_headerclick(int _column) throws Exception{
String _order = "";
 // each click toggles between descending and ascending order
if (_vclickorder==0) { 
_vclickorder = (int) (1);
_order = "DESC";
 }else {
_vclickorder = (int) (0);
_order = "";
 };
// Column indexes follow the layout in use. Only _vorderbygeral affects the union queries;
// _vorderby affects the single-table one. A column index with no case leaves the previous order in
// place.
if (mostCurrent._main._vhistoricototal==anywheresoftware.b4a.keywords.Common.False) { 
switch (_column) {
case 0: {
_vorderbygeral = "`Num.Ped.` "+_order;
_vorderenviadoby = "pedidoLocal "+_order;
_vorderby = "pedido "+_order;
 break; }
case 1: {
_vorderbygeral = "`Data Emissão` "+_order;
_vorderenviadoby = "date(dataPedidoLocal) "+_order;
_vorderby = "date(dataPedido) "+_order;
 break; }
case 2: {
_vorderbygeral = "`Operação de Venda` "+_order;
_vorderby = "op.descricao "+_order;
 break; }
case 3: {
_vorderbygeral = "`Status` "+_order;
_vorderby = "st.descricao "+_order;
 break; }
case 4: {
_vorderbygeral = "`Total Pedido` "+_order;
_vorderby = "totalPedido "+_order;
 break; }
}
;
 }else {
switch (_column) {
case 0: {
_vorderbygeral = "`Empresa` "+_order;
_vorderby = "empresa "+_order;
 break; }
case 1: {
_vorderbygeral = "`Num.Ped.` "+_order;
_vorderenviadoby = "pedidoLocal "+_order;
_vorderby = "pedido "+_order;
 break; }
case 2: {
_vorderbygeral = "`Cliente` "+_order;
_vorderby = "nome "+_order;
 break; }
case 3: {
_vorderbygeral = "`Cidade/Estado` "+_order;
_vorderby = "cidade "+_order;
 break; }
case 4: {
_vorderbygeral = "`Data Emissão` "+_order;
_vorderenviadoby = "date(dataPedidoLocal) "+_order;
_vorderby = "date(dataPedido) "+_order;
 break; }
case 5: {
_vorderbygeral = "`Operação de Venda` "+_order;
_vorderby = "op.descricao "+_order;
 break; }
case 6: {
_vorderbygeral = "`Status` "+_order;
_vorderby = "st.descricao "+_order;
 break; }
case 7: {
_vorderbygeral = "`Total Pedido` "+_order;
_vorderby = "totalPedido "+_order;
 break; }
}
;
 };
// The table is emptied and rebuilt with the new sort; in the full history the selection returns to
// the first row's client.
mostCurrent._table1._clearall();
if (mostCurrent._main._vhistoricototal==anywheresoftware.b4a.keywords.Common.True && mostCurrent._vcursor.getRowCount()>0) { 
mostCurrent._vcursor.setPosition((int) (0));
mostCurrent._main._vcodigocliente = mostCurrent._vcursor.GetString2((int) (9));
 };
_carregagrid();
return "";
}
public static String  _vbtdata_click() throws Exception{
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
// The calendar opens on the current field text; an empty result fills the field with _vdataem plus
// one day, the three Add arguments being years, months and days.
mostCurrent._vdatafiltro.setText(BA.ObjectToCharSequence(mostCurrent._utils._calendario(mostCurrent.activityBA,mostCurrent._vdatafiltro.getText(),"")));
if (mostCurrent._vdatafiltro.getText().equals("")) { 
mostCurrent._vdatafiltro.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_vdataem),(int) (0),(int) (0),(int) (1)))));
 };
// Leaves the format at yyyy-MM-dd; _carregagrid sets dd/MM/yyyy itself before parsing the field
// and after building the clause.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
mostCurrent._table1._clearall();
_carregagrid();
return "";
}
public static String  _vbtlimpadata_click() throws Exception{
// An empty field removes the date clause on the next load.
mostCurrent._vdatafiltro.setText(BA.ObjectToCharSequence(""));
mostCurrent._table1._clearall();
_carregagrid();
return "";
}
public static String  _vspstatus_itemclick(int _position,Object _value) throws Exception{
// The spinner position becomes the filter for the reload. _vorderby is reset for the single-table
// query; the union queries keep their current _vorderbygeral.
_vstatus = _position;
if (_position==9) { 
_vorderby = "pedidoLocal DESC";
 }else {
_vorderby = "pedido DESC";
 };
mostCurrent._table1._clearall();
_carregagrid();
return "";
}
}
