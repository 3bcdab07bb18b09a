/*
 * Asks the user to rate the app on a store page built from the app name passed to _initialize, but
 * only when the device is online. _initialize must run first, because every path uses the BA it
 * creates. Each prompt path checks _internetcheck and then looks for an empty marker file in the
 * default external directory. _exit_app writes the marker when the user accepts, and _notif_nazar
 * writes it when it posts its notification, so later calls skip the prompt; _msg_nazar never
 * writes the marker. _exit_app ends the application on every branch.
 */
package b4a.example;

import android.graphics.Bitmap;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.phone.Phone;

import java.lang.reflect.Method;
import java.util.HashMap;

public class vg_like_in_bazaar extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    /**
     * Builds the BA only on first use and loads the sub table into the static htSubs once, so
     * later instances share it; in shell mode it raises CREATE and returns without running
     * class_globals.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "b4a.example.vg_like_in_bazaar");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            if (BA.isShellModeRuntimeCheck(ba)) {
                ba.raiseEvent2(null, true, "CREATE", true, "b4a.example.vg_like_in_bazaar", ba);
                return;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

    public Common __c = null;
public String _appname = "";

/**
 * Reports online only when the device has a non-loopback address and either mobile data reads
 * CONNECTED or Wi-Fi has a non-loopback address; any exception is stored on ba and counts as
 * offline, and the socket is closed on every path.
 */
public boolean _internetcheck() throws Exception{
        Phone phone = new Phone();
	SocketWrapper.ServerSocketWrapper ss = new SocketWrapper.ServerSocketWrapper();
	try {

ss.Initialize(ba,0,"");
String _datastate = phone.GetDataState();
String _wifion = phone.GetSettings("wifi_on");
Common.Log("mobile data state: " + _datastate + " wifi_on: " + _wifion  + " server ip: " + ss.GetMyIP() + "\nwifi ip: " + ss.GetMyWifiIP());
if (ss.GetMyIP().equals("127.0.0.1") ) { 
return false; 
}
else {
// offline when mobile data is not connected and there is no wifi address
if (!phone.GetDataState().equalsIgnoreCase("CONNECTED") && ss.GetMyWifiIP().equals("127.0.0.1")) { 
return false; 
}
else { 
return true; 
}
}
	}
	catch (Exception e) {
		ba.setLastException(e);return false;
	}
	finally {
		ss.Close();
	}
}
public String _class_globals() throws Exception{
_appname = "";
return "";
}
public String _exit_app() throws Exception{
if (_internetcheck()==true) {
if (Common.File.Exists(Common.File.getDirDefaultExternal(),"like in bazar")==false) {
IntentWrapper Intent2 = new IntentWrapper();
Intent2.Initialize(Intent2.ACTION_EDIT,("http://cafebazaar.ir/app/"+_appname+("?l=fa")));
// Only a positive response opens the store page and writes the marker; any other answer posts the
// reminder notification instead, which also writes the marker.
if ((BA.NumberToString(Common.Msgbox2(("سلام دوست عزیز")+Common.CRLF+("از این نرم افزار و تولید کنندگان آن با ستاره های طلایی خودتون حمایت میکنید؟"),("لطفا حمایت کنید"),("بله"),(""),("فعلا نه"),(Bitmap)(Common.Null),getActivityBA()))).equals(BA.NumberToString(Common.DialogResponse.POSITIVE))) {
Common.StartActivity(getActivityBA(),Intent2.getObject());
Common.File.WriteString(Common.File.getDirDefaultExternal(),"like in bazar"," ");
Common.ExitApplication();
}else {
_notif_nazar();
Common.ExitApplication();
};
}else {
Common.ExitApplication();
};
};
// When offline, this is the call that ends the application.
Common.ExitApplication();
return "";
}
public String _initialize(BA _ba,String _app_name) throws Exception{
innerInitialize(_ba);
_appname = _app_name;
return "";
}
public String _msg_nazar() throws Exception{
if (_internetcheck()==true) {
if (Common.File.Exists(Common.File.getDirDefaultExternal(),"like in bazar")==false) {
IntentWrapper Intent2 = new IntentWrapper();
Intent2.Initialize(Intent2.ACTION_EDIT,("http://cafebazaar.ir/app/"+_appname+("?l=fa")));
if ((BA.NumberToString(Common.Msgbox2(("سلام دوست عزیز")+Common.CRLF+("از این نرم افزار و تولید کنندگان آن با ستاره های طلایی خودتون حمایت میکنید؟"),("لطفا حمایت کنید"),("بله"),(""),("فعلا نه"),(Bitmap)(Common.Null),getActivityBA()))).equals(BA.NumberToString(Common.DialogResponse.POSITIVE))) {
Common.StartActivity(getActivityBA(),Intent2.getObject());
};
};
};
return "";
}
public String _notif_nazar() throws Exception{
NotificationWrapper _notification1 = null;
if (_internetcheck()==true) {
if (Common.File.Exists(Common.File.getDirDefaultExternal(),"like in bazar")==false) {
IntentWrapper Intent2 = new IntentWrapper();
Intent2.Initialize(Intent2.ACTION_EDIT,("http://cafebazaar.ir/app/"+_appname+("?l=fa")));
_notification1 = new NotificationWrapper();
_notification1.Initialize();
_notification1.setIcon("icon");
_notification1.setAutoCancel(Common.True);
_notification1.SetInfo(ba,("مارا محبوب کنید"),("www.sample-site.example"),Intent2.getObject());
// The fixed id 1 means a repeat call replaces the earlier notification rather than adding a second
// one.
_notification1.Notify(1);
Common.File.WriteString(Common.File.getDirDefaultExternal(),"like in bazar"," ");
};
};
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
ba.sharedProcessBA.sender = sender;
return BA.SubDelegator.SubNotFound;
}
}
