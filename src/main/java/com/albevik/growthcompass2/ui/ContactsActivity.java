/*
 * Shows a searchable, letter-indexed contact list for one class and opens a contact's space when a
 * row is tapped. Users of type 3 or 2 get their own class at once. Any other user gets the classes
 * stored on the device, with the first one preselected and requested, plus a picker to switch
 * class. The presenter answers with request code 1 into onTagSelectItemClick, which swaps a single
 * list into the adapter, index bar and sticky headers together; filterContacts later feeds them
 * subsets of that same list. currentUser must be read in initViews before loadData and the item
 * click handler use it.
 */
package com.albevik.growthcompass2.ui;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.ContactsAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.ClassBean;
import com.albevik.growthcompass2.bean.GradeBean;
import com.albevik.growthcompass2.bean.Organization;
import com.albevik.growthcompass2.bean.VisitorBean;
import com.albevik.growthcompass2.bean.request.ContactsRequest;
import com.albevik.growthcompass2.bean.response.ContactsBean;
import com.albevik.growthcompass2.bean.response.CourseClassBean;
import com.albevik.growthcompass2.bean.response.DiaryInfo;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.TagSelectContract;
import com.albevik.growthcompass2.presenter.ContactsPresenter;
import com.albevik.growthcompass2.utils.contacts.SuspensionDecoration;
import com.albevik.growthcompass2.utils.PinyinUtils;
import com.albevik.growthcompass2.widget.ClearEditText;
import com.albevik.growthcompass2.widget.IndexBar;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ContactsActivity extends BaseActivity<TagSelectContract.TagSelectView, ContactsPresenter>
        implements TagSelectContract.TagSelectView {

    private RecyclerView recyclerView;
    /**
     * Full list from the latest response. filterContacts only reads it, so an empty filter brings
     * every row back.
     */
    private List<ContactsBean> contacts = new ArrayList<>();

    private ContactsAdapter contactsAdapter;
    private LinearLayoutManager layoutManager;
    private SuspensionDecoration suspensionDecoration;
    private IndexBar indexBar;
    private TextView sideBarHintView;
    private ClearEditText filterEdit;
    /**
     * Class chosen in the picker, or the first stored class. Stays null for user types 2 and 3,
     * and also when no class is stored.
     */
    private String selectedClassId;
    private String selectedClassName;
    private RelativeLayout emptyLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar();
        setTitle("通讯录");
        // The latest saved UserBean row. loadData, requestContacts and the item click handler all
        // read it, so it must exist before loadData runs.
        currentUser = DataSupport.findLast(UserBean.class);
        recyclerView=(RecyclerView)findViewById(R.id.rv);
        recyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(this));

        filterEdit = findView(R.id.filter_edit);
        subtitleView = findView(R.id.tv_Subtitle);
        emptyLayout = findView(R.id.rl_show);
        // Re-created here so the adapter and the header decoration below start out sharing this
        // one empty list.
        contacts = new ArrayList<>();
        contactsAdapter = new ContactsAdapter(contacts);
        recyclerView.setAdapter(contactsAdapter);

        // Kept in a field so its data can be replaced in step with the adapter after each response
        // or filter change.
        recyclerView.addItemDecoration(suspensionDecoration = new SuspensionDecoration(this, contacts));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        sideBarHintView = findViewById(R.id.tvSideBarHint);
        indexBar = findViewById(R.id.indexBar);
        // Only the hint view and layout manager are set here. The bar's letters come from
        // setSourceData in onTagSelectItemClick and filterContacts.
        indexBar.setHintView(sideBarHintView).setNeedRealIndex(true).setLayoutManager(layoutManager);
    }

    @Override
    protected void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so deleting the last character sends an empty string and
                // brings back the full list.
                filterContacts(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Tapping the subtitle goes to onViewClick, which opens the class picker.
        setOnClick(subtitleView);
        contactsAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Bundle bundle=new Bundle();
                DiaryInfo info=new DiaryInfo();
                VisitorBean visitorBean=new VisitorBean();
                // The adapter's item is used rather than contacts.get(position), because after
                // filtering the shown rows are a subset and positions differ. Example: if filter
                // "li" shows two of ten contacts, position 1 is the second match.
                ContactsBean contactsBean = contactsAdapter.getItem(position);
                visitorBean.setUserId(contactsBean.getId());
                visitorBean.setUserType(contactsBean.getUserType());
                // Rows of type 1 or 4 are shown as themselves under the picked class. Any other
                // row is treated as a student reached through the parent. The DiaryInfo gets type
                // 3, the parent's id as user and the row's id as student. It takes the parent's
                // name and picture, falling back to the student's when they are empty, and the
                // class comes from currentUser.
                if(contactsBean.getUserType()==1||contactsBean.getUserType()==4){
                    visitorBean.setClassName(selectedClassName);
                    visitorBean.setClassId(selectedClassId);
                    info.setUserType(contactsBean.getUserType());
                    info.setUserId(contactsBean.getId());
                    info.setUserName(contactsBean.getName());
                    info.setPhoto(contactsBean.getPhotoUrl());
                    info.setContactTel(contactsBean.getPhone());
                    info.setClassName(selectedClassName);
                }else{
                    visitorBean.setClassName(currentUser.getClazzName());
                    visitorBean.setClassId(currentUser.getClassId());
                    info.setUserType(3);
                    info.setUserId(contactsBean.getPatriarchId());
                    info.setStudentId(contactsBean.getId());
                    info.setUserName(TextUtils.isEmpty(contactsBean.getPatriarchName())?contactsBean.getName():contactsBean.getPatriarchName());
                    info.setPhoto(TextUtils.isEmpty(contactsBean.getPatriarchPicture())?contactsBean.getPhotoUrl():contactsBean.getPatriarchPicture());
                    info.setContactTel(contactsBean.getPhone());
                    info.setClassName(currentUser.getClazzName());
                }
                bundle.putSerializable("data", info);
                bundle.putBoolean("isOther",true);
                bundle.putSerializable("visitor",visitorBean);
                openActivity(OtherSpaceActivity.class, bundle);
            }
        });

    }

    @Override
    protected void loadData() {
        // User types 3 and 2 use their own class, so rl_show is hidden and contacts load directly.
        // Other users get rl_show, the stored classes and the picker. loadClasses sends the first
        // request itself, and the picker is built after it so setPicker receives the filled
        // courseClasses.
        if (currentUser.getUserType()==3||currentUser.getUserType()==2){
            emptyLayout.setVisibility(View.GONE);
            requestContacts();
        }else{
            emptyLayout.setVisibility(View.VISIBLE);
            loadClasses();
            initClassPicker();
        }
    }

    private void requestContacts() {
        ContactsRequest contactsRequest = new ContactsRequest();
        // Same user-type split as loadData: types 3 and 2 ask for their own class, others for the
        // picked one, which is null if no class is stored.
        if (currentUser.getUserType()==3||currentUser.getUserType()==2){
            contactsRequest.setOrgnizationId(currentUser.getClassId());
        }else{
            contactsRequest.setOrgnizationId(selectedClassId);
        }
        // An empty search name asks for every contact; narrowing happens locally in
        // filterContacts.
        contactsRequest.setSearchName("");
        contactsRequest.setUserType(currentUser.getUserType());
        // Request code 1 routes the reply to case 1 of onTagSelectItemClick.
        presenter.getstudentclasscontactway(contactsRequest, 1);
    }

    @Override
    protected void onViewClick(View view) {
        // courseClasses is null for user types 3 and 2 because loadClasses never runs for them,
        // and classPicker is null too. This return keeps classPicker.show from being reached in
        // that case.
        if (courseClasses == null || courseClasses.size() == 0) {
            ToastUtils.showLong("没有可选班级!");
            return;
        }
        classPicker.show();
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
    public void onTagSelectItemClick(Object data, int requestCode) {
        switch (requestCode) {
            case 1:
                // The presenter hands back the response as Object, so it is cast to the list type
                // that request code 1 carries.
                BaseBean<List<ContactsBean>> contactsBaseBean = (BaseBean<List<ContactsBean>>) data;
                // A null target leaves the list, index bar and headers as they were; an empty one
                // empties them, as the chosen class has no contacts.
                if (contactsBaseBean.getTarget() != null) {
                    // Replacing contacts here makes later filtering work on the new class. Text
                    // already in the filter box is not reapplied to it.
                    contacts = contactsBaseBean.getTarget();
                    contactsAdapter.setData(contacts);
                    indexBar.setSourceData(contacts).invalidate();
                    suspensionDecoration.setData(contacts);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showError(String msg) {

    }

    /**
     * 根据输入框中的值来过滤数据并更新RecyclerView
     */
    private void filterContacts(String filterStr) {
        List<ContactsBean> filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            // An empty filter hands over contacts itself rather than a copy, so the views show the
            // full list again.
            filterDateList = contacts;
        } else {
            filterDateList.clear();
            for (ContactsBean sortModel : contacts) {
                String name = sortModel.getName();
                // A contact matches when the text appears anywhere in its name, or when the name's
                // pinyin starts with it, case-sensitively. Example: "zh" matches a name whose
                // pinyin begins with "zh", even though those letters are not in the name itself.
                if (name.indexOf(filterStr) != -1 || PinyinUtils.getPinyin(name).startsWith(filterStr)) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // Adapter, index bar and headers get the same list, so letters and headers line up with
        // rows.
        contactsAdapter.setData(filterDateList);
        indexBar.setSourceData(filterDateList).invalidate();
        suspensionDecoration.setData(filterDateList);

    }
    /**
     * Built only by initClassPicker, so it stays null for user types 3 and 2.
     */
    OptionsPickerView classPicker;
    TextView subtitleView;
    /**
     * Flat class list that the picker indexes; null until loadClasses runs.
     */
    List<CourseClassBean> courseClasses;
    UserBean currentUser;
    /**
     * Flattens every class of every grade of every returned organization into courseClasses in
     * that order, preselects the first, and requests its contacts. The request is sent even when
     * no class is found, with selectedClassId still null.
     */
    private void loadClasses() {
        courseClasses = new ArrayList<>();
        List<Organization> organizations = Organization.getOranization("2"); //得到全部年级的班级信息
        if (organizations != null && organizations.size() != 0) {
            for (Organization organization : organizations) {
                for (GradeBean gradeBean : organization.getGradeList()) {
                    for (ClassBean classBean : gradeBean.getClassList()) {
                        CourseClassBean courseClassBean = new CourseClassBean();
                        courseClassBean.setOrganizationName(classBean.getClazzname());
                        courseClassBean.setOrganizationId(classBean.getClassId());
                        courseClasses.add(courseClassBean);
                    }
                }
            }

            if (!courseClasses.isEmpty()) {
                selectedClassId = courseClasses.get(0).getOrganizationId();
                selectedClassName = courseClasses.get(0).getOrganizationName();
                subtitleView.setText(courseClasses.get(0).getOrganizationName());
            }
        }
        requestContacts();
    }

    private void initClassPicker() {

        // options1 is the row picked in the single column built from courseClasses, so it indexes
        // that list directly. Example: picking the third class gives options1 = 2.
        // courseClasses.get(2) then becomes the subtitle and the selected name and id before its
        // contacts are requested.
        classPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                subtitleView.setText(courseClasses.get(options1).getOrganizationName());
                selectedClassName = courseClasses.get(options1).getOrganizationName();
                selectedClassId = courseClasses.get(options1).getOrganizationId();
                requestContacts();
            }
        })
                .setTitleText("选择班级")
                .setContentTextSize(20)
                .build();
        classPicker.setPicker(courseClasses);

    }
}
