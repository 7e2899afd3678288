/*
 * Fills the login-name field from a tapped entry of the name popup, then closes the popup.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;
import android.widget.TextView;

class FindPasswordFragment2DropdownListener
  implements View.OnClickListener
{
  final FindPasswordFragment2 fragment;

  FindPasswordFragment2DropdownListener(FindPasswordFragment2 fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    TextView textView = (TextView)view;
    this.fragment.loginName.setText(textView.getText().toString());
    // Places the cursor after the last character so further typing appends to the chosen name.
    this.fragment.loginName.setSelection(this.fragment.loginName.getText().length());
    this.fragment.namePopup.dismiss();
  }
}
