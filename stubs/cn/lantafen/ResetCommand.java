// Stand-in for the ring SDK's reset command (written from its callers).
package cn.lantafen;

/**
 * Sent first on every new connection; the ring answers with its device type in bytes 3..4.
 */
final class ResetCommand {
    static final byte[] RESET_BYTES = {0x5A, 0x01, 0x00, 0x00};

    private ResetCommand() {
    }
}
