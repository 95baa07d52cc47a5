// Stand-in for the MNCalendar library's day marker (com.maning.calendarlibrary.model.MNCalendarEventModel):
// a short text shown on one day's cell, with its background and text colours ("#rrggbb").
package com.maning.calendarlibrary.model;

import java.util.Date;

public class MNCalendarEventModel {

    private Date eventDate;
    private String eventInfo;
    private String eventBgColor;
    private String eventTextColor;

    public Date getEventDate() {
        return eventDate;
    }

    public void setEventDate(Date eventDate) {
        this.eventDate = eventDate;
    }

    public String getEventInfo() {
        return eventInfo;
    }

    public void setEventInfo(String eventInfo) {
        this.eventInfo = eventInfo;
    }

    public String getEventBgColor() {
        return eventBgColor;
    }

    public void setEventBgColor(String eventBgColor) {
        this.eventBgColor = eventBgColor;
    }

    public String getEventTextColor() {
        return eventTextColor;
    }

    public void setEventTextColor(String eventTextColor) {
        this.eventTextColor = eventTextColor;
    }
}
