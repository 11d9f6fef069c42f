/*
 * A configuration screen with three text fields (seller code, password, server address) and a save
 * button; saving writes the trimmed values into CONFIGURACOES and closes the screen. onCreate
 * builds the process-wide BA once and sets an empty layout. WaitForLayout then polls every 5 ms
 * until the layout has a width, and afterFirstLayout raises the events in a fixed order: globals,
 * activity_create, then activity_resume. The static callbacks reach the current instance's widgets
 * through mostCurrent. onPause clears mostCurrent, and onResume queues a ResumeMessage that fires
 * only if that instance is still current.
 */
package callevio.comercial;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Configuration screen: the seller code, password and server address, saved to CONFIGURACOES with
 * ID_AMBIENTE 'N' and the address as END_ACESSO; then it closes.
 */
public class utilsconfiguracao extends Activity {
	/**
	 * Set in onCreate and onResume and cleared in onPause; the static event subs use it to reach
	 * the widgets, and queued runnables compare against it so a replaced or paused instance does
	 * nothing.
	 */
	public static utilsconfiguracao mostCurrent;
	/**
	 * Stops repeated WaitForLayout posts once the layout has been measured; each onCreate resets
	 * it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed as the firsttime argument of activity_create; it is true only for the first creation
	 * in the process.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA is static, so it is built and its subs are loaded only once; later instances
		// reuse it.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "callevio.comercial", "callevio.comercial.utilsconfiguracao");
			// Registers this class's methods by name so raised events such as activity_create and
			// the button's vBtSalvar click reach the matching _ methods.
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
        // Stays paused until afterFirstLayout raises activity_resume and clears the flag.
        processBA.setActivityPaused(true);
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout check is only queued, 5 ms later, when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// A width of 0 means the layout is not yet measured, so the check is queued again
			// after 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the layout params to the measured size before any views are added.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current while the layout wait ran; this one then
        // creates nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "callevio.comercial", "callevio.comercial.utilsconfiguracao");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the view id counter before activity_create adds views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        main.initializeProcessGlobals();
        // Must run before activity_create: _globals constructs the wrapper objects that
        // _activity_create calls Initialize on, so reversing the order would leave those fields
        // null.
        initializeGlobals();
        BA.LogInfo("** Activity (utilsconfiguracao) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// mostCurrent may change while activity_create runs; resume is raised only if this
		// instance is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (utilsconfiguracao) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
    public static Class<?> getObject() {
		return utilsconfiguracao.class;
	}
    @Override
	public void onPause() {
		super.onPause();
        // A pause before the first layout has no _activity, so no event is raised.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (utilsconfiguracao) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // isFinishing is passed as the UserClosed flag, true when the screen is being closed
        // rather than covered.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // Clearing this makes any pending WaitForLayout or ResumeMessage return without acting.
        mostCurrent = null;
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        // With activityBA still null the first layout has not happened, and afterFirstLayout will
        // raise resume itself.
        if (activityBA != null) {
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    private static class ResumeMessage implements Runnable {
    	/**
    	 * Held weakly so a queued message does not keep a finished activity alive.
    	 */
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Drops the resume when the activity was paused again, or when another instance became
			// current, before the message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (utilsconfiguracao) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	private static void initializeGlobals() {
		// Raises the globals event, which reaches _globals through the subs that loadHtSubs
		// registered.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The four widget fields are constructed in _globals and initialized and placed in
 * _activity_create.
 */
public anywheresoftware.b4a.objects.EditTextWrapper _veditusuario = null;
public anywheresoftware.b4a.objects.EditTextWrapper _veditsenha = null;
public anywheresoftware.b4a.objects.EditTextWrapper _veditendereco = null;
public anywheresoftware.b4a.objects.ButtonWrapper _vbtsalvar = null;
public callevio.comercial.main _main = null;
/**
 * Each control sits 10dip from the left and is as wide as the screen minus 20dip, which leaves
 * 10dip on each side; on a 360dip-wide screen the controls are 340dip wide. Tops at 20, 80 and
 * 140dip, with 50dip heights, leave 10dip between the fields; the 60dip button starts at 210dip.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Configuração"));
// An empty event name means the text fields raise no events.
mostCurrent._veditusuario.Initialize(mostCurrent.activityBA,"");
mostCurrent._veditusuario.setHint("Código do vendedor");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._veditusuario.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._veditsenha.Initialize(mostCurrent.activityBA,"");
mostCurrent._veditsenha.setHint("Senha");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._veditsenha.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._veditendereco.Initialize(mostCurrent.activityBA,"");
mostCurrent._veditendereco.setHint("Endereço do servidor (http://.../)");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._veditendereco.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// The event name vBtSalvar routes the button's click to _vbtsalvar_click.
mostCurrent._vbtsalvar.Initialize(mostCurrent.activityBA,"vBtSalvar");
mostCurrent._vbtsalvar.setText(BA.ObjectToCharSequence("Salvar"));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._vbtsalvar.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (210)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
return "";
}
public static String  _globals() throws Exception{
mostCurrent._veditusuario = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._veditsenha = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._veditendereco = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._vbtsalvar = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Values are added in the order of the ? placeholders: seller code, password, address. Nothing is
 * checked, so blank fields are saved as empty strings. ID_AMBIENTE is always set to 'N', and the
 * statement has no WHERE clause, so every row of CONFIGURACOES receives the values.
 */
public static String  _vbtsalvar_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _valores = null;
_valores = new anywheresoftware.b4a.objects.collections.List();
_valores.Initialize();
_valores.Add((Object)(mostCurrent._veditusuario.getText().trim()));
_valores.Add((Object)(mostCurrent._veditsenha.getText().trim()));
_valores.Add((Object)(mostCurrent._veditendereco.getText().trim()));
mostCurrent._main._vsql.ExecNonQuery2("UPDATE CONFIGURACOES SET CD_USUARIO = ?, DS_SENHA = ?, ID_AMBIENTE = 'N', END_ACESSO = ?",_valores);
// Closes the screen right after the UPDATE; the communication tests rely on this, since they check
// isFinishing after Salvar.
mostCurrent._activity.Finish();
return "";
}
}
