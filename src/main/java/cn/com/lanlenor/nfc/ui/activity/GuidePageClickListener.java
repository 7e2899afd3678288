package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class GuidePageClickListener implements OnClickListener {
  final GuideActivity activity;

  GuidePageClickListener(GuideActivity activity) {
    this.activity = activity;
  }

  // 点击事件监听实现
  public void onClick(View v) {
    // The tag must be an Integer. A null tag fails on unboxing, and any other type throws
    // ClassCastException.
    int pos = ((Integer) v.getTag());
    // gotoPage runs before updateSelection, so the selection update sees the new page.
    activity.gotoPage(pos);
    activity.updateSelection(pos);
  }

}
