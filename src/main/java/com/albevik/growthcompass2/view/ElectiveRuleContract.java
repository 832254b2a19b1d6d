/*
 * Groups three view interfaces, each extending BaseView and LoadingView: one for a rule and its
 * categories, one for electives plus a page index, and one for electives plus an empty-detail
 * call.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.bean.response.ElectiveBean;
import com.albevik.growthcompass2.bean.response.ElectiveCategory;
import com.albevik.growthcompass2.bean.response.ElectiveRule;
import com.albevik.growthcompass2.callback.LoadingView;

import java.util.ArrayList;
import java.util.List;

public class ElectiveRuleContract {

    public interface ElectiveRuleView extends BaseView, LoadingView {
        void showRule(ElectiveRule rule);

        /**
         * Categories arrive as an ArrayList, not a List, so implementers must declare that exact
         * type.
         */
        void showCategories(ArrayList<ElectiveCategory> categories);
    }


    public interface ElectiveCategoryView extends BaseView, LoadingView {
        void showElectives(List<ElectiveBean> electives);

        void showPageIndex(int pageIndex);
    }

    /**
     * Declares the same showElectives signature as ElectiveCategoryView, but adds an argument-free
     * showDetailEmpty in place of a page index.
     */
    public interface ElectiveDetailView extends BaseView, LoadingView {
        void showElectives(List<ElectiveBean> electives);

        void showDetailEmpty();
    }
}
