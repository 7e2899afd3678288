/*
 * Drives a voucher purchase screen through a chain of network requests. Each request is started
 * with requestData and a numeric code, getRequestInfo builds it, and onSuccess routes the reply by
 * its class to a handler, which often starts the next request. A successful recharge creates the
 * order and then branches on the pay mode in voucherEvent: modes 04 and 07 hand a built payment
 * URL to BuyVoucherActivity, and modes 01 and 03 query an exchange rate and then a limit or a
 * balance before reporting back. Mode 09 launches a WeChat payment, whose result returns as a
 * PayResultEvent on the EventBus. That event starts an order query, which then leads to the
 * red-envelope exchange that opens VoucherFinishActivity. voucherEvent, read from the arguments in
 * initViews, is the shared record each step fills in, while payStep and rate carry state between
 * callbacks.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.model.CardRechargeResponse;
import cn.com.lanlenor.nfc.model.ExchangeRateRequest;
import cn.com.lanlenor.nfc.model.ExchangeRateResponse;
import cn.com.lanlenor.nfc.model.HFLimitRequest;
import cn.com.lanlenor.nfc.model.HFLimitRespnse;
import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.model.IntegralBalanceRequest;
import cn.com.lanlenor.nfc.model.IntegralBalanceResponse;
import cn.com.lanlenor.nfc.model.OrderQueryRequest;
import cn.com.lanlenor.nfc.model.OrderQueryResponse;
import cn.com.lanlenor.nfc.model.RedEnvelopesExchangeTicketRequest;
import cn.com.lanlenor.nfc.model.RedEnvelopesExchangeTicketResponse;
import cn.com.lanlenor.nfc.model.UserInfo;
import cn.com.lanlenor.nfc.model.VoucherEvent;
import cn.com.lanlenor.nfc.model.VoucherPayRequest;
import cn.com.lanlenor.nfc.model.VoucherPayResponse;
import cn.com.lanlenor.nfc.model.VoucherRechargeRequest;
import cn.com.lanlenor.nfc.event.PayResultEvent;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.activity.BuyVoucherActivity;
import cn.com.lanlenor.nfc.ui.activity.VoucherFinishActivity;
import cn.com.lanlenor.nfc.utils.HexUtils;
import cn.com.lanlenor.nfc.utils.DateHelper;
import cn.com.lanlenor.nfc.utils.DeviceUtils;
import cn.com.lanlenor.nfc.utils.FormatUtils;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.dallanex.base.BaseHttpFragment;
import com.dallanex.base.FragmentRequest;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 代金券选择界面
 *
 */
@Deprecated
public class SelectVoucherFragment extends BaseHttpFragment implements View.OnClickListener
{
    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_select_voucher;
    }

    /**
     * Set by SelectVoucherFragment$$ViewBinder.bind and nulled again by its unbind, like the four
     * fields below.
     */
    @Bind(R.id.tv_recharge_ok)
    TextView tvRechargeOk;

    @Bind(R.id.rb_mobile_pay)
    RadioButton rbMobilePay;

    @Bind(R.id.rb_baidu_pay)
    RadioButton rbBaiduPay;

    @Bind(R.id.rb_fen)
    RadioButton rbFen;

    @Bind(R.id.rb_wx_pay)
    RadioButton rbWXPay;

    /**
     * Read once in initViews. Every request builder except the exchange-rate one takes the
     * caller's mobile number from it, and some also take the customer and session ids.
     */
    private UserInfo userInfo;

	
    /**
     * Scratch value rewritten by each request builder that sends a card: the card number, cut to
     * its first 16 characters when longer.
     */
    private String cardNo;

    /**
     * 0 until a WeChat payment request is sent, 1 while its result is awaited, 2 once the order
     * query for it has started. onEventMainThread acts only at 1.
     */
    private int payStep = 0;
    // 微信支付api
    private IWXAPI wxApi;
    /**
     * Created fresh for each mode 09 recharge and filled by parseWxPayParams before it is sent.
     */
    private PayReq payReq;

    /**
     * The purchase record taken from the fragment arguments. Handlers write the order id, date,
     * rate, limit, balance and URL into it, then pass this same object to BuyVoucherActivity or
     * put it in the intent for VoucherFinishActivity.
     */
    private VoucherEvent voucherEvent;

    /**
     * Pay-mode code read by the recharge and order-query builders and by hideProgress. The
     * recharge builder copies it into voucherEvent.payMode, which the response handlers test.
     */
    private String payMode;

    private String pendingOrderId;


    /**
     * Request codes passed to requestData. The same value comes back to getRequestInfo and
     * hideProgress.
     */
    private final int indexRecharge = 0;
    private final int indexOrderQuery = 1;
    private final int indexVoucherPay = 2;
    private final int indexRedEnvelope = 3;
    private final int indexExchangeRate = 4;
    /**
     * Codes 5 and 6 end the rate chain: after the exchange-rate reply, mode 01 requests code 5 and
     * mode 03 requests code 6.
     */
    private final int indexHfLimit=5;
    private final int indexIntegralBalance=6;
    /**
     * Held from the exchange-rate reply until the following limit or balance reply copies it into
     * voucherEvent.rate.
     */
    private float rate;
    /**
     * Amount-to-rate table rebuilt from each mode 03 exchange-rate reply.
     */
    private Map<Integer, Integer> rateMap;

    @Override
    protected void initViews(View view)
    {
        // Subscribes this fragment to PayResultEvent. onDestroy removes the subscription.
        EventBus.getDefault().register(this);
        // The same id string is registered again just before each WeChat payment request is sent.
        wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID");
        userInfo = AppStore.getInstance().getUserInfo();
        // The mobile pay option is always hidden on this screen.
        rbMobilePay.setVisibility(View.GONE);
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            voucherEvent = (VoucherEvent) bundle.getSerializable("voucher");
            // The rbFen option stays visible only for payType "0". The builders send other pay
            // types as combined payments, with payAmt and cutAmt.
            if (!"0".equals(voucherEvent.payType))
            {
                rbFen.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initData()
    {

    }

    @Override
    public void onClick(View v)
    {
    }

    @Override
    public void hideProgress(int index)
    {
        // For the recharge in modes 01 and 03, and for the exchange-rate query, the loading
        // indicator stays up because another request follows at once. It comes down when the limit
        // or balance query ends, or in a failure branch. Example: mode 01 runs recharge (kept),
        // then rate (kept), then limit code 5 (dismissed).
        if (index == indexRecharge)
        {
            if (payMode.equals("01") || payMode.equals("03"))
                return;
        }
        if (index == indexExchangeRate)
            return;
        dismissLoading();
    }

    /**
     * 现量购的步骤：
     * 
     * 1. 查询汇率 2. 获取汇富限额 3. 将1、2步骤中的汇率和汇富限额统一返回购买界面。
     * 
     * 积量购的步骤：
     * 
     * 1. 查询汇率 2. 获取积量余额 3. 将1、2步骤中的汇率和积量余额返回统一返回购买界面。
     * 
     */
    @Override
    protected void onSuccess(IModel model, int code)
    {
        // Each reply is routed by its runtime class to its handler, and every handler reads and
        // writes voucherEvent.
        if (model instanceof OrderQueryResponse)
        {
            handleOrderQueryResponse(model);
        }
        if (model instanceof CardRechargeResponse)
        {
            handleCardRechargeResponse(model);
        }
        if (model instanceof VoucherPayResponse)
        {
            handleVoucherPayResponse(model);
        }
        if (model instanceof RedEnvelopesExchangeTicketResponse)
        {
            handleRedEnvelopeResponse(model);
        }
        if (model instanceof ExchangeRateResponse)
        {
            handleExchangeRateResponse(model);
        }
        if(model instanceof IntegralBalanceResponse)
        {
            handleIntegralBalanceResponse(model);
        }
        if(model instanceof HFLimitRespnse)
        {
            handleHfLimitResponse(model);
        }

    }

    private void handleHfLimitResponse(IModel model)
    {
        HFLimitRespnse hfLimitRespnse= (HFLimitRespnse) model;
        // Success needs both the echoed function code and retCode "0000". Otherwise the server
        // memo is shown and the loading indicator is dismissed.
        if("HFXECX".equals(hfLimitRespnse.getFunCode())&&"0000".equals(hfLimitRespnse.getRetCode()))
        {
            // rate was set by handleExchangeRateResponse in mode 01 before this query started.
            voucherEvent.rate=rate;
            voucherEvent.HFLimit=hfLimitRespnse.getAmt();
            notifyVoucherUpdated();
        }else
        {
            showAlertDialog(hfLimitRespnse.getMemo());
            dismissLoading();
        }

    }

    private void handleIntegralBalanceResponse(IModel model)
    {
       IntegralBalanceResponse integralBalanceResponse= (IntegralBalanceResponse) model;
        // Same success test as the limit reply, with function code JFYECX. rate here comes from
        // the mode 03 branch of the exchange-rate handler.
        if("JFYECX".equals(integralBalanceResponse.getFunCode())&&"0000".equals(integralBalanceResponse.getRetCode()))
        {
            voucherEvent.rate=rate;
            voucherEvent.integralBalance=integralBalanceResponse.getTotalBalance();
            notifyVoucherUpdated();
        }else
        {
            showAlertDialog(integralBalanceResponse.getMemo());
            dismissLoading();
        }
    }

    private void notifyVoucherUpdated()
    {
        FragmentActivity activity = getActivity();
        // When the fragment is hosted by any other activity, the update goes nowhere.
        if (activity instanceof BuyVoucherActivity)
        {

            ((BuyVoucherActivity) activity).showMobilePayVoucher(voucherEvent);

        }
    }

    private void handleExchangeRateResponse(IModel model)
    {
        ExchangeRateResponse exchangeRateResponse= (ExchangeRateResponse) model;
        if("DHBLCX".equals(exchangeRateResponse.getFunCode())&&"0000".equals(exchangeRateResponse.getRetCode()))
        {
           // Mode 01 treats hfRate as a percentage. For "85" it divides to 0.85f, rounds half up
           // to two decimals to give 0.85, and then asks for the limit.
           if("01".equals(voucherEvent.payMode))
           {
               BigDecimal bigDecimal=new BigDecimal(Float.parseFloat(exchangeRateResponse.getHfRate())/100);
               rate=bigDecimal.setScale(2,bigDecimal.ROUND_HALF_UP).floatValue();

               bigDecimal.setScale(2,bigDecimal.ROUND_HALF_UP);
               requestData(indexHfLimit,true);
           }
            if("03".equals(voucherEvent.payMode))
            {
               String  jfRate=exchangeRateResponse.getJfRate();
                // jfRate is a list of amount#rate pairs joined by '|'. For "10#95|20#90" the map
                // becomes {10=95, 20=90}, and each part must parse as an int.
                String[] jfRates= jfRate.split("\\|");
                rateMap=new HashMap<Integer, Integer>();
                for(int i=0;i<jfRates.length;i++)
                {
                    String[] strings=jfRates[i].split("\\#");
                    rateMap.put(Integer.parseInt(strings[0]),Integer.parseInt(strings[1]));
                }
                // amt must parse as a whole number. Only 10, 20, 30, 50, 100 and 300 pick a rate:
                // with the map above, amt "20" sets rate to 90, and any other amount leaves rate
                // at its earlier value.
                int amt=Integer.parseInt(voucherEvent.amt);
                Object[] key=rateMap.keySet().toArray();
                Arrays.sort(key);
                // Every pass applies the same amount tests, so the result does not depend on how
                // many keys the map holds.
                for(int i=0;i<rateMap.keySet().toArray().length;i++)
                {
                    if(amt==10)
                    {
                        rate=rateMap.get(10);
                    }
                    if(amt==20)
                    {
                        rate=rateMap.get(20);
                    }
                    if(amt==30)
                    {
                        rate=rateMap.get(30);
                    }
                    if(amt==50)
                    {
                        rate=rateMap.get(50);
                    }
                    if(amt==100)
                    {
                        rate=rateMap.get(100);
                    }
                    if(amt==300)
                    {
                        rate=rateMap.get(300);
                    }

                }
                // The balance query comes next, and its handler copies rate into voucherEvent.
                requestData(indexIntegralBalance,true);

            }

        }else
        {
            // A failed rate query ends the chain here, since hideProgress kept the indicator up
            // for this request.
            showAlertDialog(exchangeRateResponse.getMemo());
            dismissLoading();
        }

    }

    private void handleCardRechargeResponse(IModel model)
    {
        CardRechargeResponse response = (CardRechargeResponse) model;
        if (response.isSuccess())
        {
            // Set on every successful recharge, before any pay-mode branch runs.
            BuyVoucherActivity.orderCreated = true;
            if ("04".equals(voucherEvent.payMode) || "07".equals(voucherEvent.payMode))
            {

                // URL, parameters and method must all be non-empty to build the pay page. If any
                // is missing, no order fields are copied.
                if (TextUtils.isEmpty(response.getCmpayUrl()) || TextUtils.isEmpty(response.getParam())
                        || TextUtils.isEmpty(response.getMethod()))
                    showMessage("打开支付页面失败");
                else
                {
                    voucherEvent.orderDate = response.getOrderDate();
                    voucherEvent.orderId = response.getOrderId();
                    loadPayPage(response.getCmpayUrl(), response.getParam(), response.getMethod());
                }
            }
            // Modes 01 and 03 store the order and continue with the rate query. hideProgress
            // leaves the loading indicator up for it.
            if ("01".equals(voucherEvent.payMode) || "03".equals(voucherEvent.payMode))
            {
                voucherEvent.orderDate = response.getOrderDate();
                voucherEvent.orderId = response.getOrderId();
                requestData(indexExchangeRate, true);
            }
            if ("09".equals(voucherEvent.payMode))//微信支付
            {
                payReq = new PayReq();
                payReq.transaction = "asd";

                // On false, parseWxPayParams has already shown its message and nothing is sent.
                if (parseWxPayParams(response.getParam()))
                {
                    voucherEvent.orderDate = response.getOrderDate();
                    voucherEvent.orderId = response.getOrderId();
                    // The order is recorded in PayResultEvent's static fields so it stays readable
                    // outside this fragment while WeChat has focus.
                    PayResultEvent.payType = 2;
                    PayResultEvent.orderId = response.getOrderId();
                    pendingOrderId = response.getOrderId();
                    // registerApp runs before sendReq. payStep 1 then lets the next PayResultEvent
                    // with status 2 start the order query.
                    wxApi.registerApp("YOUR_WX_APP_ID");
                    wxApi.sendReq(payReq);
                    payStep = 1;
                }
            }

        }
        else
        {
            // A failed recharge shows the server memo and ends the flow.
            showAlertDialog(response.getMemo());
            dismissLoading();
        }

    }

    /**
     * 解析微信支付参数并填充payReq
     * 
     * @param params 支付参数
     * @return true解析正确 包含正确的参数 false参数有误或微信不可用
     */
    private boolean parseWxPayParams(String params)
    {
        // Rejects empty params or a missing payReq, then checks that WeChat is installed and
        // supports the API. Each failure shows its own message and returns false.
        if (FormatUtils.isEmpty(params) || payReq == null)
        {
            showToast("请求支付参数有误");
            return false;
        }
        if (!wxApi.isWXAppInstalled())
        {
            showAlertDialog("您没有安装微信");
            return false;
        }
        else if (!wxApi.isWXAppSupportAPI())
        {
            showAlertDialog("当前版本不支持支付功能");
            return false;
        }
        // The first and last characters are dropped unchecked, so params must arrive wrapped, for
        // example "{appid=A&package=P=V&sign=S}".
        String pl = params.substring(1, params.length() - 1);
        Map<String, String> values = new HashMap<String, String>();
        String[] pairs = pl.split("&");
        for (int i = 0; i < pairs.length; i++)
        {
            String pair = pairs[i];
            String[] keyValue = pair.split("=");
            // The package value itself contains '='. "package=P=V" splits into [package, P, V] and
            // is stored as "P=V", keeping only the first two pieces after the key.
            if (keyValue[0].equals("package"))
            {
                String value = keyValue[1] + "=" + keyValue[2];
                values.put(keyValue[0], value);
            }
            else
            {
                values.put(keyValue[0], keyValue[1]);
            }
        }
        // Any key absent from params leaves the matching PayReq field null.
        payReq.appId = values.get("appid");
        payReq.nonceStr = values.get("noncestr");
        payReq.partnerId = values.get("partnerid");
        payReq.prepayId = values.get("prepayid");
        payReq.packageValue = values.get("package");
        payReq.sign = values.get("sign");
        payReq.timeStamp = values.get("timestamp");
        return true;
    }

    private void handleRedEnvelopeResponse(IModel model)
    {
        RedEnvelopesExchangeTicketResponse response = (RedEnvelopesExchangeTicketResponse) model;
        if (response.isSuccess())
        {
            Intent intent = new Intent(getActivity(), VoucherFinishActivity.class);
            voucherEvent.retCode = response.getRetCode();
            voucherEvent.orderDate = response.getTxnDate();
            voucherEvent.card = response.getCardNo();
            voucherEvent.orderId = response.getOrderId();
            voucherEvent.txnSeqNo = response.getTxnSeqNo();
            voucherEvent.hostFlowNo = response.getHostFlowNo();
            // The finish screen gets the amount as a fen string: amt for payType "0", otherwise
            // payAmt, matching the amount the exchange request sent.
            if ("0".equals(voucherEvent.payType))
                voucherEvent.amt = HexUtils.yuanToFenString(voucherEvent.amt);
            else
                voucherEvent.amt = HexUtils.yuanToFenString(voucherEvent.payAmt);
            voucherEvent.redPackagFlag = response.getRedPackagFlag();
            // Red packet details are copied only when the flag is "1". Otherwise those fields keep
            // whatever voucherEvent already held.
            if ("1".equals(response.getRedPackagFlag()))
            {
                voucherEvent.redEnvelopesURL = response.getRedPackageUrl();
                voucherEvent.redPackageTitle = response.getRedPackageTitle();
                voucherEvent.redPackageContent = response.getRedPackageContent();
                voucherEvent.redPackageImageUrl = response.getRedPackageImageUrl();
            }
            intent.putExtra("voucher", voucherEvent);
            startActivity(intent);
            // The host activity is closed after the finish screen is started.
            getActivity().finish();
        }
        else
        {
            // The listener receives this fragment and runs when the alert is dismissed.
            showAlert(response.getMemo(), new SelectVoucherFragmentFirstFinishListener(this));

        }

    }

    @Deprecated
    private void handleVoucherPayResponse(IModel model)
    {
        // Follows the same path to the finish screen as the red-envelope reply, except that the
        // amount is always amt.
        VoucherPayResponse response = (VoucherPayResponse) model;
        if (response.isSuccess())
        {
            Intent intent = new Intent(getActivity(), VoucherFinishActivity.class);
            voucherEvent.retCode = response.getRetCode();
            voucherEvent.orderDate = response.orderDateTime;
            voucherEvent.orderId = response.orderId;
            voucherEvent.txnSeqNo = response.txnSeqNo;
            voucherEvent.hostFlowNo = response.hostFlowNo;
            voucherEvent.amt = HexUtils.yuanToFenString(voucherEvent.amt);
            intent.putExtra("voucher", voucherEvent);
            startActivity(intent);
            getActivity().finish();
        }
        else
        {
            showAlert(response.getMemo(), new SelectVoucherFragmentSecondFinishListener(this));
        }
    }

    private void handleOrderQueryResponse(IModel model)
    {
        OrderQueryResponse response = (OrderQueryResponse) model;
        // On a good reply, result "0" clears the AppStore flag that matches payType (red packet
        // for "1", cut for "2") and moves on to the exchange request. Any other result closes the
        // host activity.
        if ("DDCX".equals(response.getFunCode()) && "0000".equals(response.getRetCode()))
        {
            if ("0".equals(response.getResult()))
            {
                if ("1".equals(voucherEvent.payType))
                {
                    AppStore.getInstance().setHasRedPacket(false);
                }
                else if ("2".equals(voucherEvent.payType))
                {
                    AppStore.getInstance().setNeedCut(false);
                }
                // The reply to this exchange request is what opens VoucherFinishActivity.
                requestData(indexRedEnvelope, true);
            }
            else
            {
                getActivity().finish();
            }
        }
        else
        {
            showAlert(response.getMemo(), new SelectVoucherFragmentThirdFinishListener(this));
        }
    }

    /**
     * 拼接支付页面地址并交给购买界面打开
     */
    private void loadPayPage(String url, String param, String method)
    {
        // Strips one pair of braces: "{a=1&b=2}" becomes "a=1&b=2". A param without a leading
        // brace but with a trailing one loses only the trailing one. Backslashes are removed
        // afterwards.
        if (param.startsWith("{"))
        {
            param = param.substring(1, param.length() - 1);
        }
        if (param.endsWith("}"))
        {
            param = param.substring(0, param.length() - 1);
        }
        param = param.replace("\\", "");
        // For method "post" or "get", the param is appended as a query, so url "U" and param "a=1"
        // give "U?a=1". Any other method leaves url unchanged.
        if ("post".equals(method))
            url = String.format("%1$s%2$s%3$s", url, "?", param);
        if ("get".equals(method))
            url = String.format("%1$s%2$s%3$s", url, "?", param);
        // 表明未找到支付链接
        if (TextUtils.isEmpty(url.trim()))
            showToastRes(R.string.HTTP_URL_ERROR);
        else
        {
            // Only a non-blank URL reaches the activity, carried in voucherEvent.url.
            voucherEvent.url = url;
            notifyVoucherSelected();
        }
    }

    private void notifyVoucherSelected()
    {
        // Unlike notifyVoucherUpdated, this calls showPayVoucher, which is the path for modes 04
        // and 07.
        FragmentActivity activity = getActivity();
        if (activity instanceof BuyVoucherActivity)
        {
            ((BuyVoucherActivity) activity).showPayVoucher(voucherEvent);

        }
    }

    @Deprecated
    private FragmentRequest buildVoucherPayRequest()
    {
        // Builds the KCQZF payment request, which uses the same card split as the red-envelope
        // builder.
        VoucherPayRequest voucherPayRequest = new VoucherPayRequest();
        voucherPayRequest.setFunCode("KCQZF");
        voucherPayRequest.calling = userInfo.getMobileNum(); // 手机号
        voucherPayRequest.customerId = userInfo.getCustomerId(); // 用户客户号
        voucherPayRequest.sessionId = userInfo.getSessionId(); // 用户会话号
        cardNo = voucherEvent.card;
        voucherPayRequest.cardchkflag = "0";
        // Cards longer than 16 characters are split: the first 16 go in cardNo and the rest in
        // cardchkno with cardchkflag "1". Shorter cards send flag "0" and no check number.
        if (voucherEvent.card.length() > 16)
        {
            cardNo = voucherEvent.card.substring(0, 16);
            voucherPayRequest.cardchkflag = "1";
            voucherPayRequest.cardchkno = voucherEvent.card.substring(16, voucherEvent.card.length());
        }
        voucherPayRequest.cardNo = cardNo;
        voucherPayRequest.txnType = voucherEvent.payMode;
        voucherPayRequest.amt = HexUtils.yuanToFenString(voucherEvent.amt);
        voucherPayRequest.orderId = voucherEvent.orderId;
        return new FragmentRequest(this, voucherPayRequest, VoucherPayResponse.class);
    }

    private FragmentRequest buildVoucherRechargeRequest()
    {
        VoucherRechargeRequest voucherRechargeRequest = new VoucherRechargeRequest();
        voucherRechargeRequest.setFunCode("2602"); // 功能代码
        cardNo = voucherEvent.card;
        // Only the first 16 characters are sent. The recharge request carries no check number.
        if (voucherEvent.card.length() > 16)
            cardNo = voucherEvent.card.substring(0, 16);
        voucherRechargeRequest.setCardNo(cardNo); // 卡号
        // This copy is what makes the response handlers and hideProgress see the same mode.
        voucherEvent.payMode = payMode; // 支付方式
        // For payType "1", payDetail joins the mode, the fen amt, code 12 and the red envelope id
        // with the fen cutAmt. For example, mode 04 with envelope R gives "04|A;12|R_C", where A
        // and C are the fen strings. The amount sent is payAmt.
        if ("1".equals(voucherEvent.payType))
        {
            String payDetail = payMode + "|" + HexUtils.yuanToFenString(voucherEvent.amt) + ";" + 12 + "|"
                    + voucherEvent.redEnvelopesId + "_" + HexUtils.yuanToFenString(voucherEvent.cutAmt);
            voucherRechargeRequest.setTxnType("14");
            voucherRechargeRequest.setAmt(HexUtils.yuanToFenString(voucherEvent.payAmt));
            voucherRechargeRequest.setPayDetail(payDetail);
        }
        else if ("2".equals(voucherEvent.payType))
        {
            // payType "2" uses code 13 and no envelope id, giving "04|A;13|C" for mode 04.
            String payDetail = payMode + "|" + HexUtils.yuanToFenString(voucherEvent.amt) + ";" + 13 + "|"
                    + HexUtils.yuanToFenString(voucherEvent.cutAmt);
            voucherRechargeRequest.setTxnType("14");
            voucherRechargeRequest.setAmt(HexUtils.yuanToFenString(voucherEvent.payAmt));
            voucherRechargeRequest.setPayDetail(payDetail);
        }
        else
        {
            // Any other payType pays the whole amt, with the pay mode itself as txnType.
            voucherRechargeRequest.setTxnType(payMode); // 支付方式
            voucherRechargeRequest.setAmt(HexUtils.yuanToFenString(voucherEvent.amt));
        }
        // The device id, the fixed called code and the caller's number go on every recharge.
        voucherRechargeRequest.setImei(DeviceUtils.getDeviceId());
        voucherRechargeRequest.setCalled("SPBMAC");
        voucherRechargeRequest.setCalling(userInfo.getMobileNum());
        return new FragmentRequest(this, voucherRechargeRequest, CardRechargeResponse.class);
    }

    private FragmentRequest buildRedEnvelopeRequest()
    {
        RedEnvelopesExchangeTicketRequest rRedEnvelopesExchangeTicketRequest = new RedEnvelopesExchangeTicketRequest();
        rRedEnvelopesExchangeTicketRequest.setFunCode("KCQDH"); // 功能代码
        rRedEnvelopesExchangeTicketRequest.setCalling(userInfo.getMobileNum()); // 手机号
        rRedEnvelopesExchangeTicketRequest.setCustomerId(userInfo.getCustomerId()); // 用户客户号
        rRedEnvelopesExchangeTicketRequest.setSessionId(userInfo.getSessionId()); // 用户会话号
        // orderId comes from the recharge reply, through voucherEvent.
        rRedEnvelopesExchangeTicketRequest.setOrderId(voucherEvent.orderId);
        cardNo = voucherEvent.card;
        rRedEnvelopesExchangeTicketRequest.setCardchkflag("0");
        if (voucherEvent.card.length() > 16)
        {
            cardNo = voucherEvent.card.substring(0, 16);
            rRedEnvelopesExchangeTicketRequest.setCardchkflag("1");
            rRedEnvelopesExchangeTicketRequest.setCardchkno(voucherEvent.card.substring(16, voucherEvent.card.length()));
        }
        rRedEnvelopesExchangeTicketRequest.setCardNo(cardNo); // 卡号
        rRedEnvelopesExchangeTicketRequest.setTxnType(voucherEvent.payMode); // 支付方式
        // payType "0" sends the full amt as a single payment (isCombinPay 1). Otherwise payAmt and
        // cutAmt go as a combined payment whose second part is type 13, or type 12 with the
        // AppStore issue number for payType "1". These match the codes the recharge builder put in
        // payDetail.
        if ("0".equals(voucherEvent.payType))
        {
            rRedEnvelopesExchangeTicketRequest.setAmt(HexUtils.yuanToFenString(voucherEvent.amt)); // 充值金额
            // 全程现金
            rRedEnvelopesExchangeTicketRequest.setIsCombinPay("1");
        }
        else
        {
            rRedEnvelopesExchangeTicketRequest.setAmt(HexUtils.yuanToFenString(voucherEvent.payAmt)); // 充值金额
            // 非全程现金
            rRedEnvelopesExchangeTicketRequest.setCutAmt(HexUtils.yuanToFenString(voucherEvent.cutAmt));
            rRedEnvelopesExchangeTicketRequest.setIsCombinPay("2");
            rRedEnvelopesExchangeTicketRequest.setCombinTxnType("13");
            if ("1".equals(voucherEvent.payType))
            {
                rRedEnvelopesExchangeTicketRequest.setIssueNo(AppStore.getInstance().getIssueNo());
                rRedEnvelopesExchangeTicketRequest.setCombinTxnType("12");
            }
        }
        return new FragmentRequest(this, rRedEnvelopesExchangeTicketRequest,
                RedEnvelopesExchangeTicketResponse.class);
    }

    private FragmentRequest buildOrderQueryRequest()
    {
        OrderQueryRequest reOrderQueryRequest = new OrderQueryRequest();
        reOrderQueryRequest.setFunCode("DDCX");
        reOrderQueryRequest.setCalling(userInfo.getMobileNum());
        // orderId and orderDate were stored on voucherEvent by the recharge handler, while txnType
        // reads payMode directly.
        reOrderQueryRequest.setOrderId(voucherEvent.orderId);
        reOrderQueryRequest.setOrderDate(voucherEvent.orderDate);
        reOrderQueryRequest.setTxnType(payMode);
        reOrderQueryRequest.setCalled("SPBMAC");
        return new FragmentRequest(this, reOrderQueryRequest, OrderQueryResponse.class);
    }

    private FragmentRequest buildExchangeRateRequest()
    {
        // Elements 0 and 1 of getDateTimeParts go in as the request date and time. The two
        // builders below use them the same way.
        String[] reqDate = DateHelper.getDateTimeParts();
        ExchangeRateRequest exchangeRateRequest = new ExchangeRateRequest();
        exchangeRateRequest.setFunCode("DHBLCX");
        exchangeRateRequest.setReqDate(reqDate[0]);
        exchangeRateRequest.setReqTime(reqDate[1]);
        exchangeRateRequest.setCalled("SPBMAC");
        exchangeRateRequest.setServiceType("1");
        return new FragmentRequest(this, exchangeRateRequest, ExchangeRateResponse.class);
    }

    private FragmentRequest buildIntegralBalanceRequest()
    {
        String[] reqDate = DateHelper.getDateTimeParts();
        IntegralBalanceRequest integralBalanceRequest = new IntegralBalanceRequest();
        integralBalanceRequest.setFunCode("JFYECX");
        integralBalanceRequest.setReqDate(reqDate[0]);
        integralBalanceRequest.setReqTime(reqDate[1]);
        integralBalanceRequest.setCalled("SPBMAC");
        integralBalanceRequest.setCalling(userInfo.getMobileNum());
        return new FragmentRequest(this, integralBalanceRequest, IntegralBalanceResponse.class);
    }

    private FragmentRequest buildHfLimitRequest()
    {
        String[] reqDate = DateHelper.getDateTimeParts();
        HFLimitRequest hfLimitRequest = new HFLimitRequest();
        hfLimitRequest.setFunCode("HFXECX");
        hfLimitRequest.setReqDate(reqDate[0]);
        hfLimitRequest.setReqTime(reqDate[1]);
        hfLimitRequest.setCalled("SPBMAC");
        hfLimitRequest.setCalling(userInfo.getMobileNum());
        hfLimitRequest.setServiceType("1");
        return new FragmentRequest(this, hfLimitRequest, HFLimitRespnse.class);
    }

    @Override
    protected FragmentRequest getRequestInfo(int code)
    {
        // An unrecognised code returns null.
        FragmentRequest fragmentRequest = null;
        if (code == indexRecharge)
        {
            fragmentRequest = buildVoucherRechargeRequest(); // 充值
        }
        else if (code == indexOrderQuery)
        {
            fragmentRequest = buildOrderQueryRequest(); // 订单查询
        }
        else if (code == indexVoucherPay)
        {
            fragmentRequest = buildVoucherPayRequest();// 代金券支付(废弃）
        }
        else if (code == indexRedEnvelope)
        {
            fragmentRequest = buildRedEnvelopeRequest(); // 红包兑换接口
        }
        else if (code == indexExchangeRate)
        {
            fragmentRequest = buildExchangeRateRequest();// 查询汇率
        }
        else if (code == indexIntegralBalance)
        {

            fragmentRequest = buildIntegralBalanceRequest();//查询积量余额
        }
        else if(code == indexHfLimit)
        {
            fragmentRequest = buildHfLimitRequest();
        }
        return fragmentRequest;
    }

    /**
     * Only status 2 (this screen's marker) is handled, and only once per WeChat request: payStep
     * moves from 1 to 2 as the order query starts.
     */
    public void onEventMainThread(PayResultEvent event)
    {
        switch (event.getStatus())
        {
            case 2:
                if (payStep == 1)
                {
                    // payStep advances only after the query is requested, so a later status 2
                    // event in the same payment is ignored.
                    requestData(indexOrderQuery, true);
                    payStep = 2;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy()
    {
        // Pairs with the register call in initViews, so no PayResultEvent reaches the fragment
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
