/*
 * Routes a tap on a row of the information list to its action by row position.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanlenor.nfc.ui.activity.AboutActivity;
import cn.com.lanlenor.nfc.ui.activity.AdviceFeedbackActivity;
import cn.com.lanlenor.nfc.ui.activity.CommonProblemActivity;

class MyInformationFragmentItemClickListener
  implements AdapterView.OnItemClickListener
{
  final MyInformationFragment fragment;

  MyInformationFragmentItemClickListener(MyInformationFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // Row 0 opens the hotline dialog through the fragment, passing the row view. Rows 1 to 3 each
    // start a plain activity: common problems, about, and advice feedback.
    if (position == 0)
    {
      this.fragment.showHotlineDialog(view);
    }
    else if (position == 1)
    {
      this.fragment.startActivity(new Intent(this.fragment.getActivity(), CommonProblemActivity.class));
    }
    else if (position == 2)
    {
      this.fragment.startActivity(new Intent(this.fragment.getActivity(), AboutActivity.class));
    }
    else if (position == 3)
    {
      // Positions outside 0 to 3 fall through every branch, so taps on them do nothing.
      this.fragment.startActivity(new Intent(this.fragment.getActivity(), AdviceFeedbackActivity.class));
    }
  }
}
