/*
 * View contract that receives one classmate's detail bean for display.
 */
package com.welravel.masterorg.classmates.iview;

import com.welravel.masterorg.classmates.bean.ClassMatesDetailBean;

public interface IMatesDetailView {
    void setData(ClassMatesDetailBean matesDetailBean);
}
