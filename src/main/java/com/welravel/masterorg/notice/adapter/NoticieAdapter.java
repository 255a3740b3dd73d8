/*
 * List adapter that shows notice messages (MsgBean) in rows inflated from notice_adapter_item. It
 * owns its own ArrayList: setList replaces the contents and addList appends, both copying elements
 * from the caller's list. getView recycles rows through a ViewHolder tag. It maps each message's
 * status code to an envelope icon and its type code to a source label.
 */
package com.welravel.masterorg.notice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welravel.masterorg.R;
import com.welravel.masterorg.common.bean.MsgBean;

import java.util.ArrayList;
import java.util.List;

public class NoticieAdapter extends BaseAdapter{

    private Context mContext;
    private List<MsgBean> list;

    public NoticieAdapter(Context mContext){
        this.mContext = mContext;
        list = new ArrayList<MsgBean>();
    }

    /**
     * Neither setList nor addList notifies observers, so callers must call notifyDataSetChanged
     * afterwards for the list view to refresh.
     */
    public void setList(List<MsgBean> list){
        this.list.clear();

        this.list.addAll(list);
    }


    public void addList(List<MsgBean> list){

        this.list.addAll(list);
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means there is no row to recycle: inflate one and cache its child
        // views in a ViewHolder tag, so later calls skip findViewById.
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.notice_adapter_item, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_msg);
            holder.textViewData = (TextView) convertView.findViewById(R.id.tv_time);
            holder.textViewSource = (TextView) convertView.findViewById(R.id.tv_sourse);
            holder.textViewTitle = (TextView) convertView.findViewById(R.id.tv_msgtitle);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        MsgBean bean = list.get(position);
        holder.textViewTitle.setText(bean.getTitle());
        holder.textViewData.setText(bean.getCreate_time());
        // Status "1" shows a closed envelope and "2" an opened one; any other value sets no image,
        // so a recycled row keeps the icon it already had.
        if("1".equals(bean.getStatus())){
            holder.imageView.setImageResource(R.drawable.icon_mail);

        }else if("2".equals(bean.getStatus())){
            holder.imageView.setImageResource(R.drawable.icon_mail_opened);
        }

        // Types 1 to 4 map to system, teacher, classmate and institution labels; any other value
        // leaves the source text of a recycled row unchanged.
        if("1".equals(bean.getTypes())){
           //系统消息
            holder.textViewSource.setText("系统");
        }else if("2".equals(bean.getTypes())){
            //老师
            holder.textViewSource.setText("老师");
        }else if("3".equals(bean.getTypes())){
           //同学
            holder.textViewSource.setText("同学");
        }else if("4".equals(bean.getTypes())){
           //机构
            holder.textViewSource.setText("机构");
        }

        return convertView;
    }


    public static class ViewHolder{
        private ImageView imageView;
        private TextView textViewTitle;
        private TextView textViewData;
        private TextView textViewSource;
    }
}
