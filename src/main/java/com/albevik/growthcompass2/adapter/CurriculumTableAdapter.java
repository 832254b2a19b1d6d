/*
 * Drives a timetable grid on the same spreadsheet-like panel base: week names across the top, left
 * header strings down the side and a CourseTableBean in each cell. Binding a cell fills its course
 * and organisation texts and attaches a click handler. That handler reports the row, column and
 * bean to an optional OnCellClickListener. Header holders just copy their string, and the top-left
 * corner is a static layout inflated from the stored context.
 */
package com.albevik.growthcompass2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.CourseTableBean;

import cn.zhouchaoyuan.excelpanel.BaseExcelPanelAdapter;

public class CurriculumTableAdapter extends BaseExcelPanelAdapter<String, String, CourseTableBean> {

    private Context context;
    /**
     * Read when a cell is clicked, not when it is bound, so a listener set after the grid is shown
     * still receives clicks.
     */
    OnCellClickListener clickListener;
    int[] subjectBackgrounds = {R.drawable.shape_chinese, R.drawable.shape_math, R.drawable.shape_english, R.drawable.shape_art, R.drawable.shape_moral};

    public CurriculumTableAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {

        //返回单元格ViewHolder
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_curriculum_cell, parent, false);
        return new CourseCellViewHolder(v);
    }

    @Override
    public void onBindCellViewHolder(RecyclerView.ViewHolder holder, final int row, final int column) {
        //bind对应的ViewHolder，显示数据。
        final CourseTableBean cell = getMajorItem(row, column);
        if (holder != null && holder instanceof CourseCellViewHolder && cell != null) {
            CourseCellViewHolder cellViewHolder = (CourseCellViewHolder) holder;
            // The handler is replaced on every bind and captures this bind's row, column and bean,
            // so a recycled holder reports the cell it currently shows. Example: a holder first
            // bound to row 0, column 2 and then rebound to row 3, column 1 reports 3 and 1.
            cellViewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null)
                        clickListener.onCellClick(row, column, cell);
                }
            });
            cellViewHolder.bind(cell);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops click reports.
     */
    public void setOnItemClickListener(OnCellClickListener listener) {
        this.clickListener = listener;

    }

    @Override
    public RecyclerView.ViewHolder onCreateTopViewHolder(ViewGroup parent, int viewType) {
        //返回顶部ViewHolder
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_curriculum_top, parent, false);
        return new CurriculumWeekNameViewHolder(v);
    }

    @Override
    public void onBindTopViewHolder(RecyclerView.ViewHolder holder, int position) {
        //bind对应的ViewHolder,显示数据。
        String name = getTopItem(position);
        if (holder != null && holder instanceof CurriculumWeekNameViewHolder && name != null) {
            CurriculumWeekNameViewHolder nameViewHolder = (CurriculumWeekNameViewHolder) holder;
            nameViewHolder.weekNameText.setText(name);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateLeftViewHolder(ViewGroup parent, int viewType) {
        //返回左边对应的ViewHolder
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_curriculum_left, parent, false);
        return new CurriculumLeftCountViewHolder(v);
    }

    @Override
    public void onBindLeftViewHolder(RecyclerView.ViewHolder holder, int position) {
        //bind对应的ViewHolder,显示左边数据。
        String count = getLeftItem(position);
        if (holder != null && holder instanceof CurriculumLeftCountViewHolder && count != null) {
            CurriculumLeftCountViewHolder leftCountViewHolder = (CurriculumLeftCountViewHolder) holder;
            leftCountViewHolder.countText.setText(count);
        }
    }

    @Override
    public View onCreateTopLeftView() {
        // Inflated with no parent, which is why the constructor's context is kept.
        return LayoutInflater.from(context).inflate(R.layout.item_curriculum_tl, null);
    }

    public interface OnCellClickListener {
        void onCellClick(int row, int column, CourseTableBean bean);
    }

    class CurriculumWeekNameViewHolder extends RecyclerView.ViewHolder {
        TextView weekNameText;

        public CurriculumWeekNameViewHolder(View itemView) {
            super(itemView);
            weekNameText = itemView.findViewById(R.id.item_week_name);
        }
    }

    class CurriculumLeftCountViewHolder extends RecyclerView.ViewHolder {
        TextView countText;

        public CurriculumLeftCountViewHolder(View itemView) {
            super(itemView);
            countText = itemView.findViewById(R.id.item_left_count);
        }
    }

    /**
     * Holder for a grid cell; the container is both the click target and the view whose background
     * is set.
     */
    class CourseCellViewHolder extends RecyclerView.ViewHolder {
        TextView courseText;
        TextView teacherText;
        LinearLayout container;

        public CourseCellViewHolder(View itemView) {
            super(itemView);
            courseText = itemView.findViewById(R.id.item_course);
            teacherText = itemView.findViewById(R.id.item_teacher);
            container = itemView.findViewById(R.id.pms_cell_container);
        }

        public void bind(CourseTableBean bean) {
            // With no bean, the cell's background becomes transparent and both texts are blanked.
            if (bean == null) {
                container.setBackgroundResource(R.color.transparent);
                courseText.setText("");
                teacherText.setText("");
            }
            // An empty or null course id marks a free slot. Both texts are cleared, so a recycled
            // holder shows no leftover course.
            if (TextUtils.isEmpty(bean.getCourseId())) {
                courseText.setText("");
                teacherText.setText("");

            } else {
                courseText.setText(bean.getCourseName());
                // Evaluated courses are drawn in the primary colour, all other courses in the
                // normal text colour.
                courseText.setTextColor(context.getResources().getColor(bean.isEvaluated() ? R.color.colorPrimary : R.color.textColor));
                // The second line shows the bean's organisation name.
                teacherText.setText(bean.getSchoolOrganizationName());
            }

        }

    }
}
