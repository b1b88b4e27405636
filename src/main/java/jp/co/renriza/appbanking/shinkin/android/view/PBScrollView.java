/*
 * ScrollView that notifies a ScrollToBottomListener when its first child is scrolled to within
 * scrollBottomMargin pixels of its end. It checks on every scroll change and, on request, once
 * before the next draw.
 */
package jp.co.renriza.appbanking.shinkin.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

public class PBScrollView extends ScrollView {
    private PBScrollView.ScrollToBottomListener scrollListener;
    private int scrollBottomMargin = 0;

    public PBScrollView(Context context) {
        this(context, null);
    }

    public PBScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PBScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Registers a one-shot pre-draw check so content that already fits, and so never scrolls, can
     * still report reaching the bottom; the listener removes itself, and returning false cancels
     * that draw pass.
     */
    public void scheduleBottomCheck() {
        final View content = this.getChildAt(0);
        content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                boolean atBottom = PBScrollView.this.isAtBottom(0, content);

                if (atBottom && PBScrollView.this.scrollListener != null) {
                    PBScrollView.this.scrollListener.onScrollToBottom();
                }

                content.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }

    /**
     * Null content counts as at the bottom, and a missing listener as not. Example: content 1000
     * high, margin 50, scrollY 400 and view height 550 give 950 <= 950, so the result is true.
     */
    public boolean isAtBottom(int scrollY, View content) {
        boolean result = false;
        if (content == null) {
            result = true;
        } else if (this.scrollListener == null) {
            result = false;
        } else {
            int contentHeight = content.getHeight();
            int margin = this.scrollBottomMargin;
            if (contentHeight - margin <= scrollY + this.getHeight()) {
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * Pixels before the real end that already count as the bottom.
     */
    public void setScrollBottomMargin(int scrollBottomMargin) {
        this.scrollBottomMargin = scrollBottomMargin;
    }

    public void setScrollToBottomListener(PBScrollView.ScrollToBottomListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        // Fires on every scroll change that ends at or near the bottom, not just the first one.
        boolean atBottom = this.isAtBottom(top, this.getChildAt(0));
        if (atBottom) {
            this.scrollListener.onScrollToBottom();
        }

    }

    public interface ScrollToBottomListener {
        void onScrollToBottom();
    }
}
