/*
 * Extends ListView with two triggers that share one loading flag. A drag that ends more than 120
 * pixels below where it began, with the first row visible, calls onRefresh. Tapping the footer or
 * coming to rest on the last item calls onLoadMore. No further call is made until loadComplete
 * clears the flag.
 */
package com.sytador.monitor.widget.xlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-to-refresh (drag down at the top) and load-more (its footer, or scrolling to
 * the end). The listener is called once until loadComplete; headers are left to the callers.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Raw pixels, not scaled for screen density.
     */
    private static final int PULL_DISTANCE = 120;

    private IXListViewListener listener;
    private TextView footer;
    /**
     * footerAdded records whether the footer is attached, so it is never added twice or removed
     * when absent.
     */
    private boolean pullRefresh = true, pullLoad = true, loading, footerAdded;
    /**
     * -1 means no ACTION_DOWN has been seen for the current gesture.
     */
    private float downY = -1;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 30, 0, 30);
        footer.setText("查看更多");
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        super.setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefresh = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoad = enable;
        if (enable && !footerAdded) {
            // Added as not selectable, with no data object.
            addFooterView(footer, null, false);
        } else if (!enable && footerAdded) {
            removeFooterView(footer);
        }
        footerAdded = enable;
        footer.setText("查看更多");
    }

    /** Ends a refresh or load-more at time (the footer says when the list was last updated). */
    public void loadComplete(String time) {
        loading = false;
        footer.setText("查看更多");
        // The time goes only into the content description, which accessibility services read; it
        // is not shown.
        footer.setContentDescription(time);
    }

    private void refresh() {
        // Refresh ignores pullLoad; only loadMore checks it.
        if (!loading && listener != null) {
            loading = true;
            listener.onRefresh();
        }
    }

    private void loadMore() {
        if (pullLoad && !loading && listener != null) {
            loading = true;
            footer.setText("正在加载...");
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Compares the finger's screen position on release with its position at
                // touch-down: a release 150 pixels lower refreshes, 100 does not.
                if (pullRefresh && downY >= 0 && getFirstVisiblePosition() == 0
                        && ev.getRawY() - downY > PULL_DISTANCE) {
                    refresh();
                }
                downY = -1;
                break;
        }
        // Always passes the event on so normal scrolling and clicks keep working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Requires the list to settle with its last position in view, which is the footer when one
        // is attached.
        if (scrollState == SCROLL_STATE_IDLE && getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
            loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
