/*
 * Stand-in for the calendar-card library's CalendarCard (com.wt.calendarcard), which is not
 * served: a month card with a title, the weekday names and a grid of six weeks of day cells
 * (Sunday first), built from the library's own resources (card_view, card_row, card_cell,
 * card_item_simple, whose ids com.wt.calendar_card.R pins). Days of the shown month are enabled
 * cells; the others are empty, disabled and carry a null date. A tap checks the cell and is
 * reported to the OnCellItemClick.
 */
package com.wt.calendarcard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wt.calendar_card.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarCard extends LinearLayout {
    private static final int WEEKS = 6;

    private TextView cardTitle;
    private final List<CheckableLayout> cells = new ArrayList<>();
    private OnCellItemClick onCellItemClick;
    /** The shown month and the checked day (0 when no day is checked). */
    private Calendar dateDisplay;
    private int checkedDay;
    private List<Integer> availableDays = new ArrayList<>();
    private int availableBackground = R.drawable.card_item_bgkk;

    public CalendarCard(Context context) {
        super(context);
        init(context);
    }

    public CalendarCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        View card = inflater.inflate(R.layout.card_view, this, false);
        addView(card);
        cardTitle = (TextView) card.findViewById(R.id.cardTitle);
        LinearLayout grid = (LinearLayout) card.findViewById(R.id.cardGrid);
        for (int week = 0; week < WEEKS; week++) {
            LinearLayout row = (LinearLayout) inflater.inflate(R.layout.card_row, grid, false);
            grid.addView(row);
            for (int day = 0; day < 7; day++) {
                final CheckableLayout cell = (CheckableLayout) inflater.inflate(R.layout.card_cell, row, false);
                cell.addView(inflater.inflate(R.layout.card_item_simple, cell, false));
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CardGridItem item = (CardGridItem) v.getTag();
                        if (v.isEnabled() && item.getDayOfMonth() != null) {
                            checkedDay = item.getDayOfMonth();
                            for (CheckableLayout other : cells) {
                                other.setChecked(other == v);
                            }
                        }
                        if (onCellItemClick != null) {
                            onCellItemClick.onCellClick(v, item);
                        }
                    }
                });
                row.addView(cell);
                cells.add(cell);
            }
        }
        Calendar today = Calendar.getInstance();
        dateDisplay = today;
        checkedDay = today.get(Calendar.DAY_OF_MONTH);
        notifyChanges();
    }

    public void setOnCellItemClick(OnCellItemClick onCellItemClick) {
        this.onCellItemClick = onCellItemClick;
    }

    public void setTitleVisible(boolean visible) {
        cardTitle.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Shows the month of the given date with that day checked; call notifyChanges afterwards. */
    public void setDateDisplay(Calendar date) {
        dateDisplay = (Calendar) date.clone();
        checkedDay = date.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Marks the listed days of the shown month (e.g. days that have courses) with the background
     * res, or with card_item_bgkk when res is 0. A null list marks none.
     */
    public void setAvailAble(List<Integer> days, int res) {
        availableDays = days == null ? new ArrayList<Integer>() : days;
        availableBackground = res == 0 ? R.drawable.card_item_bgkk : res;
        notifyChanges();
    }

    /** Rebuilds the title and the cells for the shown month. */
    public void notifyChanges() {
        Calendar first = (Calendar) dateDisplay.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        cardTitle.setText(first.get(Calendar.YEAR) + "年" + (first.get(Calendar.MONTH) + 1) + "月");
        int offset = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int daysInMonth = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < cells.size(); i++) {
            CheckableLayout cell = cells.get(i);
            TextView text = (TextView) cell.getChildAt(0);
            int day = i - offset + 1;
            if (day >= 1 && day <= daysInMonth) {
                Calendar date = (Calendar) first.clone();
                date.set(Calendar.DAY_OF_MONTH, day);
                cell.setTag(new CardGridItem(day, date));
                cell.setEnabled(true);
                cell.setChecked(day == checkedDay);
                cell.setBackgroundResource(availableDays.contains(day) ? availableBackground : R.drawable.card_item_bg);
                text.setText(String.valueOf(day));
            } else {
                cell.setTag(new CardGridItem(null, null));
                cell.setEnabled(false);
                cell.setChecked(false);
                cell.setBackgroundResource(R.drawable.card_item_bg);
                text.setText("");
            }
        }
    }
}
