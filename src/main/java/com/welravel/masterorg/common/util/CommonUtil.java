/*
 * Static helpers used across the app: request URLs from the host and a string resource, phone
 * number checks, great-circle distance, order date comparison, and sizing list and grid views so
 * they can sit inside a scrolling parent. No state is kept between calls.
 */
package com.welravel.masterorg.common.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.welravel.masterorg.activty.MasterOrgApplication;
import com.welravel.masterorg.common.Constant;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtil {

    /** 服务器地址，可由系统属性 masterorg.host 指向本机 */
    public static String getHost() {
        return System.getProperty("masterorg.host", Constant.host);
    }

    /** 服务器地址加上接口路径 */
    public static String appendRequesturl(int id) {
        return getHost() + MasterOrgApplication.newInstance().getString(id);
    }

    /** 手机号：1开头的11位数字 */
    public static boolean isMobileNO(String mobile) {
        // matches needs the whole string to fit, so a 12-digit string or one with a leading space
        // fails, and null returns false.
        return mobile != null && mobile.matches("1\\d{10}");
    }

    /** 两点间的距离，单位公里，保留一位小数 */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lon1) - Math.toRadians(lon2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        // The haversine angle s times the earth radius of 6378.137 km gives kilometres;
        // multiplying by 10, rounding and dividing by 10.0 keeps one decimal, so 12.345 km becomes
        // 12.3.
        return Math.round(s * 6378.137 * 10) / 10.0;
    }

    /**
     * 比较日期：所选日期早于创建日期返回1，不早于返回2，无法解析返回0
     */
    public static int compare_date(String createTime, String date) {
        // Pattern yyyy-M-d accepts both unpadded and zero-padded months and days, and parse reads
        // only the leading date, so a time after it is ignored. Equal dates are not before each
        // other and give 2.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d", Locale.CHINA);
        try {
            Date create = format.parse(createTime);
            Date chosen = format.parse(date);
            return chosen.before(create) ? 1 : 2;
        } catch (ParseException e) {
            return 0;
        } catch (NullPointerException e) {
            return 0;
        }
    }

    /** ScrollView中的ListView：高度设为全部行的高度 */
    public static void setListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: three rows of 40 px with a 1 px divider give 120 + 2 =
        // 122, and an empty adapter gives 0.
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    /** GridView高度：mode 0 显示全部行，1 只显示第一行 */
    public static void setGridViewHeightBasedOnChildren(GridView gridView, int mode) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        int columns = Math.max(1, gridView.getNumColumns());
        View item = adapter.getView(0, null, gridView);
        item.measure(0, 0);
        // Rows round up: 7 items in 3 columns give (7 + 2) / 3 = 3 rows. Every row is taken to be
        // as tall as the first item, and any mode other than 0 shows one row.
        int rows = mode == 0 ? (adapter.getCount() + columns - 1) / columns : 1;
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = item.getMeasuredHeight() * rows;
        gridView.setLayoutParams(params);
    }
}
