/*
 * A ListView that hides a header and a footer by setting their top padding to minus their measured
 * height, and shows them by setting it back to zero. Touch events drag the header down from the
 * top and move it through the init, pull-down and refreshing states; letting go past full view
 * calls onRefresh. Scroll callbacks record the first visible row and whether the last row is on
 * screen; stopping at the bottom shows the footer and calls onLoadMore. The caller must call
 * finishRefresh or finishLoadMore when its work ends, because until then the same callback will
 * not fire again.
 */
package jp.co.renriza.appbanking.shinkin.android.view.refreshlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import jp.co.okashin.appbanking.R;

/**
 * 下拉刷新のListView
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {


    // Header View
    private View headerView;
    // Footer View
    private View footerView;
    // Header Height
    private int headerHeight;
    // Footer Height
    private int footerHeight;


    // Header Init State
    private static final int HEADER_STATE_INIT = 0;
    // Header Pull state
    private static final int HEADER_STATE_PULLDOWN = 1;
    // Header Refreshing state
    private static final int HEADER_STATE_REFRESHING = 2;
    // Header State
    private int headerState = HEADER_STATE_INIT;


    // At Bottom
    private boolean atBottom = false;
    // Loading More
    private boolean loadingMore = false;
    // Touch Start Y
    private int touchStartY;
    // First Visible Position
    private int firstVisibleItem;


    // OnRefreshListener Listener
    private OnRefreshListener listener;


    // Pull Down flag
    private boolean pullDownEnabled = true;
    // Pull Up flag
    private boolean pullUpEnabled = true;


    /**
     * Constructor
     *
     * @param context {@link Context}context
     * @param attrs   {@link AttributeSet}属性
     */
    public RefreshListView(Context context, AttributeSet attrs) {
        // The header and footer are added here, so both rows exist before any adapter is set and
        // both count in every position and item total that follows.
        super(context, attrs);

        // オーバースクロールを無効にする
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        // ヘッダ初期化
        addHeader();
        // フッタ初期化
        addFooter();

        // ScrollListenerをセットする
        setOnScrollListener(this);
    }

    /**
     * フッタ初期化
     */
    private void addFooter() {
        // フッタールートビューを取得する
        footerView = View.inflate(getContext(), R.layout.refresh_listview_footer, null);
        // フッタを測定
        footerView.measure(0, 0);
        // フッタの高さを取得
        footerHeight = footerView.getMeasuredHeight();
        // フッタを非表示に設定
        footerView.setPadding(0, -footerHeight, 0, 0);// 控制它的显示和隐藏
        // ListViewの下部にフッタを追加
        addFooterView(footerView);
    }

    /**
     * ヘッダ初期化
     */
    private void addHeader() {
        // ヘッダールートビューを取得する
        headerView = View.inflate(getContext(), R.layout.refresh_listview_header, null);
        // ヘッダを測定して高さを取得
        headerView.measure(0, 0);
        // measure(0, 0) passes an unspecified spec, so this gives the layout's natural height. For
        // a 60px header, a top padding of -60 hides it and 0 shows it fully.
        headerHeight = headerView.getMeasuredHeight();

        // ヘッダを非表示に設定
        headerView.setPadding(0, -headerHeight, 0, 0);// 控制它的显示和隐藏

        // ListViewにヘッダをセット
        addHeaderView(headerView);
    }

    /**
     * フッタを非表示を設定
     */
    public void finishLoadMore() {
        // Clearing loadingMore lets the next stop at the bottom fire onLoadMore again.
        footerView.setPadding(0, -footerHeight, 0, 0);
        loadingMore = false;
    }

    /**
     * ヘッダを非表示を設定
     */
    public void finishRefresh() {
        // Going back to INIT is the only way out of REFRESHING, and a new drag can only reach
        // PULLDOWN from INIT.
        headerView.setPadding(0, -headerHeight, 0, 0);
        headerState = HEADER_STATE_INIT;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // onTouchEvent reads this value; the header is position 0, so 0 means the header row is at
        // the top.
        this.firstVisibleItem = firstVisibleItem;// 获取第一个可见item的角标

        int lastVisiblePosition = getLastVisiblePosition();// 获取最后一个可见item的角标
        // totalItemCount counts the header and footer rows as well. With 10 data rows the total is
        // 12, so the list is at the bottom when position 11, the footer, is the last visible.
        if (lastVisiblePosition == totalItemCount - 1) {// 满足此条件，则说明现在滑动到了底部
            atBottom = true;
        } else {
            atBottom = false;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // This fires when scrolling goes idle or starts a fling, not during a finger drag. The
        // loadingMore flag stops repeat calls until finishLoadMore clears it.
        if (pullUpEnabled && (scrollState == OnScrollListener.SCROLL_STATE_IDLE || scrollState == OnScrollListener.SCROLL_STATE_FLING) && atBottom && !loadingMore) {
            // 最下部でローディング中でなければ、フッタを表示して最下部に移動し、追加読み込みを通知する
            loadingMore = true;
            // The footer is shown first, then the list jumps to its end so the newly shown footer
            // is on screen.
            footerView.setPadding(0, 0, 0, 0);
            setSelection(getCount());
            // With no listener the footer still shows and loadingMore stays true until
            // finishLoadMore is called.
            if (listener != null) {
                listener.onLoadMore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (pullDownEnabled) {
                    // The start point is taken from each down event, so every drag is measured
                    // from where that touch began.
                    touchStartY = (int) ev.getY();// 手指按下时记录按下的坐标
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (pullDownEnabled) {

                    int moveY = (int) ev.getY();// 手指滑动时的实时位置
                    // The header's padding follows the finger. With headerHeight 100, a 40px drag
                    // gives -60 (partly shown) and a 150px drag gives 50 (fully shown with a 50px
                    // gap above it).
                    int diff = (moveY - touchStartY);
                    int paddingTop = -headerHeight + diff;
                    // The header only follows the finger when it is the top row and the drag goes
                    // downward; in all other cases the event falls through to normal scrolling.
                    if (firstVisibleItem == 0 && -headerHeight < paddingTop) {
                        // Crossing zero in either direction switches between INIT and PULLDOWN;
                        // exactly 0 changes nothing, and REFRESHING is never changed here.
                        if (paddingTop > 0 && headerState == HEADER_STATE_INIT) {
                            headerState = HEADER_STATE_PULLDOWN;
                        } else if (paddingTop < 0 && headerState == HEADER_STATE_PULLDOWN) {
                            headerState = HEADER_STATE_INIT;
                        }

                        // The list still gets the event, but the padding is set afterwards and the
                        // event is reported as consumed.
                        super.onTouchEvent(ev);
                        headerView.setPadding(0, paddingTop, 0, 0);
                        return true;
                    }
                }
                break;

            case MotionEvent.ACTION_UP:

                if (pullDownEnabled) {
                    // Letting go in PULLDOWN snaps the header to full view and starts a refresh.
                    // Letting go in INIT hides it again. In REFRESHING nothing changes, so no
                    // second refresh starts.
                    if (headerState == HEADER_STATE_PULLDOWN) {
                        headerView.setPadding(0, 0, 0, 0);// 控制它的显示和隐藏
                        headerState = HEADER_STATE_REFRESHING;
                        if (listener != null) {
                            listener.onRefresh();// 调用外部接口去刷新数据
                        }
                    } else if (headerState == HEADER_STATE_INIT) {
                        headerView.setPadding(0, -headerHeight, 0, 0);// 控制它的显示和隐藏
                    }
                }
                break;
        }
        // Every event except a consumed header drag also goes to the ListView's own handling.
        return super.onTouchEvent(ev);
    }

    /**
     * ListViewのリスナーを設定する
     * @param listener {@link OnRefreshListener}リスナー
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * プルダウン表示を設定する
     * @param pullDown {@code boolean}プルダウン表示有無
     */
    public void setPullDown(boolean pullDown) {
        // This only stops touch tracking; a header that is already shown stays until
        // finishRefresh.
        this.pullDownEnabled = pullDown;
    }

    /**
     * プルアップ表示を設定する
     * @param pullUp {@code boolean}プルアップ表示有無
     */
    public void setPullUp(boolean pullUp) {
        // This flag is checked only in onScrollStateChanged, so turning it off does not hide a
        // footer that is already shown.
        this.pullUpEnabled = pullUp;
    }

}
