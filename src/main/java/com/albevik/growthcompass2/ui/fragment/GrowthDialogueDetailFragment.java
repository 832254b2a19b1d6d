/*
 * Displays one student's growth dialogue comment for the current term as read-only text. loadData
 * sends a detail request for the student id and comment type from the arguments. showItemResult
 * then renders the returned record's text, author and creation time under a title built from the
 * period name. If loading ends without any reply having been stored, hideLoading tells the
 * registered OnEmptyListener so the host can react to a missing comment.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alnora.baselibrary.utils.TimeUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.GrowthDialogueRequest;
import com.albevik.growthcompass2.bean.response.GrowthDialogueBean;
import com.albevik.growthcompass2.presenter.GrowthDialoguePresenter;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.view.IndexSaveContract;

import java.text.SimpleDateFormat;

public class GrowthDialogueDetailFragment extends BaseFragment<IndexSaveContract, GrowthDialoguePresenter> implements IndexSaveContract {
    private static final String ARG_STUDENT_ID = "param1";
    private static final String ARG_COMMENT_TYPE = "param2";
    private String studentId;
    private int commentType;
    TextView titleView;
    TextView contentView;
    TextView descView;

    private String periodName;

    public GrowthDialogueDetailFragment() {
        // Required empty public constructor
    }

    public static GrowthDialogueDetailFragment newInstance(String studentId, String periodName, int commentType) {
        GrowthDialogueDetailFragment fragment = new GrowthDialogueDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_STUDENT_ID, studentId);
        args.putInt(ARG_COMMENT_TYPE, commentType);
        // The period name has no constant; onCreate reads it back with the same literal "param3"
        // key.
        args.putString("param3", periodName);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            studentId = getArguments().getString(ARG_STUDENT_ID);
            commentType = getArguments().getInt(ARG_COMMENT_TYPE);
            periodName = getArguments().getString("param3");
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_growth_dialogue_detail;
    }

    @Override
    protected void initViews() {
        titleView = findView(R.id.tv_growth_title);
        contentView = findView(R.id.tv_growth_content);
        descView = findView(R.id.tv_growth_description);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void loadData() {
        requestDetail();
    }

    @Override
    protected void setupView(View view) {

    }

    private void requestDetail() {
        GrowthDialogueRequest request = new GrowthDialogueRequest();
        request.setTermId(TermManager.getInstance().getCurrentTerm().getTermId());
        request.setStudentId(studentId);
        request.setCommentType(commentType);
        // The request code -1 is not checked anywhere, since showItemResult handles every reply
        // the same way.
        presenter.loadGrowthDialogueDetail(request, -1);
    }

    /**
     * Last reply received; hideLoading reads it to decide whether the result was empty.
     */
    BaseBean<GrowthDialogueBean> response;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Reports empty only if no reply has been stored by the time loading ends, and only when a
        // callback was set.
        if (response == null && callback != null) {
            callback.onEmpty();
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showItemResult(int request, Object response) {
        // Keeps the reply for hideLoading before rendering its target record.
        this.response = (BaseBean<GrowthDialogueBean>) response;
        showDetail(this.response.getTarget());
    }

    private void showDetail(GrowthDialogueBean target) {
        // The period name is put directly in front of the fixed text, with no separator.
        titleView.setText(periodName+"本学期的评价:");
        contentView.setText(target.getCommentContent());
        // Author and formatted time are separated by two tab characters.
        descView.setText(target.getCreateUserName() + "\t\t" + formatTime(target.getCreateTime()));
    }

    private String formatTime(String strTime) {
        // Reparses a yyyy-MM-dd'T'HH:mm:ss timestamp into yyyy-MM-dd HH:mm, dropping the T
        // separator and the seconds; new formatters are created on each call.
        return TimeUtils.convertFormat(strTime, new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"), new SimpleDateFormat("yyyy-MM-dd HH:mm"));
    }


    OnEmptyListener callback;

    public void setCallback(OnEmptyListener callback) {
        this.callback = callback;
    }

    /**
     * Implemented by the host to learn that no comment was loaded.
     */
    public interface OnEmptyListener {
        void onEmpty();
    }
}
