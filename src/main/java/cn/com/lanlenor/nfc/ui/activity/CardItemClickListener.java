/*
 * Handles a tap on a bound card in CardManagerActivity by storing the card's number and check
 * number in the activity and asking for confirmation. A card listed in bonusPointCids gets a
 * prompt whose button opens bonus point settings; any other card gets an unbind prompt that
 * carries the tapped position.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class CardItemClickListener implements AdapterView.OnItemClickListener {
  final CardManagerActivity activity;

  CardItemClickListener(CardManagerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
    if (activity.bindingCards == null || activity.bindingCards.size() == 0) {
      return;
    }

    activity.cardNo = activity.bindingCards.get(position).getCardNo();
    activity.cardChkNo = activity.bindingCards.get(position).getCardchkno();
    // Any non-blank check number sets the flag to "1", e.g. " 12 "; blank text such as "   " gives
    // "0".
    if (activity.cardChkNo.trim().length() >= 1) {
      activity.cardChkFlag = "1";
    } else {
      activity.cardChkFlag = "0";
    }

    if (activity.bonusPointCids.contains(activity.cardNo)) {
      activity.showConfirmDialog("请先进行积分卡解绑。", new ShareClickListener(this), null);
    } else {
      activity.showConfirmDialog("是否确定解绑此卡片？", new UnbindConfirmListener(this, position), null);
    }
  }
}
