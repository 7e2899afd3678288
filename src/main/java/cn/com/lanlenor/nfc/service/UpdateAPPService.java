/*
 * Downloads and installs an updated package of the app as an Android service. startDownload passes
 * the URL and file name in an intent, and onStartCommand hands them to checkAndDownload, which
 * installs a matching file already on disk or starts a download. The download shows a notification
 * first, then passes control to UpdateDownloadCallback. That callback shares this service's
 * downloading flag, progress value, notification and notification manager, and it updates, cancels
 * and installs through them. isArchiveValid gates both the shortcut for a file already on disk and
 * the finished download.
 */
package cn.com.lanlenor.nfc.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import cn.com.lanlenor.nfc.BmacNfc;
import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.event.DownloadEvent;
import cn.com.lanlenor.nfc.utils.DeviceUtils;
import cn.com.lanlenor.nfc.utils.LogUtils;
import cn.com.lanlenor.nfc.utils.StorageUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class UpdateAPPService extends Service {

	/**
	 * Set when a download starts and cleared only by the callback on failure, rejection or
	 * success; while it is true, further start requests neither delete the file nor start a second
	 * download.
	 */
	boolean downloading;
	/**
	 * Last percentage drawn in the notification, written by the callback so it only redraws when
	 * the value rises.
	 */
	int progress = 0;
	NotificationManager notificationManager;
	Notification notification;

	/**
	 * Static so any caller can trigger an update through the application instance; the extras keys
	 * here must match the ones onStartCommand reads.
	 */
	public static void startDownload(String downloadUrl, String apkFileName) {
		LogUtils.logInfo("UpdateApp", "打开下载service");
		Intent intent = new Intent(BmacNfc.getInstance(),
				UpdateAPPService.class);
		intent.putExtra("downloadUrl_", downloadUrl);
		intent.putExtra("apkFileName_", apkFileName);
		BmacNfc.getInstance().startService(intent);
	}

	/**
	 * Must run before the download starts, because the callback dereferences notification and
	 * notificationManager on every progress, failure and success call. The bar starts at 0 of 100,
	 * matching the percent scale the callback computes. Id 256 is the same id the callback uses to
	 * update and cancel it, and any earlier notification with that id is cancelled before this one
	 * is posted.
	 */
	private void showProgressNotification(File file) {

		LogUtils.logInfo("UpdateApp", "在通知栏创建下载进度");

		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new android.app.Notification();
		notification.contentView = new RemoteViews(getApplication()
				.getPackageName(), 2130968730);
		Intent notificationIntent = new Intent();
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		notificationIntent.setClass(
				getApplication().getApplicationContext(),
				UpdateAPPService.class);
		PendingIntent contentItent = PendingIntent.getActivity(this,
				R.string.app_name, notificationIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		notification.icon = 2130903208;
		notification.tickerText = "下载中";
		notification.contentIntent = contentItent;

		notification.contentView.setProgressBar(R.id.common_progressbar, 100, 0,
				false);
		notification.contentView.setTextViewText(
				R.id.common_progressbar_textView, "0%");
		notificationManager.cancel(256);
		notificationManager.notify(256, notification);
	}

	/**
	 * A file already on disk is installed without downloading only if it passes isArchiveValid.
	 * Otherwise, unless a download is running, it is deleted and fetched again.
	 */
	private void checkAndDownload(String downloadUrl, String apkFileName) {
		File file = new File(StorageUtils.getSubDirPath(), apkFileName);
		if (file.exists() && file.isFile()
				&& isArchiveValid(file.getPath())) {
			LogUtils.logInfo("UpdateApp", "之前下载过，现在直接安装，并把service停止");
			installApk(file);

			EventBus.getDefault().post(new DownloadEvent(true, false));
			this.stopSelf();
		} else {
			// Deleting only when no download is running keeps a file that the running download is
			// still writing.
			if (file.exists() && !downloading) {
				file.delete();
			}
			LogUtils.logInfo("UpdateApp", "没下载过，去服务器下载");

			if (downloading) {
				LogUtils.logInfo("UpdateApp", "正在下载中，不能发起第二次下载");
			} else {

				downloadFile(downloadUrl, apkFileName);
			}
		}

	}

	private void downloadFile(String downloadUrl, String apkFileName) {
		showProgressNotification(new File(StorageUtils.getSubDirPath(),
				apkFileName));
		// Set before the request is issued, so a start request arriving while it runs takes the
		// "already downloading" branch in checkAndDownload.
		downloading = true;
		com.zhy.http.okhttp.a_2.d().a(downloadUrl).a()
				.b(new UpdateDownloadCallback(this, StorageUtils.getSubDirPath(), apkFileName));
	}

	public void showToast(String msg) {
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public IBinder onBind(Intent arg0) {
		// Start-only service; no client can bind to it.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d("aaaaaa", "downloadurl1:");
		// The system can restart a service with a null intent, and that case is skipped here
		// instead of being read for extras.
		if (intent != null) {
			String downloadUrl = intent.getStringExtra("downloadUrl_");
			String apkFileName = intent.getStringExtra("apkFileName_");
			// Without mounted external storage there is nowhere to write the package, so the user
			// only gets a toast.
			if (StorageUtils.isExternalStorageMounted()) {
				LogUtils.logInfo("UpdateApp", "准备下载");
				checkAndDownload(downloadUrl, apkFileName);
			} else {
				LogUtils.logInfo("UpdateApp", "sd卡不可以用，无法下载！");
				showToast("sd卡不可以用，无法下载！");
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	public void installApk(File file) {
		Uri uri = Uri.fromFile(file);
		Intent installIntent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK is needed because a Service is not an Activity context; the package-archive
		// MIME type routes the file to the system installer.
		installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
		startActivity(installIntent);
	}

	// A downloaded package is usable only if it parses, carries this app's package name and signing certificates, and is not older than the installed version
	public boolean isArchiveValid(String apkFile) {
		boolean result = true;
		PackageInfo info = getPackageManager().getPackageArchiveInfo(apkFile,
				PackageManager.GET_ACTIVITIES | PackageManager.GET_SIGNATURES);
		// Only a strictly lower versionCode fails: with version 12 installed, an archive of 12
		// passes and one of 11 is rejected. A file that does not parse makes info null and fails
		// too.
		if (info == null || info.versionCode < DeviceUtils.getVersionCode()
				|| !isSignedLikeInstalledApp(info)) {
			result = false;
		}
		return result;
	}

	/**
	 * Compares certificates as sets, so order and duplicates don't matter but every certificate
	 * must match on both sides. An archive with no certificates, or a package name other than this
	 * app's, fails before the installed package is queried, and a lookup failure also returns
	 * false.
	 */
	private boolean isSignedLikeInstalledApp(PackageInfo archive) {
		if (!getPackageName().equals(archive.packageName)
				|| archive.signatures == null || archive.signatures.length == 0) {
			return false;
		}
		try {
			PackageInfo installed = getPackageManager().getPackageInfo(
					getPackageName(), PackageManager.GET_SIGNATURES);
			if (installed.signatures == null) {
				return false;
			}
			return new HashSet<Signature>(Arrays.asList(installed.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

}
