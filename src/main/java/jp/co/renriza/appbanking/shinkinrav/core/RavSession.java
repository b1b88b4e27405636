/*
 * Process-wide holder, created lazily on the first getInstance(). Screens share the image provider
 * and the assets listener through it, along with a fixed list of two field names. The fields start
 * null and hold whatever the setters last stored.
 */
package jp.co.renriza.appbanking.shinkinrav.core;

import java.util.ArrayList;

import jp.co.renriza.appbanking.shinkinrav.callback.ImageProvider;
import jp.co.renriza.appbanking.shinkinrav.callback.RetainedAssetsListener;
import jp.co.renriza.appbanking.shinkinrav.core.presenter.RetainedListPresenter;

public class RavSession {
    /**
     * getInstance() is synchronized, so concurrent first calls still create exactly one instance.
     */
    private static RavSession instance;
    private RetainedListPresenter retainedView;
    private ImageProvider requestHandler;
    /**
     * Static but filled by the constructor, which runs once, so it holds the two names below in
     * that order.
     */
    private static ArrayList<String> fieldNames;
    /**
     * Null until setFilterData runs. The presenter's error paths dereference it, so it must be set
     * before any request result arrives.
     */
    private RetainedAssetsListener filterData;

    private RavSession() {
        this.retainedView = null;
        this.requestHandler = null;
        this.filterData = null;
        fieldNames = new ArrayList();
        fieldNames.add("accountNumber");
        fieldNames.add("depositNumber");
    }

    public static synchronized RavSession getInstance() {
        if (instance == null) {
            instance = new RavSession();
        }

        return instance;
    }

    public RetainedAssetsListener getFilterData() {
        return this.filterData;
    }

    public ImageProvider getRequestHandler() {
        return this.requestHandler;
    }

    public ArrayList<String> getFieldNames() {
        return fieldNames;
    }

    public RetainedListPresenter getRetainedView() {
        return this.retainedView;
    }

    public void setFilterData(RetainedAssetsListener data) {
        this.filterData = data;
    }

    public void setRequestHandler(ImageProvider handler) {
        this.requestHandler = handler;
    }

}
