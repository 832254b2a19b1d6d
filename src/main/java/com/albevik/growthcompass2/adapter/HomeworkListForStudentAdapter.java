/*
 * Shows a student's homework list on the same item layout as the teacher list, reading course,
 * assignment text, deadline and attachments from a nested SchoolAssignmentInfo. When that nested
 * object is null, the course and content are blanked, the deadline shows "--" and no photo grid is
 * set up. The state label defaults to a waiting text when no verify status exists. Attachment taps
 * go to the AttachmentListener set through setListener.
 */
package com.albevik.growthcompass2.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.TimeUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.StudentHomewordBean;
import com.albevik.growthcompass2.callback.AttachmentListener;

import java.text.SimpleDateFormat;
import java.util.List;

public class HomeworkListForStudentAdapter extends BaseRecyclerViewAdapter<StudentHomewordBean, BaseViewHolder> {
    /**
     * Null until setListener is called; attachment taps are ignored until then.
     */
    AttachmentListener listener;

    public HomeworkListForStudentAdapter(List<StudentHomewordBean> items) {
        super(items);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_homework;
    }

    @Override
    public void bindData(BaseViewHolder holder, StudentHomewordBean item, int position) {
        final TextView courseText = (TextView) holder.getView(R.id.item_homework_course);
        // Course name and assignment text depend on SchoolAssignmentInfo; the course name must be
        // non-null when it is present, because setCourseColor calls equals on it.
        if (item.getSchoolAssignmentInfo() != null) {
            holder.setText(R.id.item_homework_course, item.getSchoolAssignmentInfo().getCourseName());
            setCourseColor(item.getSchoolAssignmentInfo().getCourseName(), courseText);
            holder.setText(R.id.item_homework_content, item.getSchoolAssignmentInfo().getAssignment());
        } else {
            holder.setText(R.id.item_homework_course, "");
            holder.setText(R.id.item_homework_content, "");
        }
        Button finishBtn = (Button) holder.getView(R.id.item_homework_finish);
        TextView stateText= (TextView) holder.getView(R.id.item_homework_state);
        // An empty verify status gets the default waiting text and is colored red below; a
        // non-empty one is shown as is in the primary color.
        stateText.setText(TextUtils.isEmpty(item.getVerifyStatus())?"等待老师评价":item.getVerifyStatus());
        if(!TextUtils.isEmpty(item.getVerifyStatus())){
            stateText.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }else {
            stateText.setTextColor(mContext.getResources().getColor(R.color.red));
        }
        // Unlike the teacher list, the finish button here keeps the visibility this branch gives
        // it: it is shown and click-registered whenever the status is not 1.
        if (item.getAssignmentStatus() == 1) {
            finishBtn.setVisibility(View.GONE);
            stateText.setVisibility(View.VISIBLE);
        } else {
            finishBtn.setVisibility(View.VISIBLE);
            holder.addOnClickListener(R.id.item_homework_finish);
            stateText.setVisibility(View.GONE);
        }
        // The deadline is formatted only when the nested info exists and has a non-empty deadline;
        // otherwise "--" follows the label.
        String dateTxt = "截止时间:"+ (item.getSchoolAssignmentInfo() != null && !TextUtils.isEmpty(item.getSchoolAssignmentInfo().getDeadLine())?TimeUtils.convertFormat(item.getSchoolAssignmentInfo().getDeadLine(), (SimpleDateFormat) TimeUtils.ISO_FORMAT, new SimpleDateFormat("yyyy-MM-dd")):"--");
        holder.setText(R.id.item_homework_time, dateTxt);
        final RecyclerView photoRv = (RecyclerView) holder.getView(R.id.photo_recyclerview);
        // A new manager is attached on every bind. Auto-measure and disabled nested scrolling let
        // the grid take its full height inside the outer list.
        final GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        photoRv.setLayoutManager(layoutManager);
        photoRv.setHasFixedSize(true);
        photoRv.setNestedScrollingEnabled(false);
        // With no nested info, the grid's adapter is left as it was.
        if(item.getSchoolAssignmentInfo()!=null){
            setupPhotos(item, photoRv);
        }

    }

    /**
     * Callers must have checked that SchoolAssignmentInfo is non-null; the list passed to
     * PhotoAdapter is the same one handed to the listener.
     */
    private void setupPhotos(final StudentHomewordBean item, RecyclerView photoRv) {
        final List att = item.getSchoolAssignmentInfo().getAttachmentInfoList();
        PhotoAdapter adapter = new PhotoAdapter(att);
        photoRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                if (listener != null) {
                    listener.onAttachmentsSelected(att, position);
                }
            }
        });
    }

    /**
     * The text is always white; the background depends on an exact match with one of three subject
     * names, and any other name gets title_other.
     */
    private void setCourseColor(String courseName, TextView courseText) {
        courseText.setTextColor(mContext.getResources().getColor(R.color.white));
        if (courseName.equals("语文")) {
            courseText.setBackgroundResource(R.drawable.title_chinese);
        } else if (courseName.equals("数学")) {
            courseText.setBackgroundResource(R.drawable.title_math);
        } else if (courseName.equals("英语")) {
            courseText.setBackgroundResource(R.drawable.title_english);
        } else {
            courseText.setBackgroundResource(R.drawable.title_other);
        }
    }

    public void setListener(AttachmentListener listener) {
        this.listener = listener;
    }
}
