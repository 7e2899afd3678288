/*
 * Builds the app's full-screen popups and a_2 dialogs. Each popup builder inflates a layout, wraps
 * it in a MATCH_PARENT PopupWindow, shows it centred, slides in the inner panel with a 300 ms
 * translate animation, tints the root with translucent black and attaches listener classes from
 * this package to dismiss the popup or act on a choice. The popup builders are static and need
 * only a context and an anchor view; the dialog, image and toast helpers are instance methods, and
 * showImagePopup passes this instance to its close listener.
 */
package cn.com.lanlenor.nfc.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gc.materialdesign.b.a_2;
import com.gc.materialdesign.views.ButtonRectangle;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.ui.adapter.StringAdapter;

import java.util.List;

/**
 * 自定义弹出框Popupwindow工具类
 */
public class DialogUtils {


    /**
     * The only button, the bluetooth recharge button, gets a RechargeClickListener holding a fresh
     * Intent, which that listener fills and starts on click.
     */
    public static PopupWindow showRechargePopup(final Context context, final View parent, final OnClickListener l,
                                                boolean outsideTouchable) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        final View view = layoutInflater.inflate(R.layout.activity_recharge_type, null);
        RelativeLayout rl_rechargeType = (RelativeLayout) view.findViewById(R.id.rl_rechargeType);
        rl_rechargeType.setFocusable(true);
        rl_rechargeType.setFocusableInTouchMode(true);
        final PopupWindow popupWindow = new PopupWindow(view,
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        // An empty BitmapDrawable gives the window a background, which PopupWindow needs on older
        // platform versions before outside touches can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //点击空白处时，隐藏掉pop窗口
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        popupWindow.setFocusable(true);
        LinearLayout ll_rechargeWay = (LinearLayout) view.findViewById(R.id.rechargeType);
        // The cast needs translate_anim to be a translate animation; setFillAfter keeps the panel
        // at its end position once the 300 ms slide finishes.
        TranslateAnimation scaleAnim = (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.translate_anim);
        scaleAnim.setDuration(300);
        scaleAnim.setFillAfter(true);
        ll_rechargeWay.setAnimation(scaleAnim);
        popupWindow.showAsDropDown(parent);
        RelativeLayout rl_main = (RelativeLayout) view.findViewById(R.id.rl_rechargeType);
        // ARGB value: alpha 0xA0 (160 of 255) over black, which dims the screen behind the panel.
        rl_main.setBackgroundColor(Color.parseColor("#A0000000"));
        //外层布局添加关闭弹窗事件
        rl_rechargeType.setOnClickListener(new WindowCloseListener(popupWindow));
        //屏蔽外层布局的返回按键
        rl_rechargeType.setOnKeyListener(new KeyIgnoreListener());
        ButtonRectangle no1Button = (ButtonRectangle) view
                .findViewById(R.id.id_bluetooth_recharge);
        no1Button.setOnClickListener(new RechargeClickListener(context, new Intent(), popupWindow));
        return popupWindow;
    }

    /**
     * 选择读卡模式弹出框(通用读卡与蓝牙连接读卡)
     *
     * @param context          上下文
     * @param parent           父View
     * @param l                点击事件
     * @param outsideTouchable 外层是否点击关闭弹窗
     * @param bluetoothEnabled 蓝牙读卡是否开放
     * @param commonCardEnabled        通用卡读卡是否开放
     * @return 弹窗
     */
    public static PopupWindow showReadCardPopup(final Context context, View parent, final android.view.View.OnClickListener l, boolean outsideTouchable, final int bluetoothEnabled, final int commonCardEnabled) {
        // Parameter l is not passed to any listener here; the confirm button is handled only by
        // CardChoiceClickListener.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        final View view = layoutInflater.inflate(R.layout.read_card_popwindow, null);
        RelativeLayout parentLayout = (RelativeLayout) view.findViewById(R.id.outside);
        parentLayout.setFocusable(true);
        parentLayout.setFocusableInTouchMode(true);
        final PopupWindow popupWindow = new PopupWindow(view,
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //点击空白处时，隐藏掉pop窗口
        popupWindow.setOutsideTouchable(outsideTouchable);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        popupWindow.setFocusable(true);
        LinearLayout ll_elecCard = (LinearLayout) view.findViewById(R.id.elecCard);
        TranslateAnimation scaleAnim = (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.translate_anim);
        scaleAnim.setDuration(300);
        scaleAnim.setFillAfter(true);
        ll_elecCard.setAnimation(scaleAnim);
        popupWindow.showAsDropDown(parent);
        RelativeLayout rl_main = (RelativeLayout) view.findViewById(R.id.outside);
        final RadioButton bluetoothRadioBtn = (RadioButton) view.findViewById(R.id.radio_ble_card);
        final RadioButton otherRadionBtn = (RadioButton) view.findViewById(R.id.radio_other_card);
        final RadioButton commonCardRadioBtn = (RadioButton) view.findViewById(R.id.radio_common_card);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox_tip);
        ButtonRectangle confirmBtnRectangle = (ButtonRectangle) view.findViewById(R.id.btn_finish);
        TextView commonCardTips = view.findViewById(R.id.common_card_tips);
        //动态设置选项显示状态
        if(bluetoothEnabled == 1){//如果启用蓝牙读卡
            bluetoothRadioBtn.setVisibility(View.VISIBLE);
        }

        if(commonCardEnabled == 1){//如果启用通用卡读卡
            commonCardRadioBtn.setVisibility(View.VISIBLE);
            commonCardTips.setVisibility(View.VISIBLE);
        }

        rl_main.setBackgroundColor(Color.parseColor("#A0000000"));
        // The checkbox and radio buttons are handed over as views, so their state is read when
        // confirm is clicked, not now.
        confirmBtnRectangle.setOnClickListener(new CardChoiceClickListener(checkBox, commonCardRadioBtn, context, bluetoothRadioBtn, popupWindow, otherRadionBtn));
        //外层布局添加关闭弹窗事件
        parentLayout.setOnClickListener(new WindowDismissListener(popupWindow));
        //屏蔽外层布局的返回按键
        parentLayout.setOnKeyListener(new BackKeyIgnoreListener());
        return popupWindow;
    }

    /**
     * 通用多选主题弹出框
     *
     * @param context   上下文
     * @param parent    父view
     * @param l         选择事件
     * @param outTouch  外层点击是否允许关闭弹出框
     * @param dataList  数据list
     * @return 弹出窗口
     */
    public static PopupWindow showSelectListPopup(Context context, View parent, StringSelectCallback l, boolean outTouch, final List<String> dataList) {
        // Lists dataList in a popup; tapping an item calls l.onSelect with that string (nothing
        // happens if l is null), and tapping the root view dismisses the popup and, on
        // LoginActivity, resets its login state.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.product_type, null);
        LinearLayout ll_reg = view.findViewById(R.id.popup_prod_root);
        ll_reg.setFocusable(true);
        ll_reg.setFocusableInTouchMode(true);
        PopupWindow popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        popupWindow.setFocusable(true);
        //点击空白处时，隐藏掉pop窗口
        popupWindow.setOutsideTouchable(outTouch);
        //点击窗口之外关闭Popupwindow操作
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        LoginPopupCloseListener closeListener = new LoginPopupCloseListener(popupWindow, context);
        view.setOnClickListener(closeListener);
        //为适配器绑定数据
        StringAdapter stringAdapter = new StringAdapter(context, dataList);
        ListView popupListView = view.findViewById(R.id.popup_prod_listview);
        popupListView.setAdapter(stringAdapter);
        // The same list instance goes to the adapter and to the listener, so a clicked position
        // always maps to the string shown there.
        ItemSelectListener itemClickListener = new ItemSelectListener(l,dataList);
        //为listview列表项添加点击事件
        popupListView.setOnItemClickListener(itemClickListener);
        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.popupwindow_product);
        TranslateAnimation scaleAnim = (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.translate_anim);
        scaleAnim.setDuration(300);
        scaleAnim.setFillAfter(true);
        ll_popup.setAnimation(scaleAnim);
        popupWindow.showAsDropDown(parent);
        LinearLayout ll_reg_pop = (LinearLayout) view.findViewById(R.id.popup_prod_root);
        // Same view as ll_reg, found again by the same id.
        ll_reg_pop.setBackgroundColor(Color.parseColor("#A0000000"));
        return popupWindow;
    }

    /**
     * 大图弹出框
     * @param context 上下文
     * @param bitmap  图片
     * @param l       点击事件
     * @return 弹出框
     */
    public PopupWindow showImagePopup(final Context context, Bitmap bitmap, OnClickListener l) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        final View view = layoutInflater.inflate(R.layout.network_connect, null);
        RelativeLayout parentLayout = (RelativeLayout) view.findViewById(R.id.tip_parent);
        // Created with focusable false and made focusable only after showAtLocation.
        final PopupWindow popupWindow = new PopupWindow(view,
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //点击空白处时，隐藏掉pop窗口
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(parentLayout, Gravity.CENTER, 0, 0);
        popupWindow.setFocusable(true);
        ImageView alipay1 = view.findViewById(R.id.zfb_tip1);
        ImageView cloudClose = view.findViewById(R.id.btn_cloud_tip_close);
        // The bitmap goes into the image view whose click is handed to l; the close button
        // dismisses through DialogWindowDismissListener.
        alipay1.setImageBitmap(bitmap);
        alipay1.setOnClickListener(l);
        cloudClose.setOnClickListener(new DialogWindowDismissListener(this, popupWindow));
        popupWindow.showAsDropDown(parentLayout);
        RelativeLayout rl_main = (RelativeLayout) view.findViewById(R.id.tip_parent);
        rl_main.setBackgroundColor(Color.parseColor("#A0000000"));
        return popupWindow;
    }

    /**
     * 显示对话框
     *
     * @param mContext 上下文
     * @param msg      提示的文字
     * @return 对话框
     */
    public a_2 showMessageDialog(final Activity mContext, String msg,
                                      OnClickListener confirm_onclick) {
        // Single-button dialog with a fixed prompt title and confirm label; it cannot be
        // cancelled.
        a_2 dialog = showConfirmDialog(mContext, "提示", msg, "确认",
                confirm_onclick, false);
        return dialog;
    }

    public a_2 showMessageDialog(final Activity mContext,
                                      String title, String msg,
                                      OnClickListener confirm_onclick,
                                      boolean setCancelable) {

        // Same single-button dialog, but with the caller's title and cancelable flag.
        a_2 dialog = showConfirmDialog(mContext, title, msg, "确认",
                confirm_onclick, setCancelable);
        return dialog;
    }

    public a_2 showConfirmDialog(final Activity mContext, String msg, final String left_msg, String rightMsg,
                                               final OnClickListener left_onclick, final OnClickListener right_onclick) {
        // Two-button dialog with a fixed title; the right text and listener go to a, the left ones
        // to b, and it can never be cancelled.
        final a_2 dialog = new a_2(mContext, "提示",
                msg);
        dialog.a(rightMsg, right_onclick);
        dialog.b(left_msg, left_onclick);
        dialog.setCancelable(false);
        // show runs only when the dialog has a context; the dialog is returned either way so the
        // caller can keep or dismiss it.
        if (dialog.getContext() != null) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 显示信息提示对话框
     *
     * @param mContext        上下文
     * @param title           提示框的标题
     * @param msg             提示框的内容
     * @param button1         底部按钮名称
     * @param button1_onclick 按钮的点击事件
     * @param setCancelable   是否可以按取消
     * @return 确认提示框对象
     */
    public a_2 showConfirmDialog(final Activity mContext, String title, String msg, String button1, final OnClickListener button1_onclick, boolean setCancelable) {
        final a_2 dialog = new a_2(mContext, title,
                msg);
        dialog.b(button1, button1_onclick);
        dialog.setCancelable(setCancelable);
        if (dialog.getContext() != null) {
            dialog.show();
        }
        return dialog;
    }
    /** 更新对话框 */
    public a_2 showUpdateDialog(Activity mContext, String version,
                                         String describe, String left_btn, String right_btn, final OnClickListener left_onclick, final OnClickListener right_onclick) {
        String msg = "版本号：" + version + "\n\n";
        // split takes a regex, so the bar is escaped; each part goes on its own line. Example:
        // version "2.0" and "fix A|fix B" give the version line, a blank line, then "fix A" and
        // "fix B" on separate lines.
        String[] describes = describe.split("\\|");
        for (int i = 0; i < describes.length; i++) {
            msg += describes[i] + "\n";
        }

        final a_2 dialog = new a_2(mContext,
                "发现新版本", msg);
        dialog.a(right_btn, right_onclick);
        dialog.b(left_btn, left_onclick);
        dialog.setCancelable(false);
        if (dialog.getContext() != null) {
            dialog.show();
        }
        return dialog;
    }
    /**
     * Toast自定义
     */
    public void showToast(Context ctx, String text, boolean isLong) {
        // Inflates R.layout.toast and sets it as the view of a new Toast, so the text shows in
        // that layout instead of the default one; isLong picks LENGTH_LONG over LENGTH_SHORT.
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.toast,null);
        TextView textView = view.findViewById(R.id.toast_text);
        textView.setText(text);
        Toast toast = new Toast(ctx);
        if(isLong){
            toast.setDuration(Toast.LENGTH_LONG);
        }else {
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.setView(view);
        toast.show();
    }
}
