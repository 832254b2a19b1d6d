package com.albevik.growthcompass2.api;

import a.a.g_2;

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

/**
 * Each method returns the matching service stream with SchedulerTransformer applied and does
 * nothing else. Subscribing, unwrapping BaseBean and handling errors are all up to the caller.
 */
public class ElectiveApi extends BaseRepository {
    public g_2<BaseBean<List<ElectiveBean>>> getElectives(ElectiveRequest request) {
        return service.fetchElectives(request).a(SchedulerTransformer.create());
    }

    public g_2<BaseBean<List<ClassBean>>> getElectiveClasses(ElectiveRequest request) {
        return service.fetchElectiveClasses(request).a(SchedulerTransformer.create());
    }

    /**
     * getElectiveMembers, Applicants, Students, MemberPool, MemberSelection and MemberRoster all
     * yield a List of ElectiveMember from different endpoints, so the type alone does not tell
     * them apart.
     */
    public g_2<BaseBean<List<ElectiveMember>>> getElectiveMembers(ElectiveRequest request) {
        return service.fetchElectiveMembers(request).a(SchedulerTransformer.create());
    }

    public g_2<BaseBean<List<ElectiveMember>>> getElectiveApplicants(ElectiveRequest request) {
        return service.fetchElectiveApplicants(request).a(SchedulerTransformer.create());
    }

    public g_2<BaseBean<List<ElectiveGradeLimit>>> getElectiveGradeLimits(ElectiveRequest request) {
        return service.fetchElectiveGradeLimits(request).a(SchedulerTransformer.create());
    }

    public g_2<BaseBean<List<ElectiveMember>>> getElectiveStudents(ElectiveRequest request) {
        return service.fetchElectiveStudents(request).a(SchedulerTransformer.create());
    }

    /**
     * getElectiveResult, ResultSummary, ResultDetail and ResultExport share ElectiveResultBean but
     * call separate endpoints.
     */
    public g_2<BaseBean<ElectiveResultBean>> getElectiveResult(ElectiveRequest request) {
        return service.fetchElectiveResult(request).a(SchedulerTransformer.create());
    }

    public g_2<BaseBean<ElectiveResultBean>> getElectiveResultSummary(ElectiveRequest request) {
        return service.fetchElectiveResultSummary(request).a(SchedulerTransformer.create());
    }

    public g_2<BaseBean<List<ElectiveMember>>> getElectiveMemberPool(ElectiveRequest request) {
        return service.fetchElectiveMemberPool(request).a(SchedulerTransformer.create());
    }

    /**
     * This returns a raw BaseBean, so callers get only the envelope with no typed target.
     * Confirmation, Cancellation, RecordSubmission, Removal and Switch work the same way.
     */
    public g_2<BaseBean> getElectiveSubmission(ElectiveRequest request) {
        return service.fetchElectiveSubmission(request).a(SchedulerTransformer.create());
    }

    public g_2<BaseBean<List<ClubDetailBean>>> getClubDetails(ElectiveRequest request) {
        return service.fetchClubDetails(request).a(SchedulerTransformer.create());
    }

    public g_2<BaseBean> getElectiveConfirmation(ElectiveRequest request) {
        return service.fetchElectiveConfirmation(request).a(SchedulerTransformer.create());
    }

    public g_2<BaseBean> getElectiveCancellation(ElectiveRequest request) {
        return service.fetchElectiveCancellation(request).a(SchedulerTransformer.create());
    }

    /**
     * ElectiveIndexBean is imported from the request package, although here it is the response
     * item.
     */
    public g_2<BaseBean<List<ElectiveIndexBean>>> getElectiveIndexes(ElectiveRequest request) {
        return service.fetchElectiveIndexes(request).a(SchedulerTransformer.create());
    }

    /**
     * This is the only method that takes an ElectiveEvaluateRequest instead of an ElectiveRequest.
     */
    public g_2<BaseBean> getElectiveEvaluation(ElectiveEvaluateRequest request) {
        return service.fetchElectiveEvaluation(request).a(SchedulerTransformer.create());
    }

    public g_2<BaseBean<List<ElectiveRecordBean>>> getElectiveRecords(ElectiveRequest request) {
        return service.fetchElectiveRecords(request).a(SchedulerTransformer.create());
    }

    public g_2<BaseBean> getElectiveRecordSubmission(ElectiveRequest request) {
        return service.fetchElectiveRecordSubmission(request).a(SchedulerTransformer.create());
    }

    public g_2<BaseBean<List<ElectiveMember>>> getElectiveMemberSelection(ElectiveRequest request) {
        return service.fetchElectiveMemberSelection(request).a(SchedulerTransformer.create());
    }

    public g_2<BaseBean> getElectiveRemoval(ElectiveRequest request) {
        return service.fetchElectiveRemoval(request).a(SchedulerTransformer.create());
    }

    public g_2<BaseBean<List<ElectiveMember>>> getElectiveMemberRoster(ElectiveRequest request) {
        return service.fetchElectiveMemberRoster(request).a(SchedulerTransformer.create());
    }

    public g_2<BaseBean> getElectiveSwitch(ElectiveRequest request) {
        return service.fetchElectiveSwitch(request).a(SchedulerTransformer.create());
    }

    public g_2<BaseBean<List<ElectiveReportListBean>>> getElectiveReports(ElectiveRequest request) {
        return service.fetchElectiveReports(request).a(SchedulerTransformer.create());
    }

    public g_2<BaseBean<List<ElectiveCategory>>> getElectiveCategories(ElectiveRequest request) {
        return service.fetchElectiveCategories(request).a(SchedulerTransformer.create());
    }

    public g_2<BaseBean<ElectiveRule>> getElectiveRule(ElectiveRequest request) {
        return service.fetchElectiveRule(request).a(SchedulerTransformer.create());
    }

    /**
     * getElectiveBeanList, BeanSelection and BeanFilter share the List of ElectiveBean type with
     * getElectives but call different endpoints.
     */
    public g_2<BaseBean<List<ElectiveBean>>> getElectiveBeanList(ElectiveRequest request) {
        return service.fetchElectiveBeanList(request).a(SchedulerTransformer.create());
    }

    public g_2<BaseBean<List<ElectiveBean>>> getElectiveBeanSelection(ElectiveRequest request) {
        return service.fetchElectiveBeanSelection(request).a(SchedulerTransformer.create());
    }

    public g_2<BaseBean<List<ElectiveBean>>> getElectiveBeanFilter(ElectiveRequest request) {
        return service.fetchElectiveBeanFilter(request).a(SchedulerTransformer.create());
    }

    public g_2<BaseBean<ElectiveResultBean>> getElectiveResultDetail(ElectiveRequest request) {
        return service.fetchElectiveResultDetail(request).a(SchedulerTransformer.create());
    }

    public g_2<BaseBean<ElectiveResultBean>> getElectiveResultExport(ElectiveRequest request) {
        return service.fetchElectiveResultExport(request).a(SchedulerTransformer.create());
    }

    public g_2<BaseBean<ElectiveReportBean>> getElectiveReport(ElectiveRequest request) {
        return service.fetchElectiveReport(request).a(SchedulerTransformer.create());
    }

    public g_2<BaseBean<List<ElectiveReportRecordBean>>> getElectiveReportRecords(ElectiveRequest request) {
        return service.fetchElectiveReportRecords(request).a(SchedulerTransformer.create());
    }
}
