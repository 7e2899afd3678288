/*
 * Empties CommonProblemActivity's search box on click by clearing its Editable in place, not by
 * setting new text.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

class CommonProblemClearClickListener implements View.OnClickListener {
  private final CommonProblemActivity activity;

  CommonProblemClearClickListener(CommonProblemActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.searchInput.getText().clear();
  }
}
