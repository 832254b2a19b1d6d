/*
 * Shows another user's space. The header holds the name, photo and either a class or a teacher
 * suffix. Two tabs switch between a diary fragment and an album fragment under a sliding
 * indicator, and a call button dials the user's contact number after asking for the phone
 * permission. Everything is driven by the DiaryInfo and VisitorBean extras. Only student users
 * (userType 3) start network loads: their star total sets the level picture and text, and their
 * growth labels fill up to eight fixed text views. Both replies return through onItemAction and
 * are told apart by the flags 1 and 569 given to the presenter.
 */
package com.albevik.growthcompass2.ui;

import io.reactivex.functions.Consumer;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alnora.baselibrary.utils.PermissionUtils;
import com.alnora.baselibrary.utils.ScreenUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.VisitorBean;
import com.albevik.growthcompass2.bean.request.GrowthReportRequest;
import com.albevik.growthcompass2.bean.request.MineRequest;
import com.albevik.growthcompass2.bean.response.DiaryInfo;
import com.albevik.growthcompass2.bean.response.LableBean;
import com.albevik.growthcompass2.bean.response.MineBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.view.CommonMessageContract;
import com.albevik.growthcompass2.presenter.OtherSpaecPresenter;
import com.albevik.growthcompass2.ui.fragment.AlbumFragment;
import com.albevik.growthcompass2.ui.fragment.DynamicFragment;
import com.albevik.growthcompass2.utils.GradeSpanBuilder;
import com.albevik.growthcompass2.utils.ImageLoadUtils;
import com.albevik.growthcompass2.utils.TermManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * 他人空间
 */
public class OtherSpaceActivity extends BaseActivity<CommonMessageContract.CommonMessageView,
        OtherSpaecPresenter> implements CommonMessageContract.CommonMessageView {

    /**
     * Because this returns false, initView looks up the toolbar in this layout and installs it
     * itself.
     */
    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    private DiaryInfo diaryInfo;

    TermBean term;
    ImageView backgroundView;
    CircleImageView userIcon;
    TextView titleView;
    TextView userNameView;
    TextView classView;
    TextView levelView;
    ImageView indexView;
    int tabWidth;
    List<LableBean> labels;
    SparseArray<TextView> labelViews;

    private boolean isOtherSpace = false;
    private int userType = 1;

    DynamicFragment dynamicFragment;
    AlbumFragment albumFragment;

    VisitorBean visitor;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_space;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        diaryInfo = (DiaryInfo) bundle.getSerializable("data");
        isOtherSpace = bundle.getBoolean("isOther");
        visitor = (VisitorBean) bundle.getSerializable("visitor");
        // The visitor extra must be supplied. It is flagged as a visitor before AlbumFragment
        // receives it.
        visitor.setVisitor(true);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbar = findView(R.id.toolbar);
        setSupportActionBar(toolbar);
        setBackNavigation();
        // The name is shown in the tv_title view, so the action bar's own title is blanked.
        setTitle("");

        // The current term is kept for loadLabels, which sends its id.
        term = TermManager.getInstance().getCurrentTerm();

        userType = diaryInfo.getUserType();
        titleView = findView(R.id.tv_title);
        backgroundView = findView(R.id.iv_background);
        userIcon = findView(R.id.iv_userIcon);
        userNameView = findView(R.id.tv_userName);
        classView = findView(R.id.tv_class);
        levelView = findView(R.id.tv_level);
        titleView.setText(diaryInfo.getUserName() + " 的空间");
        // Types 1 and 4 are shown as teachers: name with a teacher suffix, no class text and the
        // level background hidden. Any other type shows name and class.
        if(userType == 1 || userType == 4){
            userNameView.setText(diaryInfo.getUserName() + " 教师");
            backgroundView.setVisibility(View.GONE);
            ImageLoadUtils.loadWebImageWithErrorRes(this, diaryInfo.getPhoto(), R.drawable.icon_default_head,
                    userIcon);
        }else {
            userNameView.setText(diaryInfo.getUserName());
            classView.setText(diaryInfo.getClassName());
            ImageLoadUtils.loadWebImageWithErrorRes(this, diaryInfo.getPhoto(), R.drawable.icon_default_head,
                    userIcon);
        }
        indexView = findView(R.id.iv_index);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) indexView.getLayoutParams();
        // Each tab is a third of the screen width, and the indicator starts half a tab in, under
        // the diary tab. On a 1080 px screen that gives a 360 px tab and a 180 px margin.
        tabWidth = ScreenUtils.getScreenWidth() / 3;
        params.leftMargin = tabWidth / 2;
        indexView.setLayoutParams(params);

    }

    @Override
    protected void initFragments(Bundle savedInstanceState) {
        super.initFragments(savedInstanceState);
        // Both fragments are built once and reused by processClick. The diary fragment shows
        // first, which matches currentTab's start value of -1.
        albumFragment = AlbumFragment.newInstance(visitor, isOtherSpace);
        dynamicFragment = DynamicFragment.newInstance(diaryInfo, isOtherSpace);
        switchFragment(R.id.container_circle, dynamicFragment);
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setOnClick(findView(R.id.fl_logs));
        setOnClick(findView(R.id.fl_photos));
        setOnClick(findView(R.id.fl_call));

    }

    @Override
    protected void initData() {
        labels = new ArrayList<>();
        // Only students (type 3) load the star total (flag 1) and labels (flag 569). For other
        // types the header keeps what initView set.
        if (diaryInfo.getUserType() == 3) {
            MineRequest request = new MineRequest();
            request.setStudentId(diaryInfo.getStudentId());
            presenter.getmyspacedata(request, 1);

            loadLabels();
        }
    }

    private void loadLabels() {
        GrowthReportRequest request = new GrowthReportRequest();
        request.setStudentId(diaryInfo.getStudentId());
        // Relies on term having been set in initView, so the labels belong to the current term.
        request.setTermId(term.getTermId());

        presenter.loadStudentLable(request, 569);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onItemAction(Object o, int flag) {
         if (flag == 1) {
            BaseBean<MineBean> baseObject = (BaseBean<MineBean>) o;
            // The star total chooses both the background picture and the level text. Glide falls
            // back to img_level_1 as its error image.
            int totalStarst = baseObject.getTarget().getTotalStarts();
            Glide.with(this).load(getLevelIcon(totalStarst))
                    .error(R.drawable.img_level_1).into(backgroundView);
            levelView.setText(GradeSpanBuilder.buildGradeSpan(this, totalStarst));
        } else if (flag == 569) {
            BaseBean<List<LableBean>> baseObject = (BaseBean<List<LableBean>>) o;
            showLabels(baseObject.getTarget());
        }
    }

    // Level icons go from img_level_1 to img_level_15; zero stars uses the first one
    private int getLevelIcon(int totalStarst) {
        // Example: 7 stars gives img_level_7 and 20 stars gives img_level_15. The name is resolved
        // at run time with getIdentifier, so the drawables must keep this naming.
        String icon = "img_level_";
        if (totalStarst == 0) {
            icon += 1;
        } else if (totalStarst <= 15) {
            icon += totalStarst;
        } else {
            icon += 15;
        }
        return getResources().getIdentifier(icon, "drawable", this.getPackageName());
    }

    private void showLabels(List<LableBean> target) {
        labels = target;
        // The view cache is created on first use and kept for later calls.
        if (labelViews == null) {
            labelViews = new SparseArray<>();
        }
        // Blanking first removes labels left over from a longer previous list. A null list only
        // blanks the cached views.
        clearLabels();
        if (target != null) {
            for (int i = 0; i < target.size(); i++) {
                // Only the first eight labels are shown, in tv_label1 to tv_label8.
                if (i > 7) {
                    break;
                }
                LableBean item = target.get(i);
                int resId = getLabelViewId(i + 1);
                TextView labelView = labelViews.get(resId);
                if (labelView == null) {
                    labelView = findView(resId);
                    labelViews.put(resId, labelView);
                }
                labelView.setText(item.getGrowthName());
            }
        }

    }

    /**
     * Resolves tv_label1 to tv_label8 by name, so the layout ids must follow that pattern.
     */
    private int getLabelViewId(int i) {
        String name = "tv_label" + i;
        return getResources().getIdentifier(name, "id", this.getPackageName());
    }

    private void clearLabels() {
        // Only views already in the cache are blanked; a slot that has never been filled is not
        // looked up here.
        for (int i = 0; i < labelViews.size(); i++) {
            labelViews.valueAt(i).setText(null);
        }
    }


    @Override
    public void onError(String msg) {

    }

    /**
     * Holds the last value passed to moveIndicator, which acts as a signed step: -1 is the diary
     * tab and 1 the album tab. The start value -1 matches the diary fragment shown first.
     */
    int currentTab = -1;

    private void moveIndicator(int tab) {
        if (currentTab != tab) {
            currentTab = tab;
        } else {
            return;
        }
        // The view slides one tab width in the tab's direction and, with no fillAfter, snaps back
        // when the animation ends. The margin is then shifted by the same amount. Trace with 360
        // px tabs: the margin starts at 180, album adds 360 to reach 540, and diary subtracts 360
        // to return to 180. A repeated tap returns early and leaves the margin alone.
        TranslateAnimation animation = new TranslateAnimation(0, tabWidth * currentTab, 0, 0);
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) indexView.getLayoutParams();
                params.leftMargin += currentTab * tabWidth;
                indexView.setLayoutParams(params);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        indexView.startAnimation(animation);
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.fl_logs:
                moveIndicator(-1);
                switchFragment(R.id.container_circle, dynamicFragment);
                break;
            case R.id.fl_photos:
                moveIndicator(1);
                switchFragment(R.id.container_circle, albumFragment);
                break;
            case R.id.fl_call:
                if (diaryInfo != null) {
                    // The permission is requested on every tap. When it is granted callPhone
                    // dials; otherwise PermissionUtils shows its permission dialog.
                    RxPermissions rxPermissions = new RxPermissions(this);
                    rxPermissions.request(Manifest.permission.CALL_PHONE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) {
                                    if (aBoolean) {
                                        callPhone();
                                    } else {
                                        PermissionUtils.showPermissionDialog(OtherSpaceActivity.this, false);
                                    }
                                }
                            });
                }
                break;
        }
    }

    private void callPhone() {
        // With no contact number a toast reports it and nothing is dialled.
        if (!TextUtils.isEmpty(diaryInfo.getContactTel())) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + diaryInfo.getContactTel());
            intent.setData(data);
            // The permission is checked again before ACTION_CALL, because starting that intent
            // without CALL_PHONE granted throws a SecurityException.
            boolean permissionCheck = ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED;
            if (permissionCheck) {
                ToastUtils.showLong("未获取到拨打电话权限!");
            } else {
                startActivity(intent);
            }
        } else {
            ToastUtils.showLong("未获取到联系方式!");
        }
    }
}
