/*
 * Runs the camera screen inside MulPhotographyActivity. The activity calls attachActivity, then
 * initViews and bindClickListeners, while the SurfaceHolder callbacks open, configure and free the
 * camera as the preview surface comes and goes. A shot passes through pictureCallback (decode,
 * crop, rotate) into processedBitmap and the thumbnail mode, and the next button turns it into
 * JPEG bytes for ApplyStore. photoStep, processedBitmap, camera and thumbnailShown are the state
 * that the click handlers, the camera callbacks and the dialogs share. Every path that closes the
 * screen from a button releases the camera first.
 */
package jp.co.renriza.appbanking.shinkinmul.apply;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.co.renriza.appbanking.shinkinabk.common.util.BitmapUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.CameraUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.DateUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.PermissionRequester;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinmul.R;
import jp.co.renriza.appbanking.shinkinmul.apply2.ApplyStore;
import jp.co.renriza.appbanking.shinkinmul.view.MulActivityApplySendActivity;
import jp.co.renriza.appbanking.shinkinmul.view.MulPhotographyActivity;

/**
 * 本人確認書類撮影画面のプレゼンター（MulPhotographyActivity）
 * 書類の表面（選択種別"0"の両面書類は裏面も）を撮影し、JPEGにしてApplyStoreのconfirmationPic1/2に格納して送信画面を開く。
 * 送信画面から戻る（onNewIntent）ときはボタンを再度有効にする。
 */
public class PhotographyScreen implements SurfaceHolder.Callback {

    protected MulPhotographyActivity activity;
    protected ApplyStore applyStore;

    protected SurfaceView surfaceView;
    protected View finderView;
    protected TextView upText;
    protected ImageView takePictureButton;
    protected Button cancelButton;
    protected View thumbnailLayout;
    protected ImageView thumbnailImage;
    protected Button nextButton;
    protected Button photoCancelButton;

    private Camera camera;
    private PermissionRequester permissionHelper;
    // "1": 表面（confirmationPic1）、"2": 裏面（confirmationPic2）
    private String photoStep;
    private Bitmap processedBitmap;
    private int cameraRotation = 0;
    private boolean thumbnailShown = false;

    /**
     * Must run before initViews, which reads activity and applyStore; it starts the flow at the
     * front side.
     */
    public void attachActivity(MulPhotographyActivity activity) {
        this.activity = activity;
        this.applyStore = ApplyStore.getInstance();
        this.photoStep = "1";
    }

    public void initViews() {
        activity.setContentView(R.layout.mul_activity_photography);
        surfaceView = activity.findViewById(R.id.surface_view);
        finderView = activity.findViewById(R.id.finder_view);
        upText = activity.findViewById(R.id.text_up);
        takePictureButton = activity.findViewById(R.id.btn_take_picture);
        cancelButton = activity.findViewById(R.id.btn_cancel);
        thumbnailLayout = activity.findViewById(R.id.layout_thumbnail);
        thumbnailImage = activity.findViewById(R.id.image_thumbnail);
        nextButton = activity.findViewById(R.id.btn_next);
        photoCancelButton = activity.findViewById(R.id.btn_photo_cancel);
        // The callback is added before the surface can be shown, so the surfaceCreated that
        // follows visibility reaches this object and opens the camera.
        surfaceView.getHolder().addCallback(this);
        // Only confirmation type "0" gets photography_up_positive, since only that type goes on to
        // a back side in storePicture; every other type shows my_number_card_positive.
        upText.setText("0".equals(applyStore.getConfirmationSelectType())
                ? activity.getString(R.string.photography_up_positive) : activity.getString(R.string.my_number_card_positive));
        // Starts in preview mode; camera is still null here, so no preview is started yet.
        setThumbnailMode(false);
        // Without a camera the screen shows an error whose button closes it. It returns before
        // permissionHelper is made, so onRequestPermissionsResult then does nothing.
        if (!CameraUtils.hasCamera(activity)) {
            showErrorAndExit(activity.getString(R.string.I_A08_01_004));
            return;
        }
        permissionHelper = PermissionRequester.getInstance(activity, Manifest.permission.CAMERA);
        if (PermissionRequester.hasPermissions(activity, Manifest.permission.CAMERA)) {
            // surfaceCreated follows once the surface is visible, and opens the camera
            surfaceView.setVisibility(View.VISIBLE);
        } else {
            surfaceView.setVisibility(View.GONE);
            // When the permission is missing, the preview stays hidden until onPermissionGranted.
            // The listener passed here dismisses AlertDialogHelper's dialog and finishes the
            // activity.
            permissionHelper.requestWithMessage(0, activity.getString(R.string.I_A08_01_004), new ClickGuardListener() {
                @Override
                public void onDoublePreventClick(View v) {
                    AlertDialogHelper.getDialog().dismiss();
                    activity.finish();
                }
            }, null, false);
        }
    }

    public void bindClickListeners() {
        takePictureButton.setOnClickListener(new ClickGuardListener(1500) {
            @Override
            public void onDoublePreventClick(View v) {
                // A tap before surfaceCreated has opened the camera, or after the camera was
                // released, does nothing.
                if (camera == null) {
                    return;
                }
                try {
                    camera.takePicture(null, null, pictureCallback);
                    // The buttons are disabled only after takePicture returns, so a call that
                    // throws leaves them usable. Their state is then set by pictureCallback's
                    // thumbnail mode or by the error dialog's OK.
                    takePictureButton.setEnabled(false);
                    cancelButton.setEnabled(false);
                } catch (RuntimeException e) {
                    AppLogger.infoThrowable(getClass().getName(), e);
                    showCaptureError();
                }
            }
        });
        cancelButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                // The camera is freed before finish so it is not held while the activity winds
                // down.
                releaseCamera();
                activity.finish();
            }
        });
        photoCancelButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                // Goes back to preview, which also restarts the camera preview that takePicture
                // had stopped.
                setThumbnailMode(false);
            }
        });
        nextButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                storePicture();
            }
        });
    }

    /**
     * 撮影画像をJPEGにして格納し、裏面の撮影か送信画面へ進む
     */
    protected void storePicture() {
        // Disabling next and retake first keeps a second tap from storing the same picture again
        // while this runs. For type "0", the first call stores pic1, sets photoStep to "2" and
        // returns to preview; the second call stores pic2 and opens the send screen. For any other
        // type, the first call stores pic1 and opens the send screen at once.
        byte[] jpeg;
        nextButton.setEnabled(false);
        photoCancelButton.setEnabled(false);
        try {
            // Any failure here ends in preview mode with the capture error, and nothing is stored.
            jpeg = BitmapUtils.toCompressedJpegBytes(processedBitmap);
        } catch (Exception e) {
            AppLogger.infoThrowable(getClass().getName(), e);
            setThumbnailMode(false);
            showCaptureError();
            return;
        }
        if ("1".equals(photoStep)) {
            applyStore.setConfirmationPic1(jpeg);
            if ("0".equals(applyStore.getConfirmationSelectType())) {
                // 裏面の撮影へ
                photoStep = "2";
                upText.setText(R.string.photography_up_back);
                setThumbnailMode(false);
                return;
            }
        } else {
            applyStore.setConfirmationPic2(jpeg);
        }
        // next and retake stay disabled after this; enableButtons turns them on again when the
        // send screen comes back.
        activity.startActivity(new Intent(activity, MulActivityApplySendActivity.class));
    }

    public void onBackPressed() {
        // Back first leaves the thumbnail for the preview; only from the preview does it close the
        // screen.
        if (thumbnailShown) {
            setThumbnailMode(false);
        } else {
            releaseCamera();
            activity.finish();
        }
    }

    public void resetState() {
        // attachActivity is the only place that sets photoStep back to "1".
        photoStep = null;
        processedBitmap = null;
        releaseCamera();
    }

    /**
     * 送信画面から戻ったとき、撮影済み画像で再度進めるようにする
     */
    public void enableButtons(Intent intent) {
        // The thumbnail mode and processedBitmap are left as they were, so next can store the same
        // picture again.
        nextButton.setEnabled(true);
        photoCancelButton.setEnabled(true);
    }

    public void onPermissionGranted(int requestCode) {
        // Showing the surface is what leads to surfaceCreated and so to the camera.
        surfaceView.setVisibility(View.VISIBLE);
    }

    public void onPermissionDenied(int requestCode) {
        activity.finish();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // permissionHelper is null when initViews stopped early because there is no camera.
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    /**
     * ファインダー枠の左端に合わせて、右側のボタン列を余白の中央に置く
     *
     * @param offset ファインダー枠の左端（px）
     */
    public void adjustButtonMargins(int offset) {
        // The margin is half of what is left of offset after 40 dp as dpToPx converts it, and
        // never below 0. For example, offset 200 with dpToPx giving 80 yields (200 - 80) / 2 = 60;
        // any offset under 80 yields 0.
        int margin = Math.max(0, (offset - DateUtils.dpToPx(activity, 40f)) / 2);
        for (View v : new View[]{takePictureButton, cancelButton, nextButton, photoCancelButton}) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            // setLayoutParams is called only on a change, since each call asks for a new layout
            // pass.
            if (lp.rightMargin != margin) {
                lp.rightMargin = margin;
                v.setLayoutParams(lp);
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() with no argument opens the first back-facing camera and returns null
            // when there is none; a thrown failure is logged and also leaves camera null.
            camera = Camera.open();
        } catch (Exception e) {
            AppLogger.infoThrowable(getClass().getName(), e);
        }
        if (camera == null) {
            // Both cases end in the dialog whose button finishes the activity.
            showErrorAndExit(activity.getString(R.string.E_A08_01_006));
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera == null) {
            return;
        }
        try {
            // Orientation and preview display are set first, all parameters are applied before
            // startPreview, and then a single autofocus pass runs with no callback.
            setDisplayOrientation();
            camera.setPreviewDisplay(holder);
            Camera.Parameters parameters = camera.getParameters();
            // Each size is the one CameraUtils.getOptimalCameraSize picks for a 16:9 ratio from
            // the supported list; a null result leaves the camera's own size.
            Camera.Size preview = CameraUtils.getOptimalCameraSize(parameters.getSupportedPreviewSizes(), 16f / 9f);
            if (preview != null) {
                parameters.setPreviewSize(preview.width, preview.height);
            }
            Camera.Size picture = CameraUtils.getOptimalCameraSize(parameters.getSupportedPictureSizes(), 16f / 9f);
            if (picture != null) {
                parameters.setPictureSize(picture.width, picture.height);
            }
            camera.setParameters(parameters);
            camera.startPreview();
            camera.autoFocus(null);
        } catch (Exception e) {
            AppLogger.infoThrowable(getClass().getName(), e);
            showErrorAndExit(activity.getString(R.string.E_A08_01_006));
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releasing here means that a surface created again later reopens the camera in
        // surfaceCreated.
        releaseCamera();
    }

    private final Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // Nothing is shown when there is no image data.
            if (data == null || data.length == 0) {
                return;
            }
            try {
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                // The decoded full picture is cropped using camera_frame_margin_top from the
                // resources, then rotated by the negative of the angle that setDisplayOrientation
                // gave the preview.
                bitmap = BitmapUtils.cropToAspect(activity, bitmap,
                        activity.getResources().getInteger(R.integer.camera_frame_margin_top), true);
                if (cameraRotation != 0) {
                    bitmap = BitmapUtils.rotateBitmap(bitmap, -cameraRotation, false);
                }
                processedBitmap = bitmap;
                thumbnailImage.setImageBitmap(bitmap);
                setThumbnailMode(true);
            } catch (RuntimeException | OutOfMemoryError e) {
                AppLogger.infoThrowable(getClass().getName(), e);
                showCaptureError();
            }
        }
    };

    /**
     * true: 撮影画像と「次へ」「撮り直す」、false: プレビューと撮影ボタン
     */
    private void setThumbnailMode(boolean showThumb) {
        // Each pair is set opposite, so exactly one set of controls is visible and enabled.
        // Leaving thumbnail mode restarts the preview, which stops after every takePicture; with
        // no camera, only the views change.
        int thumb = showThumb ? View.VISIBLE : View.GONE;
        int live = showThumb ? View.GONE : View.VISIBLE;
        thumbnailLayout.setVisibility(thumb);
        nextButton.setVisibility(thumb);
        photoCancelButton.setVisibility(thumb);
        finderView.setVisibility(live);
        upText.setVisibility(live);
        takePictureButton.setVisibility(live);
        cancelButton.setVisibility(live);
        nextButton.setEnabled(showThumb);
        photoCancelButton.setEnabled(showThumb);
        takePictureButton.setEnabled(!showThumb);
        cancelButton.setEnabled(!showThumb);
        if (!showThumb && camera != null) {
            camera.startPreview();
        }
        thumbnailShown = showThumb;
    }

    private void setDisplayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(0, info);
        // getRotation gives 0 to 3, so degrees is 0, 90, 180 or 270. Back camera: orientation 90
        // with the display at 90 gives (90 - 90 + 360) % 360 = 0. Front camera: orientation 270
        // with the display at 0 gives (360 - 270) % 360 = 90, where the front formula also undoes
        // the mirroring.
        int degrees = 90 * activity.getWindowManager().getDefaultDisplay().getRotation();
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            cameraRotation = (360 - (info.orientation + degrees) % 360) % 360;
        } else {
            cameraRotation = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(cameraRotation);
    }

    private void releaseCamera() {
        // camera is set to null, so later taps and surfaceChanged see it as gone, and a second
        // call does nothing.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void showCaptureError() {
        Message message = new Message();
        message.setMessageTitle("ご注意");
        message.setMessageContent(activity.getString(R.string.E_A08_01_007));
        // Its OK returns to preview mode, which enables taking a picture again.
        AlertDialogHelper.showMessage(activity, message, new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                AlertDialogHelper.getDialog().dismiss();
                setThumbnailMode(false);
            }
        });
    }

    private void showErrorAndExit(String text) {
        Message message = new Message();
        message.setMessageTitle("ご注意");
        message.setMessageContent(text);
        // Its button finishes the activity.
        AlertDialogHelper.showMessage(activity, message, new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                AlertDialogHelper.getDialog().dismiss();
                activity.finish();
            }
        });
    }
}
