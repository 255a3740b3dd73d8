/*
 * List view contract: takes the adapter to show and exposes the XListView for refresh and paging.
 */
package com.welravel.masterorg.classmates.iview;

import com.welravel.masterorg.classmates.adapter.MatesListAdapter;
import com.welravel.masterorg.widget.XListView;

public interface IMatesListView {
    void setData(MatesListAdapter adapter);

    XListView getXlv();
}
