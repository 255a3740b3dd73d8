/*
 * Presenter contract for the index screen: data loading, panel setters, sharing and teardown.
 */
package com.welravel.masterorg.activty;

public interface IIndexFragmentPresenter {
   void initDate();
   void setOrgInf();
   void setCount();
   void setAnthen();

   void setAd();

   void onDestroy();

   void shareInviter();
}
