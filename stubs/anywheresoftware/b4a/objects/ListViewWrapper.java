// Stand-in for the B4A runtime's ListView (not the maker's code): rows of one text and a bitmap,
// each shaped like the TwoLinesAndBitmap template; raises eventName_ItemClick(Position, Value).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsoluteLayout;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class ListViewWrapper extends ViewWrapper<ListView> {
    private final ArrayList<Object[]> items = new ArrayList<Object[]>();
    private BaseAdapter adapter;
    private TwoLinesAndBitmapLayout twoLinesAndBitmap;

    @Override
    public void innerInitialize(final BA ba, final String eventName) {
        twoLinesAndBitmap = new TwoLinesAndBitmapLayout(getObject().getContext());
        adapter = new BaseAdapter() {
            public int getCount() {
                return items.size();
            }

            public Object getItem(int position) {
                return items.get(position)[3];
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View old, ViewGroup parent) {
                return twoLinesAndBitmap.row(parent.getContext(), items.get(position));
            }
        };
        getObject().setAdapter(adapter);
        getObject().setOnItemClickListener((parent, view, position, id) ->
                ba.raiseEvent(getObject(), eventName + "_itemclick", position, items.get(position)[3]));
    }

    public void Clear() {
        items.clear();
        adapter.notifyDataSetChanged();
    }

    public void AddTwoLinesAndBitmap2(String text1, String text2, Bitmap bitmap, Object returnValue) {
        items.add(new Object[] {text1, text2, bitmap, returnValue});
        adapter.notifyDataSetChanged();
    }

    public TwoLinesAndBitmapLayout getTwoLinesAndBitmap() {
        return twoLinesAndBitmap;
    }

    public void setScrollingBackgroundColor(int color) {
        getObject().setCacheColorHint(color);
    }

    public static class TwoLinesAndBitmapLayout {
        public final LabelWrapper Label = new LabelWrapper();
        public final ImageViewWrapper ImageView = new ImageViewWrapper();
        private final int itemHeight;

        TwoLinesAndBitmapLayout(Context c) {
            itemHeight = (int) (64 * c.getResources().getDisplayMetrics().density);
            Label.setObject(new TextView(c));
            Label.getObject().setLayoutParams(new AbsoluteLayout.LayoutParams(-1, itemHeight, itemHeight, 0));
            ImageView.setObject(new ImageView(c));
            ImageView.getObject().setLayoutParams(new AbsoluteLayout.LayoutParams(itemHeight, itemHeight, 0, 0));
        }

        /**
         * Only a getter is given, whereas B4A lets the template's ItemHeight be set as well.
         */
        public int getItemHeight() {
            return itemHeight;
        }

        View row(Context c, Object[] item) {
            AbsoluteLayout row = new AbsoluteLayout(c);
            row.setLayoutParams(new AbsListView.LayoutParams(-1, itemHeight));
            ImageView image = new ImageView(c);
            image.setImageBitmap((Bitmap) item[2]);
            row.addView(image, place(ImageView.getObject()));
            TextView template = Label.getObject(), label = new TextView(c);
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, template.getTextSize());
            label.setGravity(template.getGravity());
            label.setTypeface(template.getTypeface());
            // Both texts share one label, the second after a line break ("Song", "Artist" gives
            // "Song\nArtist"; an empty second text leaves just the first), unlike B4A, whose
            // template shows the second text in its own SecondLabel.
            label.setText(item[1].equals("") ? (String) item[0] : item[0] + "\n" + item[1]);
            row.addView(label, place(template));
            return row;
        }

        private static AbsoluteLayout.LayoutParams place(View template) {
            AbsoluteLayout.LayoutParams p = (AbsoluteLayout.LayoutParams) template.getLayoutParams();
            return new AbsoluteLayout.LayoutParams(p.width, p.height, p.x, p.y);
        }
    }
}
