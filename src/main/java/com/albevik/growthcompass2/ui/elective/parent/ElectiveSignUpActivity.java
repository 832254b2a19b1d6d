/*
 * Runs the elective sign-up screen, with one tab for signing up and one listing the courses
 * already chosen, switched by a radio group. loadData asks the presenter for the rule and the
 * categories. The two replies, in showRule and showCategories, may come in either order, and each
 * calls showSignUpFragment, which builds the sign-up fragment only once a rule is present. The
 * rule also drives the tip text and a countdown dialog; when the countdown ends, sign-up is
 * enabled in the fragment and the tip is redrawn. Tapping the tip reopens the dialog, and
 * onDestroy stops it.
 */
package com.albevik.growthcompass2.ui.elective.parent;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alnora.baselibrary.utils.TimeUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.CategoryLimit;
import com.albevik.growthcompass2.bean.response.ElectiveCategory;
import com.albevik.growthcompass2.bean.response.ElectiveRule;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.ElectiveRuleContract;
import com.albevik.growthcompass2.presenter.ElectiveSignUpPresenter;
import com.albevik.growthcompass2.ui.BaseActivity;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.widget.CutDownDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ElectiveSignUpActivity extends BaseActivity<ElectiveRuleContract.ElectiveRuleView, ElectiveSignUpPresenter>
        implements ElectiveRuleContract.ElectiveRuleView {

    String title;
    TextView tipText;
    RadioGroup radioGroup;

    UserBean user;
    TermBean term;
    ArrayList<ElectiveCategory> categories;

    ElectiveSignUpFragment signingFragment;// 报名
    ElectiveSignUpListFragment signedFragment; // 已报名

    /**
     * Null until showRule runs; the radio listener and showCategories both read it.
     */
    ElectiveRule rule;
    CutDownDialog cutDownDialog;

    @Override
    protected void readIntentExtras(Intent intent) {
        super.readIntentExtras(intent);
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                title = bundle.getString("title");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_elective_sign_up;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle(title);
        tipText = findView(R.id.tv_tip);
        tipText.setSelected(true);
        radioGroup = findView(R.id.radio);
    }

    @Override
    protected void bindListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ElectiveSignUpActivity.this.onBackPressed();
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbtn_signing:
                        // The tip returns on the sign-up tab only when a rule has loaded with
                        // isSet 1.
                        if (rule != null && rule.getIsSet() == 1) {
                            tipText.setVisibility(View.VISIBLE);
                        }
                        if (signingFragment != null) {
                            switchFragment(R.id.container_elective_parent, signingFragment);
                            // Courses are refreshed only when the fragment is already in the
                            // fragment manager; a first switch is left to load on its own.
                            if (isFragmentAdded(signingFragment)) {
                                signingFragment.refreshCourses();
                            }

                        }
                        break;
                    case R.id.rbtn_signed:
                        tipText.setVisibility(View.GONE);
                        if (signedFragment != null) {
                            switchFragment(R.id.container_elective_parent, signedFragment);
                            if (isFragmentAdded(signedFragment)) {
                                signedFragment.refreshList();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        setOnClick(tipText);
    }

    /**
     * The fragment is looked up by its class's simple name as the tag.
     */
    private boolean isFragmentAdded(Fragment f) {
        FragmentManager fm = getSupportFragmentManager();
        return (fm.findFragmentByTag(f.getClass().getSimpleName()) != null);
    }

    @Override
    protected void loadData() {
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
        // Starts as an empty list, not null. If the rule replies first, showSignUpFragment already
        // builds a fragment with no categories, and showCategories then replaces it.
        categories = new ArrayList<>();

        // Both requests go out together; nothing here waits for one before sending the other.
        loadRule();
        loadCategories();
    }

    @Override
    protected void initFragments(Bundle savedInstanceState) {
        super.initFragments(savedInstanceState);
        // The signed-list fragment can be made at once, but the sign-up fragment needs the rule's
        // dates and the categories, so it is made later.
        signedFragment = ElectiveSignUpListFragment.newInstance();
    }

    private void loadCategories() {
        presenter.loadCategory(user.getOrganizationId());
    }

    private void loadRule() {
        presenter.loadRule(user.getOrganizationId(), term.getTermId(), user.getClassId());
    }

    @Override
    protected void onClickView(View v) {
        // The only view bound to this handler is the tip; tapping it reopens the countdown once
        // showRule has created the dialog.
        if (cutDownDialog != null) {
            cutDownDialog.show();
        }
    }

    @Override
    public void showLoading() {
        loadingPopup.show(rootView);
    }

    @Override
    public void hideLoading() {
        loadingPopup.dismiss();
    }

    @Override
    public void showCategories(ArrayList<ElectiveCategory> categoryList) {
        categories = categoryList;
        // If the rule has not arrived yet, rule is null and nothing is shown until showRule calls
        // this again.
        showSignUpFragment(rule);
    }

    @Override
    public void showRule(ElectiveRule ruleData) {
        // The rule is stored before anything else so the radio listener and a later showCategories
        // see it.
        rule = ruleData;
        showRuleInfo(ruleData);
        showSignUpFragment(ruleData);
        showCountDown(ruleData);
    }

    private void showRuleInfo(ElectiveRule rule) {
        if (rule.getIsSet() == 1) {
            StringBuilder content = new StringBuilder();
            // Period name and dates appear only outside the sign-up window; inside it the tip
            // starts at the rules.
            if (!isInSignUpPeriod(rule)) {
                content.append(rule.getPeriodName() + ";");
                content.append("报名开始时间" + TimeUtils.toDateMinuteString(rule.getBeginDate()) + ";");
                content.append("报名截止时间" + TimeUtils.toDateMinuteString(rule.getEndDate()) + ";");
            }
            content.append("报名规则：总计:" + rule.getTotal() + "个;");
            List<CategoryLimit> categoryLimitList = rule.getCategoryLimitList();
            if (categoryLimitList != null) {
                for (int i = 0; i < categoryLimitList.size(); i++) {
                    CategoryLimit categoryLimit = categoryLimitList.get(i);
                    content.append(categoryLimit.getCategoryName() + ":"
                            + (categoryLimit.getCategoryLimit() > 0 ?
                            categoryLimit.getCategoryLimit() + "个" : "不限"));
                    // The last category ends with "。", every earlier one with ";".
                    if (i == (categoryLimitList.size() - 1)) {
                        content.append("。");
                    } else {
                        content.append(";");
                    }
                }
            }
            tipText.setText(content.toString());
            tipText.setVisibility(View.VISIBLE);
        } else  {
            tipText.setVisibility(View.GONE);
        }
    }

    private boolean isInSignUpPeriod(ElectiveRule rule) {
        // Rule dates are parsed with this pattern, for example "2020-09-01T08:00:00".
        String format = "yyyy-MM-dd'T'HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // True when compareWithNow gives at least 0 for the begin date and at most 0 for the end
        // date.
        return TimeUtils.compareWithNow(rule.getBeginDate(), sdf) > -1
                && TimeUtils.compareWithNow(rule.getEndDate(), sdf) < 1;
    }

    private void showSignUpFragment(ElectiveRule rule) {
        if (categories != null && rule != null) {
            String beginDate = rule.getBeginDate();
            String endDate = rule.getEndDate();
            // When isSet is 2 or isEnd is 1, the fragment gets null dates and a toast explains
            // why; isSet 2 is checked first.
            if (rule.getIsSet() == 2) {
                beginDate = null;
                endDate = null;
                ToastUtils.show("目前没有可选课程!");
            } else if (rule.getIsEnd() == 1) {
                beginDate = null;
                endDate = null;
                ToastUtils.show("选课已结束!");
            }

            // The old fragment is removed and committed at once, so it is gone before its
            // replacement is switched into the same container.
            if (signingFragment != null) getSupportFragmentManager().beginTransaction().remove(signingFragment).commitNowAllowingStateLoss();
            signingFragment = ElectiveSignUpFragment.newInstance(beginDate, endDate, categories);
            // While the signed tab is selected the new fragment is only kept; the radio listener
            // shows it when the user switches back.
            if (radioGroup.getCheckedRadioButtonId() != R.id.rbtn_signed) {
                switchFragment(R.id.container_elective_parent, signingFragment);
            }
        }
    }

    private void showCountDown(final ElectiveRule rule) {
        // A new dialog is made and shown each time a rule arrives.
        cutDownDialog = new CutDownDialog(this, rule);
        cutDownDialog.setOnCountDownFinishListener(new CutDownDialog.CountDownFinishListener() {
            @Override
            public void onCountDownFinish() {
                // When the countdown ends, sign-up is enabled and the courses reload; the tip is
                // rebuilt so its period part is checked against the current time again.
                if (signingFragment != null) {
                    signingFragment.setAllowSignUp(true);
                    signingFragment.refreshCourses();
                }
                showRuleInfo(rule);
            }
        });
        cutDownDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is stopped here so its countdown does not go on after the screen is gone.
        if (cutDownDialog != null) {
            cutDownDialog.stopAndDismiss();
        }
    }
}
