/*
 * Thin fragment that hands the retained assets screen to a RetainedListPresenter. It reuses the
 * presenter held by RavSession if there is one and otherwise creates one. It then forwards view
 * creation, data loading, event binding and error display to that presenter. The presenter field
 * is null until initView runs, and onCreateView, initData, bindEvents and showResult all
 * dereference it, so initView must come first.
 */
package jp.co.renriza.appbanking.shinkinrav.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.base.BaseFragment;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinrav.core.RavSession;
import jp.co.renriza.appbanking.shinkinrav.core.presenter.RetainedListPresenter;

public class RetainedAssetsViewFragment extends BaseFragment implements HeaderProvider {
    private BaseAppActivity activity;
    private RetainedListPresenter presenter = null;

    @Override
    public void initView() {
        // Casts the host directly, so this fragment must be attached to a BaseAppActivity or a
        // ClassCastException follows.
        activity = (BaseAppActivity) getActivity();
        activity.isVisible = true;
        // A session presenter is reused when present; a newly created one is not stored back into
        // the session here.
        presenter = RavSession.getInstance().getRetainedView();
        if(presenter == null) {
            presenter = new RetainedListPresenter();
        }
        // init is called with the current activity in both cases, whether the presenter was reused
        // or new.
        presenter.init(activity);
    }

    @Override
    public void initData() {
        presenter.loadData();
    }

    @Override
    public void bindEvents() {
        presenter.bindBackButton();
        presenter.bindRefresh();
        presenter.bindHelpButton();
    }

    /**
     * エラー表示イベント
     */
    public void showResult(CheckResult checkResult){
        presenter.handleError(checkResult);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super is called, but its returned view is discarded; the presenter builds the view that
        // is returned, and binds it before returning.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = presenter.createView(inflater, container);
        presenter.bindViews(view);
        return view;
    }

    @Override
    public HashMap<String, String> getHeaders(String url) {
        // Returns null rather than an empty map, so callers must handle a null header map.
        return null;
    }
}
