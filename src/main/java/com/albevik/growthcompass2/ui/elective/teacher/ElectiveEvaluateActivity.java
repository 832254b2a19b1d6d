/*
 * Lets a teacher evaluate elective-course members against indicators. The course, class and member
 * list arrive as intent extras; initData loads the user and current term, then asks the presenter
 * for indicator groups, which come back through showIndexList as tabs. Each tab's child indicators
 * fill a four-column grid. A tap submits an evaluation at once. A long press can instead open
 * ElectiveIndexUploadActivity to attach material, whose RESULT_OK brings back a popType. Both
 * paths end in EvaluationPopup, whose dismissal finishes this screen with RESULT_OK. Tab positions
 * must stay aligned with indexBeans, since the selected tab picks the parent indicator.
 */
package com.albevik.growthcompass2.ui.elective.teacher;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupWindow;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.StringUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.ElectiveIndexAdapter;
import com.albevik.growthcompass2.bean.request.ElectiveChildIndexBean;
import com.albevik.growthcompass2.bean.request.ElectiveEvaluateRequest;
import com.albevik.growthcompass2.bean.request.ElectiveIndexBean;
import com.albevik.growthcompass2.bean.response.ElectiveMember;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.ElectiveIndexContract;
import com.albevik.growthcompass2.presenter.ElectiveEvaluatePresenter;
import com.albevik.growthcompass2.ui.BaseActivity;
import com.albevik.growthcompass2.ui.elective.parent.ElectiveStudentReportActivity;
import com.albevik.growthcompass2.utils.SchedulerTransformer;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.widget.popup.EvaluationPopup;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 选修课点评
 */

public class ElectiveEvaluateActivity extends BaseActivity<ElectiveIndexContract.ElectiveIndexView, ElectiveEvaluatePresenter> implements ElectiveIndexContract.ElectiveIndexView {
    String curriculaId;
    String curriculaName;
    String classId;
    /**
     * Members being evaluated; they are sent as the request's member list and forwarded to the
     * upload screen.
     */
    ArrayList<ElectiveMember> members;
    TabLayout tabLayout;
    RecyclerView recyclerView;
    /**
     * Indicator groups in the same order as the tabs, so tab position i refers to
     * indexBeans.get(i).
     */
    List<ElectiveIndexBean> indexBeans;
    /**
     * Children of the currently selected group; the same list the adapter is showing.
     */
    List<ElectiveChildIndexBean> childIndexes;
    UserBean user;
    TermBean term;
    ElectiveIndexAdapter adapter;
    /**
     * Popup style passed to EvaluationPopup: 2 when the chosen indicator's markType is 1,
     * otherwise 1, or the value returned by the upload screen.
     */
    int popType;
    /**
     * Identifies results from ElectiveIndexUploadActivity in onActivityResult; other request codes
     * are ignored.
     */
    public int requestCode = 23;
    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle extras = intent.getExtras();
        if(extras != null){
            curriculaId =extras.getString("curriculaId");
            curriculaName =extras.getString("curriculaName");
            classId =extras.getString("classId");
            members =extras.getParcelableArrayList("members");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_elective_evaluate;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        showTitle();
        initToolbar();
        tabLayout = findView(R.id.tablayout);
        recyclerView = findView(R.id.recyclerView);
        // Four indicators per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this,4));
    }

    private void showTitle() {
        // With exactly one member the title names them, using the group name when the member name
        // is empty; a group entry with no member name shows "点评" plus its group name.
        if (members!=null&&members.size()==1) {
            ElectiveMember member = members.get(0);
            setTitle("点评"+(TextUtils.isEmpty(member.getMemberName())?member.getGroupName():member.getMemberName()));
        }else {
            setTitle("点评");
        }
    }

    @Override
    protected void setListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Switching tabs swaps the grid to that group's children, looked up by tab position.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                ElectiveIndexBean indexBean = indexBeans.get(position);
                childIndexes = indexBean.getChildIndexList();
                adapter.setData(childIndexes);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // setListeners dereferences adapter, so it relies on initData having created it first.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                ElectiveChildIndexBean indexBean = adapter.getItem(i);
                submitEvaluate(indexBean);
            }
        });
        // Returning true consumes the long press, so it does not also count as a tap that would
        // submit.
        adapter.setOnItemLongClickListener(new BaseRecyclerViewAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, int i) {
                final ElectiveChildIndexBean indexBean = adapter.getItem(i);
                // the "add" placeholder item without an index id has no long-press action
                if(StringUtils.isEmpty(indexBean.getIndexId())&&indexBean.getIndexName().startsWith("添加")){
                    return false;
                }
                showEvaluateReminder(indexBean);
                return true;
            }
        });
    }

    private void showEvaluateReminder(final ElectiveChildIndexBean indexBean) {
        new AlertDialog.Builder(this)
                .setTitle("评价提醒")
                .setMessage("此评价可以添加材料，是否添加?")
                .setPositiveButton("添加材料", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Bundle bundle = new Bundle();
                        // Forwards everything the upload screen needs to build the same request,
                        // plus the chosen indicator and its parent group.
                        bundle.putParcelableArrayList("members", members);
                        bundle.putString("curriculaId", curriculaId);
                        bundle.putString("curriculaName", curriculaName);
                        bundle.putString("classId", classId);
                        bundle.putParcelable("indexBean",indexBean);
                        // Takes the parent group from the selected tab, matching what a direct tap
                        // would send.
                        bundle.putParcelable("parentIndex",indexBeans.get(tabLayout.getSelectedTabPosition()));
                        openActivityForResult(ElectiveIndexUploadActivity.class,
                                bundle, requestCode);
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton("直接评价", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        submitEvaluate(indexBean);
                        dialogInterface.dismiss();
                    }
                })
                .create()
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK&&requestCode==this.requestCode) {
            // Uses popType 2 when the upload screen returned no value.
            popType = data.getIntExtra("popType",2);
            showPopup();
        }
    }

    private void showPopup() {
        EvaluationPopup.show(this,
                rootView
                , popType, new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Hands the original intent back as this screen's result before closing.
                        Intent intent = getIntent();
                        setResult(RESULT_OK,intent);
                        onBackPressed();
                    }
                });

    }

    @Override
    protected void initData() {
        // Takes the most recently stored UserBean row; its organization id serves as the school id
        // and its id and name identify the teacher.
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
        indexBeans = new ArrayList<>();
        childIndexes = new ArrayList<>();
        adapter = new ElectiveIndexAdapter(childIndexes);
        recyclerView.setAdapter(adapter);
        // Loads indicator groups for this course, school and term; the answer arrives in
        // showIndexList.
        presenter.loadIndexs(curriculaId, user.getOrganizationId(),term.getTermId());
    }

    @Override
    protected void onViewReady(View view) {

    }

    @Override
    public void showIndexList(List<ElectiveIndexBean> indexBeans) {
        this.indexBeans = indexBeans;
        // More than four groups make the tabs scroll; four or fewer use the default fixed mode.
        if(this.indexBeans!= null &&this.indexBeans.size()>4){
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        // Shows the first group's children right away, matching the tab that will be first.
        if(this.indexBeans!= null&&this.indexBeans.size()>0){
            childIndexes = this.indexBeans.get(0).getChildIndexList();
            adapter.setData(childIndexes);
        }
        // A null list leaves the grid and tabs empty.
        if(this.indexBeans == null){
            return;
        }
        // Adds one tab per group, titled by its parent name, in list order so positions keep
        // matching indexBeans.
        Observable.fromIterable(this.indexBeans).compose(SchedulerTransformer.<ElectiveIndexBean>applySchedulers())
                .subscribe(new Consumer<ElectiveIndexBean>() {
                    @Override
                    public void accept(ElectiveIndexBean o) {
                        tabLayout.addTab(tabLayout.newTab().setText(o.getParentIndexName()));
                    }
                });
    }

    private void submitEvaluate(ElectiveChildIndexBean indexBean) {
        // Chooses the popup style now so onRetry can show it once the presenter answers.
        if (indexBean.getMarkType() == 1) {
            popType = 2;
        }else {
            popType =1;
        }
        ElectiveEvaluateRequest evaluateRequest = new ElectiveEvaluateRequest();
        // The whole member list goes into one request, so one tap evaluates every member passed
        // in.
        evaluateRequest.setEvalautionMemberList(members);
        evaluateRequest.setTermId(term.getTermId());
        evaluateRequest.setSchoolId(user.getOrganizationId());
        evaluateRequest.setCurriculaId(curriculaId);
        evaluateRequest.setCurriculaName(curriculaName);
        evaluateRequest.setDimensionalityId(indexBean.getDimensionalityId());
        evaluateRequest.setDimensionalityName(indexBean.getDimensionalityName());
        evaluateRequest.setIndexId(indexBean.getIndexId());
        evaluateRequest.setIndexName(indexBean.getIndexName());
        evaluateRequest.setIndexType(indexBean.getIndexType());
        evaluateRequest.setIndexIcon(indexBean.getLogo());
        evaluateRequest.setMarkType(indexBean.getMarkType());
        evaluateRequest.setScore(indexBean.getScore());
        evaluateRequest.setTeacherId(user.getUserId());
        evaluateRequest.setTeacherName(user.getTrueName());
        evaluateRequest.setClassId(classId);
        // The parent group is the one behind the selected tab, because the tapped item belongs to
        // that tab's grid.
        ElectiveIndexBean parentIndex = indexBeans.get(tabLayout.getSelectedTabPosition());
        if(parentIndex!= null){
            evaluateRequest.setParentIndexId(parentIndex.getParentIndexId());
            evaluateRequest.setParentIndexName(parentIndex.getParentIndexName());
        }
        // The presenter's outcome arrives through onRetry.
        presenter.evaluate(evaluateRequest);
    }

    /**
     * Shows the popup prepared by submitEvaluate; its dismissal closes the screen.
     */
    @Override
    public void onRetry() {
        showPopup();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The report menu is inflated only for a single member, since the report targets one
        // person or group.
        if (members!=null&&members.size()==1) {
            getMenuInflater().inflate(R.menu.menu_commit,menu);
            menu.findItem(R.id.menu_commit).setTitle("查看表现");
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected item opens the report for the first member.
        openStudentReport();
        return super.onOptionsItemSelected(item);
    }

    private void openStudentReport() {
        ElectiveMember electiveMember = members.get(0);
        if (electiveMember != null) {
            // For a group entry with an empty member id and name, the group id and group name are
            // used instead.
            String memberId = TextUtils.isEmpty(electiveMember.getMemberId()) ? electiveMember.getGroupId() : electiveMember.getMemberId();
            String memberName = TextUtils.isEmpty(electiveMember.getMemberName()) ? electiveMember.getGroupName() : electiveMember.getMemberName();
            ElectiveStudentReportActivity.start(this, curriculaId, curriculaName, memberId, memberName, 5, term.getTermId());
        }
    }
}
