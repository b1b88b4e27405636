/*
 * Bottom-anchored dialog that shows a DatePicker preset from a year/month/day string array,
 * optionally hides the day column, and reports the chosen date or a cancel to a
 * DatePickerListener. The content view is inflated in the constructor, so setupAndShow can wire
 * its views before show() makes onCreate attach and size the window.
 */
package jp.co.renriza.appbanking.shinkin.android.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Date;

import jp.co.renriza.appbanking.shinkinabk.common.util.DateUtils;
import jp.co.renriza.appbanking.shinkinabk.dialog.DatePickerDialog.DatePickerListener;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.okashin.appbanking.R;

public class BottomDatePickerDialog extends Dialog {
    private DatePickerListener callback = null;
    private View contentView;
    private Context context;
    private DatePicker datePicker;

    public BottomDatePickerDialog(Context context, DatePickerListener callback) {
        super(context, R.style.style_dialog);
        this.context = context;
        this.callback = callback;
        this.contentView = LayoutInflater.from(context).inflate(R.layout.bottom_date_picker, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(this.contentView);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full width along the bottom edge with a fixed 200 dp height, which DateUtils.dpToPx
        // converts to pixels.
        attributes.height = DateUtils.dpToPx(this.context, 200.0F);
        window.setAttributes(attributes);
    }

    public void showDatePicker(String[] dateParts, Date minDate, Date maxDate) {
        this.setupAndShow(dateParts, minDate, maxDate, true);
    }

    /**
     * dateParts must hold at least three numeric strings (year, 1-based month, day); a non-numeric
     * part makes Integer.parseInt throw. Each call looks up the views again and replaces both
     * button listeners before showing.
     */
    public void setupAndShow(String[] dateParts, Date minDate, Date maxDate, boolean showDay) {
        this.datePicker = (DatePicker) this.contentView.findViewById(R.id.date_picker_calendar);
        if (!showDay) {
            // The day column is found through the platform's internal "day" id; if that id or view
            // is missing, the day stays visible.
            int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
            if (dayId != 0) {
                View dayView = this.datePicker.findViewById(dayId);
                if (dayView != null) {
                    dayView.setVisibility(View.GONE);
                }
            }
        }

        // DatePicker months are zero-based, so a month part of 3 becomes 2.
        this.datePicker.updateDate(Integer.parseInt(dateParts[0]), Integer.parseInt(dateParts[1]) - 1, Integer.parseInt(dateParts[2]));
        if (minDate != null) {
            this.datePicker.setMinDate(minDate.getTime());
        }

        if (maxDate != null) {
            this.datePicker.setMaxDate(maxDate.getTime());
        }

        // Setting the limits can move the shown date, so the requested date is applied again, and
        // the picker keeps it inside the limits.
        this.datePicker.updateDate(Integer.parseInt(dateParts[0]), Integer.parseInt(dateParts[1]) - 1, Integer.parseInt(dateParts[2]));
        TextView confirmView = (TextView) this.contentView.findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                if (callback != null) {
                    // getMonth() is zero-based too, so listeners receive months 0 to 11.
                    callback.onDateSet(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                }

                BottomDatePickerDialog.this.dismiss();
            }
        });
        TextView cancelView = (TextView) this.contentView.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                if (callback != null) {
                    callback.onCancel();
                }

                BottomDatePickerDialog.this.dismiss();
            }
        });
        this.show();
    }

    public void showDatePickerHidingDay(String[] dateParts, Date minDate, Date maxDate) {
        this.setupAndShow(dateParts, minDate, maxDate, false);
    }
}
