/*
 * Runs a screen that sends unsent orders and visits to a server and downloads a fresh data load
 * into the local database. Android lifecycle calls go to the shared processBA, which raises named
 * events such as globals, activity_create and activity_resume into the static subs further down.
 * The normal path runs as follows: onCreate, then WaitForLayout, then afterFirstLayout, then
 * _globals, then _activity_create, which builds the views. A Conectar click then runs Exporta,
 * then ObterDados (which calls _importa), then SolicitarVersao, and that ends the screen. The
 * static strings _venviar and _vreceber carry the chosen mode between these steps as Boolean text,
 * and every sub reaches views only through mostCurrent.
 */
package callevio.comercial;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Keeps one live instance in mostCurrent. The static subs below reach views, the activity BA and
 * other modules through that field, so they work only while an instance has completed its first
 * layout.
 */
public class utilscomunicacao extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set. The static
	 * subs dereference it without checking, so they rely on a running instance.
	 */
	public static utilscomunicacao mostCurrent;
	/**
	 * Guards WaitForLayout so that setup after layout runs once per onCreate. onCreate resets it
	 * to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create has been raised in this process, and is passed to
	 * it as the firstTime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created at the first onCreate in the process and reused by later instances, so the static
	 * fields and subs survive the activity being recreated.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it,
     * so at most one screen holds the static state.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but neither marks the activity paused nor
     * clears mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Caches whether an activity_keypress sub exists. Null means it has not been looked up yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A first creation builds processBA and its sub table and records the screen density used
		// by the dip conversions. A later creation instead finishes any older instance still
		// alive.
		super.onCreate(savedInstanceState);
        mostCurrent = this; 
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "callevio.comercial", "callevio.comercial.utilscomunicacao");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			// The check against this matters when the same object was kept as previousOne, so a
			// screen never finishes itself here.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (utilscomunicacao).");
				p.finish();
			}
		}
        // Treated as paused until afterFirstLayout has built the activity BA and raised
        // activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Cleared so that no event targets an older instance's views before this instance's BA
		// exists.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout has no size yet, so WaitForLayout polls until it does. wl is passed to the
        // starter helper, and when the helper returns true the first poll is posted here after 5
        // ms.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms while the layout width is still 0. Once measured, it pins the
	 * layout params to the measured width and height and calls afterFirstLayout exactly once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// mostCurrent is null after a pause, so polling simply stops and nothing is built for
			// a screen that is no longer current.
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // An instance replaced before its layout finished does nothing, which leaves creation to
        // the newer instance.
        if (this != mostCurrent)
			return;
		// The activity BA binds events to this instance and its layout, with processBA as parent.
		// processBA then holds it only weakly.
		activityBA = new BA(this, layout, processBA, "callevio.comercial", "callevio.comercial.utilscomunicacao");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the SHELL and CREATE events hand this activity to the runtime host before
        // the usual create sequence runs.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "callevio.comercial.utilscomunicacao", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        // _globals must run before activity_create, because it builds the wrappers such as _acb,
        // _vradio and _label_titulo that activity_create and the layout subs initialize.
        initializeGlobals();
        
        BA.LogInfo("** Activity (utilscomunicacao) Create " + (isFirst ? "(first time)" : "") + " **");
        // activity_create runs synchronously and may call Finish, for example when no data
        // connection is found. That is why the instance is checked again below.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If activity_create caused another instance to become current, this one skips the resume
		// event.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (utilscomunicacao) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the menu is invalidated through reflection, so items added during
        // activity_create appear.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
    /**
     * Items are kept in insertion order and turned into real menu entries only in
     * onCreateOptionsMenu.
     */
    public void addMenuItem(B4AMenuItem item) {
    	if (menuItems == null)
    		menuItems = new ArrayList<B4AMenuItem>();
    	menuItems.add(item);
    }
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with BA.cul, so an item named Sync raises sync_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}
    @Override 
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The action bar home button is routed to the activity_actionbarhomeclick event. Other
        // items go to their own click listeners.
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
        // The hook's result is ignored and the method returns true, so the menu is always shown.
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
        
    }
    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }
    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when the sub exists, which avoids a lookup for every focus change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventName>_click" from the UI thread with the item title as sender, and always
	 * consumes the click.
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
	  * Other modules pass this class to StartActivity and httpjob so that events reach this
	  * module's subs.
	  */
	 public static Class<?> getObject() {
		return utilscomunicacao.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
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
	 * Raises activity_keypress. A null or true result consumes the key. A false result for Back
	 * finishes the activity itself and consumes the key, while other keys fall through to the
	 * default handling.
	 */
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
		public boolean runDirectly(int keyCode) {
			// With this module's _activity_keypress, Back during a transfer (action bar hidden)
			// returns true and is swallowed. At other times it returns false, and Back finishes
			// the screen here.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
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
		// The intent is stored so that later getIntent calls see the new one rather than the
		// creating intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause) 
            BA.LogInfo("** Activity (utilscomunicacao) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (utilscomunicacao) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A screen paused without finishing is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared on destroy, so a later onCreate finds no previous instance to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // activityBA exists only after the first layout. The first resume event therefore comes
        // from afterFirstLayout, and later resumes come from the posted ResumeMessage.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) {
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the resuming instance weakly. When it runs, it does nothing if that instance is gone
     * or is no longer mostCurrent, so a stale resume never reaches a newer screen.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            utilscomunicacao current = mostCurrent;
            if (current == null || current != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (utilscomunicacao) Resume **");
            if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result is handed to processBA first. The hook then receives only the request and
		// result codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event, which runs _globals to reset this module's fields before
		// activity_create.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

    /**
     * Raises one activity_permissionresult event per permission. For example, two requested
     * permissions with only the first granted raise (first, true) and then (second, false).
     * grantResults is read at the same index as permissions.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
	public static void initializeProcessGlobals() {
		 try {
				// Reaches the main module's initializeProcessGlobals through reflection by package
				// name. Any failure is rethrown unchecked, which stops creation.
				Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public de.amberhome.SimpleActionBar.ActionBarWrapper _acb = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _homeicon = null;
/**
 * Set in activity_create from the mobile data state and the wifi setting, and reset to false by
 * _globals.
 */
public static boolean _vconectado = false;
public anywheresoftware.b4a.objects.ButtonWrapper _vbtconecta = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursorcnx = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_titulo = null;
public anywheresoftware.b4a.phone.Phone _vfonestatus = null;
public com.AB.ABZipUnzip.ABZipUnzip _ziparc = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _vradio = null;
/**
 * These hold Boolean text rather than booleans and are compared against BA.ObjectToString of True
 * or False. After _carregatela or a radio click, exactly one of the two holds the true text.
 */
public static String _venviar = "";
public static String _vreceber = "";
/**
 * The credentials and the server base address come from the first CONFIGURACOES row. The base
 * address is prefixed to every script name requested below.
 */
public static String _vusuariocodigo = "";
public static String _vusuariosenha = "";
public static String _vendacesso = "";
public static String _vschprefix = "";
/**
 * References to other modules. The subs read main's database, home action id, app version and
 * receive permission through _main, and the external directory through _starter.
 */
public callevio.comercial.main _main = null;
public callevio.comercial.starter _starter = null;
public callevio.comercial.digitacaopedido _digitacaopedido = null;
public callevio.comercial.utils _utils = null;
public callevio.comercial.utilsatualizaversao _utilsatualizaversao = null;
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
 * BA.switchObjectToInt returns 0 when the clicked index equals main's home action id, so only the
 * home action closes the screen and other indices are ignored.
 */
public static String  _acb_itemclicked(int _itemindex) throws Exception{
switch (BA.switchObjectToInt(_itemindex,mostCurrent._main._id_action_home)) {
case 0: {
mostCurrent._activity.Finish();
 break; }
}
;
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// These formats are the defaults the export relies on. Exporta switches to yyyyMMdd and HHmmss for
// one parse and then restores them.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
_vconectado = anywheresoftware.b4a.keywords.Common.False;
// The device counts as connected when the mobile data state is CONNECTED or the wifi_on setting
// reads 1.
if (mostCurrent._vfonestatus.GetDataState().equals("CONNECTED")) { 
_vconectado = anywheresoftware.b4a.keywords.Common.True;};
if (mostCurrent._vfonestatus.GetSettings("wifi_on").equals(BA.NumberToString(1))) { 
_vconectado = anywheresoftware.b4a.keywords.Common.True;};
if (_vconectado==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Conexão de dados indisponivel"),BA.ObjectToCharSequence("Atenção"),processBA);
// Finish only asks the activity to close, so the rest of this sub still runs and builds the
// screen.
mostCurrent._activity.Finish();
 };
// Uses the first row of CONFIGURACOES. A table with no rows makes setPosition(0) and the reads
// that follow fail.
mostCurrent._vcursorcnx = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._main._vsql.ExecQuery("SELECT * FROM CONFIGURACOES")));
mostCurrent._vcursorcnx.setPosition((int) (0));
_vusuariocodigo = mostCurrent._vcursorcnx.GetString("CD_USUARIO").trim();
_vusuariosenha = mostCurrent._vcursorcnx.GetString("DS_SENHA").trim();
// ID_AMBIENTE equal to N selects END_ACESSO. Any other value selects END_AMBIENTE as the server
// base address.
if ((mostCurrent._vcursorcnx.GetString("ID_AMBIENTE")).equals("N")) { 
_vendacesso = mostCurrent._vcursorcnx.GetString("END_ACESSO").trim();
 }else {
_vendacesso = mostCurrent._vcursorcnx.GetString("END_AMBIENTE").trim();
 };
mostCurrent._vcursorcnx.Close();
// The title label is initialized here but only added to the screen at the end of _carregatela.
mostCurrent._label_titulo.Initialize(mostCurrent.activityBA,"");
_venviar = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False);
_vreceber = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False);
// The action bar is added before the radios and button, so it stays child 0. _conecta_click's
// RemoveViewAt depends on this order.
_carregaactionbar();
_carregatela();
return "";
}
/**
 * Returns true (consume) only for Back while the action bar is hidden, which _conecta_click does
 * when a transfer starts, so Back cannot leave the screen mid-transfer.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
return _keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && !mostCurrent._acb.getVisible();
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Builds the top bar: a home action with main's id and the Home_48.png asset icon, the background
 * from utils._abcolor, and a height of 60 dip at full width.
 */
public static String  _carregaactionbar() throws Exception{
mostCurrent._homeicon.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Home_48.png").getObject()));
mostCurrent._acb.Initialize(mostCurrent.activityBA,"ACB");
mostCurrent._acb.setTitle(BA.ObjectToCharSequence(""));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Conexão de dados"));
mostCurrent._acb.setActionWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)));
mostCurrent._acb.AddHomeAction(mostCurrent._main._id_action_home,(android.graphics.drawable.Drawable)(mostCurrent._homeicon.getObject()));
mostCurrent._acb.setBackground(mostCurrent._utils._abcolor(mostCurrent.activityBA,(de.amberhome.SimpleActionBar.ActionBarWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new de.amberhome.SimpleActionBar.ActionBarWrapper(), (de.amberhome.SimpleActionBar.ActionBar)(anywheresoftware.b4a.keywords.Common.Null)))).getObject());
mostCurrent._activity.AddView((android.view.View)(mostCurrent._acb.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
return "";
}
/**
 * Both radios reuse the _vradio field and the vRadio event, told apart by their tags E (send) and
 * R (receive and send). The send radio is added disabled and hidden. The field ends up pointing at
 * the receive radio, which starts checked, leaving the flags at send false and receive true.
 */
public static String  _carregatela() throws Exception{
mostCurrent._vradio = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._vradio.Initialize(mostCurrent.activityBA,"vRadio");
mostCurrent._vradio.setText(BA.ObjectToCharSequence("Enviar dados"));
mostCurrent._vradio.setTag((Object)("E"));
mostCurrent._vradio.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._vradio.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._vradio.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._vradio.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._vradio = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._vradio.Initialize(mostCurrent.activityBA,"vRadio");
mostCurrent._vradio.setText(BA.ObjectToCharSequence("Receber/Enviar dados"));
mostCurrent._vradio.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._vradio.setTag((Object)("R"));
mostCurrent._vradio.setChecked(anywheresoftware.b4a.keywords.Common.True);
_venviar = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False);
_vreceber = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._vradio.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// When main forbids receiving, the receive radio is hidden as well. The flags set just above are
// left unchanged.
if (mostCurrent._main._vpermitereceber==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._vradio.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._vbtconecta.Initialize(mostCurrent.activityBA,"Conecta");
mostCurrent._vbtconecta.setText(BA.ObjectToCharSequence("Conectar"));
mostCurrent._vbtconecta.setTextSize((float) (16));
mostCurrent._vbtconecta.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
// The button spans 100%x minus 2 dip, so with its 1 dip left offset it keeps a 1 dip margin on
// each side.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._vbtconecta.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (160)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
mostCurrent._label_titulo.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
mostCurrent._label_titulo.setTextSize((float) (18));
mostCurrent._label_titulo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._label_titulo.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
return "";
}
/**
 * Returns when no mode is chosen. It opens the configuration screen only when both the user code
 * and the password are empty, so a code with an empty password goes on. It then hides the action
 * bar, which also blocks Back, clears the controls and starts Exporta, which reads the mode
 * itself.
 */
public static String  _conecta_click() throws Exception{
if (_venviar.equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False)) && _vreceber.equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False))) { 
return "";
 };
if (_vusuariocodigo.length()<1 && _vusuariosenha.length()<1) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("É necessário efetuar a configuração antes de conectar."),BA.ObjectToCharSequence("Atenção"),processBA);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._utilsconfiguracao.getObject()));
mostCurrent._activity.Finish();
return "";
 };
if (_venviar.equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True)) && _vschprefix== null) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("É necessário receber carga antes de enviar dados."),BA.ObjectToCharSequence("Atenção"),processBA);
return "";
 };
mostCurrent._acb.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label_titulo.setText(BA.ObjectToCharSequence("[ Conectando Servidor ]"));
mostCurrent._vbtconecta.RemoveView();
mostCurrent._vradio.RemoveView();
// After the two RemoveView calls the children are the action bar, the hidden send radio and the
// title label. Index 1 is therefore the send radio, and the action bar at index 0 stays.
mostCurrent._activity.RemoveViewAt((int) (1));
if (_venviar.equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
_exporta();
 };
if (_vreceber.equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
_exporta();
 };
return "";
}
/**
 * An empty _ids deletes every row, as in DELETE FROM cliente. Otherwise _ids is appended verbatim
 * as the WHERE condition.
 */
public static String  _deleterecords(anywheresoftware.b4a.sql.SQL _vsql,String _table,String _ids) throws Exception{
String _sql = "";
if ((_ids).equals("")) { 
_sql = "DELETE FROM "+_table;
 }else {
_sql = "DELETE FROM "+_table+" Where "+_ids;
 };
_vsql.ExecNonQuery(_sql);
return "";
}
public static void  _exporta() throws Exception{
// The parent is null, which works because every member reached through parent is static, and Java
// resolves static access through a null reference without dereferencing it.
ResumableSub_Exporta rsub = new ResumableSub_Exporta(null);
rsub.resume(processBA, null);
}
/**
 * A state machine: each case sets the next state, and if (true) break leaves the switch so the
 * while loop runs that state. A return suspends the sub until WaitFor calls resume again with the
 * job in result. catchState names the state that handles an exception, where 0 means rethrow.
 */
public static class ResumableSub_Exporta extends BA.ResumableSub {
public ResumableSub_Exporta(callevio.comercial.utilscomunicacao parent) {
this.parent = parent;
}
callevio.comercial.utilscomunicacao parent;
/**
 * Bounds and steps of the three counted loops over orders, order items and visits. Each step is 1,
 * and each limit is a row count minus 1.
 */
int limit111;
int limit167;
int limit38;
int limit74;
int step111;
int step167;
int step38;
int step74;
/**
 * The order and visit cursors are opened in state 0 and closed in state 64 on the full export
 * path.
 */
anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursorpedidos = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursorvisitas = null;
anywheresoftware.b4a.objects.LabelWrapper _label_andamento = null;
anywheresoftware.b4a.objects.collections.List _vlistexportacao = null;
anywheresoftware.b4a.objects.collections.List _vlistexportacaovisita = null;
long _vdatelong = 0L;
int _tipousuario = 0;
int _n = 0;
String _vdtpedido = "";
anywheresoftware.b4a.objects.collections.Map _mapapedido = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursoritens = null;
anywheresoftware.b4a.objects.collections.List _listaitens = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _mapitem = null;
String _vdtent = "";
String _vdata = "";
anywheresoftware.b4a.objects.collections.Map _mapavisita = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongenerator = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongeneratorvisita = null;
String _text = "";
httpjob _j = null;
String _updatepedidos = "";
String _enviados = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // An exception jumps to catchState and records it as LastException, so the catch case can read
    // its message. With catchState 0 it propagates to the caller.
    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_vcursorpedidos = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_vcursorvisitas = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_label_andamento = new anywheresoftware.b4a.objects.LabelWrapper();
_vlistexportacao = new anywheresoftware.b4a.objects.collections.List();
_vlistexportacaovisita = new anywheresoftware.b4a.objects.collections.List();
_vdatelong = 0L;
_vlistexportacao.Initialize();
_vlistexportacaovisita.Initialize();
// Pending visits are those not yet marked E. Pending orders are those with onAndroid equal to 1,
// the flag that _marcaenviados clears.
_vcursorvisitas = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent.mostCurrent._main._vsql.ExecQuery("SELECT * FROM VISITAS WHERE enviado<>'E'")));
_vcursorpedidos = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent.mostCurrent._main._vsql.ExecQuery("SELECT * FROM PEDIDO WHERE onAndroid = 1")));
if (true) break;

case 1:
this.state = 16;
// With no pending orders and no pending visits, receive mode goes straight to ObterDados, while
// send mode hides the dialog and finishes the screen.
if (_vcursorpedidos.getRowCount()==0 && _vcursorvisitas.getRowCount()==0) { 
this.state = 3;
;}
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 15;
if (!parent._venviar.equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 15;
// _obterdados runs on its own, and this sub returns without a WaitFor, so this run of Exporta ends
// here.
_obterdados();
return;

case 8:
this.state = 9;
if (true) break;

case 9:
this.state = 14;
// On this early path the progress label was never initialized, so it is removed only if it exists.
if (_label_andamento.IsInitialized()) { 
this.state = 11;
;}
if (true) break;

case 11:
this.state = 14;
_label_andamento.RemoveView();
 if (true) break;

case 14:
this.state = 15;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
parent.mostCurrent._activity.Finish();
return;

case 15:
this.state = 16;
 if (true) break;

case 16:
this.state = 17;
parent.mostCurrent._label_titulo.setText(BA.ObjectToCharSequence("[ Gerando Exportação ]"));
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Gerando Exportação..."),anywheresoftware.b4a.keywords.Common.False);
_label_andamento.Initialize(parent.mostCurrent.activityBA,"");
_label_andamento.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
_label_andamento.setTextSize((float) (22));
_label_andamento.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_label_andamento.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
// The red progress label sits at 55%y, below the title label at 50%y.
parent.mostCurrent._activity.AddView((android.view.View)(_label_andamento.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (55),parent.mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),parent.mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),parent.mostCurrent.activityBA));
_label_andamento.setText(BA.ObjectToCharSequence("Pedidos e Itens"));
// The user type selects the path: -1 only downloads the load, 1 exports full orders and visits,
// and any other value sends approval statuses.
_tipousuario = parent.mostCurrent._utils._gettipousuario(parent.mostCurrent.activityBA);
if (true) break;

case 17:
this.state = 118;
switch (_tipousuario) {
case -1: {
this.state = 19;
;
 break; }
case 1: {
this.state = 21;
;
 break; }
default: {
this.state = 88;
;
 break; }
}
if (true) break;

case 19:
this.state = 118;
_obterdados();
return;

case 21:
this.state = 22;
_vcursorpedidos.Close();
_vcursorpedidos = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent.mostCurrent._main._vsql.ExecQuery("SELECT * FROM PEDIDO WHERE onAndroid = 1")));
if (true) break;

case 22:
this.state = 51;
if (_vcursorpedidos.getRowCount()>0) { 
this.state = 24;
}else {
this.state = 46;
}if (true) break;

case 24:
this.state = 25;
if (true) break;

case 25:
this.state = 44;
this.step38 = 1;
// This loop over orders runs from 0 to rowCount minus 1. State 119 tests the bound, 27 is the body
// and 120 advances _n.
this.limit38 = (int) (_vcursorpedidos.getRowCount()-1);
_n = (int) (0) ;
this.state = 119;
if (true) break;

case 27:
this.state = 28;
if (true) break;

case 28:
this.state = 43;
// Each order has its own catch state 42, so one order that fails to build is skipped while the
// loop goes on to the next.
this.catchState = 42;
this.state = 30;
if (true) break;

case 30:
this.state = 31;
this.catchState = 42;
_vdtpedido = "";
_mapapedido = new anywheresoftware.b4a.objects.collections.Map();
_mapapedido.Initialize();
_vcursorpedidos.setPosition(_n);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMdd");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HHmmss");
// dataPedidoLocal holds the date in characters 0 to 7, read as yyyyMMdd, and the time from
// character 9 onward, read as HHmmss. It is re-rendered as dd/MM/yyyy HH:mm:ss once the default
// formats are restored.
_vdatelong = anywheresoftware.b4a.keywords.Common.DateTime.DateTimeParse(_vcursorpedidos.GetString("dataPedidoLocal").substring((int) (0),(int) (8)),_vcursorpedidos.GetString("dataPedidoLocal").substring((int) (9)).trim());
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
_vdtpedido = anywheresoftware.b4a.keywords.Common.DateTime.Date(_vdatelong)+" "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_vdatelong);
_mapapedido.Put((Object)("cliente"),(Object)(_vcursorpedidos.GetString("cliente").trim()));
_mapapedido.Put((Object)("empresa"),(Object)(_vcursorpedidos.GetString("empresa").trim()));
_mapapedido.Put((Object)("operacaoVenda"),(Object)(_vcursorpedidos.GetString("operacaoVenda").trim()));
_mapapedido.Put((Object)("filial"),(Object)(_vcursorpedidos.GetString("filial").trim()));
_mapapedido.Put((Object)("ies_finalidade"),(Object)(_vcursorpedidos.GetString("ies_finalidade").trim()));
// The seller field comes from the logged-in user code rather than from the order row.
_mapapedido.Put((Object)("vendedor"),(Object)(parent._vusuariocodigo));
_mapapedido.Put((Object)("dataPedidoLocal"),(Object)(_vdtpedido));
_mapapedido.Put((Object)("totalPedido"),(Object)(_vcursorpedidos.GetString("totalPedido").trim()));
_mapapedido.Put((Object)("observacao"),(Object)(_vcursorpedidos.GetString("observacao").trim()));
_mapapedido.Put((Object)("ordemFornecimento"),(Object)(_vcursorpedidos.GetString("ordemFornecimento").trim()));
_mapapedido.Put((Object)("frete"),(Object)(_vcursorpedidos.GetString("frete").trim()));
_mapapedido.Put((Object)("status"),(Object)(_vcursorpedidos.GetString("status").trim()));
_mapapedido.Put((Object)("tabelaPreco"),(Object)(_vcursorpedidos.GetString("tabelaPreco").trim()));
_mapapedido.Put((Object)("condicaoPagto"),(Object)(_vcursorpedidos.GetString("condicaoPagto").trim()));
_mapapedido.Put((Object)("motivoBloqueio"),(Object)(_vcursorpedidos.GetString("motivoBloqueio").trim()));
_mapapedido.Put((Object)("prazoEntrega"),(Object)(_vcursorpedidos.GetString("prazoEntrega").trim()));
_mapapedido.Put((Object)("ordemEntrega"),(Object)(_vcursorpedidos.GetString("ordemEntrega").trim()));
_mapapedido.Put((Object)("cargaPaletizada"),(Object)(_vcursorpedidos.GetString("cargaPaletizada").trim()));
_mapapedido.Put((Object)("nrPedidoCliente"),(Object)(_vcursorpedidos.GetString("nrPedidoCliente").trim()));
_mapapedido.Put((Object)("situacaoTributaria"),(Object)(_vcursorpedidos.GetString("situacaoTributaria").trim()));
_vcursoritens = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Loads the items of this order by its pedidoLocal value, which is inserted into the query text.
_vcursoritens = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent.mostCurrent._main._vsql.ExecQuery("SELECT * FROM pedido_item WHERE pedidoLocal="+_vcursorpedidos.GetString("pedidoLocal").trim())));
_listaitens = new anywheresoftware.b4a.objects.collections.List();
_listaitens.Initialize();
if (true) break;

case 31:
this.state = 40;
this.step74 = 1;
this.limit74 = (int) (_vcursoritens.getRowCount()-1);
_i = (int) (0) ;
this.state = 121;
if (true) break;

case 33:
this.state = 34;
_mapitem = new anywheresoftware.b4a.objects.collections.Map();
_mapitem.Initialize();
_vdtent = "";
_vcursoritens.setPosition(_i);
// Each item's delivery date is taken from the order's prazoEntrega, not from the item row.
_vdata = _vcursorpedidos.GetString("prazoEntrega").trim();
if (true) break;

case 34:
this.state = 39;
// An 8-character value is rebuilt from two utils._mid pieces joined around 20 before parsing. A
// 10-character value is parsed as it stands. Any other length leaves _vdatelong holding its
// previous value.
if (_vdata.length()==8) { 
this.state = 36;
}else if(_vdata.length()==10) { 
this.state = 38;
}if (true) break;

case 36:
this.state = 39;
_vdatelong = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(parent.mostCurrent._utils._mid(parent.mostCurrent.activityBA,_vdata,(int) (0),(int) (6))+"20"+parent.mostCurrent._utils._mid(parent.mostCurrent.activityBA,_vdata,(int) (6),(int) (2)));
 if (true) break;

case 38:
this.state = 39;
_vdatelong = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_vdata);
 if (true) break;

case 39:
this.state = 122;
_vdtent = anywheresoftware.b4a.keywords.Common.DateTime.Date(_vdatelong);
_mapitem.Put((Object)("empresa"),(Object)(_vcursorpedidos.GetString("empresa").trim()));
_mapitem.Put((Object)("sequencia"),(Object)(_vcursoritens.GetString("sequencia").trim()));
_mapitem.Put((Object)("produto"),(Object)(_vcursoritens.GetString("produto").trim()));
_mapitem.Put((Object)("preco"),(Object)(_vcursoritens.GetString("preco").trim()));
_mapitem.Put((Object)("precoBase"),(Object)(_vcursoritens.GetString("precoBase").trim()));
_mapitem.Put((Object)("quantidade"),(Object)(_vcursoritens.GetString("quantidade").trim()));
_mapitem.Put((Object)("prazoEntrega"),(Object)(_vdtent));
// seqPedCliente is sent as an integer. Every other item field is sent as trimmed text.
_mapitem.Put((Object)("seqPedCliente"),(Object)(_vcursoritens.GetInt("seqPedCliente")));
_listaitens.Add(_mapitem.getObject());
 if (true) break;

case 40:
this.state = 43;
_mapapedido.Put((Object)("itens"),(Object)(_listaitens.getObject()));
_vlistexportacao.Add(_mapapedido.getObject());
// Only orders that built without error reach this state, so _enviados lists exactly the exported
// orders, as in "7,9,".
_enviados = _enviados+_vcursorpedidos.GetString("pedidoLocal")+",";
_vcursoritens.Close();
 if (true) break;

case 42:
this.state = 43;
this.catchState = 0;
// An order that fails may leave the formats of its date parse; the visits' dates are read after it.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Erro! - Pedido Completo "+anywheresoftware.b4a.keywords.Common.LastException(parent.mostCurrent.activityBA).getMessage()),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("47667835","Pedido: "+anywheresoftware.b4a.keywords.Common.LastException(parent.mostCurrent.activityBA).getMessage(),0);
 if (true) break;

case 43:
this.state = 120;
this.catchState = 0;
 if (true) break;

case 44:
this.state = 51;
 if (true) break;

case 46:
this.state = 47;
// Full export found no orders, so it warns and hides the dialog but still goes on to the visits in
// state 51.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Nenhum pedido a ser enviado."),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

case 47:
this.state = 50;
// With visits to send, the load is fetched once they are sent.
if (!parent._venviar.equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True)) && _vcursorvisitas.getRowCount()==0) { 
this.state = 49;
;}
 if (true) break;

case 49:
this.state = 50;
_obterdados();
 if (true) break;

case 50:
this.state = 51;
 if (true) break;

case 51:
this.state = 64;
// Visits use their own loop (states 123, 56 and 124) and their own catch state 61, so a bad visit
// is skipped.
if (_vcursorvisitas.getRowCount()>0) { 
this.state = 53;
}if (true) break;

case 53:
this.state = 54;
if (true) break;

case 54:
this.state = 63;
this.step111 = 1;
this.limit111 = (int) (_vcursorvisitas.getRowCount()-1);
_n = (int) (0) ;
this.state = 123;
if (true) break;

case 56:
this.state = 57;
if (true) break;

case 57:
this.state = 62;
this.catchState = 61;
this.state = 59;
if (true) break;

case 59:
this.state = 62;
this.catchState = 61;
_mapavisita = new anywheresoftware.b4a.objects.collections.Map();
_mapavisita.Initialize();
_vcursorvisitas.setPosition(_n);
_mapavisita.Put((Object)("cliente"),(Object)(_vcursorvisitas.GetString("cliente").trim()));
// The visit's date is converted to dd/MM/yyyy through utils and joined with its time after a
// space.
_mapavisita.Put((Object)("data"),(Object)(parent.mostCurrent._utils._convertdate(parent.mostCurrent.activityBA,_vcursorvisitas.GetString("data").trim(),"dd/MM/yyyy")+" "+_vcursorvisitas.GetString("hora").trim()));
_mapavisita.Put((Object)("motivo"),(Object)(_vcursorvisitas.GetString("motivo").trim()));
_mapavisita.Put((Object)("observacao"),(Object)(_vcursorvisitas.GetString("observacao").trim()));
_vlistexportacaovisita.Add(_mapavisita.getObject());
 if (true) break;

case 61:
this.state = 62;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Erro! - Visitas "+anywheresoftware.b4a.keywords.Common.LastException(parent.mostCurrent.activityBA).getMessage()),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 62:
this.state = 124;
this.catchState = 0;
 if (true) break;

case 63:
this.state = 64;
 if (true) break;

case 64:
this.state = 86;
_vcursorpedidos.Close();
_vcursorvisitas.Close();
// When every order and visit failed or none existed, nothing is posted. The screen finishes only
// in send mode.
if (_vlistexportacao.getSize()<=0 && _vlistexportacaovisita.getSize()<=0) { 
this.state = 81;
}else {
this.state = 66;
}if (true) break;

case 66:
this.state = 67;
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongenerator.Initialize2(_vlistexportacao);
_jsongeneratorvisita = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongeneratorvisita.Initialize2(_vlistexportacaovisita);
_text = "";
// The form body carries the URL-encoded seller and password, the version as is, and the order
// count. The dados and visitas fields are appended only when their lists are non-empty.
_text = _text+"vendedor="+java.net.URLEncoder.encode(parent._vusuariocodigo,"UTF8");
_text = _text+"&versao="+parent.mostCurrent._main._vappversao;
_text = _text+"&quantidadepedidos="+BA.NumberToString(_vlistexportacao.getSize());
_text = _text+"&senha="+java.net.URLEncoder.encode(parent._vusuariosenha,"UTF8");
if (true) break;

case 67:
this.state = 70;
if (_vlistexportacao.getSize()>0) { 
this.state = 69;
}if (true) break;

case 69:
this.state = 70;
_text = _text+"&dados=";
_text = _text+java.net.URLEncoder.encode(_jsongenerator.ToString(),"UTF8");
 if (true) break;

case 70:
this.state = 73;
if (_vlistexportacaovisita.getSize()>0) { 
this.state = 72;
}if (true) break;

case 72:
this.state = 73;
_text = _text+"&visitas=";
_text = _text+java.net.URLEncoder.encode(_jsongeneratorvisita.ToString(),"UTF8");
 if (true) break;

case 73:
this.state = 74;
_j = new httpjob();
_j._initialize(processBA,"",utilscomunicacao.getObject());
// The timeout is 150000 ms, that is 150 s, for the export post.
_j._getrequest().setTimeout((int) (150000));
_j._poststring(parent._vendacesso+"exportacao-2024052401.php",_text);
// The sub suspends here. The jobdone event resumes it at state 125, which takes the finished job
// from result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 125;
return;

case 74:
this.state = 79;
if (_j._success) { 
this.state = 76;
}else {
this.state = 78;
}if (true) break;

case 76:
this.state = 79;
// On success the exported orders and every visit are marked sent, and then the load is downloaded.
// On failure the job is only released, and nothing is marked.
_marcaenviados(_enviados,anywheresoftware.b4a.keywords.Common.True);
_j._release();
_obterdados();
 if (true) break;

case 78:
this.state = 79;
_j._release();
 if (true) break;

case 79:
this.state = 86;
 if (true) break;

case 81:
this.state = 82;
_label_andamento.RemoveView();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

case 82:
this.state = 85;
if (parent._venviar.equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
this.state = 84;
;}
 if (true) break;

case 84:
this.state = 85;
parent.mostCurrent._activity.Finish();
 if (true) break;

case 85:
this.state = 86;
 if (true) break;

case 86:
this.state = 118;
 if (true) break;

case 88:
this.state = 89;
_updatepedidos = "";
_vcursorpedidos.Close();
// Approval users send only pending orders whose status is N or L.
_vcursorpedidos = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent.mostCurrent._main._vsql.ExecQuery("SELECT * FROM PEDIDO WHERE onAndroid = 1 and (status = 'N' or status = 'L')")));
if (true) break;

case 89:
this.state = 102;
if (_vcursorpedidos.getRowCount()>0) { 
this.state = 91;
}else {
this.state = 97;
}if (true) break;

case 91:
this.state = 92;
if (true) break;

case 92:
this.state = 95;
this.step167 = 1;
this.limit167 = (int) (_vcursorpedidos.getRowCount()-1);
_n = (int) (0) ;
this.state = 126;
if (true) break;

case 94:
this.state = 127;
_vcursorpedidos.setPosition(_n);
// Each order adds "pedidoLocal,status;" to the list, so orders 7 in N and 9 in L give "7,N;9,L;"
// and _enviados "7,9,".
_updatepedidos = _updatepedidos+_vcursorpedidos.GetString("pedidoLocal")+","+_vcursorpedidos.GetString("status")+";";
_enviados = _enviados+_vcursorpedidos.GetString("pedidoLocal")+",";
 if (true) break;

case 95:
this.state = 102;
 if (true) break;

case 97:
this.state = 98;
// With no orders to approve, receive mode still downloads the load. Send mode falls through to
// state 112, which finishes the screen.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Nenhum pedido a ser enviado."),anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 98:
this.state = 101;
if (!parent._venviar.equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
this.state = 100;
;}
 if (true) break;

case 100:
this.state = 101;
_obterdados();
 if (true) break;

case 101:
this.state = 102;
 if (true) break;

case 102:
this.state = 117;
if (_updatepedidos.length()>0) { 
this.state = 104;
}else {
this.state = 112;
}if (true) break;

case 104:
this.state = 105;
_text = "";
_text = _text+"vendedor="+java.net.URLEncoder.encode(parent._vusuariocodigo,"UTF8");
_text = _text+"&versao="+parent.mostCurrent._main._vappversao;
// The approval post sends quantidadepedidos 0 and aprovacao=true, followed by the status list
// appended unencoded.
_text = _text+"&quantidadepedidos="+"0";
_text = _text+"&senha="+java.net.URLEncoder.encode(parent._vusuariosenha,"UTF8")+"&aprovacao=true&dados=";
_text = _text+_updatepedidos;
_j = new httpjob();
_j._initialize(processBA,"",utilscomunicacao.getObject());
_j._getrequest().setTimeout((int) (150000));
_j._poststring(parent._vendacesso+"exportacao-2024052401.php",_text);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 128;
return;

case 105:
this.state = 110;
if (_j._success) { 
this.state = 107;
}else {
this.state = 109;
}if (true) break;

case 107:
this.state = 110;
// The approval path marks the orders only. The false argument leaves the visits untouched.
_marcaenviados(_enviados,anywheresoftware.b4a.keywords.Common.False);
_j._release();
_obterdados();
 if (true) break;

case 109:
this.state = 110;
_j._release();
 if (true) break;

case 110:
this.state = 117;
 if (true) break;

case 112:
this.state = 113;
_label_andamento.RemoveView();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

case 113:
this.state = 116;
if (parent._venviar.equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
this.state = 115;
;}
 if (true) break;

case 115:
this.state = 116;
parent.mostCurrent._activity.Finish();
 if (true) break;

case 116:
this.state = 117;
 if (true) break;

case 117:
this.state = 118;
 if (true) break;

case 118:
this.state = -1;
if (true) break;

case 119:
this.state = 44;
// The loop test covers both step signs. Here step38 is 1, so the body repeats while _n is at most
// rowCount minus 1.
if ((step38 > 0 && _n <= limit38) || (step38 < 0 && _n >= limit38)) this.state = 27;
if (true) break;

case 120:
this.state = 119;
_n = ((int)(0 + _n + step38)) ;
if (true) break;

case 121:
this.state = 40;
if ((step74 > 0 && _i <= limit74) || (step74 < 0 && _i >= limit74)) this.state = 33;
if (true) break;

case 122:
this.state = 121;
_i = ((int)(0 + _i + step74)) ;
if (true) break;

case 123:
this.state = 63;
if ((step111 > 0 && _n <= limit111) || (step111 < 0 && _n >= limit111)) this.state = 56;
if (true) break;

case 124:
this.state = 123;
_n = ((int)(0 + _n + step111)) ;
if (true) break;

case 125:
this.state = 74;
// WaitFor delivers the completed httpjob as the first result element.
_j = (httpjob) result[0];
 if (true) break;

case 126:
this.state = 95;
if ((step167 > 0 && _n <= limit167) || (step167 < 0 && _n >= limit167)) this.state = 94;
if (true) break;

case 127:
this.state = 126;
_n = ((int)(0 + _n + step167)) ;
if (true) break;

case 128:
this.state = 105;
_j = (httpjob) result[0];
 if (true) break;

            }
        }
        catch (Exception e0) {
            // A failure in a state without a catch target ends the sub and propagates to whatever
            // called resume.
            if (this.catchState == 0)
                throw e0;
            this.state = this.catchState;
            processBA.setLastException(e0);
        }
    }
}
}
/**
 * Runs before every activity_create through the globals event. It replaces the views and helpers
 * with fresh wrappers and empties the shared strings, so a recreated screen starts from a blank
 * state.
 */
public static String  _globals() throws Exception{
mostCurrent._acb = new de.amberhome.SimpleActionBar.ActionBarWrapper();
mostCurrent._homeicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_vconectado = false;
mostCurrent._vbtconecta = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._vcursorcnx = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._label_titulo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._vfonestatus = new anywheresoftware.b4a.phone.Phone();
mostCurrent._ziparc = new com.AB.ABZipUnzip.ABZipUnzip();
mostCurrent._vradio = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_venviar = "";
_vreceber = "";
_vusuariocodigo = "";
_vusuariosenha = "";
_vendacesso = "";
_vschprefix = "";
return "";
}
/**
 * Replaces the local tables with the downloaded load. Inside one transaction it empties 33 tables,
 * including pedido and pedido_item, and then runs the input line by line as SQL statements.
 */
public static String  _importa(anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbprogresso = null;
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _t = null;
String _sql = "";
_lbprogresso = new anywheresoftware.b4a.objects.LabelWrapper();
_t = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._label_titulo.setText(BA.ObjectToCharSequence("[ Importando Tabela ]"));
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Importando Dados..."),anywheresoftware.b4a.keywords.Common.False);
_lbprogresso.Initialize(mostCurrent.activityBA,"");
_lbprogresso.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
_lbprogresso.setTextSize((float) (22));
_lbprogresso.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_lbprogresso.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lbprogresso.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.AddView((android.view.View)(_lbprogresso.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (55),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(" Importando Tabela..."),anywheresoftware.b4a.keywords.Common.False);
_t.Initialize((java.io.InputStream)(_in.getObject()));
// Nothing is deleted or imported unless the reader reports ready. The stream is closed and the
// view cleared in either case.
if (_t.Ready()) {
mostCurrent._main._vsql.BeginTransaction();
_deleterecords(mostCurrent._main._vsql,"cidade","");
_deleterecords(mostCurrent._main._vsql,"cliente","");
_deleterecords(mostCurrent._main._vsql,"condicao_pagamento","");
_deleterecords(mostCurrent._main._vsql,"credito_cliente","");
_deleterecords(mostCurrent._main._vsql,"estado","");
_deleterecords(mostCurrent._main._vsql,"estoque","");
_deleterecords(mostCurrent._main._vsql,"filial","");
_deleterecords(mostCurrent._main._vsql,"frete","");
_deleterecords(mostCurrent._main._vsql,"grupo","");
_deleterecords(mostCurrent._main._vsql,"historicopedido","");
_deleterecords(mostCurrent._main._vsql,"historicopedidoitem","");
_deleterecords(mostCurrent._main._vsql,"impostos_fixos","");
_deleterecords(mostCurrent._main._vsql,"operacaovenda","");
_deleterecords(mostCurrent._main._vsql,"ordem_coluna","");
_deleterecords(mostCurrent._main._vsql,"ordem_precos","");
_deleterecords(mostCurrent._main._vsql,"pedido","");
_deleterecords(mostCurrent._main._vsql,"pedido_item","");
_deleterecords(mostCurrent._main._vsql,"permissao","");
_deleterecords(mostCurrent._main._vsql,"preco_condicao_fixo","");
_deleterecords(mostCurrent._main._vsql,"preco_especifico","");
_deleterecords(mostCurrent._main._vsql,"produto","");
_deleterecords(mostCurrent._main._vsql,"statuspedido","");
_deleterecords(mostCurrent._main._vsql,"subgrupo","");
_deleterecords(mostCurrent._main._vsql,"tipologia","");
_deleterecords(mostCurrent._main._vsql,"titulos","");
_deleterecords(mostCurrent._main._vsql,"produto_parcial","");
_deleterecords(mostCurrent._main._vsql,"meta","");
_deleterecords(mostCurrent._main._vsql,"preco_base","");
_deleterecords(mostCurrent._main._vsql,"tabela_preco","");
_deleterecords(mostCurrent._main._vsql,"preco_frete","");
_deleterecords(mostCurrent._main._vsql,"preco_logistico","");
_deleterecords(mostCurrent._main._vsql,"tipo_frete","");
_deleterecords(mostCurrent._main._vsql,"motivovisita","");
_sql = _t.ReadLine();
while (_sql!= null) {
try {
mostCurrent._main._vsql.ExecNonQuery(_sql);
_sql = _t.ReadLine();
 } 
       catch (Exception e22) {
			processBA.setLastException(e22);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Erro Import:  "+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("47602240","Error Import: "+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
_sql = _t.ReadLine();
 };
 }
;
_t.Close();
mostCurrent._main._vsql.TransactionSuccessful();
mostCurrent._main._vsql.EndTransaction();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
_in.Close();
_lbprogresso.RemoveView();
// Main's selected client code is cleared because the client table has just been reloaded.
mostCurrent._main._vcodigocliente = "";
try {
// VACUUM runs after EndTransaction because SQLite does not allow it inside a transaction. Its
// failure is only logged.
mostCurrent._main._vsql.ExecNonQuery("VACUUM");
 } 
       catch (Exception e31) {
			processBA.setLastException(e31);
anywheresoftware.b4a.keywords.Common.LogImpl("47602269",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
return "";
}
/**
 * Marks as sent the orders whose pedidoLocal the list "n1,n2," holds, and the visits when they went
 * too.
 */
public static String  _marcaenviados(String _pedidos,boolean _visitas) throws Exception{
mostCurrent._main._vsql.BeginTransaction();
// The bound list is wrapped as ",7,9," and a row matches when ",pedidoLocal," occurs in it. Row 7
// matches ",7," while row 79 does not, since ",79," is absent.
mostCurrent._main._vsql.ExecNonQuery2("UPDATE pedido set onAndroid = 0 where onAndroid = 1 and instr(?, ','||pedidoLocal||',') > 0",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(","+_pedidos)}));
if (_visitas) { 
// On the full export path every visit is marked E, not only the ones in this post.
mostCurrent._main._vsql.ExecNonQuery("UPDATE visitas set enviado = 'E'");
// Visit dates are stored as dd/MM/yyyy. The substr calls rebuild yyyy-MM-dd for julianday, and
// visits more than 7 days old are deleted.
mostCurrent._main._vsql.ExecNonQuery("DELETE FROM visitas WHERE (julianday('now') - julianday(substr(data,7,4)||'-'||substr(data,4,2)||'-'||substr(data,1,2)))>7");
 };
mostCurrent._main._vsql.TransactionSuccessful();
mostCurrent._main._vsql.EndTransaction();
return "";
}

public static void _obterdados() throws Exception{
// Like Exporta, this runs with a null parent, because only static members are reached through it.
ResumableSub_ObterDados rsub = new ResumableSub_ObterDados(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_ObterDados extends BA.ResumableSub {
public ResumableSub_ObterDados(callevio.comercial.utilscomunicacao parent) {
this.parent = parent;
}
callevio.comercial.utilscomunicacao parent;
String _text = "";
String _vpasta = "";
httpjob _j = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _outstream = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_text = "";
_text = _text+"vendedor="+parent._vusuariocodigo;
_text = _text+"&senha="+parent._vusuariosenha;
parent.mostCurrent._label_titulo.setText(BA.ObjectToCharSequence("[ Efetuando conexão ao servidor ]"));
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Obtendo Dados..."),anywheresoftware.b4a.keywords.Common.False);
// The zip and its extracted folder live in the app's internal cache directory.
_vpasta = anywheresoftware.b4a.keywords.Common.File.getDirInternalCache();
if (true) break;

case 1:
this.state = 6;
// A zip left by an earlier run is removed, so the existence check after the download reflects this
// download.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_vpasta,"carga.zip")) { 
this.state = 3;
;}
if (true) break;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.File.Delete(_vpasta,"carga.zip");
 if (true) break;

case 6:
this.state = 7;
_j = new httpjob();
_j._initialize(processBA,"",utilscomunicacao.getObject());
// The timeout is 1500000 ms, that is 25 minutes, to allow a large load.
_j._getrequest().setTimeout((int) (1500000));
// A GET request with seller, password and version as query parameters. The sub suspends until
// jobdone resumes it at state 29.
_j._download2(parent._vendacesso+"importacao-2024052401.php",new String[]{"vendedor",parent._vusuariocodigo,"senha",parent._vusuariosenha,"versao",parent.mostCurrent._main._vappversao});
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 29;
return;

case 7:
this.state = 28;
if (_j._success) { 
this.state = 9;
}else {
this.state = 27;
}if (true) break;

case 9:
this.state = 10;
_outstream = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_outstream = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_vpasta,"carga.zip",anywheresoftware.b4a.keywords.Common.False);
// The response body is copied into carga.zip, overwriting it because append is false.
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_j._getinputstream().getObject()),(java.io.OutputStream)(_outstream.getObject()));
_outstream.Close();
if (true) break;

case 10:
this.state = 25;
if (anywheresoftware.b4a.keywords.Common.File.Exists(_vpasta,"carga.zip")) { 
this.state = 12;
;}
if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 18;
// An earlier extracted file for this user is deleted before unzipping. The archive is expected to
// hold a file named after the user code with a .txt extension.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_vpasta+"/unZiped",parent._vusuariocodigo+".txt")) { 
this.state = 15;
;}
if (true) break;

case 15:
this.state = 18;
anywheresoftware.b4a.keywords.Common.File.Delete(_vpasta+"/unZiped",parent._vusuariocodigo+".txt");
 if (true) break;

case 18:
this.state = 19;
parent.mostCurrent._ziparc.ABUnzip(_vpasta+"/carga.zip",_vpasta+"/unZiped");
_importa(anywheresoftware.b4a.keywords.Common.File.OpenInput(_vpasta+"/unZiped",parent._vusuariocodigo+".txt"));
 if (true) break;

case 19:
this.state = 24;
this.catchState = 23;
this.state = 21;
 if (true) break;

case 21:
this.state = 24;
this.catchState = 23;
// A copy of the imported file is placed in the starter's external directory. A failure goes to
// catch state 23 and is only logged.
anywheresoftware.b4a.keywords.Common.File.Copy(_vpasta+"/unZiped",parent._vusuariocodigo+".txt",parent.mostCurrent._starter._rp.GetSafeDirDefaultExternal(""),parent._vusuariocodigo+".txt");
 if (true) break;

case 23:
this.state = 24;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("48060961",anywheresoftware.b4a.keywords.Common.LastException(parent.mostCurrent.activityBA).getMessage(),0);
 if (true) break;

case 24:
this.state = 25;
this.catchState = 0;
 if (true) break;

case 25:
this.state = 28;
_j._release();
// After a successful download the version check runs, and it finishes the screen.
_solicitarversao();
 if (true) break;

case 27:
this.state = 28;
// A failed download shows a toast, logs the job's error message and closes the screen.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Obtenção de Carga Falhou."),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("48060968","Erro no Download. Nº"+_j._errormessage,0);
_j._release();
parent.mostCurrent._activity.Finish();
 if (true) break;

case 28:
this.state = -1;
if (true) break;

case 29:
this.state = 7;
_j = (httpjob) result[0];
 if (true) break;

            }
        }
        catch (Exception e0) {
            if (this.catchState == 0)
                throw e0;
            this.state = this.catchState;
            processBA.setLastException(e0);
        }
    }
}
}
public static String  _process_globals() throws Exception{
return "";
}
public static void  _solicitarversao() throws Exception{
ResumableSub_SolicitarVersao rsub = new ResumableSub_SolicitarVersao(null);
rsub.resume(processBA, null);
}
/**
 * Posts to VerificarVersao.php, compares the returned version with main's, and offers to open the
 * update screen. It has no catch state, so a response that cannot be parsed as a number throws out
 * of resume.
 */
public static class ResumableSub_SolicitarVersao extends BA.ResumableSub {
public ResumableSub_SolicitarVersao(callevio.comercial.utilscomunicacao parent) {
this.parent = parent;
}
callevio.comercial.utilscomunicacao parent;
httpjob _j = null;
String _vresposta = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_j = new httpjob();
_j._initialize(processBA,"",utilscomunicacao.getObject());
_j._getrequest().setTimeout((int) (150000));
_j._poststring(parent._vendacesso+"VerificarVersao.php","");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 15;
return;

case 1:
this.state = 14;
if (_j._success) { 
this.state = 3;
}else {
this.state = 13;
}if (true) break;

case 3:
this.state = 4;
_vresposta = _j._getstring();
if (true) break;

case 4:
this.state = 11;
// The response has ".apk" stripped and is compared as a double with main's version. Only a
// strictly greater number prompts the user.
if (Double.parseDouble(_vresposta.replace(".apk",""))>Double.parseDouble(parent.mostCurrent._main._vappversao)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7: {
this.state = 10;
// Msgbox2 is modal and returns the pressed button. Only Sim, the positive button, opens the update
// screen.
int _resposta = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Uma nova versão está disponível, deseja atualizar agora?"),BA.ObjectToCharSequence("Nova versão"),"Sim","","Não",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),parent.mostCurrent.activityBA);
if (_resposta==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 9;
}if (true) break;
}

case 9:
this.state = 10;
_j._release();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(parent.mostCurrent._utilsatualizaversao.getObject()));
parent.mostCurrent._activity.Finish();
 if (true) break;

case 10:
this.state = 11;
 if (true) break;

case 11:
this.state = 14;
 if (true) break;

case 13:
this.state = 14;
anywheresoftware.b4a.keywords.Common.LogImpl("48126483","Verificando versão: "+_j._getstring(),0);
 if (true) break;

// State 14 runs on every path, so the screen always finishes after the version check, whatever its
// result.
case 14:
this.state = -1;
_j._release();
parent.mostCurrent._activity.Finish();
if (true) break;

case 15:
this.state = 1;
_j = (httpjob) result[0];
 if (true) break;

            }
        }
    }
}
/**
 * Sender gives the clicked radio. Tag E selects send and tag R selects receive, and a radio with
 * any other tag leaves both flags as they are.
 */
public static String  _vradio_click() throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _v = null;
_v = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_v.setObject((android.widget.RadioButton)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
if ((_v.getTag()).equals((Object)("E"))) { 
_venviar = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
_vreceber = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False);
 };
if ((_v.getTag()).equals((Object)("R"))) { 
_venviar = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False);
_vreceber = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Left empty: the httpjob completions are delivered through WaitFor to the waiting resumable subs
 * instead of to this sub.
 */
public static void  _jobdone(httpjob _j) throws Exception{
}
}
