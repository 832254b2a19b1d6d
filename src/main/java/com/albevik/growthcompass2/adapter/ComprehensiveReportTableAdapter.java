/*
 * Feeds a scrolling, spreadsheet-like table of evaluation counts: a row of top header strings, a
 * column of left header strings, a grid of ComprehensiveReportCountInfo cells and a fixed top-left
 * corner view. The library base class holds the three data sets and asks this adapter to create
 * and bind a holder for each area. Each area has its own layout and holder type. Each bind method
 * reads the item for its position back from the base class and writes it into that holder's single
 * TextView.
 */
package com.albevik.growthcompass2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.ComprehensiveReportCountInfo;

import cn.zhouchaoyuan.excelpanel.BaseExcelPanelAdapter;

/**
 * 综合评分统计表适配器
 */
public class ComprehensiveReportTableAdapter extends BaseExcelPanelAdapter<String, String, ComprehensiveReportCountInfo> {
    /**
     * Kept for the top-left view, which is inflated with no parent and so has no parent to take a
     * context from.
     */
    private Context context;

    public ComprehensiveReportTableAdapter(Context context) {
        super(context);
        this.context = context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        //返回单元格ViewHolder
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_comprehensive_cell, parent, false);
        return new ReportCountViewHolder(v);
    }

    @Override
    public void onBindCellViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
        //bind对应的ViewHolder，显示数据。
        ComprehensiveReportCountInfo cell = getMajorItem(row, column);
        // Binding is skipped when the holder is of another type or no cell exists at that row and
        // column; getMajorItem takes the row first.
        if (holder != null && holder instanceof ReportCountViewHolder && cell != null) {
            ReportCountViewHolder countViewHolder = (ReportCountViewHolder) holder;
            countViewHolder.bind(cell);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateTopViewHolder(ViewGroup parent, int viewType) {
        //返回顶部ViewHolder
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_comprehensive_top, parent, false);
        return new ReportWeekNameViewHolder(v);
    }

    @Override
    public void onBindTopViewHolder(RecyclerView.ViewHolder holder, int position) {
        //bind对应的ViewHolder,显示数据。
        String name = getTopItem(position);
        // Same guard as for cells: a missing header name or a foreign holder type skips the bind.
        if (holder != null && holder instanceof ReportWeekNameViewHolder && name != null) {
            ReportWeekNameViewHolder nameViewHolder = (ReportWeekNameViewHolder) holder;
            nameViewHolder.weekNameText.setText(name);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateLeftViewHolder(ViewGroup parent, int viewType) {
        //返回左边对应的ViewHolder
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_comprehensive_left, parent, false);
        return new ReportLeftCountViewHolder(v);
    }

    @Override
    public void onBindLeftViewHolder(RecyclerView.ViewHolder holder, int position) {
        //bind对应的ViewHolder,显示左边数据。
        String count = getLeftItem(position);
        if (holder != null && holder instanceof ReportLeftCountViewHolder && count != null) {
            ReportLeftCountViewHolder leftCountViewHolder = (ReportLeftCountViewHolder) holder;
            leftCountViewHolder.countText.setText(count);
        }
    }

    @Override
    public View onCreateTopLeftView() {
        return LayoutInflater.from(context).inflate(R.layout.item_comprehensive_tl, null);
    }

    /**
     * Holder for one top header cell; only its week-name text is bound.
     */
    class ReportWeekNameViewHolder extends RecyclerView.ViewHolder {
        TextView weekNameText;

        public ReportWeekNameViewHolder(View itemView) {
            super(itemView);
            weekNameText = itemView.findViewById(R.id.item_week_name);
        }
    }

    /**
     * Holder for one left header cell; only its text is bound.
     */
    class ReportLeftCountViewHolder extends RecyclerView.ViewHolder {
        TextView countText;

        public ReportLeftCountViewHolder(View itemView) {
            super(itemView);
            countText = itemView.findViewById(R.id.item_left_count);
        }
    }

    class ReportCountViewHolder extends RecyclerView.ViewHolder {
        TextView countText;

        public ReportCountViewHolder(View itemView) {
            super(itemView);
            countText = itemView.findViewById(R.id.item_count);
        }

        public void bind(ComprehensiveReportCountInfo bean) {
            // Concatenating with an empty string makes a CharSequence, so a numeric count never
            // reaches the setText overload that takes a resource id.
            countText.setText(bean.getEvaluationCount() + "");
        }
    }

}
