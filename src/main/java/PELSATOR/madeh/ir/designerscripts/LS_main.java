/*
 * Positions two views for this layout. The "manabe" view keeps its designed size and is centred in
 * the parent, while "img_app_tabligh" is resized to a fixed portrait aspect and then centred.
 */
package PELSATOR.madeh.ir.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_main 
{

public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3d);
views.get("manabe").vw.setLeft((int)((width)*(0.5) - ((views.get("manabe").vw.getWidth())/2)));
views.get("manabe").vw.setTop((int)((height)*(0.5) - ((views.get("manabe").vw.getHeight())/2)));




views.get("img_app_tabligh").vw.setHeight((int)((height)*(0.75)));
// Width is derived from the new height, so the height line must run first; e.g. height 800 gives
// 600 tall and 600/1.333 ≈ 450 wide.
views.get("img_app_tabligh").vw.setWidth((int)((views.get("img_app_tabligh").vw.getHeight())/(double)1.333));
views.get("img_app_tabligh").vw.setLeft((int)((width)*(0.5) - ((views.get("img_app_tabligh").vw.getWidth())/2)));
views.get("img_app_tabligh").vw.setTop((int)((height)*(0.5) - ((views.get("img_app_tabligh").vw.getHeight())/2)));
}
}
