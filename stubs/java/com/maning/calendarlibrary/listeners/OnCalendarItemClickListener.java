// Stand-in for the MNCalendar library's day-cell listener
// (com.maning.calendarlibrary.listeners.OnCalendarItemClickListener): gets the tapped day at
// midnight.
package com.maning.calendarlibrary.listeners;

import java.util.Date;

public interface OnCalendarItemClickListener {

    void onClick(Date date);

    void onLongClick(Date date);
}
