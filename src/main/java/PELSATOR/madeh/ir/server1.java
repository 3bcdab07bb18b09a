/*
 * Fetches the two advert files, "tt" and "1.00", as two independent HttpUtils2 jobs sent at the
 * same time to _url. The helper runtime reports each finished job back through callSub as JOBDONE,
 * which routes to _jobdone. _jobdone copies a successful download from the temp folder to
 * madeh/<job name> under the external root. _initialize must come first: it creates ba and,
 * through class_globals, sets _url.
 */
package PELSATOR.madeh.ir;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Downloads the advert, tt and 1.00, from the ad server at _url into madeh under the external root,
 * where data._initialize keeps them. A failed download leaves the old file.
 */
public class server1 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The subs map is static, so it is loaded only for the first instance and then shared by all
     * later ones; each instance gets its own BA with itself as the target.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(_ba, this, htSubs, "PELSATOR.madeh.ir.server1");
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }
            
            if (BA.isShellModeRuntimeCheck(this.ba)) {
                this.ba.raiseEvent2(null, true, "CREATE", true, "PELSATOR.madeh.ir.server1", this.ba);
                return;
            }
        }
        // Raised on every _initialize, so _url is reset to its default each time.
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public String _url = "";
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public PELSATOR.madeh.ir.main _main = null;
public PELSATOR.madeh.ir.s_payam _s_payam = null;
public String  _class_globals() throws Exception{
// the ad server's address, the one setting: it points at this machine
_url = "http://127.0.0.1:8765/";
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
// each job is named after the file it fetches
if (_job._success) { 
// The temp file is named by the task id, and the target keeps the job's name, e.g. job "tt" lands
// in /madeh/tt.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.samples.httputils2.httputils2service._tempfolder,_job._taskid,anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"/madeh/"+_job._jobname);
 }else {
anywheresoftware.b4a.keywords.Common.Log(_job._errormessage);
 };
// Released only after the copy, which still reads the job's temp file.
_job._release();
return "";
}
public String  _loadtabligh() throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;
_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
// The job name doubles as the file name, and passing this routes the result to _jobdone here. The
// two jobs may finish in either order.
_job._initialize(ba,"tt",this);
_job._download(_url+"tt");
_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
_job._initialize(ba,"1.00",this);
_job._download(_url+"1.00");
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored before dispatch; names other than JOBDONE, in any case, return the
// SubNotFound marker.
ba.sharedProcessBA.sender = sender;
if (BA.fastSubCompare(sub, "JOBDONE"))
	return _jobdone((anywheresoftware.b4a.samples.httputils2.httpjob) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
