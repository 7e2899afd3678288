/*
 * Click listener whose body is empty, so a tap on its view has no effect beyond being delivered
 * here.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

class MyInformationFragmentNoOpClickListener
  implements View.OnClickListener
{
  final MyInformationFragment fragment;

  MyInformationFragmentNoOpClickListener(MyInformationFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view) {}
}
