/*
 * Shows the teacher composite report for one grade: a banner header, a list of monthly focus
 * items, and a footer holding a nested list of per-class data. Without a grade id in the
 * arguments, the first grade of the first stored organization is used and a menu item opens a
 * grade popup; with one, the grade is fixed and no menu is built. loadReport sends school, term
 * and grade to the presenter. onFilterSelect splits the returned root between the two adapters and
 * switches between the empty and content views.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.TeacherCompoiseFootAdapter;
import com.albevik.growthcompass2.adapter.TeacherCompoiseReportAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.GradeBean;
import com.albevik.growthcompass2.bean.Organization;
import com.albevik.growthcompass2.bean.request.TeacherReportRequest;
import com.albevik.growthcompass2.bean.response.TeacherCompoiseBean;
import com.albevik.growthcompass2.bean.response.TeacherCompoiseData;
import com.albevik.growthcompass2.bean.response.TeacherCompoiseRoot;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.FilterContract;
import com.albevik.growthcompass2.presenter.TeacherReportPresenter;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.widget.popup.ListPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 教师综合报表
 */
public class TeacherCompoiseReportFragment extends BaseFragment<FilterContract, TeacherReportPresenter> implements FilterContract {

    /**
     * Come from the arguments or from loadDefaultGrade; the grade popup later replaces gradeId and
     * the menu label.
     */
    private String gradeId;
    private String gradeName;


    private UserBean currentUser;
    private TermBean currentTerm;


    RecyclerView contentRecyclerView;
    LayoutInflater inflater;

    ImageView bannerImage;


    View nestedView;
    RecyclerView nestedRecyclerView;


    TeacherCompoiseReportAdapter reportAdapter;
    private List<TeacherCompoiseBean> focusItems;

    TeacherCompoiseFootAdapter footAdapter;
    private List<TeacherCompoiseData> classDataList;

    TextView gradeTextView;


    /**
     * True only when a grade id was passed in, which suppresses both the menu and the popup.
     */
    boolean gradeFixed;
    ListPopupWindow<GradeBean> gradePopup;
    /**
     * Filled only by loadDefaultGrade, which runs only when the grade is not fixed, so the popup
     * always has this list behind it.
     */
    List<GradeBean> grades;


    public static TeacherCompoiseReportFragment newInstance(String gradeId, String gradeName) {
        TeacherCompoiseReportFragment fragment = new TeacherCompoiseReportFragment();
        Bundle args = new Bundle();
        args.putString("gradeId", gradeId);
        args.putString("gradeName", gradeName);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
             gradeId = getArguments().getString("gradeId");
             gradeName = getArguments().getString("gradeName");
        }
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher_compoise_report;
    }

    @Override
    protected void initViews() {

        inflater = LayoutInflater.from(activity);
        contentRecyclerView = (RecyclerView) findView(R.id.recyclerView);

        new RecyclerViewHelper.Builder(contentRecyclerView).build();

        setupBannerImage();

        setupNestedList();

    }

    /**
     * Built in code with full width and FIT_XY scaling so the image stretches across the list;
     * initData adds it as the report adapter's header.
     */
    private void setupBannerImage() {
        bannerImage = new ImageView(activity);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        bannerImage.setLayoutParams(params);
        bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
        bannerImage.setImageResource(R.drawable.img_bangdan);
    }


    private void setupNestedList() {

        // Inflating against contentRecyclerView without attaching gives the footer layout params
        // sized for that list; the adapter attaches it later as a footer.
        nestedView = inflater.inflate(R.layout.nestedlistview, contentRecyclerView, false);
        nestedRecyclerView = (RecyclerView) nestedView.findViewById(R.id.listview);
        nestedRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        nestedRecyclerView.setFocusableInTouchMode(false);
        nestedRecyclerView.requestFocus();

    }


    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

        currentUser = DataSupport.findLast(UserBean.class);
        currentTerm = TermManager.getInstance().getCurrentTerm();

        // An empty or missing grade id falls back to the default grade and leaves the menu
        // enabled.
        if (TextUtils.isEmpty(gradeId)) {
            loadDefaultGrade();
        } else {
            gradeFixed = true;
        }


        focusItems = new ArrayList<>();
        classDataList = new ArrayList<>();

        // Both adapters start on empty lists; onFilterSelect later refreshes them with response
        // data.
        footAdapter = new TeacherCompoiseFootAdapter(classDataList);
        nestedRecyclerView.setAdapter(footAdapter);

        reportAdapter = new TeacherCompoiseReportAdapter(focusItems);
        contentRecyclerView.setAdapter(reportAdapter);

        //设置头部和底部视图
        reportAdapter.addHeaderView(bannerImage);
        reportAdapter.addFooterView(nestedView);
    }

    private void loadDefaultGrade() {

        // If there are no organizations or grades, gradeId keeps its empty value and the request
        // is sent with it.
        List<Organization> organizations = Organization.getOranizations();
        if (organizations != null && organizations.size() > 0) {
            grades = organizations.get(0).getGradeList();

            if (grades != null && grades.size() > 0) {
                gradeId = grades.get(0).getGradeId();
                gradeName = grades.get(0).getGradeName();
            }

        }
    }

    private void loadReport() {
        // Every load uses the stored user's organization as school and the current term, so only
        // the grade varies between requests.
        TeacherReportRequest request = new TeacherReportRequest();
        request.setSchoolId(currentUser.getOrganizationId());
        request.setTermId(currentTerm.getTermId());
        request.setGradeId(gradeId);

        presenter.loadReportForCompoise(request, -1);
    }

    @Override
    protected void loadData() {
        loadReport();
    }

    @Override
    protected void onClick(View v) {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // With a fixed grade nothing is inflated, and super is not called either.
        if (!gradeFixed) {
            inflater.inflate(R.menu.menu_filter_grade, menu);
            final MenuItem item = menu.findItem(R.id.menu_filter_grade);

            // A custom action view does not route its clicks to onOptionsItemSelected on its own,
            // so the listener forwards them by hand.
            item.setActionView(R.layout.layout_menu_text);
            gradeTextView = (TextView) item.getActionView();
            gradeTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOptionsItemSelected(item);
                }
            });

            // Shows the default grade name chosen in loadDefaultGrade.
            gradeTextView.setText(gradeName);

            super.onCreateOptionsMenu(menu, inflater);
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (!gradeFixed) {
            showGradePopup();
        }


        return super.onOptionsItemSelected(item);
    }

    private void showGradePopup() {

        // Built once and reused; its items are the grades list as it stood when first shown.
        if (gradePopup == null) {
            gradePopup = new ListPopupWindow<>(activity, 0.4f, 0.5f);
            gradePopup.setItems(grades);
            gradePopup.setGravity(Gravity.CENTER);
            gradePopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int pos) {
                    // pos indexes the same grades list given to the popup, so the chosen bean
                    // matches the tapped row.
                    GradeBean bean = grades.get(pos);

                    gradeTextView.setText(bean.getGradeName());
                    gradeId = bean.getGradeId();

                    loadReport();

                    gradePopup.dismiss();

                }
            });

        }

        // Places the popup at the list's on-screen position, with TOP and RIGHT gravity.
        int[] location = new int[2];
        contentRecyclerView.getLocationOnScreen(location);
        gradePopup.showAtLocation(contentRecyclerView, Gravity.TOP | Gravity.RIGHT, location[0], location[1]);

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
    public void onError(String msg) {

    }

    @Override
    public void onFilterSelect(int type, Object data) {
        BaseBean<TeacherCompoiseRoot> bean = (BaseBean<TeacherCompoiseRoot>) data;
        TeacherCompoiseRoot root = bean.getTarget();

        // The empty view appears only when both lists are null or empty; either one holding data
        // shows the content.
        if ((root.getClassDataList() == null || root.getClassDataList().isEmpty())
                && (root.getMonthlyFocusList() == null || root.getMonthlyFocusList().isEmpty())) {
            showEmptyView();
        } else {
            showContentView();
        }

        // A null list clears what is shown rather than keeping stale rows. A non-null list
        // replaces the field, so a later clear empties that response's list. Example: three
        // classes, then a null list, leaves the footer empty.
        if (root.getClassDataList() == null) {
            classDataList.clear();
        } else {
            classDataList = root.getClassDataList();
        }

        footAdapter.refresh(classDataList);

        // Same rule as the class data: a null list clears the focus items, and a non-null one
        // replaces them.
        if (root.getMonthlyFocusList() == null) {
            focusItems.clear();
        } else {
            focusItems = root.getMonthlyFocusList();
        }

        reportAdapter.refresh(focusItems);

    }
}
