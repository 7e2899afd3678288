/*
 * Drives the order screens (list, detail, refund, reload, buying the voucher again) and the
 * trade-record screens under Robolectric, against a locally started Backend. setUp creates and
 * logs in one user through NetPointJobsTest.home and reads the card number from StandInCard. Tests
 * create orders directly through AppStore.sendRequest in order(), which marks each one paid in
 * PaymentLedger. They then open the screens from the home title bar or the grid, and check order
 * states, detail fields and the intents the screens start. Private fields are reached with
 * NetPointJobsTest.field. tearDown drains the looper, resets the default EventBus and stops the
 * Backend, as the net-point tests do.
 */
package cn.com.lanlenor.nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;

import cn.com.lanlenor.nfc.model.CardOrderInfo;
import cn.com.lanlenor.nfc.model.CardRechargeRequest;
import cn.com.lanlenor.nfc.model.CardRechargeResponse;
import cn.com.lanlenor.nfc.model.CardTransRecordRequest;
import cn.com.lanlenor.nfc.model.CardTransRecordResponse;
import cn.com.lanlenor.nfc.model.ChargeDetail;
import cn.com.lanlenor.nfc.model.ConsumDetail;
import cn.com.lanlenor.nfc.model.UnBindingRequest;
import cn.com.lanlenor.nfc.model.UnBindingResponse;
import cn.com.lanlenor.nfc.model.VoucherEvent;
import cn.com.lanlenor.nfc.model.VoucherRechargeRequest;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.activity.MainActivity;
import cn.com.lanlenor.nfc.ui.activity.NfcReLoadActivity;
import cn.com.lanlenor.nfc.ui.activity.QueryOrderDataActivity;
import cn.com.lanlenor.nfc.ui.activity.QueryTradeActivity;
import cn.com.lanlenor.nfc.ui.activity.TradeDetailActivity;
import cn.com.lanlenor.nfc.ui.activity.TradeDetailNetPointActivity;
import cn.com.lanlenor.nfc.ui.activity.VoucherFinishActivity;
import cn.com.lanlenor.nfc.ui.widget.PTRListView;

import in.srain.cube.views.ptr.PtrHandler;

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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.backend.Backend;
import standin.card.StandInCard;
import standin.pay.PaymentLedger;

/**
 * The orders of the logged-in user (list, detail, refund, reload, voucher again), the
 * trade records by card and the net-point trade record, with orders paid through the WeChat
 * stand-in (the test marks them paid).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * Used both to sign up and as the calling number of every order made through order().
     */
    private static final String PHONE = "13800001111";
    private String cardNo;
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        // The Backend must be running before home() signs the user up through it.
        Backend.start(0);
        home = NetPointJobsTest.home(PHONE, "orders01");
        cardNo = StandInCard.get().getCardNo();
    }

    @After
    public void tearDown() throws Exception {
        // Runs what the screens left posted, among it the re-enabling of debounced clicks, and
        // forgets this test's screens that still listen on the app's event bus.
        shadowOf(Looper.getMainLooper()).idle();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Backend.stop();
    }

    @Test
    public void rechargeOrderIsRefundedFromItsDetailAndTheListRefreshes() throws Exception {
        // The amount is in fen.
        String orderId = order(new CardRechargeRequest(), "1000");
        QueryOrderDataActivity orders = openOrders();
        ListView rows = ((PTRListView) orders.findViewById(R.id.lv_show_order_info_app)).getListView();
        // Before the refund, the single order is in state "1".
        assertTrue(AppDriver.waitUntil(() -> states(rows).equals(List.of("1"))));

        TradeDetailActivity detail = openRow(rows, 0);
        assertEquals(orderId, text(detail, R.id.trade_orderid));
        assertEquals("交易中", text(detail, R.id.order_money_status));
        // The refund button is visible for this order, and tapping it finishes the detail screen.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.trade_refund).getVisibility());
        AppDriver.tap(detail, R.id.trade_refund);
        assertTrue(AppDriver.waitUntil(detail::isFinishing));
        assertEquals("已成功发起退款", AppDriver.toast());
        // The list asks again and shows the order refunded.
        assertTrue(AppDriver.waitUntil(() -> states(rows).equals(List.of("2"))));
    }

    @Test
    public void withoutPaidOrdersTheListSaysSo() {
        // No order is created, so the list ends with the no-records toast.
        openOrders();
        assertTrue(AppDriver.waitUntil(() -> "没有相关记录".equals(AppDriver.toast())));
    }

    @Test
    public void rechargeOrderIsReloadedOnTheCard() throws Exception {
        String orderId = order(new CardRechargeRequest(), "1000");
        QueryOrderDataActivity orders = openOrders();
        ListView rows = ((PTRListView) orders.findViewById(R.id.lv_show_order_info_app)).getListView();
        assertTrue(AppDriver.waitUntil(() -> states(rows).size() == 1));
        // A second order shows after pulling the list down.
        order(new CardRechargeRequest(), "2000");
        PTRListView pull = orders.findViewById(R.id.lv_show_order_info_app);
        ((PtrHandler) NetPointJobsTest.field(pull, "mPtrHandler")).onRefreshBegin(pull);
        assertTrue(AppDriver.waitUntil(() -> states(rows).size() == 2));

        // Row 1 is the first order, the one for 1000 fen: the reload intent carries that order's
        // id.
        TradeDetailActivity detail = openRow(rows, 1);
        AppDriver.tap(detail, R.id.trade_reload);
        // waitForStarted gives the intent of the screen started next; the detail finishes as it
        // starts the reload.
        Intent reload = AppDriver.waitForStarted();
        assertEquals(NfcReLoadActivity.class.getName(), reload.getComponent().getClassName());
        assertEquals("TradeDetail", reload.getStringExtra("from"));
        assertEquals(orderId, reload.getStringExtra("orderId"));
        assertEquals(cardNo, reload.getStringExtra("cardNo"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void paidVoucherOrderIsExchangedAgainFromItsDetail() throws Exception {
        // VoucherRechargeRequest can be passed to order() because it is a CardRechargeRequest; the
        // order shows in state "12".
        String orderId = order(new VoucherRechargeRequest(), "5000");
        QueryOrderDataActivity orders = openOrders();
        ListView rows = ((PTRListView) orders.findViewById(R.id.lv_show_order_info_app)).getListView();
        assertTrue(AppDriver.waitUntil(() -> states(rows).equals(List.of("12"))));

        TradeDetailActivity detail = openRow(rows, 0);
        assertEquals("扣款成功、未发起购券", text(detail, R.id.order_money_status));
        AppDriver.tap(detail, R.id.trade_reload);
        Intent finish = AppDriver.waitForStarted();
        assertEquals(VoucherFinishActivity.class.getName(), finish.getComponent().getClassName());
        // The voucher event carries the same order id and amount, together with retCode "0000".
        VoucherEvent voucher = (VoucherEvent) finish.getSerializableExtra("voucher");
        assertEquals("0000", voucher.retCode);
        assertEquals(orderId, voucher.orderId);
        assertEquals("5000", voucher.amt);
        assertEquals("tradeDetail", finish.getStringExtra("from"));
        // The order now has its voucher: the finish screen's way back refreshes the list.
        VoucherFinishActivity done = Robolectric.buildActivity(VoucherFinishActivity.class, finish).setup().get();
        done.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // After going back, the list shows the order in state "18".
        assertTrue(AppDriver.waitUntil(() -> states(rows).equals(List.of("18"))));
    }

    @Test
    public void tradeRecordsOfTheBoundCard() throws Exception {
        // The card is first bound to the user, with opType "0" and the session's customer and
        // session ids; the request must answer "0000".
        UnBindingRequest bind = new UnBindingRequest();
        bind.setFunCode("BDJB");
        bind.setCardNo(cardNo);
        bind.setOpType("0");
        bind.setCustomerId(AppStore.getInstance().getUserInfo().getCustomerId());
        bind.setSessionId(AppStore.getInstance().getUserInfo().getSessionId());
        assertEquals("0000", ((UnBindingResponse) AppStore.getInstance().sendRequest(bind, UnBindingResponse.class)).getRetCode());

        android.widget.AdapterView<?> grid = home.findViewById(R.id.dynamic_grid);
        // Item 3 of the home grid starts the trade-record screen.
        grid.performItemClick(null, 3, grid.getAdapter().getItemId(3));
        // The screen is built from the started intent through a controller, so that an NFC intent
        // can be delivered to it later with newIntent.
        ActivityController<QueryTradeActivity> screen = Robolectric.buildActivity(QueryTradeActivity.class,
                AppDriver.waitForStarted()).setup();
        QueryTradeActivity trades = screen.get();
        EditText card = trades.findViewById(R.id.ed_cardNo);
        // The bound card fills the field; the net-point recharge tab shows its counter recharge,
        // the consumption tab its two rides.
        assertTrue(AppDriver.waitUntil(() -> cardNo.equals(card.getText().toString())));
        assertTrue(AppDriver.waitUntil(() -> rows(trades, R.id.show_pay_info_list).size() == 1));
        assertNotNull(AppDriver.findByText(rows(trades, R.id.show_pay_info_list).get(0), "+50.00"));
        AppDriver.tap(trades, R.id.tvPaySearch);
        assertTrue(AppDriver.waitUntil(() -> rows(trades, R.id.show_consume_info_list).size() == 2));
        // Each list row is built fresh, and its amount is looked up as text.
        assertNotNull(AppDriver.findByText(rows(trades, R.id.show_consume_info_list).get(0), "—3.00"));

        // The card popup lists the bound card; tapping it fills the field again.
        card.setText("");
        AppDriver.tap(trades, R.id.iv_show_card);
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = NetPointJobsTest.field(trades, "popupWindow");
        assertNotNull("no card popup", popup);
        View item = AppDriver.findByText(popup.getContentView(), cardNo);
        assertTrue(item.performClick());
        assertEquals(cardNo, card.getText().toString());

        // A card the transit system has no records of.
        card.setText("3104000000000001");
        AppDriver.tap(trades, R.id.btn_querybtn);
        assertTrue(AppDriver.waitUntil(() -> "没有相关记录".equals(AppDriver.toast())));
        // No rows are left in the consumption list after the empty answer.
        assertEquals(0, rows(trades, R.id.show_consume_info_list).size());

        // A card held to the phone is read, its number filled in and its records shown again.
        card.setText("");
        // A mock tag offering ISO_DEP, delivered the way NFC tag dispatch delivers one, with
        // ACTION_TECH_DISCOVERED and the tag in EXTRA_TAG.
        Tag tag = Tag.createMockTag(new byte[]{1, 2, 3, 4}, new int[]{TagTechnology.ISO_DEP},
                new Bundle[]{new Bundle()}, 0L);
        screen.newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
        assertTrue(AppDriver.waitUntil(() -> cardNo.equals(card.getText().toString())
                && rows(trades, R.id.show_consume_info_list).size() == 2));

        // A bad card number is refused before anything is asked.
        card.performClick();
        card.setText("12345");
        shadowOf(trades).setCurrentFocus(card);
        card.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A five-digit number gets the dialog asking for a correct card number.
        assertNotNull(AppDriver.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请输入正确的卡号"));
        // Once closed, the query button refuses it too, instead of asking for no card's records.
        AppDriver.tapInDialog("确认");
        AppDriver.tap(trades, R.id.btn_querybtn);
        // The query button brings up the same dialog, which is showing again.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(AppDriver.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请输入正确的卡号"));
    }

    @Test
    public void netPointTradeRecordIsRefunded() throws Exception {
        String orderId = order(new CardRechargeRequest(), "1000");
        // Nothing in the app opens this screen: it is started by its intent with the record as
        // the card's recharge records (2603) give it.
        CardTransRecordRequest query = new CardTransRecordRequest();
        // The card's records list the order just made, and its first entry is passed to the screen
        // as "transInfo".
        query.setFunCode("2603");
        query.setCardNo(cardNo);
        CardTransRecordResponse records = AppStore.getInstance().sendRequest(query, CardTransRecordResponse.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TradeDetailNetPointActivity.class);
        intent.putExtra("transInfo", records.getTransList().get(0));
        TradeDetailNetPointActivity detail = Robolectric.buildActivity(TradeDetailNetPointActivity.class, intent)
                .setup().get();
        assertEquals(orderId, text(detail, R.id.trade_orderid));
        assertEquals("交易中", text(detail, R.id.netpoint_money_status));
        AppDriver.tap(detail, R.id.trade_refund);
        assertTrue(AppDriver.waitUntil(detail::isFinishing));
        assertEquals("已成功发起退款", AppDriver.toast());

        // A second refund of the same record is refused with the server's reason.
        detail = Robolectric.buildActivity(TradeDetailNetPointActivity.class, intent).setup().get();
        AppDriver.tap(detail, R.id.trade_refund);
        assertTrue(AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && AppDriver.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "该订单已退款") != null));
    }

    /** A paid WeChat order (2602) of this amount in fen for the stand-in card. */
    private String order(CardRechargeRequest request, String amt) throws Exception {
        // The calling number is PHONE and the card is the one read in setUp; only retCode "0000"
        // lets the test go on.
        request.setFunCode("2602");
        request.setCalled("SPBMAC");
        request.setCalling(PHONE);
        request.setCardNo(cardNo);
        request.setAmt(amt);
        request.setTxnType("09");
        CardRechargeResponse response = AppStore.getInstance().sendRequest(request, CardRechargeResponse.class);
        assertEquals("0000", response.getRetCode());
        // Marking the order paid is what lets the order list show it.
        PaymentLedger.markPaid(response.getOrderId());
        return response.getOrderId();
    }

    private QueryOrderDataActivity openOrders() {
        View titleBar = home.findViewById(R.id.titlebar);
        assertNotNull(AppDriver.findByText(titleBar, "订单查询"));
        ((View) AppDriver.findByText(titleBar, "订单查询").getParent()).performClick();
        return AppDriver.follow(QueryOrderDataActivity.class);
    }

    /** Taps the row; its detail (DCZCX or DKCQCX) opens. */
    private static TradeDetailActivity openRow(ListView rows, int position) {
        // The row view is built fresh from the adapter; its inner layout is clicked, and true
        // means a listener ran.
        View row = rows.getAdapter().getView(position, null, rows);
        assertTrue(row.findViewById(R.id.layout).performClick());
        return AppDriver.follow(TradeDetailActivity.class);
    }

    /**
     * Only CardOrderInfo items count; a list with no adapter gives an empty list.
     */
    private static List<String> states(ListView rows) {
        List<String> states = new ArrayList<>();
        ListAdapter adapter = rows.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof CardOrderInfo) {
                states.add(((CardOrderInfo) adapter.getItem(i)).getOrderState());
            }
        }
        return states;
    }

    /** The rows of a trade-record tab's list (ChargeDetail or ConsumDetail), as shown. */
    private static List<View> rows(android.app.Activity screen, int id) {
        List<View> rows = new ArrayList<>();
        PTRListView list = screen.findViewById(id);
        // A missing list, or a list without an adapter, gives an empty result; each matching row's
        // view is built fresh.
        ListAdapter adapter = list == null ? null : list.getListView().getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof ChargeDetail || adapter.getItem(i) instanceof ConsumDetail) {
                rows.add(adapter.getView(i, null, list.getListView()));
            }
        }
        return rows;
    }

    /**
     * Assumes the id names a TextView on this screen.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
