/*
 * Routes taps on the business menu to the fragment by the adapter's row id, not the list position,
 * so reordering items changes nothing as long as their ids stay the same. Each id from 0 to 7
 * starts recharge, shows a toast, opens a popup, a query screen, card management or a web page.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.com.lanlenor.nfc.utils.ToastUtils;

class MenuItemClickListener implements AdapterView.OnItemClickListener {

    final BusinessFragment fragment;

    MenuItemClickListener(BusinessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The long id is cast to int. Ids outside 0 to 7 match no case, so the tap is ignored.
        switch ((int) id) {
            case 0:
                fragment.checkBeforeRecharge(0);
                break;
            case 1:
                ToastUtils.showLongToast(fragment.getActivity(), "功能正在开发中");
                break;
            case 2:
                fragment.showPopupWindow();
                break;
            case 3:
                fragment.openTradeQuery();
                break;
            case 4:
                fragment.openNetPointQuery();
                break;
            case 5:
                fragment.openCardManager();
                break;
            case 6:
                fragment.openWebPage("https://shop.example", "购买产品");
                break;
            case 7:
                fragment.openWebPage("http://bike.example/views/wdSearch.html", "自行车网点");
                break;
        }
    }
}
