/*
 * Adapter that shows a teacher's photos from a list of image URLs, loading each one asynchronously
 * through Universal Image Loader with shared display options.
 */
package com.welravel.masterorg.teacher.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welravel.masterorg.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师主页：老师照片
 */
public class TeacherDetailPhotoAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<String> mList;
    private DisplayImageOptions options;

    public TeacherDetailPhotoAdapter(Context mContext) {
        this.mInflater = LayoutInflater.from(mContext);
        this.mList = new ArrayList<>();
        // An empty URL or a failed load shows the ads_home drawable; loaded images are cached both
        // in memory and on disk, decoded as ARGB_8888.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ads_home)
                .showImageOnFail(R.drawable.ads_home)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }

    /**
     * The given list is copied into the adapter's own list, so the caller may reuse it afterwards;
     * a null argument throws, and the caller must call notifyDataSetChanged itself.
     */
    public void setList(List<String> mList) {
        this.mList.clear();
        this.mList.addAll(mList);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.teacher_detail_photo_adapter, null);
        }
        // No holder is kept, so the ImageView is looked up on every call; a recycled view then has
        // its image replaced by the new position's URL.
        ImageView photo = (ImageView) convertView.findViewById(R.id.teac_photo);
        ImageLoader.getInstance().displayImage(mList.get(position), photo, options);
        return convertView;
    }
}
