/*
 * Fetches report data for a CheckContract view, one remote request per public method, and forwards
 * each outcome to that view. Each method creates a new repository, hands it an anonymous
 * BaseResultCallback and maps its four hooks onto view calls: showLoading in _onStarted, onError
 * with the exception message in _onFailed, onCheckItemClick with the response in _onSuccess, and
 * hideLoading in _onEnd. The presenter keeps no state of its own. The only shared state is the
 * inherited mView, which every hook checks for null before use. Because every success goes to the
 * same onCheckItemClick, the int type argument, or a fixed -1, is what the view gets to tell
 * results apart.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.GrowthReportRepository;
import com.albevik.growthcompass2.api.ReportRepository;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.GrowthReportRequest;
import com.albevik.growthcompass2.bean.request.LessonReportRequest;
import com.albevik.growthcompass2.bean.response.DimensionReportBean;
import com.albevik.growthcompass2.bean.response.GrowthReportBean;
import com.albevik.growthcompass2.bean.response.GrowthReportRoot;
import com.albevik.growthcompass2.bean.response.LableBean;
import com.albevik.growthcompass2.bean.response.ReportIndexRoot;
import com.albevik.growthcompass2.bean.response.SoundMindAnalyze;
import com.albevik.growthcompass2.bean.response.SoundMindBean;
import com.albevik.growthcompass2.bean.response.SoundMindEnginery;
import com.albevik.growthcompass2.bean.response.SoundMindForm;
import com.albevik.growthcompass2.bean.response.SoundMindReportRoot;
import com.albevik.growthcompass2.bean.response.StudyReportRoot;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.CheckContract;

import java.util.List;

/**
 * The CheckContract type argument is what lets these callbacks call showLoading, onError,
 * onCheckItemClick and hideLoading on the inherited mView.
 */
public class StudentGrowthPresenter extends BasePresenter<CheckContract> {

    /**
     * Public int constant that callers can pass as the type argument. The presenter never inspects
     * type; it only hands it back unchanged in onCheckItemClick.
     */
    public static final int TYPE_DIMENSION = 81;

    /**
     * Requests a GrowthReportBean through getGrowthReport. loadAestheticExpression and
     * loadPracticeReport deliver the same BaseBean<GrowthReportBean> type, so the view can tell
     * these three apart only by type. The anonymous class captures type, so it must stay
     * effectively final.
     */
    public void loadDimensionalityChart(GrowthReportRequest request, int type)
    {
        // The repository is created per call and not kept, so the presenter holds no reference to
        // the request once this method returns.
        new GrowthReportRepository().getGrowthReport(request, new BaseResultCallback<BaseBean<GrowthReportBean>>() {
            @Override
            public void _onStarted() {
                // Every hook checks mView for null first, so a hook that runs while mView is null
                // does nothing instead of throwing a NullPointerException.
                if(mView!=null)
                mView.showLoading();
            }

            @Override
            public void _onFailed(Throwable e) {
                // Throwable.getMessage() can return null, so onError may receive null rather than
                // a text.
                if(mView!=null)
                mView.onError(e.getMessage());
            }

            @Override
            public void _onSuccess(BaseBean<GrowthReportBean> bean) {
                // The whole BaseBean wrapper is forwarded as received. Nothing here looks at its
                // contents, so any check of the payload is left to the view.
                if(mView!=null)
                mView.onCheckItemClick(bean,type);
            }

            @Override
            public void _onEnd() {
                // Loading is hidden only in this hook, not in _onFailed or _onSuccess.
                if(mView!=null&&mView!=null)
                mView.hideLoading();
            }
        });

    }

    /**
     * 维度工作台
     *
     * @param request
     * @param type
     */
    public void loadDimensionalityDetail(GrowthReportRequest request,int type)
    {
        // The payload is a list of DimensionReportBean. It is forwarded without a size check, so
        // an empty list still reaches onCheckItemClick.
        new GrowthReportRepository().getDimensionReport(request, new BaseResultCallback<BaseBean<List<DimensionReportBean>>>() {
            @Override
            public void _onStarted() {
                if(mView!=null)
                    mView.showLoading();
            }

            @Override
            public void _onFailed(Throwable e) {
                if(mView!=null)
                    mView.onError(e.getMessage());
            }

            @Override
            public void _onSuccess(BaseBean<List<DimensionReportBean>> bean) {
                if(mView!=null)
                    mView.onCheckItemClick(bean,type);
            }

            @Override
            public void _onEnd() {
                if(mView!=null&&mView!=null)
                    mView.hideLoading();
            }
        });
    }

    /**
     * 成长报告
     *
     * @param request
     * @param type
     */
    public void loadGrowthReport(GrowthReportRequest request, int type) {
        // getGrowthReportRoot is the only call here that yields a GrowthReportRoot. That gives
        // this result a distinct payload type, unlike the three GrowthReportBean loads.
        new GrowthReportRepository().getGrowthReportRoot(request, new BaseResultCallback<BaseBean<GrowthReportRoot>>() {
            @Override
            public void _onStarted() {
                if (mView != null)
                    mView.showLoading();
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null)
                    mView.onError(e.getMessage());
            }

            @Override
            public void _onSuccess(BaseBean<GrowthReportRoot> bean) {
                if (mView != null)
                    mView.onCheckItemClick(bean, type);
            }

            @Override
            public void _onEnd() {
                if (mView != null)
                    mView.hideLoading();
            }
        });
    }

    /**
     * 艺术表现力
     *
     * @param request
     * @param type
     */
    public void loadAestheticExpression(GrowthReportRequest request, int type) {
        // Same request and result types as loadDimensionalityChart. The difference is that the
        // request goes through getGrowthReportDetail.
        new GrowthReportRepository().getGrowthReportDetail(request, new BaseResultCallback<BaseBean<GrowthReportBean>>() {
            @Override
            public void _onStarted() {
                if (mView != null)
                    mView.showLoading();
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null)
                    mView.onError(e.getMessage());
            }

            @Override
            public void _onSuccess(BaseBean<GrowthReportBean> bean) {
                if (mView != null)
                    mView.onCheckItemClick(bean, type);
            }

            @Override
            public void _onEnd() {
                if (mView != null && mView != null)
                    mView.hideLoading();
            }
        });
    }

    /**
     * 实践报告
     *
     * @param request
     * @param type
     */
    public void loadPracticeReport(GrowthReportRequest request, int type) {
        // Same request and result types as loadDimensionalityChart. The difference is that the
        // request goes through getGrowthReportSummary.
        new GrowthReportRepository().getGrowthReportSummary(request, new BaseResultCallback<BaseBean<GrowthReportBean>>() {
            @Override
            public void _onStarted() {
                if (mView != null)
                    mView.showLoading();
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null)
                    mView.onError(e.getMessage());
            }

            @Override
            public void _onSuccess(BaseBean<GrowthReportBean> bean) {
                if (mView != null)
                    mView.onCheckItemClick(bean, type);
            }

            @Override
            public void _onEnd() {
                if (mView != null && mView != null)
                    mView.hideLoading();
            }
        });
    }


    /**
     * 课程报告
     * @param request
     * @param type
     */
    public void loadLessonStudentReport(LessonReportRequest request, int type)
    {
        // The only load in this class that uses ReportRepository and a LessonReportRequest. Its
        // hooks are overridden as protected rather than public, with the same bodies as the
        // others.
        new ReportRepository().loadLessonIndexList(request, new BaseResultCallback<BaseBean<List<ReportIndexRoot>>>() {
            @Override
            protected void _onStarted() {
                if(mView!=null)
                    mView.showLoading();

            }

            @Override
            protected void _onFailed(Throwable e) {
                if(mView!=null)
                    mView.onError(e.getMessage());
            }

            @Override
            protected void _onSuccess(BaseBean<List<ReportIndexRoot>> bean) {
                // The list of ReportIndexRoot arrives wrapped in BaseBean and goes to the view
                // together with the caller's type.
                if(mView!=null)
                    mView.onCheckItemClick(bean,type);
            }

            @Override
            protected void _onEnd() {
                if(mView!=null)
                    mView.hideLoading();
            }
        });
    }

    /**
     * 乐心-心理测评基本信息
     *
     * @param <T>
     */
    public <T> void soundMind(GrowthReportRequest request) {
        // Takes no type argument. On success it reports -1, like soundMindReport and loadStudy.
        new GrowthReportRepository().getSoundMindBean(request, new BaseResultCallback<BaseBean<SoundMindBean>>() {
            @Override
            public void _onStarted() {
                if (mView != null)
                    mView.showLoading();
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null)
                    mView.onError(e.getMessage());
            }

            @Override
            public void _onSuccess(BaseBean<SoundMindBean> bean) {
                // The fixed -1 is shared with soundMindReport and loadStudy, so the type argument
                // alone does not separate these three results. The view has to look at the
                // payload.
                if (mView != null)
                    mView.onCheckItemClick(bean, -1);
            }

            @Override
            public void _onEnd() {
                if (mView != null)
                    mView.hideLoading();
            }
        });
    }

    /**
     * 乐心-心理测评登陆信息
     *
     * @param <T>
     */
    public <T> void soundMindForm(GrowthReportRequest request, int type) {
        // Unlike soundMind, this method takes a type from the caller and forwards it with the
        // SoundMindForm result.
        new GrowthReportRepository().getSoundMindForm(request, new BaseResultCallback<BaseBean<SoundMindForm>>() {
            @Override
            public void _onStarted() {
                if (mView != null)
                    mView.showLoading();
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null)
                    mView.onError(e.getMessage());
            }

            @Override
            public void _onSuccess(BaseBean<SoundMindForm> bean) {
                if (mView != null)
                    mView.onCheckItemClick(bean, type);
            }

            @Override
            public void _onEnd() {
                if (mView != null)
                    mView.hideLoading();
            }
        });
    }

    /**
     * 乐心-心理测评看板
     *
     * @param <T>
     */
    public <T> void soundMindEnginery(GrowthReportRequest request, int type) {
        // Follows the same shape as soundMindForm, with a SoundMindEnginery payload obtained
        // through getSoundMindEnginery.
        new GrowthReportRepository().getSoundMindEnginery(request, new BaseResultCallback<BaseBean<SoundMindEnginery>>() {
            @Override
            public void _onStarted() {
                if (mView != null)
                    mView.showLoading();
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null)
                    mView.onError(e.getMessage());
            }

            @Override
            public void _onSuccess(BaseBean<SoundMindEnginery> bean) {
                if (mView != null)
                    mView.onCheckItemClick(bean, type);
            }

            @Override
            public void _onEnd() {
                if (mView != null)
                    mView.hideLoading();
            }
        });
    }

    /**
     * 乐心-心理测评智商(IQ)评估
     *
     * @param <T>
     */
    public <T> void soundMindQuality(GrowthReportRequest request, int type) {
        // The method is named for quality, but the request goes through getSoundMindAnalyze and
        // yields a SoundMindAnalyze.
        new GrowthReportRepository().getSoundMindAnalyze(request, new BaseResultCallback<BaseBean<SoundMindAnalyze>>() {
            @Override
            public void _onStarted() {
                if (mView != null)
                    mView.showLoading();
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null)
                    mView.onError(e.getMessage());
            }

            @Override
            public void _onSuccess(BaseBean<SoundMindAnalyze> bean) {
                if (mView != null)
                    mView.onCheckItemClick(bean, type);
            }

            @Override
            public void _onEnd() {
                if (mView != null)
                    mView.hideLoading();
            }
        });
    }

    /**
     * 乐心-心理测评报告与看板
     *
     * @param <T>
     */
    public <T> void soundMindReport(GrowthReportRequest request) {
        // Takes no type argument and yields a SoundMindReportRoot through getSoundMindReport.
        new GrowthReportRepository().getSoundMindReport(request, new BaseResultCallback<BaseBean<SoundMindReportRoot>>() {
            @Override
            public void _onStarted() {
                if (mView != null)
                    mView.showLoading();
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null)
                    mView.onError(e.getMessage());
            }

            @Override
            public void _onSuccess(BaseBean<SoundMindReportRoot> bean) {
                // Another fixed -1 result. See soundMind for why the view cannot rely on type
                // here.
                if (mView != null)
                    mView.onCheckItemClick(bean, -1);
            }

            @Override
            public void _onEnd() {
                if (mView != null)
                    mView.hideLoading();
            }
        });
    }

    /**
     * Fetches a StudyReportRoot through getStudyReport. Like the two methods that return -1 before
     * it, it takes no type argument.
     */
    public void loadStudy(GrowthReportRequest request)
    {
        new GrowthReportRepository().getStudyReport(request, new BaseResultCallback<BaseBean<StudyReportRoot>>() {
            @Override
            public void _onStarted() {
                if(mView!=null)
                    mView.showLoading();
            }

            @Override
            public void _onFailed(Throwable e) {
                if(mView!=null)
                    mView.onError(e.getMessage());
            }

            @Override
            public void _onSuccess(BaseBean<StudyReportRoot> bean) {
                // -1 again, the same code used by soundMind and soundMindReport.
                if(mView!=null)
                    mView.onCheckItemClick(bean,-1);
            }

            @Override
            public void _onEnd() {
                if(mView!=null)
                    mView.hideLoading();
            }
        });
    }

    /**
     * 标签列表
     * @param request
     * @param type
     */
    public void loadStudentLable(GrowthReportRequest request, int type)
    {
        // The label list is fetched with getLabels. loadStudentLableList returns the same
        // BaseBean<List<LableBean>> type, so callers need different type values to tell the two
        // apart.
        new GrowthReportRepository().getLabels(request, new BaseResultCallback<BaseBean<List<LableBean>>>() {
            @Override
            public void _onStarted() {
                if(mView!=null)
                    mView.showLoading();
            }

            @Override
            public void _onFailed(Throwable e) {
                if(mView!=null)
                    mView.onError(e.getMessage());
            }

            @Override
            public void _onSuccess(BaseBean<List<LableBean>> bean) {
                if(mView!=null)
                    mView.onCheckItemClick(bean,type);
            }

            @Override
            public void _onEnd() {
                if(mView!=null)
                    mView.hideLoading();
            }
        });
    }

    /**
     * 标签荣誉
     * @param request
     * @param type
     */
    public void loadStudentLableList(GrowthReportRequest request, int type)
    {
        // Differs from loadStudentLable only in calling getLabelList. Both request and result
        // types are identical.
        new GrowthReportRepository().getLabelList(request, new BaseResultCallback<BaseBean<List<LableBean>>>() {
            @Override
            public void _onStarted() {
                if(mView!=null)
                    mView.showLoading();
            }

            @Override
            public void _onFailed(Throwable e) {
                if(mView!=null)
                    mView.onError(e.getMessage());
            }

            @Override
            public void _onSuccess(BaseBean<List<LableBean>> bean) {
                if(mView!=null)
                    mView.onCheckItemClick(bean,type);
            }

            @Override
            public void _onEnd() {
                if(mView!=null)
                    mView.hideLoading();
            }
        });
    }
}
