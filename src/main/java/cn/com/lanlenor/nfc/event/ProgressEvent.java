package cn.com.lanlenor.nfc.event;

/**
 * Progress of a card load, in percent.
 */
public class ProgressEvent {

    private int progress;

    public ProgressEvent(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
