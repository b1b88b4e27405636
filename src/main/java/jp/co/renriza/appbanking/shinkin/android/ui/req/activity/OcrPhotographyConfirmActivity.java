/*
 * Full-screen preview of the latest captured OCR photo, letting the user keep it or discard it.
 * initViews reads both memory singletons and decodes the back image if one is stored, otherwise
 * the front. initData then shows that bitmap, so initViews must run first. Next routes by which
 * photos exist and the confirmation select type: back to the camera for the back side, to eKYC, or
 * to the input screen. Cancel and back both ask before clearing the latest photo and its OCR text
 * and returning to the camera screen.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.req.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import jp.co.renriza.appbanking.shinkin.android.application.SBApplication;
import jp.co.renriza.appbanking.shinkin.android.logic.memory.MultiApplyMemory;
import jp.co.renriza.appbanking.shinkin.android.logic.memory.VariousApplyMemory;
import jp.co.renriza.appbanking.shinkin.android.navigation.PopinfoHelper;
import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.okashin.appbanking.R;

/**
 * OCR撮影画像確認画面
 */
public class OcrPhotographyConfirmActivity extends BaseAppActivity {

	private ImageView thumbnailView;
	private Button cancelButton;
	private Button nextButton;
	/**
	 * Holds both captured photos and their OCR text; discardPhotoAndReturn clears entries in it.
	 */
	private MultiApplyMemory photoStore = null;
	private Context context;
	/**
	 * Supplies the confirmation select type and eKYC flag used for routing.
	 */
	private VariousApplyMemory ocrInfo;
	/**
	 * Decoded in initViews and shown in initData.
	 */
	private Bitmap thumbnail = null;

	@Override
	public void setupListeners() {
		// No extra listeners to register
	}

	/**
	 * 撮影画像と申し込み情報を取得し、全画面表示を設定する
	 *
	 * @see BaseAppActivity
	 */
	@Override
	public void initViews() {
		// Kept so the inner click listeners and intents can use this activity as their context.
		context = this;
		// 申込者情報取得
		photoStore = MultiApplyMemory.getInstance();
		// OCRお申し込み情報取得
		ocrInfo = VariousApplyMemory.getInstance();
		// タイトルステータスバーなし
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// システムUIの表示設定
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			View decorView = getWindow().getDecorView();
			int uiOptions = 8;
			decorView.setSystemUiVisibility(uiOptions);
		} else {
			// From API 19, hiding the navigation bar with sticky immersive mode lets a swipe
			// reveal the bars only briefly.
			View decorView = getWindow().getDecorView();
			// ナビゲーションバー 非表示(スティッキーイマーシブ) API19(4.4)以上
			int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			decorView.setSystemUiVisibility(uiOptions);
		}
		byte[] thumbnailByte = null;
		// 撮影された裏面があれば、裏面のサムネイルを表示
		if (PopinfoHelper.isNonEmpty(photoStore.getConfirmationPic2())) {
			thumbnailByte = photoStore.getConfirmationPic2();
		} else {
			// 撮影された表面のサムネイルを表示
			thumbnailByte = photoStore.getConfirmationPic1();
		}
		// decodeByteArray returns null when the bytes are not a decodable image, which leaves the
		// preview empty.
		thumbnail = BitmapFactory.decodeByteArray(thumbnailByte, 0, thumbnailByte.length);
	}

	/**
	 * ビュー変数の初期化を行う
	 *
	 * @see BaseAppActivity
	 */
	@Override
	public void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_ocr_photography_confirm);
		nextButton = (Button) findViewById(R.id.btn_next);
		cancelButton = (Button) findViewById(R.id.btn_photo_cancel);
		thumbnailView = (ImageView) findViewById(R.id.image_thumbnail);
		thumbnailView.setImageBitmap(thumbnail);
	}

	@Override
	public void onBackPressed() {
		// Same discard confirmation as the cancel button, but without a title and without a
		// tracked event.
		Message msgContent = new Message();
		msgContent.setMessageContent(getString(R.string.I_A08_01_013));
		// 破棄確認ダイアログのリスナー
		ClickGuardListener dialogClickListener = new ClickGuardListener() {
			@Override
			public void onDoublePreventClick(View v) {
				discardPhotoAndReturn();
			}
		};
		AlertDialogHelper.showMessageWithButtons(this, msgContent, dialogClickListener, null, true);
	}

	/**
	 * 画面設定
	 *
	 * @see BaseAppActivity
	 */
	@Override
	public void setupLayout() {
		cancelButton.setOnClickListener(new ClickGuardListener() {
			@Override
			public void onDoublePreventClick(View v) {
				// Cancel does not discard at once; discarding happens only when the dialog is
				// confirmed.
				ScreenNames.trackEvent(OcrPhotographyConfirmActivity.this, OcrPhotographyConfirmActivity.this.screenId, ScreenNames.BackNextAction.back.name());
				Message msgContent = new Message();
				msgContent.setMessageTitle("\u78ba\u8a8d");
				msgContent.setMessageContent(getString(R.string.I_A08_01_013));
				// 破棄確認ダイアログのリスナー
				ClickGuardListener dialogClickListener = new ClickGuardListener() {
					@Override
					public void onDoublePreventClick(View v) {
						discardPhotoAndReturn();
					}
				};
				AlertDialogHelper.showMessageWithButtons(context, msgContent, dialogClickListener, null, true);
			}
		});
		nextButton.setOnClickListener(new ClickGuardListener() {
			@Override
			public void onDoublePreventClick(View v) {
				ScreenNames.trackEvent(OcrPhotographyConfirmActivity.this, OcrPhotographyConfirmActivity.this.screenId, ScreenNames.BackNextAction.next.name());
				proceedToNext();
			}
		});
	}

	/**
	 * 撮影画面に戻る
	 */
	private void returnToPhotography() {
		// 撮影画面に戻る
		Intent intent = new Intent(context, OcrPhotographyActivity.class);
		// CLEAR_TOP with SINGLE_TOP reuses the camera activity already in the stack and removes
		// this screen above it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		overridePendingTransition(0, 0);
	}

	/**
	 * 表面の場合あるいは裏面の場合
	 */
	private void proceedToNext() {
		// Example: with both photos stored, Next goes to input. With only the front stored,
		// routing depends on the select type. With neither stored, nothing happens.
		if (PopinfoHelper.isNonEmpty(photoStore.getConfirmationPic2())) {
			// 裏面あり：入力画面へ
			navigateToInput();

		} else if (PopinfoHelper.isNonEmpty(photoStore.getConfirmationPic1())) {
			// 表面のみ：確認種別で振り分け
			routeByPhotoStatus();
		}
	}

	private void routeByPhotoStatus() {
		// Select type "0" returns to the camera to shoot the back side, and "1" goes to input. Any
		// other value leaves the user on this screen.
		if ("0".equals(ocrInfo.getConfirmationSelectType())) {
			// OCR裏面の撮影
			returnToPhotography();

		} else if ("1".equals(ocrInfo.getConfirmationSelectType())) {
			// 入力画面へ
			navigateToInput();
		}
	}

	/**
	 * 入力画面へ遷移する
	 */
	private void navigateToInput() {
		// eKYC flag "1" opens the eKYC instructions. Otherwise an existing input activity is
		// reused, else UIManagerActivity; if neither is in the stack, no navigation occurs.
		if ("1".equals(ocrInfo.getEkycFlag())) {
			startActivity(new Intent(context, EkycInstructionActivity.class));
		} else {
			if (((SBApplication) getApplication()).hasActivityNamed(MultiApplyInputActivity.class.getSimpleName())) {
				Intent intent = new Intent(context, MultiApplyInputActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			} else if (((SBApplication) getApplication()).hasActivityNamed(UIManagerActivity.class.getSimpleName())) {
				Intent intent = new Intent(context, UIManagerActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
		}
	}

	/**
	 * OCR撮影データを破棄して撮影画面に戻る
	 */
	private void discardPhotoAndReturn() {
		// Only the latest photo is removed. Example: with both sides stored, the back and its
		// inside OCR text are cleared and the front is kept. It is replaced by a zero-length array
		// rather than null.
		AlertDialogHelper.getDialog().dismiss();
		byte[] resetByte = new byte[0];
		if (PopinfoHelper.isNonEmpty(photoStore.getConfirmationPic2())) {
			//裏面撮影画像破棄
			photoStore.setConfirmationPic2(resetByte);
			//ocr入力情報破棄
			photoStore.setOcrInsideInfoItem("");
		} else {
			//表面撮影画像破棄
			photoStore.setConfirmationPic1(resetByte);
			photoStore.setOcrOutsideInfoItem("");
		}
		returnToPhotography();
	}

}
