/*
 * Finishes the hosting activity when tapped, which closes PayVoucherFragment as well.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

class PayVoucherFragmentFinishListener
  implements View.OnClickListener
{
  final PayVoucherFragment fragment;

  PayVoucherFragmentFinishListener(PayVoucherFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    this.fragment.getActivity().finish();
  }
}
