/*
 * Holds the title and content fields for a new teacher weekly journal and submits them for a given
 * week. submitWeekly builds a WeeklyCreateRequest from the inputs, the stored user and the week,
 * then passes it to WeeklyAddedPrasenter. When the presenter reports the saved journal through
 * onWeekly, it is forwarded to the SaveCallback the host registered, if there is one. The title
 * watcher only logs edits and runs an emoji check on them; it does not change the input.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.utils.TimeUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.WeeklyCreateRequest;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.bean.response.WeekBean;
import com.albevik.growthcompass2.bean.response.WeeklyBean;
import com.albevik.growthcompass2.presenter.WeeklyAddedPrasenter;
import com.albevik.growthcompass2.utils.ToastUtils;
import com.albevik.growthcompass2.view.WeeklyContract;

import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.litepal.crud.DataSupport;

/**
 * 周志新增页面
 */
public class WeeklyAddedFragment extends BaseFragment<WeeklyContract, WeeklyAddedPrasenter> implements WeeklyContract {
    EditText titleEdit;
    EditText contentEdit;
    /**
     * Set from the arguments, then overwritten by the week passed to submitWeekly.
     */
    WeekBean week;
    /**
     * Optional listener; without one, a successful save goes unreported.
     */
    SaveCallback callback;

    public interface SaveCallback {
        /**
         * 保存成功后的操作
         */
        void onSaveComplete(WeeklyBean weekly);
    }


    public static WeeklyAddedFragment newInstance(WeekBean week) {
        WeeklyAddedFragment fragment = new WeeklyAddedFragment();
        Bundle args = new Bundle();
        args.putSerializable("week", week);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            week = (WeekBean) getArguments().getSerializable("week");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_weekly_added;
    }

    @Override
    protected void initView() {
        titleEdit = findView(R.id.weekly_title);
        contentEdit = findView(R.id.weekly_content);
    }

    @Override
    protected void initListener() {
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtils.log(s + " start" + start + " count" + count + " after" + after );
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.log(s + " start" + start + " before" + before + " count" + count);
                String str = s.toString();
                String newStr = str.subSequence(start, str.length() - count).toString();
                LogUtils.log(ToastUtils.convert(newStr));
                LogUtils.log(newStr + WeeklyAddedFragment.this.containsEmoji(ToastUtils.convert(newStr)));
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.log(s.toString());

            }
        });
    }

    public boolean containsEmoji(String text) {

        String pattern = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]";
        Pattern p = Pattern.compile(pattern, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(text);
        return m.find();
    }

    @Override
    protected void initData() {

    }

    public void clearInput() {
        // Setting null clears both fields to empty text.
        titleEdit.setText(null);
        contentEdit.setText(null);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void processClick(View view) {

    }

    /**
     * The week passed in replaces the stored one, and its end day becomes the journal's week time.
     * User details come from the last stored UserBean, which must exist.
     */
    public void submitWeekly(WeekBean week) {
        this.week = week;
        UserBean user = DataSupport.findLast(UserBean.class);
        WeeklyCreateRequest request = new WeeklyCreateRequest();
        WeeklyCreateRequest.TeacherWeekly teacherWeekly = new WeeklyCreateRequest.TeacherWeekly();
        teacherWeekly.setTermId(week.getTermId());
        teacherWeekly.setContent(contentEdit.getText().toString());
        teacherWeekly.setTitle(titleEdit.getText().toString());
        teacherWeekly.setDataSources(2);
        teacherWeekly.setShoolId(user.getOrganizationId());
        teacherWeekly.setUserId(user.getUserId());
        teacherWeekly.setUserName(user.getTrueName());
        teacherWeekly.setSchoolName(user.getOrganizationName());
        teacherWeekly.setWeekTime(week.EndDay);
        // The creation time is the current time formatted as yyyy-MM-ddTHH:mm:ss.
        teacherWeekly.setCreateTime(TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")));
        request.setTeacherWeeklyJournaInfo(teacherWeekly);
        mPresenter.createWeekly(request);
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
    public void onWeeklyEmpty() {

    }

    @Override
    public void onWeekly(BaseBean<WeeklyBean> o) {
        // Passes on only the saved journal from the response, not the whole BaseBean.
        if (callback != null) {
            callback.onSaveComplete(o.getTarget());
        }
    }

    public void setOnSavecompleteCallback(SaveCallback callback) {
        this.callback = callback;
    }
}
