/*
 * Binds ActivationActivity's views. The help text, image, ticket arrow and submit button are
 * stored in fields and also routed to the activity's single onClick. The amount text, card input,
 * ticket row, result container and input panel are only stored. Clicks go through ButterKnife's
 * debouncing listener, which drops repeated taps until the current one is handled. unbind nulls
 * all nine fields but leaves the listeners on their views.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.com.lanlenor.nfc.R;

import com.gc.materialdesign.views.ButtonRectangle;

public class ActivationActivity$$ViewBinder<T extends ActivationActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with its description text if the id is missing, so the
    // activation layout must contain every id looked up here.
    view = finder.findRequiredView(source, R.id.activation_help, "field 'activationHelp' and method 'onClick'");
    target.tvActivationHelp = finder.castView(view, R.id.activation_help, "field 'activationHelp'");
    ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      // Every clickable view forwards to the same onClick, which switches on the view id.
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activation_image, "field 'activationImage' and method 'onClick'");
    target.ivActivationImage = finder.castView(view, R.id.activation_image, "field 'activationImage'");
    ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // activation_jine is stored as tvAmount; initViews also finds the same view by id and writes
    // the ticket amount into it.
    view = finder.findRequiredView(source, R.id.activation_jine, "field 'activationJine'");
    target.tvAmount = finder.castView(view, R.id.activation_jine, "field 'activationJine'");
    view = finder.findRequiredView(source, R.id.ticket_arrow, "field 'ticketArrow' and method 'onClick'");
    target.ivTicketArrow = finder.castView(view, R.id.ticket_arrow, "field 'ticketArrow'");
    ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activation_card, "field 'activationCard'");
    target.etCard = finder.castView(view, R.id.activation_card, "field 'activationCard'");
    // ticket_rl has no click handler; in the activity it anchors the bound-card dropdown and sets
    // its width.
    view = finder.findRequiredView(source, R.id.ticket_rl, "field 'ticketRl'");
    target.rlTicket = finder.castView(view, R.id.ticket_rl, "field 'ticketRl'");
    view = finder.findRequiredView(source, R.id.activation_submit, "field 'activationSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.activation_submit, "field 'activationSubmit'");
    ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // On a successful activation, llActivation is hidden and activation_layout shows the success
    // fragment, so both containers are bound.
    view = finder.findRequiredView(source, R.id.activation_layout, "field 'activationLayout'");
    target.layoutActivation = finder.castView(view, R.id.activation_layout, "field 'activationLayout'");
    view = finder.findRequiredView(source, R.id.llActivation, "field 'llActivation'");
    target.llActivationPanel = finder.castView(view, R.id.llActivation, "field 'llActivation'");
  }

  /**
   * Only the field references are cleared; the debouncing listeners attached in bind keep pointing
   * at the target.
   */
  @Override public void unbind(T target) {
    target.tvActivationHelp = null;
    target.ivActivationImage = null;
    target.tvAmount = null;
    target.ivTicketArrow = null;
    target.etCard = null;
    target.rlTicket = null;
    target.btnSubmit = null;
    target.layoutActivation = null;
    target.llActivationPanel = null;
  }
}
