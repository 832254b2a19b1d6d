/*
 * Shows a paged list of evaluation materials for one student, with an optional row of index filter
 * chips and, for users of type 3, a total-star badge. Launch extras fill the query fields, and
 * initData loads the user and current term before sending the index, star and material requests
 * through the presenter. Each request carries a code (107, 528 or 912) that showItemResult
 * switches on when its result returns. The shared pageIndex drives paging: pull-down refresh and
 * chip taps reset it to 1 so results replace the list, pull-up increments it so results are
 * appended, and showError steps it back after a failed later page. Voice attachments play through
 * AudioPlayer, while playingView tracks the single row that shows the playing animation.
 */
package com.albevik.growthcompass2.ui;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.EvaluateMaterialAdapter;
import com.albevik.growthcompass2.adapter.EvaluateMaterialFlexAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.PagerInfo;
import com.albevik.growthcompass2.bean.request.Attachment;
import com.albevik.growthcompass2.bean.request.EvaluateMaterialRequest;
import com.albevik.growthcompass2.bean.response.EvaluateMaterialBean;
import com.albevik.growthcompass2.bean.response.EvaluateMaterialIndexBean;
import com.albevik.growthcompass2.bean.response.EvaluateMaterialStarsBean;
import com.albevik.growthcompass2.bean.response.IndexBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.ThemeEvaluateBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.ItemStatusContract;
import com.albevik.growthcompass2.presenter.EvaluateMaterialPresenter;
import com.albevik.growthcompass2.utils.AudioPlayer;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.widget.DiyDecoration;
import com.albevik.growthcompass2.widget.PhotosView;
import com.albevik.growthcompass2.widget.flexbox.FlexLayout;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 素材列表
 */
public class EvaluateMaterialActivity extends BaseActivity<ItemStatusContract,EvaluateMaterialPresenter> implements ItemStatusContract{

    /**
     * Row of index filter chips; position 0 is always the entry with a null id that showItemResult
     * prepends, so selecting it clears the filter.
     */
    FlexLayout indexLayout;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    /**
     * Defaults to 1 when the extra is absent; types 7 and 8 hide the index row, and type 8 also
     * gets a different title.
     */
    int activityType;
    String activityId;
    int period;
    /**
     * Null or empty means each request falls back to the current term from TermManager.
     */
    String termId;//学期
    private TermBean term;
    private UserBean user;

    String studentId;

    String courseId,teacherId;
    /**
     * Id of the selected chip; null for the prepended first chip.
     */
    String indexId;
    private List<EvaluateMaterialBean> materials;
    EvaluateMaterialAdapter materialAdapter;
    List<EvaluateMaterialIndexBean> indexBeans;
    EvaluateMaterialFlexAdapter indexAdapter;
    /**
     * One-based page number shared by the load, refresh, pull-up and error paths.
     */
    int pageIndex=1;
    String classId;
    int unitNum;

    /**
     * Passes a null term id, so requests use the current term.
     */
    public static void start(Context context, int activityType, int period, String studentId, String courseId, String teacherId, String activityId, String classId, int unitNum){
        EvaluateMaterialActivity.startWithTerm(context,activityType,period,studentId,courseId,teacherId,activityId,classId,unitNum,null);
    }

    public static void startWithTerm(Context context, int activityType, int period, String studentId, String courseId, String teacherId, String activityId, String classId, int unitNum,String termId){
        Bundle bundle = new Bundle();
        bundle.putInt("activityType",activityType);
        // The key "peroid" must match the key parseIntent reads.
        bundle.putInt("peroid",period);
        bundle.putString("termId",termId);
        bundle.putString("studentId",studentId);
        bundle.putString("courseId",courseId);
        bundle.putString("teacherId",teacherId);
        bundle.putString("activityId",activityId);
        bundle.putString("classId",classId);
        bundle.putInt("unitNum",unitNum);
        Intent intent = new Intent(context, EvaluateMaterialActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);

        Bundle bundle = intent.getExtras();
        if (bundle !=null){
            activityId = bundle.getString("activityId");
            studentId = bundle.getString("studentId");
            termId = bundle.getString("termId");
            period = bundle.getInt("peroid");
            indexId = bundle.getString("indexId");
            teacherId = bundle.getString("teacherId");
            courseId = bundle.getString("courseId");
            activityId = bundle.getString("activityId");
            // Missing activityType defaults to 1; missing int extras such as period and unitNum
            // default to 0.
            activityType = bundle.getInt("activityType",1);
            classId = bundle.getString("classId");
            unitNum = bundle.getInt("unitNum");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_material;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(activityType == 8?"\u8bc4\u4ef7\u8be6\u60c5":"\u7d20\u6750\u67e5\u770b");
        setBackNavigation();
        indexLayout = (FlexLayout) findView(R.id.flexLayout);
        // Preselects chip 0, the prepended entry with no index id.
        indexLayout.setDefauleSelect(0);
        refreshLayout = (SwipeRefreshLayout) findView(R.id.refreshLayout);
        // BOTH enables pull-down refresh and pull-up load-more on the same layout.
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        this.setSwipeRefreshColors(refreshLayout);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .setItemDecoration(new DiyDecoration(this))
                .build();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback and resets the animated icon so audio does not keep playing after the
        // screen leaves the foreground.
        AudioPlayer.pause();
        AudioPlayer.stop();
        stopVoice();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AudioPlayer.stop();
        stopVoice();
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvaluateMaterialActivity.this.onBackPressed();
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes showItemResult replace the list rather than append to
                // it.
                pageIndex=1;
                loadMaterials();
            }
        });
        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                // Incremented before the request; showError undoes this if the load fails.
                pageIndex++;
                loadMaterials();
            }
        });
        indexLayout.setOnItemClickListener(new FlexLayout.ItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, int position) {
                // Position indexes indexBeans directly because the chip adapter is built from that
                // same list.
                EvaluateMaterialIndexBean indexBean = indexBeans.get(position);
                indexId = indexBean.getId();
                pageIndex=1;
                loadMaterials();
            }


        });

        // Needs materialAdapter, which initData creates, so initData must have run before this
        // registration.
        materialAdapter.setOnVoiceClickListener(new PhotosView.OnVoiceClickListener() {
            @Override
            public void onVoiceClick(View view, Attachment attachment) {
                // The icon animation starts at once on the calling thread; only the player start
                // moves to an io thread.
                playVoice(view);
                // The playable path is the user's web file root joined with the attachment's
                // relative path.
                Observable.just(user.getWebFilePath()+attachment.getPath())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String path) {
                                AudioPlayer.play(path, new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        LogUtils.log(mp.isPlaying()+"<----------\u64ad\u653e\u5b8c\u6210"+mp);
                                        // Completion resets the icon of whichever row is currently
                                        // marked as playing.
                                        AudioPlayer.stop();
                                        stopVoice();
                                    }
                                });
                            }
                        });
            }
        });
    }
    /**
     * Row whose voice icon is animating; null when nothing plays, so at most one row animates at a
     * time.
     */
    View playingView;
    public void playVoice(View view) {
        // Resets the previous row's icon first, so switching rows leaves only the new row
        // animating.
        if (playingView != null) {
            ImageView ivVoice = playingView.findViewById(R.id.item_simple_voice_image);
            ivVoice.setBackgroundResource(R.drawable.icon_voicesingle);
            playingView = null;
        }
        ImageView ivVoice = view.findViewById(R.id.item_simple_voice_image);
        ivVoice.setBackgroundResource(R.drawable.play_voice);
        ((AnimationDrawable) ivVoice.getBackground()).start();
        playingView = view;
    }

    public void stopVoice() {
        if (playingView!=null) {
            ImageView ivVoice = playingView.findViewById(R.id.item_simple_voice_image);
            ivVoice.setBackgroundResource(R.drawable.icon_voicesingle);
            playingView = null;
        }
    }
    @Override
    protected void initData() {
        // Last stored user record; the star, index and material requests all read from it.
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
        materials = new ArrayList<>();
        materialAdapter = new EvaluateMaterialAdapter(materials);
        recyclerView.setAdapter(materialAdapter);

        indexBeans = new ArrayList<>();

        // Only users of type 3 request the star total.
        if (user.getUserType() == 3){
            loadStars();
        }
        loadIndex();
        loadMaterials();
    }

    private void loadStars() {
        EvaluateMaterialRequest request = new EvaluateMaterialRequest();
        request.setActivityId(activityId);
        // An explicit termId wins; otherwise the current term's id is used.
        request.setTermId(TextUtils.isEmpty(termId)?term.getTermId():termId);
        request.setStudentId(studentId);
        // request code of the total stars
        presenter.loadTotalStars(request, 528);
    }

    @Override
    protected void onViewClick(View v) {

    }

    private void loadMaterials(){
        EvaluateMaterialRequest request = new EvaluateMaterialRequest();
        request.setActivityType(activityType);
        request.setStudentId(studentId);
        request.setTermId(TextUtils.isEmpty(termId)?term.getTermId():termId);
        request.setPeriodType(period);
        request.setCourseId(courseId);
        request.setIndexId(indexId);
        request.setActivityId(activityId);
        request.setClassId(classId);
        request.setUnitNum(unitNum);
        request.setSchoolId(user.getOrganizationId());
        PagerInfo pagerInfo = new PagerInfo();
        // Fixed page size of 20, so for example pageIndex 3 asks for items 41 to 60.
        pagerInfo.setPageSize(20);
        pagerInfo.setPageIndex(pageIndex);
        request.setPagerInfo(pagerInfo);
        // request code of the material list
        presenter.loadEvaluateMaterial(request, 912);
    }

    private void loadIndex() {
        // activity types 7 and 8 have no index filter
        if (activityType == 7
                || activityType == 8){
            indexLayout.setVisibility(View.GONE);
        }else {
            indexLayout.setVisibility(View.VISIBLE);
            // Filters use the user's own class id, not the classId extra; the result returns under
            // code 107.
            presenter.loadFirstIndex(activityType,user.getClassId(),courseId,teacherId, 107);
        }

    }

    @Override
    public void showLoading() {
        // During a swipe the layout's own spinner is showing, so the popup is skipped.
        if (!refreshLayout.isRefreshing()){
            loadingPopup.show(anchorView);
        }
    }

    @Override
    public void hideLoading() {
        // Clears both spinners whichever gesture started the load.
        refreshLayout.setPullUpRefreshing(false);
        refreshLayout.setRefreshing(false);
        loadingPopup.dismiss();
    }

    @Override
    public void showError(String error) {
        // Steps back after a failed pull-up so the next pull-up asks for the same page again; page
        // 1 stays at 1.
        if (pageIndex > 1){
            pageIndex--;
        }
    }

    @Override
    public void showItemResult(int resultCode, Object result) {
        if (resultCode == 912){
            BaseBean<List<EvaluateMaterialBean>> baseBean = (BaseBean) result;
            // Page 1 replaces the list and switches between the empty and content states; later
            // pages only append.
            if (pageIndex ==1){
                materials = baseBean.getTarget();
                materialAdapter.setData(materials);
                if (materials == null || materials.size()==0){
                    showEmpty();
                }else {
                    showContent();
                }
            }else {
                materialAdapter.addData(baseBean.getTarget());
            }
        }else if (resultCode == 107){
            BaseBean<List<IndexBean>> baseBean = (BaseBean) result;
            List<IndexBean> indexs = baseBean.getTarget();
            // Rebuilds the chip list from scratch, then prepends an entry with a null id so chip 0
            // clears the filter.
            indexBeans.clear();
            for (IndexBean index: indexs) {
                indexBeans.add(new EvaluateMaterialIndexBean(index.getId(),index.getZBMC()));
            }
            indexBeans.add(0,new EvaluateMaterialIndexBean(null,"\u5168\u90e8"));
            indexAdapter = new EvaluateMaterialFlexAdapter(indexBeans);
            indexLayout.setAdapter(indexAdapter);
        }else if (resultCode == 108){
            BaseBean<List<?>> baseBean = (BaseBean) result;
            List<ThemeEvaluateBean> indexs = (List<ThemeEvaluateBean>) baseBean.getTarget();
            indexBeans.clear();
            for (ThemeEvaluateBean index: indexs) {
                indexBeans.add(new EvaluateMaterialIndexBean(index.getId(),index.getIndexName()));
            }
            indexBeans.add(0,new EvaluateMaterialIndexBean(null,"\u5168\u90e8"));
            indexAdapter = new EvaluateMaterialFlexAdapter(indexBeans);
            indexLayout.setAdapter(indexAdapter);
        }else if (resultCode == 528){
            BaseBean<EvaluateMaterialStarsBean> baseBean = (BaseBean) result;
            if (baseBean != null){
                EvaluateMaterialStarsBean starsBean = baseBean.getTarget();
                showStars(starsBean);
            }
        }
    }

    private void showStars(EvaluateMaterialStarsBean starsBean) {
        // A total of zero leaves the badge stub uninflated.
        if (starsBean.getStars() == 0){
            return;
        }
        // Inflating the stub adds the badge layout, after which the count text view can be found.
        ViewStub viewStub = (ViewStub) findView(R.id.vs_star);
        viewStub.inflate();
        TextView tvStar = (TextView) findView(R.id.tv_total_star);
        tvStar.setText(starsBean.getStars()+"");
    }
}
