package codec;

import android.util.Base64;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * URL encoding of request values, and the AES coding of texts the server keeps encrypted (such as
 * topic rules): AES/ECB/PKCS5Padding with a 16-character key, carried as Base64.
 */
public final class UrlEncoder {

    /** The key topic rules are encrypted with when they are submitted. */
    private static final String DEFAULT_KEY = "1111111111111111";

    public static String encode(String text) {
        try {
            // A null text throws inside and comes back as null.
            return URLEncoder.encode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    public static String encrypt(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key's UTF-8 bytes must be 16, 24 or 32 long for AES; other lengths fail in init
            // and yield an empty string.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            // Callers get an empty string on any failure, never an exception.
            return "";
        }
    }

    public static String decrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(DEFAULT_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            // Decrypts with the default key only; text encrypted under another key gives an empty
            // string or wrong text.
            return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** A request check value: the current time in milliseconds, encrypted with the default key. */
    public static String createVerify() {
        return encrypt(String.valueOf(System.currentTimeMillis()), DEFAULT_KEY);
    }
}
