package jp.calvavo.library.scanclip.android;

public class ScanClipException extends Exception {

	/* エラーコード */
	private int errorCode = 0;

	/**
	 * ＥＸコンストラクタ
	 *
	 * @param errorCode
	 */
	public ScanClipException(int errorCode) {
		// No message or cause is set, so getErrorCode is the only detail carried.
		super();
		this.errorCode = errorCode;
	}

	/**
	 * エラーコードを返します。
	 * @return エラーコード
	 */
	public int getErrorCode() {
		return errorCode;
	}
}
