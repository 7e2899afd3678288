/*
 * Encrypts and decrypts request text with a hybrid scheme. encryptPayload draws a fresh session
 * key and encrypts it with RSA through encryptSessionKey. It encrypts the body with DesCipher
 * through encryptObject and joins both as hex after a fixed prefix. decryptPayload splits off a
 * fixed-length hex head, recovers the session key with RsaCipher, and reads the rest through
 * decryptString, which lets only a String out of the stream. Both payload methods turn any failure
 * into a RequestException carrying a fixed code.
 */
package cn.com.lanlenor.nfc.crypto;

import cn.com.lanlenor.nfc.exception.RequestException;
import cn.com.lanlenor.nfc.utils.ByteUtils;
import cn.com.lanlenor.nfc.utils.Tag;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class MessageCodec {

    /**
     * Inverse of encryptObject: the hex is turned into bytes, decrypted by DesCipher with key, and
     * read back as one serialized object of whatever class the stream names. A null str is
     * rejected with IllegalArgumentException before any decoding, and other failures propagate
     * unchanged.
     */
    public static Object decryptObject(String str, String key) throws IOException,
            ClassNotFoundException, InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        if (str == null) {
            throw new IllegalArgumentException("str can not null.");
        }
        ObjectInputStream oin = null;
        try {
            oin = new ObjectInputStream(new ByteArrayInputStream(DesCipher.decryptDes(
                    ByteUtils.hexToBytes(str), key)));
            return oin.readObject();
        } catch (Exception e) {
            throw e;
        } finally {
            if (oin != null) {
                try {
                    oin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String encryptObject(Object obj, String key) throws IOException,
            InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        ObjectOutputStream oos = null;
        String result = null;
        if (obj != null) {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            try {
                oos = new ObjectOutputStream(byteOut);
                oos.writeObject(obj);
                result = ByteUtils.bytesToHex(DesCipher
                        .encryptDes(byteOut.toByteArray(), key));
            } catch (Exception e) {
                throw e;
            } finally {
                if (oos != null) {
                    try {
                        oos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    // Payload layout: "dallanex" + RSA-encrypted session key (hex) + body encrypted with the session key (hex)
    public static String encryptPayload(String payload) throws RequestException {

        try {
            // A random UUID with its four hyphens removed leaves 32 hex characters:
            // 123e4567-e89b-12d3-a456-426614174000 becomes 123e4567e89b12d3a456426614174000. A new
            // key is drawn on each call.
            String sessionKey = UUID.randomUUID().toString().replace("-", "");
            return "dallanex" + encryptSessionKey(sessionKey) + encryptObject(payload, sessionKey);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RequestException(18008);
        }
    }

    /**
     * Splits at character 256: the first 256 hex characters (128 bytes) go to decryptSessionKey,
     * and the remainder is the DesCipher body. A null payload or one shorter than 256 characters
     * fails in substring and, like every other failure, ends as RequestException code 18009.
     */
    public static String decryptPayload(String payload) throws RequestException {

        try {
            String key = decryptSessionKey(payload.substring(0, 256));
            return decryptString(payload.substring(256), key);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RequestException(18009);
        }

    }

    /**
     * resolveClass rejects any class descriptor not named java.lang.String before an instance is
     * built. A serialized String carries no class descriptor, so a plain string reads through, and
     * a serialized null returns null.
     */
    private static String decryptString(String str, String key) throws Exception {
        ObjectInputStream oin = new ObjectInputStream(new ByteArrayInputStream(
                DesCipher.decryptDes(ByteUtils.hexToBytes(str), key))) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException,
                    ClassNotFoundException {
                if (!String.class.getName().equals(desc.getName())) {
                    throw new InvalidClassException(desc.getName(), "Unexpected class in payload");
                }
                return super.resolveClass(desc);
            }
        };
        try {
            return (String) oin.readObject();
        } finally {
            try {
                oin.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The key is 32 ASCII hex characters, so the platform-default charset used by getBytes here
     * and by new String in decryptSessionKey returns the same text on any ASCII-compatible
     * charset.
     */
    private static String encryptSessionKey(String key) throws InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        return ByteUtils.bytesToHex(RsaCipher.encryptByPublicKey(key.getBytes(),
                Tag.getTag(false)));
    }

    private static String decryptSessionKey(String key) throws InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        return new String(RsaCipher.decryptByPublicKey(ByteUtils.hexToBytes(key),
                Tag.getTag(false)));
    }
}
