// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.utils.ViewPortHandler): only
// the type handed to IValueFormatter; the stand-in charts draw nothing, so it holds nothing.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
