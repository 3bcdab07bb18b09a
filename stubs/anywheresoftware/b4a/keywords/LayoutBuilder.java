// Stand-in for the B4A runtime's layout loader (not the maker's code): inflates res/layout/<name>,
// binds each view with an id to the module's field _id and its events to subs id_event, then runs
// the layout's designer script.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

public class LayoutBuilder {
    /** The rate only tunes the designer's AutoScale, which no script here uses; views keep their dp sizes. */
    public static void setScaleRate(double rate) {
    }

    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<?> vw;

        ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }

    public static void loadLayout(ViewGroup parent, String name, BA ba, int width, int height) throws Exception {
        Context c = parent.getContext();
        int first = parent.getChildCount();
        // B4A itself loads a layout from a .bal file in the assets; here the name must match an
        // Android layout resource, and a name with none makes getIdentifier give 0, which inflate
        // rejects with a NotFoundException.
        LayoutInflater.from(c).inflate(c.getResources().getIdentifier(name, "layout", BA.packageName), parent, true);
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
        bind(parent, first, ba, views);
        Class.forName(BA.packageName + ".designerscripts.LS_" + name).getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                .invoke(null, views, width, height, c.getResources().getDisplayMetrics().density);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void bind(ViewGroup g, int first, BA ba, LinkedHashMap<String, ViewWrapperAndAnchor> views) throws Exception {
        for (int i = first; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            if (v.getId() != View.NO_ID) {
                String id = v.getResources().getResourceEntryName(v.getId());
                Field f = null;
                for (Field candidate : ba.target.getClass().getFields())
                    if (candidate.getName().equals("_" + id))
                        f = candidate;
                ViewWrapper w = f == null ? new ViewWrapper() : (ViewWrapper) f.getType().getDeclaredConstructor().newInstance();
                w.setObject(v);
                if (f != null)
                    f.set(ba.target, w);
                w.innerInitialize(ba, id);
                views.put(id, new ViewWrapperAndAnchor(w));
            }
            if (v instanceof ViewGroup)
                bind((ViewGroup) v, 0, ba, views);
        }
    }
}
