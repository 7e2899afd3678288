/*
 * Decides how a card is read and starts that reading. It checks whether the device has NFC and
 * whether the merchant app is installed, then either opens NfcReadCardActivity with chanel_type 0
 * (ordinary card over NFC) or 1 (Bluetooth via the app), or shows a popup to choose between them.
 * openReadChannel uses the live result of getChannelMode when AppStore asks for the choice window,
 * and the saved read mode otherwise. checkCardType probes a connected card with APDUs and
 * classifies it from the status words and the returned data.
 */
package cn.com.lanlenor.nfc.utils;

import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.view.View;

import cn.com.lanlenor.nfc.apdu.CardChannel;
import cn.com.lanlenor.nfc.apdu.ShuashuaChannel;
import cn.com.lanlenor.nfc.exception.BusinessException;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.activity.NfcReadCardActivity;

/**
 * NFC相关的辅助工具类
 */
public class NfcHelper {

	/**
	 * Overwritten by every getNfcState call; it holds a usable value only after one has run.
	 */
	private static NfcAdapter adapter;

	/**
	 * 判断当前手机是否支持nfc功能
	 * @return 0-不支持 1-支持而未打开 2-支持并已打开
	 */
	public static int getNfcState(Context context) {
		// getDefaultAdapter gives null on devices without NFC hardware.
		adapter = NfcAdapter.getDefaultAdapter(context);
		if (adapter == null) {
			return 0;
		} else if ((adapter != null) && (!adapter.isEnabled())) {
			return 1;
		} else {
			return 2;
		}
	}

	/**
	 * 检测卡类型
	 * 
	 * @param channel 通道
	 * @return 0/1-读取数据比较结果 2-其他 3/4-选择应用返回的特定状态
	 */
	public static int checkCardType(cn.com.lanlenor.nfc.apdu.CardChannel channel) throws BusinessException {

		// A ShuashuaChannel is not probed and always yields 2.
		if (!(channel instanceof ShuashuaChannel)) {

			try {
				// This is an ISO 7816 SELECT-by-name command; the reply's last two bytes are the
				// status word.
				byte[] bytes = channel.transceive("00A4040008A000000632010105");
				int sw = HexUtils.getStatusWord(bytes);

				// Any 61xx reply (more data waiting) is folded to 0x0061 so it takes the same path
				// as 9000. For example, a reply ending 61 1C gives SW1 0x61, so the switch gets
				// 0x0061.
				switch (HexUtils.getSw1(bytes) == 0x61 ? 0x0061 : sw) {
                    case 0x9000:
                    case 0x0061: {
                        // 读取卡片数据
                        byte[] respBytes = channel.transceiveChecked("00B0950008");
                        // Throws BusinessException(14007) unless the read returned 9000 or 61xx.
                        verifyResponse(respBytes);

                        // 判断读取的数据是否为预期的
                        String data = HexUtils.bytesToHexString(HexUtils.stripStatusWord(respBytes));
                        // The status bytes are stripped, and the data is then compared as
                        // uppercase hex with a fixed 8-byte value.
                        return "01011000FFFFFFFF".equals(data) ? 1 : 0;
                    }

                    // 6283 maps to 3, 6284 and 9303 to 4, and any other status word to 2.
                    case 0x6283:
                        return 3;

                    case 0x6284:
                    case 0x9303:
                        return 4;

                    default:
                        return 2;
                }

			} catch (Exception e) {
                // Every failure, including the exception from verifyResponse, becomes
                // BusinessException(14007).
                e.printStackTrace();
                throw new BusinessException(14007);
            }

		} else {
			return 2;
		}
	}

	/**
	 * 打开读卡方式选择弹窗
	 */
	public static void startNfcScan(Context context, View view) {
		DialogUtils.showReadCardPopup(context, view, null, true, 1, 1);
	}

	/**
	 * 校验卡片数据
	 * @param responseBytes 响应数据
	 * @throws BusinessException
     */
	private static void verifyResponse(byte[] responseBytes) throws BusinessException {
		int sw = HexUtils.getStatusWord(responseBytes);
		// The response is accepted when it is exactly 9000 or when SW1 is 0x61 with any SW2.
		if ((sw != 0x9000) && (HexUtils.getSw1(responseBytes) != 0x61)) {
			throw new BusinessException(14007);
		}
	}

	/**
	 * 根据商户APP与NFC的可用情况确定读卡方式：
	 * bluetooth、common_card、card_bluetooth、noMode 或 error
	 */
	public static String getChannelMode(Context context) {
		int isApp = 0;//商户APP支持
		int isNfc = 0;//手机存在NFC支持
		int flag = 0;//方式总数
		//商户APP支持
		if (ByteUtils.isAppInstalled(context)) {
			isApp = 1;
			flag = 1;
		}
		//手机的通道支持
		int nfc = getNfcState(context);
		// Any value above 0 counts, so NFC that is present but switched off still enables the card
		// mode.
		if (nfc > 0) {
			isNfc = 1;
			flag += 1;
		}

		// flag is 0, 1 or 2. App only gives bluetooth, NFC only gives common_card, both give
		// card_bluetooth and neither gives noMode. For example, app installed with NFC off gives
		// flag 2, which is card_bluetooth.
		if (flag < 2 && flag > 0) {
			if (isApp == 1) {//仅蓝牙方式
				return "bluetooth";
			} else if (isNfc == 1) {//普通卡读卡
				return "common_card";
			} else {
				return "error";
			}
		} else if (flag > 1) {
			if (flag == 2 && isApp == 1 && isNfc == 1) {
				return "card_bluetooth";
			} else {
				return "error";
			}
		} else if (flag < 1) {
			return "noMode";
		}
		return "error";
	}
	
	/**
	 * 打开读卡通道
	 */
	public static void openReadChannel(Context mContext, View view) {

		Intent intent = new Intent();
		// When true, the mode is worked out from the current device state; otherwise the mode
		// saved in AppStore decides.
		if (AppStore.getInstance().isShowCardWindow()) {
			// 显示弹出框选择通道
			switch (NfcHelper.getChannelMode(mContext)) {
				case "bluetooth"://蓝牙读卡（只有一种时）
					// The app is checked again. If it is missing but NFC exists, common_card is
					// saved as the mode and no activity starts here.
					if (!ByteUtils.isAppInstalled(mContext)) {
						if (NfcHelper.getNfcState(mContext) > 0) {
							ToastUtils.showToast(mContext, ":" + NfcHelper.getNfcState(mContext));
							//保存状态为common_card
							AppStore.getInstance().saveReadCardMode("common_card");
						} else {
							ToastUtils.showToast(mContext, "抱歉您的手机不支持该功能");
						}
					} else {
						intent.setClass(mContext, NfcReadCardActivity.class);
						// chanel_type 1 selects Bluetooth reading in NfcReadCardActivity; the card
						// paths below pass 0.
						intent.putExtra("chanel_type", 1);
						Bundle bundle = new Bundle();
						bundle.putString("channel", "readCard");
						intent.putExtras(bundle);
						mContext.startActivity(intent);
					}

					break;
				case "common_card"://普通卡读卡（只有普通卡时）
					intent.setClass(mContext, NfcReadCardActivity.class);
					Bundle bundle0 = new Bundle();
					bundle0.putInt("chanel_type", 0);
					intent.putExtra("chanel_type", 0);
					intent.putExtras(bundle0);
					mContext.startActivity(intent);
					break;
				case "card_bluetooth"://弹出蓝牙和NFC选择框
					startNfcScan(mContext, view);
					break;
				default:
					ToastUtils.showLongToast(mContext, "您的手机出现问题");
					break;
			}
		} else {

			// 检查读卡方式
			switch (AppStore.getInstance().getReadCardMode()) {
				case "common_card":
					intent.setClass(mContext, NfcReadCardActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("chanel_type", 0);
					intent.putExtras(bundle);
					intent.putExtra("chanel_type", 0);
					mContext.startActivity(intent);
					break;
				case "bluetooth":
					// A saved bluetooth mode whose app is now missing falls back to NFC, saving
					// common_card so later calls go straight to the card path.
					if (!ByteUtils.isAppInstalled(mContext)) {
						if (NfcHelper.getNfcState(mContext) > 0) {
							//保存状态为common_card
							AppStore.getInstance().saveReadCardMode("common_card");

							//转普通卡读卡模式
							intent.setClass(mContext, NfcReadCardActivity.class);
							Bundle bundle2 = new Bundle();
							bundle2.putInt("chanel_type", 0);
							intent.putExtras(bundle2);
							intent.putExtra("chanel_type", 0);
							mContext.startActivity(intent);
						} else {
							ToastUtils.showToast(mContext, "抱歉您的手机不支持该功能");
						}
					} else {
						//转蓝牙读卡模式
						intent.setClass(mContext, NfcReadCardActivity.class);
						Bundle bundle3 = new Bundle();
						bundle3.putString("channel", "readCard");
						intent.putExtra("chanel_type", 1);
						intent.putExtras(bundle3);
						mContext.startActivity(intent);
					}
					break;
				default:
					ToastUtils.showLongToast(mContext, "您的手机出现问题");
					break;
			}
		}
	}
	
	/**
	 * 计算读卡通道数量
	 */
	public static int countAvailableModes(Context context) {
		// Counts the same two conditions as getChannelMode, giving 0, 1 or 2.
		int nums = 0;
		//商户APP支持
		if (ByteUtils.isAppInstalled(context)) {
			nums += 1;
		}
		//手机的通道支持
		if (getNfcState(context) > 0) {
			nums += 1;
		}
		return nums;
	}
}
