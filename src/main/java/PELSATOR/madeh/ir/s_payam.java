/*
 * Runs a background Android service that, on each start, calls _server._loadtabligh when an
 * internet check passes and then schedules itself to start again. The nested receiver turns any
 * broadcast into a service start, carrying the original intent as an extra that handleStart
 * unwraps before raising service_start. onCreate builds the shared process BA once, initializing
 * main's process globals first, and then raises service_create, which initializes the static
 * _server.
 */
package PELSATOR.madeh.ir;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class s_payam extends  android.app.Service{
	public static class s_payam_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
		    android.content.Intent in = new android.content.Intent(context, s_payam.class);
			// The broadcast intent travels as an extra so that handleStart can pass it on instead
			// of the service-start intent.
			if (intent != null)
				 in.putExtra("b4a_internal_intent", intent);
            context.startService(in);
		}

	}
    static s_payam mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return s_payam.class;
	}
    @Override
	public void onCreate() {
        mostCurrent = this;
	    if (processBA == null) {
		    processBA = new BA(this, null, null, "PELSATOR.madeh.ir", "PELSATOR.madeh.ir.s_payam");
			try {
                // Invoked by reflection on the package's main class. Any failure is rethrown
                // unchecked, which aborts service creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
	        ServiceHelper.init();
        }
        // These steps run on every creation, so a service recreated after onDestroy gets a new
        // helper and is marked active again while the process BA is reused.
        _service = new ServiceHelper(this);
        processBA.service = this;
        processBA.setActivityPaused(false);
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "PELSATOR.madeh.ir.s_payam", processBA, _service);
        }
	    BA.LogInfo("** Service (s_payam) Create **");
	    processBA.raiseEvent(null, "service_create");
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		handleStart(intent);
    }
    @Override
    public int onStartCommand(android.content.Intent intent, int flags, int startId) {
    	handleStart(intent);
        // START_NOT_STICKY means the system does not restart the service after killing it; the
        // StartServiceAt call in _service_start starts it again instead.
        return android.app.Service.START_NOT_STICKY;
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (s_payam) Start **");
		java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
		if (startEvent != null) {
			// When the event takes a parameter, a null intent still produces an empty
			// IntentWrapper rather than no argument.
			if (startEvent.getParameterTypes().length > 0) {
				anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
				if (intent != null) {
					if (intent.hasExtra("b4a_internal_intent"))
						iw.setObject((android.content.Intent) intent.getParcelableExtra("b4a_internal_intent"));
					else
						iw.setObject(intent);
				}
				processBA.raiseEvent(null, "service_start", iw);
			} else {
				processBA.raiseEvent(null, "service_start");
			}
		}
    }
    
    @Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
        BA.LogInfo("** Service (s_payam) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		// Clears the static reference so it no longer points at the destroyed service.
		mostCurrent = null;
		processBA.setActivityPaused(true);
        
	}

public static PELSATOR.madeh.ir.server1 _server = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public PELSATOR.madeh.ir.main _main = null;
public static String  _process_globals() throws Exception{
// _server is created once per process here and initialized only in _service_create, so it must
// exist before service_create is raised.
_server = new PELSATOR.madeh.ir.server1();
return "";
}
public static String  _service_create() throws Exception{
_server._initialize(processBA);
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
b4a.example.vg_like_in_bazaar _vg = null;
_vg = new b4a.example.vg_like_in_bazaar();
_vg._initialize(processBA,"PELSATOR.madeh.ir");
// A new checker object is made on each start. The load runs only when _internetcheck returns true,
// but the reschedule below happens either way, at now plus 3600000*2 = 7,200,000 ms; that product
// still fits in an int before it is added to the long time.
if (_vg._internetcheck()) { 
_server._loadtabligh();
 };
// run again in two hours
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",anywheresoftware.b4a.keywords.Common.DateTime.getNow()+(3600000*2),anywheresoftware.b4a.keywords.Common.True);
return "";
}
}
