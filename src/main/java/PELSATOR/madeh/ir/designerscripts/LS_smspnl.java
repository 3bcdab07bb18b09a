/*
 * Stretches the panel and main label across set fractions of the parent width, then right-aligns
 * "lbl_tt" to the label's right edge.
 */
package PELSATOR.madeh.ir.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_smspnl
{

public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3d);
views.get("pnl_sms").vw.setLeft((int)((width)*(0.0)));
views.get("pnl_sms").vw.setWidth((int)(((width)*(0.97)) - ((width)*(0.0))));


views.get("lbl_sms").vw.setLeft((int)((width)*(0.02)));
views.get("lbl_sms").vw.setWidth((int)(((width)*(0.95)) - ((width)*(0.02))));

// The label's right edge is its left plus its width; e.g. parent width 1000 puts lbl_sms at 20
// with width 930, so a 100-wide lbl_tt lands at 850.
views.get("lbl_tt").vw.setLeft((int)((views.get("lbl_sms").vw.getLeft()) + (views.get("lbl_sms").vw.getWidth()) - (views.get("lbl_tt").vw.getWidth())));
}
}
