/*
 * Submits an evaluation for a scanned QR code and shows the outcome. parseIntent reads the QR
 * fields forwarded by RqCodeCaptureActivity. loadData loads the last stored user and sends one
 * request, built from those fields plus the user's student id, through the presenter. The
 * presenter answers through onScanEvaluate, which fills the text views and plays a success or
 * failure animation. The layout carries its own toolbar, so the base toolbar is disabled and the
 * layout's one is installed in initView.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ScanEvaluateRequest;
import com.albevik.growthcompass2.bean.response.ScanEvaluateBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.presenter.ScanEvaluatePresenter;
import com.albevik.growthcompass2.view.ScanEvaluateContract;

import org.litepal.crud.DataSupport;

public class ScanEvaluateActivity extends BaseActivity<ScanEvaluateContract.ScanEvaluateView, ScanEvaluatePresenter> implements ScanEvaluateContract.ScanEvaluateView {
    String title;
    private String activityId;
    private String codeId;
    private int codeType;
    private String courseId;
    private String schoolId;
    private String indexId;
    private String termId;
    UserBean user;
    ImageView backgroundView;
    TextView resultView;
    TextView contentView;
    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        if (intent!=null){
            Bundle bundle=intent.getExtras();
            if (bundle!=null){
                title=bundle.getString("titleStr");
                activityId=bundle.getString("activityId");
                codeId=bundle.getString("codeId");
                // getInt yields 0 when the extra is absent.
                codeType=bundle.getInt("codeType");
                courseId=bundle.getString("courseId");
                schoolId=bundle.getString("schoolId");
                indexId=bundle.getString("indexId");
                termId=bundle.getString("termId");
            }
        }
    }

    @Override
    protected boolean isToolbarEnabled() {

        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_evaluate;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout's toolbar is assigned here and used later by setListeners for the back
        // handler.
        toolbar=(Toolbar) findView(R.id.toolbar);
        setSupportActionBar(toolbar);
        setBackNavigation();
        setTitle("详情");
        backgroundView=(ImageView)findView(R.id.iv_bg);
        resultView=(TextView)findView(R.id.tv_result);
        contentView=(TextView)findView(R.id.tv_content);

    }
    @Override
    protected void setListeners() {
        // Back starts the capture screen again, carrying the title under "title", the key it reads.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putString("title",title);
                startActivity(RqCodeCaptureActivity.class,bundle,true);
            }
        });
    }
    @Override
    protected void loadData() {
        user= DataSupport.findLast(UserBean.class);
        // The request is sent as soon as the user is loaded, so the stored user must exist at this
        // point.
        requestScan();
    }

    private void requestScan() {
        ScanEvaluateRequest request=new ScanEvaluateRequest();
        request.setActivityId(activityId);//活动id
        request.setCodeId(codeId);//扫码ID
        request.setCodeType(codeType);//扫码类型
        request.setCourseId(courseId);//课程表id
        request.setSchoolId(schoolId);//学校ID
        request.setLastIndexId(indexId);//指标项id
        request.setTermId(termId);//学期id
        // The student id comes from the logged-in user, not from the QR code.
        request.setStudentId(user.getStudentId());//学生id
        presenter.scanEvaluate(request);
    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    public void showLoading() {
        loadingPopup.show(rootView);
    }

    @Override
    public void hideLoading() {
        loadingPopup.dismiss();
    }

    @Override
    public void onScanEvaluate(BaseBean<ScanEvaluateBean> baseBean) {
        // Code 0 means success. Any other code shows the server's message and the failure
        // animation.
        if (baseBean.getCode() == 0) {
            ScanEvaluateBean scanEvaluateBean = baseBean.getTarget();

            String result = getResources().getString(R.string.scan_result);
            // The activity name falls back to the course name when empty. Example: activityName ""
            // and courseName "Math" give "\"Math\"".
            String name = "\"" + (TextUtils.isEmpty(scanEvaluateBean.getActivityName()) ? scanEvaluateBean.getCourseName() : scanEvaluateBean.getActivityName())+"\"";
            String index = "\"" + scanEvaluateBean.getIndexName()+"\"";
            // Fills the three placeholders of scan_result with the stored user's student name, the
            // quoted name and the quoted index name, or an empty string when there is no index
            // name. The result is then rendered as HTML.
            result = String.format(result, user.getStudentName(), name, TextUtils.isEmpty(scanEvaluateBean.getIndexName()) ? "" : index);
            resultView.setText(Html.fromHtml(result));
            contentView.setText("评价成功");
            // Loads the drawable as an animated GIF and caches its source data on disk.
            Glide.with(this).load(Integer.valueOf(R.drawable.img_back_pjcg)).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(backgroundView);
        } else {
            resultView.setText(baseBean.getMessage());
            contentView.setText("评价失败");
            Glide.with(this).load(Integer.valueOf(R.drawable.img_back_pjsb)).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(backgroundView);
        }
    }
}
