/*
 * Shows the signed-in user's profile page, with one of two layouts chosen by the user type of the
 * last `UserBean` stored through LitePal. Types 2 and 3 inflate the parent stub, which has a level
 * badge, growth labels and, for type 3, an exchange balance. Every other type inflates the teacher
 * stub, which has achievement progress rings. `initView` must run before `initData`, since it
 * reads `user`, `term` and `recyclerView`. `initData` must run before `initListeners`, since it
 * creates `functionAdapter`. Presenter results return through `onItemAction`, keyed by the same
 * type tag that each request passed, and through `onPriceLoaded`.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.SPUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.MinefunctionAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.MineFunctionBean;
import com.albevik.growthcompass2.bean.VisitorBean;
import com.albevik.growthcompass2.bean.request.GrowthReportRequest;
import com.albevik.growthcompass2.bean.request.MineRequest;
import com.albevik.growthcompass2.bean.response.LableBean;
import com.albevik.growthcompass2.bean.response.MineBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.ActiveSelectContract;
import com.albevik.growthcompass2.presenter.MinePrasenter;
import com.albevik.growthcompass2.ui.AlbumActivity;
import com.albevik.growthcompass2.ui.ClassAssistantActivity;
import com.albevik.growthcompass2.ui.ContactsActivity;
import com.albevik.growthcompass2.ui.MyNoticeActivity;
import com.albevik.growthcompass2.ui.ProblemFeedActivity;
import com.albevik.growthcompass2.ui.SettingActivity;
import com.albevik.growthcompass2.ui.UserInfoActivity;
import com.albevik.growthcompass2.ui.exchange.ExchangeActivity;
import com.albevik.growthcompass2.ui.exchange.ExchangeBlanceRecordActivity;
import com.albevik.growthcompass2.ui.exchange.ExchangeRecordActivity;
import com.albevik.growthcompass2.utils.ImageLoadUtils;
import com.albevik.growthcompass2.utils.GradeSpanBuilder;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.widget.RoundProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Acts as its own presenter view, so the presenter delivers profile data, labels and the exchange
 * price back into this fragment.
 */
public class MineFragment extends BaseFragment<ActiveSelectContract.ActiveSelectView, MinePrasenter> implements ActiveSelectContract.ActiveSelectView {

    ImageView backgroundImage;
    CircleImageView userIcon;
    TextView userNameText;


    TextView classText;
    private TextView stateText;
    TextView levelText;

    TextView balanceText;
    TextView exchangeText;

    ViewStub teacherStub;

    ViewStub parentStub;

    /**
     * Current term from `TermManager`, whose id goes into the space-data, label and exchange-score
     * requests.
     */
    TermBean term;

    private UserBean user;
    /**
     * Most recent label list shown; it is replaced wholesale by each `showLabels` call.
     */
    List<LableBean> labels;
    /**
     * Caches label `TextView`s by resource id so each slot is looked up only once, and so
     * `clearLabels` can reach every slot filled before.
     */
    SparseArray<TextView> labelViews;

    /**
     * Set only by `onPriceLoaded`; until then, tapping the balance does nothing.
     */
    boolean exchangeScoreLoaded;

    private TextView teacherNameText;
    private TextView todayAchievementText;
    private TextView weekSumText;
    private RoundProgressBar periodProgress;
    private RoundProgressBar successProgress;
    private CircleImageView teacherIcon;

    private RecyclerView recyclerView;
    private MinefunctionAdapter functionAdapter;
    private List<MineFunctionBean> functionList;

    /**
     * Overwritten in `initView` from the stored user; every later branch in this class reads this
     * copy.
     */
    private int userType = 1;

    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {

        // `findLast` returns the most recently saved user row; no null check follows, so a stored
        // user is a precondition.
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
        userType = user.getUserType();

        // Only the inflated stub's views exist afterwards, so the fields for the other layout stay
        // null for the life of the fragment.
        if (userType == 3 || userType == 2) {
            parentStub = ((ViewStub) findViewById(R.id.vs_parent));
            parentStub.inflate();
            backgroundImage = ((ImageView) findViewById(R.id.iv_background));
            userIcon = ((CircleImageView) findViewById(R.id.iv_userIcon));
            userNameText = ((TextView) findViewById(R.id.tv_userName));
            classText = ((TextView) findViewById(R.id.tv_class));
            levelText = (TextView) findViewById(R.id.tv_level);
            balanceText = ((TextView) findViewById(R.id.tv_balance));
            exchangeText = ((TextView) findViewById(R.id.tv_exchange));

            // Type 3 shows the student name and gates the exchange row on permission; type 2 shows
            // the true name and always hides that row.
            if (userType == 3) {
                userNameText.setText(user.getStudentName());
                if (hasExchangePermission()) {
                    findViewById(R.id.ll_exchange).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.ll_exchange).setVisibility(View.GONE);
                }
            } else {
                findViewById(R.id.ll_exchange).setVisibility(View.GONE);
                userNameText.setText(user.getTrueName());
            }
            classText.setText(user.getClazzName());
        } else {
            teacherStub = ((ViewStub) findViewById(R.id.vs_teacher));
            teacherStub.inflate();
            teacherNameText = (TextView) findViewById(R.id.tv_teacherName);

            periodProgress = ((RoundProgressBar) findViewById(R.id.rpb_period));
            successProgress = ((RoundProgressBar) findViewById(R.id.rpb_sucess));
            todayAchievementText = ((TextView) findViewById(R.id.tv_nowSun));
            weekSumText = ((TextView) findViewById(R.id.tv_weekSum));

            teacherIcon = ((CircleImageView) findViewById(R.id.iv_teacherIcon));

            stateText = ((TextView) findViewById(R.id.tv_state));

            // Appends the fixed suffix "教师" after the user's real name.
            teacherNameText.setText(user.getTrueName() + " 教师");
        }

        recyclerView = ((RecyclerView) findViewById(R.id.recyclerView));
        // The helper builds a linear layout manager. Smooth scrollbars and auto-measure are turned
        // on so the list can size itself to its content.
        RecyclerView.LayoutManager layoutManager = new RecyclerViewHelper.Builder(recyclerView).useLinearLayout().build().getLayoutManager();
        ((LinearLayoutManager) layoutManager).setSmoothScrollbarEnabled(true);
        ((LinearLayoutManager) layoutManager).setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // Turning off nested scrolling lets an outer scrolling parent move this list together with
        // the profile header.
        recyclerView.setNestedScrollingEnabled(false);
    }

    private boolean hasExchangePermission() {
        // The permission list is matched by the exact string `EvalutionScore_Exchange`; a null
        // list counts as no permission.
        return user.getPermissions() != null && user.getPermissions().contains("EvalutionScore_Exchange");
    }

    @Override
    protected void initListeners() {
        // Dereferences `functionAdapter`, so `initData` must already have run.
        functionAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MineFunctionBean functionBean = functionList.get(position);
                // Dispatch is by display title, so every title added in `initData` must match one
                // of these literals exactly, or taps on it do nothing.
                if (functionBean.getTitle().equals("班级相册") || functionBean.getTitle().equals("相册")) {
                    Bundle bundle = new Bundle();
                    VisitorBean visitor = new VisitorBean();
                    visitor.setUserId(user.getUserId());
                    visitor.setUserType(user.getUserType());
                    visitor.setClassId(user.getClassId());
                    visitor.setClassName(user.getClazzName());
                    bundle.putSerializable("visitor", visitor);
                    openActivity(AlbumActivity.class, bundle);
                } else if (functionBean.getTitle().equals("班级通讯录") || functionBean.getTitle().equals("通讯录")) {
                    openActivity(ContactsActivity.class);
                } else if (functionBean.getTitle().equals("我的助手") || functionBean.getTitle().equals("班级小助手")) {
                    openActivity(ClassAssistantActivity.class);
                } else if (functionBean.getTitle().equals("意见与反馈")) {
                    openActivity(ProblemFeedActivity.class);
                } else if (functionBean.getTitle().equals("班级日志") || functionBean.getTitle().equals("我的日志")) {
                    openActivity(MyNoticeActivity.class);
                } else if (functionBean.getTitle().equals("兑换记录")) {
                    openActivity(ExchangeRecordActivity.class);
                } else if (functionBean.getTitle().equals("设置")) {
                    openActivity(SettingActivity.class);
                }
            }
        });


        // Parent layouts make each header view clickable on its own. The teacher layout uses the
        // single `rl_userinfo` container; `onViewClick` routes both to the user info screen.
        if (userType == 2 || userType == 3) {
            setClick(balanceText);
            setClick(findViewById(R.id.ll_blance));
            setClick(exchangeText);
            setClick(userIcon);
            setClick(userNameText);
            setClick(classText);
            setClick(levelText);
        } else {
            setClick(findViewById(R.id.rl_userinfo));
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the header picture follows the latest stored photo URL.
        refreshUserPhoto();

        // Only type 3 asks for the exchange score; the result arrives in `onPriceLoaded`.
        if (userType == 3) {
            presenter.loadExchangeScore(user.getStudentId(), user.getOrganizationId(), term.getTermId());
        }
    }

    private void refreshUserPhoto() {
        // Re-reads the stored user so that changes saved since the fragment was built, such as a
        // new photo URL, are used.
        user = DataSupport.findLast(UserBean.class);

        // Same split as `initView`: teacher-layout types draw into `teacherIcon`, types 2 and 3
        // into `userIcon`, with the default head picture on load failure.
        if (userType != 2 && userType != 3) {
            ImageLoadUtils.loadWebImageWithErrorRes(getActivity(), user.getPhotoURL(), R.drawable.icon_default_head, teacherIcon);
        } else {
            ImageLoadUtils.loadWebImageWithErrorRes(context, user.getPhotoURL(), R.drawable.icon_default_head, userIcon);
        }
    }

    @Override
    protected void initData() {
        labels = new ArrayList<>();
        functionList = new ArrayList<>();
        // Type 1 gets class entries only when it is a course teacher or its head-master field
        // equals "headMaster". Type 3 gets the exchange-record entry only with exchange
        // permission. Any other type adds nothing before the shared tail.
        if (userType == 1) {
            if (user.isCoureTeacher() || user.getIsHeadMaster().equals("headMaster")){
                functionList.add(new MineFunctionBean("班级相册", R.drawable.myalbum_icon, false));
                functionList.add(new MineFunctionBean("班级日志", R.drawable.journal_icon, false));
                functionList.add(new MineFunctionBean("我的助手", R.drawable.assistant_icon, false));
                functionList.add(new MineFunctionBean("通讯录", R.drawable.maillist_icon, true));
            }
        } else if (userType == 3) {
            if (hasExchangePermission()) {
                functionList.add(new MineFunctionBean("兑换记录", R.drawable.icon_spdh_g, false));
            }
            functionList.add(new MineFunctionBean("相册", R.drawable.myalbum_icon, false));
            functionList.add(new MineFunctionBean("我的日志", R.drawable.journal_icon, false));
            functionList.add(new MineFunctionBean("通讯录", R.drawable.maillist_icon, true));
        } else if (userType == 2) {
            functionList.add(new MineFunctionBean("班级小助手", R.drawable.assistant_icon, false));
        }else if (userType == 4) {
            functionList.add(new MineFunctionBean("通讯录", R.drawable.maillist_icon, true));
        }
        // These three entries end the list for every user type.
        functionList.add(new MineFunctionBean("意见与反馈", R.drawable.feedback_icon, false));
        functionList.add(new MineFunctionBean("帮助中心", R.drawable.helpcenter_icon, true));
        functionList.add(new MineFunctionBean("设置", R.drawable.setting, true));
        functionAdapter = new MinefunctionAdapter(functionList);
        recyclerView.setAdapter(functionAdapter);
        // Needs the adapter to be set first, since the results update views on this screen.
        requestSpaceData();
    }

    private void requestSpaceData() {
        //用户类型为1或4时请求教师空间数据
        MineRequest request = new MineRequest();
        // Tag 2 routes the teacher response to the `type == 2` branch of `onItemAction`, and tag 1
        // routes the student response to the `type == 1` branch. Types outside 1 to 4 send no
        // request.
        if (user.getUserType() == 1 || user.getUserType() == 4) {
            request.setSchoolId(user.getOrganizationId());
            request.setTeacherId(user.getUserId());
            request.setTermId(term.getTermId());

            presenter.getmyspacedataTeacher(request, 2);
        } else {
            //用户类型为3或2时传入学生ID
            if (user.getUserType() == 3 || user.getUserType() == 2) {
                request.setStudentId(user.getStudentId());
                presenter.getmyspacedata(request, 1);
            }
        }

    }
    @Override
    protected void lazyLoad() {
        // Labels exist only in the parent layout, so only types 2 and 3 request them.
        if (userType == 3 || userType == 2) {
            requestGrowthReport();
        }
    }

    private void requestGrowthReport() {
        GrowthReportRequest growthReportRequest = new GrowthReportRequest();
        // Type 3 sends the student id; type 2 sends its own user id in the student field.
        growthReportRequest.setStudentId(userType == 3 ? user.getStudentId() : user.getUserId());
        growthReportRequest.setTermId(term.getTermId());
        growthReportRequest.setSchoolId(user.getOrganizationId());
        // Tag 569 brings the label list back to the last branch of `onItemAction`.
        presenter.loadStudentLable(growthReportRequest, 569);
    }

    @Override
    protected void onViewClick(View view) {
        Bundle args = new Bundle();
        switch (view.getId()) {
            case R.id.rl_userinfo:
            case R.id.iv_userIcon:
            case R.id.tv_userName:
            case R.id.tv_class:
            case R.id.tv_level:
                openActivity(UserInfoActivity.class);
                break;
            case R.id.tv_balance:
            case R.id.ll_blance:
                if (exchangeScoreLoaded) {
                    openActivity(ExchangeBlanceRecordActivity.class, args);
                }
                break;
            case R.id.tv_exchange:
                // Reads the balance from the text set by `onPriceLoaded`, which writes the price
                // as a string, for example "12.5", and passes it to the exchange screen as a
                // double.
                args.putDouble("score", Double.parseDouble(balanceText.getText().toString()));
                openActivity(ExchangeActivity.class, args);
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    private int levelDrawableId(int level) {
        // Clamps the level to at most 15 and maps 0 to 1. For example, 20 gives "img_level_15" and
        // 0 gives "img_level_1". `getIdentifier` returns 0 when no drawable has that name.
        level =  level<= 15 ?  level  : 15;
        String levelRes = "img_level_" + (level == 0 ? 1 : level);
        return getResources().getIdentifier(levelRes, "drawable", context.getPackageName());
    }

    @Override
    public void onItemAction(Object data, int type) {
        if (type == 1) {
            // Type 1 carries parent-layout data: total stars become the level, which picks the
            // background drawable and the styled level text.
            MineBean mineBean = (MineBean) ((BaseBean) data).getTarget();
            int level = mineBean.getTotalStarts();
            Glide.with(context).load(levelDrawableId(level)).error(R.drawable.img_level_1).into(backgroundImage);
            CharSequence levelTextSpan = GradeSpanBuilder.buildGradeSpan(context, level);
            levelText.setText(levelTextSpan);
        }else if (type==2){
            MineBean bean = (MineBean) ((BaseBean) data).getTarget();
            // String concatenation turns the numeric totals into text for the two counters.
            todayAchievementText.setText(""+bean.getTeacherAchievementByToday());
            weekSumText.setText(""+bean.getTeacherAchievementByWeekFinish());
            //总目标不为0时显示完成比例
            if (bean.getTeacherAchievementTotal()!=0){
                periodProgress.setCenterText(""+bean.getTeacherAchievementFinish());
                periodProgress.setSubText("奉献度");
                double achievementTotal = ((double) bean.getTeacherAchievementTotal());
                periodProgress.setAnimProgress(bean.getTeacherAchievementFinish());
                periodProgress.setMax(bean.getTeacherAchievementTotal());

                // Truncates rather than rounds. For example, 2 finished out of 3 gives 66.67,
                // shown as "66%", and 7 out of 20 gives "35%".
                successProgress.setCenterText((int)(((double)bean.getTeacherAchievementFinish())/achievementTotal*100)+"%");
                successProgress.setSubText("已完成");
                // Strictly greater is needed for "稳定向前"; a weekly finish equal to the weekly total
                // still shows "加快步伐".
                if (bean.getTeacherAchievementByWeekFinish()> bean.getTeacherAchievementByWeekTotal()){
                    stateText.setText("稳定向前");
                }else {
                    stateText.setText("加快步伐");
                }

            }else {
                // With no target, the period ring is drawn full at 100 of 100, the success ring is
                // empty with "目标未设定", and the state text is blanked.
                periodProgress.setCenterText(""+bean.getTeacherAchievementFinish());
                periodProgress.setSubText("奉献度");
                periodProgress.setAnimProgress(100);
                periodProgress.setMax(100);

                successProgress.setCenterText("目标未设定");
                successProgress.setAnimProgress(0);
                stateText.setText("");

            }

        } else if (type == 569) {
            // The unchecked cast relies on tag 569 always carrying a list of `LableBean`.
            List<LableBean> labelList = (List<LableBean>) ((BaseBean) data).getTarget();
            showLabels(labelList);
        }
    }

    private void showLabels(List<LableBean> labelList) {
        labels = labelList;
        if (labelViews == null) {
            labelViews = new SparseArray<>();
        }
        // Blanks every slot filled before, so a shorter new list leaves no stale labels; a null
        // list only clears.
        clearLabels();
        if (labelList != null) {
            for (int i = 0; i < labelList.size(); i++) {
                // At most eight labels are shown. Indices 0 to 7 map to ids `tv_label1` to
                // `tv_label8`, and the rest are dropped.
                if (i > 7) {
                    break;
                }
                LableBean label = labelList.get(i);
                int labelViewId = labelViewId(i + 1);
                // A slot is looked up by id on first use and served from the cache afterwards.
                TextView labelView = labelViews.get(labelViewId);
                if (labelView == null) {
                    labelView = (TextView) findViewById(labelViewId);
                    labelViews.put(labelViewId, labelView);
                }

                labelView.setText(label.getGrowthName());
            }
        }
    }

    private int labelViewId(int i) {
        String labelName = "tv_label" + i;
        // Resolves the id by name at runtime; it returns 0 if the layout has no such id.
        return getResources().getIdentifier(labelName, "id", context.getPackageName());
    }

    private void clearLabels() {
        // Walks only the cached views, which are the slots filled by earlier calls.
        for (int i = 0; i < labelViews.size(); i++) {
            labelViews.valueAt(i).setText(null);
        }
    }

    @Override
    public void onPriceLoaded(double price) {
        exchangeScoreLoaded = true;
        // Stores the price as a string under key "score" in the "exchangeScore" preferences, then
        // shows the same text that the exchange tap later parses.
        SPUtils.getInstance("exchangeScore").put("score", price + "");
        balanceText.setText(price + "");
    }

}
