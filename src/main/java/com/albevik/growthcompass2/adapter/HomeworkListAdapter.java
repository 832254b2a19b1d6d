/*
 * Shows a teacher's homework list with a colored course label, a class name, the assignment text,
 * a verify-state label, the time range and a three-column grid of attachment photos. Each bind
 * creates a fresh layout manager and a PhotoAdapter for the nested grid. A tap on an attachment
 * hands the whole attachment list and the tapped index to the AttachmentListener set through
 * setListener.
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
import com.albevik.growthcompass2.bean.response.HomeworkBean;
import com.albevik.growthcompass2.callback.AttachmentListener;

import java.text.SimpleDateFormat;
import java.util.List;

public class HomeworkListAdapter extends BaseRecyclerViewAdapter<HomeworkBean, BaseViewHolder> {
    /**
     * Null until setListener is called; attachment taps are ignored until then.
     */
    AttachmentListener listener;

    public HomeworkListAdapter(List<HomeworkBean> items) {
        super(items);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_homework;
    }

    @Override
    public void bindData(BaseViewHolder holder, HomeworkBean item, int position) {
        holder.setText(R.id.item_homework_course, item.getCourseName());
        final TextView courseText = (TextView) holder.getView(R.id.item_homework_course);
        // courseName must be non-null, because setCourseColor calls equals on it.
        setCourseColor(item.getCourseName(), courseText);
        // Requires a non-empty classAssignmentStateList; only the first entry's organization name
        // is shown.
        holder.setText(R.id.item_homework_other, item.getClassAssignmentStateList().get(0).getOrganizationName());
        holder.setText(R.id.item_homework_content, item.getAssignment());
        Button finishBtn = (Button) holder.getView(R.id.item_homework_finish);
        TextView stateText= (TextView) holder.getView(R.id.item_homework_state);
        stateText.setText(item.getVerifyStatus());
        // A non-empty verify status is drawn in the primary color; a null or empty one is drawn in
        // red.
        if(!TextUtils.isEmpty(item.getVerifyStatus())){
            stateText.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }else {
            stateText.setTextColor(mContext.getResources().getColor(R.color.red));
        }
        // Status 1 shows the state label and hides the button; any other status shows the button
        // and registers it for child clicks.
        if (item.getAssignmentStatus() == 1) {
            finishBtn.setVisibility(View.GONE);
            stateText.setVisibility(View.VISIBLE);
        } else {
            finishBtn.setVisibility(View.VISIBLE);
            holder.addOnClickListener(R.id.item_homework_finish);
            stateText.setVisibility(View.GONE);
        }
        // Whatever the branch above chose, the finish button ends GONE here; only the state
        // label's visibility from that branch remains in effect.
        finishBtn.setVisibility(View.GONE);
        // CreateTime is read as a field, while the deadline comes from its getter.
        String dateTxt = formatTimeRange(item.CreateTime, item.getDeadLine());
        holder.setText(R.id.item_homework_time, dateTxt);
        RecyclerView photoRv = (RecyclerView) holder.getView(R.id.photo_recyclerview);
        // A new manager is attached on every bind. Auto-measure and disabled nested scrolling let
        // the grid take its full height inside the outer list.
        final GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        photoRv.setLayoutManager(layoutManager);
        photoRv.setHasFixedSize(true);
        photoRv.setNestedScrollingEnabled(false);
        setupPhotos(item, photoRv);

    }

    private void setupPhotos(final HomeworkBean item, RecyclerView photoRv) {
        // The same list object goes to the PhotoAdapter and to the listener, so the click position
        // indexes into it directly.
        final List att = item.getAttachmentInfoList();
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

    /**
     * Builds the assign-time part and the deadline part and joins them with two tab characters.
     * The create time keeps hour and minute, while the deadline keeps only the date. A null or
     * empty value shows "--"; for example, no create time with a set deadline gives the first
     * label, "--", two tabs, the second label and the date.
     */
    private String formatTimeRange(String createTime, String deadLine) {
        String builder = new StringBuilder()
                .append("布置时间：")
                .append(!TextUtils.isEmpty(createTime) ? TimeUtils.convertFormat(createTime, (SimpleDateFormat) TimeUtils.ISO_FORMAT, new SimpleDateFormat("yyyy-MM-dd HH:mm")) : "--")
                .toString() + "\t\t" + new StringBuilder()
                .append("截止时间：")
                .append(!TextUtils.isEmpty(deadLine) ? TimeUtils.convertFormat(deadLine, (SimpleDateFormat) TimeUtils.ISO_FORMAT, new SimpleDateFormat("yyyy-MM-dd")) : "--")
                .toString();
        return builder;
    }

    public void setListener(AttachmentListener listener) {
        this.listener = listener;
    }
}
