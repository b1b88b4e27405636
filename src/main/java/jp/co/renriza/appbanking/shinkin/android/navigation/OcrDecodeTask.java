package jp.co.renriza.appbanking.shinkin.android.navigation;

import android.os.AsyncTask;

import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.calvavo.library.scanclip.android.ScanClipEngine;
import jp.calvavo.library.scanclip.android.ScanClipException;
import jp.calvavo.library.scanclip.android.ScanImage;
import jp.calvavo.library.scanclip.android.Quadrangle;

/**
 * Runs the two engine calls on a background thread and passes their results, or the caught ScanClipException, to
 * the callback on the main thread.
 */
public class OcrDecodeTask extends AsyncTask<byte[], Integer, Quadrangle> {

    private ScanClipEngine engine;
    private OcrResultCallback callback;
    private ScanClipException error;
    private ScanImage result;

    public OcrDecodeTask(ScanClipEngine engine,
                         OcrResultCallback callback) {
        this.engine = engine;
        this.callback = callback;
    }

    // ScanClipLib デコード処理
    @Override
    protected Quadrangle doInBackground(byte[]... byteMapData) {
        // A task cancelled before it starts returns null without calling the engine.
        if (!isCancelled()) {
            try {
                AppLogger.info("[OCR]４点座標検知","NJK処理、画像decode Start");
                // Stored in a field so onPostExecute can pass it on. If engine.detectQuadrangle then throws, this
                // value is still set and reaches the callback together with the error.
                result = engine.decodeImage(byteMapData[0]);
                AppLogger.info("[OCR]４点座標検知","NJK処理、画像decode End");
                AppLogger.info("[OCR]４点座標検知","NJK処理、4点抽出 Start");
                Quadrangle quadrangle = engine.detectQuadrangle(result);
                AppLogger.info("[OCR]４点座標検知","NJK処理、4点抽出 End");
                return quadrangle;
            } catch (ScanClipException ex) {
                // On ScanClipException the task returns null; other exceptions are not caught here.
                error = ex;
            }
        }
        return null;
    }


    // 結果を返す
    @Override
    protected void onPostExecute(Quadrangle result) {
        // A cancelled task never calls the callback. Otherwise the callback gets null as the first
        // argument whenever nothing was returned.
        if (!isCancelled()) {
            callback.onOcrResult(result, this.result, error);
        }
    }

    public interface OcrResultCallback {
        void onOcrResult(Quadrangle result, ScanImage scanImage, ScanClipException error);
    }
}
