package jp.co.renriza.appbanking.shinkin.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatTextView;

public class AdaptionSizeTextView extends AppCompatTextView implements ViewTreeObserver.OnGlobalLayoutListener {
    public AdaptionSizeTextView(Context context) {
        this(context, null);
    }

    public AdaptionSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdaptionSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The listener is never removed, so every later layout pass, including ones after text
        // changes, can shrink the text again.
        this.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    // Shrinks the text by one pixel per layout pass until each of its lines fits on a single line
    @Override
    public void onGlobalLayout() {
        if (this.getLineCount() > this.getText().toString().split("\n", -1).length && this.getTextSize() > 1) {
            float newSize = this.getTextSize() - 1.0F;
            // The unit is pixels, matching the value from getTextSize. setTextSize causes another
            // layout pass, and that pass repeats the check.
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
        }
    }
}
