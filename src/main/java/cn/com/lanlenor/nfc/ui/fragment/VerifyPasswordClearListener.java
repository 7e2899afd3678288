/*
 * Empties the fragment's verifyPwd by calling its clear method when the bound view is tapped.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

class VerifyPasswordClearListener
  implements View.OnClickListener
{
  final FindPasswordFragment2 fragment;

  VerifyPasswordClearListener(FindPasswordFragment2 fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    this.fragment.verifyPwd.clear();
  }
}
