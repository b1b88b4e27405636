/*
 * Draws a camera finder overlay: cover rectangles around a centred frame of 16:9 proportion, the
 * frame outline, and black side bars when the landscape ratio exceeds 16:9 by more than 0.01.
 * onMeasure does all the geometry, treating the view as landscape, fills the shared Rect fields
 * that onDraw only paints, and then passes the frame's left offset to the hosting
 * MulPhotographyActivity, which the getContext cast requires as host. init prepares paints and
 * five fixed Rects; the two bar Rects are created only in onMeasure.
 */
package jp.co.renriza.appbanking.shinkinmul.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import jp.co.renriza.appbanking.shinkinmul.R;

public class MulFinderView extends View {
    private Paint coverPaint;
    private Paint blackPaint;
    private Paint framePaint;
    private Paint linerPaint;
    private int viewWidth;
    private int viewHeight;
    private int frameHeight;
    private Rect topRect;
    private Rect leftRect;
    private Rect rightRect;
    private Rect bottomRect;
    private Rect frameRect;
    /**
     * Unlike the other rects, these two are allocated anew on each onMeasure and stay null until
     * the first one.
     */
    private Rect blackLeftRect;
    private Rect blackRightRect;
    private int marginTop;
    private int frameLeft;//left side of the finder frame

    /**
     * constructor
     * @param context Context
     * @param attrs AttributeSet
     */
    public MulFinderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        //initialize
        init(context);
    }

    /**
     * constructor
     * @param context Context
     */
    public MulFinderView(Context context) {
        super(context);

        //initialize
        init(context);
    }

    /**
     * initialize method.
     * @param context Context
     */
    private void init(final Context context) {
        topRect = new Rect();
        bottomRect = new Rect();
        rightRect = new Rect();
        leftRect = new Rect();
        frameRect = new Rect();

        int coverColor = context.getResources().getColor(R.color.cover_color);

        coverPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        coverPaint.setColor(coverColor);
        coverPaint.setARGB(
                context.getResources().getInteger(R.integer.cover_color_alpha),
                context.getResources().getInteger(R.integer.cover_color_red),
                context.getResources().getInteger(R.integer.cover_color_green),
                context.getResources().getInteger(R.integer.cover_color_blue));

        framePaint = new Paint();
        framePaint.setAntiAlias(true);
        framePaint.setDither(true);
        framePaint.setColor(getResources().getColor(R.color.frame_paint_color));
        final TypedValue typedValue = new TypedValue();
        final int frameWidthId = R.dimen.frame_paint_width;
        // With resolveRefs true, resource references are followed; getFloat then yields the stored
        // float with no display-density scaling.
        getResources().getValue(frameWidthId, typedValue, true);
        final float typedValFloat = typedValue.getFloat();
        framePaint.setStrokeWidth(typedValFloat);
        framePaint.setStyle(Paint.Style.STROKE);

        linerPaint = new Paint();
        linerPaint.setAntiAlias(true);
        linerPaint.setDither(true);
        linerPaint.setColor(getResources().getColor(R.color.liner_paint_color));
        linerPaint.setStrokeWidth(8);
        linerPaint.setStyle(Paint.Style.FILL);

        blackPaint = new Paint();
        blackPaint.setColor(Color.BLACK);

    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // Painting order matters: covers first, then the frame stroke on top, then the black bars
        // last so they hide any cover or frame pixels they overlap.
        super.onDraw(canvas);

        //draw cover rectangles
        canvas.drawRect(leftRect, coverPaint);
        canvas.drawRect(topRect, coverPaint);
        canvas.drawRect(rightRect, coverPaint);
        canvas.drawRect(bottomRect, coverPaint);

        //draw frame
        canvas.drawRect(frameRect, framePaint);

        //draw left/right black bars
        canvas.drawRect(blackLeftRect, blackPaint);
        canvas.drawRect(blackRightRect, blackPaint);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec,
                             final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //get view size.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        //always treat the view as landscape.
        if (viewWidth < viewHeight) {

            // Swapping makes width the longer side, e.g. a 1080x1920 measure is handled as
            // 1920x1080, so every rect below is in landscape coordinates.
            int temp = viewWidth;
            viewWidth = viewHeight;
            viewHeight = temp;
        }

        //Set the device aspect ratio
        float WHRatio = (float) viewWidth / viewHeight;

        //set the frame margin. And calculation hight and width.
        final int cameraFrameMarginId = R.integer.camera_frame_margin_top;
        marginTop = getResources().getInteger(cameraFrameMarginId);
        frameHeight = viewHeight - marginTop * 2;
        // Example: a 1920x1080 view with marginTop 40 gives frameHeight 1000; 1000 x 1.7777778 is
        // about 1777.8, so frameWidth is (int)142.2 = 142, halved to 71, and the frame spans x 71
        // to 1849, y 40 to 1040.
        int frameWidth = (int) (viewWidth - frameHeight * 1.7777778f);
        // After halving, frameWidth is the width of one side strip, used for both leftRect and
        // rightRect so the frame sits centred.
        frameWidth = frameWidth / 2;

        // Measured from the view's left edge, which the black bars share.
        frameLeft = frameWidth;

        //set the cover rectangles around the frame.
        frameRect.set(frameWidth, marginTop,
                viewWidth - frameWidth,
                frameHeight + marginTop);

        // The four cover rects tile everything outside the frame: top and bottom span the full
        // width, left and right only the frame's height, so no area is covered twice.
        topRect.set(0, 0,
                viewWidth, marginTop);

        leftRect.set(0, marginTop,
                frameWidth, frameHeight + marginTop);

        rightRect.set(viewWidth - frameWidth, marginTop,
                viewWidth, frameHeight + marginTop);

        bottomRect.set(0, marginTop + frameHeight,
                viewWidth, viewHeight);

        //if the screen is wider than 16:9, set the black bars.
        blackLeftRect = new Rect();
        // They stay empty all-zero Rects when the ratio test fails, so onDraw paints nothing for
        // them.
        blackRightRect = new Rect();

        // The 0.01 margin keeps 1920x1080 free of bars; 2340x1080 gives a ratio of about 2.17 and
        // bars of (int)(2340 - 1920) / 2 = 210 pixels on each side.
        if (WHRatio - 1.7777778f > 0.01f) {
            int blackHeight = (int) (viewWidth - viewHeight * 1.7777778f) / 2;
            blackLeftRect.set(0, 0, blackHeight, viewHeight);
            blackRightRect.set(viewWidth - blackHeight, 0, viewWidth, viewHeight);
        }
        ((MulPhotographyActivity) getContext()).setPreviewOffset(frameLeft);
    }
}
