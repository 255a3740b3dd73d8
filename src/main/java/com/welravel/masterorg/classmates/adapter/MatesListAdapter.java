/*
 * Feeds a ListView with classmate rows, each showing an avatar, student name, teacher name, degree
 * and region, plus a button that opens a chat with that student. The adapter keeps its own
 * ArrayList: setmList replaces its contents and addList appends a page. Neither call notifies
 * observers, so the caller refreshes the list after changing the data. getView reuses row views
 * through a ViewHolder kept in the view's tag and rebinds every field on each call. Avatars load
 * asynchronously through the global ImageLoader using the options built in the constructor.
 */
package com.welravel.masterorg.classmates.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welravel.masterorg.R;
import com.welravel.masterorg.classmates.bean.ClassMatesBean;
import com.welravel.masterorg.im.activity.ChatActivity;
import com.welravel.masterorg.widget.CircularImage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MatesListAdapter extends BaseAdapter {
    private Context mContext;
    private List<ClassMatesBean> mList;
    private LayoutInflater mInflater;
    /**
     * Shows user_icon while an avatar loads, when its URL is empty, and when loading fails; loaded
     * images are cached both in memory and on disk.
     */
    private DisplayImageOptions options;
    public MatesListAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.user_icon)
                .showImageForEmptyUri(R.drawable.user_icon)
                .showImageOnFail(R.drawable.user_icon)
                .cacheInMemory()
                .cacheOnDisc()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }

    /**
     * Copies the given items into the adapter's own list instead of keeping the caller's list. The
     * clear happens first, so a null argument leaves the adapter empty before addAll throws.
     */
    public void setmList(List<ClassMatesBean> mList) {
        this.mList.clear();
        this.mList.addAll(mList);
    }

    /**
     * Appends the whole batch only while the current size is below count, and the batch is never
     * trimmed. For example, size 20 with count 25 appends all of a 10-item batch, giving 30; size
     * 25 with count 25 ignores the batch.
     */
    public void addList(List<ClassMatesBean> mList,int count) {
        if (this.mList.size()<count) {
            this.mList.addAll(mList);
        }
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already holds its ViewHolder in its tag, so the findViewById lookups run
        // only when a row is first inflated.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.activity_mates_list_adapter, null);
            holder = new ViewHolder();
            holder.head = (CircularImage) convertView.findViewById(R.id.mates_icon);
            holder.send_msg = (TextView) convertView.findViewById(R.id.send_msg);
            holder.stu_name = (TextView) convertView.findViewById(R.id.stu_name);
            holder.teac_name = (TextView) convertView.findViewById(R.id.teac_name);
            holder.stu_level = (TextView) convertView.findViewById(R.id.stu_level);
            holder.address = (TextView) convertView.findViewById(R.id.address);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is set on each call, because a recycled view still shows the previous row's
        // values.
        ImageLoader.getInstance().displayImage(mList.get(position).getStudent_avatar_url(),holder.head,options);
        holder.stu_name.setText(mList.get(position).getStudent_name());
        holder.teac_name.setText(mList.get(position).getTeacher_name());
        holder.stu_level.setText(mList.get(position).getDegree());
        holder.address.setText(mList.get(position).getRegion());
        // The listener is replaced on every bind so a recycled button opens the chat for its
        // current position; the bean is read when the button is clicked, not when the row is
        // bound.
        holder.send_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClassMatesBean bean = mList.get(position);
                Intent intent = new Intent(mContext, ChatActivity.class);
                // Opens ChatActivity with chatType 1 and the student's id as userId.
                intent.putExtra("chatType", 1);
                intent.putExtra("userId", bean.getStudent_id());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        CircularImage head;
        TextView stu_name, teac_name, stu_level, address, send_msg;

    }
}
