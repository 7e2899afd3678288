package cn.com.lanlenor.nfc.event;

/**
 * State of the app update download: either a progress in percent, or the end of the download.
 */
public class DownloadEvent {

    private int progress;
    private boolean completed;
    private boolean failed;

    public DownloadEvent(int progress) {
        this.progress = progress;
    }

    public DownloadEvent(boolean completed, boolean failed) {
        this.completed = completed;
        this.failed = failed;
    }

    public int getProgress() {
        return progress;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isFailed() {
        return failed;
    }
}
