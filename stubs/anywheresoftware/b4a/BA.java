// Stand-in for the B4A runtime's BA (not the maker's code): a module's context, its subs and the
// raising of events on them, written from this app's calls.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static Context applicationContext;
    public static String packageName;
    /** Every activity and service module's BA, for ExitApplication. */
    public static final ArrayList<BA> contextBAs = new ArrayList<BA>();
    public Context context;
    public Service service;
    public BA sharedProcessBA = this;
    /** The BA of the activity that this module runs in, or null. */
    public BA activityBA;
    public Object sender;
    public HashMap<String, Method> htSubs;
    public final Object target;
    public final String className;
    private boolean paused;

    /** A class module's BA, inside the module that initialized it. */
    public BA(BA parent, Object target, HashMap<String, Method> htSubs, String className) {
        context = parent.context;
        activityBA = parent.activityBA;
        sharedProcessBA = parent.sharedProcessBA;
        this.target = target;
        this.htSubs = htSubs;
        this.className = className;
    }

    /** An activity or service module's BA; an activity's shares the subs of its processBA. */
    public BA(Context context, Object layout, BA processBA, String pkg, String className) {
        this.context = context;
        target = context;
        this.className = className;
        if (processBA != null) {
            htSubs = processBA.htSubs;
            sharedProcessBA = processBA;
        }
        if (context instanceof Activity)
            activityBA = this;
        applicationContext = context.getApplicationContext();
        packageName = pkg;
        contextBAs.add(this);
    }

    /** Sub _name is found as name, lower case. */
    public void loadHtSubs(Class<?> c) {
        htSubs = new HashMap<String, Method>();
        for (Method m : c.getDeclaredMethods())
            if (m.getName().startsWith("_"))
                htSubs.put(m.getName().substring(1).toLowerCase(Locale.US), m);
    }

    public boolean subExists(String sub) {
        return htSubs.containsKey(sub.toLowerCase(Locale.US));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
        if (paused && !allowDuringPause)
            return null;
        Method m = htSubs.get(event.toLowerCase(Locale.US));
        if (m == null) {
            if (throwErrorIfMissing)
                throw new RuntimeException("Sub " + event + " was not found.");
            return null;
        }
        sharedProcessBA.sender = sender;
        try {
            return m.invoke(target, params);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void setActivityPaused(boolean value) {
        paused = value;
    }

    /**
     * This stub only logs the exception; the B4A runtime also keeps it for the LastException
     * keyword.
     */
    public void setLastException(Exception e) {
        Log.w("B4A", e);
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static void LogInfo(String text) {
        Log.i("B4A", text);
    }

    /** Whole numbers print without a decimal point. */
    public static String NumberToString(double value) {
        return value == (long) value ? Long.toString((long) value) : Double.toString(value);
    }

    public static boolean fastSubCompare(String sub, String name) {
        return sub.equalsIgnoreCase(name);
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();
        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public @interface Author { String value(); }
    public @interface ShortName { String value(); }
    public @interface Version { float value(); }
    public @interface ActivityObject {}
    public @interface Hide {}
}
