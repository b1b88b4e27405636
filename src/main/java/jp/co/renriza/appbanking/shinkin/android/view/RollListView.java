/*
 * ListView that scales its rows so a set number fit its height and reports the middle row whenever
 * scrolling stops. onScroll records how many rows are visible, and until it has, focus changes and
 * idle states do nothing. On a window focus change, rows are resized to the list height divided by
 * that count. On idle, the list asks to scroll to its first visible row and reports the centre
 * position to the SelectionChangeListener.
 */
package jp.co.renriza.appbanking.shinkin.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

public class RollListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * The rows in view, from the list's scroll reports; -1 (none yet) disables snapping, selection
     * reporting and item rescaling.
     */
    private int visibleItemCount = -1;
    private float itemHeight = 0.0F;
    private float itemScale = -1.0F;
    private int lastSelectedPosition = -1;
    private SelectionChangeListener selectionListener;

    public RollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setOnScrollListener(this);
    }

    /**
     * itemHeight comes from the first child, so the list needs at least one child here. Example: a
     * 500-pixel list showing 5 rows gives itemScale 100.
     */
    private void getNewItemHeight() {
        this.itemHeight = (float) this.getChildAt(0).getHeight();
        this.itemScale = (float) this.getHeight() / (float) this.visibleItemCount;
        float remainder = ((float) this.getHeight() / (float) this.visibleItemCount) % this.itemScale;
        if (remainder > 0.0F) {
            this.itemScale = (float) this.getHeight() / this.visibleItemCount % this.itemScale / this.visibleItemCount;
        }
    }

    /**
     * Each child's height becomes itemScale, and it is scaled by itemScale / itemHeight, clamped
     * at 0; rows 120 high with itemScale 100 give about 0.83.
     */
    public void applyItemScale() {
        for(int i = 0; i < this.getChildCount(); ++i) {
            View viewItem = this.getChildAt(i);
            ViewGroup.LayoutParams params = viewItem.getLayoutParams();
            params.height = (int)this.itemScale;
            viewItem.setLayoutParams(params);
            viewItem.setScaleX((this.itemScale / this.itemHeight < 0.0F) ? 0.0F : (this.itemScale / this.itemHeight));
            viewItem.setScaleY((this.itemScale / this.itemHeight < 0.0F) ? 0.0F : (this.itemScale / this.itemHeight));
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Example: first visible 4 with 5 visible items gives centre 6. It is reported only when it
        // differs from the last reported position.
        if (scrollState == SCROLL_STATE_IDLE && this.visibleItemCount != -1) {
            this.smoothScrollToPosition(this.getFirstVisiblePosition());
            int centerPosition = this.getFirstVisiblePosition() + this.visibleItemCount / 2;
            if (this.selectionListener != null && centerPosition != this.lastSelectedPosition) {
                this.lastSelectedPosition = centerPosition;
                this.selectionListener.onSelectionChanged(centerPosition);
            }
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
        // Zero counts are ignored, so the last known count stays in use.
        if (visibleCount > 0) {
            this.visibleItemCount = visibleCount;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Rescaling waits for the first scroll report because the row height is derived from
        // visibleItemCount.
        if (this.visibleItemCount != -1) {
            this.getNewItemHeight();
            this.applyItemScale();
        }

    }

    public void setSelectionChangeListener(SelectionChangeListener listener) {
        this.selectionListener = listener;
    }

    public interface SelectionChangeListener {
        void onSelectionChanged(int selectedPosition);
    }
}
