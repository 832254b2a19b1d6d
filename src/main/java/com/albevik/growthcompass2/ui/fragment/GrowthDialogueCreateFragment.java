/*
 * Shows one student's growth dialogue comment for the current term in an editable box and submits
 * it. On load it asks the presenter for any existing comment under request code 102 and fills the
 * text box with it. The save menu item then sends either an update keyed by the loaded record's id
 * or a full new comment, under request code 944. Both replies come back through showItemResult,
 * which tells them apart by that code. When no student is passed in, the logged-in user's own
 * student name and id are used throughout.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.GrowthDialogueCreateRequest;
import com.albevik.growthcompass2.bean.request.GrowthDialogueRequest;
import com.albevik.growthcompass2.bean.request.StudentCommentInfo;
import com.albevik.growthcompass2.bean.response.GrowthDialogueBean;
import com.albevik.growthcompass2.bean.response.GrowthDialogueStudent;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.presenter.GrowthDialoguePresenter;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.view.IndexSaveContract;

import org.litepal.crud.DataSupport;

public class GrowthDialogueCreateFragment extends BaseFragment<IndexSaveContract, GrowthDialoguePresenter> implements IndexSaveContract {
    TextView titleView;
    EditText contentEdit;
    /**
     * Bundle keys; newInstance and onCreate must agree on these and on the literal "position" and
     * "isYear" keys.
     */
    private static final String ARG_COMMENT_TYPE = "param1";
    private static final String ARG_STUDENT = "param2";
    private int commentType;
    private UserBean user;
    GrowthDialogueStudent student;
    /**
     * When true, both the detail request and a new comment carry comment period type 3; otherwise
     * the period type is left unset.
     */
    boolean isYear;

    /**
     * Existing comment from the detail reply; it stays null until that reply arrives or when the
     * reply has no record, and saveComment uses it to choose between update and create.
     */
    private GrowthDialogueBean growthDialogue;

    public GrowthDialogueCreateFragment() {
        // Required empty public constructor
    }

    private int position;

    public static GrowthDialogueCreateFragment newInstance(int type, int position, GrowthDialogueStudent student, boolean isYear) {
        GrowthDialogueCreateFragment fragment = new GrowthDialogueCreateFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COMMENT_TYPE, type);
        args.putInt("position", position);
        args.putSerializable(ARG_STUDENT, student);
        args.putBoolean("isYear", isYear);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            commentType = getArguments().getInt(ARG_COMMENT_TYPE);
            position = getArguments().getInt("position");
            student = (GrowthDialogueStudent) getArguments().getSerializable(ARG_STUDENT);
            isYear = getArguments().getBoolean("isYear");

        }
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_growth_dialogue_create;
    }

    @Override
    protected void initViews() {
        titleView = findView(R.id.et_growth_title);
        contentEdit = findView(R.id.et_growth_content);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        user = DataSupport.findLast(UserBean.class);
        // Falls back to the logged-in user's student name when no student was passed; user is
        // dereferenced here, so a UserBean row has to be stored locally.
        String title = String.format(activity.getResources().getString(R.string.growth_dialogue_text), student == null ? user.getStudentName() : student.getXM());
        titleView.setText(title);
    }

    @Override
    protected void loadData() {
        requestDetail();
    }

    private void requestDetail() {
        GrowthDialogueRequest request = new GrowthDialogueRequest();
        request.setTermId(TermManager.getInstance().getCurrentTerm().getTermId());
        request.setStudentId(student == null ? user.getStudentId() : student.getStudentId());
        request.setCommentType(commentType);
        if (isYear) {
            request.setCommentPeriodType(3);
        }
        // Code 102 only routes the reply: showItemResult treats every code other than 944 as this
        // detail reply.
        presenter.loadGrowthDialogueDetail(request, 102);
    }

    @Override
    protected void setupView(View view) {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_commit, menu);
        MenuItem item = menu.findItem(R.id.menu_commit);
        item.setTitle("保存");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Saves whichever menu item was chosen, then still lets the superclass handle the item.
        this.saveComment();
        return super.onOptionsItemSelected(item);
    }

    private void saveComment() {
        String commentText = contentEdit.getText().toString();
        // Empty text only shows a toast and sends nothing.
        if (TextUtils.isEmpty(commentText)) {
            ToastUtils.showShort("请输入评价内容!");
        } else {
            GrowthDialogueCreateRequest request = new GrowthDialogueCreateRequest();
            request.setUserType(user.getUserType());
            // Update path, only for comment type 1 with an already loaded record: the request
            // carries just the record id and the new text. Every other case builds a complete new
            // comment for the student.
            if (commentType == 1 && growthDialogue != null) {
                request.setId(growthDialogue.getId());
                request.setCommentContent(commentText);
            } else {
                StudentCommentInfo studentCommentInfo = new StudentCommentInfo();
                studentCommentInfo.setCommentContent(commentText);
                studentCommentInfo.setEvaluated(student == null ? user.getStudentId() : student.getStudentId());
                studentCommentInfo.setCommentType(commentType);
                studentCommentInfo.setCreateUserId(user.getUserId());
                studentCommentInfo.setCreateUserName(user.getTrueName());
                studentCommentInfo.setSchoolId(user.getOrganizationId());
                studentCommentInfo.setSchoolOrganizationId(user.getClassId());
                studentCommentInfo.setTermId(TermManager.getInstance().getCurrentTerm().getTermId());
                if (isYear) {
                    studentCommentInfo.setCommentPeriodType(3);
                }
                request.setStudentCommentInfo(studentCommentInfo);
            }
            presenter.createGrowthDialogueCreate(request, 944);
        }

    }

    @Override
    public void showItemResult(int request, Object response) {
        if (request == 944) {
            // A null reply returns here without notifying the listener, so the host hears only
            // about saves that produced a result.
            BaseBean<Object> result = (BaseBean<Object>) response;
            if (result == null) {
                return;
            }
            if (listener != null) {
                listener.onSaved(position, student);
            }
        } else {
            BaseBean<GrowthDialogueBean> result = (BaseBean<GrowthDialogueBean>) response;
            if (result == null) {
                return;
            }
            // Prefills the editor with the stored text, so saving edits the existing comment
            // instead of starting blank.
            growthDialogue = result.getTarget();
            if (growthDialogue != null) {
                contentEdit.setText(growthDialogue.getCommentContent());
            }
        }
    }

    OnCommentSavedListener listener;

    public void setListener(OnCommentSavedListener listener) {
        this.listener = listener;
    }

    /**
     * Notified after a save reply, with the position and student given to newInstance; the student
     * may be null.
     */
    public interface OnCommentSavedListener {
        void onSaved(int position, GrowthDialogueStudent student);
    }
}
