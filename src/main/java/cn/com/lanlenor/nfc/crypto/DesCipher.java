/*
 * Both public entry points go through run and differ only in cipher mode, so a given key string
 * decrypts exactly what it encrypted.
 */
package cn.com.lanlenor.nfc.crypto;

import cn.com.lanlenor.nfc.utils.ByteUtils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * Triple DES with a session key of 32 hex characters: the 16 key bytes are used as a two-key
 * 3DES key (K1 K2 K1), ECB mode, PKCS5 padding.
 */
public class DesCipher {

    private static final String ALGORITHM = "DESede";
    private static final String TRANSFORMATION = "DESede/ECB/PKCS5Padding";

    public static byte[] encryptDes(byte[] data, String key) throws InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        return run(Cipher.ENCRYPT_MODE, data, key);
    }

    public static byte[] decryptDes(byte[] data, String key) throws InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        return run(Cipher.DECRYPT_MODE, data, key);
    }

    private static byte[] run(int mode, byte[] data, String key) throws InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        byte[] k = ByteUtils.hexToBytes(key);
        // Builds the 24 bytes DESedeKeySpec needs as K1 K2 K1: bytes 0 to 15, then bytes 0 to 7
        // again. For key hex 00112233445566778899AABBCCDDEEFF, k3 ends with 0011223344556677. A
        // key shorter than 32 hex characters makes arraycopy throw, and bytes past the sixteenth
        // are ignored.
        byte[] k3 = new byte[24];
        System.arraycopy(k, 0, k3, 0, 16);
        System.arraycopy(k, 0, k3, 16, 8);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, SecretKeyFactory.getInstance(ALGORITHM).generateSecret(new DESedeKeySpec(k3)));
        // PKCS5 pads the output up to the next multiple of 8: 10 bytes give 16, and 8 bytes also
        // give 16. Decrypting with the wrong key or data usually throws BadPaddingException.
        return cipher.doFinal(data);
    }
}
