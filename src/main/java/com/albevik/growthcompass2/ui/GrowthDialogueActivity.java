/*
 * Hosts the growth dialogue fragments in one container and picks the first screen from intent
 * extras. commentType 1 opens the create screen for the student passed in. Type 4 shows the
 * student list to users of type 1 and otherwise shows the user's own detail, switching to create
 * when that detail is empty. Any other type shows the student list. Taps on a student lead to
 * detail or create depending on comment status; a saved comment marks the list row, goes back and
 * clears createFragment. currentUser comes from initData, and the type 4 branch of afterInit
 * depends on it.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.CommentStudentBean;
import com.albevik.growthcompass2.bean.response.GrowthDialogueStudent;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.IndexSaveContract;
import com.albevik.growthcompass2.presenter.GrowthDialoguePresenter;
import com.albevik.growthcompass2.ui.fragment.GrowthDialogueCreateFragment;
import com.albevik.growthcompass2.ui.fragment.GrowthDialogueDetailFragment;
import com.albevik.growthcompass2.ui.fragment.GrowthDialogueStudentFragment;

import org.litepal.crud.DataSupport;

public class GrowthDialogueActivity extends BaseActivity<IndexSaveContract, GrowthDialoguePresenter> implements IndexSaveContract
        , GrowthDialogueCreateFragment.OnCommentSavedListener, GrowthDialogueStudentFragment.OnStudentClickListener {
    private UserBean currentUser;
    GrowthDialogueStudentFragment studentFragment;
    GrowthDialogueCreateFragment createFragment;
    GrowthDialogueDetailFragment detailFragment;
    int commentType;
    CommentStudentBean studentBean;
    boolean isYear;
    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle extra = intent.getExtras();
        if (extra != null) {
            // Defaults to 4 when extras exist without "commentType"; with no extras at all it
            // stays 0 and the student list is shown.
            commentType = extra.getInt("commentType", 4);
            isYear=extra.getBoolean("isYear");
            studentBean= (CommentStudentBean) extra.getSerializable("studentBean");
        }
    }

    @Override
    protected void afterInit(Bundle savedInstanceState) {
        super.afterInit(savedInstanceState);
        if (commentType==1){
            GrowthDialogueStudent studentInfo=new GrowthDialogueStudent();
            studentInfo.setStudentId(studentBean.getId());
            studentInfo.setXM(studentBean.getXM());
            studentInfo.setZP(studentBean.getZP());
            // Position -1 marks a create screen that was not opened from a list row.
            showCreate(-1, 1, studentInfo,isYear);
        }else if (commentType==4){
            if (currentUser.getUserType()==1) {
                showStudentList();
            }else {
                showDetail(currentUser.getStudentId(), currentUser.getStudentName(), commentType,false);
                // The callback is set after the detail fragment is created; the null check on
                // createFragment keeps a repeated onEmpty from stacking a second create screen.
                detailFragment.setCallback(new GrowthDialogueDetailFragment.OnEmptyListener() {
                    @Override
                    public void onEmpty() {
                        if (createFragment==null) {
                            showCreate(-1, 4, null,false);
                        }
                    }
                });
            }
        }else {
            showStudentList();
        }
    }

    private void showStudentList() {
        studentFragment = GrowthDialogueStudentFragment.newInstance(commentType);
        studentFragment.setListener(this);
        showFragment(R.id.container_growth_dialogue, studentFragment, true);
    }


    private void showDetail(String studentId, String studentName, int commentType,boolean show) {
        detailFragment = GrowthDialogueDetailFragment.newInstance(studentId, studentName, commentType);
        showFragment(R.id.container_growth_dialogue, detailFragment,show);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_growth_dialogue;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        // Type 4 is titled as self-evaluation; every other type is titled as peer evaluation.
        setTitle(commentType==4?"学生自评":"学生互评");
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
        currentUser = DataSupport.findLast(UserBean.class);
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public <T> void showItemResult(int type, T result) {

    }

    @Override
    public void onStudentClick(int position, int commentType, GrowthDialogueStudent studentInfo) {
        // For self-evaluation, an isComment of 1 blocks the detail screen with a toast; any other
        // value opens the student's detail.
        if (commentType == 4) {
            if (studentInfo.getIsComment()==1){
                ToastUtils.showShort("该学生还未进行自评!");
            }else {
                showDetail(studentInfo.getStudentId(), studentInfo.getXM(), commentType,true);
            }
        }else {
            // For other types, an isComment of 1 opens the create screen, except for the user's
            // own entry, which is refused; any other value opens the detail.
            if (studentInfo.getIsComment()==1) {
                if (studentInfo.getStudentId().equals(currentUser.getStudentId())) {
                    ToastUtils.showShort("不能评价自己!");
                } else {
                    showCreate(position, commentType, studentInfo,false);
                    setToolbarTitle("评价");
                }
            }else {
                showDetail(studentInfo.getStudentId(), studentInfo.getXM(), commentType,true);
            }

        }
    }

    private void showCreate(int position, int commentType, GrowthDialogueStudent studentInfo,boolean show) {
        createFragment = GrowthDialogueCreateFragment.newInstance(commentType, position, studentInfo,show);
        createFragment.setListener(this);
        showFragment(R.id.container_growth_dialogue, createFragment, true);
    }

    @Override
    public void onSaved(int position, GrowthDialogueStudent studentInfo) {
        // studentFragment is null when no list was shown, as for type 1 or a user's own
        // self-evaluation; the screen then just goes back.
        if (studentFragment!=null) {
            studentFragment.markCommented(studentInfo, position);
            setToolbarTitle(null);
        }
        onBackPressed();
        // Clearing createFragment after going back lets onEmpty open a new create screen later.
        createFragment=null;
    }
}
