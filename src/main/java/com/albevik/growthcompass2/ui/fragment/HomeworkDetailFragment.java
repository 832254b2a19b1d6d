/*
 * Shows one homework assignment to a teacher: its course, class, text, dates and photos, plus two
 * tabs that list the students who have finished it and those who have not. Each tab switch and
 * each status or grade change asks HomeworkPresenter for the list again. Every reply comes back
 * through onItemAction, keyed by a request code: 249 for the list, 271 for grade levels, 49 for a
 * grade, 819 for a status change and 869 for a delete. finishedCount and unfinishedCount are kept
 * in step with those replies, written into the homework's first class entry and reported to
 * OnHomeworkChangedListener. The row clicks, the grade popup and the 完成 menu action all share the
 * two selection lists.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.utils.TimeUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.HomeworkStudentAdapter;
import com.albevik.growthcompass2.adapter.PhotoAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.Attachment;
import com.albevik.growthcompass2.bean.request.HomeworkRequest;
import com.albevik.growthcompass2.bean.request.HomeworkStateRequest;
import com.albevik.growthcompass2.bean.response.CourseClassBean;
import com.albevik.growthcompass2.bean.response.HomeworkBean;
import com.albevik.growthcompass2.bean.response.HomeworkLeaveBean;
import com.albevik.growthcompass2.bean.response.HomeworkStudentBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.IndexDeleteContract;
import com.albevik.growthcompass2.presenter.HomeworkPresenter;
import com.albevik.growthcompass2.widget.DiyDecoration;
import com.albevik.growthcompass2.widget.popup.ManagerPopupwindow;
import com.yanzhenjie.album.Album;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 作业详情
 */

public class HomeworkDetailFragment extends BaseFragment<IndexDeleteContract, HomeworkPresenter> implements IndexDeleteContract {
    TextView contentView;
    TextView otherView;
    TextView courseView;
    TextView classView;
    TabLayout tabLayout;

    RecyclerView photoRecyclerView;
    PhotoAdapter photoAdapter;
    RecyclerView studentRecyclerView;
    /**
     * Students on the current tab as returned by request 249. The list is replaced on each reply
     * and trimmed after a successful status change.
     */
    List<HomeworkStudentBean> students;
    HomeworkStudentAdapter studentAdapter;
    /**
     * Holds the same students as selectedIds, but as beans, so they can be removed from students
     * once request 819 succeeds. Both lists are always cleared together.
     */
    List<HomeworkStudentBean> selectedStudents;
    List<String> selectedIds;

    HomeworkBean homework;
    /**
     * Grade levels loaded by request 271. showLeavePopup appends an extra 未完成 entry the first time
     * it builds the popup.
     */
    private List<HomeworkLeaveBean> leaveList;
    ManagerPopupwindow<HomeworkLeaveBean> leavePopup;
    MenuItem commitItem;
    MenuItem deleteItem;
    int state=1;//详情状态 1 已完成 2未完成
    /**
     * These two counts feed the tab labels. They start from the first class entry and are adjusted
     * as list and status replies arrive.
     */
    int finishedCount;
    int unfinishedCount;
    int position;//列表的position
    /**
     * Packs the homework and its list index under the keys "data" and "position", which onCreate
     * reads back.
     */
    public static HomeworkDetailFragment newInstance(HomeworkBean homeworkBean,int position) {

        HomeworkDetailFragment fragment = new HomeworkDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data",homeworkBean);
        bundle.putInt("position",position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The last stored user row, loaded in initData. It supplies the prefix for photo paths and the
     * user and school ids sent with status and grade requests.
     */
    private UserBean user;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null)
        {
            Bundle bundle = getArguments();
            homework= (HomeworkBean) bundle.getSerializable("data");
            position= bundle.getInt("position");
        }
        //声明有fragment要处理菜单事件
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homework_detail;
    }

    @Override
    protected void initView() {
        contentView = (TextView) findView(R.id.item_homework_content);
        otherView = (TextView) findView(R.id.item_homework_other);
        courseView = (TextView) findView(R.id.item_homework_course);
        classView = (TextView) findView(R.id.item_homework_class);
        tabLayout = (TabLayout) findView(R.id.tablayout);

        bindData();
        finishedCount=homework.getClassAssignmentStateList().get(0).getYwc();
        unfinishedCount=homework.getClassAssignmentStateList().get(0).getWwc();
        tabLayout.addTab(tabLayout.newTab().setText("已完成("+finishedCount+")"));
        tabLayout.addTab(tabLayout.newTab().setText("未完成("+unfinishedCount+")"));

        photoRecyclerView = (RecyclerView) findView(R.id.photo_recyclerview);
        GridLayoutManager manager = new GridLayoutManager(activity, 3);
        manager.setSmoothScrollbarEnabled(true);
        setupRecyclerView(manager, photoRecyclerView);

        studentRecyclerView = (RecyclerView) findView(R.id.recyclerView);
        LinearLayoutManager studentManager = new LinearLayoutManager(activity);
        studentManager.setSmoothScrollbarEnabled(true);
        setupRecyclerView(studentManager, studentRecyclerView);
        studentRecyclerView.addItemDecoration(new DiyDecoration(activity));
    }

    /**
     * Auto-measuring with nested scrolling turned off lets each list size to its content instead
     * of scrolling on its own.
     */
    private void setupRecyclerView(RecyclerView.LayoutManager layoutManager, RecyclerView recyclerView) {
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    private void refreshTabs()
    {
        tabLayout.getTabAt(0).setText("已完成("+finishedCount+")");
        tabLayout.getTabAt(1).setText("未完成("+unfinishedCount+")");
        CourseClassBean classBean=homework.getClassAssignmentStateList().get(0);
        classBean.setYwc(finishedCount);
        classBean.setWwc(unfinishedCount);
        if(listener!=null)
        {
            listener.onHomeworkChanged(position,homework);
        }
    }

    /**
     * Only the first class entry supplies the class name, matching what the counts and the list
     * requests use.
     */
    private void bindData() {
        courseView.setText(homework.getCourseName());
        setCourseStyle(homework.getCourseName(), courseView);
        CourseClassBean classBean=homework.getClassAssignmentStateList().get(0);
        classView.setText(classBean.getOrganizationName());
        contentView.setText(homework.getAssignment());
        otherView.setText(buildDateText(homework.CreateTime, homework.getDeadLine()));

    }

    /**
     * 根据课程设置标题样式
     */
    private void setCourseStyle(String state, TextView contentView) {
        contentView.setTextColor(getResources().getColor(R.color.white));
        if (state.equals("语文")) {
            contentView.setBackgroundResource(R.drawable.title_chinese);
        } else if (state.equals("数学")) {
            contentView.setBackgroundResource(R.drawable.title_math);
        } else if (state.equals("英语")) {
            contentView.setBackgroundResource(R.drawable.title_english);
        } else {
            contentView.setBackgroundResource(R.drawable.title_other);
        }
    }

    /**
     * 布置/截止时间
     */
    private String buildDateText(String createTime, String deadLine) {
        String createTimeText = !TextUtils.isEmpty(createTime) ? TimeUtils.convertFormat(createTime, (SimpleDateFormat) TimeUtils.ISO_FORMAT, new SimpleDateFormat("yyyy-MM-dd HH:mm")) : "--";
        String time = "布置时间：" + createTimeText;
        String deadTime = !TextUtils.isEmpty(deadLine) ? TimeUtils.convertFormat(deadLine, (SimpleDateFormat) TimeUtils.ISO_FORMAT, new SimpleDateFormat("yyyy-MM-dd HH:mm")) : "--";
        String deadlineText = "截止时间：" + deadTime;
        return time + "\t\t" + deadlineText;
    }


    @Override
    protected void bindListeners() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A selection belongs to one tab, so switching tabs drops it before the other list
                // loads.
                selectedIds.clear();
                selectedStudents.clear();
                if (tab.getPosition() == 0) {
                    state = 1;
                    commitItem.setVisible(false);
                    // Delete is offered on the finished tab only while the finished count is zero.
                    deleteItem.setVisible(finishedCount!=0?false:true);
                } else {
                    state = 2;
                    commitItem.setVisible(true);
                    deleteItem.setVisible(false);

                }

                loadHomeworkDetail(state);


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        studentAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                HomeworkStudentBean student = studentAdapter.getItem(position);
                // A finished student with an empty verify status opens the grade popup. The
                // selection is reduced to this one student, so the chosen grade or 未完成 applies
                // only to them.
                if (student.getAssignmentStatus() == 1 && TextUtils.isEmpty(student.getVerifyStatus())) {
                    selectedIds.clear();
                    selectedStudents.clear();
                    selectedIds.add(student.getId());
                    selectedStudents.add(student);
                    showLeavePopup(student.getId());
                } else if (student.getAssignmentStatus() == 2) {
                    AppCompatCheckBox checkBox = (AppCompatCheckBox) view.findViewById(R.id.item_homework_checkbox);
                    checkBox.setChecked(!checkBox.isChecked());
                    if (checkBox.isChecked()) {
                        selectedStudents.add(student);
                        selectedIds.add(student.getId());
                    } else {
                        selectedStudents.remove(student);
                        selectedIds.remove(student.getId());
                    }
                }
            }
        });
        photoAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Full image addresses are the user's web file path followed by each attachment
                // path. The gallery opens at the tapped index only if at least one image exists.
                ArrayList<String> imgArray = new ArrayList<>();
                List<Attachment> attachments = photoAdapter.getData();
                for (Attachment attachment : attachments) {
                    imgArray.add(user.getWebFilePath() + attachment.getPath());
                }
                if (imgArray.size() > 0) {
                    Album.gallery(HomeworkDetailFragment.this).checkedList(imgArray)
                            .currentPosition(position)
                            .start();
                }
            }
        });

    }

    private void showLeavePopup(final String studentId) {
        // Does nothing when no grade list is held, for example after a 271 reply whose target was
        // null.
        if (leaveList == null) return;
        // The popup and its extra entry are created once, so the entry is appended only once.
        // Later calls just rebind the click listener to the new student id.
        if (leavePopup == null) {
            leavePopup = new ManagerPopupwindow<>(activity);
            HomeworkLeaveBean lev = new HomeworkLeaveBean();
            lev.setLevelName("未完成");
            leaveList.add(lev);
            leavePopup.setItems(leaveList);
        }
        if (leavePopup != null) {
            leavePopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    HomeworkLeaveBean leaveBean = leaveList.get(position);
                    // The chosen entry's id decides the path. A non-empty id is sent as a grade.
                    // An empty id marks the student unfinished, and the appended 未完成 entry gets no
                    // id here.
                    verifyHomework(leaveBean.getId(), studentId, !TextUtils.isEmpty(leaveBean.getId()));
                    leavePopup.dismiss();
                }
            });
            leavePopup.showAtLocation(findView(R.id.ll), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 设置作业状态
     */
    private void verifyHomework(String state, String ids, boolean inputState) {
        // Here state carries the grade level id and ids a single student id. When inputState is
        // false the bean is unused, and updateHomeworkState(2) sends the selection that the row
        // click reduced to that student. Otherwise the grade goes out as request 49 with the
        // deadline and school id.
        HomeworkBean bean = new HomeworkBean();
        bean.setId(ids);
        bean.setIds(ids);
        bean.setVerifyStatus(state);
        if (!inputState) {
            updateHomeworkState(2);
        } else {
            bean.setDeadLine(homework.getDeadLine());
            bean.setSchoolId(user.getOrganizationId());
            presenter.assignment(bean, 49);
        }
    }

    @Override
    protected void initData() {
        user = DataSupport.findLast(UserBean.class);
        students = new ArrayList<>();
        selectedStudents=new ArrayList<>();
        selectedIds=new ArrayList<>();
        studentAdapter = new HomeworkStudentAdapter(students);
        studentRecyclerView.setAdapter(studentAdapter);

        leaveList = new ArrayList<>();

        photoAdapter = new PhotoAdapter(homework.getAttachmentInfoList());
        photoRecyclerView.setAdapter(photoAdapter);


    }

    @Override
    protected void loadData() {
        loadHomeworkDetail(state);
        HomeworkRequest request = new HomeworkRequest();
        request.setCourseId(homework.getCourseId());
        presenter.loadHomeworkLeve(request, 271);
    }



    @Override
    protected void onViewReady(View rootView) {

    }

    private void loadHomeworkDetail(int state) {
        // The request carries the tab's status (1 finished, 2 unfinished), the homework id and the
        // first class's organization. The reply arrives as 249.
        HomeworkBean homeworkBean = new HomeworkBean();
        homeworkBean.setAssignmentStatus(state);
        homeworkBean.setAssignmentId(homework.getId());
        homeworkBean.setSchoolOrganizationId(homework.getClassAssignmentStateList().get(0)
                .getOrganizationId());
        presenter.homeworkDetail(homeworkBean, 249);
    }

    /**
     * The argument is the target status. Ids are joined with commas, so [a, b] becomes "a,b". The
     * 819 reply then shifts the counts by the selection size.
     */
    private void updateHomeworkState(final int state) {
        if(selectedIds==null)
        {
            ToastUtils.showShort("未设置作业评价等级!");
            return;
        }
        HomeworkStateRequest homeworkStateRequest = new HomeworkStateRequest();
        homeworkStateRequest.setAssignmentStatus(state);
        homeworkStateRequest.setDeadLine(homework.getDeadLine());
        homeworkStateRequest.setIds(TextUtils.join(",", selectedIds));
        homeworkStateRequest.setUserId(user.getUserId());
        homeworkStateRequest.setUserName(user.getTrueName());
        homeworkStateRequest.setSchoolId(user.getOrganizationId());
        presenter.updateState(homeworkStateRequest, 819);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_homework, menu);
        commitItem = menu.findItem(R.id.menu_commit);
        commitItem.setTitle("完成");
        if (state==1) {
            commitItem.setVisible(false);
        } else {
            commitItem.setVisible(true);
        }
        deleteItem = menu.findItem(R.id.menu_delete);
        deleteItem.setVisible(finishedCount!=0?false:true);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_commit: {
                if (state==2) {
                    updateHomeworkState(1);
                }
            }
            break;
            case R.id.menu_delete: {
                //删除作业
                showDeleteDialog();
            }
        }

       return super.onOptionsItemSelected(item);
    }

    private void showDeleteDialog() {
        // Deletion runs only from the positive button. Cancel just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("是否删除该作业?")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteHomework();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void deleteHomework() {
        // Only the id is set, since that is all the delete request uses. The reply arrives as 869.
        HomeworkBean homeworkBean = new HomeworkBean();
        homeworkBean.setId(homework.getId());
        presenter.deleteHomework(homeworkBean, 869);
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
    public void showError(String error) {
       LogUtils.error(error);
    }

    @Override
    public void onItemAction(Object object, int resultCode) {
        switch (resultCode) {
            case 271: {
                BaseBean syncModel = (BaseBean) object;
                if (syncModel != null) {
                    // Replaces the list that showLeavePopup reads positions from.
                    leaveList = (List<HomeworkLeaveBean>) syncModel.getTarget();
                }
                else
                {
                    ToastUtils.showShort("未设置作业评价等级!");
                }
            }
            break;
            case 49: {
                // The graded student leaves the selection, so a later 完成 does not send them.
                selectedIds.clear();
                selectedStudents.clear();
                loadHomeworkDetail(state);
            }
            break;
            case 249: {
                BaseBean syncModel = (BaseBean) object;
                // The returned list size is taken as the true count for the current tab, and the
                // difference moves to the other tab so the total stays fixed. Example: finished 5
                // and unfinished 10 on the finished tab, with 7 students returned, gives a
                // difference of 2 and counts of 7 and 8.
                students = (List<HomeworkStudentBean>) syncModel.getTarget();
                studentAdapter.setData(students);
                if (state==1) {
                    int sizeDifference = students.size() - this.finishedCount;
                    if (sizeDifference!=0) {
                        finishedCount = finishedCount + sizeDifference;
                        unfinishedCount = unfinishedCount - sizeDifference;
                    }
                } else {
                    int sizeDifference = students.size() - this.unfinishedCount;
                    if(sizeDifference!=0)
                    {
                        finishedCount = finishedCount - sizeDifference;
                        unfinishedCount = unfinishedCount + sizeDifference;
                    }

                }
                refreshTabs();
            }
            break;
            case 819: {
                BaseBean syncModel = (BaseBean) object;
                // On success the counts move by the number of selected students. Example: 3
                // selected on the unfinished tab with counts 4 and 6 become 7 and 3. In state 1
                // the move runs the other way, for a student marked 未完成 from the popup.
                if(syncModel.getCode()==0) {
                        if (state == 1) {
                            finishedCount = finishedCount - selectedIds.size();
                            unfinishedCount = unfinishedCount + selectedIds.size();
                        } else {
                            finishedCount = finishedCount + selectedIds.size();
                            unfinishedCount = unfinishedCount - selectedIds.size();
                        }
                            refreshTabs();

                        selectedIds.clear();
                        // Removes the same bean objects the row clicks added, so the changed
                        // students leave the current tab without a reload.
                        students.removeAll(selectedStudents);
                        selectedStudents.clear();
                        studentAdapter.setData(students);
                }
                else
                {

                    ToastUtils.showShort(syncModel.getMessage());
                }
            }
            break;
            case 869: {
                BaseBean syncModel = (BaseBean) object;
                // On success the listener receives null in place of the homework for this position
                // before the screen closes. On failure nothing is shown.
                if (syncModel.getCode() == 0) {
                    if(listener!=null)
                    {
                        listener.onHomeworkChanged(position,null);
                    }
                    activity.onBackPressed();
                }
            }
            break;
        }
    }

    /**
     * The listener receives updates from refreshTabs with the current homework, and from a
     * successful delete with null.
     */
    public void setListener(OnHomeworkChangedListener listener) {
        this.listener = listener;
    }
    OnHomeworkChangedListener listener;
    /**
     * Reports changes to the homework at the list position given in newInstance.
     */
    public interface OnHomeworkChangedListener
    {
        public void onHomeworkChanged(int position,HomeworkBean homeworkBean);
    }
}
