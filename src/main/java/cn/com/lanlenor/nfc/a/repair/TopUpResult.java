package cn.com.lanlenor.nfc.a.repair;

import cn.com.lanlenor.nfc.apdu.ApduResult;

/**
 * Result returned by a completed top-up run, holding one boolean flag with no getter.
 */
public class TopUpResult implements ApduResult{

    private  boolean enable;
    public TopUpResult(boolean e){
        this.enable=e;
    }
}
