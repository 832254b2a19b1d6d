/*
 * Nests one view interface that receives a list of SchoolNoticeBean entries inside BaseBean, or an
 * error message, and that restates the loading callbacks.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.response.SchoolNoticeBean;
import com.albevik.growthcompass2.callback.LoadingView;

import java.util.List;

public class SchoolNoticeContract {

    public interface SchoolNoticeView extends BaseView, LoadingView {
        /**
         * 获取校园公告
         * @param baseBean bean
         */
        void onSchoolNotices(BaseBean<List<SchoolNoticeBean>> baseBean);
        void onError(String msg);

        @Override
        void showLoading();
        @Override
        void hideLoading();
    }
}
