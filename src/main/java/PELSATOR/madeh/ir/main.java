/*
 * Starts the app's B4A runtime and forwards Android callbacks to the static subs below by name.
 * The first onCreate in a process builds processBA, loads the subs map and runs the process
 * globals of main and s_payam. Every onCreate then builds a fresh activity BA and root panel, and
 * _globals creates the helper instances. It then raises activity_create, which initializes those
 * helpers, loads the "main" layout, fills the list and advert and starts s_payam. Key presses
 * reach activity_keypress, and the view events reach the click and change subs, which hand the
 * work to data, my_code and vg.
 */
package PELSATOR.madeh.ir;

import anywheresoftware.b4a.BA;

/**
 * The launcher. Its subs are static, as in every module; the views and class instances are fields
 * of mostCurrent, which the layout loader binds by id.
 */
public class main extends android.app.Activity{
	/**
	 * Set on every onCreate to the newest instance, so the static subs always act on the views of
	 * the latest activity.
	 */
	public static main mostCurrent;
	/**
	 * Survives activity recreation; null means this is the first create in the process, which is
	 * why the tests clear it to imitate a new process.
	 */
	public static BA processBA;
	/**
	 * Guards initializeProcessGlobals so the process globals of main and s_payam run at most once
	 * per process.
	 */
	static boolean processGlobalsRun = false;
	BA activityBA;
	public static Class<?> getObject() {
		return main.class;
	}
	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// Read before processBA is assigned, so it is true only on the process's first create and
		// is later passed to activity_create as _firsttime.
		boolean isFirst = processBA == null;
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "PELSATOR.madeh.ir", "PELSATOR.madeh.ir.main");
			// Maps each method starting with "_" under its lower-cased name without the
			// underscore, e.g. _activity_create as "activity_create". The activity BA built next
			// copies this map, so events can be raised only after this has run once.
			processBA.loadHtSubs(this.getClass());
			initializeProcessGlobals();
		}
		activityBA = new BA(this, null, processBA, "PELSATOR.madeh.ir", "PELSATOR.madeh.ir.main");
		_activity = new anywheresoftware.b4a.objects.PanelWrapper();
		// An absolute-layout root, into which LoadLayout later places the views of the "main"
		// layout.
		_activity.setObject(new android.widget.AbsoluteLayout(this));
		setContentView(_activity.getObject());
		try {
			// Must run before activity_create, which calls _initialize on the _data, _code and _vg
			// instances created here; without it those fields are null.
			_globals();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
		// Allowed even while paused and silent if the sub is missing; isFirst becomes the sub's
		// _firsttime argument.
		activityBA.raiseEvent2(null, true, "activity_create", false, isFirst);
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		Object handled = activityBA.raiseEvent(null, "activity_keypress", keyCode);
		// The shown BA returns null when the sub is missing or the activity is paused, so only an
		// explicit True consumes the key; anything else falls back to the default handling, which
		// for back would finish the activity.
		return (handled != null && (Boolean) handled) || super.onKeyDown(keyCode, event);
	}
	public static void initializeProcessGlobals() {
		if (main.processGlobalsRun == false) {
			main.processGlobalsRun = true;
			try {
				main._process_globals();
				// The service module's process globals also run here, after main's, since the
				// activity may start before the service.
				s_payam._process_globals();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _activity = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lv = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_find = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_matn = null;
public anywheresoftware.b4a.objects.LabelWrapper _feh = null;
public anywheresoftware.b4a.objects.EditTextWrapper _matn = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _lik = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_tabligh = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_tabligh = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img_app_tabligh = null;
public anywheresoftware.b4a.objects.PanelWrapper _sv = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_sv = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_sms = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_tt = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img_sms = null;
public PELSATOR.madeh.ir.data _data = null;
public PELSATOR.madeh.ir.my_code _code = null;
public b4a.example.vg_like_in_bazaar _vg = null;
public PELSATOR.madeh.ir.s_payam _s_payam = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
// The helpers are initialized before the layout loads, and the list and advert are filled only
// after it, once _lv and the advert views are bound.
mostCurrent._data._initialize(mostCurrent.activityBA);
mostCurrent._code._initialize(mostCurrent.activityBA);
mostCurrent._vg._initialize(mostCurrent.activityBA,"PELSATOR.madeh.ir");
mostCurrent._activity.LoadLayout("main",mostCurrent.activityBA);
mostCurrent._data._lv_addtwolinesandbitmap2(mostCurrent._lv);
mostCurrent._data._lv_tanzim_twolian_and_bitmap(mostCurrent._lv);
mostCurrent._data._load_tabligh(mostCurrent._lbl_tabligh,mostCurrent._img_app_tabligh,mostCurrent._pnl_tabligh);
// Starts s_payam on every create, not only the first.
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(mostCurrent._s_payam.getObject()));
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==android.view.KeyEvent.KEYCODE_BACK) { 
// back closes the open text or the scroll list first, and only then asks how to leave
if (mostCurrent._pnl_matn.getVisible()) { 
mostCurrent._pnl_matn.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else if (mostCurrent._sv.getVisible()) { 
mostCurrent._sv.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._code._exitapp("PELSATOR.madeh.ir");
 };
// True is returned for every back press, so the system never closes the activity itself; leaving
// goes only through _exitapp.
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _btn_all_click() throws Exception{
mostCurrent._data._lv_addtwolinesandbitmap2(mostCurrent._lv);
return "";
}
public static String  _btn_exit_click() throws Exception{
mostCurrent._vg._exit_app();
return "";
}
public static String  _btn_lik_click() throws Exception{
mostCurrent._data._lv_addtwolinesandbitmap2_lik(mostCurrent._lv);
return "";
}
public static String  _btn_nazar_click() throws Exception{
mostCurrent._vg._msg_nazar();
return "";
}
/**
 * Builds one 100-pixel row panel per row of tbl, stacked at y = i*100. For example, 4 rows give
 * panels at 0, 100, 200 and 300 and a content height of 400. An empty table gives no panels and a
 * height of 0, but the list is still shown.
 */
public static String  _btn_sms_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
int _n = 0;
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs.setObject((android.database.Cursor)(mostCurrent._data._sql1.ExecQuery("select id from tbl")));
_n = _rs.getRowCount();
_rs.Close();
// Cleared first, so repeated taps rebuild the rows instead of stacking a second copy under the
// first.
mostCurrent._pnl_sv.RemoveAllViews();
{
final int step7 = 1;
final int limit7 = (int) (_n-1);
// A For loop with step 1 from 0 to _n-1 inclusive; with _n = 0 the limit is -1 and the body never
// runs.
for (int _i = (int) (0) ; (step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7); _i = ((int)(0 + _i + step7)) ) {
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnl_sv.AddView((android.view.View)(_p.getObject()),(int) (0),(int) (_i*100),mostCurrent._pnl_sv.getWidth(),(int) (100));
// Loading "smspnl" rebinds _lbl_sms, _lbl_tt and _img_sms to this row's views, so the next call
// fills this row. After the loop these fields refer to the last row.
_p.LoadLayout("smspnl",mostCurrent.activityBA);
mostCurrent._data._load_scroll_list(_i,mostCurrent._lbl_sms,mostCurrent._lbl_tt,mostCurrent._img_sms);
 }
};
// The height is set explicitly so the scroll panel's content covers every row.
mostCurrent._pnl_sv.setHeight((int) (_n*100));
mostCurrent._sv.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _globals() throws Exception{
// Fresh instances for each activity; they stay uninitialized until activity_create calls their
// _initialize.
mostCurrent._data = new PELSATOR.madeh.ir.data();
mostCurrent._code = new PELSATOR.madeh.ir.my_code();
mostCurrent._vg = new b4a.example.vg_like_in_bazaar();
return "";
}
public static String  _img_sms_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
anywheresoftware.b4a.objects.IntentWrapper _in = null;
// the tapped image holds its text in its tag
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.setObject((android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize(_in.ACTION_SEND,"");
_in.SetType("text/plain");
// Sends the tag's text as plain text to any app that accepts ACTION_SEND.
_in.PutExtra("android.intent.extra.TEXT",_iv.getTag());
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_in.getObject()));
return "";
}
public static String  _lik_click() throws Exception{
mostCurrent._data._lik_click(mostCurrent._lik);
return "";
}
public static String  _lv_itemclick(int _position,Object _value) throws Exception{
// the item's value is its row id
mostCurrent._data._lv_click((int)(Integer)(_value),mostCurrent._matn,mostCurrent._feh,mostCurrent._lik);
// Runs after _lv_click, so it works on the text just placed in _matn.
mostCurrent._code._linetext(mostCurrent._matn);
mostCurrent._pnl_matn.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _pnl_tabligh_click() throws Exception{
// The advert panel's tag holds the link string set by _load_tabligh.
mostCurrent._code._tappbazzar((String)(mostCurrent._pnl_tabligh.getTag()));
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _txt_find_textchanged(String _old,String _new) throws Exception{
// Runs on every keystroke and refilters the list with the whole new text; a text with no match
// leaves the list empty.
mostCurrent._data._find(mostCurrent._lv,_new);
return "";
}
}
