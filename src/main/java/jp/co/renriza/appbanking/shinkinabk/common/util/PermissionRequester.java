/*
 * Runs Android runtime-permission requests for one activity at a time through a shared singleton.
 * getInstance rebinds the activity and permission list on each call. requestPermissions or
 * requestWithMessage then sends the request and records whether any permission wanted a rationale.
 * The activity must forward its result to onRequestPermissionsResult, which reports a grant or a
 * denial to a PermissionResultListener. It calls the PermissionDeniedCallback instead when the
 * recorded and the current rationale flags are both false and a callback is set. hasPermissions is
 * a stateless check that needs no instance.
 */
package jp.co.renriza.appbanking.shinkinabk.common.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;

/**
 * <pre>
 * 動的パーミッション周りの処理を委譲する
 * </pre>
 */
public class PermissionRequester {
    /**
     * インスタンス
     */
    private static PermissionRequester instance;
    /**
     * 対象のActivity
     */
    private BaseAppActivity activity;
    /**
     * 対象のパーミッション
     */
    private String[] permissions;
    /**
     * パーミッション結果のコールバック
     */
    private PermissionResultListener resultListener;
    /**
     * 「今後表示しない」が選ばれた時のコールバック
     */
    private PermissionDeniedCallback denyCallback;
    /**
     * 前回のパーミッション要求でのユーザー選択<br>
     * いずれかのパーミッションで説明表示が必要と判定された場合はtrue
     */
    private boolean showRationale = true;

    /**
     * コンストラクタ<br>
     * インスタンス化させないようprivateです
     */
    private PermissionRequester() {
        this.activity = null;
    }

    /**
     * コンテキストが保持するパーミッションの許可状態を確認する
     * @param context Context
     * @param permissions String[]
     * @return 保持するパーミッションが許可状態の場合はtrue
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        // A null or empty permission list counts as granted; otherwise the first permission not
        // granted returns false.
        if (null != permissions && 0 < permissions.length) {
            for (String permission : permissions) {
                if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(
                        context, permission)) {
                    return false;
                }
            }
        } else {
            return true;
        }
        return true;
    }

    /**
     * インスタンス生成
     * @param activity BaseAppActivity
     * @param permissions  String...
     * @return PermissionRequester
     */
    public static PermissionRequester getInstance(
            BaseAppActivity activity, String... permissions) {
        if (null == instance) {
            instance = new PermissionRequester();
        }
        // Every call overwrites the shared activity and permissions, so one request should finish
        // before another screen calls getInstance. The listener is replaced only when the new
        // activity implements it; otherwise the previous listener stays.
        instance.activity = activity;
        instance.permissions = permissions;
        if (activity instanceof PermissionRequester.PermissionResultListener) {
            instance.resultListener = (PermissionRequester
                    .PermissionResultListener) activity;
        }
        return instance;
    }

    /**
     * 全パーミッションが許可されたかを判定する
     * @param grantResults 許可（または拒否）されたパーミッションの状態が取れ、
     *                     それぞれのindexと同一のindexを持つ配列PackageManager.PERMISSION_GRANTEDまたはPackageManager.PERMISSION_DENIEDが入る
     * @return 全パーミッションが許可された場合はtrue、1つでもNGがある場合はfalse
     */
    private boolean allGranted(int[] grantResults) {
        // Starts false, so a null or empty result array, as delivered when a request is
        // interrupted, counts as not granted. Otherwise the loop stops at the first denial.
        boolean allGranted = false;
        if (null != grantResults && 0 < grantResults.length) {
            for (int grantResult : grantResults) {
                allGranted = PackageManager.PERMISSION_GRANTED == grantResult;
                if (!allGranted) {
                    break;
                }
            }
        }

        return allGranted;
    }

    /**
     * Activityの処理結果より、処理を行う
     *
     * @param requestCode int
     * @param grantResults int[]
     */
    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        boolean shouldShowRequest = false;
        if (allGranted(grantResults)) {
            if (null != resultListener) {
                // 許可された場合、結果を投げる
                resultListener.onPermissionGranted(requestCode);
            }
        } else {
            // Only the first permission's rationale state is read here, while showRationale
            // covered all of them at request time. A denial with neither flag set and a callback
            // present ends in onPermanentlyDenied, and onPermissionDenied is not called.
            shouldShowRequest = ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0]);
            // 前回から「今後表示しない」が選ばれ、コールバックがnullで無い場合、コールバック処理を行う
            if (!this.showRationale && !shouldShowRequest && null != denyCallback) {
                denyCallback.onPermanentlyDenied();
                return;
            }
            // 許可されなかった場合、結果を投げる
            if (null != resultListener) {
                resultListener.onPermissionDenied(requestCode);
            }
        }
    }

    /**
     * パーミッションリクエスト
     *
     * @param requestCode int
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermissions(int requestCode) {
        // リクエスト後に説明表示の要否を保持しておく
        this.activity.requestPermissions(this.permissions, requestCode);
        // activity.requestPermissions returns before the user answers. This loop therefore records
        // the rationale state from before the reply, which onRequestPermissionsResult later
        // compares against.
        boolean result = false;
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                result = true;
                break;
            }
        }
        this.showRationale = result;
    }

    /**
     * ダイアログを介してパーミッションリクエスト
     *
     * @param requestCode
     *            requestPermissionsで使うrequestCode
     * @param rationaleMessage
     *            ダイアログのメッセージ
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void requestWithMessage(
            final int requestCode,
            String rationaleMessage,
            ClickGuardListener yesClickListener,
            ClickGuardListener noClickListener,
            boolean cancelable
    ) {
        // リクエスト前に状態を確保しておく
        boolean result = false;
        // When a rationale is needed, only the dialog is shown and no request is made here.
        // Only the request branch updates showRationale.
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                result = true;
                break;
            }
        }
        // 拒否済みで許可されていなければ説明を表示させる
        if (result) {
            // 許可する際の説明メッセージダイアログを表示する
            Message message = new Message();
            message.setMessageTitle("ご注意");
            message.setMessageContent(rationaleMessage);
            AlertDialogHelper.showMessageWithButtons(
                    activity,
                    message,
                    yesClickListener,
                    noClickListener,
                    cancelable
            );
        } else {
            // No permission wanted a rationale before asking, so false is recorded. A denial that
            // still shows no rationale afterwards is then reported as permanent.
            this.showRationale = result;
            activity.requestPermissions(this.permissions, requestCode);
        }
    }

    /**
     * 「今後表示しない」が選ばれた時のコールバックを設定します
     *
     * @param denyCallback コールバック
     */
    public void setDenyCallback(PermissionDeniedCallback denyCallback) {
        // Stays on the shared instance across getInstance calls until it is replaced.
        this.denyCallback = denyCallback;
    }

    /**
     * リクエストに対する結果リスナ
     */
    public interface PermissionResultListener {
        /**
         * 許可ボタン押下時
         * @param requestCode
         */
        void onPermissionGranted(int requestCode);

        /**
         * 却下ボタン押下時
         * @param requestCode
         */
        void onPermissionDenied(int requestCode);
    }

    /**
     * PermissionDeniedCallback
     */
    public interface PermissionDeniedCallback {
        /**
         * 「今後表示しない」が選ばれた時の処理
         */
        void onPermanentlyDenied();
    }
}
