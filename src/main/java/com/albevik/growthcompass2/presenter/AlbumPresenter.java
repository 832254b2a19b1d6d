/*
 * Drives album screens for a TreeContract view: it lists class albums, loads an album, adds
 * pictures through two endpoints and deletes photos. Each method posts one request through a new
 * AlbumApi and returns the whole BaseBean to onTreeSelect with the caller's type first. That means
 * one view method receives all five kinds of result, and the type is what tells them apart.
 * Loading is shown when a request starts and hidden when it ends, and failures go to onError with
 * the exception message.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.AlbumApi;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.AlbumAddedRequest;
import com.albevik.growthcompass2.bean.request.AlbumDeleteRequest;
import com.albevik.growthcompass2.bean.request.AlbumRequest;
import com.albevik.growthcompass2.bean.response.AlbumBean;
import com.albevik.growthcompass2.bean.response.ClassAlbumBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.TreeContract;

import java.util.List;

public class AlbumPresenter extends BasePresenter<TreeContract> {

    /**
     * Fetches a ClassAlbumBean list. The type is not part of the request; it only comes back with
     * the result.
     */
    public void loadClassAlbum(AlbumRequest request, int type) {
        new AlbumApi().getClassAlbums(request, new BaseResultCallback<BaseBean<List<ClassAlbumBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e1) {
                if (mView != null) {
                    mView.onError(e1.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<ClassAlbumBean>> bean) {
                if (mView != null) {
                    mView.onTreeSelect(type, bean);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * The reply payload here is a String. The success hook hides loading right after delivering
     * it, and the end hook hides it again.
     */
    public void loadAlbum(AlbumRequest request, int type) {
        new AlbumApi().getAlbums(request, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e1) {
                if (mView != null) {
                    mView.onError(e1.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<String> bean) {
                if (mView != null) {
                    mView.onTreeSelect(type, bean);
                    mView.hideLoading();
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * Adds pictures through AlbumApi.addAlbums and returns the resulting AlbumBean list. Unlike
     * the list and delete methods, this one takes type first and the request second.
     */
    public void uploadPicture2(int type, AlbumAddedRequest request) {
        new AlbumApi().addAlbums(request, new BaseResultCallback<BaseBean<List<AlbumBean>>>() {
            @Override
            public void _onStarted() {
                mView.showLoading();
            }

            @Override
            public void _onFailed(Throwable e1) {
                // In the add and delete methods, a failure hides loading here as well as in the
                // end hook.
                if (mView != null) {
                    mView.onError(e1.getMessage());
                    mView.hideLoading();
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<AlbumBean>> bean) {
                if (mView != null) {
                    mView.onTreeSelect(type, bean);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * Same request, reply type and argument order as uploadPicture2; only the endpoint differs,
     * since this one calls getAddedAlbums.
     */
    public void uploadPicture(int type, AlbumAddedRequest request) {
        new AlbumApi().getAddedAlbums(request, new BaseResultCallback<BaseBean<List<AlbumBean>>>() {
            @Override
            public void _onStarted() {
                mView.showLoading();
            }

            @Override
            public void _onFailed(Throwable e1) {
                if (mView != null) {
                    mView.onError(e1.getMessage());
                    mView.hideLoading();
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<AlbumBean>> bean) {
                if (mView != null) {
                    mView.onTreeSelect(type, bean);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * Deletes the photos described by AlbumDeleteRequest, with the request first and type second.
     * The reply is an AlbumBean list, the same payload type the two upload methods return, so the
     * type value is what separates these replies in the view.
     */
    public void deletePhoto(AlbumDeleteRequest request,int type) {
        new AlbumApi().deleteAlbums(request, new BaseResultCallback<BaseBean<List<AlbumBean>>>() {
            @Override
            public void _onStarted() {
                mView.showLoading();
            }

            @Override
            public void _onFailed(Throwable e1) {
                if (mView != null) {
                    mView.onError(e1.getMessage());
                    mView.hideLoading();
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<AlbumBean>> bean) {
                if (mView != null) {
                    mView.onTreeSelect(type, bean);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }
}
