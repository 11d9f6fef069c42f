/*
 * Runs queued HTTP jobs in the background with one shared OkHttp client. SubmitJob gives each job
 * a rising number, keeps the job in a map under that number, and hands its request to the client.
 * On success the body is streamed into a cache file named by the number; on error the reason is
 * written there instead. Either way CompleteJob takes the job out of the map and calls its
 * Complete with the number. All state is static and shared by every job in the process.
 */
package callevio.comercial;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

/**
 * Runs the httpjob requests with OkHttp. Each answer is written to a file named by its task id in
 * the internal cache, and the job is told it is complete, with success or the error.
 */
public class httputils2service extends android.app.Service {
	/**
	 * The live service instance, set on each create.
	 */
	static httputils2service mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return httputils2service.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // The process BA is built once per process; a re-created service reuses it.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "callevio.comercial", "callevio.comercial.httputils2service");
            processBA.loadHtSubs(this.getClass());
        }
        _service = new ServiceHelper(this);
        // Process globals must run before service_create, which initializes the client and the map
        // that this call creates.
        main.initializeProcessGlobals();
        BA.LogInfo("*** Service (httputils2service) Create ***");
        processBA.raiseEvent(null, "service_create");
        // Delivers calls that were queued before the service existed, such as the first SubmitJob.
        _service.runWaitingCalls();
    }
	@Override
	public int onStartCommand(android.content.Intent intent, int flags, int startId) {
		// Not sticky, so the system does not restart the service by itself after killing it.
		return android.app.Service.START_NOT_STICKY;
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
        _service.onDestroy();
	}
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4h.okhttp.OkHttpClientWrapper _hc = null;
public static java.util.HashMap<Integer, httpjob> _taskidtojob = null;
public static String _tempfolder = "";
public static int _taskcounter = 0;
public static String  _completejob(int _taskid,boolean _success,String _errormessage) throws Exception{
httpjob _job = null;
// Removing the entry means each task id completes once and the map holds only jobs still running.
_job = _taskidtojob.remove(_taskid);
_job._success = _success;
_job._errormessage = _errormessage;
// The job turns the number into the file name that its readers use.
_job._complete(_taskid);
return "";
}
public static String  _hc_responseerror(anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response,String _reason,int _statuscode,int _taskid) throws Exception{
// The reason is kept as the answer too, so that the job's text can be read after a failure.
anywheresoftware.b4a.keywords.Common.File.WriteString(_tempfolder,BA.NumberToString(_taskid),_reason);
_completejob(_taskid,anywheresoftware.b4a.keywords.Common.False,_reason);
return "";
}
public static String  _hc_responsesuccess(anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response,int _taskid) throws Exception{
// Streams the body into the task's file, overwriting rather than appending, and closes the stream
// at the end. When the stream finishes it raises response_StreamFinish with the same task id.
_response.GetAsynchronously(processBA,"response",(java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(_tempfolder,BA.NumberToString(_taskid),anywheresoftware.b4a.keywords.Common.False).getObject()),anywheresoftware.b4a.keywords.Common.True,_taskid);
return "";
}
public static String  _process_globals() throws Exception{
_hc = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper();
_taskidtojob = new java.util.HashMap<Integer, httpjob>();
_tempfolder = "";
_taskcounter = 0;
return "";
}
/**
 * A failed stream reports the message of the last exception as the job's error.
 */
public static String  _response_streamfinish(boolean _success,int _taskid) throws Exception{
if (_success) { 
_completejob(_taskid,_success,"");
 }else {
_completejob(_taskid,_success,anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage());
 };
return "";
}
public static String  _service_create() throws Exception{
// Answer files live in the internal cache, one per task id.
_tempfolder = anywheresoftware.b4a.keywords.Common.File.getDirInternalCache();
// The "hc" prefix routes the client's events to hc_ResponseSuccess and hc_ResponseError.
_hc.Initialize("hc");
return "";
}
public static String  _submitjob(httpjob _job) throws Exception{
// The counter starts at 0, so the first job gets id 1 and the next gets 2. Ids therefore stay
// unique for the life of the process, and answer files do not collide.
_taskcounter = (int) (_taskcounter+1);
_taskidtojob.put(_taskcounter,_job);
_hc.Execute(processBA,_job._req,_taskcounter);
return "";
}
}
