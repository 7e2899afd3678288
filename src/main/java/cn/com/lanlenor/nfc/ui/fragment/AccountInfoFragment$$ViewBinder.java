/*
 * Binds the five read-only text views of the account-info layout to the fragment's fields by id,
 * with no listeners. unbind clears the same five fields, after which the fragment must not touch
 * them.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.lanlenor.nfc.R;

public class AccountInfoFragment$$ViewBinder<T extends AccountInfoFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Every lookup is required, so the layout must contain all five ids.
        target.tvBalance = finder.castView((View) finder.findRequiredView(source, R.id.tv_balance, "field 'mTvBalance'"), R.id.tv_balance, "field 'mTvBalance'");
        target.tvUserCondition = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_condition, "field 'mTvUserCondition'"), R.id.tv_user_condition, "field 'mTvUserCondition'");
        target.tvUserId = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_id, "field 'mTvUserId'"), R.id.tv_user_id, "field 'mTvUserId'");
        target.tvUserType = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_type, "field 'mTvUserType'"), R.id.tv_user_type, "field 'mTvUserType'");
        target.tvAccount = finder.castView((View) finder.findRequiredView(source, R.id.tv_account, "field 'mTvAccount'"), R.id.tv_account, "field 'mTvAccount'");
    }

    @Override
    public void unbind(T target) {
        target.tvBalance = null;
        target.tvUserCondition = null;
        target.tvUserId = null;
        target.tvUserType = null;
        target.tvAccount = null;
    }
}
