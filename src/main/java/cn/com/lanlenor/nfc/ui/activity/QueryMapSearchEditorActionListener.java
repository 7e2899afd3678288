/*
 * Runs a website search when the search action or search key fires in the activity's search box.
 * It hides the keyboard, reads the entered name, and then builds the request with a page size of
 * 100 and an empty radius.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.com.lanlenor.nfc.utils.ToastUtils;

class QueryMapSearchEditorActionListener implements android.widget.TextView.OnEditorActionListener {
  final QueryMapActivity activity;

  QueryMapSearchEditorActionListener(QueryMapActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // 若为搜索事件
    if (actionId != EditorInfo.IME_ACTION_SEARCH) {
      // A non-search action still goes ahead if it carries a search key event; otherwise it
      // returns true and nothing else happens.
      if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
      } else {
        return true;
      }
    }
    // 隐藏软键盘
    InputMethodManager imm =
        (InputMethodManager) activity.searchEditText.getContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
        InputMethodManager.HIDE_NOT_ALWAYS);
    // 获取网点名称
    activity.prepareSearch();
    // prepareSearch has already run at this point, so it also runs when the name is empty and no
    // request follows.
    activity.websiteName = activity.searchEditText.getText().toString();
    // 判断网点名称是否为空
    if (TextUtils.isEmpty(activity.websiteName)) {
      // An empty name stops here with a toast, before pageSize, searchRadius or the request are
      // touched.
      ToastUtils.showToast(activity.context, "请输入网点名称");
      return false;
    }
    // 创建查询条件并发送请求
    activity.pageSize = "100";
    activity.searchRadius = "";
    activity.buildWebsiteRequest();
    return false;
  }
}
