/*
 * Shows notices in a pull-to-refresh XListView and forwards user actions (retry, item tap,
 * refresh, load more and delete) to a presenter that answers through the view methods here.
 * onCreateView binds the views and builds the progress dialog; onActivityCreated then wires the
 * list, creates the presenter and starts the first load, so presenter is null until that has run.
 */
package com.welravel.masterorg.notice.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.welravel.masterorg.R;
import com.welravel.masterorg.notice.adapter.NoticieAdapter;
import com.welravel.masterorg.notice.ipresenter.INoticeFragmentPresenter;
import com.welravel.masterorg.notice.iview.INoticeFragmentView;
import com.welravel.masterorg.notice.presonterimpl.NoticeFragmentPresenterImpl;
import com.welravel.masterorg.widget.CustomProgressDialog;
import com.welravel.masterorg.widget.XListView;

public class NoticeFragment extends Fragment implements INoticeFragmentView,
		XListView.IXListViewListener {
	private INoticeFragmentPresenter presenter;
	@InjectView(R.id.lv)
	XListView listView;
	@InjectView(R.id.rl_empty)
	RelativeLayout relativeLayout;
	private CustomProgressDialog dialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View root = inflater.inflate(R.layout.ac_list, container, false);
		ButterKnife.inject(this,root);
		dialog = new CustomProgressDialog(getActivity(), "");
		return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		// The empty view shows while the list has no adapter or an empty one, and tapping it
		// retries through onClickempty.
		listView.setEmptyView(relativeLayout);

		// The presenter is created here rather than in onCreateView, so every handler that uses it
		// relies on this method having run first.
		presenter = new NoticeFragmentPresenterImpl(this);
		presenter.getNotice();
		presenter.getUnreadNum();
		// Long-pressing a row now calls onCreateContextMenu, and the chosen item arrives in
		// onContextItemSelected.
		registerForContextMenu(listView);
	}

	/**
	 * Retry from the empty view repeats the initial notice and unread-count requests.
	 */
	@OnClick(R.id.rl_empty)
	void onClickempty(){
		listView.setPullLoadEnable(true);
		presenter.getNotice();
		presenter.getUnreadNum();
	}
	@OnItemClick(R.id.lv)
	void onItemClick(int position){
		presenter.itemClick(position);
	}

	@Override
	public void setAdapter(NoticieAdapter adapter) {
		listView.setAdapter(adapter);
	}

	@Override
	public void onReflashend() {
		listView.stopRefresh();
	}

	@Override
	public void onLoadMoreend() {
		listView.stopLoadMore();
	}

	@Override
	public void isLastpage() {
		// Turns off pull-up loading once the presenter reports the last page. A refresh or a retry
		// turns it back on.
		listView.setPullLoadEnable(false);
	}

	@Override
	public void showpro() {
		dialog.show();
	}

	@Override
	public void hidepro() {
		dialog.dismiss();
	}

	@Override
	public void onRefresh() {
		listView.setPullLoadEnable(true);
		presenter.reflash();
	}

	@Override
	public void onLoadMore() {
		presenter.getMore();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
									ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		getActivity().getMenuInflater().inflate(R.menu.delete_notice, menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean handled = false;
		// Only the delete item is handled; its menu info is an AdapterContextMenuInfo because the
		// menu was registered on an AdapterView, and its position picks the notice to delete.
		// Other items return false so they can be handled elsewhere.
		if (item.getItemId() == R.id.delete_message) {
			handled = true;
		}
		if (handled) {
			AdapterView.AdapterContextMenuInfo menuinfo = (AdapterView.AdapterContextMenuInfo) item
					.getMenuInfo();
			presenter.delMsg(menuinfo.position);
		}
		return handled;
	}
}
