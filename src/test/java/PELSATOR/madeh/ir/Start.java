/*
 * Launches main once under Robolectric, prints the first line of each list row and the advert
 * text, and draws the whole window into target/start.png.
 */
package PELSATOR.madeh.ir;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The host's part of a start: Robolectric launches main; its first screen is printed and drawn to target/start.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        // Process statics are not reset here, so this relies on a fresh test process for the
        // first-create path.
        main m = Robolectric.buildActivity(main.class).setup().get();
        ListView lv = m._lv.getObject();
        for (int i = 0; i < lv.getCount(); i++)
            System.out.println("list: " + ((TextView) ((ViewGroup) lv.getAdapter().getView(i, null, lv)).getChildAt(1)).getText());
        System.out.println("advert: " + m._lbl_tabligh.getObject().getText());
        View root = m.getWindow().getDecorView();
        // Sized to the decor view, so the image covers the whole window, including the views
        // beyond the content area.
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        // The path is relative to the working directory, and the stream is closed even if
        // compressing fails.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
