/*
 * Groups the view contracts for the exchange center screens as nested interfaces, each built on
 * BaseView. Screens implement the interface matching what they display. Composite views such as
 * CategoryExchangeView and ExchangeFullView pull in MessageView, EmptyView and LoadingView, so
 * implementers must provide every inherited callback.
 */
package com.albevik.growthcompass2.contract.exchange;

import com.albevik.growthcompass2.bean.response.BlanceRecordBean;
import com.albevik.growthcompass2.bean.response.ExchangeBean;
import com.albevik.growthcompass2.bean.response.ExchangeCategory;
import com.albevik.growthcompass2.callback.LoadingView;
import com.alnora.baselibrary.base.BaseView;

import java.util.List;

/***
 * 兑换中心Contracts
 *
 */

public class ExchangeContracts {
    /**
     * 兑换Item
     */
    public interface ExchangeListView extends ExchangeListLoadView,BaseView {
    }


    /**
     * 加载列表View
     */
    public interface ExchangeListLoadView extends BaseView {
        /**
         * Receives the loaded exchange items; ExchangeListView inherits this as its only callback.
         */
        void onExchangeListLoaded(List<ExchangeBean> exchangeBeans);
    }



    /**
     * 查看兑换明细
     */
    public interface BalanceRecordView extends BaseView{
        void onBalanceRecordsLoaded(List<BlanceRecordBean> blanceRecordBeans);
    }

    /**
     * 查看余额
     */
    public interface PriceView extends BaseView {

        /**
         * The balance arrives as a double, while the score in ScoreView is an int.
         */
        void onPriceLoaded(double price);

    }

    /**
     * 查看积分余额
     */
    public interface ScoreView extends BaseView{
        void onScoreLoaded(int score);
    }

    /**
     * 分类兑换
     */
    public interface CategoryExchangeView extends BaseView,MessageView{

        /**
         * 分类加载完毕回调
         */
        void onCategoriesLoaded(List<ExchangeCategory> categories);

        /**
         * 该分类下的兑换加载完毕回调
         */
        void onExchangesLoaded(List<ExchangeBean> exchangeBeans);
    }



    /**
     * 简单的提示
     */
    public interface MessageView extends BaseView{
        /**
         * 显示提示信息
         */
        void onMessage(String message);
    }

    /**
     * 显示空界面
     */
    public interface EmptyView extends BaseView{
        void onEmpty();
    }


    /**
     * Declares nothing itself; it only combines the message, empty-state and loading callbacks
     * into one type.
     */
    public interface ExchangeFullView extends MessageView,EmptyView, LoadingView {

    }

}
