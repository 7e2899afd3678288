package cn.com.lanlenor.nfc.ui.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class CommonProblemEditorActionListener implements TextView.OnEditorActionListener {
  private final CommonProblemActivity activity;

  CommonProblemEditorActionListener(CommonProblemActivity activity) {
    this.activity = activity;
  }

  /**
   * event may be null for IME actions, so it is checked before use.
   */
  @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // The search action or search key hides the keyboard, then runs request 1 through
    // applyStatusBarTint. Any other action returns true and is consumed.
    if ((actionId == EditorInfo.IME_ACTION_SEARCH) || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH))) {
      InputMethodManager imm = (InputMethodManager) activity.searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      activity.applyStatusBarTint(1);
      return false;
    }

    return true;
  }
}
