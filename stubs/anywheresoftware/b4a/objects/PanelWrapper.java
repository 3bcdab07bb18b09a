// Stand-in for the B4A runtime's Panel (not the maker's code): an absolute layout of views.
package anywheresoftware.b4a.objects;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

@SuppressWarnings("deprecation")
public class PanelWrapper extends ViewWrapper<ViewGroup> {
    public void Initialize(BA ba, String eventName) {
        setObject(new AbsoluteLayout(ba.context));
        innerInitialize(ba, eventName);
    }

    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new AbsoluteLayout.LayoutParams(width, height, left, top));
    }

    public void RemoveAllViews() {
        getObject().removeAllViews();
    }

    /** The designer script gets the panel's size, or the screen's where the panel fills its parent. */
    public void LoadLayout(String layout, BA ba) throws Exception {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        DisplayMetrics dm = getObject().getResources().getDisplayMetrics();
        LayoutBuilder.loadLayout(getObject(), layout, ba, lp != null && lp.width > 0 ? lp.width : dm.widthPixels,
                lp != null && lp.height > 0 ? lp.height : dm.heightPixels);
    }
}
