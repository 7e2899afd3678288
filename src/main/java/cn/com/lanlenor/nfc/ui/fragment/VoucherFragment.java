/*
 * Lists the user's voucher orders for one order status and runs the server calls that act on them:
 * query, cancel, refund, pay, card change, recharge, order query, red-envelope query and exchange,
 * and rate, limit and balance lookups. An order is stored in one of the order fields, for example
 * by setCurrentOrder or setPayOrder, and requestData is called with a numeric code. getRequestInfo
 * maps that code to a builder that reads those fields, and onSuccess routes each reply by its
 * response type to a handler. Several handlers start the next request themselves, so one tap can
 * pass through a chain of calls. WeChat payment results arrive through EventBus, and wxPayState
 * decides whether they trigger an order query and then the exchange.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.event.PayResultEvent;
import cn.com.lanlenor.nfc.model.CancelOrderRequest;
import cn.com.lanlenor.nfc.model.CancelOrderResponse;
import cn.com.lanlenor.nfc.model.CardRechargeResponse;
import cn.com.lanlenor.nfc.model.ExchangeRateRequest;
import cn.com.lanlenor.nfc.model.ExchangeRateResponse;
import cn.com.lanlenor.nfc.model.HFLimitRequest;
import cn.com.lanlenor.nfc.model.HFLimitRespnse;
import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.model.IntegralBalanceRequest;
import cn.com.lanlenor.nfc.model.IntegralBalanceResponse;
import cn.com.lanlenor.nfc.model.OrderInfo;
import cn.com.lanlenor.nfc.model.OrderQueryRequest;
import cn.com.lanlenor.nfc.model.OrderQueryResponse;
import cn.com.lanlenor.nfc.model.QueryRedEnvelopesRequest;
import cn.com.lanlenor.nfc.model.QueryRedEnvelopesResponse;
import cn.com.lanlenor.nfc.model.RechargeCardRequest;
import cn.com.lanlenor.nfc.model.RechargeCardResponse;
import cn.com.lanlenor.nfc.model.RedEnvelopesExchangeTicketRequest;
import cn.com.lanlenor.nfc.model.RedEnvelopesExchangeTicketResponse;
import cn.com.lanlenor.nfc.model.UserInfo;
import cn.com.lanlenor.nfc.model.VoucherEvent;
import cn.com.lanlenor.nfc.model.VoucherPayRequest;
import cn.com.lanlenor.nfc.model.VoucherPayResponse;
import cn.com.lanlenor.nfc.model.VoucherRechargeRequest;
import cn.com.lanlenor.nfc.model.VoucherRefundRequest;
import cn.com.lanlenor.nfc.model.VoucherRefundResponse;
import cn.com.lanlenor.nfc.model.VoucherRequest;
import cn.com.lanlenor.nfc.model.VoucherResponse;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.activity.BuyVoucherActivity;
import cn.com.lanlenor.nfc.ui.activity.VoucherFinishActivity;
import cn.com.lanlenor.nfc.ui.activity.VoucherPayActivity;
import cn.com.lanlenor.nfc.ui.adapter.OrderActionHandler;
import cn.com.lanlenor.nfc.ui.adapter.OrderInfoAdapter;
import cn.com.lanlenor.nfc.ui.widget.PTRListView;
import cn.com.lanlenor.nfc.utils.DateHelper;
import cn.com.lanlenor.nfc.utils.DeviceUtils;
import cn.com.lanlenor.nfc.utils.DialogUtils;
import cn.com.lanlenor.nfc.utils.FormatUtils;
import cn.com.lanlenor.nfc.utils.HexUtils;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.dallanex.base.BaseHttpFragment;
import com.dallanex.base.FragmentRequest;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance is made per order status through the constructor argument. Only the instance built
 * with status "0" subscribes to EventBus, so only that one reacts to payment results and
 * VoucherEvent posts.
 */
@SuppressLint("ValidFragment")
public class VoucherFragment extends BaseHttpFragment
        implements OrderActionHandler {

    /**
     * Sent as orderStat in the voucher query (code 1). The value "0" also decides EventBus
     * registration in initViews and unregistration in onDestroy.
     */
    private String orderStatus;

    public VoucherFragment(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    private UserInfo userInfo;

    PTRListView orderListView;

    private View emptyView;

    private OrderInfoAdapter orderAdapter;

    /**
     * Must hold the order being moved to another card before request code 5 is issued;
     * buildRechargeCardRequest reads its cardNo and orderId.
     */
    OrderInfo oldCardOrder;
    /**
     * Card number for the card change (code 5). Anything past 16 characters is dropped before
     * sending.
     */
    String newCardNo;
    /**
     * Set by confirmCancel and read by buildCancelOrderRequest (code 2).
     */
    private OrderInfo cancelOrder;
    /**
     * Set by confirmRefund and read by buildVoucherRefundRequest (code 3).
     */
    private OrderInfo refundOrder;
    /**
     * Order being paid or exchanged. Codes 4 and 9 read it, and their success handlers copy its
     * amt and txnType into the result event, so it must still hold the same order when the reply
     * arrives.
     */
    private OrderInfo payOrder;

    /**
     * Rebuilt for every successful "09" recharge reply and filled by preparePayRequest before it
     * is sent.
     */
    private PayReq wxPayReq;

    private IWXAPI wxApi;

    /**
     * Collects values across the "01"/"03" recharge chain: order data from handleCardRecharge,
     * rate from handleExchangeRate, then the limit or point balance. The whole bundle is passed to
     * BuyVoucherActivity.
     */
    private Bundle mobData;

    private String combinPayFlag;

    /**
     * Codes 10 to 12 continue the numbering that getRequestInfo uses as literals 1 to 9. They must
     * be compile-time constants to work as switch case labels.
     */
    private final int exchangeRateRequestCode = 10;
    private final int hfLimitRequestCode = 11;
    private final int integralBalanceRequestCode = 12;


    /**
     * Rate put into mobData. For "01" it is a 2-decimal fraction; for "03" it is the point rate
     * looked up by order amount.
     */
    private float rate;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    /**
     * Maps an order amount in yuan to its point rate, parsed from the jfRate string of the
     * exchange-rate reply.
     */
    private Map<Integer, Integer> pointRateMap;

    /**
     * Payment launch state: 1 after a WeChat request is sent, 2 once the follow-up order query has
     * been issued. A result event acts only while the state is 1, so repeat events cause no second
     * query.
     */
    private int wxPayState;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // User info is read from the shared AppStore here and again in initViews. The builders
        // depend on it for the mobile number, customer id and session id.
        userInfo = AppStore.getInstance().getUserInfo();
    }

    @Override
    protected int getLayoutId() {
        return 2130968689;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    protected void initViews(View view) {
        wxApi = WXAPIFactory.createWXAPI(this.getActivity(), "YOUR_WX_APP_ID");
        // Registration is limited to status "0", which keeps it paired with the unregister in
        // onDestroy.
        if ("0".equals(orderStatus)) {
            EventBus.getDefault().register(this);
        }
        userInfo = AppStore.getInstance().getUserInfo();
        System.out.println(userInfo.toString());
        orderListView = (PTRListView) view.findViewById(R.id.orderListView);
        // Load-more is turned off and pull-to-refresh is on, so the list is only ever replaced as
        // a whole, never paged.
        orderListView.setLoadEnabled(false);
        orderListView.setRefreshEnabled(true);
        orderListView.setDurationToClose(200);
        orderListView.setDurationToCloseHeader(500);
        orderListView.loadMoreComplete();
        orderListView.loadMoreCompleteWithState(false, false);
        orderListView.setDividerColor(R.color.main_deviver_color);
        orderListView.setDividerHeight(10);
        orderListView.setPtrHandler(new VoucherRefreshHandler(this));
        orderAdapter = new OrderInfoAdapter(getActivity(), 2130968718, this);
        orderListView.setAdapter(orderAdapter);
        View mChangeIv = view.findViewById(R.id.ivRule);
        mChangeIv.setOnClickListener(new VoucherRuleClickListener(this));
        View netBtn = view.findViewById(R.id.ivNear);
        netBtn.setOnClickListener(new VoucherFindNetPointClick(this));

        // The empty placeholder stays hidden until a query reply reports no orders.
        emptyView = view.findViewById(R.id.noVoucher);
        emptyView.setVisibility(View.GONE);
        orderListView.setEnabled(true);
    }

    /**
     * Shows exactly one of the placeholder and the list: true shows the placeholder, false shows
     * the list.
     */
    private void showEmptyState(boolean state) {
        if (state) {
            emptyView.setVisibility(View.VISIBLE);
            orderListView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            orderListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the order in cancelOrder, which buildCancelOrderRequest reads under request code 2,
     * then asks the user to confirm.
     */
    public void confirmCancel(OrderInfo orderInfo) {
        cancelOrder = orderInfo;
        (new DialogUtils()).showConfirmDialog(getActivity(), "是否取消订单", "确定", "取消",
                new VoucherPage2ClickListener(this), null);
    }

    /**
     * Keeps the order in refundOrder for buildVoucherRefundRequest (code 3), then asks the user to
     * confirm.
     */
    public void confirmRefund(OrderInfo orderInfo) {
        refundOrder = orderInfo;
        (new DialogUtils()).showConfirmDialog(getActivity(), "您确认要进行退款吗？", "确定", "取消",
                new VoucherPage3ClickListener(this), null);
    }

    /**
     * Opens a card-number input dialog whose message shows the order's hostFlowNo and its
     * formatted order date. The dialog cannot be dismissed by tapping outside it;
     * VoucherCardNoInputListener receives the order for the confirm button.
     */
    public void showCardChangeDialog(final OrderInfo order) {

        layoutInflater.inflate(2130968754, null);
        String content = "快充券号：" + order.hostFlowNo + "\n";
        content += "订单日期：" + FormatUtils.formatCompactDate(order.orderDate) + "\n";
        com.gc.materialdesign.b.e dialog = new com.gc.materialdesign.b.e(getActivity(),
                "换卡", "卡号：", content);
        dialog.a("确认", new VoucherCardNoInputListener(this, order));
        dialog.a("取消");
        dialog.a((com.gc.materialdesign.b.k) null);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void hideProgress(int requestCode) {
        // 8 is the red envelope query
        if (requestCode != 8) {
            dismissLoading();
        }
        if (orderListView != null)
            orderListView.refreshComplete();
    }

    @Override
    public void handleError(Exception e, int requestCode) {
        // errors of the red envelope query (8) are not shown
        if (requestCode != 8) {
            showAlertDialog("网络异常，请稍后再试。");
        }
    }

    /**
     * Dispatch uses the reply's class, not requestCode, so each response type must map to exactly
     * one request. A reply of any other type is ignored.
     */
    @Override
    protected void onSuccess(final IModel info, int requestCode) {
        if (info instanceof VoucherResponse) {
            handleVoucherQuery(info);
        } else if (info instanceof CancelOrderResponse) {
            handleCancelOrder(info);
        } else if (info instanceof VoucherRefundResponse) {
            handleVoucherRefund(info);
        } else if (info instanceof VoucherPayResponse) {
            handleVoucherPay(info);
        } else if (info instanceof RechargeCardResponse) {
            handleRechargeCard(info);
        } else if (info instanceof CardRechargeResponse) {
            handleCardRecharge(info);
        } else if (info instanceof OrderQueryResponse) {
            handleOrderQuery(info);
        } else if (info instanceof QueryRedEnvelopesResponse) {
            handleRedEnvelopesQuery(info);
        } else if (info instanceof RedEnvelopesExchangeTicketResponse) {
            handleRedEnvelopesExchange(info);
        } else if (info instanceof ExchangeRateResponse) {
            handleExchangeRate(info);
        } else if (info instanceof IntegralBalanceResponse) {
            handleIntegralBalance(info);
        } else if (info instanceof HFLimitRespnse) {
            handleHFLimit(info);
        }
    }

    private void handleVoucherQuery(IModel info) {
        VoucherResponse response = (VoucherResponse) info;
        if (response.isSuccess()) {
            showOrderList(response.orderInfoList);
        } else {
            showAlertDialog(response.getMemo());
        }
    }

    /**
     * An empty or null list shows the placeholder and leaves the adapter's old rows in place.
     * Otherwise the list is sorted with VoucherOrderComparator before it replaces the adapter
     * contents.
     */
    private void showOrderList(List<OrderInfo> orderList) {
        if (null == orderList || orderList.size() == 0) {
            showEmptyState(true);
        } else {
            showEmptyState(false);
            Collections.sort(orderList, new VoucherOrderComparator(this));
            orderAdapter.replaceAll(orderList);
        }
    }

    private void handleCancelOrder(IModel info) {
        CancelOrderResponse response = (CancelOrderResponse) info;
        if (response.isSuccess()) {
            // The cancelled order is removed locally by the id the server echoes back, with no
            // re-query. The placeholder appears once the last row is gone.
            orderAdapter.removeOrder(response.orderId);
            showToast("取消订单成功");
            if (orderAdapter.getCount() == 0) {
                showEmptyState(true);
            }
        } else {
            showAlertDialog(response.getMemo());
        }
    }

    private void handleVoucherRefund(IModel info) {
        VoucherRefundResponse response = (VoucherRefundResponse) info;
        if (response.isSuccess()) {
            // After the success alert, VoucherResetClickListener takes over.
            showAlert("退款成功！", new VoucherResetClickListener(this));
        } else {
            showAlertDialog(response.getMemo());
        }
    }

    private void handleVoucherPay(IModel info) {
        VoucherPayResponse response = (VoucherPayResponse) info;
        if (response.isSuccess()) {
            // The result screen gets amount, card and pay mode from payOrder, and return code,
            // date and order id from the reply.
            VoucherEvent event = new VoucherEvent();
            Intent intent = new Intent(getActivity(), VoucherFinishActivity.class);
            event.amt = payOrder.amt;
            event.card = payOrder.cardNo;
            event.payMode = payOrder.txnType;
            event.retCode = response.getRetCode();
            event.orderDate = response.orderDateTime;
            event.orderId = response.orderId;
            intent.putExtra("voucher", event);
            startActivity(intent);
            // An empty VoucherEvent is posted so that the subscribed status "0" instance re-runs
            // both list queries.
            EventBus.getDefault().post(new VoucherEvent());
        } else {
            showAlertDialog(response.getMemo());
        }
    }

    private void handleRechargeCard(IModel info) {
        RechargeCardResponse response = (RechargeCardResponse) info;
        if (response.isSuccess()) {
            // After the success alert, VoucherPage1ClickListener takes over.
            showAlert("换卡成功！", new VoucherPage1ClickListener(this));
        } else {
            showAlertDialog(response.getMemo());
        }
    }

    /**
     * Reply to request 6 from setCurrentOrder, branched on currentOrder.txnType. "04" and "07"
     * open a web payment page. "01" and "03" start the exchange-rate chain toward
     * BuyVoucherActivity. "09" launches a WeChat payment. On success, any other type does nothing.
     */
    private void handleCardRecharge(IModel info) {
        CardRechargeResponse response = (CardRechargeResponse) info;
        if (response.isSuccess()) {
            if ("04".equals(currentOrder.txnType)
                    || "07".equals(currentOrder.txnType)) {
                if (!TextUtils.isEmpty(response.getCmpayUrl())
                        && !TextUtils.isEmpty(response.getParam())
                        && !TextUtils.isEmpty(response.getMethod()))
                    startPayPage(response.getCmpayUrl(), response.getParam(),
                            response.getMethod());
                else showMessage("打开支付页面失败");
            }
            if ("01".equals(currentOrder.txnType)
                    || "03".equals(currentOrder.txnType)) {
                mobData = new Bundle();
                mobData.putString("cardNo", currentOrder.cardNo);
                mobData.putString("orderId", currentOrder.orderId);
                mobData.putString("orderDate", currentOrder.orderDate);
                // The order amount is stored in fen and converted to a yuan string for the
                // purchase screen.
                mobData.putString("orderAmt", HexUtils.yuanStringFromFen(currentOrder.amt));
                mobData.putString("payType", currentOrder.txnType);
                // Starts the chain. handleExchangeRate then issues code 11 for "01" or code 12 for
                // "03".
                requestData(exchangeRateRequestCode, true);
            }
            if ("09".equals(currentOrder.txnType)) {
                wxPayReq = new PayReq();
                if (preparePayRequest(response.getParam())) {
                    wxApi.registerApp("YOUR_WX_APP_ID");
                    // The static requestType field is set before the request is sent, so it is in
                    // place when the payment result comes back.
                    PayResultEvent.requestType = 1;
                    wxApi.sendReq(wxPayReq);
                    // Arms onEventMainThread(PayResultEvent) to run the order query once the
                    // payment result event arrives.
                    wxPayState = 1;
                } else showAlertDialog("请求支付参数有误！");
            }
        } else {
            showAlertDialog(response.getMemo());
        }
    }

    /**
     * Parses param by dropping its first and last characters, splitting on "&", then splitting
     * each pair on "=". For "{appid=x&package=a=b&sign=s}" the map holds appid=x, package=a=b and
     * sign=s; only the package value has its second "=" joined back in. It returns false for a
     * null param, a missing WeChat app or an unsupported API. The PayReq fields are filled before
     * those checks either way.
     */
    private boolean preparePayRequest(String param) {
        if (param != null && wxPayReq != null) {
            boolean success = true;
            String pp = param.substring(1, param.length() - 1);
            HashMap pmap = new HashMap<String, String>();
            String[] pm = pp.split("&");
            for (int i = 0; i < pm.length; i++) {
                String[] pmm = pm[i].split("=");
                if (pmm[0].equals("package")) {
                    pmap.put(pmm[0], pmm[1] + "=" + pmm[2]);
                } else pmap.put(pmm[0], pmm[1]);
            }
            wxPayReq.appId = (String) pmap.get("appid");
            wxPayReq.nonceStr = (String) pmap.get("noncestr");
            wxPayReq.partnerId = (String) pmap.get("partnerid");
            wxPayReq.prepayId = (String) pmap.get("prepayid");
            wxPayReq.packageValue = (String) pmap.get("package");
            wxPayReq.sign = (String) pmap.get("sign");
            wxPayReq.timeStamp = (String) pmap.get("timestamp");
            if (!wxApi.isWXAppInstalled()) {
                showToast("您没有安装微信");
                success = false;
            } else if (!wxApi.isWXAppSupportAPI()) {
                showToast("当前版本不支持支付功能");
                success = false;
            }
            return success;
        }
        return false;
    }

    private void handleOrderQuery(IModel info) {
        OrderQueryResponse response = (OrderQueryResponse) info;
        // Both the function code and the return code must match; otherwise the reply's memo is
        // shown.
        if ("DDCX".equals(response.getFunCode())
                && "0000".equals(response.getRetCode())) {
            // Only result "0" moves on. It copies currentOrder into payOrder and sends the
            // exchange request (code 9). Any other result is ignored without a message.
            if ("0".equals(response.getResult())) {
                payOrder = currentOrder;
                requestData(9, true);
            }
        } else {
            showAlertDialog(response.getMemo());
        }
    }

    /**
     * Stores the red-envelope and discount state in AppStore for other screens. Amounts are
     * converted from fen to yuan strings. A failed or mismatched reply clears both flags, so old
     * values never survive a bad query.
     */
    private void handleRedEnvelopesQuery(IModel info) {
        QueryRedEnvelopesResponse model = (QueryRedEnvelopesResponse) info;
        if ("0000".equals(model.getRetCode())
                && "HBMJCX".equals(model.getFunCode())) {
            if ("1".equals(model.getHaveRedPacket())) {
                AppStore.getInstance().setHasRedPacket(true);
                AppStore.getInstance().setIssueNo(model.getIssueNo());
                AppStore.getInstance().setRedPacketAmt(
                        HexUtils.yuanStringFromFen(model.getRedPacketAmt()));
            } else {
                AppStore.getInstance().setHasRedPacket(false);
            }
            if ("1".equals(model.getNeedCutFlag())) {
                AppStore.getInstance().setNeedCut(true);
                AppStore.getInstance().setCutNeedAmt(
                        HexUtils.yuanStringFromFen(model.getCutNeedAmt()));
                AppStore.getInstance().setCutAmt(
                        HexUtils.yuanStringFromFen(model.getCutAmt()));
            } else {
                AppStore.getInstance().setNeedCut(false);
            }
        } else {
            AppStore.getInstance().setHasRedPacket(false);
            AppStore.getInstance().setNeedCut(false);
        }
    }

    private void handleRedEnvelopesExchange(IModel info) {
        RedEnvelopesExchangeTicketResponse response = (RedEnvelopesExchangeTicketResponse) info;
        if (response.isSuccess()) {
            // Builds the result screen's data from the reply plus payOrder's amount and type. The
            // red-package link, title, content and image are copied only when the reply's flag is
            // "1".
            VoucherEvent event = new VoucherEvent();
            Intent intent = new Intent(getActivity(), VoucherFinishActivity.class);
            event.retCode = response.getRetCode();
            event.orderDate = response.getTxnDate();
            event.orderId = response.getTxnSeqNo();
            event.card = response.getCardNo();
            event.txnSeqNo = response.getTxnSeqNo();
            event.hostFlowNo = response.getHostFlowNo();
            event.amt = payOrder.amt;
            event.txnType = payOrder.txnType;
            event.redPackagFlag = response.getRedPackagFlag();
            if ("1".equals(response.getRedPackagFlag())) {
                event.redEnvelopesURL = response.getRedPackageUrl();
                event.redPackageTitle = response.getRedPackageTitle();
                event.redPackageContent = response.getRedPackageContent();
                event.redPackageImageUrl = response.getRedPackageImageUrl();
            }
            intent.putExtra("voucher", event);
            startActivity(intent);
            EventBus.getDefault().post(new VoucherEvent());
        } else {
            // On failure the memo is shown, and VoucherRefreshClickListener handles the dismissal.
            showAlert(response.getMemo(), new VoucherRefreshClickListener(this));
        }
    }

    /**
     * A reply counts as valid only when the function code is "DHBLCX" and the return code is
     * "0000". The "01" and "03" branches each end by sending the next request.
     */
    private void handleExchangeRate(IModel info) {
        ExchangeRateResponse model = (ExchangeRateResponse) info;
        boolean isResultSuccess = "DHBLCX".equals(model.getFunCode())
                && "0000".equals(model.getRetCode());
        if (isResultSuccess) {
            if ("01".equals(currentOrder.txnType)) {
                // hfRate is a percentage turned into a fraction rounded half-up to 2 places; for
                // example, "95" gives 0.95.
                BigDecimal bigDecimal = new BigDecimal(Float.parseFloat(model.getHfRate()) / 100);
                rate = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                mobData.putFloat("rate", rate);
                requestData(hfLimitRequestCode, true);
            }
            if ("03".equals(currentOrder.txnType)) {
                //得到兑换比例Map
                String[] map = model.getJfRate().split("\\|");
                pointRateMap = new HashMap<Integer, Integer>();
                for (int i = 0; i < map.length; i++) {
                    String[] pointRate = map[i].split("\\#");
                    pointRateMap.put(Integer.parseInt(pointRate[0]), Integer.parseInt(pointRate[1]));
                }
                // The order amount in fen is converted to yuan and parsed as an integer to select
                // the map entry.
                Integer amt = Integer.parseInt(HexUtils.yuanStringFromFen(currentOrder.amt));

                Object[] key = pointRateMap.keySet().toArray();
                Arrays.sort(key);
                // Only the amounts 10, 20, 30, 50, 100 and 300 assign rate. Any other amount
                // leaves rate at its previous value.
                for (int i = 0; i < key.length; i++) {
                    if (amt == 10) {
                        rate = pointRateMap.get(10);
                    } else if (amt == 20) {
                        rate = pointRateMap.get(20);
                    } else if (amt == 30) {
                        rate = pointRateMap.get(30);
                    } else if (amt == 50) {
                        rate = pointRateMap.get(50);
                    } else if (amt == 100) {
                        rate = pointRateMap.get(100);
                    } else if (amt == 300) {
                        rate = pointRateMap.get(300);
                    }
                }
                mobData.putFloat("rate", rate);
                requestData(integralBalanceRequestCode, true);
            }
        } else {
            showAlertDialog(model.getMemo());
        }
    }

    /**
     * Final step of the "03" chain. The point balance is added to mobData and the purchase screen
     * opens.
     */
    private void handleIntegralBalance(IModel info) {
        IntegralBalanceResponse model = (IntegralBalanceResponse) info;
        boolean isResultSuccess = "JFYECX".equals(model.getFunCode())
                && "0000".equals(model.getRetCode());
        if (isResultSuccess) {
            mobData.putString("integralBalance", model.getTotalBalance());
            Intent intent = new Intent(getActivity(), BuyVoucherActivity.class);
            intent.putExtra("mobData", mobData);
            startActivity(intent);
        } else {
            showAlertDialog(model.getMemo());
        }
    }

    /**
     * Final step of the "01" chain. The limit amount is added to mobData and the purchase screen
     * opens.
     */
    private void handleHFLimit(IModel info) {
        HFLimitRespnse model = (HFLimitRespnse) info;
        boolean isResultSuccess = "HFXECX".equals(model.getFunCode())
                && "0000".equals(model.getRetCode());
        if (isResultSuccess) {
            mobData.putString("HFLimit", model.getAmt());
            Intent intent = new Intent(getActivity(), BuyVoucherActivity.class);
            intent.putExtra("mobData", mobData);
            startActivity(intent);
        } else {
            showAlertDialog(model.getMemo());
        }
    }

    /**
     * Request code 1. The order status filters which orders come back.
     */
    private FragmentRequest buildVoucherRequest() {
        VoucherRequest request = new VoucherRequest();
        request.setFunCode("KCQCX");
        request.calling = userInfo.getMobileNum();
        request.customerId = userInfo.getCustomerId();
        request.sessionId = userInfo.getSessionId();
        request.orderStat = orderStatus;
        return new FragmentRequest(this, request,
                VoucherResponse.class);
    }

    private FragmentRequest buildCancelOrderRequest() {
        CancelOrderRequest request = new CancelOrderRequest();
        request.setFunCode("QXDD");
        request.calling = userInfo.getMobileNum();
        request.customerId = userInfo.getCustomerId();
        request.sessionId = userInfo.getSessionId();
        request.orderId = cancelOrder.orderId;
        request.orderDate = cancelOrder.orderDate;
        return new FragmentRequest(this, request,
                CancelOrderResponse.class);
    }

    private FragmentRequest buildVoucherRefundRequest() {
        VoucherRefundRequest request = new VoucherRefundRequest();
        request.setFunCode("KCQTK");
        request.calling = userInfo.getMobileNum();
        // The refund request always sends cancelFlag "1".
        request.cancelFlag = "1";
        request.customerId = userInfo.getCustomerId();
        request.cardNo = refundOrder.cardNo;
        request.orderDate = refundOrder.orderDate;
        request.orderId = refundOrder.orderId;
        request.sessionId = userInfo.getSessionId();
        request.txnType = refundOrder.txnType;
        return new FragmentRequest(this, request,
                VoucherRefundResponse.class);
    }

    private FragmentRequest buildVoucherPayRequest() {
        VoucherPayRequest request = new VoucherPayRequest();
        request.setFunCode("KCQZF");
        request.calling = userInfo.getMobileNum();
        request.customerId = userInfo.getCustomerId();
        request.sessionId = userInfo.getSessionId();
        String usedCardNo = payOrder.cardNo;
        request.cardchkflag = "0";
        // A card number longer than 16 characters is split. For example, a 19-character number
        // sends its first 16 as cardNo and the last 3 as cardchkno, with cardchkflag "1". Up to 16
        // characters is sent as is with flag "0".
        if (usedCardNo.length() > 16) {
            usedCardNo = payOrder.cardNo.substring(0, 16);
            request.cardchkflag = "1";
            request.cardchkno = payOrder.cardNo.substring(16, payOrder.cardNo.length());
        }
        request.cardNo = usedCardNo;
        request.txnType = payOrder.txnType;
        request.orderDate = payOrder.orderDate;
        request.amt = payOrder.amt;
        request.orderId = payOrder.orderId;
        return new FragmentRequest(this, request,
                VoucherPayResponse.class);
    }

    private FragmentRequest buildRechargeCardRequest() {
        RechargeCardRequest request = new RechargeCardRequest();
        request.setFunCode("KHBG");
        request.calling = userInfo.getMobileNum();
        request.customerId = userInfo.getCustomerId();
        request.sessionId = userInfo.getSessionId();
        request.oldCardNo = oldCardOrder.cardNo;
        request.orderId = oldCardOrder.orderId;
        // Unlike the pay and exchange builders, this one always sends check flag "0" and drops any
        // characters past 16 with no check number.
        request.cardChkFlag = "0";
        request.newCardNo = newCardNo;
        if (newCardNo.length() > 16) {
            request.newCardNo = newCardNo.substring(0, 16);
        }
        return new FragmentRequest(this, request,
                RechargeCardResponse.class);
    }

    /**
     * Request code 6, built from currentOrder. Its reply goes to handleCardRecharge. A card number
     * longer than 16 characters is cut to 16.
     */
    private FragmentRequest buildVoucherRechargeRequest() {
        VoucherRechargeRequest request = new VoucherRechargeRequest();
        request.setFunCode("2602");
        String usedCardNo = currentOrder.cardNo;
        if (currentOrder.cardNo.length() > 16) {
            usedCardNo = currentOrder.cardNo.substring(0, 16);
        }
        request.setCardNo(usedCardNo);
        request.setAmt(currentOrder.amt);
        request.setTxnType(currentOrder.txnType);
        request.setImei(DeviceUtils.getDeviceId());
        request.setCalled("SPBMAC");
        request.setCalling(userInfo.getMobileNum());
        request.orderId = currentOrder.orderId;
        request.orderDate = currentOrder.orderDate;
        return new FragmentRequest(this, request,
                CardRechargeResponse.class);
    }

    /**
     * Request code 7, issued after a WeChat payment result. It queries currentOrder, so
     * currentOrder must not change between the payment and the result.
     */
    private FragmentRequest buildOrderQueryRequest() {
        OrderQueryRequest request = new OrderQueryRequest();
        request.setFunCode("DDCX");
        request.setCalling(userInfo.getMobileNum());
        request.setOrderId(currentOrder.orderId);
        request.setOrderDate(currentOrder.orderDate);
        request.setTxnType(currentOrder.txnType);
        request.setCalled("SPBMAC");
        return new FragmentRequest(this, request,
                OrderQueryResponse.class);
    }

    private FragmentRequest buildHFLimitRequest() {
        // Index 0 is used as the request date and index 1 as the request time.
        String[] dateTime = DateHelper.getDateTimeParts();
        HFLimitRequest request = new HFLimitRequest();
        request.setFunCode("HFXECX");
        request.setReqDate(dateTime[0]);
        request.setReqTime(dateTime[1]);
        request.setCalled("SPBMAC");
        request.setCalling(userInfo.getMobileNum());
        request.setServiceType("1");
        return new FragmentRequest(this, request,
                HFLimitRespnse.class);
    }

    private FragmentRequest buildIntegralBalanceRequest() {
        String[] dateTime = DateHelper.getDateTimeParts();
        IntegralBalanceRequest request = new IntegralBalanceRequest();
        request.setFunCode("JFYECX");
        request.setReqDate(dateTime[0]);
        request.setReqTime(dateTime[1]);
        request.setCalled("SPBMAC");
        request.setCalling(userInfo.getMobileNum());
        return new FragmentRequest(this, request,
                IntegralBalanceResponse.class);
    }

    private FragmentRequest buildQueryRedEnvelopesRequest() {
        QueryRedEnvelopesRequest request = new QueryRedEnvelopesRequest();
        String[] dateTime = DateHelper.getDateTimeParts();
        request.setFunCode("HBMJCX");
        request.setReqDate(dateTime[0]);
        request.setReqTime(dateTime[1]);
        request.setCalling(userInfo.getMobileNum());
        request.setCustomerId(userInfo.getCustomerId());
        request.setSessionId(userInfo.getSessionId());
        return new FragmentRequest(this, request,
                QueryRedEnvelopesResponse.class);
    }

    /**
     * Skips the recharge and order-query steps and sends the exchange (code 9) for the given order
     * directly.
     */
    public void setPayOrder(OrderInfo order) {
        payOrder = order;
        requestData(9, true);
    }

    private FragmentRequest buildRedEnvelopesExchangeRequest() {
        RedEnvelopesExchangeTicketRequest request = new RedEnvelopesExchangeTicketRequest();
        String usedCardNo;
        request.setFunCode("KCQDH");
        request.setCalling(userInfo.getMobileNum());
        request.setCustomerId(userInfo.getCustomerId());
        request.setSessionId(userInfo.getSessionId());
        request.setOrderId(payOrder.orderId);
        usedCardNo = payOrder.cardNo;
        request.setCardchkflag("0");
        if (usedCardNo.length() > 16) {
            usedCardNo = payOrder.cardNo.substring(0, 16);
            request.setCardchkflag("1");
            request.setCardchkno(payOrder.cardNo.substring(16,
                    payOrder.cardNo.length()));
        }
        request.setCardNo(usedCardNo);
        request.setTxnType(payOrder.txnType);
        request.setAmt(payOrder.amt);
        // isCombinPay "1" sends only that flag. Any other value is sent as "2" with the discount
        // amount and combined transaction type. The issue number is added only for combined type
        // "12".
        if ("1".equals(payOrder.isCombinPay)) {
            combinPayFlag = "1";
            request.setIsCombinPay("1");
        } else {
            combinPayFlag = "2";
            request.setCutAmt(payOrder.cutAmt);
            request.setIsCombinPay("2");
            request.setCombinTxnType(payOrder.combinTradeType);
            if ("12".equals(payOrder.combinTradeType)) {
                request.setIssueNo(payOrder.issueNo);
            }
        }
        return new FragmentRequest(this, request,
                RedEnvelopesExchangeTicketResponse.class);
    }

    private FragmentRequest buildExchangeRateRequest() {
        String[] dateTime = DateHelper.getDateTimeParts();
        ExchangeRateRequest request = new ExchangeRateRequest();
        request.setFunCode("DHBLCX");
        request.setReqDate(dateTime[0]);
        request.setReqTime(dateTime[1]);
        request.setCalled("SPBMAC");
        request.setServiceType("1");
        return new FragmentRequest(this, request,
                ExchangeRateResponse.class);
    }

    /**
     * Maps requestData codes to builders: 1 list, 2 cancel, 3 refund, 4 pay, 5 card change, 6
     * recharge, 7 order query, 8 red-envelope query, 9 exchange, 10 to 12 rate, limit and balance.
     * An unknown code returns null.
     */
    @Override
    protected FragmentRequest getRequestInfo(int requestCode) {

        switch (requestCode) {
            case 1:
                return buildVoucherRequest();
            case 2:
                return buildCancelOrderRequest();
            case 3:
                return buildVoucherRefundRequest();
            case 4:
                return buildVoucherPayRequest();
            case 5:
                return buildRechargeCardRequest();
            case 6:
                return buildVoucherRechargeRequest();
            case 7:
                return buildOrderQueryRequest();
            case 8:
                return buildQueryRedEnvelopesRequest();
            case 9:
                return buildRedEnvelopesExchangeRequest();
            case exchangeRateRequestCode:
                return buildExchangeRateRequest();
            case hfLimitRequestCode:
                return buildHFLimitRequest();
            case integralBalanceRequestCode:
                return buildIntegralBalanceRequest();
        }
        return null;
    }

    /**
     * Stores the order and sends the recharge request (code 6). handleCardRecharge,
     * handleOrderQuery and startPayPage all read currentOrder afterwards.
     */
    public void setCurrentOrder(OrderInfo order) {
        currentOrder = order;
        requestData(6, true);
    }

    /**
     * Does nothing until user info is loaded. Otherwise it sends the red-envelope query before the
     * voucher list query.
     */
    public void reloadOrders() {
        if (userInfo != null) {
            requestData(8, true);
            requestData(1, true);//代金券查询
        }
    }

    private void startPayPage(String cmpayUrl, String param, String method) {
        String parms = param;
        // A leading "{" is dropped. If the string then ends with "}", that brace is removed.
        // Backslashes are stripped next.
        if (param.startsWith("{")) {
            // For "{a=1&b=2}" this yields "a=1&b=2". The last character is cut whenever the first
            // one is "{".
            parms = param.substring(1, param.length() - 1);
        }

        if (parms.endsWith("}")) {
            parms = parms.substring(0, parms.length() - 1);
        }
        String p = parms.replace("\\", "");
        String po = cmpayUrl;
        if ("post".equals(method))
            po = String.format("%1$s%2$s%3$s", cmpayUrl, "?", p);
        if ("get".equals(method))
            po = String.format("%1$s%2$s%3$s", cmpayUrl, "?", p);
        if (TextUtils.isEmpty(po.trim())) {
            showToastRes(R.string.pay_url_is_null);
        } else {
            // The final URL travels to VoucherPayActivity inside currentOrder rather than as a
            // separate extra.
            currentOrder.url = po;
            Intent intent = new Intent(getActivity(), VoucherPayActivity.class);
            intent.putExtra("OrderInfo", currentOrder);
            startActivity(intent);
        }
    }

    @Override
    protected void initData() {

    }

    public String getOrderStatus() {
        return orderStatus;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the conditional registration in initViews.
        if ("0".equals(orderStatus)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Acts only on result code 1 while a WeChat payment from this fragment is pending. It then
     * queries the order (code 7) and sets the state to 2. handleOrderQuery then decides whether to
     * send the exchange.
     */
    public void onEventMainThread(PayResultEvent pe) {
        switch (pe.getResultCode()) {

            case 1:
                if (wxPayState == 1) {
                    requestData(7, true);
                    wxPayState = 2;
                }
                break;
        }
    }

    /**
     * Any VoucherEvent, including the ones this fragment posts after a pay or exchange succeeds,
     * re-runs the red-envelope and voucher list queries.
     */
    public void onEventMainThread(VoucherEvent event) {
        requestData(8, true);
        requestData(1, true);//代金券查询
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Order used by the recharge flow (codes 6, 7 and 10 to 12) and by startPayPage. It is kept
     * separate from payOrder until handleOrderQuery copies it over.
     */
    private OrderInfo currentOrder;
}
