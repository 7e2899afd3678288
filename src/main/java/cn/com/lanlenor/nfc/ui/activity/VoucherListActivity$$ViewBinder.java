/*
 * Binds the pay button of VoucherListActivity into its payButton field and gives it a click
 * listener that receives both this binder and the activity. unbind clears the field, so the
 * activity no longer holds the view.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.gc.materialdesign.views.ButtonRectangle;

public class VoucherListActivity$$ViewBinder<T extends cn.com.lanlenor.nfc.ui.activity.VoucherListActivity>
        implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = (View) finder.findRequiredView(source, 2131689847, "field 'btnPayVoucher' and method 'onClick'");
        target.payButton = (com.gc.materialdesign.views.ButtonRectangle) finder.castView(view, 2131689847, "field 'btnPayVoucher'");
        view.setOnClickListener(new VoucherListClickListener(this, target));
    }

    @Override
    public void unbind(T target)
    {
        target.payButton = null;
    }
}
