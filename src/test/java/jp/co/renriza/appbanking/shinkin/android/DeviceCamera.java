/*
 * Overrides two camera calls on top of Robolectric's camera shadow. Setting a preview callback
 * also records which camera it was set on. A picture request returns the stored JPEG bytes when a
 * test has set them, and otherwise falls back to the shadow's own behaviour. Both fields are
 * static, so a value stays set past the test that set it until something sets it again.
 */
package jp.co.renriza.appbanking.shinkin.android;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

/**
 * The device camera, as Robolectric's camera shadow offers it, taking the picture a camera would take:
 * takePicture hands `picture` (a JPEG the test or the start sets) to the JPEG callback; `previewing` is the
 * camera a screen last set a preview callback on, to hand it preview frames. Registered for
 * every test in robolectric.properties, so that all tests keep one sandbox (the OCR engine's JNI library
 * binds to one class loader).
 */
@Implements(Camera.class)
public class DeviceCamera extends ShadowCamera {

    public static byte[] picture;
    public static Camera previewing;

    @RealObject
    private Camera camera;

    @Implementation
    @Override
    protected void setPreviewCallback(Camera.PreviewCallback callback) {
        super.setPreviewCallback(callback);
        // The real Camera object, not the shadow, is stored, so a test can call the callback's
        // preview methods with the camera the screen holds.
        previewing = camera;
    }

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        // Only a null picture keeps Robolectric's behaviour. With bytes set, the shutter and raw
        // callbacks are never called.
        if (picture == null) {
            super.takePicture(shutter, raw, jpeg);
        } else if (jpeg != null) {
            // If the caller passed no JPEG callback, the set picture is silently dropped. The
            // camera argument is null, not the real camera.
            jpeg.onPictureTaken(picture, null);
        }
    }
}
