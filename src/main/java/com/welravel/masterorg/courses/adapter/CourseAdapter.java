/*
 * Backs a list of course summaries for an AdapterView. setList replaces and addList appends to the
 * adapter's own ArrayList. getView inflates a new row or reuses one, keeping its child views in a
 * ViewHolder stored as the row's tag, and fills it from the CourseSum at that position. Each bind
 * also sets a listener on the course image that opens VideoWebActivity with the course's player
 * URL when one exists. Neither list method notifies observers, so callers must call
 * notifyDataSetChanged afterward for the list to redraw.
 */
package com.welravel.masterorg.courses.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.welravel.masterorg.R;
import com.welravel.masterorg.activty.VideoWebActivity;
import com.welravel.masterorg.common.bean.CourseSum;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CourseAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Owned by the adapter and never replaced; setList and addList copy element references into
     * it, so later changes to the caller's list are not seen here.
     */
    private List<CourseSum> courseSumList;
    private LayoutInflater layoutInflater;

    public CourseAdapter(Context mContext) {
        this.mContext = mContext;
        courseSumList = new ArrayList<>();
        layoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the contents; a null list throws from addAll after the old rows have already been
     * cleared.
     */
    public void setList(List<CourseSum> list) {
        this.courseSumList.clear();
        this.courseSumList.addAll(list);
    }

    /**
     * Appends after the existing rows, for example a further page of results; duplicates are not
     * filtered.
     */
    public void addList(List<CourseSum> list) {
        this.courseSumList.addAll(list);
    }

    @Override
    public int getCount() {
        return courseSumList.size();
    }

    @Override
    public Object getItem(int position) {
        return courseSumList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child lookups happen only for a newly inflated row; a recycled row already carries its
        // ViewHolder as its tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.course_list_adapter, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.mCourseName = (TextView) convertView.findViewById(R.id.course_name);
            holder.mCourseTeac = (TextView) convertView.findViewById(R.id.course_teacher_name);
            holder.mTeacClass = (TextView) convertView.findViewById(R.id.course_teacher_class);
            holder.mCoursePrice = (TextView) convertView.findViewById(R.id.course_money_num);
            holder.mCourseHour = (TextView) convertView.findViewById(R.id.course_hour_num);
            holder.mCount = (TextView) convertView.findViewById(R.id.course_count);
            holder.mAddress = (TextView) convertView.findViewById(R.id.course_address);
            holder.mCourseImg = (ImageView) convertView.findViewById(R.id.course_image);
            holder.mPlay = (ImageView) convertView.findViewById(R.id.play_video);
            holder.mRatingBar = (RatingBar) convertView.findViewById(R.id.ratingbar_Indicator_course);
            holder.mTeacAuth = (TextView) convertView.findViewById(R.id.course_certification);
            holder.mIvexperience = (ImageView)convertView.findViewById(R.id.iv_experience);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Captured as final so the image click listener below acts on this position's course even
        // after the method returns.
        final CourseSum bean = courseSumList.get(position);
        ImageLoader.getInstance().displayImage(bean.getCourse_img(), holder.mCourseImg);
        holder.mCourseName.setText(bean.getName());
        // An empty or null teacher name clears the text, which also removes a name left over from
        // a recycled row.
        if (!TextUtils.isEmpty(bean.getTeacher_name())) {
            holder.mCourseTeac.setText(bean.getTeacher_name());
        } else {
            holder.mCourseTeac.setText("");
        }

        holder.mTeacAuth.setText(bean.getAuth_count() + "项认证");
        holder.mCourseHour.setText(bean.getTotal_period());
        holder.mCoursePrice.setText("¥" + bean.getUnit_price());
        holder.mRatingBar.setRating(bean.getMark_avg());
        holder.mCount.setText(bean.comment_count + "评价");
        // A null or empty distance shows as 0km; otherwise the raw string is used, e.g. "3.5"
        // gives "3.5km".
        holder.mAddress.setText((TextUtils.isEmpty(bean.getDistance()) ? 0 : bean.getDistance()) + "km");
        // The play icon is shown exactly when a player URL exists, which matches the check the
        // click listener makes.
        if(TextUtils.isEmpty(bean.getPlayer())) {
            holder.mPlay.setVisibility(View.GONE);
        } else {
            holder.mPlay.setVisibility(View.VISIBLE);
        }
        // A new listener is set on every bind so a recycled image never opens a previous row's
        // video; with no player URL a tap does nothing.
        holder.mCourseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!TextUtils.isEmpty(bean.getPlayer())) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, VideoWebActivity.class);
                    intent.putExtra("url", bean.getPlayer());
                    mContext.startActivity(intent);
                }
            }
        });

        // Both the teacher label and the experience marker are set in every branch, so no state
        // from a recycled row leaks into this one.
        if (bean.isBelong_org()) {
            holder.mTeacClass.setText("机构老师");
        } else {
            holder.mTeacClass.setText("个体老师");
        }

        if (bean.isIs_related()) {
            //是体验课
            holder.mIvexperience.setVisibility(View.VISIBLE);
        } else {
            //非体验课
            holder.mIvexperience.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds the child views found once per inflated row so reuse skips repeated findViewById
     * calls.
     */
    class ViewHolder {
        private TextView mCourseName;
        private TextView mCourseTeac;
        private TextView mTeacClass;
        private TextView mCourseHour;
        private TextView mCoursePrice;
        private RatingBar mRatingBar;
        private TextView mCount;
        private TextView mTeacAuth;
        private TextView mAddress;
        private ImageView mCourseImg;
        private ImageView mPlay;
        private ImageView mIvexperience; //体验课标识
    }

}
