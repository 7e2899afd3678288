// Stand-in for the ring SDK's BLE frame (written from its callers).
package cn.lantafen;

/**
 * One write to the ring (at most 20 bytes). The callers pass type 1 for a chunk that more chunks
 * follow; the link sends every frame the same way.
 */
public class Frame {
    final byte[] data;

    public Frame(byte[] data) {
        this(0, data);
    }

    public Frame(int type, byte[] data) {
        this.data = data;
    }
}
