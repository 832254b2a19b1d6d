/*
 * Wraps a content view in a FrameLayout that also holds loading, error and empty views, and shows
 * exactly one of them at a time. The constructor swaps itself into the content's old place in its
 * parent, stacks the three state views above the content, wires error and empty clicks to the
 * listener, and starts on the content. Instances come only from Builder, and content and listener
 * are both optional.
 */
package com.alnora.baselibrary.widget.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 页面状态布局：加载中、内容、错误、空数据
 */
public class BaseLayout extends FrameLayout {

    public interface ClickListener {
        void onRetry();

        void onEmptyClick();
    }

    private View contentView;
    private final View loadingView;
    private final TextView errorView;
    private final TextView emptyView;

    private BaseLayout(Context context, View content, final ClickListener listener) {
        super(context);
        contentView = content;
        if (content != null) {
            // The wrapper takes the content's place, so it takes over its layout params too.
            if (content.getLayoutParams() != null) {
                setLayoutParams(content.getLayoutParams());
            }
            // Parent and index are read before removal because the index is lost once the content
            // is removed; the wrapper then goes back in at that same index.
            ViewGroup parent = content.getParent() instanceof ViewGroup ? (ViewGroup) content.getParent() : null;
            int index = parent != null ? parent.indexOfChild(content) : -1;
            if (parent != null) {
                parent.removeView(content);
            }
            // Inside the wrapper the content fills it, whatever params it had before.
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (parent != null) {
                parent.addView(this, index);
            }
        }
        FrameLayout loading = new FrameLayout(context);
        loading.addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingView = loading;
        errorView = stateText(context, "加载失败，点击重试");
        emptyView = stateText(context, "暂无数据");
        // These are added after the content, so when visible they draw on top of it.
        addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // With no listener, the error and empty views get no click handlers.
        if (listener != null) {
            errorView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRetry();
                }
            });
            emptyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onEmptyClick();
                }
            });
        }
        // With null content, this hides all three state views and leaves the layout blank.
        showContent();
    }

    private static TextView stateText(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setBackgroundColor(0xFFFFFFFF);
        view.setTextColor(0xFF666666);
        return view;
    }

    /**
     * Only the view passed in becomes VISIBLE; the rest become GONE, so they take no space and
     * receive no touches.
     */
    private void show(View visible) {
        loadingView.setVisibility(visible == loadingView ? VISIBLE : GONE);
        errorView.setVisibility(visible == errorView ? VISIBLE : GONE);
        emptyView.setVisibility(visible == emptyView ? VISIBLE : GONE);
        if (contentView != null) {
            contentView.setVisibility(visible == contentView ? VISIBLE : GONE);
        }
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showContent() {
        show(contentView);
    }

    public void showError() {
        show(errorView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public static class Builder {
        private final Context context;
        private View content;
        private ClickListener clickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContent(View content) {
            this.content = content;
            return this;
        }

        public Builder setClickListener(ClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public BaseLayout build() {
            return new BaseLayout(context, content, clickListener);
        }
    }
}
