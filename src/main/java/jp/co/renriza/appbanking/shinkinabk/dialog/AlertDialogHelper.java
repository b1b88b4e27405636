/*
 * Builds and shows the app's pop-up dialogs through one shared AlertDialog held in static fields.
 * Each show method reuses that dialog while the same Context asks again, and recreates it when a
 * different Context asks. It then returns early if the owning activity is finishing, calls show(),
 * and only afterwards installs a custom layout and wires its views, so a later call replaces
 * whatever the previous call put on screen. showCheckResult routes a CheckResult to the message or
 * confirm variant, and showMessageWithButtons swaps in an app-initialisation button when the
 * message's code or id appears in the service info's lists.
 */
package jp.co.renriza.appbanking.shinkinabk.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.co.renriza.appbanking.shinkinabk.AppState;
import jp.co.renriza.appbanking.shinkinabk.R;
import jp.co.renriza.appbanking.shinkinabk.base.BaseActivity;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.common.view.MTextView;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.co.renriza.appbanking.shinkinabk.dialog.listener.OnDialogShownListener;
import jp.co.renriza.appbanking.shinkinabk.dialog.listener.OnItemSelectListener;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ItemClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;

/**
 * 程序内Dialogを作成ヘルプ
 *
 *
 */
public class AlertDialogHelper {

	/**
	 * The one dialog every show method draws into; getDialog exposes it, and it is replaced
	 * whenever a call arrives with a Context other than dialogContext.
	 */
	private static AlertDialog            dialog;
	/**
	 * Context the shared dialog was built for, compared by reference, so a different instance of
	 * the same activity class still leads to a new dialog.
	 */
	private static Context                dialogContext;

	private static AlertDialog createDialog(final Context context) {
	    dialog = new AlertDialog.Builder(context).create();
	    // A ColorDrawable with no color argument is fully transparent, so only the custom layout's
	    // own background shows.
	    dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
	    return dialog;
	}

	/**
	 * Returns null until a show method has run, and otherwise the dialog for the most recent
	 * Context, which may already be dismissed.
	 */
	public static AlertDialog getDialog() {
	    return dialog;
	}

	/**
	 * Dialogを表示
	 *
	 * @param context Context
	 * @param checkResult CheckResult
	 */
	public static void showCheckResult(final Context context, final CheckResult checkResult) {
		// With null listeners, the OK button, and the cancel button for a confirm type, fall back
		// to simply dismissing the dialog.
		showCheckResultWithListeners(context, checkResult, null, null);
	}

	/**
	 * ダイアログ表示
	 *
	 * @param context Context
	 * @param checkResult CheckResult
	 * @param confirmListener OnClickListener
	 * @param cancelListener OnClickListener
	 */
	public static void showCheckResultWithListeners(final Context context, final CheckResult checkResult, final ClickGuardListener confirmListener,
			final ClickGuardListener cancelListener) {

		// Only the message and confirm types produce a dialog; any other type returns without
		// showing anything.
		switch (checkResult.getMessageType()) {

		case MessageDialog:
			showMessage(context, checkResult.getMessage(), confirmListener);
			break;

		case ConfirmDialog:
			// Passing true is what makes the cancel button visible; the message variant passes
			// false.
			showMessageWithButtons(context, checkResult.getMessage(), confirmListener, cancelListener, true);
			break;

		default:
			// 処理なし
		}
	}

	/**
     * ダイアログを表示
     *
     * @param context Context
     * @param listener OnDialogShownListener
     */
    public static void showDialogWithCallback(final Context context, final OnDialogShownListener listener) {
        // The rebuild check runs before the finishing check, so a finishing activity still gets a
        // fresh, never-shown dialog stored in the shared field.
        if (dialog == null || dialogContext != context) {
            dialogContext = context;
            dialog        = createDialog(context);
        }

        if ((context instanceof BaseAppActivity)
                && ((BaseAppActivity) context).isFinishing()) {
            return;
        }

        dialog.show();

        // The listener is called unconditionally after show(), so it must not be null; it receives
        // the live dialog to fill in its own content.
        listener.onShown(context, dialog);
    }

	/**
	 * showDialogAndGet
	 *
     * @param context Context
     * @param listener OnShownListener
     * @return Dialog dialog
     */
    public static Dialog showDialogAndGet(final Context context, final OnDialogShownListener listener) {
        if (dialog == null || dialogContext != context) {
            dialogContext = context;
            dialog        = createDialog(context);
        }

        // This variant tests BaseActivity, and callers must handle the null returned when that
        // activity is finishing.
        if ((context instanceof BaseActivity)
                && ((BaseActivity) context).isFinishing()) {
            return null;
        }

        dialog.show();

        listener.onShown(context, dialog);
        return dialog;
    }

	/**
	 * リストを選択Dialogを表示
	 *
	 * @param context Context
	 * @param title sTitle
	 * @param items sItems
	 * @param listener OnItemSelectListener
	 */
	public static void showListDialog(final Context context, final String title, final ArrayList<String> items, final OnItemSelectListener listener) {
		if (AlertDialogHelper.dialog == null || dialogContext != context) {
			dialogContext = context;
			AlertDialogHelper.dialog = createDialog(context);
		}
		if ((context instanceof BaseAppActivity)
				&& ((BaseAppActivity) context).isFinishing()) {
			return;
		}
		AlertDialogHelper.dialog.show();
		// The layout is set after show(), once the alert has built its window, so it replaces the
		// default alert content rather than being replaced by it.
		AlertDialogHelper.dialog.getWindow().setContentView(R.layout.activity_list_dialog);
		// This list can be closed by back or an outside tap, in which case no selection reaches
		// the listener.
		AlertDialogHelper.dialog.setCanceledOnTouchOutside(true);
		AlertDialogHelper.dialog.setCancelable(true);

		final TextView tv = (TextView) AlertDialogHelper.dialog.getWindow().findViewById(R.id.message_title);
		tv.setText(title);

		// リスト表示
    	final ListView lv = (ListView) AlertDialogHelper.dialog.findViewById(R.id.sunday);
    	// Each row inflates item_list_dialog and writes its string into the view with id sunday,
    	// the same id used to look up the ListView itself.
    	final ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.item_list_dialog, R.id.sunday, items);
    	lv.setAdapter(adapter);
    	lv.setOnItemClickListener(
    			new ItemClickGuardListener() {
    				@Override
					public void onValidItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

    					// The literal entry 設定しない is reported as an empty string and every other
    					// entry as its own text; the dialog is dismissed after either.
    					if ("設定しない".equals(items.get(position))) {
							listener.onSelected("");
						} else {
							listener.onSelected(items.get(position));
						}
    					AlertDialogHelper.dialog.dismiss();
    				}
    			}
    			);
	}

	/**
	 * ダイアログ表示
	 *
	 * @param context Context
	 * @param message sMessage
	 * @param listener OnClickListener
	 */
	public static void showMessage(final Context context, final Message message, final ClickGuardListener listener) {
		// Passing false hides the cancel button and its divider, leaving a single OK button that
		// dismisses by default.
		showMessageWithButtons(context, message, listener, null, false);
	}

	/**
	 * ダイアログ表示
	 *
	 * @param context Context
	 * @param message sMessage
	 * @param confirmListener OnClickListener
	 * @param cancelListener OnClickListener
	 */
	public static void showMessageWithButtons(final Context context, final Message message, final ClickGuardListener confirmListener, final ClickGuardListener cancelListener,
			final boolean isShowCancelButton) {

		if (dialog == null || dialogContext != context) {
			dialogContext = context;
			dialog        = createDialog(context);
		}

		if ((context instanceof BaseAppActivity)
				&& ((BaseAppActivity) context).isFinishing()) {
			return;
		}

		dialog.show();

		// Messages with this flag use a layout with extra content views, filled in below only when
		// their text is not empty.
		if(message.isEndLineBreakAndBigMessage()) {
			dialog.getWindow().setContentView(R.layout.activity_mydialog_end_linebreak);
		} else {
			dialog.getWindow().setContentView(R.layout.activity_mydialog);
		}

		// Neither back nor outside taps close this dialog, so one of the buttons must dismiss it;
		// the default listeners below do that.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);

		((ImageView) dialog.getWindow().findViewById(R.id.message_icon)).setImageResource(message.getMessageIcon());

		((TextView) dialog.getWindow().findViewById(R.id.message_title)).setText(message.getMessageTitle());

		// 表示メッセージ設定
		final TextView tv = (TextView) dialog.getWindow().findViewById(R.id.message_content);
		// Bold takes precedence over highlight, and each span's index pair must lie within the
		// content length or setSpan throws. Only the plain path appends the message id, e.g.
		// content "Failed" and id "(E1)" show "Failed(E1)".
		if (message.isBold()) {
		    final SpannableString spanport = new SpannableString(message.getMessageContent());
		    spanport.setSpan(
		            new StyleSpan(android.graphics.Typeface.BOLD),
		            message.getStartText(),
		            message.getEndText(),
		            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		    tv.setText(spanport);
		} else if (message.isHighLight()) {
            final SpannableString spanport = new SpannableString(message.getMessageContent());
            // 0xFFFF0000 is opaque red in ARGB.
            spanport.setSpan(
                    new ForegroundColorSpan(0xFFFF0000),
                    message.getHighLightStart(),
                    message.getHighLightEnd(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(spanport);
		} else {
		    tv.setText(message.getMessageContent() + message.getMessageId());
		}

		//「endLineBreak」フラグ且つ「コンテンツ文言」が存在する場合はメッセージ表示設定を追加する
        if (message.isEndLineBreakAndBigMessage()) {
            if (InputValidator.isNotEmpty(message.getMessageContentMText())) {
                MTextView mtvMContent = (MTextView) dialog.getWindow().findViewById(R.id.mtv_message_content);
                mtvMContent.setMText(message.getMessageContentMText());
                mtvMContent.setVisibility(View.VISIBLE);
            }

            if (InputValidator.isNotEmpty(message.getMessageContentPart2())) {
                TextView tv02 = (TextView) dialog.getWindow().findViewById(R.id.message_content_part2);
                tv02.setText(message.getMessageContentPart2());
                tv02.setVisibility(View.VISIBLE);
            }
        }

		// ボタン設定
		final TextView button_ok = (TextView) dialog.getWindow().findViewById(R.id.confirm);
		final TextView button_cancel = (TextView) dialog.getWindow().findViewById(R.id.cancel);
		final View button_line = dialog.getWindow().findViewById(R.id.divider_line);
        final TextView button_appInit = (TextView) dialog.getWindow().findViewById(R.id.appInit);
        final View button_line_appInit = dialog.getWindow().findViewById(R.id.divider_line_appInit);

		// A null confirm listener becomes one that only dismisses the shared dialog.
		final ClickGuardListener resultOKlistener =  confirmListener != null ? confirmListener :
			new ClickGuardListener() {
			@Override
			public void onDoublePreventClick(final View view) {
				dialog.dismiss();
			}
		};

		// Without the cancel button this may stay null, and it is attached to the hidden cancel
		// view.
		ClickGuardListener resultCancellistener = cancelListener;

		button_ok.setText(message.getConfirmText());
		if (isShowCancelButton) {
			button_cancel.setText(message.getCancelText());

			if (resultCancellistener == null) {
				resultCancellistener = new ClickGuardListener() {
					@Override
					public void onDoublePreventClick(final View view) {
						dialog.dismiss();
					}
				};
			}
		} else {
			button_cancel.setVisibility(View.GONE);
			button_line.setVisibility(View.GONE);
		}

		//ロックコード・メッセージID設定
        final List<String> lockedCodeList = AppState.getInstance().getServiceInfo().getMenuTitles();
        final List<String> lockedMessageIdList = AppState.getInstance().getServiceInfo().getSubTitles();
        final String messageId = message.getMessageId();
        String tmpMessageId = messageId;
        if (InputValidator.isNotEmpty(messageId)) {
            //メッセージIDからカッコを削除
            tmpMessageId = messageId.replace("(", "").replace(")", "");
        }

		// A match on either list overrides the button setup above: cancel is hidden even for
		// confirm dialogs, OK is relabelled as close, and the app-init button with its divider is
		// shown.
		if ((lockedCodeList != null && lockedCodeList.contains(message.getMessageCode()))
            || (lockedMessageIdList != null && lockedMessageIdList.contains(tmpMessageId))) {
		    button_cancel.setVisibility(View.GONE);
		    button_ok.setVisibility(View.VISIBLE);
		    button_appInit.setVisibility(View.VISIBLE);
		    button_line.setVisibility(View.GONE);
		    button_line_appInit.setVisibility(View.VISIBLE);
		    button_ok.setText(context.getString(R.string.abk_error_dialog_close));
		    button_appInit.setOnClickListener(
		            new ClickGuardListener() {
		                @Override
		                public void onDoublePreventClick(final View v) {
		                    // Dismisses and hides the activity's progress first, then hands off to
		                    // the service info's dialog; the casts assume the Context is a
		                    // BaseActivity.
		                    dialog.dismiss();
		                    ((BaseActivity) context).hideProgress();
		                    AppState.getInstance().getServiceInfo().showDialog((BaseActivity) context, true);
		                }
		            }
		    );
		} else {
		    button_appInit.setVisibility(View.GONE);
		    button_line_appInit.setVisibility(View.GONE);
		}

		// Listeners are attached last, after the lock check may have relabelled OK, which keeps
		// resultOKlistener.
		button_ok.setOnClickListener(resultOKlistener);
		button_cancel.setOnClickListener(resultCancellistener);
	}

	/**
     * 全画面ダイヤログを表示
     *
     * @param context Context
     * @param message sMessage
     * @param listener OnClickListener
     */
    public static void showFullScreenMessage(final Context context, final Message message, final ClickGuardListener listener) {
        if (dialog == null || dialogContext != context) {
            dialogContext = context;
            dialog        = createDialog(context);
        }

        if ((context instanceof BaseAppActivity)
                && ((BaseAppActivity) context).isFinishing()) {
            return;
        }

        dialog.show();
        // Hides the navigation bar; immersive sticky lets a swipe reveal it briefly before it
        // hides again.
        dialog.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // Always the standard layout, with no bold, highlight or extra content handling.
        dialog.getWindow().setContentView(R.layout.activity_mydialog);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        ((ImageView) dialog.getWindow().findViewById(R.id.message_icon)).setImageResource(message.getMessageIcon());

        ((TextView) dialog.getWindow().findViewById(R.id.message_title)).setText(message.getMessageTitle());

        // 表示メッセージ設定
        final TextView tv = (TextView) dialog.getWindow().findViewById(R.id.message_content);

        tv.setText(message.getMessageContent() + message.getMessageId());

        // ボタン設定
        final TextView button_ok    = (TextView) dialog.getWindow().findViewById(R.id.confirm);
        final TextView button_cancel = (TextView) dialog.getWindow().findViewById(R.id.cancel);
        final View button_line       = dialog.getWindow().findViewById(R.id.divider_line);

        button_ok.setText(message.getConfirmText());
        button_cancel.setVisibility(View.GONE);
        button_line.setVisibility(View.GONE);

        // The caller's listener is used as given, with no default dismiss listener, so a listener
        // that does not dismiss leaves this non-cancellable dialog open.
        button_ok.setOnClickListener(listener);
        button_cancel.setOnClickListener(null);
    }
}
