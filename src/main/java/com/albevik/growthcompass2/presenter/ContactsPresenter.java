/*
 * Loads contact entries for a request and passes the whole response, with its code, to the
 * tag-selection view together with the caller's type value. ContactsApi drives the callbacks.
 * Start shows loading, failure shows the exception message, success delivers the result and end
 * hides loading, and each step is skipped once the view is gone.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ContactsRequest;
import com.albevik.growthcompass2.bean.response.ContactsBean;
import com.albevik.growthcompass2.view.TagSelectContract;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.api.ContactsApi;

import java.util.List;

public class ContactsPresenter extends BasePresenter<TagSelectContract.TagSelectView> {

    /**
     * type is not sent with the request; it is only handed back to onTagSelectItemClick along with
     * the result.
     */
    public void getstudentclasscontactway(ContactsRequest contactsRequest, final int type) {
        ContactsApi contactsApi = new ContactsApi();
        contactsApi.loadContacts(contactsRequest, new BaseResultCallback<BaseBean<List<ContactsBean>>>() {
            @Override
            public void _onStarted() {
                if(mView!=null){
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if(mView!=null){
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<ContactsBean>> result) {
                if(mView!=null){
                    // The response code is not checked here, so the view also receives responses
                    // whose code marks a failure.
                    mView.onTagSelectItemClick(result,type);
                }
            }

            @Override
            public void _onEnd() {
                if(mView!=null){
                    mView.hideLoading();
                }
            }
        });
    }
}
