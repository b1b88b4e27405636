/*
 * Hosts the authentication method setting screen: on first creation it adds an
 * AuthMethodSettingFragment as the whole content view and passes it the caller screen identifier
 * under the FromActivityId argument.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.com.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;

import jp.co.renriza.appbanking.shinkin.android.state.fragment.AuthMethodSettingFragment;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;

public class SettingActivity extends BaseAppActivity {

    @Override
    public void initViews() {
        isVisible = true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // On recreation the fragment manager restores the fragment it already holds, so adding
        // another one here would stack a duplicate.
        if (savedInstanceState != null) {
            return;
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        Fragment topFragment = new AuthMethodSettingFragment();

        Bundle bundle = new Bundle();
        bundle.putString("FromActivityId", "SC_A01_02_01");
        topFragment.setArguments(bundle);
        transaction.add(android.R.id.content, topFragment);
        // commitAllowingStateLoss lets the commit go through even if the activity state has
        // already been saved.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void setupListeners() {
    }

    @Override
    public void setupLayout() {
    }
}
