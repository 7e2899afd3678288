/*
 * Click listener that holds its FindPasswordFragment2 and calls clear() on that fragment's newPwd
 * field, whichever view was tapped.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

/**
 * Empties the new password entry on tap.
 */
class NewPasswordClearListener
  implements View.OnClickListener
{
  final FindPasswordFragment2 fragment;

  NewPasswordClearListener(FindPasswordFragment2 fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    this.fragment.newPwd.clear();
  }
}
