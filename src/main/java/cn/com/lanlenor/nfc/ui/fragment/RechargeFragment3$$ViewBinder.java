/*
 * Connects RechargeFragment3's view fields to the views of an inflated layout and wires two of its
 * buttons to click handlers, while unbind undoes the field side. bind looks up each view by
 * numeric id, casts it to the field's declared type and stores it on the target, one view at a
 * time with no step depending on another. The fragment calls ButterKnife.bind in onCreateView and
 * ButterKnife.unbind in onDestroyView, so the fields are only valid between those two calls.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded by RechargeFragment3 so bind can write the fragment's package-private fields
 * directly, which also requires this class to sit in the same package.
 */
public class RechargeFragment3$$ViewBinder<T extends RechargeFragment3> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131690026, "field 'mRechargeProgress'");
    target.rechargeProgress = finder.castView(view, 2131690026, "field 'mRechargeProgress'");
    view = finder.findRequiredView(source, 2131690024, "field 'mRechargeRetry'");
    target.rechargeRetry = finder.castView(view, 2131690024, "field 'mRechargeRetry'");
    view = finder.findRequiredView(source, 2131690029, "field 'mRechargeRefund'");
    target.rechargeRefund = finder.castView(view, 2131690029, "field 'mRechargeRefund'");
    view = finder.findRequiredView(source, 2131690028, "field 'btnBluetoochRechargeRetry'");
    target.bluetoothRetryButton = finder.castView(view, 2131690028, "field 'btnBluetoochRechargeRetry'");
    view = finder.findRequiredView(source, 2131690075, "field 'tvPayCardNo'");
    target.cardNoText = finder.castView(view, 2131690075, "field 'tvPayCardNo'");
    view = finder.findRequiredView(source, 2131690076, "field 'tvPayPhoneNo'");
    target.phoneText = finder.castView(view, 2131690076, "field 'tvPayPhoneNo'");
    view = finder.findRequiredView(source, 2131689948, "field 'tvPayChargeAmt'");
    target.chargeAmountText = finder.castView(view, 2131689948, "field 'tvPayChargeAmt'");
    view = finder.findRequiredView(source, 2131689955, "field 'editPayCode'");
    target.codeInput = finder.castView(view, 2131689955, "field 'editPayCode'");
    // This one lookup serves both the field and the click handler, which is why its description
    // names the method as well.
    view = finder.findRequiredView(source, 2131689956, "field 'btnPayCode' and method 'getCodeClick'");
    target.getCodeButton = finder.castView(view, 2131689956, "field 'btnPayCode'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a fast double tap calls getCodeClick once rather than starting two countdowns
    // and two requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.getCodeClick(v
          );
        }
      });
    view = finder.findRequiredView(source, 2131689957, "field 'btnPayNext' and method 'payConfirm'");
    target.nextButton = finder.castView(view, 2131689957, "field 'btnPayNext'");
    // The same debounce keeps one double tap from sending the payment confirmation twice through
    // payConfirm.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.payConfirm(v
          );
        }
      });
    view = finder.findRequiredView(source, 2131690074, "field 'lvPhoneIntegralPay'");
    target.phoneIntegralLayout = finder.castView(view, 2131690074, "field 'lvPhoneIntegralPay'");
    view = finder.findRequiredView(source, 2131690025, "field 'rlBluetoochRecharge'");
    target.bluetoothLayout = finder.castView(view, 2131690025, "field 'rlBluetoochRecharge'");
    view = finder.findRequiredView(source, 2131689767, "field 'flTickeCardRecharge'");
    target.ticketCardLayout = finder.castView(view, 2131689767, "field 'flTickeCardRecharge'");
    view = finder.findRequiredView(source, 2131690027, "field 'tvTicketCardPrompt'");
    target.ticketPromptText = finder.castView(view, 2131690027, "field 'tvTicketCardPrompt'");
    // The eight arrow icons are bound like every other field; the fragment's playIconAnimations
    // starts animations on them when channel type 1 is chosen.
    view = finder.findRequiredView(source, 2131689630, "field 'right1'");
    target.rightIcon1 = finder.castView(view, 2131689630, "field 'right1'");
    view = finder.findRequiredView(source, 2131689631, "field 'right2'");
    target.rightIcon2 = finder.castView(view, 2131689631, "field 'right2'");
    view = finder.findRequiredView(source, 2131689632, "field 'right3'");
    target.rightIcon3 = finder.castView(view, 2131689632, "field 'right3'");
    view = finder.findRequiredView(source, 2131689628, "field 'left1'");
    target.leftIcon1 = finder.castView(view, 2131689628, "field 'left1'");
    view = finder.findRequiredView(source, 2131689627, "field 'left2'");
    target.leftIcon2 = finder.castView(view, 2131689627, "field 'left2'");
    view = finder.findRequiredView(source, 2131689626, "field 'left3'");
    target.leftIcon3 = finder.castView(view, 2131689626, "field 'left3'");
    view = finder.findRequiredView(source, 2131689625, "field 'left4'");
    target.leftIcon4 = finder.castView(view, 2131689625, "field 'left4'");
    view = finder.findRequiredView(source, 2131689633, "field 'right4'");
    target.rightIcon4 = finder.castView(view, 2131689633, "field 'right4'");
  }

  @Override
  public void unbind(T target) {
    target.rechargeProgress = null;
    target.rechargeRetry = null;
    target.rechargeRefund = null;
    target.bluetoothRetryButton = null;
    target.cardNoText = null;
    target.phoneText = null;
    target.chargeAmountText = null;
    target.codeInput = null;
    target.getCodeButton = null;
    target.nextButton = null;
    target.phoneIntegralLayout = null;
    target.bluetoothLayout = null;
    target.ticketCardLayout = null;
    target.ticketPromptText = null;
    target.rightIcon1 = null;
    target.rightIcon2 = null;
    target.rightIcon3 = null;
    target.leftIcon1 = null;
    target.leftIcon2 = null;
    target.leftIcon3 = null;
    target.leftIcon4 = null;
    target.rightIcon4 = null;
  }
}
