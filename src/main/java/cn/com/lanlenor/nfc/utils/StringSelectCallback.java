/*
 * Called by ItemSelectListener with the string the user picked from a list popup.
 */
package cn.com.lanlenor.nfc.utils;

public interface StringSelectCallback {
    void onSelect(String value);
}
