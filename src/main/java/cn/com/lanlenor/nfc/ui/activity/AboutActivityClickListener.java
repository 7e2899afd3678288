/*
 * Click listener held by an AboutActivity whose onClick is empty, so clicks on its view have no
 * effect.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

class AboutActivityClickListener implements View.OnClickListener {
  final AboutActivity activity;

  AboutActivityClickListener(AboutActivity activity) {
    this.activity = activity;
  }

  public void onClick(View view) {
  }
}
