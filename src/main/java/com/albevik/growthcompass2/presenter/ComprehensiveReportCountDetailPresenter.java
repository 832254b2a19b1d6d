/*
 * Builds a table of counts, one row per class and one column per activity, from report data.
 * loadClassEvaluateCountDetail fetches per-class counts, keeps the raw list in datas, and passes
 * it through handleData, which produces class names, column labels and one row of counts per class
 * for onReportCountTable. filterActives reruns handleData on the stored list with only the chosen
 * labels and sends the rows through onReportCountGroups. setActives has to run before either
 * method, because handleData walks the label array and uses each column index as the activity type
 * it looks up.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ComprehensiveReport;
import com.albevik.growthcompass2.bean.response.ComprehensiveReportCountBean;
import com.albevik.growthcompass2.bean.response.ComprehensiveReportCountInfo;
import com.albevik.growthcompass2.view.ComprehensiveReportContract;
import com.albevik.growthcompass2.api.ComprehensiveReportApi;
import com.albevik.growthcompass2.callback.HttpErrorHandler;

import java.util.ArrayList;
import java.util.List;

public class ComprehensiveReportCountDetailPresenter extends BasePresenter<ComprehensiveReportContract.ComprehensiveReportCountView> {

    /**
     * Holds the last loaded list, replaced on each successful load; filterActives rebuilds from it
     * without a new request.
     */
    List<ComprehensiveReportCountBean> datas = new ArrayList<>();
    /**
     * Column labels. Label i is matched against activity type i, and index 0 is kept for the total
     * of all activities.
     */
    String[] actives;
    ComprehensiveReportApi model;

    public ComprehensiveReportCountDetailPresenter() {
        model=new ComprehensiveReportApi();
    }

    /**
     * A null argument installs the 12 default labels, whose first entry heads the total column.
     */
    public void setActives(String[] actives) {
        this.actives = actives;
        if (this.actives==null){
            this.actives=new String[12];
            this.actives[0]="评价总量";
            this.actives[1]="青雅课堂";
            this.actives[2]="青雅班级";
            this.actives[3]="雅行七礼";
            this.actives[4]="实小好集体";
            this.actives[5]="青雅修趣";
            this.actives[6]="自主管理";
            this.actives[7]="主体活动";
            this.actives[8]="生活实践";
            this.actives[9]="一日常规";
            this.actives[10]="教务评价";
            this.actives[11]="荣誉管理";
        }
    }

    public void loadClassEvaluateCountDetail(ComprehensiveReport comprehensiveReport) {

        model.getReportCountsExt(comprehensiveReport).subscribe(new HttpErrorHandler<BaseBean<List<ComprehensiveReportCountBean>>>() {

            @Override
            protected void onStart() {
                super.onStart();
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void onNext(BaseBean<List<ComprehensiveReportCountBean>> baseBean) {
                if (mView != null) {
                    if (baseBean.getCode() == 0) {
                        List<List<ComprehensiveReportCountInfo>> groups = new ArrayList<>();
                        // Stored in the field so filterActives can rebuild the table later from
                        // the same data.
                        datas = baseBean.getTarget();
                        List<String> classNames = new ArrayList<>();
                        List<String> actives = new ArrayList<>();
                        // A null checked list keeps every column.
                        handleData(datas, classNames, actives, groups, null);
                        mView.onReportCountTable(classNames, actives, groups);


                    } else {
                        mView.hideLoading();
                    }
                }
            }

            @Override
            public void onError(String message) {
                if (mView != null) {
                    mView.onReportCountEmpty();
                }
            }

            @Override
            public void onComplete() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * Each bean adds its class name once and adds one row to groups, so rows follow list order
     * even when a class name repeats. For a null or empty list the view gets nulls from here, and
     * onNext then calls onReportCountTable again with the still-empty lists.
     */
    private void handleData(List<ComprehensiveReportCountBean> baseBean, List<String> classNames, List<String> actives, List<List<ComprehensiveReportCountInfo>> groups, List<String> checked) {
        if (baseBean == null || baseBean.size() == 0) {
            mView.onReportCountTable(null, null, null);
        } else {
            for (ComprehensiveReportCountBean countBean : baseBean) {

                if (!classNames.contains(countBean.getClassName())) {
                    classNames.add(countBean.getClassName());
                }
                List<ComprehensiveReportCountInfo> infos = new ArrayList<>();
                List<ComprehensiveReportCountInfo> detailList = countBean.getDetailList();

                int evaluationTotal = getTotalCount(detailList);

                for (int i = 0; i < this.actives.length; i++) {
                    // With a filter, labels not in checked are skipped, so the label list and
                    // every row hold only the chosen columns, in label-array order.
                    if (checked != null && !checked.contains(this.actives[i])) {
                        continue;
                    }
                    if (!actives.contains(this.actives[i])) {
                        actives.add(this.actives[i]);
                    }
                    ComprehensiveReportCountInfo curInfo;
                    // Column 0 holds the sum over all detail entries of the class; for example,
                    // counts 3 and 5 give 8.
                    if (i == 0) {
                        curInfo = new ComprehensiveReportCountInfo(i, evaluationTotal);
                    } else {
                        curInfo = getComprehensiveReportCountInfo(detailList, i);

                    }
                    infos.add(curInfo);
                }
                groups.add(infos);
            }

        }
    }

    /**
     * 得到考评总和
     */
    private int getTotalCount(List<ComprehensiveReportCountInfo> datas) {
        // A null detail list sums to 0.
        int total = 0;
        if (datas != null) {
            for (ComprehensiveReportCountInfo data : datas) {
                total += data.getEvaluationCount();
            }
        }
        return total;
    }

    /**
     * Returns the first entry whose activity type equals type. A null list or one with no match
     * yields a new entry with count 0, so every row gets a cell for each kept column.
     */
    private ComprehensiveReportCountInfo getComprehensiveReportCountInfo(List<ComprehensiveReportCountInfo> datas, int type) {
        if (datas != null) {
            for (ComprehensiveReportCountInfo data : datas) {
                if (data.getActivityType() == type) {
                    return data;
                }
            }
            return new ComprehensiveReportCountInfo(type, 0);
        } else {
            return new ComprehensiveReportCountInfo(type, 0);
        }
    }

    /**
     * With nothing loaded yet, datas is empty and the empty branch of handleData runs. Class names
     * go into a throwaway list, because only the rows and labels are sent to the view.
     */
    public void filterActives(List<String> checked) {
        List<List<ComprehensiveReportCountInfo>> datas = new ArrayList<>();
        List<String> actives = new ArrayList<>();
        handleData(this.datas, new ArrayList<>(), actives, datas, checked);
        if (mView != null) {
            mView.onReportCountGroups(datas, actives);

        }
    }
}
