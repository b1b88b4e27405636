/*
 * Builds an engine from three settings. Each setting must be -1, 0 or 1, and any other value is
 * rejected with error code 101 before an engine is created.
 */
package jp.calvavo.library.dl.android;

import jp.calvavo.library.scanclip.android.ScanClipEngine;
import jp.calvavo.library.scanclip.android.ScanClipException;

public class ScanClipFactory {

	/**
	 * 各設定値（-1, 0, 1のいずれか）を指定してエンジンを生成します。
	 *
	 * @param algoA アルゴリズムＡの設定
	 * @param algoB アルゴリズムＢの設定
	 * @param algoC アルゴリズムＣの設定
	 */
	public static ScanClipEngine create(int algoA, int algoB, int algoC) throws ScanClipException {
		// The checks run in order. For example, algoA = 2 throws here, and algoB and algoC are
		// never examined.
		if (!(algoA == 0 || algoA == 1 || algoA == -1))
		{
			throw new ScanClipException(101);
		}

		if (!(algoB == 0 || algoB == 1 || algoB == -1))
		{
			throw new ScanClipException(101);
		}

		if (!(algoC == 0 || algoC == 1 || algoC == -1))
		{
			throw new ScanClipException(101);
		}

		// The engine is only constructed once all three values have passed.
		return new DlScanClipEngine(algoA, algoB, algoC);
	}
}
