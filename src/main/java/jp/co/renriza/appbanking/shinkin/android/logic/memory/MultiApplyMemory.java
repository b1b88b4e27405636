/*
 * Holds the data of one multi-application in a single, lazily created instance shared across the
 * process: two identity-check images, the back and front OCR item strings, and an
 * ApplyContentInfo. Callers reach it through getInstance, fill it with the setters and read it
 * back with the getters. clear drops the instance, so the next getInstance starts again from
 * defaults: empty OCR strings and null images and apply info. The image setters store a private
 * copy of the given bytes, while the other setters keep the reference they are given.
 */
package jp.co.renriza.appbanking.shinkin.android.logic.memory;

import jp.co.renriza.appbanking.shinkin.android.entity.ApplyContentInfo;
import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;

/**
 * マルチ申込メモリ情報クラス.
 *
 */
public class MultiApplyMemory {
	//@formatter:off
	/** シングルトンモデルの実装 */
	private static MultiApplyMemory instance;

	/** 本人確認画像1 */
	private byte[] confirmationPic1;

	/** 本人確認画像2 */
	private byte[] confirmationPic2;

	/** OCR項目情報1～30(裏) */
	private String ocrInsideInfoItem = "";

	/** OCR項目情報1～30(表) */
	private String ocrOutsideInfoItem = "";

	/** 申込情報 */
	private ApplyContentInfo applyContentInfo;
	//@formatter:on
	/**
	 * Instantiates a new multi apply memory.
	 */
	private MultiApplyMemory() {
	}

	/**
	 * マルチ申込情報をクリアする.<br>
	 */
	public static void clear() {
		// Only the static reference is dropped, so a caller still holding the old instance keeps
		// reading its old values; fresh state comes only from a new getInstance call.
		instance = null;
		AppLogger.info("MultiApplyMemory", "マルチ申込メモリ情報をクリアする");
	}

	/**
	 * シングルトンの取得.
	 *
	 * @return シングルトンインスタンス
	 */
	public static synchronized MultiApplyMemory getInstance() {
		// The object is created on the first call, or on the first call after clear; synchronized
		// on the class, so concurrent first calls share one instance.
		if (instance == null) {
			instance = new MultiApplyMemory();
		}
		return instance;
	}

	/**
	 * @return 申込情報
	 */
	public ApplyContentInfo getApplyContentInfo() {
		return applyContentInfo;
	}

	/**
	 * 本人確認画像1を取得する.<br>
	 * @return 本人確認画像1
	 */
	public byte[] getConfirmationPic1() {
		AppLogger.info(MultiApplyMemory.class.toString(), "getConfirmationPic1 本人確認画像1を取得する");
		// Returns the stored array itself, not a copy, so writing into the result changes the held
		// image.
		return this.confirmationPic1;
	}

	/**
	 * 本人確認画像2を取得する.<br>
	 * @return 本人確認画像2
	 */
	public byte[] getConfirmationPic2() {
		AppLogger.info(MultiApplyMemory.class.toString(), "getConfirmationPic2 本人確認画像2を取得する");
		return this.confirmationPic2;
	}

	/**
	 * OCR項目情報1～30を取得する.(裏)<br>
	 * @return OCR項目情報1～30
	 */
	public String getOcrInsideInfoItem() {
		AppLogger.info(MultiApplyMemory.class.toString(), "getOCRInsideInfoItem OCR項目情報1～30(裏)");
		// Empty string until set, but null once a null has been set, because the setter does no
		// null check.
		return this.ocrInsideInfoItem;
	}

	/**
	 * OCR項目情報1～30を取得する.(表)<br>
	 * @return OCR項目情報1～30
	 */
	public String getOcrOutsideInfoItem() {
		AppLogger.info(MultiApplyMemory.class.toString(), "getOCROutsideInfoItem OCR項目情報1～30(表)");
		return this.ocrOutsideInfoItem;
	}

	/**
	 * @param applyContentInfo 申込情報
	 */
	public void setApplyContentInfo(ApplyContentInfo applyContentInfo) {
		this.applyContentInfo = applyContentInfo;
	}

	/**
	 * 本人確認画像1を設定する.<br>
	 * @param confirmationPic1 本人確認画像1
	 */
	public void setConfirmationPic1(byte[] confirmationPic1) {
		// A null input is stored as an empty array, so after any call the getter returns non-null.
		// For example, null gives len 0 and a zero-length array, while a 1200-byte input gives a
		// new 1200-byte array.
		int len = 0;
		if(confirmationPic1 != null){
			len = confirmationPic1.length;
		}else{
			confirmationPic1 = new byte[0];
		}
		byte[] data = new byte[len];
		// Copying keeps later writes to the caller's array from reaching the stored image.
		System.arraycopy(confirmationPic1, 0, data, 0, len);
		this.confirmationPic1 = data;
		AppLogger.info(MultiApplyMemory.class.toString(), "setConfirmationPic1 本人確認画像1を設定する");
	}

	/**
	 * 本人確認画像2を設定する.<br>
	 * @param confirmationPic2 本人確認画像2
	 */
	public void setConfirmationPic2(byte[] confirmationPic2) {
		// Same rule as setConfirmationPic1: null becomes an empty array, and any other input is
		// copied.
		int len = 0;
		if(confirmationPic2 != null){
			len = confirmationPic2.length;
		}else{
			confirmationPic2 = new byte[0];
		}
		byte[] data = new byte[len];
		System.arraycopy(confirmationPic2, 0, data, 0, len);
		this.confirmationPic2 = data;
		AppLogger.info(MultiApplyMemory.class.toString(), "setConfirmationPic2 本人確認画像2を設定する");
	}

	/**
	 * OCR項目情報1～30を設定する.(裏)<br>
	 * @param ocrInsideInfoItem OCR項目情報1～30
	 */
	public void setOcrInsideInfoItem(String ocrInsideInfoItem) {
		// Stored as given, with no copy or null check, so a null here replaces the empty-string
		// default.
		this.ocrInsideInfoItem = ocrInsideInfoItem;
		AppLogger.info(MultiApplyMemory.class.toString(), "setOCRInsideInfoItem OCR項目情報1～30(裏)");
	}

	/**
	 * OCR項目情報1～30を設定する.(表)<br>
	 * @param ocrOutsideInfoItem OCR項目情報1～30
	 */
	public void setOcrOutsideInfoItem(String ocrOutsideInfoItem) {
		this.ocrOutsideInfoItem = ocrOutsideInfoItem;
		AppLogger.info(MultiApplyMemory.class.toString(), "setOCROutsideInfoItem OCR項目情報1～30(表)");
	}
}
