package cn.com.lanlenor.nfc.ui.widget;

/**
 * Told by LoadListView when the list has been scrolled to its end and more rows are wanted.
 */
public interface LoadListener {

	void onLoadMore();
}
