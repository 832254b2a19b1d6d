/*
 * Wraps one nested view interface for comments that receives a clicked item as an untyped Object
 * with its position, or an error text.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public class CommentContract {

    public interface CommentView extends BaseView, LoadingView {
        void onError(String msg);
        void onCommentItemClick(Object item, int position);
    }
}
