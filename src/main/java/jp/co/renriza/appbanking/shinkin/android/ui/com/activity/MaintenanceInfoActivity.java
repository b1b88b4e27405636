/*
 * Shows a maintenance notice taken from the starting intent, with its title and message joined on
 * two lines, and closes when OK is pressed. initViews must read the extra before initData fills
 * the views.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.com.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import jp.co.renriza.appbanking.shinkin.android.entity.MaintenanceInfo;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.okashin.appbanking.R;

/* ===========================================================================
 * Maintenance information page
 * =========================================================================*/
public class MaintenanceInfoActivity extends BaseAppActivity {

    private MaintenanceInfo maintenanceInfo;

    private TextView titleText;
    private TextView detailText;

    private Button okButton;

    @Override
    public void initViews() {
        // initData dereferences this, so the starting intent has to carry a MaintenanceInfo under
        // this key.
        maintenanceInfo = (MaintenanceInfo) getIntent().getSerializableExtra("maintenanceInfo");
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        setContentView(R.layout.activity_maintenance_info);
        titleText = findViewById(com.google.firebase.R.id.title);
        detailText = findViewById(R.id.maintenance_info_detail);
        okButton = findViewById(R.id.ok_button);

        titleText.setText(getString(R.string.activity_maintenance_info_title));
        detailText.setText(maintenanceInfo.getTitle() + "\n" + maintenanceInfo.getMaintenanceInformation());
    }

    @Override
    public void setupLayout() {

    }

    @Override
    public void setupListeners() {
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing just returns to the previous screen.
                finish();
            }
        });
    }
}
