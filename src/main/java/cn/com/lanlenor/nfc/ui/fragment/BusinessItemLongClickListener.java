/*
 * Puts the fragment's dynamic grid into edit mode at the long-pressed position. Returning true
 * consumes the press, so no ordinary item click follows it.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

// 长按拖动后开始动画效果处理
class BusinessItemLongClickListener implements AdapterView.OnItemLongClickListener {
  final BusinessFragment fragment;

  BusinessItemLongClickListener(BusinessFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    fragment.dynamicGrid.startEditMode(position);
    return true;
  }
}
