/*
 * Closes the screen by finishing the hosting activity when tapped, which also destroys
 * MobilePayVoucherFragment.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

class MobilePayVoucherFragmentFinishListener
  implements View.OnClickListener
{
  final MobilePayVoucherFragment fragment;

  MobilePayVoucherFragmentFinishListener(MobilePayVoucherFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    this.fragment.getActivity().finish();
  }
}
