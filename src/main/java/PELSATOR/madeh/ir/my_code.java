/*
 * Holds UI helpers with no state: a three-button dialog that leads to a store review page, a
 * collection page or app exit, plus intent launchers and a line-spacing tweak for an EditText.
 * Each launcher builds an IntentWrapper and starts it from the calling activity's context, so
 * these methods need an activity to be current.
 */
package PELSATOR.madeh.ir;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class my_code extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(_ba, this, htSubs, "PELSATOR.madeh.ir.my_code");
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }
            
            if (BA.isShellModeRuntimeCheck(this.ba)) {
                this.ba.raiseEvent2(null, true, "CREATE", true, "PELSATOR.madeh.ir.my_code", this.ba);
                return;
            }
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public PELSATOR.madeh.ir.main _main = null;
public PELSATOR.madeh.ir.s_payam _s_payam = null;
public String  _class_globals() throws Exception{
return "";
}
public String  _exitapp(String _pack) throws Exception{
String _m = "";
// Msgbox2 returns an int, which is turned into a string and compared with the string form of each
// DialogResponse constant. The first button text maps to POSITIVE, the second to CANCEL and the
// third to NEGATIVE.
_m = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Msgbox2("یکی از گذینه های زیر را انتخاب کنید","پیغام سیستم","ثبت نظر","دیگر محصولات","خروج",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),getActivityBA()));
anywheresoftware.b4a.keywords.Common.Log(_m);
// POSITIVE opens the review page for _pack, CANCEL opens the fixed collection page and NEGATIVE
// exits. A response that matches none of them does nothing.
if ((_m).equals(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE))) { 
_nazar(_pack);};
if ((_m).equals(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL))) { 
_tallapp();};
if ((_m).equals(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE))) { 
anywheresoftware.b4a.keywords.Common.ExitApplication();};
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public String  _linetext(anywheresoftware.b4a.objects.EditTextWrapper _matn) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_matn.getObject());
// Adds 1 pixel of extra spacing and uses textSize/12 as the multiplier, so a 24-pixel text size
// gives a multiplier of 2.0.
_r.RunMethod3("setLineSpacing",BA.NumberToString(1),"java.lang.float",BA.NumberToString(_matn.getTextSize()/(double)12),"java.lang.float");
return "";
}
public String  _nazar(String _packageName) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _mywebintent = null;
_mywebintent = new anywheresoftware.b4a.objects.IntentWrapper();
// The package name is spliced into the store page address, and the intent uses ACTION_EDIT rather
// than ACTION_VIEW.
_mywebintent.Initialize(_mywebintent.ACTION_EDIT,"http://cafebazaar.ir/app/"+_packageName+"/?l=fa");
anywheresoftware.b4a.keywords.Common.StartActivity(getActivityBA(),(Object)(_mywebintent.getObject()));
return "";
}
public String  _tallapp() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _mywebintent = null;
_mywebintent = new anywheresoftware.b4a.objects.IntentWrapper();
_mywebintent.Initialize(_mywebintent.ACTION_VIEW,"bazaar://collection?slug=by_author&aid=2153");
anywheresoftware.b4a.keywords.Common.StartActivity(getActivityBA(),(Object)(_mywebintent.getObject()));
return "";
}
public String  _tappbazzar(String _url) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _mywebintent = null;
_mywebintent = new anywheresoftware.b4a.objects.IntentWrapper();
// Whatever URL the caller passes is opened with ACTION_VIEW, leaving the choice of handling app to
// the system.
_mywebintent.Initialize(_mywebintent.ACTION_VIEW,_url);
anywheresoftware.b4a.keywords.Common.StartActivity(getActivityBA(),(Object)(_mywebintent.getObject()));
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
ba.sharedProcessBA.sender = sender;
// No sub in this class can be reached by name, so every call returns SubNotFound.
return BA.SubDelegator.SubNotFound;
}
}
