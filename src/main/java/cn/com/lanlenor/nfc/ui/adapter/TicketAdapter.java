/*
 * Fills a voucher row from a Ticket: the face value from issueAmt shown in yuan, a label chosen by
 * ticketType, and a status area driven by state. State 1 shows the expiry date and an action
 * button, state 2 shows a stamp image and a view button, and any other state counts as expired,
 * showing a stamp and hiding the button.
 */
package cn.com.lanlenor.nfc.ui.adapter;

import android.content.Context;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.model.Ticket;
import cn.com.lanlenor.nfc.utils.FormatUtils;
import cn.com.lanlenor.nfc.utils.HexUtils;

import com.dallanex.adapter.SimpleAdapter;
import com.dallanex.adapter.ViewHolder;

import java.util.List;

public class TicketAdapter extends SimpleAdapter<Ticket> {
    public TicketAdapter(Context context, int layoutId, List<Ticket> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, Ticket item) {
        // A null item leaves the row untouched.
        if (item != null) {
            viewHolder.setText(2131690141, HexUtils.yuanStringFromFen(item.issueAmt));
            // The button is shown by default; only the expired branch below hides it again.
            viewHolder.setVisible(2131690146, true);
            if (item.state == 1) {
                // Types 02 and 03 get the same coupon label and a use button; any other type is
                // labelled an experience voucher with an activate button.
                if (item.ticketType.equals("02")) {
                    viewHolder.setText(2131690142, "元优惠券");
                    viewHolder.setText(2131690146, "使 用");
                } else if (item.ticketType.equals("03")) {
                    viewHolder.setText(2131690142, "元优惠券");
                    viewHolder.setText(2131690146, "使 用");
                } else {
                    viewHolder.setText(2131690142, "元体验券");
                    viewHolder.setText(2131690146, "激 活");
                }
                viewHolder.setTextColorRes(2131690142, R.color.white);
                viewHolder.setTextColorRes(2131690144, R.color.white);
                viewHolder.setTextColorRes(2131690146, 2131624063);
                viewHolder.setText(2131690144, "有效期至：" + FormatUtils.formatCompactDate(item.expiryDate));
                viewHolder.setTextColorRes(2131690141, R.color.white);
                // In state 1 the stamp image is hidden and the expiry line is shown instead.
                viewHolder.setVisible(2131690145, false);
            } else {
                if (item.ticketType.equals("02")) {
                    viewHolder.setText(2131690142, "元优惠券");
                } else if (item.ticketType.equals("03")) {
                    viewHolder.setText(2131690142, "元优惠券");
                } else {
                    viewHolder.setText(2131690142, "元体验券");
                }
                viewHolder.setTextColorRes(2131690142, R.color.white);
                viewHolder.setTextColorRes(2131690146, 2131624063);
                if (item.state == 2) {
                    viewHolder.setTextColorRes(2131690144, R.color.white);
                    viewHolder.setText(2131690144, "已兑换成快充券");
                    // For 02 and 03 only the stamp image is set; other types also replace the
                    // status line with the host flow number and use a different image.
                    if ("02".equals(item.ticketType)) {
                        viewHolder.setImageResource(2131690145, 2130903138);
                    } else if ("03".equals(item.ticketType)) {
                        viewHolder.setImageResource(2131690145, 2130903138);
                    } else {
                        viewHolder.setText(2131690144, "快充券号:" + item.hostFlowNo);
                        viewHolder.setTextColorRes(2131690146, 2131624063);
                        viewHolder.setImageResource(2131690145, 2130903339);
                    }
                    viewHolder.setText(2131690146, "查 看");
                    viewHolder.setVisible(2131690145, true);
                } else {
                    viewHolder.setTextColorRes(2131690144, R.color.white);
                    viewHolder.setText(2131690144, "已过期");
                    viewHolder.setImageResource(2131690145, 2130903342);
                    viewHolder.setVisible(2131690146, false);
                    viewHolder.setVisible(2131690145, true);
                }
                viewHolder.setTextColorRes(2131690141, R.color.white);
            }
        }
    }
}
