/*
 * Hosts a student's exchange transactions as fragments stacked in one container. With an
 * ExchangeBean in the intent, the detail fragment is shown at once; with a studentId, the
 * student's info is fetched first and then the records list is added, and its row clicks open the
 * detail. When the detail calls onNext, the row is removed from the list, the detail is popped and
 * a result page is added. That page either finishes the activity or returns to what lies beneath,
 * and the activity result carries the starting position and an isExit flag.
 */
package com.albevik.growthcompass2.ui.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.api.UserModel;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.StudentInfoRequest;
import com.albevik.growthcompass2.bean.response.ExchangeBean;
import com.albevik.growthcompass2.bean.response.StudentInfo;
import com.albevik.growthcompass2.callback.HttpErrorHandler;
import com.albevik.growthcompass2.ui.BaseActivity;

public class ExchangeStudentTransactionRecordsActivity extends BaseActivity {


    String title;
    ExchangeBean exchangeBean;
    /**
     * Kept so callbacks can reach them; recordsFragment stays null when only an ExchangeBean was
     * given, which the detail callback checks.
     */
    ExchangeDetailByTeacherFragment detailFragment;
    ExchangetStudentTransactionRecordsFragment recordsFragment;
    /**
     * Student whose info and records are loaded; when empty, initData loads nothing and no list is
     * shown.
     */
    String studentId;
    /**
     * Filled from the student info reply and passed to the records fragment; left null when the
     * reply has no target.
     */
    String classId;
    String studentName;
    String clazzName;
    String head;
    /**
     * Position from the intent, returned in the activity result by setExitResult.
     */
    int position;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            studentId = bundle.getString("studentId");
            title = bundle.getString("title","兑换交易");
            exchangeBean = (ExchangeBean) bundle.getSerializable("exchangeBean");
            position = bundle.getInt("position");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_student_transaction_records;
    }

    @Override
    protected void afterInitView(Bundle savedInstanceState) {
        super.afterInitView(savedInstanceState);
        if (exchangeBean != null) {
            // -1 marks a detail opened from the intent rather than from a list row.
            showDetail(-1,exchangeBean);
        }

    }

    private void showRecordsFragment() {

        // Created only after the student info reply, so class, name and photo are known when the
        // fragment is built.
        recordsFragment = ExchangetStudentTransactionRecordsFragment.newInstance(studentId, classId, studentName, clazzName, head);
        // The row click listener is bound before the fragment is added.
        bindItemClick();
        addFragment(R.id.container_exchange, recordsFragment, true);

    }

    private void loadStudentInfo() {
        StudentInfoRequest studentRequest = new StudentInfoRequest();
        studentRequest.setStudentId(studentId);
        new UserModel().getStudentInfo(studentRequest)
                .subscribe(new HttpErrorHandler() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        // The loading popup is shown at start and dismissed in onComplete.
                        loadingPopup.show(anchorView);
                    }

                    @Override
                    public void onNext(Object value) {
                        onStudentInfoLoaded((BaseBean) value);

                    }

                    public void onStudentInfoLoaded(BaseBean<StudentInfo> value) {
                        StudentInfo target = value.getTarget();
                        if (target != null) {
                            classId = target.getClassId();
                            studentName = target.getStudentName();
                            clazzName = target.getClazzName();
                            head = target.getZP();
                        }
                        // The list is shown even when the reply has no target; the student fields
                        // are then null.
                        showRecordsFragment();
                    }

                    @Override
                    public void onError(String errorMsg) {
                    }

                    @Override
                    public void onComplete() {
                        loadingPopup.dismiss();
                    }
                });


    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle(title);
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(studentId)) {
            loadStudentInfo();
        }
    }

    @Override
    protected void onClick(View view) {

    }



    private void bindItemClick() {
        recordsFragment.setOnItemClickListener(new ExchangetStudentTransactionRecordsFragment.RecordClickListener() {
            @Override
            public void onRecordClick(int adapterPosition, ExchangeBean recordBean) {
                showDetail(adapterPosition,recordBean);
            }
        });
    }

    private void showDetail(int adapterPosition, ExchangeBean recordBean) {
        // Each call builds a new detail fragment and replaces the detailFragment reference.
        detailFragment = ExchangeDetailByTeacherFragment.newInstance(recordBean, 2, adapterPosition);
        detailFragment.setOnViewClickResultListener(new ExchangeDetailByTeacherFragment.OnViewClickResultListener() {
            @Override
            public void onPrevious(int previousPosition) {
            }

            @Override
            public void onNext(int next) {
                //退回到上一个页面， 并显示结果页
                if (recordsFragment != null){
                    // Drops the row at index next from the list when a list exists.
                    recordsFragment.removeRecord(next);
                }
                // The detail is popped and the result page, naming the exchanged article, is added
                // in its place.
                getSupportFragmentManager().popBackStack();
                showResult(recordBean.getExchangeArticleName());
            }
        });
        addFragment(R.id.container_exchange, detailFragment, true);
    }

    private void showResult(String goodsName) {
        ExchangeTransactionResultFragment exchangeTransactionResultFragment = ExchangeTransactionResultFragment.newInstance(goodsName);
        exchangeTransactionResultFragment.setOnViewClickListener(new ExchangeTransactionResultFragment.OnViewClickListener() {
            @Override
            public void onContinue() {
                getSupportFragmentManager().popBackStack();
                // popBackStack is queued rather than run at once, so the count read here still
                // includes the result page; at one entry or fewer the activity finishes with
                // isExit false, otherwise the user returns to the page beneath.
                if (getSupportFragmentManager().getBackStackEntryCount() <= 1){
                    setExitResult(false);
                    finish();
                }
            }

            @Override
            public void onBack() {
                // isExit true is sent back and the activity finishes at once, whatever is left on
                // the back stack.
                setExitResult(true);
                finish();
            }
        });
        addFragment(R.id.container_exchange, exchangeTransactionResultFragment, true);
    }
    private void setExitResult(boolean isExit) {
        Intent intent = getIntent();
        // The position goes under the key "postion" as spelled, so a caller must read that key;
        // the extras are added to the launching intent, which is then set as the result.
        intent.putExtra("postion",position);
        intent.putExtra("isExit",isExit);
        setResult(RESULT_OK,intent);
    }

}
