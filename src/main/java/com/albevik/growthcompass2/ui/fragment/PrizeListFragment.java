/*
 * Shows a paged list of awards whose source and filters depend on an integer type given at
 * creation. Type 3 loads teacher awards, type 1 the user's own awards, type 2 class awards and
 * type 4 team awards, each through a different presenter call tagged with request code 930. The
 * term, category and class pickers, the search box, pull-down refresh and pull-up paging all
 * change shared filter fields, set pageIndex and call loadPrizeList, which rebuilds the whole
 * request from those fields. Replies come back through onItemLongClick, where code 930 replaces or
 * extends the list and any other code appends category entries. A tapped row is reported to the
 * FilterListener set with setOnItemClickListener.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.KeyboardUtils;
import com.alnora.baselibrary.utils.MessageUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.NoticeFlexAdapter2;
import com.albevik.growthcompass2.adapter.PrizeListAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.PagerInfo;
import com.albevik.growthcompass2.bean.custom.WheelBean;
import com.albevik.growthcompass2.bean.request.LevelRequest;
import com.albevik.growthcompass2.bean.request.PrizeListRequest;
import com.albevik.growthcompass2.bean.response.FamilyTypeBean;
import com.albevik.growthcompass2.bean.response.PrizeListBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.callback.FilterListener;
import com.albevik.growthcompass2.presenter.PrizeListPresenter;
import com.albevik.growthcompass2.utils.PickerHelper;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.view.ReportItemView;
import com.albevik.growthcompass2.widget.DiyDecoration;
import com.albevik.growthcompass2.widget.SearchView;
import com.albevik.growthcompass2.widget.flexbox.FlexLayout;
import com.albevik.growthcompass2.widget.popup.ListPopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 奖励列表
 */
public class PrizeListFragment extends BaseFragment<ReportItemView, PrizeListPresenter> implements ReportItemView {

    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    SearchView searchView;
    FlexLayout flexLayout;

    LinearLayout termLayout;
    TextView termText;
    LinearLayout typeLayout;
    TextView typeText;
    LinearLayout classLayout;
    TextView classText;
    LinearLayout filterLayout;
    NoticeFlexAdapter2 filterAdapter;
    /**
     * Labels for the flex filter; index 1 sets allFilter, while index 0, preselected in initData,
     * keeps the term's date range.
     */
    String[]filterOptions={"本学期","全部"};

    private static final String ARGS_TYPE = "type";

    PrizeListAdapter adapter;
    List<PrizeListBean> prizeList;
    /**
     * Every filter change sets this back to 1 so that onItemLongClick replaces the list instead of
     * appending to it; pull-up paging increments it before requesting.
     */
    int pageIndex = 1;//第几页,默认第一页
    /**
     * Selects the list variant (1, 2, 3 or 4) for both the filters built in setupLevelFilter and
     * the request routed in loadPrizeList; only onCreate sets it, from the arguments.
     */
    int type;
    UserBean user;
    /**
     *  term 相关
     */
    TermBean term;
    /**
     * Term filter state, taken from the current term in initData and replaced by a choice in the
     * term popup.
     */
    String termId;
    String beginDay;
    String endDay;
    /**
     * When true the request omits begin and end dates; only the flex filter changes it, and that
     * filter is shown only for type 4.
     */
    boolean allFilter;
    /**
     * Last keyword submitted from the search box, kept across paging and other filter changes.
     */
    String searchName;
    //教师奖励列表
    String titleCategories;
    //学生、班级奖励列表使用
    int awardHonorType;
    //奖励列表使用
    String orgId;

    /**
     * Built lazily on first open, so terms is filled from TermManager only once.
     */
    ListPopupWindow<TermBean>termPopup;
    List<TermBean>terms;

    ListPopupWindow<FamilyTypeBean>typePopup;
    /**
     * Entries for the category popup: index 0 is the catch-all entry created in initData, followed
     * by fixed entries or categories loaded from the server.
     */
    List<FamilyTypeBean>familyTypes;

    /**
     * Created only for users with permission, in showClassPicker.
     */
    OptionsPickerView pickerView;

    FilterListener itemClickListener;

    /**
     * 根据登录用户,以及权限,隐藏、显示  类别、班级筛选条件
     */
    private boolean hasPermission;
    /**
     * Permission string of the stored user, searched for permissionCode as a substring.
     */
    private String permissions;
    /**
     * Becomes "The_teacher_award" when the argument is absent or null.
     */
    String permissionCode;


    /**
     * Packs type and permissionCode into the fragment arguments, which are read back in onCreate.
     */
    public static PrizeListFragment newInstance(int type, String permissionCode) {
        PrizeListFragment fragment = new PrizeListFragment();
        Bundle args = new Bundle();
        args.putInt(ARGS_TYPE, type);
        args.putString("permissionCode", permissionCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            type = bundle.getInt(ARGS_TYPE);
            // The two-argument getString returns the default when the key is missing or maps to
            // null, so a null permissionCode passed to newInstance becomes the default code.
            permissionCode = bundle.getString("permissionCode", "The_teacher_award");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_prize_list;
    }

    @Override
    protected void initView() {
        flexLayout = (FlexLayout) findView(R.id.flexlayout);
        flexLayout.setDefauleSelect(0);
        flexLayout.setMulitType(273);
        filterLayout = (LinearLayout) findView(R.id.ll_filter);
        termLayout = (LinearLayout) findView(R.id.ll_term);
        termText = (TextView) findView(R.id.tv_term);
        typeLayout = (LinearLayout) findView(R.id.ll_type);
        typeText = (TextView) findView(R.id.tv_type);
        classLayout = (LinearLayout) findView(R.id.ll_class);
        classText = (TextView) findView(R.id.tv_class);
        refreshLayout = (SwipeRefreshLayout) findView(R.id.refreshLayout);
        // Type 4 shows the two-option flex filter in place of the term, category and class row.
        if(type==4){
            //团队奖励
            flexLayout.setVisibility(View.VISIBLE);
            filterLayout.setVisibility(View.GONE);
        }else{
            flexLayout.setVisibility(View.GONE);
            filterLayout.setVisibility(View.VISIBLE);
        }
        // BOTH turns on pull-down refresh and pull-up paging, handled by the two listeners in
        // initListener.
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        setSwipeColors(refreshLayout);

        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .setItemDecoration(new DiyDecoration(activity))
                .build();
        searchView = (SearchView) findView(R.id.searchView);
    }

    @Override
    protected void initListener() {

        flexLayout.setOnItemClickListener(new FlexLayout.ItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, int position) {
                pageIndex = 1;
                // allFilter is derived from the label text, so changing the wording in
                // filterOptions changes this test.
                allFilter = filterOptions[position].equals("全部");
                loadPrizeList();
            }
        });

        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                // The page number is advanced before the request, so onItemLongClick sees
                // pageIndex above 1 and appends the reply.
                pageIndex++;
                loadPrizeList();
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadPrizeList();
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                PrizeListBean bean = adapter.getItem(position);
                if(itemClickListener!=null){
                    // Reports the row id, the evaluation dimension's name or an empty string when
                    // that info is null, false, and the adapter position.
                    itemClickListener.onFilterApplied(bean.getId(),bean.getEvaluationDimensionalityInfo()==null?"":bean.getEvaluationDimensionalityInfo().getName(),false,position);
                }
            }
        });

        searchView.setOnSearchClickListener(new SearchView.SearchListener() {
            @Override
            public void onSearch(String keyword) {
                // A new keyword restarts paging at 1 so the first page of results replaces the old
                // ones.
                searchName = keyword;
                pageIndex = 1;
                loadPrizeList();
            }

        });

        // Both each container and its label are routed to onClick, so a tap on either opens the
        // same picker.
        setOnClick(termLayout);
        setOnClick(termText);
        setOnClick(typeLayout);
        setOnClick(typeText);
        setOnClick(classLayout);
        setOnClick(classText);
    }

    @Override
    protected void initData() {
        // Uses the most recently stored UserBean row from the local LitePal database; every
        // request reads school and user ids from it.
        user = DataSupport.findLast(UserBean.class);
        permissions = user.getPermissions();
        // True only when both strings are non-empty and permissions contains permissionCode; for
        // example permissions "A,The_teacher_award" with the default code gives true.
        hasPermission = !TextUtils.isEmpty(permissions) && !TextUtils.isEmpty(permissionCode)&& permissions.contains(permissionCode);

        // Every request uses the current term's id and begin and end days until the term popup
        // changes them.
        term = TermManager.getInstance().getCurrentTerm();
        termId=term.getTermId();
        beginDay=term.BeginDay;
        endDay=term.EndDay;
        termText.setText(term.getItemText());

        prizeList = new ArrayList<>();
        adapter = new PrizeListAdapter(prizeList);
        recyclerView.setAdapter(adapter);
        // The flex adapter shows filterOptions with index 0 preselected, matching the initial
        // false of allFilter.
        filterAdapter = new NoticeFlexAdapter2(Arrays.asList(filterOptions));
        filterAdapter.setSelectedPosition(0);
        flexLayout.setAdapter(filterAdapter);
        familyTypes=new ArrayList<>();
        // The catch-all entry carries only a display name; choosing it writes whatever id and
        // awardHonorType a new FamilyTypeBean holds into the filter.
        FamilyTypeBean familyTypeBean=new FamilyTypeBean();
        familyTypeBean.setTypeName("全部类别");
        familyTypes.add(familyTypeBean);
        terms=new ArrayList<>();
        // With permission, the class filter starts on the user's own class, whose id becomes the
        // orgId sent by the type 1 and type 2 requests.
        if(hasPermission){
            orgId=user.getClassId();
            classText.setText(user.getClazzName());
        }
    }

    @Override
    protected void loadData() {
        // Builds the category options before the first list request; setupLevelFilter appends to
        // the familyTypes list that initData seeded with the catch-all entry.
        KeyboardUtils.hideSoftInput(activity);
        setupLevelFilter();
        loadPrizeList();
    }

    /**
     * Fills the category filter by type. Type 3 hides the class filter, then either requests
     * teacher categories under code 195, which arrive in onItemLongClick, or hides the category
     * filter when the user lacks permission. Types 1 and 2 append two fixed entries with
     * awardHonorType 1 and 2, or 3 and 4. Type 4 adds nothing.
     */
    private void setupLevelFilter() {
        if (type == 3) {
            classLayout.setVisibility(View.GONE);
            if(hasPermission){
                LevelRequest request = new LevelRequest();
                request.setSchoolId(user.getOrganizationId());
                presenter.loadTeacherActive(request,195);
            }else{
                typeLayout.setVisibility(View.GONE);
            }
        } else if (type == 1) {
            FamilyTypeBean itemRoot = new FamilyTypeBean();
            itemRoot.setTypeName("个人奖项");
            itemRoot.setAwardHonorType(1);
            familyTypes.add(itemRoot);
            FamilyTypeBean familyTypeBean = new FamilyTypeBean();
            familyTypeBean.setTypeName("荣誉个人");
            familyTypeBean.setAwardHonorType(2);
            familyTypes.add(familyTypeBean);
        } else if (type == 2) {
            FamilyTypeBean itemRoot = new FamilyTypeBean();
            itemRoot.setTypeName("班级奖项");
            itemRoot.setAwardHonorType(3);
            familyTypes.add(itemRoot);
            FamilyTypeBean familyTypeBean = new FamilyTypeBean();
            familyTypeBean.setTypeName("班级晋级");
            familyTypeBean.setAwardHonorType(4);
            familyTypes.add(familyTypeBean);
        }
    }



    /**
     * Rebuilds the request from the current filter fields on each call, with 20 rows per page, and
     * routes it by type; every branch uses code 930 so onItemLongClick treats the reply as list
     * data.
     */
    public void loadPrizeList() {
        PrizeListRequest request = new PrizeListRequest();
        PagerInfo pagerInfo=new PagerInfo();
        pagerInfo.setPageIndex(pageIndex);
        pagerInfo.setPageSize(20);
        request.setPagerInfo(pagerInfo);
        request.setSchoolId(user.getOrganizationId());
        if(!allFilter){
            request.setBeginDate(beginDay);
            request.setEndDate(endDay);
        }
        request.setTermId(termId);
        request.setSearchName(searchName);
        if (type == 3) { //奖项
            request.setTitleCategories(titleCategories);
            // Without permission, the teacher list is narrowed to the logged-in teacher's own
            // awards.
            if(!hasPermission){
                request.setTeacherId(user.getUserId());
            }
            presenter.loadTeacherPrize(request,930);
        } else if (type == 1) {//我的奖励
            // User type 1 gets the student-or-class query with memberType 1 plus the category and
            // org filters, and it sets the dates again regardless of allFilter; any other user
            // type is queried by its own student and class ids.
            if (user.getUserType() == 1) {
                request.setMemberType(type);
                request.setAwardHonorType(awardHonorType);
                request.setBeginDate(beginDay);
                request.setEndDate(endDay);
                request.setOrgId(orgId);
                presenter.loadStudentOrClassPrizeList(request,930);
            } else {
                request.setStudentId(user.getStudentId());
                request.setClassId(user.getClassId());
                presenter.loadStudentPrize(request,930);
            }
        } else if (type == 4) {//团队奖励
            // The team request carries only the paging, school, term and search fields, plus the
            // dates unless allFilter is set.
            presenter.loadTeamPrize(request,930);
        } else if (type == 2) {//班级奖励
            // Like the type 1 branch for user type 1, this branch sets the begin and end dates
            // again, regardless of allFilter.
            request.setClassId(user.getClassId());
            request.setMemberType(type);
            request.setAwardHonorType(awardHonorType);
            request.setBeginDate(beginDay);
            request.setEndDate(endDay);
            request.setOrgId(orgId);
            presenter.loadStudentOrClassPrizeList(request,930);
        }
    }

    @Override
    protected void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_type:
            case R.id.ll_type:
                showTypePopup();
                break;
            case R.id.tv_class:
            case R.id.ll_class:
                showClassPicker();
                break;
            case R.id.tv_term:
            case R.id.ll_term:
                showTermPopup();
                break;
        }
    }

    private void showTermPopup() {
        if(termPopup==null){
            // Copies the known terms and appends a "全部" entry built from its name alone; choosing
            // it sends whatever id and dates that constructor leaves.
            terms=new ArrayList<>(TermManager.getInstance().getTerms());
            terms.add(new TermBean("全部"));
            termPopup=new ListPopupWindow<TermBean>(activity,-1.0F,-2);
            termPopup.setItems(terms);
            termPopup.setGravity(Gravity.LEFT);
            termPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    TermBean termBean = terms.get(position);
                    termId=termBean.getTermId();
                    termText.setText(termBean.getTermName());
                    beginDay=termBean.BeginDay;
                    endDay=termBean.EndDay;
                    pageIndex = 1;
                    loadPrizeList();
                    termPopup.dismiss();
                }
            });
        }
        termPopup.showBelow(findView(R.id.ll_prize_container),termLayout);
    }

    private void showTypePopup() {
        if(typePopup==null){
            typePopup=new ListPopupWindow<FamilyTypeBean>(activity,-1.0F,-2);
            typePopup.setItems(familyTypes);
            typePopup.setGravity(Gravity.LEFT);
            typePopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    // For type 3 the entry's id becomes titleCategories; otherwise its
                    // awardHonorType (1 to 4 for the fixed entries) is used, and the other field
                    // keeps its value.
                    FamilyTypeBean familyTypeBean = familyTypes.get(position);
                    typeText.setText(familyTypeBean.getItemText());
                    if(type==3){
                        titleCategories=familyTypeBean.getId();
                    }else{
                        awardHonorType=familyTypeBean.getAwardHonorType();
                    }
                    pageIndex = 1;
                    loadPrizeList();
                    typePopup.dismiss();
                }
            });
        }
        typePopup.showBelow(findView(R.id.ll_prize_container),typeLayout);
    }

    /**
     * For users without permission a tap on the class filter does nothing.
     */
    private void showClassPicker() {
        if(hasPermission){//有权限，查看全部班级
           if(pickerView==null){
               pickerView=PickerHelper.createPickerWithAllOption(activity, new PickerHelper.OnOptionsSelectListener() {
                   @Override
                   public void onSelect(WheelBean schoolWheel, WheelBean gradeWheel, WheelBean classWheel) {
                       orgId=gradeWheel.getId();
                       // The grade id is used first and the school id when it is empty, so
                       // choosing grade "全部" under school S filters by S; the class wheel is not
                       // read.
                       orgId = TextUtils.isEmpty(orgId)?schoolWheel.getId():orgId;
                       String name=gradeWheel.getName();
                       // The label likewise shows the school name when the grade is "全部".
                       name = "全部".equals(name)?schoolWheel.getName():name;
                       classText.setText(name);
                       pageIndex = 1;
                       loadPrizeList();
                   }
               });
               pickerView.setOnDismissListener(new OnDismissListener() {
                   @Override
                   public void onDismiss(Object o) {
                       setDefaultStatusBar();
                   }
               });
           }
            if (pickerView != null) {
                // The status bar is dimmed while the picker shows and restored by the dismiss
                // listener above.
                setStatusBarWithAlpha();
                pickerView.show();
            }
        }
    }

    @Override
    public void showLoading() {
        // During pull-up paging the refresh footer already shows progress, so the blocking popup
        // is skipped.
        if(!refreshLayout.isPullUpRefreshing()) {
            showPopup();
        }
    }

    @Override
    public void hideLoading() {
        dismissPopup();
        // Clears both refresh indicators so the next pull can start another load.
        refreshLayout.setPullUpRefreshing(false);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onError(String msg) {
        MessageUtils.showMessage(msg);
    }

    @Override
    public void onItemLongClick(Object data, int requestCode) {
        //930 为奖励列表数据,其余为类别数据
        if(requestCode==930){
            BaseBean<List<PrizeListBean>> bean = (BaseBean<List<PrizeListBean>>) data;
            if (pageIndex == 1) {//每学期的第一页，进行数据刷新，如果每学期的其他页，进行数据加载
                prizeList = bean.getTarget();
                adapter.setData(prizeList);
            } else {
                // On later pages a null or empty reply only shows a toast and leaves the list as
                // it is.
                if (bean.getTarget() == null || bean.getTarget().size() < 1) {
                    ToastUtils.showShort("没有更多数据!");
                } else {
                    adapter.addData(bean.getTarget());
                }
            }
        }else{
            BaseBean<List<FamilyTypeBean>>baseBean= (BaseBean<List<FamilyTypeBean>>) data;
            // Server categories are appended after the catch-all entry, in the same familyTypes
            // list given to the category popup.
            familyTypes.addAll(baseBean.getTarget());
        }
    }

    /**
     * The callback receives row taps; while it is null, taps are ignored.
     */
    public void setOnItemClickListener(FilterListener callback) {
        this.itemClickListener = callback;
    }
}
