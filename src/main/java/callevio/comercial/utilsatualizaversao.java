/*
 * Update activity using the same lifecycle wiring as main. activity_create shows a waiting label
 * and posts an empty body to VerificarVersao.php at utilscomunicacao's base address, through an
 * httpjob whose target is this module. JobDone then either opens the base address plus the trimmed
 * answer with a view intent or shows a failure toast. In both cases it releases the answer file
 * and finishes.
 */
package callevio.comercial;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Update screen: asks the server for the newest package name (VerificarVersao.php) and hands its
 * address to the system to download and install; then it closes.
 */
public class utilsatualizaversao extends Activity {
	public static utilsatualizaversao mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "callevio.comercial", "callevio.comercial.utilsatualizaversao");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
        processBA.setActivityPaused(true);
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is posted at once when the helper returns true; otherwise the helper runs it once the
        // starter service is ready.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// Polls every 5 ms until the layout has a measured width.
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
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "callevio.comercial", "callevio.comercial.utilsatualizaversao");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        // Runs the process globals of every module, so utilscomunicacao's address and the HTTP
        // service's state exist before create uses them.
        main.initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (utilsatualizaversao) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Skips resume if create handed over to another instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (utilsatualizaversao) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
    public static Class<?> getObject() {
		return utilsatualizaversao.class;
	}
    @Override
	public void onPause() {
		super.onPause();
        // Null when create never ran.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (utilsatualizaversao) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        // On the first resume afterFirstLayout raises the resume itself.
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
			// Ignored when another instance is current or this one was collected.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (utilsatualizaversao) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_titulo = null;
public callevio.comercial.utilscomunicacao _utilscomunicacao = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
httpjob _j = null;
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._label_titulo.Initialize(mostCurrent.activityBA,"");
mostCurrent._label_titulo.setText(BA.ObjectToCharSequence("[ Obtendo nova versão ]"));
mostCurrent._label_titulo.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
// A full-width label 30dip high whose top sits at half the screen height.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._label_titulo.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_j = new httpjob();
// The target is this activity's class, so JobDone is raised here.
_j._initialize(processBA,"versao",utilsatualizaversao.getObject());
// The body is empty; the server's answer is read back in JobDone.
_j._poststring(mostCurrent._utilscomunicacao._vendacesso+"VerificarVersao.php","");
return "";
}
public static String  _globals() throws Exception{
mostCurrent._label_titulo = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _jobdone(httpjob _job) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
// Only a successful job holds the package name; after an error the file holds the reason, which
// only the toast branch follows.
if (_job._success) { 
_i = new anywheresoftware.b4a.objects.IntentWrapper();
// trim drops spaces and line breaks around the answer before it is added to the base address.
_i.Initialize(_i.ACTION_VIEW,mostCurrent._utilscomunicacao._vendacesso+_job._getstring().trim());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Obtenção da nova versão falhou."),anywheresoftware.b4a.keywords.Common.True);
 };
// Deletes the answer file in both branches, after it has been read.
_job._release();
// The screen closes whether or not the update started.
mostCurrent._activity.Finish();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
