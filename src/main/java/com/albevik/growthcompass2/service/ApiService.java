/*
 * Retrofit builds the implementation at run time from these annotations. Each method returns an
 * RxJava Observable of a BaseBean envelope, and the envelope's type argument is the payload
 * expected back. A call is made only when its Observable is subscribed; it then emits one envelope
 * and completes, or signals an error on network failure or a non-2xx status. Paths have no leading
 * slash, so they resolve against the Retrofit base URL. getMessageList takes its whole address
 * through @Url instead, and getVersion is the only GET and sends no body.
 */
package com.albevik.growthcompass2.service;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.ClassBean;
import com.albevik.growthcompass2.bean.NoticeSelectFlexBean;
import com.albevik.growthcompass2.bean.Organization;
import com.albevik.growthcompass2.bean.custom.UploadBean;
import com.albevik.growthcompass2.bean.request.ActivityStudentRequest;
import com.albevik.growthcompass2.bean.request.AddEventRequest;
import com.albevik.growthcompass2.bean.request.AddNoticeRequest;
import com.albevik.growthcompass2.bean.request.AddPlanRequest;
import com.albevik.growthcompass2.bean.request.AfterSchoolAttendancesRequest;
import com.albevik.growthcompass2.bean.request.AlbumAddedRequest;
import com.albevik.growthcompass2.bean.request.AlbumDeleteRequest;
import com.albevik.growthcompass2.bean.request.AlbumRequest;
import com.albevik.growthcompass2.bean.request.AnalysisReportRequest;
import com.albevik.growthcompass2.bean.request.Attachment;
import com.albevik.growthcompass2.bean.request.AttendanceRequest;
import com.albevik.growthcompass2.bean.request.AutonomousManagementRequest;
import com.albevik.growthcompass2.bean.request.BannerRequest;
import com.albevik.growthcompass2.bean.request.BindPhoneRequest;
import com.albevik.growthcompass2.bean.request.ChoiceRoleRequest;
import com.albevik.growthcompass2.bean.request.ClubDetailRequest;
import com.albevik.growthcompass2.bean.request.ClubScoreRequest;
import com.albevik.growthcompass2.bean.request.CodeRequest;
import com.albevik.growthcompass2.bean.request.CommentRequest;
import com.albevik.growthcompass2.bean.request.ComprehensiveReport;
import com.albevik.growthcompass2.bean.request.ContactsRequest;
import com.albevik.growthcompass2.bean.request.CourseRequest;
import com.albevik.growthcompass2.bean.request.CourseTableRequest;
import com.albevik.growthcompass2.bean.request.CreateEvaluationRequest;
import com.albevik.growthcompass2.bean.request.CreateGroupRequest;
import com.albevik.growthcompass2.bean.request.CustomIndexRequest;
import com.albevik.growthcompass2.bean.request.DailyReportRequest;
import com.albevik.growthcompass2.bean.request.ElectiveEvaluateRequest;
import com.albevik.growthcompass2.bean.request.ElectiveIndexBean;
import com.albevik.growthcompass2.bean.request.ElectiveRequest;
import com.albevik.growthcompass2.bean.request.EvaluateMaterialRequest;
import com.albevik.growthcompass2.bean.request.EvaluationMemberRequest;
import com.albevik.growthcompass2.bean.request.EvaluationRecordRequest;
import com.albevik.growthcompass2.bean.request.EvaluationRequest;
import com.albevik.growthcompass2.bean.request.EvaluationResultRequest;
import com.albevik.growthcompass2.bean.request.EvaluationRevokeRequest;
import com.albevik.growthcompass2.bean.request.ExchangeRequest;
import com.albevik.growthcompass2.bean.request.FeatureDetailRequest;
import com.albevik.growthcompass2.bean.request.FeatureRequest;
import com.albevik.growthcompass2.bean.request.FirstIndexRequest;
import com.albevik.growthcompass2.bean.request.FseRequest;
import com.albevik.growthcompass2.bean.request.FunctionRequest;
import com.albevik.growthcompass2.bean.request.GradeCourseRequest;
import com.albevik.growthcompass2.bean.request.GradeRequest;
import com.albevik.growthcompass2.bean.request.GroupMemberRequest;
import com.albevik.growthcompass2.bean.request.GrowthDialogueCreateRequest;
import com.albevik.growthcompass2.bean.request.GrowthDialogueRequest;
import com.albevik.growthcompass2.bean.request.GrowthReportRequest;
import com.albevik.growthcompass2.bean.request.HomePreviewRequest;
import com.albevik.growthcompass2.bean.request.HomeRankRequest;
import com.albevik.growthcompass2.bean.request.HomeworkListRequest;
import com.albevik.growthcompass2.bean.request.HomeworkReportRequest;
import com.albevik.growthcompass2.bean.request.HomeworkRequest;
import com.albevik.growthcompass2.bean.request.HomeworkStateRequest;
import com.albevik.growthcompass2.bean.request.HonourReportRequest;
import com.albevik.growthcompass2.bean.request.IndexRequest;
import com.albevik.growthcompass2.bean.request.LessonReportRequest;
import com.albevik.growthcompass2.bean.request.LevelRequest;
import com.albevik.growthcompass2.bean.request.LifePracticeRevokeRequest;
import com.albevik.growthcompass2.bean.request.LoginRequest;
import com.albevik.growthcompass2.bean.request.MemberRequest;
import com.albevik.growthcompass2.bean.request.MineRequest;
import com.albevik.growthcompass2.bean.request.MoralEvaluationReportRequest;
import com.albevik.growthcompass2.bean.request.MoralTopRequest;
import com.albevik.growthcompass2.bean.request.MyAidesRequest;
import com.albevik.growthcompass2.bean.request.NonClubAuditRequest;
import com.albevik.growthcompass2.bean.request.NonClubEvaluateRequest;
import com.albevik.growthcompass2.bean.request.NonClubOrganizationRequest;
import com.albevik.growthcompass2.bean.request.NonClubRequest;
import com.albevik.growthcompass2.bean.request.NoticeRequest;
import com.albevik.growthcompass2.bean.request.OrganizationRequest;
import com.albevik.growthcompass2.bean.request.OwnMsBean;
import com.albevik.growthcompass2.bean.request.OwnRequest;
import com.albevik.growthcompass2.bean.request.PersionReviewRequest;
import com.albevik.growthcompass2.bean.request.PersonBean;
import com.albevik.growthcompass2.bean.request.PersonReportRequest;
import com.albevik.growthcompass2.bean.request.PlaningDetailRequest;
import com.albevik.growthcompass2.bean.request.PrizeAddedRequest;
import com.albevik.growthcompass2.bean.request.PrizeListRequest;
import com.albevik.growthcompass2.bean.request.PrizeVertifyRequest;
import com.albevik.growthcompass2.bean.request.ProblemRequest;
import com.albevik.growthcompass2.bean.request.ResetPasswordRequest;
import com.albevik.growthcompass2.bean.request.RevokeRequest;
import com.albevik.growthcompass2.bean.request.RoundSchoolRequest;
import com.albevik.growthcompass2.bean.request.SbaListRequest;
import com.albevik.growthcompass2.bean.request.ScanEvaluateRequest;
import com.albevik.growthcompass2.bean.request.ScanLoginBean;
import com.albevik.growthcompass2.bean.request.SchoolListRequest;
import com.albevik.growthcompass2.bean.request.SelectReportRequest;
import com.albevik.growthcompass2.bean.request.StudentAttendanceRequest;
import com.albevik.growthcompass2.bean.request.StudentCompoiseRankRequest;
import com.albevik.growthcompass2.bean.request.StudentInfoRequest;
import com.albevik.growthcompass2.bean.request.StudentMemberRequest;
import com.albevik.growthcompass2.bean.request.StudentRequest;
import com.albevik.growthcompass2.bean.request.TanyaPersonalRequest;
import com.albevik.growthcompass2.bean.request.TeacherCourseRequest;
import com.albevik.growthcompass2.bean.request.TeacherReportRequest;
import com.albevik.growthcompass2.bean.request.TeacherRequest;
import com.albevik.growthcompass2.bean.request.TermRequest;
import com.albevik.growthcompass2.bean.request.ThemeRequest;
import com.albevik.growthcompass2.bean.request.TipRequest;
import com.albevik.growthcompass2.bean.request.UpdatePwdRequest;
import com.albevik.growthcompass2.bean.request.UpdateUserInfoRequest;
import com.albevik.growthcompass2.bean.request.UpdateUserRequest;
import com.albevik.growthcompass2.bean.request.UserPermissionRequest;
import com.albevik.growthcompass2.bean.request.VertifyRequest;
import com.albevik.growthcompass2.bean.request.WeeklyCreateRequest;
import com.albevik.growthcompass2.bean.request.WeeklyRequest;
import com.albevik.growthcompass2.bean.request.WriteDynamicRequest;
import com.albevik.growthcompass2.bean.response.ActiveRoot;
import com.albevik.growthcompass2.bean.response.AddNoticeBean;
import com.albevik.growthcompass2.bean.response.AfterSchoolAttendancesBean;
import com.albevik.growthcompass2.bean.response.AfterSchoolRoot;
import com.albevik.growthcompass2.bean.response.AlbumBean;
import com.albevik.growthcompass2.bean.response.AnalysisEvaluationDetailBean;
import com.albevik.growthcompass2.bean.response.AnalysisEvaluationRoot;
import com.albevik.growthcompass2.bean.response.AnalysisReportByClassBean;
import com.albevik.growthcompass2.bean.response.AnalysisReportTanyaBean;
import com.albevik.growthcompass2.bean.response.AutonomousManagementBean;
import com.albevik.growthcompass2.bean.response.AutonomousManagementDetailRoot;
import com.albevik.growthcompass2.bean.response.BannerBean;
import com.albevik.growthcompass2.bean.response.BlanceRecordBean;
import com.albevik.growthcompass2.bean.response.BrokeUploadBean;
import com.albevik.growthcompass2.bean.response.ClassAlbumBean;
import com.albevik.growthcompass2.bean.response.ClassEvaluationAnalysisBean;
import com.albevik.growthcompass2.bean.response.ClassOrCourseBean;
import com.albevik.growthcompass2.bean.response.ClubDetailBean;
import com.albevik.growthcompass2.bean.response.ClubScoreBean;
import com.albevik.growthcompass2.bean.response.CommentEnable;
import com.albevik.growthcompass2.bean.response.CommentStudentBean;
import com.albevik.growthcompass2.bean.response.ComprehensiveReportCountBean;
import com.albevik.growthcompass2.bean.response.ComprehensiveReportExpressionPandectBean;
import com.albevik.growthcompass2.bean.response.ComprehensiveReportTopBean;
import com.albevik.growthcompass2.bean.response.ContactsBean;
import com.albevik.growthcompass2.bean.response.CourseBean;
import com.albevik.growthcompass2.bean.response.CourseTableBean;
import com.albevik.growthcompass2.bean.response.DailyReportContentBean;
import com.albevik.growthcompass2.bean.response.DailyReportGroupBean;
import com.albevik.growthcompass2.bean.response.DailyReportIndexDetailBean;
import com.albevik.growthcompass2.bean.response.DailyStudentReportBean;
import com.albevik.growthcompass2.bean.response.DiaryInfo;
import com.albevik.growthcompass2.bean.response.DimensionBean;
import com.albevik.growthcompass2.bean.response.DimensionReportBean;
import com.albevik.growthcompass2.bean.response.DutyBean;
import com.albevik.growthcompass2.bean.response.EducationalReportBean;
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
import com.albevik.growthcompass2.bean.response.EvaluatDetail;
import com.albevik.growthcompass2.bean.response.EvaluatRecordBean;
import com.albevik.growthcompass2.bean.response.EvaluateMaterialBean;
import com.albevik.growthcompass2.bean.response.EvaluateMaterialStarsBean;
import com.albevik.growthcompass2.bean.response.EvaluationMember;
import com.albevik.growthcompass2.bean.response.EvaluationRecordBean;
import com.albevik.growthcompass2.bean.response.EvaluationRecordByClassBean;
import com.albevik.growthcompass2.bean.response.EvaluationRecordDetailBean;
import com.albevik.growthcompass2.bean.response.EvaluationResultBean;
import com.albevik.growthcompass2.bean.response.EvaluationResultDetailBean;
import com.albevik.growthcompass2.bean.response.EvaluationRevokeBean;
import com.albevik.growthcompass2.bean.response.ExaminationBean;
import com.albevik.growthcompass2.bean.response.ExchangeBean;
import com.albevik.growthcompass2.bean.response.ExchangeCategory;
import com.albevik.growthcompass2.bean.response.ExchangeReportBean;
import com.albevik.growthcompass2.bean.response.ExchangeStudentBean;
import com.albevik.growthcompass2.bean.response.FamilyTypeBean;
import com.albevik.growthcompass2.bean.response.FeatureRoot;
import com.albevik.growthcompass2.bean.response.FseListBean;
import com.albevik.growthcompass2.bean.response.FseListbyActivityBean;
import com.albevik.growthcompass2.bean.response.FseListbyParentBean;
import com.albevik.growthcompass2.bean.response.FunctionBean;
import com.albevik.growthcompass2.bean.response.GradeCourseBean;
import com.albevik.growthcompass2.bean.response.GradeManageBean;
import com.albevik.growthcompass2.bean.response.GrowthDialogueBean;
import com.albevik.growthcompass2.bean.response.GrowthDialogueStudent;
import com.albevik.growthcompass2.bean.response.GrowthReportBean;
import com.albevik.growthcompass2.bean.response.GrowthReportRoot;
import com.albevik.growthcompass2.bean.response.HomePreviewBean;
import com.albevik.growthcompass2.bean.response.HomeworkBean;
import com.albevik.growthcompass2.bean.response.HomeworkLeaveBean;
import com.albevik.growthcompass2.bean.response.HomeworkReportBean;
import com.albevik.growthcompass2.bean.response.HomeworkReportDetailBean;
import com.albevik.growthcompass2.bean.response.HomeworkStudentBean;
import com.albevik.growthcompass2.bean.response.HonourPrizeBean;
import com.albevik.growthcompass2.bean.response.HonourReportPrizeBean;
import com.albevik.growthcompass2.bean.response.HonourReportStarBean;
import com.albevik.growthcompass2.bean.response.IndexBean;
import com.albevik.growthcompass2.bean.response.LableBean;
import com.albevik.growthcompass2.bean.response.LessonReportDetailBean;
import com.albevik.growthcompass2.bean.response.LevelBean;
import com.albevik.growthcompass2.bean.response.LifePracticeRevokeRoot;
import com.albevik.growthcompass2.bean.response.MemberBean;
import com.albevik.growthcompass2.bean.response.MineBean;
import com.albevik.growthcompass2.bean.response.MoralDefaultScoreBean;
import com.albevik.growthcompass2.bean.response.MoralEvaluationResultBean;
import com.albevik.growthcompass2.bean.response.MoralReportBean;
import com.albevik.growthcompass2.bean.response.MoralTopBean;
import com.albevik.growthcompass2.bean.response.MyAidesBean;
import com.albevik.growthcompass2.bean.response.NonClubDetailBean;
import com.albevik.growthcompass2.bean.response.NonClubOrganizationBean;
import com.albevik.growthcompass2.bean.response.OwnEvaluateBean;
import com.albevik.growthcompass2.bean.response.PersionReviewBean;
import com.albevik.growthcompass2.bean.response.PersonReportBean;
import com.albevik.growthcompass2.bean.response.PlaningDetailBean;
import com.albevik.growthcompass2.bean.response.PrizeListBean;
import com.albevik.growthcompass2.bean.response.PrizeSearchListBean;
import com.albevik.growthcompass2.bean.response.ProblemBean;
import com.albevik.growthcompass2.bean.response.RankCount;
import com.albevik.growthcompass2.bean.response.RankDataBean;
import com.albevik.growthcompass2.bean.response.RankSystemBean;
import com.albevik.growthcompass2.bean.response.ReportDailyBean;
import com.albevik.growthcompass2.bean.response.ReportIndexRoot;
import com.albevik.growthcompass2.bean.response.ResearchGroupBean;
import com.albevik.growthcompass2.bean.response.RevokeBean;
import com.albevik.growthcompass2.bean.response.RoleBean;
import com.albevik.growthcompass2.bean.response.SbaListBean;
import com.albevik.growthcompass2.bean.response.ScanEvaluateBean;
import com.albevik.growthcompass2.bean.response.SchoolBean;
import com.albevik.growthcompass2.bean.response.SchoolNoticeBean;
import com.albevik.growthcompass2.bean.response.SelectGradeBean;
import com.albevik.growthcompass2.bean.response.SelectGradeListBean;
import com.albevik.growthcompass2.bean.response.SelectReportBean;
import com.albevik.growthcompass2.bean.response.SoundMindAnalyze;
import com.albevik.growthcompass2.bean.response.SoundMindBean;
import com.albevik.growthcompass2.bean.response.SoundMindEnginery;
import com.albevik.growthcompass2.bean.response.SoundMindForm;
import com.albevik.growthcompass2.bean.response.SoundMindReportRoot;
import com.albevik.growthcompass2.bean.response.StarsRoot;
import com.albevik.growthcompass2.bean.response.StudentAttendanceBean;
import com.albevik.growthcompass2.bean.response.StudentAttendanceReportBean;
import com.albevik.growthcompass2.bean.response.StudentCompoiseRankRoot;
import com.albevik.growthcompass2.bean.response.StudentHomewordBean;
import com.albevik.growthcompass2.bean.response.StudentInfo;
import com.albevik.growthcompass2.bean.response.StudyReportRoot;
import com.albevik.growthcompass2.bean.response.TeacherBean;
import com.albevik.growthcompass2.bean.response.TeacherCompoiseRoot;
import com.albevik.growthcompass2.bean.response.TeacherCourseBean;
import com.albevik.growthcompass2.bean.response.TeacherReportBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.ThemeEvaluateBean;
import com.albevik.growthcompass2.bean.response.ThemeStudentBean;
import com.albevik.growthcompass2.bean.response.TipBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.bean.response.VersionBean;
import com.albevik.growthcompass2.bean.response.WeeklyBean;
import com.albevik.growthcompass2.bean.response.WeeklyStatistics;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Retrofit interface of the school's REST backend, grouped by the repository that calls it.
 * Each request goes as a JSON body to the path named after the method.
 */
public interface ApiService {

    // AfterSchoolRepository
    @POST("getAfterSchoolAttendances") Observable<BaseBean<List<AfterSchoolAttendancesBean>>> getAfterSchoolAttendances(@Body AfterSchoolAttendancesRequest request);
    /**
     * Declared with a raw BaseBean, so the reply has no typed payload and callers see only the
     * envelope; it sends the same AfterSchoolAttendancesRequest as getAfterSchoolAttendances
     * above.
     */
    @POST("saveAfterSchoolAttendances") Observable<BaseBean> saveAfterSchoolAttendances(@Body AfterSchoolAttendancesRequest request);

    // AidesService
    @POST("getExaminations") Observable<BaseBean<List<ExaminationBean>>> getExaminations(@Body MyAidesRequest request);

    // AlbumApi
    @POST("getClassAlbums") Observable<BaseBean<List<ClassAlbumBean>>> getClassAlbums(@Body AlbumRequest request);
    /**
     * Sends the same AlbumRequest body as getClassAlbums, whose entries are ClassAlbumBean, but
     * this call parses AlbumBean items, so one request shape yields two different reply types.
     */
    @POST("getAlbums") Observable<BaseBean<List<AlbumBean>>> getAlbums(@Body AlbumRequest request);
    /**
     * Has its own AlbumAddedRequest body but parses into the same AlbumBean list as getAlbums, so
     * code that handles AlbumBean serves both replies.
     */
    @POST("getAddedAlbums") Observable<BaseBean<List<AlbumBean>>> getAddedAlbums(@Body AlbumAddedRequest request);
    /**
     * The payload is a single String rather than a list, so the caller gets at most one text value
     * back.
     */
    @POST("deleteAlbums") Observable<BaseBean<String>> deleteAlbums(@Body AlbumDeleteRequest request);

    // AnalysisReportRepository
    @POST("getEvaluationReport") Observable<BaseBean<AnalysisEvaluationRoot>> getEvaluationReport(@Body AnalysisReportRequest request);
    /**
     * Shares AnalysisReportRequest with getEvaluationReport and getReportByClass; only the path
     * and the parsed payload type differ between the three.
     */
    @POST("getEvaluationDetails") Observable<BaseBean<List<AnalysisEvaluationDetailBean>>> getEvaluationDetails(@Body AnalysisReportRequest request);
    @POST("getReportByClass") Observable<BaseBean<List<AnalysisReportByClassBean>>> getReportByClass(@Body AnalysisReportRequest request);
    /**
     * TanyaPersonalRequest is the body for this endpoint and the next three. getTanyaReport and
     * getTanyaDetails both parse the same AnalysisReportTanyaBean list.
     */
    @POST("getTanyaReport") Observable<BaseBean<List<AnalysisReportTanyaBean>>> getTanyaReport(@Body TanyaPersonalRequest request);
    @POST("getTanyaDetails") Observable<BaseBean<List<AnalysisReportTanyaBean>>> getTanyaDetails(@Body TanyaPersonalRequest request);
    /**
     * Parses into ResearchGroupBean, although the body is the same TanyaPersonalRequest used for
     * the reports above.
     */
    @POST("getResearchGroups") Observable<BaseBean<List<ResearchGroupBean>>> getResearchGroups(@Body TanyaPersonalRequest request);
    /**
     * Parses ClassEvaluationAnalysisBean items, the fourth payload type sent with
     * TanyaPersonalRequest.
     */
    @POST("getClassEvaluations") Observable<BaseBean<List<ClassEvaluationAnalysisBean>>> getClassEvaluations(@Body TanyaPersonalRequest request);

    // AttendanceApi
    @POST("getAttendance") Observable<BaseBean<List<StudentAttendanceBean>>> getAttendance(@Body AttendanceRequest request);
    /**
     * Raw BaseBean reply, so the submission returns only the envelope; getAttendance above sends
     * the same AttendanceRequest to read the records.
     */
    @POST("submitAttendance") Observable<BaseBean> submitAttendance(@Body AttendanceRequest request);
    /**
     * Takes StudentAttendanceRequest, whose class id, term id and the strings BeginTime and
     * EndTime define the report's range.
     */
    @POST("getStudentAttendanceReport") Observable<BaseBean<List<StudentAttendanceReportBean>>> getStudentAttendanceReport(@Body StudentAttendanceRequest request);

    // AutonomousManagementRepository
    @POST("getAutonomousManagement") Observable<BaseBean<List<AutonomousManagementBean>>> getAutonomousManagement(@Body AutonomousManagementRequest request);
    /**
     * Returns a single AutonomousManagementDetailRoot object, not a list, from the same
     * AutonomousManagementRequest body as the list endpoint above.
     */
    @POST("getAutonomousManagementDetail") Observable<BaseBean<AutonomousManagementDetailRoot>> getAutonomousManagementDetail(@Body AutonomousManagementRequest request);

    // ChoiceRoleRepository
    @POST("getRoles") Observable<BaseBean<List<RoleBean>>> getRoles(@Body ChoiceRoleRequest request);

    // ClubApi
    @POST("getClubDetails") Observable<BaseBean<List<ClubDetailBean>>> getClubDetails(@Body ClubDetailRequest request);
    /**
     * Same ClubDetailRequest body as getClubDetails above, but the payload is one ClubDetailBean
     * instead of a list.
     */
    @POST("getClubInfo") Observable<BaseBean<ClubDetailBean>> getClubInfo(@Body ClubDetailRequest request);
    /**
     * Despite a name like getClubDetails, this call parses into AfterSchoolRoot, so its reply
     * cannot be handled as a ClubDetailBean.
     */
    @POST("getClubDetail") Observable<BaseBean<AfterSchoolRoot>> getClubDetail(@Body ClubDetailRequest request);

    // ClubDetailApi
    @POST("applyClub") Observable<BaseBean<String>> applyClub(@Body ClubDetailRequest request);
    /**
     * Sends ClubDetailRequest again with a String payload; the same request type also drives the
     * read endpoints in this group.
     */
    @POST("submitClubDetail") Observable<BaseBean<String>> submitClubDetail(@Body ClubDetailRequest request);
    /**
     * fetchClubRecords and fetchClubRecordDetails, two lines below, both parse one
     * EvaluatRecordBean from a ClubDetailRequest.
     */
    @POST("fetchClubRecords") Observable<BaseBean<EvaluatRecordBean>> fetchClubRecords(@Body ClubDetailRequest request);
    /**
     * Returns a list of EvaluatDetail; the single-object form comes from fetchEvaluationDetail,
     * which takes an Attachment body instead.
     */
    @POST("fetchClubEvaluationDetails") Observable<BaseBean<List<EvaluatDetail>>> fetchClubEvaluationDetails(@Body ClubDetailRequest request);
    @POST("fetchClubRecordDetails") Observable<BaseBean<EvaluatRecordBean>> fetchClubRecordDetails(@Body ClubDetailRequest request);

    // ClubDetailLoader
    @POST("getNonClubDetail") Observable<BaseBean<NonClubDetailBean>> getNonClubDetail(@Body ClubDetailRequest request);

    // ClubDetailRepository
    @POST("loadClubDetail") Observable<BaseBean<String>> loadClubDetail(@Body ClubDetailRequest request);

    // ClubInfoRepository
    @POST("getClubDetailList") Observable<BaseBean<List<ClubDetailBean>>> getClubDetailList(@Body ClubDetailRequest request);
    /**
     * getClubDetailList above parses a ClubDetailBean list, while this call and getClubDetailInfo
     * return their payload as a String.
     */
    @POST("getClubDetailText") Observable<BaseBean<String>> getClubDetailText(@Body ClubDetailRequest request);
    @POST("getClubDetailInfo") Observable<BaseBean<String>> getClubDetailInfo(@Body ClubDetailRequest request);

    // ClubRepository
    @POST("getClubMembers") Observable<BaseBean<List<ClubDetailBean>>> getClubMembers(@Body ClubDetailRequest request);
    /**
     * Every ClubRepository call uses the same ClubDetailRequest body except getClubScoreRecords
     * and getActivityMembers, which take their own request types.
     */
    @POST("getClubSummary") Observable<BaseBean<String>> getClubSummary(@Body ClubDetailRequest request);
    /**
     * getClubSummary, getClubNotice, getClubProfile and getClubStatus all answer with a String
     * from the same body, so only the path says what the text holds.
     */
    @POST("getClubNotice") Observable<BaseBean<String>> getClubNotice(@Body ClubDetailRequest request);
    @POST("getClubProfile") Observable<BaseBean<String>> getClubProfile(@Body ClubDetailRequest request);
    @POST("getClubStatus") Observable<BaseBean<String>> getClubStatus(@Body ClubDetailRequest request);
    /**
     * Returns a ClubScoreBean list. The score records one line below need a ClubScoreRequest, the
     * same type loadClubScore in the ThemeRepository group sends.
     */
    @POST("getClubScores") Observable<BaseBean<List<ClubScoreBean>>> getClubScores(@Body ClubDetailRequest request);
    @POST("getClubScoreRecords") Observable<BaseBean<String>> getClubScoreRecords(@Body ClubScoreRequest request);
    /**
     * The payload is a boxed Integer and may be null; unboxing a null into an int throws
     * NullPointerException.
     */
    @POST("getClubMemberCount") Observable<BaseBean<Integer>> getClubMemberCount(@Body ClubDetailRequest request);
    /**
     * Takes ActivityStudentRequest rather than ClubDetailRequest and parses into MemberBean, the
     * type the member groups return as well.
     */
    @POST("getActivityMembers") Observable<BaseBean<List<MemberBean>>> getActivityMembers(@Body ActivityStudentRequest request);

    // CommentApi
    @POST("fetchCommentEnable") Observable<BaseBean<CommentEnable>> fetchCommentEnable(@Body CommentRequest request);
    /**
     * CommentRequest serves all three comment calls; fetchCommentEnable above reads a
     * CommentEnable object, and this call reads a CommentStudentBean list.
     */
    @POST("fetchCommentStudents") Observable<BaseBean<List<CommentStudentBean>>> fetchCommentStudents(@Body CommentRequest request);
    /**
     * Returns a String payload, unlike the two typed calls above.
     */
    @POST("fetchCommentText") Observable<BaseBean<String>> fetchCommentText(@Body CommentRequest request);

    // ComprehensiveReportApi
    @POST("fetchReportTops") Observable<BaseBean<List<ComprehensiveReportTopBean>>> fetchReportTops(@Body ComprehensiveReport request);
    /**
     * ComprehensiveReport is the body type for all four calls here; fetchReportTops above parses
     * ComprehensiveReportTopBean items, which have no setters.
     */
    @POST("fetchReportCounts") Observable<BaseBean<List<ComprehensiveReportCountBean>>> fetchReportCounts(@Body ComprehensiveReport request);
    /**
     * Same body and the same ComprehensiveReportCountBean list as fetchReportCounts; only the path
     * differs.
     */
    @POST("fetchReportCountsExt") Observable<BaseBean<List<ComprehensiveReportCountBean>>> fetchReportCountsExt(@Body ComprehensiveReport request);
    @POST("fetchExpressionPandect") Observable<BaseBean<List<ComprehensiveReportExpressionPandectBean>>> fetchExpressionPandect(@Body ComprehensiveReport request);

    // ContactsApi
    @POST("fetchContacts") Observable<BaseBean<List<ContactsBean>>> fetchContacts(@Body ContactsRequest request);

    // CourseTableApi
    @POST("fetchCourseTableList") Observable<BaseBean<List<CourseTableBean>>> fetchCourseTableList(@Body CourseTableRequest request);
    /**
     * All three course-table calls send CourseTableRequest and parse a CourseTableBean list, so
     * only the path tells them apart.
     */
    @POST("fetchTeacherCourseTables") Observable<BaseBean<List<CourseTableBean>>> fetchTeacherCourseTables(@Body CourseTableRequest request);
    @POST("fetchClassCourseTables") Observable<BaseBean<List<CourseTableBean>>> fetchClassCourseTables(@Body CourseTableRequest request);

    // DynamicApi
    @POST("addDynamic") Observable<BaseBean<DiaryInfo>> addDynamic(@Body WriteDynamicRequest request);
    /**
     * Sends WriteDynamicRequest, the same body addDynamic uses to publish, but reads a DiaryInfo
     * list here; addDynamic itself answers with a single DiaryInfo.
     */
    @POST("getDynamicList") Observable<BaseBean<List<DiaryInfo>>> getDynamicList(@Body WriteDynamicRequest request);
    /**
     * The third use of WriteDynamicRequest, answered with a String payload instead of DiaryInfo.
     */
    @POST("submitDynamicText") Observable<BaseBean<String>> submitDynamicText(@Body WriteDynamicRequest request);

    // ElectiveApi
    @POST("fetchElectives") Observable<BaseBean<List<ElectiveBean>>> fetchElectives(@Body ElectiveRequest request);
    /**
     * ElectiveRequest is the body of every ElectiveApi call except fetchElectiveEvaluation, so
     * that one request type carries fields for all of them. The ClassBean list here comes from the
     * bean package.
     */
    @POST("fetchElectiveClasses") Observable<BaseBean<List<ClassBean>>> fetchElectiveClasses(@Body ElectiveRequest request);
    /**
     * fetchElectiveMembers, fetchElectiveApplicants, fetchElectiveStudents,
     * fetchElectiveMemberPool, fetchElectiveMemberSelection and fetchElectiveMemberRoster all
     * parse an ElectiveMember list; only the path tells them apart.
     */
    @POST("fetchElectiveMembers") Observable<BaseBean<List<ElectiveMember>>> fetchElectiveMembers(@Body ElectiveRequest request);
    @POST("fetchElectiveApplicants") Observable<BaseBean<List<ElectiveMember>>> fetchElectiveApplicants(@Body ElectiveRequest request);
    @POST("fetchElectiveGradeLimits") Observable<BaseBean<List<ElectiveGradeLimit>>> fetchElectiveGradeLimits(@Body ElectiveRequest request);
    @POST("fetchElectiveStudents") Observable<BaseBean<List<ElectiveMember>>> fetchElectiveStudents(@Body ElectiveRequest request);
    /**
     * fetchElectiveResult, fetchElectiveResultSummary, fetchElectiveResultDetail and
     * fetchElectiveResultExport each parse one ElectiveResultBean object.
     */
    @POST("fetchElectiveResult") Observable<BaseBean<ElectiveResultBean>> fetchElectiveResult(@Body ElectiveRequest request);
    @POST("fetchElectiveResultSummary") Observable<BaseBean<ElectiveResultBean>> fetchElectiveResultSummary(@Body ElectiveRequest request);
    @POST("fetchElectiveMemberPool") Observable<BaseBean<List<ElectiveMember>>> fetchElectiveMemberPool(@Body ElectiveRequest request);
    /**
     * Raw BaseBean reply. Like the confirmation, cancellation, record submission, removal and
     * switch calls, it returns only the envelope with no payload type.
     */
    @POST("fetchElectiveSubmission") Observable<BaseBean> fetchElectiveSubmission(@Body ElectiveRequest request);
    /**
     * Takes ElectiveRequest but parses ClubDetailBean, the type getClubDetails fills from a
     * ClubDetailRequest.
     */
    @POST("fetchClubDetails") Observable<BaseBean<List<ClubDetailBean>>> fetchClubDetails(@Body ElectiveRequest request);
    @POST("fetchElectiveConfirmation") Observable<BaseBean> fetchElectiveConfirmation(@Body ElectiveRequest request);
    @POST("fetchElectiveCancellation") Observable<BaseBean> fetchElectiveCancellation(@Body ElectiveRequest request);
    /**
     * ElectiveIndexBean comes from the request package, yet here it is the parsed payload of the
     * reply.
     */
    @POST("fetchElectiveIndexes") Observable<BaseBean<List<ElectiveIndexBean>>> fetchElectiveIndexes(@Body ElectiveRequest request);
    /**
     * The only ElectiveApi call whose body is ElectiveEvaluateRequest; its reply is a raw
     * BaseBean.
     */
    @POST("fetchElectiveEvaluation") Observable<BaseBean> fetchElectiveEvaluation(@Body ElectiveEvaluateRequest request);
    /**
     * Returns an ElectiveRecordBean list; submitting records, on the next line, returns a raw
     * BaseBean.
     */
    @POST("fetchElectiveRecords") Observable<BaseBean<List<ElectiveRecordBean>>> fetchElectiveRecords(@Body ElectiveRequest request);
    @POST("fetchElectiveRecordSubmission") Observable<BaseBean> fetchElectiveRecordSubmission(@Body ElectiveRequest request);
    @POST("fetchElectiveMemberSelection") Observable<BaseBean<List<ElectiveMember>>> fetchElectiveMemberSelection(@Body ElectiveRequest request);
    @POST("fetchElectiveRemoval") Observable<BaseBean> fetchElectiveRemoval(@Body ElectiveRequest request);
    @POST("fetchElectiveMemberRoster") Observable<BaseBean<List<ElectiveMember>>> fetchElectiveMemberRoster(@Body ElectiveRequest request);
    @POST("fetchElectiveSwitch") Observable<BaseBean> fetchElectiveSwitch(@Body ElectiveRequest request);
    /**
     * This is the list form of the report; fetchElectiveReport below returns one
     * ElectiveReportBean, and fetchElectiveReportRecords returns the record entries.
     */
    @POST("fetchElectiveReports") Observable<BaseBean<List<ElectiveReportListBean>>> fetchElectiveReports(@Body ElectiveRequest request);
    /**
     * Categories come back as a list, while the rule on the next line comes back as one
     * ElectiveRule object.
     */
    @POST("fetchElectiveCategories") Observable<BaseBean<List<ElectiveCategory>>> fetchElectiveCategories(@Body ElectiveRequest request);
    @POST("fetchElectiveRule") Observable<BaseBean<ElectiveRule>> fetchElectiveRule(@Body ElectiveRequest request);
    /**
     * fetchElectiveBeanList, fetchElectiveBeanSelection and fetchElectiveBeanFilter share the
     * ElectiveBean list type of fetchElectives above.
     */
    @POST("fetchElectiveBeanList") Observable<BaseBean<List<ElectiveBean>>> fetchElectiveBeanList(@Body ElectiveRequest request);
    @POST("fetchElectiveBeanSelection") Observable<BaseBean<List<ElectiveBean>>> fetchElectiveBeanSelection(@Body ElectiveRequest request);
    @POST("fetchElectiveBeanFilter") Observable<BaseBean<List<ElectiveBean>>> fetchElectiveBeanFilter(@Body ElectiveRequest request);
    @POST("fetchElectiveResultDetail") Observable<BaseBean<ElectiveResultBean>> fetchElectiveResultDetail(@Body ElectiveRequest request);
    @POST("fetchElectiveResultExport") Observable<BaseBean<ElectiveResultBean>> fetchElectiveResultExport(@Body ElectiveRequest request);
    @POST("fetchElectiveReport") Observable<BaseBean<ElectiveReportBean>> fetchElectiveReport(@Body ElectiveRequest request);
    @POST("fetchElectiveReportRecords") Observable<BaseBean<List<ElectiveReportRecordBean>>> fetchElectiveReportRecords(@Body ElectiveRequest request);

    // EvaluateMaterialModel
    @POST("loadEvaluateMaterials") Observable<BaseBean<List<EvaluateMaterialBean>>> loadEvaluateMaterials(@Body EvaluateMaterialRequest request);
    /**
     * Same EvaluateMaterialRequest as the materials list, answered with a single
     * EvaluateMaterialStarsBean.
     */
    @POST("loadEvaluateMaterialStars") Observable<BaseBean<EvaluateMaterialStarsBean>> loadEvaluateMaterialStars(@Body EvaluateMaterialRequest request);

    // EvaluationAuditApi
    @POST("fetchEvaluationDetail") Observable<BaseBean<EvaluatDetail>> fetchEvaluationDetail(@Body Attachment request);
    /**
     * Sends a NonClubAuditRequest body and gets a String payload; fetchEvaluationDetail above uses
     * the Attachment request type, which updateAttachment also sends.
     */
    @POST("fetchNonClubAudit") Observable<BaseBean<String>> fetchNonClubAudit(@Body NonClubAuditRequest request);

    // EvaluationIndexRepository
    @POST("postEvaluation") Observable<BaseBean<ActiveRoot>> postEvaluation(@Body EvaluationRequest request);
    /**
     * IndexRequest serves fetchIndexes, fetchTeacherIndexes and saveIndex; the two fetches parse
     * IndexBean lists, while saveIndex gets a String.
     */
    @POST("fetchIndexes") Observable<BaseBean<List<IndexBean>>> fetchIndexes(@Body IndexRequest request);
    @POST("fetchTeacherIndexes") Observable<BaseBean<List<IndexBean>>> fetchTeacherIndexes(@Body IndexRequest request);
    @POST("saveIndex") Observable<BaseBean<String>> saveIndex(@Body IndexRequest request);
    /**
     * Sends a CreateEvaluationRequest body and gets a String reply; postEvaluation above parses an
     * ActiveRoot instead.
     */
    @POST("postCreateEvaluation") Observable<BaseBean<String>> postCreateEvaluation(@Body CreateEvaluationRequest request);
    /**
     * Answers with one IndexBean, the same type the index lists hold.
     */
    @POST("postCustomIndex") Observable<BaseBean<IndexBean>> postCustomIndex(@Body CustomIndexRequest request);
    /**
     * Both MoralTop calls send MoralTopRequest and parse MoralTopBean lists; they differ only by
     * path.
     */
    @POST("fetchMoralTopByClass") Observable<BaseBean<List<MoralTopBean>>> fetchMoralTopByClass(@Body MoralTopRequest request);
    @POST("fetchMoralTop") Observable<BaseBean<List<MoralTopBean>>> fetchMoralTop(@Body MoralTopRequest request);
    @POST("fetchFirstIndexes") Observable<BaseBean<List<IndexBean>>> fetchFirstIndexes(@Body FirstIndexRequest request);
    /**
     * EvaluationRecordRequest serves three calls: two lists of different bean types and, at
     * fetchEvaluationRecordDetail, a single EvaluationRecordDetailBean.
     */
    @POST("fetchEvaluationRecords") Observable<BaseBean<List<EvaluationRecordBean>>> fetchEvaluationRecords(@Body EvaluationRecordRequest request);
    @POST("fetchEvaluationRecordsByClass") Observable<BaseBean<List<EvaluationRecordByClassBean>>> fetchEvaluationRecordsByClass(@Body EvaluationRecordRequest request);
    @POST("fetchEvaluationRecordDetail") Observable<BaseBean<EvaluationRecordDetailBean>> fetchEvaluationRecordDetail(@Body EvaluationRecordRequest request);
    /**
     * Sends EvaluationResultRequest, the same type the EvaluationResultService calls use, but
     * parses EvaluationResultDetailBean items.
     */
    @POST("fetchEvaluationResults") Observable<BaseBean<List<EvaluationResultDetailBean>>> fetchEvaluationResults(@Body EvaluationResultRequest request);

    // EvaluationMemberApi
    @POST("fetchEvaluationMembers") Observable<BaseBean<List<EvaluationMember>>> fetchEvaluationMembers(@Body EvaluationMemberRequest request);
    /**
     * Same EvaluationMemberRequest and EvaluationMember list as the call above; only the path
     * differs.
     */
    @POST("fetchEvaluationMembersByClass") Observable<BaseBean<List<EvaluationMember>>> fetchEvaluationMembersByClass(@Body EvaluationMemberRequest request);

    // EvaluationRepository
    @POST("getEvaluationRevokes") Observable<BaseBean<List<EvaluationRevokeBean>>> getEvaluationRevokes(@Body EvaluationRevokeRequest request);
    /**
     * EvaluationRevokeRequest is used for both listing and submitting; the submission answers with
     * a String.
     */
    @POST("submitEvaluationRevoke") Observable<BaseBean<String>> submitEvaluationRevoke(@Body EvaluationRevokeRequest request);

    // EvaluationResultService
    @POST("getEvaluationResults") Observable<BaseBean<List<EvaluationResultBean>>> getEvaluationResults(@Body EvaluationResultRequest request);
    /**
     * The first three calls here each send EvaluationResultRequest and get back a list of a
     * different bean type.
     */
    @POST("getMoralEvaluationResults") Observable<BaseBean<List<MoralEvaluationResultBean>>> getMoralEvaluationResults(@Body EvaluationResultRequest request);
    @POST("getEducationalReports") Observable<BaseBean<List<EducationalReportBean>>> getEducationalReports(@Body EvaluationResultRequest request);
    /**
     * The only call in this group with its own request type, GradeCourseRequest.
     */
    @POST("getGradeCourses") Observable<BaseBean<List<GradeCourseBean>>> getGradeCourses(@Body GradeCourseRequest request);

    // EventLoader
    @POST("addEvent") Observable<BaseBean<String>> addEvent(@Body AddEventRequest request);
    /**
     * Shares AddEventRequest with addEvent, so reading the dimensions uses the event request type.
     */
    @POST("getDimensions") Observable<BaseBean<List<DimensionBean>>> getDimensions(@Body AddEventRequest request);

    // ExchangeReportService
    @POST("getExchangeReportList") Observable<BaseBean<List<ExchangeBean>>> getExchangeReportList(@Body ExchangeRequest request);
    /**
     * modifyExchangeReport and deleteExchangeRecord both answer with a raw BaseBean, the envelope
     * only.
     */
    @POST("modifyExchangeReport") Observable<BaseBean> modifyExchangeReport(@Body ExchangeRequest request);
    @POST("deleteExchangeRecord") Observable<BaseBean> deleteExchangeRecord(@Body ExchangeRequest request);
    /**
     * Returns a single ExchangeReportBean, while the list call above parses ExchangeBean items.
     */
    @POST("getExchangeReport") Observable<BaseBean<ExchangeReportBean>> getExchangeReport(@Body ExchangeRequest request);

    // ExchangeService
    @POST("getExchange") Observable<BaseBean<ExchangeBean>> getExchange(@Body ExchangeRequest request);
    /**
     * ExchangeRequest is the body for every exchange call in both groups; only the path and the
     * payload type differ.
     */
    @POST("getExchangeList") Observable<BaseBean<List<ExchangeBean>>> getExchangeList(@Body ExchangeRequest request);
    /**
     * The payload is itself a BaseBean with no type argument, so the reply is an envelope wrapping
     * another untyped envelope.
     */
    @POST("submitExchange") Observable<BaseBean<BaseBean>> submitExchange(@Body ExchangeRequest request);
    @POST("getExchangeTypeList") Observable<BaseBean<List<ExchangeCategory>>> getExchangeTypeList(@Body ExchangeRequest request);
    @POST("getExchangeHistoryList") Observable<BaseBean<List<ExchangeBean>>> getExchangeHistoryList(@Body ExchangeRequest request);
    /**
     * Exchange history comes both as a list and, here, as one ExchangeBean, the type getExchange
     * above also returns.
     */
    @POST("getExchangeHistory") Observable<BaseBean<ExchangeBean>> getExchangeHistory(@Body ExchangeRequest request);
    /**
     * Has the same nested BaseBean<BaseBean> payload as submitExchange.
     */
    @POST("modifyExchangeHistory") Observable<BaseBean<BaseBean>> modifyExchangeHistory(@Body ExchangeRequest request);
    @POST("getExchangeRecordList") Observable<BaseBean<List<BlanceRecordBean>>> getExchangeRecordList(@Body ExchangeRequest request);
    @POST("getExchangeStudentList") Observable<BaseBean<List<ExchangeStudentBean>>> getExchangeStudentList(@Body ExchangeRequest request);

    // FeatureDetailService
    @POST("getFeatureDetail") Observable<BaseBean<FeatureRoot>> getFeatureDetail(@Body FeatureDetailRequest request);

    // FseActivityLoader
    @POST("getFseActivities") Observable<BaseBean<List<FseListbyActivityBean>>> getFseActivities(@Body FseRequest request);

    // FseApi
    @POST("getFseList") Observable<BaseBean<List<FseListBean>>> getFseList(@Body FseRequest request);

    // FseLoader
    @POST("getFseGroups") Observable<BaseBean<List<FseListbyActivityBean>>> getFseGroups(@Body FseRequest request);
    /**
     * Same FseRequest body and FseListbyActivityBean list as getFseGroups above and
     * getFseActivities in FseActivityLoader; only the path differs.
     */
    @POST("getFseItems") Observable<BaseBean<List<FseListbyActivityBean>>> getFseItems(@Body FseRequest request);

    // FseService
    @POST("getFseListByParent") Observable<BaseBean<List<FseListbyParentBean>>> getFseListByParent(@Body FseRequest request);
    /**
     * Sends FseRequest and gets a String payload, as getFseDetailText does next;
     * getFseListByParent above parses FseListbyParentBean items instead.
     */
    @POST("getFseSummary") Observable<BaseBean<String>> getFseSummary(@Body FseRequest request);
    @POST("getFseDetailText") Observable<BaseBean<String>> getFseDetailText(@Body FseRequest request);

    // GradeService
    @POST("getGradeManageList") Observable<BaseBean<List<GradeManageBean>>> getGradeManageList(@Body GradeRequest request);
    /**
     * GradeRequest is the body for all five calls in this group; getNoticeSelectList parses
     * NoticeSelectFlexBean from the bean package.
     */
    @POST("getSelectGradeList") Observable<BaseBean<List<SelectGradeListBean>>> getSelectGradeList(@Body GradeRequest request);
    @POST("getNoticeSelectList") Observable<BaseBean<List<NoticeSelectFlexBean>>> getNoticeSelectList(@Body GradeRequest request);
    /**
     * getSelectGrades and getSelectGradeOptions both parse SelectGradeBean lists and differ only
     * by path.
     */
    @POST("getSelectGrades") Observable<BaseBean<List<SelectGradeBean>>> getSelectGrades(@Body GradeRequest request);
    @POST("getSelectGradeOptions") Observable<BaseBean<List<SelectGradeBean>>> getSelectGradeOptions(@Body GradeRequest request);

    // GroupMemberApi
    @POST("getStudentEvaluation") Observable<BaseBean<EvaluationMember>> getStudentEvaluation(@Body StudentRequest request);
    /**
     * StudentMemberRequest serves both adding and removing a student, and each is answered with a
     * String.
     */
    @POST("addStudentMember") Observable<BaseBean<String>> addStudentMember(@Body StudentMemberRequest request);
    /**
     * Replies with one EvaluationMember, the type getStudentEvaluation above also parses.
     */
    @POST("createGroup") Observable<BaseBean<EvaluationMember>> createGroup(@Body CreateGroupRequest request);
    @POST("removeStudentMember") Observable<BaseBean<String>> removeStudentMember(@Body StudentMemberRequest request);
    /**
     * GroupMemberRequest is the body for adding, removing and listing group members, and for
     * submitGroupMember in GroupMemberModel.
     */
    @POST("addGroupMember") Observable<BaseBean<String>> addGroupMember(@Body GroupMemberRequest request);
    @POST("removeGroupMember") Observable<BaseBean<String>> removeGroupMember(@Body GroupMemberRequest request);
    /**
     * PersonBean, the payload type here, comes from the request package.
     */
    @POST("getGroupMembers") Observable<BaseBean<List<PersonBean>>> getGroupMembers(@Body GroupMemberRequest request);

    // GroupMemberModel
    @POST("submitGroupMember") Observable<BaseBean<String>> submitGroupMember(@Body GroupMemberRequest request);

    // GrowthDialogueService
    @POST("getGrowthDialogueStudents") Observable<BaseBean<List<GrowthDialogueStudent>>> getGrowthDialogueStudents(@Body GrowthDialogueRequest request);
    /**
     * GrowthDialogueRequest reads one dialogue; creating one uses GrowthDialogueCreateRequest and
     * is answered with the same GrowthDialogueBean type.
     */
    @POST("getGrowthDialogue") Observable<BaseBean<GrowthDialogueBean>> getGrowthDialogue(@Body GrowthDialogueRequest request);
    @POST("createGrowthDialogue") Observable<BaseBean<GrowthDialogueBean>> createGrowthDialogue(@Body GrowthDialogueCreateRequest request);

    // GrowthReportRepository
    @POST("getGrowthReport") Observable<BaseBean<GrowthReportBean>> getGrowthReport(@Body GrowthReportRequest request);
    /**
     * All thirteen GrowthReportRepository calls send GrowthReportRequest; only the payload type
     * separates the report, dimension, sound-mind, study and label replies.
     */
    @POST("getDimensionReport") Observable<BaseBean<List<DimensionReportBean>>> getDimensionReport(@Body GrowthReportRequest request);
    @POST("getGrowthReportRoot") Observable<BaseBean<GrowthReportRoot>> getGrowthReportRoot(@Body GrowthReportRequest request);
    /**
     * getGrowthReport, this call and getGrowthReportSummary all parse one GrowthReportBean;
     * getGrowthReportRoot above uses GrowthReportRoot instead.
     */
    @POST("getGrowthReportDetail") Observable<BaseBean<GrowthReportBean>> getGrowthReportDetail(@Body GrowthReportRequest request);
    @POST("getGrowthReportSummary") Observable<BaseBean<GrowthReportBean>> getGrowthReportSummary(@Body GrowthReportRequest request);
    /**
     * The four sound-mind calls each return a different single object; getSoundMindReport after
     * them parses SoundMindReportRoot.
     */
    @POST("getSoundMindBean") Observable<BaseBean<SoundMindBean>> getSoundMindBean(@Body GrowthReportRequest request);
    @POST("getSoundMindForm") Observable<BaseBean<SoundMindForm>> getSoundMindForm(@Body GrowthReportRequest request);
    @POST("getSoundMindEnginery") Observable<BaseBean<SoundMindEnginery>> getSoundMindEnginery(@Body GrowthReportRequest request);
    @POST("getSoundMindAnalyze") Observable<BaseBean<SoundMindAnalyze>> getSoundMindAnalyze(@Body GrowthReportRequest request);
    @POST("getSoundMindReport") Observable<BaseBean<SoundMindReportRoot>> getSoundMindReport(@Body GrowthReportRequest request);
    @POST("getStudyReport") Observable<BaseBean<StudyReportRoot>> getStudyReport(@Body GrowthReportRequest request);
    /**
     * getLabels and getLabelList both parse LableBean lists from the same request; only the path
     * differs.
     */
    @POST("getLabels") Observable<BaseBean<List<LableBean>>> getLabels(@Body GrowthReportRequest request);
    @POST("getLabelList") Observable<BaseBean<List<LableBean>>> getLabelList(@Body GrowthReportRequest request);

    // HomeRankApi
    @POST("getRankCounts") Observable<BaseBean<List<RankCount>>> getRankCounts(@Body HomeRankRequest request);
    /**
     * HomeRankRequest is the body for all three rank calls, and each is answered with a list of a
     * different type.
     */
    @POST("getRankSystems") Observable<BaseBean<List<RankSystemBean>>> getRankSystems(@Body HomeRankRequest request);
    @POST("getRankData") Observable<BaseBean<List<RankDataBean>>> getRankData(@Body HomeRankRequest request);

    // HomeService
    @POST Observable<BaseBean<List<FeatureRoot>>> getMessageList(@Url String url, @Body FeatureRequest request);
    @POST("getBannerList") Observable<BaseBean<List<BannerBean>>> getBannerList(@Body BannerRequest request);
    /**
     * Returns one HomePreviewBean object rather than a list.
     */
    @POST("getHomePreview") Observable<BaseBean<HomePreviewBean>> getHomePreview(@Body HomePreviewRequest request);

    // HomeworkApi
    @POST("getCourses") Observable<BaseBean<List<CourseBean>>> getCourses(@Body CourseRequest request);
    /**
     * HomeworkRequest serves getHomeworkLeaves and getHomeworkMessage; the homework lists below
     * use HomeworkListRequest, and getCourses above uses CourseRequest.
     */
    @POST("getHomeworkLeaves") Observable<BaseBean<List<HomeworkLeaveBean>>> getHomeworkLeaves(@Body HomeworkRequest request);
    @POST("getHomeworkMessage") Observable<BaseBean<String>> getHomeworkMessage(@Body HomeworkRequest request);
    /**
     * getHomeworks and this call share HomeworkListRequest but parse HomeworkBean and
     * StudentHomewordBean respectively; getHomeworkSummary returns a String.
     */
    @POST("getHomeworks") Observable<BaseBean<List<HomeworkBean>>> getHomeworks(@Body HomeworkListRequest request);
    @POST("getStudentHomeworks") Observable<BaseBean<List<StudentHomewordBean>>> getStudentHomeworks(@Body HomeworkListRequest request);
    @POST("getHomeworkSummary") Observable<BaseBean<String>> getHomeworkSummary(@Body HomeworkListRequest request);
    /**
     * The body is HomeworkBean, a type from the response package that postHomework and
     * postHomeworkSubmission also send, so a parsed homework can be sent back as a request.
     */
    @POST("getHomeworkStudents") Observable<BaseBean<List<HomeworkStudentBean>>> getHomeworkStudents(@Body HomeworkBean request);
    @POST("postHomeworkState") Observable<BaseBean<String>> postHomeworkState(@Body HomeworkStateRequest request);
    @POST("postHomework") Observable<BaseBean<String>> postHomework(@Body HomeworkBean request);
    @POST("postHomeworkSubmission") Observable<BaseBean<String>> postHomeworkSubmission(@Body HomeworkBean request);
    /**
     * HomeworkReportRequest serves the last three calls: two parse one HomeworkReportBean each,
     * and the third parses a HomeworkReportDetailBean list.
     */
    @POST("getHomeworkReport") Observable<BaseBean<HomeworkReportBean>> getHomeworkReport(@Body HomeworkReportRequest request);
    @POST("getHomeworkReportSummary") Observable<BaseBean<HomeworkReportBean>> getHomeworkReportSummary(@Body HomeworkReportRequest request);
    @POST("getHomeworkReportDetails") Observable<BaseBean<List<HomeworkReportDetailBean>>> getHomeworkReportDetails(@Body HomeworkReportRequest request);

    // HonourReportApi
    @POST("getHonourReportStars") Observable<BaseBean<List<HonourReportStarBean>>> getHonourReportStars(@Body HonourReportRequest request);
    /**
     * HonourReportRequest is the body for all four honour calls; getStarsRoot is the only one that
     * returns a single object.
     */
    @POST("getStarsRoot") Observable<BaseBean<StarsRoot>> getStarsRoot(@Body HonourReportRequest request);
    @POST("getHonourReportPrizes") Observable<BaseBean<List<HonourReportPrizeBean>>> getHonourReportPrizes(@Body HonourReportRequest request);
    @POST("getHonourPrizes") Observable<BaseBean<List<HonourPrizeBean>>> getHonourPrizes(@Body HonourReportRequest request);

    // LoginModel
    @POST("login") Observable<BaseBean<UserBean>> login(@Body LoginRequest request);
    /**
     * TermRequest is the body for both term calls, so the same setters fill the term-list and
     * week-list requests; both parse TermBean items.
     */
    @POST("getTerms") Observable<BaseBean<List<TermBean>>> getTerms(@Body TermRequest request);
    @POST("getTermWeeks") Observable<BaseBean<List<TermBean>>> getTermWeeks(@Body TermRequest request);
    @POST("getOrganizations") Observable<BaseBean<List<Organization>>> getOrganizations(@Body OrganizationRequest request);
    /**
     * Permissions arrive as plain strings; UserPermissionRequest only carries UserId.
     */
    @POST("getUserPermissions") Observable<BaseBean<List<String>>> getUserPermissions(@Body UserPermissionRequest request);
    /**
     * Returns one FunctionBean object for a FunctionRequest.
     */
    @POST("getFunctions") Observable<BaseBean<FunctionBean>> getFunctions(@Body FunctionRequest request);

    // MemberLoader
    @POST("getMembers") Observable<BaseBean<List<MemberBean>>> getMembers(@Body MemberRequest request);

    // MemberModel
    @POST("getSortedMembers") Observable<BaseBean<List<MemberBean>>> getSortedMembers(@Body MemberRequest request);

    // MemberRepository
    @POST("getMemberList") Observable<BaseBean<List<MemberBean>>> getMemberList(@Body MemberRequest request);

    // MineModel
    @POST("getMine") Observable<BaseBean<MineBean>> getMine(@Body MineRequest request);
    /**
     * Same MineRequest body and MineBean type as getMine above.
     */
    @POST("getMineDetail") Observable<BaseBean<MineBean>> getMineDetail(@Body MineRequest request);

    // MoralReportModel
    @POST("getMoralReport") Observable<BaseBean<List<MoralReportBean>>> getMoralReport(@Body MoralEvaluationReportRequest request);
    /**
     * The second call sending MoralEvaluationReportRequest; it parses EvaluationRecordBean, the
     * type fetchEvaluationRecords also returns.
     */
    @POST("getEvaluationRecords") Observable<BaseBean<List<EvaluationRecordBean>>> getEvaluationRecords(@Body MoralEvaluationReportRequest request);
    /**
     * Returns one MoralDefaultScoreBean object from the same body.
     */
    @POST("getMoralDefaultScore") Observable<BaseBean<MoralDefaultScoreBean>> getMoralDefaultScore(@Body MoralEvaluationReportRequest request);

    // MyAidesModel
    @POST("getMyAides") Observable<BaseBean<List<MyAidesBean>>> getMyAides(@Body MyAidesRequest request);
    /**
     * MyAidesRequest drives all four MyAidesModel calls and getExaminations in AidesService;
     * getMyAides above and this call both parse MyAidesBean lists.
     */
    @POST("getMyAidesList") Observable<BaseBean<List<MyAidesBean>>> getMyAidesList(@Body MyAidesRequest request);
    @POST("getAideNames") Observable<BaseBean<String>> getAideNames(@Body MyAidesRequest request);
    /**
     * Returns a single ClassOrCourseBean; getAideNames above returns a String.
     */
    @POST("getClassOrCourse") Observable<BaseBean<ClassOrCourseBean>> getClassOrCourse(@Body MyAidesRequest request);

    // NonClubApi
    @POST("submitNonClub") Observable<BaseBean<String>> submitNonClub(@Body NonClubRequest request);

    // NonClubEvaluateLoader
    @POST("evaluateNonClub") Observable<BaseBean<NonClubEvaluateRequest>> evaluateNonClub(@Body NonClubEvaluateRequest request);

    // NonClubOrganizationRepository
    @POST("getNonClubOrganizations") Observable<BaseBean<List<NonClubOrganizationBean>>> getNonClubOrganizations(@Body NonClubOrganizationRequest request);

    // NoticeApi
    @POST("getSchoolNotices") Observable<BaseBean<List<SchoolNoticeBean>>> getSchoolNotices(@Body NoticeRequest request);
    /**
     * Takes an AddNoticeRequest and returns one AddNoticeBean; reading notices above uses
     * NoticeRequest.
     */
    @POST("addNotice") Observable<BaseBean<AddNoticeBean>> addNotice(@Body AddNoticeRequest request);

    // OwnEvaluateLoader
    @POST("getOwnText") Observable<BaseBean<String>> getOwnText(@Body OwnRequest request);
    /**
     * OwnRequest is the body for getOwnText, getDuty, getOwnEvaluate, the OwnMs calls,
     * getOwnStatus and getThemeStudents.
     */
    @POST("getDuty") Observable<BaseBean<DutyBean>> getDuty(@Body OwnRequest request);
    @POST("getOwnEvaluate") Observable<BaseBean<OwnEvaluateBean>> getOwnEvaluate(@Body OwnRequest request);

    // OwnMessageLoader
    @POST("getOwnMsList") Observable<BaseBean<List<OwnMsBean>>> getOwnMsList(@Body OwnRequest request);

    // OwnMsDetailLoader
    @POST("getOwnMsDetail") Observable<BaseBean<OwnMsBean>> getOwnMsDetail(@Body OwnRequest request);
    /**
     * Same OwnRequest and single OwnMsBean as getOwnMsDetail; OwnMsBean comes from the request
     * package.
     */
    @POST("getOwnMsSummary") Observable<BaseBean<OwnMsBean>> getOwnMsSummary(@Body OwnRequest request);

    // OwnStatusLoader
    @POST("getOwnStatus") Observable<BaseBean<String>> getOwnStatus(@Body OwnRequest request);

    // PasswordRepository
    @POST("submitPasswordReset") Observable<BaseBean<String>> submitPasswordReset(@Body ResetPasswordRequest request);

    // PersionReviewLoader
    @POST("getPersionReviews") Observable<BaseBean<List<PersionReviewBean>>> getPersionReviews(@Body PersionReviewRequest request);

    // PlanApi
    @POST("loadFamilyTypes") Observable<BaseBean<List<FamilyTypeBean>>> loadFamilyTypes(@Body AddPlanRequest request);
    /**
     * Sends an AddPlanRequest body and gets a String reply; the same body also drives
     * loadFamilyTypes above and getActivityFse below.
     */
    @POST("addPlan") Observable<BaseBean<String>> addPlan(@Body AddPlanRequest request);
    /**
     * Returns one FseListbyActivityBean rather than the lists the Fse groups return.
     */
    @POST("getActivityFse") Observable<BaseBean<FseListbyActivityBean>> getActivityFse(@Body AddPlanRequest request);

    // PlaningDetailLoader
    @POST("getPlaningDetails") Observable<BaseBean<List<PlaningDetailBean>>> getPlaningDetails(@Body PlaningDetailRequest request);

    // PrizeApi
    @POST("loadLevels") Observable<BaseBean<List<LevelBean>>> loadLevels(@Body LevelRequest request);
    /**
     * An overload of loadFamilyTypes on the same path: this one takes LevelRequest and the PlanApi
     * one takes AddPlanRequest, and Java picks the method by the argument's static type.
     */
    @POST("loadFamilyTypes") Observable<BaseBean<List<FamilyTypeBean>>> loadFamilyTypes(@Body LevelRequest request);
    @POST("addPrize") Observable<BaseBean<String>> addPrize(@Body PrizeAddedRequest request);
    /**
     * PrizeListRequest is the body of every load-prize call and of searchPrizes. All of them
     * except loadPrizeItem parse lists, and searchPrizes parses PrizeSearchListBean.
     */
    @POST("loadPrizes") Observable<BaseBean<List<PrizeListBean>>> loadPrizes(@Body PrizeListRequest request);
    @POST("loadPrizeBoard") Observable<BaseBean<List<PrizeListBean>>> loadPrizeBoard(@Body PrizeListRequest request);
    @POST("loadPrizeRecords") Observable<BaseBean<List<PrizeListBean>>> loadPrizeRecords(@Body PrizeListRequest request);
    @POST("loadPrizeStats") Observable<BaseBean<List<PrizeListBean>>> loadPrizeStats(@Body PrizeListRequest request);
    @POST("loadPrizeSummary") Observable<BaseBean<List<PrizeListBean>>> loadPrizeSummary(@Body PrizeListRequest request);
    @POST("loadPrizeDetails") Observable<BaseBean<List<PrizeListBean>>> loadPrizeDetails(@Body PrizeListRequest request);
    /**
     * Returns one PrizeListBean object, the only single-object reply among the prize loads.
     */
    @POST("loadPrizeItem") Observable<BaseBean<PrizeListBean>> loadPrizeItem(@Body PrizeListRequest request);
    @POST("loadPrizeHistory") Observable<BaseBean<List<PrizeListBean>>> loadPrizeHistory(@Body PrizeListRequest request);
    @POST("searchPrizes") Observable<BaseBean<List<PrizeSearchListBean>>> searchPrizes(@Body PrizeListRequest request);
    /**
     * Sends a PrizeVertifyRequest body and gets a String reply.
     */
    @POST("verifyPrize") Observable<BaseBean<String>> verifyPrize(@Body PrizeVertifyRequest request);

    // ReportRepository
    @POST("getDailyReports") Observable<BaseBean<List<ReportDailyBean>>> getDailyReports(@Body DailyReportRequest request);
    /**
     * DailyReportRequest is the body for most of ReportRepository; the lesson calls,
     * getTeacherCourses and getPersonReports use their own request types.
     */
    @POST("getDailyIndexDetails") Observable<BaseBean<List<DailyReportIndexDetailBean>>> getDailyIndexDetails(@Body DailyReportRequest request);
    @POST("getDailyIndexList") Observable<BaseBean<List<DailyReportIndexDetailBean>>> getDailyIndexList(@Body DailyReportRequest request);
    /**
     * getDailyGroupReports, getDailyGroupSummaries and getDailyGroupStats all parse
     * DailyReportGroupBean lists from the same DailyReportRequest.
     */
    @POST("getDailyGroupReports") Observable<BaseBean<List<DailyReportGroupBean>>> getDailyGroupReports(@Body DailyReportRequest request);
    @POST("getDailyGroupSummaries") Observable<BaseBean<List<DailyReportGroupBean>>> getDailyGroupSummaries(@Body DailyReportRequest request);
    @POST("getDailyGroupStats") Observable<BaseBean<List<DailyReportGroupBean>>> getDailyGroupStats(@Body DailyReportRequest request);
    /**
     * LessonReportRequest serves getLessonIndexes, getLessonReport, getLessonIndexSummary,
     * getLessonIndexList, getLessonDetails and getLessonDetailSummary.
     */
    @POST("getLessonIndexes") Observable<BaseBean<List<ReportIndexRoot>>> getLessonIndexes(@Body LessonReportRequest request);
    /**
     * Returns one DailyStudentReportBean, unlike the list replies around it.
     */
    @POST("getDailyStudentReport") Observable<BaseBean<DailyStudentReportBean>> getDailyStudentReport(@Body DailyReportRequest request);
    /**
     * Returns one ReportIndexRoot, while the lesson-index calls around it return lists of the same
     * type.
     */
    @POST("getLessonReport") Observable<BaseBean<ReportIndexRoot>> getLessonReport(@Body LessonReportRequest request);
    @POST("getLessonIndexSummary") Observable<BaseBean<List<ReportIndexRoot>>> getLessonIndexSummary(@Body LessonReportRequest request);
    @POST("getLessonIndexList") Observable<BaseBean<List<ReportIndexRoot>>> getLessonIndexList(@Body LessonReportRequest request);
    @POST("getTeacherCourses") Observable<BaseBean<List<TeacherCourseBean>>> getTeacherCourses(@Body TeacherCourseRequest request);
    @POST("getLessonDetails") Observable<BaseBean<List<LessonReportDetailBean>>> getLessonDetails(@Body LessonReportRequest request);
    @POST("getLessonDetailSummary") Observable<BaseBean<List<LessonReportDetailBean>>> getLessonDetailSummary(@Body LessonReportRequest request);
    /**
     * Same ReportDailyBean list type as getDailyReports above.
     */
    @POST("getDailyReportSummaries") Observable<BaseBean<List<ReportDailyBean>>> getDailyReportSummaries(@Body DailyReportRequest request);
    @POST("getDailyContents") Observable<BaseBean<List<DailyReportContentBean>>> getDailyContents(@Body DailyReportRequest request);
    /**
     * Takes PersonReportRequest, whose setters fill in the school, term, class and PeriodType.
     */
    @POST("getPersonReports") Observable<BaseBean<List<PersonReportBean>>> getPersonReports(@Body PersonReportRequest request);

    // RevokeApi
    @POST("getRevokes") Observable<BaseBean<List<RevokeBean>>> getRevokes(@Body RevokeRequest request);
    /**
     * RevokeRequest is the body for every revoke call except the two life-practice ones, which use
     * LifePracticeRevokeRequest; reads parse RevokeBean lists and submissions return a String.
     */
    @POST("submitRevoke") Observable<BaseBean<String>> submitRevoke(@Body RevokeRequest request);
    @POST("getRevokeSummary") Observable<BaseBean<List<RevokeBean>>> getRevokeSummary(@Body RevokeRequest request);
    @POST("submitRevokeSummary") Observable<BaseBean<String>> submitRevokeSummary(@Body RevokeRequest request);
    @POST("getRevokeDetails") Observable<BaseBean<List<RevokeBean>>> getRevokeDetails(@Body RevokeRequest request);
    @POST("submitRevokeDetails") Observable<BaseBean<String>> submitRevokeDetails(@Body RevokeRequest request);
    @POST("getRevokeHistory") Observable<BaseBean<List<RevokeBean>>> getRevokeHistory(@Body RevokeRequest request);
    /**
     * Parses LifePracticeRevokeRoot items; its submission counterpart, submitLifePracticeRevoke,
     * is two lines below.
     */
    @POST("getLifePracticeRevokes") Observable<BaseBean<List<LifePracticeRevokeRoot>>> getLifePracticeRevokes(@Body LifePracticeRevokeRequest request);
    @POST("submitRevokeHistory") Observable<BaseBean<String>> submitRevokeHistory(@Body RevokeRequest request);
    @POST("submitLifePracticeRevoke") Observable<BaseBean<String>> submitLifePracticeRevoke(@Body LifePracticeRevokeRequest request);

    // SbaListApi
    @POST("getSbaList") Observable<BaseBean<List<SbaListBean>>> getSbaList(@Body SbaListRequest request);
    /**
     * SbaListRequest is the body for all four calls; submitSbaList answers with a String, while
     * submitSbaDetails answers with an SbaListBean list.
     */
    @POST("submitSbaList") Observable<BaseBean<String>> submitSbaList(@Body SbaListRequest request);
    @POST("getSbaDetails") Observable<BaseBean<List<SbaListBean>>> getSbaDetails(@Body SbaListRequest request);
    @POST("submitSbaDetails") Observable<BaseBean<List<SbaListBean>>> submitSbaDetails(@Body SbaListRequest request);

    // ScanEvaluateApi
    @POST("getScanEvaluate") Observable<BaseBean<ScanEvaluateBean>> getScanEvaluate(@Body ScanEvaluateRequest request);

    // ScanLoginApi
    @POST("getScanLogin") Observable<BaseBean> getScanLogin(@Body ScanLoginBean request);

    // SchoolApi
    @POST("getRoundSchools") Observable<BaseBean<List<SchoolBean>>> getRoundSchools(@Body RoundSchoolRequest request);
    /**
     * Sends a SchoolListRequest body; getRoundSchools above sends RoundSchoolRequest with a point
     * and TakeCount, and both parse SchoolBean lists.
     */
    @POST("getSchools") Observable<BaseBean<List<SchoolBean>>> getSchools(@Body SchoolListRequest request);

    // SelectReportApi
    @POST("getSelectReports") Observable<BaseBean<List<SelectReportBean>>> getSelectReports(@Body SelectReportRequest request);
    /**
     * Same SelectReportRequest and SelectReportBean list as the read above; the submission returns
     * the list rather than a String.
     */
    @POST("submitSelectReports") Observable<BaseBean<List<SelectReportBean>>> submitSelectReports(@Body SelectReportRequest request);

    // StudentCompoiseRankApi
    @POST("getStudentCompoiseRank") Observable<BaseBean<StudentCompoiseRankRoot>> getStudentCompoiseRank(@Body StudentCompoiseRankRequest request);

    // TeacherApi
    @POST("getTeachers") Observable<BaseBean<List<TeacherBean>>> getTeachers(@Body TeacherRequest request);

    // TeacherReportRepository
    @POST("loadTeacherReport") Observable<BaseBean<TeacherReportBean>> loadTeacherReport(@Body TeacherReportRequest request);
    /**
     * Same TeacherReportRequest as loadTeacherReport, parsed into TeacherCompoiseRoot instead of
     * TeacherReportBean.
     */
    @POST("loadTeacherCompoiseReport") Observable<BaseBean<TeacherCompoiseRoot>> loadTeacherCompoiseReport(@Body TeacherReportRequest request);

    // ThemeRepository
    @POST("loadThemeName") Observable<BaseBean<String>> loadThemeName(@Body ThemeRequest request);
    /**
     * ThemeRequest, with its IndexType, feeds loadThemeName and this list; loadClubScore below
     * uses ClubScoreRequest instead.
     */
    @POST("loadThemeEvaluates") Observable<BaseBean<List<ThemeEvaluateBean>>> loadThemeEvaluates(@Body ThemeRequest request);
    /**
     * ClubScoreRequest is shared with getClubScoreRecords in ClubRepository, and both answer with
     * a String.
     */
    @POST("loadClubScore") Observable<BaseBean<String>> loadClubScore(@Body ClubScoreRequest request);

    // ThemeStudentLoader
    @POST("getThemeStudents") Observable<BaseBean<List<ThemeStudentBean>>> getThemeStudents(@Body OwnRequest request);

    // UploadManager
    @POST("uploadFile") Observable<BaseBean<String>> uploadFile(@Body UploadBean request);
    /**
     * Same UploadBean body as uploadFile and uploadHeadImage, but this call parses a
     * BrokeUploadBean rather than a String.
     */
    @POST("uploadFileChunk") Observable<BaseBean<BrokeUploadBean>> uploadFileChunk(@Body UploadBean request);
    /**
     * Sends an Attachment body, the type fetchEvaluationDetail also sends.
     */
    @POST("updateAttachment") Observable<BaseBean<String>> updateAttachment(@Body Attachment request);

    // UserModel
    @POST("updatePassword") Observable<BaseBean<String>> updatePassword(@Body UpdatePwdRequest request);
    /**
     * Each UserModel call has its own request type; updatePassword above sends UpdatePwdRequest.
     */
    @POST("sendCode") Observable<BaseBean<String>> sendCode(@Body CodeRequest request);
    @POST("bindPhone") Observable<BaseBean<String>> bindPhone(@Body BindPhoneRequest request);
    /**
     * Both profile updates answer with a UserBean, the same type login returns.
     */
    @POST("updateUser") Observable<BaseBean<UserBean>> updateUser(@Body UpdateUserRequest request);
    @POST("updateUserInfo") Observable<BaseBean<UserBean>> updateUserInfo(@Body UpdateUserInfoRequest request);
    @POST("submitProblem") Observable<BaseBean<ProblemBean>> submitProblem(@Body ProblemRequest request);
    @POST("getStudentInfo") Observable<BaseBean<StudentInfo>> getStudentInfo(@Body StudentInfoRequest request);
    /**
     * Sends UploadBean again, as the UploadManager calls do, and gets a String reply.
     */
    @POST("uploadHeadImage") Observable<BaseBean<String>> uploadHeadImage(@Body UploadBean request);

    // VerificationService
    @POST("getUserNameVertify") Observable<BaseBean<VertifyRequest>> getUserNameVertify(@Body VertifyRequest request);

    // VersionTipModel
    @GET("getVersion") Observable<BaseBean<VersionBean>> getVersion();
    /**
     * Sends a TipRequest with its school, class, user and Src_ ids; getVersion above is the only
     * GET here and sends no body.
     */
    @POST("getTip") Observable<BaseBean<TipBean>> getTip(@Body TipRequest request);

    // WeeklyCreateRepository
    @POST("createWeekly") Observable<BaseBean<WeeklyBean>> createWeekly(@Body WeeklyCreateRequest request);

    // WeeklyReadRepository
    @POST("loadWeeklyItems") Observable<BaseBean<List<WeeklyBean>>> loadWeeklyItems(@Body WeeklyRequest request);
    /**
     * WeeklyRequest, shared by all five weekly calls, here yields one WeeklyBean, the type
     * createWeekly also returns.
     */
    @POST("loadWeeklyDetail") Observable<BaseBean<WeeklyBean>> loadWeeklyDetail(@Body WeeklyRequest request);

    // WeeklyRepository
    @POST("loadWeeklyList") Observable<BaseBean<List<WeeklyBean>>> loadWeeklyList(@Body WeeklyRequest request);
    /**
     * Same WeeklyRequest body; the payload is a String.
     */
    @POST("loadWeeklyName") Observable<BaseBean<String>> loadWeeklyName(@Body WeeklyRequest request);

    // WeeklyStatisticsRepository
    @POST("loadWeeklyStatistics") Observable<BaseBean<WeeklyStatistics>> loadWeeklyStatistics(@Body WeeklyRequest request);
}
