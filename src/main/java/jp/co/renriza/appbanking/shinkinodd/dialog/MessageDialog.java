/*
 * Shows one shared AlertDialog with a custom message layout, held in static fields and reused
 * across calls. show() passes fixed options to showInternal, which makes a new dialog only when
 * the Context changes. It then shows the dialog, swaps in a normal or full-screen layout, and
 * fills the title, body and buttons from a Message. A button with no supplied listener just
 * dismisses the shared dialog, and getDialog() hands out that same instance so callers' listeners
 * can dismiss it too.
 */
package jp.co.renriza.appbanking.shinkinodd.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinodd.R;

public class MessageDialog {

	/**
	 * Shared by every call and replaced whenever a new Context arrives, so getDialog() returns the
	 * most recently created dialog, or null before the first show.
	 */
	private static AlertDialog dialog;
	private static Context lastContext;

	private static AlertDialog createDialog(Context context) {
		dialog = new AlertDialog.Builder(context).create();

		dialog.getWindow().setBackgroundDrawable(new ColorDrawable());

		return dialog;
	}

	public static AlertDialog getDialog() {
		return dialog;
	}

	private static void showInternal(Context context, final Message message, ClickGuardListener confirm,
			ClickGuardListener cancel,
			boolean isFullScreen, boolean showCancel, boolean cancelable, int gravity) {

		// Reuse is keyed on object identity, so a different Context, even another instance of the
		// same activity, gets a fresh dialog bound to it.
		if (dialog == null || lastContext != context) {
			lastContext = context;
			dialog = createDialog(context);
		}

		// Checked after creation so that show() is never called for a finishing activity; a
		// Context that is not a BaseAppActivity skips this check.
		if (context instanceof BaseAppActivity && ((BaseAppActivity) context).isFinishing()) {
			return;
		}

		// The dialog is shown before the layout is set because AlertDialog installs its own
		// content when first shown, and window content set afterwards replaces it.
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(cancelable);

		// 全画面表示のダイアログ
		if (isFullScreen) {
			dialog.getWindow().setContentView(R.layout.odd_dialog_fullscreen);
		} else {
			dialog.getWindow().setContentView(R.layout.odd_dialog_normal_message);
			ImageView iconView = (ImageView) dialog.getWindow().findViewById(R.id.message_icon);
			iconView.setImageResource(message.getMessageIcon());
		}

		dialog.getWindow().setDimAmount(0.5f);

		// タイトル
		TextView titleView = (TextView) dialog.getWindow().findViewById(R.id.message_title);
		titleView.setText(message.getMessageTitle());
		// Any other value, such as 0, keeps the gravity from the layout.
		if (gravity == 1) { // 左寄せ
			titleView.setGravity(Gravity.LEFT);
		} else if (gravity == 2) { // 中央寄せ
			titleView.setGravity(Gravity.CENTER);
		}

		// メッセージ
		TextView contentView = (TextView) dialog.getWindow().findViewById(R.id.message_content);
		// The message id is appended directly after the content, with no separator.
		contentView.setText(message.getMessageContent() + message.getMessageId());

		TextView confirmView = (TextView) dialog.getWindow().findViewById(R.id.confirm);
		TextView cancelView = (TextView) dialog.getWindow().findViewById(R.id.cancel);
		View dividerLine = dialog.getWindow().findViewById(R.id.divider_line);

		final ClickGuardListener confirmClick = confirm == null ? new ClickGuardListener() {
			@Override
			public void onDoublePreventClick(View v) {
				dialog.dismiss();
			}
		} : confirm;

		confirmView.setText(message.getConfirmText());

		if (showCancel) {
			cancelView.setText(message.getCancelText());
			if (cancel == null) {
				cancel = new ClickGuardListener() {
					@Override
					public void onDoublePreventClick(View v) {
						dialog.dismiss();
					}
				};
			}
		} else {
			cancelView.setVisibility(View.GONE);
			dividerLine.setVisibility(View.GONE);
		}

		if (cancel == null) {
			cancel = new ClickGuardListener() {
				@Override
				public void onDoublePreventClick(View v) {
					dialog.dismiss();
				}
			};
		}

		confirmView.setOnClickListener(confirmClick);
		cancelView.setOnClickListener(cancel);
	}

	public static void show(Context context, final Message message, ClickGuardListener confirm) {
		// A plain message uses the normal layout with an icon, a confirm button only and a
		// left-aligned title, and cannot be closed by back or by touching outside.
		showInternal(context, message, confirm, null, false, false, false, 1);
	}
}
