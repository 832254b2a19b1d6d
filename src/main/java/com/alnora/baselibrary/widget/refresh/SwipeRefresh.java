/*
 * Adds a stored refresh Mode to the support SwipeRefreshLayout. This class only holds the value,
 * and the subclass in this package reads it to decide whether upward drags start loading. The
 * support class is fully qualified because a class with the same simple name exists in this
 * package.
 */
package com.alnora.baselibrary.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 下拉刷新(support SwipeRefreshLayout，OnRefreshListener、setRefreshing、isRefreshing沿用它的)，
 * 加上刷新模式：PULL_FROM_START只下拉刷新，BOTH还可以上拉加载(见SwipeRefreshLayout)。
 */
public class SwipeRefresh extends android.support.v4.widget.SwipeRefreshLayout {

    public enum Mode {
        PULL_FROM_START, BOTH
    }

    private Mode mode = Mode.PULL_FROM_START;

    public SwipeRefresh(Context context) {
        super(context);
    }

    public SwipeRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }
}
