/*
 * Caches a row's child views, looked up once when the row is inflated, so BindingCardAdapter can
 * rebind recycled rows through fields instead of repeated findViewById calls.
 */
package cn.com.lanlenor.nfc.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanlenor.nfc.R;

final class BindingCardViewHolder {

    final BindingCardAdapter owner;

    TextView cardNoView;
    TextView badgeView;
    ImageView logoView;
    /**
     * Receives the click listener that BindingCardAdapter sets on each bind.
     */
    RelativeLayout container;

    public BindingCardViewHolder(BindingCardAdapter owner, View item) {
        this.owner = owner;
        cardNoView = (TextView) item.findViewById(R.id.tv_binding_cardno);
        logoView = (ImageView) item.findViewById(R.id.imgLogo);
        container = (RelativeLayout) item.findViewById(R.id.rel_order_container);
        badgeView = (TextView) item.findViewById(R.id.tv_current_order);
    }

}
