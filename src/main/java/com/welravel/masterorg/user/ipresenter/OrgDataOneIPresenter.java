/*
 * Presenter contract for the first organization-data step: loading and submitting fields with
 * coordinates, and picking, cropping, saving and uploading a head photo.
 */
package com.welravel.masterorg.user.ipresenter;

import android.graphics.Bitmap;
import android.net.Uri;

public interface OrgDataOneIPresenter {

    public void getData();

    void submitData(String lat, String lng);

    void submitHead();

    void showPhoto();

    void cropPhoto(Uri uri);

    void saveSd(Bitmap bitmap);

    void cancel();

    void getAddress();
}
