/*
 * Lets a student submit a class-duty or school-duty record for the current term, and lists the
 * records they submitted before. Two presenters take part: the base presenter adds or updates a
 * record and replies to onItemAction with tag 1 or 2, while histroyPresenter is created and
 * attached here and delivers the history through showItemResult. The editing field switches commit
 * between adding and updating. Tapping a child view in a history row copies that record into the
 * form, and a successful submit clears the form, leaves edit mode and reloads the history.
 */
package com.albevik.growthcompass2.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.OwnCommitHistroyAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.OwnMsBean;
import com.albevik.growthcompass2.bean.request.OwnRequest;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.presenter.OwnCommitHistroyPresenter;
import com.albevik.growthcompass2.presenter.OwnCommitPresenter;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.view.TaskActionContract;
import com.albevik.growthcompass2.view.TaskSubmitContract;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 服务他人（学生）：提交本学期的班级岗位或学校岗位记录（名称、数量、描述），下面列出我提交过的记录，
 * 点“修改”把一条记录填回表单再提交修改。
 */
public class OwnCommitActivity extends BaseActivity<TaskSubmitContract, OwnCommitPresenter> implements TaskSubmitContract, TaskActionContract {
    UserBean currentUser;
    TermBean currentTerm;
    private RadioGroup typeGroup;
    private EditText nameEdit;
    private EditText countEdit;
    private EditText contentEdit;
    private Button commitButton;
    private RecyclerView recyclerView;
    private OwnCommitHistroyAdapter adapter;
    private List<OwnMsBean> dataList;
    /**
     * This presenter is not the one the base class manages, so it is attached in initViews and
     * detached in onDestroy.
     */
    private OwnCommitHistroyPresenter histroyPresenter;
    /**
     * 正在修改的记录，null为新增
     */
    private OwnMsBean editing;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_own_commit;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle("服务他人");
        currentUser = DataSupport.findLast(UserBean.class);
        currentTerm = TermManager.getInstance().getCurrentTerm();

        typeGroup = (RadioGroup) findView(R.id.rg_type);
        nameEdit = (EditText) findView(R.id.et_name);
        countEdit = (EditText) findView(R.id.et_count);
        contentEdit = (EditText) findView(R.id.et_content);
        commitButton = (Button) findView(R.id.btn_commit);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .useLinearLayout()
                .build();

        dataList = new ArrayList<>();
        adapter = new OwnCommitHistroyAdapter(dataList);
        recyclerView.setAdapter(adapter);

        histroyPresenter = new OwnCommitHistroyPresenter();
        // Attaching it to this activity sends its list reply to showItemResult.
        histroyPresenter.attachView(this);
    }

    @Override
    protected void initListeners() {
        setOnClick(commitButton);
        adapter.setOnItemChildClickListener(new BaseRecyclerViewAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRecyclerViewAdapter baseAdapter, View view, int position) {
                // The tapped record is kept so that commit copies its id into an update request.
                editing = dataList.get(position);
                // A dutyType of 2 checks the class button and any other value checks the school
                // button. Because commit saves the school button as 3, a record of another type is
                // saved back as 3 when it is modified.
                typeGroup.check(editing.getDutyType() == 2 ? R.id.rb_class : R.id.rb_school);
                nameEdit.setText(editing.getDutyName());
                countEdit.setText(String.valueOf(editing.getDutyCount()));
                contentEdit.setText(editing.getDescription());
                // The button label shows that edit mode is on, and onItemAction sets it back to
                // the submit label.
                commitButton.setText("修改");
            }
        });
    }

    @Override
    protected void loadData() {
        loadHistroy();
    }

    private void loadHistroy() {
        OwnRequest request = new OwnRequest();
        request.setTermId(currentTerm.getTermId());
        request.setClassId(currentUser.getClassId());
        request.setStudentId(currentUser.getStudentId());
        // The history reply arrives through showItemResult, not onItemAction.
        histroyPresenter.getstudentdutylistbystudentteacher(request, 1);
    }

    @Override
    protected void processClick(View v) {
        if (v.getId() == R.id.btn_commit) {
            commit();
        }
    }

    private void commit() {
        String name = nameEdit.getText().toString().trim();
        String count = countEdit.getText().toString().trim();
        // Name and count are required, while the description may be empty.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(count)) {
            ToastUtils.showShort("请填写岗位名称和数量");
            return;
        }
        OwnRequest.StudentDutyInfo info = new OwnRequest.StudentDutyInfo();
        info.setCreateUserId(currentUser.getUserId());
        info.setCreateUserName(currentUser.getTrueName());
        info.setTermId(currentTerm.getTermId());
        info.setSchoolId(currentUser.getOrganizationId());
        info.setStudentId(currentUser.getStudentId());
        // The student's class id is sent as the organization id of the duty.
        info.setSchoolOrganizationId(currentUser.getClassId());
        // The class button maps to 2 and anything else, including no checked button, maps to 3.
        info.setDutyType(typeGroup.getCheckedRadioButtonId() == R.id.rb_class ? 2 : 3);
        info.setDutyName(name);
        // The count must parse as an int. Text such as "3.5" or a value above 2147483647 makes
        // parseInt throw NumberFormatException.
        info.setDutyCount(Integer.parseInt(count));
        info.setDescription(contentEdit.getText().toString());
        OwnRequest request = new OwnRequest();
        request.setStudentDutyInfo(info);
        // With no record being edited this is an add with tag 1. Otherwise the edited record's id
        // is copied into the info and an update goes out with tag 2.
        if (editing == null) {
            presenter.addstudentduty(request, 1);
        } else {
            info.setId(editing.getId());
            presenter.updatestudentduty(request, 2);
        }
    }

    @Override
    public void onItemAction(Object object, int position) {
        BaseBean bean = (BaseBean) object;
        if (bean.getCode() == 0) {
            // Here position is the request tag, so 1 shows the submit message and 2 shows the
            // modify message.
            ToastUtils.showShort(position == 1 ? "提交成功" : "修改成功");
            editing = null;
            commitButton.setText("提交");
            nameEdit.setText("");
            countEdit.setText("");
            contentEdit.setText("");
            // The history is reloaded so the list shows the new or changed record.
            loadHistroy();
        } else {
            ToastUtils.showLong(bean.getMessage());
        }
    }

    @Override
    public void showItemResult(int type, Object data) {
        // The field is replaced so that row clicks index the same list the adapter now shows.
        dataList = (List<OwnMsBean>) ((BaseBean) data).getTarget();
        adapter.setData(dataList);
    }

    @Override
    public void showLoading() {
        // The popup is shown only when it is not already visible, so a second load does not show
        // it again.
        if (!loadingPopup.isShowing()) {
            loadingPopup.show(anchorView);
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    protected void onDestroy() {
        // The extra presenter is detached before the activity is torn down.
        histroyPresenter.detachView();
        super.onDestroy();
    }
}
