/*
 * Robolectric tests that drive main through its views, key presses and dialogs and check what the
 * user would see. They cover the list and advert, favourites across restarts, search, the scroll
 * list and sharing, the advert link, the downloads via a local HTTP server and alarm, the exit and
 * rating prompts, and notifications. start() clears the modules' static process state before each
 * launch so every launch takes the first-create path. press() must be queued before the action
 * that opens a dialog, and started() reads the next activity intent the app fired.
 */
package PELSATOR.madeh.ir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import privaren.customnotification.CustomNotification;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTest {
    /**
     * The two colours the favourite icon is expected to show, sampled at pixel (16,16) by
     * likColour.
     */
    private static final int RED = Color.rgb(211, 47, 47), GREY = Color.rgb(158, 158, 158);
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The marker file that the rating and exit prompts are checked against.
     */
    private final File marker = new File(app.getExternalFilesDir(null), "like in bazar");

    /** Launches main as a new process would: the modules' process state starts empty. */
    private main start() {
        main.processBA = null;
        // Without these resets a second start would skip loading the subs and the process globals,
        // because processBA would already be set.
        main.processGlobalsRun = false;
        s_payam.processBA = null;
        return Robolectric.buildActivity(main.class).setup().get();
    }

    private static String text(LabelWrapper l) {
        return l.getObject().getText().toString();
    }

    private static String rows(main m) {
        String s = "";
        for (int i = 0; i < m._lv.getObject().getCount(); i++)
            s += ((TextView) ((ViewGroup) m._lv.getObject().getAdapter().getView(i, null, m._lv.getObject())).getChildAt(1)).getText() + ";";
        return s;
    }

    private static int likColour(main m) {
        return ((BitmapDrawable) m._lik.getObject().getDrawable()).getBitmap().getPixel(16, 16);
    }

    private static void tap(main m, int id) {
        m.findViewById(id).performClick();
    }

    /** Presses a button of the next dialog, while Msgbox2 waits for it. */
    private static void press(int which) {
        // The click runs later from the main looper's queue, by which time the dialog opened by
        // the next action is the latest one.
        new Handler(Looper.getMainLooper()).post(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick());
    }

    private static void back(main m) {
        // Calls onKeyDown directly, so the press goes through activity_keypress and its back
        // handling.
        m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private String started() {
        Intent i = shadowOf(app).getNextStartedActivity();
        // Gives "action data" for view-style intents and "action type text" for send intents.
        return i.getAction() + " " + (i.getType() == null ? i.getDataString() : i.getType() + " " + i.getStringExtra(Intent.EXTRA_TEXT));
    }

    private void online() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        LinkProperties lp = new LinkProperties();
        // A link address plus a connected data state makes the shadowed system report a network,
        // which the online-only branches require.
        lp.addLinkAddress(new LinkAddress("192.0.2.5/24"));
        shadowOf(cm).setLinkProperties(cm.getActiveNetwork(), lp);
        shadowOf(app.getSystemService(TelephonyManager.class)).setDataState(TelephonyManager.DATA_CONNECTED);
    }

    @Test
    public void startShowsListAndAdvertAndStartsService() {
        main m = start();
        assertEquals("بهار;باران;دریا;کوه;", rows(m));
        assertEquals("برنامه تازه ما را ببینید", text(m._lbl_tabligh));
        // Left, width and height of the advert image in pixels, as the layout places it.
        assertEquals(Arrays.asList(28, 264, 352), Arrays.asList(m._img_app_tabligh.getLeft(), m._img_app_tabligh.getWidth(), m._img_app_tabligh.getHeight()));
        assertEquals(s_payam.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void itemTapOpensTextAndBackClosesIt() {
        main m = start();
        shadowOf(m._lv.getObject()).performItemClick(1);
        assertEquals("باران: باران نرم بر شیشه می‌بارد.", text(m._feh) + ": " + text(m._matn));
        assertEquals(RED, likColour(m));
        // Expects a line spacing multiplier equal to the text size divided by 12.
        assertEquals(m._matn.getObject().getTextSize() / 12, m._matn.getObject().getLineSpacingMultiplier(), 0.001);
        back(m);
        assertFalse(m._pnl_matn.getVisible());
    }

    @Test
    public void favouriteFlipsBothWaysAndLastsAcrossRestart() {
        main m = start();
        shadowOf(m._lv.getObject()).performItemClick(0);
        assertEquals(GREY, likColour(m));
        m._lik.getObject().performClick();
        assertEquals(RED, likColour(m));
        // Restarting checks that the favourite set before was stored, not only held in memory.
        m = start();
        tap(m, R.id.btn_lik);
        assertEquals("بهار;باران;", rows(m));
        shadowOf(m._lv.getObject()).performItemClick(0);
        m._lik.getObject().performClick();
        assertEquals(GREY, likColour(m));
        tap(m, R.id.btn_lik);
        assertEquals("باران;", rows(m));
        tap(m, R.id.btn_all);
        assertEquals("بهار;باران;دریا;کوه;", rows(m));
    }

    @Test
    public void searchMatchesTheTextAndMayFindNothing() {
        main m = start();
        ((TextView) m.findViewById(R.id.txt_find)).setText("شیشه");
        assertEquals("باران;", rows(m));
        ((TextView) m.findViewById(R.id.txt_find)).setText("zzz");
        assertEquals("", rows(m));
    }

    @Test
    public void scrollListNumbersEveryTextAndSharesTheTappedOne() {
        main m = start();
        tap(m, R.id.btn_sms);
        assertEquals(4, m._pnl_sv.getObject().getChildCount());
        // After the loop the label fields point at the last row, whose number is 4.
        assertEquals("4 از بالای کوه شهر کوچک دیده می‌شود.", text(m._lbl_tt) + " " + text(m._lbl_sms));
        assertEquals(Arrays.asList(6, 297, 263), Arrays.asList(m._lbl_sms.getLeft(), m._lbl_sms.getWidth(), m._lbl_tt.getLeft()));
        m._pnl_sv.getObject().getChildAt(0).findViewById(R.id.img_sms).performClick();
        assertEquals(Intent.ACTION_SEND + " text/plain بهار آمد و باغ پر از گل شد.", started());
        back(m);
        assertFalse(m._sv.getVisible());
    }

    @Test
    public void advertTapViewsItsLink() {
        main m = start();
        m._pnl_tabligh.getObject().performClick();
        assertEquals(Intent.ACTION_VIEW + " http://www.sample-site.example/app", started());
    }

    @Test
    public void advertRefreshDownloadsOnlyOnlineKeepsOldFilesOnFailureAndAlwaysSetsTheAlarm() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
        server.createContext("/", ex -> {
            if (requests.incrementAndGet() <= 2) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            byte[] b = Files.readAllBytes(new File("stubs/adserver", ex.getRequestURI().getPath()).toPath());
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        server.start();
        try {
            start();
            Intent service = shadowOf(app).getNextStartedService();
            Robolectric.buildService(s_payam.class, service).create().startCommand(0, 1);
            ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
            long due = alarms.getNextScheduledAlarm().triggerAtTime - System.currentTimeMillis();
            // The alarm must be about two hours ahead: 7,200,000 ms, allowing up to 10 s already
            // elapsed.
            assertTrue(due > 7190000 && due <= 7200000);

            online();
            File image = new File(Environment.getExternalStorageDirectory(), "madeh/1.00");
            byte[] shipped = Files.readAllBytes(image.toPath());
            Robolectric.buildService(s_payam.class, service).create().startCommand(0, 2);
            for (int i = 0; i < 100 && requests.get() < 2; i++)
                Thread.sleep(100);
            // Waits for both failing requests, gives the jobs time to finish, then drains the main
            // looper so _jobdone runs.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(Arrays.equals(shipped, Files.readAllBytes(image.toPath())));
            Robolectric.buildService(s_payam.class, service).create().startCommand(0, 3);
            byte[] served = Files.readAllBytes(new File("stubs/adserver/1.00").toPath());
            // Polls until the copied file matches the served one, idling the looper each time so
            // the job callbacks run.
            for (int i = 0; i < 100 && !Arrays.equals(served, Files.readAllBytes(image.toPath())); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(4, requests.get());
            main m = start();
            assertEquals("آگهی تازه از سرور http://www.sample-site.example/new", text(m._lbl_tabligh) + " " + m._pnl_tabligh.getTag());

            // Firing the alarm's pending intent must start s_payam again.
            alarms.getNextScheduledAlarm().operation.send();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(s_payam.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void exitMenuButtons() {
        main m = start();
        // Each press is queued before the back press that opens the exit dialog. Positive opens
        // the store page, neutral opens the author's collection, and negative finishes the
        // activity and kills the process.
        press(DialogInterface.BUTTON_POSITIVE);
        back(m);
        assertEquals(Intent.ACTION_EDIT + " http://cafebazaar.ir/app/PELSATOR.madeh.ir/?l=fa", started());
        press(DialogInterface.BUTTON_NEUTRAL);
        back(m);
        assertEquals(Intent.ACTION_VIEW + " bazaar://collection?slug=by_author&aid=2153", started());
        press(DialogInterface.BUTTON_NEGATIVE);
        back(m);
        assertTrue(m.isFinishing() && ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void ratingPromptYesOpensStorePage() {
        main m = start();
        online();
        // The rating button's positive answer opens the store page without writing the marker; the
        // exit button's positive answer writes it and finishes.
        press(DialogInterface.BUTTON_POSITIVE);
        tap(m, R.id.btn_nazar);
        assertEquals(Intent.ACTION_EDIT + " http://cafebazaar.ir/app/PELSATOR.madeh.ir?l=fa", started());
        assertFalse(marker.exists());
        press(DialogInterface.BUTTON_POSITIVE);
        tap(m, R.id.btn_exit);
        assertEquals(Intent.ACTION_EDIT + " http://cafebazaar.ir/app/PELSATOR.madeh.ir?l=fa", started());
        assertTrue(marker.exists() && m.isFinishing());
    }

    @Test
    public void exitAsksOnlyOnlineAndUnmarkedAndNoPostsNotification() {
        main m = start();
        tap(m, R.id.btn_exit);
        // Offline, exit asks nothing and finishes.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(m.isFinishing());
        m = start();
        online();
        // Online without the marker, a negative answer posts notification 1, writes the marker and
        // finishes.
        press(DialogInterface.BUTTON_NEGATIVE);
        tap(m, R.id.btn_exit);
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertEquals("مارا محبوب کنید", shadowOf(nm).getNotification(1).extras.getString("android.title"));
        assertTrue(marker.exists() && m.isFinishing());
        m = start();
        // Reset so the earlier dialog is not mistaken for a new one; with the marker present exit
        // asks nothing.
        ShadowAlertDialog.reset();
        tap(m, R.id.btn_exit);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(m.isFinishing());
    }

    @Test
    public void customNotificationShowsItsLayoutAndCancels() throws Exception {
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        NotifyExample.post(7);
        assertEquals("layout onetextplusimageplusprogress, text دریافت آگهی, image true, progress 40/100, opens .main tagged example",
                NotifyExample.describe(shadowOf(nm).getNotification(7)));
        CustomNotification n = new CustomNotification();
        n.Initialize(4);
        n.SetCustomSound("content://media/sound");
        n.SetIntent(main.getObject());
        n.Notify(new BA(app, null, null, "PELSATOR.madeh.ir", "PELSATOR.madeh.ir.main"), 8);
        Notification p = shadowOf(nm).getNotification(8);
        // a second, untagged notification takes no tag from the first, and plays its own sound
        assertNull(shadowOf(p.contentIntent).getSavedIntent().getStringExtra("Notification_Tag"));
        // A custom sound means the notification does not set the default-sound flag.
        assertEquals(0, p.defaults & Notification.DEFAULT_SOUND);
        n.Cancel(7);
        assertNull(shadowOf(nm).getNotification(7));
    }
}
