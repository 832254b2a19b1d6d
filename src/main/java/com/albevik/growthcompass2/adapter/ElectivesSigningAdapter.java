/*
 * Binds elective entries to item_elective rows showing logo, name, enrolment counts, managers,
 * type, date range and description, plus a sign-up button. The button gets the active style and a
 * click listener only when the item is not yet signed up and either the window from the
 * constructor's start and end strings is open or the flag passed to setData is true. Callers
 * refresh through setData so that the list and the flag change together.
 */
package com.albevik.growthcompass2.adapter;

import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.TimeUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.ElectiveBean;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class ElectivesSigningAdapter extends BaseRecyclerViewAdapter<ElectiveBean, BaseViewHolder> {

    /**
     * Read from resources on the first bind and reused for every later row.
     */
    String joinNumFormat;
    String totalNumFormat;

    public ElectivesSigningAdapter(List<ElectiveBean> data, String signStartTime, String signEndTime) {
        super(data);
        this.signStartTime = signStartTime;
        this.signEndTime = signEndTime;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_elective;
    }

    /**
     * isSignUpOpen parses signStartTime and signEndTime with this pattern, so both strings must
     * match it.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    String signStartTime;
    String signEndTime;
    /**
     * When true, the button is enabled even outside the time window; it is set only through
     * setData.
     */
    boolean signEnabled;

    @Override
    public void convert(BaseViewHolder helper, ElectiveBean item, int position) {
        if (joinNumFormat == null) {
            joinNumFormat = mContext.getResources().getString(R.string.String_elective_join_num);
        }
        if (totalNumFormat == null) {
            totalNumFormat = mContext.getResources().getString(R.string.String_elective_total_num);
        }
        ImageView imageView = helper.getView(R.id.iv_elective_loco);
        ImageLoadUtils.loadWebImageWithError(mContext, item.getLogo(), imageView, R.drawable.img_nature_img);
        helper.setText(R.id.tv_elective_name, item.getName());
        TextView tv_join_num = helper.getView(R.id.tv_join_num);
        // Each count is put into its resource string and then parsed as HTML, so any markup in
        // that string is rendered.
        tv_join_num.setText(Html.fromHtml(String.format(joinNumFormat, item.getCurrentCount())));
        TextView tv_total_num = helper.getView(R.id.tv_total_num);
        tv_total_num.setText(Html.fromHtml(String.format(totalNumFormat, item.getTotalCount())));
        helper.setText(R.id.tv_teacher, item.getManagers());
        helper.setText(R.id.tv_type, item.getTypeName());
        helper.setText(R.id.tv_time, TimeUtils.toDateString(item.getBeginTime()) + "~" + TimeUtils.toDateString(item.getEndTime()));

        helper.setText(R.id.tv_content, TextUtils.isEmpty(item.getDescription()) ? "该活动没有描述信息" : item.getDescription());

        // The status frame is hidden on every row.
        helper.setVisible(R.id.fl_status, false);

        TextView signTV = helper.getView(R.id.tv_enter);
        helper.setText(R.id.tv_enter, "我要报名");
        // Items already signed up stay greyed out even while sign-up is open.
        if ((isSignUpOpen() || signEnabled) && !item.isSignUp()) {
            helper.addOnClickListener(R.id.tv_enter);
            signTV.setTextColor(mContext.getResources().getColor(R.color.white));
            signTV.setBackgroundResource(R.drawable.shape_elective_enter);
        } else {
            signTV.setTextColor(mContext.getResources().getColor(R.color.textColorLight));
            signTV.setBackgroundResource(R.drawable.shape_elective_sign);
        }
    }

    private boolean isSignUpOpen() {
        return TimeUtils.compareWithNow(signStartTime, dateFormat) > -1 && TimeUtils.compareWithNow(signEndTime, dateFormat) < 1;
    }

    /**
     * The flag is stored before the list is handed over, so any rebinding that setNewData triggers
     * already sees the new value.
     */
    public void setData(@NonNull List<ElectiveBean> data, boolean signEnabled) {
        this.signEnabled = signEnabled;
        super.setNewData(data);
    }
}
