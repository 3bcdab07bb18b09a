// Stand-in for the HttpUtils2 library's job (not the maker's code): once done, the target module's
// JobDone sub gets the job.
package anywheresoftware.b4a.samples.httputils2;

import anywheresoftware.b4a.BA;

import java.io.File;

public class httpjob {
    public String _jobname = "";
    public String _link = "";
    public String _taskid = "";
    public boolean _success;
    public String _errormessage = "";
    private Object target;

    public String _initialize(BA ba, String name, Object target) {
        _jobname = name;
        this.target = target;
        return "";
    }

    public String _download(String link) {
        _link = link;
        httputils2service._submitjob(this);
        return "";
    }

    /** Deletes the downloaded file. */
    public String _release() {
        new File(httputils2service._tempfolder, _taskid).delete();
        return "";
    }

    void complete() {
        try {
            ((BA.SubDelegator) target).callSub("JOBDONE", this, new Object[] {this});
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
