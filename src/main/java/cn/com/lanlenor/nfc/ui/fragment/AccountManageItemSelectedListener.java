/*
 * Shows the balance, status, type and account number from the entry in the fragment's accounts
 * array that matches the picked spinner item.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class AccountManageItemSelectedListener implements AdapterView.OnItemSelectedListener {

  final AccountManageFragment fragment;

  AccountManageItemSelectedListener(AccountManageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    // Every slot is scanned and null ones are skipped. A match is string equality between the
    // account number and the adapter item's toString, and if several match, the last one's values
    // stay on screen.
    for (int i = 0; i < fragment.accounts.length; i++) {
      if (fragment.accounts[i] != null) {
        if (fragment.accounts[i].getAccountNo()
            .equals(fragment.accountAdapter.getItem(position).toString())) {
          fragment.tvBalance.setText(fragment.accounts[i].getBalance());
          fragment.tvUserCondition.setText(fragment.accounts[i].getAccstatDesc());
          fragment.tvUserType.setText(fragment.accounts[i].getAcctypeDesc());
          fragment.tvAccount.setText(fragment.accounts[i].getAccountNo());
        }
      }
    }
  }

  /**
   * Clearing the selection leaves the shown values as they were.
   */
  @Override
  public void onNothingSelected(AdapterView<?> parent) {

  }
}
