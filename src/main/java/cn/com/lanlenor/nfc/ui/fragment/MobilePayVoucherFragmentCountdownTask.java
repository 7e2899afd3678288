/*
 * Serves as one tick of the payment code countdown. It runs on the Timer's thread, so it posts the
 * button update onto the UI thread.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import java.util.TimerTask;

class MobilePayVoucherFragmentCountdownTask
  extends TimerTask
{
  final MobilePayVoucherFragment fragment;

  MobilePayVoucherFragmentCountdownTask(MobilePayVoucherFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void run()
  {
    this.fragment.getActivity().runOnUiThread(new MobilePayVoucherFragmentCountdownUpdater(this));
  }
}
