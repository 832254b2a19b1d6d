/*
 * Lists the students of the logged-in user's class for one comment type, so a comment can be
 * written for each. initData builds the adapter over a list that is still null, and loadData asks
 * the presenter for the class's students in the current term. showItemResult swaps the returned
 * list into that adapter. A tap on a student is forwarded to the OnStudentClickListener with its
 * position, the comment type and the student. The host can later pass that same position to
 * markCommented to flag the row.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.GrowthDialogueStudentAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.GrowthDialogueRequest;
import com.albevik.growthcompass2.bean.response.GrowthDialogueStudent;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.presenter.GrowthDialoguePresenter;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.view.IndexSaveContract;

import java.util.List;

import org.litepal.crud.DataSupport;

public class GrowthDialogueStudentFragment extends BaseFragment<IndexSaveContract, GrowthDialoguePresenter> implements IndexSaveContract {

    RecyclerView recyclerView;
    int commentType;
    private List<GrowthDialogueStudent> students;
    GrowthDialogueStudentAdapter adapter;
    private UserBean user;
    private TermBean term;

    public GrowthDialogueStudentFragment() {
        // Required empty public constructor
    }

    public static GrowthDialogueStudentFragment newInstance(int type) {
        GrowthDialogueStudentFragment f = new GrowthDialogueStudentFragment();
        Bundle args = new Bundle();
        args.putInt("commentType", type);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Defaults to 4 only when the key is absent; newInstance always stores it.
            commentType = getArguments().getInt("commentType", 4);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_growth_dialogue_student;
    }

    @Override
    protected void initViews() {
        recyclerView = findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .useGridLayout(4, 1)
                .build();
    }

    @Override
    protected void initListeners() {
        // Reads adapter, so initData must already have created it when this runs, or the call
        // fails on a null reference.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                GrowthDialogueStudent student = adapter.getItem(position);
                if (listener != null) {
                    listener.onStudentClick(position, commentType, student);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // User and term are cached here because requestStudents reads both; without a locally
        // stored UserBean row that request would throw.
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
        adapter = new GrowthDialogueStudentAdapter(students);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        requestStudents();
    }

    private void requestStudents() {
        GrowthDialogueRequest request = new GrowthDialogueRequest();
        request.setClassId(user.getClassId());
        request.setSchoolId(user.getOrganizationId());
        request.setCommentType(commentType);
        request.setTermId(term.getTermId());
        // showItemResult does not check the request code and treats any reply as the student list.
        presenter.loadGrowthDialogueStudents(request, -1);
    }

    @Override
    protected void setupView(View view) {

    }

    @Override
    public void showLoading() {
        showPopup();
    }

    @Override
    public void hideLoading() {
        dismissPopup();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showItemResult(int request, Object response) {
        BaseBean<List<GrowthDialogueStudent>> result = (BaseBean<List<GrowthDialogueStudent>>) response;
        // Replaces the field with the new list, so fragment and adapter refer to the same data
        // after each load.
        students = result.getTarget();
        adapter.setData(students);
    }

    public void markCommented(GrowthDialogueStudent student, int position) {
        // Changes the student object in place and redraws only its row; position must be the
        // adapter index passed to onStudentClick.
        student.setIsComment(2);
        adapter.updateItem(student, position);
    }

    OnStudentClickListener listener;

    public void setListener(OnStudentClickListener listener) {
        this.listener = listener;
    }

    public interface OnStudentClickListener {
        void onStudentClick(int position, int type, GrowthDialogueStudent student);
    }
}
