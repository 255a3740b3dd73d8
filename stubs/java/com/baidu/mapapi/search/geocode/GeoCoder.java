/*
 * Stand-in for the Baidu map SDK's GeoCoder, whose search service can't be had here. Reverse
 * geocoding answers from the small table of points in baidu/geocode_points.txt on the class path
 * (latitude, longitude, province, city, district, street, street number per line): the nearest
 * point within about a kilometre, else "not found". The answer reaches the listener later on the
 * main thread, as the SDK's does.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class GeoCoder {
    private static final double NEAR = 0.01;
    private OnGetGeoCoderResultListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            return false;
        }
        final ReverseGeoCodeResult result = lookUp(option.location.latitude, option.location.longitude);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    private static ReverseGeoCodeResult lookUp(double lat, double lng) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        double best = NEAR;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                GeoCoder.class.getResourceAsStream("/baidu/geocode_points.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                String[] f = line.split(",");
                if (line.startsWith("#") || f.length < 7) {
                    continue;
                }
                double d = Math.hypot(Double.parseDouble(f[0]) - lat, Double.parseDouble(f[1]) - lng);
                if (d <= best) {
                    best = d;
                    ReverseGeoCodeResult.AddressComponent a = new ReverseGeoCodeResult.AddressComponent();
                    a.province = f[2];
                    a.city = f[3];
                    a.district = f[4];
                    a.street = f[5];
                    a.streetNumber = f[6];
                    result.addressDetail = a;
                    result.error = SearchResult.ERRORNO.NO_ERROR;
                }
            }
        } catch (IOException | RuntimeException e) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        return result;
    }
}
