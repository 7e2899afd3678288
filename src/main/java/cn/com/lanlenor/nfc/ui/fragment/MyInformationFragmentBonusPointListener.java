/*
 * Opens BonusPointPswActivity for a result when tapped, tagging the launch so that screen knows it
 * came from MyInformationFragment.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.content.Intent;
import android.view.View;

import cn.com.lanlenor.nfc.ui.activity.BonusPointPswActivity;

class MyInformationFragmentBonusPointListener
  implements View.OnClickListener
{
  final MyInformationFragment fragment;

  MyInformationFragmentBonusPointListener(MyInformationFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent();
    intent.setClass(this.fragment.getActivity(), BonusPointPswActivity.class);
    // The extra value "myinfo" under key channelType identifies the caller to the opened activity.
    intent.putExtra("channelType", "myinfo");
    // Request code 1 is also used by the settings item, so the fragment's onActivityResult cannot
    // tell the two apart by code alone.
    this.fragment.startActivityForResult(intent, 1);
  }
}
