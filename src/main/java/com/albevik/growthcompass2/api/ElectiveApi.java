/*
 * Maps each elective-course operation of the inherited service one-to-one onto a method that
 * returns that service's Observable composed with SchedulerTransformer.create(). No method
 * subscribes, keeps state or inspects the response. The caller therefore subscribes, handles
 * errors and owns the Disposable, and no call order is required. Each get method forwards to the
 * service method with the same suffix and a fetch prefix. Every method but getElectiveEvaluation
 * takes an ElectiveRequest.
 */
package com.albevik.growthcompass2.api;

import io.reactivex.Observable;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.ClassBean;
import com.albevik.growthcompass2.bean.request.ElectiveEvaluateRequest;
import com.albevik.growthcompass2.bean.request.ElectiveIndexBean;
import com.albevik.growthcompass2.bean.request.ElectiveRequest;
import com.albevik.growthcompass2.bean.response.ClubDetailBean;
import com.albevik.growthcompass2.bean.response.ElectiveBean;
import com.albevik.growthcompass2.bean.response.ElectiveCategory;
import com.albevik.growthcompass2.bean.response.ElectiveGradeLimit;
import com.albevik.growthcompass2.bean.response.ElectiveMember;
import com.albevik.growthcompass2.bean.response.ElectiveRecordBean;
import com.albevik.growthcompass2.bean.response.ElectiveReportBean;
import com.albevik.growthcompass2.bean.response.ElectiveReportListBean;
import com.albevik.growthcompass2.bean.response.ElectiveReportRecordBean;
import com.albevik.growthcompass2.bean.response.ElectiveResultBean;
import com.albevik.growthcompass2.bean.response.ElectiveRule;
import com.albevik.growthcompass2.utils.SchedulerTransformer;

import java.util.List;

public class ElectiveApi extends BaseRepository {
    /**
     * getElectiveBeanList, getElectiveBeanSelection and getElectiveBeanFilter share this
     * BaseBean<List<ElectiveBean>> type, so only the endpoint called tells their results apart.
     */
    public Observable<BaseBean<List<ElectiveBean>>> getElectives(ElectiveRequest request) {
        return service.fetchElectives(request).compose(SchedulerTransformer.create());
    }

    /**
     * Emits ClassBean from the shared bean package rather than an elective-specific type.
     */
    public Observable<BaseBean<List<ClassBean>>> getElectiveClasses(ElectiveRequest request) {
        return service.fetchElectiveClasses(request).compose(SchedulerTransformer.create());
    }

    /**
     * This is one of six methods here that yield List<ElectiveMember>: members, applicants,
     * students, pool, selection and roster. Consumers get the same element type whichever list
     * they asked for.
     */
    public Observable<BaseBean<List<ElectiveMember>>> getElectiveMembers(ElectiveRequest request) {
        return service.fetchElectiveMembers(request).compose(SchedulerTransformer.create());
    }

    public Observable<BaseBean<List<ElectiveMember>>> getElectiveApplicants(ElectiveRequest request) {
        return service.fetchElectiveApplicants(request).compose(SchedulerTransformer.create());
    }

    public Observable<BaseBean<List<ElectiveGradeLimit>>> getElectiveGradeLimits(ElectiveRequest request) {
        return service.fetchElectiveGradeLimits(request).compose(SchedulerTransformer.create());
    }

    public Observable<BaseBean<List<ElectiveMember>>> getElectiveStudents(ElectiveRequest request) {
        return service.fetchElectiveStudents(request).compose(SchedulerTransformer.create());
    }

    /**
     * Result, summary, detail and export all emit BaseBean<ElectiveResultBean>, so the type alone
     * does not show which endpoint produced a value.
     */
    public Observable<BaseBean<ElectiveResultBean>> getElectiveResult(ElectiveRequest request) {
        return service.fetchElectiveResult(request).compose(SchedulerTransformer.create());
    }

    public Observable<BaseBean<ElectiveResultBean>> getElectiveResultSummary(ElectiveRequest request) {
        return service.fetchElectiveResultSummary(request).compose(SchedulerTransformer.create());
    }

    public Observable<BaseBean<List<ElectiveMember>>> getElectiveMemberPool(ElectiveRequest request) {
        return service.fetchElectiveMemberPool(request).compose(SchedulerTransformer.create());
    }

    /**
     * Returns a raw BaseBean, so any payload arrives untyped. getElectiveConfirmation,
     * getElectiveCancellation, getElectiveEvaluation, getElectiveRecordSubmission,
     * getElectiveRemoval and getElectiveSwitch return the same raw type.
     */
    public Observable<BaseBean> getElectiveSubmission(ElectiveRequest request) {
        return service.fetchElectiveSubmission(request).compose(SchedulerTransformer.create());
    }

    /**
     * Yields club details as a list of ClubDetailBean while still taking the ordinary
     * ElectiveRequest.
     */
    public Observable<BaseBean<List<ClubDetailBean>>> getClubDetails(ElectiveRequest request) {
        return service.fetchClubDetails(request).compose(SchedulerTransformer.create());
    }

    public Observable<BaseBean> getElectiveConfirmation(ElectiveRequest request) {
        return service.fetchElectiveConfirmation(request).compose(SchedulerTransformer.create());
    }

    public Observable<BaseBean> getElectiveCancellation(ElectiveRequest request) {
        return service.fetchElectiveCancellation(request).compose(SchedulerTransformer.create());
    }

    /**
     * The element type ElectiveIndexBean is imported from the request bean package, though here it
     * is the response payload.
     */
    public Observable<BaseBean<List<ElectiveIndexBean>>> getElectiveIndexes(ElectiveRequest request) {
        return service.fetchElectiveIndexes(request).compose(SchedulerTransformer.create());
    }

    /**
     * This is the only method taking ElectiveEvaluateRequest rather than ElectiveRequest, so
     * callers must build that separate request type.
     */
    public Observable<BaseBean> getElectiveEvaluation(ElectiveEvaluateRequest request) {
        return service.fetchElectiveEvaluation(request).compose(SchedulerTransformer.create());
    }

    public Observable<BaseBean<List<ElectiveRecordBean>>> getElectiveRecords(ElectiveRequest request) {
        return service.fetchElectiveRecords(request).compose(SchedulerTransformer.create());
    }

    public Observable<BaseBean> getElectiveRecordSubmission(ElectiveRequest request) {
        return service.fetchElectiveRecordSubmission(request).compose(SchedulerTransformer.create());
    }

    public Observable<BaseBean<List<ElectiveMember>>> getElectiveMemberSelection(ElectiveRequest request) {
        return service.fetchElectiveMemberSelection(request).compose(SchedulerTransformer.create());
    }

    public Observable<BaseBean> getElectiveRemoval(ElectiveRequest request) {
        return service.fetchElectiveRemoval(request).compose(SchedulerTransformer.create());
    }

    public Observable<BaseBean<List<ElectiveMember>>> getElectiveMemberRoster(ElectiveRequest request) {
        return service.fetchElectiveMemberRoster(request).compose(SchedulerTransformer.create());
    }

    public Observable<BaseBean> getElectiveSwitch(ElectiveRequest request) {
        return service.fetchElectiveSwitch(request).compose(SchedulerTransformer.create());
    }

    /**
     * Returns a list of ElectiveReportListBean. getElectiveReport returns a single
     * ElectiveReportBean, and getElectiveReportRecords returns a list of ElectiveReportRecordBean.
     */
    public Observable<BaseBean<List<ElectiveReportListBean>>> getElectiveReports(ElectiveRequest request) {
        return service.fetchElectiveReports(request).compose(SchedulerTransformer.create());
    }

    public Observable<BaseBean<List<ElectiveCategory>>> getElectiveCategories(ElectiveRequest request) {
        return service.fetchElectiveCategories(request).compose(SchedulerTransformer.create());
    }

    /**
     * Emits a single ElectiveRule rather than a list.
     */
    public Observable<BaseBean<ElectiveRule>> getElectiveRule(ElectiveRequest request) {
        return service.fetchElectiveRule(request).compose(SchedulerTransformer.create());
    }

    public Observable<BaseBean<List<ElectiveBean>>> getElectiveBeanList(ElectiveRequest request) {
        return service.fetchElectiveBeanList(request).compose(SchedulerTransformer.create());
    }

    public Observable<BaseBean<List<ElectiveBean>>> getElectiveBeanSelection(ElectiveRequest request) {
        return service.fetchElectiveBeanSelection(request).compose(SchedulerTransformer.create());
    }

    public Observable<BaseBean<List<ElectiveBean>>> getElectiveBeanFilter(ElectiveRequest request) {
        return service.fetchElectiveBeanFilter(request).compose(SchedulerTransformer.create());
    }

    public Observable<BaseBean<ElectiveResultBean>> getElectiveResultDetail(ElectiveRequest request) {
        return service.fetchElectiveResultDetail(request).compose(SchedulerTransformer.create());
    }

    public Observable<BaseBean<ElectiveResultBean>> getElectiveResultExport(ElectiveRequest request) {
        return service.fetchElectiveResultExport(request).compose(SchedulerTransformer.create());
    }

    public Observable<BaseBean<ElectiveReportBean>> getElectiveReport(ElectiveRequest request) {
        return service.fetchElectiveReport(request).compose(SchedulerTransformer.create());
    }

    public Observable<BaseBean<List<ElectiveReportRecordBean>>> getElectiveReportRecords(ElectiveRequest request) {
        return service.fetchElectiveReportRecords(request).compose(SchedulerTransformer.create());
    }
}
