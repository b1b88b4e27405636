/*
 * Declares the screen-navigation contract an implementation fills in: three lists of menu titles,
 * subtitles and descriptions, builders for a screen intent and a settings intent, and a way to
 * start the screen. It also has hooks that take an activity or fragment for login, dialogs, check
 * results and binding, plus clear.
 */
package jp.co.renriza.appbanking.shinkinabk.common.navigation;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import jp.co.renriza.appbanking.shinkinabk.base.BaseActivity;
import jp.co.renriza.appbanking.shinkinabk.base.BaseFragment;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;

/**
 * 画面ナビゲーションの仕様と実装の調整役です。
 */
public interface Navigator {
    /**
     * 表示する画面のメニュータイトル定義。
     *
     * @return メニュータイトルのリスト
     */
    List<String> getMenuTitles();

    void bindFragment(final BaseFragment fragment);

    Intent createIntent(final Context context);

    void startScreen(Context context);

    void handleLogin(final BaseActivity activity);

    /**
     * 表示するメニュータイトルの説明文定義。
     *
     * @return 説明文のリスト
     */
    List<String> getDescriptions();

    /**
     * The caller supplies the camera-presence flag, so the interface itself does no hardware
     * check.
     */
    void showDialog(final BaseActivity activity, final boolean isCameraHardwarePresentBool);

    void clear();

    void handleResult(final BaseActivity activity, final CheckResult result);

    /**
     * 表示する画面のメニューサブタイトル定義。
     *
     * @return サブタイトルのリスト
     */
    List<String> getSubTitles();

    Intent createSettingsIntent(Context context);
}
