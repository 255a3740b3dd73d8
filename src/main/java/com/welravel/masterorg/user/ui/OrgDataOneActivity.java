/*
 * Shows and edits the first page of an organization profile: avatar, name, short name, email,
 * phone and address. It is the view side of a presenter pair. The presenter gets this activity as
 * its view, writes the screen through the set methods and reads it back through the get methods.
 * Each of the four text fields has a clear button that is shown only while that field is focused
 * and non-empty. Region, address and coordinates are kept in fields filled by setAddress and
 * setGeographic and passed on in intents. The avatar goes through request codes 1 to 3 of
 * onActivityResult before the presenter saves and submits it.
 */
package com.welravel.masterorg.user.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.welravel.masterorg.R;
import com.welravel.masterorg.activty.MasterOrgApplication;
import com.welravel.masterorg.common.util.LogUtil;
import com.welravel.masterorg.user.ipresenter.OrgDataOneIPresenter;
import com.welravel.masterorg.user.ipresenterimpl.OrgDataOnePresenterImpl;
import com.welravel.masterorg.user.iview.OrgDataOneIView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public class OrgDataOneActivity extends Activity implements OrgDataOneIView {

    @InjectView(R.id.rel_user_head)
    RelativeLayout rel_user_head;
    @InjectView(R.id.user_head_img)
    ImageView user_head_img;                //用户头像

    @InjectView(R.id.org_name_txt)
    EditText org_name_txt;                //机构名称

    @InjectView(R.id.org_name_rel)
    RelativeLayout org_name_rel;

    @InjectView(R.id.brand_name_txt)
    EditText brand_name_txt;                //机构简称

    @InjectView(R.id.brand_name_rel)
    RelativeLayout brand_name_rel;

    @InjectView(R.id.email_txt)
    EditText email_txt;                //机构邮箱

    @InjectView(R.id.email_rel)
    RelativeLayout email_rel;

    @InjectView(R.id.phone_txt)
    EditText phone_txt;                //机构电话

    @InjectView(R.id.phone_rel)
    RelativeLayout phone_rel;

    @InjectView(R.id.address_txt)
    TextView address_txt;                //机构地址

    private OrgDataOneIPresenter presenter;

    /**
     * Kept as fields because address_txt shows only a joined string. The separate values go to the
     * address screen, and getRegion and getAddress hand them to the presenter.
     */
    private String region;
    private String address;
    private String region_id;
    /**
     * latitude and longitude stay null until setGeographic runs, called either by the presenter or
     * from the address screen's result.
     */
    private String latitude;
    private String longitude;

    /**
     * Set only on the camera path (request code 2), to the temp file path. getHeadUrl returns
     * this, so an album pick leaves whatever value it had before.
     */
    private String fileName;                //设置头像路径
    private Bitmap head;                //头像Bitmap

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_data_one);
        // This must come right after setContentView, because the injector looks the views up in
        // that layout and every later line uses the bound fields.
        ButterKnife.inject(this);
        // Registered in the application's activity list. onDestroy removes it again by its simple
        // class name.
        MasterOrgApplication.newInstance().addActivity(this);
        GoneRelImg();
        // The presenter is created before getData so that it can call back into the set methods.
        presenter = new OrgDataOnePresenterImpl(this);
        presenter.getData();
        // The region picker of the address screen reads the province tables parsed here.
        if (!MasterOrgApplication.newInstance().isAddress()) {
            presenter.getAddress();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 将光标放到文本最后一位
        Editable text = org_name_txt.getText();
        // Setting the selection to the text's length puts the caret after the last character. Only
        // the name field gets this, and it happens each time onStart runs.
        Selection.setSelection(text, text.length());
    }

    @OnTextChanged(value = R.id.org_name_txt)
    void OnTextChangedName(CharSequence name) {
        // Example: typing "A" into the focused name field gives length 1, so the other buttons are
        // hidden and this one is shown. Text set by setOrgName while the field has no focus, or
        // cleared to length 0, keeps the button hidden.
        if (name.length() > 0 && org_name_txt.isFocused()) {
            GoneRelImg();
            org_name_rel.setVisibility(View.VISIBLE);
        } else {
            org_name_rel.setVisibility(View.GONE);
        }
    }

    @OnTextChanged(value = R.id.brand_name_txt)
    void OnTextChangedBrand(CharSequence name) {
        if (name.length() > 0 && brand_name_txt.isFocused()) {
            GoneRelImg();
            brand_name_rel.setVisibility(View.VISIBLE);
        } else {
            brand_name_rel.setVisibility(View.GONE);
        }
    }

    @OnTextChanged(value = R.id.email_txt)
    void OnTextChangedEmail(CharSequence name) {
        if (name.length() > 0 && email_txt.isFocused()) {
            GoneRelImg();
            email_rel.setVisibility(View.VISIBLE);
        } else {
            email_rel.setVisibility(View.GONE);
        }
    }

    @OnTextChanged(value = R.id.phone_txt)
    void OnTextChangedPhone(CharSequence name) {
        if (name.length() > 0 && phone_txt.isFocused()) {
            GoneRelImg();
            phone_rel.setVisibility(View.VISIBLE);
        } else {
            phone_rel.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_back, R.id.layout_address,
            R.id.btn_go, R.id.rel_user_head, R.id.org_name_txt, R.id.org_name_rel, R.id.brand_name_txt,
            R.id.brand_name_rel, R.id.email_txt, R.id.email_rel, R.id.phone_txt, R.id.phone_rel})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:                //后退
                finish();
                break;
            case R.id.btn_go:                //下一步
                // The step's edits are sent first. Only the coordinates are passed on, and they
                // stay null until setGeographic has run.
                presenter.submitData(latitude, longitude);
                Intent intentTwo = new Intent(this, OrgDataTwoActivity.class);
                intentTwo.putExtra("latitude", latitude);
                intentTwo.putExtra("longitude", longitude);
                startActivity(intentTwo);
                break;
            case R.id.rel_user_head:                //用户头像
                presenter.showPhoto();
                break;
            case R.id.org_name_txt:                //机构名称文本
                GoneRelImg();
                // Focus can move between fields without any text change. A tap brings back the
                // button for a field that is not empty.
                if (org_name_txt.getText().length() > 0)
                    org_name_rel.setVisibility(View.VISIBLE);
                break;
            case R.id.org_name_rel:                //机构名称按钮
                GoneRelImg();
                // setText("") triggers OnTextChangedName with length 0, which keeps the button
                // hidden after clearing. The same holds for the other three clear buttons.
                org_name_txt.setText("");
                break;
            case R.id.brand_name_txt:                //机构简称文本
                GoneRelImg();
                if (brand_name_txt.getText().length() > 0)
                    brand_name_rel.setVisibility(View.VISIBLE);
                break;
            case R.id.brand_name_rel:                //机构简称按钮
                GoneRelImg();
                brand_name_txt.setText("");
                break;
            case R.id.email_txt:                //用户邮箱文本
                GoneRelImg();
                if (email_txt.getText().length() > 0)
                    email_rel.setVisibility(View.VISIBLE);
                break;
            case R.id.email_rel:                //用户邮箱按钮
                GoneRelImg();
                email_txt.setText("");
                break;
            case R.id.phone_txt:                //联系电话文本
                GoneRelImg();
                if (phone_txt.getText().length() > 0)
                    phone_rel.setVisibility(View.VISIBLE);
                break;
            case R.id.phone_rel:                //联系电话按钮
                GoneRelImg();
                phone_txt.setText("");
                break;
            case R.id.layout_address:                //机构地址
                Intent intent = new Intent();
                intent.setClass(this, OrgDataAddressActivity.class);
                intent.putExtra("region", region);
                intent.putExtra("address", address);
                intent.putExtra("region_id", region_id);
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                // Request code 4 must stay distinct from codes 1 to 3, which onActivityResult uses
                // for the avatar flow; case 4 shows the region and address sent back.
                startActivityForResult(intent, 4);
                break;

        }
    }

    /**
     * Called before a button is shown, so at most one clear button is visible: the one for the
     * field in use.
     */
    private void GoneRelImg() {
        org_name_rel.setVisibility(View.GONE);
        brand_name_rel.setVisibility(View.GONE);
        email_rel.setVisibility(View.GONE);
        phone_rel.setVisibility(View.GONE);
    }

    @Override
    public void setHeadUrl(String url) {
        LogUtil.Loge("头像路径", url);
        // displayImage loads the url asynchronously into the avatar view. A freshly cropped avatar
        // is instead set straight from the bitmap in onActivityResult.
        ImageLoader.getInstance().displayImage(url, user_head_img);
    }

    @Override
    public void setOrgName(String name) {
        org_name_txt.setText(name);
    }

    @Override
    public void setBrandName(String brandName) {
        brand_name_txt.setText(brandName);
    }

    @Override
    public void setOrgEmail(String email) {
        email_txt.setText(email);
    }

    @Override
    public void setPhone(String phone) {
        phone_txt.setText(phone);
    }

    @Override
    public void setAddress(String region_id, String region, String address) {
        this.region_id = region_id;
        this.region = region;
        this.address = address;
        LogUtil.Loge("bj=============", region_id + "  " + this.address);
        // The two values are joined with no separator: region "R" and address "A" show as "RA".
        address_txt.setText(region + address);
    }

    @Override
    public void setGeographic(String lat, String lng) {
        this.latitude = lat;
        this.longitude = lng;
    }

    @Override
    public String getHeadUrl() {
        return fileName;
    }

    @Override
    public String getOrgName() {
        return org_name_txt.getText().toString();
    }

    @Override
    public String getBrandName() {
        return brand_name_txt.getText().toString();
    }

    @Override
    public String getOrgEmail() {
        return email_txt.getText().toString();
    }

    @Override
    public String getPhone() {
        return phone_txt.getText().toString();
    }

    @Override
    public String getRegion() {
        // Returns region_id, not the display text held in region.
        return region_id;
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public RelativeLayout getRelHead() {
        return rel_user_head;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1 and 2 hand an image to cropPhoto. Code 3 receives the cropped bitmap in the
        // "data" extra. Code 4 receives the region, address and coordinates from
        // OrgDataAddressActivity.
        switch (requestCode) {
            case 1:                //相册设置头像
                if (resultCode == RESULT_OK) {
                    presenter.cropPhoto(data.getData());
                    LogUtil.Loge("data.getData()", data.getData() + "");
                } else {
                    presenter.cancel();
                }
                break;
            case 2:                //相机设置头像
                if (resultCode == RESULT_OK) {
                    // Reads the picture from head.jpg in external storage. The same path goes to
                    // cropPhoto and into fileName.
                    File temp = new File(Environment.getExternalStorageDirectory() + "/head.jpg");
                    presenter.cropPhoto(Uri.fromFile(temp));
                    LogUtil.Loge("File temp", temp + "");
                    fileName = temp.toString();
                } else {
                    presenter.cancel();
                }
                break;
            case 3:                //裁切头像
                // With no result data, or no extras when the crop hands back only the picture's
                // address, nothing is saved or submitted and cancel is not called.
                if (data != null && data.getExtras() != null) {
                    Bundle extras = data.getExtras();
                    head = extras.getParcelable("data");
                    if (head != null) {
                        // saveSd runs before submitHead, and cancel runs only after the bitmap is
                        // shown. A null bitmap skips all four calls.
                        presenter.saveSd(head);
                        presenter.submitHead();
                        user_head_img.setImageBitmap(head);
                        presenter.cancel();
                    }

                }
                break;
            case 4:                //所在地区和地址
                // resultCode is not checked here. Only a null intent skips the update and keeps
                // the old region, address and coordinates.
                if (data != null) {
                    setAddress(data.getStringExtra("region_id"), data.getStringExtra("region"),
                            data.getStringExtra("address"));
                    setGeographic(data.getStringExtra("latitude"), data.getStringExtra("longitude"));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the activity by simple class name before calling super.onDestroy, matching the
        // addActivity call in onCreate.
        MasterOrgApplication.newInstance().removeActicity(OrgDataOneActivity.class.getSimpleName());
        super.onDestroy();
    }
}
