/*
 * Lets a teacher tick evaluation indexes for one class, set an evaluation date and submit them as
 * a single evaluation. The adapter is created in initData, and the click handlers in initListener
 * use it, so initData must have run first. loadData either loads the indexes at once or first
 * fetches the grade's activity root, which arrives in showActiveRoot. showResult then receives the
 * index groups, or null once a commit succeeds. Editing, adding custom entries, date changes and
 * save success are passed to the host through EditListener. Edited children come back through
 * updateChildScore and resetChildScore.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.alnora.baselibrary.utils.KeyboardUtils;
import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.utils.TimeUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.MoralIndexExpandableAdapter;
import com.albevik.growthcompass2.bean.request.CreateEvaluationRequest;
import com.albevik.growthcompass2.bean.request.IndexBeanRequest;
import com.albevik.growthcompass2.bean.response.ActiveRoot;
import com.albevik.growthcompass2.bean.response.IndexBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.ActiveRootContract;
import com.albevik.growthcompass2.presenter.LessonsPresenter;
import com.albevik.growthcompass2.utils.TermManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 德育评价
 */
public class MoralEducationFragment extends BaseFragment<ActiveRootContract, LessonsPresenter> implements ActiveRootContract {
    ExpandableListView expandableListView;

    Button commitButton;

    /**
     * Supplies the activity id and root id for both index loading and the submitted request. It is
     * null until showActiveRoot runs when no root was passed in.
     */
    ActiveRoot activeRoot;

    String classId;

    String gradeId;

    /**
     * Index groups, each holding its child indexes. After showResult, every child list ends with a
     * placeholder entry. buildIndexRequests reads this list at commit time.
     */
    private List<IndexBean> indexBeans;
    MoralIndexExpandableAdapter adapter;

    String courseId;
    UserBean user;
    TermBean term;
    /**
     * Evaluation date as yyyy-MM-dd. It starts as today and changes only through the date picker,
     * which rejects later dates.
     */
    String evaluationDate;

    /**
     * A value of 5 selects the education index load instead of the moral one. The value is also
     * forwarded to the presenter and to onItemEdit.
     */
    int activityType;

    public static MoralEducationFragment newInstance(ActiveRoot activeRoot, String classId, String gradeId, String courseId, int activityType) {
        MoralEducationFragment fragment = new MoralEducationFragment();
        Bundle args = new Bundle();
        args.putSerializable("activeRoot", activeRoot);
        args.putString("classId", classId);
        args.putString("gradeId", gradeId);
        args.putString("courseId", courseId);
        args.putInt("activityType", activityType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            activeRoot = (ActiveRoot) bundle.getSerializable("activeRoot");
            classId = bundle.getString("classId");
            gradeId = bundle.getString("gradeId");
            courseId = bundle.getString("courseId");
            activityType = bundle.getInt("activityType");
        }
        // Needed so onCreateOptionsMenu is called and the date menu is shown.
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_moral_evaluation;
    }

    @Override
    protected void initViews() {
        expandableListView = (ExpandableListView) findView(R.id.expandListview);
        commitButton = (Button) findView(R.id.btn_commit);
    }

    @Override
    protected void initListener() {
        setClickListener(commitButton);
        // Returning true consumes group clicks, so groups stay expanded after showResult expands
        // them.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });

        adapter.setOnItemChildClickListener(new MoralIndexExpandableAdapter.OnItemChildClickListener() {
            @Override
            public void onGroupCheckAll(int groupPosition, View view) {
                IndexBean groupIndex = adapter.getIndexList().get(groupPosition);
                groupIndex.setChecked(!groupIndex.isChecked());
                for (IndexBean childIndex : groupIndex.getChildList()) {
                    childIndex.setChecked(groupIndex.isChecked());
                    if (childIndex.getInputScore() == 0) {
                        childIndex.setInputScore(childIndex.getScore());
                    }
                }
                adapter.getIndexList().set(groupPosition, groupIndex);
                // Redraws every row so all child checkboxes show the new group state.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCheckChanged(int groupPosition, int childPosition, View view) {
                IndexBean groupIndex = adapter.getIndexList().get(groupPosition);
                IndexBean bean = groupIndex.getChildList().get(childPosition);
                bean.setChecked(!bean.isChecked());
                LogUtils.debug(bean.getInputScore());
                AppCompatCheckBox checkBox = (AppCompatCheckBox) view.findViewById(R.id.item_moral_check);
                checkBox.setChecked(bean.isChecked());
            }

            @Override
            public void onAddClick(int groupPosition, int childPosition) {
                IndexBean parentIndex = adapter.getIndexList().get(groupPosition);
                IndexBean addIndex = new IndexBean();
                addIndex.setId(parentIndex.getId());
                addIndex.setLSZB(parentIndex.getLSZB());
                addIndex.setScore(parentIndex.getScore());
                addIndex.setFullScore(parentIndex.getFullScore());
                addIndex.setEvaluationDimensionalityId(parentIndex.getEvaluationDimensionalityId());
                addIndex.setEvaluationDimensionalityName(parentIndex.getEvaluationDimensionalityName());

                if (editListener != null) {
                    editListener.onItemEditByGrade(addIndex, groupPosition, childPosition, gradeId);
                }
            }

            @Override
            public void onEditClick(int groupPosition, int childPosition) {
                IndexBean parentIndex = adapter.getIndexList().get(groupPosition);
                IndexBean childIndex = parentIndex.getChildList().get(childPosition);
                if (editListener != null) {
                    editListener.onItemEdit(childIndex, groupPosition, childPosition, activityType);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Today's date in the same pattern that the date picker's comparison uses. It is pushed to
        // the host right away.
        evaluationDate = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));
        if (editListener != null) {
            editListener.onDateChanged(evaluationDate);
        }
        // The user and term are read once here, and both are needed by loadData and
        // buildEvaluationRequest.
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
        indexBeans = new ArrayList<>();
        // The adapter starts with an empty list, which showResult replaces with the loaded groups.
        adapter = new MoralIndexExpandableAdapter(activity, indexBeans);
        expandableListView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // Without an activeRoot argument (a picked course), the grade's activity is loaded first and
        // showActiveRoot then loads the indexes.
        if (activeRoot != null) {
            loadIndexData();
        } else {
            presenter.loadActive(user.getUserId(), activityType, gradeId);
        }
    }

    @Override
    protected void onClick(View view) {
        commitEvaluation();
    }

    /**
     * Requires activeRoot to be set. The response arrives in showResult.
     */
    private void loadIndexData() {
        if (activityType == 5) {
            presenter.loadEducationIndex(activeRoot.getEvaluationActivityId(), activeRoot.getId(), gradeId, activityType);
        } else {
            presenter.loadMoralIndex(activeRoot.getEvaluationActivityId(), activeRoot.getId(), gradeId, activityType);
        }
    }

    /**
     * Each buildIndexRequests call rebuilds the list from the current check state. An empty result
     * shows a toast instead of submitting.
     */
    private void commitEvaluation() {
        CreateEvaluationRequest request = buildEvaluationRequest();
        if (buildIndexRequests() != null && buildIndexRequests().size() != 0) {
            request.setIndexIds(IndexIdsConverter.convert(buildIndexRequests()));
            presenter.commitEvaluation(request);
        } else {
            ToastUtils.showShort("未选择评价指标!");
        }
    }

    private List<IndexBeanRequest> buildIndexRequests() {
        // Only checked children with a non-empty id are sent, so a placeholder is skipped whenever
        // its id is empty. An inputScore of 0 falls back to the default score: score 3 with input
        // 0 sends 3, and input 2 sends 2.
        List<IndexBeanRequest> requests = new ArrayList<>();
        for (IndexBean parentIndex : indexBeans) {
            for (IndexBean index : parentIndex.getChildList()) {
                if (index.isChecked() && !TextUtils.isEmpty(index.getId())) {
                    IndexBeanRequest indexBeanRequest = new IndexBeanRequest();
                    indexBeanRequest.setCollectType(1);
                    indexBeanRequest.setIndexId(index.getId());
                    indexBeanRequest.setIndexScourceType(index.getIndexScourceType());
                    indexBeanRequest.setScore(index.getInputScore() == 0 ? index.getScore() : index.getInputScore());
                    indexBeanRequest.setContent(index.getContent());
                    indexBeanRequest.setAttachmentList(index.getAttachmentList());
                    indexBeanRequest.setIsPublic(index.getIsPublic());
                    requests.add(indexBeanRequest);
                }
            }
        }
        return requests;
    }

    private CreateEvaluationRequest buildEvaluationRequest() {
        // The user id fills both the user and the teacher fields. The class id is the evaluated
        // object, and activeRoot must be non-null here.
        CreateEvaluationRequest request = new CreateEvaluationRequest();
        request.setUserId(user.getUserId());
        request.setUserName(user.getTrueName());
        request.setTeacherId(user.getUserId());
        request.setTermId(term.getTermId());
        request.setObjectids(classId);
        request.setEvaluationObjectType(2);
        request.setActivityId(activeRoot.getEvaluationActivityId());
        request.setPEvaluationObjectId(activeRoot.getId());
        request.setEvaluationTime(evaluationDate);
        request.setCourseId(courseId);
        request.setSchoolId(user.getOrganizationId());
        return request;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_month, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item opens the date picker, and the call then falls through to the
        // superclass.
        showDatePicker();
        return super.onOptionsItemSelected(item);
    }

    TimePickerView datePicker;

    /**
     * The picker is built once and reused. A picked date later than today only shows a toast,
     * while an earlier or equal date becomes evaluationDate and is reported to the host.
     */
    private void showDatePicker() {
        if (datePicker == null) {
            datePicker = new TimePickerView.Builder(activity, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

                    String selectedDate = TimeUtils.date2String(date, format);
                    if (TimeUtils.compareDate(selectedDate, TimeUtils.getNowString(format), format) > 0) {
                        ToastUtils.showShort("评价时间不能超过当前时间!");
                    } else {
                        evaluationDate = selectedDate;
                        if (editListener != null) {
                            editListener.onDateChanged(evaluationDate);
                        }
                    }
                }
            }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                    .build();
            // The status bar is made translucent when the picker shows and is restored when it is
            // dismissed.
            datePicker.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {
                    setDefaultStatusBar();
                }
            });
        }
        // Hides the soft keyboard so it does not cover the picker.
        KeyboardUtils.hideSoftInput(activity);
        datePicker.show();
        setStatusBarWithAlpha();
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
        ToastUtils.showShort(msg);
    }

    @Override
    public void showResult(Object o) {
        // A non-null value is a loaded index list. Each group gets a "+添加自定义输入" child appended,
        // and then all groups are expanded. Null means the commit succeeded: after a toast, the
        // screen closes and the host is told, but only when a listener is set.
        if (o != null) {
            indexBeans = (List<IndexBean>) o;
            for (int i = 0; i < indexBeans.size(); i++) {
                IndexBean indexBean = indexBeans.get(i);
                List<IndexBean> childList = indexBean.getChildList();
                IndexBean addIndex = new IndexBean();
                addIndex.setZBMC("+添加自定义输入");
                childList.add(addIndex);
                indexBean.setChildList(childList);
                indexBeans.set(i, indexBean);
            }
            adapter.setIndexList(indexBeans);
            for (int i = 0; i < indexBeans.size(); i++) {
                expandableListView.expandGroup(i);
            }
        } else {
            ToastUtils.showShort("评价成功");
            if (editListener != null) {
                activity.onBackPressed();
                editListener.onSaveSuccess();
            }
        }
    }

    @Override
    public void showActiveRoot(ActiveRoot activeRoot) {
        this.activeRoot = activeRoot;
        loadIndexData();
    }

    /**
     * Replaces the child at the given position in the adapter with the edited bean.
     */
    public void updateChildScore(IndexBean indexBean, int groupPosition, int childPosition) {
        adapter.updateChild(indexBean, groupPosition, childPosition);
    }

    /**
     * Inserts the bean as a new child at the given position through the adapter.
     */
    public void resetChildScore(IndexBean indexBean, int groupPosition, int childPosition) {
        adapter.insertChild(indexBean, groupPosition, childPosition);
    }

    public void setOnEditClickListener(EditListener editListener) {
        this.editListener = editListener;
    }

    /**
     * Optional host callback, and every use checks it for null first.
     */
    EditListener editListener;

    public interface EditListener {
        void onItemEdit(IndexBean index, int groupPosition, int childPosition, int activityType);

        void onItemEditByGrade(IndexBean index, int groupPosition, int childPosition, String gradeId);

        void onDateChanged(String date);

        void onSaveSuccess();
    }

}
