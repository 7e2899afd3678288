/*
 * Opens LoginActivity from QueryFragment when its view is tapped, as a plain start that expects no
 * result.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.content.Intent;
import android.view.View;

import cn.com.lanlenor.nfc.ui.activity.LoginActivity;

class QueryFragmentLoginListener
  implements View.OnClickListener
{
  final QueryFragment fragment;

  QueryFragmentLoginListener(QueryFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    // Uses the fragment's own activity as context for the explicit intent.
    this.fragment.startActivity(new Intent(this.fragment.getActivity(), LoginActivity.class));
  }
}
