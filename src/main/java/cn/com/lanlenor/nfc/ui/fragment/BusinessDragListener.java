/*
 * Logs the business grid's drag events at debug level under the fragment's tag: the start position
 * and each change of position. It does not reorder anything itself.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.util.Log;

import org.askerov.dynamicgrid.DynamicGridView;

class BusinessDragListener implements DynamicGridView.OnDragListener {

  final BusinessFragment fragment;

  BusinessDragListener(BusinessFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onDragStarted(int startPosition) {
    Log.d(BusinessFragment.TAG, "drag started at position " + startPosition);
  }

  @Override
  public void onDragPositionsChanged(int oldPosition, int newPosition) {
    Log.d(BusinessFragment.TAG,
        String.format("drag item position changed from %d to %d", oldPosition, newPosition));
  }
}
