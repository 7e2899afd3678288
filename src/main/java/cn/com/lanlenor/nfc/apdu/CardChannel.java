/*
 * Link to a card that sends hex-string commands and runs ApduCommand objects; IsoDepChannel and
 * ShuashuaChannel implement it.
 */
package cn.com.lanlenor.nfc.apdu;

public interface CardChannel {
    public boolean isConnected();


    public boolean connect(int timeout);

    byte[] transceiveChecked(String hexString);
    void disconnect();
    public byte[] transceive(String hexString);

    public void execute(ApduCommand command);
}
