/*
 * Runs comment requests through CommentApi and reports to a GalleryContract view. Each of the
 * three methods builds a new CommentApi per call, passes the caller's CommentRequest to one API
 * method, and attaches a callback. That callback shows loading at start, forwards e.getMessage()
 * to onError, sends position and the whole BaseBean to onGallerySelect, and hides loading at end.
 * Results are a CommentEnable, a CommentStudentBean list and a String, and all three arrive
 * through the same view method.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.CommentRequest;
import com.albevik.growthcompass2.bean.response.CommentEnable;
import com.albevik.growthcompass2.bean.response.CommentStudentBean;
import com.albevik.growthcompass2.view.GalleryContract;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.api.CommentApi;

import java.util.List;

public class CommentsManagerPresenter extends BasePresenter<GalleryContract> {

    /**
     * Calls loadCommentEnable. position is final so the callback can capture it: a call with 0
     * reaches the view as onGallerySelect(0, bean).
     */
    public void loadCommentEnable(CommentRequest commentModule, final int position) {
        CommentApi commentApi = new CommentApi();
        commentApi.loadCommentEnable(commentModule, new BaseResultCallback<BaseBean<CommentEnable>>() {
            @Override
            protected void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            protected void _onFailed(Throwable e) {
                if (mView != null) {
                    mView.onError(e.getMessage());
                }
            }

            @Override
            protected void _onSuccess(BaseBean<CommentEnable> bean) {
                if (mView != null) {
                    mView.onGallerySelect(position, bean);
                }
            }

            @Override
            protected void _onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * Calls loadCommentStudents for a CommentStudentBean list. The view receives it through the
     * same onGallerySelect as the enable result, so position is its only tag.
     */
    public void loadCommentStudent(CommentRequest commentModule, final int position) {
        CommentApi commentApi = new CommentApi();
        commentApi.loadCommentStudents(commentModule, new BaseResultCallback<BaseBean<List<CommentStudentBean>>>() {
            @Override
            protected void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            protected void _onFailed(Throwable e) {
                if (mView != null) {
                    mView.onError(e.getMessage());
                }
            }

            @Override
            protected void _onSuccess(BaseBean<List<CommentStudentBean>> bean) {
                if (mView != null) {
                    mView.onGallerySelect(position, bean);
                }
            }

            @Override
            protected void _onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * Calls loadCommentText and delivers the String-typed bean. The arguments go position first
     * and bean second, the reverse of the item callbacks in the club presenters.
     */
    public void loadCommentGenerate(CommentRequest commentModule, final int position) {
        CommentApi commentApi = new CommentApi();
        commentApi.loadCommentText(commentModule, new BaseResultCallback<BaseBean<String>>() {
            @Override
            protected void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            protected void _onFailed(Throwable e) {
                if (mView != null) {
                    // getMessage() may be null for exceptions built without a message, and onError
                    // receives it unchanged.
                    mView.onError(e.getMessage());
                }
            }

            @Override
            protected void _onSuccess(BaseBean<String> bean) {
                if (mView != null) {
                    mView.onGallerySelect(position, bean);
                }
            }

            @Override
            protected void _onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }
}
