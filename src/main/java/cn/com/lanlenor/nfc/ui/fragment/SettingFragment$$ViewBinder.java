/*
 * Wires SettingFragment when ButterKnife binds it. It looks up five required views by id, stores
 * two of them in the fragment's version and quickSetting fields, and gives each of the five its
 * own click listener. unbind clears only those two fields.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SettingFragment$$ViewBinder<T extends SettingFragment>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(final ButterKnife.Finder paramFinder, final T paramT, Object paramObject)
  {
    // findRequiredView fails with the given description when the id is absent from the layout, so
    // every one of these ids must exist in the inflated view.
    View localView = (View)paramFinder.findRequiredView(paramObject, 2131689696, "field 'mVersion' and method 'checkUpdate'");
    paramT.version = ((TextView)paramFinder.castView(localView, 2131689696, "field 'mVersion'"));
    localView.setOnClickListener(new SettingFragmentClickListener(this, paramT));
    localView = (View)paramFinder.findRequiredView(paramObject, 2131689826, "field 'quickSetting' and method 'quickSetting'");
    paramT.quickSetting = ((LinearLayout)paramFinder.castView(localView, 2131689826, "field 'quickSetting'"));
    localView.setOnClickListener(new SettingQuickSettingClickListener(this, paramT));
    ((View)paramFinder.findRequiredView(paramObject, 2131689828, "method 'feedback'")).setOnClickListener(new SettingFeedbackClick(this, paramT));
    ((View)paramFinder.findRequiredView(paramObject, 2131689829, "method 'supportMobile'")).setOnClickListener(new SettingSupportMobileClickListener(this, paramT));
    ((View)paramFinder.findRequiredView(paramObject, 2131689825, "method 'aboutUs'")).setOnClickListener(new SettingAboutClick(this, paramT));
  }

  @Override
  public void unbind(T paramT)
  {
    paramT.version = null;
    paramT.quickSetting = null;
  }
}
