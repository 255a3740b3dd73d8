/*
 * Stand-in for the calendar-card library's OnCellItemClick (com.wt.calendarcard), which is not
 * served: what a CalendarCard reports when one of its day cells is tapped.
 */
package com.wt.calendarcard;

import android.view.View;

public interface OnCellItemClick {
    /** v is the tapped cell (a CheckableLayout); item.getDate() is null for a cell outside the month. */
    void onCellClick(View v, CardGridItem item);
}
