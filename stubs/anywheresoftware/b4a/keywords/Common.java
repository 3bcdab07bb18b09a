// Stand-in for the B4A runtime's keywords (not the maker's code): the members this app calls, each
// done with Android's own classes.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Locale;

/**
 * Beyond the number-named members, a few keywords here differ from B4A's own: File.Exists ignores
 * the assets folder, Msgbox2 drops its icon, and PerXToCurrent measures the display rather than
 * the activity.
 */
public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    public static final android.view.Gravity Gravity = new android.view.Gravity();

    public static class Colors {
        public static final int Transparent = 0;
    }

    public static class DialogResponse {
        public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
        public static final int CANCEL = DialogInterface.BUTTON_NEUTRAL;
        public static final int NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
    }

    public static class DateTime {
        public static long getNow() {
            return System.currentTimeMillis();
        }
    }

    public static class Typeface {
        public static android.graphics.Typeface LoadFromAssets(String name) {
            return android.graphics.Typeface.createFromAsset(BA.applicationContext.getAssets(), name);
        }
    }

    /** Files; the assets folder is read through the AssetManager. */
    public static class File {
        private static final String ASSETS = "AssetsDir";

        public static String getDirAssets() {
            return ASSETS;
        }

        public static String getDirDefaultExternal() {
            return BA.applicationContext.getExternalFilesDir(null).toString();
        }

        public static String getDirRootExternal() {
            return android.os.Environment.getExternalStorageDirectory().toString();
        }

        public static boolean Exists(String dir, String name) {
            // Only the file system is checked, so a name tested against getDirAssets() is reported
            // missing even when it is an asset; B4A's File.Exists looks such a name up among the
            // assets instead.
            return new java.io.File(dir, name).exists();
        }

        public static void MakeDir(String parent, String dir) {
            new java.io.File(parent, dir).mkdirs();
        }

        static InputStream open(String dir, String name) throws IOException {
            return dir.equals(ASSETS) ? BA.applicationContext.getAssets().open(name) : new FileInputStream(new java.io.File(dir, name));
        }

        public static void Copy(String dir1, String name1, String dir2, String name2) throws IOException {
            try (InputStream in = open(dir1, name1)) {
                Files.copy(in, new java.io.File(dir2, name2).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }

        public static void WriteString(String dir, String name, String text) throws IOException {
            Files.write(new java.io.File(dir, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
        }
    }

    public static void Log(String text) {
        BA.LogInfo(text);
    }

    public static AbsObjectWrapper<Bitmap> LoadBitmap(String dir, String name) throws IOException {
        AbsObjectWrapper<Bitmap> b = new AbsObjectWrapper<Bitmap>();
        try (InputStream in = File.open(dir, name)) {
            b.setObject(BitmapFactory.decodeStream(in));
        }
        return b;
    }

    /** Per cent of the activity's width. */
    public static int PerXToCurrent(float percent, BA ba) {
        // This takes the display's full width from its metrics, not the activity's own width as
        // B4A does, so the two differ whenever the window is narrower than the screen; 50 on a
        // 1080-pixel display gives 540 here.
        return (int) (percent / 100 * ba.context.getResources().getDisplayMetrics().widthPixels);
    }

    public static Object Sender(BA ba) {
        return ba.sharedProcessBA.sender;
    }

    /**
     * Modal: shows the dialog and runs the main thread's messages until a button is pressed, then
     * returns its DialogResponse. An empty text shows no button.
     */
    public static int Msgbox2(String message, String title, String positive, String cancel, String negative, Bitmap icon, BA ba) throws Exception {
        final int[] pressed = {0};
        DialogInterface.OnClickListener listener = (dialog, which) -> pressed[0] = which;
        // The icon argument is never used, so no icon is shown, unlike B4A's Msgbox2, which shows
        // a given bitmap beside the title.
        AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setMessage(message).setTitle(title).setCancelable(false);
        if (positive.length() > 0)
            b.setPositiveButton(positive, listener);
        if (cancel.length() > 0)
            b.setNeutralButton(cancel, listener);
        if (negative.length() > 0)
            b.setNegativeButton(negative, listener);
        b.show();
        MessageQueue queue = Looper.myQueue();
        Method next = MessageQueue.class.getDeclaredMethod("next");
        next.setAccessible(true);
        while (pressed[0] == 0) {
            Message m = (Message) next.invoke(queue);
            m.getTarget().dispatchMessage(m);
        }
        return pressed[0];
    }

    /** An Intent as it is, a module's class, or a module's name ("" for the calling module). */
    public static Intent getComponentIntent(BA ba, Object component) throws ClassNotFoundException {
        if (component instanceof Intent)
            return (Intent) component;
        if (component instanceof String)
            component = Class.forName(((String) component).length() == 0 ? ba.className : BA.packageName + "." + ((String) component).toLowerCase(Locale.US));
        return new Intent(ba.context, (Class<?>) component);
    }

    public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
        ba.context.startActivity(getComponentIntent(ba, activity));
    }

    public static void StartService(BA ba, Object service) throws ClassNotFoundException {
        ba.context.startService(getComponentIntent(ba, service));
    }

    /** An alarm whose broadcast reaches the service's receiver, which starts the service. */
    public static void StartServiceAt(BA ba, Object service, long time, boolean duringSleep) throws ClassNotFoundException {
        Intent i = getComponentIntent(ba, service);
        String name = i.getComponent().getClassName();
        i.setClassName(ba.context, name + "$" + name.substring(name.lastIndexOf('.') + 1) + "_BR");
        PendingIntent pi = PendingIntent.getBroadcast(ba.context, 1, i, PendingIntent.FLAG_UPDATE_CURRENT);
        ((AlarmManager) ba.context.getSystemService(Context.ALARM_SERVICE)).set(duringSleep ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC, time, pi);
    }

    /** Finishes the activities, stops the services and ends the process. */
    public static void ExitApplication() {
        for (BA b : BA.contextBAs) {
            if (b.context instanceof Activity)
                ((Activity) b.context).finish();
            if (b.service != null)
                b.service.stopSelf();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
