/*
 * Routes a tapped ticket to a screen chosen by its type and state. Type "01" in state 1 opens
 * ActivationActivity with the ticket and channel type 0. Type "01" in state 2, and types "02" or
 * "03" in state 1 or 2, open VoucherListActivity. Every other combination does nothing.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanlenor.nfc.model.Ticket;
import cn.com.lanlenor.nfc.ui.activity.ActivationActivity;
import cn.com.lanlenor.nfc.ui.activity.VoucherListActivity;

class TicketItemClickListener implements AdapterView.OnItemClickListener {
  final TicketFragment fragment;

  TicketItemClickListener(TicketFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The list position counts header rows, so the header count is subtracted to get the adapter
    // index; with one header, position 3 reads adapter item 2.
    Ticket ticket = (Ticket) fragment.adapter
        .getItem(position - fragment.listView.getHeaderViewsCount());
    // A null item leaves the tap without effect.
    if (ticket != null) {
      if ("01".equals(ticket.ticketType)) {
        if (ticket.state == 1) {
          Intent intent = new Intent(fragment.getActivity(), ActivationActivity.class);
          intent.putExtra("ticket", ticket);
          intent.putExtra("chanel_type", 0);
          fragment.startActivity(intent);
        } else if (ticket.state == 2) {
          Intent intent = new Intent(fragment.getActivity(), VoucherListActivity.class);
          fragment.startActivity(intent);
        }
      } else if ("02".equals(ticket.ticketType) || "03"
          .equals(ticket.ticketType)) {
        if (ticket.state == 1 || ticket.state == 2) {
          Intent intent = new Intent(fragment.getActivity(), VoucherListActivity.class);
          fragment.startActivity(intent);
        }
      }
    }
  }
}
