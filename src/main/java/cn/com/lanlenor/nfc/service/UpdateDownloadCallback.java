/*
 * Tracks one update download for UpdateAPPService and reacts to its progress, failure and
 * completion by writing straight into that service's shared fields. Progress redraws the
 * notification and posts a DownloadEvent with the percentage. Failure, or a file that fails
 * isArchiveValid, cancels the notification, posts the failure event and clears the downloading
 * flag so a later start can retry. A valid file is installed.
 */
package cn.com.lanlenor.nfc.service;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.event.DownloadEvent;
import cn.com.lanlenor.nfc.utils.LogUtils;

import com.zhy.http.okhttp.b.c;

import de.greenrobot.event.EventBus;

import java.io.File;

import okhttp3.Call;

class UpdateDownloadCallback extends c {
    final UpdateAPPService service;

    /**
     * Resets the service's progress to 0 so the first percentage above zero is drawn even after an
     * earlier download.
     */
    UpdateDownloadCallback(final UpdateAPPService service, String destDir, String fileName) {
        super(destDir, fileName);
        this.service = service;
        service.progress = 0;
    }

    @Override
    public void a(float fraction, long total) {
        // The fraction is truncated into a whole percentage: 0.456 gives 45, and 0.459 also gives
        // 45, so the second call draws nothing. 100 is always drawn, even when it is no higher
        // than the stored value.
        int percent = (int)(fraction * 100.0F);
        if (percent > service.progress || percent == 100) {
            service.progress = percent;
            service.notification.contentView.setProgressBar(R.id.common_progressbar, 100, percent, false);
            service.notification.contentView.setTextViewText(R.id.common_progressbar_textView, percent + "%");
            service.notificationManager.notify(256, service.notification);
            EventBus.getDefault().post(new DownloadEvent(percent));
            LogUtils.logInfo("aaaaaa", "在在进度：" + percent + "%");
        }

    }

    @Override
    public void a(Call call, Exception error) {
        // Clearing downloading as well as removing the notification lets the next startDownload
        // delete any partial file and fetch again.
        service.notificationManager.cancel(256);
        EventBus.getDefault().post(new DownloadEvent(false, true));
        service.downloading = false;
        LogUtils.logInfo("UpdateApp", "下载失败，请重试！");
    }

    @Override
    public void a(File file) {
        // The finished file is checked again; a file that fails is deleted and treated exactly
        // like a failed download.
        if (!service.isArchiveValid(file.getPath())) {
            file.delete();
            service.notificationManager.cancel(256);
            EventBus.getDefault().post(new DownloadEvent(false, true));
            service.downloading = false;
            LogUtils.logInfo("UpdateApp", "下载失败，请重试！");
            return;
        }
        service.showToast("下载成功！");
        LogUtils.logInfo("UpdateApp", "下载成功,去安装！");
        // On success the flag is cleared and the notification removed before installing, and the
        // same event pair is posted as the service's install path for a file already on disk.
        service.downloading = false;
        service.notificationManager.cancel(256);
        service.installApk(file);
        EventBus.getDefault().post(new DownloadEvent(true, false));
    }
}
