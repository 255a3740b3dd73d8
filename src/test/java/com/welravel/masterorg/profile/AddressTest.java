/*
 * Tests the address flow from profile step 1 through the address and map screens against the stub
 * server. Each screen is started for result. The test finds it with started() by request code, 4
 * for the address and 3 for the map, opens it from that Intent, and hands its result back with
 * answer(). The main test changes the region with the three wheels, types a street and gets a
 * street name for a typed point. It then checks step 1's address text and the stored region,
 * address and coordinates. The second test covers a point with no known street, an address screen
 * opened with no point, and bad input on the map screen.
 */
package com.welravel.masterorg.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.welravel.masterorg.R;
import com.welravel.masterorg.activty.MasterOrgApplication;
import com.welravel.masterorg.info.ui.MapGeoActivity;
import com.welravel.masterorg.user.ui.OrgDataAddressActivity;
import com.welravel.masterorg.user.ui.OrgDataOneActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import widget.WheelView;

/** The address screen: the region picker, the map point, and what it sends back to step 1. */
public class AddressTest extends ProfileScreens {

    @Test
    public void pickedRegionAndAddressGoBackToStepOneAndAreSent() {
        login();
        OrgDataOneActivity one = open(OrgDataOneActivity.class);
        // Step 1 must show the profile, and the application must report its region tables ready,
        // before the address screen can name the region.
        waitFor("the profile and the region tables", () -> text(one, R.id.org_name_txt).length() > 0
                && MasterOrgApplication.newInstance().isAddress());
        click(one.findViewById(R.id.layout_address));
        IntentForResult toAddress = started(one, 4);
        // Region 440106 is passed on and shown as 广东省 广州市 天河区. The street text fills in once the
        // stored point is looked up.
        assertEquals("440106", toAddress.intent.getStringExtra("region_id"));
        OrgDataAddressActivity address = open(OrgDataAddressActivity.class, toAddress.intent);
        assertEquals("广东省 广州市 天河区", text(address, R.id.region_txt));
        waitFor("the street of the point", () -> "天河路208号".equals(text(address, R.id.rel_org_address_txt)));

        click(address.findViewById(R.id.rel_region));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.id_province)).setCurrentItem(2);   // 广东省
        ((WheelView) picker.findViewById(R.id.id_city)).setCurrentItem(1);       // 深圳市
        ((WheelView) picker.findViewById(R.id.id_district)).setCurrentItem(2);   // 南山区
        // Confirming closes the picker and writes the three chosen names into the region text.
        click(picker.findViewById(R.id.ok_txt));
        assertFalse(picker.isShowing());
        assertEquals("广东省 深圳市 南山区", text(address, R.id.region_txt));
        type(address, R.id.address_txt, "科苑路15号");

        click(address.findViewById(R.id.rel_org_address));
        IntentForResult toMap = started(address, 3);
        MapGeoActivity map = open(MapGeoActivity.class, toMap.intent);
        // The map screen takes typed coordinates. Its result carries the point whose street then
        // shows on the address screen.
        type(map, R.id.geo_latitude, "22.543096");
        type(map, R.id.geo_longitude, "114.057865");
        click(map.findViewById(R.id.btn_ok));
        waitFor("the map's answer", map::isFinishing);
        answer(address, toMap, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("深南大道6008号", text(address, R.id.rel_org_address_txt));

        // Saving ends the address screen with RESULT_OK. Step 1 then joins the region and the
        // typed street into its address text.
        click(address.findViewById(R.id.save_txt));
        assertEquals(Activity.RESULT_OK, shadowOf(address).getResultCode());
        answer(one, toAddress, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        assertEquals("广东省 深圳市 南山区科苑路15号", text(one, R.id.address_txt));

        click(one.findViewById(R.id.btn_go));
        // the server stores the address before the coordinates: wait for its answer, which closes the loading dialog
        waitFor("the new address saved", () -> "科苑路15号".equals(entry("profiles", "1").get("address"))
                && field(field(one, "presenter"), "progressDialog") == null);
        // The stored region is 440305, the picked 南山区, and the coordinates are stored exactly as
        // typed.
        assertEquals("440305", entry("profiles", "1").get("region_id"));
        assertEquals("22.543096", entry("profiles", "1").get("latitude"));
        assertEquals("114.057865", entry("profiles", "1").get("longitude"));
    }

    @Test
    public void pointsOutsideTheTableOrMissingAreReported() {
        // The point 45.0, 100.0 has no known street, so the geocoder's failure toast shows and the
        // street text stays empty.
        OrgDataAddressActivity address = open(OrgDataAddressActivity.class, new Intent()
                .putExtra("latitude", "45.0").putExtra("longitude", "100.0"));
        waitFor("the geocoder's answer", () -> "抱歉，未能定位结果".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(address, R.id.rel_org_address_txt));

        // Opened without coordinates, the address screen reports an invalid location at once.
        open(OrgDataAddressActivity.class);
        assertEquals("无效位置信息", ShadowToast.getTextOfLatestToast());

        MapGeoActivity map = open(MapGeoActivity.class);
        // Empty fields are refused before any lookup. A well-formed point with no street gets a
        // different toast and keeps the map screen open.
        click(map.findViewById(R.id.btn_ok));
        assertEquals("请输入正确的经纬度", ShadowToast.getTextOfLatestToast());
        type(map, R.id.geo_latitude, "45.0");
        type(map, R.id.geo_longitude, "100.0");
        click(map.findViewById(R.id.btn_ok));
        waitFor("the geocoder's answer", () -> "抱歉，未能找到该位置".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(map.isFinishing());
    }
}
