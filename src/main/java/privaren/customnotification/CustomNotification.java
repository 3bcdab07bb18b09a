/*
 * Wraps an Android Notification whose content view is a RemoteViews built from one of the app's
 * layout resources, looked up by name through reflection on the generated R classes. Initialize
 * must be called first, since every other member reads or writes the wrapped object. The text,
 * colour, size, image and progress setters address child views by resource id name, and the flag
 * and default setters toggle bits on the notification. Notify stamps the time, attaches a
 * PendingIntent for the stored activity and posts the notification under the given id; Cancel
 * removes it by id.
 */
package privaren.customnotification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.RemoteViews;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Field;

@BA.Author("Sample Author")
@BA.ShortName("CustomNotification")
@BA.Version(1.1f)
@BA.ActivityObject
public class CustomNotification extends AbsObjectWrapper<Notification> {
	private String nLayout;
	private int nIcon;
	private int nLayoutId;
	private Object nIntent;
	private boolean nDefaultLayout = false;
	private long nWhen;
	private String nTag;
	/**
	 * Shared by all instances and incremented on each tagged Notify, giving tagged notifications
	 * distinct PendingIntent request codes starting at 1.
	 */
	private static int pendingId = 1;
	public void Initialize(int Layout) {
		setObject(new Notification());
		// DEFAULT_ALL turns on every default, so the custom sound, vibrate and LED setters must
		// clear their default bit or the system default would be used instead.
		getObject().defaults |= Notification.DEFAULT_ALL;
		nWhen = System.currentTimeMillis();
		// layout 1 is the default layout and uses the two text plus image layout
		nLayoutId = (Layout == 1) ? 2 : Layout;
		// Only layout 1 sets nDefaultLayout, which lets setIcon also place the icon in the
		// layout's "image" view.
		nDefaultLayout = Layout == 1;		
		SetLayout(nLayoutId);
	}
	private void SetLayout(int Value) {
		switch (Value) {
		case 2:
			nLayout = "twotextplusimage";
			break;
		case 3:
			nLayout = "onetextplusimageplusprogress";
			break;
		case 4:
			nLayout = "twotext";
			break;
		case 5:
			nLayout = "mylayout";
			break;
		}
		RemoteViews rv = new RemoteViews(BA.packageName, getResourceId("layout", nLayout));
		getObject().contentView = rv;
	}

	public void SetIntent(Object Activity) {
		nIntent = Activity;
	}
	public void SetTag(String Tag) {
		nTag = Tag;
	}
	public void setWhen(long Value) {
		// Zero means now: setWhen(0) stores the current time.
		this.nWhen = (Value != 0) ? Value : System.currentTimeMillis();
	}
	public long getWhen() {
		return nWhen;
	}
	public void setIcon(BA ba, String FileName) {
		getObject().icon = BA.applicationContext.getResources().getIdentifier(FileName,"drawable", BA.packageName);
		if (nDefaultLayout) {			
			this.nIcon = BA.applicationContext.getResources().getIdentifier(FileName,"drawable", BA.packageName);
			getObject().contentView.setImageViewResource(getResourceId("id", "image"), nIcon);
			
		}
	}
	public int getNumber() {
		return getObject().number;
	}
	public void setNumber(int v){
		getObject().number = v;
	}
	
	public void setDefaultSound(boolean v) {
		setDefault(v,Notification.DEFAULT_SOUND);
	}
	
	public void setDefaultVibrate(boolean v) {
		setDefault(v,Notification.DEFAULT_VIBRATE);
	}
	
	public void setDefaultLED(boolean v) {
		setDefault(v,Notification.DEFAULT_LIGHTS);
	}
	
	public void setInsistent(boolean v) {
		setFlag(v,Notification.FLAG_INSISTENT);
	}
	public void setAutoCancel(boolean v) {
		setFlag(v,Notification.FLAG_AUTO_CANCEL);
	}
	public void setNoClear(boolean v) {
		setFlag(v,Notification.FLAG_NO_CLEAR);
	}
	public void setOnGoingEvent(boolean v) {
		setFlag(v,Notification.FLAG_ONGOING_EVENT);
	}
	public void setAlertOnce(boolean v) {
		setFlag(v,Notification.FLAG_ONLY_ALERT_ONCE);
	}
	public void setTickerText(String text) {
		getObject().tickerText = text;
	}
	
	public void SetCustomSound(String path) {
		getObject().sound = Uri.parse(path);
		setDefault(false,Notification.DEFAULT_SOUND);
	}
	
	public void SetCustomVibrate(long[] Values) {
		getObject().vibrate = Values;
		setDefault(false,Notification.DEFAULT_VIBRATE);
	}
	
	public void setCustomLED(int LightOn, int LightOff) {
		// The LED colour is always green; only the on and off durations come from the caller.
		getObject().ledARGB = Color.GREEN;
		getObject().ledOnMS = LightOn;
		getObject().ledOffMS = LightOff;
		setFlag(true,Notification.FLAG_SHOW_LIGHTS);
		setDefault(false,Notification.DEFAULT_LIGHTS);

	}		
	public void SetText(BA ba,String id, String text) {
		getObject().contentView.setTextViewText(getResourceId("id", id), text);
	}
	public void SetTextColor(BA ba,String id, int Color) {
			getObject().contentView.setTextColor(getResourceId("id", id), Color);
	}
	public void SetTextSize(BA ba,String id, int Value) {
		// Invokes TextView.setTextSize(float) on the remote view, so the int argument is widened
		// to a float.
		getObject().contentView.setFloat(getResourceId(
				"id", id), "setTextSize", Value);
	}
	public void SetImage(BA ba,String id, Bitmap Image) {
		 getObject().contentView.setImageViewBitmap(getResourceId("id",id), Image);
	}
	public void SetProgress(BA ba,String id, int maxProgress, int progress,	boolean indeterminate) {
		getObject().contentView.setProgressBar(
				getResourceId("id", id), maxProgress, progress,
				indeterminate);
	}
	public void Notify(BA ba,int Id) throws ClassNotFoundException {
		getObject().when = nWhen;
		Intent Intent1 = Common.getComponentIntent(ba, nIntent);
		Intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (nTag != null) Intent1.putExtra("Notification_Tag",nTag);
		// Untagged notifications share request code 0, so FLAG_UPDATE_CURRENT replaces that
		// PendingIntent's extras; tagged ones get 1, 2, and so on, so each keeps its own
		// Notification_Tag extra.
		PendingIntent pi = PendingIntent.getActivity(ba.context, (nTag == null)? 0 : pendingId++, Intent1, PendingIntent.FLAG_UPDATE_CURRENT);
		getObject().contentIntent = pi;
		NotificationManager nm = (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(Id, getObject());
	}
	public void Cancel(int Id) {
		NotificationManager nm = (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancel(Id);
	}
	
	private void setDefault(boolean v,int Default) {
		if (v) {
			getObject().defaults |= Default;
		}
		else {
			// Clears only this bit; e.g. defaults 3 with DEFAULT_SOUND (1) becomes 2, which leaves
			// vibrate on.
			getObject().defaults &= ~Default;
		}
	}
	private void setFlag(boolean v,int Flag) {		
		if (v) {
			getObject().flags |= Flag;
		}
		else {
			getObject().flags &= ~Flag;
		}
	}
	
	@BA.Hide
	public static int getResourceId(String type, String resourceName) {
		// Returns 0 when the R class or field cannot be found, after printing the stack trace.
		int ret = 0;
		try {
			ret = ((Integer) GetStaticField(BA.packageName + ".R$" + type,resourceName)).intValue();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	@BA.Hide
	public static Object GetStaticField(String classname, String field)throws Exception {
		Class targetClass = Class.forName(classname);
		// Walks up the superclass chain until a declared field matches; once the next superclass
		// is Object, the last lookup exception is rethrown, so Object itself is never searched.
		while (true) {
			try {
				Field f = targetClass.getDeclaredField(field);
				f.setAccessible(true);
				return f.get(null);
			} catch (Exception ex) {
				targetClass = targetClass.getSuperclass();
				if (targetClass == Object.class) {
					throw ex;
				}
			}
		}
	}
}
