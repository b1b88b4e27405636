/*
 * An AppCompatTextView whose only addition is setMText, which hands the string straight to
 * setText. The two-argument constructor is the one used when the view is inflated from a layout.
 */
package jp.co.renriza.appbanking.shinkinabk.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that the screens fill with setMText (mail addresses, message parts).
 */
public class MTextView extends AppCompatTextView {

    public MTextView(Context context) {
        super(context);
    }

    public MTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMText(String text) {
        setText(text);
    }
}
