// Stand-in for the maker's native crypto library (lib.crypto.core.WowoCrypto, JNI), which can't be had here.
// AES-128/CBC/PKCS5 with a random IV, Base64 text: [mode byte][16-byte IV][cipher]. Mode 1 = the session key
// (getCryptoData), mode 2 = the login key (loginCrypto); decrypt reads the mode byte. The API server stand-in
// (stubs/server) uses this same class, so it takes the context as a plain Object (it is never read).
package lib.crypto.core;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class WowoCrypto {

    private static final byte MODE_DATA = 1;
    private static final byte MODE_LOGIN = 2;
    private static final WowoCrypto INSTANCE = new WowoCrypto();
    private final SecureRandom random = new SecureRandom();

    public static WowoCrypto getInstance() {
        return INSTANCE;
    }

    /** Encrypts a request or response text with the session key; "" on failure. */
    public String getCryptoData(Object context, String data) {
        return encrypt(MODE_DATA, data);
    }

    /** Encrypts the login/registration form with the login key; "" on failure. */
    public String loginCrypto(Object context, String data) {
        return encrypt(MODE_LOGIN, data);
    }

    /** Decrypts text made by getCryptoData or loginCrypto; "" when it can't be read. */
    public String decrypt(Object context, String data) {
        try {
            byte[] all = Base64.getDecoder().decode(data);
            if (all.length < 18) {
                return "";
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key(all[0]), new IvParameterSpec(all, 1, 16));
            return new String(cipher.doFinal(all, 17, all.length - 17), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private String encrypt(byte mode, String data) {
        try {
            byte[] iv = new byte[16];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key(mode), new IvParameterSpec(iv));
            byte[] enc = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            byte[] all = new byte[17 + enc.length];
            all[0] = mode;
            System.arraycopy(iv, 0, all, 1, 16);
            System.arraycopy(enc, 0, all, 17, enc.length);
            return Base64.getEncoder().encodeToString(all);
        } catch (Exception e) {
            return "";
        }
    }

    private static SecretKeySpec key(byte mode) throws Exception {
        String seed = mode == MODE_LOGIN ? "wowo-stand-in-login-key" : "wowo-stand-in-data-key";
        if (mode != MODE_LOGIN && mode != MODE_DATA) {
            throw new IllegalArgumentException("mode " + mode);
        }
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(Arrays.copyOf(hash, 16), "AES");
    }
}
