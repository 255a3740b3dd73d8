/*
 * Shows a month calendar as a header above a course list and leaves data loading to a presenter,
 * which answers through setAdapter, updateCalendar and setnum. onCreateView binds lv, builds the
 * calendar header, creates the presenter and asks it for courses with a null date. Tapping an
 * enabled calendar cell asks again with that cell's date. updateCalendar reads courseDays to mark
 * days in the month shown, and only when courseDays is non-null.
 */
package com.welravel.masterorg.courses.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welravel.masterorg.R;
import com.welravel.masterorg.courses.adapter.MyCourseAdapter;
import com.welravel.masterorg.courses.ipresenter.IMyCourseFragmentPresenter;
import com.welravel.masterorg.courses.iview.IMyCourseFragmentView;
import com.welravel.masterorg.courses.presenterimpl.MyCourseFragmentPresenterImpl;
import com.welravel.masterorg.widget.XListView;
import com.wt.calendarcard.CalendarCard;
import com.wt.calendarcard.CardGridItem;
import com.wt.calendarcard.CheckableLayout;
import com.wt.calendarcard.OnCellItemClick;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class MyCourseFragment extends Fragment implements IMyCourseFragmentView {
    /**
     * Keyed by month number 1 to 12, the same key updateCalendar builds from Calendar.MONTH plus
     * one.
     */
    Map<Integer, List<Integer>> courseDays;
    @InjectView(R.id.lv)
    XListView lv;
    private IMyCourseFragmentPresenter presenter;
    private CalendarCard card;
    private Context mContext;
    private TextView tvTitle, tvNum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.ac_list, null);
        // Binding has to happen before lv is used below, or lv is still null.
        ButterKnife.inject(this, view);

        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_mycoursehead, null);
        card = (CalendarCard) headView.findViewById(R.id.ac_mycourse_calen);
        tvTitle = (TextView) headView.findViewById(R.id.ac_mycourse_tvtitle);
        tvNum = (TextView)headView.findViewById(R.id.tv_num);
        card.setTitleVisible(false);
        card.setOnCellItemClick(new OnCellItemClick() {
            @Override
            public void onCellClick(View v, CardGridItem item) {
                if (v instanceof CheckableLayout) {
                    if (((CheckableLayout) v).isEnabled()) {
                        Calendar ca = item.getDate();
                        // presenter is assigned only after this listener is set, but a cell can
                        // only be tapped after onCreateView has returned, and by then presenter
                        // exists.
                        presenter.getMycourse(ca);
                    }
                }
            }
        });

        lv.setPullLoadEnable(false);
        lv.setPullRefreshEnable(false);
        // The header is added before the presenter can call setAdapter, which older ListView
        // versions require for headers.
        lv.addHeaderView(headView);
        presenter = new MyCourseFragmentPresenterImpl(this);
        // A null date, unlike the Calendar passed on a cell tap.
        presenter.getMycourse(null);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void setAdapter(MyCourseAdapter adapter) {
        lv.setAdapter(adapter);
    }

    @Override
    public void updateCalendar(Calendar calendar) {
        // card is set in onCreateView, so a call made before the view exists changes nothing.
        if (card != null) {
            card.setDateDisplay(calendar);
            card.notifyChanges();
            tvTitle.setText(Html.fromHtml(getResources().getString(R.string.mycourse_date,
                    calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" +calendar.get(Calendar.DATE) + "日")));

            if (courseDays != null) {
                // For a March calendar this looks up courseDays.get(3); a month with no entry
                // passes null to setAvailAble.
                card.setAvailAble(courseDays.get(calendar.get(Calendar.MONTH) + 1), 0);
            }

        }
    }

    @Override
    public void setnum(int num) {
        tvNum.setText(Html.fromHtml(getResources().getString(R.string.mycourse_count,
                num)));
    }

}
