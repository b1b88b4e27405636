package jp.co.renriza.appbanking.shinkinabk.common.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class FontFitTextView extends AppCompatTextView {

    // Attributes
    private Paint paint;
    /**
     * Captured once in init. Every fit starts from this size, so text never grows above it.
     */
    private float originalTextSize;

    // Constructor
    public FontFitTextView(Context context) {
        super(context);
        init();
    }

    public FontFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    // Method to initialize object
    private void init() {

        // Initialize
        paint = new Paint();
        // A separate copy of the paint, so trial sizes used for measuring do not alter the view's
        // own paint.
        paint.set(this.getPaint());
        paint.setTypeface(this.getTypeface());
        originalTextSize = this.getTextSize();
    }

    // Adjust font size (cannot be greater than original font size)
    private void fitTextToWidth(String text, int width) {

        // A width of 0, as before layout, skips fitting and keeps the current size.
        if(width > 0) {
            int widthAvailable = width - this.getPaddingLeft() - this.getPaddingRight();
            float size = originalTextSize;

            paint.setTextSize(size);
            // Steps down one pixel at a time. With a 40px start, text 330px wide and 300px
            // available, it ends near 37px.
            while(paint.measureText(text) > widthAvailable) {
                size -= 1;
                paint.setTextSize(size);
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    // Override method to do measurements
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Obtain dimensions
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Height comes from the normal measure, and only the width is forced to the parent's size.
        int height = this.getMeasuredHeight();
        String text = this.getText().toString();

        // Resize if needed
        fitTextToWidth(text, parentWidth);

        // Set result
        setMeasuredDimension(parentWidth, height);
    }

    // Override method to allow for size changes
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Refits only on a width change. Height-only changes leave the size alone.
        if(w != oldw) {
            String text = this.getText().toString();
            fitTextToWidth(text, w);
        }
    }

    // Override method to allow for changes in text
    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        fitTextToWidth(text.toString(), this.getWidth());
    }
}
