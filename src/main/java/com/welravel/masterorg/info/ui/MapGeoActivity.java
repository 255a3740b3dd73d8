/*
 * Lets the user enter a latitude and longitude, checks them with a Baidu reverse geocode and, on
 * success, returns them to the caller. The fields start from the application's last known
 * position. Pressing OK parses both fields and starts an asynchronous search, and
 * onGetReverseGeoCodeResult then sets the result and finishes.
 */
package com.welravel.masterorg.info.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.welravel.masterorg.R;
import com.welravel.masterorg.activty.MasterOrgApplication;
import com.welravel.masterorg.common.util.ToastUtil;

/**
 * 选择位置：输入经纬度，由百度反地理编码得到街道，
 * 确定后返回 longitude、latitude 和 stree
 */
public class MapGeoActivity extends Activity implements OnGetGeoCoderResultListener {

    private EditText latitude_txt;
    private EditText longitude_txt;
    private GeoCoder mSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_geo);
        latitude_txt = (EditText) findViewById(R.id.geo_latitude);
        longitude_txt = (EditText) findViewById(R.id.geo_longitude);
        LatLng latLng = MasterOrgApplication.newInstance().getLatLng();
        if (latLng != null) {
            // Without a known position the fields stay empty for the user to fill in.
            latitude_txt.setText(String.valueOf(latLng.latitude));
            longitude_txt.setText(String.valueOf(latLng.longitude));
        }
        mSearch = GeoCoder.newInstance();
        // The listener must be set before any search, since results reach this activity only
        // through it.
        mSearch.setOnGetGeoCodeResultListener(this);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A blank or non-numeric field throws NumberFormatException and only shows a
                    // toast; no search starts.
                    LatLng point = new LatLng(Double.parseDouble(latitude_txt.getText().toString()),
                            Double.parseDouble(longitude_txt.getText().toString()));
                    mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(point));
                } catch (NumberFormatException e) {
                    ToastUtil.showToast(MapGeoActivity.this, "请输入正确的经纬度");
                }
            }
        });
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A null result or any error code ends with a toast and leaves the activity open for
        // another try.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastUtil.showToast(this, "抱歉，未能找到该位置");
            return;
        }
        Intent intent = new Intent();
        // Latitude and longitude go back as the text in the fields, as strings rather than
        // doubles.
        intent.putExtra("latitude", latitude_txt.getText().toString());
        intent.putExtra("longitude", longitude_txt.getText().toString());
        // The street and the street number are joined with no separator under the key stree.
        intent.putExtra("stree", result.getAddressDetail().street + result.getAddressDetail().streetNumber);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The GeoCoder is released when the activity is destroyed.
        mSearch.destroy();
    }
}
