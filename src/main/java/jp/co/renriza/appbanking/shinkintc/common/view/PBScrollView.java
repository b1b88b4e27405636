/*
 * Extends ScrollView to notify one listener when its first child has been scrolled to within
 * scrollBottomMargin pixels of its bottom. onScrollChanged checks on every scroll and calls the
 * listener each time the test holds, so it can fire repeatedly. checkBottomOnLayout checks once
 * before the next draw, which covers content too short to scroll. No notification is sent until a
 * listener is set.
 */
package jp.co.renriza.appbanking.shinkintc.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

public class PBScrollView extends ScrollView {
	private OnScrollToBottomListener scrollToBottomListener;
	private int scrollBottomMargin = 0;

	public PBScrollView(final Context context) {
		this(context, null);
	}

	public PBScrollView(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PBScrollView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

	public void checkBottomOnLayout() {
		final View child = this.getChildAt(0);
		// The pre-draw listener removes itself, so each call of this method checks only once.
		child.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				if (isAtBottom(0, child)) {
					scrollToBottomListener.onScrollToBottom();
				}
				child.getViewTreeObserver().removeOnPreDrawListener(this);
				return false;
			}
		});
	}

	public boolean isAtBottom(final int scrollY, final View view) {
		if (view == null) {
			return true;
		} else {
			// With no listener, the result is false, so callers never reach the call to a missing
			// listener.
			if (scrollToBottomListener == null) {
				return false;
			}
			// Example: a child 2000 tall, a margin of 100, this view 800 tall and scrollY 1100
			// give 1900 <= 1900, so it counts as at the bottom.
			return view.getHeight() - this.scrollBottomMargin <= scrollY + getHeight();
		}
	}

	@Override
	protected void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (isAtBottom(t, this.getChildAt(0))) {
			scrollToBottomListener.onScrollToBottom();
		}
	}

	public void setScrollBottomMargin(final int newMargin) {
		this.scrollBottomMargin = newMargin;
	}

	public void setScrollToBottomListener(final OnScrollToBottomListener listener) {
		this.scrollToBottomListener = listener;
	}

	public interface OnScrollToBottomListener {
		public void onScrollToBottom();
	}
}
