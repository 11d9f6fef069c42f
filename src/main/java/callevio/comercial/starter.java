/*
 * Starter service of the app. On create it sets the app's date format and opens comercial.db in
 * the internal folder, creating the file if needed. Only when the file did not exist before does
 * it build the tables by running schema.sql line by line in one transaction. The open handle is
 * main's shared SQL object, which every other module uses afterwards.
 */
package callevio.comercial;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

/**
 * The starter service: created before any activity's create goes on. It sets the app's date format
 * and opens the local database, creating its schema from the schema.sql asset on the first run.
 */
public class starter extends android.app.Service {
	static starter mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
		    processBA = new BA(this, null, null, "callevio.comercial", "callevio.comercial.starter");
            processBA.loadHtSubs(this.getClass());
        }
        _service = new ServiceHelper(this);
        // Runs before service_create, which needs main's SQL object that the process globals
        // create.
        main.initializeProcessGlobals();
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        // Runs calls that were queued for this service before it was created.
        _service.runWaitingCalls();
    }
	@Override
	public int onStartCommand(android.content.Intent intent, int flags, int startId) {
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
public static anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
public callevio.comercial.main _main = null;
/**
 * Each line of schema.sql runs as one whole statement, so no statement may span lines. ReadLine
 * gives null at the end of the file, which ends the loop.
 */
public static String  _criaschema() throws Exception{
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _t = null;
String _sql = "";
_t = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_t.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"schema.sql").getObject()));
mostCurrent._main._vsql.BeginTransaction();
_sql = _t.ReadLine();
while (_sql!= null) {
mostCurrent._main._vsql.ExecNonQuery(_sql);
_sql = _t.ReadLine();
}
;
// Marking success before EndTransaction is what commits every statement together.
mostCurrent._main._vsql.TransactionSuccessful();
mostCurrent._main._vsql.EndTransaction();
_t.Close();
return "";
}
public static String  _process_globals() throws Exception{
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
return "";
}
public static String  _service_create() throws Exception{
boolean _novo = false;
// Dates are formatted and parsed as day/month/year, for example 05/03/2024 for 5 March.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
// Checked before Initialize, because Initialize with True creates the file, after which it would
// always exist.
_novo = anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"comercial.db"));
mostCurrent._main._vsql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"comercial.db",anywheresoftware.b4a.keywords.Common.True);
if (_novo) { 
_criaschema();};
return "";
}
}
