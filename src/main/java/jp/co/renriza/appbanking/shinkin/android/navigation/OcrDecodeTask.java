package jp.co.renriza.appbanking.shinkin.android.navigation;

import android.os.AsyncTask;

import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.calvavo.library.scanclip.android.a;
import jp.calvavo.library.scanclip.android.b_2;
import jp.calvavo.library.scanclip.android.c_2;
import jp.calvavo.library.scanclip.android.e_2;

/**
 * Runs the two engine calls on a background thread and passes their results, or the caught b_2, to
 * the callback on the main thread.
 */
public class OcrDecodeTask extends AsyncTask<byte[], Integer, e_2> {

    private a engine;
    private OcrResultCallback callback;
    private b_2 error;
    private c_2 result;

    public OcrDecodeTask(a engine,
                         OcrResultCallback callback) {
        this.engine = engine;
        this.callback = callback;
    }

    // ScanClipLib デコード処理
    @Override
    protected e_2 doInBackground(byte[]... byteMapData) {
        // A task cancelled before it starts returns null without calling the engine.
        if (!isCancelled()) {
            try {
                AppLogger.info("[OCR]４点座標検知","NJK処理、画像decode Start");
                // Stored in a field so onPostExecute can pass it on. If engine.b then throws, this
                // value is still set and reaches the callback together with the error.
                result = engine.a(byteMapData[0]);
                AppLogger.info("[OCR]４点座標検知","NJK処理、画像decode End");
                AppLogger.info("[OCR]４点座標検知","NJK処理、4点抽出 Start");
                e_2 quadrangle = engine.b(result);
                AppLogger.info("[OCR]４点座標検知","NJK処理、4点抽出 End");
                return quadrangle;
            } catch (b_2 ex) {
                // On b_2 the task returns null; other exceptions are not caught here.
                error = ex;
            }
        }
        return null;
    }


    // 結果を返す
    @Override
    protected void onPostExecute(e_2 result) {
        // A cancelled task never calls the callback. Otherwise the callback gets null as the first
        // argument whenever nothing was returned.
        if (!isCancelled()) {
            callback.onOcrResult(result, this.result, error);
        }
    }

    public interface OcrResultCallback {
        void onOcrResult(e_2 result, c_2 scanImage, b_2 error);
    }
}
