// Stand-in for the MNCalendar library's constants (com.maning.calendarlibrary.constant.MNConst):
// the day formats the app borrows. sdf_yyy_MM_dd is the day key the calendar matches events by;
// sdf_yyy_MM_dd2 is the display form the app joins with "-" into range titles, so it uses dots.
package com.maning.calendarlibrary.constant;

import java.text.SimpleDateFormat;

public class MNConst {

    public static final SimpleDateFormat sdf_yyy_MM_dd = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat sdf_yyy_MM_dd2 = new SimpleDateFormat("yyyy.MM.dd");
}
