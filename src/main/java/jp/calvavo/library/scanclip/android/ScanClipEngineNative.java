package jp.calvavo.library.scanclip.android;

import android.graphics.Bitmap;

import java.nio.IntBuffer;

/**
 * ＮＤＫ／jniを呼び出すクラス。
 */
public class ScanClipEngineNative {

	   /**
	   * ネイティブライブラリのロード
	   */
	   static {
		  // Loaded in this order when the class is first initialized; any missing library throws
		  // UnsatisfiedLinkError and initialization fails.
		  System.loadLibrary("mdcalloc9");
		  System.loadLibrary("mdcimgio");
		  System.loadLibrary("imgadv_smart");
		  System.loadLibrary("imgenh");
		  System.loadLibrary("scanclip_dist");
	   }

	   /**
	    * 画像のバイト配列からCMDImageオブジェクトへデコードします。
	    *
	    * @param srcJPEG 画像のバイト配列
	    * @return 成功：画像のポインタ, 失敗：0
	    */
	   public native long decodeImageSCL(byte srcJPEG[]);


	   /**
	    * デコードしたＣＭＤＩｍａｇｅを解放します。
	    *
	    * @param image 画像ポインタ
	    */
	   public native void freeImage(long image);


	   /**
	    * 画像の横幅を返します。
	    *
	    * @param image 画像のポインタ
	    * @return 横幅
	    */
	   public native int getImageWidth(long image);


	   /**
	    * 画像の高さを返します。
	    *
	    * @param image 画像のポインタ
	    * @return 高さ
	    */
	   public native int getImageHeight(long image);

	   /**
	    * 画像の色数を返します。
	    *
	    * @param image 画像のポインタ
	    * @return 色数(1:２値)
	    */
	   public native int getImageDepth(long image);

	   /**
	    * 直前の処理のエラーコードを返します。
	    *
	    * @return エラーコード
	    */
	   public native int getErrorCode();

	   /**
	    * ユーザ情報を取得します。
	    *
	    * @return ユーザ情報
	    */
	   public native String getCustomer();


	   /**
	    * ライセンスの失効日を取得します。
	    *
	    * @return ライセンスの失効日
	    */
	   public native int getTimeLimit();

	   /**
	    * ライセンスキーを設定します。
	    *
	    * @param licenseKey ライセンスキー
	    *
	    * @return エラーコード
	    */
	   public native int setLicenseKey(String licenseKey);

	   /**
	    * RGB画像をAndroid Bitmap に変換します。
	    *
	    * @param image イメージポインタ
	    * @param outputBuf 出力バッファ
	    * @param startX 座標Xの開始点
	    * @param startY 座標Yの開始点
	    * @param inWidth 横幅（座標X）
	    * @param inHeight 高さ（座標Y）
	    */
	   public native void getBitmap(long image, Bitmap outputBuf,
			   int startX, int startY, int inWidth, int inHeight);


	   public native boolean searchTransformCoordinatesForFormEx(long image, IntBuffer vertice,
			   int photo_mode, String filename, IntBuffer executabel_memory_size);

	   public native long correctPerspectiveDistortionAndCropEx(long image, IntBuffer dst_rect,
			   int correction_level);

}
