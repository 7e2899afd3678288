/*
 * Binds seven views of the account-management layout to the fragment's package-private fields by
 * id: five text labels, the other-card image and the account spinner. Every lookup is required, so
 * a layout missing any of these ids makes bind fail. No listeners are set here; the fragment
 * attaches the spinner listener itself. unbind clears the same seven fields.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.lanlenor.nfc.R;

public class AccountManageFragment$$ViewBinder<T extends AccountManageFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tvBalance = finder.castView((View) finder.findRequiredView(source, R.id.tv_manage_balance, "field 'mTvBalance'"), R.id.tv_manage_balance, "field 'mTvBalance'");
        target.tvAccount = finder.castView((View) finder.findRequiredView(source, R.id.tv_manage_account, "field 'mTvAccount'"), R.id.tv_manage_account, "field 'mTvAccount'");
        target.tvUserCondition = finder.castView((View) finder.findRequiredView(source, R.id.tv_manage_user_condition, "field 'mTvUserCondition'"), R.id.tv_manage_user_condition, "field 'mTvUserCondition'");
        target.tvUserId = finder.castView((View) finder.findRequiredView(source, R.id.tv_manage_user_id, "field 'mTvUserId'"), R.id.tv_manage_user_id, "field 'mTvUserId'");
        target.tvUserType = finder.castView((View) finder.findRequiredView(source, R.id.tv_manage_user_type, "field 'mTvUserType'"), R.id.tv_manage_user_type, "field 'mTvUserType'");
        target.ivOtherCard = finder.castView((View) finder.findRequiredView(source, R.id.iv_othercard, "field 'mIvOthercard'"), R.id.iv_othercard, "field 'mIvOthercard'");
        // castView casts to the type of the target field, so sp_account must be a Spinner in the
        // layout.
        target.spAccount = finder.castView((View) finder.findRequiredView(source, R.id.sp_account, "field 'mSpAccount'"), R.id.sp_account, "field 'mSpAccount'");
    }

    @Override
    public void unbind(T target) {
        target.tvBalance = null;
        target.tvAccount = null;
        target.tvUserCondition = null;
        target.tvUserId = null;
        target.tvUserType = null;
        target.ivOtherCard = null;
        target.spAccount = null;
    }
}
