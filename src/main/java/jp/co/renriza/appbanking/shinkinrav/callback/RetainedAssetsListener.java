/*
 * Callback contract that receives a CheckResult together with the related Activity and an
 * isFirstTime flag, and leaves handling to the implementer.
 */
package jp.co.renriza.appbanking.shinkinrav.callback;

import android.app.Activity;

import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;

public interface RetainedAssetsListener {

    public void handleResult(CheckResult data, Activity activity, boolean isFirstTime);

}
