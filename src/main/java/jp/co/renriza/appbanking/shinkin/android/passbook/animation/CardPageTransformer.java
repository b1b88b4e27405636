/*
 * Gives ViewPager pages a card-carousel look. Each page is scaled down and shifted toward the
 * center as it moves off-center, and it is turned around the Y axis. The turn is played as a
 * FlipAnimation from the page's previous angle to its new one. The previous angle is remembered
 * per page tag: "view1" to "view4" each have their own field, and every other tag shares the
 * fifth.
 */
package jp.co.renriza.appbanking.shinkin.android.passbook.animation;

import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPagerのアニメーション
 */
public class CardPageTransformer implements ViewPager.PageTransformer {

    private float previousOffset1 = 0f;
    private float previousOffset2 = 0f;
    private float previousOffset3 = 0f;
    private float previousOffset4 = 0f;
    private float previousOffset5 = 0f;

    @Override
    public void transformPage(View page, float position) {
        // 左右のviewの縮小率
        float scaleRate = 0.25f;
        // 左右のviewと中央のviewの間隔
        float separateRate = 20.0f;
        // アニメーション用の変数
        float rotationY = 0f;
        float pageWidth = page.getWidth();
        float pageHeight = page.getHeight();

        float centerX = pageWidth / 2.0f;
        float centerY = pageHeight / 2.0f;
        // 左限界外に移った場合
        if (position < -1.0f) {
            page.setTranslationX(separateRate);
            page.setScaleX(1.0f - scaleRate);
            page.setScaleY(1.0f - scaleRate);
            rotationY = 80.0f;
            // 左に移った場合
        } else if (position <= 0.0f) {
            page.setTranslationX(separateRate * -position);
            // Scale and turn grow linearly with the distance from the center. Position -0.5 gives
            // scale 0.5*0.25+0.75 = 0.875, a shift of 10 and a turn of 40 degrees.
            float scaleFactor = (1 + position) * scaleRate + (1 - scaleRate);
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
            rotationY = position * -80.0f;
            // 右に移った場合
        } else if (position <= 1.0f) {
            page.setTranslationX(separateRate * -position);
            // Mirror of the left case: position 0.5 gives the same 0.875 scale, but a shift of -10
            // and a turn of -40 degrees.
            float scaleFactor = (1 - position) * scaleRate + (1 - scaleRate);
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
            rotationY = position * -80.0f;
            // 右限界外に移った場合
        } else {
            page.setTranslationX(-separateRate);
            page.setScaleX(1.0f - scaleRate);
            page.setScaleY(1.0f - scaleRate);
            rotationY = -80.0f;
        }

        float fromDegrees = 0;
        // Reads the old angle before storing the new one, so the next call animates from where
        // this call ends. A new transformer starts every page at 0 degrees.
        if ("view1".equals(page.getTag())) {
            fromDegrees = previousOffset1;
            previousOffset1 = rotationY;
        } else if ("view2".equals(page.getTag())) {
            fromDegrees = previousOffset2;
            previousOffset2 = rotationY;
        } else if ("view3".equals(page.getTag())) {
            fromDegrees = previousOffset3;
            previousOffset3 = rotationY;
        } else if ("view4".equals(page.getTag())) {
            fromDegrees = previousOffset4;
            previousOffset4 = rotationY;
        } else {
            fromDegrees = previousOffset5;
            previousOffset5 = rotationY;
        }

        // depth 0 means no movement along Z, so only the Y rotation is animated, around the page
        // center.
        FlipAnimation anim = new FlipAnimation(page.getContext(), fromDegrees, rotationY, centerX, centerY, 0, false);

        // 必須アニメーション設定
        anim.setFillAfter(true);

        // googleのlinear_interpolator
        anim.setInterpolator(new LinearInterpolator());

        // setFillAfter keeps the end rotation after the animation finishes, so the page does not
        // snap back to 0 degrees.
        page.setAnimation(anim);

        // アニメーション開始
        page.startAnimation(anim);

    }

}
