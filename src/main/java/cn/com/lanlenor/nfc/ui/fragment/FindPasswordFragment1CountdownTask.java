/*
 * Acts as one tick of the verification-code countdown. It runs on the Timer's background thread,
 * so it hands the button update to the UI thread.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import java.util.TimerTask;

class FindPasswordFragment1CountdownTask
  extends TimerTask
{
  final FindPasswordFragment1 fragment;

  FindPasswordFragment1CountdownTask(FindPasswordFragment1 fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void run()
  {
    this.fragment.getActivity().runOnUiThread(new FindPasswordFragment1CountdownUpdater(this));
  }
}
