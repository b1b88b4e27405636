/*
 * Runs a camera screen that photographs an identity document, then uploads one JPEG of it to a
 * server request. In auto mode ("0"), each preview frame goes to an OcrDecodeTask, and
 * handleScanResult captures only when all four detected corners sit near the frame corners. In
 * manual mode ("1"), a shutter press delivers a full picture to processPictureBytes. Both paths
 * fill croppedBitmap and call processCapturedImage, which picks front or back and hands off to
 * dispatchUpload. handleOcrResponse stores the server result in the MultiApplyMemory and
 * VariousApplyMemory singletons and opens the confirmation screen. The camera is opened, started
 * and released by the SurfaceHolder callbacks, and pictureMode is rechecked at each step, so a
 * result from a mode the user has since left is dropped.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.req.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import jp.co.renriza.appbanking.shinkin.android.logic.memory.MultiApplyMemory;
import jp.co.renriza.appbanking.shinkin.android.logic.memory.VariousApplyMemory;
import jp.co.renriza.appbanking.shinkin.android.feature.apply.request.AddTempOcrMultiApplyRequest;
import jp.co.renriza.appbanking.shinkin.android.feature.apply.request.NoAuthAddTempOcrMultiApplyRequest;
import jp.co.renriza.appbanking.shinkin.android.navigation.OcrDecodeTask;
import jp.co.renriza.appbanking.shinkin.android.navigation.PopinfoHelper;
import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkin.android.view.AdaptionSizeTextView;
import jp.co.renriza.appbanking.shinkin.android.view.FinderView;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.co.renriza.appbanking.shinkinabk.common.util.BitmapUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.CameraUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.DateUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.co.renriza.appbanking.shinkinabk.common.util.PermissionRequester;
import jp.co.renriza.appbanking.shinkinabk.common.util.ViewUtils;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.sensor.MotionSensorHelper;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestPayload;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinabk.network.types.ContentType;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is itself the upload payload: as HeaderProvider and RequestPayload it supplies the
 * content type, headers and file parts. It is passed as the first argument to both request
 * objects.
 */
public class OcrPhotographyActivity extends BaseAppActivity implements SurfaceHolder.Callback, SensorEventListener, PermissionRequester.PermissionResultListener, HeaderProvider, RequestPayload {

    private Camera camera;
    private SurfaceHolder surfaceHolder;
    private SurfaceView surfaceView;
    private FrameLayout thumbnailLayout;
    private FinderView finderView;
    private TextView upperTextView;
    private TextView numberCardDownTextView;
    private AdaptionSizeTextView lowerTextView;
    private ImageView photoImageView;
    private ImageView cardImageView;
    private Button cancelButton;
    private Button modeChangeButton;
    private ImageView shutterButton;
    private RelativeLayout promptArea;
    /**
     * Set only by the cancel button; dispatchUpload and handleOcrResponse check it, so a server
     * reply that arrives after cancel neither uploads nor opens the confirmation screen.
     */
    private boolean leaving = false;
    private SensorManager sensorManager = null;
    /**
     * Written only by setThumbnailMode; onBackPressed reads it to decide between leaving the
     * thumbnail view and closing the screen.
     */
    private boolean thumbnailShown = false;
    /**
     * Screen size in pixels from BitmapUtils.getRealDisplayMetrics, filled by setupPreviewSize and
     * used by adjustPreviewLayout.
     */
    private int screenHeight = 0;
    private int screenWidth = 0;
    /**
     * scanPreviewFrame starts a new task only when this one is null or not RUNNING;
     * handleScanFailure clears it and onPause cancels a running one.
     */
    private OcrDecodeTask scanTask;
    /**
     * Corner points of the last detection, written by the task callback just before
     * handleScanResult reads them by index 0 to 3.
     */
    private jp.calvavo.library.scanclip.android.Quadrangle scanResult = null;
    /**
     * Built lazily by scanPreviewFrame or again by each onResume through initScanner; its kind
     * depends on the confirmation select type.
     */
    private jp.calvavo.library.scanclip.android.ScanClipEngine scanner = null;
    private jp.calvavo.library.scanclip.android.ScanImage scanImage = null;
    /**
     * "0" is automatic capture and "1" is manual; initViews sets "0" and the mode button toggles
     * it. The value is also sent as the getPicMethod header.
     */
    private String pictureMode;
    // 表裏画像識別用変数
    private String imageSurfaceType = "";
    // 本人画像
    private byte[] portraitBytes = null;
    // 項目自動取り込みリクエスト（申込フラグが"1"の場合）
    private AddTempOcrMultiApplyRequest pictureRequester = null;
    // 項目自動取り込みリクエスト（申込フラグが"1"以外の場合）
    private NoAuthAddTempOcrMultiApplyRequest sessionRequester = null;
    // 切抜画像
    private Bitmap croppedBitmap = null;
    /**
     * Height of the chosen preview size, set in configureCameraParameters; the frame width is
     * derived from it on the assumption of a 16:9 preview.
     */
    private int previewHeight = 0;
    private String externalDir = "";
    /**
     * Holds the template file copied from assets by startPreview and read by the type "1" engine
     * in initScanner.
     */
    private String templateDir = "";
    /**
     * Degrees passed to setDisplayOrientation; processPictureBytes rotates manual captures by its
     * negative.
     */
    private int displayRotation = 0;
    /**
     * Set to true only when adjustPreviewLayout narrows the preview on a screen wider than 16:9;
     * processPictureBytes then scales to a 16:9 box.
     */
    private boolean wideLayout = false;
    private PermissionRequester permissionHelper;
    /**
     * Shared store for captured images and OCR text; ConfirmationPic1 holding data means the front
     * side is already done.
     */
    private MultiApplyMemory ocrDataStore;
    /**
     * Shared apply info that supplies the apply flag, the select type and the header values, and
     * receives the apply number and apiSecret from the response.
     */
    private VariousApplyMemory ocrApplyInfo;

    // プレビュー画像処理のコールバック
    private Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public synchronized void onPreviewFrame(byte[] data, Camera camera) {
            // Frames are analysed only in auto mode; scanPreviewFrame removes this callback on
            // each frame it takes, so analysis runs one frame at a time until something re-arms
            // it.
            if ("0".equals(pictureMode)) {
                AppLogger.info("[OCR]", "onPreviewFrame");
                scanPreviewFrame(data);
            }
        }
    };

    // 撮影画像処理のコールバック （撮影ボタン押下）
    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        // Only the shutter button registers this callback, through takePicture, and null or empty
        // image data is ignored.
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // nullチェック
            if (data == null) {
                return;
            }

            // サイズ0チェック
            if (data.length <= 0) {
                return;
            }
            // The mode guard drops a picture that arrives after the user switched back to auto
            // mode.
            if ("1".equals(pictureMode)) {
                processPictureBytes(data);
            }
        }
    };

    /**
     * 項目自動取り込みリクエスト送信（申込フラグが"1"以外の場合）
     */
    private void requestSession() {
        // Used when the apply flag is not "1"; success goes to handleOcrResponse, the same as
        // requestPicture.
        sessionRequester.execute(this, new ApiResponseHandler<String>(this) {
            @Override
            public void onError(CheckResult checkResult, String event) {
                // On failure the progress is hidden, and the result dialog's button calls
                // resumePreview, which dismisses the dialog and restarts the camera.
                hideProgress();
                AppLogger.info(this.getClass().toString(), "session確認：stop");
                final ClickGuardListener clickGuardListener = new ClickGuardListener() {
                    @Override
                    public void onDoublePreventClick(final View v) {
                        resumePreview();
                    }
                };
                AlertDialogHelper.showCheckResultWithListeners(OcrPhotographyActivity.this, checkResult, clickGuardListener, null);
            }

            @Override
            public void onSuccess(final String body) throws JSONException {
                handleOcrResponse(body);
            }
        });
    }

    /**
     * 項目自動取り込みリクエスト送信（申込フラグが"1"の場合）
     */
    private void requestPicture() {
        // Used when the apply flag is "1"; error handling matches requestSession, and both share
        // handleOcrResponse.
        pictureRequester.execute(this, new ApiResponseHandler<String>(this) {
            @Override
            public void onError(CheckResult checkResult, String event) {
                hideProgress();
                AppLogger.info(this.getClass().toString(), "session確認：stop");
                final ClickGuardListener clickGuardListener = new ClickGuardListener() {
                    @Override
                    public void onDoublePreventClick(final View v) {
                        resumePreview();
                    }
                };
                AlertDialogHelper.showCheckResultWithListeners(OcrPhotographyActivity.this, checkResult, clickGuardListener, null);
            }

            @Override
            public void onSuccess(final String body) throws JSONException {
                handleOcrResponse(body);
            }
        });
    }

    /**
     * 項目自動取り込み処理
     *
     * @param body レスポンスボディ
     * @throws JSONException JSON解析エラー
     */
    private void handleOcrResponse(String body) throws JSONException {
        // After cancel only the progress is hidden, so nothing is stored and no screen opens.
        if (leaving) {
            hideProgress();
            return;
        }
        hideProgress();
        // Missing ocrApplyNumber or apiSecret keys leave empty strings, and empty values never
        // overwrite what ocrApplyInfo already holds.
        JSONObject jsonObject = new JSONObject(body);
        String ocrApplyNumber = "";
        if (jsonObject.has("ocrApplyNumber")) {
            ocrApplyNumber = jsonObject.getString("ocrApplyNumber");
        }

        String apiSecret = "";
        if (jsonObject.has("apiSecret")) {
            apiSecret = jsonObject.getString("apiSecret");
        }
        //　レスポンス申込番号
        if (InputValidator.hasText(ocrApplyNumber)) {
            // A non-empty apply number replaces the stored one, and getHeaders sends it as
            // ocrApplyNumber on the next upload.
            ocrApplyInfo.setApplyNumber(ocrApplyNumber);
        }
        // 本人画像レスポンス
        if ("0".equals(imageSurfaceType)) {
            // Front results go to the outside item and slot 1, back results to the inside item and
            // slot 2. In auto mode the body must contain ocrInfoList, otherwise getString throws
            // JSONException out of onSuccess.
            if ("0".equals(pictureMode)) {
                ocrDataStore.setOcrOutsideInfoItem(jsonObject.getString("ocrInfoList"));
            }
            // The image is stored in both modes, which is what makes the next capture count as the
            // back side.
            ocrDataStore.setConfirmationPic1(portraitBytes);
        } else {
            if ("0".equals(pictureMode)) {
                ocrDataStore.setOcrInsideInfoItem(jsonObject.getString("ocrInfoList"));
            }
            ocrDataStore.setConfirmationPic2(portraitBytes);
        }
        // apiSecretを設定する。
        if (InputValidator.hasText(apiSecret)) {
            ocrApplyInfo.setApiSecret(apiSecret);
        }
        // This activity stays on the back stack; when the user returns, onResume shows the
        // back-side prompt if slot 1 is filled.
        final Intent activity = new Intent(this, OcrPhotographyConfirmActivity.class);
        startActivity(activity);
    }

    /**
     * 項目自動取り込みリクエストを送信する
     */
    private void dispatchUpload(final String mode) {
        // Two checks drop a late result: a pending cancel, and a mode other than the one that
        // produced the image.
        if (leaving || !mode.equals(pictureMode)) {
            return;
        }
        // The apply flag alone picks which of the two requests is sent.
        if ("1".equals(ocrApplyInfo.getApplyFlag())) {
            requestPicture();
        } else {
            requestSession();
        }
    }

    /**
     * プレビュー開始
     */
    private void startPreview() {
        // Nothing happens until surfaceCreated has opened the camera.
        if (null == camera) {
            return;
        }

        // テンプレートファイルコピー
        try {
            // The template is copied from assets only once; later calls find the file and skip the
            // copy.
            File saveDir = new File(templateDir);

            if (!saveDir.exists()) {
                // mkdir creates only the last level, which is enough because getExternalFilesDir
                // already created the parent.
                saveDir.mkdir();
            }

            if (!new File(templateDir + "/jpn_icard1.info").exists()) {
                InputStream is = getAssets().open("jpn_icard1.info");
                FileOutputStream fos = new FileOutputStream(templateDir + "/jpn_icard1.info");
                byte[] buf = new byte[1024];
                int len;
                // Copies in 1024-byte chunks until read returns -1 at end of asset.
                while (-1 != (len = is.read(buf))) {
                    fos.write(buf, 0, len);
                }
                fos.flush();
                is.close();
                fos.close();
            }

        } catch (FileNotFoundException e) {
            // Copy failures are only printed, and the preview still starts; a type "1" engine may
            // then lack its template.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 自動撮影の場合
        if ("0".equals(pictureMode)) {

            // プレビュー画像処理のコールバックを指定
            camera.setPreviewCallback(previewCallback);
        }

        //プレビューの開始
        camera.startPreview();
        // Only auto mode installs the preview callback above, so manual mode shows frames without
        // analysing them.
        AppLogger.info(this.getClass().toString(), "session確認：running");
    }

    /**
     * カメラから取得したプレビュー画像をスキャン(自動撮影で使用)
     *
     * @param previewFrame 画像データ
     */
    private void scanPreviewFrame(final byte[] previewFrame) {
        // プレビュー画像はLandscapeで来るためアスペクト比の縦横を逆に
        int width = (int) ((float) previewHeight * 16 / 9);
        // Example: previewHeight 1080 gives width 1920. If the real preview is not 16:9, the NV21
        // buffer will not match these dimensions.
        int height = previewHeight;
        AppLogger.info("[OCR]４点座標検知", "開始======");
        try {
            // プレビューコールバックの削除
            if (camera != null) {
                // Removing the callback stops further frames while this one is analysed;
                // handleScanResult, handleScanFailure or resumePreview puts it back.
                camera.setPreviewCallback(null);
            }

            // NV21形式のプレビュー画像をJPEGに変換する(縮小は行わない)
            AppLogger.info("[OCR]４点座標検知", "Frame画像処理Start");
            // The whole frame is encoded as a full-quality JPEG without scaling, because the
            // decode task takes byte arrays.
            YuvImage image = new YuvImage(previewFrame, ImageFormat.NV21, width, height, null);
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();

            // JPEGデータ書き出し
            image.compressToJpeg(new Rect(0, 0, image.getWidth(), image.getHeight()), 100, outStream);
            byte[] data = outStream.toByteArray();
            outStream.flush();
            outStream.close();
            AppLogger.info("[OCR]４点座標検知", "Frame画像処理End");

            if (scanner == null) {
                // The engine may still be null if the first frame arrives before onResume has
                // built it.
                initScanner();
            }
            // If a task is still running, this frame is only encoded and then dropped.
            if (null == scanTask || null == scanTask.getStatus() || scanTask.getStatus() != AsyncTask.Status.RUNNING) {
                scanTask = new OcrDecodeTask(scanner, new OcrDecodeTask.OcrResultCallback() {
                    @Override
                    public void onOcrResult(final jp.calvavo.library.scanclip.android.Quadrangle pt,
                            final jp.calvavo.library.scanclip.android.ScanImage d,
                            final jp.calvavo.library.scanclip.android.ScanClipException ex) {
                        // The corners are stored before handleScanResult runs because that method
                        // reads them from the field.
                        scanResult = pt;
                        handleScanResult(d, ex);
                    }
                });
                // 画像から原稿情報を取得する
                AppLogger.info("[OCR]", "AsyncTask.execute");
                // The JPEG is wrapped as a single-element array for the task's varargs parameter.
                scanTask.execute(new byte[][]{data});
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure shows the scan error dialog, which stops the preview until its button
            // resumes it.
            showScanError();

        }
    }

    /**
     * 撮影画像のOCR処理（手動撮影処理）
     *
     * @param data 撮影画像データ
     */
    private void processPictureBytes(final byte[] data) {
        try {
            // プレビュー停止
            camera.stopPreview();
            showNullMessage();
            // The preview is already stopped, so the screen is frozen while the picture is
            // cropped, rotated and scaled.
            Bitmap tempBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

            // The top margin from resources is passed to cropToAspect as a crop offset.
            int cropOffsetY = getResources().getInteger(jp.co.okashin.appbanking.R.integer.camera_frame_margin_top);
            Bitmap resultBitmap = BitmapUtils.cropToAspect(this, tempBitmap, cropOffsetY, true);
            if (0 != displayRotation) {
                // Rotates by the negative display rotation, for example -90 when the preview was
                // set to 90.
                resultBitmap = BitmapUtils.rotateBitmap(resultBitmap, 0 - displayRotation, false);
            }

            final DisplayMetrics metrics = BitmapUtils.getRealDisplayMetrics(this);
            int realHeight = metrics.heightPixels;
            int realWidth = metrics.widthPixels;

            // On a wide screen the image is scaled to a 16:9 box of full height, for example 1080
            // high gives 1920 by 1080, matching the narrowed preview.
            if (wideLayout) {
                int rHeight = realHeight;
                int rWidth = (int) ((float) rHeight * 16 / 9);
                croppedBitmap = BitmapUtils.scaleBitmap(resultBitmap, rWidth, rHeight);
            } else {
                // Otherwise the image is scaled to the full real screen size.
                croppedBitmap = BitmapUtils.scaleBitmap(resultBitmap, realWidth, realHeight);
            }
            // The mode tag "1" lets processCapturedImage drop this image if the user switched to
            // auto meanwhile.
            processCapturedImage("1");

        } catch (Exception e) {
            // Any decode or bitmap failure ends in the scan error dialog.
            showScanError();
        }

    }

    /**
     * プレビュー画像のレイアウト調整
     */
    private void adjustPreviewLayout() {
        // Example: a 2400 by 1080 screen gives a ratio of about 2.222 against 1.778 for 16:9.
        final float ratio = (float) screenWidth / screenHeight;

        if (!CameraUtils.isAlmostEqual(ratio, 16f / 9f)) {
            final float d = ratio - 16f / 9f;
            // Only a screen wider than 16:9 by more than 0.01 narrows the preview; a narrower one
            // keeps the full-screen layout.
            if (0.01f < d) {
                // 画面比より大幅に幅が広い場合は幅指定を変える
                final ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
                // Example: height 1080 gives width 1920, so the preview stays 16:9 and the sides
                // are left empty.
                lp.width = (int) ((float) screenHeight * (16f / 9f));
                lp.height = screenHeight;
                surfaceView.setLayoutParams(lp);

                //promptAreaの幅を変える
                final ViewGroup.LayoutParams playoutParams = promptArea.getLayoutParams();
                playoutParams.width = lp.width;
                playoutParams.height = lp.height;
                // The corner guides are sized to a quarter of the narrowed frame, for example 480
                // by 270, the same boxes handleScanResult requires the corners to fall in.
                resizeCornerViews(playoutParams.height,
                        playoutParams.width,
                        findViewById(jp.co.okashin.appbanking.R.id.left_top_corner),
                        findViewById(jp.co.okashin.appbanking.R.id.left_bottom_corner),
                        findViewById(jp.co.okashin.appbanking.R.id.right_top_corner),
                        findViewById(jp.co.okashin.appbanking.R.id.right_bottom_corner));
                promptArea.setLayoutParams(lp);

                // キャンセルボタンの左右の余白をつくる
                int space = (screenWidth - lp.width) / 2;
                int buttonMargin = DateUtils.dpToPx(this, 10.0F);
                // With space (2400 - 1920) / 2 = 240, the cancel button's right margin moves
                // inward so it sits inside the narrowed frame.
                setViewMargins(buttonMargin, 40, buttonMargin + space, 0, cancelButton);
                // Switches processPictureBytes to 16:9 scaling for manual captures.
                this.wideLayout = true;
                ViewGroup.LayoutParams lParams = lowerTextView.getLayoutParams();
                // The lower prompt text is 120dp narrower than the frame.
                lParams.width = lp.width - DateUtils.dpToPx(this, 120.0F);
            } else {
                // ４隅のサイズを変える
                resizeCornerViews(screenHeight,
                        screenWidth,
                        findViewById(jp.co.okashin.appbanking.R.id.left_top_corner),
                        findViewById(jp.co.okashin.appbanking.R.id.left_bottom_corner),
                        findViewById(jp.co.okashin.appbanking.R.id.right_top_corner),
                        findViewById(jp.co.okashin.appbanking.R.id.right_bottom_corner));
                ViewGroup.LayoutParams lParams = lowerTextView.getLayoutParams();
                lParams.width = screenWidth - DateUtils.dpToPx(this, 120.0F);
            }
        } else {
            // ４隅のサイズを変える
            resizeCornerViews(screenHeight, screenWidth, findViewById(jp.co.okashin.appbanking.R.id.left_top_corner), findViewById(jp.co.okashin.appbanking.R.id.left_bottom_corner), findViewById(jp.co.okashin.appbanking.R.id.right_top_corner), findViewById(jp.co.okashin.appbanking.R.id.right_bottom_corner));
            ViewGroup.LayoutParams lParams = lowerTextView.getLayoutParams();
            lParams.width = screenWidth - DateUtils.dpToPx(this, 120.0F);
        }
    }

    /**
     * 撮影画像のスキャンエラーのダイアログを閉じて、プレビューを再開する
     */
    private void resumePreview() {
        // Expects the dialog just shown to be the current one, and expects the camera to be open.
        AlertDialogHelper.getDialog().dismiss();
        // プレビューコールバックを設定
        if ("0".equals(pictureMode)) {
            // The frame callback is re-armed only in auto mode, since manual mode captures through
            // the shutter.
            camera.setPreviewCallback(previewCallback);
        }

        // Re-enables the buttons that the shutter or auto-capture path disabled.
        shutterButton.setEnabled(true);
        modeChangeButton.setEnabled(true);
        cancelButton.setEnabled(true);

        //プレビューの再開
        camera.startPreview();
        AppLogger.info(this.getClass().toString(), "session確認：running");
    }

    /**
     * OCR処理の結果
     *
     * @param d  OCR結果を含むデータ
     * @param ex スキャンエラー
     */
    private void handleScanResult(final jp.calvavo.library.scanclip.android.ScanImage d,
            final jp.calvavo.library.scanclip.android.ScanClipException ex) {
        // エラーがあった場合
        if (ex != null) {
            // A failed detection skips the corner check; handleScanFailure decides whether to
            // re-arm or show an error.
            handleScanFailure(d, ex);
            return;
        }

        // プレビュー画像はLandscapeで来るためアスペクト比の縦横を逆に
        int width = (int) ((float) previewHeight * 16 / 9);
        // Same 16:9 width derivation as scanPreviewFrame, so the corners are compared in frame
        // pixels.
        int height = previewHeight;

        // The check below treats index 0 as top-left, 1 as top-right, 2 as bottom-right and 3 as
        // bottom-left.
        int x0 = scanResult.getX(0);
        int y0 = scanResult.getY(0);
        int x1 = scanResult.getX(1);
        int y1 = scanResult.getY(1);
        int x2 = scanResult.getX(2);
        int y2 = scanResult.getY(2);
        int x3 = scanResult.getX(3);
        int y3 = scanResult.getY(3);

        // For a 1920 by 1080 frame, x0 and x3 must lie in (0, 480), x1 and x2 in (1440, 1920), y0
        // and y1 in (0, 270), and y2 and y3 in (810, 1080); every bound is strict.
        try {
            // ４点がそれぞれ画面の四隅の範囲内にあるか
            boolean c = 0 < x0 && x0 < (width / 4) && ((width - width / 4) < x1 && x1 < width) && 0 < x3 && x3 < (width / 4) && ((width - width / 4) < x2 && x2 < width) && 0 < y0 && y0 < (height / 4) && (0 < y1 && y1 < height / 4) && ((height - height / 4) < y3 && y3 < height) && ((height - height / 4) < y2 && y2 < height);

            // Capture needs all four corners in place and auto mode still selected; otherwise the
            // frame is released and the callback re-armed so the next frame is tried.
            if (c && "0".equals(pictureMode)) {
                // 自動撮影の場合
                // 通信の度、画面を止めること。
                camera.stopPreview();
                // Mode switching is blocked while the captured image is uploaded.
                showNullMessage();
                modeChangeButton.setEnabled(false);
                // The detected quadrilateral is warped to a rectangle and then drawn into a new
                // ARGB_8888 bitmap of the same size.
                scanImage = scanner.correctPerspective(d, scanResult);
                croppedBitmap = Bitmap.createBitmap(scanImage.getWidth(), scanImage.getHeight(), Bitmap.Config.ARGB_8888);
                scanner.renderBitmap(scanImage, croppedBitmap, 0, 0, scanImage.getWidth(), scanImage.getHeight());
                // The corrected image is released once copied; the source frame d is released
                // after processCapturedImage.
                if (null != scanImage) {
                    scanner.releaseImage(scanImage);
                }
                // 撮影した画像の確認
                AppLogger.info("[OCR]", "識別できて、API呼び出す。");
                // The mode tag "0" lets processCapturedImage ignore this capture if the user
                // switched to manual.
                processCapturedImage("0");
                scanner.releaseImage(d);
            } else {
                // Without a capture the preview keeps running, and the callback re-arm lets the
                // next frame be analysed.
                scanner.releaseImage(d);
                camera.setPreviewCallback(previewCallback);
            }
            AppLogger.info("４点座標検知", "終了====（検知できた。）");

        } catch (jp.calvavo.library.scanclip.android.ScanClipException scanClipException) {
            // An engine failure during correction or rendering is handled like a failed detection.
            handleScanFailure(d, scanClipException);
        } catch (Exception e) {
            e.printStackTrace();
            // Any other failure shows the scan error dialog, which stops the preview.
            showScanError();
        }
    }

    /**
     * スキャンに失敗した場合
     *
     * @param d  OCR結果を含むデータ(作成単位)
     * @param ex スキャンエラー
     */
    private void handleScanFailure(final jp.calvavo.library.scanclip.android.ScanImage d,
            final jp.calvavo.library.scanclip.android.ScanClipException ex) {
        // Clearing scanTask lets the next frame start a fresh analysis.
        AppLogger.debug("４点座標検知", "終了====（検知できなかった。）");
        ex.printStackTrace();
        // 解析タスクを解放
        this.scanTask = null;

        // 正常に取得されていた場合は解放する
        if (null != d) {
            // The callback is re-armed only when d is non-null; with a null d, frames stay
            // unanalysed until a dialog's resumePreview re-arms it.
            scanner.releaseImage(d);

            // プレビューコールバックを設定
            if (camera != null) {
                camera.setPreviewCallback(previewCallback);
            }

        }

        // エラーコードが8以外の場合はエラーを表示する
        if (ex.getErrorCode() != 8) {
            // Error code 8 is passed over silently; every other code stops the preview behind the
            // scan error dialog.
            showScanError();
        }

    }

    /**
     * OCRオブジェクトを取得
     */
    private void initScanner() {
        try {
            // Select type "0" gets the engine created with all -1 arguments; any other type leaves
            // the previous engine in place.
            if ("0".equals(ocrApplyInfo.getConfirmationSelectType())) {
                scanner = jp.calvavo.library.dl.android.ScanClipFactory.create(-1, -1, -1);
            } else if ("1".equals(ocrApplyInfo.getConfirmationSelectType())) {
                // Type "1" builds its engine from the template path that startPreview fills.
                scanner = e.a.a.a.a.b_2.a(4, -1, this.templateDir + "/jpn_icard1.info");
            }
            scanner.setLicenseKey("de1b4vunB2v7MpGRU0Ywvnj5XM4oJT4n3JL2nEHV+Yr3JkLqe9BQGoshAeGHjItxnBjg+sM8vE9M3+VLGaQlDT==");

        } catch (final jp.calvavo.library.scanclip.android.ScanClipException e) {
            e.printStackTrace();
            // Engine setup failure shows the scan error dialog, leaving scanner as it was.
            showScanError();
        }
    }

    /**
     * 裏面の撮り方案内
     */
    private void showBackSide() {
        // Returns to camera view first, then replaces the upper text and guide image with the
        // back-side versions.
        setThumbnailMode(false);
        upperTextView.setText(jp.co.okashin.appbanking.R.string.photography_up_back);
        photoImageView.setImageResource(jp.co.okashin.appbanking.R.drawable.photography_image2);
    }

    /**
     * 表面の撮り方案内
     */
    private void showFrontPrompt() {

        // Type "0" uses the upper and lower texts; other types use the number-card texts, and only
        // one of the two lower texts is shown.
        if ("0".equals(ocrApplyInfo.getConfirmationSelectType())) {
            upperTextView.setText(jp.co.okashin.appbanking.R.string.photography_up_positive);
            numberCardDownTextView.setVisibility(View.GONE);
            lowerTextView.setVisibility(View.VISIBLE);

        } else {
            upperTextView.setText(jp.co.okashin.appbanking.R.string.my_number_card_positive);
            lowerTextView.setVisibility(View.GONE);
            numberCardDownTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * カメラリソースを解放する
     */
    private void releaseCamera() {
        // プレビュー停止
        if (null == camera) {
            // Repeated calls return here once camera has been nulled, so onBackPressed followed by
            // onDestroy releases only once.
            return;
        }
        // session確認：stop
        AppLogger.info(this.getClass().toString(), "session確認：stop");
        // Preview is stopped and the callback removed before release, so no frame reaches a
        // released camera.
        camera.stopPreview();
        // プレビューコールバックを削除
        camera.setPreviewCallback(null);

        // リソース解放
        camera.release();
        // Nulling the field makes startPreview, configureCameraParameters and later releases
        // no-ops.
        camera = null;
    }

    /**
     * 画像を撮った後の処理
     */
    private void processCapturedImage(final String mode) {
        // モードが異なる場合
        if (!mode.equals(pictureMode)) {
            // A capture from a mode the user left only hides the progress; croppedBitmap is left
            // unused.
            hideProgress();
            return;
        }

        try {
            // The bytes become both the stored image and, through getFileParts, the upload body.
            portraitBytes = BitmapUtils.toJpegBytes(croppedBitmap);
            //　本人画像表裏情報
            if (PopinfoHelper.isNonEmpty(ocrDataStore.getConfirmationPic1())) {
                // If the front image is already stored this capture is the back ("1"); otherwise
                // it is the front ("0").
                imageSurfaceType = "1";
            } else {
                imageSurfaceType = "0";
            }
            AppLogger.info(this.getClass().toString(), " 内部変数．画像表裏情報" + imageSurfaceType);
            AppLogger.info(this.getClass().toString(), " 内部変数．本人画像" + (portraitBytes == null ? 0 : portraitBytes.length));
            // dispatchUpload rechecks the mode and the cancel flag before choosing a request.
            dispatchUpload(mode);
            return;

        } catch (IOException e) {
            // A JPEG encoding failure ends in the scan error dialog.
            showScanError();
            e.printStackTrace();
        }
    }

    /**
     * カメラの権限チェック
     */
    private void checkCameraPermission() {
        // The helper is kept because onRequestPermissionsResult forwards to it.
        permissionHelper = PermissionRequester.getInstance(this, Manifest.permission.CAMERA);
        if (!PermissionRequester.hasPermissions(this, Manifest.permission.CAMERA)) {
            final ClickGuardListener listener = new ClickGuardListener() {
                @Override
                public void onDoublePreventClick(final View v) {

                    // Declining in the explanation dialog closes the screen.
                    AlertDialogHelper.getDialog().dismiss();
                    OcrPhotographyActivity.this.finish();
                }
            };
            permissionHelper.requestWithMessage(0, getString(jp.co.okashin.appbanking.R.string.I_A08_01_004), listener, null, false);
        } else {
            // With permission already held, the camera surface is shown at once; otherwise
            // onPermissionGranted shows it.
            setViewsVisibility(View.VISIBLE, surfaceView);
        }
    }

    private void unregisterSensor() {
        // センサー登録解除
        if (MotionSensorHelper.isActive()) {
            // The active flag is cleared before the listener is removed, and nothing happens when
            // MotionSensorHelper reports inactive.
            MotionSensorHelper.setActive(false);
            sensorManager.unregisterListener(this);
        }
    }

    /**
     * プレビュー画像表示の向き
     *
     * @param activity 表示中のアクティビティ
     * @param cameraId カメラID
     * @param camera   カメラオブジェクト
     */
    private void setCameraDisplayOrientation(final Activity activity, final int cameraId, final android.hardware.Camera camera) {
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(cameraId, info);
        // The current display rotation is mapped to degrees below; an unknown value stays 0.
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        // ディスプレイの角度を回転方向からデグリー単位に変換
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }

        int result;

        // Example for a front camera with sensor orientation 270 and display rotation 90: (270 +
        // 90) % 360 = 0, then (360 - 0) % 360 = 0, which undoes the mirroring.
        if (info.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // フロントカメラの場合
            result = (info.orientation + degrees) % 360;
            // プレビュー画像はミラー表示されるので回転方向を補正
            result = (360 - result) % 360;
        } else {
            // フロントカメラ以外の場合
            result = (info.orientation - degrees + 360) % 360;
        }

        // Example for a back camera with orientation 90 and display rotation 0: (90 - 0 + 360) %
        // 360 = 90; adding 360 keeps the result from going negative.
        displayRotation = result;
        camera.setDisplayOrientation(result);
    }

    private void configureCameraParameters() {
        if (null == camera) {
            return;
        }

        // Changes are collected on one Parameters object and applied in a single setParameters
        // call at the end.
        final Camera.Parameters parameters = camera.getParameters();

        // プレビューサイズを設定
        final Camera.Size previewSize = CameraUtils.getOptimalCameraSize(parameters.getSupportedPreviewSizes(), (float) 16 / 9);
        if (null != previewSize) {
            // Only a found 16:9 size updates previewHeight; otherwise the earlier value, 0 at
            // start, remains.
            previewHeight = previewSize.height;
            parameters.setPreviewSize(previewSize.width, previewSize.height);
        }
        // キャプチャーサイズを設定
        final Camera.Size pictureSize = CameraUtils.getOptimalCameraSize(parameters.getSupportedPictureSizes(), (float) 16 / 9);
        if (null != pictureSize) {
            // The picture size is also picked for 16:9, so manual captures share the preview's
            // aspect.
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
        }
        // フォーカス設定
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);

        // カメラパラメーターを設定
        camera.setParameters(parameters);

    }

    /**
     * ４隅のサイズを動的に変更する
     *
     * @param height 画面の高さ
     * @param width  画面の幅
     * @param views  大きさを変える４隅のオブジェクト群
     */
    private void resizeCornerViews(int height, int width, View... views) {
        for (View i : views) {
            ViewGroup.LayoutParams params = i.getLayoutParams();
            // Integer division gives a quarter of each side, for example 1080 / 4 = 270.
            params.width = width / 4;
            params.height = height / 4;
        }
    }

    /**
     * 実画面のサイズを取得
     */
    private void setupPreviewSize() {
        // Only the guide image of the current select type is sized and shown, and the other is
        // hidden.
        final DisplayMetrics metrics = BitmapUtils.getRealDisplayMetrics(this);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        // The map must contain width and height keys, because unboxing a missing value throws.
        HashMap<String, Integer> imageSize = BitmapUtils.calculateFrameSize(this, screenWidth, screenHeight);
        if ("0".equals(ocrApplyInfo.getConfirmationSelectType())) {
            final ViewGroup.LayoutParams params = photoImageView.getLayoutParams();
            params.width = imageSize.get("width");
            params.height = imageSize.get("height");
            photoImageView.setLayoutParams(params);
            photoImageView.setVisibility(View.VISIBLE);
            cardImageView.setVisibility(View.GONE);
        } else {
            final ViewGroup.LayoutParams params = cardImageView.getLayoutParams();
            params.width = imageSize.get("width");
            params.height = imageSize.get("height");
            cardImageView.setLayoutParams(params);
            cardImageView.setVisibility(View.VISIBLE);
            photoImageView.setVisibility(View.GONE);
        }
    }

    /**
     * 画像確認画面を切り替える
     *
     * @param on 画像確認-true/カメラプレビュー-false
     */
    private void setThumbnailMode(final boolean on) {
        // On hides the whole camera UI and the guide images; off restores the camera UI and picks
        // the texts for the select type and mode.
        if (on) {
            // 画像プレビュー表示
            setViewsVisibility(View.GONE, surfaceView, upperTextView, lowerTextView, numberCardDownTextView, finderView, cancelButton);
            setViewsVisibility(View.VISIBLE, thumbnailLayout);
            photoImageView.setVisibility(View.GONE);
            cardImageView.setVisibility(View.GONE);
            thumbnailShown = true;
        } else {
            // カメラ画面表示
            setViewsVisibility(View.GONE, thumbnailLayout);
            setViewsVisibility(View.VISIBLE, surfaceView, upperTextView, finderView, cancelButton);
            // Returning to camera view re-enables all three buttons, which is how the mode button
            // gets them back.
            cancelButton.setEnabled(true);
            modeChangeButton.setEnabled(true);
            shutterButton.setEnabled(true);
            // The lower text differs between auto and manual modes so the instructions match how
            // capture happens.
            if ("0".equals(ocrApplyInfo.getConfirmationSelectType())) {
                photoImageView.setVisibility(View.VISIBLE);
                numberCardDownTextView.setVisibility(View.GONE);
                if ("0".equals(pictureMode)) {
                    lowerTextView.setText(getString(jp.co.okashin.appbanking.R.string.ocr_photography_down));
                } else {
                    lowerTextView.setText(getString(jp.co.okashin.appbanking.R.string.ocr_photography_down_manual));
                }
                lowerTextView.setVisibility(View.VISIBLE);
            } else {
                cardImageView.setVisibility(View.VISIBLE);
                lowerTextView.setVisibility(View.GONE);
                if ("0".equals(pictureMode)) {
                    numberCardDownTextView.setText(getString(jp.co.okashin.appbanking.R.string.ocr_number_card_down));
                } else {
                    numberCardDownTextView.setText(getString(jp.co.okashin.appbanking.R.string.ocr_number_card_down_manual));
                }
                numberCardDownTextView.setVisibility(View.VISIBLE);
            }
            thumbnailShown = false;
        }
    }

    /**
     * Visibilityをまとめて設定する
     *
     * @param value visibility設定値(View.VISIBLE/View.INVISIBLE/View.GONE)
     * @param views visibilityを変更するオブジェクト群
     */
    private void setViewsVisibility(final int value, View... views) {
        for (View v : views) {
            v.setVisibility(value);
        }
    }

    private void hideSystemUi() {
        // Android 4.4で分岐を行う。
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(8);
        } else {
            // From KitKat on, sticky immersive mode keeps the navigation bar hidden and lays the
            // content out full screen.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * View群のマージンを変更する
     *
     * @param left margin-left
     * @param top margin-top
     * @param right margin-right
     * @param bottom margin-bottom
     * @param views マージンを変更するview群
     */
    private void setViewMargins(int left, int top, int right, int bottom, View... views) {
        for (View v : views) {
            // Each view's layout params must be MarginLayoutParams, or the cast throws.
            final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            lp.setMargins(left, top, right, bottom);
            v.setLayoutParams(lp);
        }
    }

    /**
     * スキャンエラーメッセージ表示
     */
    private void showScanError() {
        // The progress, preview and frame callback are all stopped first, so the dialog shows over
        // a frozen screen with no analysis.
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (null != camera) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
        }

        // session確認：stop
        AppLogger.info(this.getClass().toString(), "session確認：stop");
        final Message msg = new Message();
        msg.setMessageContent(getString(jp.co.okashin.appbanking.R.string.E_A08_01_007));
        // The dialog button calls resumePreview, which dismisses the dialog and restarts the
        // preview and callback.
        AlertDialogHelper.showMessage(this, msg, new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(final View v) {
                resumePreview();
            }
        });
    }

    /**
     * メッセージを表示し、ボタン押下で画面を終了する
     *
     * @param content メッセージ本文
     */
    private void showErrorAndExit(final String content) {
        final Message msg = new Message();
        msg.setMessageTitle("ご注意");
        msg.setMessageContent(content);
        // The dialog button closes the screen; the cause of the error is not retried.
        AlertDialogHelper.showMessage(this, msg, new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(final View v) {
                AlertDialogHelper.getDialog().dismiss();
                OcrPhotographyActivity.this.finish();
            }
        });
    }

    /**
     * CancelButtonを水平方向で中央に配置する
     *
     * @param frameWidth 枠の幅（外枠）
     */
    public void centerCancelButton(int frameWidth) {
        // Example: frame 1920 and a 40dp button of 120px gives a right margin of (1920 - 120) / 2
        // = 900.
        setViewMargins(0, 40, (frameWidth - DateUtils.dpToPx(this, 40.0F)) / 2, 0, cancelButton);
    }


    @Override
    public ContentType getContentType() {
        // The upload body is sent as JPEG.
        return ContentType.IMAGE_JPEG;
    }

    @Override
    public HashMap<String, String> getHeaders(final String event) {

        // Built per request from current state, so it must be read after processCapturedImage has
        // set imageSurfaceType.
        final HashMap<String, String> headers = new HashMap<>();

        String value = ocrApplyInfo.getApplyKey();
        headers.put("applyType", value);

        String value2 = ocrApplyInfo.getApplyNumber();
        headers.put("ocrApplyNumber", value2);

        String value3 = "";
        // Only ekycFlag is replaced by "" when null; the other values are put as read.
        if (null != ocrApplyInfo.getEkycFlag()) {
            value3 = ocrApplyInfo.getEkycFlag();
        }
        headers.put("ekycFlag", value3);

        String value4 = ocrApplyInfo.getConfirmationSelectType();
        headers.put("confirmationType", value4);

        // imageSurface and getPicMethod tell the server which side and which capture mode produced
        // the image.
        String value5 = imageSurfaceType;
        headers.put("imageSurface", value5);

        String value6 = pictureMode;
        headers.put("getPicMethod", value6);

        return headers;
    }

    @Override
    public void showErrorOnly(CheckResult checkResult) {
        AppLogger.info(this.getClass().toString(), "session確認：stop");
        // The dialog button hides the progress and restarts the preview, so the user can try the
        // capture again.
        AlertDialogHelper.showCheckResultWithListeners(OcrPhotographyActivity.this, checkResult,
                new ClickGuardListener() {
                    @Override
                    public void onDoublePreventClick(final View v) {
                        hideProgress();
                        resumePreview();
                    }
                }, null);
    }

    @Override
    public void onPermissionGranted(int requestCode) {

        // Re-applies immersive mode, since the permission dialog can bring back the system bars,
        // then shows the camera surface.
        hideSystemUi();
        setViewsVisibility(View.VISIBLE, surfaceView);
    }

    public void registerSensor() {
        // センサー登録
        if (sensorManager == null) {
            // The sensor service is fetched once and reused on later surface changes.
            sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        }
        if (sensorManager != null) {
            // Listening starts on every surfaceChanged; surfaceDestroyed's unregisterSensor stops
            // it.
            MotionSensorHelper.startListening(sensorManager, this);
        }
    }


    @Override
    public Map<String, byte[]> getFileParts() {
        final Map<String, byte[]> result = new HashMap<>();

        // The stored JPEG is decoded and compressed again with argument 200 for upload, leaving
        // the stored bytes untouched.
        final Bitmap original = BitmapFactory.decodeByteArray(portraitBytes, 0, portraitBytes.length);

        byte[] resultBytes = new byte[0];
        try {
            // On an encoding error an empty array is still sent under confirmationPic.
            resultBytes = BitmapUtils.toJpegBytes(BitmapUtils.recompressJpeg(original, 200));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The server reads the image from the single part named confirmationPic.
        result.put("confirmationPic", resultBytes);

        return result;
    }

    @Override
    public void initViews() {
        ocrDataStore = MultiApplyMemory.getInstance();
        // Earlier OCR text is cleared each time the screen is built; stored images are kept, so a
        // filled slot 1 still means back side.
        ocrDataStore.setOcrOutsideInfoItem("");
        ocrDataStore.setOcrInsideInfoItem("");
        ocrApplyInfo = VariousApplyMemory.getInstance();
        // カメラの存在チェック
        if (!CameraUtils.hasCamera(this)) {
            // エラーメッセージ表示後、画面を終了
            showErrorAndExit(getString(jp.co.okashin.appbanking.R.string.I_A08_01_004));
        }

        // The no-camera dialog does not stop setup; the screen closes only when its button is
        // pressed.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideSystemUi();

        // 項目自動取り込みリクエストの作成
        this.pictureRequester = new AddTempOcrMultiApplyRequest(this);
        // Both requests are created up front, and dispatchUpload picks one by the apply flag.
        this.sessionRequester = new NoAuthAddTempOcrMultiApplyRequest(this);

        //パスを設定する。
        this.externalDir = getApplicationContext().getExternalFilesDir(null).getAbsolutePath();
        // Template path under the app's external files directory.
        this.templateDir = this.externalDir + "/Template";
        // Each time the screen is built it starts in automatic capture.
        pictureMode = "0";/*自動撮影*/
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        // Without camera permission the screen closes.
        finish();
    }

    @Override
    public void initData(final Bundle bundle) {
        // setupPreviewSize below reads ocrApplyInfo, which initViews assigns.
        setContentView(jp.co.okashin.appbanking.R.layout.activity_ocr_photography);
        thumbnailLayout = (FrameLayout) findViewById(jp.co.okashin.appbanking.R.id.layout_thumbnail);
        upperTextView = (TextView) findViewById(jp.co.okashin.appbanking.R.id.text_up);
        lowerTextView = (AdaptionSizeTextView) findViewById(jp.co.okashin.appbanking.R.id.text_down);
        this.numberCardDownTextView = (TextView) findViewById(jp.co.okashin.appbanking.R.id.my_number_card_down1);
        ViewUtils.setAutoSizeText(numberCardDownTextView, lowerTextView);
        surfaceView = (SurfaceView) findViewById(jp.co.okashin.appbanking.R.id.surface_view);
        cancelButton = (Button) findViewById(jp.co.okashin.appbanking.R.id.btn_cancel);
        photoImageView = (ImageView) findViewById(jp.co.okashin.appbanking.R.id.image);
        cardImageView = (ImageView) findViewById(jp.co.okashin.appbanking.R.id.image2);

        // 四角
        this.finderView = (FinderView) findViewById(jp.co.okashin.appbanking.R.id.finder_view);
        this.finderView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // サーフェスホルダー設定
        surfaceHolder = surfaceView.getHolder();
        // A transparent surface format lets the overlay views show over the preview.
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        // プッシュバッファを用意(SURFACE_TYPE_PUSH_BUFFERSは、非推奨属性だが互換のためのバッファを用意)
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // イベントリスナを登録
        surfaceHolder.addCallback(this);
        // With the callback registered, surfaceCreated, surfaceChanged and surfaceDestroyed now
        // drive opening, starting and releasing the camera.
        this.shutterButton = (ImageView) findViewById(jp.co.okashin.appbanking.R.id.iv_take_picture);
        this.modeChangeButton = (Button) findViewById(jp.co.okashin.appbanking.R.id.btn_change_mode);
        this.promptArea = (RelativeLayout) findViewById(jp.co.okashin.appbanking.R.id.rel_prompt_area);
        // The permission check can only show the surface or ask; the camera opens later through
        // the surface callbacks.
        checkCameraPermission();/*カメラの権限チェック*/
        setupPreviewSize();/*実画面のサイズを取得*/
        // Must follow setupPreviewSize, which fills screenWidth and screenHeight.
        adjustPreviewLayout();
    }

    @Override
    public void onBackPressed() {

        // From the thumbnail view, back returns to the camera; otherwise it releases the camera
        // and closes with no animation.
        if (thumbnailShown) {
            setThumbnailMode(!thumbnailShown);
        } else {
            releaseCamera();
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Repeats the release in case the camera is still held; it returns at once if already
        // null.
        releaseCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 解析タスク終了
        if (null != scanTask && null != scanTask.getStatus() && scanTask.getStatus() == AsyncTask.Status.RUNNING) {
            // Only a running task is cancelled; the camera itself is left to the surface
            // callbacks.
            scanTask.cancel(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The helper is null only if checkCameraPermission never ran.
        if (null != permissionHelper) {
            permissionHelper.onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The scanner is rebuilt on every resume, so a select type changed elsewhere takes effect.
        initScanner();
        // A stored front image means the prompts ask for the back side.
        if (PopinfoHelper.isNonEmpty(ocrDataStore.getConfirmationPic1())) {
            showBackSide();
        } else {
            showFrontPrompt();
        }
        // Buttons disabled by a capture are re-enabled when the user returns, for example from the
        // confirmation screen.
        cancelButton.setEnabled(true);
        modeChangeButton.setEnabled(true);
        shutterButton.setEnabled(true);
    }

    @Override
    public void setupLayout() {
        // キャンセルボタンを押下
        cancelButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(final View v) {
                // Setting leaving first makes any reply still in flight be ignored.
                leaving = true;
                ScreenNames.trackEvent(OcrPhotographyActivity.this, screenId, ScreenNames.SatsueiAction.back.name());
                cancelButton.setEnabled(false);
                modeChangeButton.setEnabled(false);
                shutterButton.setEnabled(false);
                // The camera is released before finish, so the surface callback later finds
                // nothing to release.
                releaseCamera();
                finish();
                overridePendingTransition(0, 0);
            }
        });

        // モード変更押下
        modeChangeButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(final View v) {
                ScreenNames.trackEvent(OcrPhotographyActivity.this, screenId, ScreenNames.SatsueiAction.change.name());
                cancelButton.setEnabled(false);
                modeChangeButton.setEnabled(false);
                shutterButton.setEnabled(false);
                // Switching to manual removes frame analysis and shows the shutter; switching to
                // auto does the reverse.
                if ("0".equals(pictureMode)) {
                    // 自動モードの場合
                    // 手動モードに変換する。
                    pictureMode = "1";
                    // プレビューコールバックを削除
                    if (camera != null) {
                        // Without this, a frame in flight could still capture automatically after
                        // the switch, though processCapturedImage's mode check would drop it.
                        camera.setPreviewCallback(null);
                    }
                    // シャッターボタンを表示し、案内エリアを隠す
                    shutterButton.setVisibility(View.VISIBLE);
                    modeChangeButton.setText(getString(jp.co.okashin.appbanking.R.string.automatic_shooting));
                    promptArea.setVisibility(View.GONE);
                } else if ("1".equals(pictureMode)) {
                    // 手動モードの場合
                    // 自動モードに変換する。
                    pictureMode = "0";
                    // プレビューコールバックを設定
                    if (camera != null) {
                        // Frame analysis resumes only when the camera is already open.
                        camera.setPreviewCallback(previewCallback);
                    }

                    // シャッターボタンを隠し、案内エリアを表示
                    shutterButton.setVisibility(View.GONE);
                    modeChangeButton.setText(getString(jp.co.okashin.appbanking.R.string.manual_shooting));
                    promptArea.setVisibility(View.VISIBLE);
                }
                // Restores the camera view and re-enables the buttons disabled above, with texts
                // for the new mode.
                setThumbnailMode(false);
            }
        });


        // シャッターボタンを押下
        shutterButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(final View v) {
                ScreenNames.trackEvent(OcrPhotographyActivity.this, screenId, ScreenNames.SatsueiAction.satsuei.name());
                try {
                    // The picture arrives later in pictureCallback; the buttons stay disabled
                    // until resumePreview or setThumbnailMode re-enables them.
                    camera.takePicture(null, null, pictureCallback);
                    cancelButton.setEnabled(false);
                    modeChangeButton.setEnabled(false);
                    shutterButton.setEnabled(false);
                } catch (Exception e) {
                    // If takePicture throws, the preview is stopped and the error dialog offers a
                    // restart.
                    camera.stopPreview();
                    showScanError();
                }

            }
        });
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        try {
            // Camera id 0 is used for orientation, so displayRotation reflects that camera.
            setCameraDisplayOrientation(this, 0, camera);
            camera.setPreviewDisplay(this.surfaceHolder);
            // Parameters are set after the display so the preview size is fixed before
            // startPreview.
            configureCameraParameters();

            // センサー登録
            registerSensor();
            // ダイアログ表示中はプレビューを開始しない
            if (!(null != AlertDialogHelper.getDialog() && AlertDialogHelper.getDialog().isShowing())) {
                // No preview starts while an alert or progress dialog is showing; resumePreview
                // restarts it when that dialog's button is pressed.
                if (!(null != progressDialog && progressDialog.isShowing())) {
                    startPreview();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure here, including a camera that never opened, ends the screen through the
            // exit dialog.
            showErrorAndExit(getString(jp.co.okashin.appbanking.R.string.E_A08_01_006));
        }

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Camera.open with no argument opens the first back-facing camera.
        try {
            // カメラオブジェクトを取得
            camera = Camera.open();
        } catch (Exception e) {
            e.printStackTrace();
            // Opening failure closes the screen after the dialog.
            showErrorAndExit(getString(jp.co.okashin.appbanking.R.string.E_A08_01_006));
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // プレビューを解放
        if (null != camera) {
            // Same release order as releaseCamera, then the sensor listener is removed.
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
        // センサー登録解除
        unregisterSensor();
    }

    /**
     * Both sensor callbacks are empty; they exist because this activity is passed to
     * MotionSensorHelper as the listener.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        //no process
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        //no process
    }

    @Override
    public void setupListeners() {

    }
}
