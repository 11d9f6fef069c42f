/*
 * Shows a read-only view of one sales order on a two-tab Android screen: a client tab with the
 * order's header fields, and a tab listing the order's items with value and volume totals. The
 * Android lifecycle methods drive the B4A runtime. After the first layout, the runtime raises the
 * globals and activity_create events, which the static underscore methods handle. activity_create
 * loads cursors and builds the client tab. It then fills the order fields and item list from
 * either the local order tables or the history tables, chosen by consultapedidos' origin flag,
 * builds the item grid and closes the cursors. The static methods reach all per-screen state
 * through mostCurrent, and the process-wide DateTime format is switched around each date parse and
 * format call.
 */
package callevio.comercial;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.TabHostWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.sql.SQL;

import de.amberhome.SimpleActionBar.ActionBar;
import de.amberhome.SimpleActionBar.ActionBarWrapper;

import flm.b4a.scrollview2d.ScrollView2DWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import uk.co.martinpearman.b4a.tabhostextras.TabHostExtras;

/**
 * Only one instance is meant to be live at a time. mostCurrent points at it between create or
 * resume and pause, and a new onCreate finishes an older instance still held in previousOne.
 */
public class consultaitenspedido extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set. Every static
	 * event handler below dereferences it, so those handlers work only while an instance is
	 * current.
	 */
	public static consultaitenspedido mostCurrent;
	/**
	 * Guards WaitForLayout so the create sequence runs once per onCreate. onCreate resets it to
	 * false each time.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create of the process. It is passed as the FirstTime
	 * argument, then cleared in afterFirstLayout.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	/**
	 * Process-wide runtime created by the first onCreate and reused by later instances. Because it
	 * survives instances, later onCreate calls take the previousOne branch instead of rebuilding
	 * it.
	 */
	public static BA processBA;
	/**
	 * Stays null until afterFirstLayout runs. onResume uses that null to tell a first create,
	 * which raises resume itself, apart from a return to the screen.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference set in onPause when the instance is not finishing, so the next onCreate can
     * finish it. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps this instance current and does not
     * mark the process paused.
     */
    public static boolean dontPause;
    /**
     * Lazily cached result of subExists; null means not looked up yet. The onKeyUp cache below
     * works the same way.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	public Common __c = null;
	/**
	 * The six cursors are opened by _carregacursor and the two order loaders, and all are closed
	 * at the end of _activity_create.
	 */
	public SQL.CursorWrapper _vcursorcliente = null;
	public SQL.CursorWrapper _vcursoroperacaovenda = null;
	public SQL.CursorWrapper _vcursorcredito = null;
	public SQL.CursorWrapper _vcursorcondicao = null;
	public SQL.CursorWrapper _vcursorpedido = null;
	public SQL.CursorWrapper _vcursoritenspedido = null;
	public EditTextWrapper _veditnumpedido = null;
	public EditTextWrapper _veditdtembarque = null;
	public EditTextWrapper _veditobs = null;
	/**
	 * Flat list alternating label and value, built in _carregacursor and read in pairs by
	 * _vbtcredito_click. It stays empty when the client has no credit row.
	 */
	public List _vlistcredito = null;
	/**
	 * One _pesqitens per order item, added by the order loaders and read in order by the grid
	 * builders.
	 */
	public List _vlistdigitados = null;
	/**
	 * Static, so the value outlives any one activity instance. Each grid build resets it to zero
	 * before summing.
	 */
	public static double _vtotalvalor;
	public static double _vtotalvolume;
	public PanelWrapper _tabcli = null;
	public PanelWrapper _tabdig = null;
	public PanelWrapper _pnlcli = null;
	public ScrollViewWrapper _sclcli = null;
	public ScrollView2DWrapper _vscrollview = null;
	/**
	 * Read-only spinners built in _carregatabcli; the order loaders then select the entry that
	 * matches the order.
	 */
	public SpinnerWrapper _vlistcondicao = null;
	public SpinnerWrapper _vlistoperacao = null;
	public SpinnerWrapper _vlistfrete = null;
	public TabHostWrapper _tabhiped = null;
	/**
	 * Item grid configured and filled through _initialize, _addtoactivity, _setheader, _addrow and
	 * _setcolumnswidths in the grid builders.
	 */
	public table _table1 = null;
	public TabHostExtras _tabmanager = null;
	/**
	 * References to other modules of the app. Through them this screen reads main's database
	 * handle and client code, and consultapedidos' order code and origin flag.
	 */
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
	/**
	 * Creates or reuses the process runtime, installs an empty root layout, and starts polling for
	 * the first layout. Event handling begins only once that layout has a size.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Must be set before the layout wait is posted, since WaitForLayout and afterFirstLayout
        // both check it.
        mostCurrent = this;
		// First instance in the process: it builds the process runtime, loads this class's event
		// subs by name and records the screen density used for dip scaling.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "callevio.comercial", "callevio.comercial.consultaitenspedido");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// An earlier instance that onPause kept alive, and that is not this one, is finished
			// so only this screen remains.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (consultaitenspedido).");
				p.finish();
			}
		}
        // Marked paused until activity_create and resume have run in afterFirstLayout.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Cleared until afterFirstLayout publishes the new activity runtime through a weak
		// reference.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so the new WaitForLayout runs the create sequence for this instance, even if an
		// earlier instance already ran it.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted with a 5 ms delay only when startFromActivity returns true; wl
        // is also handed to that call.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width, then pins its layout params to the
	 * measured size and runs afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the root has not been measured yet, so the runnable reposts
			// itself and keeps polling.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pinning width and height to the measured pixels fixes the root's size before
			// activity_create adds views positioned by percentages.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs once the root has a size. It creates the activity runtime, raises globals then
	 * activity_create, then resume, and refreshes the options menu.
	 */
	private void afterFirstLayout() {
        // An instance replaced while it waited for layout does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "callevio.comercial", "callevio.comercial.consultaitenspedido");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the view id counter for the views this instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL (first time only) and CREATE events hand the runtime objects to the
        // shell, and the activity wrapper is re-created for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "callevio.comercial.consultaitenspedido", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run first, through main, then this screen's globals, so _globals has
        // created the wrappers that _activity_create initializes.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (consultaitenspedido) Create " + (isFirst ? "(first time)" : "") + " **");
        // isFirst is passed as FirstTime and cleared right after. A later instance in the same
        // process therefore gets false.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If mostCurrent changed while activity_create ran, this instance stops before raising
		// resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (consultaitenspedido) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above, invalidateOptionsMenu is called by reflection so menu items added
        // during create show up; failures are only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Items are kept in call order, and onCreateOptionsMenu turns each one into a menu entry.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Builds the menu from the collected items and wires each click back into the runtime as an
	 * event.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled by reflection only when an
            // activity_actionbarhomeclick sub exists; any failure is only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over the menu, and the collected items are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no items added, false is returned and no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
            android.view.MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items flagged addToBar are set to SHOW_AS_ACTION_IF_ROOM by reflection on
                    // API 11 and above.
                    if (bmi.addToBar) {
			            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // The event name is lowercased with BA.cul. A click then raises "<name>_click" through
            // the listener below.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
		return true;
	}   
	 /**
	  * The home button raises activity_actionbarhomeclick and is consumed; other items go to the
	  * default handling.
	  */
	 @Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
    }
	/**
	 * Raises the item's event from the UI thread with the item title as sender, and always reports
	 * the click as handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName  = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Lets hooks adjust the menu before showing, and always returns true so the menu is displayed.
     */
    @Override
	 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
		super.onPrepareOptionsMenu(menu);
		processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
		return true;
	}
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }
    /**
     * Forwards focus changes only when an activity_windowfocuschanged sub exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises activity_keypress. A null or true result consumes the key; a false result finishes
	 * the activity on back, and otherwise lets the key fall through. _activity_keypress below
	 * always returns false, so back closes this screen.
	 */
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// Null counts as consumed, the same as true.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    /**
     * On API 18 and above, back is posted to the handler and consumed at once, so
     * activity_keypress runs after this key event returns. Other keys are raised inline and fall
     * through to the default when not consumed.
     */
    @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event)  {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// The sub lookup is done once and cached for later key presses.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.keyCode = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Same pattern as onKeyDown for activity_keyup, with no deferred path; a null or true result
	 * consumes the key.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)  {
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
	/**
	 * Stores the new intent so later getIntent calls return it, then notifies hooks.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Dismisses open message boxes and raises activity_pause with isFinishing as UserClosed.
     * Unless dontPause is set, it also marks the process paused and clears mostCurrent.
     */
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout ran has no activity wrapper and nothing to notify.
        if (_activity == null)
            return;
		// An instance already replaced as current raises no events.
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (consultaitenspedido) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (consultaitenspedido) Pause event (activity is not paused). **");
        // _activity_pause receives isFinishing here and resets the date format when it is true.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, the instance stays current and the process is not marked paused.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A pause that is not a finish keeps this instance so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Drops the previous-instance reference so the next onCreate has nothing to finish.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Makes this instance current. On a return to the screen, resume is posted rather than raised,
     * so it runs after onResume completes.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly and raises activity_resume only if that same activity is still
     * current when the message runs.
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
            BA.LogInfo("** Activity (consultaitenspedido) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Passes the result to the runtime first, then notifies hooks with the request and result
	 * codes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals and creates fresh wrappers for this instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * grantResults is read at the same index as permissions. Each event carries the permission
     * name and a granted flag.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // One event is raised per permission.
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Class handed to table1's _initialize as this module.
 */
public static Class<?> getObject() {
		return consultaitenspedido.class;
	}

	/**
	 * Runs main's process globals by reflection on "<package>.main"; any failure is rethrown
	 * unchecked and aborts the create.
	 */
	public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
/**
 * Builds the tab host, loads data and fills both tabs. Then it closes every cursor, since nothing
 * reads them after the screen is built.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// With the event prefix "TabHIPed", tab changes reach _tabhiped_tabchanged.
mostCurrent._tabhiped.Initialize(mostCurrent.activityBA,"TabHIPed");
// Panels get an empty event name, so they raise no events.
mostCurrent._tabcli.Initialize(mostCurrent.activityBA,"");
mostCurrent._tabdig.Initialize(mostCurrent.activityBA,"");
// Must be initialized before the order loaders add items to it.
mostCurrent._vlistdigitados.Initialize();
// Tab index 0 is Cliente and index 1 is Digitados; setCurrentTab(0) below opens on the client tab.
mostCurrent._tabhiped.AddTab2("Cliente",(android.view.View)(mostCurrent._tabcli.getObject()));
mostCurrent._tabhiped.AddTab2("Digitados",(android.view.View)(mostCurrent._tabdig.getObject()));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Historico de Pedidos"));
// Tab styling: black text, a color state list looked up by the resource name
// "tab_widget_text_colors", a tab height of 80, and a light-gray to gray top-to-bottom gradient
// with no corner radius.
mostCurrent._tabmanager.setTabTextColor((android.widget.TabHost)(mostCurrent._tabhiped.getObject()),anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._tabmanager.setTabTextColorStateList((android.widget.TabHost)(mostCurrent._tabhiped.getObject()),"tab_widget_text_colors");
mostCurrent._tabmanager.setTabHeight((android.widget.TabHost)(mostCurrent._tabhiped.getObject()),(int) (80));
mostCurrent._tabmanager.setTabGradientDrawable((android.widget.TabHost)(mostCurrent._tabhiped.getObject()),"TOP_BOTTOM",anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.Colors.Gray,(float) (0));
mostCurrent._tabhiped.setCurrentTab((int) (0));
// The tab host is placed at -1dip with 100% plus 2dip in each direction, so it overhangs every
// edge by 1dip. On a 360dip-wide screen it spans x from -1 to 361.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._tabhiped.getObject()),(int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
// Order matters. _carregatabcli initializes the spinners and edit fields that the loaders then
// fill, and re-initializing them afterwards would discard that text. The grid builders run last
// because they read the loaded items.
_carregacursor();
_carregatabcli();
// Origin "P" reads the local pedido tables; any other value reads the history tables. Each branch
// pairs a loader with its own grid builder.
if ((mostCurrent._consultapedidos._vorigempedido).equals("P")) { 
_carregainformacoespedido();
_carregatabdig();
 }else {
_carregainformacoespedido2();
_carregatabdig2();
 };
// The screen is built; its cursors are not read again.
mostCurrent._vcursorcliente.Close();
mostCurrent._vcursoroperacaovenda.Close();
mostCurrent._vcursorcondicao.Close();
mostCurrent._vcursorcredito.Close();
mostCurrent._vcursorpedido.Close();
mostCurrent._vcursoritenspedido.Close();
return "";
}
/**
 * Returning false makes HandleKeyDelayed finish the screen on back; for other keys it lets the
 * default handling run.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
return false;
}
/**
 * When the user closes the screen, the process-wide date format is left as dd/MM/yyyy.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed) { 
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
 };
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Opens the client, sale-operation and payment-condition cursors that _carregatabcli reads, and
 * flattens the client's credit row into _vlistcredito.
 */
public static String  _carregacursor() throws Exception{
// The client code from main is bound as the query parameter.
mostCurrent._vcursorcliente = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._vsql.ExecQuery2("SELECT * FROM CLIENTE WHERE idCliente=?", new String[]{String.valueOf(mostCurrent._main._vcodigocliente)}));
// Assumes the client row exists: _carregatabcli reads its cnpj and nome from position 0.
mostCurrent._vcursorcliente.setPosition((int) (0));
mostCurrent._vcursoroperacaovenda = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._vsql.ExecQuery("SELECT * FROM operacaoVenda"));
mostCurrent._vcursorcondicao = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._vsql.ExecQuery("SELECT * FROM condicao_pagamento"));
// Only the first row of the client's credit is read.
mostCurrent._vcursorcredito = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._vsql.ExecQuery2("SELECT * FROM credito_cliente WHERE cliente = ?", new String[]{String.valueOf(mostCurrent._main._vcodigocliente)}));
// Initialized even when no credit row exists, so _vbtcredito_click finds size 0 and shows a toast
// instead of the dialog.
mostCurrent._vlistcredito.Initialize();
if (mostCurrent._vcursorcredito.getRowCount()>0) { 
mostCurrent._vcursorcredito.setPosition((int) (0));
// The list holds label/value pairs shown by the credit dialog
mostCurrent._vlistcredito.Add((Object)("Limite"));
mostCurrent._vlistcredito.Add((Object)(mostCurrent._vcursorcredito.GetDouble("valorCreditoConcedido")));
mostCurrent._vlistcredito.Add((Object)("Desc. Situação"));
mostCurrent._vlistcredito.Add((Object)(mostCurrent._vcursorcredito.GetString("ies_aprovacao")));
mostCurrent._vlistcredito.Add((Object)("Data Ficha"));
mostCurrent._vlistcredito.Add((Object)(mostCurrent._vcursorcredito.GetString("dataAtualizacao")));
mostCurrent._vlistcredito.Add((Object)("Valor Vencido"));
mostCurrent._vlistcredito.Add((Object)(mostCurrent._vcursorcredito.GetDouble("valorDebitoVencido")));
mostCurrent._vlistcredito.Add((Object)("A Vencer"));
mostCurrent._vlistcredito.Add((Object)(mostCurrent._vcursorcredito.GetDouble("valorDebitoVencer")));
mostCurrent._vlistcredito.Add((Object)("Juros Pendentes"));
// Read as a string; _vbtcredito_click converts it with ObjectToNumber when formatting index 10 as
// currency.
mostCurrent._vlistcredito.Add((Object)(mostCurrent._vcursorcredito.GetString("valorJurosNaoPago")));
mostCurrent._vlistcredito.Add((Object)("Data Última Fatura"));
mostCurrent._vlistcredito.Add((Object)(mostCurrent._vcursorcredito.GetString("dataUltimaFatura")));
mostCurrent._vlistcredito.Add((Object)("Dias Atraso"));
mostCurrent._vlistcredito.Add((Object)(mostCurrent._vcursorcredito.GetString("diasAtraso")));
mostCurrent._vlistcredito.Add((Object)("Limite Credito"));
// Nine label/value pairs in all, with labels at even indexes 0 to 16 and values at odd indexes 1
// to 17.
mostCurrent._vlistcredito.Add((Object)(mostCurrent._vcursorcredito.GetDouble("saldoLimite")));
 };
return "";
}
/**
 * Fills the header fields from the local pedido row joined with its sale operation. It then builds
 * one _pesqitens per pedido_item row, in sequencia order, with quantities scaled by each product's
 * package size.
 */
public static String  _carregainformacoespedido() throws Exception{
SQL.CursorWrapper _vcursorproduto = null;
String _voperacao = "";
String _vcondicao = "";
int _i = 0;
long _vidata = 0L;
consultaitenspedido._pesqitens _item = null;
_vcursorproduto = new SQL.CursorWrapper();
// The order number comes from consultapedidos and is bound in both queries below.
mostCurrent._veditnumpedido.setText(BA.ObjectToCharSequence(mostCurrent._consultapedidos._vcodigopedido));
mostCurrent._vcursorpedido = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._vsql.ExecQuery2("Select * FROM pedido ped  INNER JOIN operacaoVenda ope ON ped.operacaoVenda = ope.idOperacaoVenda WHERE pedidoLocal=?", new String[]{String.valueOf(mostCurrent._consultapedidos._vcodigopedido)}));
// Position 0 is read without a row check, so the order row must exist for the field reads below.
mostCurrent._vcursorpedido.setPosition((int) (0));
mostCurrent._vcursoritenspedido = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._vsql.ExecQuery2("Select * FROM pedido_item WHERE pedidoLocal=? order by sequencia", new String[]{String.valueOf(mostCurrent._consultapedidos._vcodigopedido)}));
mostCurrent._vcursoritenspedido.setPosition((int) (0));
// Spinner items are "id-descricao"; select the one whose id matches the order
_voperacao = mostCurrent._vcursorpedido.GetString("operacaoVenda")+"-";
{
final int step101 = 1;
final int limit101 = (int) (mostCurrent._vlistoperacao.getSize()-1);
_i = (int) (0) ;
for ( ; (step101 > 0 && _i <= limit101) || (step101 < 0 && _i >= limit101); _i = ((int)(0 + _i + step101))  ) {
// The prefix includes the dash. For operation 12 the prefix is "12-", so the first 3 characters of
// "12-Venda" match while "123-Outra" gives "123" and does not. The loop stops at the first match;
// with no match, the spinner keeps its default selection.
if ((mostCurrent._utils._mid(mostCurrent.activityBA,BA.ObjectToString(mostCurrent._vlistoperacao.GetItem(_i)),(int) (0),_voperacao.length())).equals(_voperacao)) { 
mostCurrent._vlistoperacao.setSelectedIndex(_i);
if (true) break;
 };
 }
};
// The payment condition is matched against the condition spinner the same way.
_vcondicao = mostCurrent._vcursorpedido.GetString("condicaoPagto")+"-";
{
final int step105 = 1;
final int limit105 = (int) (mostCurrent._vlistcondicao.getSize()-1);
_i = (int) (0) ;
for ( ; (step105 > 0 && _i <= limit105) || (step105 < 0 && _i >= limit105); _i = ((int)(0 + _i + step105))  ) {
if ((mostCurrent._utils._mid(mostCurrent.activityBA,BA.ObjectToString(mostCurrent._vlistcondicao.GetItem(_i)),(int) (0),_vcondicao.length())).equals(_vcondicao)) { 
mostCurrent._vlistcondicao.setSelectedIndex(_i);
if (true) break;
 };
 }
};
// frete is 1-based while the spinner is 0-based, so 1 selects CIF at index 0 and 2 selects FOB at
// index 1.
mostCurrent._vlistfrete.setSelectedIndex((int) (mostCurrent._vcursorpedido.GetInt("frete")-1));
// The order date is filled only when the order has at least one item; otherwise the field keeps
// the empty text set in _carregatabcli.
if (mostCurrent._vcursoritenspedido.getRowCount()>0) { 
// Both branches below parse with this yyyy-MM-dd pattern.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
try { 
// A space after index 8 marks a value with a time part. A value shaped yyyy-MM-dd hh:mm has its
// space at index 10 and is parsed directly. A compact value with no space gives -1 and takes the
// split branch.
if ((mostCurrent._vcursorpedido.GetString("dataPedidoLocal")).indexOf(" ")>8) { 
_vidata = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(mostCurrent._vcursorpedido.GetString("dataPedidoLocal"));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
 }else {
// Date stored as yyyyMMdd
String _vdata = mostCurrent._vcursorpedido.GetString("dataPedidoLocal");
// Takes four, two and two characters from offsets 0, 4 and 6 and joins them with dashes so the
// yyyy-MM-dd pattern can parse them.
String _vano = mostCurrent._utils._mid(mostCurrent.activityBA,_vdata,(int) (0),(int) (4));
String _vmes = mostCurrent._utils._mid(mostCurrent.activityBA,_vdata,(int) (4),(int) (2));
String _vdia = mostCurrent._utils._mid(mostCurrent.activityBA,_vdata,(int) (6),(int) (2));
_vdata = _vano+"-"+_vmes+"-"+_vdia;
_vidata = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_vdata);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
 };
 } 
       catch (Exception e25) {
			// When either parse fails, the value is parsed again with dd/MM/yyyy; a failure there
			// propagates out of activity_create.
			processBA.setLastException(e25);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
_vidata = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(mostCurrent._vcursorpedido.GetString("dataPedidoLocal"));
 };
// Shown in dd/MM/yyyy, the format the branches above switched to after parsing.
mostCurrent._veditdtembarque.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(_vidata)));
// Leaves yyyy-MM-dd as the process-wide format after this step.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
 };
mostCurrent._veditobs.setText(BA.ObjectToCharSequence(mostCurrent._vcursorpedido.GetString("observacao")));
{
final int step136 = 1;
final int limit136 = (int) (mostCurrent._vcursoritenspedido.getRowCount()-1);
_i = (int) (0) ;
for ( ; (step136 > 0 && _i <= limit136) || (step136 < 0 && _i >= limit136); _i = ((int)(0 + _i + step136))  ) {
_item = new consultaitenspedido._pesqitens();
_item.Initialize();
mostCurrent._vcursoritenspedido.setPosition(_i);
// A product lookup cursor is opened for each item and closed at the end of the same iteration.
_vcursorproduto = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._vsql.ExecQuery2("Select * FROM PRODUTO WHERE idProduto=?", new String[]{String.valueOf(mostCurrent._vcursoritenspedido.GetString("produto"))}));
_vcursorproduto.setPosition((int) (0));
if (_vcursorproduto.getRowCount()>0) { 
_item.CodProduto = _vcursorproduto.GetString("idProduto");
_item.Produto = _vcursorproduto.GetString("nome");
// Quant is the stored quantity times the package size. For example, quantidade 3 with
// quantidadeEmbalagem 25 gives 75.
_item.Quant = BA.NumberToString(mostCurrent._vcursoritenspedido.GetDouble("quantidade")*_vcursorproduto.GetDouble("quantidadeEmbalagem"));
 }else {
// With no product row, the item keeps its stored code, gets a placeholder name and a Quant of
// zero, so its PrecoTotal also comes out as zero.
_item.CodProduto = mostCurrent._vcursoritenspedido.GetString("produto");
_item.Produto = "Descr. Não Encontrada";
_item.Quant = BA.NumberToString(mostCurrent._vcursoritenspedido.GetDouble("quantidade")*0.0);
 };
// QuantKg keeps the stored quantity text unscaled.
_item.QuantKg = mostCurrent._vcursoritenspedido.GetString("quantidade");
_item.PrecoUn = mostCurrent._vcursoritenspedido.GetString("preco");
// Computed from the two strings: Quant 75 at PrecoUn 2.5 gives 187.5. Both strings must parse as
// doubles.
_item.PrecoTotal = BA.NumberToString(Double.parseDouble(_item.Quant)*Double.parseDouble(_item.PrecoUn));
// Every item carries the order header's payment condition.
_item.CPagto = mostCurrent._vcursorpedido.GetString("condicaoPagto");
_item.PrazoEntrega = mostCurrent._vcursoritenspedido.GetString("prazoEntrega");
mostCurrent._vlistdigitados.Add((Object)(_item));
_vcursorproduto.Close();
 }
};
return "";
}
/**
 * History counterpart of _carregainformacoespedido. It reads historicopedido and
 * historicopedidoitem keyed by pedido, parses dataPedido only as yyyy-MM-dd, and takes item totals
 * from the stored total column.
 */
public static String  _carregainformacoespedido2() throws Exception{
SQL.CursorWrapper _vcursorproduto = null;
String _voperacao = "";
String _vcondicao = "";
int _i = 0;
long _vidata = 0L;
consultaitenspedido._pesqitens _item = null;
_vcursorproduto = new SQL.CursorWrapper();
mostCurrent._veditnumpedido.setText(BA.ObjectToCharSequence(mostCurrent._consultapedidos._vcodigopedido));
mostCurrent._vcursorpedido = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._vsql.ExecQuery2("Select * FROM historicopedido ped  INNER JOIN operacaoVenda ope ON ped.operacaoVenda = ope.idOperacaoVenda WHERE pedido=?", new String[]{String.valueOf(mostCurrent._consultapedidos._vcodigopedido)}));
mostCurrent._vcursorpedido.setPosition((int) (0));
// This query has no ORDER BY, so item order is whatever the database returns.
mostCurrent._vcursoritenspedido = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._vsql.ExecQuery2("Select * FROM historicopedidoitem WHERE pedido=?", new String[]{String.valueOf(mostCurrent._consultapedidos._vcodigopedido)}));
mostCurrent._vcursoritenspedido.setPosition((int) (0));
// Spinner items are "id-descricao"; select the one whose id matches the order
_voperacao = mostCurrent._vcursorpedido.GetString("operacaoVenda")+"-";
{
final int step101 = 1;
final int limit101 = (int) (mostCurrent._vlistoperacao.getSize()-1);
_i = (int) (0) ;
for ( ; (step101 > 0 && _i <= limit101) || (step101 < 0 && _i >= limit101); _i = ((int)(0 + _i + step101))  ) {
if ((mostCurrent._utils._mid(mostCurrent.activityBA,BA.ObjectToString(mostCurrent._vlistoperacao.GetItem(_i)),(int) (0),_voperacao.length())).equals(_voperacao)) { 
mostCurrent._vlistoperacao.setSelectedIndex(_i);
if (true) break;
 };
 }
};
_vcondicao = mostCurrent._vcursorpedido.GetString("condicaoPagto")+"-";
{
final int step105 = 1;
final int limit105 = (int) (mostCurrent._vlistcondicao.getSize()-1);
_i = (int) (0) ;
for ( ; (step105 > 0 && _i <= limit105) || (step105 < 0 && _i >= limit105); _i = ((int)(0 + _i + step105))  ) {
if ((mostCurrent._utils._mid(mostCurrent.activityBA,BA.ObjectToString(mostCurrent._vlistcondicao.GetItem(_i)),(int) (0),_vcondicao.length())).equals(_vcondicao)) { 
mostCurrent._vlistcondicao.setSelectedIndex(_i);
if (true) break;
 };
 }
};
// frete maps to the spinner index the same way as in the local loader.
mostCurrent._vlistfrete.setSelectedIndex((int) (mostCurrent._vcursorpedido.GetInt("frete")-1));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
// dataPedido must parse as yyyy-MM-dd; unlike the local loader there is no fallback, so a failure
// propagates.
_vidata = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(mostCurrent._vcursorpedido.GetString("dataPedido"));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
mostCurrent._veditdtembarque.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(_vidata)));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
mostCurrent._veditobs.setText(BA.ObjectToCharSequence(mostCurrent._vcursorpedido.GetString("observacao")));
{
final int step144 = 1;
final int limit144 = (int) (mostCurrent._vcursoritenspedido.getRowCount()-1);
_i = (int) (0) ;
for ( ; (step144 > 0 && _i <= limit144) || (step144 < 0 && _i >= limit144); _i = ((int)(0 + _i + step144))  ) {
_item = new consultaitenspedido._pesqitens();
_item.Initialize();
mostCurrent._vcursoritenspedido.setPosition(_i);
_vcursorproduto = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._vsql.ExecQuery2("Select * FROM PRODUTO WHERE idProduto=?", new String[]{String.valueOf(mostCurrent._vcursoritenspedido.GetString("produto"))}));
_vcursorproduto.setPosition((int) (0));
if (_vcursorproduto.getRowCount()>0) { 
_item.CodProduto = _vcursorproduto.GetString("idProduto");
_item.Produto = _vcursorproduto.GetString("nome");
// Here the stored quantity is divided by the package size: quantidade 75 with quantidadeEmbalagem
// 25 gives a QuantKg of 3.
_item.QuantKg = BA.NumberToString(Double.parseDouble(mostCurrent._vcursoritenspedido.GetString("quantidade"))/(double)_vcursorproduto.GetDouble("quantidadeEmbalagem"));
 }else {
// With no product row, QuantKg is zero and the item keeps its stored code with a placeholder name.
_item.QuantKg = BA.NumberToString(Double.parseDouble(mostCurrent._vcursoritenspedido.GetString("quantidade"))*0.0);
_item.CodProduto = mostCurrent._vcursoritenspedido.GetString("produto");
_item.Produto = "Descr. Não Encontrada";
 };
// Quant is the stored quantity, unscaled.
_item.Quant = BA.NumberToString(mostCurrent._vcursoritenspedido.GetDouble("quantidade"));
_item.PrecoUn = mostCurrent._vcursoritenspedido.GetString("preco");
// The stored total is used as is, not recomputed from quantity and price.
_item.PrecoTotal = mostCurrent._vcursoritenspedido.GetString("total");
_item.CPagto = mostCurrent._vcursorpedido.GetString("condicaoPagto");
_item.PrazoEntrega = mostCurrent._vcursoritenspedido.GetString("prazoEntrega");
mostCurrent._vlistdigitados.Add((Object)(_item));
_vcursorproduto.Close();
 }
};
return "";
}
/**
 * Builds the client tab. The three spinners are filled and disabled, then label/field rows are
 * stacked on pnlcli with _top tracking the next free y. The finished panel goes inside a vertical
 * scroll view that fills the tab.
 */
public static String  _carregatabcli() throws Exception{
int _top = 0;
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
anywheresoftware.b4a.objects.EditTextWrapper _edit1 = null;
anywheresoftware.b4a.objects.ImageViewWrapper _vbtcredito = null;
mostCurrent._pnlcli = new PanelWrapper();
mostCurrent._sclcli = new ScrollViewWrapper();
_label1 = new anywheresoftware.b4a.objects.LabelWrapper();
_edit1 = new anywheresoftware.b4a.objects.EditTextWrapper();
_vbtcredito = new anywheresoftware.b4a.objects.ImageViewWrapper();
// The spinners are initialized here, which is why the order loaders must run after this method to
// set their selection and have it kept.
mostCurrent._vlistoperacao.Initialize(mostCurrent.activityBA,"");
{
final int step10 = 1;
final int limit10 = (int) (mostCurrent._vcursoroperacaovenda.getRowCount()-1);
for (_i = (int) (0) ; (step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10); _i = ((int)(0 + _i + step10))  ) {
mostCurrent._vcursoroperacaovenda.setPosition(_i);
// The id and dash written here form the prefix that the order loaders match against.
mostCurrent._vlistoperacao.Add((Object)(mostCurrent._vcursoroperacaovenda.GetString("idOperacaoVenda")+"-"+mostCurrent._vcursoroperacaovenda.GetString("descricao")));
 }
};
// All three spinners are disabled, so they only display the order's values.
mostCurrent._vlistoperacao.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._vlistcondicao.Initialize(mostCurrent.activityBA,"");
{
final int step14 = 1;
final int limit14 = (int) (mostCurrent._vcursorcondicao.getRowCount()-1);
for (_i = (int) (0) ; (step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14); _i = ((int)(0 + _i + step14))  ) {
mostCurrent._vcursorcondicao.setPosition(_i);
mostCurrent._vlistcondicao.Add((Object)(mostCurrent._vcursorcondicao.GetString("idCondicaoPagto")+"-"+mostCurrent._vcursorcondicao.GetString("descricao")));
 }
};
mostCurrent._vlistcondicao.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._vlistfrete.Initialize(mostCurrent.activityBA,"");
// Added in this order so index 0 is CIF and index 1 is FOB, matching frete minus one.
mostCurrent._vlistfrete.Add((Object)("CIF"));
mostCurrent._vlistfrete.Add((Object)("FOB"));
mostCurrent._vlistfrete.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlcli.Initialize(mostCurrent.activityBA,"");
// Height 0 here; the scroll view is initialized again with the final content height once all rows
// are laid out.
mostCurrent._sclcli.Initialize(mostCurrent.activityBA,(int) (0));
_edit1.Initialize(mostCurrent.activityBA,"");
mostCurrent._utils._inicializar(mostCurrent.activityBA,_edit1,"",(int) (14),"E","X",(long) (anywheresoftware.b4a.keywords.Common.Colors.White),(long) (anywheresoftware.b4a.keywords.Common.Colors.Black),anywheresoftware.b4a.keywords.Common.True);
_label1.Initialize(mostCurrent.activityBA,"");
_label1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_label1.setTextSize((float) (14));
_label1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The event name "vBtCredito" routes taps on the credit icon to _vbtcredito_click.
_vbtcredito.Initialize(mostCurrent.activityBA,"vBtCredito");
_vbtcredito.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"credito_48.png").getObject()));
_vbtcredito.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// Calling Initialize again gives the wrapper a new view, so label1 and edit1 are reused for each
// row while views already added to pnlcli stay in place.
_label1.Initialize(mostCurrent.activityBA,"");
_edit1.Initialize(mostCurrent.activityBA,"");
mostCurrent._utils._inicializar(mostCurrent.activityBA,_edit1,"",(int) (16),"E","X",(long) (anywheresoftware.b4a.keywords.Common.Colors.White),(long) (anywheresoftware.b4a.keywords.Common.Colors.Black),anywheresoftware.b4a.keywords.Common.True);
_edit1.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_label1.setText(BA.ObjectToCharSequence("Código - CNPJ"));
// Each text row is a 20dip label at _top with its field 25dip lower, 40dip tall; _top then moves
// past the field.
mostCurrent._pnlcli.AddView((android.view.View)(_label1.getObject()),(int) (5),_top,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_top = (int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
// Shows the client code from main, then a dash and the cnpj from the client cursor.
_edit1.setText(BA.ObjectToCharSequence(mostCurrent._main._vcodigocliente+" - "+mostCurrent._vcursorcliente.GetString("cnpj")));
mostCurrent._pnlcli.AddView((android.view.View)(_edit1.getObject()),(int) (1),_top,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// The 40dip credit icon sits at 82% of the width, on the same line as the 80%-wide code field.
mostCurrent._pnlcli.AddView((android.view.View)(_vbtcredito.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (82),mostCurrent.activityBA),_top,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_top = (int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_label1.Initialize(mostCurrent.activityBA,"");
_edit1.Initialize(mostCurrent.activityBA,"");
mostCurrent._utils._inicializar(mostCurrent.activityBA,_edit1,"",(int) (14),"E","X",(long) (anywheresoftware.b4a.keywords.Common.Colors.White),(long) (anywheresoftware.b4a.keywords.Common.Colors.Black),anywheresoftware.b4a.keywords.Common.True);
_edit1.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_label1.setText(BA.ObjectToCharSequence("Razão Social"));
mostCurrent._pnlcli.AddView((android.view.View)(_label1.getObject()),(int) (5),_top,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_top = (int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
_edit1.setText(BA.ObjectToCharSequence(mostCurrent._vcursorcliente.GetString("nome")));
mostCurrent._pnlcli.AddView((android.view.View)(_edit1.getObject()),(int) (1),_top,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (93),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_top = (int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_label1.Initialize(mostCurrent.activityBA,"");
// The order-number field is created here; its text is set later by the order loader.
mostCurrent._veditnumpedido.Initialize(mostCurrent.activityBA,"");
mostCurrent._utils._inicializar(mostCurrent.activityBA,mostCurrent._veditnumpedido,"",(int) (16),"E","X",(long) (anywheresoftware.b4a.keywords.Common.Colors.White),(long) (anywheresoftware.b4a.keywords.Common.Colors.Black),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._veditnumpedido.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_label1.setText(BA.ObjectToCharSequence("Número Pedido"));
mostCurrent._pnlcli.AddView((android.view.View)(_label1.getObject()),(int) (5),_top,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (65),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_top = (int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
mostCurrent._pnlcli.AddView((android.view.View)(mostCurrent._veditnumpedido.getObject()),(int) (1),_top,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (93),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_top = (int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_label1.Initialize(mostCurrent.activityBA,"");
_edit1.Initialize(mostCurrent.activityBA,"");
_label1.setText(BA.ObjectToCharSequence("Operação de Venda"));
mostCurrent._pnlcli.AddView((android.view.View)(_label1.getObject()),(int) (5),_top,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (63),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
// Spinner rows place the label and the spinner from the same _top, the spinner 25dip lower, then
// advance _top by 65dip.
mostCurrent._pnlcli.AddView((android.view.View)(mostCurrent._vlistoperacao.getObject()),(int) (1),(int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (91),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_top = (int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65)));
_label1.Initialize(mostCurrent.activityBA,"");
_edit1.Initialize(mostCurrent.activityBA,"");
_label1.setText(BA.ObjectToCharSequence("Condição Pagamento"));
mostCurrent._pnlcli.AddView((android.view.View)(_label1.getObject()),(int) (5),_top,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (65),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
mostCurrent._pnlcli.AddView((android.view.View)(mostCurrent._vlistcondicao.getObject()),(int) (1),(int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (61),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_top = (int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65)));
_label1.Initialize(mostCurrent.activityBA,"");
_label1.setText(BA.ObjectToCharSequence("Frete"));
mostCurrent._pnlcli.AddView((android.view.View)(_label1.getObject()),(int) (5),_top,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
mostCurrent._pnlcli.AddView((android.view.View)(mostCurrent._vlistfrete.getObject()),(int) (1),(int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (63),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_top = (int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65)));
_label1.Initialize(mostCurrent.activityBA,"");
_label1.setText(BA.ObjectToCharSequence("Data Pedido"));
mostCurrent._veditdtembarque.Initialize(mostCurrent.activityBA,"");
mostCurrent._utils._inicializar(mostCurrent.activityBA,mostCurrent._veditdtembarque,"",(int) (14),"E","X",(long) (anywheresoftware.b4a.keywords.Common.Colors.White),(long) (anywheresoftware.b4a.keywords.Common.Colors.Black),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlcli.AddView((android.view.View)(_label1.getObject()),(int) (5),_top,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
// Blank until the order loader writes the order date, which it does only when the order has items.
mostCurrent._veditdtembarque.setText(BA.ObjectToCharSequence(""));
mostCurrent._pnlcli.AddView((android.view.View)(mostCurrent._veditdtembarque.getObject()),(int) (1),(int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (42),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// The date row advances 75dip, 10dip more than the spinner rows.
_top = (int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75)));
_label1.Initialize(mostCurrent.activityBA,"");
mostCurrent._veditobs.Initialize(mostCurrent.activityBA,"");
mostCurrent._utils._inicializar(mostCurrent.activityBA,mostCurrent._veditobs,"",(int) (14),"E","X",(long) (anywheresoftware.b4a.keywords.Common.Colors.White),(long) (anywheresoftware.b4a.keywords.Common.Colors.Black),anywheresoftware.b4a.keywords.Common.True);
_label1.setText(BA.ObjectToCharSequence("Observações"));
mostCurrent._pnlcli.AddView((android.view.View)(_label1.getObject()),(int) (5),_top,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_top = (int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
mostCurrent._pnlcli.AddView((android.view.View)(mostCurrent._veditobs.getObject()),(int) (1),_top,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (93),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)));
// Traced in dip: _top reaches 25, 65, 90, 130, 155, 195, 260, 325, 390, 465 and 490, and ends at
// 690 after the 200dip notes field.
_top = (int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)));
// Inner height is _top plus 200dip, 890dip in the trace above, leaving 200dip of empty space below
// the notes field.
mostCurrent._sclcli.Initialize(mostCurrent.activityBA,(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200))+_top));
mostCurrent._sclcli.getPanel().AddView((android.view.View)(mostCurrent._pnlcli.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200))));
// The scroll view fills the client tab.
mostCurrent._tabcli.AddView((android.view.View)(mostCurrent._sclcli.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
return "";
}
/**
 * Builds the 7-column item grid from _vlistdigitados, sums the value and volume totals, adds the
 * total bar, then sets the column widths.
 */
public static String  _carregatabdig() throws Exception{
int _i = 0;
consultaitenspedido._pesqitens _item = null;
String[] _tmp = null;
long _v = 0L;
mostCurrent._table1._initialize(mostCurrent.activityBA,getObject(),"Table1",(int) (7));
// The grid is as wide as the tab host minus 20dip, and as tall as the tab host minus the tab
// height minus 60dip. _total_pedido places its 35dip bar at that same offset.
mostCurrent._table1._addtoactivity((ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (anywheresoftware.b4a.BALayout)(mostCurrent._tabdig.getObject())),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (mostCurrent._tabhiped.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (mostCurrent._tabhiped.getHeight()-mostCurrent._tabmanager.getTabHeight((android.widget.TabHost)(mostCurrent._tabhiped.getObject()))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))));
mostCurrent._table1._setheader(new String[]{"Código","Produto","Quantidade","Quant. KG","Preço Un.","Preço Total","Prazo Embarque"},new String[]{"C","E","C","C","C","C"});
// The totals are static, so they are reset before summing.
_vtotalvalor = 0;
_vtotalvolume = 0;
{
final int step5 = 1;
final int limit5 = (int) (mostCurrent._vlistdigitados.getSize()-1);
for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5))  ) {
_item = new consultaitenspedido._pesqitens();
_item.Initialize();
// Each row reads the list entry at _i.
_item = (consultaitenspedido._pesqitens)(mostCurrent._vlistdigitados.Get(_i));
_tmp = new String[(int) (7)];
Arrays.fill(_tmp,"");
// Columns 0 to 3 take the code, name and the two quantity strings, stored as shown.
_tmp[0] = _item.CodProduto;
_tmp[1] = _item.Produto;
_tmp[2] = _item.QuantKg;
_tmp[3] = _item.Quant;
// Swap separators to the "1.234,56" format
_tmp[4] = "R$ "+anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_item.PrecoUn),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True).replace(".","p").replace(",",".").replace("p",",");
_tmp[5] = "R$ "+anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_item.PrecoTotal),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True).replace(".","p").replace(",",".").replace("p",",");
_v = 0L;
// PrazoEntrega is tried as yyyy-MM-dd, then as dd-MM-yyyy. If both fail, it is set to 31-12-9999
// parsed with dd-MM-yyyy, so the row still shows a date.
try { 
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_v = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_item.PrazoEntrega);
 } 
       catch (Exception e14) {
			processBA.setLastException(e14);
try { 
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd-MM-yyyy");
_v = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_item.PrazoEntrega);
 } 
       catch (Exception e19) {
			processBA.setLastException(e19);
_v = anywheresoftware.b4a.keywords.Common.DateTime.DateParse("31-12-9999");
 };
 };
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
// Shown as dd/MM/yyyy, then the format is set back to yyyy-MM-dd.
_tmp[(int) (6)] = anywheresoftware.b4a.keywords.Common.DateTime.Date(_v);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
mostCurrent._table1._addrow(_tmp);
// Sums PrecoTotal and Quant across rows; items of 187.5 and 100 give a value total of 287.5.
_vtotalvalor = _vtotalvalor+Double.parseDouble(_item.PrecoTotal);
_vtotalvolume = _vtotalvolume+Double.parseDouble(_item.Quant);
 }
};
// The total bar is added only after every row has been summed.
_total_pedido();
// The seven widths add up to 880dip.
mostCurrent._table1._setcolumnswidths(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))});
return "";
}
/**
 * Same as _carregatabdig, except PrazoEntrega is parsed only as yyyy-MM-dd, so an item with any
 * other date text stops the build with an exception.
 */
public static String  _carregatabdig2() throws Exception{
int _i = 0;
consultaitenspedido._pesqitens _item = null;
String[] _tmp = null;
long _v = 0L;
mostCurrent._table1._initialize(mostCurrent.activityBA,getObject(),"Table1",(int) (7));
mostCurrent._table1._addtoactivity((ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (anywheresoftware.b4a.BALayout)(mostCurrent._tabdig.getObject())),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (mostCurrent._tabhiped.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (mostCurrent._tabhiped.getHeight()-mostCurrent._tabmanager.getTabHeight((android.widget.TabHost)(mostCurrent._tabhiped.getObject()))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))));
mostCurrent._table1._setheader(new String[]{"Código","Produto","Quantidade","Quant. KG","Preço Un.","Preço Total","Prazo Embarque"},new String[]{"C","E","C","C","C","C"});
_vtotalvalor = 0;
_vtotalvolume = 0;
{
final int step5 = 1;
final int limit5 = (int) (mostCurrent._vlistdigitados.getSize()-1);
for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5))  ) {
_item = new consultaitenspedido._pesqitens();
_item.Initialize();
_item = (consultaitenspedido._pesqitens)(mostCurrent._vlistdigitados.Get(_i));
_tmp = new String[(int) (7)];
Arrays.fill(_tmp,"");
_tmp[0] = _item.CodProduto;
_tmp[1] = _item.Produto;
_tmp[2] = _item.QuantKg;
_tmp[3] = _item.Quant;
// Swap separators to the "1.234,56" format
_tmp[4] = "R$ "+anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_item.PrecoUn),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True).replace(".","p").replace(",",".").replace("p",",");
_tmp[5] = "R$ "+anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_item.PrecoTotal),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True).replace(".","p").replace(",",".").replace("p",",");
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_v = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_item.PrazoEntrega);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
_tmp[(int) (6)] = anywheresoftware.b4a.keywords.Common.DateTime.Date(_v);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
mostCurrent._table1._addrow(_tmp);
_vtotalvalor = _vtotalvalor+Double.parseDouble(_item.PrecoTotal);
_vtotalvolume = _vtotalvolume+Double.parseDouble(_item.Quant);
 }
};
_total_pedido();
mostCurrent._table1._setcolumnswidths(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))});
return "";
}
/**
 * Reads the row/column value from the clicked label's Tag and passes it, with _vscrollview, to
 * utils._gridselectrow.
 */
public static String  _cell_click() throws Exception{
main._rowcol _rc = null;
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
_rc = new main._rowcol();
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
// The clicked cell keeps its row/column in the Tag
_lb = (anywheresoftware.b4a.objects.LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_rc = (main._rowcol)(_lb.getTag());
mostCurrent._utils._gridselectrow(mostCurrent.activityBA,_rc,mostCurrent._vscrollview);
return "";
}
/**
 * Creates fresh wrappers and empty lists for this instance and zeroes the static totals. It runs
 * through initializeGlobals before _activity_create initializes these objects.
 */
public static String  _globals() throws Exception{
mostCurrent._vcursorcliente = new SQL.CursorWrapper();
mostCurrent._vcursoroperacaovenda = new SQL.CursorWrapper();
mostCurrent._vcursorcredito = new SQL.CursorWrapper();
mostCurrent._vcursorcondicao = new SQL.CursorWrapper();
mostCurrent._vcursorpedido = new SQL.CursorWrapper();
mostCurrent._vcursoritenspedido = new SQL.CursorWrapper();
_vtotalvalor = 0;
_vtotalvolume = 0;
mostCurrent._veditnumpedido = new EditTextWrapper();
mostCurrent._veditdtembarque = new EditTextWrapper();
mostCurrent._veditobs = new EditTextWrapper();
mostCurrent._vlistcredito = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._vlistdigitados = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._tabcli = new PanelWrapper();
mostCurrent._tabdig = new PanelWrapper();
mostCurrent._pnlcli = new PanelWrapper();
mostCurrent._sclcli = new ScrollViewWrapper();
mostCurrent._vscrollview = new ScrollView2DWrapper();
mostCurrent._vlistcondicao = new SpinnerWrapper();
mostCurrent._vlistoperacao = new SpinnerWrapper();
mostCurrent._vlistfrete = new SpinnerWrapper();
mostCurrent._tabhiped = new TabHostWrapper();
mostCurrent._table1 = new table();
mostCurrent._tabmanager = new TabHostExtras();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _tabhiped_tabchanged() throws Exception{
return "";
}
/**
 * Adds two display-only fields side by side in the 35dip strip under the grid: the value total on
 * the left half and the volume on the right half.
 */
public static String  _total_pedido() throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _edithead = null;
anywheresoftware.b4a.objects.EditTextWrapper _edithead1 = null;
_edithead = new anywheresoftware.b4a.objects.EditTextWrapper();
_edithead1 = new anywheresoftware.b4a.objects.EditTextWrapper();
_edithead.Initialize(mostCurrent.activityBA,"");
_edithead.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_edithead.setTextSize((float) (16));
_edithead.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// No input type and disabled, so the totals cannot be edited.
_edithead.setInputType(_edithead.INPUT_TYPE_NONE);
_edithead.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_edithead.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
// The background comes from utils._abcolor called with a null ActionBar wrapper.
_edithead.setBackground(mostCurrent._utils._abcolor(mostCurrent.activityBA,(ActionBarWrapper) AbsObjectWrapper.ConvertToWrapper(new ActionBarWrapper(), (ActionBar) anywheresoftware.b4a.keywords.Common.Null)).getObject());
// Two fixed decimals and no grouping: a total of 287.5 shows as "Total R$: 287.50".
_edithead.setText(BA.ObjectToCharSequence("Total R$: "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_vtotalvalor,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
mostCurrent._tabdig.AddView((android.view.View)(_edithead.getObject()),(int) (0),(int) (mostCurrent._tabhiped.getHeight()-mostCurrent._tabmanager.getTabHeight((android.widget.TabHost)(mostCurrent._tabhiped.getObject()))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),(int) (mostCurrent._tabhiped.getWidth()/(double)2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
_edithead1.Initialize(mostCurrent.activityBA,"");
_edithead1.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_edithead1.setTextSize((float) (16));
_edithead1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_edithead1.setInputType(_edithead1.INPUT_TYPE_NONE);
_edithead1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_edithead1.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_edithead1.setBackground(mostCurrent._utils._abcolor(mostCurrent.activityBA,(ActionBarWrapper) AbsObjectWrapper.ConvertToWrapper(new ActionBarWrapper(), (ActionBar) anywheresoftware.b4a.keywords.Common.Null)).getObject());
// Three fixed decimals; the trailing spaces keep the right-aligned text clear of the edge.
_edithead1.setText(BA.ObjectToCharSequence("Vol: "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_vtotalvolume,(int) (0),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False)+"    "));
// Starts at half the tab host width, so the two fields share the strip.
mostCurrent._tabdig.AddView((android.view.View)(_edithead1.getObject()),(int) (mostCurrent._tabhiped.getWidth()/(double)2),(int) (mostCurrent._tabhiped.getHeight()-mostCurrent._tabmanager.getTabHeight((android.widget.TabHost)(mostCurrent._tabhiped.getObject()))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),(int) (mostCurrent._tabhiped.getWidth()/(double)2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
return "";
}
/**
 * Shows the client's credit pairs in a scrolling custom dialog, formatting each value by the index
 * of its label; with no credit data it shows a toast instead.
 */
public static String  _vbtcredito_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
anywheresoftware.b4a.objects.EditTextWrapper _edit = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomDialog _cus = null;
anywheresoftware.b4a.objects.ScrollViewWrapper _vbody = null;
int _vwdtmp = 0;
int _top = 0;
int _i = 0;
if (mostCurrent._vlistcredito.getSize()>0) { 
_label1 = new anywheresoftware.b4a.objects.LabelWrapper();
_edit = new anywheresoftware.b4a.objects.EditTextWrapper();
_cus = new anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomDialog();
_vbody = new anywheresoftware.b4a.objects.ScrollViewWrapper();
// Labels and value fields are 15dip narrower than 90% of the screen width.
_vwdtmp = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA);
// Each pair takes 58dip, so the inner height for nine pairs is 522dip.
_vbody.Initialize(mostCurrent.activityBA,(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58))*mostCurrent._vlistcredito.getSize()/(double)2));
// Even indexes hold the labels, the following index holds the value
{
final int step9 = (int) (2);
final int limit9 = (int) (mostCurrent._vlistcredito.getSize()-1);
_i = (int) (0) ;
for ( ; (step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9); _i = ((int)(0 + _i + step9))  ) {
_label1.Initialize(mostCurrent.activityBA,"");
_label1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_edit.Initialize(mostCurrent.activityBA,"");
mostCurrent._utils._inicializar(mostCurrent.activityBA,_edit,"",(int) (14),"E","X",(long) (anywheresoftware.b4a.keywords.Common.Colors.White),(long) (anywheresoftware.b4a.keywords.Common.Colors.Black),anywheresoftware.b4a.keywords.Common.False);
_label1.setText(BA.ObjectToCharSequence(mostCurrent._vlistcredito.Get(_i)));
_vbody.getPanel().AddView((android.view.View)(_label1.getObject()),(int) (15),_top,(int) (_vwdtmp-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
// Labels and formats by index: 0, 6, 8, 10 and 16 are currency amounts; 2 is the approval code; 4
// and 12 are dates; the rest, Dias Atraso at 14, are shown as stored.
switch (_i) {
case 0: case 6: case 8: case 10: case 16: {
// Currency uses the same separator swap as the grid: 1234.5 shows as "R$ 1.234,50".
_edit.setText(BA.ObjectToCharSequence("R$ "+anywheresoftware.b4a.keywords.Common.NumberFormat2(BA.ObjectToNumber(mostCurrent._vlistcredito.Get((int) (_i+1))),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True).replace(".","p").replace(",",".").replace("p",",")));
 break; }
case 2: {
// Only the code "A" reads as Ativo; any other value reads as Suspenso.
if ((mostCurrent._vlistcredito.Get((int) (_i+1))).equals((Object)("A"))) { 
_edit.setText(BA.ObjectToCharSequence("Ativo"));
 }else {
_edit.setText(BA.ObjectToCharSequence("Suspenso"));
 };
 break; }
case 4: case 12: {
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
// DateParse yields ticks, which are written into the field as text, then read back, converted to a
// long and shown as dd/MM/yyyy. The format is then restored to yyyy-MM-dd.
_edit.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(BA.ObjectToString(mostCurrent._vlistcredito.Get((int) (_i+1))))));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
_edit.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date((long)(Double.parseDouble(_edit.getText())))));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
 break; }
default: {
_edit.setText(BA.ObjectToCharSequence(mostCurrent._vlistcredito.Get((int) (_i+1))));
 break; }
}
;
// The value field sits 20dip below its label and is 35dip tall; _top then advances 58dip to the
// next pair.
_vbody.getPanel().AddView((android.view.View)(_edit.getObject()),(int) (10),(int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (_vwdtmp-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
_top = (int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)));
 }
};
_vbody.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The scroll body is added to the dialog sized at 100% of the screen in each direction.
_cus.AddView((android.view.View)(_vbody.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// The dialog has the title "Inform. Crédito" and only an OK button, with no icon.
_cus.Show("Inform. Crédito","OK","","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 }else {
// The toast uses the long duration.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Sem informações de Credito Disponíveis"),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * One grid row, with every field kept as text. The grid builders parse Quant, PrecoUn and
 * PrecoTotal back with Double.parseDouble, so those must hold numeric text.
 */
public static class _pesqitens {
    public String CPagto;
    public String CodProduto;
    public boolean IsInitialized;
    public String PrazoEntrega;
    public String PrecoTotal;
    public String PrecoUn;
    public String Produto;
    public String Quant;
    public String QuantKg;
    public String Status;

    /**
     * Marks the row initialized and sets every text field to an empty string.
     */
    public void Initialize() {
        IsInitialized = true;
        CodProduto = "";
        Produto = "";
        Quant = "";
        QuantKg = "";
        PrecoUn = "";
        PrecoTotal = "";
        CPagto = "";
        PrazoEntrega = "";
        Status = "";
    }

    /**
     * Renders the fields through BA.TypeToString for logging.
     */
    @Override
    public String toString() {
        return BA.TypeToString(this, false);
    }
}
}
