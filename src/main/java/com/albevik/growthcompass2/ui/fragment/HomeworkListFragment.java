/*
 * Shows a homework list in one of two modes, chosen by whether a non-empty teacherId argument was
 * supplied. In teacher mode a week picker bounds the query to one week's begin and end days, item
 * taps go to the host through HomeworkListListener, and the host pushes edits back through
 * refreshHomeworkItem. In student mode an options-menu date picker chooses the day to query, and
 * tapping an item's child view marks that homework finished through the presenter. Every presenter
 * result comes back through onItemAction. A StudentHomewordBean there is one updated row; anything
 * else is a BaseBean wrapping the full list for the current mode. The listener must be set before
 * initData runs in student mode, because initData reports today's date to it.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.utils.TimeUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.HomeworkListAdapter;
import com.albevik.growthcompass2.adapter.HomeworkListForStudentAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.PagerInfo;
import com.albevik.growthcompass2.bean.request.Attachment;
import com.albevik.growthcompass2.bean.request.HomeworkListRequest;
import com.albevik.growthcompass2.bean.response.HomeworkBean;
import com.albevik.growthcompass2.bean.response.StudentHomewordBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.bean.response.WeekBean;
import com.albevik.growthcompass2.view.IndexDeleteContract;
import com.albevik.growthcompass2.callback.AttachmentListener;
import com.albevik.growthcompass2.presenter.HomeworkPresenter;
import com.albevik.growthcompass2.utils.PickerHelper;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.widget.DiyDecoration;
import com.albevik.growthcompass2.widget.SearchView;
import com.yanzhenjie.album.Album;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Implements IndexDeleteContract so that HomeworkPresenter can report loading state, errors and
 * results back to this fragment.
 */
public class HomeworkListFragment extends BaseFragment<IndexDeleteContract, HomeworkPresenter> implements IndexDeleteContract {

    LinearLayout weekLayout;
    TextView weekText;
    SearchView searchView;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    HomeworkListAdapter teacherAdapter;
    HomeworkListForStudentAdapter studentAdapter;
    private List<HomeworkBean> homeworkList;
    private List<StudentHomewordBean> studentHomeworkList;
    /**
     * Row index of the student homework whose completion was last requested. It is set on the
     * click and read in onItemAction to update that same row, and stays -1 until the first click.
     */
    private int selectedPosition = -1;
    /**
     * A yyyy-MM-dd string set by the date picker and sent as the student request's dateTime. It
     * stays null until a date is picked.
     */
    String selectedDate;
    int pageIndex = 1;
    String teacherId;
    boolean isTeacherMode;
    UserBean user;
    List<WeekBean> weekList;
    WeekBean currentWeek;
    OptionsPickerView weekPicker;
    TimePickerView datePicker;
    HomeworkListListener listener;

    /**
     * Passing a null or empty teacherId makes onCreate leave isTeacherMode false, so the fragment
     * runs in student mode.
     */
    public static HomeworkListFragment newInstance(String teacherId) {

        HomeworkListFragment fragment = new HomeworkListFragment();
        Bundle args = new Bundle();
        args.putString("teacherId", teacherId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            teacherId = getArguments().getString("teacherId");
            // The mode is fixed here once; it selects the adapter, the loader, the options menu
            // and the visibility of the week row.
            isTeacherMode = !TextUtils.isEmpty(teacherId);

        }
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homework_list;
    }

    @Override
    protected void initView() {
        weekLayout = (LinearLayout) findView(R.id.ll_week);
        weekText = (TextView) findView(R.id.homework_week);
        searchView = (SearchView) findView(R.id.searchView);
        refreshLayout = (SwipeRefreshLayout) findView(R.id.refreshLayout);
        // Only pull-down refresh is enabled, and every load asks for the first page only.
        refreshLayout.setMode(SwipeRefresh.Mode.PULL_FROM_START);
        setSwipeColors(refreshLayout);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .setItemDecoration(new DiyDecoration(context))
                .build();

    }

    @Override
    protected void initListener() {
        setOnClick(weekText);
        setOnClick(weekLayout);
        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads through the loader for the current mode, so in teacher mode the refresh
                // keeps the selected week and in student mode it keeps selectedDate.
                loadHomework();
            }

        });
        if (studentAdapter != null) {
            //只是学生身份才需要做这个完成动作,教师不需要做..
            studentAdapter.setOnItemChildClickListener(new BaseRecyclerViewAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseRecyclerViewAdapter adapter, View view, int position) {
                    // Student-only action: the teacher adapter is never this one, and this guard
                    // keeps the completion request out of teacher mode.
                    if (isTeacherMode) return;
                    selectedPosition = position;
                    StudentHomewordBean homework = studentAdapter.getItem(position);
                    HomeworkListRequest request = new HomeworkListRequest();
                    request.setId(homework.getId());
                    // Status 1 is written both to the request and to the local bean. The presenter
                    // is handed that same bean, so onItemAction can put the already-changed bean
                    // back into row selectedPosition.
                    request.setAssignmentStatus(1);
                    homework.setAssignmentStatus(1);
                    request.setSchoolId(user.getOrganizationId());
                    presenter.finishHomework(request, homework);
                }
            });
            studentAdapter.setListener(new AttachmentListener() {
                @Override
                public void onAttachmentsSelected(List<Attachment> attachments, int index) {
                    showAttachments(attachments, index);
                }
            });
        }
        if (teacherAdapter != null) {
            teacherAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (!isTeacherMode) return;
                    HomeworkBean bean = teacherAdapter.getItem(position);
                    // The host receives the clicked bean with its adapter position, and it can
                    // later pass that index back to refreshHomeworkItem.
                    listener.onHomeworkClick(bean, position);
                }
            });
            teacherAdapter.setListener(new AttachmentListener() {
                @Override
                public void onAttachmentsSelected(List<Attachment> attachments, int index) {
                    showAttachments(attachments,index);
                }
            });
        }
    }

    /**
     * Builds full file addresses by prefixing the user's web file path to each attachment path,
     * then opens the Album gallery at the tapped index. For example, prefix "P" and path "x.jpg"
     * give "Px.jpg". An empty attachment list opens nothing.
     */
    private void showAttachments(List<Attachment> attachments, int position) {
        ArrayList<String> attHttpList = new ArrayList<>();
        for (Attachment attachment : attachments) {
            attHttpList.add(user.getWebFilePath() + attachment.getPath());
        }
        if (attHttpList.size() > 0) {
            Album.gallery(this).checkedList(attHttpList).currentPosition(position).start();
            Calendar endCalendar = Calendar.getInstance();
        }
    }

    @Override
    protected void initData() {
        // The last UserBean stored through LitePal supplies the school, class and user ids for
        // every request in this fragment.
        user = DataSupport.findLast(UserBean.class);

        weekLayout.setVisibility(isTeacherMode ? View.VISIBLE : View.GONE);
        currentWeek = TermManager.getInstance().getCurrentWeek();
        // The label reads "week N" in Chinese, using the week number of the current term week.
        weekText.setText("第" + currentWeek.getWeekNo() + "周");
        if (isTeacherMode) {
            weekList = TermManager.getInstance().getWeekList();
        } else {
            // At start, student mode reports today's date to the host as yyyy-MM-dd; selectedDate
            // itself is not set here.
            listener.onDateChanged(TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));
        }

        // Both lists start empty and are replaced wholesale by onItemAction, and only the adapter
        // for the current mode is created and attached.
        homeworkList = new ArrayList<>();
        studentHomeworkList = new ArrayList<>();
        if (isTeacherMode) {
            teacherAdapter = new HomeworkListAdapter(homeworkList);
            recyclerView.setAdapter(teacherAdapter);
        } else {
            studentAdapter = new HomeworkListForStudentAdapter(studentHomeworkList);
            recyclerView.setAdapter(studentAdapter);
        }
    }

    @Override
    protected void loadData() {
        loadHomework();
    }

    private void loadHomework() {
        if (isTeacherMode) {

            loadTeacherHomework();
        } else {

            loadStudentHomework();
        }
    }

    private void loadStudentHomework() {
        HomeworkListRequest request = new HomeworkListRequest();
        request.setSchoolId(user.getOrganizationId());
        request.setTermId(currentWeek.getTermId());
        // For userType 3 the request carries the user's studentId; for any other type it carries
        // the userId.
        request.setStudentId(user.getUserType() == 3 ? user.getStudentId() : user.getUserId());
        request.setDateTime(selectedDate);
        request.setClassId(user.getClassId());
        PagerInfo info = new PagerInfo();
        // A fixed first page of 40 items; pageIndex is not used, so no later page is requested.
        info.setPageSize(40);
        info.setPageIndex(1);
        request.setPagerInfo(info);

        presenter.loadHomeworkForStudent(request);
    }

    private void loadTeacherHomework() {
        HomeworkListRequest homeworkListRequest = new HomeworkListRequest();
        homeworkListRequest.setTermId(currentWeek.getTermId());
        homeworkListRequest.setSchoolId(user.getOrganizationId());
        homeworkListRequest.setCreateUserId(teacherId);
        // The week's BeginDay and EndDay bound the teacher query, so changing currentWeek changes
        // the range.
        homeworkListRequest.setBeginTime(currentWeek.BeginDay);
        homeworkListRequest.setEndTime(currentWeek.EndDay);
        PagerInfo info = new PagerInfo();
        info.setPageSize(40);
        info.setPageIndex(1);
        homeworkListRequest.setPagerInfo(info);

        presenter.loadHomeworkForTeacher(homeworkListRequest);
    }

    @Override
    protected void processClick(View view) {
        switch (view.getId()) {
            case R.id.ll_week:
            case R.id.homework_week:
                showWeekPicker();
                break;
        }
    }

    /**
     * The picker is built once, on first use, over weekList. Picking index options1 makes that
     * week current, relabels it and reloads teacher homework.
     */
    private void showWeekPicker() {
        if (weekPicker == null) {
            weekPicker = PickerHelper.createWeekPicker(context, weekList, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    currentWeek = weekList.get(options1);
                    weekText.setText("第" + currentWeek.getWeekNo() + "周");
                    loadTeacherHomework();
                }
            });
        }
        weekPicker.show();
    }

    /**
     * The picker is built once, lazily. A picked date is formatted as yyyy-MM-dd, stored, reported
     * to the host, and then the list is reloaded.
     */
    private void showDatePicker() {
        if (datePicker == null) {
            datePicker = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    selectedDate = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                    listener.onDateChanged(selectedDate);
                    loadHomework();
                }
            }).setType(TimePickerView.Type.YEAR_MONTH_DAY).isDialog(true).build();
        }
        datePicker.show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only student mode inflates the month menu; teacher mode adds no items.
        if (!isTeacherMode) {
            inflater.inflate(R.menu.menu_month, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected menu item opens the date picker; the item id is not checked.
        showDatePicker();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLoading() {
        // The popup is skipped while the pull-to-refresh spinner is already showing, so only one
        // indicator appears.
        if (!refreshLayout.isRefreshing())
            showPopup();
    }

    @Override
    public void hideLoading() {
        // Clears the popup and both refresh states whichever indicator was shown.
        dismissPopup();
        refreshLayout.setPullUpRefreshing(false);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onItemAction(Object result, int type) {
        if (result != null) {
            // A single bean is the answer to finishHomework and replaces only the clicked row.
            if (result instanceof StudentHomewordBean) {
                StudentHomewordBean bean = (StudentHomewordBean) result;
                LogUtils.print(bean.getAssignmentStatus());
                studentAdapter.updateItem(bean, selectedPosition);
            } else {
                if (isTeacherMode) {
                    // Otherwise the result is a BaseBean whose target is the full list; the cast
                    // depends on the mode, and the list replaces the adapter data.
                    homeworkList = (List<HomeworkBean>) ((BaseBean) result).getTarget();
                    teacherAdapter.setData(homeworkList);
                } else {
                    studentHomeworkList = (List<StudentHomewordBean>) ((BaseBean) result).getTarget();
                    studentAdapter.setData(studentHomeworkList);
                }
            }

        }
    }

    public void setListener(HomeworkListListener listener) {
        this.listener = listener;
    }

    public interface HomeworkListListener {
        void onHomeworkClick(HomeworkBean bean, int index);

        void onDateChanged(String date);
    }

    /**
     * Used by the host after a teacher item is handled: a null bean removes the row at index, and
     * otherwise the row at index is replaced with the bean.
     */
    public void refreshHomeworkItem(HomeworkBean bean, int index) {
        if (bean == null) {
            teacherAdapter.removeItem(index);
        } else {
            teacherAdapter.updateItem(bean, index);
        }
    }
}
