/*
 * Builds OptionsPickerView dialogs for choosing an organization, then a grade, then a class, plus
 * a single-wheel week picker. Most builders start from an Organization list and may keep only
 * grades whose id matches a NonClubOrganizationBean grade code, or prepend "全部" ("All") entries.
 * WheelDataConverter then fills one list per wheel, and setPicker and setSelectOptions load them
 * and select the first entry. The select callback maps the chosen indices back through those same
 * lists to WheelBean objects for OnOptionsSelectListener, while builders that take a library
 * listener pass the raw indices on.
 */
package com.albevik.growthcompass2.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.alnora.baselibrary.utils.LogUtils;
import com.albevik.growthcompass2.bean.ClassBean;
import com.albevik.growthcompass2.bean.GradeBean;
import com.albevik.growthcompass2.bean.Organization;
import com.albevik.growthcompass2.bean.custom.WheelBean;
import com.albevik.growthcompass2.bean.response.NonClubOrganizationBean;
import com.albevik.growthcompass2.bean.response.WeekBean;

import java.util.ArrayList;
import java.util.List;

public class PickerHelper {

    /**
     * Level 1 means the full organization list, with no "全部" entries.
     */
    public static OptionsPickerView createClassPicker(Context context, PickerHelper.OnOptionsSelectListener listener) {
        return createPickerForLevel(context, 1, listener);
    }

    public static OptionsPickerView createPickerForLevel(Context context, int level, OnOptionsSelectListener listener) {
        return createLevelPicker(context, level, listener, false);
    }

    /**
     * A value of 1 for level uses every organization; any other value uses only
     * getOranizationsByMe(). When all is true, each grade gets a "全部" class at position 0.
     */
    public static OptionsPickerView createLevelPicker(Context context, int level, OnOptionsSelectListener listener, boolean all) {

        // These lists are filled only after the builder is created, but the callback captures them
        // and so reads their final contents when the user confirms.
        List<WheelBean> options1Items = new ArrayList<>();
        List<List<WheelBean>> options2Items = new ArrayList<>();
        List<List<List<WheelBean>>> options3Items = new ArrayList<>();

        OptionsPickerView<WheelBean> pvOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                LogUtils.log("" + options1 + option2 + options3);
                try {
                    // Any exception from the three-level lookup, such as an index past the end of
                    // a class list, is caught and the call is repeated with bean3 as null. A bad
                    // first or second index still throws from the retry.
                    listener.onSelect(options1Items.get(options1), options2Items.get(options1).get(option2), options3Items.get(options1).get(option2).get(options3));
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onSelect(options1Items.get(options1), options2Items.get(options1).get(option2), null);
                }
            }
        }).setTitleText("选择班级").setCancelText("取消").setSubmitText("确定").setSubmitColor(Color.BLUE).setCancelColor(Color.BLACK).setContentTextSize(20).isDialog(true).build();

        List<Organization> organizations;

        if (level == 1) {
            organizations = Organization.getOranizations();
        } else {
            organizations = Organization.getOranizationsByMe();
        }
        // addAllOption runs before conversion so that the "全部" classes become wheel entries. It
        // edits the grade beans of the fetched organizations in place.
        if (all) {
            addAllOption(organizations);
        }
        try {
            // If the converter throws IllegalAccessException the error is only printed, and the
            // picker shows whatever the lists hold by then.
            WheelDataConverter.buildOrganizationWheels(organizations, options1Items, options2Items, options3Items);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        pvOptions.setPicker(options1Items, options2Items, options3Items);

        // Every wheel starts at its first entry, which is the "全部" class when all is true.
        pvOptions.setSelectOptions(0, 0, 0);

        return pvOptions;
    }

    /**
     * Prepends a ClassBean built from null and "全部" to each grade's class list, for example
     * turning [G1: c1, c2] into [G1: 全部, c1, c2]. A null grade list ends the whole pass, so later
     * organizations get no entry. A null class list ends the pass over the rest of that
     * organization's grades.
     */
    private static void addAllOption(List<Organization> organizations) {
        for (Organization or : organizations) {
            List<GradeBean> gradeList = or.getGradeList();
            if (gradeList == null) {
                break;
            }
            for (GradeBean gradeBean : gradeList) {
                if (gradeBean.getClassList() != null) {
                    gradeBean.getClassList().add(0, new ClassBean(null, "全部"));
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Same three-level picker over getOranizationsByMe(). As in createLevelPicker, an
     * out-of-range third index reports bean3 as null.
     */
    public static OptionsPickerView createMyOrganizationPicker(Context context, OnOptionsSelectListener listener) {
        List<WheelBean> options1Items = new ArrayList<>();
        List<List<WheelBean>> options2Items = new ArrayList<>();
        List<List<List<WheelBean>>> options3Items = new ArrayList<>();

        OptionsPickerView<WheelBean> pvOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                LogUtils.log("" + options1 + option2 + options3);
                // Only options3 is range-checked; the organization and grade indices are used as
                // given.
                List<WheelBean> classItems = options3Items.get(options1).get(option2);
                listener.onSelect(options1Items.get(options1), options2Items.get(options1).get(option2), options3 >= 0 && options3 < classItems.size() ? classItems.get(options3) : null);
            }
        }).setTitleText("选择班级").setCancelText("取消").setSubmitText("确定").setSubmitColor(Color.BLUE).setCancelColor(Color.BLACK).setContentTextSize(20).isDialog(true).build();

        List<Organization> organizations = Organization.getOranizationsByMe();
        try {
            WheelDataConverter.buildOrganizationWheels(organizations, options1Items, options2Items, options3Items);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        pvOptions.setPicker(options1Items, options2Items, options3Items);

        pvOptions.setSelectOptions(0, 0, 0);

        return pvOptions;
    }

    /**
     * Fills the caller's options2Items and options3Items in place but keeps options1Items local.
     * Only the first two wheels are set, so the class lists are built but not shown. The caller's
     * listener gets raw indices and must look them up in options2Items itself.
     */
    public static OptionsPickerView createLinkedPicker(Context context, List<List<WheelBean>> options2Items, List<List<List<WheelBean>>> options3Items, OptionsPickerView.OnOptionsSelectListener listener) {
        List<WheelBean> options1Items = new ArrayList<>();
        OptionsPickerView<WheelBean> pvOptions = new OptionsPickerView.Builder(context, listener).setTitleText("选择班级").setCancelText("取消").setSubmitText("确定").setSubmitColor(Color.BLUE).setCancelColor(Color.BLACK).setContentTextSize(20).isDialog(true).build();

        List<Organization> organizations = Organization.getOranizations();
        try {
            WheelDataConverter.buildOrganizationWheels(organizations, options1Items, options2Items, options3Items);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.setSelectOptions(0, 0, 0);
        return pvOptions;
    }

    /**
     * This and createGradePicker both forward to createFilteredGradePicker with all set to false.
     */
    public static OptionsPickerView createGradeClassPicker(Context context, List<NonClubOrganizationBean> nonClubOrganizations, OnOptionsSelectListener listener) { return createGradePicker(context, nonClubOrganizations, listener); }

    public static OptionsPickerView createGradePicker(Context context, List<NonClubOrganizationBean> nonClubOrganizations, OnOptionsSelectListener listener) {
        return createFilteredGradePicker(context, nonClubOrganizations, listener, false);
    }

    public static OptionsPickerView createFilteredGradePicker(Context context, List<NonClubOrganizationBean> nonClubOrganizations, OnOptionsSelectListener listener, boolean all) {
        List<WheelBean> options1Items = new ArrayList<>();
        List<List<WheelBean>> options2Items = new ArrayList<>();
        List<List<List<WheelBean>>> options3Items = new ArrayList<>();

        OptionsPickerView<WheelBean> pvOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // There is no fallback here, unlike createLevelPicker: an out-of-range class index
                // throws from the callback.
                listener.onSelect(options1Items.get(options1), options2Items.get(options1).get(option2), options3Items.get(options1).get(option2).get(options3));
            }
        }).setTitleText("选择班级").setCancelText("取消").setSubmitText("确定").setSubmitColor(Color.BLUE).setCancelColor(Color.BLACK).setContentTextSize(20).isDialog(true).build();

        List<Organization> organizations = Organization.getOranizations();
        List<Organization> filteredOrganizations = new ArrayList<>();
        List<String> gradeIds = new ArrayList<>();
        // The grade codes of nonClubOrganizations are matched against GradeBean ids below. An empty
        // nonClubOrganizations leaves every organization out, which gives an empty picker.
        for (NonClubOrganizationBean nonClubOrganization : nonClubOrganizations) {
            gradeIds.add(nonClubOrganization.getGradeCode());
        }
        // Each organization's grade list is iterated directly, so it must not be null. Example:
        // with codes [G1], an organization with grades G1 and G2 yields a new Organization holding
        // only G1, and an organization with neither is dropped.
        for (Organization organization : organizations) {
            List<GradeBean> gradeBeans = new ArrayList<>();
            List<GradeBean> gradeList = organization.getGradeList();
            for (GradeBean gradeBean : gradeList) {
                if (gradeIds.contains(gradeBean.getGradeId())) {
                    gradeBeans.add(gradeBean);
                }
            }
            if (gradeBeans.size() > 0){
                // The new Organization copies only the grade list and multiSchoolTypeName, and it
                // holds the original GradeBean objects rather than new ones.
                Organization newOrg = new Organization();
                newOrg.setGradeList(gradeBeans);
                newOrg.setMultiSchoolTypeName(organization.getMultiSchoolTypeName());
                filteredOrganizations.add(newOrg);
            }
        }

        // The "全部" classes are added after filtering, so only grades that survived the filter
        // receive one.
        if (all){
            addAllOption(filteredOrganizations);
        }

        try {
            WheelDataConverter.buildOrganizationWheels(filteredOrganizations, options1Items, options2Items, options3Items);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.setSelectOptions(0, 0, 0);
        return pvOptions;
    }

    /**
     * Uses the caller's organizations as given, with no filtering and no "全部" entries.
     */
    public static OptionsPickerView createOrganizationPicker(Context context, List<Organization> organizations, OnOptionsSelectListener listener) {
        List<WheelBean> options1Items = new ArrayList<>();
        List<List<WheelBean>> options2Items = new ArrayList<>();
        List<List<List<WheelBean>>> options3Items = new ArrayList<>();

        OptionsPickerView<WheelBean> pvOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                listener.onSelect(options1Items.get(options1), options2Items.get(options1).get(option2), options3Items.get(options1).get(option2).get(options3));
            }
        }).setTitleText("选择班级").setCancelText("取消").setSubmitText("确定").setSubmitColor(Color.BLUE).setCancelColor(Color.BLACK).setContentTextSize(20).isDialog(true).build();

        try {
            WheelDataConverter.buildOrganizationWheels(organizations, options1Items, options2Items, options3Items);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.setSelectOptions(0, 0, 0);
        return pvOptions;
    }

    /**
     * Forwards everything to createYearPicker unchanged.
     */
    public static OptionsPickerView createOrganizationPicker(Context context, List<NonClubOrganizationBean> nonClubOrganizations, List<WheelBean> options1Items, List<List<WheelBean>> options2Items, List<List<List<WheelBean>>> options3Items, OptionsPickerView.OnOptionsSelectListener listener) { return createYearPicker(context, nonClubOrganizations, options1Items, options2Items, options3Items, listener); }

    /**
     * The caller supplies the three lists, which are filled in place, and its listener receives
     * only indices. Grades are filtered against nonClubOrganizations the same way as in
     * createFilteredGradePicker.
     */
    public static OptionsPickerView createYearPicker(Context context, List<NonClubOrganizationBean> nonClubOrganizations, List<WheelBean> options1Items, List<List<WheelBean>> options2Items, List<List<List<WheelBean>>> options3Items, OptionsPickerView.OnOptionsSelectListener listener) {
        OptionsPickerView<WheelBean> pvOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                listener.onOptionsSelect(options1, option2, options3, v);
            }
        }).setTitleText("选择年级").setCancelText("取消").setSubmitText("确定").setSubmitColor(Color.BLUE).setCancelColor(Color.BLACK).setContentTextSize(20).isDialog(true).build();

        List<Organization> organizations = Organization.getOranizations();
        List<Organization> filteredOrganizations = new ArrayList<>();
        List<String> gradeIds = new ArrayList<>();
        for (NonClubOrganizationBean nonClubOrganization : nonClubOrganizations) {
            gradeIds.add(nonClubOrganization.getGradeCode());
        }
        for (Organization organization : organizations) {
            List<GradeBean> gradeBeans = new ArrayList<>();
            List<GradeBean> gradeList = organization.getGradeList();
            for (GradeBean gradeBean : gradeList) {
                if (gradeIds.contains(gradeBean.getGradeId())) {
                    gradeBeans.add(gradeBean);
                }
            }
            if (gradeBeans.size() > 0){
                Organization newOrg = new Organization();
                newOrg.setGradeList(gradeBeans);
                newOrg.setMultiSchoolTypeName(organization.getMultiSchoolTypeName());
                filteredOrganizations.add(newOrg);
            }
        }

        try {
            WheelDataConverter.buildOrganizationWheels(filteredOrganizations, options1Items, options2Items, options3Items);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Only the organization and grade wheels are set and preselected, so the filled
        // options3Items offers no wheel.
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.setSelectOptions(0, 0);
        return pvOptions;
    }

    /**
     * A single-wheel picker over weekBeans, titled with the current term's name. TermManager's
     * getTerm() must therefore return a term before this is called. This picker also closes when
     * the user taps outside it.
     */
    public static OptionsPickerView createWeekPicker(Context context, List<WeekBean> weekBeans, OptionsPickerView.OnOptionsSelectListener listener){
        OptionsPickerView<WeekBean> pvOptions = new OptionsPickerView.Builder(context, listener)
                .setTitleText(TermManager.getInstance().getTerm().getTermName())
                .setCancelText("取消")
                .setSubmitText("确定")
                .setOutSideCancelable(true)
                .setSubmitColor(Color.BLUE)
                .setCancelColor(Color.BLACK)
                .setContentTextSize(20)
                .isDialog(true)
                .build();
        pvOptions.setPicker(weekBeans);
        pvOptions.setSelectOptions(0);
        return pvOptions;
    }

    /**
     * bean3 is null when no class was looked up. createPickerWithAllOption's fallback also passes
     * null for bean2.
     */
    public interface OnOptionsSelectListener {
        void onSelect(WheelBean bean1, WheelBean bean2, WheelBean bean3);
    }

    /**
     * A two-wheel grade and class picker built from the first organization only, which is edited
     * in place. A "全部" grade with an empty class list goes first, then every grade, that one
     * included, gets a "全部" class first. Example: [G1: c1, c2] becomes [全部: 全部, G1: 全部, c1, c2].
     */
    public static OptionsPickerView createPickerWithAllOption(Context context, OnOptionsSelectListener listener) {

        List<WheelBean> options1Items = new ArrayList<>();
        List<List<WheelBean>> options2Items = new ArrayList<>();

        OptionsPickerView<WheelBean> pvOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                LogUtils.log("" + options1 + option2 + options3);
                try {
                    // bean3 is always null here. If the class lookup throws, the call is repeated
                    // with bean2 as null too.
                    listener.onSelect(options1Items.get(options1), options2Items.get(options1).get(option2), null);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onSelect(options1Items.get(options1), null, null);
                }
            }
        }).setTitleText("选择班级").setCancelText("取消").setSubmitText("确定").setSubmitColor(Color.BLUE).setCancelColor(Color.BLACK).setContentTextSize(20).isDialog(true).build();

        List<Organization> organizations = Organization.getOranizations();
        // With no organizations, the dialog is returned with no data set.
        if (organizations == null || organizations.size() == 0) return pvOptions;
        Organization organization = organizations.get(0);
        List<GradeBean> gradeList = organization.getGradeList();
        if (gradeList != null) {
            GradeBean allGrade = new GradeBean();
            allGrade.setGradeName("全部");
            allGrade.setClassList(new ArrayList<ClassBean>());
            gradeList.add(0, allGrade);
            for (GradeBean gradeBean : gradeList) {
                List<ClassBean> classList = gradeBean.getClassList();
                // A grade with a null class list stops the loop, so the grades after it get no
                // "全部" class.
                if (gradeBean.getClassList() == null) break;
                classList.add(0, new ClassBean(null, "全部"));
                gradeBean.setClassList(classList);
            }
            organization.setGradeList(gradeList);
        }

        try {
            // The two lists become the grade wheel and the class wheel, in the order the select
            // callback reads them.
            WheelDataConverter.buildGradeWheels(options1Items, options2Items, organization);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.setSelectOptions(0, 0);

        return pvOptions;
    }
}
