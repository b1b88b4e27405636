/*
 * Implements licensing, decoding, rendering and release of images on top of a native engine object
 * held by each instance. The license state is static, so one accepted setLicenseKey call unlocks
 * decodeImage and renderBitmap for every instance in the process. Until then, both throw error
 * 103. Decoded images are native handles wrapped in ScanImage, and releaseImage frees each one
 * through its released flag. As an abstract class, it leaves detectQuadrangle and
 * correctPerspective to subclasses.
 */
package jp.calvavo.library.scanclip.android;

import android.graphics.Bitmap;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * ScanClipEngine
 *
 * ScanClipEngineのインプリメント。
 * JNI経由で、ネイティブライブラリを呼び出す。
 */
public abstract class ScanClipEngineImpl implements ScanClipEngine {

	/** 有効ライセンスか否か */
	private static boolean licensed = false;

	/** ライセンスの失効日や有効期限のインスタンス */
	private static Calendar licenseExpiry = null;

	/** コアのインスタンス */
	private ScanClipEngineNative engine = new ScanClipEngineNative();


	@Override
	public ScanImage decodeImage(byte[] data) throws ScanClipException {
		// ライセンスチェック
		checkLicensed();

		// 引数チェック
		if (data == null) {
			throw new ScanClipException(101);
		}
		if (data.length == 0) {
			throw new ScanClipException(101);
		}

		long imagePointer = engine.decodeImageSCL(data);
		// A zero handle means decoding failed, so the native side's last error code becomes the
		// exception's code.
		if (imagePointer == 0) {
			int errorCode = engine.getErrorCode();
			throw new ScanClipException(errorCode);
		}

		int width = engine.getImageWidth(imagePointer);
		int height = engine.getImageHeight(imagePointer);

		// 色数
		int depth = engine.getImageDepth(imagePointer);

		// Only a depth of exactly 1 marks the image as two-level. Any other depth yields false.
		boolean binaryImage = (depth == 1);

		ScanImage image = new ScanImage(imagePointer, width, height, binaryImage);

		return image;
	}


	@Override
	public void releaseImage(ScanImage image) {
		if (image == null) {
			return;
		}

		// Checking the flag first keeps a repeated release call from passing an already freed
		// handle to freeImage again.
		if (!image.isReleased()) {
			engine.freeImage(image.getHandle());
			image.markReleased();
		}
	}

	@Override
	public void renderBitmap(ScanImage image, Bitmap bitmap, int srcLeft, int srcTop,
			int outWidth, int outHeight) throws ScanClipException {
		// ライセンスチェック
		checkLicensed();

		// 引数チェック
		if (image == null) {
			throw new ScanClipException(101);
		}
		if (bitmap == null) {
			throw new ScanClipException(101);
		}
		if (image.isReleased()) {
			throw new ScanClipException(101);
		}

		// Bitmap 形式
		if (Bitmap.Config.ARGB_8888 != bitmap.getConfig()) {
			throw new ScanClipException(101);
		}

		// 出力サイズのチェック
		if (outWidth < 1 || outHeight < 1) {
			throw new ScanClipException(101);
		}

		// The native call draws into the caller's bitmap, whose config was checked above to be
		// ARGB_8888.
		engine.getBitmap(image.getHandle(), bitmap, srcLeft, srcTop,
				outWidth, outHeight);
	}

	@Override
	public void setLicenseKey(String licenseKey) throws ScanClipException {
		int errorCode = engine.setLicenseKey(licenseKey);
		if (errorCode != 0) {
			throw new ScanClipException(errorCode);
		}

		// 取得確認
		engine.getCustomer();

		int timeLimit = engine.getTimeLimit();
		if (timeLimit != 0) {
			// The limit packs the date as digits: year = value / 10000, month = the next two
			// digits, day = the last two. For example, 10203 gives year 1, month 2, day 3.
			int year = timeLimit / 10000;
			int month = (timeLimit % 10000) / 100;
			int day = timeLimit % 100;

			licenseExpiry = new GregorianCalendar();
			licenseExpiry.set(Calendar.YEAR, year);
			// Calendar months are zero-based, so month 12 is stored as 11.
			licenseExpiry.set(Calendar.MONTH, month - 1);
			licenseExpiry.set(Calendar.DAY_OF_MONTH, day);
			// Setting the last millisecond of the day keeps the whole expiry day inside the limit.
			licenseExpiry.set(Calendar.HOUR_OF_DAY, 23);
			licenseExpiry.set(Calendar.MINUTE, 59);
			licenseExpiry.set(Calendar.SECOND, 59);
			licenseExpiry.set(Calendar.MILLISECOND, 999);
		} else {
			// A zero limit clears any expiry recorded by an earlier key.
			licenseExpiry = null;
		}
		// A rejected key throws before this point, so the previous licensed and licenseExpiry
		// values stay as they were.
		licensed = true;
	}

	/**
	 * ライセンスチェック
	 * @throws ScanClipException ライセンスがインストールされていない場合例外を投げる
	 */
	protected void checkLicensed() throws ScanClipException {
		if (licensed == false) {
			throw new ScanClipException(103);
		}
	}
}
