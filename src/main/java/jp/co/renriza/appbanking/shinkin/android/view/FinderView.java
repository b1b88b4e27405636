/*
 * Camera overlay that darkens everything outside a centred guide frame and outlines that frame.
 * onMeasure treats the longer side as the width and derives the frame from a top-margin resource
 * and a fixed width-to-height ratio. It then fills the surrounding cover rectangles and tells a
 * hosting PhotographyActivity or OcrPhotographyActivity how far the frame sits from the edge.
 * onDraw only paints the rectangles computed there, so it depends on onMeasure having run.
 */
package jp.co.renriza.appbanking.shinkin.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import jp.co.renriza.appbanking.shinkin.android.ui.req.activity.OcrPhotographyActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.req.activity.PhotographyActivity;
import jp.co.okashin.appbanking.R;

public class FinderView extends View {
    private int viewWidth;
    private int viewHeight;
    private Paint coverPaint;
    private Rect topRect;
    private Rect bottomRect;
    private Rect rightRect;
    private Rect leftRect;
    private Rect frameRect;
    private Paint framePaint;
    private Paint blackPaint;
    private Paint linerPaint;
    private int marginTop;
    private int frameHeight;
    private int frameLeft;
    private Rect leftCoverRect, rightCoverRect;

    public FinderView(Context context) {
        super(context);
        this.init(context);
    }

    public FinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    private void init(Context context) {
        this.topRect = new Rect();
        this.bottomRect = new Rect();
        this.rightRect = new Rect();
        this.leftRect = new Rect();
        this.frameRect = new Rect();
        int color = context.getResources().getColor(R.color.cover_color);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG. The setARGB call below replaces the colour just set, so
        // the cover colour actually drawn comes from the four integer resources.
        this.coverPaint = new Paint(1);
        this.coverPaint.setColor(color);
        this.coverPaint.setARGB(context.getResources().getInteger(R.integer.cover_color_alpha),
                context.getResources().getInteger(R.integer.cover_color_red),
                context.getResources().getInteger(R.integer.cover_color_green),
                context.getResources().getInteger(R.integer.cover_color_blue));
        this.framePaint = new Paint();
        this.framePaint.setAntiAlias(true);
        this.framePaint.setDither(true);
        this.framePaint.setColor(this.getResources().getColor(R.color.frame_paint_color));
        TypedValue value = new TypedValue();
        this.getResources().getValue(R.dimen.frame_paint_width, value, true);
        float strokeWidth = value.getFloat();
        this.framePaint.setStrokeWidth(strokeWidth);
        this.framePaint.setStyle(Paint.Style.STROKE);
        this.linerPaint = new Paint();
        this.linerPaint.setAntiAlias(true);
        this.linerPaint.setDither(true);
        this.linerPaint.setColor(this.getResources().getColor(R.color.liner_paint_color));
        this.linerPaint.setStrokeWidth(8.0F);
        this.linerPaint.setStyle(Paint.Style.FILL);
        this.blackPaint = new Paint();
        this.blackPaint.setColor(Color.BLACK);
    }

    /**
     * The four cover rectangles surround the frame without overlapping it; the black side bars are
     * empty rectangles unless the view is wider than 16:9.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(this.leftRect, this.coverPaint);

        canvas.drawRect(this.topRect, this.coverPaint);
        canvas.drawRect(this.rightRect, this.coverPaint);
        canvas.drawRect(this.bottomRect, this.coverPaint);

        canvas.drawRect(frameRect, this.framePaint);
        canvas.drawRect(leftCoverRect, blackPaint);
        canvas.drawRect(rightCoverRect, blackPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        this.viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Width and height are swapped when the view is portrait, so all later maths assumes
        // landscape.
        if (this.viewWidth < this.viewHeight) {
            int width = this.viewWidth;
            this.viewWidth = this.viewHeight;
            this.viewHeight = width;
        }

        final float screenAspectRatio = (float) viewWidth / (float) viewHeight;
        this.marginTop = getResources().getInteger(R.integer.camera_frame_margin_top);
        this.frameHeight = this.viewHeight - 2 * this.marginTop;
        // Example: a 1920x1080 view with marginTop 40 gives frameHeight 1000 and a frame 1777.78
        // wide; (int)142.22 is 142, halved to frameLeft 71, so the frame spans x 71 to 1849 and y
        // 40 to 1040.
        this.frameLeft = ((int) ((float) this.viewWidth - (float) (this.viewHeight - 2 * this.marginTop) * 1.7777778F)) / 2;
        this.frameRect.set(this.frameLeft, this.marginTop, this.viewWidth - this.frameLeft, this.marginTop + this.frameHeight);
        // Top and bottom covers span the full width, while left and right covers span only the
        // frame's height, so the four never overlap.
        this.topRect.set(0, 0, this.viewWidth, this.marginTop);
        this.leftRect.set(0, this.marginTop, this.frameLeft, this.marginTop + this.frameHeight);
        this.rightRect.set(this.viewWidth - this.frameLeft, this.marginTop, this.viewWidth, this.marginTop + this.frameHeight);
        this.bottomRect.set(0, this.marginTop + this.frameHeight, this.viewWidth, this.viewHeight);

        // Recreated on every measure pass; when the view is not wider than 16:9 they stay empty
        // and draw nothing.
        leftCoverRect = new Rect();
        rightCoverRect = new Rect();

        if ((screenAspectRatio - 1.7777778F) > 0.01f) { // screen is wider than 16:9
            // Example: 2400x1080 has ratio 2.22, so coverWidth is (int)(2400 - 1920) / 2 = 240;
            // with marginTop 40, frameLeft is 311 and the activity is passed 551, the frame's
            // distance from the edge including the black bar.
            final int coverWidth = (int) ((float) viewWidth - (float) viewHeight * 1.7777778f) / 2;

            leftCoverRect.set(0, 0, coverWidth, viewHeight);
            rightCoverRect.set(viewWidth - coverWidth, 0, viewWidth, viewHeight);

            if (getContext() instanceof PhotographyActivity) {
                ((PhotographyActivity) getContext()).adjustRightMargin(frameLeft + coverWidth);
            } else if (getContext() instanceof OcrPhotographyActivity) {
                ((OcrPhotographyActivity) getContext()).centerCancelButton(frameLeft + coverWidth);
            }
        } else {
            // Otherwise only frameLeft is passed; a context that is neither activity gets no
            // callback.
            if (getContext() instanceof PhotographyActivity) {
                ((PhotographyActivity) getContext()).adjustRightMargin(frameLeft);
            } else if (getContext() instanceof OcrPhotographyActivity) {
                ((OcrPhotographyActivity) getContext()).centerCancelButton(frameLeft);
            }
        }
    }
}
