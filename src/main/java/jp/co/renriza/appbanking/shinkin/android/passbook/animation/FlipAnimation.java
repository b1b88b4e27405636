package jp.co.renriza.appbanking.shinkin.android.passbook.animation;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * ViewPagerのアニメーション用の詳細内容クラス
 */
public class FlipAnimation extends Animation {

    private final float fromDegrees;

    private final float toDegrees;

    private final float centerX;

    private final float centerY;

    private final float depth;

    private final boolean reverse;

    private Camera camera;

    private float density = 1.0f;

    /**
     * Creates a 3D flip animation between two degree values.
     *
     * @param context     Current {@link Context}. Required to access display meta
     *                    data.
     * @param fromDegrees The start angle of the animation.
     * @param toDegrees   The end angle of the animation.
     * @param centerX     The x-center of the 3D rotation.
     * @param centerY     The y-center of the 3D rotation.
     * @param depth       The depth for a fly away effect.
     * @param reverse     Indicates whether the animation should fly away from or
     *                    towards the camera.
     */
    public FlipAnimation(Context context, float fromDegrees, float toDegrees, float centerX, float centerY, float depth,
                         boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depth = depth;
        this.reverse = reverse;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // applyTransformation uses the camera without a null check, so initialize must run first.
        // The animation framework does this before any frame is applied.
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        final float fromDegrees = this.fromDegrees;
        // This is linear interpolation between the two angles. For example, going from 0 to 80 at
        // time 0.25 gives 20 degrees.
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;

        final float centerX = this.centerX;
        final float centerY = this.centerY;
        final Camera camera = this.camera;

        final Matrix matrix = transformation.getMatrix();

        // save and restore keep each frame's translate and rotate from adding up on the reused
        // camera.
        camera.save();
        // This does the 3D transformation.
        if (reverse) {
            camera.translate(0.0f, 0.0f, depth * interpolatedTime);
        } else {
            camera.translate(0.0f, 0.0f, depth * (1.0f - interpolatedTime));
        }
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();

        // This scales the perspective terms by the screen density.
        float[] mValues = new float[9];
        matrix.getValues(mValues);
        // With a density of 1 the matrix is left unchanged. Higher densities reduce the
        // perspective terms proportionally.
        mValues[Matrix.MPERSP_0] /= this.density;
        mValues[Matrix.MPERSP_1] /= this.density;
        matrix.setValues(mValues);

        // This does the 'centering'.
        matrix.preTranslate(-centerX, -centerY);
        // The rotation happens about (centerX, centerY): that point is moved to the origin first
        // and moved back afterwards.
        matrix.postTranslate(centerX, centerY);
    }
}
