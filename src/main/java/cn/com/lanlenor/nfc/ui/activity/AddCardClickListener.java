/*
 * Opens AddCardActivity from the card manager screen and waits for its result.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.content.Intent;
import android.view.View;

class AddCardClickListener implements View.OnClickListener {
  private final CardManagerActivity activity;

  AddCardClickListener(CardManagerActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    Intent intent = new Intent(activity, AddCardActivity.class);
    // The chanel_type extra is 0, and request code 1 identifies this launch when the result
    // returns to CardManagerActivity.
    intent.putExtra("chanel_type", 0);
    activity.startActivityForResult(intent, 1);
  }
}
