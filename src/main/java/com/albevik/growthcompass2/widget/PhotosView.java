/*
 * Shows a grid of attachments in a RecyclerView and routes taps by each attachment's FJXHGG value.
 * initView inflates the layout and wires a GridLayoutManager, a span lookup and a PhotosAdapter,
 * all reading the same attachments field. If the context is a BaseActivity, it also registers this
 * view for voice playback callbacks. bindActivity, attach or bindFragment must run before any tap,
 * because onItemClick needs the gallery helper. On a tap, value 2 opens an external viewer as
 * video/mp4, value 3 goes to the OnVoiceClickListener, and anything else opens the gallery over
 * all attachment URLs at the tapped position.
 */
package com.albevik.growthcompass2.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.utils.ScreenUtils;
import com.alnora.baselibrary.utils.SizeUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.request.Attachment;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.ui.BaseActivity;
import com.albevik.growthcompass2.utils.AudioPlayer;
import com.albevik.growthcompass2.utils.ImageLoadUtils;
import com.yanzhenjie.album.api.GalleryWrapper;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Description:展示附件（图片、视频、语音）的View,
 * 可以设置格子的数。
 */

public class PhotosView extends LinearLayout implements BaseRecyclerViewAdapter.OnItemClickListener, BaseActivity.VoicePlaybackCallback {
    /**
     * Read by the span lookup and by the cell size maths in convert; setSpanCount keeps it and the
     * layout manager in step, while assigning the field directly leaves the grid at its old column
     * count.
     */
    public int spanCount = 1;
    GalleryWrapper albumHelper;
    Context context;
    PhotosAdapter adapter;
    List<Attachment> attachments;
    RecyclerView recyclerView;
    GridLayoutManager layoutManager;

    public PhotosView(Context context) {
        super(context);
        initView(context);
    }

    public PhotosView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PhotosView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Only a BaseActivity context gets this view as its callback; hosted anywhere else,
        // stopVoicePlayback and resetVoicePlayback are only reached by direct calls.
        if (this.context instanceof BaseActivity){
            ((BaseActivity) this.context).setVoicePlaybackCallback(this);
        }
        View view = inflate(context, R.layout.view_upload_recycler, this);
        recyclerView = (RecyclerView) view.findViewById(R.id.upload_recycler);
        // Runs from the constructor, so the grid always starts with one column until setSpanCount
        // is called.
        layoutManager = new GridLayoutManager(context, spanCount);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        attachments = new ArrayList<>();
        adapter = new PhotosAdapter(attachments);
        adapter.setSpanSizeLookup(new BaseRecyclerViewAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                // Value 2 and 3 rows take the whole row and all others take one cell; with 3
                // columns, a value 2 item sits alone on its row while images pack three per row.
                Attachment attachment = attachments.get(i);
                if (attachment.getFJXHGG()==2){
                    return spanCount;
                }else if (attachment.getFJXHGG() == 3) {
                    return spanCount;
                }
                return 1;
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    public void setSpanCount(int count) {
        this.spanCount = count;
        layoutManager.setSpanCount(count);
    }

    public void setAttachments(List<Attachment> attachments) {
        // Resets the play position even when the list is null.
        playingPosition = -1;
        if (attachments != null) {
            // The field and the adapter must hold the same list, because the span lookup,
            // getItemViewType and onItemClick all index the field by adapter position.
            this.attachments = attachments;
            adapter.setData(attachments);
        }
    }

    public void bindActivity(Activity activity) {
        // The cast keeps the concrete wrapper so onItemClick can chain checkedList and
        // currentPosition.
        albumHelper = (GalleryWrapper) com.yanzhenjie.album.Album.gallery(activity);
    }

    public void attach(Activity activity) { bindActivity(activity); }

    public void bindFragment(Fragment fragment) {
        albumHelper = (GalleryWrapper) com.yanzhenjie.album.Album.gallery(fragment);
    }

    @Override
    public void onItemClick(View view, int i) {
        // Fails fast when no Activity or Fragment was bound, since the gallery cannot start
        // without one.
        if (albumHelper == null) throw new UnsupportedOperationException("you muset bind activity or fragment");
        // Attachment paths are relative; the last stored UserBean supplies the web file path
        // prefix joined in front of each one.
        UserBean userBean = DataSupport.findLast(UserBean.class);
        Attachment attachment = attachments.get(i);
        if (attachment.getFJXHGG() == 2) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(userBean.getWebFilePath() + attachment.getPath());
            LogUtils.debug(uri.toString());
            intent.setDataAndType(uri, "video/mp4");
            context.startActivity(intent);
        } else if (attachment.getFJXHGG()==3){
            if (voiceClickListener!=null){
                voiceClickListener.onVoiceClick(view,attachment);
            }
        }else {
            // URLs are built for every attachment, not just images, so index i in this list
            // matches the tapped adapter position passed to currentPosition.
            ArrayList<String> images = new ArrayList<>();
            for (Attachment temp : attachments) {
                images.add(userBean.getWebFilePath() + temp.getPath());
            }
            albumHelper.checkedList(images).currentPosition(i).start();
        }
    }

    @Override
    public void onVoicePlaybackStart() {

    }

    @Override
    public void stopVoicePlayback() {
        AudioPlayer.stop();
    }

    @Override
    public void resetVoicePlayback() {
        // Pauses before stopping, whereas stopVoicePlayback only stops.
        AudioPlayer.pause();
        AudioPlayer.stop();
    }

    /**
     * Turns seconds into [h:]mm:ss, where minutes and seconds are padded to two digits and hours
     * are shown only when above zero; 3725 gives hour 1, remainder 125, so "1:02:05", and 65 gives
     * "01:05".
     */
    private String formatDuration(int duration) {
        StringBuilder sb = new StringBuilder();
        int hour = duration / 3600;
        if (hour>0){
            duration = (duration-hour*3600);
        }
        int minute = duration / 60;
        int second = duration%60;
        if (hour>0){
            sb.append(hour+":");
        }
        if (minute<10){
            sb.append("0"+minute+":");
        }else {
            sb.append(minute+":");
        }
        if (second<10){
            sb.append("0"+second);
        }else {
            sb.append(second);
        }
        return sb.toString();
    }

    /**
     * Builds the voice length label without padding, leaving out the hour and minute parts when
     * they are zero but always showing seconds; 3725 becomes 1' then 2" then 5", and 45 becomes
     * just 45".
     */
    private String formatVoiceDuration(int duration) {
        StringBuilder sb = new StringBuilder();
        int hour = duration / 3600;
        if (hour>0){
            duration = (duration-hour*3600);
        }
        int minute = duration / 60;
        int second = duration%60;
        if (hour>0){
            sb.append(hour+"'");
        }
        if (minute>0){
            sb.append(minute+"\"");
        }
        sb.append(second+"\"");
        return sb.toString();
    }

    /**
     * Inner class, so it reads the outer attachments list and spanCount directly rather than
     * through its own data.
     */
    public class PhotosAdapter extends BaseRecyclerViewAdapter<Attachment, BaseViewHolder> {

        public PhotosAdapter(List<Attachment> data) {
            super(data);
        }

        @Override
        public int getItemViewType(int position) {
            // Reads the outer list, which matches the adapter data only because setAttachments
            // gives both the same list.
            Attachment attachment = attachments.get(position);
            if (attachment.getFJXHGG()==2){
                return 2;
            } else if (attachment.getFJXHGG()==3){
                return 3;
            }else {
                return super.getItemViewType(position);
            }

        }


        @Override
        public int getItemLayoutId(int viewType) {
            if (viewType == 2) {
                return R.layout.item_simple_video;
            } else if (viewType==3){
                return R.layout.item_simple_voice;
            }else {
                return R.layout.item_simple_imageview;
            }
        }

        @Override
        public void convert(BaseViewHolder holder, Attachment attachment, int position) {
            if (holder.getItemViewType() == 2) {
                ImageView imageView = (ImageView) holder.getView(R.id.item_simple_video_imageview);
                // Video covers fill the row at 16:9, after taking out 2dp gaps on each side of
                // every column; at 1080px width with 2dp = 6px and one column, (1080 - 12) * 9 /
                // 16 = 600.
                imageView.getLayoutParams().height = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(2.0F) * (spanCount + 1)) * 9 / 16;
                if (attachment.getFJXHGG()==2){
                    ImageLoadUtils.loadWebImageAsync(holder.itemView.getContext(), attachment.getPath(), imageView);
                }else {
                    ImageLoadUtils.loadWebImageWithErrorRes(holder.itemView.getContext(), attachment.getPath(), R.drawable.img_defaultpicture, imageView);
                }
                holder.setText(R.id.item_simple_video_time, formatDuration(attachment.getTimeLasts()));
            } else if (holder.getItemViewType()==3){
                // Voice rows show only the formatted duration; no image is loaded.
                holder.setText(R.id.item_simple_voice_time,formatVoiceDuration(attachment.getTimeLasts()));
            }else {
                LogUtils.debug(attachment);
                ImageView imageView = (ImageView) holder.getView(R.id.item_simple_imagevie);
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                // With more than one column, cells are square; at 1080px width, 2dp = 6px and 3
                // columns, (1080 - 24) / 3 = 352px each side. A single column keeps the width and
                // uses a 16:9 height instead.
                if (spanCount != 1) {
                    layoutParams.height = layoutParams.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(2.0F) * (spanCount + 1)) / spanCount;
                } else {
                    layoutParams.height = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(2.0F) * (spanCount + 1)) * 9 / 16;
                }
                // Reassigning the params makes the new size take effect on the next layout pass.
                imageView.setLayoutParams(layoutParams);
                ImageLoadUtils.loadWebImage(holder.itemView.getContext(), attachment.getPath(), imageView);
            }
        }

    }

    /**
     * When unset, taps on value 3 items do nothing.
     */
    OnVoiceClickListener voiceClickListener;
    int playingPosition = -1;

    public interface OnVoiceClickListener{
        void onVoiceClick(View view, Attachment attachment);
    }

    public void setOnVoiceClickListener(OnVoiceClickListener listener){
        voiceClickListener = listener ;
    }
}
