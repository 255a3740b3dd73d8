/*
 * Turns a JSON array of dated entries into a map from month to the days that have something. Only
 * entries whose "has" value is above 0 are kept. Each kept entry's "yyyy-MM-dd" date is parsed and
 * its day is filed under its month.
 */
package com.welravel.masterorg.common.bean;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 日历信息类
 */
public class MyCalendarBean implements Serializable {

    /**
     * Keys run from 1 to 12, and each value lists day-of-month numbers in array order, keeping
     * duplicates. The year is dropped, so the same month from two different years shares one list.
     */
    private Map<Integer, List<Integer>> calendar;

    public Map<Integer, List<Integer>> getCalendar() {
        return calendar;
    }

    public void setCalendar(Map<Integer, List<Integer>> calendar) {
        this.calendar = calendar;
    }

    public MyCalendarBean(JSONArray jArray) {
        calendar = new HashMap<>();
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calen = Calendar.getInstance();
        for (int i = 0; i < jArray.length(); i++) {
            try {
                JSONObject job = jArray.optJSONObject(i);
                if (job.optInt("has") > 0) {
                    // One Calendar is reused and reset by setTime for each entry. Calendar.MONTH
                    // counts from 0, so each key adds 1; for example, day 5 of March is stored as
                    // 5 under key 3.
                    calen.setTime(dateformat.parse(job.optString("date")));

                    // 如果map中存在当前月份的key
                    if (calendar.containsKey(calen.get(Calendar.MONTH) + 1)) {
                        // 直接在原有的list中加入进这一天
                        calendar.get(calen.get(Calendar.MONTH) + 1).add(calen.get(Calendar.DATE));
                    } else {
                        // The first kept day of a month creates that month's list.
                        List<Integer> list = new ArrayList<>();
                        list.add(calen.get(Calendar.DATE));
                        calendar.put(calen.get(Calendar.MONTH) + 1, list);
                    }
                }
            } catch (ParseException e) {
                // An unparsable date only prints a stack trace; that entry adds nothing and the
                // loop moves on.
                e.printStackTrace();
            }
        }
    }

    /**
     * Leaves calendar null until setCalendar is called.
     */
    public MyCalendarBean() {

    }

}
