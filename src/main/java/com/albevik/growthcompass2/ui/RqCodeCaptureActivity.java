/*
 * Scans a QR code through an embedded zxing CaptureFragment, or from a picture picked in the
 * album, and routes the decoded text to the next screen. Both sources report to the single
 * captureCallback. It parses the text into a QRCodeBean and picks a destination from the bean's
 * code, the scan mode read in parseIntent and the type of the last stored user. Text that cannot
 * be parsed or routed ends on ScanResultActivity. The callback reads the user's type, so it relies
 * on loadData having stored the user before a non-login code arrives.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.alnora.baselibrary.utils.LogUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.api.UserModel;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.QRCodeBean;
import com.albevik.growthcompass2.bean.request.StudentInfoRequest;
import com.albevik.growthcompass2.bean.response.StudentInfo;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.callback.HttpErrorHandler;
import com.albevik.growthcompass2.presenter.RqCodecapturePresenter;
import com.albevik.growthcompass2.ui.exchange.ExchangeStudentTransactionRecordsActivity;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.view.TagView;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;

import org.litepal.crud.DataSupport;

public class RqCodeCaptureActivity extends BaseActivity<TagView,RqCodecapturePresenter>implements TagView {
    /**
     * Toolbar title. It is also forwarded to ScanEvaluateActivity under "titleStr".
     */
    String title;
    /**
     * Scan mode. A value containing "RichScan" routes by user type; any other value opens the
     * exchange transaction records for the scanned id.
     */
    String scanCode;
    CaptureFragment captureFragment;
    private UserBean user;
    private TermBean term;

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        if (intent!=null){
            Bundle bundle=intent.getExtras();
            if (bundle!=null){
                // The defaults apply only when a bundle exists. With no extras both fields stay
                // null, and a null scanCode makes the callback's contains call throw, which the
                // catch turns into the raw-result screen.
                title=bundle.getString("title","扫描");
                scanCode=bundle.getString("code","RichScan");
            }
        }
    }
    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        captureFragment = new CaptureFragment();
// 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
        captureFragment.setAnalyzeCallback(captureCallback);
        addFragment(R.id.fl_my_container,captureFragment,false);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_rq_code_capture;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle(title);
    }

    @Override
    protected void setListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
        user= DataSupport.findLast(UserBean.class);
        term= TermManager.getInstance().getCurrentTerm();
    }
    /**
     * Shared by the camera fragment and the album picker, so both inputs follow the same routing.
     */
    CodeUtils.AnalyzeCallback captureCallback=new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String s) {
            try {
                LogUtils.log(s);
                // Text that is not in the format QRCodeBean expects throws here and lands in the
                // catch below.
                QRCodeBean qrCodeBean = QRCodeBean.objectFromData(s);
                // The login code is checked before the scan mode, so a login QR opens
                // ScanLoginActivity in every mode, carrying the redis key the login screen reads
                // as "key".
                if (qrCodeBean.getCode() == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key", qrCodeBean.getRedisKey());
                    startActivity(ScanLoginActivity.class, bundle);
                } else {
                    // Trace: with scanCode "RichScan", user type 1 fetches student info for the
                    // id, and user type 3 opens the evaluation screen. Any other user type does
                    // nothing, and the scanner screen stays open.
                    if (scanCode.contains("RichScan")) {
                        if (user.getUserType() == 1) {
                            requestStudentInfo(qrCodeBean.getId());
                        } else if (user.getUserType() == 3) {
                            openEvaluate(qrCodeBean);
                        }
                    } else {
                        openTransactionRecords(qrCodeBean.getId());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                showScanResult(s);
            }
        }

        @Override
        public void onAnalyzeFailed() {
            showScanResult("二维码识别失败");
        }
    };

    @Override
    protected void onViewClick(View v) {

    }

    private void showScanResult(String s) {
        Bundle bundle=new Bundle();
        bundle.putString("result",s);
        startActivity(ScanResultActivity.class,bundle);
    }

    private void openTransactionRecords(String id) {
        Bundle bundle=new Bundle();
        bundle.putString("studentId",id);
        startActivity(ExchangeStudentTransactionRecordsActivity.class,bundle);
    }

    /**
     * Fetches the student by the scanned id. It shows the loading popup when the subscription
     * starts and dismisses it on completion.
     */
    private void requestStudentInfo(String id) {
        StudentInfoRequest studentInfoRequest = new StudentInfoRequest();
        studentInfoRequest.setStudentId(id);
        UserModel userModel = new UserModel();
        userModel.getStudentInfo(studentInfoRequest).subscribe(new HttpErrorHandler() {
            @Override
            protected void onStart() {
                super.onStart();
                loadingPopup.show(rootView);
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onComplete() {
                loadingPopup.dismiss();
            }

            @Override
            public void onNext(Object o) {
                // Unchecked cast; it assumes getStudentInfo emits BaseBean<StudentInfo>.
                showStudentInfo((BaseBean<StudentInfo>) o);
            }

            public void showStudentInfo(BaseBean<StudentInfo> baseBean) {
                StudentInfo studentInfo = baseBean.getTarget();
                // A response without a target opens nothing. The popup is still dismissed in
                // onComplete.
                if (studentInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("studentId", studentInfo.getStudentId());
                    bundle.putString("studentName", studentInfo.getStudentName());
                    // The class id travels under "studentClass", the key ScanCodeResultActivity
                    // reads.
                    bundle.putString("studentClass", studentInfo.getClassId());
                    startActivity(ScanCodeResultActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Copies the QR fields into the extras that ScanEvaluateActivity reads in parseIntent. The
     * title goes under "titleStr" there, not "title".
     */
    private void openEvaluate(QRCodeBean qrCodeBean) {
        Bundle bundle=new Bundle();
        bundle.putString("titleStr",title);
        bundle.putString("activityId",qrCodeBean.getActivityId());//活动id
        bundle.putString("codeId",qrCodeBean.getQrCodeGuiId());//二维码id
        bundle.putInt("codeType",qrCodeBean.getEvaltionActiveType());//类型
        bundle.putString("courseId",qrCodeBean.getCourseId());
        bundle.putString("schoolId",qrCodeBean.getSchoolId());
        bundle.putString("indexId",qrCodeBean.getIndexId());
        bundle.putString("termId",qrCodeBean.getTermId());
        startActivity(ScanEvaluateActivity.class,bundle);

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
    public void onError(String msg) {

    }

    @Override
    public void onData(Object t) {
        // A null result from the presenter closes the scanner via back.
        if (t == null) {
            onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the commit menu and retitles its item as the album entry.
        getMenuInflater().inflate(R.menu.menu_commit,menu);
        MenuItem menuItem=menu.findItem(R.id.menu_commit);
        menuItem.setTitle("相册");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item selection opens a single-choice, four-column image picker. Because only
        // one image can be chosen, the result list's first entry is the picked file.
        Album.image(this).singleChoice()
                .columnCount(4)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> list) {
                        // 从相册选取的图片交给同一个识别回调处理
                        CodeUtils.analyzeBitmap(list.get(0).getPath(), captureCallback);
                    }
                })
                .start();

        return super.onOptionsItemSelected(item);
    }

}
