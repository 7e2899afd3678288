package cn.com.lanlenor.nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.TagTechnology;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.activity.AddCardActivity;
import cn.com.lanlenor.nfc.ui.activity.CardManagerActivity;
import cn.com.lanlenor.nfc.ui.activity.CardModeActivity;
import cn.com.lanlenor.nfc.ui.activity.MainActivity;
import cn.com.lanlenor.nfc.ui.activity.NfcReadCardActivity;
import cn.com.lanlenor.nfc.ui.activity.NfcRechargeActivity;
import cn.com.lanlenor.nfc.ui.activity.QuickRechargeSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.util.Arrays;

import standin.backend.Backend;
import standin.card.StandInCard;
import standin.pay.PaymentLedger;

/** Card jobs: read, recharge, reload, card management, wearable, card account, bonus settings. */
@RunWith(RobolectricTestRunner.class)
public class CardJobsTest {

    private Context app;
    private boolean signedUp;

    @Before
    public void setUp() throws Exception {
        Backend.start(0);
        app = RuntimeEnvironment.getApplication();
        StandInCard.set(new StandInCard(false));
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED));
        ShadowBuild.setModel("MI 6");
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
        // The screens of this test stay registered on the static EventBus; a fresh bus keeps the
        // next test's events from reaching them.
        java.lang.reflect.Field bus = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** A new user signs up and logs in; the home screen opens on the Business tab. */
    private MainActivity home() {
        if (signedUp) {
            return Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        signedUp = true;
        return AppDriver.logIn(AppDriver.signUp("13800138000", "cardtester", "pass1234"),
                "cardtester", "pass1234");
    }

    /** A tag with IsoDep, as Android hands it to the screen in front when the card is held on. */
    static Intent tapCard() {
        Tag tag = Tag.createMockTag(new byte[]{1, 2, 3, 4}, new int[]{TagTechnology.ISO_DEP},
                new Bundle[]{new Bundle()}, 0L);
        return new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
    }

    static <T extends Activity> ActivityController<T> open(Class<T> screen) {
        Intent intent = AppDriver.waitForStarted();
        assertNotNull("no screen was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", window);
        return window.getContentView();
    }

    /** A tap, then the main looper runs (ButterKnife takes one click per looper turn). */
    static void tap(Activity screen, int id) {
        AppDriver.tap(screen, id);
        AppDriver.waitUntil(() -> true);
    }

    /** Lets a reply that the backend has already sent reach the app. */
    static void settle() {
        long end = System.currentTimeMillis() + 300;
        AppDriver.waitUntil(() -> System.currentTimeMillis() > end);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Home, read-card button, the popup's choice (remembered or not), then the card held on the phone. */
    private NfcReadCardActivity readCard(int radio, boolean remember) {
        MainActivity home = home();
        AppDriver.tap(home, R.id.btn_read_card);
        View choice = popup();
        ((RadioButton) choice.findViewById(radio)).setChecked(true);
        ((CheckBox) choice.findViewById(R.id.checkbox_tip)).setChecked(remember);
        assertTrue(choice.findViewById(R.id.btn_finish).performClick());
        ActivityController<NfcReadCardActivity> read = open(NfcReadCardActivity.class);
        if (radio == R.id.radio_common_card) {
            read.newIntent(tapCard());
        }
        NfcReadCardActivity screen = read.get();
        AppDriver.waitUntil(() -> text(screen, R.id.tv_card_no).length() > 0);
        return screen;
    }

    /** "Other device": the paired ring is found and the card in it is read. */
    @Test
    public void readCardOverTheRing() {
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setBondedDevices(new java.util.HashSet<>(java.util.Collections.singletonList(
                adapter.getRemoteDevice("C0:FF:EE:00:00:01"))));
        NfcReadCardActivity screen = readCard(R.id.radio_other_card, false);
        assertTrue(AppDriver.waitUntil(() -> text(screen, R.id.tv_card_no).length() > 0));
        assertEquals("3104000012345678", text(screen, R.id.tv_card_no));
        assertEquals("45.00", text(screen, R.id.tv_banlence));
    }

    @Test
    public void readCardOverNfc() {
        NfcReadCardActivity screen = readCard(R.id.radio_common_card, true);
        assertEquals("3104000012345678", text(screen, R.id.tv_card_no));
        assertEquals("45.00", text(screen, R.id.tv_banlence));
        assertEquals(3, ((android.widget.ListView) screen.findViewById(R.id.tradeInfo)).getAdapter().getCount());
        assertEquals("common_card", AppStore.getInstance().getReadCardMode());
        // Remembered: the next press opens the reader at once, without the popup.
        AppDriver.tap(home(), R.id.btn_read_card);
        assertEquals(0, AppDriver.waitForStarted().getIntExtra("chanel_type", -1));
    }

    /** A blocked card (status byte A5) is not shown; the screen shows the code's message. */
    @Test
    public void blockedCardShowsItsMessage() {
        StandInCard.set(new StandInCard(false) {
            @Override
            public synchronized byte[] transceive(byte[] apdu) {
                byte[] answer = super.transceive(apdu);
                return Arrays.equals(apdu, new byte[]{0, (byte) 0xB0, (byte) 0x85, 0, 1})
                        ? new byte[]{(byte) 0xA5, (byte) 0x90, 0} : answer;
            }
        });
        NfcReadCardActivity screen = readCard(R.id.radio_common_card, false);
        assertTrue(AppDriver.waitUntil(() -> "卡片已被锁定。".equals(AppDriver.toast())));
        assertEquals("", text(screen, R.id.tv_card_no));
    }

    /** The mode chosen in CardModeActivity (popup off, wearable) is what the read-card button uses. */
    @Test
    public void readModeFromCardModeScreen() {
        MainActivity home = home();
        CardModeActivity mode = Robolectric.buildActivity(CardModeActivity.class).setup().get();
        ((CompoundButton) mode.findViewById(R.id.st_quick_switch)).setChecked(false);
        tap(mode, R.id.rb_bluetooth);
        AppDriver.tap(home, R.id.btn_read_card);
        Intent next = AppDriver.waitForStarted();
        assertEquals(NfcReadCardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("chanel_type", -1));
        // Over the wearable the card is read as soon as the screen is up.
        NfcReadCardActivity read = Robolectric.buildActivity(NfcReadCardActivity.class, next).setup().get();
        assertTrue(AppDriver.waitUntil(() -> "3104000012345678".equals(text(read, R.id.tv_card_no))));
    }

    private ActivityController<NfcRechargeActivity> rechargeScreen;

    /** Read card, pay, amount 50, WeChat, pay: CZJQ and 2602 are answered and WeChat is opened. */
    /** Picks the amount and WeChat on the recharge screen and pays; returns once the order exists. */
    private static void payOnRechargeScreen(NfcRechargeActivity recharge, int amountId) {
        tap(recharge, R.id.recharge_amt);
        tap(recharge, amountId);
        tap(recharge, R.id.pay_type_weixin);
        tap(recharge, R.id.btn_pay);
        assertTrue(AppDriver.waitUntil(() -> Backend.lastOrderId() != null));
        settle();
    }

    private NfcRechargeActivity payWithWeChat() {
        NfcReadCardActivity read = readCard(R.id.radio_common_card, false);
        tap(read, R.id.ll_read_card_pay);
        rechargeScreen = open(NfcRechargeActivity.class);
        NfcRechargeActivity recharge = rechargeScreen.get();
        payOnRechargeScreen(recharge, R.id.txt_money_50);
        return recharge;
    }

    /** WeChat answers unpaid: no load, the card keeps its balance and the screen stays on the amount step. */
    @Test
    public void rechargeWithWeChatUnpaid() {
        NfcRechargeActivity recharge = payWithWeChat();
        AppDriver.backFromWeChat();
        AppDriver.waitUntil(() -> true);
        assertEquals(4500, StandInCard.get().getBalance());
        assertEquals(1, recharge.getSupportFragmentManager().getBackStackEntryCount());
    }

    /** Paid in WeChat: order query, the card load, and the result page shows success. */
    @Test
    public void rechargeWithWeChatLoadsTheCard() {
        NfcRechargeActivity recharge = payWithWeChat();
        PaymentLedger.markPaid(Backend.lastOrderId());
        AppDriver.backFromWeChat();
        assertTrue(AppDriver.waitUntil(() -> recharge.findViewById(R.id.tv_recharge_result) != null));
        assertEquals(9500, StandInCard.get().getBalance());
        assertEquals("充值成功", text(recharge, R.id.tv_recharge_result));
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.rechange_success_info).getVisibility());
    }

    /** Recharge by phone bill: limit query, order, SMS pay code, pay confirm, then the card load. */
    @Test
    public void rechargeByPhoneBill() {
        NfcReadCardActivity read = readCard(R.id.radio_common_card, false);
        tap(read, R.id.ll_read_card_pay);
        NfcRechargeActivity recharge = open(NfcRechargeActivity.class).get();
        tap(recharge, R.id.recharge_amt);
        tap(recharge, R.id.txt_money_50);
        tap(recharge, R.id.rl_pay_type_mobile_phone);
        tap(recharge, R.id.btn_pay);
        assertTrue(AppDriver.waitUntil(() -> recharge.findViewById(R.id.btn_pay_code) != null));
        tap(recharge, R.id.btn_pay_code);
        assertTrue(AppDriver.waitUntil(() -> Backend.lastOrderId() != null));
        settle();
        String firstCode = Backend.lastSms("13800138000");
        // The code can be asked again once the 60-second countdown has ended.
        View codeButton = recharge.findViewById(R.id.btn_pay_code);
        assertTrue(AppDriver.waitUntil(codeButton::isEnabled, 70000));
        tap(recharge, R.id.btn_pay_code);
        assertTrue(AppDriver.waitUntil(() -> !firstCode.equals(Backend.lastSms("13800138000"))));
        // The phone bill is charged.
        PaymentLedger.markPaid(Backend.lastOrderId());
        AppDriver.type(recharge, R.id.edit_pay_code, Backend.lastSms("13800138000"));
        tap(recharge, R.id.btn_pay_next);
        assertTrue(AppDriver.waitUntil(() -> recharge.findViewById(R.id.tv_recharge_result) != null));
        assertEquals(9500, StandInCard.get().getBalance());
        assertEquals("充值成功", text(recharge, R.id.tv_recharge_result));
    }

    /** Quick recharge: the settings are saved, then a long press on pay recharges 20.00 by WeChat. */
    @Test
    public void quickRechargeLoadsTheCard() {
        NfcReadCardActivity read = readCard(R.id.radio_common_card, false);
        assertTrue(read.findViewById(R.id.ll_read_card_pay).performLongClick());
        AppDriver.tapInDialog("确定");
        QuickRechargeSettingActivity settings = AppDriver.follow(read, QuickRechargeSettingActivity.class);
        ((CompoundButton) settings.findViewById(R.id.st_quick_recharge)).setChecked(true);
        tap(settings, R.id.tv_quick_amt2);
        tap(settings, R.id.tv_quick_pay_wx);
        tap(settings, R.id.btn_quick_confirm);
        assertTrue(settings.isFinishing());
        assertEquals("20", AppStore.getInstance().getQuickAmount());

        assertTrue(read.findViewById(R.id.ll_read_card_pay).performLongClick());
        Intent next = AppDriver.waitForStarted();
        assertEquals(NfcRechargeActivity.class.getName(), next.getComponent().getClassName());
        // The user pays in WeChat.
        PaymentLedger.markPaid(Backend.lastOrderId());
        NfcRechargeActivity recharge = Robolectric.buildActivity(NfcRechargeActivity.class, next).setup().get();
        AppDriver.backFromWeChat();
        assertTrue(AppDriver.waitUntil(() -> recharge.findViewById(R.id.tv_recharge_result) != null));
        assertEquals(6500, StandInCard.get().getBalance());
        assertEquals("充值成功", text(recharge, R.id.tv_recharge_result));
    }

    /** Card management from the home grid: no cards, bind the card by tapping it, then unbind it. */
    @Test
    public void bindAndUnbindACard() {
        MainActivity home = home();
        android.widget.AdapterView<?> grid = home.findViewById(R.id.dynamic_grid);
        grid.performItemClick(null, 5, grid.getAdapter().getItemId(5));
        CardManagerActivity manager = AppDriver.follow(home, CardManagerActivity.class);
        android.widget.ListView cards = manager.findViewById(R.id.lv_card);
        // The bound cards (BDCX) are in when its loading dialog has gone.
        assertTrue(AppDriver.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertEquals(0, cards.getAdapter().getCount() - cards.getFooterViewsCount());

        cards.getAdapter().getView(cards.getAdapter().getCount() - 1, null, cards).performClick();
        Intent addIntent = shadowOf(manager).getNextStartedActivityForResult().intent;
        ActivityController<AddCardActivity> add = Robolectric.buildActivity(AddCardActivity.class, addIntent).setup();
        add.newIntent(tapCard());
        assertTrue(AppDriver.waitUntil(() -> "3104000012345678".equals(text(add.get(), R.id.edit_add_card))));
        tap(add.get(), R.id.btn_binding_card);
        assertTrue(AppDriver.waitUntil(() -> add.get().isFinishing()));
        shadowOf(manager).receiveResult(addIntent, Activity.RESULT_OK, null);
        assertTrue(AppDriver.waitUntil(() -> cards.getAdapter().getCount() - cards.getFooterViewsCount() == 1));

        cards.performItemClick(null, 0, 0);
        AppDriver.tapInDialog("确定");
        assertTrue(AppDriver.waitUntil(() -> "解绑成功。".equals(AppDriver.toast())));
        assertTrue(AppDriver.waitUntil(() -> cards.getAdapter().getCount() - cards.getFooterViewsCount() == 0));
    }

    /** The first view under root (itself included) that takes clicks. */
    static View clickable(View root) {
        if (root.hasOnClickListeners()) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = clickable(((android.view.ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A load broken off at the credit step (the card is taken away) is finished from the order
     * detail: 补充值, the card held on again, the repair, and the result page.
     */
    @Test
    public void interruptedLoadIsFinishedByReload() {
        final boolean[] dropped = {false};
        StandInCard.set(new StandInCard(false) {
            @Override
            public synchronized byte[] transceive(byte[] apdu) {
                if (!dropped[0] && apdu.length > 1 && apdu[1] == 0x52) {
                    dropped[0] = true;
                    return new byte[]{0x65, (byte) 0x81};
                }
                return super.transceive(apdu);
            }
        });
        NfcReadCardActivity read = readCard(R.id.radio_common_card, false);
        AppStore.getInstance().saveQuickPayOpen(true);
        AppStore.getInstance().saveQuickAmount("20");
        AppStore.getInstance().saveQuickPayType("09");
        assertTrue(read.findViewById(R.id.ll_read_card_pay).performLongClick());
        Intent next = AppDriver.waitForStarted();
        PaymentLedger.markPaid(Backend.lastOrderId());
        NfcRechargeActivity recharge = Robolectric.buildActivity(NfcRechargeActivity.class, next).setup().get();
        AppDriver.backFromWeChat();
        assertTrue(AppDriver.waitUntil(() -> recharge.findViewById(R.id.tv_recharge_retry).getVisibility() == View.VISIBLE));
        assertTrue(dropped[0]);
        assertEquals(4500, StandInCard.get().getBalance());

        MainActivity home = home();
        assertTrue(((View) AppDriver.findByText(home.findViewById(R.id.titlebar), "订单查询").getParent()).performClick());
        cn.com.lanlenor.nfc.ui.activity.QueryOrderDataActivity orders =
                AppDriver.follow(home, cn.com.lanlenor.nfc.ui.activity.QueryOrderDataActivity.class);
        android.widget.ListView list = ((cn.com.lanlenor.nfc.ui.widget.PTRListView)
                orders.findViewById(R.id.lv_show_order_info_app)).getListView();
        assertTrue(AppDriver.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
        assertTrue(clickable(list.getAdapter().getView(0, null, list)).performClick());
        cn.com.lanlenor.nfc.ui.activity.TradeDetailActivity detail =
                AppDriver.follow(orders, cn.com.lanlenor.nfc.ui.activity.TradeDetailActivity.class);
        tap(detail, R.id.trade_reload);
        Intent reloadIntent = AppDriver.waitForStarted();
        ActivityController<cn.com.lanlenor.nfc.ui.activity.NfcReLoadActivity> reload =
                Robolectric.buildActivity(cn.com.lanlenor.nfc.ui.activity.NfcReLoadActivity.class, reloadIntent).setup();
        assertTrue(AppDriver.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
        reload.newIntent(tapCard());
        Intent result = AppDriver.waitForStarted();
        assertEquals(cn.com.lanlenor.nfc.ui.activity.ReloadResultActivity.class.getName(), result.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(cn.com.lanlenor.nfc.ui.activity.ReloadResultActivity.class, result).setup().get();
        assertEquals("补充值成功", text(page, R.id.tv_reload_state));
        assertEquals(6500, StandInCard.get().getBalance());
    }

    /** Wearable recharge from the home grid, twice: connect, the card is read through it, then a paid WeChat load. */
    @Test
    public void rechargeThroughTheWearable() {
        MainActivity home = home();
        rechargeThroughTheWearable(home, R.id.txt_money_30, "45.00");
        assertEquals(7500, StandInCard.get().getBalance());
        // The second load in the same session starts from its first step again.
        rechargeThroughTheWearable(home, R.id.txt_money_10, "75.00");
        assertEquals(8500, StandInCard.get().getBalance());
    }

    private static void rechargeThroughTheWearable(MainActivity home, int amountId, String balance) {
        android.widget.AdapterView<?> grid = home.findViewById(R.id.dynamic_grid);
        grid.performItemClick(null, 2, grid.getAdapter().getItemId(2));
        assertTrue(popup().findViewById(R.id.id_bluetooth_recharge).performClick());
        cn.com.lanlenor.nfc.ui.activity.ChoiceBluetoothActivity choice =
                AppDriver.follow(home, cn.com.lanlenor.nfc.ui.activity.ChoiceBluetoothActivity.class);
        NfcRechargeActivity recharge = AppDriver.follow(choice, NfcRechargeActivity.class);
        assertEquals("3104000012345678", text(recharge, R.id.txt_card_no));
        assertEquals(balance, text(recharge, R.id.txt_balance));
        payOnRechargeScreen(recharge, amountId);
        PaymentLedger.markPaid(Backend.lastOrderId());
        AppDriver.backFromWeChat();
        assertTrue(AppDriver.waitUntil(() -> recharge.findViewById(R.id.tv_recharge_result) != null));
        assertEquals("充值成功", text(recharge, R.id.tv_recharge_result));
    }

    /**
     * Opening a card account (nothing in the app opens the screen; it is started by its intent):
     * the card held on gives the number, a 6-digit password twice, the SMS code (2701), BDKPKH, then
     * the account page shows the account the backend opened (ZHCX).
     */
    @Test
    public void openACardAccount() {
        home();
        ActivityController<cn.com.lanlenor.nfc.ui.activity.AccountManagerActivity> ctl = Robolectric.buildActivity(
                cn.com.lanlenor.nfc.ui.activity.AccountManagerActivity.class,
                new Intent(app, cn.com.lanlenor.nfc.ui.activity.AccountManagerActivity.class)).setup();
        Activity account = ctl.get();
        ctl.newIntent(tapCard());
        assertTrue(AppDriver.waitUntil(() -> "3104000012345678".equals(text(account, R.id.et_card_no))));
        AppDriver.type(account, R.id.et_password, "135790");
        AppDriver.type(account, R.id.et_confirm_password, "135790");
        String signUpCode = Backend.lastSms("13800138000");
        tap(account, R.id.tv_check_button);
        assertTrue(AppDriver.waitUntil(() -> !signUpCode.equals(Backend.lastSms("13800138000"))));
        settle();
        AppDriver.type(account, R.id.et_check_no, Backend.lastSms("13800138000"));
        ((CheckBox) account.findViewById(R.id.cb_agree)).setChecked(true);
        tap(account, R.id.tv_creat_button);
        assertTrue(AppDriver.waitUntil(() -> account.findViewById(R.id.tv_account) != null
                && text(account, R.id.tv_account).startsWith("6")));
        assertEquals("cardtester", text(account, R.id.tv_user_id));
    }

    /**
     * NFC recharge from the home grid with an interconnect card held on the recharge screen: the
     * card check marks it interconnect, so the paid order is loaded by CardTopUpTask (HT01/HT02).
     */
    @Test
    public void rechargeAnInterconnectCard() {
        StandInCard.set(new StandInCard(true));
        MainActivity home = home();
        android.widget.AdapterView<?> grid = home.findViewById(R.id.dynamic_grid);
        grid.performItemClick(null, 0, grid.getAdapter().getItemId(0));
        ActivityController<NfcRechargeActivity> ctl = open(NfcRechargeActivity.class);
        NfcRechargeActivity recharge = ctl.get();
        ctl.newIntent(tapCard());
        assertTrue(AppDriver.waitUntil(() -> text(recharge, R.id.txt_card_no).length() > 0));
        assertEquals(StandInCard.get().getCardNo(), text(recharge, R.id.txt_card_no));
        assertEquals("45.00", text(recharge, R.id.txt_balance));
        payOnRechargeScreen(recharge, R.id.txt_money_30);
        PaymentLedger.markPaid(Backend.lastOrderId());
        AppDriver.backFromWeChat();
        assertTrue(AppDriver.waitUntil(() -> recharge.findViewById(R.id.tv_recharge_result) != null));
        assertEquals(7500, StandInCard.get().getBalance());
        assertEquals("充值成功", text(recharge, R.id.tv_recharge_result));
        assertEquals("75.00", text(recharge, R.id.card_balance));
    }

    /**
     * The network drops while an interconnect card is credited, so HT02 gets no answer: the screen
     * does not report success but asks for the card again.
     */
    @Test
    public void interconnectLoadWithoutHt02AnswerIsNotReportedAsSuccess() {
        StandInCard.set(new StandInCard(true) {
            @Override
            public synchronized byte[] transceive(byte[] apdu) {
                if (apdu.length > 1 && apdu[1] == 0x52) {
                    Backend.stop();
                }
                return super.transceive(apdu);
            }
        });
        ActivityController<NfcRechargeActivity> ctl = payThirtyAndAwaitTheRetry();
        assertEquals(null, ctl.get().findViewById(R.id.tv_recharge_result));
    }

    /** The card refuses the initialise for load: the paid order is not loaded and the card is asked for again. */
    @Test
    public void interconnectLoadStopsWhenACardCommandFails() {
        StandInCard.set(new StandInCard(true) {
            @Override
            public synchronized byte[] transceive(byte[] apdu) {
                return apdu.length > 1 && apdu[1] == 0x50 ? new byte[] {0x69, (byte) 0x85} : super.transceive(apdu);
            }
        });
        payThirtyAndAwaitTheRetry();
        assertEquals(4500, StandInCard.get().getBalance());
    }

    /** Pays 30 on the held card's recharge screen from the home grid; the load ends asking for the card again. */
    private ActivityController<NfcRechargeActivity> payThirtyAndAwaitTheRetry() {
        android.widget.AdapterView<?> grid = home().findViewById(R.id.dynamic_grid);
        grid.performItemClick(null, 0, grid.getAdapter().getItemId(0));
        ActivityController<NfcRechargeActivity> ctl = open(NfcRechargeActivity.class);
        ctl.newIntent(tapCard());
        assertTrue(AppDriver.waitUntil(() -> text(ctl.get(), R.id.txt_card_no).length() > 0));
        payOnRechargeScreen(ctl.get(), R.id.txt_money_30);
        PaymentLedger.markPaid(Backend.lastOrderId());
        AppDriver.backFromWeChat();
        assertTrue(AppDriver.waitUntil(() -> ctl.get().findViewById(R.id.tv_recharge_retry).getVisibility() == View.VISIBLE));
        return ctl;
    }

    /** The recharge amount rules: a multiple of 10, at most 500, and at most 1000 on the card after it. */
    @Test
    public void rechargeAmountLimits() {
        NfcReadCardActivity read = readCard(R.id.radio_common_card, false);
        tap(read, R.id.ll_read_card_pay);
        NfcRechargeActivity recharge = open(NfcRechargeActivity.class).get();
        cn.com.lanlenor.nfc.ui.fragment.RechargeFragment1 step = (cn.com.lanlenor.nfc.ui.fragment.RechargeFragment1)
                recharge.getSupportFragmentManager().findFragmentByTag("one");
        String card = "3104000012345678";
        assertEquals(false, step.validateAmount("45.00", "", card));
        assertEquals("您没有输入要充值的金额", AppDriver.toast());
        assertEquals(false, step.validateAmount("45.00", "25", card));
        assertEquals("您输入的金额不是10的整数倍", AppDriver.toast());
        assertEquals(false, step.validateAmount("45.00", "510", card));
        assertEquals("您的单笔充值金额不能超过500元", AppDriver.toast());
        assertEquals(false, step.validateAmount("980.00", "30", card));
        assertEquals("充值后的余额将超过1000元，请降低充值金额", AppDriver.toast());
        assertEquals(true, step.validateAmount("900.00", "100", card));
    }

    /**
     * With a bonus-point account opened through the mall, a card bound by a tap also becomes a
     * bonus-point card; tapping it in card management leads to the bonus-point card settings.
     */
    @Test
    public void aCardBoundWithABonusAccountLeadsToBonusSettings() {
        MainActivity home = home();
        android.view.ViewGroup tabs = home.findViewById(R.id.bottom_layout);
        assertTrue(tabs.getChildAt(2).performClick());
        assertTrue(AppDriver.waitUntil(() -> home.findViewById(R.id.rl_myinfo_mall) != null));
        AppDriver.tap(home, R.id.rl_myinfo_mall);
        assertTrue(AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null && AppDriver.findByText(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是") != null));
        AppDriver.tapInDialog("是");
        cn.com.lanlenor.nfc.ui.activity.BonusPointPswActivity psw =
                AppDriver.follow(home, cn.com.lanlenor.nfc.ui.activity.BonusPointPswActivity.class);
        for (int i = 0; i < 2; i++) {
            AppDriver.type(psw, R.id.etLoginInputPwd, "135790");
            tap(psw, R.id.btnCommit);
        }
        assertTrue(AppDriver.waitUntil(psw::isFinishing));

        assertTrue(tabs.getChildAt(0).performClick());
        android.widget.AdapterView<?> grid = home.findViewById(R.id.dynamic_grid);
        grid.performItemClick(null, 5, grid.getAdapter().getItemId(5));
        CardManagerActivity manager = AppDriver.follow(home, CardManagerActivity.class);
        android.widget.ListView cards = manager.findViewById(R.id.lv_card);
        assertTrue(AppDriver.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
        cards.getAdapter().getView(cards.getAdapter().getCount() - 1, null, cards).performClick();
        Intent addIntent = shadowOf(manager).getNextStartedActivityForResult().intent;
        ActivityController<AddCardActivity> add = Robolectric.buildActivity(AddCardActivity.class, addIntent).setup();
        add.newIntent(tapCard());
        assertTrue(AppDriver.waitUntil(() -> "3104000012345678".equals(text(add.get(), R.id.edit_add_card))));
        tap(add.get(), R.id.btn_binding_card);
        // The bind's loading dialog stays up until the bonus-point request after it is answered.
        assertTrue(AppDriver.waitUntil(() -> add.get().isFinishing() && !ShadowDialog.getLatestDialog().isShowing()));
        shadowOf(manager).receiveResult(addIntent, Activity.RESULT_OK, null);
        assertTrue(AppDriver.waitUntil(() -> cards.getAdapter().getCount() - cards.getFooterViewsCount() == 1
                && cards.getAdapter().getView(0, null, cards).findViewById(R.id.tv_current_order)
                        .getVisibility() == View.VISIBLE));

        cards.performItemClick(null, 0, 0);
        assertNotNull(AppDriver.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请先进行积分卡解绑。"));
        AppDriver.tapInDialog("确定");
        Activity settings = AppDriver.follow(manager, cn.com.lanlenor.nfc.ui.activity.SettingBonusPointCardActivity.class);
        android.widget.ListView bonus = settings.findViewById(R.id.lv_bonus_cards);
        assertEquals("3104000012345678", bonus.getAdapter().getItem(0));
    }

    /**
     * The card taken away at the credit step of a paid WeChat recharge (12007: the screen asks for
     * the card again) and held on again in the recharge screen: the paid order is loaded there,
     * once, and the result page shows success.
     */
    @Test
    public void interruptedLoadIsFinishedInTheRechargeScreen() {
        final boolean[] dropped = {false};
        StandInCard.set(new StandInCard(false) {
            @Override
            public synchronized byte[] transceive(byte[] apdu) {
                if (!dropped[0] && apdu.length > 1 && apdu[1] == 0x52) {
                    dropped[0] = true;
                    return new byte[]{0x65, (byte) 0x81};
                }
                return super.transceive(apdu);
            }
        });
        NfcRechargeActivity recharge = payWithWeChat();
        PaymentLedger.markPaid(Backend.lastOrderId());
        AppDriver.backFromWeChat();
        assertTrue(AppDriver.waitUntil(() -> dropped[0]
                && recharge.findViewById(R.id.tv_recharge_retry).getVisibility() == View.VISIBLE));
        settle();
        assertEquals(null, recharge.findViewById(R.id.tv_recharge_result));
        assertEquals(4500, StandInCard.get().getBalance());
        rechargeScreen.newIntent(tapCard());
        assertTrue(AppDriver.waitUntil(() -> recharge.findViewById(R.id.tv_recharge_result) != null));
        assertEquals("充值成功", text(recharge, R.id.tv_recharge_result));
        assertEquals(9500, StandInCard.get().getBalance());
    }

    /** Leaving the account screen while the SMS code countdown runs: no tick reaches the closed screen. */
    @Test
    public void leaveTheAccountScreenDuringTheCodeCountdown() {
        home();
        ActivityController<cn.com.lanlenor.nfc.ui.activity.AccountManagerActivity> ctl = Robolectric.buildActivity(
                cn.com.lanlenor.nfc.ui.activity.AccountManagerActivity.class,
                new Intent(app, cn.com.lanlenor.nfc.ui.activity.AccountManagerActivity.class)).setup();
        tap(ctl.get(), R.id.tv_check_button);
        ctl.pause().stop().destroy();
        long end = System.currentTimeMillis() + 2500;
        assertTrue(AppDriver.waitUntil(() -> System.currentTimeMillis() > end));
    }
}
