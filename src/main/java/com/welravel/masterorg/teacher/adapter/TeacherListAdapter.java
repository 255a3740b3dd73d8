/*
 * Turns a list of TeacherBean into recycled rows showing name, teaching years, courses,
 * introduction, certification and review counts, an org label, an avatar and badges. The type
 * given to the constructor switches parts of each row. Type 1 shows the money view and, when the
 * teacher has one, the experience badge. Type 2 shows a comment button that hands the teacher's
 * uid to the EstimatePresenterImpl. Callers fill the rows through setmList or addList, which copy
 * into the adapter's own list.
 */
package com.welravel.masterorg.teacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welravel.masterorg.R;
import com.welravel.masterorg.activty.VideoWebActivity;
import com.welravel.masterorg.common.bean.TeacherBean;
import com.welravel.masterorg.estimate.presonterimpl.EstimatePresenterImpl;
import com.welravel.masterorg.widget.CircularImage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class TeacherListAdapter extends BaseAdapter{
    private Context mContext;
    private LayoutInflater mInflater;
    private List<TeacherBean> mList;
    private int type;
    private EstimatePresenterImpl presenter;

    public TeacherListAdapter(Context mContext, int type, EstimatePresenterImpl presenter) {
        this.mContext = mContext;
        // The adapter owns this list. setmList and addList copy into it instead of keeping the
        // caller's list.
        this.mList = new ArrayList<>();
        this.mInflater = LayoutInflater.from(mContext);
        this.presenter = presenter;
        this.type = type;

        // Avatars show user_icon while loading, for an empty URI and on failure. They are cached
        // in memory and on disk and downsampled by a whole-number factor.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.user_icon)
                .showImageForEmptyUri(R.drawable.user_icon)
                .showImageOnFail(R.drawable.user_icon)
                .cacheInMemory()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .cacheOnDisc()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();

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

    DisplayImageOptions options;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Holder pattern: child lookups run only when a row is first inflated and are kept in its
        // tag. A recycled row reuses them, and the binding below overwrites the previous teacher's
        // values.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.activity_teacher_list_adapter, null);
            holder.head = (CircularImage)convertView.findViewById(R.id.iv_head);
            holder.name = (TextView)convertView.findViewById(R.id.tv_name);
            holder.senority = (TextView)convertView.findViewById(R.id.tv_year);
            holder.course = (TextView)convertView.findViewById(R.id.tv_course);
            holder.introduction = (TextView)convertView.findViewById(R.id.tv_descri);
            holder.money = (TextView)convertView.findViewById(R.id.tv_count);
            holder.authCount = (TextView)convertView.findViewById(R.id.tv_auth);
            holder.isOrgTeac = (TextView)convertView.findViewById(R.id.tv_isorg);
            holder.commentCount = (TextView)convertView.findViewById(R.id.tv_comment);
            holder.distance = (TextView)convertView.findViewById(R.id.course_address);
            holder.play = (ImageView)convertView.findViewById(R.id.play_video);
            holder.experience = (ImageView)convertView.findViewById(R.id.iv_experience);
            holder.goComment = (TextView)convertView.findViewById(R.id.go_comment);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // teacher is final, so the listeners below capture the teacher this row now shows.
        final TeacherBean teacher = mList.get(position);
        //老师名字
        holder.name.setText(teacher.getName());
        //老师教龄
        holder.senority.setText(teacher.getSeniority());
        //老师教的课程
        holder.course.setText(teacher.getCourse_str());
        //简介简述
        holder.introduction.setText(teacher.getIntroduce());
        //老师收费情况
        if(type == 1){  //根据type去设置
           holder.money.setVisibility(View.VISIBLE);
        }else{
            holder.money.setVisibility(View.GONE);
        }
        //老师认证数量
        holder.authCount.setText(teacher.getAuth_count() + "项认证");
        //老师评价
        holder.commentCount.setText(teacher.getCoumment_count() + "条评价");
        //头像
        ImageLoader.getInstance().displayImage(teacher.getAvatar_url(), holder.head, options);
        // A new listener is attached on every bind, so a recycled avatar opens the video of the
        // current teacher. With no player URL, the tap does nothing.
        holder.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(teacher.getPlayer())){
                    Intent intent = new Intent();
                    intent.setClass(mContext, VideoWebActivity.class);
                    // VideoWebActivity receives the player URL under the extra key url.
                    intent.putExtra("url", teacher.getPlayer());
                    mContext.startActivity(intent);
                }
            }
        });

        //视频播放按钮显示
        if(!TextUtils.isEmpty(teacher.getPlayer())){
            holder.play.setVisibility(View.VISIBLE);
        }else{
            holder.play.setVisibility(View.GONE);
        }

        //是否机构老师
        if(teacher.isBelong_org()){
            holder.isOrgTeac.setText("机构老师");
        }else{
            holder.isOrgTeac.setText("个体老师");
        }

        //体验课标识
        if(teacher.isHas_experience() && type == 1 ){
            holder.experience.setVisibility(View.VISIBLE);
        }else{
            holder.experience.setVisibility(View.GONE);
        }

        // For type 2 the comment button is shown, and a tap stores this row's uid in the presenter
        // through setTeac_id.
        if(type == 2){
            holder.goComment.setVisibility(View.VISIBLE);
            holder.goComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.setTeac_id(teacher.getUid());
                }
            });
        }
        return convertView;
    }

    /**
     * Replaces the rows with a copy of the given list. Neither this nor addList notifies
     * observers, so the caller must call notifyDataSetChanged for the list view to update.
     */
    public void setmList(List<TeacherBean> mList) {
        this.mList.clear();
        this.mList.addAll(mList);
    }

    /**
     * Appends after the existing rows, keeping those already shown.
     */
    public void addList(List<TeacherBean> mList) {
        this.mList.addAll(mList);
    }

    /**
     * Per-row cache of the child views found when the row was inflated.
     */
    class ViewHolder{
        CircularImage head;//头像
        TextView name;//名字
        TextView senority;//教学年限
        TextView course;// 教学课程
        TextView introduction;//简介简述
        TextView money;//收费
        TextView isOrgTeac;//是否机构老师
        TextView authCount;//老师认证数目
        TextView commentCount;//老师评价

        TextView distance;//距离

        ImageView play;//播放视频
        ImageView experience;//是否有体验课

        TextView goComment;//去评价
    }
}
