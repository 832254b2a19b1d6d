/*
 * Shows a paged ranking of students or classes for the current term, narrowed by grade, week and
 * ranking system. initData loads the stored user, the current term and a default grade, attaches
 * the adapter for the member type and asks the presenter for week counts (request id 338) and
 * systems (id 339). Results arrive in showItemResult keyed by those ids: the week list sets a
 * default week and requests the first page (id 340), and the system list builds the tabs. Each
 * filter change and each pull-down resets pageIndex to 1, while pull-up advances it and appends
 * the next page.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.ClassRankAdapter;
import com.albevik.growthcompass2.adapter.StudentRankAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.GradeBean;
import com.albevik.growthcompass2.bean.Organization;
import com.albevik.growthcompass2.bean.custom.PagerInfo;
import com.albevik.growthcompass2.bean.request.HomeRankRequest;
import com.albevik.growthcompass2.bean.response.RankCount;
import com.albevik.growthcompass2.bean.response.RankDataBean;
import com.albevik.growthcompass2.bean.response.RankSystemBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.IndexLoadContract;
import com.albevik.growthcompass2.presenter.HomeRankPresenter;
import com.albevik.growthcompass2.utils.ImageLoadUtils;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.widget.popup.ListPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 个人排行/班级排行界面
 * 可按系统、周次和年级筛选
 */

public class HomeRankActivity extends BaseActivity<IndexLoadContract, HomeRankPresenter> implements IndexLoadContract {

    /**
     * Comes from extras, defaulting to 1 when the key is absent, and stays 0 when there are no
     * extras. The value 1 titles the screen as the personal board, and 3 selects the class
     * adapter; any other value uses the student adapter.
     */
    int memberType;//成员类型
    private UserBean user;
    List<RankCount> rankCounts;
    private List<RankSystemBean> rankSystems;
    private List<RankDataBean> rankData;
    ClassRankAdapter classAdapter;
    StudentRankAdapter studentAdapter;
    TabLayout tabLayout;
    String gradeId;//选择的年级id
    /**
     * Stays 0 until the week list arrives or a week is picked.
     */
    int weekNo;//选择的周次
    private String systemId;//选择的系统id
    List<GradeBean> grades;
    private TermBean currentTerm;
    LinearLayout countLayout;//选择周次布局
    TextView countText;//选中的周次
    LinearLayout gradeLayout;//选择年级布局
    TextView gradeText;//选中的年级
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    /**
     * Single request created lazily by buildRequest and shared by every call.
     */
    HomeRankRequest request;
    ListPopupWindow<RankCount> countPopup;
    ListPopupWindow<GradeBean> gradePopup;
    /**
     * Page number starting at 1, sent with each ranking request; showItemResult also uses it to
     * decide whether results replace or extend rankData.
     */
    int pageIndex=1;



    @Override
    protected void initParams(Intent intent) {
        super.initParams(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            memberType = extras.getInt("memberType",1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_rank;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setupToolbar();
        setTitle(memberType==1?"个人榜":"班级榜");

        tabLayout = (TabLayout) findView(R.id.tablayout);
        countLayout = (LinearLayout) findView(R.id.ll_count);
        countText = (TextView) findView(R.id.tv_count);
        gradeLayout = (LinearLayout) findView(R.id.ll_grade);
        gradeText = (TextView) findView(R.id.tv_grade);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView).build();

        refreshLayout = (SwipeRefreshLayout) findView(R.id.refreshLayout);
        initRefreshLayout(refreshLayout);
        // BOTH mode turns on the pull-down and pull-up listeners set in initListener.
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setOnClick(countLayout);
        setOnClick(countText);
        setOnClick(gradeLayout);
        setOnClick(gradeText);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Tab position indexes rankSystems directly because buildSystemTabs inserts the
                // All entry at index 0 before adding tabs.
                RankSystemBean bean=rankSystems.get(position);
                systemId=bean.getId();
                pageIndex=1;
                requestRankPage();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex=1;
                requestRankPage();
            }
        });
        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                // Requests the next page of 20; after two pull-ups pageIndex is 3.
                pageIndex+=1;
                requestRankPage();
            }
        });
    }
    @Override
    protected void initData() {
        user = DataSupport.findLast(UserBean.class);
        currentTerm = TermManager.getInstance().getCurrentTerm();//当前学期
        rankData=new ArrayList<>();
        // The default grade is the first grade of the first organization; with no organizations
        // grades stays null and gradeId unset.
        if (grades==null){
            List<Organization> oranizations = Organization.getOranizations();
            if (oranizations!=null && oranizations.size()>0){
                grades = oranizations.get(0).getGradeList();
                if (grades.size()>0){
                    GradeBean bean=grades.get(0);
                    gradeText.setText(bean.getGradeName());
                    gradeId=bean.getGradeId();
                }
            }
        }
        if (memberType == 3) {//班级
            classAdapter=new ClassRankAdapter(rankData);
            recyclerView.setAdapter(classAdapter);
        } else {//个人
            studentAdapter=new StudentRankAdapter(rankData);
            recyclerView.setAdapter(studentAdapter);
        }
        // Needs user and currentTerm from above, because buildRequest reads them.
        loadRankData();

    }
    /**
     *加载排行基础数据
     */
    private void loadRankData() {
        //请求周次数据
        presenter.loadRankCount(buildRequest(), 338);

        // Both calls pass the same shared request object.
        presenter.loadRankSystem(buildRequest(), 339);
    }
    /**
     * 排行综合请求
     */
    private void requestRankPage() {
        // buildRequest returns the shared field, so these filter and paging values are written
        // onto that one object and stay on it for later calls.
        HomeRankRequest request = buildRequest();
        request.setOrgId(gradeId);
        request.setPeriodNum(weekNo);
        request.setSystemId(systemId);
        PagerInfo pagerInfo=new PagerInfo();
        pagerInfo.setPageIndex(pageIndex);
        pagerInfo.setPageSize(20);
        request.setPagerInfo(pagerInfo);
        presenter.loadRankDatas(request, 340);
    }

    private HomeRankRequest buildRequest() {
        // These fields are set only on first creation, from user and currentTerm, and are never
        // refreshed afterwards.
        if (request == null) {
            request = new HomeRankRequest();
            request.setMemberType(memberType);
            request.setGrowthStarsMemberType(memberType);
            request.setSchoolId(user.getOrganizationId());
            request.setTermId(currentTerm.getTermId());
        }
        return request;
    }
    @Override
    protected void processClick(View view) {
        switch (view.getId()){
            case R.id.ll_grade:
            case R.id.tv_grade:
                showGradePopup();
                break;
            case R.id.ll_count:
            case R.id.tv_count:
                showCountPopup();
                break;
        }
    }

    private void showCountPopup() {
        // Does nothing until the week list has been loaded.
        if (rankCounts!=null){
            if (countPopup==null){
                // An empty RankCount is appended once, when the popup is first built, so it shows
                // as an extra last option; choosing it sends whatever week number that default
                // object carries.
                rankCounts.add(new RankCount());
                countPopup=new ListPopupWindow<>(this, 0.5F,0.5F);
                countPopup.setGravity(Gravity.CENTER);
                countPopup.setData(rankCounts);
                countPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        pageIndex=1;
                        RankCount rankCount = rankCounts.get(position);
                        weekNo= rankCount.getWeekNo();
                        countText.setText(rankCount.getItemText());
                        requestRankPage();
                        countPopup.dismissPopup();
                    }
                });

            }
            countPopup.showPopup(findView(R.id.container),countLayout);
        }

    }

    /**
     * 展示年级选择器
     */
    private void showGradePopup() {
        if (gradePopup==null){
            gradePopup=new ListPopupWindow<>(this, 0.5F,-2);
            gradePopup.setGravity(Gravity.CENTER);
            gradePopup.setData(grades);
            gradePopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    pageIndex=1;
                    GradeBean bean = grades.get(position);
                    gradeId=bean.getGradeId();
                    gradeText.setText(bean.getGradeName());
                    requestRankPage();
                    gradePopup.dismissPopup();
                }
            });
        }
        gradePopup.showPopup(findView(R.id.container),gradeLayout);
    }

    @Override
    public void showLoading() {
        // Skips the dialog while a swipe refresh is running, so only one loading indicator shows.
        if (!refreshLayout.isRefreshing()){
            loadingDialog.show(anchorView);
        }
    }

    @Override
    public void hideLoading() {

        // Stops both swipe animations; the dialog itself is closed in showError and in the 340
        // branch of showItemResult.
        refreshLayout.setRefreshing(false);
        refreshLayout.setPullUpRefreshing(false);
    }

    @Override
    public void showError(String error) {
        loadingDialog.dismiss();
    }

    @Override
    public void showItemResult(int requestId, Object object) {
        if (requestId==338) {
            rankCounts = (List<RankCount>) ((BaseBean)object).getTarget();
            if (!rankCounts.isEmpty()) {
                // The last entry becomes the default week, so with 5 entries index 4 is picked.
                // The first page is requested even for an empty list, with weekNo left unchanged.
                RankCount rankCount = rankCounts.get(rankCounts.size() - 1);
                weekNo=rankCount.getWeekNo();
                countText.setText(rankCount.getItemText());
            }
            requestRankPage();
        }else if (requestId==339){
            rankSystems = (List<RankSystemBean>) ((BaseBean)object).getTarget();
            buildSystemTabs();
        }else if (requestId==340){
            loadingDialog.dismiss();
            BaseBean bean = (BaseBean) object;
            // Page 1 replaces rankData with the returned list, and later pages append to it, so
            // the adapters receive the growing list.
            if (pageIndex==1)
                rankData = (List<RankDataBean>) bean.getTarget();
            else
                rankData.addAll((List<RankDataBean>) bean.getTarget());
            if (memberType == 3) {//班级
                classAdapter.setData(rankData);
            } else {//个人
                studentAdapter.setData(rankData);
            }
        }
    }

    /**
     * 构建系统标签
     */
    private void buildSystemTabs() {
        int[] defaultIcon = {R.drawable.icon_qb,
                R.drawable.icon_qyby,
                R.drawable.icon_yddr,
                R.drawable.icon_ydx};
        // With no systems the tab bar is hidden and no All tab is added.
        if (rankSystems == null||rankSystems.size()==0) {
            tabLayout.setVisibility(View.GONE);
            return;
        }
        tabLayout.setVisibility(View.VISIBLE);

        LayoutInflater layoutInflater=LayoutInflater.from(this);
        // The All entry goes in front so tab index equals list index in the tab listener, and it
        // also counts toward size below.
        rankSystems.add(0,new RankSystemBean("全部"));
        int size = rankSystems.size();
        for (int i=0;i<size;i++){
            RankSystemBean rankSystem = rankSystems.get(i);
            View viewContainer = layoutInflater.inflate(R.layout.item_rank_system, tabLayout,false);
            CircleImageView logoImage = (CircleImageView) viewContainer.findViewById(R.id.item_menu_logo);
            TextView textView = (TextView) viewContainer.findViewById(R.id.item_menu_text);
            textView.setText(rankSystem.getName());
            if (i==0){//默认图标
                logoImage.setImageResource(defaultIcon[0]);
            }else {
                // Other tabs load the system logo and fall back to a cycled built-in icon; for i =
                // 5 the fallback is defaultIcon[1].
                ImageLoadUtils.loadWebImageWithError(this,rankSystem.getLogo(),logoImage,defaultIcon[i%defaultIcon.length]);
            }
            tabLayout.addTab(tabLayout.newTab().setCustomView(viewContainer));
        }
        // size includes the All tab, so four systems from the server give five tabs and make the
        // bar scrollable.
        if (size>4){
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
    }

}
