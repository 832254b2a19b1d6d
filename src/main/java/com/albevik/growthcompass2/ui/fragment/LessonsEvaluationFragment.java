/*
 * Shows the evaluation indicators for one evaluation request as tabs of top-level indicators, each
 * tab filling a four-column grid with that indicator's children. onCreate reads the arguments
 * packed by newInstance, loadData asks the presenter for all indicators, and showResult builds the
 * tabs, adds a trailing 添加 placeholder child to method-3 indicators unless evaluationType is 4,
 * and shows the first tab. Tapping a real child either opens a score dialog or commits its stored
 * score, and commitScore fills the shared request and hands it to the presenter. Placeholder taps
 * go to AddMaterialCallback, and the host can insert the new child through insertChildBean. A null
 * presenter result, or an OK return from IndexUploadActivity, shows EvaluationPopup and then
 * notifies PopupDismissListener.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.utils.StringUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.LessonsAdapter;
import com.albevik.growthcompass2.bean.request.CreateEvaluationRequest;
import com.albevik.growthcompass2.bean.request.DailyReportRequest;
import com.albevik.growthcompass2.bean.request.IndexBeanRequest;
import com.albevik.growthcompass2.bean.response.ActiveRoot;
import com.albevik.growthcompass2.bean.response.IndexBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.ActiveRootContract;
import com.albevik.growthcompass2.presenter.LessonsPresenter;
import com.albevik.growthcompass2.ui.DailyReportActivity;
import com.albevik.growthcompass2.ui.IndexUploadActivity;
import com.albevik.growthcompass2.ui.LessonReportActivity;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.widget.popup.EvaluationPopup;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class LessonsEvaluationFragment extends BaseFragment<ActiveRootContract, LessonsPresenter> implements ActiveRootContract {

    /**
     * Shared request taken from the arguments; commitScore overwrites its school id and index ids
     * on every commit, and it is also sent to IndexUploadActivity and used to build the report
     * requests.
     */
    CreateEvaluationRequest request;
    TabLayout tabLayout;
    RecyclerView recyclerView;
    TextView floatingTip;
    /**
     * When true, onCreateOptionsMenu inflates no menu.
     */
    boolean multiMode;
    LessonsAdapter adapter;
    /**
     * Top-level indicators kept in step with the tabs, so tab position i maps to
     * indexBeans.get(i).
     */
    List<IndexBean> indexBeans;
    /**
     * Types 1, 3 and 4 show the floating tip and open report screens from the menu; type 4 also
     * suppresses placeholder items.
     */
    int evaluationType;
    int memberType;
    String teacherId;
    IndexBean selectedIndex;
    /**
     * Passed to EvaluationPopup; set from markType on each scored tap, or from the upload result's
     * extra.
     */
    int popType;

    /**
     * Packs the arguments into a Bundle so they survive fragment recreation; each key here must
     * match the key onCreate reads back.
     */
    public static LessonsEvaluationFragment newInstance(CreateEvaluationRequest request,
                                                        int memberType, boolean multiMode,
                                                        int evaluationType,String teacherId) {
        LessonsEvaluationFragment fragment = new LessonsEvaluationFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("request", request);
        bundle.putBoolean("mulit", multiMode);
        bundle.putInt("evaluationType", evaluationType);
        bundle.putInt("memberType", memberType);
        bundle.putString("teacherId",teacherId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            request = (CreateEvaluationRequest) bundle.getSerializable("request");
            multiMode = bundle.getBoolean("mulit");
            evaluationType = bundle.getInt("evaluationType");
            memberType = bundle.getInt("memberType");
            teacherId=bundle.getString("teacherId");
        }
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lesson_evaluation;
    }

    @Override
    protected void initView() {
        tabLayout = findView(R.id.tablayout);
        recyclerView = findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .useGridLayout(4, 1)
                .build();
        floatingTip = findView(R.id.tv_floating_tip);
        // The tip is visible only for the same three types that onOptionsItemSelected maps to a
        // report screen.
        if (evaluationType == 1 || evaluationType == 4 || evaluationType == 3) {
            floatingTip.setVisibility(View.VISIBLE);
        } else {
            floatingTip.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // The tab position indexes straight into indexBeans, which holds because
                // showResult adds one tab per list entry in list order.
                selectedIndex = indexBeans.get(position);
                adapter.setData(selectedIndex.getChildList());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter's current data is the selected tab's child list, so position also
                // indexes that list.
                IndexBean indexBean = adapter.getItem(position);
                handleItemClick(position, indexBean);
            }
        });

        adapter.setOnItemLongClickListener(new BaseRecyclerViewAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, int position) {
                IndexBean indexBean = adapter.getItem(position);
                // 如果是添加项，不显示对话框
                if (StringUtils.isEmpty(indexBean.getId()) && indexBean.getZBMC().startsWith("添加")) {
                    return false;
                }
                showAddMaterialDialog(position, indexBean);
                return true;
            }
        });
    }

    /**
     * Routes a tap on a grid item. A placeholder tap passes the current tab's indicator, the
     * tapped position and a label to the callback; for a parent named X the label is 添加X类型. With
     * no callback set, a placeholder tap does nothing.
     */
    private void handleItemClick(int position, IndexBean indexBean) {
        if (StringUtils.isEmpty(indexBean.getId()) && indexBean.getZBMC().startsWith("添加")) {
            // 点击了添加
            if (callback != null) {
                String addType = "添加" + indexBeans.get(tabLayout.getSelectedTabPosition()).getZBMC() + "类型";
                callback.onAddMaterialRequested(
                    indexBeans.get(tabLayout.getSelectedTabPosition()),
                    position,
                    addType
                );
            }
        } else {
            // markType 1 gives popType 2; any other markType gives 1.
            if (indexBean.getMarkType() == 1) {
                popType = 2;
            } else {
                popType = 1;
            }
            // Method 1 asks for a score first; any other method commits indexBean.getScore()
            // unchanged.
            if (indexBean.getEvaluationMethod() == 1) {
                showScoreDialog(indexBean);
            } else {
                commitScore(indexBean);
            }
        }
    }

    /**
     * Offered only for real items via long press. Request code 431 is the code onActivityResult
     * checks; the negative button falls back to the normal tap handling.
     */
    private void showAddMaterialDialog(int position, IndexBean indexBean) {
        new AlertDialog.Builder(activity)
            .setTitle("评价提醒")
            .setMessage("此评价可以添加材料，是否添加?")
            .setPositiveButton("添加材料", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 跳转到添加材料
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("request", request);
                    bundle.putSerializable("indexBean", indexBean);
                    startActivityForResult(IndexUploadActivity.class, bundle, 431);
                    dialog.dismiss();
                }
            })
            .setNegativeButton("直接评价", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 执行原有的点击逻辑
                    handleItemClick(position, indexBean);
                    dialog.dismiss();
                }
            })
            .create()
            .show();
    }

    private void showScoreDialog(IndexBean indexBean) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.view_dialog_evaluation, null);
        TextView tipText = dialogView.findViewById(R.id.tip_text);
        // The bound shown is fullScore, or the current score when fullScore is 0; for example
        // fullScore 10 shows 0~10, while fullScore 0 with score 5 shows 0~5.
        tipText.setText("请输入分数(0~" + (indexBean.getFullScore() == 0 ? indexBean.getScore() : indexBean.getFullScore()) + "分)");
        EditText editText = dialogView.findViewById(R.id.et_score);
        editText.setHint("请输入分数，不超过(" + (indexBean.getFullScore() == 0 ? indexBean.getScore() : indexBean.getFullScore()) + "分");
        // Pre-fills the field with the current score so confirming without editing resubmits it.
        editText.setText(indexBean.getScore() + "");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialogView)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String score = editText.getText().toString();
                        double scoreValue;
                        try {
                            // Text that does not parse as a double leaves the dialog's result
                            // unused and only shows a toast.
                            scoreValue = Double.parseDouble(score);
                        } catch (NumberFormatException e) {
                            ToastUtils.showShort("请输入正确的分数!");
                            return;
                        }
                        // Only an upper bound is checked, and only when fullScore is non-zero;
                        // with fullScore 10, 10 is accepted and 10.5 rejected.
                        if (indexBean.getFullScore() != 0) {
                            if (scoreValue > indexBean.getFullScore()) {
                                ToastUtils.showShort("输入分数不能超过最大分数!");
                                return;
                            }
                        }
                        // The score is stored on the bean before committing, so the grid item
                        // keeps the entered value.
                        indexBean.setScore(scoreValue);
                        commitScore(indexBean);
                    }
                });
        AlertDialog alertDialog = builder.create();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        WindowManager.LayoutParams p = alertDialog.getWindow().getAttributes();
        // The dialog takes 60% of the screen width, for example 648 px on a 1080 px wide screen,
        // and wraps its height.
        p.width = (int) (width * 0.6);
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(p);
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);
        alertDialog.show();
    }

    /**
     * Builds a one-element list holding this indicator's id, source type and score with collect
     * type 1. Each commit replaces the request's index ids with just this indicator. It relies on
     * user having been loaded in initData for the school id.
     */
    private void commitScore(IndexBean indexBean) {
        List<IndexBeanRequest> indexBeanRequests = new ArrayList<>();
        IndexBeanRequest indexBeanRequest = new IndexBeanRequest();
        indexBeanRequest.setCollectType(1);
        indexBeanRequest.setIndexId(indexBean.getId());
        indexBeanRequest.setIndexScourceType(indexBean.getIndexScourceType());
        indexBeanRequest.setScore(indexBean.getScore());
        request.setSchoolId(user.getOrganizationId());
        indexBeanRequests.add(indexBeanRequest);
        request.setIndexIds(IndexIdsConverter.toIndexIds(indexBeanRequests));
        presenter.commitEvaluation(request);
    }

    UserBean user;

    @Override
    protected void initData() {
        // Takes the most recently stored UserBean row from the local LitePal database.
        user = DataSupport.findLast(UserBean.class);
        indexBeans = new ArrayList<>();
        // The adapter starts without data; showResult supplies the first tab's children.
        adapter = new LessonsAdapter(null);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // The result arrives in showResult, either as the indicator list or as null.
        presenter.loadAllIndex(request.getActivityId(), request.getPEvaluationObjectId(),teacherId, evaluationType);
    }

    @Override
    protected void onViewReady(View rootView) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results for request code 431 are handled; without a popType extra the popup uses
        // type 2.
        if (resultCode == Activity.RESULT_OK && requestCode == 431) {
            popType = data.getIntExtra("popType", 2);
            EvaluationPopup.show(activity, rootView, popType, new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (listener != null) {
                        listener.onPopupDismissed();
                    }
                }
            });
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // In single mode the commit menu is reused with its title replaced.
        if (!multiMode) {
            inflater.inflate(R.menu.menu_commit, menu);
            menu.findItem(R.id.menu_commit).setTitle("查看报表");
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected menu item routes on evaluationType; type 3 opens the daily report, types 1
        // and 4 the lesson report, and other types open nothing.
        if (evaluationType == 3) {
            gotoDailyReport();
        } else if (evaluationType == 1) {
            gotoLessonReport();
        } else if (evaluationType == 4) {
            gotoLessonReport();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The fragment's teacherId is used as both teacher and user id; memberType 1 picks mode 898
     * and object type 1, anything else picks mode 473 and object type 3.
     */
    private void gotoDailyReport() {
        Bundle bundle = new Bundle();
        bundle.putInt("mode", memberType == 1 ? 898 : 473);
        DailyReportRequest response = new DailyReportRequest();
        response.setClassId(request.getClassId());
        response.setTeacherId(teacherId);
        response.setUserId(teacherId);
        response.setStudentId(request.getObjectids());
        response.setStudentName(request.getStudentName());
        response.setEvaluationObjectType(memberType == 1 ? 1 : 3);
        bundle.putSerializable("request", response);
        startActivity(DailyReportActivity.class, bundle);
    }

    private void gotoLessonReport() {
        DailyReportRequest dailyReportRequest = new DailyReportRequest();
        dailyReportRequest.setActivityId(request.getActivityId());
        dailyReportRequest.setObjectId(request.getPEvaluationObjectId());
        dailyReportRequest.setStudentId(request.getObjectids());
        dailyReportRequest.setStudentName(request.getStudentName());
        // The teacher id here comes from the stored user rather than from the teacherId argument.
        dailyReportRequest.setTeacherId(user.getUserId());
        dailyReportRequest.setTermId(request.getTermId());
        dailyReportRequest.setCourseId(request.getCourseId());
        dailyReportRequest.setClassId(request.getClassId());
        Bundle bundle = new Bundle();
        // memberType 1 selects type 994, any other value 833.
        bundle.putInt("type", memberType == 1 ? 994 : 833);
        bundle.putSerializable("request", dailyReportRequest);
        // 传入评价类型
        bundle.putInt("evaluationType", evaluationType);
        startActivity(LessonReportActivity.class, bundle);
    }

    @Override
    public void showLoading() {
        // Loading is shown through the base fragment's popup.
        showPopup();
    }

    @Override
    public void hideLoading() {
        dismissPopup();
    }

    @Override
    public void showResult(Object activeRoot) {
        if (activeRoot != null) {
            // A non-null result is cast to a list of indicators and replaces indexBeans.
            indexBeans = (List<IndexBean>) activeRoot;
            for (int i = 0; i < indexBeans.size(); i++) {
                IndexBean indexBean = indexBeans.get(i);
                // Placeholders are added to the children before the tab is created, so the first
                // tab's data already includes them.
                if (indexBean.getEvaluationMethod() == 3 && evaluationType != 4) {
                    appendAddItem(i,indexBean);
                }
                // The check depends only on the list size, so five or more indicators make the
                // tabs scrollable, while four or fewer keep the default mode.
                if (indexBeans.size() > 4) {
                    tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                }
                tabLayout.addTab(tabLayout.newTab().setText(indexBean.getZBMC()));
            }
            // The first indicator's children are shown explicitly; with an empty list no tab and
            // no data are shown.
            if (indexBeans.size() > 0) {
                selectedIndex = indexBeans.get(0);
                adapter.setData(selectedIndex.getChildList());
            }
        } else {
            // A null result shows the evaluation popup using the popType set by the last tap.
            EvaluationPopup.show(activity, rootView, popType, new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (listener != null) {
                        listener.onPopupDismissed();
                    }
                }
            });
        }
    }

    @Override
    public void showActiveRoot(ActiveRoot activeRoot) {


    }

    AddMaterialCallback callback;

    /**
     * Only the name is set on the new item, leaving its id empty so handleItemClick and the
     * long-press handler treat it as a placeholder. It is appended last, and the parent's child
     * list is changed in place.
     */
    private void appendAddItem(int i, IndexBean indexBean) {
        List<IndexBean> indexBeansTemp = indexBean.getChildList();
        IndexBean addItem = new IndexBean();
        addItem.setZBMC("添加" + indexBean.getZBMC());
        indexBeansTemp.add(addItem);
        indexBean.setChildList(indexBeansTemp);
        indexBeans.set(i, indexBean);
    }

    @Override
    public void showError(String error) {
        // Errors are only logged; the user sees no message.
        LogUtils.e(error);
    }
    PopupDismissListener listener;

    /**
     * Notified when either EvaluationPopup shown by this fragment is dismissed.
     */
    public void setListener(PopupDismissListener listener) {
        this.listener = listener;
    }

    /**
     * Receives placeholder taps; with none set, those taps are ignored.
     */
    public void setCallback(AddMaterialCallback callback) {
        this.callback = callback;
    }

    /**
     * Inserts into the current tab's child list and refreshes the grid. Passing the placeholder
     * position reported by the callback puts the new item just before the placeholder: with three
     * children and the placeholder at 3, the new item lands at 3 and the placeholder moves to 4.
     * Position must lie between 0 and the list size.
     */
    public void insertChildBean(IndexBean indexBean, int position) {
        int selectedTabPosition = tabLayout.getSelectedTabPosition();
        IndexBean selectedIndexBean = indexBeans.get(selectedTabPosition);
        List<IndexBean> childList = selectedIndexBean.getChildList();
        childList.add(position, indexBean);
        adapter.setData(childList);
        selectedIndexBean.setChildList(childList);
        indexBeans.set(selectedTabPosition, selectedIndexBean);
    }

    /**
     * Implemented by the host to react when an evaluation popup closes.
     */
    public interface PopupDismissListener {
        void onPopupDismissed();
    }

    /**
     * Implemented by the host to supply a new child for a placeholder tap, later handed back
     * through insertChildBean.
     */
    public interface AddMaterialCallback {
        void onAddMaterialRequested(IndexBean parentBean, int position, String addType);
    }
}
