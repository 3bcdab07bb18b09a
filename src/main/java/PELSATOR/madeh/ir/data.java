/*
 * Wraps two SQLite databases for the app's screens: a message table in data.db and a second
 * database file under the external root. _initialize must run first, because it opens both
 * connections after innerInitialize has reset the fields through class_globals. The list loaders,
 * search and click handlers all read tbl through _sql1 and fill views passed in by the caller.
 * _lv_click records the chosen row id in _id so that _lik_click can later flip that same row's lik
 * flag. Only _load_tabligh reads _sql2, and it is also the only method other code can reach by
 * name through callSub.
 */
package PELSATOR.madeh.ir;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class data extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub-name-to-method table is loaded by reflection for the first instance only
     * and reused by every later instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is built once per instance. A second call skips straight to raising
        // class_globals, which recreates both SQL objects and zeroes _id.
        if (this.ba == null) {
            this.ba = new BA(_ba, this, htSubs, "PELSATOR.madeh.ir.data");
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }
            
            // In shell mode the CREATE event is raised and the method returns before class_globals
            // runs, so resetting the fields is left to that event.
            if (BA.isShellModeRuntimeCheck(this.ba)) {
                this.ba.raiseEvent2(null, true, "CREATE", true, "PELSATOR.madeh.ir.data", this.ba);
                return;
            }
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.sql.SQL _sql1 = null;
public anywheresoftware.b4a.sql.SQL _sql2 = null;
/**
 * Row id of the item last opened by _lv_click. _lik_click updates this row, so it stays 0 until a
 * row has been opened.
 */
public int _id = 0;
public String _p1 = "";
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public PELSATOR.madeh.ir.main _main = null;
public PELSATOR.madeh.ir.s_payam _s_payam = null;
public String  _class_globals() throws Exception{
_sql1 = new anywheresoftware.b4a.sql.SQL();
_sql2 = new anywheresoftware.b4a.sql.SQL();
_id = 0;
_p1 = "";
return "";
}
public String  _find(anywheresoftware.b4a.objects.ListViewWrapper _lv1,String _m) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
_lv1.Clear();
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The search term is wrapped in % on both sides and bound as a parameter, so "ab" becomes "%ab%"
// and matches any matn containing it. An empty term gives "%%".
_rs.setObject((android.database.Cursor)(_sql1.ExecQuery2("select id,feh,matn,lik from tbl where matn like ?",new String[]{"%"+_m+"%"})));
{
final int step9 = 1;
// limit is rowCount-1, so an empty result gives -1 and the loop body never runs, leaving the list
// cleared.
final int limit9 = (int) (_rs.getRowCount()-1);
for (int i = (int) (0) ; (step9 > 0 && i <= limit9) || (step9 < 0 && i >= limit9); i = ((int)(0 + i + step9)) ) {
_rs.setPosition(i);
// Each row shows feh as the first line, an empty second line and the bundled icon. The row id is
// stored as the item's return value, which is the kind of id _lv_click takes as _rowid.
_lv1.AddTwoLinesAndBitmap2(_rs.GetString("feh"),"",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ico.png").getObject()),(Object)(_rs.GetInt("id")));
 }
};
_rs.Close();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
// Must come before the opens below, because class_globals replaces _sql1 and _sql2 with fresh,
// unopened objects.
innerInitialize(_ba);
// copy the bundled databases out of the assets on first run
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"data.db")==anywheresoftware.b4a.keywords.Common.True) { 
// The False argument opens the file without creating it, which is why the asset copy has to happen
// first when the file is absent.
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"data.db",anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"data.db",anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"data.db");
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"data.db",anywheresoftware.b4a.keywords.Common.False);
 };
// Three cases: folder and tt both present, so tt is opened; folder present but tt missing, so only
// tt is copied; folder missing, so it is created and both tt and 1.00 are copied. The 1.00 file is
// the image _load_tabligh loads.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"/madeh/")==anywheresoftware.b4a.keywords.Common.True) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"/madeh/tt")==anywheresoftware.b4a.keywords.Common.True) { 
_sql2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"/madeh/tt",anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tt",anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"/madeh/tt");
_sql2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"/madeh/tt",anywheresoftware.b4a.keywords.Common.False);
 };
 }else {
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"madeh");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tt",anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"/madeh/tt");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"1.00",anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"/madeh/1.00");
_sql2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"/madeh/tt",anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public String  _lik_click(anywheresoftware.b4a.objects.ImageViewWrapper _lik) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The current flag is read before anything is written, so the value written is the opposite of the
// one stored.
_rs.setObject((android.database.Cursor)(_sql1.ExecQuery("select id,feh,matn,lik from tbl where id='"+BA.NumberToString(_id)+"'")));
_rs.setPosition((int) (0));
// Logs the flag as it was before the toggle.
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(_rs.GetInt("lik")));
// toggle the favourite flag of the current item
if (_rs.GetInt("lik")==0) { 
_lik.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"package_favorite.png").getObject()));
// Worked case: lik 0 becomes 1 with the favourite icon. Any other stored value, such as 1, falls
// to the else branch and becomes 0 with the plain icon.
_sql1.ExecNonQuery("UPDATE tbl set lik=1 where ID='"+BA.NumberToString(_id)+"' ");
 }else {
_lik.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"package2.png").getObject()));
_sql1.ExecNonQuery("UPDATE tbl set lik=0 where ID='"+BA.NumberToString(_id)+"' ");
 };
_rs.Close();
return "";
}
public String  _load_scroll_list(int _i,anywheresoftware.b4a.objects.LabelWrapper _lbl_sms,anywheresoftware.b4a.objects.LabelWrapper _lbl_tt,anywheresoftware.b4a.objects.ImageViewWrapper _img_sms) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// _i is a cursor position in table order, not an id. _lbl_tt shows it 1-based, so _i=0 displays 1.
_rs.setObject((android.database.Cursor)(_sql1.ExecQuery("select * from tbl")));
// _i must lie between 0 and the row count of tbl minus 1.
_rs.setPosition(_i);
_lbl_sms.setText((Object)(_rs.GetString("matn")));
_lbl_tt.setText((Object)(_i+1));
// The message text is also kept in the image's tag, so a later handler on that image can read it
// without another query.
_img_sms.setTag((Object)(_rs.GetString("matn")));
_rs.Close();
return "";
}
public String  _load_tabligh(anywheresoftware.b4a.objects.LabelWrapper _lbl_tabligh,anywheresoftware.b4a.objects.ImageViewWrapper _img_app_tabligh,anywheresoftware.b4a.objects.PanelWrapper _pnl_tabligh) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Only the first row of tablig is used. Its matn fills the label and its link column is stored in
// the panel's tag.
_rs.setObject((android.database.Cursor)(_sql2.ExecQuery("select * from tablig ")));
_rs.setPosition((int) (0));
_lbl_tabligh.setText((Object)(_rs.GetString("matn")));
// The image is read from the /madeh/1.00 file that _initialize copies, not from the assets.
_img_app_tabligh.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"/madeh/1.00").getObject()));
_pnl_tabligh.setTag((Object)(_rs.GetString("link")));
_rs.Close();
return "";
}
public String  _lv_addtwolinesandbitmap2(anywheresoftware.b4a.objects.ListViewWrapper _lv2) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
_lv2.Clear();
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Same row layout as _find, but over every row of tbl with no filter.
_rs.setObject((android.database.Cursor)(_sql1.ExecQuery("select id,feh,matn,lik from tbl")));
{
final int step5 = 1;
final int limit5 = (int) (_rs.getRowCount()-1);
for (int i = (int) (0) ; (step5 > 0 && i <= limit5) || (step5 < 0 && i >= limit5); i = ((int)(0 + i + step5)) ) {
_rs.setPosition(i);
_lv2.AddTwoLinesAndBitmap2(_rs.GetString("feh"),"",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ico.png").getObject()),(Object)(_rs.GetInt("id")));
 }
};
_rs.Close();
return "";
}
public String  _lv_addtwolinesandbitmap2_lik(anywheresoftware.b4a.objects.ListViewWrapper _lv2lik) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
_lv2lik.Clear();
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Only rows whose lik flag is exactly 1 are listed, which is the value _lik_click writes when
// marking a favourite.
_rs.setObject((android.database.Cursor)(_sql1.ExecQuery("select id,feh,matn,lik from tbl where lik=1")));
{
final int step9 = 1;
final int limit9 = (int) (_rs.getRowCount()-1);
for (int i = (int) (0) ; (step9 > 0 && i <= limit9) || (step9 < 0 && i >= limit9); i = ((int)(0 + i + step9)) ) {
_rs.setPosition(i);
_lv2lik.AddTwoLinesAndBitmap2(_rs.GetString("feh"),"",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ico.png").getObject()),(Object)(_rs.GetInt("id")));
 }
};
_rs.Close();
return "";
}
public String  _lv_click(int _rowid,anywheresoftware.b4a.objects.EditTextWrapper _matn,anywheresoftware.b4a.objects.LabelWrapper _feh,anywheresoftware.b4a.objects.ImageViewWrapper _lik) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Row 0 of the result is read directly, so _rowid must be an id present in tbl, like the return
// values set by the list loaders.
_rs.setObject((android.database.Cursor)(_sql1.ExecQuery("select id,feh,matn,lik from tbl where id='"+BA.NumberToString(_rowid)+"'")));
_rs.setPosition((int) (0));
_matn.setText((Object)(_rs.GetString("matn")));
_feh.setText((Object)(_rs.GetString("feh")));
// The icon follows the stored flag: 1 shows the favourite image and anything else the plain one,
// matching what _lik_click writes.
if (_rs.GetInt("lik")==1) { 
_lik.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"package_favorite.png").getObject()));
 }else {
_lik.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"package2.png").getObject()));
 };
// Stored after the views are filled, so that a later _lik_click toggles this row.
_id = _rowid;
_rs.Close();
return "";
}
public String  _lv_tanzim_twolian_and_bitmap(anywheresoftware.b4a.objects.ListViewWrapper _l) throws Exception{
// The image is made square, with each side equal to the item height.
_l.getTwoLinesAndBitmap().ImageView.setWidth(_l.getTwoLinesAndBitmap().getItemHeight());
_l.getTwoLinesAndBitmap().ImageView.setHeight(_l.getTwoLinesAndBitmap().ImageView.getWidth());
// PerXToCurrent gives a percentage of the activity width. On a 720-pixel-wide activity the label
// starts at 108 pixels and is 115 pixels narrower than the list.
_l.getTwoLinesAndBitmap().Label.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),getActivityBA()));
_l.getTwoLinesAndBitmap().Label.setWidth((int) (_l.getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (16),getActivityBA())));
_l.getTwoLinesAndBitmap().Label.setHeight((int) (_l.getWidth()-_l.getTwoLinesAndBitmap().ImageView.getHeight()));
_l.getTwoLinesAndBitmap().Label.setTextSize((float) (16));
_l.getTwoLinesAndBitmap().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
// Text is right-aligned and drawn in the f2.ttf font loaded from the assets.
_l.getTwoLinesAndBitmap().Label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("f2.ttf"));
_l.setScrollingBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
ba.sharedProcessBA.sender = sender;
// Only this sub can be resolved by name; any other name returns SubNotFound.
if (BA.fastSubCompare(sub, "LOAD_TABLIGH"))
	return _load_tabligh((anywheresoftware.b4a.objects.LabelWrapper) args[0], (anywheresoftware.b4a.objects.ImageViewWrapper) args[1], (anywheresoftware.b4a.objects.PanelWrapper) args[2]);
return BA.SubDelegator.SubNotFound;
}
}
