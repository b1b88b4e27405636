/*
 * Derives one AES key and IV, and keeps a pair of ready AES/CBC ciphers that turn strings into
 * Base64 ciphertext and back. getInstance builds the single instance, and its constructor runs
 * initCiphers. That calls loadCredentials, which reuses the IV and password from SessionState when
 * both are present. Otherwise it makes sure an RSA key pair exists in the Android Keystore, makes
 * a fresh 16-character IV, takes the Base64 of the pair's certificate as password, and writes both
 * to AppSettings. PBKDF2 then turns the password and IV into the AES key. The ciphers are static
 * and shared, which is why encrypt and decrypt are synchronized.
 */
package jp.co.renriza.appbanking.shinkinabk.crypto;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.Calendar;
import java.util.HashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

import jp.co.renriza.appbanking.shinkinabk.common.context.AppContextHolder;
import jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings;
import jp.co.renriza.appbanking.shinkinabk.data.session.SessionState;

/**
 * Android Keystore を利用した暗号化
 * 
 * KeyPairGenerator, KeyPairGeneratorSpecをインスタンス化し、最小限の自己署名証明書のパラメーターを付与しておきます。
 * 証明書のプロパティの設定でSubjectとSerialNumberがその証明書の情報として与えられます。
 * また、このプロパティで鍵の存続期間を設定します。
 * 生成した鍵ペアは設定したエイリアスでKeystoreに保存されます。
 * 
 * KeyStoreCipherクラスは、AESアルゴリズムに基づく対称暗号を使用します。
 * 
 * IV(初期化ベクター)とパスワードはセッションから読み込まれ、無ければ新たに生成して共有設定に保存されます。
 * 生成済のRSA鍵の証明書のエンコード値がパスワードとして使用されます。さらにこのパスワードが PBKDF2 アルゴリズムで
 * 1024回反復され、AES/CBC/PKCS5Paddingアルゴリズムに使われる鍵が生成されます。暗号化と暗号解読に同じ鍵とIVを使います。
 */
public class KeyStoreCipher {

	/**
	 * Both ciphers use this transformation with the same key and IV, so output of encrypt can be
	 * read back only by a decrypt cipher built from the same credentials.
	 */
	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";	// 対称型暗号
	/**
	 * hasKeyPair, both generators and loadCredentials must all use this alias, or the certificate
	 * read for the password would not be the one generated.
	 */
	private static final String KEY_PAIR_ALIAS = "RSACIPERKEY";

	/**
	 * These static ciphers are replaced every time a new instance runs initCiphers, and they are
	 * reused for every encrypt and decrypt call in between.
	 */
	private static Cipher encryptCipher;
	private static Cipher decryptCipher;

	private static KeyStoreCipher instance;

	private KeyStoreCipher() throws IOException, InvalidAlgorithmParameterException, KeyStoreException,
			NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException, CertificateException {
		initCiphers();
	}

	/**
	 * Builds the instance once under the class lock. Keystore errors propagate as checked
	 * exceptions, while key-derivation failures arrive as IllegalArgumentException from
	 * initCiphers.
	 */
	public static synchronized KeyStoreCipher getInstance() throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException, CertificateException {
		if (instance == null) {
			instance = new KeyStoreCipher();
		}
		return instance;
	}

	/**
	 * The next getInstance reruns initCiphers, reading the IV and password from SessionState again
	 * or generating new ones; until then the static ciphers are left as they are.
	 */
	public static void clearInstance() {
		instance = null;
	}

	/**
	 * A pair is generated only when the alias is absent, so an existing pair, and with it the
	 * certificate-based password, survives across runs. API 23+ uses the KeyGenParameterSpec path
	 * without user authentication, API 18–22 uses KeyPairGeneratorSpec, and below API 18 no pair
	 * is created.
	 */
	private void ensureKeyPair() throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException {
		if (!hasKeyPair()) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				generateKeyPairApi23(false);
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				generateLegacyKeyPair();
			}
		}
	}

	/**
	 * API 18-22向けに自己署名のRSA鍵をAndroid Keystoreにつくる
	 * 
	 * @throws InvalidAlgorithmParameterException
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchProviderException
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	private void generateLegacyKeyPair() throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
		// The context is required by KeyPairGeneratorSpec.Builder and supplies the package name
		// used as OU in the certificate subject.
		Context context = AppContextHolder.getContext();

		KeyPairGenerator kpg = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
		
		Calendar start = Calendar.getInstance();
		Calendar end = Calendar.getInstance();
		end.add(Calendar.YEAR, 25); // 証明書の有効期限を25年とする

		KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
				.setAlias(KEY_PAIR_ALIAS)
				.setSerialNumber(BigInteger.ONE)
				.setStartDate(start.getTime())
				.setSubject(new X500Principal(String.format("CN=%s, OU=%s",
						KEY_PAIR_ALIAS, context.getPackageName()))).setEndDate(end.getTime()).build();
		kpg.initialize(spec);
		// An AndroidKeyStore generator stores the new pair under the alias as a side effect, so
		// the returned KeyPair is not kept.
		kpg.generateKeyPair();
	}

	/**
	 * Create a key pair in Android KeyStore using RSA for API 23+
	 * 
	 * @param isUserAuthenticationRequires
	 * @throws InvalidAlgorithmParameterException
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchProviderException
	 */
	@TargetApi(Build.VERSION_CODES.M)
	private void generateKeyPairApi23(boolean isUserAuthenticationRequires)
			throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
		KeyPairGenerator kpg = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");

		// The certificate created along with this pair is what loadCredentials later encodes as
		// the password.
		KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(
				KEY_PAIR_ALIAS, KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_ENCRYPT)
				// キーの長さを1024bitsに指定する
				.setAlgorithmParameterSpec(new RSAKeyGenParameterSpec(1024, RSAKeyGenParameterSpec.F4))
				.setBlockModes(KeyProperties.BLOCK_MODE_CBC)
				.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
				.setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA384, KeyProperties.DIGEST_SHA512)
				.setUserAuthenticationRequired(isUserAuthenticationRequires)
				.build();
		kpg.initialize(spec);
		kpg.generateKeyPair();
	}

	private boolean hasKeyPair() throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
		KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
		// The AndroidKeyStore must be loaded, with null parameters, before containsAlias can be
		// asked.
		keyStore.load(null);

		return keyStore.containsAlias(KEY_PAIR_ALIAS);
	}

	/**
	 * The IV string's UTF-8 bytes serve both as the PBKDF2 salt and as the CBC IV. For the 16 hex
	 * characters from generateIv they are 16 bytes, one AES block. Any failure, such as an IV from
	 * the session that is not 16 bytes long, is wrapped in IllegalArgumentException.
	 */
	private void initCiphers() throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException, CertificateException {
		// 暗号化と暗号解読のアルゴリズム用のパスワードとパラメータ生成
		HashMap<String, String> map = loadCredentials();
		String iv = map.get("iv");
		String password = map.get("password");

		try {
			SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
			// 1024 iterations with a 256-bit output give a 32-byte value, which becomes an AES-256
			// key.
			PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray(), iv.getBytes("UTF-8"), 1024, 256);
			SecretKey tmp = factory.generateSecret(keySpec);

			SecretKeySpec key = new SecretKeySpec(tmp.getEncoded(), "AES");

			IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes("UTF-8"));
			encryptCipher = Cipher.getInstance(TRANSFORMATION);
			encryptCipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);

			decryptCipher = Cipher.getInstance(TRANSFORMATION);
			decryptCipher.init(Cipher.DECRYPT_MODE, key, ivSpec);
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * 暗号化および暗号解読に使うivとpasswordを取得する
	 * 
	 * セッションに保持されていればそれを返す
	 * 無ければ、新たに作って共有設定に格納しておく
	 * 
	 * @return HashMap
	 * @throws IOException
	 * @throws InvalidAlgorithmParameterException
	 * @throws KeyStoreException
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchProviderException
	 * @throws UnrecoverableEntryException
	 * @throws CertificateException
	 */
	private HashMap<String, String> loadCredentials() throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException, CertificateException {
		// The session pair is reused only when both values are non-empty; if either is missing,
		// both are regenerated. New values are written to AppSettings here, not to SessionState.
		HashMap<String, String> map = new HashMap<>();

		// 1) セッションから　暗号化に使うivと password　を取得
		String iv = SessionState.getInstance().getPublicKeyIv();
		String password = SessionState.getInstance().getPrivateKeyPassword();
		if (!TextUtils.isEmpty(iv) && !TextUtils.isEmpty(password)) {
			map.put("iv", iv);
			map.put("password", password);
			return map;
		}

		Context context = AppContextHolder.getContext();

		// 2) keystoreから　暗号化に使うivと password　を生成
		ensureKeyPair();
		KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
		keyStore.load(null);

		// 2-1) 暗号化に使う初期ベクトルを生成
		iv = UrlSafeAesCipher.getInstance().generateIv();
		map.put("iv", iv);

		// Only the stored copy is Base64 of the UTF-8 bytes, so 16 ASCII characters become a
		// 24-character string, which a reader must decode to get the IV back.
		iv = Base64.encodeToString(iv.getBytes("UTF-8"), Base64.NO_WRAP);
		AppSettings.putString(context, "asdfsfasd", iv);

		// 2-2) 暗号化に使うパスワードを証明書から生成
		KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(KEY_PAIR_ALIAS, null);

		// The password is the Base64 of the encoded certificate, so it stays the same for as long
		// as the pair under the alias is not replaced.
		password = Base64.encodeToString(privateKeyEntry.getCertificate().getEncoded(), Base64.NO_WRAP);

		map.put("password", password);

		// Unlike the IV, the password is stored exactly as it is used.
		AppSettings.putString(context, "fegfaefawdawd", password);

		return map;
	}

	/**
	 * After doFinal the Cipher returns to its initialized state, so each call starts again from
	 * the same key and IV, and equal inputs give equal ciphertexts. The method is synchronized
	 * because the cipher is shared and stateful.
	 */
	public synchronized String encrypt(String input) throws UnsupportedEncodingException, BadPaddingException, IllegalBlockSizeException {
		byte[] bytes = encryptCipher.doFinal(input.getBytes("UTF-8"));
		return Base64.encodeToString(bytes, Base64.NO_WRAP);
	}

	public synchronized String decrypt(String encrypted) throws UnsupportedEncodingException, BadPaddingException, IllegalBlockSizeException {
		// Base64.DEFAULT also accepts the NO_WRAP text that encrypt produces. A wrong key or
		// altered input fails with BadPaddingException.
		byte[] bytes = decryptCipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));
		return new String(bytes, "UTF-8");
	}
}
