/*
 * Opens the screen that matches a push notification. navigate reads the last stored UserBean,
 * tests the notification's model code by suffix in a fixed order, and a matching branch fills a
 * shared Bundle and sets the target activity on one Intent, with the user type deciding some
 * branches. The life-practice branch hands over to navigateSecondModel, which picks a screen from
 * the second model code and starts it itself. When no screen was set, the intent falls back to
 * login if no username is saved and to the main screen otherwise.
 */
package com.albevik.growthcompass2.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alnora.baselibrary.utils.SPUtils;
import com.albevik.growthcompass2.bean.VisitorBean;
import com.albevik.growthcompass2.bean.request.LessonReportRequest;
import com.albevik.growthcompass2.bean.response.ReceiverBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.ui.AlbumActivity;
import com.albevik.growthcompass2.ui.EvaluatRecordActivity;
import com.albevik.growthcompass2.ui.EvaluateDetailActivity;
import com.albevik.growthcompass2.ui.FamilySchoolEducationActivity;
import com.albevik.growthcompass2.ui.HomeworkActivity;
import com.albevik.growthcompass2.ui.JudgeActivity;
import com.albevik.growthcompass2.ui.LessonEvaluationReportDetailActivity;
import com.albevik.growthcompass2.ui.LoginActivity;
import com.albevik.growthcompass2.ui.MainActivity;
import com.albevik.growthcompass2.ui.MoralEvaluationReportActivity;
import com.albevik.growthcompass2.ui.PersionReviewActivity;
import com.albevik.growthcompass2.ui.PrizeActivity;
import com.albevik.growthcompass2.ui.SelectReportActivity;
import com.albevik.growthcompass2.ui.WebActivity;

import org.litepal.crud.DataSupport;

public class NotificationRouter {

    public static void navigate(Context context, ReceiverBean data)
    {
        // A null notification opens nothing.
        if (data==null)return;
        // The user is the most recently stored LitePal row; the branches below call its getters
        // directly.
        UserBean userBean = DataSupport.findLast(UserBean.class);

        Intent intent = new Intent();
        // NEW_TASK lets the activity start from a context that is not an activity, such as a push
        // receiver; CLEAR_TOP removes screens above an existing instance of the target.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();

        // Suffixes are tested in this order and only the first that fits is used; a homework code
        // opens the homework screen only for user type 3, and other types fall through to the
        // default screen.
        if (!TextUtils.isEmpty(data.getModelCode())&&data.getModelCode().endsWith("TaskManagement"))//作业通知
        {
            if (userBean.getUserType() == 3) {
                bundle.putInt("workType", 2);
                intent.setClass(context, HomeworkActivity.class);
            }
        }
        else if (!TextUtils.isEmpty(data.getModelCode())&&data.getModelCode().endsWith("CampusOffice")||
                !TextUtils.isEmpty(data.getModelCode())&&data.getModelCode().endsWith("SchoolNotification"))//校园办公室
        {
            // The detail page opens for user type 3, or for any user when the second model code
            // ends in "SchoolNotification"; otherwise no screen is set here.
            if (userBean.getUserType()==3||
                    !TextUtils.isEmpty(data.getSecondModelCode())&&data.getSecondModelCode().endsWith("SchoolNotification"))//校园通知
            {
                // 跳转到资讯详情
                String param = ParamJoiner.joinParams(new String[]{"id"}, new String[]{data.getContentId()});
                bundle.putString("request", param);
                bundle.putString("url", "file:///android_asset/html/views/InformationDetail.html");
                intent.setClass(context, WebActivity.class);
            }
        }
        else if (!TextUtils.isEmpty(data.getModelCode())&&data.getModelCode().endsWith("AlthoughActivity")) //主题活动审核
        {
            // Only user type 1 is sent to the review screen; others get the default screen.
            if (userBean.getUserType() == 1) {
                bundle.putString("activityId", data.getContentId());
                intent.setClass(context, JudgeActivity.class);
            }
        }
        else if (!TextUtils.isEmpty(data.getModelCode())&&data.getModelCode().endsWith("LifePractice")) //生活实践
        {
            if (userBean.getUserType() == 1) {
                // navigateSecondModel puts the same key again with the same value.
                bundle.putString("activityId", data.getContentId());
                // The sub-router starts the activity itself when it chose a screen, so returning
                // then keeps the end of this method from starting a second one.
                navigateSecondModel(context, data, intent, bundle, userBean);
                if (intent.getComponent()!=null) return;
            }
        }
        else if (!TextUtils.isEmpty(data.getModelCode())&&data.getModelCode().endsWith("WinningManagement")) //获奖管理
        {

            // Student awards open PrizeActivity as type 1 without a prize id, class awards as type
            // 2 with the content id; any other second code falls through to the default screen.
            if (!TextUtils.isEmpty(data.getSecondModelCode())&&data.getSecondModelCode().endsWith("StudentAward")){
                bundle.putBoolean("vertify", true);
                bundle.putBoolean("isPersion", true);
                bundle.putInt("type", 1);
                intent.setClass(context, PrizeActivity.class);
            } else if (!TextUtils.isEmpty(data.getSecondModelCode())&&data.getSecondModelCode().endsWith("ClassAward"))
            {
                bundle.putInt("type", 2);
                bundle.putBoolean("isPersion", true);
                bundle.putString("prizeId", data.getContentId());
                intent.setClass(context, PrizeActivity.class);
            }
        } else if (!TextUtils.isEmpty(data.getModelCode())&&data.getModelCode().endsWith("Honour"))
        {   //荣誉
            bundle.putInt("type", 1);
            bundle.putBoolean("isPersion", true);
            bundle.putString("prizeId", data.getContentId());
            intent.setClass(context, PrizeActivity.class);
        } else if (!TextUtils.isEmpty(data.getModelCode())&&data.getModelCode().endsWith("ThemeActivity")) //主题活动
        {
            // The begin and end days come from the current term, giving the record screen that
            // term's date range.
            TermBean termBean = TermManager.getInstance().getCurrentTerm();
            bundle.putInt("index", 5);
            bundle.putString("activityId", data.getContentId());
            bundle.putString("begin", termBean.BeginDay);
            bundle.putString("end", termBean.EndDay);
            bundle.putString("StudentId", userBean.getStudentId());
            intent.setClass(context, EvaluatRecordActivity.class);
        } else if (!TextUtils.isEmpty(data.getModelCode())&&data.getModelCode().endsWith("ClassroomPerformance"))//课堂表现
        {
            // The report request covers the user's class in the current term with activity type 1.
            LessonReportRequest request = new LessonReportRequest();
            request.setClassId(userBean.getClassId());
            request.setTermId(TermManager.getInstance().getCurrentTerm().getTermId());
            request.setActivityType(1);
            bundle.putSerializable("request", request);
            bundle.putInt("evaluationType", 1);
            intent.setClass(context, LessonEvaluationReportDetailActivity.class);
        }
        else if (!TextUtils.isEmpty(data.getModelCode())&&data.getModelCode().endsWith("ClassManagement"))//班级管理
        {
            // Only a second code ending in "MoralEducationReport" opens a screen; others fall
            // through to the default.
            if(!TextUtils.isEmpty(data.getSecondModelCode())&&data.getSecondModelCode().endsWith("MoralEducationReport")) //德育报告
            {
                bundle.putInt("type", 2);
                intent.setClass(context, MoralEvaluationReportActivity.class);
            }
        } else if (!TextUtils.isEmpty(data.getModelCode())&&data.getModelCode().endsWith("HomeSchool"))
        {
            intent.setClass(context, FamilySchoolEducationActivity.class);
        }
        else if (!TextUtils.isEmpty(data.getModelCode())&&data.getModelCode().endsWith("Album"))
        {
            // Identity fields of the stored user are copied into a VisitorBean for the album
            // screen.
            VisitorBean visitor = new VisitorBean();
            visitor.setUserId(userBean.getUserId());
            visitor.setUserType(userBean.getUserType());
            visitor.setClassId(userBean.getClassId());
            visitor.setClassName(userBean.getClazzName());
            bundle.putSerializable("visitor", visitor);
            intent.setClass(context, AlbumActivity.class);
        }

        // Reached when no suffix matched or a matching branch's own condition failed; the username
        // saved in the "Account" preferences decides between login and main.
        if (intent.getComponent()==null)
        {
            if (TextUtils.isEmpty(SPUtils.getInstance("Account")
                    .getString("username")))
                intent.setClass(context,LoginActivity.class);
            else intent.setClass(context,MainActivity.class);
        }

        // Keys put by a branch that then set no screen, such as activityId, still travel with the
        // fallback intent.
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 处理生活实践二级路由
     */
    private static void navigateSecondModel(Context context, ReceiverBean data, Intent intent, Bundle bundle, UserBean userBean) {
        // Puts the activityId value again, so the bundle carries it whichever second code matches.
        bundle.putString("activityId", data.getContentId());
        // Second codes are matched here by exact equality, unlike the suffix tests in navigate.
        if (!TextUtils.isEmpty(data.getSecondModelCode())&&data.getSecondModelCode().equals("Audit"))//审核进入 跳转到审核页面
        {

            intent.setClass(context, PersionReviewActivity.class);

        } else if (!TextUtils.isEmpty(data.getSecondModelCode())&&(data.getSecondModelCode().equals("ActivityReport")
                ||data.getSecondModelCode().equals("ClassReport"))) //报表进入 跳转到报表页面
        {

            bundle.putString("title", "个人评价报表");
            // Opens the report picker on its class tab for the user's own class.
            bundle.putInt("index", SelectReportActivity.TYPE_CLASS);
            bundle.putString("classId", userBean.getClassId());
            bundle.putString("className", userBean.getClazzName());

            intent.setClass(context, SelectReportActivity.class);

        } else if (!TextUtils.isEmpty(data.getSecondModelCode())&&data.getSecondModelCode().equals("StudentReport")) //进入评价进程 跳转到个人评价进程展示页面
        {
            // The current term id is passed under the key "teamId".
            String term = TermManager.getInstance().getCurrentTerm().getTermId();
            bundle.putString("title", userBean.getStudentName());
            bundle.putString("ObjectId", userBean.getStudentId());
            bundle.putString("teamId", term);
            bundle.putInt("index", 3);

            intent.setClass(context, EvaluatRecordActivity.class);
        } else if (!TextUtils.isEmpty(data.getSecondModelCode())&&data.getSecondModelCode().equals("Evaluation"))//进入评价 跳转到评价页面
        {
            bundle.putInt("index", 3);

            intent.setClass(context, EvaluateDetailActivity.class);
        }

        // When no second code matched nothing is started, and the caller sees a null component and
        // goes on to its own fallback.
        if (intent.getComponent()==null) return;
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
