/*
 * Launcher activity plus the lifecycle wiring that raises its events. onCreate sets up an empty
 * layout, and WaitForLayout polls until the layout is measured. Then afterFirstLayout builds the
 * activity BA, runs the process globals once, creates the globals, and raises activity_create and
 * then activity_resume. onPause and onResume track which instance is current. The static process
 * globals hold the database handle, the client code, flags and grid arrays that the other modules
 * read.
 */
package callevio.comercial;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * The launcher activity: a button for the order history of all clients and one for the
 * communication screen. Its process globals are the values the other modules share.
 */
public class main extends Activity {
	/**
	 * The instance now in front; onPause sets it to null, and the static event subs reach the
	 * views through it.
	 */
	public static main mostCurrent;
	/**
	 * True once the measured size has been applied for the current instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals, which services and activities all call, so the module
     * globals are built only once.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The process BA and the device scale are set only once per process.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "callevio.comercial", "callevio.comercial.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
        // Marked paused until create finishes, so events do not reach the activity early.
        processBA.setActivityPaused(true);
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl goes to the helper so the layout wait can begin once the starter service is up; when
        // the call returns true, it is posted here directly.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// A width of 0 means the layout is not measured yet, so it tries again 5 ms later.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the layout's size to the measured values before any views are added.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // Another instance became current while waiting, so this one does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "callevio.comercial", "callevio.comercial.main");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        // Process globals, then globals, then create: activity_create uses the button wrappers
        // that _globals creates.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Create can hand over to another activity; in that case this instance is not resumed.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
    public static Class<?> getObject() {
		return main.class;
	}
    @Override
	public void onPause() {
		super.onPause();
        // Null when create never ran, so there is nothing to pause.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // Cleared so that later resume messages for this instance are ignored.
        mostCurrent = null;
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        // On the first resume activityBA is still null, and afterFirstLayout raises the resume
        // itself.
        if (activityBA != null) {
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Skipped if another instance took over or this one was collected.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /** Runs the process globals of every module, once per process. */
    public static void initializeProcessGlobals() {
		if (main.processGlobalsRun == false) {
			main.processGlobalsRun = true;
			try {
				main._process_globals();
				starter._process_globals();
				utils._process_globals();
				consultapedidos._process_globals();
				consultaitenspedido._process_globals();
				utilscomunicacao._process_globals();
				utilsconfiguracao._process_globals();
				utilsatualizaversao._process_globals();
				httputils2service._process_globals();
			} catch (Exception e) {
				// Wrapped as unchecked so that lifecycle callers need not declare it.
				throw new RuntimeException(e);
			}
		}
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Database handle shared by every module; the starter service opens it.
 */
public static anywheresoftware.b4a.sql.SQL _vsql = null;
public static String _vcodigocliente = "";
public static boolean _vhistoricototal = false;
public static boolean _vpermitereceber = false;
public static String _vappversao = "";
public static int _id_action_home = 0;
public static int _id_action_consulta = 0;
public static int _dcolor = 0;
public static int[] _columnwidth = null;
public static int[] _columnwidth_1 = null;
public static int[] _totalcolumnwidth = null;
public static String[] _columnalign = null;
public static int _rowheight = 0;
public static int _rowheight_1 = 0;
public static int _numberofcolumns = 0;
public static int _numberofrows = 0;
public static int _selectedrow = 0;
public anywheresoftware.b4a.objects.ButtonWrapper _vbthistorico = null;
public anywheresoftware.b4a.objects.ButtonWrapper _vbtcomunicacao = null;
public callevio.comercial.consultapedidos _consultapedidos = null;
public callevio.comercial.utilscomunicacao _utilscomunicacao = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._vbthistorico.Initialize(mostCurrent.activityBA,"vBtHistorico");
mostCurrent._vbthistorico.setText(BA.ObjectToCharSequence("Histórico de Pedidos"));
// Left 10dip and width 100%x minus 20dip leave a 10dip margin on each side. The 60dip-high button
// at top 20 ends at 80, so the second one at top 90 leaves a 10dip gap.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._vbthistorico.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
mostCurrent._vbtcomunicacao.Initialize(mostCurrent.activityBA,"vBtComunicacao");
mostCurrent._vbtcomunicacao.setText(BA.ObjectToCharSequence("Comunicação"));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._vbtcomunicacao.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
return "";
}
public static String  _globals() throws Exception{
mostCurrent._vbthistorico = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._vbtcomunicacao = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * The grid arrays are sized for the widest grid, the full order history's ten columns.
 */
public static String  _process_globals() throws Exception{
// Only created here; the starter service opens it on the app's database file.
_vsql = new anywheresoftware.b4a.sql.SQL();
_vcodigocliente = "";
_vhistoricototal = false;
_vpermitereceber = anywheresoftware.b4a.keywords.Common.True;
_vappversao = anywheresoftware.b4a.keywords.Common.Application.getVersionName();
_id_action_home = (int) (1);
_id_action_consulta = (int) (2);
// Colour built from red 55, green 78 and blue 128.
_dcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (55),(int) (78),(int) (128));
_columnwidth = new int[(int) (10)];
_columnwidth_1 = new int[(int) (10)];
_totalcolumnwidth = new int[(int) (10)];
_columnalign = new String[(int) (10)];
java.util.Arrays.fill(_columnalign,"");
_rowheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30));
_rowheight_1 = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (29));
_numberofcolumns = (int) (0);
_numberofrows = (int) (0);
// -1 lies outside every row index, since rows count from 0.
_selectedrow = (int) (-1);
return "";
}
public static String  _vbtcomunicacao_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._utilscomunicacao.getObject()));
return "";
}
public static String  _vbthistorico_click() throws Exception{
// The flag is set before the order screen starts, so that screen sees it on create.
_vhistoricototal = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._consultapedidos.getObject()));
return "";
}
/**
 * A grid cell's row and column, kept in the cell's Tag.
 */
public static class _rowcol {
    public boolean IsInitialized;
    public int Row;
    public int Col;

    /**
     * Marks the record in use and starts at row 0, column 0.
     */
    public void Initialize() {
        IsInitialized = true;
        Row = 0;
        Col = 0;
    }

    @Override
    public String toString() {
        return BA.TypeToString(this, false);
    }
}
}
