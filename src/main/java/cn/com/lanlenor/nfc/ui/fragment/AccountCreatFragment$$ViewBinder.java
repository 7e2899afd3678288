/*
 * Connects the account-creation fragment to its layout. bind looks up six views by id in source,
 * casts each into the matching package-private field of the target, and gives three of them click
 * listeners built from this binder and the target. unbind sets the same six fields back to null,
 * so the fragment must not read them again until bind runs once more.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.lanlenor.nfc.R;

public class AccountCreatFragment$$ViewBinder<T extends AccountCreatFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.etCardNo = finder.castView((View) finder.findRequiredView(source, R.id.et_card_no, "field 'mEtCardNo'"), R.id.et_card_no, "field 'mEtCardNo'");
        target.etCheckNo = finder.castView((View) finder.findRequiredView(source, R.id.et_check_no, "field 'mEtCheckNo'"), R.id.et_check_no, "field 'mEtCheckNo'");
        // The view is kept in a local so that the same instance both fills the field and receives
        // the listener. The quoted text only labels the view in the failure ButterKnife raises
        // when the id is absent from the layout.
        View view1 = (View) finder.findRequiredView(source, R.id.tv_check_button, "field 'mTvCheckButton' and method 'onClick'");
        target.tvCheckButton = finder.castView(view1,R.id.tv_check_button,"field 'mTvCheckButton'");
        //设置监听
        view1.setOnClickListener(new AccountCreatClickListener(this,target));
        target.cbAgree = finder.castView((View) finder.findRequiredView(source, R.id.cb_agree, "field 'mCbAgree'"), R.id.cb_agree, "field 'mCbAgree'");
        View view2 = (View) finder.findRequiredView(source, R.id.tv_creat_button, "field 'mTvCreatButton' and method 'onClick'");
        target.tvCreatButton = finder.castView(view2,R.id.tv_creat_button,"field 'mTvCreatButton'");
        //设置监听
        view2.setOnClickListener(new AccountCreatFragmentFirstClickListener(this,target));
        View view3 = (View) finder.findRequiredView(source, R.id.tv_web, "field 'mTvWeb' and method 'onClick'");
        target.tvWeb = finder.castView(view3,R.id.tv_web,"field 'mTvWeb'");
        //设置监听
        view3.setOnClickListener(new AccountCreatFragmentSecondClickListener(this,target));
    }

    @Override
    public void unbind(T target) {
        target.etCardNo = null;
        target.etCheckNo = null;
        target.tvCheckButton = null;
        target.cbAgree = null;
        target.tvCreatButton = null;
        target.tvWeb = null;
    }
}
