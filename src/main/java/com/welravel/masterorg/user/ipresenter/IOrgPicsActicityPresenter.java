/*
 * Presenter contract for a picture-set screen: loading its list, viewing, deleting and saving
 * pictures, preparing an upload URL, choosing the cover, and tearing down with onDestroy.
 */
package com.welravel.masterorg.user.ipresenter;

public interface IOrgPicsActicityPresenter {


    void getPic();                               // 获取AdapterData

    void showPic(int position);                         // 显示大图

    void deleimg(int position);                         // 删除图片

    void savePic(String path);                          //  保存图片

    void initUploadUrl(String path);                    //  初始化上传凭证链接

    void setPic();                                      //  设置图集封面

    void onDestroy();
}
