package cn.com.lanlenor.nfc;

import static cn.com.lanlenor.nfc.AppDriver.backFromWeChat;
import static cn.com.lanlenor.nfc.AppDriver.elapse;
import static cn.com.lanlenor.nfc.AppDriver.findByText;
import static cn.com.lanlenor.nfc.AppDriver.follow;
import static cn.com.lanlenor.nfc.AppDriver.tap;
import static cn.com.lanlenor.nfc.AppDriver.type;
import static cn.com.lanlenor.nfc.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.test.platform.app.InstrumentationRegistry;

import cn.com.lanlenor.nfc.model.OrderInfo;
import cn.com.lanlenor.nfc.model.Ticket;
import cn.com.lanlenor.nfc.model.VoucherEvent;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.activity.ActivationActivity;
import cn.com.lanlenor.nfc.ui.activity.ActivityIntroduceActivity;
import cn.com.lanlenor.nfc.ui.activity.BonusPointPswActivity;
import cn.com.lanlenor.nfc.ui.activity.BuyVoucherActivity;
import cn.com.lanlenor.nfc.ui.activity.CreditActivity;
import cn.com.lanlenor.nfc.ui.activity.FindNetPointActivity;
import cn.com.lanlenor.nfc.ui.activity.GuideActivity;
import cn.com.lanlenor.nfc.ui.activity.LoginActivity;
import cn.com.lanlenor.nfc.ui.activity.MainActivity;
import cn.com.lanlenor.nfc.ui.activity.SplashActivity;
import cn.com.lanlenor.nfc.ui.activity.UseRuleActivity;
import cn.com.lanlenor.nfc.ui.activity.VoucherFinishActivity;
import cn.com.lanlenor.nfc.ui.activity.VoucherListActivity;
import cn.com.lanlenor.nfc.ui.activity.VoucherPayActivity;
import cn.com.lanlenor.nfc.ui.activity.WebActivity;
import cn.com.lanlenor.nfc.ui.fragment.MyInformationFragment;
import cn.com.lanlenor.nfc.ui.fragment.TicketFragment;
import cn.com.lanlenor.nfc.ui.fragment.VoucherFragment;
import cn.com.lanlenor.nfc.ui.widget.PTRListView;
import cn.com.lanlenor.nfc.webjs.JsPaymentInterface;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import standin.backend.Backend;
import standin.pay.PaymentLedger;

/**
 * The card wallet, trial-voucher activation, the voucher list and its order actions,
 * buying a voucher, its use rules and the bonus points of the MyInformation tab, each run from the
 * logged-in home screen against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class VoucherJobsTest {

    private static final String PHONE = "13800138000";
    private static final String CARD = "3104000012345678";
    private ActivityController<MainActivity> mainScreen;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        Backend.start(0);
        // Each request on a fresh connection: a pooled one the backend already closed resets.
        System.setProperty("http.keepAlive", "false");
        // The launcher screen fetches the app init (share texts among it) before anything else.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(waitUntil(() -> AppStore.getInstance().getAppInitResponse() != null));
        elapse(30000);
        assertEquals(GuideActivity.class.getName(), AppDriver.waitForStarted().getComponent().getClassName());
        LoginActivity login = AppDriver.signUp(PHONE, "voucheruser", "secret123");
        type(login, R.id.et_login_name, "voucheruser");
        type(login, R.id.et_login_password, "secret123");
        tap(login, R.id.btn_login);
        assertTrue(waitUntil(login::isFinishing));
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        mainScreen = Robolectric.buildActivity(MainActivity.class, home).setup();
        main = mainScreen.get();
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
        // Screens of this test are never destroyed: drop their EventBus subscriptions.
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    private <T extends Fragment> T tab(int index, Class<T> type) {
        ((ViewGroup) main.findViewById(R.id.bottom_layout)).getChildAt(index - 1).performClick();
        elapse(100);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return type.cast(f);
            }
        }
        throw new AssertionError("tab " + index + " shows no " + type.getSimpleName());
    }

    private static ListView list(View root, int id) {
        return ((PTRListView) root.findViewById(id)).getListView();
    }

    private static void click(ListView list, int position) {
        int at = position + list.getHeaderViewsCount();
        list.performItemClick(list.getChildAt(at), at, at);
        elapse(100);
    }

    /** The rows the list shows, without its header and footer views. */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static void tapText(Activity screen, String text) {
        View view = findByText(screen.getWindow().getDecorView(), text);
        assertNotNull("no " + text, view);
        assertTrue(view.performClick());
        elapse(100);
    }

    /** The card wallet with its two welcome tickets: 0 the trial voucher (01), 1 the red packet (02). */
    private ListView wallet() {
        TicketFragment wallet = tab(2, TicketFragment.class);
        ListView tickets = list(wallet.getView(), R.id.ticket_list);
        assertTrue(waitUntil(() -> rows(tickets) == 2));
        return tickets;
    }

    /** The voucher list past its first-visit guide (swiped away on its last page). */
    private VoucherListActivity voucherList(Activity from) {
        VoucherListActivity vouchers = follow(from, VoucherListActivity.class);
        View guide = vouchers.findViewById(R.id.guide_viewpager);
        if (guide != null && guide.isShown()) {
            ((ViewGroup) vouchers.findViewById(R.id.voucher_guide_indicator)).getChildAt(1).performClick();
            long t = SystemClock.uptimeMillis();
            guide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
            guide.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 200, 100, 0));
        }
        elapse(100);
        return vouchers;
    }

    /** Lets a reply that nothing on screen shows arrive (half a second, the main looper kept running). */
    private static void settle() {
        long until = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > until);
    }

    /** The first text field under root. */
    private static EditText field(View root) {
        if (root instanceof EditText) {
            return (EditText) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            EditText found = field(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether a dialog on screen shows this text. */
    private static boolean dialogSays(String text) {
        return dialogSaying(text) != null;
    }

    private static View dialogSaying(String text) {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && findByText(d.getWindow().getDecorView(), text) != null) {
                return d.getWindow().getDecorView();
            }
        }
        return null;
    }

    /** Taps the button of the dialog on screen that shows this text. */
    private static void answer(String text, String button) {
        View dialog = dialogSaying(text);
        assertNotNull("no dialog " + text, dialog);
        assertTrue(findByText(dialog, button).performClick());
        elapse(100);
    }

    /** The orders of the list's first page (unused vouchers, status "0"). */
    private static ListView orders(VoucherListActivity vouchers) {
        for (Fragment f : vouchers.getSupportFragmentManager().getFragments()) {
            if (f instanceof VoucherFragment && "0".equals(((VoucherFragment) f).getOrderStatus())) {
                return list(f.getView(), R.id.orderListView);
            }
        }
        throw new AssertionError("no unused-voucher page");
    }

    /**
     * Buys a 50 yuan voucher by phone bill, confirmed with the SMS code, with the 满50减5 cut if
     * asked (the phone bill then pays 45 yuan): the finish or the buy screen.
     */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T buyByPhoneBill(Activity from, boolean paid, boolean cut) {
        BuyVoucherActivity buy = follow(from, BuyVoucherActivity.class);
        type(buy, R.id.et_card_no, CARD);
        if (cut) {
            buy.findViewById(R.id.manjian_preferential).performClick();
        }
        tap(buy, R.id.btn_dropDown);
        tap(buy, R.id.pay_type_mobile_phone);
        tap(buy, R.id.btn_pay);
        // DHBLCX and HFXECX: the SMS pay page shows the cost and the month's limit.
        assertTrue(waitUntil(() -> findByText(buy.getWindow().getDecorView(), cut ? "45.0元" : "50.0元") != null));
        String signUpCode = Backend.lastSms(PHONE);
        tap(buy, 2131690072);
        assertTrue(waitUntil(() -> Backend.lastOrderId() != null && !signUpCode.equals(Backend.lastSms(PHONE))));
        settle();
        type(buy, 2131690071, Backend.lastSms(PHONE));
        if (paid) {
            PaymentLedger.markPaid(Backend.lastOrderId());
        }
        tap(buy, 2131690073);
        return (T) (paid ? follow(buy, VoucherFinishActivity.class) : buy);
    }

    @Test
    public void cardWalletListsTicketsRefreshesAndOpensTheirScreens() {
        ListView tickets = wallet();
        TicketFragment wallet = tab(2, TicketFragment.class);
        // Pull to refresh asks TYQCX again for page 1.
        ((PTRListView) wallet.getView().findViewById(R.id.ticket_list)).autoRefresh();
        elapse(1000);
        assertTrue(waitUntil(() -> rows(tickets) == 2));

        assertTrue(findByText(wallet.getView(), "活动介绍").performClick());
        ActivityIntroduceActivity intro = follow(main, ActivityIntroduceActivity.class);
        assertTrue(intro.getIntent().getStringExtra("web_url").endsWith("/tiyanquan/index.html"));

        click(tickets, 1);
        follow(main, VoucherListActivity.class);
        click(tickets, 0);
        ActivationActivity activation = follow(main, ActivationActivity.class);
        assertEquals("01", ((Ticket) activation.getIntent().getSerializableExtra("ticket")).ticketType);
    }

    @Test
    public void trialVoucherIsActivatedSharedAndTheWalletReloads() {
        click(wallet(), 0);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivationActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<ActivationActivity> screen = Robolectric.buildActivity(ActivationActivity.class, open).setup();
        ActivationActivity activation = screen.get();
        type(activation, R.id.activation_card, "123");
        tap(activation, R.id.activation_submit);
        assertEquals("请输入正确的卡号", AppDriver.toast());

        // The card held to the phone: its number is read into the field.
        Tag tag = Tag.createMockTag(new byte[]{1, 2, 3, 4}, new int[]{TagTechnology.ISO_DEP},
                new Bundle[]{new Bundle()}, 0L);
        screen.newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
        TextView card = activation.findViewById(R.id.activation_card);
        assertTrue(waitUntil(() -> card.getText().toString().startsWith(CARD)));
        tap(activation, R.id.activation_submit);
        assertTrue(waitUntil(() -> activation.findViewById(R.id.btn_share) != null));
        tap(activation, R.id.btn_share);
        assertNotNull(OnekeyShare.lastShown());
        assertEquals(main.getString(R.string.app_name), OnekeyShare.lastShown().pick("QQ").get("site"));

        tap(activation, R.id.btn_commit);
        follow(activation, FindNetPointActivity.class);
        assertTrue(activation.isFinishing());

        // Back in the wallet, the activated ticket is reloaded: it now opens the voucher list.
        mainScreen.pause().stop().restart().start().resume();
        elapse(1000);
        ListView tickets = list(tab(2, TicketFragment.class).getView(), R.id.ticket_list);
        assertTrue(waitUntil(() -> ((Ticket) tickets.getAdapter().getItem(0)).state == 2));
        click(tickets, 0);
        follow(main, VoucherListActivity.class);
    }

    @Test
    public void voucherIsBoughtByPhoneBillThenChangesCardAndIsRefunded() {
        click(wallet(), 1);
        VoucherListActivity vouchers = voucherList(main);
        tap(vouchers, R.id.btn_pay_voucher);
        VoucherFinishActivity finish = buyByPhoneBill(vouchers, true, false);
        VoucherEvent event = (VoucherEvent) finish.getIntent().getSerializableExtra("voucher");
        assertEquals("0000", event.retCode);
        assertEquals(CARD, event.card);
        // Paid with 50 yuan (backend-data.json's redPackage rule), KCQDH hands out a red packet: the
        // finish screen offers it in a popup, whose share button shares it through the share sheet.
        elapse(700);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertTrue(findByText(popup.getContentView(), "分享").performClick());
        assertTrue(!popup.isShowing());
        Platform.ShareParams shared = OnekeyShare.lastShown().pick("WechatMoments");
        assertEquals("快充券充值红包", shared.get("title"));
        assertEquals(Backend.url() + "/redpack?orderId=" + Backend.lastOrderId() + "&channelType=MOB", shared.get("url"));
        assertEquals(Backend.url() + "/img/redpack.png", shared.get("imageUrl"));

        // Back to the list, which reloads and holds the issued voucher; refund it (KCQTK).
        tap(finish, R.id.button_view_voucher);
        ListView orders = orders(vouchers);
        assertTrue(waitUntil(() -> rows(orders) == 2));

        // Change card (KHBG): the voucher's own card is refused, another one is taken.
        tap(vouchers, R.id.btn_n);
        View change = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        field(change).setText(CARD);
        assertTrue(findByText(change, "确认").performClick());
        assertEquals("和原卡号一样", AppDriver.toast());
        field(change).setText("3104000087654321");
        assertTrue(findByText(change, "确认").performClick());
        assertTrue(waitUntil(() -> dialogSays("换卡成功！")));
        answer("换卡成功！", "确认");

        tap(vouchers, R.id.btn_primary);
        AppDriver.tapInDialog("确定");
        assertTrue(waitUntil(() -> dialogSays("退款成功！")));
    }

    @Test
    public void voucherIsBoughtByWeChatWithTheRedPacket() {
        click(wallet(), 1);
        VoucherListActivity vouchers = voucherList(main);
        // HBMJCX (asked with the list) offers the 5 yuan red packet: 50 costs 45.
        assertTrue(waitUntil(() -> AppStore.getInstance().hasRedPacket()));
        tap(vouchers, R.id.btn_pay_voucher);
        BuyVoucherActivity buy = follow(vouchers, BuyVoucherActivity.class);
        type(buy, R.id.et_card_no, CARD);
        buy.findViewById(R.id.red_envelope_preferential).performClick();
        assertEquals("45", ((TextView) buy.findViewById(R.id.tv_actualPayAmt)).getText().toString());
        tap(buy, R.id.pay_type_weixin);
        tap(buy, R.id.btn_pay);
        // 2602 (txnType 14: WeChat 45 + red packet 5), then WeChat; the user pays there.
        assertTrue(waitUntil(() -> Backend.lastOrderId() != null));
        settle();
        PaymentLedger.markPaid(Backend.lastOrderId());
        backFromWeChat();
        // DDCX finds it paid, KCQDH issues the voucher.
        VoucherFinishActivity finish = follow(buy, VoucherFinishActivity.class);
        assertEquals("0000", ((VoucherEvent) finish.getIntent().getSerializableExtra("voucher")).retCode);

        // The red packet is spent: the wallet shows it used.
        tap(finish, R.id.button_view_voucher);
        ListView tickets = list(tab(2, TicketFragment.class).getView(), R.id.ticket_list);
        ((PTRListView) tickets.getParent().getParent()).autoRefresh();
        elapse(1000);
        assertTrue(waitUntil(() -> ((Ticket) tickets.getAdapter().getItem(1)).state == 2));
    }

    @Test
    public void weChatPaymentLeftUnpaidIssuesNothing() {
        click(wallet(), 1);
        VoucherListActivity vouchers = voucherList(main);
        tap(vouchers, R.id.btn_pay_voucher);
        final BuyVoucherActivity buy = follow(vouchers, BuyVoucherActivity.class);
        type(buy, R.id.et_card_no, CARD);
        tap(buy, R.id.pay_type_weixin);
        tap(buy, R.id.btn_pay);
        assertTrue(waitUntil(() -> Backend.lastOrderId() != null));
        // WeChat answers "cancelled": no order query, no voucher, the buy screen stays.
        settle();
        backFromWeChat();
        settle();
        assertTrue(!buy.isFinishing());
        assertEquals(null, shadowOf(buy).getNextStartedActivity());

        // In the list the order waits for payment; paying again (2602 for that order, WeChat, DDCX,
        // KCQDH) issues the voucher.
        click(wallet(), 1);
        vouchers = voucherList(main);
        ListView orders = orders(vouchers);
        assertTrue(waitUntil(() -> rows(orders) == 2 && findByText(orders.getRootView(), "去支付") != null));
        String order = Backend.lastOrderId();
        assertTrue(findByText(orders.getRootView(), "去支付").performClick());
        settle();
        PaymentLedger.markPaid(order);
        backFromWeChat();
        VoucherFinishActivity finish = follow(vouchers, VoucherFinishActivity.class);
        assertEquals("0000", ((VoucherEvent) finish.getIntent().getSerializableExtra("voucher")).retCode);
    }

    @Test
    public void unpaidOrderIsNotIssuedAndIsCancelledFromTheList() {
        click(wallet(), 1);
        VoucherListActivity vouchers = voucherList(main);
        tap(vouchers, R.id.btn_pay_voucher);
        BuyVoucherActivity buy = buyByPhoneBill(vouchers, false, false);
        // ZFQR is accepted, but the order is not paid: KCQDH refuses and no voucher is issued.
        assertTrue(waitUntil(() -> dialogSays("订单未支付")));

        // Back in the voucher list: the order waits for payment (state 4); it is cancelled (QXDD).
        answer("订单未支付", "确认");
        assertTrue(buy.isFinishing());
        click(wallet(), 1);
        ListView orders = orders(voucherList(main));
        assertTrue(waitUntil(() -> rows(orders) == 2 && findByText(orders.getRootView(), "取消订单") != null));
        assertTrue(findByText(orders.getRootView(), "取消订单").performClick());
        AppDriver.tapInDialog("确定");
        assertTrue(waitUntil(() -> "取消订单成功".equals(AppDriver.toast())));
        assertEquals(1, rows(orders));
    }

    @Test
    public void unpaidPhoneBillOrderIsPaidAgainFromTheList() {
        click(wallet(), 1);
        VoucherListActivity vouchers = voucherList(main);
        tap(vouchers, R.id.btn_pay_voucher);
        buyByPhoneBill(vouchers, false, false);
        assertTrue(waitUntil(() -> dialogSays("订单未支付")));
        answer("订单未支付", "确认");
        String order = Backend.lastOrderId();

        // 去支付: 2602 for that order, DHBLCX and HFXECX; the SMS pay page asks 50 yuan of the phone bill.
        click(wallet(), 1);
        vouchers = voucherList(main);
        ListView orders = orders(vouchers);
        assertTrue(waitUntil(() -> findByText(orders.getRootView(), "去支付") != null));
        assertEquals(null, findByText(orders.getRootView(), "已退款"));
        assertTrue(findByText(orders.getRootView(), "去支付").performClick());
        BuyVoucherActivity pay = follow(vouchers, BuyVoucherActivity.class);
        assertTrue(waitUntil(() -> findByText(pay.getWindow().getDecorView(), "50.0元") != null));
        // The code (HQYZM) is asked for that order, ZFQR and KCQDH pay and issue it: no new order.
        String sent = Backend.lastSms(PHONE);
        tap(pay, 2131690072);
        assertTrue(waitUntil(() -> !sent.equals(Backend.lastSms(PHONE))));
        type(pay, 2131690071, Backend.lastSms(PHONE));
        PaymentLedger.markPaid(order);
        tap(pay, 2131690073);
        VoucherFinishActivity finish = follow(pay, VoucherFinishActivity.class);
        VoucherEvent event = (VoucherEvent) finish.getIntent().getSerializableExtra("voucher");
        assertEquals(order, event.orderId);
        assertEquals("5000", event.amt);
        assertEquals(order, Backend.lastOrderId());
        assertEquals("购买成功", ((TextView) finish.findViewById(R.id.buy_result_status_text)).getText().toString());
    }

    @Test
    public void voucherOf50IsBoughtWithTheCutOf5() {
        click(wallet(), 1);
        VoucherListActivity vouchers = voucherList(main);
        // HBMJCX (asked with the list) offers 满50减5; 2602 takes txnType 14: phone bill 45 and the cut 5.
        assertTrue(waitUntil(() -> AppStore.getInstance().isNeedCut()));
        tap(vouchers, R.id.btn_pay_voucher);
        VoucherFinishActivity finish = buyByPhoneBill(vouchers, true, true);
        assertEquals("购买成功", ((TextView) finish.findViewById(R.id.buy_result_status_text)).getText().toString());
    }

    @Test
    public void useRulesExpandOneAtATimeAndLeadOn() {
        click(wallet(), 1);
        VoucherListActivity vouchers = voucherList(main);
        tap(vouchers, R.id.ivRule);
        UseRuleActivity rules = follow(vouchers, UseRuleActivity.class);
        tap(rules, R.id.rl_rule_01);
        assertTrue(rules.findViewById(R.id.content_01).isShown());
        tap(rules, R.id.rl_rule_02);
        assertTrue(rules.findViewById(R.id.content_02).isShown());
        assertTrue(!rules.findViewById(R.id.content_01).isShown());
        tap(rules, R.id.rl_rule_02);
        assertTrue(!rules.findViewById(R.id.content_02).isShown());

        tap(rules, R.id.rule_find_net_point);
        follow(rules, FindNetPointActivity.class);
        tap(rules, R.id.rule_legal_entry);
        assertEquals("快充券使用说明", follow(rules, WebActivity.class).getIntent().getStringExtra("title"));
    }

    @Test
    public void bonusPointsAccountIsOpenedAndTheMallOpens() {
        MyInformationFragment info = tab(3, MyInformationFragment.class);
        TextView points = info.getView().findViewById(R.id.myinfo_bonuspoint_tv);
        // JFZHCX: no bonus account yet.
        assertTrue(waitUntil(() -> "未开通".equals(points.getText().toString())));

        // The mall (DBURL) offers to open the account first.
        info.getView().findViewById(R.id.rl_myinfo_mall).performClick();
        elapse(100);
        assertTrue(waitUntil(() -> dialogSays("是否开通积分账户？")));
        AppDriver.tapInDialog("是");
        BonusPointPswActivity psw = follow(main, BonusPointPswActivity.class);
        type(psw, R.id.etLoginInputPwd, "135790");
        tap(psw, R.id.btnCommit);
        type(psw, R.id.etLoginInputPwd, "135790");
        tap(psw, R.id.btnCommit);
        assertTrue(waitUntil(psw::isFinishing));
        assertEquals(98, shadowOf(psw).getResultCode());

        // DBURL sends the value stored after JFZHKH as the credits.
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(log, true));
        CreditActivity mall;
        try {
            info.getView().findViewById(R.id.rl_myinfo_mall).performClick();
            mall = follow(main, CreditActivity.class);
        } finally {
            System.setOut(out);
        }
        assertTrue(new String(log.toByteArray(), StandardCharsets.UTF_8).contains("\"credits\":\"1\""));
        assertTrue(mall.getIntent().getStringExtra("url").contains("/mall?uid="));
    }

    @Test
    public void webPageOrderIsPaidOnTheCashierPageAndIssued() {
        // The account's unpaid order from the operator's web page (backend-data.json webVoucherOrder, pay type 04).
        click(wallet(), 1);
        VoucherListActivity vouchers = voucherList(main);
        ListView orders = orders(vouchers);
        assertTrue(waitUntil(() -> rows(orders) == 1 && findByText(orders.getRootView(), "去支付") != null));
        assertTrue(findByText(orders.getRootView(), "去支付").performClick());
        // 2602 for that order answers the cashier page, which the pay screen loads in its WebView.
        VoucherPayActivity pay = follow(vouchers, VoucherPayActivity.class);
        OrderInfo order = (OrderInfo) pay.getIntent().getSerializableExtra("OrderInfo");
        assertEquals("04", order.txnType);
        WebView web = pay.findViewById(R.id.webview);
        assertEquals(Backend.url() + "/cashier?orderId=" + order.orderId + "&amt=3000", shadowOf(web).getLastLoadedUrl());
        // The user pays there; the page calls thirdpay.callback; DDCX finds it paid, KCQZF issues the voucher.
        PaymentLedger.markPaid(order.orderId);
        ((JsPaymentInterface) shadowOf(web).getJavascriptInterface("thirdpay"))
                .callback("0000", "支付成功", "3000", order.orderId, order.orderDate);
        VoucherFinishActivity finish = follow(pay, VoucherFinishActivity.class);
        VoucherEvent event = (VoucherEvent) finish.getIntent().getSerializableExtra("voucher");
        assertEquals("0000", event.retCode);
        assertEquals(CARD, event.card);
        assertEquals(order.orderId, event.orderId);
        assertEquals("购买成功", ((TextView) finish.findViewById(R.id.buy_result_status_text)).getText().toString());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void theCodeCanBeAskedAgainAfterLeavingDuringTheCountdown() {
        click(wallet(), 1);
        VoucherListActivity vouchers = voucherList(main);
        tap(vouchers, R.id.btn_pay_voucher);
        BuyVoucherActivity buy = follow(vouchers, BuyVoucherActivity.class);
        type(buy, R.id.et_card_no, CARD);
        tap(buy, R.id.btn_dropDown);
        tap(buy, R.id.pay_type_mobile_phone);
        tap(buy, R.id.btn_pay);
        assertTrue(waitUntil(() -> findByText(buy.getWindow().getDecorView(), "50.0元") != null));
        tap(buy, 2131690072);
        // The user reads the SMS in another app and comes back.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(buy);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(buy);
        assertTrue(buy.findViewById(2131690072).isEnabled());
    }
}
