/*
 * Stand-in for the calendar-card library's CardGridItem (com.wt.calendarcard), which is not
 * served: the day one cell of a CalendarCard stands for.
 */
package com.wt.calendarcard;

import java.util.Calendar;

public class CardGridItem {
    private final Integer dayOfMonth;
    private final Calendar date;

    /** dayOfMonth and date are null for a cell outside the shown month. */
    public CardGridItem(Integer dayOfMonth, Calendar date) {
        this.dayOfMonth = dayOfMonth;
        this.date = date;
    }

    Integer getDayOfMonth() {
        return dayOfMonth;
    }

    /** The cell's day (a copy), or null for a cell outside the shown month. */
    public Calendar getDate() {
        return date == null ? null : (Calendar) date.clone();
    }
}
