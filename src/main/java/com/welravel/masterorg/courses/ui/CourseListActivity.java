/*
 * Shows a pull-to-refresh course list and acts as the view side of a presenter. onCreate binds
 * views with ButterKnife, creates the presenter and reads the intent extras that choose between
 * the full list with its categories (type 0) and one student's courses with the filter bar hidden.
 * The presenter calls back through the ICourseListActivityView methods to toggle progress, set the
 * list adapter, end refresh or load-more and store the category adapters. Filter-bar taps open
 * three lazily built dialogs pinned to the list's screen position, and their choices are sent to
 * the presenter. isShowall records whether the last tap was the default button, so that the filter
 * dialog clears its choices when it is reopened.
 */
package com.welravel.masterorg.courses.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.welravel.masterorg.R;
import com.welravel.masterorg.courses.adapter.CourseAdapter;
import com.welravel.masterorg.courses.adapter.CourseOptionAdapter;
import com.welravel.masterorg.courses.ipresenter.ICouseLiseActivityPresenter;
import com.welravel.masterorg.courses.iview.ICourseListActivityView;
import com.welravel.masterorg.courses.presenterimpl.CourseListActivityPresenterImpl;
import com.welravel.masterorg.widget.CustomProgressDialog;
import com.welravel.masterorg.widget.XListView;
import com.welravel.masterorg.widget.XListView.IXListViewListener;

/**
 * 全部课程页面
 *
 */
@SuppressWarnings({ "deprecation", "unused" })
public class CourseListActivity extends Activity implements
		IXListViewListener, ICourseListActivityView {
	private CustomProgressDialog dialog;
	private ICouseLiseActivityPresenter presenter;
	// These fields are filled by the generated injector during ButterKnife.inject; they are
	// package-private so that it can assign them.
	@InjectView(R.id.xlv_course) XListView listView;
	@InjectView(R.id.course_list_top_price_textview) TextView textViewCate;
	@InjectView(R.id.course_list_top_attention_textview) TextView textViewOrder;
	@InjectView(R.id.ll_menu) LinearLayout layout_menu;
	private Dialog sortDialog;
	private Dialog orderDialog;
	private Dialog courseDialog;
	// statusBarHeight and listLocation are set only by the posted runnable in onCreate. Each
	// dialog uses listLocation[1] - statusBarHeight as its window y; for example, a list top at
	// 300 px with a 75 px status bar puts the dialog at y 225.
	int statusBarHeight;
	private CourseOptionAdapter cateAdapter;
	private CourseOptionAdapter chileCateAdapter;
	// type 0 loads the full list; any other value loads the courses for stu_id filtered by ever,
	// and refresh and load-more reuse these same three values.
	private int type;
	private int ever;
	private String stu_id;
	int[] listLocation = new int[2];
	// This is true only after the default button was the last filter-bar tap, and showSortDialog
	// then clears its choices.
	private boolean isShowall;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.course_list);
		// Injection must follow setContentView so that the views exist, and must precede the next
		// line, which dereferences listView.
		ButterKnife.inject(this);

		listView.setXListViewListener(this);
		dialog = new CustomProgressDialog(this, "");
		presenter = new CourseListActivityPresenterImpl(this);
		// When the extra is absent, getIntExtra returns 0, so a plain launch shows the full course
		// list.
		type = getIntent().getIntExtra("type", 0);
		ever = getIntent().getIntExtra("ever", 0);
		stu_id = getIntent().getStringExtra("stu_id");
		if (type == 0) {
			presenter.getCouse();
			presenter.getCates();
		}else {
			layout_menu.setVisibility(View.GONE);
			presenter.getStuCouse(ever,stu_id);
		}
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		// The runnable is posted so that it runs after the list has been laid out, when
		// getLocationOnScreen returns real coordinates. A dialog built before it runs is placed
		// using zeros.
		listView.post(new Runnable() {
			@Override
			public void run() {
				listView.getLocationOnScreen(listLocation);
				Rect frame = new Rect();
				// frame.top is where the visible window area starts below the status bar, so it
				// serves as the status-bar height.
				getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
				statusBarHeight = frame.top;
			}

		});
	}

	@Override
	public void onRefresh() {
		// The same type, ever and stu_id as in onCreate are passed, so the presenter reloads the
		// source that was first chosen.
		presenter.onRefalsh(type,ever,stu_id);
	}

	@Override
	public void onLoadMore() {
		presenter.onLoadmore(type,ever,stu_id);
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
	public void setListDate(CourseAdapter adapter) {
		listView.setAdapter(adapter);
	}

	@Override
	public void onReflashend() {
		listView.stopRefresh();
	}

	@Override
	public void onLoadend() {
		listView.stopLoadMore();
	}

	// isend turns off pull-to-load at the last page, and hasnextpage turns it back on.
	@Override
	public void isend() {
		listView.setPullLoadEnable(false);
	}

	@Override
	public void hasnextpage() {
		listView.setPullLoadEnable(true);
	}

	// These adapters are stored for showCourseDialog, which attaches them to its lists only when
	// it first builds the dialog.
	@Override
	public void setCateAdapter(CourseOptionAdapter adapter) {
		cateAdapter = adapter;
	}

	@Override
	public void setChileCateAdapter(CourseOptionAdapter adapter) {
		chileCateAdapter = adapter;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The shown dialogs go with the screen; showpro and hidepro would throw after this.
		dialog.dismiss();
		// A dialog stays null until its button has been tapped once, hence the null checks.
		for (Dialog shown : new Dialog[] { sortDialog, orderDialog, courseDialog }) {
			if (shown != null) {
				shown.dismiss();
			}
		}
		dialog = null;
		presenter.onDestroy();
	}

	// The list position is passed on unchanged; the presenter resolves which course it refers to.
	@OnItemClick(R.id.xlv_course) void OnItemClick(int position) {
		presenter.clickItem(position);
	}

	@OnClick({ R.id.course_list_top_attention_relativelayout, R.id.course_list_top_default_relativelayout, R.id.course_list_top_sort_relativelayout, R.id.course_list_top_price_relativelayout, R.id.btn_back, R.id.add_course })
	void onClickView(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			this.finish();
			break;
		case R.id.add_course:
			startActivity(new Intent(this, AddCourseActivity.class));
			break;
		case R.id.course_list_top_sort_relativelayout:
			// showSortDialog runs before isShowall is reset, so it still sees true when the
			// default button was the previous tap.
			showSortDialog();
			isShowall = false;
			break;
		case R.id.course_list_top_default_relativelayout:
			presenter.getallCourse();
			isShowall = true;
			break;
		case R.id.course_list_top_price_relativelayout:
			// The category dialog is not opened here; showCourseDialog is an
			// ICourseListActivityView method for the presenter to call.
			presenter.showCates();
			isShowall = false;
			break;
		case R.id.course_list_top_attention_relativelayout:
			isShowall = false;
			showOrderDialog();
			break;
		}
	}

	// These are filled the first time showSortDialog runs and are reused to read and clear the
	// choices on later openings.
	RadioButton radioButtonmale, radioButtonFemale, radioButtonageone, radioButtonagethree, radioButtonagefive, radioButtononebyone, radioButtonSmall, radioButtonBig, radioButtonFree;
	private CheckBox checkButtondiscount;

	@SuppressWarnings("deprecation")
	public void showSortDialog() {
		// The dialog is built only once; later calls show the same instance with its earlier
		// selections unless isShowall is set.
		if (sortDialog == null) {
			sortDialog = new AlertDialog.Builder(this, R.style.add_dialog).create();
			sortDialog.setCanceledOnTouchOutside(true);
			LayoutInflater mInflater = LayoutInflater.from(this);
			Window window = sortDialog.getWindow();
			window.setGravity(Gravity.TOP);
			window.getAttributes().x = listLocation[0];
			window.getAttributes().y = listLocation[1] - statusBarHeight;
			// An AlertDialog installs its own content when it is first shown, so the custom layout
			// is set after show in order to replace that content.
			sortDialog.show();
			View addView = mInflater.inflate(R.layout.sort_dialog, null);

			sortDialog.setContentView(addView);

			radioButtonmale = (RadioButton) addView.findViewById(R.id.rb_male);
			radioButtonFemale = (RadioButton) addView.findViewById(R.id.rb_female);
			radioButtonageone = (RadioButton) addView.findViewById(R.id.rb_ageone);
			radioButtonagethree = (RadioButton) addView.findViewById(R.id.rb_agethree);
			radioButtonagefive = (RadioButton) addView.findViewById(R.id.rb_agefive);
			radioButtononebyone = (RadioButton) addView.findViewById(R.id.rb_onebyone);
			radioButtonSmall = (RadioButton) addView.findViewById(R.id.rb_small);
			radioButtonBig = (RadioButton) addView.findViewById(R.id.rb_big);
			radioButtonFree = (RadioButton) addView.findViewById(R.id.rb_free);
			checkButtondiscount = (CheckBox) addView.findViewById(R.id.rb_discount);
			final RadioGroup groupFirst = (RadioGroup) addView.findViewById(R.id.groupFirst);
			final RadioGroup groupSec = (RadioGroup) addView.findViewById(R.id.groupSec);
			// The four class-type buttons span two RadioGroups: one-by-one and small sit in
			// groupFirst, free and big in groupSec. Checking one clears the other group, so only
			// one class type stays selected across both groups.
			radioButtononebyone.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (radioButtononebyone.isChecked()) {
						groupSec.clearCheck();
					} else {
						groupFirst.check(v.getId());
					}
				}
			});

			radioButtonSmall.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (radioButtonSmall.isChecked()) {
						groupSec.clearCheck();
					} else {
						groupFirst.check(v.getId());
					}
				}
			});

			radioButtonFree.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (radioButtonFree.isChecked()) {
						groupFirst.clearCheck();
					} else {
						groupSec.check(v.getId());
					}
				}
			});

			radioButtonBig.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (radioButtonBig.isChecked()) {
						groupFirst.clearCheck();
					} else {
						groupSec.check(v.getId());
					}
				}
			});

			addView.findViewById(R.id.coruse_scrinng_sub).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each criterion stays null when none of its buttons is checked, and the
					// presenter receives every value as a string code. For example, female and
					// free with no other choices gives setSort("2", null, "-6", null).
					String sex = null;
					String classtype = null;
					String age = null;
					String discount = null;
					if (radioButtonFemale.isChecked()) {
						sex = "2";
					}
					if (radioButtonmale.isChecked()) {
						sex = "1";
					}
					if (radioButtonagefive.isChecked()) {
						age = "3";
					}
					if (radioButtonageone.isChecked()) {
						age = "1";
					}
					if (radioButtonagethree.isChecked()) {
						age = "2";
					}
					if (radioButtononebyone.isChecked()) {
						classtype = "-1";
					}
					if (radioButtonSmall.isChecked()) {
						classtype = "-10";
					}
					if (radioButtonFree.isChecked()) {
						classtype = "-6";
					}
					if (radioButtonBig.isChecked()) {
						classtype = "-20";
					}
					if (checkButtondiscount.isChecked()) {
						discount = "1";
					}

					presenter.setSort(sex, age, classtype, discount);
					sortDialog.dismiss();
				}
			});
			// The width is set after the content, so the dialog fills the screen width and wraps
			// its height.
			window.setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		} else {
			// Clearing the buttons changes only the dialog; the presenter is not told until the
			// submit button is pressed.
			if (isShowall) {
				radioButtonmale.setChecked(false);
				radioButtonFemale.setChecked(false);
				radioButtonageone.setChecked(false);
				radioButtonagethree.setChecked(false);
				radioButtonagefive.setChecked(false);
				radioButtononebyone.setChecked(false);
				radioButtonSmall.setChecked(false);
				radioButtonBig.setChecked(false);
				radioButtonFree.setChecked(false);
				checkButtondiscount.setChecked(false);
			}
			sortDialog.show();
		}
	}

	@SuppressLint("InflateParams")
	@SuppressWarnings("deprecation")
	public void showOrderDialog() {
		if (orderDialog == null) {
			orderDialog = new AlertDialog.Builder(this, R.style.add_dialog).create();
			orderDialog.setCanceledOnTouchOutside(true);
			LayoutInflater mInflater = LayoutInflater.from(this);
			Window window = orderDialog.getWindow();
			window.setGravity(Gravity.TOP);
			window.getAttributes().x = listLocation[0];
			window.getAttributes().y = listLocation[1] - statusBarHeight;
			orderDialog.show();
			View addView = mInflater.inflate(R.layout.order_dialog, null);
			// Each option first tells the presenter the chosen order and then copies the tapped
			// option's label into the order text view through setOrder.
			addView.findViewById(R.id.course_fans).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					presenter.setViewOrder();
					setOrder(((TextView) v).getText().toString());
					orderDialog.dismiss();
				}
			});
			addView.findViewById(R.id.course_praise).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					presenter.setMrakOrder();
					setOrder(((TextView) v).getText().toString());
					orderDialog.dismiss();
				}
			});

			addView.findViewById(R.id.course_money_bottom).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 0 is sent for the bottom-price option and 1 for the top-price option.
					presenter.setPriceOrder(0);
					setOrder(((TextView) v).getText().toString());
					orderDialog.dismiss();
				}
			});
			addView.findViewById(R.id.course_money_top).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					presenter.setPriceOrder(1);
					setOrder(((TextView) v).getText().toString());
					orderDialog.dismiss();
				}
			});
			orderDialog.setContentView(addView);
			window.setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		} else {
			orderDialog.show();
		}

	}

	@SuppressLint({ "InflateParams", "CutPasteId" })
	@SuppressWarnings("deprecation")
	@Override
	public void showCourseDialog() {
		if (courseDialog == null) {
			courseDialog = new AlertDialog.Builder(this, R.style.add_dialog).create();
			courseDialog.setCanceledOnTouchOutside(true);
			LayoutInflater mInflater = LayoutInflater.from(this);
			Window window = courseDialog.getWindow();
			window.setGravity(Gravity.TOP);
			window.getAttributes().x = listLocation[0];
			window.getAttributes().y = listLocation[1] - statusBarHeight;
			courseDialog.show();
			View addView = mInflater.inflate(R.layout.couse_dialog, null);
			ListView listViewCate = (ListView) addView.findViewById(R.id.course_cate_lv);
			ListView listViewChileCate = (ListView) addView.findViewById(R.id.course_cate_child_lv);
			listViewCate.setAdapter(cateAdapter);
			listViewChileCate.setAdapter(chileCateAdapter);
			listViewCate.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Choosing a parent category only informs the presenter and keeps the dialog
					// open; choosing a child category below also closes the dialog.
					presenter.setCatePosition(position);
				}
			});
			listViewChileCate.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					presenter.setChileCatePosition(position);
					courseDialog.dismiss();
				}

			});
			courseDialog.setContentView(addView);
		} else {
			courseDialog.show();
		}
	}

	@Override
	public void setCate(String cate) {
		// textViewCate is bound to the price text view id, so the category name appears on the
		// price button.
		textViewCate.setText(cate);
	}

	@Override
	public void setOrder(String order) {
		textViewOrder.setText(order);
	}
}
