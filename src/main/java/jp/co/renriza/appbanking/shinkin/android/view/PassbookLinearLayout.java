/*
 * LinearLayout that reports each ACTION_UP it dispatches to an optional TouchEventListener, then
 * hands the event on unchanged, so its children still receive and handle the touch.
 */
package jp.co.renriza.appbanking.shinkin.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class PassbookLinearLayout extends LinearLayout {

    public PassbookLinearLayout(Context context) {
        super(context);
    }

    public PassbookLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public interface TouchEventListener {
        void onTouchUp(MotionEvent event);
    }

    private TouchEventListener touchListener;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();

        // Runs before the children receive the release; the return value still comes from the
        // normal dispatch.
        if (action == MotionEvent.ACTION_UP) {
            if (touchListener != null) touchListener.onTouchUp(ev);
        }

        return super.dispatchTouchEvent(ev);
    }

    public void setOnTouchEventInterface(TouchEventListener touchListener) {
        this.touchListener = touchListener;
    }
}
