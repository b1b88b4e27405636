/*
 * Base for the app's fragments that fixes when the subclass hooks run. onCreateView calls initView
 * before logging and deferring to the framework. onActivityCreated then caches the shared AppState
 * and, only when the session already holds a non-empty CSRF token, calls initData and then
 * bindEvents, and may report a transition tag. onResume passes the fragment to the app's service
 * info object each time it resumes.
 */
package jp.co.renriza.appbanking.shinkinabk.base;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.co.renriza.appbanking.shinkinabk.AppState;
import jp.co.renriza.appbanking.shinkinabk.common.constant.SystemModel;
import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.co.renriza.appbanking.shinkinabk.data.session.SessionState;

/**
 * フラッグメント基底
 */
public abstract class BaseFragment extends Fragment {

    // アプリ全体データ
    private AppState mApp;

    // フラグメント間遷移ログ用
    protected String mTag;

    /**
     * アクティビティ生成
     *
     * @param savedInstanceState 保持データ
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // トークンが取得済みの場合のみ初期化する
        String tempCsrfToken = SessionState.getInstance().getCsrfToken();
        // アプリ全体データ
        mApp = AppState.getInstance();
        if (InputValidator.isNotEmpty(tempCsrfToken)) {

            initData();
            bindEvents();

            // フラグメント間遷移ログ利用用
            if (SystemModel.systemModel_1st.equals(mApp.getBranchInfo())) {
                // Enum equals is identity, so this runs only when getBranchInfo returns the
                // systemModel_1st constant itself; otherwise, or with an empty token, mTag stays
                // null.
                mTag = mApp.getCheckInfo().describe(getClass());
                mApp.getCheckInfo().report(getActivity(), mTag);
            }
        }
    }

    public abstract void initData();

    public abstract void bindEvents();

    public abstract void initView();

    /**
     * 画面構築
     *
     * @param inflater           ビューレイアウトをインフレート
     * @param container          ビューレイアウトの親
     * @param savedInstanceState 保持データ
     * @return null
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        initView();
        AppLogger.info(this.getClass().toString(), "Fragment画面処理開始");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 画面を閉じる
     */
    @Override
    public void onDestroyView() {
        // 画面閉じる処理
        AppLogger.info(this.getClass().toString(), "Fragment画面処理閉じる");
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // mApp is assigned in onActivityCreated whatever the token state, and the framework calls
        // that before onResume, so the field is set by this point.
        mApp.getServiceInfo().bindFragment(this);
        super.onResume();
    }
}
