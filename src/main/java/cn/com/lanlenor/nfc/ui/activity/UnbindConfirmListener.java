package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

/**
 * Reads bindingCards at the stored position when confirmed, not when tapped.
 */
class UnbindConfirmListener implements View.OnClickListener {
  private final CardItemClickListener outer;
  private final int position;

  UnbindConfirmListener(CardItemClickListener outer, int position) {
    this.outer = outer;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    outer.activity.bindCardCustomerId = outer.activity.bindingCards.get(position).getBindCardCustomerId();
    // The query runs only if the card passes parseCardNumber. queryType is set to 2 before
    // applyStatusBarTint(2).
    if (outer.activity.parseCardNumber(outer.activity.cardNo)) {
      outer.activity.queryType = 2;
      outer.activity.applyStatusBarTint(2);
    }
  }
}
