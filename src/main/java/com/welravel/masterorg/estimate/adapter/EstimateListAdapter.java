/*
 * Lists course comments. Each row shows the commenter, a rating icon and label, the time, the
 * text, the course and any existing reply, plus a reply button. Tapping reply opens a dialog at
 * the bottom of the screen with a text box. Tapping publish passes the typed text, the row's
 * comment id and the row's teacher id to the presenter's sendReply, then hides the keyboard and
 * closes the dialog. Rows come from the adapter's own list, filled by setmList or addList. Neither
 * method calls notifyDataSetChanged, so the list view changes only once that is called. One dialog
 * is created and reused for every reply.
 */
package com.welravel.masterorg.estimate.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welravel.masterorg.R;
import com.welravel.masterorg.common.util.ToastUtil;
import com.welravel.masterorg.estimate.bean.EstimateBean;
import com.welravel.masterorg.estimate.ipresenter.EstimatePresenter;

import java.util.ArrayList;
import java.util.List;

public class EstimateListAdapter extends BaseAdapter {


    private LayoutInflater mInflater;
    private Context mContext;
    private List<EstimateBean> mList;
    private TextView published;
    /**
     * Holds the item of the row bound last and is overwritten on every getView, so click handlers
     * capture a local copy instead.
     */
    private EstimateBean estimateBean;
    private EditText publishedContent;
    /**
     * Created on the first reply and reused after that; each showDialog call replaces its content.
     */
    private AlertDialog replyDialog;
    private String content;
    private EstimatePresenter presenter;


    public EstimateListAdapter(Context context,EstimatePresenter presenter) {
        mContext = context;
        mList = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
        this.presenter = presenter;
    }

    /**
     * Copies the elements into the adapter's own list. A null or empty argument leaves the adapter
     * empty, and later changes to the caller's list do not show here.
     */
    public void setmList(List<EstimateBean> list) {
        mList.clear();
        if (list != null && list.size() > 0) {
            mList.addAll(list);
        }
    }

    /**
     * Appends to the current rows; a null list makes ArrayList.addAll throw NullPointerException.
     */
    public void addList(List<EstimateBean> list) {
        mList.addAll(list);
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
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row reuses the holder stored in its tag, so findViewById runs only when a row
        // is first inflated.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.activity_estimate_list_adapter, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.estimate_name);
            holder.status_img = (ImageView) convertView.findViewById(R.id.estimate_status_img);
            holder.status = (TextView) convertView.findViewById(R.id.estimate_status);
            holder.time = (TextView) convertView.findViewById(R.id.estimate_time);
            holder.content = (TextView) convertView.findViewById(R.id.estimate_content);
            holder.course = (TextView) convertView.findViewById(R.id.estimate_course);
            holder.count = (TextView) convertView.findViewById(R.id.estimate_count);
            holder.reply = (TextView) convertView.findViewById(R.id.estimate_reply);
            holder.reply_txt= (TextView) convertView.findViewById(R.id.reply_txt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        estimateBean = mList.get(position);
        // the row's own item, so a reply goes to the comment that was clicked
        final EstimateBean bean = estimateBean;
        holder.name.setText(estimateBean.getComment_name());
        // The rating text picks the icon: 好评 gives positive, 中评 gives moderate, and any other text
        // gives negative.
        if (estimateBean.getComment().equals("好评")) {
            holder.status_img.setBackgroundResource(R.drawable.list_positive);
        } else if (estimateBean.getComment().equals("中评")) {
            holder.status_img.setBackgroundResource(R.drawable.list_moderate);
        } else {
            holder.status_img.setBackgroundResource(R.drawable.list_negative);
        }
        holder.status.setText(estimateBean.getComment());

        holder.time.setText(estimateBean.getComment_time());
        holder.content.setText(estimateBean.getContent());
        holder.course.setText("课程：" + estimateBean.getCourse_period_name());
        // Visibility is set in both branches because rows are recycled; otherwise a reused row
        // would keep the previous item's reply.
        if(!TextUtils.isEmpty(estimateBean.getReply_content())){
            holder.reply_txt.setVisibility(View.VISIBLE);
            holder.reply_txt.setText("我的回复：" +estimateBean.getReply_content());
        }else
        {
            holder.reply_txt.setVisibility(View.GONE);
        }
        // Each bind replaces the listener on a recycled row, so a tap always uses this row's bean.
        holder.reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(bean.getId(),bean.getTeacher_id());
            }
        });
        return convertView;
    }
    private void showDialog(final String comment_id,final String acceptUser_id) {
        if(replyDialog == null){
            replyDialog = new AlertDialog.Builder(mInflater.getContext()).create();
        }
        //将AlertDialog布局为自定义的布局
        replyDialog.setView(((Activity) mContext).getLayoutInflater().inflate(R.layout.estimate_reply_dialog,null));
        replyDialog.show();
        // The window is adjusted after show(), which makes the dialog full width and places it at
        // the bottom of the screen.
        Window window = replyDialog.getWindow();
        View addView = mInflater.inflate(R.layout.estimate_reply_dialog, null);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This newly inflated view, not the one passed to setView, holds the publish button and
        // text box read below.
        window.setContentView(addView);

        published = (TextView) addView.findViewById(R.id.published);
        publishedContent = (EditText) addView.findViewById(R.id.published_content);
        //弹出输入法
        publishedContent.setFocusable(true);publishedContent.requestFocus();
        final InputMethodManager imm = (InputMethodManager) publishedContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, which the publish
        // click does.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        published.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // The text is read when publish is tapped, so an empty box sends an empty
                    // string.
                    content = publishedContent.getText().toString();
                ToastUtil.showToast(mContext, content);
                presenter.sendReply(comment_id,content,acceptUser_id);
                imm.hideSoftInputFromWindow(publishedContent.getWindowToken(), 0);
                replyDialog.dismiss();

            }
        });
    }


    /**
     * Caches a row's child views so they are looked up once per inflated row.
     */
    class ViewHolder {
        private TextView name;
        private ImageView status_img;
        private TextView status;
        private TextView time;
        private TextView content;
        private TextView course;
        private TextView count;
        private TextView reply;
        private TextView reply_txt;

    }

}
