package jp.co.renriza.appbanking.shinkinabk.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shrinks the text one pixel per layout pass until each of its lines fits on a single line. The
 * size never grows back when the text gets shorter.
 */
public class AdaptionSizeTextView extends AppCompatTextView implements ViewTreeObserver.OnGlobalLayoutListener {

    public AdaptionSizeTextView(Context context) {
        this(context,null);
    }

    public AdaptionSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdaptionSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        if (getLineCount() > getText().toString().split("\n", -1).length && getTextSize() > 1){
            // Resizing causes another layout pass, so this repeats until the line count drops to
            // the number of lines in the text.
            setTextSize(TypedValue.COMPLEX_UNIT_PX,getTextSize() - 1);
        }
    }
}
