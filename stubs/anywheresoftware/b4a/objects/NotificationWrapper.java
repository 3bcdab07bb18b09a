// Stand-in for the B4A runtime's Notification (not the maker's code), on Notification.Builder.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

@SuppressWarnings("deprecation")
public class NotificationWrapper extends AbsObjectWrapper<Notification.Builder> {
    public void Initialize() {
        setObject(new Notification.Builder(BA.applicationContext).setWhen(System.currentTimeMillis()));
    }

    /** A drawable of the app, by name. */
    public void setIcon(String name) {
        getObject().setSmallIcon(BA.applicationContext.getResources().getIdentifier(name, "drawable", BA.packageName));
    }

    public void setAutoCancel(boolean value) {
        getObject().setAutoCancel(value);
    }

    public void SetInfo(BA ba, String title, String body, Object activity) throws ClassNotFoundException {
        getObject().setContentTitle(title).setContentText(body).setContentIntent(
                PendingIntent.getActivity(ba.context, 0, Common.getComponentIntent(ba, activity), PendingIntent.FLAG_UPDATE_CURRENT));
    }

    public void Notify(int id) {
        ((NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, getObject().build());
    }
}
