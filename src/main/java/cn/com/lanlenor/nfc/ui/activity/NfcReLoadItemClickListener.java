package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import cn.com.lanlenor.nfc.model.TransInfo;

/**
 * Selects one transaction from the reload list.
 */
class NfcReLoadItemClickListener implements OnItemClickListener {
  final NfcReLoadActivity activity;

  NfcReLoadItemClickListener(NfcReLoadActivity activity) {
    this.activity = activity;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // State is reset first so nothing from an earlier selection remains.
    activity.resetSession();
    // position is used directly as a list index. transList must match the adapter's order,
    // with no header offset.
    activity.selectedTrans = ((TransInfo) activity.transList.get(position));
    activity.selectedIndex = position;
    activity.startRequest(6);
  }
}
