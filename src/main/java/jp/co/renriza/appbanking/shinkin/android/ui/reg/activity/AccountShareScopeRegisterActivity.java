/*
 * Lets the user pick how an account is shared on one registration screen: balance display yes/no,
 * an incoming-details pattern, an outgoing-details pattern and a deposit notice yes/no. Each pick
 * is a code string: "1" for the "all" or "yes" row, "0" for the "no" row, and "2" for the limited
 * row, which also enables an amount field. onResume seeds the selections once from the
 * ShareAccountCache singleton. Every click and text change then reruns updateNextButton.
 * onNextClicked runs validateInputs, which writes the codes and amounts back to the cache only
 * when every rule passes, then opens the confirm screen.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.reg.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.renriza.appbanking.shinkin.android.account.cache.ShareAccountCache;
import jp.co.renriza.appbanking.shinkin.android.account.cache.SharedAccountCache;
import jp.co.renriza.appbanking.shinkin.android.holder.CurrentActivityHolder;
import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkin.android.navigation.ViewStyler;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.common.util.DateUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.okashin.appbanking.R;

public class AccountShareScopeRegisterActivity extends BaseAppActivity {
	/**
	 * Both context and activity are set to this in initViews; dialogs, intents and event tracking
	 * use them.
	 */
	public Context context;
	private AccountShareScopeRegisterActivity activity;
	private TextView titleText;
	private RelativeLayout closeButton;
	/**
	 * Radio-style icons: the chosen row shows share_account_round2 and the other rows show
	 * share_account_round.
	 */
	private ImageView balanceYesIcon, balanceNoIcon;

	private ImageView indicationAllIcon, indicationNoIcon, indicationLimitedIcon;
	/**
	 * Amount for the limited incoming pattern. It holds plain digits while focused and
	 * comma-grouped text otherwise.
	 */
	private EditText insideLimitInput;

	private ImageView outAllIcon, outNoIcon, outLimitedIcon;
	private EditText outLimitInput;

	private ImageView depositYesIcon, depositNoIcon;
	private Button backButton, nextButton;
	/**
	 * Shared state between the screens of this flow; it is reloaded from getInstance in initViews
	 * and again in onResume.
	 */
	private ShareAccountCache shareStore = null;
	/**
	 * Selected codes ("1", "0", or "2" for the two pattern fields); they stay null until a row is
	 * picked or restored from the cache.
	 */
	private String balanceValue, depositValue, outAmountValue, insideAmountValue;
	protected View rootView;
	private RelativeLayout balanceYesLayout, balanceNoLayout, indicationAllLayout, indicationNoLayout, indicationLimitedLayout,
			outAllLayout, outNoLayout, outLimitedLayout, depositYesLayout, depositNoLayout;
    /**
     * The *OptionChosen flags record that a row in each group was picked; the *AmountChosen flags
     * are true only when the limited row ("2") is active, so its amount field must be filled.
     */
    private boolean allInputsValid = false, insideAmountChosen = false, outAmountChosen = false, insideOptionChosen = false,
			outOptionChosen = false, depositOptionChosen = false, balanceOptionChosen = false;
	/**
	 * Set in initViews so that only the first onResume restores selections from the cache;
	 * onResume clears it afterwards.
	 */
	protected boolean needsLoad = false;
	/**
	 * Last measured gap in pixels between the root view height and the bottom of the visible
	 * window; the layout listener acts only when this gap changes.
	 */
	int keyboardHeight = 0;

	/**
	 * Recomputes whether Next is enabled from the selection flags. It also attaches a layout
	 * listener that drops focus from the amount fields when the keyboard closes.
	 */
	private void updateNextButton()
	{
		// Each call adds a further listener to the root view's tree observer.
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				//获取当前窗口实际的可视区域
				Rect r = new Rect();
				rootView.getWindowVisibleDisplayFrame(r);
				// Example: root height 2000 and visible bottom 1200 give 800, so the keyboard is
				// open; when the bottom returns to 1950 the gap is 50.
				int heightDifference = rootView.getRootView()
						.getHeight() - r.bottom;
				if (heightDifference != keyboardHeight) {
					keyboardHeight = heightDifference;
					// heightDifference: 系统UI高度
					if (heightDifference < 200) {
						if(outLimitInput.hasFocus()) {
							outLimitInput.clearFocus();
						}
						if(insideLimitInput.hasFocus()) {
							insideLimitInput.clearFocus();
						}
					}
				}
			}
		});

		// Starts from true and lets any missing choice turn it off. Amount fields count only when
		// their limited row is chosen, and only emptiness is checked here; numeric and length
		// rules are left to validateInputs.
		allInputsValid = true;
		if(!balanceOptionChosen)
		{
			allInputsValid = false;
		}
		if(!insideOptionChosen)
		{
			allInputsValid = false;
		}
		if(insideAmountChosen && (TextUtils.isEmpty(insideLimitInput.getText().toString())))
		{
			allInputsValid = false;
		}
		if(!outOptionChosen)
		{
			allInputsValid = false;
		}
		if(outAmountChosen && TextUtils.isEmpty(outLimitInput.getText().toString()))
		{
			allInputsValid = false;
		}
		if(!depositOptionChosen)
		{
			allInputsValid = false;
		}
		if(allInputsValid)
		{
			// Enabled styling comes from ViewStyler; the disabled branch sets its background
			// directly.
			nextButton.setEnabled(true);
			ViewStyler.showDefaultTip(nextButton, null);
		}
		else
		{
			nextButton.setEnabled(false);
			nextButton.setBackgroundResource(R.drawable.shape_button_unenable);
		}
	}

    /**
     * Back button path: it discards the cache's changed range and returns to the previous screen
     * without a confirmation dialog, unlike the system back key.
     */
    public void onBackClicked(){
		ScreenNames.trackEvent(context, screenId, ScreenNames.NavBackNextAction.back.name());
		shareStore.clearChangedRange();

		finish();
	}

	public void onCloseClicked(){
		ScreenNames.trackEvent(context, screenId, ScreenNames.NavBackNextAction.close.name());
		showExitConfirm(activity);
	}

	/**
	 * Validation shows its own error dialog on failure, so nothing further is done here when it
	 * returns false.
	 */
	public void onNextClicked(){
		ScreenNames.trackEvent(context, screenId, ScreenNames.NavBackNextAction.next.name());
		if(validateInputs())
		{
			Intent intent = new Intent(activity, AccountShareServiceConfirmActivity.class);
			// Tells AccountShareServiceConfirmActivity which screen launched it.
			intent.putExtra("accountShareServiceFromLastActivity", "fromScopeLogin");
			startActivity(intent);
		}
	}

	/**
	 * Needs setContentView to have run first, because every findViewById here looks in that
	 * layout; initData calls it in that order.
	 */
	public void bindViews() {
		// Bind self-defined title_bar
		titleText = (TextView) findViewById(com.google.firebase.R.id.title);
		titleText.setText(R.string.sharing_account_services_title);
		closeButton = (RelativeLayout) findViewById(R.id.close_btn);
		balanceYesIcon = (ImageView) findViewById(R.id.balance_icon_yse);
		balanceNoIcon = (ImageView) findViewById(R.id.balance_icon_no);

		indicationAllIcon = (ImageView) findViewById(R.id.indication_payment_all_icon);
		indicationNoIcon = (ImageView) findViewById(R.id.indication_payment_no_icon);
		indicationLimitedIcon = (ImageView) findViewById(R.id.indication_payment_limited_icon);
		insideLimitInput = (EditText) findViewById(R.id.limited_money_inside_text);

		outAllIcon = (ImageView) findViewById(R.id.indication_payment_out_icon_all);
		outNoIcon = (ImageView) findViewById(R.id.indication_payment_out_icon_no);
		outLimitedIcon = (ImageView) findViewById(R.id.indication_payment_out_icon_limited);
		outLimitInput = (EditText) findViewById(R.id.limited_money_out_text);

		depositYesIcon = (ImageView) findViewById(R.id.notice_of_deposit_icon_yes);
		depositNoIcon = (ImageView) findViewById(R.id.notice_of_deposit_icon_no);

		backButton = (Button) findViewById(R.id.back_btn);
		ViewStyler.showDefaultTip(backButton, null);
		nextButton = (Button) findViewById(R.id.next_btn);
		// Next starts in the off style until updateNextButton runs from onResume or a click.
		nextButton.setBackgroundResource(R.drawable.text_view_off_style);
		// The clickable rows are the surrounding RelativeLayouts, not the icons; setupLayout
		// attaches the listeners to them.
		balanceYesLayout = (RelativeLayout) findViewById(R.id.rel_balance_icon_yse);
		balanceNoLayout = (RelativeLayout) findViewById(R.id.rel_balance_icon_no);
		indicationAllLayout = (RelativeLayout) findViewById(R.id.rel_indication_payment_all_icon);
		indicationNoLayout = (RelativeLayout) findViewById(R.id.rel_indication_payment_no_icon);
		indicationLimitedLayout = (RelativeLayout) findViewById(R.id.rel_indication_payment_limited_icon);
		outAllLayout = (RelativeLayout) findViewById(R.id.rel_indication_payment_out_icon_all);
		outNoLayout = (RelativeLayout) findViewById(R.id.rel_indication_payment_out_icon_no);
		outLimitedLayout = (RelativeLayout) findViewById(R.id.rel_indication_payment_out_icon_limited);
		depositYesLayout = (RelativeLayout) findViewById(R.id.rel_notice_of_deposit_icon_yes);
		depositNoLayout = (RelativeLayout) findViewById(R.id.rel_notice_of_deposit_icon_no);
	}

    /**
     * Checks one rule at a time in a fixed order and shows one dialog for the first failure only.
     * The order is balance, deposit, incoming, outgoing, empty amounts, non-numeric amounts and
     * then lengths; note that deposit comes earlier than in updateNextButton. Only when every rule
     * passes are the selections copied into shareStore.
     */
    public boolean validateInputs()
	{
		Message messageParameter = new Message();
		messageParameter.setMessageTitle("入力エラー");
		boolean result = true;
		if(!balanceOptionChosen)
		{
			result = false;
			messageParameter.setMessageContent(getString(R.string.shared_activity_input_required, getString(R.string.title_balance_text_show)));
			AlertDialogHelper.showMessage(context, messageParameter, null);
		}
		else if(!depositOptionChosen)
		{
			result = false;
			messageParameter.setMessageContent(getString(R.string.shared_activity_input_required, getString(R.string.notice_of_deposit)));
			AlertDialogHelper.showMessage(context, messageParameter, null);
		}
		else if(!insideOptionChosen)
		{
			result = false;
			messageParameter.setMessageContent(getString(R.string.shared_activity_input_required, getString(R.string.show_collection_details)));
			AlertDialogHelper.showMessage(context, messageParameter, null);
		}
	else if(!outOptionChosen)
		{
			result = false;
			messageParameter.setMessageContent(getString(R.string.shared_activity_input_required, getString(R.string.display_withdrawal_details)));
			AlertDialogHelper.showMessage(context, messageParameter, null);
		}
	else if(insideAmountChosen && (TextUtils.isEmpty(insideLimitInput.getText().toString())))
	{
		result = false;
		messageParameter.setMessageContent(getString(R.string.shared_activity_input_required, getString(R.string.collection_details_edittext_must_input)));
		AlertDialogHelper.showMessage(context, messageParameter, null);
	}
	else if(outAmountChosen && TextUtils.isEmpty(outLimitInput.getText().toString()))
		{
			result = false;
			messageParameter.setMessageContent(getString(R.string.shared_activity_input_required, getString(R.string.display_withdrawal_details_edittext_must_input)));
			AlertDialogHelper.showMessage(context, messageParameter, null);
		}
	else if(insideAmountChosen && (!InputValidator.isNumeric(insideLimitInput.getText().toString().replace(",", ""))))
	{
		result = false;
		messageParameter.setMessageContent(getString(R.string.need_input_number_type, getString(R.string.collection_details_show_amount)));
		AlertDialogHelper.showMessage(context, messageParameter, null);
	}
	else if(outAmountChosen && (!InputValidator.isNumeric(outLimitInput.getText().toString().replace(",", ""))))
		{
			result = false;
			messageParameter.setMessageContent(getString(R.string.need_input_number_type, getString(R.string.display_withdrawal_details_show_amount)));
			AlertDialogHelper.showMessage(context, messageParameter, null);
		}
	
		else if(insideAmountChosen && (5 < insideLimitInput.getText().length()))
	{
		result = false;
		messageParameter.setMessageContent(String.format(getString(R.string.number_length_limited_input),
				getString(R.string.collection_details_show_amount), getString(R.string.limited_details_input_length)));
		AlertDialogHelper.showMessage(context, messageParameter, null);
	
	}
		else if(outAmountChosen && (5 < outLimitInput.getText().length()))
		{
			result = false;
			messageParameter.setMessageContent(String.format(getString(R.string.number_length_limited_input),
					getString(R.string.display_withdrawal_details_show_amount), getString(R.string.limited_details_input_length)));
			AlertDialogHelper.showMessage(context, messageParameter, null);

		}
		else
		{
			// The amount setters are called only for the limited pattern "2", with commas removed.
			// For "0" or "1" no amount is written.
			shareStore.setBalanceFlag(balanceValue);
			shareStore.setDetailedIndicationPattern(insideAmountValue);
			if("2".equals(insideAmountValue))
			{
				shareStore.setDetailedIndicationAmount(insideLimitInput.getText().toString().replace(",", ""));
			}
			shareStore.setDetailedCashPattern(outAmountValue);
			if("2".equals(outAmountValue))
			{
				shareStore.setDetailedCashAmount(outLimitInput.getText().toString().replace(",", ""));
			}
			shareStore.setNoticeFlag(depositValue);
		}
		return result;
	}

    /**
     * Asks before leaving the flow. On confirm it empties both account caches and relaunches the
     * activity class reported by CurrentActivityHolder with CLEAR_TOP and SINGLE_TOP. With these
     * flags, any activities above an existing instance of that class are closed instead of a new
     * copy being stacked.
     */
    public void showExitConfirm(final BaseAppActivity destination) {
		Message messageParameter = new Message();
		messageParameter.setMessageTitle("確認");
		messageParameter.setMessageContent(getString(R.string.I_A12_01_010));
        AlertDialogHelper.showMessageWithButtons(context, messageParameter, new ClickGuardListener() {

            @Override
            public void onDoublePreventClick(View v) {
                AlertDialogHelper.getDialog().dismiss();
                Intent intent = new Intent(destination, CurrentActivityHolder.getActivity().getClass());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                shareStore.clear();
                SharedAccountCache.getInstance().clear();
                startActivity(intent);
                // A zero transition resource turns off the animation for this switch.
                overridePendingTransition(0, 0);
            }
        }, null, true);
	}

	@Override
	public void initViews() {
		// Arms the one-time restore in onResume.
		needsLoad = true;
		context = this;
		activity = this;
		shareStore = ShareAccountCache.getInstance();
		// rootView must be set here before initData, which measures it right away.
		rootView = getWindow().getDecorView().getRootView();
	}

	@Override
	public void initData(Bundle savedInstanceState) {

		setContentView(R.layout.activity_scope_login_share_account);
		bindViews();
		// Seeds keyboardHeight with the gap when the screen is first built, so the layout listener
		// reacts only to later changes, such as the keyboard opening.
		Rect r = new Rect();
		rootView.getWindowVisibleDisplayFrame(r);//获取当前窗口实际的可视区域
		keyboardHeight = rootView.getRootView()
				.getHeight() - r.bottom;
	}

	@Override
	public void setupListeners() {

	}

    /**
     * The system back key asks for confirmation like the close button, rather than just finishing
     * as the on-screen back button does.
     */
    @Override
    public void onBackPressed() {
        showExitConfirm(activity);
    }

	@Override
	public void onResume()
	{
		super.onResume();
		// Runs only once; on later resumes the on-screen state is kept as the user left it, not
		// reloaded.
		if(needsLoad)
		{
			shareStore = ShareAccountCache.getInstance();

			// Cache values other than "1" and "0" leave the group unselected, so
			// balanceOptionChosen stays false and Next stays disabled.
			if("1".equals(shareStore.getBalanceFlag()))
			{
				balanceOptionChosen = true;
				balanceYesIcon.setImageResource(R.drawable.share_account_round2);
				balanceNoIcon.setImageResource(R.drawable.share_account_round);
				balanceValue = "1";
			}
			else if("0".equals(shareStore.getBalanceFlag())) {
				balanceOptionChosen = true;
				balanceNoIcon.setImageResource(R.drawable.share_account_round2);
				balanceYesIcon.setImageResource(R.drawable.share_account_round);
				balanceValue = "0";
			}

			// Each pattern branch sets the icons, the amount field's enabled state and background,
			// and the local code together, matching what the row's click handler does.
			if("1".equals(shareStore.getDetailedIndicationPattern()))
			{
				insideOptionChosen = true;
				insideAmountChosen = false;
				indicationAllIcon.setImageResource(R.drawable.share_account_round2);
				indicationNoIcon.setImageResource(R.drawable.share_account_round);
				indicationLimitedIcon.setImageResource(R.drawable.share_account_round);
				insideLimitInput.setEnabled(false);
				insideLimitInput.setBackgroundResource(R.drawable.share_account_service_edit_text_background);
				insideLimitInput.setText("");
				insideAmountValue = "1";
			}
			else if("0".equals(shareStore.getDetailedIndicationPattern()))
			{
				insideOptionChosen = true;
				insideAmountChosen = false;
				indicationAllIcon.setImageResource(R.drawable.share_account_round);
				indicationNoIcon.setImageResource(R.drawable.share_account_round2);
				indicationLimitedIcon.setImageResource(R.drawable.share_account_round);
				insideLimitInput.setEnabled(false);
				insideLimitInput.setBackgroundResource(R.drawable.share_account_service_edit_text_background);
				insideLimitInput.setText("");
				insideAmountValue = "0";
			}
			else if("2".equals(shareStore.getDetailedIndicationPattern()))
			{
				insideOptionChosen = true;
				insideAmountChosen = true;
				indicationAllIcon.setImageResource(R.drawable.share_account_round);
				indicationNoIcon.setImageResource(R.drawable.share_account_round);
				indicationLimitedIcon.setImageResource(R.drawable.share_account_round2);
				insideLimitInput.setEnabled(true);
				insideLimitInput.setBackgroundResource(R.drawable.share_account_service_edit_border);
				// Example: a stored "5000" is shown as "5,000" (5 characters) via
				// DateUtils.formatNumber with the ",###" pattern.
				insideLimitInput.setText(DateUtils.formatNumber(shareStore.getDetailedIndicationAmount(), ",###"));
				insideAmountValue = "2";
			}


			if("1".equals(shareStore.getDetailedCashPattern()))
			{
				outOptionChosen = true;
				outAmountChosen = false;
				outAllIcon.setImageResource(R.drawable.share_account_round2);
				outNoIcon.setImageResource(R.drawable.share_account_round);
				outLimitedIcon.setImageResource(R.drawable.share_account_round);
				outLimitInput.setEnabled(false);
				outLimitInput.setBackgroundResource(R.drawable.share_account_service_edit_text_background);
				outLimitInput.setText("");
				outAmountValue = "1";
			}
			else if("0".equals(shareStore.getDetailedCashPattern()))
			{
				outOptionChosen = true;
				outAmountChosen = false;
				outAllIcon.setImageResource(R.drawable.share_account_round);
				outNoIcon.setImageResource(R.drawable.share_account_round2);
				outLimitedIcon.setImageResource(R.drawable.share_account_round);
				outLimitInput.setEnabled(false);
				outLimitInput.setBackgroundResource(R.drawable.share_account_service_edit_text_background);
				outLimitInput.setText("");
				outAmountValue = "0";
			}
			else if("2".equals(shareStore.getDetailedCashPattern()))
			{
				outOptionChosen = true;
				outAmountChosen = true;
				outAllIcon.setImageResource(R.drawable.share_account_round);
				outNoIcon.setImageResource(R.drawable.share_account_round);
				outLimitedIcon.setImageResource(R.drawable.share_account_round2);
				outLimitInput.setEnabled(true);
				outLimitInput.setBackgroundResource(R.drawable.share_account_service_edit_border);
				outLimitInput.setText(DateUtils.formatNumber(shareStore.getDetailedCashAmount(), ",###"));
				outAmountValue = "2";
			}

			if("1".equals(shareStore.getNoticeFlag())) {
				depositOptionChosen = true;
				depositYesIcon.setImageResource(R.drawable.share_account_round2);
				depositNoIcon.setImageResource(R.drawable.share_account_round);
				depositValue = "1";
			}
			else if("0".equals(shareStore.getNoticeFlag())) {
				depositOptionChosen = true;
				depositYesIcon.setImageResource(R.drawable.share_account_round);
				depositNoIcon.setImageResource(R.drawable.share_account_round2);
				depositValue = "0";
			}
			// Applies the restored flags to the Next button; it also sets up the keyboard listener
			// for the first time.
			updateNextButton();

		}
		needsLoad = false;
	}

	@Override
	public void setupLayout() {
		// ClickGuardListener's onDoublePreventClick is used for every click handler on this
		// screen.
		closeButton.setOnClickListener(new ClickGuardListener() {
			@Override
			public void onDoublePreventClick(View v) {
				onCloseClicked();
			}
		});

		backButton.setOnClickListener(new ClickGuardListener() {
			@Override
			public void onDoublePreventClick(View v) {
				onBackClicked();
			}
		});

		nextButton.setOnClickListener(new ClickGuardListener() {

			@Override
			public void onDoublePreventClick(View v) {
				onNextClicked();
			}
		});

		balanceYesLayout.setOnClickListener(new ClickGuardListener() {

			@Override
			public void onDoublePreventClick(View v) {
				balanceOptionChosen = true;
				balanceValue = "1";
				balanceYesIcon.setImageResource(R.drawable.share_account_round2);
				balanceNoIcon.setImageResource(R.drawable.share_account_round);
				updateNextButton();

			}
		});

		balanceNoLayout.setOnClickListener(new ClickGuardListener() {

			@Override
			public void onDoublePreventClick(View v) {
				balanceOptionChosen = true;
				balanceValue = "0";
				balanceYesIcon.setImageResource(R.drawable.share_account_round);
				balanceNoIcon.setImageResource(R.drawable.share_account_round2);
				updateNextButton();

			}
		});

		indicationAllLayout.setOnClickListener(new ClickGuardListener() {

			@Override
			public void onDoublePreventClick(View v) {
				// Choosing "all" disables the amount field and empties it. The empty text fires
				// the TextWatcher, which reruns updateNextButton before the explicit call below.
				insideAmountValue = "1";
				indicationAllIcon.setImageResource(R.drawable.share_account_round2);
				indicationNoIcon.setImageResource(R.drawable.share_account_round);
				indicationLimitedIcon.setImageResource(R.drawable.share_account_round);
				insideOptionChosen = true;
				insideAmountChosen = false;
				insideLimitInput.setEnabled(false);
				insideLimitInput.setBackgroundResource(R.drawable.share_account_service_edit_text_background);
				insideLimitInput.setText("");
				updateNextButton();
			}
		});

		indicationNoLayout.setOnClickListener(new ClickGuardListener() {

			@Override
			public void onDoublePreventClick(View v) {
				insideAmountValue = "0";
				indicationAllIcon.setImageResource(R.drawable.share_account_round);
				indicationNoIcon.setImageResource(R.drawable.share_account_round2);
				indicationLimitedIcon.setImageResource(R.drawable.share_account_round);
				insideOptionChosen = true;
				insideAmountChosen = false;
				insideLimitInput.setEnabled(false);
				insideLimitInput.setBackgroundResource(R.drawable.share_account_service_edit_text_background);
				insideLimitInput.setText("");
				updateNextButton();
			}
		});

		indicationLimitedLayout.setOnClickListener(new ClickGuardListener() {

			@Override
			public void onDoublePreventClick(View v) {
				// Unlike the other two rows, this does not clear the field, so an amount typed
				// earlier is kept when switching back to the limited row.
				insideAmountValue = "2";
				insideOptionChosen = true;
				insideAmountChosen = true;
				indicationAllIcon.setImageResource(R.drawable.share_account_round);
				indicationNoIcon.setImageResource(R.drawable.share_account_round);
				indicationLimitedIcon.setImageResource(R.drawable.share_account_round2);
				insideLimitInput.setEnabled(true);
				insideLimitInput.setBackgroundResource(R.drawable.share_account_service_edit_border);
				updateNextButton();
			}
		});

		outAllLayout.setOnClickListener(new ClickGuardListener() {

			@Override
			public void onDoublePreventClick(View v) {
				// Mirrors the incoming "all" handler for the outgoing group.
				outAmountValue = "1";
				outAllIcon.setImageResource(R.drawable.share_account_round2);
				outNoIcon.setImageResource(R.drawable.share_account_round);
				outLimitedIcon.setImageResource(R.drawable.share_account_round);
				outOptionChosen = true;
				outAmountChosen = false;
				outLimitInput.setEnabled(false);
				outLimitInput.setBackgroundResource(R.drawable.share_account_service_edit_text_background);
				outLimitInput.setText("");
				updateNextButton();
			}
		});

		outNoLayout.setOnClickListener(new ClickGuardListener() {

			@Override
			public void onDoublePreventClick(View v) {
				outAmountValue = "0";
				outAllIcon.setImageResource(R.drawable.share_account_round);
				outNoIcon.setImageResource(R.drawable.share_account_round2);
				outLimitedIcon.setImageResource(R.drawable.share_account_round);
				outOptionChosen = true;
				outAmountChosen = false;
				outLimitInput.setEnabled(false);
				outLimitInput.setBackgroundResource(R.drawable.share_account_service_edit_text_background);
				outLimitInput.setText("");
				updateNextButton();
			}
		});

		outLimitedLayout.setOnClickListener(new ClickGuardListener() {

			@Override
			public void onDoublePreventClick(View v) {
				// Enables the outgoing amount and keeps any text already entered.
				outAmountValue = "2";
				outOptionChosen = true;
				outAmountChosen = true;
				outAllIcon.setImageResource(R.drawable.share_account_round);
				outNoIcon.setImageResource(R.drawable.share_account_round);
				outLimitedIcon.setImageResource(R.drawable.share_account_round2);
				outLimitInput.setEnabled(true);
				outLimitInput.setBackgroundResource(R.drawable.share_account_service_edit_border);
				updateNextButton();
			}
		});

		depositYesLayout.setOnClickListener(new ClickGuardListener() {

			@Override
			public void onDoublePreventClick(View v) {
				// The deposit group has no amount field; it only records "1" or "0" and the chosen
				// flag.
				depositValue = "1";
				depositOptionChosen = true;
				depositYesIcon.setImageResource(R.drawable.share_account_round2);
				depositNoIcon.setImageResource(R.drawable.share_account_round);
				updateNextButton();
			}
		});

		depositNoLayout.setOnClickListener(new ClickGuardListener() {

			@Override
			public void onDoublePreventClick(View v) {
				depositValue = "0";
				depositOptionChosen = true;
				depositYesIcon.setImageResource(R.drawable.share_account_round);
				depositNoIcon.setImageResource(R.drawable.share_account_round2);
				updateNextButton();
			}
		});

		// Switches between raw editing and grouped display. On focus the limit becomes 4
		// characters and commas are stripped, so "1,234" becomes "1234". On blur the limit becomes
		// 5 before the text is reformatted, because the filter also applies to setText and would
		// otherwise cut "1,234" to "1,23".
		insideLimitInput.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View view, boolean b)
			{
				String inputAmount = insideLimitInput.getText().toString();
				if(b)
				{
					insideLimitInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
					insideLimitInput.setText(inputAmount.replace(",", ""));
				}
				else
				{
					insideLimitInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
					// Text that isValidAmount rejects is left as typed, so validateInputs can
					// report it later.
					if (InputValidator.isValidAmount(inputAmount))
					{
						insideLimitInput.setText(DateUtils.formatNumber(inputAmount.replace(",", ""), ",###"));
					}
				}
			}
		});

		insideLimitInput.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) { }

			@Override
			public void afterTextChanged(Editable s)
			{
				// Every edit, including the setText calls in the focus listener, re-evaluates the
				// Next button.
				updateNextButton();
			}
		});

		// Same raw-versus-grouped switching as the incoming field, applied to the outgoing amount.
		outLimitInput.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View view, boolean b)
			{
				String inputAmount = outLimitInput.getText().toString();
				if(b)
				{
					outLimitInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
					outLimitInput.setText(inputAmount.replace(",", ""));
				}
				else
				{
					outLimitInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
					if (InputValidator.isValidAmount(inputAmount))
					{
						outLimitInput.setText(DateUtils.formatNumber(inputAmount.replace(",", ""), ",###"));
					}
				}
			}
		});

		outLimitInput.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) { }

			@Override
			public void afterTextChanged(Editable s)
			{
				// Keeps Next in step with the outgoing amount, so clearing it while the limited
				// row is chosen disables the button.
				updateNextButton();
			}
		});

	}
}
