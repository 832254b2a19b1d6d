/*
 * Lists revoked article exchanges, each row showing either a price column or a time column. The
 * mode field starts at 0 and is changed only through setDataWithMode, which stores the mode before
 * it hands the new list to the base adapter. Rows bound after that call read the new mode.
 */
package com.albevik.growthcompass2.adapter.exchange;

import android.support.annotation.NonNull;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.TimeUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.ExchangeBean;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 兑换物品撤回记录
 */
public class ExchangeManagerRevokeAdapter extends BaseRecyclerViewAdapter<ExchangeBean, BaseViewHolder> {

    /**
     * This is the output pattern. It keeps dashes and hours:minutes but drops seconds.
     */
    private SimpleDateFormat minuteDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");//带--的时分
    /**
     * This is the input pattern for getChangeTime, with a literal T between the date and the time.
     */
    private SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    int mode = 0;

    public ExchangeManagerRevokeAdapter(List<ExchangeBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_exchange_manager_revoke;
    }

    @Override
    public void bindData(BaseViewHolder holder, ExchangeBean item, int position) {
        holder.setText(R.id.tv_student, item.getStudentName());
        holder.setText(R.id.tv_name, item.getExchangeArticleName());
        TextView tv_price = holder.getView(R.id.tv_price);
        TextView tv_time = holder.getView(R.id.tv_time);
        // Mode 0 shows the credits price and any other mode shows the reformatted change time.
        // Each branch also clears the other view so that a reused holder keeps no text from its
        // previous row.
        if (mode == 0) {//价格
            tv_price.setText(item.getCreditsPrice() + "");
            tv_time.setText("");
        } else {//时间
            tv_price.setText("");
            tv_time.setText(TimeUtils.convertFormat(item.getChangeTime(), isoDateFormat, minuteDateFormat));
        }
    }

    public void setDataWithMode(int mode, @NonNull List<ExchangeBean> data) {
        // The mode is assigned before setData so that rows bound for the new list already see it.
        this.mode = mode;
        super.setData(data);
    }

}
