package cn.com.lanlenor.nfc.ui.widget;

/**
 * Told by BottomView which tab is now selected. The index is one-based.
 */
public interface BottomChangedListener {

    void onBottomChanged(int index);
}
