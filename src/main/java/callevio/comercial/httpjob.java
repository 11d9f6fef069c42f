/*
 * Wraps one HTTP request for the shared HTTP service. A caller first initializes the job with a
 * name and a target module, then calls PostString or Download2, which builds the OkHttp request
 * and queues SubmitJob on httputils2service. The service later calls Complete with the job's task
 * id, and that raises JobDone on the target. GetString, GetInputStream and Release then read or
 * delete the answer file named by that task id, so Release belongs after the answer has been read.
 */
package callevio.comercial;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * One HTTP request. httputils2service runs it and keeps the answer in a file of the internal cache;
 * when it is done the job raises JobDone(Job) on its target module.
 */
public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator {
/**
 * Sub table shared by every instance; the first instance's innerInitialize fills it, and later
 * instances reuse it.
 */
private static HashMap<String, Method> htSubs;
public anywheresoftware.b4a.keywords.Common __c = null;
public String _jobname = "";
public boolean _success = false;
public String _errormessage = "";
public Object _target = null;
public String _taskid = "";
public anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest _req = null;
public callevio.comercial.httputils2service _httputils2service = null;
private void innerInitialize(BA _ba) throws Exception{
// Only the first initialize of an instance builds its BA, so calling Initialize again keeps the
// same BA.
if (ba == null) {
ba = new BA(_ba, this, htSubs, "callevio.comercial.httpjob");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
// Raising class_globals on every initialize resets all fields, including a fresh request object,
// so a reused job does not carry its old request or result.
ba.raiseEvent2(null, true, "class_globals", false);
}
public String  _class_globals() throws Exception{
_jobname = "";
_success = false;
_errormessage = "";
_target = new Object();
_taskid = "";
_req = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest();
return "";
}
public String  _initialize(BA _ba,String _name,Object _targetmodule) throws Exception{
innerInitialize(_ba);
_jobname = _name;
_target = _targetmodule;
return "";
}
public anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest  _getrequest() throws Exception{
return _req;
}
public String  _poststring(String _link,String _text) throws Exception{
// The text is sent as is, encoded as UTF-8, so any form encoding of the values is up to the
// caller.
_req.InitializePost2(_link,_text.getBytes("UTF8"));
_req.SetContentType("application/x-www-form-urlencoded");
// Delayed call: SubmitJob runs on the service after the current event ends, and the job's success
// and error fields stay unset until Complete.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(_httputils2service.getObject()),"SubmitJob",this);
return "";
}
/**
 * The parameters are name, value pairs, URL-encoded into the query string.
 */
public String  _download2(String _link,String[] _parameters) throws Exception{
StringBuilder _sb = null;
int _i = 0;
_sb = new StringBuilder(_link);
// Walks the array two at a time, so it expects an even count. For example link "u" with
// {"a","1","b","x y"} gives "u?a=1&b=x+y", because URLEncoder turns a space into "+".
for (_i = 0; _i < _parameters.length; _i = _i + 2) {
_sb.append(_i == 0 ? "?" : "&").append(java.net.URLEncoder.encode(_parameters[_i],"UTF8")).append("=").append(java.net.URLEncoder.encode(_parameters[_i+1],"UTF8"));
}
_req.InitializeGet(_sb.toString());
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(_httputils2service.getObject()),"SubmitJob",this);
return "";
}
public String  _complete(int _id) throws Exception{
// Kept as text because the task id is also the name of the answer file in the temp folder.
_taskid = BA.NumberToString(_id);
// Delayed, so JobDone on the target runs as its own event after the service's callback returns.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_target,"JobDone",this);
return "";
}
public String  _getstring() throws Exception{
// Reads the whole answer file. After an error the service has written the reason there, so this
// returns the reason text.
return anywheresoftware.b4a.keywords.Common.File.ReadString(_httputils2service._tempfolder,_taskid);
}
public anywheresoftware.b4a.objects.streams.File.InputStreamWrapper  _getinputstream() throws Exception{
return anywheresoftware.b4a.keywords.Common.File.OpenInput(_httputils2service._tempfolder,_taskid);
}
public String  _release() throws Exception{
anywheresoftware.b4a.keywords.Common.File.Delete(_httputils2service._tempfolder,_taskid);
return "";
}
/**
 * Sets the sender for Sender calls and reports no sub of its own, leaving the lookup to the
 * runtime's sub table.
 */
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
}
