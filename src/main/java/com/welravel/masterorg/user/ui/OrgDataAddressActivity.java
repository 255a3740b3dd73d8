/*
 * Lets the user edit an organization's region and street address, starting from intent extras, and
 * returns the edited values as the activity result. At creation it reverse-geocodes the passed
 * coordinates with Baidu's GeoCoder to fill the street line. The region row opens a bottom dialog
 * with three linked wheels (province, then city, then district) fed from tables held by
 * MasterOrgApplication. When isAddress() is false, it shows a progress dialog instead and opens
 * the picker once an OrgDataBean event arrives on EventBus. The address row starts MapGeoActivity
 * with request code 3, and that result replaces the coordinates and the street text.
 */
package com.welravel.masterorg.user.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.welravel.masterorg.R;
import com.welravel.masterorg.activty.MasterOrgApplication;
import com.welravel.masterorg.common.bean.OrgDataBean;
import com.welravel.masterorg.common.util.LogUtil;
import com.welravel.masterorg.common.util.ToastUtil;
import com.welravel.masterorg.info.ui.MapGeoActivity;
import com.welravel.masterorg.widget.CustomProgressDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import widget.OnWheelChangedListener;
import widget.WheelView;
import widget.adapters.ArrayWheelAdapter;

/**
 * Only the reverse-geocode callback does any work; it fills the street text asynchronously after
 * initBaidu starts the search.
 */
public class OrgDataAddressActivity extends Activity implements OnGetGeoCoderResultListener {
    private static final String TAG = OrgDataAddressActivity.class.getSimpleName();
    @InjectView(R.id.region_txt)
    TextView region_txt;
    @InjectView(R.id.address_txt)
    EditText address_txt;
    @InjectView(R.id.rel_org_address_txt)
    TextView rel_org_address_txt;
    private TextView cancel_txt, ok_txt;
    private WheelView mViewProvince, mViewCity, mViewDistrict;
    /**
     * mCurrentDistrictId starts from the "region_id" extra but is overwritten as soon as the
     * picker opens or a wheel moves, not only on OK, and Save returns whatever it holds then.
     */
    private String mCurrentProviceName, mCurrentCityName, mCurrentDistrictName, mCurrentDistrictId;
    public String[] mProvinceDatas;
    /**
     * Keyed by province name to city names; the two district maps are keyed by city name and hold
     * names and ids in parallel arrays, so index i in one matches index i in the other. All start
     * empty and are replaced with the application's tables in setUpData.
     */
    public Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
    public Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();
    public Map<String, String[]> mDistrictDatasMapId = new HashMap<String, String[]>();
    private AlertDialog builder;
    private LayoutInflater mInflater;
    private CustomProgressDialog progressDialog;
    // 百度
    private GeoCoder mSearch;
    /**
     * Coordinates stay strings throughout: taken from the extras, replaced by the map picker's
     * result, and passed back unchanged on Save.
     */
    private String lon;
    private String lat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_org_data_address);
        ButterKnife.inject(this);
        mInflater = LayoutInflater.from(this);
        // Registration is paired with the unregister in onDestroy; onEventMainThread is the
        // handler this registration activates.
        EventBus.getDefault().register(this);
        region_txt.setText(getIntent().getStringExtra("region"));
        address_txt.setText(getIntent().getStringExtra("address"));
        mCurrentDistrictId = getIntent().getStringExtra("region_id");
        lat = getIntent().getStringExtra("latitude");
        lon = getIntent().getStringExtra("longitude");
        initBaidu();
    }

    private void initBaidu() {
        // With no usable coordinates no GeoCoder is created and mSearch stays null, which is why
        // onDestroy checks it before destroying.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
            ToastUtil.showToast(OrgDataAddressActivity.this, "无效位置信息");
            return;
        }
        LogUtil.Logd(TAG, String.format("lat=%s,lon=%s", lat, lon));
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        // Double.valueOf throws NumberFormatException for non-numeric text; latitude comes first
        // in LatLng, then longitude.
        LatLng ptCenter = new LatLng(Double.valueOf(lat), Double.valueOf(lon));
        // The search is asynchronous, and its result comes back through onGetReverseGeoCodeResult.
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
    }


    @OnClick({R.id.save_txt, R.id.btn_back, R.id.rel_org_address, R.id.rel_region})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.rel_region:
                if (MasterOrgApplication.newInstance().isAddress()) {
                    showAddress();
                } else {
                    // The loading dialog is created only once; a second tap while it exists shows
                    // nothing new. It is dismissed by setUpData or by the OrgDataBean event.
                    if (progressDialog == null) {
                        progressDialog = new CustomProgressDialog(OrgDataAddressActivity.this, "正在加载中...");
                        progressDialog.show();
                    }
                }

                break;
            case R.id.rel_org_address:
                // Request code 3 must match the case handled in onActivityResult.
                startActivityForResult(new Intent(OrgDataAddressActivity.this, MapGeoActivity.class), 3);
                break;
            case R.id.save_txt:
                // The caller reads region, region_id, address, latitude and longitude from the
                // result.
                Intent result = new Intent();
                result.putExtra("region", region_txt.getText().toString());
                // Null if no "region_id" extra was passed and the picker was never opened.
                result.putExtra("region_id", mCurrentDistrictId);
                result.putExtra("address", address_txt.getText().toString());
                result.putExtra("latitude", lat);
                result.putExtra("longitude", lon);
                setResult(RESULT_OK, result);
                finish();
                break;
            default:
                break;
        }
    }

    private void showAddress() {
        // The dialog object is reused, but its layout is inflated afresh on every call, so the
        // wheels and their listeners are rebuilt each time it opens.
        if (builder == null) {
            builder = new AlertDialog.Builder(mInflater.getContext(), R.style.add_dialog).create();
        }
        // The dialog is shown before its window content is set, so the inflated layout replaces
        // the default alert layout instead of being overwritten by it.
        builder.show();
        Window window = builder.getWindow();
        View addView = mInflater.inflate(R.layout.activity_address, null);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        window.setContentView(addView);
        cancel_txt = (TextView) addView.findViewById(R.id.cancel_txt);
        ok_txt = (TextView) addView.findViewById(R.id.ok_txt);
        mViewProvince = (WheelView) addView.findViewById(R.id.id_province);
        mViewCity = (WheelView) addView.findViewById(R.id.id_city);
        mViewDistrict = (WheelView) addView.findViewById(R.id.id_district);
        mViewProvince.setWheelBackground(R.color.address_wheel);
        mViewProvince.setWheelForeground(R.color.address_wheel);
        mViewCity.setWheelBackground(R.color.address_wheel);
        mViewCity.setWheelForeground(R.color.address_wheel);
        mViewDistrict.setWheelBackground(R.color.address_wheel);
        mViewDistrict.setWheelForeground(R.color.address_wheel);
        // Only the province wheel wraps around; the city and district wheels stop at their ends.
        mViewProvince.setCyclic(true);// 可循环滚动
        // setUpData runs before the change listeners are added, so its initial setCurrentItem
        // calls do not fire them; it fills the city and district wheels itself.
        setUpData();
        // 添加change事件
        mViewProvince.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // A province change rebuilds the city wheel, and through updateCities also the
                // district wheel and the current district.
                updateCities();
            }
        });
        // 添加change事件
        mViewCity.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateAreas();
            }
        });
        // 添加change事件
        mViewDistrict.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The names array is indexed by the new wheel position, and the id array is read
                // at the same index because the two arrays run in parallel.
                if (mDistrictDatasMap.get(mCurrentCityName) != null && mDistrictDatasMap.get(mCurrentCityName).length > 0) {
                    mCurrentDistrictName = mDistrictDatasMap.get(mCurrentCityName)[newValue];
                    mCurrentDistrictId = mDistrictDatasMapId.get(mCurrentCityName)[newValue];
                }
            }
        });
        cancel_txt.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                builder.dismiss();
            }
        });
        ok_txt.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Joins the three names with single spaces; when a city has no districts the
                // district part is the "" placeholder, leaving a trailing space.
                region_txt.setText(mCurrentProviceName + " " + mCurrentCityName + " " + mCurrentDistrictName);
                builder.dismiss();
            }
        });
    }

    /**
     * 从Application获取省市区数据，并初始化WheelView
     */
    private void setUpData() {

        LogUtil.Loge("bj=====================", "setUpData。。。。" + MasterOrgApplication.newInstance().isAddress());
        // The loading dialog from the region tap is closed here, because the tables are about to
        // be read.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        LogUtil.Loge("bj=====================", "解析完毕。。。。");
        mProvinceDatas = MasterOrgApplication.newInstance().getmProvinceDatas();
        mCitisDatasMap = MasterOrgApplication.newInstance().getmCitisDatasMap();
        mDistrictDatasMap = MasterOrgApplication.newInstance().getmDistrictDatasMap();
        mDistrictDatasMapId = MasterOrgApplication.newInstance().getmDistrictDatasMapId();

        mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(this, mProvinceDatas));
        // 设置可见条目数量
        mViewProvince.setVisibleItems(7);
        mViewCity.setVisibleItems(7);
        mViewDistrict.setVisibleItems(7);
        // A list longer than the seven visible rows starts on item 3, near the middle; otherwise
        // it starts on item 0. For example, 34 provinces start at index 3, while 5 start at index
        // 0.
        if (mProvinceDatas.length > 7) {
            mViewProvince.setCurrentItem(3);
        } else {
            mViewProvince.setCurrentItem(0);
        }
        updateCities();
        updateAreas();
    }

    /**
     * 根据当前的市，更新区WheelView的信息
     */
    private void updateAreas() {
        // Reads the city wheel position that updateCities has just set, or that a city change has
        // just set.
        int cCurrent = mViewCity.getCurrentItem();
        if (mCitisDatasMap.size() > 0) {
            // A province with no cities has the empty placeholder entry that updateCities shows.
            String[] cities = mCitisDatasMap.get(mCurrentProviceName);
            // The city lookup uses mCurrentProviceName, so updateCities must have run first for
            // the province to be current.
            mCurrentCityName = null == cities || cities.length == 0 ? "" : cities[cCurrent];
            String[] areas = mDistrictDatasMap.get(mCurrentCityName);
            String[] areaIds = mDistrictDatasMapId.get(mCurrentCityName);
            if (null == areas || areas.length == 0) {
                // The one-entry placeholder keeps the wheel non-empty and index 0 valid; the
                // district id and name then both become "".
                areas = new String[] { "" };
                areaIds = new String[] { "" };
            }
            mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
            // Same rule as the other wheels: a list of 8 districts starts at index 3 and takes
            // areaIds[3], while 4 start at index 0.
            if (areas.length > 7) {
                mViewDistrict.setCurrentItem(3);
                mCurrentDistrictId = areaIds[3];
                mCurrentDistrictName = areas[3];
            } else {
                mViewDistrict.setCurrentItem(0);
                mCurrentDistrictId = areaIds[0];
                mCurrentDistrictName = areas[0];
            }
        }

    }

    /**
     * 根据当前的省，更新市WheelView的信息
     */
    private void updateCities() {
        int pCurrent = mViewProvince.getCurrentItem();
        // With no province data, the city and district wheels are left untouched.
        if (mProvinceDatas.length > 0) {
            mCurrentProviceName = mProvinceDatas[pCurrent];
            String[] cities = mCitisDatasMap.get(mCurrentProviceName);
            if (null == cities || cities.length == 0) {
                // A province without cities gets a single "" entry, which then produces the ""
                // district placeholder in updateAreas.
                cities = new String[] { "" };
            }
            mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
            if (cities.length > 7) {
                mViewCity.setCurrentItem(3);
            } else {
                mViewCity.setCurrentItem(0);
            }
            updateAreas();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 3:
                // Only a missing Intent is skipped; the result code is not checked, so any
                // returned Intent overwrites the coordinates and street, even with null extras.
                if (data != null) {
                    lon = data.getStringExtra("longitude");
                    lat = data.getStringExtra("latitude");
                    rel_org_address_txt.setText(data.getStringExtra("stree"));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mSearch != null) {
            // mSearch exists only if initBaidu found coordinates; destroying it releases the
            // GeoCoder started there.
            mSearch.destroy();
        }

    }

    /**
     * Any OrgDataBean posted on the default bus arrives here on the main thread. It closes the
     * loading dialog and opens the picker, whether or not the region row was tapped.
     */
    public void onEventMainThread(OrgDataBean orgDataBean) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        showAddress();
        LogUtil.Loge("bj============", "eventbus进来了");
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // On failure the user sees a toast and the street text keeps its earlier value.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未能定位结果", Toast.LENGTH_LONG).show();
        } else {
            // Street and number are joined with no separator; for example, "Main Road" and "12"
            // become "Main Road12".
            String street = result.getAddressDetail().street + result.getAddressDetail().streetNumber;
            LogUtil.Logd(TAG, "stree->" + street);
            rel_org_address_txt.setText(street);
        }
    }
}
