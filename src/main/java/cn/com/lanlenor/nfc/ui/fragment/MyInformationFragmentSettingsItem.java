/*
 * Opens SettingInfoActivity for a result when this action item is triggered, so
 * MyInformationFragment's onActivityResult runs on return.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.content.Intent;
import android.view.View;

import cn.com.lanlenor.nfc.ui.activity.SettingInfoActivity;
import cn.com.lanlenor.nfc.ui.widget.ActionClickListener;

class MyInformationFragmentSettingsItem
  extends ActionClickListener
{
  final MyInformationFragment fragment;

  MyInformationFragmentSettingsItem(MyInformationFragment fragment, int value)
  {
    super(value);
    this.fragment = fragment;
  }
  
  @Override
  public void performAction(View view)
  {
    // Request code 1 matches the bonus-point launch, so results from both screens arrive with the
    // same code.
    this.fragment.startActivityForResult(new Intent(this.fragment.getActivity(), SettingInfoActivity.class), 1);
  }
}
