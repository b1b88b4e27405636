/*
 * Stand-in bank API server: one client's session (found through its cookie): its CSRF token and its
 * R1/R2 keys, and the wire cipher the app's UrlSafeAesCipher speaks (AES-256-CBC, key R2, IV R1,
 * URL-safe Base64 with the padding kept).
 */
package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Session {

    /** The CSRF names this server hands out with each token. */
    static final String CSRF_HEADER = "X-CSRF-TOKEN", CSRF_PARAMETER = "_csrf";

    final String id;
    private String csrf;
    private String r1;
    private String r2;

    Session(String id) {
        this.id = id;
    }

    String newCsrf() {
        csrf = Bank.randomText(32);
        return csrf;
    }

    boolean csrfMatches(String header, String parameter) {
        return csrf != null && csrf.equals(header) && csrf.equals(parameter);
    }

    /** Keeps the client's R1 and returns a new R2 (32 characters) that goes with it. */
    String exchange(String commonKeyR1) {
        r1 = commonKeyR1;
        r2 = Bank.randomText(32);
        return r2;
    }

    boolean hasKeys() {
        return r1 != null && r2 != null;
    }

    private byte[] crypt(int mode, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(r2.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(r1.getBytes(StandardCharsets.UTF_8)));
        return cipher.doFinal(data);
    }

    /** Decrypts a value the app encrypted ("" stays ""). */
    String decrypt(String text) throws GeneralSecurityException {
        return text == null || text.isEmpty() ? text
                : new String(crypt(Cipher.DECRYPT_MODE, Base64.getUrlDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    byte[] decrypt(byte[] data) throws GeneralSecurityException {
        return crypt(Cipher.DECRYPT_MODE, data);
    }

    String encrypt(String text) {
        try {
            return text.isEmpty() ? text
                    : Base64.getUrlEncoder().encodeToString(crypt(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Encrypts, inside an answer's data, the values under listed names, as the app's ApiResponseHandler
     * decrypts them: nested objects are walked, a listed name holding an array of plain values has each
     * element encrypted.
     */
    JsonElement encryptListed(JsonElement data) {
        if (data.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject().entrySet()) {
                boolean listed = EncryptedNames.NAMES.contains(e.getKey());
                JsonElement v = e.getValue();
                if (v.isJsonPrimitive()) {
                    if (listed) {
                        e.setValue(new JsonPrimitive(encrypt(v.getAsString())));
                    }
                } else if (v.isJsonArray()) {
                    JsonArray array = v.getAsJsonArray();
                    boolean plain = array.size() > 0;
                    for (JsonElement item : array) {
                        plain &= item.isJsonPrimitive();
                    }
                    for (int i = 0; i < array.size(); i++) {
                        array.set(i, plain && listed ? new JsonPrimitive(encrypt(array.get(i).getAsString()))
                                : encryptListed(array.get(i)));
                    }
                } else {
                    encryptListed(v);
                }
            }
        }
        return data;
    }
}
