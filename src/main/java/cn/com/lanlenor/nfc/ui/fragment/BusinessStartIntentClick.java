/*
 * Starts the intent fixed at construction through the fragment. The same Intent object serves
 * every click, so any change made to it affects later clicks.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.content.Intent;
import android.view.View;

class BusinessStartIntentClick implements View.OnClickListener {
  final Intent intent;
  final BusinessFragment fragment;

  BusinessStartIntentClick(BusinessFragment fragment, Intent intent) {
    this.fragment = fragment;
    this.intent = intent;
  }

  @Override
  public void onClick(View v) {
    fragment.startActivity(intent);
  }
}
