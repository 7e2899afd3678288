/*
 * Performs one countdown step on the UI thread. It shows mCountdownSeconds on mBtnGetCode, then
 * decrements it or, once it reaches zero, restores the button.
 */
package cn.com.lanlenor.nfc.ui.fragment;

class MobilePayVoucherFragmentCountdownUpdater
  implements Runnable
{
  final MobilePayVoucherFragmentCountdownTask task;

  MobilePayVoucherFragmentCountdownUpdater(MobilePayVoucherFragmentCountdownTask task)
  {
    this.task = task;
  }
  
  @Override
  public void run()
  {
    // The label is updated before the check, so a run from 60 shows every value down to 0.
    this.task.fragment.mBtnGetCode.setText(this.task.fragment.mCountdownSeconds + "秒后再次获取");
    // When the countdown has run out, re-enable the button and stop the timer
    if (this.task.fragment.mCountdownSeconds == 0)
    {
      this.task.fragment.mBtnGetCode.setEnabled(true);
      // Restoring 60 makes the next countdown start full. The cancelled Timer cannot be
      // rescheduled, so mTimer is cleared.
      this.task.fragment.mCountdownSeconds = 60;
      this.task.fragment.mBtnGetCode.setText("获取验证码");
      this.task.fragment.mTimer.cancel();
      this.task.fragment.mTimer = null;
      return;
    }
    this.task.fragment.mCountdownSeconds--;
  }
}
