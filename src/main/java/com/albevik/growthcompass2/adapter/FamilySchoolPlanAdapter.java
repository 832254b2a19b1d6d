/*
 * Binds parent-side activity plans to rows showing the initiator, title, a progress bar and
 * today's status prompt. Clicks on the status, title and progress bar go to the
 * OnPlanActionListener with the row position and action code 1, 2 or 3, so setListener must be
 * called before any of those views can be clicked.
 */
package com.albevik.growthcompass2.adapter;

import android.view.View;
import android.widget.ProgressBar;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.FseListbyParentBean;

import java.util.List;

public class FamilySchoolPlanAdapter extends BaseRecyclerViewAdapter<FseListbyParentBean, BaseViewHolder> {
    public FamilySchoolPlanAdapter(List<FseListbyParentBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_family_school_plan;
    }

    private OnPlanActionListener listener;

    public void setListener(OnPlanActionListener listener) {
        this.listener = listener;
    }

    public interface OnPlanActionListener {
        void onPlanAction(int postion, int type);
    }

    @Override
    public void convert(BaseViewHolder helper, FseListbyParentBean item, int position) {
        helper.setText(R.id.tv_name, "发起人:" + item.getCreateUserName());
        helper.setText(R.id.tv_title, item.getActivityName());
        ProgressBar progressBar = helper.getView(R.id.progress);
        progressBar.setProgress(item.getFinishedCount());
        progressBar.setMax(item.getTotalCount());
        // Secondary progress stacks the lagging count on top of the finished count; 3 finished and
        // 2 lagging out of 10 shows 3 filled and 5 in the secondary layer.
        progressBar.setSecondaryProgress(item.getLagCount() + item.getFinishedCount());
        // Record status 2 shows the not-finished prompt, and every other value shows the finished
        // prompt.
        if (item.getRecordStatus() == 2) {
            helper.setText(R.id.tv_state, "今日未完成,去完成");
        } else {
            helper.setText(R.id.tv_state, "今日已完成,查看详情");
        }
        helper.getView(R.id.tv_state).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPlanAction(position, 1);
            }
        });
        helper.getView(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPlanAction(position, 2);
            }
        });
        helper.getView(R.id.progress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listener.onPlanAction(position, 3);

            }
        });
    }
}
