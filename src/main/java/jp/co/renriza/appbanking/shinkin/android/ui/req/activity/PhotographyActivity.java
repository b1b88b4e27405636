/*
 * Runs a full-screen camera screen that photographs one or two sides of an identity document and
 * passes the JPEG bytes to the shared apply store. Setup assigns the shared stores, checks for a
 * camera and for permission, then sizes the guide image and the preview. The SurfaceHolder
 * callbacks open, configure and release the camera, while a motion sensor listener triggers
 * autofocus again. Each capture is decoded, cropped, rotated and scaled into a thumbnail, after
 * which the user either retakes it or moves on. Confirmation select type "0" means a front photo
 * then a back photo, driven by photoStep; any other value means a single card photo.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.req.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkin.android.logic.memory.MultiApplyMemory;
import jp.co.renriza.appbanking.shinkin.android.logic.memory.VariousApplyMemory;
import jp.co.renriza.appbanking.shinkin.android.view.AdaptionSizeTextView;
import jp.co.renriza.appbanking.shinkin.android.view.FinderView;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.co.renriza.appbanking.shinkinabk.common.util.BitmapUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.CameraUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.DateUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.PermissionRequester;
import jp.co.renriza.appbanking.shinkinabk.common.util.ViewUtils;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.sensor.MotionSensorHelper;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.okashin.appbanking.R;

/**
 * Acts as its own surface callback, sensor listener and permission listener. The camera lifecycle,
 * focus triggering and permission outcome therefore all arrive on this instance and share its
 * fields.
 */
public class PhotographyActivity extends BaseAppActivity implements SurfaceHolder.Callback, SensorEventListener, PermissionRequester.PermissionResultListener {
    // UI Components
    private SurfaceView surfaceView;
    /**
     * Holder of surfaceView. This activity is registered on it in initData, so surface creation,
     * change and destruction drive opening, starting and releasing the camera.
     */
    private SurfaceHolder surfaceHolder;
    private FinderView finderView;
    private ImageView takePictureButton;
    private Button cancelButton;
    /**
     * Legacy camera, opened in surfaceCreated and set back to null by releaseCamera or
     * surfaceDestroyed. surfaceChanged uses it inside a try, so a null value there ends in the
     * error dialog.
     */
    private Camera camera;
    private FrameLayout thumbnailLayout;
    private TextView upText;
    private AdaptionSizeTextView downText;
    private TextView myNumberCardDownText;
    private ImageView thumbnailImage;
    private Button nextButton;
    private Button photoCancelButton;
    private ImageView frontImageView;
    private ImageView cardImageView;
    // Logic
    protected boolean processing = false;
    private boolean autoFocusSucceeded;
    /**
     * Capture step: "1" for the first (front or card) photo and "2" for the back photo. It decides
     * which store slot the Next button fills, and onDestroy sets it to null.
     */
    private String photoStep = null;
    /**
     * Full decoded capture; processedBitmap holds the cropped and rotated result derived from it,
     * which Next compresses.
     */
    private Bitmap originalBitmap;
    private Bitmap processedBitmap;
    /**
     * Degrees passed to setDisplayOrientation. The capture is rotated by the negative of this
     * value so the stored image matches the preview.
     */
    private int cameraRotation = 0;
    /**
     * True while the thumbnail review is shown. onBackPressed uses it to return to the camera
     * instead of leaving.
     */
    private boolean thumbnailShown = false;
    /**
     * Real display size, filled by layoutPreviewImages and read by adjustPreviewLayout, so those
     * two must run in that order.
     */
    private int screenHeight = 0;
    private int screenWidth = 0;
    /**
     * Set when adjustPreviewLayout narrows the preview to 16:9. The picture callback then scales
     * the thumbnail to that width instead of the full screen width.
     */
    private boolean widthAdjusted = false;
    /**
     * JPEG bytes of processedBitmap from the last successful Next click, handed to photoStore.
     */
    private byte[] imageBytes = null;

    // Helpers
    private MultiApplyMemory photoStore;
    /**
     * Source of the confirmation select type, which is read in several places; "0" selects the
     * two-sided flow.
     */
    private VariousApplyMemory cardSettings;
    private PermissionRequester permissionHelper;

    // Sensor
    private SensorManager sensorManager = null;

    private LinearLayout rightLayout;

    @Override
    public void initViews() {
        // The shared stores are assigned here, and initData later reads cardSettings through
        // updateHint and layoutPreviewImages. This method must therefore run before initData.
        photoStore = MultiApplyMemory.getInstance();
        cardSettings = VariousApplyMemory.getInstance();
        // Without a camera, the error dialog is shown and its button finishes the activity; the
        // setup below still runs until then.
        if (!CameraUtils.hasCamera(this)) {
            showErrorAndExit(getString(R.string.I_A08_01_004));
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideSystemUi();
        // Every visit starts with the first photo.
        photoStep = "1";
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_photography);
        thumbnailLayout = (FrameLayout) findViewById(R.id.layout_thumbnail);
        upText = (TextView) findViewById(R.id.text_up);
        downText = (AdaptionSizeTextView) findViewById(R.id.text_down);
        myNumberCardDownText = (TextView) findViewById(R.id.my_number_card_down1);
        ViewUtils.setAutoSizeText(myNumberCardDownText);
        thumbnailImage = (ImageView) findViewById(R.id.image_thumbnail);
        nextButton = (Button) findViewById(R.id.btn_next);
        photoCancelButton = (Button) findViewById(R.id.btn_photo_cancel);
        rightLayout = (LinearLayout) findViewById(R.id.layout_right);
        surfaceView = (SurfaceView) findViewById(R.id.surface_view);
        takePictureButton = (ImageView) findViewById(R.id.btn_take_picture);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        frontImageView = (ImageView) findViewById(R.id.image);
        cardImageView = (ImageView) findViewById(R.id.image2);
        finderView = (FinderView) findViewById(R.id.finder_view);
        // Draws the finder overlay in a software layer instead of with hardware acceleration.
        finderView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        surfaceHolder = surfaceView.getHolder();
        // Sets a transparent format and push buffers for the legacy camera preview; the type
        // setting is ignored on newer platforms.
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Registering this activity here is what makes surfaceCreated open the camera once the
        // surface exists.
        surfaceHolder.addCallback(this);
        // Sets the top hint and picks which of the two bottom hints is visible, based on the
        // select type.
        updateHint();
        // 权限与相机初始化
        checkCameraPermission();
        // 布局适配
        layoutPreviewImages();
        // Must follow layoutPreviewImages, which fills the screenWidth and screenHeight used for
        // the aspect ratio check.
        adjustPreviewLayout();
    }

    @Override
    public void setupListeners() {
        // nothing extra needed here; listeners are attached in setupLayout()
    }

    @Override
    public void setupLayout() {
        // Next compresses processedBitmap to JPEG, stores it in the slot for the current step and
        // moves on. Both review buttons are disabled first, so a second tap cannot store the photo
        // twice.
        nextButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                ScreenNames.trackEvent(PhotographyActivity.this, screenId, ScreenNames.SatsueiRetryAction.next.name());
                // When no capture has been processed this is null and the click does nothing.
                if (processedBitmap != null) {
                    nextButton.setEnabled(false);
                    photoCancelButton.setEnabled(false);
                    try {
                        imageBytes = BitmapUtils.toCompressedJpegBytes(processedBitmap);
                    } catch (Exception e) {
                        // On a compression failure, a full-screen error is shown. Closing it
                        // returns to camera mode, discards both bitmaps and re-enables the review
                        // buttons for the next capture.
                        Message msg = new Message();
                        msg.setMessageTitle("ご注意");
                        msg.setMessageContent(getString(R.string.E_A08_01_007));
                        ClickGuardListener l = new ClickGuardListener() {
                            @Override
                            public void onDoublePreventClick(View v) {
                                AlertDialogHelper.getDialog().dismiss();
                                hideSystemUi();
                                setThumbnailMode(false);
                                recycleBitmap(originalBitmap);
                                recycleBitmap(processedBitmap);
                                nextButton.setEnabled(true);
                                photoCancelButton.setEnabled(true);
                            }
                        };
                        AlertDialogHelper.showFullScreenMessage(PhotographyActivity.this, msg, l);
                        AppLogger.infoThrowable(getClass().getName(), e);
                        return;
                    }
                    // Step "1" stores picture 1, then goes either to the back photo or, for a
                    // single card, to the send screen. Step "2" stores picture 2 and always goes
                    // to the send screen.
                    if (imageBytes != null) {
                        if ("1".equals(photoStep)) {
                            photoStore.setConfirmationPic1(imageBytes);
                            goNextStep();
                        } else if ("2".equals(photoStep)) {
                            photoStore.setConfirmationPic2(imageBytes);
                            startMultiApply();
                        }
                    }
                }
            }
        });

        // Back disables capture and cancel, then frees the camera before finishing so it is not
        // held while the activity closes.
        cancelButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                ScreenNames.trackEvent(PhotographyActivity.this, screenId, ScreenNames.SatsueiRetryAction.back.name());
                takePictureButton.setEnabled(false);
                cancelButton.setEnabled(false);
                releaseCamera();
                finish();
            }
        });

        // Retake hides the review, shows the camera controls again and frees both bitmaps. The
        // review buttons are disabled here and re-enabled by setThumbnailMode(true) on the next
        // capture.
        photoCancelButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                ScreenNames.trackEvent(PhotographyActivity.this, screenId, ScreenNames.SatsueiRetryAction.saiSatsuei.name());
                nextButton.setEnabled(false);
                photoCancelButton.setEnabled(false);
                setThumbnailMode(false);
                recycleBitmap(originalBitmap);
                recycleBitmap(processedBitmap);
            }
        });

        // The shutter starts a capture whose result arrives in pictureCallback. The buttons are
        // disabled only after takePicture returns, so a call that throws leaves them usable.
        takePictureButton.setOnClickListener(new ClickGuardListener(1500) {
            @Override
            public void onDoublePreventClick(View view) {
                ScreenNames.trackEvent(PhotographyActivity.this, screenId, ScreenNames.SatsueiRetryAction.satsuei.name());
                if (camera != null) {
                    try {
                        camera.takePicture(null, null, pictureCallback);
                        takePictureButton.setEnabled(false);
                        cancelButton.setEnabled(false);
                    } catch (RuntimeException e) {
                        Message msg = new Message();
                        msg.setMessageTitle("ご注意");
                        msg.setMessageContent(getString(R.string.E_A08_01_007));
                        // Blocks sensor-driven autofocus while the dialog is up. Dismissing the
                        // dialog restarts the preview, clears the flag and re-enables both
                        // buttons.
                        processing = true;
                        ClickGuardListener l = new ClickGuardListener() {
                            @Override
                            public void onDoublePreventClick(View v) {
                                AlertDialogHelper.getDialog().dismiss();
                                hideSystemUi();
                                if (camera != null) {
                                    camera.startPreview();
                                }
                                processing = false;
                                takePictureButton.setEnabled(true);
                                cancelButton.setEnabled(true);
                            }
                        };
                        AlertDialogHelper.showFullScreenMessage(PhotographyActivity.this, msg, l);
                        AppLogger.infoThrowable(getClass().getName(), e);
                    }
                }
            }
        });
    }

    private void goNextStep() {
        // Select type "0" means a two-sided document, so a back photo follows; any other value
        // needs only one photo.
        if ("0".equals(cardSettings.getConfirmationSelectType())) {
            // 裏面の撮影へ進む
            showBackPhoto();
        } else {
            // 送信確認画面へ
            startMultiApply();
        }

    }


    private void startMultiApply() {
        // Finishing right after the start removes this camera screen from the back stack.
        Intent intent = new Intent(this, MultiApplySendActivity.class);
        startActivity(intent);
        finish();
    }

    private void showBackPhoto() {
        // Returns to camera mode for the back side; setting photoStep to "2" makes the next Next
        // click store picture 2.
        setThumbnailMode(false);
        // ガイド画像を裏面用に切り替える
        photoStep = "2";
        upText.setText(R.string.photography_up_back);
        // Swaps the guide shown in frontImageView to the back-side picture, while upText now shows
        // the back-side instruction.
        frontImageView.setImageResource(R.drawable.photography_image2);

        recycleBitmap(originalBitmap);
        recycleBitmap(processedBitmap);
    }

    private void updateHint() {
        // Uses the same select type test as layoutPreviewImages and setThumbnailMode; only one of
        // the two bottom hints is visible at a time.
        if ("0".equals(cardSettings.getConfirmationSelectType())) {
            upText.setText(R.string.photography_up_positive);
            myNumberCardDownText.setVisibility(View.GONE);
            downText.setVisibility(View.VISIBLE);
        } else {
            upText.setText(R.string.my_number_card_positive);
            downText.setVisibility(View.GONE);
            myNumberCardDownText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ignores null and already recycled bitmaps, so the repeated calls on the same bitmaps across
     * these flows do no harm.
     */
    private void recycleBitmap(Bitmap bmp) {
        if (bmp != null && !bmp.isRecycled()) {
            bmp.recycle();
            // Requests a garbage collection so the freed pixel memory can be reclaimed promptly.
            System.gc();
        }
    }

    /**
     * Clears the preview callback, stops the preview and releases the camera, then sets the field
     * to null so later calls from cancel, back and onDestroy do nothing.
     */
    private void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void checkCameraPermission() {
        // The helper is kept so onRequestPermissionsResult can forward the answer to it.
        permissionHelper = PermissionRequester.getInstance(this, Manifest.permission.CAMERA);
        // Without permission, a message explains the need, and its button dismisses the message
        // and finishes the activity. The preview surface is made visible only when permission is
        // already held or is granted later.
        if (!PermissionRequester.hasPermissions(this, Manifest.permission.CAMERA)) {
            ClickGuardListener callback = new ClickGuardListener() {
                @Override
                public void onDoublePreventClick(View view) {
                    AlertDialogHelper.getDialog().dismiss();
                    finish();
                }
            };
            permissionHelper.requestWithMessage(0, getString(R.string.I_A08_01_004), callback, null, false);
        } else {
            setViewsVisibility(View.VISIBLE, surfaceView);
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // A grant arrives after a system dialog, so the bars are hidden again before the preview
        // surface is shown.
        hideSystemUi();
        setViewsVisibility(View.VISIBLE, surfaceView);
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // From the review, back returns to the camera without leaving; from the camera, it
        // releases the camera and closes.
        if (thumbnailShown) {
            // Switch back to camera mode if thumbnail is visible
            setThumbnailMode(!thumbnailShown);
        } else {
            releaseCamera();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the step and frees both bitmaps and the camera; each helper accepts values that
        // were already released.
        super.onDestroy();
        photoStep = null;
        recycleBitmap(originalBitmap);
        recycleBitmap(processedBitmap);
        releaseCamera();
    }

    private void stopSensorListener() {
        // Unregisters only when the motion helper reports that it is listening, and marks the
        // helper inactive first.
        if (MotionSensorHelper.isActive()) {
            MotionSensorHelper.setActive(false);
            sensorManager.unregisterListener(this);
        }
    }

    /**
     * Works out the preview rotation from the camera's mount angle and the current display
     * rotation, and stores it in cameraRotation for use when a picture is taken.
     */
    private void setCameraDisplayOrientation(Activity activity, int cameraId, Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = 0;
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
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
        }
        int result;
        // Front cameras are mirrored, so the angles are added and the sum is inverted. For
        // example, mount 270 at rotation 0 gives (270+0)%360=270, then (360-270)%360=90. Back
        // cameras subtract instead: mount 90 at display rotation 90 gives (90-90+360)%360=0.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }
        cameraRotation = result;
        camera.setDisplayOrientation(result);
    }

    /**
     * Asks CameraUtils for the supported preview and picture sizes closest to 16:9; a null answer
     * leaves that size at the camera default. Both values are written in a single setParameters
     * call.
     */
    private void configureCameraSize() {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size optimalPreview = CameraUtils.getOptimalCameraSize(parameters.getSupportedPreviewSizes(), (float) (16.0 / 9.0));
            if (optimalPreview != null) {
                parameters.setPreviewSize(optimalPreview.width, optimalPreview.height);
            }
            Camera.Size optimalPic = CameraUtils.getOptimalCameraSize(parameters.getSupportedPictureSizes(), (float) (16.0 / 9.0));
            if (optimalPic != null) {
                parameters.setPictureSize(optimalPic.width, optimalPic.height);
            }
            camera.setParameters(parameters);
        }
    }

    private void layoutPreviewImages() {
        // Stores the screen size for adjustPreviewLayout. It then gives whichever guide image the
        // select type uses the frame size from calculateFrameSize, and hides the other image.
        DisplayMetrics metrics = BitmapUtils.getRealDisplayMetrics(this);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        HashMap<String, Integer> map = BitmapUtils.calculateFrameSize(this, screenWidth, screenHeight);
        if ("0".equals(cardSettings.getConfirmationSelectType())) {
            ViewGroup.LayoutParams lp1 = frontImageView.getLayoutParams();
            // Unboxing throws if the map lacks a "width" or "height" entry.
            lp1.width = map.get("width");
            lp1.height = map.get("height");
            frontImageView.setLayoutParams(lp1);
            frontImageView.setVisibility(View.VISIBLE);
            cardImageView.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams lp2 = cardImageView.getLayoutParams();
            lp2.width = map.get("width");
            lp2.height = map.get("height");
            cardImageView.setLayoutParams(lp2);
            cardImageView.setVisibility(View.VISIBLE);
            frontImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Switches between review mode (thumbnail with Next and Retake) and camera mode (preview,
     * finder, hints, shutter and cancel). The flags set here gate the buttons and onBackPressed.
     */
    private void setThumbnailMode(boolean showThumb) {
        if (showThumb) {
            setViewsVisibility(View.GONE, surfaceView, upText, downText, myNumberCardDownText,
                    finderView, takePictureButton, cancelButton);
            setViewsVisibility(View.VISIBLE, thumbnailLayout, nextButton, photoCancelButton);
            frontImageView.setVisibility(View.GONE);
            cardImageView.setVisibility(View.GONE);
            nextButton.setEnabled(true);
            photoCancelButton.setEnabled(true);
            thumbnailShown = true;
        } else {
            setViewsVisibility(View.GONE, thumbnailLayout, nextButton, photoCancelButton);
            setViewsVisibility(View.VISIBLE, surfaceView, upText, finderView, takePictureButton, cancelButton);
            takePictureButton.setEnabled(true);
            cancelButton.setEnabled(true);

            // Camera mode shows the guide image and bottom hint for the current select type,
            // matching layoutPreviewImages and updateHint.
            if ("0".equals(cardSettings.getConfirmationSelectType())) {
                // 正反2枚モード
                frontImageView.setVisibility(View.VISIBLE);
                myNumberCardDownText.setVisibility(View.GONE);
                downText.setVisibility(View.VISIBLE);
            } else {
                // マイナンバーカードモード
                cardImageView.setVisibility(View.VISIBLE);
                downText.setVisibility(View.GONE);
                myNumberCardDownText.setVisibility(View.VISIBLE);
            }
            thumbnailShown = false;
        }
    }

    private void setViewsVisibility(int visibility, View... views) {
        for (View v : views) {
            v.setVisibility(visibility);
        }
    }

    private void hideSystemUi() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(8);
        } else {
            // Hides the navigation bar; immersive sticky mode lets a swipe reveal it only briefly.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Opens the default camera; on failure the error dialog is shown and camera stays
            // null.
            camera = Camera.open();
        } catch (Exception e) {
            showErrorAndExit(getString(R.string.E_A08_01_006));
            AppLogger.infoThrowable(getClass().getName(), e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        try {
            // Runs on every surface change in this order: orientation, preview target, sizes,
            // sensor, preview start, then one initial autofocus. The preview display and the sizes
            // are set before startPreview is called.
            setCameraDisplayOrientation(this, 0, camera);
            camera.setPreviewDisplay(surfaceHolder);
            configureCameraSize();
            registerSensor();
            camera.startPreview();
            // This is the first focus after the preview starts; later ones come from
            // onSensorChanged.
            camera.autoFocus(autoFocusCallback);
        } catch (Exception e) {
            showErrorAndExit(getString(R.string.E_A08_01_006));
            AppLogger.infoThrowable(getClass().getName(), e);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Same release steps as releaseCamera, plus stopping the motion listener registered in
        // surfaceChanged.
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        stopSensorListener();
    }

    /**
     * Shows a modal message whose only button dismisses it and finishes the activity.
     */
    private void showErrorAndExit(String text) {
        Message msg = new Message();
        msg.setMessageTitle("ご注意");
        msg.setMessageContent(text);
        ClickGuardListener l = new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                AlertDialogHelper.getDialog().dismiss();
                finish();
            }
        };
        AlertDialogHelper.showMessage(this, msg, l);
    }

    private void setViewMargins(int left, int top, int right, int bottom, View... views) {
        for (View v : views) {
            // The cast assumes that each view's parent supplies margin layout params.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            lp.setMargins(left, top, right, bottom);
            v.setLayoutParams(lp);
        }
    }

    private void adjustPreviewLayout() {
        // Only screens wider than 16:9 by more than 0.01 are adjusted. For example, 2400x1080
        // gives a ratio of 2.22, so the preview becomes 1080*16/9 = 1920 wide and leaves
        // (2400-1920)/2 = 240 px. That 240 is added to the right margins of the cancel buttons and
        // the right panel so they sit over the preview.
        float ratio = (float) screenWidth / (float) screenHeight;
        if (!CameraUtils.isAlmostEqual(ratio, (float) (16.0 / 9.0)) && ratio - (float) (16.0 / 9.0) > 0.01f) {
            ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
            lp.width = (int) (screenHeight * (float) (16.0 / 9.0));
            lp.height = screenHeight;
            surfaceView.setLayoutParams(lp);

            int cameraMargin = (screenWidth - lp.width) / 2;
            int buttonMargin = DateUtils.dpToPx(this, 10f);
            setViewMargins(buttonMargin, 40, buttonMargin + cameraMargin, 0, cancelButton, photoCancelButton);
            setViewMargins(0, 0, cameraMargin, 0, rightLayout);
            // Tells the picture callback to scale the thumbnail to the narrowed preview width.
            widthAdjusted = true;
        }
    }

    public void adjustRightMargin(int width) {
        // The right margin is half of what remains after 40 dp is taken from the width. For
        // example, width 300 with 40 dp converting to 120 px gives a margin of 90.
        int rightMargin = (width - DateUtils.dpToPx(this, 40f)) / 2;
        setViewMargins(0, 40, rightMargin, 0, cancelButton, photoCancelButton);
        setViewMargins(0, 0, rightMargin, 0, rightLayout);
    }

    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            // Ends the in-flight focus so the sensor may request another; the success value is
            // only recorded.
            processing = false;
            autoFocusSucceeded = success;
        }
    };

    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // Null or empty picture data is ignored.
            if (data != null && data.length > 0) {
                if (originalBitmap != null && !originalBitmap.isRecycled()) {
                    originalBitmap = null;
                }
                // Decodes the full JPEG, crops it to the frame aspect using the configured top
                // margin, then rotates it by -cameraRotation. For example, a display rotation of
                // 90 turns the image by -90.
                originalBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                try {
                    processedBitmap = BitmapUtils.cropToAspect(PhotographyActivity.this, originalBitmap,
                            getResources().getInteger(R.integer.camera_frame_margin_top), true);
                    if (cameraRotation != 0) {
                        processedBitmap = BitmapUtils.rotateBitmap(processedBitmap, 0 - cameraRotation, false);
                    }
                    DisplayMetrics metrics = BitmapUtils.getRealDisplayMetrics(PhotographyActivity.this);
                    int h = metrics.heightPixels;
                    int w = metrics.widthPixels;
                    Bitmap finalBitmap;
                    // On widened screens the thumbnail is scaled to the 16:9 preview width (h=1080
                    // gives 1920). Otherwise it is scaled to the full screen and centre-cropped.
                    if (widthAdjusted) {
                        int scaledWidth = (int) (h * 16.0F / 9.0F);
                        finalBitmap = BitmapUtils.scaleBitmap(processedBitmap, scaledWidth, h);
                    } else {
                        finalBitmap = BitmapUtils.scaleBitmap(processedBitmap, w, h);
                        thumbnailImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                    // Review mode is entered only after processing succeeds; the thumbnail shows
                    // finalBitmap, while Next compresses processedBitmap.
                    setThumbnailMode(true);
                    thumbnailImage.setImageBitmap(finalBitmap);
                } catch (RuntimeException e) {
                    // A processing failure gets the same recovery as a failed takePicture, with
                    // the preview restarted when the dialog is dismissed.
                    Message msg = new Message();
                    msg.setMessageTitle("ご注意");
                    msg.setMessageContent(getString(R.string.E_A08_01_007));
                    processing = true;
                    ClickGuardListener l = new ClickGuardListener() {
                        @Override
                        public void onDoublePreventClick(View v) {
                            AlertDialogHelper.getDialog().dismiss();
                            hideSystemUi();
                            if (PhotographyActivity.this.camera != null) {
                                PhotographyActivity.this.camera.startPreview();
                            }
                            processing = false;
                            takePictureButton.setEnabled(true);
                            cancelButton.setEnabled(true);
                        }
                    };
                    AlertDialogHelper.showFullScreenMessage(PhotographyActivity.this, msg, l);
                    AppLogger.infoThrowable(getClass().getName(), e);
                } catch (OutOfMemoryError e) {
                    // Running out of memory while decoding, cropping or scaling gets the same
                    // dialog and recovery.
                    Message msg = new Message();
                    msg.setMessageTitle("ご注意");
                    msg.setMessageContent(getString(R.string.E_A08_01_007));
                    processing = true;
                    ClickGuardListener l = new ClickGuardListener() {
                        @Override
                        public void onDoublePreventClick(View v) {
                            AlertDialogHelper.getDialog().dismiss();
                            hideSystemUi();
                            if (PhotographyActivity.this.camera != null) {
                                PhotographyActivity.this.camera.startPreview();
                            }
                            processing = false;
                            takePictureButton.setEnabled(true);
                            cancelButton.setEnabled(true);
                        }
                    };
                    AlertDialogHelper.showFullScreenMessage(PhotographyActivity.this, msg, l);
                    AppLogger.infoThrowable(getClass().getName(), e);
                }
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Stays null until checkCameraPermission has run.
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    /**
     * Looks up the sensor service once and starts MotionSensorHelper listening, with this activity
     * as the listener. It is called each time the surface changes.
     */
    public void registerSensor() {
        if (sensorManager == null) {
            sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        }
        if (sensorManager != null) {
            MotionSensorHelper.startListening(sensorManager, this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Acts only while the camera is open and the helper is active, and only on a change the
        // helper counts as significant.
        if (camera != null && MotionSensorHelper.isActive()) {
            if (MotionSensorHelper.hasSignificantChange(event)) {
                if (!processing) {
                    processing = true;
                    // Cancels any running focus before starting a new one. While a capture has
                    // the preview stopped the request is refused, so the guard is cleared again.
                    try {
                        camera.cancelAutoFocus();
                        camera.autoFocus(autoFocusCallback);
                    } catch (RuntimeException e) {
                        processing = false;
                        AppLogger.infoThrowable(getClass().getName(), e);
                    }
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
