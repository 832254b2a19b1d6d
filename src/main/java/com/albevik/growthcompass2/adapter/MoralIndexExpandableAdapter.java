/*
 * Drives an expandable list of moral-education index groups, where each IndexBean group holds
 * child indexes that the user checks and scores. Group rows show a title and a check-all icon;
 * child rows show a check box, a ComputeView score input and edit/add controls. Every row control
 * only reports positions through OnItemChildClickListener, leaving data changes to the caller.
 * Typed scores are clamped to the index's full score and written into the bean in place, so the
 * shared indexList is the state read back through getIndexList. updateChild, insertChild and
 * setIndexList change that list and refresh with notifyDataSetChanged.
 */
package com.albevik.growthcompass2.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnora.baselibrary.utils.StringUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.IndexBean;
import com.albevik.growthcompass2.utils.NumberUtils;
import com.albevik.growthcompass2.widget.ComputeView;

import java.util.List;

/**
 * 德育指标维度
 */

public class MoralIndexExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * The adapter forwards positions (plus the row view for check events) and does not change data
     * itself; an implementer can respond with updateChild or insertChild.
     */
    public interface OnItemChildClickListener {
        void onGroupCheckAll(int groupPosition, View itemView);

        void onCheckChanged(int groupPosition, int childPosition, View itemView);

        void onAddClick(int groupPosition, int childPosition);

        void onEditClick(int groupPosition, int childPosition);
    }

    Context context;
    List<IndexBean> indexList;
    LayoutInflater inflater;
    /**
     * May stay null; every click handler checks it before calling.
     */
    OnItemChildClickListener listener;
    public MoralIndexExpandableAdapter(Context context, List<IndexBean> indexList) {
        this.context = context;
        this.indexList = indexList;
        inflater = LayoutInflater.from(context);
    }

    public List<IndexBean> getIndexList() {
        return indexList;
    }

    @Override
    public int getGroupCount() {
        // A null list means no groups rather than an error.
        return indexList == null ? 0 : indexList.size();
    }

    @Override
    public int getChildrenCount(int i) {
        if (indexList == null) {
            return 0;
        }
        // A null group, or a group without a child list, counts as having no children.
        if (indexList.get(i) == null || indexList.get(i).getChildList() == null) {
            return 0;
        } else {
            return indexList.get(i).getChildList().size();
        }
    }

    @Override
    public Object getGroup(int i) {
        return indexList.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        // Returns null when the list or the group is missing.
        if (indexList == null) {
            return null;
        }
        if (indexList.get(i) == null) {
            return null;
        }
        return indexList.get(i).getChildList().get(i1);

    }

    @Override
    public long getGroupId(int i) {
        // Ids are plain positions and hasStableIds is false, so ids shift whenever items move.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpand, View convertView, ViewGroup viewGroup) {
        final IndexBean firstIndexBean = indexList.get(groupPosition);

        final GroupViewHolder groupViewHolder;
        if (convertView == null) {
            // Inflated with a null parent, so layout params from the XML root are not applied.
            convertView = inflater.inflate(R.layout.item_moral_group, null);
            // The holder is cached in the tag so a recycled group view skips the findViewById
            // lookups.
            groupViewHolder = new GroupViewHolder(convertView,groupPosition);

            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        groupViewHolder.setTitle(firstIndexBean.getZBMC());
        final View clickView = convertView;
        // The listener is set on every bind, not only on inflation, so a recycled view reports the
        // current groupPosition rather than the one it was created for.
        groupViewHolder.checkAllIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    // Passes the whole group row view, not just the icon.
                    listener.onGroupCheckAll(groupPosition,clickView);
                }
            }
        });

        return convertView;
    }

    /**
     * 刷新Child的数据
     * @param bean IndexBean
     * @param groupPosition 第一层位置
     * @param childPosition 第二层位置
     */
    public void updateChild(IndexBean bean,int groupPosition,int childPosition){
        // Replacing a child also marks it as checked.
        IndexBean gpBean = indexList.get(groupPosition);
        // Writes into the same child list the group holds; setChildList and indexList.set put back
        // the same objects, and notifyDataSetChanged rebuilds the views so the new bean is drawn.
        List<IndexBean> children = gpBean.getChildList();
        children.set(childPosition,bean);
        gpBean.setChildList(children);

        // Done after the set but on the same object, so the stored bean is checked when the views
        // are rebuilt.
        bean.setChecked(true);

        indexList.set(groupPosition,gpBean);

        notifyDataSetChanged();

    }

    /**
     * 添加Child的数据
     * @param bean IndexBean
     * @param groupPosition 第一层位置
     * @param childPosition 第二层位置
     */
    public void insertChild(IndexBean bean,int groupPosition,int childPosition){
        IndexBean gpBean = indexList.get(groupPosition);
        List<IndexBean> children = gpBean.getChildList();
        // add shifts later children up by one; childPosition may equal the current size to append,
        // and a larger index throws IndexOutOfBoundsException.
        children.add(childPosition,bean);
        gpBean.setChildList(children);

        indexList.set(groupPosition,gpBean);

        notifyDataSetChanged();
    }

    /**
     *更换新数据
     * @param indexList List<IndexBean>
     */
    public void setIndexList(List<IndexBean> indexList) {
        // Replaces the reference, so later edits and getIndexList use the new list.
        this.indexList = indexList;
        notifyDataSetChanged();
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {

        final IndexBean parentBean = indexList.get(groupPosition);

        // Returns null when the group or its child list is missing, the same case getChildrenCount
        // reports as zero.
        if(parentBean == null || parentBean.getChildList() == null){
            return  null;
        }
        final List<IndexBean> children = parentBean.getChildList();
        final IndexBean bean = children.get(childPosition);

        // Child rows are inflated fresh on every call and convertView is ignored, so watchers from
        // earlier binds never pile up on a reused view and the holder's listeners carry this
        // call's positions.
        convertView = inflater.inflate(R.layout.item_moral_child, null);
        final ChildViewHolder holder = new ChildViewHolder(convertView,groupPosition, childPosition);

        // bind runs before the watcher is added, so the text or hint it sets does not pass through
        // the clamping below.
        holder.bind(bean);

        holder.scoreView.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //获取评分范围
                double fullScore = bean.getFullScore() == 0?bean.getScore():bean.getFullScore();
                // When the child has no full score of its own, a non-zero parent full score wins
                // over the child's score; e.g. child fullScore 0, score 5, parent fullScore 10
                // gives a limit of 10.
                if(bean.getParentInfo() != null){
                    double pFullScore = bean.getParentInfo().getFullScore();
                    if(bean.getFullScore()==0 && pFullScore!=0)fullScore = pFullScore;
                }

                String contentStr = charSequence.toString();
                // An empty field counts as 0, so clearing the input stores a score of 0.
                if(StringUtils.isEmpty(contentStr))contentStr = "0";
                // Text that NumberUtils.isNumeric rejects is ignored, leaving the previous input
                // score on the bean.
                if(NumberUtils.isNumeric(contentStr)){
                    Double newScore = Double.parseDouble(contentStr);
                    // Mark type 3 clamps to the range -fullScore..fullScore; other types only cap
                    // the top. With fullScore 10, input 15 becomes 10 for any type, while -15
                    // becomes -10 for type 3 but stays -15 otherwise.
                    switch (bean.getMarkType()) {
                        case 3:
                            //小于最小值处理、大于最大值处理
                            if(newScore < -fullScore) newScore = -fullScore;
                            else if(newScore >= fullScore) newScore = fullScore;
                            break;
                        default:
                            //大于最大值处理
                            newScore = newScore > fullScore?fullScore:newScore;
                            break;
                    }
                    //数字处理
                    bean.setInputScore(newScore);

                    // Only the bean gets the clamped value; the field keeps what was typed. These
                    // sets put back the same objects, and there is no notifyDataSetChanged, so the
                    // row is not rebuilt while the user types.
                    children.set(childPosition,bean);
                    parentBean.setChildList(children);

                    indexList.set(groupPosition,parentBean);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener){
        this.listener = listener;
    }

    class GroupViewHolder {
        TextView titleView;
        ImageView checkAllIcon;

        public GroupViewHolder(View itemView, final int groupPosition) {
            checkAllIcon = (ImageView) itemView.findViewById(R.id.item_moral_checkall);
            titleView = (TextView) itemView.findViewById(R.id.item_moral_title);
        }

        public void setTitle(String title) {
            titleView.setText(title);
        }
    }

    class ChildViewHolder {
        LinearLayout indexLayout;
        AppCompatCheckBox checkBox;
        ComputeView scoreView;
        ImageView editIcon;
        TextView addedText;

        /**
         * Click listeners capture the positions given here; getChildView builds a new holder on
         * each call, so they match the row being drawn.
         */
        public ChildViewHolder(final View itemView, final int groupPosition, final int childPosition) {

            indexLayout = (LinearLayout) itemView.findViewById(R.id.ll_index);
            checkBox = (AppCompatCheckBox) itemView.findViewById(R.id.item_moral_check);
            scoreView = (ComputeView) itemView.findViewById(R.id.item_moral_score);
            editIcon = (ImageView) itemView.findViewById(R.id.item_moral_edit);
            addedText = (TextView) itemView.findViewById(R.id.item_moral_added);

            // Clicking toggles only the box's own display; the bean's checked flag is left to the
            // listener.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onCheckChanged(groupPosition, childPosition,itemView);
                    }
                }
            });

            addedText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onAddClick(groupPosition, childPosition);
                    }
                }
            });

            editIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onEditClick(groupPosition, childPosition);
                    }
                }
            });
        }

        public void bind(IndexBean bean) {

            // A child without an id is a placeholder: the index controls are hidden, and only the
            // add text, showing the index name, is visible and clickable.
            if (TextUtils.isEmpty(bean.getId())) {
                indexLayout.setVisibility(View.GONE);
                addedText.setVisibility(View.VISIBLE);
                addedText.setText(bean.getZBMC());
            } else {
                indexLayout.setVisibility(View.VISIBLE);
                addedText.setVisibility(View.GONE);
            }

            checkBox.setText(bean.getZBMC());
            checkBox.setChecked(bean.isChecked());
            //获取满分
            double fullScore = bean.getFullScore() == 0?bean.getScore():bean.getFullScore();
            // Same full-score rule as the text watcher, so the shown range and the clamp start
            // from the same limit.
            if(bean.getParentInfo() != null){
                double pFullScore = bean.getParentInfo().getFullScore();
                if(bean.getFullScore()==0 && pFullScore!=0)fullScore = pFullScore;
            }

            // Mark type sets colour, range and ComputeView mode: 1 is 0..full, 2 is -full..0, 3 is
            // -full..full; any other type leaves the view's defaults.
            switch (bean.getMarkType()) {
                case 1:
                    checkBox.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    scoreView.setRange(0, fullScore);
                    scoreView.setMode(2);
                    scoreView.setInterval((float) bean.getIntervalScore());
                    break;
                case 2:
                    checkBox.setTextColor(context.getResources().getColor(R.color.red));
                    scoreView.setRange(-fullScore, 0);
                    scoreView.setMode(1);
                    scoreView.setInterval((float) bean.getIntervalScore());
                    break;
                case 3:
                    checkBox.setTextColor(context.getResources().getColor(R.color.textColor));
                    scoreView.setRange(-fullScore, fullScore);
                    scoreView.setMode(3);
                    scoreView.setInterval((float) bean.getIntervalScore());
                    break;
                default:
                    break;
            }

            double score = bean.getScore();

            // A zero input score is treated as no input and shown as a hint with the default
            // score, so an entered 0 looks the same as none.
            if(bean.getInputScore() == 0 ){
                scoreView.setHint(""+score);
            }else {
                scoreView.setText(""+ (bean.getInputScore()!=0?bean.getInputScore():score));
            }
        }
    }
}
