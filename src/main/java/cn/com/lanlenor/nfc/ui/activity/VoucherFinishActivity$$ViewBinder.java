/*
 * Finds the required view by id in the VoucherFinishActivity layout and gives it a click listener
 * that receives both this binder and the activity; unbind does nothing because no field is
 * assigned.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

public class VoucherFinishActivity$$ViewBinder<T extends cn.com.lanlenor.nfc.ui.activity.VoucherFinishActivity>
        implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = (View) finder.findRequiredView(source, 2131689783, "method 'callSEQClick'");
        view.setOnClickListener(new VoucherFinishClickListener(this, target));
    }

    @Override
    public void unbind(T target)
    {
    }
}
