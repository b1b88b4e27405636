package jp.calvavo.library.scanclip.android;

import android.graphics.Bitmap;

/**
 * In ScanClipEngineImpl, decode and render fail with code 103 until setLicenseKey succeeds. Each
 * image from decodeImage holds native memory until passed to releaseImage, which may be called
 * again without effect.
 */
public interface ScanClipEngine {
	/**
	 * ライセンスキーの設定を行います。
	 *
	 * @param key ライセンスキー
	 * @throws ScanClipException ライセンスキーが無効な場合
	 */
	void setLicenseKey(String key) throws ScanClipException;

	/**
	 * 画像の１次元配列を画像データとしてデコードを行います。
	 *
	 * @param data 画像の１次元配列
	 * @return 画像データ
	 * @throws ScanClipException デコード失敗
	 */
	ScanImage decodeImage(byte[] data) throws ScanClipException;

	/**
	 * 画像データのレンダリングを行います。
	 *
	 * @param image 画像データ
	 * @param bitmap レンダリング結果
	 * @param srcLeft レンダリング対象領域の左座標
	 * @param srcTop レンダリング対象領域の上座標
	 * @param outWidth 幅
	 * @param outHeight 高さ
	 * @throws ScanClipException レンダリング失敗
	 */
	void renderBitmap(ScanImage image, Bitmap bitmap, int srcLeft, int srcTop,
			int outWidth, int outHeight) throws ScanClipException;


	/**
	 * 画像データの解放を行います。
	 *
	 * @param image 画像データ
	 */
	void releaseImage(ScanImage image);


	/**
	 * 矩形を検出します。
	 * @param image 画像データ
	 */
	Quadrangle detectQuadrangle(ScanImage image) throws ScanClipException;


	/**
	 * 透視補正を行います。
	 * @param image 画像データ
	 * @param quad 矩形
	 */
	ScanImage correctPerspective(ScanImage image, Quadrangle quad) throws ScanClipException;

}
