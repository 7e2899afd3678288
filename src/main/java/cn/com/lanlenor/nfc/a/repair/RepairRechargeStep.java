/*
 * Repairs an interrupted top-up on the card reached through a CardChannel. It first checks the
 * card against the stored card number. Unless AppStore already holds a saved transfer response, it
 * then runs a recharge phase (BCZ1, then BCZ2 rounds) and a transfer phase (BQC1, then BQC2
 * rounds); each round runs a server-supplied APDU batch on the card and returns the packed card
 * results in the next request. The final transfer response is saved in AppStore before the card
 * balance is read and the BQC3 confirmation is sent, so a later run that finds it skips straight
 * to those two steps. Progress percentages go out on the EventBus, and most failures are raised as
 * a RepairException with a numeric code.
 */
package cn.com.lanlenor.nfc.a.repair;

import cn.com.lanlenor.nfc.apdu.ApduCommand;
import cn.com.lanlenor.nfc.apdu.ApduResult;
import cn.com.lanlenor.nfc.apdu.CardChannel;
import cn.com.lanlenor.nfc.event.ProgressEvent;
import cn.com.lanlenor.nfc.exception.BusinessException;
import cn.com.lanlenor.nfc.exception.RepairException;
import cn.com.lanlenor.nfc.exception.RequestException;
import cn.com.lanlenor.nfc.codec.stlv.StlvCommand;
import cn.com.lanlenor.nfc.codec.stlv.ApduParser;
import cn.com.lanlenor.nfc.model.DelayRechargeQueryRequest;
import cn.com.lanlenor.nfc.model.DelayRechargeQueryResponse;
import cn.com.lanlenor.nfc.model.Group;
import cn.com.lanlenor.nfc.model.RepairInfo;
import cn.com.lanlenor.nfc.model.RepairRechargeRequest1;
import cn.com.lanlenor.nfc.model.RepairRechargeRequest2;
import cn.com.lanlenor.nfc.model.RepairRechargeResponse1;
import cn.com.lanlenor.nfc.model.RepairRechargeResponse2;
import cn.com.lanlenor.nfc.model.RepairTransferRequest1;
import cn.com.lanlenor.nfc.model.RepairTransferRequest2;
import cn.com.lanlenor.nfc.model.RepairTransferRequest3;
import cn.com.lanlenor.nfc.model.RepairTransferResponse1;
import cn.com.lanlenor.nfc.model.RepairTransferResponse2;
import cn.com.lanlenor.nfc.model.TransInfo;
import cn.com.lanlenor.nfc.model.UserInfo;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.utils.DateHelper;
import cn.com.lanlenor.nfc.utils.HexUtils;
import cn.com.lanlenor.nfc.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class RepairRechargeStep extends ApduCommand {
	private static final String LOG_TAG = CardLoadTask.class.getSimpleName();
	private TransInfo transInfo;
	private String amount;
	private String imei;
	private String mobileNum;
	private String txnType;
	private String hostFlowNo;
	private String cardNo;//执行充值的卡号
	private String cardCsn;
	private String transDate;
	/**
	 * When true, run starts progress at 65 instead of 10 and calls applyRecharge directly,
	 * skipping the state check in resolveState.
	 */
	private boolean autoMode;
	/**
	 * Set in run from the card's own response bytes; the repair goes on only when it equals
	 * cardNo.
	 */
	private String readCardNo;
	private UserInfo userInfo;
	
	/**
	 * Copies the original transaction's amount, type, host flow number and date; the device key
	 * and user data are read from AppStore once, here.
	 */
	public RepairRechargeStep(TransInfo tran,String rechargeCardNo,boolean mAutoMode) {
		this.transInfo = tran;
		amount = tran.getAmt();
		imei = AppStore.getInstance().getDeviceKey();
		// getUserInfo() must return a non-null object at construction time, or this line throws
		// NullPointerException.
		mobileNum = AppStore.getInstance().getUserInfo().getMobileNum();
		txnType = tran.getTxnType();
		hostFlowNo = tran.getHostFlowNo();
		transDate = tran.getTransDate();
		cardNo = rechargeCardNo;//带出 待充值的卡号
		// Fixed CSN value sent unchanged in the BQC1, BQC2 and BQC3 requests.
		cardCsn = "FFFFFFFF";
		this.autoMode = mAutoMode;
		userInfo = AppStore.getInstance().getUserInfo();
	}
	/**
	 * 延迟加载查询
	 * @return
	 * @throws RepairException
	 */
	private DelayRechargeQueryResponse queryDelayRecharge()
			throws RepairException {
		LogUtils.logDebug(LOG_TAG, "补充值查询");
		// Element 0 is used as the request date and element 1 as the request time; the same
		// pattern is repeated before every request in this class.
		String[] datetime = DateHelper.getDateTimeParts();
		DelayRechargeQueryRequest queryReq = new DelayRechargeQueryRequest();
		queryReq.setFunCode("2614");
		queryReq.setReqDate(datetime[0]);
		queryReq.setReqTime(datetime[1]);
		queryReq.setCardNo(cardNo);
		// The one transaction date is sent as begin, end and original date, and together with
		// hostFlowNo it identifies the transaction being repaired.
		queryReq.setBeginDate(transDate);
		queryReq.setEndDate(transDate);
		queryReq.setOrgTxnDate(transDate);
		queryReq.setOrgTxnSeqNo(hostFlowNo);
		queryReq.setCustomerId(userInfo.getCustomerId());
		queryReq.setSessionId(userInfo.getSessionId());
		DelayRechargeQueryResponse queryResp;
		// This is the only request in the class that also maps non-RequestException failures;
		// there a RequestException keeps its own code and message.
		try {
			queryResp = AppStore.getInstance()
					.sendRequest(queryReq, DelayRechargeQueryResponse.class);
		} catch (RequestException e) {
			e.printStackTrace();
			throw new RepairException(e.getErrorCode(), e.getMessage());
		} catch (Exception e) {
			// Any other failure of the send, such as a runtime error, becomes code 13015 with a
			// fixed busy message.
			throw new RepairException(13015,"网络繁忙，请稍后再试。");
		}
		return queryResp;
	}

	/**
	 * 补充值循环写卡
	 */
	private void rechargeWriteLoop(RepairRechargeResponse1 rechargeResp,CardChannel ch) throws RepairException{
		// Runs the batch delivered with the BCZ1 response on the card, then sends BCZ2 rounds,
		// each carrying the packed results of the previous batch and bringing back the next one.
		// It returns normally only when a BCZ2 reply has code 4020, or when BCZ1 reported a total
		// of zero packages so no round is sent.
		LogUtils.logDebug(LOG_TAG, "补充值申请起始BCZ2");
		String apduPacLen = rechargeResp.getApduPacLen();
		String apduSeq = rechargeResp.getApduSeq();// APDU
		// ApduParser splits the hex sequence into commands, each with an APDU string and a result
		// type telling how its response is packed.
		List<StlvCommand> packageList = ApduParser.parse(apduSeq);
		
		LogUtils.logDebug(LOG_TAG, "补充值申请起始---循环写卡");

		// 组装APDU
		StringBuilder sbrAPDU = new StringBuilder();
		// Every command is sent, but only types "00" and "01" add to the reply; other types add
		// nothing.
		for (int i = 0; i < packageList.size(); i++) {
			String apdu = packageList.get(i).getApdu();
			String resultType = packageList.get(i).getType();
			try {
				byte[] apduResult = ch.transceiveChecked(apdu);
				// Type "00" packs only the status word as a hex-length prefix plus its hex. For
				// example, status 0x9000 gives "9000", length 4/2 = 2, padded to "02", so "029000"
				// is appended.
				if ("00".equals(resultType)) {// APDU结果分析
					int workCodeInt = HexUtils.getStatusWord(apduResult);
					String workCode = Integer.toHexString(workCodeInt);
					String workCodeLen = Integer.toHexString(workCode.length() / 2);
					workCodeLen = padHexLength(workCodeLen);
					sbrAPDU.append(workCodeLen).append(workCode);// 状态字
				} else if ("01".equals(resultType)) {
					// Type "01" packs the whole response, data and status word, as a hex-length
					// prefix plus its hex string.
					String apduRet = HexUtils.bytesToHexString(apduResult);
					String apduRetLen = Integer.toHexString(apduRet.length() / 2);
					apduRetLen = padHexLength(apduRetLen);
					sbrAPDU.append(apduRetLen).append(apduRet);
				}
			} catch (Exception e) {
				e.printStackTrace();
				throw new RepairException(13015,"补充值出现异常，请稍后再试。");//写卡异常
			}
		}
		apduSeq = sbrAPDU.toString();
		// Unlike the per-entry hex prefixes, the total length is a decimal byte count, for example
		// "029000" gives 6/2 = 3, sent as "3".
		apduPacLen = String.valueOf(apduSeq.length() / 2);

		String sysDateTime = rechargeResp.getSysDateTime();
		// Integer.valueOf throws NumberFormatException on a missing or non-numeric total, and this
		// exception is not caught in this method.
		int pacNum = Integer.valueOf(rechargeResp.getTotalPacNum());//总数
		String pacIndex = rechargeResp.getApduPacNo();
		String apduResult = rechargeResp.getApduOrderNum();
		// This local shadows the field: it holds the server's per-round flow number, while
		// this.hostFlowNo stays the original transaction's number sent as OrgTxnSeqNo.
		String hostFlowNo = rechargeResp.getHostFlowNo();
		
		// One request object is reused: the fixed fields are set once here and only the per-round
		// fields are reset inside the loop.
		RepairRechargeRequest2 rechargeReq = new RepairRechargeRequest2();
		rechargeReq.setFunCode("BCZ2");
		rechargeReq.setCardNo(cardNo);
		rechargeReq.setOrgTxnAmt(amount);
		rechargeReq.setOrgTxnDate(transDate);
		rechargeReq.setOrgTxnSeqNo(this.hostFlowNo);
		rechargeReq.setOrgTxnType(txnType);
		rechargeReq.setProtocolVerNo("1");
		// The ret-code checks below apply only when the reply's funCode is "BCZ2", and run in
		// order: 4050 gives 13004, 4020 ends the loop, 4018 gives 13010, 2150 gives 13016, and any
		// other non-0000 code gives 13010. A reply with another funCode goes on as if it were
		// 0000.
		for (int index = 0; index < pacNum; index++) {
			String []datetime = DateHelper.getDateTimeParts();
			rechargeReq.setReqDate(datetime[0]);
			rechargeReq.setReqTime(datetime[1]);
			rechargeReq.setHostFlowNo(hostFlowNo);
			rechargeReq.setApduOrderNum(apduResult);
			rechargeReq.setApduPacLen(apduPacLen);
			rechargeReq.setApduPacNo(pacIndex);
			rechargeReq.setApduSeq(apduSeq);
			rechargeReq.setSysDateTime(sysDateTime);

			RepairRechargeResponse2 rechargeResp2;
			try {
				rechargeResp2 = AppStore.getInstance().sendRequest(rechargeReq,
						RepairRechargeResponse2.class);
			} catch (RequestException e) {
				e.printStackTrace();
				throw new RepairException(13010, e.getMessage());
			}
			if ("BCZ2".equals(rechargeResp2.getFunCode())
					&& "4050".equals(rechargeResp2.getRetCode())) {
				throw new RepairException(13004, rechargeResp2.getMemo());
			}
			if ("BCZ2".equals(rechargeResp2.getFunCode())
					&& "4020".equals(rechargeResp2.getRetCode())) {
				break;// 正常跳出
			}
			if ("BCZ2".equals(rechargeResp2.getFunCode())
					&& "4018".equals(rechargeResp2.getRetCode())) {
				throw new RepairException(13010, rechargeResp2.getMemo());
			}
			if ("BCZ2".equals(rechargeResp2.getFunCode())
					&& "2150".equals(rechargeResp2.getRetCode())) {
				throw new RepairException(13016, rechargeResp2.getMemo());
			}
			if ("BCZ2".equals(rechargeResp2.getFunCode())
					&& !"0000".equals(rechargeResp2.getRetCode())) {
				try {
					Integer.parseInt(rechargeResp2.getRetCode());
				} catch (Exception e) {
				}
				throw new RepairException(13010, rechargeResp2.getMemo());
			}
			// The reply's batch and sequence fields become the state for the next round.
			pacIndex = rechargeResp2.getApduPacNo();
			apduResult = rechargeResp2.getApduOrderNum();
			apduPacLen = rechargeResp2.getApduPacLen();
			apduSeq = rechargeResp2.getApduSeq();
			hostFlowNo = rechargeResp2.getHostFlowNo();
			sysDateTime = rechargeResp2.getSysDateTime();
			// The total is read again each round, so the loop bound can change while the loop
			// runs.
			pacNum = Integer.valueOf(rechargeResp2.getTotalPacNum());//总数

			// 组装APDU
			List<StlvCommand> packageList2 = ApduParser.parse(apduSeq);
			// The builder is cleared so the next BCZ2 carries only the results of this batch.
			sbrAPDU = sbrAPDU.delete(0, sbrAPDU.length());
			for (int i = 0; i < packageList2.size(); i++) {
				String apdu = packageList2.get(i).getApdu();
				String resultType = packageList2.get(i).getType();
				try {
					byte[] apduResult2 = ch.transceiveChecked(apdu);
					// In these rounds each card response's status word is checked before it is
					// packed.
					checkStatus(apduResult2);
					if ("00".equals(resultType)) {// APDU结果分析
						int workCodeInt = HexUtils.getStatusWord(apduResult2);
						String workCode = Integer.toHexString(workCodeInt);
						String workCodeLen = Integer.toHexString(workCode.length() / 2);
						workCodeLen = padHexLength(workCodeLen);
						sbrAPDU.append(workCodeLen).append(workCode);// 状态字
					} else if ("01".equals(resultType)) {
						String apduRet = HexUtils.bytesToHexString(apduResult2);
						String apduRetLen = Integer.toHexString(apduRet.length() / 2);
						apduRetLen = padHexLength(apduRetLen);
						sbrAPDU.append(apduRetLen).append(apduRet);
					}
				} catch (Exception e) {
					e.printStackTrace();
					throw new RepairException(13015,"补充值出现异常，请稍后再试。");//写卡异常
				}
			}
			apduSeq = sbrAPDU.toString();
			apduPacLen = String.valueOf(apduSeq.length() / 2);
			// 最后一包仍未收到4020视为异常
			if (index == pacNum - 1) {
				throw new RepairException(13015,"补充值出现异常，请稍后再试。");
			}
		}
	}

	/**
	 * 补圈存申请
	 */
	private RepairTransferResponse1 requestTransfer(CardChannel ch) throws RepairException{
		// Sends the BQC1 transfer request built from the original transaction, the card, the
		// device and the user session. Code 5017 gives 13007, and anything other than funCode BQC1
		// with code 0000 gives 13010; on success the reply carries the first transfer batch.
		LogUtils.logDebug(LOG_TAG, "补圈存起始BQC1");
		String[] dateTime = DateHelper.getDateTimeParts();
		RepairTransferRequest1 transfer1Req = new RepairTransferRequest1();
		transfer1Req.setFunCode("BQC1");
		transfer1Req.setReqDate(dateTime[0]);
		transfer1Req.setReqTime(dateTime[1]);
		transfer1Req.setOrgTxnDate(transDate);
		transfer1Req.setAmt(amount);
		transfer1Req.setCardCsn(cardCsn);
		transfer1Req.setCalling(mobileNum);
		transfer1Req.setCardNo(cardNo);
		transfer1Req.setImei(imei);
		transfer1Req.setOrgTxnSeqNo(hostFlowNo);
		transfer1Req.setProtocolVerNo("1");
		transfer1Req.setTxnType(txnType);
		transfer1Req.setCustomerId(userInfo.getCustomerId());
		transfer1Req.setSessionId(userInfo.getSessionId());
		// Sets the calling number a second time, this time from the userInfo read at construction.
		transfer1Req.setCalling(userInfo.getMobileNum());
		transfer1Req.setDealType("0");
		RepairTransferResponse1 transfer1Resp;
		try {
			transfer1Resp = AppStore.getInstance()
					.sendRequest(transfer1Req, RepairTransferResponse1.class);
		} catch (RequestException e) {
			e.printStackTrace();
			throw new RepairException(13010, e.getMessage());
		}
		if ("5017".equals(transfer1Resp.getRetCode())) {
			throw new RepairException(13007, transfer1Resp.getMemo());
		}
		if (("BQC1".equals(transfer1Resp.getFunCode()))
				&& "0000".equals(transfer1Resp.getRetCode())) {
			// 正常
		} else {
			throw new RepairException(13010, transfer1Resp.getMemo());
		}
		return transfer1Resp;
	}

	/**
	 * 补圈存循环写卡
	 */
	private RepairTransferResponse2 transferWriteLoop(RepairTransferResponse1 transfer1Resp,CardChannel ch) throws RepairException{
		// Runs the BQC1 batch on the card, then sends BQC2 rounds, each with the previous batch's
		// packed results. It returns a response whose APDU and sequence fields are replaced by the
		// last packed results, for BQC3 to send.
		LogUtils.logDebug(LOG_TAG, "补圈存起始BQC1循环写卡");
		String sysDateTime = transfer1Resp.getSysDateTime();
		int pacNum = Integer.valueOf(transfer1Resp.getTotalPacNum());
		String pacIndex = transfer1Resp.getApduPacNo();
		String apduResult = transfer1Resp.getApduOrderNum();
		String apduPacLen = transfer1Resp.getApduPacLen();
		String apduSeq = transfer1Resp.getApduSeq();
		String hostFlowNo = transfer1Resp.getHostFlowNo();

		// 组装APDU
		List<StlvCommand> list = ApduParser.parse(apduSeq);
		StringBuilder sbrAPDU = new StringBuilder();
		for (int i = 0; i < list.size(); i++) {
			String apdu = list.get(i).getApdu();
			String resultType = list.get(i).getType();
			try {
				byte[] apduResult3 = ch.transceiveChecked(apdu);
				// Each card response's status word is checked before packing; any failure here
				// becomes 13015.
				checkStatus(apduResult3);
				if ("00".equals(resultType)) {// APDU结果分析
					int workCodeInt = HexUtils.getStatusWord(apduResult3);
					String workCode = Integer.toHexString(workCodeInt);
					String workCodeLen = Integer.toHexString(workCode.length() / 2);
					workCodeLen = padHexLength(workCodeLen);
					sbrAPDU.append(workCodeLen).append(workCode);// 状态字
				} else if ("01".equals(resultType)) {
					String apduRet = HexUtils.bytesToHexString(apduResult3);
					String apduRetLen = Integer.toHexString(apduRet.length() / 2);
					apduRetLen = padHexLength(apduRetLen);
					sbrAPDU.append(apduRetLen).append(apduRet);
				}
			} catch (Exception e) {
				e.printStackTrace();
				throw new RepairException(13015,"补充值出现异常，请稍后再试。");//写卡异常
			}
		}
		apduSeq = sbrAPDU.toString();
		apduPacLen = String.valueOf(apduSeq.length() / 2);
		
		// One request object is reused, so fields set once here stay the same in every BQC2 round.
		RepairTransferRequest2 transfer2Req = new RepairTransferRequest2();
		transfer2Req.setFunCode("BQC2");
		transfer2Req.setAmt(amount);
		transfer2Req.setCardCsn(cardCsn);
		transfer2Req.setCardNo(cardNo);
		transfer2Req.setOrgTxnDate(transDate);
		transfer2Req.setOrgTxnSeqNo(this.hostFlowNo);
		transfer2Req.setProtocolVerNo("1");
		transfer2Req.setTxnType(txnType);

		// A fresh object is made so that a response exists to fill even when the loop below does
		// not run.
		RepairTransferResponse2 transfer2Resp = new RepairTransferResponse2();
		// Runs one round fewer than the total, because the first package arrived with BQC1. With a
		// total of 1 or less, no BQC2 is sent and the returned response carries the BQC1 values
		// and the card results.
		for (int index = 0; index < pacNum - 1; index++) {
			String[] dateTimes = DateHelper.getDateTimeParts();
			transfer2Req.setReqDate(dateTimes[0]);
			transfer2Req.setReqTime(dateTimes[1]);
			transfer2Req.setSysDateTime(sysDateTime);
			transfer2Req.setHostFlowNo(hostFlowNo);
			transfer2Req.setApduOrderNum(apduResult);
			transfer2Req.setApduPacLen(apduPacLen);
			transfer2Req.setApduPacNo(pacIndex);
			transfer2Req.setApduSeq(apduSeq);
			try {
				transfer2Resp = AppStore.getInstance()
						.sendRequest(transfer2Req, RepairTransferResponse2.class);
			} catch (RequestException e) {
				e.printStackTrace();
				LogUtils.logDebug(LOG_TAG, 13010 + e.getMessage());
				throw new RepairException(13010,e.getMessage());
			}
			// Any reply other than funCode BQC2 with code 0000 stops the transfer with 13010 and
			// the server's memo.
			if (("BQC2".equals(transfer2Resp.getFunCode()))
					&& "0000".equals(transfer2Resp.getRetCode())) {

			} else {
				LogUtils.logDebug(LOG_TAG, "补充值确认失败 ");
				throw new RepairException(13010,transfer2Resp.getMemo());
			}
			pacIndex = transfer2Resp.getApduPacNo();
			apduResult = transfer2Resp.getApduOrderNum();
			apduPacLen = transfer2Resp.getApduPacLen();
			apduSeq = transfer2Resp.getApduSeq();
			hostFlowNo = transfer2Resp.getHostFlowNo();
			sysDateTime = transfer2Resp.getSysDateTime();
			// The total is read again from each reply, so the remaining round count follows the
			// server.
			pacNum = Integer.valueOf(transfer2Resp.getTotalPacNum());
			// 组装APDU
			List<StlvCommand> list2 = ApduParser.parse(apduSeq);
			// The builder is reset so only the newest batch's results are carried onward.
			sbrAPDU = sbrAPDU.delete(0, sbrAPDU.length());
			for (int i = 0; i < list2.size(); i++) {
				String apdu = list2.get(i).getApdu();
				String resultType = list2.get(i).getType();
				try {
					byte[] apduResult32 = ch.transceiveChecked(apdu);
					if ("00".equals(resultType)) {// APDU结果分析
						int workCodeInt = HexUtils.getStatusWord(apduResult32);
						String workCode = Integer.toHexString(workCodeInt);
						String workCodeLen = Integer.toHexString(workCode.length() / 2);
						workCodeLen = padHexLength(workCodeLen);
						sbrAPDU.append(workCodeLen).append(workCode);// 状态字
					} else if ("01".equals(resultType)) {
						String apduRet = HexUtils.bytesToHexString(apduResult32);
						String apduRetLen = Integer.toHexString(apduRet.length() / 2);
						apduRetLen = padHexLength(apduRetLen);
						sbrAPDU.append(apduRetLen).append(apduRet);
					}
				} catch (Exception e) {
					e.printStackTrace();
					throw new RepairException(13015,"补充值出现异常，请稍后再试。");//写卡异常
				}
			}
			apduSeq = sbrAPDU.toString();
			apduPacLen = String.valueOf(apduSeq.length() / 2);
		}
		// The saved response carries the packed card results of the last batch, not the server's
		// commands, together with the latest package number, order number, flow number and time.
		transfer2Resp.setApduSeq(apduSeq);
		transfer2Resp.setApduPacLen(apduPacLen);
		transfer2Resp.setApduPacNo(pacIndex);
		transfer2Resp.setApduOrderNum(apduResult);
		transfer2Resp.setHostFlowNo(hostFlowNo);
		transfer2Resp.setSysDateTime(sysDateTime);
		return transfer2Resp;
	}

	/**
	 * 补圈存确认
	 */
	private void confirmTransfer(RepairTransferResponse2 transfer2Response){
		// Sends BQC3 built from the saved transfer response and the original transaction fields.
		// The reply is not examined.
		try {
			LogUtils.logDebug(LOG_TAG, "补圈存确认BQC3");
			String pacIndex = transfer2Response.getApduPacNo();
			String apduResult = transfer2Response.getApduOrderNum();
			String apduPacLen = transfer2Response.getApduPacLen();
			String apduSeq = transfer2Response.getApduSeq();
			String hostFlowNo = transfer2Response.getHostFlowNo();
			String sysDateTime = transfer2Response.getSysDateTime();
			String[] dateTimes = DateHelper.getDateTimeParts();
			RepairTransferRequest3 transfer3Req = new RepairTransferRequest3();
			transfer3Req.setFunCode("BQC3");
			transfer3Req.setApduOrderNum(apduResult);
			transfer3Req.setApduPacLen(apduPacLen);
			transfer3Req.setApduPacNo(pacIndex);
			transfer3Req.setCardNo(cardNo);
			transfer3Req.setCardCsn(cardCsn);
			transfer3Req.setOrgTxnSeqNo(this.hostFlowNo);
			transfer3Req.setApduSeq(apduSeq);
			transfer3Req.setHostFlowNo(hostFlowNo);
			transfer3Req.setOrgTxnDate(transDate);
			transfer3Req.setTxnType(txnType);
			transfer3Req.setProtocolVerNo("1");
			transfer3Req.setReqDate(dateTimes[0]);
			transfer3Req.setReqTime(dateTimes[1]);
			transfer3Req.setSysDateTime(sysDateTime);
			transfer3Req.setAmt(amount);
			AppStore.getInstance().sendRequest(transfer3Req, RepairTransferRequest3.class);
		} catch (RequestException e) {
			// A RequestException is only logged, so run still goes on to report success when the
			// confirmation cannot be sent.
			LogUtils.logDebug(LOG_TAG, e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * Drops the status word, turns the remaining bytes into an int with HexUtils.bytesToInt and
	 * returns it as a decimal string; the range check leaves the value unchanged.
	 */
	private String parseAmount(byte[] apduRet){
			int b = HexUtils.bytesToInt(HexUtils.stripStatusWord(apduRet));
			if(b > 100000 || b < -100000){
				b += 0;
			}
			return formatInt(b);
	}
	
	
	private String formatInt(int value){
		return String.valueOf(value);
	}
/*--------------------工具方法-----------------------*/
	private String padHexLength(String hexString){
		// Pads a single hex digit to two, for example "3" becomes "03". An empty string and
		// strings of two or more digits are returned as they are, so a length of 256 bytes or more
		// gives three digits.
		if(hexString.length() > 0 && hexString.length() < 2){
			hexString = "0" + hexString;
		}
		return hexString;
	}
	
	/**
	 * Posts a ProgressEvent on the default EventBus; run posts 10 or 65, then 70, 85 and 100.
	 */
	private void postProgress(int process){
		EventBus.getDefault().post(new ProgressEvent(process));
	}
	
	/**
	 * 补充值申请，申请成功后循环写卡
	 */
	private void applyRecharge(CardChannel ch) throws RepairException{
		// requestRecharge returns only on 0000 or 4020, having thrown for every other code. 0000
		// goes on to the write loop with the BCZ1 batch, while 4020 means there is nothing to
		// write and the method returns.
		LogUtils.logDebug(LOG_TAG, "补充值申请起始");
		RepairRechargeResponse1 rechargeResp1 = requestRecharge();
		if ("0000".equals(rechargeResp1.getRetCode())) {
			LogUtils.logDebug(LOG_TAG, "补充值申请后续");
			rechargeWriteLoop(rechargeResp1,ch);
		} else if ("4020".equals(rechargeResp1.getRetCode())) {
			return;
		} else {
			// 抛出异常
			throw new RepairException(13015,"补充值出现异常，请稍后再试。("+rechargeResp1.getRetCode()+")");
		}
	}
	
	/**
	 * 根据交易状态处理补充值，返回false表示流程结束，true表示继续补圈存
	 */
	private boolean resolveState(CardChannel ch) throws RepairException{
		// Chooses what to do from the saved transaction state. It returns false only when the
		// server shows the recharge as already done, and true when the transfer phase should
		// follow.
		LogUtils.logDebug(LOG_TAG, "state:"+transInfo.getState());
		// 如果是99，发起圈存
		if("99".equals(transInfo.getState())){
			LogUtils.logDebug(LOG_TAG, "状态为99->发起圈存");
			throw new RepairException(13014);
		}
		
		// 只处理-99,2,4,1
		if("-99".equals(transInfo.getState()) || "2".equals(transInfo.getState()) || "4".equals(transInfo.getState()) || "1".equals(transInfo.getState())){
		}else{
			// Any state other than -99, 2, 4 or 1, including a null state, ends here with 13015.
			throw new RepairException(13015,"补充值出现异常，请稍后再试。");	
		}
		
		// States 2, 4 and 1 first ask the server for the repair record; state -99 goes straight to
		// the recharge request.
		if(transInfo.getState().equals("2") || transInfo.getState().equals("4") || transInfo.getState().equals("1")){
			// 如果为2/4/1  调用补充值查询接口
			LogUtils.logDebug(LOG_TAG, "补充值查询  2614");
			DelayRechargeQueryResponse delayRechargeQueryResponse = queryDelayRecharge();
			String retCode = delayRechargeQueryResponse.getRetCode();
			Group repairItemList = delayRechargeQueryResponse.getReparList();
			
			// Every non-0000 code ends with 13010 and the memo, either here or in the last branch.
			// With 0000, an empty or null list or a first item in audit state 4 starts the
			// recharge. Only the first item of the list is consulted, cast to RepairInfo. For
			// example, 0000 with an empty list calls applyRecharge and then returns true.
			if (!"0000".equals(retCode) && ("5000".equals(retCode) || repairItemList == null || repairItemList.size() == 0)) {
				throw new RepairException(13010,delayRechargeQueryResponse.getMemo());
			} else if("5000".equals(retCode) || repairItemList == null || repairItemList.size() == 0 || ("0000".equals(retCode) && "4".equals(((RepairInfo)(repairItemList.get(0))).getAuditState()))) {
				LogUtils.logDebug(LOG_TAG, "后台返回5000/list为空/0000且list中第一个记录的auditstat=4");
				applyRecharge(ch);
			} else if("0000".equals(retCode) && "0".equals(((RepairInfo)(repairItemList.get(0))).getAuditState())){
				// Audit state 0: nothing is left to recharge or transfer, so run posts 100 and
				// ends with success.
				LogUtils.logDebug(LOG_TAG, "返回0000，list auditstat=0，提示用户充值成功，流程结束");
				return false;
			}else if("0000".equals(retCode) && "1".equals(((RepairInfo)(repairItemList.get(0))).getAuditState())){
				// Audit states 1 and 5 skip the recharge and fall through to return true, so run
				// goes on to the transfer.
				LogUtils.logDebug(LOG_TAG, "返回0000 且状态为1 后续要走补圈存");
			}else if("0000".equals(retCode) && "5".equals(((RepairInfo)(repairItemList.get(0))).getAuditState())){
				LogUtils.logDebug(LOG_TAG, "返回0000 且状态为5后续要走补圈存");
			}else if("0000".equals(retCode) && "3".equals(((RepairInfo)(repairItemList.get(0))).getAuditState())){
				LogUtils.logDebug(LOG_TAG, "返回0000 且auditstat=3 异常结束");
				// Audit states 3 and 2 end with 13006 and 13005, each carrying the item's audit
				// failure description.
				throw new RepairException(13006,((RepairInfo)(repairItemList.get(0))).getAuditFailDesc());
			} else if("0000".equals(retCode) && "2".equals(((RepairInfo)(repairItemList.get(0))).getAuditState())){
				LogUtils.logDebug(LOG_TAG, "返回0000 且auditstat=2待审核");
				throw new RepairException(13005,((RepairInfo)(repairItemList.get(0))).getAuditFailDesc());
			} else {
				// Reached only when retCode is 0000 with an audit state not handled above; the
				// memo is sent with the code added.
				if("0000".equals(retCode)){
					LogUtils.logDebug(LOG_TAG, "其他返回码结束");
					throw new RepairException(13010,delayRechargeQueryResponse.getMemo() + "(" + retCode + ")");	
				}else{
					throw new RepairException(13010,delayRechargeQueryResponse.getMemo());	
				}
			}
		}else if(transInfo.getState().equals("-99")){
			// State -99 goes straight to the recharge request without the query.
			applyRecharge(ch);
		}
		// True makes run go on to the transfer phase.
		return true;
	}
	/*----request*/
	/**
	 * 补充值申请
	 */
	private RepairRechargeResponse1 requestRecharge() throws RepairException{
		// Sends BCZ1 for the original transaction. 4050 gives 13011, 5015 gives 13012, and any
		// code other than 0000 or 4020 gives 13010; only 0000 and 4020 replies are returned.
		LogUtils.logDebug(LOG_TAG, "补充值申请起始BCZ1");
		String[] dateTime = DateHelper.getDateTimeParts();
		RepairRechargeRequest1 request1 = new RepairRechargeRequest1();
		request1.setFunCode("BCZ1");
		request1.setCardNo(cardNo);
		request1.setImei(AppStore.getInstance().getDeviceKey());
		request1.setOrgTxnAmt(amount);
		request1.setOrgTxnDate(transDate);
		request1.setOrgTxnSeqNo(hostFlowNo);
		request1.setOrgTxnType(txnType);
		request1.setProtocolVerNo("1");
		request1.setReqDate(dateTime[0]);
		request1.setReqTime(dateTime[1]);
		request1.setCustomerId(userInfo.getCustomerId());
		request1.setSessionId(userInfo.getSessionId());
		request1.setCalling(mobileNum);
		request1.setImei(imei);
		request1.setDealType("0");
		RepairRechargeResponse1 rechargeResp1;
		try {
			rechargeResp1 = AppStore.getInstance().sendRequest(request1,
					RepairRechargeResponse1.class);
		} catch (RequestException e) {
			e.printStackTrace();
			throw new RepairException(13010,e.getMessage());
		}
		if("4050".equals(rechargeResp1.getRetCode())){
			throw new RepairException(13011,rechargeResp1.getMemo());
		}
		if("5015".equals(rechargeResp1.getRetCode())){
			LogUtils.logDebug(LOG_TAG, "补充值申请（5015）");
			throw new RepairException(13012,rechargeResp1.getMemo());
		}
		if (!("4020".equals(rechargeResp1.getRetCode()) || "0000".equals(rechargeResp1.getRetCode()))) {
			throw new RepairException(13010,rechargeResp1.getMemo());
		} else if ("0000".equals(rechargeResp1.getRetCode())) {
			// 正常
		} else {
			//4020
			return rechargeResp1;
		}
		return rechargeResp1;
	}
	/*--------------------主方法入口------------------------*/

	@Override
	public ApduResult run(CardChannel ch)throws RepairException {
		// Entry point: checks the card, runs or skips the recharge and transfer phases, then reads
		// the balance and confirms. It ends with ReLoadResponse(true) unless something throws.
		LogUtils.logDebug(LOG_TAG, "进入补充值");
		try {
			// Only an exception from this first command matters; its response bytes are not used.
			ch.transceiveChecked("00A40000023F00");
			byte[] apduRet = ch.transceiveChecked("00B0840008");
			// The response's status word is checked, then the remaining bytes as hex become
			// readCardNo; any failure in this block becomes 13002.
			checkStatus(apduRet);
			readCardNo = HexUtils.bytesToHexString(HexUtils.stripStatusWord(apduRet));
		} catch (Exception e) {
			e.printStackTrace();
			throw new RepairException(13002); 
		}
		if(autoMode){
			postProgress(65);
		}else{
			postProgress(10);
		}
		

		boolean doNext = true;//流程是否继续的标记
		LogUtils.logDebug(LOG_TAG, "补充值：检查卡片是否一致");
		// A mismatch stops the run with 13003 and a message naming the expected card; a null
		// cardNo would throw NullPointerException instead.
		if (!cardNo.equals(readCardNo)) {// 校验读取的卡号
			throw new RepairException(13003,"与充值的卡号不一致，请切换卡号为："+cardNo+"的卡片后重新点击补充值");
		}
		RepairTransferResponse2 transfer2Response;

		// A response saved by an earlier run means the recharge and transfer already finished, so
		// only the balance read and BQC3 remain.
		transfer2Response= AppStore.getInstance().getRepairTransferResponse();
		if(transfer2Response == null){
			
			if(autoMode){
				applyRecharge(ch);
			}else{
				doNext = resolveState(ch);
			}
			
			// Only resolveState can return false; then the run ends with success without any
			// transfer.
			if(!doNext){
				postProgress(100);
				return new ReLoadResponse(true);
			}
			LogUtils.logDebug(LOG_TAG, "补圈存起始");
			RepairTransferResponse1 transferResponse = requestTransfer(ch);
			postProgress(70);
			
			LogUtils.logDebug(LOG_TAG, "补圈存后续");
			transfer2Response = transferWriteLoop(transferResponse,ch);
			// Saved before the balance read, so if the read or the confirmation fails, the next
			// run resumes from this point.
			AppStore.getInstance().setRepairTransferResponse(transfer2Response);
		}
		postProgress(85);
		LogUtils.logDebug(LOG_TAG, "补圈存后续结束，读取卡片余额");
		// The returned string is not used here; the value reaches other code through
		// AppStore.setQuickAmountValue.
		readCardBalance(ch);
		
		LogUtils.logDebug(LOG_TAG, "补圈存确认");
		confirmTransfer(transfer2Response);
		postProgress(100);
		LogUtils.logDebug(LOG_TAG, "补圈存确认成功");
		return new ReLoadResponse(true);
	}

	/**
	 * Reads two card values: the first must not be negative, and at least one of the two must be
	 * zero or less. It stores the second minus the first in AppStore and returns it, for example 0
	 * and 500 give "500", and 200 and 0 give "-200".
	 */
	private String readCardBalance(CardChannel ch) throws RepairException {
		String cardBalance;
		byte[]ret;
		try {
			ch.transceiveChecked("00A40000023F00");
			// This response's status word is checked before parsing; the second read below is
			// parsed without that check.
			ret = ch.transceiveChecked("00B0850504");
			
			checkStatus(ret);
			
			cardBalance = parseAmount(ret);
			int result1 = Integer.parseInt(cardBalance);
			if(result1 < 0){
				throw new BusinessException(14006);
			}
			ch.transceiveChecked("00A40000021001");
			ret = ch.transceiveChecked("805C000204");
			String amount2 = parseAmount(ret);
			int result2 = Integer.parseInt(amount2);
			// Two positive values are refused with 14006, as is a negative first value above.
			if(result1 > 0 && result2 > 0){
				throw new BusinessException(14006);
			}
			int comAmt = result2 - result1;
			cardBalance = String.valueOf(comAmt);
			LogUtils.logDebug(LOG_TAG, "cardBalance:"+cardBalance);
			AppStore.getInstance().setQuickAmountValue(cardBalance);
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.logDebug(LOG_TAG, "补充值读取卡片余额失败");
			// Every failure in the block, including the 14006 BusinessException, is raised as
			// 13013.
			throw new RepairException(13013,"读取卡片余额失败。");
		}
		return cardBalance;
	}

}
