/*
 * Fetches one feature record by the intent's id and the stored user's organization, then shows it
 * in a fragment chosen by the intent's featureType. getTitleText maps types 1 to 10 to fixed
 * titles. When the result arrives, showFragment decodes the record's contentDetail JSON into the
 * shape the chosen fragment needs and replaces the container with that fragment. featureType is
 * read in parseIntent and used both for the title in initViews and for the fragment choice in
 * showResult.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alnora.baselibrary.utils.TimeUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.response.FeatureDetailBean;
import com.albevik.growthcompass2.bean.response.FeatureHonorBean;
import com.albevik.growthcompass2.bean.response.FeatureRoot;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.presenter.FeaturePresenter;
import com.albevik.growthcompass2.ui.fragment.BaseFragment;
import com.albevik.growthcompass2.ui.fragment.FeatureAfterSchoolFragment;
import com.albevik.growthcompass2.ui.fragment.FeatureCoustomFragement;
import com.albevik.growthcompass2.ui.fragment.FeatureMoralFragment;
import com.albevik.growthcompass2.ui.fragment.FeatureThemeFragment;
import com.albevik.growthcompass2.ui.fragment.PrizeDetailFragment;
import com.albevik.growthcompass2.view.ItemFormContract;

import java.lang.reflect.Type;
import java.util.List;

import org.litepal.crud.DataSupport;

public class FeatureDetailActivity extends BaseActivity<ItemFormContract,FeaturePresenter> implements ItemFormContract{
    String featureId;
    /**
     * Read with getInt, so it is 0 when the extra is absent; 0 or any value above 10 gives a null
     * title and no fragment.
     */
    int featureType;
    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle!=null){
            featureId=bundle.getString("id");
            featureType=bundle.getInt("featureType");

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feature_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle(getTitleText());
    }

    private String getTitleText() {
        // Titles follow the same numbering as the fragment switch in showFragment.
        if (featureType== 1) {
            return "青雅课堂详情";
        }else if (featureType== 2) {
            return "德教管理详情";
        }else if (featureType== 3) {
            return "日常管理详情";
        }else if (featureType== 4) {
            return "校园有礼详情";
        }else if (featureType== 5) {
            return "教务评价详情";
        } else if (featureType== 6) {
            return "实小好集体详情";
        }else if (featureType== 7) {
            return "课辅活动详情";
        }else if (featureType== 8) {
            return "生活实践详情";
        }else if (featureType== 9) {
            return "获奖详情";
        }else if (featureType== 10) {
            return "作业详情";
        }
        return null;
    }

    @Override
    protected void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void loadData() {
        UserBean user = DataSupport.findLast(UserBean.class);
        // The stored user's organization id scopes the lookup; the result comes back through
        // showResult.
        presenter.loadFeatureDetail(featureId, user.getOrganizationId());
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showResult(Object object) {
        BaseBean<FeatureRoot> bean = (BaseBean<FeatureRoot>) object;
        showFragment(bean.getTarget());
    }

    private void showFragment(FeatureRoot root) {
        BaseFragment fragment = null;
        switch (featureType){
            case 2:
                // Types 2, 5 and 6 all parse contentDetail as a list and show every entry in
                // FeatureMoralFragment.
                fragment=FeatureMoralFragment.newInstance(parseDetailList(root), root.getTitle(), root.getMsgContent());
                break;
            case 1:
            case 3:
            case 4:
                // Types 1, 3 and 4 also store a list, but only its first entry is shown; a null or
                // empty list passes null to the fragment.
                List<FeatureDetailBean> list =parseDetailList(root);
                FeatureDetailBean bean=null;
                if (list!=null&&list.size()>0)bean=list.get(0);
                fragment= FeatureCoustomFragement.newInstance(bean, root.getTitle(), root.getMsgContent());
                break;
            case 5:
                fragment=FeatureMoralFragment.newInstance(parseDetailList(root), root.getTitle(), root.getMsgContent());
                break;
            case 6:
                fragment=FeatureMoralFragment.newInstance(parseDetailList(root), root.getTitle(), root.getMsgContent());
                break;
            case 7:
                // When msgContent is empty, the subtitle is built from the author's name, a tab
                // and the creation time at minute precision.
                fragment=FeatureAfterSchoolFragment.newInstance(parseDetailList(root), root.getTitle(), TextUtils.isEmpty(root.getMsgContent())?root.getUserName()+"\t"+ TimeUtils.toDateMinuteString(root.getCreateTime()):root.getMsgContent(),root.getRemark() ,root.getAttachments());
                break;
            case 8:
                // For type 8, contentDetail holds a single object rather than a list.
                fragment=FeatureThemeFragment.newInstance(new Gson().fromJson(root.getContentDetail(), FeatureDetailBean.class), root.getTitle(), TextUtils.isEmpty(root.getMsgContent())?root.getUserName()+"\t"+ TimeUtils.toDateMinuteString(root.getCreateTime()):root.getMsgContent(),root.getAttachments());
                break;
            case 9:
                FeatureHonorBean honorBean= new Gson().fromJson(root.getContentDetail(), FeatureHonorBean.class);
                // A missing evaluation dimension becomes an empty name; false and -1 are passed as
                // fixed arguments.
                fragment=PrizeDetailFragment.newInstance(honorBean.getId(), honorBean.getEvaluationDimensionalityModel()==null?"":honorBean.getEvaluationDimensionalityModel().getName(), false, -1,honorBean.getMemberType());

                break;
            // Type 10 and any unlisted type leave fragment null, so nothing is placed in the
            // container.
            case 10:
                break;
        }
        if (fragment!=null) replaceFragment(R.id.container_feature,fragment,true);
    }

    private List<FeatureDetailBean> parseDetailList(FeatureRoot root) {
        // The anonymous TypeToken subclass keeps the generic element type, which Gson needs to
        // build FeatureDetailBean items rather than maps; Gson returns null when contentDetail is
        // null.
        Type listType = new TypeToken<List<FeatureDetailBean>>() {
        }.getType();
        return new Gson().fromJson(root.getContentDetail(), listType);
    }

    @Override
    public void showError(String error) {

    }
}
