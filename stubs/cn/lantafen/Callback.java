// Stand-in for the ring SDK's result callback (written from its callers).
package cn.lantafen;

/**
 * Result of an asynchronous ring operation. setStatus reports progress in percent (10 when a
 * connection starts, 60 once the ring is connected).
 */
public class Callback<T> {
    private int status;

    public void setStatus(int status) {
        this.status = status;
    }

    public void onSuccess(T result) {
    }

    public void onFailure(CardException error) {
    }

    public String getText() {
        return status + "%";
    }
}
