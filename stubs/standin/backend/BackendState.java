// Stand-in for the app's backend server: answers each funCode from the request and in-memory state.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import cn.com.lanlenor.nfc.utils.ByteUtils;
import standin.pay.PaymentLedger;

/**
 * All funCodes of the app's wire protocol, answered from the request and the state held here:
 * accounts, sessions, SMS codes, bound cards, card accounts, orders and their card loads,
 * vouchers, tickets and points. Net points, phone models, problems, rates, the transit system's
 * card trades (cardTrades) and the red packet that KCQDH hands out with a voucher bought for
 * enough (redPackage) come from backend-data.json next to this class. JSON keys are the app's
 * model field names.
 * <p>
 * retCode: "0000" success, "9998" session expired (a funCode of {@link #NEEDS_LOGIN} with a
 * sessionId this server did not hand out), "201C" no bonus account, "6316" phone model not
 * supported, "9999" any other failure; memo carries the user-facing text.
 * <p>
 * Login: funCode {@value #LOGIN}, request fields logonId (login name, or the phone number of an
 * account), password and srandNum (PassGuard output and its cipher key, see {@link #plain}), imei;
 * reply fields logonId, customerId, mobileNum and sessionId. A new login ends the account's
 * earlier session. Logout is 2705.
 * <p>
 * An order is paid only when {@link PaymentLedger#isPaid} says so (a test marks it); ZFQR checks
 * the pay code and submits, but does not mark the order paid.
 * <p>
 * Card loads: CZJQ passes a phone whose model (mobileType, Build.MODEL) is in the models list,
 * else 6316. A paid recharge order is loaded once: 2611 (or HT01, interconnect card) begins it
 * (LOADING, hostFlowNo), 2612 carries the answers to packages 1 to 3 of {@link LoadScript} (9001
 * when refused), a right TAC marks it LOADED, 2613 confirms the balance. 2611 refuses 6307
 * unpaid, 4050 card or amount not the order's. An interrupted load is listed by 2603 (state 2);
 * 2614 answers auditState 0 loaded, 4 check first, 1 load again, 3 refunded (5000 unknown);
 * BCZ1/BCZ2 check the card (ends 4020; 4018 refused) and settle a credit of unknown outcome;
 * BQC1 (5017 before BCZ) to BQC3 are the load again.
 */
final class BackendState {

    static final String LOGIN = "2704";
    static final Set<String> NEEDS_LOGIN = new HashSet<String>(Arrays.asList("BDCX", "BDJB", "BDKPKH",
            "ZHCX", "JFKCX", "JFZHKH", "JFZHCX", "DBURL", "HBMJCX", "TYQCX", "TYQJH", "KCQCX",
            "KCQTK", "KCQZF", "KCQDH", "KHBG", "QXDD", "CZJQ", "2611", "2614", "BCZ1", "BQC1", "HT01"));
    private static final String VOUCHER_GOODS = "KCQ01";
    private static final String RECHARGE_GOODS = "CZ01";
    private static final String MER_ID = "SPBMAC";

    private final String url;
    private final JsonObject data;
    private final SecureRandom random = new SecureRandom();
    private int serial;

    private final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    private final Map<String, String> sessions = new HashMap<String, String>();
    private final Map<String, Sms> smsBySeq = new HashMap<String, Sms>();
    private final Map<String, String> lastSms = new HashMap<String, String>();
    private final Map<String, Binding> bindings = new LinkedHashMap<String, Binding>();
    private final Map<String, CardAccount> cardAccounts = new LinkedHashMap<String, CardAccount>();
    private final Map<String, Order> orders = new LinkedHashMap<String, Order>();
    private final List<String> uploadedModels = new ArrayList<String>();
    private final List<String> feedback = new ArrayList<String>();
    private String lastOrderId;
    private String[] update;
    private byte[] updateApk;
    private byte[] promotion;

    static final class Account {
        String logonId, password, mobile, customerId, bonusPassword;
        boolean bonusOpen;
        int points;
        final List<String> bonusCards = new ArrayList<String>();
        final List<Ticket> tickets = new ArrayList<Ticket>();
    }

    static final class Sms {
        String seq, phone, busiType, code;
        boolean used;
    }

    static final class Binding {
        String cardNo, cardchkno, customerId;
    }

    static final class CardAccount {
        String cardNo, accountNo, password, customerId;
    }

    static final class Ticket {
        String issueNo, ticketType, issueAmt, expiryDate, hostFlowNo;
        int state = 1;
    }

    /**
     * stage: NEW (paid or not, see the ledger), CANCELLED, ISSUED (voucher), LOADING (a card load
     * began: hostFlowNo, transDate), LOADED, REFUNDED. A load runs the packages of {@link LoadScript};
     * step is the package the card has (1 to 4, -1 the repair check, 0 none) and pacNo its number.
     * credit is a CREDIT FOR LOAD given out whose outcome is unknown (random + ATC, date time, old
     * balance); while it is set the order cannot be refunded and the next check of the card settles it.
     */
    static final class Order {
        String orderId, orderDate, orderTime, calling, cardNo, cardchkno = "", amt, txnType, payMode,
                goodsId, isCombinPay = "1", combinTradeType = "", cutAmt = "", issueNo = "",
                stage = "NEW", payCode, hostFlowNo = "", txnSeqNo = "", validDate = "", doneTime = "",
                transDate = "", loadTime = "", pacNo = "", tac = "";
        boolean prepaid, repairApplied;
        int step, pacSize, newBalance;
        String[] credit;

        boolean paid() {
            return prepaid || PaymentLedger.isPaid(orderId);
        }

        boolean voucher() {
            return VOUCHER_GOODS.equals(goodsId);
        }
    }

    BackendState(String url) {
        this.url = url;
        InputStream in = BackendState.class.getResourceAsStream("/standin/backend/backend-data.json");
        data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    synchronized String lastSms(String phone) {
        return lastSms.get(phone);
    }

    synchronized String lastOrderId() {
        return lastOrderId;
    }

    synchronized void offerUpdate(String versionName, String updateType, String content, byte[] apk) {
        update = new String[]{versionName, updateType, content, "nfc-" + versionName + ".apk"};
        updateApk = apk;
    }

    /** A promotion for YYCSH: an ad of the home slider and the popup image, served at /img/promotion.png. */
    synchronized void offerPromotion(byte[] image) {
        promotion = image;
    }

    synchronized byte[] image(String sub) throws java.io.IOException {
        if (sub.equals("/" + data.getAsJsonObject("redPackage").get("redPackageImageUrl").getAsString())) {
            return BackendState.class.getResourceAsStream("/standin/backend" + sub).readAllBytes();
        }
        return promotion != null && sub.equals("/img/promotion.png") ? promotion : null;
    }

    synchronized byte[] apk(String sub) {
        return update != null && sub.equals("/apk/" + update[3]) ? updateApk : null;
    }

    synchronized JsonObject handle(JsonObject req) {
        String code = s(req, "funCode");
        System.out.println("[backend] <- " + req);
        JsonObject r;
        if (NEEDS_LOGIN.contains(code) && sessionAccount(req) == null) {
            r = reply(code, "9998", "登录超时或已在其它设备登录，请重新登录");
        } else {
            r = dispatch(code, req);
        }
        System.out.println("[backend] -> " + r);
        return r;
    }

    private JsonObject dispatch(String code, JsonObject q) {
        switch (code) {
            case "2701": return sendSms(q);
            case "DXYZ": return checkSms(q);
            case "2702": return register(q);
            case LOGIN: return login(q);
            case "2705": return logout(q);
            case "CZDLMM": return resetPassword(q);
            case "JYHHZT": return checkSession(q);
            case "BDKPKH": return openCardAccount(q);
            case "ZHCX": return cardAccountList(q);
            case "BDCX": return bindingList(q);
            case "BDJB": return bindCard(q);
            case "JFZHKH": return bonusPassword(q);
            case "JFSC": return bonusCreate(q);
            case "JFKCX": return bonusCards(q);
            case "JFZHCX": return bonusQuery(q);
            case "DBURL": return mallUrl(q);
            case "JFYECX": return pointsBalance(q);
            case "HFXECX": return phoneBillLimit(q);
            case "DHBLCX": return rates(q);
            case "HBMJCX": return redEnvelopes(q);
            case "2602": return createOrder(q);
            case "DDCX": return queryOrder(q);
            case "HQYZM": return payCode(q);
            case "ZFQR": return payConfirm(q);
            case "TK": return refund(q);
            case "QXDD": return cancelOrder(q);
            case "KCQCX": return voucherList(q);
            case "KCQDH": case "KCQZF": return issueVoucher(code, q);
            case "KCQTK": return voucherRefund(q);
            case "KHBG": return changeCard(q);
            case "TYQCX": return tickets(q);
            case "TYQJH": return activateTicket(q);
            case "YKTDD": return orderList(q);
            case "DCZCX": return rechargeDetail(q);
            case "DKCQCX": return voucherDetail(q);
            case "2603": return cardRecords(q);
            case "CZJQ": return chargeAuth(q);
            case "2611": return loadStart(q);
            case "2612": return loadRound(q, "9001");
            case "BQC2": return loadRound(q, "9999");
            case "2613": case "BQC3": return loadConfirm(q);
            case "2614": return repairQuery(q);
            case "BCZ1": return repairApply(q);
            case "BCZ2": return repairCheck(q);
            case "BQC1": return repairLoad(q);
            case "HT01": return interconnectLoad(q);
            case "HT02": return interconnectCredit(q);
            case "KPJYCX": return cardTrades(q);
            case "WDCX": return netPoints(q);
            case "JXBMD": return models(q);
            case "CJWT": return problems(q);
            case "KHLY": return feedback(q);
            case "KHDGX": return checkUpdate(q);
            case "YYCSH": return appInit(q);
            default: return reply(code, "9999", "不支持的交易");
        }
    }

    // ---- accounts, sessions, SMS

    private JsonObject sendSms(JsonObject q) {
        String phone = s(q, "calling");
        if (phone.isEmpty()) {
            return fail(q, "请输入手机号码");
        }
        Sms sms = new Sms();
        sms.seq = next();
        sms.phone = phone;
        sms.busiType = s(q, "smsBusiType");
        sms.code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        smsBySeq.put(sms.seq, sms);
        lastSms.put(phone, sms.code);
        System.out.println("[backend] SMS to " + phone + ": 验证码 " + sms.code + " (smsSeq " + sms.seq + ")");
        JsonObject r = ok(q);
        r.addProperty("smsSeq", sms.seq);
        return r;
    }

    /** The SMS of smsSeq if the code matches and it was not used yet (phone/busiType checked when given). */
    private Sms sms(JsonObject q, String phone) {
        Sms sms = smsBySeq.get(s(q, "smsSeq"));
        String busiType = s(q, "smsBusiType");
        if (sms == null || sms.used || !sms.code.equals(s(q, "msgVerifyCode"))
                || (!phone.isEmpty() && !sms.phone.equals(phone))
                || (!busiType.isEmpty() && !busiType.equals(sms.busiType))) {
            return null;
        }
        return sms;
    }

    private JsonObject checkSms(JsonObject q) {
        Sms sms = sms(q, s(q, "calling"));
        if (sms == null) {
            return fail(q, "验证码错误或已失效");
        }
        StringBuilder names = new StringBuilder();
        for (Account a : accounts.values()) {
            if (a.mobile.equals(sms.phone)) {
                names.append(names.length() == 0 ? "" : "|").append(a.logonId);
            }
        }
        JsonObject r = ok(q);
        r.addProperty("logonId", names.toString());
        return r;
    }

    private JsonObject register(JsonObject q) {
        String logonId = s(q, "logonId");
        Sms sms = sms(q, s(q, "calling"));
        if (sms == null) {
            return fail(q, "验证码错误或已失效");
        }
        if (logonId.isEmpty() || accounts.containsKey(logonId)) {
            return fail(q, "该用户名已被注册");
        }
        if (!s(q, "password").equals(s(q, "confirmPassword"))) {
            return fail(q, "两次输入的密码不一致");
        }
        sms.used = true;
        Account a = new Account();
        a.logonId = logonId;
        a.password = plain(s(q, "password"), s(q, "srandNum"));
        a.mobile = sms.phone;
        a.customerId = "C" + next();
        for (JsonElement e : data.getAsJsonArray("welcomeTickets")) {
            JsonObject w = e.getAsJsonObject();
            Ticket t = new Ticket();
            t.issueNo = "T" + next();
            t.ticketType = w.get("ticketType").getAsString();
            t.issueAmt = w.get("issueAmt").getAsString();
            t.expiryDate = date(w.get("days").getAsInt());
            a.tickets.add(t);
        }
        // An unpaid voucher order the account made on the operator's web page (paid on /cashier).
        JsonObject w = data.getAsJsonObject("webVoucherOrder");
        Order o = new Order();
        o.orderDate = date(-w.get("daysAgo").getAsInt());
        o.orderTime = now("HHmmss");
        o.orderId = o.orderDate + next();
        o.calling = a.mobile;
        o.cardNo = w.get("cardNo").getAsString();
        o.amt = w.get("amt").getAsString();
        o.txnType = w.get("txnType").getAsString();
        o.payMode = o.txnType;
        o.goodsId = VOUCHER_GOODS;
        orders.put(o.orderId, o);
        accounts.put(logonId, a);
        JsonObject r = ok(q);
        r.addProperty("customerId", a.customerId);
        return r;
    }

    private JsonObject login(JsonObject q) {
        String name = s(q, "logonId");
        Account a = accounts.get(name);
        if (a == null) {
            for (Account b : accounts.values()) {
                if (b.mobile.equals(name)) {
                    a = b;
                    break;
                }
            }
        }
        if (a == null || !a.password.equals(plain(s(q, "password"), s(q, "srandNum")))) {
            return fail(q, "用户名或密码错误");
        }
        sessions.values().removeAll(Collections.singleton(a.logonId));
        String sessionId = hex(16);
        sessions.put(sessionId, a.logonId);
        JsonObject r = ok(q);
        r.addProperty("logonId", a.logonId);
        r.addProperty("customerId", a.customerId);
        r.addProperty("mobileNum", a.mobile);
        r.addProperty("sessionId", sessionId);
        return r;
    }

    private JsonObject checkSession(JsonObject q) {
        JsonObject r = ok(q);
        r.addProperty("login", sessionAccount(q) != null);
        return r;
    }

    private JsonObject logout(JsonObject q) {
        sessions.remove(s(q, "sessionId"));
        return ok(q);
    }

    private JsonObject resetPassword(JsonObject q) {
        Sms sms = sms(q, "");
        Account a = accounts.get(s(q, "logonId"));
        if (sms == null) {
            return fail(q, "验证码错误或已失效");
        }
        if (a == null || !a.mobile.equals(sms.phone)) {
            return fail(q, "该用户名未绑定此手机号");
        }
        if (!s(q, "newPassword").equals(s(q, "confirmPassword"))) {
            return fail(q, "两次输入的密码不一致");
        }
        sms.used = true;
        a.password = plain(s(q, "newPassword"), s(q, "srandNum"));
        return ok(q);
    }

    /**
     * The plain password behind a PassGuard output: the PassGuard stand-in's getOutput1() is the
     * hex of AES/ECB/PKCS5Padding over the UTF-8 input, keyed with SHA-256 of the cipher key the
     * app sends along (srandNum / random). Anything else (no key, not that form) stays as it is.
     */
    static String plain(String cipher, String key) {
        if (key.isEmpty() || !cipher.matches("([0-9A-Fa-f]{32})+")) {
            return cipher;
        }
        try {
            byte[] k = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "AES"));
            return new String(aes.doFinal(ByteUtils.hexToBytes(cipher)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return cipher;
        }
    }

    /** The account of the request's session, or null when the server did not hand out that session. */
    private Account sessionAccount(JsonObject q) {
        String logonId = sessions.get(s(q, "sessionId"));
        Account a = logonId == null ? null : accounts.get(logonId);
        String customerId = s(q, "customerId");
        return a == null || (!customerId.isEmpty() && !customerId.equals(a.customerId)) ? null : a;
    }

    private Account byMobile(String mobile) {
        for (Account a : accounts.values()) {
            if (a.mobile.equals(mobile)) {
                return a;
            }
        }
        return null;
    }

    // ---- cards: card accounts, bindings, bonus points

    private JsonObject openCardAccount(JsonObject q) {
        Account a = sessionAccount(q);
        String cardNo = s(q, "cardNo");
        Sms sms = sms(q, s(q, "calling"));
        if (sms == null) {
            return fail(q, "验证码错误或已失效");
        }
        if (cardNo.isEmpty() || cardAccounts.containsKey(cardNo)) {
            return fail(q, "该卡已开户");
        }
        sms.used = true;
        CardAccount c = new CardAccount();
        c.cardNo = cardNo;
        c.accountNo = "6" + next();
        c.password = plain(s(q, "password"), s(q, "srandNum"));
        c.customerId = a.customerId;
        cardAccounts.put(cardNo, c);
        return ok(q);
    }

    private JsonObject cardAccountList(JsonObject q) {
        Account a = sessionAccount(q);
        JsonArray list = new JsonArray();
        for (CardAccount c : cardAccounts.values()) {
            if (c.customerId.equals(a.customerId)) {
                list.add(obj("cardNo", c.cardNo, "accountNo", c.accountNo, "balance", "0.00",
                        "accstatDesc", "正常", "acctypeDesc", "一卡通账户"));
            }
        }
        JsonObject r = ok(q);
        r.add("accountList", list);
        return r;
    }

    private JsonObject bindingList(JsonObject q) {
        Account a = sessionAccount(q);
        JsonArray list = new JsonArray();
        for (Binding b : bindings.values()) {
            if (b.customerId.equals(a.customerId)) {
                list.add(obj("cardNo", b.cardNo, "cardchkno", b.cardchkno, "bindCardCustomerId", b.customerId));
            }
        }
        JsonObject r = ok(q);
        r.add("cardNoList", list);
        return r;
    }

    private JsonObject bindCard(JsonObject q) {
        Account a = sessionAccount(q);
        String cardNo = s(q, "cardNo");
        Binding b = bindings.get(cardNo);
        if ("1".equals(s(q, "opType"))) {
            if (b == null || !b.customerId.equals(a.customerId)) {
                return fail(q, "该卡未绑定");
            }
            bindings.remove(cardNo);
            a.bonusCards.remove(cardNo);
        } else {
            if (cardNo.isEmpty()) {
                return fail(q, "请输入卡号");
            }
            if (b != null) {
                return fail(q, b.customerId.equals(a.customerId) ? "该卡已绑定" : "该卡已被其他用户绑定");
            }
            b = new Binding();
            b.cardNo = cardNo;
            b.cardchkno = s(q, "cardchkno");
            b.customerId = a.customerId;
            bindings.put(cardNo, b);
        }
        return ok(q);
    }

    private JsonObject bonusPassword(JsonObject q) {
        Account a = sessionAccount(q);
        String password = plain(s(q, "password"), s(q, "random"));
        if (password.isEmpty()) {
            return fail(q, "请输入积分密码");
        }
        a.bonusPassword = password;
        return ok(q);
    }

    /** JFSC oType: PT0006 opens the bonus account, PT0007/PT0008 add a bonus card, PT0009 credits a recharge. */
    private JsonObject bonusCreate(JsonObject q) {
        Account a = accounts.get(s(q, "userId"));
        String type = s(q, "oType");
        String cardNo = s(q, "cardNo");
        if (a == null) {
            return fail(q, "用户不存在");
        }
        if ("PT0006".equals(type)) {
            if (a.bonusPassword == null) {
                return fail(q, "请先设置积分密码");
            }
            a.bonusOpen = true;
            return ok(q);
        }
        if (!a.bonusOpen) {
            return reply(s(q, "funCode"), "201C", "您尚未开通积分账户");
        }
        if ("PT0009".equals(type)) {
            a.points += toInt(s(q, "amount")) / 100;
        } else if (!cardNo.isEmpty() && !a.bonusCards.contains(cardNo)) {
            if (a.bonusCards.size() >= data.get("maxBonusCards").getAsInt()) {
                return fail(q, "积分卡数量已达上限");
            }
            a.bonusCards.add(cardNo);
        }
        return ok(q);
    }

    private JsonObject bonusCards(JsonObject q) {
        Account a = sessionAccount(q);
        JsonArray cids = new JsonArray();
        for (String c : a.bonusCards) {
            cids.add(c);
        }
        JsonObject r = ok(q);
        r.add("cids", cids);
        r.addProperty("maxActiveNo", data.get("maxBonusCards").getAsString());
        return r;
    }

    private JsonObject bonusQuery(JsonObject q) {
        Account a = sessionAccount(q);
        if (!a.bonusOpen) {
            return reply(s(q, "funCode"), "201C", "您尚未开通积分账户");
        }
        JsonArray list = new JsonArray();
        list.add(obj("accounttype", "9", "accountbal", String.valueOf(a.points)));
        JsonObject r = ok(q);
        r.add("accountInfoList", list);
        return r;
    }

    private JsonObject mallUrl(JsonObject q) {
        Account a = sessionAccount(q);
        if (!a.bonusOpen) {
            return reply(s(q, "funCode"), "201C", "您尚未开通积分账户");
        }
        JsonObject r = ok(q);
        r.addProperty("dbUrl", url + "/mall?uid=" + a.customerId);
        return r;
    }

    private JsonObject pointsBalance(JsonObject q) {
        Account a = byMobile(s(q, "calling"));
        if (a == null) {
            return fail(q, "用户不存在");
        }
        JsonObject r = ok(q);
        r.addProperty("totalBalance", String.valueOf(a.points));
        return r;
    }

    // ---- payment helpers: rates, limits, red envelopes

    private JsonObject rates(JsonObject q) {
        JsonObject r = ok(q);
        r.addProperty("hfRate", data.get("hfRate").getAsString());
        r.addProperty("jfRate", data.get("jfRate").getAsString());
        return r;
    }

    private int phoneBillLeft(String calling) {
        int used = 0;
        String month = date(0).substring(0, 6);
        for (Order o : orders.values()) {
            if (o.calling.equals(calling) && "01".equals(o.payMode) && o.paid() && o.orderDate.startsWith(month)
                    && !"REFUNDED".equals(o.stage)) {
                used += toInt(o.amt);
            }
        }
        return data.get("phoneBillMonthLimit").getAsInt() - used;
    }

    private JsonObject phoneBillLimit(JsonObject q) {
        JsonObject r = ok(q);
        r.addProperty("amt", String.valueOf(Math.max(0, phoneBillLeft(s(q, "calling")))));
        return r;
    }

    private Ticket usableTicket(Account a, String issueNo, String type) {
        for (Ticket t : a == null ? Collections.<Ticket>emptyList() : a.tickets) {
            if (t.state == 1 && t.expiryDate.compareTo(date(0)) >= 0 && (issueNo == null || issueNo.equals(t.issueNo))
                    && (type == null || type.equals(t.ticketType))) {
                return t;
            }
        }
        return null;
    }

    private JsonObject redEnvelopes(JsonObject q) {
        Ticket t = usableTicket(sessionAccount(q), null, "02");
        JsonObject manjian = data.getAsJsonObject("manjian");
        JsonObject r = ok(q);
        r.addProperty("haveRedPacket", t == null ? "0" : "1");
        if (t != null) {
            r.addProperty("issueNo", t.issueNo);
            r.addProperty("redPacketAmt", t.issueAmt);
        }
        r.addProperty("needCutFlag", "1");
        r.addProperty("cutNeedAmt", manjian.get("cutNeedAmt").getAsString());
        r.addProperty("cutAmt", manjian.get("cutAmt").getAsString());
        return r;
    }

    // ---- orders

    private Order order(JsonObject q) {
        Order o = orders.get(s(q, "orderId"));
        if (o == null && !s(q, "transFlow").isEmpty()) {
            o = orders.get(s(q, "transFlow"));
        }
        return o;
    }

    private void sendPayCode(Order o) {
        o.payCode = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        lastSms.put(o.calling, o.payCode);
        System.out.println("[backend] SMS to " + o.calling + ": 支付验证码 " + o.payCode + " (order " + o.orderId + ")");
    }

    /** 2602: creates an order (or returns the unpaid order named by orderId) with what its pay mode needs. */
    private JsonObject createOrder(JsonObject q) {
        Order o = order(q);
        if (o == null || !o.calling.equals(s(q, "calling")) || o.paid() || !"NEW".equals(o.stage)) {
            String amt = s(q, "amt");
            if (toInt(amt) <= 0) {
                return fail(q, "充值金额有误");
            }
            if (s(q, "cardNo").isEmpty()) {
                return fail(q, "请输入卡号");
            }
            o = new Order();
            o.orderDate = date(0);
            o.orderTime = now("HHmmss");
            o.orderId = o.orderDate + next();
            o.calling = s(q, "calling");
            o.cardNo = s(q, "cardNo");
            o.amt = amt;
            o.goodsId = VOUCHER_GOODS.equals(s(q, "goodsId")) ? VOUCHER_GOODS : RECHARGE_GOODS;
        }
        String detail = s(q, "payDetail");
        if (o.txnType == null || !o.txnType.equals(s(q, "txnType")) || !detail.isEmpty()) {
            o.txnType = s(q, "txnType");
            o.payMode = o.txnType;
        }
        if ("14".equals(o.txnType) && o.payMode.equals(o.txnType)) {
            // payDetail "mode|amount;12|issueNo_cut" (red envelope) or "mode|amount;13|cut" (manjian)
            String[] parts = detail.split(";");
            String[] cut = parts.length > 1 ? parts[1].split("\\|") : new String[0];
            if (cut.length < 2) {
                return fail(q, "支付信息有误");
            }
            o.payMode = parts[0].split("\\|")[0];
            o.isCombinPay = "2";
            o.combinTradeType = cut[0];
            if ("12".equals(cut[0])) {
                String[] red = cut[1].split("_");
                if (red.length < 2 || usableTicket(byMobile(o.calling), red[0], "02") == null) {
                    return fail(q, "红包不可用");
                }
                o.issueNo = red[0];
                o.cutAmt = red[1];
            } else {
                if (toInt(o.amt) < data.getAsJsonObject("manjian").get("cutNeedAmt").getAsInt()) {
                    return fail(q, "未达到满减金额");
                }
                o.cutAmt = cut[1];
            }
        }
        if ("01".equals(o.payMode) && toInt(o.amt) > phoneBillLeft(o.calling)) {
            return fail(q, "超出本月话费支付限额");
        }
        JsonObject r = ok(q);
        r.addProperty("orderId", o.orderId);
        r.addProperty("orderDate", o.orderDate);
        String cmpayUrl = "", method = "", param = "";
        switch (o.payMode) {
            case "09":
                String[][] wx = {{"appid", "wxstandin"}, {"noncestr", hex(8)}, {"package", "Sign=WXPay"},
                        {"partnerid", "1900000001"}, {"prepayid", o.orderId},
                        {"timestamp", String.valueOf(System.currentTimeMillis() / 1000)}};
                StringBuilder sb = new StringBuilder();
                for (String[] kv : wx) {
                    sb.append(kv[0]).append('=').append(kv[1]).append('&');
                }
                param = "{" + sb + "sign=" + md5(sb.toString()) + "}";
                break;
            case "04":
            case "07":
                cmpayUrl = url + "/cashier";
                method = "get";
                param = "{orderId=" + o.orderId + "&amt=" + o.amt + "}";
                break;
            case "01":
            case "03":
                sendPayCode(o);
                break;
            default:
                return fail(q, "不支持的支付方式");
        }
        orders.put(o.orderId, o);
        lastOrderId = o.orderId;
        r.addProperty("cmpayUrl", cmpayUrl);
        r.addProperty("method", method);
        r.addProperty("param", param);
        return r;
    }

    private JsonObject queryOrder(JsonObject q) {
        Order o = order(q);
        if (o == null) {
            return fail(q, "订单不存在");
        }
        JsonObject r = ok(q);
        r.addProperty("result", o.paid() ? "0" : "1");
        return r;
    }

    private JsonObject payCode(JsonObject q) {
        Order o = order(q);
        if (o == null || o.paid() || !"NEW".equals(o.stage) || !("01".equals(o.payMode) || "03".equals(o.payMode))) {
            return fail(q, "订单状态有误");
        }
        sendPayCode(o);
        return ok(q);
    }

    private JsonObject payConfirm(JsonObject q) {
        Order o = order(q);
        if (o == null || o.payCode == null || !o.payCode.equals(s(q, "verifyCode"))) {
            return fail(q, "验证码错误");
        }
        o.payCode = null;
        JsonObject r = ok(q);
        r.addProperty("memo", "支付请求已提交");
        return r;
    }

    private JsonObject refund(JsonObject q) {
        Order o = order(q);
        String refused = o == null ? "订单不存在" : "REFUNDED".equals(o.stage) ? "该订单已退款"
                : "LOADED".equals(o.stage) ? "订单已充值完成，不能退款" : !o.paid() ? "订单未支付，无需退款"
                : o.credit != null ? "该订单充值结果待确认，请先补充值"
                : o.prepaid ? "体验券订单不能退款" : null;
        if (refused != null) {
            return fail(q, refused);
        }
        o.stage = "REFUNDED";
        o.doneTime = now("yyyyMMddHHmmss");
        return ok(q);
    }

    private boolean owns(Account a, Order o) {
        return o != null && o.calling.equals(a.mobile);
    }

    private JsonObject cancelOrder(JsonObject q) {
        Order o = order(q);
        if (!owns(sessionAccount(q), o)) {
            return fail(q, "订单不存在");
        }
        if (o.paid() || !"NEW".equals(o.stage)) {
            return fail(q, "订单已支付，不能取消");
        }
        o.stage = "CANCELLED";
        JsonObject r = ok(q);
        r.addProperty("orderId", o.orderId);
        return r;
    }

    /** Voucher states of the voucher list and detail: 4 unpaid, 6 paid not issued, 0 issued, 1 used, 3 refunded. */
    private static String voucherState(Order o) {
        switch (o.stage) {
            case "ISSUED": return "0";
            case "LOADED": return "1";
            case "REFUNDED": return "3";
            default: return o.paid() ? "6" : "4";
        }
    }

    private JsonObject voucherList(JsonObject q) {
        Account a = sessionAccount(q);
        boolean current = "0".equals(s(q, "orderStat"));
        JsonArray list = new JsonArray();
        for (Order o : orders.values()) {
            String state = voucherState(o);
            if (owns(a, o) && o.voucher() && !"CANCELLED".equals(o.stage)
                    && (s(q, "orderStat").isEmpty() || current == "046".contains(state))) {
                JsonObject v = obj("orderId", o.orderId, "orderDate", o.orderDate, "orderTime", o.orderTime,
                        "cardNo", o.cardNo + o.cardchkno, "amt", o.amt, "txnType", o.txnType, "orderState", state,
                        "hostFlowNo", o.hostFlowNo, "isCombinPay", o.isCombinPay, "combinTradeType", o.combinTradeType,
                        "cutAmt", o.cutAmt, "issueNo", o.issueNo, "validDate", o.validDate);
                v.addProperty("isValid", o.validDate.isEmpty() || o.validDate.compareTo(date(0)) >= 0 ? "1" : "2");
                list.add(v);
            }
        }
        JsonObject r = ok(q);
        r.add("orderInfoList", list);
        return r;
    }

    /** KCQDH / KCQZF: turns a paid order into a voucher (again answers an already issued one). */
    private JsonObject issueVoucher(String code, JsonObject q) {
        Account a = sessionAccount(q);
        Order o = order(q);
        if (!owns(a, o)) {
            return fail(q, "订单不存在");
        }
        if (!o.paid()) {
            return fail(q, "订单未支付");
        }
        if ("NEW".equals(o.stage)) {
            if (!s(q, "cardNo").isEmpty()) {
                o.cardNo = s(q, "cardNo");
                o.cardchkno = s(q, "cardchkno");
            }
            o.goodsId = VOUCHER_GOODS;
            o.stage = "ISSUED";
            o.hostFlowNo = "8" + next();
            o.txnSeqNo = next();
            o.doneTime = now("yyyyMMddHHmmss");
            Ticket t = usableTicket(a, o.issueNo, "02");
            if ("12".equals(o.combinTradeType) && t != null) {
                t.state = 2;
                t.hostFlowNo = o.hostFlowNo;
            }
        } else if (!"ISSUED".equals(o.stage)) {
            return fail(q, "订单状态不允许购券");
        }
        JsonObject r = ok(q);
        r.addProperty("orderId", o.orderId);
        r.addProperty("cardNo", o.cardNo);
        r.addProperty("hostFlowNo", o.hostFlowNo);
        r.addProperty("txnSeqNo", o.txnSeqNo);
        r.addProperty("txnDate", o.doneTime.substring(0, 8));
        if ("KCQDH".equals(code)) {
            boolean carries = redPackage(o);
            r.addProperty("redPackagFlag", carries ? "1" : "0");
            if (carries) {
                JsonObject red = data.getAsJsonObject("redPackage");
                r.addProperty("redPackageTitle", red.get("redPackageTitle").getAsString());
                r.addProperty("redPackageContent", red.get("redPackageContent").getAsString());
                r.addProperty("redPackageUrl", url + "/" + red.get("redPackageUrl").getAsString() + "?orderId=" + o.orderId);
                r.addProperty("redPackageImageUrl", url + "/" + red.get("redPackageImageUrl").getAsString());
            }
        } else {
            r.addProperty("orderDateTime", o.orderDate + o.orderTime);
            r.addProperty("txnTime", o.doneTime.substring(8));
            r.addProperty("settDate", o.doneTime.substring(0, 8));
        }
        return r;
    }

    /** A voucher paid (less its red-envelope or manjian cut) with at least redPackage.minPaidAmt fen carries a red packet to share. */
    private boolean redPackage(Order o) {
        return toInt(o.amt) - toInt(o.cutAmt) >= data.getAsJsonObject("redPackage").get("minPaidAmt").getAsInt();
    }

    private JsonObject voucherRefund(JsonObject q) {
        Order o = order(q);
        if (!owns(sessionAccount(q), o)) {
            return fail(q, "订单不存在");
        }
        if (o.prepaid || !o.paid() || !("ISSUED".equals(o.stage) || "NEW".equals(o.stage))) {
            return fail(q, "该快充券不能退款");
        }
        o.stage = "REFUNDED";
        o.doneTime = now("yyyyMMddHHmmss");
        JsonObject r = ok(q);
        r.addProperty("orderId", o.orderId);
        r.addProperty("cardNo", o.cardNo);
        r.addProperty("cancelDate", o.doneTime.substring(0, 8));
        r.addProperty("cancelTime", o.doneTime.substring(8));
        r.addProperty("cancelSeq", next());
        return r;
    }

    private JsonObject changeCard(JsonObject q) {
        Order o = order(q);
        String newCardNo = s(q, "newCardNo");
        if (!owns(sessionAccount(q), o) || !"ISSUED".equals(o.stage) || newCardNo.isEmpty()
                || !o.cardNo.equals(s(q, "oldCardNo"))) {
            return fail(q, "该快充券不能换卡");
        }
        o.cardNo = newCardNo;
        o.cardchkno = "";
        return ok(q);
    }

    private JsonObject tickets(JsonObject q) {
        Account a = sessionAccount(q);
        int size = Math.max(1, toInt(s(q, "pageSize")));
        int page = Math.max(1, toInt(s(q, "currentPage")));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(a.tickets.size(), page * size); i++) {
            Ticket t = a.tickets.get(i);
            JsonObject j = obj("issueNo", t.issueNo, "ticketType", t.ticketType, "issueAmt", t.issueAmt,
                    "expiryDate", t.expiryDate, "hostFlowNo", t.hostFlowNo == null ? "" : t.hostFlowNo);
            j.addProperty("state", t.state == 1 && t.expiryDate.compareTo(date(0)) < 0 ? 3 : t.state);
            list.add(j);
        }
        JsonObject r = ok(q);
        r.add("ticketList", list);
        r.addProperty("currentPage", page);
        r.addProperty("totalPage", (a.tickets.size() + size - 1) / size);
        return r;
    }

    /** TYQJH: a trial ticket (type 01) becomes a voucher order (txnType 11) for the given card. */
    private JsonObject activateTicket(JsonObject q) {
        Account a = sessionAccount(q);
        Ticket t = usableTicket(a, s(q, "issueNo"), "01");
        if (t == null || !t.issueAmt.equals(s(q, "amt"))) {
            return fail(q, "该体验券不能激活");
        }
        if (s(q, "cardNo").isEmpty()) {
            return fail(q, "请输入卡号");
        }
        Order o = new Order();
        o.orderDate = date(0);
        o.orderTime = now("HHmmss");
        o.orderId = o.orderDate + next();
        o.calling = a.mobile;
        o.cardNo = s(q, "cardNo");
        o.cardchkno = s(q, "cardchkno");
        o.amt = t.issueAmt;
        o.txnType = "11";
        o.payMode = "11";
        o.goodsId = VOUCHER_GOODS;
        o.prepaid = true;
        o.stage = "ISSUED";
        o.hostFlowNo = "8" + next();
        o.txnSeqNo = next();
        o.validDate = t.expiryDate;
        o.doneTime = now("yyyyMMddHHmmss");
        orders.put(o.orderId, o);
        t.state = 2;
        t.hostFlowNo = o.hostFlowNo;
        JsonObject r = ok(q);
        r.addProperty("hostFlowNo", o.hostFlowNo);
        return r;
    }

    /** YKTDD order states: recharge 1 to load, 7 loaded, 2 refunded; voucher 12 to issue, 18 issued, 19 refunded. */
    private JsonObject orderList(JsonObject q) {
        List<Order> mine = new ArrayList<Order>();
        for (Order o : orders.values()) {
            if (o.calling.equals(s(q, "mobileNo")) && o.paid() && !"CANCELLED".equals(o.stage)) {
                mine.add(0, o);
            }
        }
        int start = Math.max(1, toInt(s(q, "orderStart")));
        int number = Math.max(1, toInt(s(q, "number")));
        JsonArray list = new JsonArray();
        for (int i = start - 1; i < Math.min(mine.size(), start - 1 + number); i++) {
            Order o = mine.get(i);
            String state = o.voucher()
                    ? ("REFUNDED".equals(o.stage) ? "19" : "NEW".equals(o.stage) ? "12" : "18")
                    : ("REFUNDED".equals(o.stage) ? "2" : "LOADED".equals(o.stage) ? "7" : "1");
            list.add(obj("orderId", o.orderId, "orderDate", o.orderDate, "amt", o.amt, "cardNo", o.cardNo,
                    "goodsId", o.goodsId, "merId", MER_ID, "mobileNo", o.calling, "transFlow", o.orderId,
                    "orderState", state));
        }
        JsonObject r = ok(q);
        r.add("orderInfoList", list);
        r.addProperty("totalNumber", String.valueOf(mine.size()));
        return r;
    }

    /** Recharge optState: 13 paid and not loaded, 16 load interrupted (repair only), 11 loaded, 12 refunded. */
    private static String optState(Order o) {
        return "LOADED".equals(o.stage) ? "11" : "REFUNDED".equals(o.stage) ? "12" : o.credit != null ? "16" : "13";
    }

    private static String inTime(Order o) {
        String t = o.orderDate + o.orderTime;
        return t.substring(0, 4) + "-" + t.substring(4, 6) + "-" + t.substring(6, 8) + " "
                + t.substring(8, 10) + ":" + t.substring(10, 12) + ":" + t.substring(12, 14);
    }

    private JsonObject rechargeDetail(JsonObject q) {
        Order o = order(q);
        if (o == null || !o.paid()) {
            return fail(q, "订单不存在");
        }
        JsonObject r = ok(q);
        for (Map.Entry<String, JsonElement> e : obj("orderId", o.orderId, "orderDate", o.orderDate, "amt", o.amt,
                "cardNo", o.cardNo, "txnType", o.txnType, "dealType", "0", "inTime", inTime(o),
                "optState", optState(o)).entrySet()) {
            r.add(e.getKey(), e.getValue());
        }
        return r;
    }

    private JsonObject voucherDetail(JsonObject q) {
        Order o = order(q);
        if (o == null || !o.paid()) {
            return fail(q, "订单不存在");
        }
        JsonObject r = ok(q);
        for (Map.Entry<String, JsonElement> e : obj("orderId", o.orderId, "orderDate", o.orderDate, "amt", o.amt,
                "cardNo", o.cardNo, "cardChkNo", o.cardchkno, "tradeType", o.txnType, "orderState", voucherState(o),
                "isCombinPay", o.isCombinPay, "combinTradeType", o.combinTradeType, "cutAmt", o.cutAmt,
                "issueNo", o.issueNo).entrySet()) {
            r.add(e.getKey(), e.getValue());
        }
        return r;
    }

    /**
     * 2603: the card's paid recharge orders; queryType 2 = only those still to be loaded, state 99
     * (not begun: the app loads it afresh) or 2 (load interrupted: the app asks 2614).
     */
    private JsonObject cardRecords(JsonObject q) {
        String card = s(q, "cardNo");
        List<Order> found = new ArrayList<Order>();
        for (Order o : orders.values()) {
            if (!o.voucher() && o.paid() && !card.isEmpty() && o.cardNo.startsWith(card)
                    && (!"2".equals(s(q, "queryType")) || "NEW".equals(o.stage) || "LOADING".equals(o.stage))) {
                found.add(0, o);
            }
        }
        int start = Math.max(1, toInt(s(q, "orderStart")));
        int number = Math.max(1, toInt(s(q, "number")));
        JsonArray list = new JsonArray();
        for (int i = start - 1; i < Math.min(found.size(), start - 1 + number); i++) {
            Order o = found.get(i);
            JsonObject t = obj("orderId", o.orderId, "orderDate", o.orderDate, "amt", o.amt, "cardNo", o.cardNo,
                    "txnType", o.txnType, "inTime", inTime(o), "optState", optState(o), "hostFlowNo", o.hostFlowNo,
                    "sysDateTime", o.loadTime.isEmpty() ? o.orderDate + o.orderTime : o.loadTime,
                    "transDate", o.transDate.isEmpty() ? o.orderDate : o.transDate);
            t.addProperty("state", "NEW".equals(o.stage) ? "99" : "LOADING".equals(o.stage) ? "2" : "0");
            list.add(t);
        }
        JsonObject r = ok(q);
        r.add("transList", list);
        r.addProperty("totalNumber", String.valueOf(found.size()));
        return r;
    }

    /**
     * KPJYCX: the transit system's counter recharges (tranType 1, chargeDetailList) or rides (2,
     * consumDetailList) of the card, newest first, from cardTrades; none for a card it does not know.
     */
    private JsonObject cardTrades(JsonObject q) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("cardTrades")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            if (t.remove("cardNo").getAsString().equals(s(q, "cardNo"))
                    && t.remove("tranType").getAsString().equals(s(q, "tranType"))) {
                String day = date(-t.remove("daysAgo").getAsInt());
                t.addProperty("tranTime", day.substring(0, 4) + "-" + day.substring(4, 6) + "-" + day.substring(6)
                        + " " + t.remove("time").getAsString());
                list.add(t);
            }
        }
        JsonObject r = ok(q);
        r.add("chargeDetailList", "1".equals(s(q, "tranType")) ? list : new JsonArray());
        r.add("consumDetailList", "2".equals(s(q, "tranType")) ? list : new JsonArray());
        return r;
    }

    // ---- card loads (see LoadScript) and the repair of an interrupted load

    /** CZJQ: may this phone recharge the card (6316: phone model not among the supported ones). */
    private JsonObject chargeAuth(JsonObject q) {
        if (!s(q, "cardNo").matches("[0-9A-Fa-f]{16,20}")) {
            return fail(q, "卡号有误，请重新贴卡");
        }
        for (JsonElement e : data.getAsJsonArray("models")) {
            if (e.getAsJsonObject().get("mobileType").getAsString().equalsIgnoreCase(s(q, "mobileType"))) {
                return ok(q);
            }
        }
        return reply(s(q, "funCode"), "6316", "您的手机型号暂不支持NFC充值");
    }

    /** The recharge order of a load flow number (hostFlowNo, else the orgTxnSeqNo of a repair). */
    private Order loadOrder(JsonObject q) {
        for (String flow : new String[]{s(q, "hostFlowNo"), s(q, "orgTxnSeqNo")}) {
            for (Order o : orders.values()) {
                if (!flow.isEmpty() && flow.equals(o.hostFlowNo) && !o.voucher()) {
                    return o;
                }
            }
        }
        return null;
    }

    /** Why this order may not be loaded now: {retCode, memo}, or null. */
    private String[] loadRefusal(JsonObject q, Order o) {
        if (!owns(sessionAccount(q), o) || o.voucher()) {
            return new String[]{"9999", "订单不存在"};
        } else if (!o.paid()) {
            return new String[]{"6307", "订单未支付成功"};
        } else if (!o.cardNo.equalsIgnoreCase(s(q, "cardNo")) || !o.amt.equals(s(q, "amt"))) {
            return new String[]{"4050", "卡号或金额与订单不符"};
        } else if (!"NEW".equals(o.stage) && !"LOADING".equals(o.stage)) {
            return new String[]{"9999", "LOADED".equals(o.stage) ? "该订单已充值完成" : "该订单已退款或取消"};
        }
        return null;
    }

    private void beginLoad(Order o) {
        if ("NEW".equals(o.stage)) {
            o.stage = "LOADING";
            o.hostFlowNo = "6" + next();
            o.transDate = date(0);
        }
        o.loadTime = now("yyyyMMddHHmmss");
    }

    /** Puts package number pac (of total) on the reply and notes it as the card's step. */
    private JsonObject withPackage(JsonObject r, Order o, int step, int pac, int total, String script) {
        o.step = step;
        o.pacNo = String.format(Locale.ROOT, "%04d", pac);
        o.pacSize = LoadScript.size(script);
        r.addProperty("hostFlowNo", o.hostFlowNo);
        r.addProperty("sysDateTime", o.loadTime);
        r.addProperty("totalPacNum", String.valueOf(total));
        r.addProperty("apduPacNo", o.pacNo);
        r.addProperty("apduOrderNum", String.format(Locale.ROOT, "%04d", o.pacSize));
        r.addProperty("apduPacLen", String.valueOf(script.length() / 2));
        r.addProperty("apduSeq", script);
        return r;
    }

    /** The card's answers to the package last sent, or null when the request does not carry them. */
    private static List<String> answers(JsonObject q, Order o) {
        List<String> a = LoadScript.answers(s(q, "apduSeq"));
        return a == null || a.size() != o.pacSize || !o.pacNo.equals(s(q, "apduPacNo"))
                || !String.valueOf(s(q, "apduSeq").length() / 2).equals(s(q, "apduPacLen")) ? null : a;
    }

    /**
     * Gives out the CREDIT FOR LOAD for the card's INITIALIZE FOR LOAD answer: the MAC2 and its
     * date and time, or {null, memo}. An earlier credit of unknown outcome is dropped when the
     * card's ATC has not moved since (it never reached the card); otherwise nothing is given out.
     */
    private String[] issueCredit(Order o, String initAnswer) {
        String[] init = LoadScript.initAnswer(initAnswer, o.amt);
        if (init == null) {
            return new String[]{null, "卡片认证失败"};
        }
        if (o.credit != null && !o.credit[0].substring(8).equals(init[0].substring(8))) {
            return new String[]{null, "该订单上次充值结果待确认，请通过补充值完成充值"};
        }
        String dateTime = now("yyyyMMddHHmmss");
        o.credit = new String[]{init[0], dateTime, init[1]};
        return new String[]{LoadScript.mac2(init[0], o.amt, dateTime), dateTime};
    }

    /** The card's answer to the credit: a right TAC marks the order loaded. */
    private boolean settleCredit(Order o, String answer) {
        int newBalance = (int) Long.parseLong(o.credit[2], 16) + Integer.parseInt(o.amt);
        if (!LoadScript.tacOk(answer, o.amt, o.credit[0], o.credit[1], newBalance)) {
            return false;
        }
        o.stage = "LOADED";
        o.tac = answer.substring(0, 8);
        o.newBalance = newBalance;
        o.doneTime = now("yyyyMMddHHmmss");
        o.credit = null;
        return true;
    }

    /** 2611: begins loading a paid recharge order onto its card (again, if an earlier load broke off). */
    private JsonObject loadStart(JsonObject q) {
        Order o = orders.get(s(q, "orderId"));
        String[] refused = loadRefusal(q, o);
        if (refused != null) {
            return reply(s(q, "funCode"), refused[0], refused[1]);
        }
        beginLoad(o);
        JsonObject r = ok(q);
        r.addProperty("transDate", o.transDate);
        return withPackage(r, o, 1, 1, 4, LoadScript.cardCheck());
    }

    /** 2612 / BQC2: the answers to packages 1 to 3; replies with the next package. */
    private JsonObject loadRound(JsonObject q, String refusal) {
        String code = s(q, "funCode");
        Order o = loadOrder(q);
        List<String> a = o == null || !"LOADING".equals(o.stage) || o.step < 1 || o.step > 3 ? null : answers(q, o);
        if (a == null) {
            return reply(code, refusal, "交易状态有误，请重新发起");
        }
        if (o.step == 1) {
            return !a.get(1).startsWith(o.cardNo.toUpperCase(Locale.ROOT)) ? reply(code, refusal, "卡片与订单卡号不符")
                    : withPackage(ok(q), o, 2, 2, 4, LoadScript.initialize(o.amt));
        } else if (o.step == 2) {
            String[] credit = issueCredit(o, a.get(0));
            return credit[0] == null ? reply(code, refusal, credit[1])
                    : withPackage(ok(q), o, 3, 3, 4, LoadScript.credit(credit[1], credit[0]));
        }
        return !settleCredit(o, a.get(0)) ? reply(code, refusal, "圈存结果校验失败")
                : withPackage(ok(q), o, 4, 4, 4, LoadScript.balance());
    }

    /** 2613 / BQC3: the balance after the load (response not read by the app). */
    private JsonObject loadConfirm(JsonObject q) {
        Order o = loadOrder(q);
        List<String> a = o == null || !"LOADED".equals(o.stage) || o.step != 4 ? null : LoadScript.answers(s(q, "apduSeq"));
        if (a == null || a.isEmpty()) {
            return fail(q, "交易状态有误");
        }
        o.step = 0;
        String balance = a.get(a.size() - 1);
        boolean right = balance.length() == 12 && Long.parseLong(balance.substring(0, 8), 16) == o.newBalance;
        return right ? ok(q) : fail(q, "卡内余额与圈存结果不符");
    }

    /** 2614: the repair state of a load: 0 done, 1 load again (BQC), 4 check first (BCZ), 3 refused. */
    private JsonObject repairQuery(JsonObject q) {
        Order o = loadOrder(q);
        JsonArray list = new JsonArray();
        JsonObject r;
        if (!owns(sessionAccount(q), o) || !o.cardNo.equalsIgnoreCase(s(q, "cardNo"))
                || !o.transDate.equals(s(q, "orgTxnDate"))) {
            r = reply(s(q, "funCode"), "5000", "未查询到该笔交易");
        } else {
            boolean refunded = "REFUNDED".equals(o.stage);
            list.add(obj("auditState", "LOADED".equals(o.stage) ? "0" : refunded ? "3"
                    : o.credit == null && o.repairApplied ? "1" : "4", "auditFailDesc", refunded ? "该订单已退款" : ""));
            r = ok(q);
        }
        r.add("reparList", list);
        return r;
    }

    /** Why this load may not be repaired: the original transaction of a BCZ1/BQC1, or null. */
    private String repairRefusal(JsonObject q, Order o, String amt) {
        if (!owns(sessionAccount(q), o) || !o.cardNo.equalsIgnoreCase(s(q, "cardNo")) || !o.amt.equals(amt)
                || !o.transDate.equals(s(q, "orgTxnDate"))) {
            return "未查询到原交易";
        }
        return "REFUNDED".equals(o.stage) ? "该订单已退款" : null;
    }

    /** BCZ1: repair of an interrupted load; sends the card check (number and trip records). */
    private JsonObject repairApply(JsonObject q) {
        Order o = loadOrder(q);
        String refused = repairRefusal(q, o, s(q, "orgTxnAmt"));
        if (refused != null) {
            return fail(q, refused);
        }
        o.loadTime = now("yyyyMMddHHmmss");
        return withPackage(ok(q), o, -1, 1, 1, LoadScript.repairCheck());
    }

    /**
     * BCZ2: the card check. A credit of unknown outcome found among the card's records marks the
     * order loaded; one not found never reached the card and is dropped. Ends with 4020 (go on
     * with BQC1).
     */
    private JsonObject repairCheck(JsonObject q) {
        String code = s(q, "funCode");
        Order o = loadOrder(q);
        List<String> a = o == null || o.step != -1 ? null : answers(q, o);
        if (a == null) {
            return reply(code, "4018", "交易状态有误，请重新发起补充值");
        }
        if (!a.get(1).startsWith(o.cardNo.toUpperCase(Locale.ROOT))) {
            return reply(code, "4018", "卡片与原交易卡号不符");
        }
        o.step = 0;
        for (int i = 3; o.credit != null && i < a.size(); i++) {
            if (LoadScript.isLoad(a.get(i), o.amt, o.credit[1])) {
                o.newBalance = (int) Long.parseLong(o.credit[2], 16) + Integer.parseInt(o.amt);
                o.stage = "LOADED";
                o.doneTime = now("yyyyMMddHHmmss");
            }
        }
        o.credit = null;
        o.repairApplied = true;
        return reply(code, "4020", "补充值申请成功");
    }

    /** BQC1: loads the order again after BCZ (a loaded order gets only the balance read). */
    private JsonObject repairLoad(JsonObject q) {
        Order o = loadOrder(q);
        String refused = repairRefusal(q, o, s(q, "amt"));
        if (refused != null) {
            return fail(q, refused);
        }
        if ("LOADED".equals(o.stage)) {
            return withPackage(ok(q), o, 4, 1, 1, LoadScript.script("00", "00A40000021001", "01", "805C000204"));
        }
        if (!o.repairApplied || o.credit != null) {
            return reply(s(q, "funCode"), "5017", "请先完成补充值申请");
        }
        o.loadTime = now("yyyyMMddHHmmss");
        return withPackage(ok(q), o, 1, 1, 4, LoadScript.cardCheck());
    }

    /**
     * HT01: interconnect card; the app has run its own package (ending with INITIALIZE FOR LOAD at
     * {@link LoadScript#TERMINAL}) and sends the answers; replies with the CREDIT FOR LOAD.
     */
    private JsonObject interconnectLoad(JsonObject q) {
        String code = s(q, "funCode");
        Order o = orders.get(s(q, "orderId"));
        String[] refused = loadRefusal(q, o);
        List<String> a = LoadScript.answers(s(q, "apduSeq"));
        if (refused != null) {
            return reply(code, refused[0], refused[1]);
        } else if (a == null || a.isEmpty() || !String.valueOf(s(q, "apduSeq").length() / 2).equals(s(q, "apduPacLen"))) {
            return fail(q, "报文有误");
        }
        String serial = null;
        for (String x : a) {
            serial = x.length() == 64 ? x.substring(21, 40) : serial;
        }
        if (serial == null || !serial.equals(o.cardNo)) {
            return fail(q, "卡片与订单卡号不符");
        }
        beginLoad(o);
        String[] credit = issueCredit(o, a.get(a.size() - 1));
        if (credit[0] == null) {
            return fail(q, credit[1]);
        }
        return withPackage(ok(q), o, 3, 2, 3, LoadScript.credit(credit[1], credit[0]));
    }

    /** HT02: the answer to the credit; replies with an empty last package. */
    private JsonObject interconnectCredit(JsonObject q) {
        Order o = loadOrder(q);
        List<String> a = o == null || !"LOADING".equals(o.stage) || o.step != 3 ? null : answers(q, o);
        if (a == null || !settleCredit(o, a.get(0))) {
            return fail(q, a == null ? "交易状态有误" : "圈存结果校验失败");
        }
        o.step = 0;
        JsonObject r = ok(q);
        r.addProperty("apduPacNo", "0003");
        r.addProperty("apduOrderNum", "0000");
        r.addProperty("apduPacLen", "0");
        r.addProperty("apduSeq", "");
        return r;
    }

    // ---- app information

    private JsonObject netPoints(JsonObject q) {
        double lat = toDouble(s(q, "latitude")), lng = toDouble(s(q, "longitude"));
        boolean located = !Double.isNaN(lat) && !Double.isNaN(lng) && (lat != 0 || lng != 0);
        String area = s(q, "areaId"), around = s(q, "around"), name = s(q, "websiteName");
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement e : data.getAsJsonArray("netPoints")) {
            JsonObject w = e.getAsJsonObject().deepCopy();
            List<String> types = Arrays.asList(w.get("bsnType").getAsString().split(","));
            if ((!area.isEmpty() && !"0000".equals(area) && !area.equals(w.get("areaId").getAsString()))
                    || (!s(q, "bsnType").isEmpty() && !types.contains(s(q, "bsnType")))
                    || (!s(q, "subBsnType").isEmpty() && !types.contains(s(q, "subBsnType")))
                    || (!name.isEmpty() && !w.get("websiteName").getAsString().contains(name)
                    && !w.get("address").getAsString().contains(name))) {
                continue;
            }
            if (located) {
                double d = distance(lat, lng, w.get("latitude").getAsDouble(), w.get("longitude").getAsDouble());
                if (!around.isEmpty() && d > toDouble(around)) {
                    continue;
                }
                w.addProperty("distance", String.valueOf(Math.round(d)));
            }
            found.add(w);
        }
        if (located) {
            Collections.sort(found, (a, b) -> Double.compare(a.get("distance").getAsDouble(),
                    b.get("distance").getAsDouble()));
        }
        int size = Math.max(1, toInt(s(q, "pageSize")));
        int page = Math.max(1, toInt(s(q, "currentPage")));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            list.add(found.get(i));
        }
        JsonObject r = ok(q);
        r.add("websiteList", list);
        r.addProperty("currentPage", String.valueOf(page));
        r.addProperty("totalPage", String.valueOf((found.size() + size - 1) / size));
        return r;
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** JXBMD sendFlag: 1 = is this phone supported (6316 if not), 2 = search by brand, 0 = upload this phone. */
    private JsonObject models(JsonObject q) {
        String flag = s(q, "sendFlag");
        String brand = s(q, "brand"), type = s(q, "mobileType");
        JsonObject r = ok(q);
        r.addProperty("sendFlag", flag);
        if ("0".equals(flag)) {
            uploadedModels.add(brand + " " + type);
            r.addProperty("memo", "上传成功");
            return r;
        }
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement e : data.getAsJsonArray("models")) {
            JsonObject m = e.getAsJsonObject();
            String b = m.get("brand").getAsString();
            if ("1".equals(flag) ? b.equalsIgnoreCase(brand) && m.get("mobileType").getAsString().equalsIgnoreCase(type)
                    : brand.isEmpty() || b.toLowerCase(Locale.ROOT).contains(brand.toLowerCase(Locale.ROOT))
                    || m.get("mobileName").getAsString().contains(brand)) {
                found.add(obj("mobileName", m.get("mobileName").getAsString(),
                        "mobileType", m.get("mobileType").getAsString()));
            }
        }
        if ("1".equals(flag)) {
            return found.isEmpty() ? with(reply(s(q, "funCode"), "6316", "本机暂无适配"), "sendFlag", flag) : r;
        }
        int start = Math.max(1, toInt(s(q, "orderStart")));
        int number = Math.max(1, toInt(s(q, "number")));
        JsonArray list = new JsonArray();
        for (int i = start - 1; i < Math.min(found.size(), start - 1 + number); i++) {
            list.add(found.get(i));
        }
        r.add("mobileList", list);
        r.addProperty("number", String.valueOf(list.size()));
        r.addProperty("totalPage", String.valueOf((found.size() + number - 1) / number));
        return r;
    }

    private JsonObject problems(JsonObject q) {
        String name = s(q, "questionName");
        int start = Math.max(0, toInt(s(q, "orderStart")));
        int number = Math.max(1, toInt(s(q, "number")));
        JsonArray list = new JsonArray();
        int index = 0;
        for (JsonElement e : data.getAsJsonArray("problems")) {
            JsonObject p = e.getAsJsonObject();
            if ((name.isEmpty() || p.get("title").getAsString().contains(name) || p.get("txt").getAsString().contains(name))
                    && index++ >= start && list.size() < number) {
                list.add(p);
            }
        }
        JsonObject r = ok(q);
        r.add("comonProblemList", list);
        return r;
    }

    private JsonObject feedback(JsonObject q) {
        if (s(q, "content").trim().isEmpty()) {
            return fail(q, "请输入反馈内容");
        }
        feedback.add(s(q, "cstmname") + ": " + s(q, "content"));
        System.out.println("[backend] feedback from " + s(q, "cstmname") + " (" + s(q, "phone") + "): " + s(q, "content"));
        return ok(q);
    }

    /** KHDGX: haveUpdate 1 with the offered version when it is newer than clientVer, else 2. */
    private JsonObject checkUpdate(JsonObject q) {
        JsonObject r = ok(q);
        if (update != null && compareVersions(s(q, "clientVer"), update[0]) < 0) {
            r.addProperty("haveUpdate", "1");
            r.addProperty("updateType", update[1]);
            r.addProperty("versionName", update[0]);
            r.addProperty("content", update[2]);
            r.addProperty("downLoadUrl", url + "/apk/" + update[3]);
        } else {
            JsonObject v = data.getAsJsonObject("version");
            r.addProperty("haveUpdate", "2");
            r.addProperty("updateType", "2");
            r.addProperty("versionName", v.get("versionName").getAsString());
            r.addProperty("content", v.get("content").getAsString());
        }
        return r;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? toInt(x[i]) : 0, i < y.length ? toInt(y[i]) : 0);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private JsonObject appInit(JsonObject q) {
        JsonObject notice = data.getAsJsonObject("notice");
        JsonObject r = ok(q);
        r.add("imageList", new JsonArray());
        r.addProperty("isShowActivityPage", promotion == null ? "0" : "1");
        if (promotion != null) {
            r.getAsJsonArray("imageList").add(obj("imageUrl", url + "/img/promotion.png", "linkUrl", url + "/notice"));
            r.addProperty("activityImageUrl", url + "/img/promotion.png");
            r.addProperty("activityDetailsUrl", url + "/notice");
        }
        r.addProperty("noticeInfo", notice.get("noticeInfo").getAsString());
        r.addProperty("noticeInfoUrl", url + "/" + notice.get("noticeInfoUrl").getAsString());
        JsonObject share = data.getAsJsonObject("share");
        r.addProperty("shareTitle", share.get("shareTitle").getAsString());
        r.addProperty("shareContent", share.get("shareContent").getAsString());
        r.addProperty("shareDetailsUrl", url + "/" + share.get("shareDetailsUrl").getAsString());
        return r;
    }

    /** GET pages: the pay page of an order (shows whether the payment service has paid it), the mall, a voucher's red packet, the notice. */
    synchronized String page(String sub, String query) {
        Map<String, String> args = new HashMap<String, String>();
        for (String kv : query.split("&")) {
            String[] p = kv.split("=", 2);
            args.put(p[0], p.length > 1 ? p[1] : "");
        }
        if ("/cashier".equals(sub) && orders.containsKey(args.get("orderId"))) {
            Order o = orders.get(args.get("orderId"));
            return html("收银台", "订单号：" + o.orderId + "<br>金额：" + ByteUtils.fenToYuan(o.amt) + " 元<br>状态："
                    + (o.paid() ? "已支付" : "待支付"));
        }
        if ("/mall".equals(sub)) {
            for (Account a : accounts.values()) {
                if (a.customerId.equals(args.get("uid")) && a.bonusOpen) {
                    return html("积分商城", "当前积分：" + a.points);
                }
            }
        }
        JsonObject red = data.getAsJsonObject("redPackage");
        Order o = orders.get(args.get("orderId"));
        if (("/" + red.get("redPackageUrl").getAsString()).equals(sub) && o != null && o.voucher() && redPackage(o)) {
            return html(red.get("redPackageTitle").getAsString(), red.get("redPackageContent").getAsString());
        }
        if (("/" + data.getAsJsonObject("notice").get("noticeInfoUrl").getAsString()).equals(sub)) {
            return html("公告", data.getAsJsonObject("notice").get("noticeInfo").getAsString());
        }
        return null;
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + body + "</p></body></html>";
    }

    // ---- small helpers

    private static String s(JsonObject q, String key) {
        JsonElement e = q.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static JsonObject reply(String funCode, String retCode, String memo) {
        JsonObject r = new JsonObject();
        r.addProperty("funCode", funCode);
        r.addProperty("retCode", retCode);
        r.addProperty("memo", memo);
        return r;
    }

    private static JsonObject ok(JsonObject q) {
        return reply(s(q, "funCode"), "0000", "交易成功");
    }

    private static JsonObject fail(JsonObject q, String memo) {
        return reply(s(q, "funCode"), "9999", memo);
    }

    private static JsonObject with(JsonObject o, String key, String value) {
        o.addProperty(key, value);
        return o;
    }

    private static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }

    private static int toInt(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double toDouble(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private String next() {
        return String.format(Locale.ROOT, "%08d", ++serial);
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return ByteUtils.bytesToHex(b);
    }

    private static String md5(String text) {
        try {
            return ByteUtils.bytesToHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String date(int daysFromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysFromToday);
        return new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(c.getTime());
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date());
    }
}
