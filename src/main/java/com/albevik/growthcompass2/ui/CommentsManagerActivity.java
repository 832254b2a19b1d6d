/*
 * Lists the students of the current user's class in a four-column grid for commenting and lets the
 * user generate whole-year or current-term comments. loadData reads the last saved UserBean from
 * the LitePal store and the current term. It then sends two presenter requests built from the same
 * request object: tag 627 asks whether comments are open, and tag 97 asks for the student list.
 * Their replies, and the reply to a generate request (tag 994), arrive in onGallerySelect, which
 * tells them apart by tag. Tapping a student opens a local HTML page in WebActivity, passing the
 * student and the user as parameters.
 */
package com.albevik.growthcompass2.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.CommentStudentAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.CommentRequest;
import com.albevik.growthcompass2.bean.response.CommentEnable;
import com.albevik.growthcompass2.bean.response.CommentStudentBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.GalleryContract;
import com.albevik.growthcompass2.presenter.CommentsManagerPresenter;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.utils.TermManager;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class CommentsManagerActivity extends BaseActivity<GalleryContract, CommentsManagerPresenter>
        implements GalleryContract {

    TextView yearText;
    TextView termText;
    RecyclerView recyclerView;

    /**
     * Set in loadData. buildRequest and the item listener read it, so they depend on loadData
     * having run first.
     */
    private UserBean user;
    private TermBean term;
    private List<CommentStudentBean> students;
    private CommentStudentAdapter studentAdapter;
    /**
     * Null until the 627 reply arrives, which is why onViewClick checks it for null before reading
     * it.
     */
    private CommentEnable commentEnable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comments_manager;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar();
        setTitle("评语管理");
        recyclerView = findView(R.id.recyclerView);
        // Gives the list a four-column grid layout.
        new RecyclerViewHelper
                .Builder(recyclerView)
                .useGridLayout(4, 1)
                .build();

        yearText = findView(R.id.tv_comments_year);
        termText = findView(R.id.tv_comments_term);
    }

    @Override
    protected void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //整学年
        setOnClick(yearText);
        //本学期
        setOnClick(termText);

        studentAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CommentStudentBean student = studentAdapter.getItem(position);

                // params and values are matched by position, so both arrays must keep the same
                // order and length. The key names go to the page exactly as written.
                String[] params = { "studengId", "createUserId", "createUserName", "classId" };
                String[] values = { student.getId(), user.getUserId(), user.getTrueName(), user.getClassId() };
                WebActivity.start(CommentsManagerActivity.this,
                        params, values, "file:///android_asset/html/views/CommentAdd.html");
            }
        });
    }

    @Override
    protected void loadData() {
        // The most recently saved UserBean row supplies the school, class and creator fields for
        // every request.
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();

        students = new ArrayList<>();
        studentAdapter = new CommentStudentAdapter(students);
        recyclerView.setAdapter(studentAdapter);

        loadCommentData();
    }

    private void loadCommentData() {
        CommentRequest request = buildRequest();
        // Comment type 1 is set on the single request object that both calls below receive.
        request.setCommentType(1);
        presenter.loadCommentEnable(request, 627);
        presenter.loadCommentStudent(request, 97);
    }

    /**
     * Creates a new request on each call holding only the school, class and term; each caller adds
     * the fields its own call needs.
     */
    private CommentRequest buildRequest() {
        CommentRequest request = new CommentRequest();
        request.setSchoolId(user.getOrganizationId());
        request.setClassId(user.getClassId());
        request.setTermId(term.getTermId());
        return request;
    }

    @Override
    protected void onViewClick(View v) {
        CommentRequest request = buildRequest();
        request.setCreateUserId(user.getUserId());
        request.setCreateUserName(user.getTrueName());

        switch (v.getId()) {
            case R.id.tv_comments_year://整学年
                // A whole-year request needs term type 2 and an open year. If either check fails,
                // no period type is set and the request below is still sent without one.
                if (term.getTermType() == 2 && commentEnable != null
                        && commentEnable.isCurrentYear()) {
                    request.setCommentPeriodType(3);
                }
                break;
            case R.id.tv_comments_term://本学期
                if (commentEnable != null && commentEnable.isCurrentTerm()) {
                    // The term's own type becomes the period type, so a term of type 2 sends 2
                    // while the year button sends 3.
                    request.setCommentPeriodType(term.getTermType());
                }
                break;
        }
        // Sent on every click of either view, whichever branch above ran.
        presenter.loadCommentGenerate(request, 994);
    }

    @Override
    public void showLoading() {
        loadingDialog.show(anchorView);
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onGallerySelect(int requestCode, Object data) {
        switch (requestCode) {
            // Replaces the list and hands it to the adapter.
            case 97:
                students = (List<CommentStudentBean>) ((BaseBean) data).getTarget();
                studentAdapter.setData(students);
                break;
            case 627:
                commentEnable = (CommentEnable) ((BaseBean) data).getTarget();
                // Until this reply arrives, both views keep the enabled state the layout gives
                // them; after it, each is enabled only while its period is open.
                termText.setEnabled(commentEnable.isCurrentTerm());
                yearText.setEnabled(commentEnable.isCurrentYear());
                break;
            case 994:
                // Shows the server's message for the generate request.
                ToastUtils.showShort(((BaseBean) data).getMessage());
                break;
        }
    }
}
