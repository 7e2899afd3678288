package cn.com.lanlenor.nfc.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;

import cn.com.lanlenor.nfc.utils.ToastUtils;

/**
 * Places a call to the hotline, but only when a SIM is present.
 */
class MyInformationFragmentHotlineListener
  implements View.OnClickListener
{
  final MyInformationFragment fragment;

  MyInformationFragmentHotlineListener(MyInformationFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    // SIM state 1 means no SIM card is present
    if (((TelephonyManager)this.fragment.getActivity().getSystemService("phone")).getSimState() == 1)
    {
      ToastUtils.showLongToast(this.fragment.getActivity(), "SIM卡未插入或SIM不可用");
      return;
    }
    // ACTION_CALL dials at once without the dialer's confirmation and needs the CALL_PHONE
    // permission; without it the dialer opens with the number instead.
    Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:5550100"));
    try {
      this.fragment.startActivity(intent);
    } catch (SecurityException e) {
      this.fragment.startActivity(new Intent(Intent.ACTION_DIAL, intent.getData()));
    }
  }
}
