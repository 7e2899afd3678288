/*
 * Opens ActivityIntroduceActivity on a fixed web page, with a fixed title and sharing switched
 * off. The label text and image resource go unchanged to the ClickAction base.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.content.Intent;
import android.view.View;

import cn.com.lanlenor.nfc.ui.activity.ActivityIntroduceActivity;
import cn.com.lanlenor.nfc.ui.widget.ClickAction;

class TicketTrialClickAction extends ClickAction {

  final TicketFragment fragment;

  TicketTrialClickAction(TicketFragment fragment, String text, int imageRes) {
    super(text, imageRes);
    this.fragment = fragment;
  }

  @Override
  public void performAction(View view) {
    Intent intent;
    intent = new Intent(fragment.getActivity(), ActivityIntroduceActivity.class);
    intent.putExtra("web_url",
        "https://203.0.113.10:29100/clientwap/tiyanquan/index.html");
    intent.putExtra("title", "活动介绍");
    intent.putExtra("isShare", false);
    fragment.startActivity(intent);
  }
}
