/*
 * Posts a CustomNotification through the library, inflates its remote views back into real views
 * to report the layout, text, image, progress and the activity and tag it opens, and then cancels
 * it. post and describe are also used by AppTest to check the same notification.
 */
package PELSATOR.madeh.ir;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import privaren.customnotification.CustomNotification;

/** Example of the CustomNotification library: posts a notification in layout 3, prints it, cancels it. */
@RunWith(RobolectricTestRunner.class)
public class NotifyExample {
    static CustomNotification post(int id) throws Exception {
        BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, "PELSATOR.madeh.ir", "PELSATOR.madeh.ir.main");
        CustomNotification n = new CustomNotification();
        // Layout 3 is the one describe reports as onetextplusimageplusprogress; the view names
        // passed below must match its ids.
        n.Initialize(3);
        n.setIcon(ba, "icon");
        n.SetText(ba, "text", "دریافت آگهی");
        n.SetImage(ba, "image", Common.LoadBitmap(Common.File.getDirAssets(), "ico.png").getObject());
        // A maximum of 100 and progress 40 make describe report "40/100".
        n.SetProgress(ba, "progress", 100, 40, false);
        n.SetIntent(main.getObject());
        n.SetTag("example");
        n.Notify(ba, id);
        return n;
    }

    static String describe(Notification n) {
        Context c = RuntimeEnvironment.getApplication();
        // Applying the remote views inflates them into a real view tree so their contents can be
        // read.
        View v = n.contentView.apply(c, null);
        ProgressBar p = v.findViewById(R.id.progress);
        // The intent saved inside the pending intent shows the activity it opens and the
        // "Notification_Tag" extra set by SetTag.
        Intent i = shadowOf(n.contentIntent).getSavedIntent();
        return "layout " + c.getResources().getResourceEntryName(n.contentView.getLayoutId())
                + ", text " + ((TextView) v.findViewById(R.id.text)).getText()
                + ", image " + (((ImageView) v.findViewById(R.id.image)).getDrawable() != null)
                + ", progress " + p.getProgress() + "/" + p.getMax()
                + ", opens " + i.getComponent().getShortClassName() + " tagged " + i.getStringExtra("Notification_Tag");
    }

    @Test
    public void example() throws Exception {
        CustomNotification n = post(7);
        System.out.println("posted: " + describe(n.getObject()));
        n.Cancel(7);
        // Prints how many notifications remain after Cancel.
        System.out.println("after Cancel: " + shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class)).size() + " notifications");
    }
}
