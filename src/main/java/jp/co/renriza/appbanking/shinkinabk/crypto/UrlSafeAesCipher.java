/*
 * Encrypts and decrypts strings with AES/CBC/PKCS5Padding, using a key and IV held by one shared
 * instance. encrypt and decrypt return an empty string until setKeys has succeeded. Ciphertext is
 * Base64 with "/" and "+" replaced by "_" and "-" so it fits in URLs, and decrypt reverses the
 * swap. generateIv does not use the stored keys; KeyStoreCipher also calls it for its own IV.
 */
package jp.co.renriza.appbanking.shinkinabk.crypto;

import android.util.Base64;

import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Paddingによる暗号化・復号を行う
 * 暗号文はURLセーフなBase64文字列で扱う
 *
 */
public final class UrlSafeAesCipher {

	// シングルトンインスタンスを保持する。
	private static UrlSafeAesCipher instance;

	/**
	 * Both strings are used as UTF-8 bytes, so setKeys' rule of 16 and 32 characters gives a
	 * 16-byte IV and a 32-byte key only for single-byte characters.
	 */
	private String iv = null;
	private String key = null;

	// ディフォルトコンストラクタ
	private UrlSafeAesCipher() {}

	// 第一の呼び出しだけにインスタンスを作成（ロードオンデマンド）
	public static synchronized UrlSafeAesCipher getInstance() {
		if (instance == null) {
			instance = new UrlSafeAesCipher();
		}
		return instance;
	}

	/**
	 * URLセーフなBase64文字列を復号する
	 *
	 * @param base64
	 * @return String
	 */
	public String decrypt(String base64) {
		// Null or empty input, missing keys and any decode or cipher error all return "", so a
		// caller cannot tell a failure from an empty plaintext.
		if (base64 == null || base64.isEmpty()) return "";

		if (!isReady()) {
			return "";
		}

		try {
			// 置き換えた記号をBase64の記号に戻す
			base64 = base64.replace("_", "/");
			base64 = base64.replace("-", "+");

			byte[] src = Base64.decode(base64, Base64.DEFAULT);

			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("utf-8"), "AES");
			IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes("utf-8"));
			cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
			byte[] decrypted = cipher.doFinal(src);
			String ret = new String(decrypted, "UTF-8");
			return ret;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}

	/**
	 * 暗号化してURLセーフなBase64文字列にする
	 *
	 * @param plainText
	 * @return String
	 */
	public String encrypt(String plainText) {
		if (plainText == null || plainText.isEmpty()) return "";

		if (!isReady()) {
			return "";
		}

		byte[] encrypted = null;
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("utf-8"), "AES");
			IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes("utf-8"));
			byte[] src = plainText.getBytes("UTF-8");
			cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
			encrypted = cipher.doFinal(src);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

		// 暗号化結果を文字列へ変換
		String ret = Base64.encodeToString(encrypted, Base64.NO_WRAP);

		// URLで使えないBase64の記号を置き換える
		ret = ret.replace("/", "_");				// 「/」が発生したら「_」に置き換え
		ret = ret.replace("+", "-");				// 「+」が発生したら「-」に置き換え

		return ret;
	}

	/**
	 * 暗号化
	 *
	 * @param bytes
	 * @return byte[]
	 */
	public byte[] encryptBytes(byte[] bytes) {
		// Unlike encrypt, this does not check isReady; without keys, the null key throws inside
		// the try, and the method returns null.
		if (bytes == null) return null;

		byte[] result = null;
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("utf-8"), "AES");
			IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes("utf-8"));
			cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
			result = cipher.doFinal(bytes);
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}

		return result;
	}

	// 初期化ベクトルの取得
	public String generateIv() {
		// A UUID string has 36 characters; dropping its four hyphens leaves 32 hex digits, so
		// cutPoint is 16 and the last 16 are kept.
		String iv = UUID.randomUUID().toString();
		iv = iv.replace("-", "");
		int cutPoint = iv.length() - 16;
		if (cutPoint < 0) return null;
		iv = iv.substring(cutPoint);
		return iv;
	}

	// 暗号化のための初期化ベクトルとキーが設定済か確認する
	public boolean isReady() {
		return iv != null && key != null;
	}

	// 暗号化のための初期化ベクトルとキーを設定する
	public boolean setKeys(String ivParam, String keyParam) {
		// Clearing first means a rejected call leaves isReady false instead of keeping the
		// previous keys.
		iv = null;
		key = null;

		if (ivParam == null || keyParam == null ||
				ivParam.length() != 16 || keyParam.length() != 32) {
			return false;
		}

		iv = ivParam;
		key = keyParam;
		return true;
	}
}
