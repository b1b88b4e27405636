/*
 * Drives the retained-assets screen: it inflates and binds the views, requests the asset data, and
 * renders it as a rate chart, a legend list, a total balance and an expandable category list.
 * Callers run init first, then createView and bindViews, then the bind methods and loadData.
 * bindViews reads the image provider from RavSession, so the provider must be set before that. A
 * successful response goes through showResponse into buildRoundRates and buildCategories. An error
 * is shown in a dialog and then passed to the session's assets listener along with the refreshing
 * flag. The presenter also supplies request headers as a HeaderProvider.
 */
package jp.co.renriza.appbanking.shinkinrav.core.presenter;

import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.renriza.appbanking.shinkinabk.AppState;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.common.constant.SystemModel;
import jp.co.renriza.appbanking.shinkinabk.common.util.DateUtils;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ChildClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinrav.R;
import jp.co.renriza.appbanking.shinkinrav.core.RavSession;
import jp.co.renriza.appbanking.shinkinrav.adapter.AccountListAdapter;
import jp.co.renriza.appbanking.shinkinrav.adapter.RoundListAdapter;
import jp.co.renriza.appbanking.shinkinrav.app.dialog.DepositDetailDialog;
import jp.co.renriza.appbanking.shinkinrav.app.dialog.HelpDialog;
import jp.co.renriza.appbanking.shinkinrav.request.RetainedAssetsRequest;
import jp.co.renriza.appbanking.shinkinrav.util.FontUtils;
import jp.co.renriza.appbanking.shinkinrav.rav.entity.CategoryInfo;
import jp.co.renriza.appbanking.shinkinrav.rav.entity.ExtendableChildInfo;
import jp.co.renriza.appbanking.shinkinrav.rav.entity.ExtendableInfo;
import jp.co.renriza.appbanking.shinkinrav.rav.entity.RetainedInfo;
import jp.co.renriza.appbanking.shinkinrav.rav.entity.RoundListInfo;
import jp.co.renriza.appbanking.shinkinrav.rav.view.RoundRateView;

public class RetainedListPresenter implements HeaderProvider {
    private BaseAppActivity activity;
    private ListView listView;
    private LinearLayout balanceLayout;
    private RelativeLayout backLayout;
    private RelativeLayout refreshLayout;
    private ExpandableListView expandableList;
    private TextView totalBalanceView;
    private LinearLayout chartLayout;
    private LinearLayout headerLayout;
    private ImageView helpIcon;
    private ScrollView wholeScroll;

    /**
     * Created once in init and handed to the legend adapter. buildRoundRates refills it in place,
     * so the adapter keeps seeing the same list object.
     */
    private List<RoundListInfo> roundList;
    /**
     * Replaced by a new list on each response and passed to the category adapter through setInfos.
     * The child-click dialog reads this field at click time, so it gets the current list.
     */
    private List<ExtendableInfo> categories;

    private RoundListAdapter roundAdapter;
    private AccountListAdapter categoryAdapter;

    private RoundRateView rateView;

    /**
     * Taken from the last successful response and shown by the help dialog; null until then.
     */
    private String supplementaryText;
    /**
     * Set when the user taps refresh and passed to the error handling so it can tell a refresh
     * from the first load.
     */
    private boolean refreshing = false;

    /**
     * Hides the progress indicator and shows the response's info message in a dialog whose button
     * only dismisses it, when that message is non-empty. The chart, total and categories are
     * filled right away; the dialog does not hold back the rendering.
     */
    private void showResponse(RetainedInfo data) {
        this.activity.hideProgress();
        if (!TextUtils.isEmpty(data.getResponseInfo202303().getInfoMsg())) {
            Message message = new Message();
            message.setMessageTitle(data.getResponseInfo202303().getInfoMsgTitle());
            message.setMessageContent(data.getResponseInfo202303().getInfoMsg());
            ClickGuardListener leftButtonClickListener = new ClickGuardListener() {
                @Override
                public void onDoublePreventClick(View v) {
                    AlertDialogHelper.getDialog().dismiss();
                }
            };
            AlertDialogHelper.showMessageWithButtons(this.activity, message, leftButtonClickListener, null, false);
        }

        this.buildRoundRates(data);
        // The total is formatted with the grouping pattern ",###" and placed into the
        // rav_list_money string.
        this.totalBalanceView.setText(this.activity.getString(R.string.rav_list_money, new Object[]{DateUtils.formatNumber(data.getResponseInfo202303().getTotalBalance(), ",###")}));
        this.buildCategories(data);
    }

    private void buildCategories(RetainedInfo data) {
        this.categories = new ArrayList();
        // With no categories the list is still replaced and handed to the adapter, so rows from an
        // earlier response are cleared.
        if (data.getResponseInfo202303() != null && data.getResponseInfo202303().getCategoryInfo().size() > 0) {
            for (CategoryInfo categoryInfo : data.getResponseInfo202303().getCategoryInfo()) {
                if (categoryInfo != null) {
                    ExtendableInfo info = new ExtendableInfo();
                    info.name = categoryInfo.getCategoryName();
                    info.amount = categoryInfo.getAmount();
                    // Color.parseColor accepts forms such as "#RRGGBB" and throws
                    // IllegalArgumentException for anything else, which would stop the whole
                    // build.
                    info.color = Color.parseColor(categoryInfo.getDisplayColor());
                    info.setCategoryId(categoryInfo.getCategoryId());
                    List<ExtendableChildInfo> childInfo = null;
                    List detailList;
                    // Only the first non-empty list is used, checked in the order deposits, bonds,
                    // investment trusts, insurance. A category with none of them keeps null
                    // children.
                    if (categoryInfo.getDepositList() != null && categoryInfo.getDepositList().size() > 0) {
                        detailList = categoryInfo.getDepositList();
                        // Round-trips through JSON so that each item becomes an
                        // ExtendableChildInfo, with fields matched by their JSON names.
                        childInfo = (List) (new Gson()).fromJson((new Gson()).toJson(detailList), new TypeToken<List<ExtendableChildInfo>>() {
                        }.getType());
                    } else if (categoryInfo.getBondsList() != null && categoryInfo.getBondsList().size() > 0) {
                        detailList = categoryInfo.getBondsList();
                        childInfo = (List) (new Gson()).fromJson((new Gson()).toJson(detailList), new TypeToken<List<ExtendableChildInfo>>() {
                        }.getType());
                    } else if (categoryInfo.getInvestmentTrustList() != null && categoryInfo.getInvestmentTrustList().size() > 0) {
                        detailList = categoryInfo.getInvestmentTrustList();
                        childInfo = (List) (new Gson()).fromJson((new Gson()).toJson(detailList), new TypeToken<List<ExtendableChildInfo>>() {
                        }.getType());
                    } else if (categoryInfo.getInsuranceList() != null && categoryInfo.getInsuranceList().size() > 0) {
                        detailList = categoryInfo.getInsuranceList();
                        childInfo = (List) (new Gson()).fromJson((new Gson()).toJson(detailList), new TypeToken<List<ExtendableChildInfo>>() {
                        }.getType());
                    }

                    info.setExtendableChildInfo(childInfo);
                    this.categories.add(info);
                }
            }
        }

        this.categoryAdapter.setInfos(this.categories);
        this.categoryAdapter.expandGroups(this.expandableList, this.categories);
    }

    /**
     * Chooses which categories appear in the chart and the legend, and keeps the amounts list in
     * step with the legend rows by index.
     */
    private void buildRoundRates(RetainedInfo data) {
        boolean containData = false;
        List<RoundListInfo> roundInfos = new ArrayList();
        List<Double> amount = new ArrayList();
        if (data.getResponseInfo202303() != null && data.getResponseInfo202303().getCategoryInfo().size() > 0) {
            for (CategoryInfo categoryInfo : data.getResponseInfo202303().getCategoryInfo()) {
                // 種別"24"・残高0・明細なしのカテゴリはグラフに含めない
                if (categoryInfo != null && !"24".equals(categoryInfo.getDataType()) && !"0".equals(categoryInfo.getAmount()) && (categoryInfo.getDepositList() != null && categoryInfo.getDepositList().size() > 0 || categoryInfo.getBondsList() != null && categoryInfo.getBondsList().size() > 0 || categoryInfo.getInvestmentTrustList() != null && categoryInfo.getInvestmentTrustList().size() > 0)) {
                    String amountPercent = categoryInfo.getAmountPercent();
                    // Example: a category with amount "1500", percent "12.5%" and two deposits is
                    // charted, while one holding only insurance items is not, because unlike
                    // buildCategories this filter ignores insurance. The checks are exact string
                    // matches, so "0.0%" is dropped but "0%" would pass.
                    if (!"0.0%".equals(amountPercent)) {
                        containData = true;
                        roundInfos.add(new RoundListInfo(Color.parseColor(categoryInfo.getDisplayColor()), categoryInfo.getCategoryName(), amountPercent));
                        // Double.parseDouble needs a plain number, so the amount string must not
                        // carry grouping commas.
                        amount.add(Double.parseDouble(categoryInfo.getAmount()));
                    }
                }
            }
        }
        // Hides the chart area when no category passes the filters, for example when every balance
        // is "0".
        if (!containData) {
            this.chartLayout.setVisibility(View.GONE);
        } else {
            this.chartLayout.setVisibility(View.VISIBLE);
        }
        this.rateView.setRates(amount, roundInfos);
        this.roundList.clear();
        this.roundList.addAll(roundInfos);
        this.roundAdapter.notifyDataSetChanged();
        // Resized only after the adapter has its new rows, because the height is measured from
        // them.
        this.adjustListHeight();
    }

    /**
     * A disabled refresh button is also greyed with the divider colour so the state is visible.
     */
    private void setRefreshEnabled(boolean enabled) {
        if (enabled) {
            this.refreshLayout.setEnabled(true);
            this.refreshLayout.setBackgroundResource(R.color.rav_white);
        } else {
            this.refreshLayout.setEnabled(false);
            this.refreshLayout.setBackgroundResource(R.color.divider_line_color);
        }
    }

    @Override
    public HashMap<String, String> getHeaders(String APIId) {
        // The same single header is returned for every API id.
        HashMap<String, String> headers = new HashMap();
        headers.put("appRlsVersionFlg", this.activity.getString(R.string.rav_app_rls_version_flg));
        return headers;
    }

    public void bindBackButton() {
        this.backLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                activity.finish();
            }
        });
    }

    public void bindHelpButton() {
        this.helpIcon.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                (new HelpDialog(activity, supplementaryText)).show();
            }
        });
    }

    /**
     * Hands the result straight to the session's listener without showing a dialog, so
     * setFilterData must have been called.
     */
    public void handleError(CheckResult checkResult) {
        RavSession.getInstance().getFilterData().handleResult(checkResult, this.activity, this.refreshing);
    }

    public void init(BaseAppActivity activity) {
        this.activity = activity;
        // Makes sure the session singleton exists before bindViews reads its provider.
        RavSession.getInstance();
        this.roundList = new ArrayList();
        this.categories = new ArrayList();
        this.roundAdapter = new RoundListAdapter(activity, this.roundList);
        this.categoryAdapter = new AccountListAdapter(this.activity, this.categories);
    }

    public void bindViews(View view) {
        this.wholeScroll = (ScrollView) view.findViewById(R.id.sv_whole_page);
        this.totalBalanceView = (TextView) view.findViewById(R.id.total_balance);
        FontUtils.applyFont(this.activity, FontUtils.boldStyle, this.totalBalanceView);
        this.backLayout = (RelativeLayout) view.findViewById(R.id.back_layout);
        this.refreshLayout = (RelativeLayout) view.findViewById(R.id.refresh);
        this.chartLayout = (LinearLayout) view.findViewById(R.id.linear);
        this.listView = (ListView) view.findViewById(R.id.list);
        this.balanceLayout = (LinearLayout) view.findViewById(R.id.balance_linear);
        // The provider's title is parsed as a colour string for the balance background.
        this.balanceLayout.setBackgroundColor(Color.parseColor(RavSession.getInstance().getRequestHandler().getTitle()));
        this.headerLayout = (LinearLayout) view.findViewById(R.id.ll_header_img_model2);
        this.helpIcon = (ImageView) view.findViewById(R.id.iv_help);
        // The branch model decides which of two title image views shows the provider's bitmap. The
        // second model reveals the whole header layout rather than only the image.
        if (SystemModel.systemModel_1st.equals(AppState.getInstance().getBranchInfo())) {
            ImageView titleIcon = (ImageView) view.findViewById(R.id.title_model1);
            titleIcon.setImageBitmap(RavSession.getInstance().getRequestHandler().getBitmap());
            titleIcon.setVisibility(View.VISIBLE);
        } else {
            ImageView titleIcon = (ImageView) view.findViewById(R.id.title_model2);
            titleIcon.setImageBitmap(RavSession.getInstance().getRequestHandler().getBitmap());
            this.headerLayout.setVisibility(View.VISIBLE);
        }
        this.listView.setAdapter(this.roundAdapter);
        this.expandableList = (ExpandableListView) view.findViewById(R.id.expandableListView);
        this.expandableList.setGroupIndicator(null);
        this.expandableList.setChildIndicator(null);
        this.expandableList.setAdapter(this.categoryAdapter);
        // Opens the detail dialog for the tapped group and child, then returns false, leaving the
        // click unconsumed.
        this.expandableList.setOnChildClickListener(new ChildClickGuardListener() {
            @Override
            public boolean onValidChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                (new DepositDetailDialog(activity, categories, groupPosition, childPosition)).show();
                return false;
            }
        });
        this.rateView = (RoundRateView) view.findViewById(R.id.rrv_view);
    }

    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.rav_fragment_retained_item_list, container, false);
    }

    public void bindRefresh() {
        this.refreshLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                // The button stays disabled for 60000 ms, one minute, to space out repeated
                // refreshes. The Handler is created on the click's thread, so re-enabling runs
                // there.
                refreshing = true;
                setRefreshEnabled(false);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setRefreshEnabled(true);
                    }
                }, 60000L);
                loadData();
            }
        });
    }


    public void loadData() {
        RequestExecutor executor = new RetainedAssetsRequest(this);
        this.activity.showNullMessage();
        executor.execute(this.activity, new ApiResponseHandler<RetainedInfo>(this.activity) {
            @Override
            public void onError(CheckResult result, String status) {
                RetainedListPresenter.this.activity.hideProgress();
                ClickGuardListener leftButtonClickListener = new ClickGuardListener() {
                    @Override
                    public void onDoublePreventClick(View v) {
                        AlertDialogHelper.getDialog().dismiss();
                        // The result reaches the listener only after the user closes the error
                        // dialog, and it carries the refreshing flag.
                        RavSession.getInstance().getFilterData().handleResult(result, RetainedListPresenter.this.activity, refreshing);
                    }
                };
                AlertDialogHelper.showCheckResultWithListeners(RetainedListPresenter.this.activity, result, leftButtonClickListener, null);
            }

            @Override
            public void onSuccess(RetainedInfo data) {
                wholeScroll.setVisibility(View.VISIBLE);
                // Stored before rendering so the help button shows this response's text.
                supplementaryText = data.getResponseInfo202303().getSupplementaryText();
                showResponse(data);
            }
        });
    }

    /**
     * Sets the list height to the sum of its rows so the list does not scroll on its own. Example:
     * three rows measured at 48 px with a 1 px divider give 3×48 + 1×2 = 146.
     */
    public void adjustListHeight() {
        ListAdapter adapter = this.listView.getAdapter();
        if (null != adapter) {
            int totalHeight = 0;
            int i = 0;

            for (int len = adapter.getCount(); i < len; ++i) {
                View listItem = adapter.getView(i, null, this.listView);
                // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height
                // rather than one bounded by the list.
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params = this.listView.getLayoutParams();
            // Dividers sit only between rows, hence the count minus one.
            params.height = totalHeight + this.listView.getDividerHeight() * (adapter.getCount() - 1);
            this.listView.setLayoutParams(params);
        }
    }
}
