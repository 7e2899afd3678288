/*
 * Runs one data exchange with a device over an open BLE connection and reports the result through
 * a byte[] callback. On connection it sends the data either in one short frame, when there are 15
 * bytes or fewer, or as a long-packet request for longer data. onData then dispatches on the reply
 * prefix. Once the request is accepted it streams numbered 20-byte frames. An answer is collected
 * either from a single 91 25 0 reply or from a framed 90 5 transfer checked by CRC. Each success
 * and failure path releases the connection before calling the callback.
 */
package cn.lantafen;

import android.bluetooth.BluetoothDevice;

final class PacketTransferCallback extends BaseCallback {
    private BleClient connection;
    private Callback<byte[]> callback;
    private BleCardReader owner;
    private byte[] data;
    /**
     * Receive-side state for a framed reply: payload is sized by the 90 5 1 header, crcHigh and
     * crcLow hold that header's bytes 7 and 8, and offset counts the bytes copied so far.
     */
    private byte[] payload;
    private byte crcHigh;
    private byte crcLow;
    private int offset;

    PacketTransferCallback(BleCardReader owner, byte[] data, BleClient connection, Callback<byte[]> callback) {
        this.owner = owner;
        this.data = data;
        this.connection = connection;
        this.callback = callback;
    }

    @Override
    public void onConnected(BluetoothDevice device) {
        super.onConnected(device);
        try {
            // A short frame has five header bytes, so 15 data bytes give a 20-byte frame, the size
            // of the other full frames here.
            if (data.length > 15) {
                // The length goes in as four big-endian bytes and again as its low two bytes. For
                // 300 bytes that is 0 0 1 44, then 1 44. The rest is zero padding to 20 bytes.
                this.connection.send(new Frame(new byte[]{(byte) 90, (byte) 25, (byte) 0, (byte) -16, (byte) (data.length >> 24),
                        (byte) (data.length >> 16), (byte) (data.length >> 8), (byte) data.length, (byte) (data.length >> 8),
                        (byte) data.length, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0,
                        (byte) 0, (byte) 0}));
            } else {
                // E.g. three data bytes give an 8-byte frame: 90 25 0 1 3, then the data. The
                // length byte cannot overflow because it is at most 15.
                byte[] buffer = new byte[(data.length + 5)];
                buffer[0] = (byte) 90;
                buffer[1] = (byte) 25;
                buffer[2] = (byte) 0;
                buffer[3] = (byte) 1;
                buffer[4] = (byte) data.length;
                for (int i = 0; i < data.length; i++) {
                    buffer[i + 5] = data[i];
                }
                this.connection.send(new Frame(buffer));
            }
        } catch (BleException e) {
            this.connection.release();
            this.callback.onFailure(new CardException(e));
        }
    }

    @Override
    public void onError(BleException e) {
        super.onError(e);
        this.connection.release();
        this.callback.onFailure(new CardException(e));
    }

    @Override
    public void onData(byte[] buffer) {
        super.onData(buffer);
        try {
            // Tested before the shorter 91 25 0 prefix, which would also match this reply.
            if (ByteUtils.startsWith(buffer, new byte[]{(byte) 91, (byte) 25, (byte) 0, (byte) -16}))
            {
                // A non-zero byte 4 accepts the long-packet request. Zero refuses it, which fails
                // with code 5.
                if (buffer[4] != (byte) 0) {
                    int len = data.length;
                    int crc = owner.crc16(data);
                    // This first frame, sequence 1, puts the length in bytes 3-4 and the CRC in
                    // bytes 7-8. These are the same positions the receive side reads from a 90 5 1
                    // header.
                    connection.send(new Frame(new byte[]{(byte) 90, (byte) 5, (byte) 1, (byte) (data.length >> 8), (byte) data.length, (byte) 0, (byte) 0, (byte) (crc >> 8), (byte) crc, (byte) 25, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0}));
                    int i = 0;
                    byte k = (byte) 2;
                    // full 20-byte frames carry 17 data bytes each, numbered from 2
                    while (true) {
                        // Full frames are sent only while more than 17 bytes remain, so the last
                        // frame always carries 1 to 17 bytes. For 40 bytes, frames 2 and 3 take
                        // data[0..16] and data[17..33], and i stops at 34.
                        if ((len - i) <= 17) {
                            break;
                        }
                        int j;
                        byte[] buff = new byte[20];
                        buff[0] = (byte) 90;
                        buff[1] = (byte) 5;
                        int temp = k + 1;
                        buff[2] = (byte) k;
                        j = 0;
                        k = (byte) temp;
                        while (j < 17) {
                            buff[j + 3] = data[i];
                            i++;
                            j++;
                        }
                        connection.send(new Frame(1, buff));
                    }

                    // the last frame is marked with -1
                    byte[] buff2 = new byte[((data.length + 3) - i)];
                    // Three header bytes plus the remaining data: for 40 bytes, 40 + 3 - 34 gives
                    // a 9-byte frame carrying six data bytes.
                    buff2[0] = (byte) 90;
                    buff2[1] = (byte) 5;
                    buff2[2] = (byte) -1;
                    int m = 3;
                    while (m < buff2.length) {
                        buff2[m] = data[i];
                        m++;
                        i++;
                    }
                    connection.send(new Frame(buff2));
                } else {
                    connection.release();
                    callback.onFailure(new CardException(5, "不支持长包透传"));
                    return;
                }
                return;
            } if (ByteUtils.startsWith(buffer, new byte[]{(byte) 91, (byte) 25, (byte) 0}))
            {
                // A direct reply. Its length comes from byte 3 when that is above 1, otherwise
                // from the 90 00 scan below. Failing both, it is every byte after the four-byte
                // header.
                byte[] resp = null;
                int available = Math.max(0, buffer.length - 4);
                int length = available;
                // Byte 3 is signed, so only values 2 to 127 are taken as a length.
                if (buffer.length > 3 && buffer[3] > 1) {
                    length = buffer[3];
                } else {
                    // a 90 00 status word followed only by non-positive bytes ends the response
                    int i = 0;
                    // Trace: for 91 25 0 1 7 8 -112 0 0 0, the match at index 6 has only zeros
                    // after it. Length becomes 6 - 2 = 4 and the reply is 7 8 -112 0, status word
                    // included. The scan keeps going, so a later qualifying match overrides an
                    // earlier one.
                    while (true) {
                        if (i >= buffer.length - 1) {
                            break;
                        } else if (buffer[i] != (byte) -112 || buffer[i + 1] != (byte) 0) {
                            i++;
                        } else {
                            int j = i + 2;
                            while (j < buffer.length && buffer[j] <= 0) {
                                j++;
                            }
                            if (j >= buffer.length) {
                                length = i - 2;
                            }
                            i++;
                        }
                    }
                }
                // Clamping keeps the copy within the bytes that arrived, e.g. byte 3 = 50 with 10
                // bytes after the header copies only 10.
                length = Math.min(Math.max(length, 0), available);
                resp = new byte[length];
                for (int i2 = 0; i2 < resp.length; i2++) {
                    resp[i2] = buffer[i2 + 4];
                }
                this.connection.release();
                this.callback.onSuccess(resp);
                return;
            } else {
                if (ByteUtils.startsWith(buffer, new byte[]{(byte) 91, (byte) 5, (byte) 0, (byte) 0, (byte) 0}))
                {
                    this.connection.send(new Frame(new byte[]{(byte) 90, (byte) 5, (byte) 0, (byte) 0, (byte) 0}));
                    return;
                } else {
                    // The 90 5 1 and 90 5 0 checks come before the general 90 5 test. So sequence
                    // 1 always means the header and sequence 0 the end marker, and data frames
                    // carry any other sequence.
                    if (ByteUtils.startsWith(buffer, new byte[]{(byte) 90, (byte) 5, (byte) 1}))
                    {
                        // Header: bytes 3-4 give the payload length big-endian, e.g. 1 and 44 give
                        // 300. Bytes 7-8 are the expected CRC.
                        this.payload = new byte[((ByteUtils.toUnsigned(buffer[3]) << 8) + ByteUtils.toUnsigned(buffer[4]))];
                        this.crcHigh = buffer[7];
                        this.crcLow = buffer[8];
                        this.offset = 0;
                        return;
                    } else {
                        if (ByteUtils.startsWith(buffer, new byte[]{(byte) 90, (byte) 5, (byte) 0}))
                        {
                            // A matching CRC is acknowledged with a 90 6 frame before the payload
                            // is returned. A mismatch fails with code 5.
                            int crc2 = this.owner.crc16(this.payload);
                            if (((byte) (crc2 >> 8)) == this.crcHigh && ((byte) crc2) == this.crcLow) {
                                this.connection.send(new Frame(new byte[]{(byte) 90, (byte) 6, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0}));
                                this.connection.release();
                                this.callback.onSuccess(this.payload);
                                return;
                            } else {
                                this.connection.release();
                                this.callback.onFailure(new CardException(5, "数据CRC校验失败"));
                                return;
                            }
                        } else {
                            if (ByteUtils.startsWith(buffer, new byte[]{(byte) 90, (byte) 5}))
                            {
                                int seq = buffer[2];
                                // Bytes from index 3 are appended at offset. Copying stops once
                                // the payload is full, so surplus bytes are dropped.
                                for (int i3 = 3; i3 < buffer.length && this.offset < this.payload.length; i3++) {
                                    byte[] bArr = this.payload;
                                    int i4 = this.offset;
                                    this.offset = i4 + 1;
                                    bArr[i4] = buffer[i3];
                                }
                                // A sequence byte of 0xFF reads as -1 when signed and marks the
                                // last data frame. It gets a 91 5 reply, while other data frames
                                // get none.
                                if (seq == -1) {
                                    this.connection.send(new Frame(new byte[]{(byte) 91, (byte) 5, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0}));
                                }
                            }
                            // Replies matching none of the prefixes are ignored.
                            return;
                        }
                    }
                }
            }
        } catch (BleException e) {
            this.connection.release();
            this.callback.onFailure(new CardException(e));
        }
    }
}
