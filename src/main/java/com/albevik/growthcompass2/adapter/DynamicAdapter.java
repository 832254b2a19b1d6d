/*
 * Binds one entry of the activity feed. A switch on the dynamic type picks the title, the source
 * label and whether the content block shows. The binding then fills the shared parts: avatar,
 * relative time, counters, and the highlighted or plain state of the two action icons. Attachments
 * go in a nested three-column grid with a fresh DynamicPhotoAdapter on each bind. Every tap is
 * sent to one DynamicActionListener as (view, row position, photo index, action code), so the host
 * tells actions apart only by the code.
 */
package com.albevik.growthcompass2.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.TimeUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.DiaryInfo;
import com.albevik.growthcompass2.utils.ImageLoadUtils;
import com.albevik.growthcompass2.widget.UrlImageGetter;

import java.util.List;

public class DynamicAdapter extends BaseRecyclerViewAdapter<DiaryInfo, BaseViewHolder> {
    /**
     * Receives every click in the row; the click handlers below call it with no null check, so it
     * has to be set before the user can tap.
     */
    private DynamicActionListener listener;

    public void setListener(DynamicActionListener listener) {
        this.listener = listener;
    }

    /**
     * The type codes are 1 for tv_zan, 2 for tv_collcetioc, 3 for the avatar, 4 for a photo (with
     * its index as picPosition), 5 for the whole item and 6 for the title; picPosition is 0 for
     * every code except 4.
     */
    public interface DynamicActionListener{
        void onAction(View view, int position, int picPosition, int type);
    }

    public DynamicAdapter(List<DiaryInfo> items) {
        super(items);
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.item_dynamic;
    }

    @Override
    public void bindData(BaseViewHolder viewHolder, final DiaryInfo item, final int position) {
        // The variable names are crossed with the ids: collectionImage holds tv_zan, which shows
        // thumbNum and the fabulous icons, and zanImage holds tv_collcetioc, which shows likeNum
        // and the collection icons.
        final TextView collectionImage= (TextView) viewHolder.getView(R.id.tv_zan);
        final TextView zanImage= (TextView) viewHolder.getView(R.id.tv_collcetioc);
        RecyclerView recyclerView =(RecyclerView) viewHolder.getView(R.id.recyclerView);
        TextView title=(TextView) viewHolder.getView(R.id.tv_title);
        TextView tvName=(TextView) viewHolder.getView(R.id.tv_name);
        recyclerView.setLayoutManager(new GridLayoutManager(context,3));
        // A new photo adapter is made for each bind, so the grid always shows only this item's
        // attachment list.
        final DynamicPhotoAdapter photoAdapter=new DynamicPhotoAdapter(item.getAttachmentList());
        recyclerView.setAdapter(photoAdapter);
        switch (item.getDynamicType()){
            case 1:
                title.setText(item.getTitle());
                tvName.setText(item.getUserName());
                // Types 1 to 3 parse the content with a UrlImageGetter, which can load images
                // inside the HTML; empty content is replaced by an empty string before parsing.
                viewHolder.setText(R.id.tv_content,Html.fromHtml(
                        TextUtils.isEmpty(item.getContent())?"":item.getContent(),
                        new UrlImageGetter(context,(TextView) viewHolder.getView(R.id.tv_content)),null));
                // Every branch sets the visibility of ll_show and tv_content itself, because rows
                // are recycled and type 5 hides both; without this, a row reused after a type 5
                // item would stay hidden.
                viewHolder.getView(R.id.ll_show).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
                break;
            case 2:
                title.setText(item.getTitle());
                tvName.setText(item.getUserName());
                viewHolder.setText(R.id.tv_content,Html.fromHtml(
                        TextUtils.isEmpty(item.getContent())?"":item.getContent(),
                        new UrlImageGetter(context,(TextView) viewHolder.getView(R.id.tv_content)),null));
                viewHolder.getView(R.id.ll_show).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
                break;
            case 3:
                tvName.setText("获奖通知");
                viewHolder.setText(R.id.tv_content,Html.fromHtml(
                        TextUtils.isEmpty(item.getContent())?"":item.getContent(),
                        new UrlImageGetter(context,(TextView) viewHolder.getView(R.id.tv_content)),null));
                viewHolder.getView(R.id.ll_show).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
                // Member type 1 puts the user name into the congratulation title, with an empty
                // class name treated as blank; other member types name only the class.
                if (item.getMemberType()==1){
                    title.setText("恭喜"+(TextUtils.isEmpty(item.getClassName())?"":item.getClassName())+item.getUserName()+"获得了"+item.getTitle()+"称号");
                }else{
                    title.setText("恭喜"+item.getClassName()+"获得了"+item.getTitle()+"称号");
                }
                break;
            case 4:
                title.setText(item.getTitle());
                tvName.setText("校本活动");
                viewHolder.getView(R.id.ll_show).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
                viewHolder.setText(R.id.tv_content,Html.fromHtml(
                        TextUtils.isEmpty(item.getContent())?"":item.getContent()));
                // This replaces the HTML text set just above, so for type 4 the visible content is
                // always the built message, which depends on member type.
                if (item.getMemberType()==1){
                    viewHolder.setText(R.id.tv_content,"恭喜"+item.getClassName()+item.getUserName()+"同学在"+item.getActivityName()+"的个人评价审核成功");
                }else{
                    viewHolder.setText(R.id.tv_content,"恭喜"+item.getClassName()+"在"+item.getActivityName()+"的班级评价审核成功");
                }
                break;
            case 5:
                // The class name is wrapped in a coloured font tag, and Html.fromHtml turns that
                // tag into coloured text.
                title.setText(Html.fromHtml("更新了相册<font color='#10b1e7'>【"+item.getClassName()+"】</font>"));
                tvName.setText(item.getUserName());
                viewHolder.getView(R.id.ll_show).setVisibility(View.GONE);
                viewHolder.getView(R.id.tv_content).setVisibility(View.GONE);
                break;
            case 6:
                // When the title is empty, it is built from class name, index name and score
                // separated by tabs; for example "A", "B" and 3 give "A\tB\t3".
                title.setText(TextUtils.isEmpty(item.getTitle())?item.getClassName()+"\t"+item.getIndexName()+"\t"+item.getScore():item.getTitle());
                tvName.setText("德教评价");
                viewHolder.getView(R.id.ll_show).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
                viewHolder.setText(R.id.tv_content,Html.fromHtml(TextUtils.isEmpty(item.getContent())?"":item.getContent()));
                break;
            default:
                // The default branch uses the same fallback as type 6 but without the score.
                title.setText(TextUtils.isEmpty(item.getTitle())?item.getClassName()+"\t"+item.getIndexName():item.getTitle());
                tvName.setText(item.getUserName());
                viewHolder.getView(R.id.ll_show).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
                viewHolder.setText(R.id.tv_content,Html.fromHtml(TextUtils.isEmpty(item.getContent())?"":item.getContent()));
                break;
        }
        // If the photo cannot be loaded, the default head drawable is shown instead.
        ImageLoadUtils.loadWebImageWithErrorRes(context, item.getPhoto(),
                R.drawable.icon_default_head, (CircleImageView) viewHolder.getView(R.id.iv_userIcon));
        String timeSpan= TimeUtils.getFriendlyTimeSpanByNow(item.getCreateTime(),TimeUtils.ISO_FORMAT);
        if (item.getDynamicType()==6){
            // Only for type 6 spans that contain the character 天, the last five characters are
            // dropped; every other span is shown unchanged.
            if (timeSpan.contains("天")){
                viewHolder.setText(R.id.tv_time,timeSpan.substring(0,timeSpan.length()-5));
            }else{
                viewHolder.setText(R.id.tv_time,timeSpan);
            }
        }else{
            viewHolder.setText(R.id.tv_time,timeSpan);
        }
        viewHolder.setText(R.id.tv_zan,""+item.getThumbNum());
        viewHolder.setText(R.id.tv_collcetioc,""+item.getLikeNum());
        viewHolder.setText(R.id.tv_browse,""+item.getViewNum());
        if (item.getIsLike()==1){
            Drawable drawable = context.getResources().getDrawable(R.drawable.collection_icon_hover);
            // setCompoundDrawables draws with the drawable's current bounds, so they are set to
            // its minimum size first; without bounds the icon would not appear.
            drawable.setBounds(0,0,drawable.getMinimumWidth(), drawable.getMinimumHeight());
            zanImage.setCompoundDrawables(drawable, null, null, null);
            zanImage.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }else{
            Drawable drawable = context.getResources().getDrawable(R.drawable.collection_icon);
            drawable.setBounds(0,0,drawable.getMinimumWidth(), drawable.getMinimumHeight());
            zanImage.setCompoundDrawables(drawable, null, null, null);
            zanImage.setTextColor(context.getResources().getColor(R.color.textColor));
        }
        // The thumb-up state drives the tv_zan view through collectionImage, and the like state
        // above drives tv_collcetioc.
        if (item.getIsThumbUp()==1){
            Drawable drawable = context.getResources().getDrawable(R.drawable.fabulous_icon_hover);
            drawable.setBounds(0,0,drawable.getMinimumWidth(), drawable.getMinimumHeight());
            collectionImage.setCompoundDrawables(drawable, null, null, null);
            collectionImage.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }else{
            Drawable drawable = context.getResources().getDrawable(R.drawable.fabulous_icon);
            drawable.setBounds(0,0,drawable.getMinimumWidth(), drawable.getMinimumHeight());
            collectionImage.setCompoundDrawables(drawable, null, null, null);
            collectionImage.setTextColor(context.getResources().getColor(R.color.textColor));
        }
        viewHolder.getView(R.id.tv_zan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAction(view,position,0,1);
            }
        });
        viewHolder.getView(R.id.tv_collcetioc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAction(view,position,0,2);
            }
        });
        viewHolder.getView(R.id.iv_userIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the avatar is sent only for type 1 entries; for any other type it is
                // ignored.
                if (item.getDynamicType()==1){
                    listener.onAction(view,position,0,3);
                }
            }
        });
        photoAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int childPosition) {
                // A photo tap carries the outer row position together with the photo's index in
                // the nested grid.
                listener.onAction(view,position,childPosition,4);
            }
        });
        viewHolder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAction(view,position,0,5);
            }
        });
        viewHolder.getView(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the title is sent only for type 5 (album update) entries.
                if (item.getDynamicType()==5){
                    listener.onAction(view,position,0,6);
                }
            }
        });

    }



}
