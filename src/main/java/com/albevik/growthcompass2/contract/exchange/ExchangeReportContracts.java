/*
 * Collects the view contracts for exchange reports, per-student exchange records and the exchange
 * flow, as nested interfaces over BaseView. Several are composed: StudentExchangeView adds
 * LoadingView, and ExchangeDoneView extends ExchangeItemsView. A screen implementing either of
 * these therefore receives the inherited callbacks as well.
 */
package com.albevik.growthcompass2.contract.exchange;

import com.albevik.growthcompass2.bean.response.ExchangeBean;
import com.albevik.growthcompass2.bean.response.ExchangeReportBean;
import com.albevik.growthcompass2.bean.response.ExchangeStudentBean;
import com.albevik.growthcompass2.callback.LoadingView;
import com.alnora.baselibrary.base.BaseView;

import java.util.List;

/***
 * 兑换中心报告
 *
 */

public class ExchangeReportContracts {
    //报告
    public interface ReportView extends BaseView {

        /**
         * Receives the whole report as a single bean.
         */
        void onReportLoaded(ExchangeReportBean exchangeReportBean);
    }

    //兑换记录
    public interface StudentExchangeView extends BaseView,LoadingView {

        /**
         * Implementers also get showLoading and hideLoading through LoadingView.
         */
        void onStudentExchangesLoaded(List<ExchangeStudentBean> exchangeStudentBeans);
    }

    //兑换记录列表
    public interface ExchangeUpdateView extends BaseView{
        /**
         * 加载列表成功回调
         * @param exchangeBeans
         */
        void onExchangesShown(List<ExchangeBean> exchangeBeans);

        /**
         * 加载成功之后的更新兑换描述
         */
        void onExchangesUpdated(List<ExchangeBean> exchangeBeans);
    }

    //公用view
    public interface ExchangeActionView extends BaseView{

        /**
         * 主操作回调
         */
        void onPrimaryAction();

        /**
         * 次操作回调
         */
        void onSecondaryAction();


    }

    //兑换回调
    public interface ExchangeDoneView extends BaseView,ExchangeItemsView{
        /**
         * Because ExchangeDoneView extends ExchangeItemsView, implementers also handle
         * onExchangeItemsLoaded alongside this completion call.
         */
        void onDone();

    }

    //兑换item 回调
    public interface ExchangeItemsView extends BaseView{

        //兑换前加载的兑换列表回调
        void onExchangeItemsLoaded(List<ExchangeBean> exchangeBeans);

    }

    //兑换列表回调
    public interface ExchangeRetryView extends BaseView{

        /**
         * 兑换完成重新加载兑换列表回调
         * @param exchangeBeans
         */
        void onExchangeListRefreshed(List<ExchangeBean> exchangeBeans);

        /**
         * 兑换成功响应回调
         */
        void onRetry();

    }
}
