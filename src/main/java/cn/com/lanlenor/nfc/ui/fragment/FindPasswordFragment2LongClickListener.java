/*
 * Swallows long presses: returning true marks each one as handled, so no default long-press
 * behaviour runs.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

class FindPasswordFragment2LongClickListener
  implements View.OnLongClickListener
{
  final FindPasswordFragment2 fragment;

  FindPasswordFragment2LongClickListener(FindPasswordFragment2 fragment)
  {
    this.fragment = fragment;
  }
  
  public boolean onLongClick(View view)
  {
    return true;
  }
}
