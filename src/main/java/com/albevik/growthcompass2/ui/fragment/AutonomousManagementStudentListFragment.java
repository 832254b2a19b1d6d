/*
 * Shows the students of the user's class with their autonomous-management scores, and lets the
 * user re-sort them by one of four score columns. The term comes from the fragment arguments or,
 * when those give none, from the current term held by TermManager. initData builds an empty list
 * and adapter, loadData sends one request through the presenter, and onPickerSelect swaps in the
 * list that comes back. Clicking a column flips that column's sort direction, clears the other
 * three, redraws the arrow icons and sorts the shared students list in place. Row taps go to a
 * StudentClickListener set by the host.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.AutonomousManagementStudentListAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.AutonomousManagementRequest;
import com.albevik.growthcompass2.bean.response.AutonomousManagementBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.PickerContract;
import com.albevik.growthcompass2.presenter.AutonomousManagementPresenter;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 自主管理学生列表Fragment
 */
public class AutonomousManagementStudentListFragment extends BaseFragment<PickerContract, AutonomousManagementPresenter> implements PickerContract {

    /**
     * Column headers whose right-hand compound drawable shows the sort arrow; the tvContainer
     * views in the layout trigger the same sorts as these.
     */
    TextView teacherOrderText;
    TextView ownOrderText;
    TextView mutualOrderText;
    TextView scoreOrderText;

    RecyclerView recyclerView;

    /**
     * Created in initData around the students list; initListener dereferences it, so it relies on
     * initData having run before listeners are attached.
     */
    AutonomousManagementStudentListAdapter studentAdapter;

    /**
     * 学期ID
     */
    String termId;

    /**
     * 当前用户
     */
    private UserBean user;
    /**
     * 学期信息
     */
    private TermBean term;

    /**
     * The list the adapter shows: the empty list from initData at first, then the list delivered
     * in onPickerSelect; sortStudents reorders whichever list this field holds at the time.
     */
    List<AutonomousManagementBean> students;

    /**
     * One direction flag per column, true when that column was last sorted descending; after any
     * column click at most one of the four is true, because processClick clears the others.
     */
    boolean teacherOrderDesc;

    boolean ownOrderDesc;

    boolean mutualOrderDesc;

    boolean scoreOrderDesc;

    /**
     * Optional host callback; row taps are ignored while it is null.
     */
    StudentClickListener studentClickListener;

    /**
     * Puts termId in the arguments bundle so it survives recreation; onCreate reads it back under
     * the same key.
     */
    public static AutonomousManagementStudentListFragment newInstance(String termId) {
        AutonomousManagementStudentListFragment fragment = new AutonomousManagementStudentListFragment();
        Bundle args = new Bundle();
        args.putString("termId", termId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments termId stays null, and requestStudents then uses the current term
        // instead.
        if (getArguments() != null) {
            termId = getArguments().getString("termId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_autonomous_management_student_list;
    }

    @Override
    protected void initView() {
        teacherOrderText = (TextView) findView(R.id.order_teacher);
        ownOrderText = (TextView) findView(R.id.order_own);
        mutualOrderText = (TextView) findView(R.id.order_mutual);
        scoreOrderText = (TextView) findView(R.id.order_score);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);

        RecyclerViewHelper.Builder builder = new RecyclerViewHelper.Builder(recyclerView);
        builder.setItemDecoration(new DiyDecoration(activity))
                .build();
    }

    @Override
    protected void initListener() {
        // The bean is looked up by adapter position at tap time, so the id and name passed on
        // match the order after any re-sort.
        studentAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                AutonomousManagementBean student = studentAdapter.getItem(position);
                if (studentClickListener != null) {
                    studentClickListener.onStudentClick(position, student.getStudentId(), student.getStudentName());
                }
            }
        });
        // Both the header text and its container are clickable; processClick maps each pair to the
        // same column.
        setOnClick(teacherOrderText);
        setOnClick(ownOrderText);
        setOnClick(mutualOrderText);
        setOnClick(scoreOrderText);

        setOnClick(findView(R.id.tvContainer1));
        setOnClick(findView(R.id.tvContainer2));
        setOnClick(findView(R.id.tvContainer3));
        setOnClick(findView(R.id.tvContainer4));
    }

    @Override
    protected void initData() {
        // The last stored UserBean supplies the class id and the current term is kept as a
        // fallback; both are read once here.
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
        students = new ArrayList<>();
        // The adapter starts on an empty list so the RecyclerView has an adapter before any data
        // arrives.
        studentAdapter = new AutonomousManagementStudentListAdapter(students);
        recyclerView.setAdapter(studentAdapter);

    }

    @Override
    protected void loadData() {
        requestStudents();
    }

    /**
     * 请求学生列表
     */
    private void requestStudents() {
        AutonomousManagementRequest request = new AutonomousManagementRequest();
        request.setClassId(user.getClassId());
        // An explicit term takes priority: newInstance(null) sends the current term's id, while
        // newInstance("t2") sends "t2".
        request.setTermId(TextUtils.isEmpty(termId) ? term.getTermId() : termId);
        // Both ordering values are fixed for every request made from this screen.
        request.setOrderBy(1);
        request.setSocialTypeOrder(4);
        // onPickerSelect is the callback in this class that replaces the list with a result.
        presenter.loadAutonomousManagements(request);
    }

    @Override
    protected void processClick(View view) {
        // All four arrows are first reset to the ascending icon, so afterwards only the clicked
        // column shows its new direction.
        resetOrderIcons();
        switch (view.getId()) {
            case R.id.order_teacher:
            case R.id.tvContainer1:
                // Toggling from the old flag makes a column's first click sort descending and the
                // next ascending; since the other flags are cleared, leaving a column and coming
                // back starts descending again. Clicks on score, score, teacher, score give score
                // desc, score asc, teacher desc, score desc.
                teacherOrderDesc = !teacherOrderDesc;
                ownOrderDesc = false;
                mutualOrderDesc = false;
                scoreOrderDesc = false;
                teacherOrderText.setCompoundDrawables(null, null, getOrderIcon(teacherOrderDesc), null);
                //学生分
                sortStudents(1, teacherOrderDesc);
                break;
            case R.id.order_own:
            case R.id.tvContainer2:
                teacherOrderDesc = false;
                ownOrderDesc = !ownOrderDesc;
                mutualOrderDesc = false;
                scoreOrderDesc = false;
                ownOrderText.setCompoundDrawables(null, null, getOrderIcon(ownOrderDesc), null);
                //本班
                sortStudents(2, ownOrderDesc);
                break;
            case R.id.order_mutual:
            case R.id.tvContainer3:
                teacherOrderDesc = false;
                ownOrderDesc = false;
                mutualOrderDesc = !mutualOrderDesc;
                scoreOrderDesc = false;
                mutualOrderText.setCompoundDrawables(null, null, getOrderIcon(mutualOrderDesc), null);
                //全校
                sortStudents(3, mutualOrderDesc);
                break;
            case R.id.order_score:
            case R.id.tvContainer4:
                teacherOrderDesc = false;
                ownOrderDesc = false;
                mutualOrderDesc = false;
                scoreOrderDesc = !scoreOrderDesc;
                scoreOrderText.setCompoundDrawables(null, null, getOrderIcon(scoreOrderDesc), null);
                //总分
                sortStudents(4, scoreOrderDesc);
                break;
            // Clicks on any other view only reset the icons and leave the list order alone.
            default:
                break;
        }

    }

    /**
     * 按照类型以及升降序进行排序
     *
     * @param orderType 1学生分 2本班分 3全校分 4总分
     * @param desc      是否降序
     */
    private void sortStudents(final int orderType, final boolean desc) {
        // Sorts this.students in place with a raw Comparator whose compare casts both items to
        // AutonomousManagementBean.
        Collections.sort(students, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareBeans((AutonomousManagementBean) o1, (AutonomousManagementBean) o2);
            }

            public int compareBeans(AutonomousManagementBean bean1, AutonomousManagementBean bean2) {
                // Each orderType from 1 to 4 assigns flag on every branch, and any other type
                // assigns 0, so the starting -1 is never returned as is. Descending flips the
                // sign: with scores 90 and 80, desc gives -1 for (90, 80) so 90 comes first, and
                // asc gives -1 for (80, 90).
                int flag = -1;
                //学生分
                if (orderType == 1) {
                    if (desc) {
                        //降序
                        if (bean1.getStudentScore() > bean2.getStudentScore()) {
                            flag = -1;
                        } else if (bean1.getStudentScore() == bean2.getStudentScore()) {
                            // Equal scores compare as 0; Collections.sort is stable, so tied
                            // students keep the order they had before this sort.
                            flag = 0;
                        } else {
                            flag = 1;
                        }
                    } else {
                        //升序
                        if (bean1.getStudentScore() < bean2.getStudentScore()) {
                            flag = -1;
                        } else if (bean1.getStudentScore() == bean2.getStudentScore()) {
                            flag = 0;
                        } else {
                            flag = 1;
                        }
                    }
                } else {
                    //本班分
                    if (orderType == 2) {
                        if (desc) {
                            //降序
                            if (bean1.getClassScore() > bean2.getClassScore()) {
                                flag = -1;
                            } else if (bean1.getClassScore() == bean2.getClassScore()) {
                                flag = 0;
                            } else {
                                flag = 1;
                            }
                        } else {
                            //升序
                            if (bean1.getClassScore() < bean2.getClassScore()) {
                                flag = -1;
                            } else if (bean1.getClassScore() == bean2.getClassScore()) {
                                flag = 0;
                            } else {
                                flag = 1;
                            }
                        }
                    } else {
                        //全校分
                        if (orderType == 3) {
                            if (desc) {
                                //降序
                                if (bean1.getSchoolScore() > bean2.getSchoolScore()) {
                                    flag = -1;
                                } else if (bean1.getSchoolScore() == bean2.getSchoolScore()) {
                                    flag = 0;
                                } else {
                                    flag = 1;
                                }
                            } else {
                                //升序
                                if (bean1.getSchoolScore() < bean2.getSchoolScore()) {
                                    flag = -1;
                                } else if (bean1.getSchoolScore() == bean2.getSchoolScore()) {
                                    flag = 0;
                                } else {
                                    flag = 1;
                                }
                            }
                        } else {
                            //总分
                            if (orderType == 4) {
                                if (desc) {
                                    //降序
                                    if (bean1.getTotalScore() > bean2.getTotalScore()) {
                                        flag = -1;
                                    } else if (bean1.getTotalScore() == bean2.getTotalScore()) {
                                        flag = 0;
                                    } else {
                                        flag = 1;
                                    }
                                } else {
                                    //升序
                                    if (bean1.getTotalScore() < bean2.getTotalScore()) {
                                        flag = -1;
                                    } else if (bean1.getTotalScore() == bean2.getTotalScore()) {
                                        flag = 0;
                                    } else {
                                        flag = 1;
                                    }
                                }
                            } else {
                                // An orderType outside 1 to 4 makes every pair equal, which leaves
                                // the list order unchanged.
                                flag = 0;
                            }
                        }
                    }
                }
                return flag;
            }
        });
        // Gives the sorted list back to the adapter so the rows are redrawn in the new order.
        studentAdapter.setData(this.students);
    }

    /**
     * 复位排序icon
     */
    private void resetOrderIcons() {
        teacherOrderText.setCompoundDrawables(null, null, getOrderIcon(false), null);
        ownOrderText.setCompoundDrawables(null, null, getOrderIcon(false), null);
        mutualOrderText.setCompoundDrawables(null, null, getOrderIcon(false), null);
        scoreOrderText.setCompoundDrawables(null, null, getOrderIcon(false), null);
    }

    /**
     * 获取排序icon
     *
     * @param desc 是否降序
     * @return 降序或升序icon
     */
    private Drawable getOrderIcon(boolean desc) {
        // setCompoundDrawables draws with the drawable's own bounds, which start empty, so they
        // are set to its minimum size here or the arrow would not appear.
        Drawable orderIcon = getResources().getDrawable(desc ? R.drawable.desc_btn : R.drawable.asc_btn);
        orderIcon.setBounds(0, 0, orderIcon.getMinimumWidth(), orderIcon.getMinimumHeight());
        return orderIcon;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onPickerSelect(int postion, Object data) {
        // Expects data to be a BaseBean whose target is the student list. The field is replaced,
        // not merged, so the rows follow the received order while the arrow icons and direction
        // flags keep their last state.
        this.students = (List<AutonomousManagementBean>) ((BaseBean) data).getTarget();
        studentAdapter.setData(this.students);
    }

    /**
     * Implemented by the host to react to a row tap with its position and the student's id and
     * name.
     */
    public interface StudentClickListener {
        void onStudentClick(int position, String studentId, String studentName);
    }

    public void setListener(StudentClickListener listener) {
        this.studentClickListener = listener;
    }
}
