/*
 * Lists the course periods passed in the list extra. When isConfirm is true, the user picks a date
 * and time for each period in a dialog, and book_time is written straight into the period objects.
 * The adapter reads the same mPeriods list, so edits appear after notifyDataSetChanged, and save
 * returns the periods that have a time set.
 */
package com.welravel.masterorg.order.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.welravel.masterorg.R;
import com.welravel.masterorg.common.bean.OrderDetailCoursePeriod;
import com.welravel.masterorg.common.util.CommonUtil;
import com.welravel.masterorg.common.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 安排开课时间：每一期选一个日期和时间，不能早于下单日期。保存时把已设置时间的各期放在"data"中返回。
 * 订单不是待确认状态（isConfirm为false）时只显示时间。
 */
public class AddCourseTimes extends Activity {

	private List<OrderDetailCoursePeriod> mPeriods;
	private String mCreateDate;// 下单时间
	private TimesAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_course_times);
		mCreateDate = getIntent().getStringExtra("order_create_date");
		// A missing extra gives an empty list rather than null, so the adapter and save work on no
		// rows.
		mPeriods = (List<OrderDetailCoursePeriod>) getIntent().getSerializableExtra("list");
		if (mPeriods == null) {
			mPeriods = new ArrayList<OrderDetailCoursePeriod>();
		}
		boolean isConfirm = getIntent().getBooleanExtra("isConfirm", false);

		ListView listView = (ListView) findViewById(R.id.lv_times);
		mAdapter = new TimesAdapter();
		listView.setAdapter(mAdapter);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		View save = findViewById(R.id.btn_save);
		// Without confirmation the rows take no clicks and the save button is hidden, so back
		// finishes with the default canceled result.
		if (isConfirm) {
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					showTime(mPeriods.get(position));
				}
			});
			save.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					save();
				}
			});
		} else {
			save.setVisibility(View.GONE);
		}
	}

	/**
	 * 已设置：有时间且不是表示"待协商"的1970年
	 */
	private static boolean isSet(OrderDetailCoursePeriod period) {
		// A null or empty time and any time starting with 1970 both count as unset; isSet decides
		// both the row text and what save returns.
		return !TextUtils.isEmpty(period.book_time) && !period.book_time.startsWith("1970");
	}

	/**
	 * 选择一期的日期和时间
	 */
	private void showTime(final OrderDetailCoursePeriod period) {
		View view = LayoutInflater.from(this).inflate(R.layout.course_time_dialog, null);
		final DatePicker datePicker = (DatePicker) view.findViewById(R.id.dp_date);
		final TimePicker timePicker = (TimePicker) view.findViewById(R.id.tp_time);
		timePicker.setIs24HourView(true);
		Calendar ca = Calendar.getInstance();
		// The picker opens on today's date rather than on the period's current time.
		datePicker.init(ca.get(Calendar.YEAR), ca.get(Calendar.MONTH), ca.get(Calendar.DAY_OF_MONTH), null);
		final AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
		view.findViewById(R.id.save_tme).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The string is built without zero padding, which the yyyy-M-d pattern in
				// compare_date accepts; DatePicker months start at 0, hence the +1.
				String date = datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-"
						+ datePicker.getDayOfMonth();
				// Only result 2 is accepted. An earlier date gives 1 and an unparsable or missing
				// create date gives 0, and both show the toast.
				if (CommonUtil.compare_date(mCreateDate, date) == 2) {
					// The format is yyyy-MM-dd HH:mm:00, so the 5th month, 3rd day at 9:07 gives a
					// string ending in -05-03 09:07:00.
					period.book_time = String.format(Locale.CHINA, "%d-%02d-%02d %02d:%02d:00",
							datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth(),
							timePicker.getCurrentHour(), timePicker.getCurrentMinute());
					mAdapter.notifyDataSetChanged();
					dialog.dismiss();
				} else {
					ToastUtil.showToast(AddCourseTimes.this, "所选日期不能小于创建订单日期!");
				}
			}
		});
		dialog.show();
	}

	/**
	 * 返回已设置时间的各期
	 */
	private void save() {
		ArrayList<OrderDetailCoursePeriod> data = new ArrayList<OrderDetailCoursePeriod>();
		for (OrderDetailCoursePeriod period : mPeriods) {
			// Unset periods are left out, so the result can be shorter than the list passed in; an
			// empty result is still returned as OK.
			if (isSet(period)) {
				data.add(period);
			}
		}
		Intent intent = new Intent();
		// ArrayList is Serializable, so the whole list travels in the intent as one extra.
		intent.putExtra("data", (Serializable) data);
		setResult(RESULT_OK, intent);
		finish();
	}

	private class TimesAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mPeriods.size();
		}

		@Override
		public Object getItem(int position) {
			return mPeriods.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(AddCourseTimes.this).inflate(R.layout.add_course_times_item, null);
			}
			OrderDetailCoursePeriod period = mPeriods.get(position);
			((TextView) convertView.findViewById(R.id.tv_period_name)).setText(period.period_name);
			((TextView) convertView.findViewById(R.id.tv_book_time)).setText(isSet(period) ? period.book_time : "待设置");
			return convertView;
		}
	}
}
