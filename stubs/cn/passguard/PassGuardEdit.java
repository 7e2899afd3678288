// Stand-in for the PassGuard SDK's password field (native secure keyboard): a password EditText whose output is the input AES-encrypted under the cipher key.
package cn.passguard;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * getOutput1() is the upper-case hex of AES/ECB/PKCS5Padding over the UTF-8 input, keyed with the
 * SHA-256 of the cipher key set by setCipherKey (the random string the app also sends to the
 * server); the same input and key always give the same output. Without a cipher key it is the
 * plain input. The on-screen keyboard is the system one: StartPassGuardKeyBoard and
 * StopPassGuardKeyBoard run the show and hide actions.
 */
public class PassGuardEdit extends EditText {

    /** Reorder mode: keys shuffled each time the keyboard opens. */
    public static final int KEY_CHAOS_SWITCH_VIEW = 1;

    private String cipherKey;
    private doAction showAction;
    private doAction hideAction;
    private boolean keyboardShown;

    public PassGuardEdit(Context context) {
        super(context);
        setPassword(false);
    }

    public PassGuardEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPassword(false);
    }

    private void setPassword(boolean numbers) {
        setInputType(numbers ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    /** The licence is checked only by the native SDK; the stand-in has none to check. */
    public static void setLicense(String license) {
    }

    public void setCipherKey(String key) {
        cipherKey = key;
    }

    public void setMaxLength(int max) {
        setFilters(new InputFilter[] { new InputFilter.LengthFilter(max) });
    }

    public void setWatchOutside(boolean watch) {
    }

    public void useNumberPad(boolean numbers) {
        setPassword(numbers);
    }

    public void setButtonPress(boolean pressEffect) {
    }

    public void setReorder(int mode) {
    }

    public void initPassGuardKeyBoard() {
    }

    public void setKeyBoardShowAction(doAction action) {
        showAction = action;
    }

    public void setKeyBoardHideAction(doAction action) {
        hideAction = action;
    }

    public void StartPassGuardKeyBoard() {
        requestFocus();
        keyboardShown = true;
        if (showAction != null) {
            showAction.doActionFunction();
        }
    }

    public void StopPassGuardKeyBoard() {
        if (keyboardShown && hideAction != null) {
            hideAction.doActionFunction();
        }
        keyboardShown = false;
    }

    public void clear() {
        setText("");
    }

    /** The input, encrypted under the cipher key. */
    public String getOutput1() {
        String input = getText().toString();
        if (cipherKey == null) {
            return input;
        }
        try {
            byte[] key = MessageDigest.getInstance("SHA-256").digest(cipherKey.getBytes(StandardCharsets.UTF_8));
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            byte[] out = aes.doFinal(input.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : out) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Number of characters entered. */
    public int getOutput3() {
        return getText().length();
    }
}
