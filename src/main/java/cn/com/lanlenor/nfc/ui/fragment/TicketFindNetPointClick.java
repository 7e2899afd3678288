/*
 * Opens FindNetPointActivity on each click, with an explicit intent built from the ticket
 * fragment's host activity and started through the fragment.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.content.Intent;
import android.view.View;

import cn.com.lanlenor.nfc.ui.activity.FindNetPointActivity;

class TicketFindNetPointClick implements View.OnClickListener {
  final TicketFragment fragment;

  TicketFindNetPointClick(TicketFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(fragment.getActivity(), FindNetPointActivity.class);
    fragment.startActivity(intent);
  }
}
