/*
 * Checks UrlSafeAesCipher against the JCE's AES/CBC/PKCS5Padding, with R2 as the key and R1 as the
 * IV; the wire form is standard Base64 with "+" turned into "-" and "/" into "_". A second test
 * shows that a rejected key pair leaves the cipher without keys, so both directions give "".
 */
package jp.co.renriza.appbanking.shinkinabk.crypto;

import static jp.co.renriza.appbanking.shinkinabk.AbkTestSupport.R1;
import static jp.co.renriza.appbanking.shinkinabk.AbkTestSupport.R2;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UrlSafeAesCipherTest {

    /**
     * The instance is shared across tests, so each test sets its keys first.
     */
    private final UrlSafeAesCipher cipher = UrlSafeAesCipher.getInstance();

    /**
     * The reference encryption the cipher's output is compared against.
     */
    private static byte[] aes(byte[] plain) throws Exception {
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(R2.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(R1.getBytes(StandardCharsets.UTF_8)));
        return aes.doFinal(plain);
    }

    @Test
    public void encryptsWithR2AsKeyAndR1AsIvInUrlSafeBase64() throws Exception {
        assertTrue(cipher.setKeys(R1, R2));
        // a text whose standard Base64 holds both '+' and '/', so that both replacements show
        String plain = null;
        String standard = null;
        // Tries "ユーザー0", "ユーザー1" and so on until the Base64 text contains both characters that are
        // replaced.
        for (int i = 0; standard == null || !standard.contains("+") || !standard.contains("/"); i++) {
            plain = "ユーザー" + i;
            standard = Base64.getEncoder().encodeToString(aes(plain.getBytes(StandardCharsets.UTF_8)));
        }

        String wire = cipher.encrypt(plain);

        assertEquals(standard.replace('+', '-').replace('/', '_'), wire);
        assertEquals(plain, cipher.decrypt(wire));
        assertArrayEquals(aes(plain.getBytes(StandardCharsets.UTF_8)), cipher.encryptBytes(plain.getBytes(StandardCharsets.UTF_8)));
        // An empty plaintext gives an empty wire text.
        assertEquals("", cipher.encrypt(""));
    }

    @Test
    public void wrongKeyLengthsLeaveTheCipherUnsetAndGiveEmptyText() {
        assertTrue(cipher.setKeys(R1, R2));
        String wire = cipher.encrypt("1234567");

        // A 15-character IV, a 33-character key, the two swapped, and a null IV are each refused.
        for (String[] keys : new String[][]{{R1.substring(1), R2}, {R1, R2 + "0"}, {R2, R1}, {null, R2}}) {
            assertFalse(cipher.setKeys(keys[0], keys[1]));
            assertEquals("", cipher.encrypt("1234567"));
            // Text encrypted under the earlier good keys no longer decrypts, so a refused pair
            // does not fall back to the previous keys.
            assertEquals("", cipher.decrypt(wire));
        }
    }
}
