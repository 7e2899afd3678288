/*
 * Caches the date, amount and branch views of a transaction row, looked up once per inflated row,
 * so TransportCardAdapter can rebind recycled rows directly.
 */
package cn.com.lanlenor.nfc.ui.adapter;

import android.view.View;
import android.widget.TextView;

import cn.com.lanlenor.nfc.R;

final class TransportCardViewHolder {

    final TextView dateView;
    final TextView amountView;
    final TextView branchView;

    public TransportCardViewHolder(View item) {
        dateView = (TextView) item.findViewById(R.id.date);
        branchView = (TextView) item.findViewById(R.id.branch);
        amountView = (TextView) item.findViewById(R.id.amount);
    }

}
