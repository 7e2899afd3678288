/*
 * Hides or shows the asset balance when the switch flips, and saves the choice through AppStore.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.widget.CompoundButton;

import cn.com.lanlenor.nfc.service2.AppStore;

class MyInformationFragmentSwitchListener
  implements CompoundButton.OnCheckedChangeListener
{
  final MyInformationFragment fragment;

  MyInformationFragmentSwitchListener(MyInformationFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked)
  {
    if (isChecked)
    {
      // When checked, the balance is masked as "****" and the unit label is set to GONE (8).
      this.fragment.assetsTv.setText("****");
      AppStore.getInstance().saveShowHide(true);
      this.fragment.assetsYuanTv.setVisibility(8);
    }
    else
    {
      // When unchecked, the text is set to "0" rather than a real balance, and the unit label
      // returns to VISIBLE (0).
      this.fragment.assetsTv.setText("0");
      AppStore.getInstance().saveShowHide(false);
      this.fragment.assetsYuanTv.setVisibility(0);
    }
  }
}
