/*
 * Result object holding one boolean flag, set once in the constructor and exposed through
 * getEnable and toString.
 */
package cn.com.lanlenor.nfc.a.repair;

import cn.com.lanlenor.nfc.apdu.ApduResult;

public class ReLoadResponse implements ApduResult {

    private  boolean enable;

    public ReLoadResponse(boolean enable){
        this.enable=enable;
    }

    public boolean getEnable() {
        return enable;
    }

    @Override
    public String toString() {
        return "ReLoadResponse [isEnable=" + enable + "]";
    }
}
