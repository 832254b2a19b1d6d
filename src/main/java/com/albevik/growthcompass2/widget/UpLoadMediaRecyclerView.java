/*
 * Shows a grid of picked media that lets the user attach either several images or one audio
 * recording or video, starts an upload for each chosen file and collects the finished uploads as
 * Attachment records. The last grid cell is an add tile: tapping it opens a type menu, and the
 * picker or recorder chosen there passes files to uploadFiles, which starts UploadService for each
 * file with the grid position it will take. The new MediaItem entries are then inserted just ahead
 * of the add tile. Progress and results arrive as local broadcasts with action com.albevik.upload,
 * handled by UpoadReceiver while the view is attached, which rewrites the matching item and
 * appends an Attachment. An activity must be bound before any tile is tapped, and callers read
 * getAttachments and hasUnfinishedUpload before submitting.
 */
package com.albevik.growthcompass2.widget;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.FileUtils;
import com.alnora.baselibrary.utils.KeyboardUtils;
import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.utils.PermissionUtils;
import com.alnora.baselibrary.utils.ScreenUtils;
import com.alnora.baselibrary.utils.SizeUtils;
import com.alnora.baselibrary.utils.ThreadPoolUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.request.Attachment;
import com.albevik.growthcompass2.service.UploadService;
import com.albevik.growthcompass2.utils.AudioPlayer;
import com.albevik.growthcompass2.utils.ImageLoadUtils;
import com.albevik.growthcompass2.widget.popup.AudioRecordPopup;
import com.albevik.growthcompass2.widget.popup.MediaPopup;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.BasicGalleryWrapper;
import com.yanzhenjie.album.api.GalleryWrapper;
import com.yanzhenjie.album.api.ImageMultipleWrapper;
import com.yanzhenjie.album.api.ImageSingleWrapper;
import com.yanzhenjie.album.api.VideoSingleWrapper;
import com.yanzhenjie.album.api.choice.Choice;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.functions.Consumer;

/**
 * 带视频，图库以及录音功能,上传图片视频和音频的控件
 */
public class UpLoadMediaRecyclerView extends LinearLayout implements BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnItemChildClickListener, BaseRecyclerViewAdapter.OnItemLongClickListener {

    RecyclerView recyclerView;

    /**
     * 463 also acts as a mode switch in bindActivityWithRequestCode: it prepares the image
     * chooser, and any other code prepares the single-choice video chooser.
     */
    int requestCode = 463; // 调用相册和相机的requestCode
    Drawable deleteIcon;
    Activity activity;
    Fragment fragment;
    /**
     * Horizontal paddings are captured once in initAttributes and used by UploadAdapter.convert to
     * size each square tile, so later padding changes do not resize tiles.
     */
    int paddingLeft = 0;
    int paddingRight = 0;
    /**
     * A new receiver is created on every attach and unregistered on detach, so updates reach the
     * grid only while it is on screen.
     */
    UpoadReceiver receiver;


    int spanCount = 4; // 默认列数
    int defaultSpanCount = 3;
    Context context;
    /**
     * Holds the media entries followed by the add tile, so items.size() - 1 is both the media
     * count and the insert position for new files. CopyOnWriteArrayList lets loops over it run
     * while the receiver or adapter changes it.
     */
    List<MediaItem> items;
    Choice<ImageMultipleWrapper, ImageSingleWrapper> imageChooser;

    UploadAdapter adapter;
    private VideoSingleWrapper videoChooser;
    int maxPhotos = 6; // 默认最多选择图片张数
    BasicGalleryWrapper<GalleryWrapper, String, String, String> galleryChooser;
    String albumTitle = "图库"; // 相册提示
    Boolean cameraEnabled = true; // 是否可以拍照

    /**
     * Gets one entry per broadcast that carries an upload url, and loses an entry when its tile is
     * deleted; setAttachments may replace it with the caller's own list.
     */
    List<Attachment> attachments = new ArrayList<>();
    /**
     * When true the grid only displays media, and setShow drops the add tile.
     */
    boolean show;
    MediaPopup choosePopup;
    /**
     * Created anew on every recording request, unlike choosePopup, which is built once and reused.
     */
    AudioRecordPopup recordPopup;

    public UpLoadMediaRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public UpLoadMediaRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Both constructors that take attributes run initAttributes, so the grid, adapter and add
        // tile exist before any setter is called.
        super(context, attrs, 0);
        initAttributes(context, attrs);
    }

    public UpLoadMediaRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, @Nullable AttributeSet attrs) {
        // Turns drawing back on, because a LinearLayout skips onDraw by default.
        setWillNotDraw(false);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.uploadRecycler);
        spanCount = typedArray.getInteger(0, 4);// 列数,默认为4
        defaultSpanCount = typedArray.getInteger(0, 3);// 列数,默认为3
        deleteIcon = typedArray.getDrawable(2);
        // Returns null when the attribute is absent, replacing the "图库" default set on the field.
        albumTitle = typedArray.getString(3);
        cameraEnabled = typedArray.getBoolean(4, true);
        View view = inflate(context, R.layout.view_upload_recycler, this);
        recyclerView = (RecyclerView) view.findViewById(R.id.upload_recycler);
        // The column count read above is fixed into the layout manager here; it is also used for
        // tile width and the picker column count.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The recycler's size stays fixed as items are added or removed, and nested scrolling is
        // off so an outer scroll container does the scrolling.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();

        items = new CopyOnWriteArrayList<>(new ArrayList<MediaItem>());
        // show is still false while the constructor runs, so the add tile is always added here;
        // setShow(true) takes it away later.
        if (!show) {
            items.add(new MediaItem("add"));
        }
        adapter = new UploadAdapter(items);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    private void registerReceiver(Context context) {
        receiver = new UpoadReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.albevik.upload");
        // LocalBroadcastManager delivers only in-process broadcasts, so only code in this app can
        // post updates to the grid.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    /**
     * 配置最多可以选择的图片
     */
    public void setMaxPhotos(int maxPhotos) {
        this.maxPhotos = maxPhotos;
    }

    /**
     * 需要绑定的activity 如果需要相册
     *
     * @param activity the activity
     */
    public void bindActivity(Activity activity) {
        // Uses 463, the default code, which selects the image chooser rather than the video
        // chooser.
        bindActivityWithRequestCode(activity, 463);
    }

    public void init(Activity activity) { bindActivity(activity); }

    public void init(Activity activity, int requestCode) { bindActivityWithRequestCode(activity, requestCode); }

    /**
     * Bind activity with request code.
     *
     * @param activity    the activity
     * @param requestCode the request code
     */
    public void bindActivityWithRequestCode(Activity activity, int requestCode) {
        this.requestCode = requestCode;
        this.activity = activity;
        // The gallery chooser is always built from the activity, and onItemClick needs it to
        // preview images, so a bind call must come before image tiles are tapped.
        galleryChooser = Album.gallery(activity);
        /*默认的requestCode使用图库*/
        if (requestCode == 463) {
            imageChooser = Album.image(activity);
        } else {
            videoChooser = Album.video(activity).singleChoice();
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach keeps the pair balanced across
        // repeated attach and detach cycles.
        registerReceiver(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);

    }

    /**
     * 是否可以进行拍照
     */
    public void setCamera(boolean cameraEnabled) {
        this.cameraEnabled = cameraEnabled;
    }


    @Override
    public void onItemClick(View view, int position) {
        // 如果两者都为空,抛出异常
        if (activity == null && fragment == null) {
            // fragment is never assigned in this class, so in practice an activity must be bound
            // through one of the init or bind methods.
            throw new UnsupportedOperationException("you muset bind activity or fragment");
        }
        // 隐藏软键盘
        KeyboardUtils.hideSoftInput(this);
        // The image chooser is rebuilt on each tap so it follows whichever host is bound.
        if (fragment != null) {//fragment实现
            imageChooser = Album.image(fragment);
        } else {//activity实现
            imageChooser = Album.image(activity);
        }
        //添加or show
        if (position + 1 == adapter.getData().size()) {
            showSelectPopup();
        } else {
            //播放启用
            if (items.size() > 1) {
                MediaItem mediaItem = items.get(position);
                //当前点击的是视频
                if (mediaItem.getMediaType() == 2) {
                    Uri uri = Uri.parse(mediaItem.getPath());
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "video/mp4");
                    context.startActivity(intent);
                } else {
                    if (mediaItem.getMediaType() == 3) {
                        // Playback stops itself on completion, releasing the player through
                        // AudioPlayer.stop.
                        AudioPlayer.play(mediaItem.getPath(), new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer player) {
                                AudioPlayer.stop();
                            }
                        });
                    } else {
                        ArrayList<String> showImgList = new ArrayList<>();
                        for (MediaItem item : items) {
                            showImgList.add(item.getPath());
                        }
                        //去除添加图标
                        showImgList.remove(showImgList.size() - 1);
                        GalleryWrapper widget = galleryChooser
                                .checkedList(showImgList)
                                .currentPosition(position);
                        widget.start();
                    }
                }
            }
        }
    }

    private void showSelectPopup() {

        // items counts the add tile, so remaining slots are maxPhotos + 1 - items.size(). With
        // maxPhotos 6 and seven entries (six images plus add) this gives 0, and the toast shows
        // instead of the menu.
        if (maxPhotos + 1 - items.size() < 1) {
            ToastUtils.showShort("最多只能选择" + maxPhotos + "张图片!");
        } else {
            // The popup and its listener are built once and reused on later taps.
            if(choosePopup==null){
                choosePopup = new MediaPopup(context);
                choosePopup.setListener(new MediaPopup.MediaSelectListener() {
                    @Override
                    public void onMediaTypeSelected(int mediaType) {
                        switch (mediaType){
                            case 1://图片
                                // Images may be added when the list already starts with an image,
                                // or when it holds only the add tile; anything else means audio or
                                // video is present.
                                if (adapter.getData().size() > 1 && adapter.getData().get(0).getMediaType() == 1) {
                                    pickImages();
                                } else {
                                    if (adapter.getData().size() > 1) {//当前有音频 视频
                                        ToastUtils.showShort("已经选择音视频，不能再选择图片!");
                                    } else {
                                        pickImages();
                                    }
                                }
                                break;
                            case 2://音频
                                // The add tile is itself a type 1 item, so a first item of type 1
                                // here means the list holds only the add tile, and recording is
                                // allowed. A first item of type 2 or 3 means a recording or video
                                // already exists.
                                if (adapter.getData().size() > 1 && adapter.getData().get(0).getMediaType() == 1) {//当前有至选择图片
                                    ToastUtils.showShort("已经选择图片，不能再选择音视频!");
                                } else {
                                    if (adapter.getData().get(0).getMediaType() != 1) {//有音 视频啊
                                        ToastUtils.showShort("只能上传一条音频/视频,如需跟改，请长按删除后重试!");
                                    } else {
                                        // The cast requires the view's context to be an Activity;
                                        // RxPermissions then asks for microphone access before
                                        // recording starts.
                                        RxPermissions rxPermissions2 = new RxPermissions((Activity) UpLoadMediaRecyclerView.this.context);
                                        rxPermissions2.request(Manifest.permission.RECORD_AUDIO)
                                                .subscribe(new Consumer<Boolean>() {
                                                    @Override
                                                    public void accept(Boolean granted) {
                                                        if (granted) {
                                                            recordAudio();
                                                        } else {
                                                            // When access is refused, the permission dialog is
                                                            // shown instead of the recorder.
                                                            PermissionUtils.showPermissionDialog((Activity) UpLoadMediaRecyclerView.this.context, false);
                                                        }
                                                    }
                                                });
                                    }
                                }
                                break;
                            case 3://视频
                                if (adapter.getData().size() > 1 && adapter.getData().get(0).getMediaType() == 1) {//当前有至选择图片
                                    ToastUtils.showShort("已经选择图片，不能再选择音视频!");
                                } else {
                                    // Same gate as audio: video is offered only when the list
                                    // holds just the add tile.
                                    if (adapter.getData().get(0).getMediaType() != 1) {//有音 视频啊
                                        ToastUtils.showShort("只能上传一条音频/视频,如需跟改，请长按删除后重试!");
                                    } else {
                                        pickVideos();
                                    }
                                }
                        }
                    }
                });
            }
            if (choosePopup != null) {
                choosePopup.showAtLocation((View) recyclerView.getParent(), Gravity.BOTTOM, 0, 0);
            }
        }
    }

    /**
     * 录制音频
     */
    private void recordAudio() {
        recordPopup = new AudioRecordPopup(context);
        recordPopup.setListener(new AudioRecordPopup.RecordFinishListener() {
            @Override
            public void onRecordFinished(String path, long duration) {
                ArrayList<AlbumFile> files = new ArrayList<>();
                // The "+millis" suffix tells repeated uploads of the same file apart. The path
                // sent to UploadService carries it, while the MediaItem keeps the bare path and
                // stores the suffix as its timeStamp.
                String timeStamp = "+" + System.currentTimeMillis();
                AlbumFile file = new AlbumFile();
                file.setPath(path + timeStamp);
                file.setMediaType(3);//音频
                file.setDuration(duration);
                files.add(file);
                // The offset is read before addData, so items.size() - 1 is the index the new item
                // will take once it is inserted ahead of the add tile.
                uploadFiles(files, items.size() - 1);//启动上传，上传的位置是当前最后一项的前面
                List<MediaItem> audios = new ArrayList<>();
                for (AlbumFile audio : files) {
                    MediaItem mediaItem = new MediaItem(path
                            , audio.getDuration(), 3, (int) audio.getSize());
                    mediaItem.setTimeStamp(timeStamp);
                    audios.add(mediaItem);
                }
                // Inserted ahead of the add tile so the add tile stays last.
                adapter.addData(items.size() - 1, audios);
            }
        });
        recordPopup.showAtLocation((View) recyclerView.getParent(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 获取图片
     */
    private void pickImages() {
        if (fragment != null) {//Fragment static method.
            imageChooser = Album.image(fragment);
        } else {// Activity static method.
            imageChooser = Album.image(activity);
        }
        // Any delete badges turned on by a long press are hidden before the picker opens.
        adapter.setShowDelete(false);

        imageChooser
                .multipleChoice()
                .selectCount(maxPhotos + 1 - items.size())
                .columnCount(spanCount)
                .camera(cameraEnabled)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        List<MediaItem> image = new ArrayList<>();
                        for (AlbumFile file : result) {
                            // Each file gets its own timestamp; the unsuffixed path goes into the
                            // MediaItem, and the AlbumFile path gets the suffix before upload.
                            String timeStamp = "+" + System.currentTimeMillis();
                            MediaItem mediaItem = new MediaItem(file.getPath());
                            mediaItem.setTimeStamp(timeStamp);
                            image.add(mediaItem);
                            file.setPath(file.getPath() + timeStamp);
                        }
                        // Must run after the loop so UploadService receives the suffixed paths,
                        // and before addData so the offset still points at the add tile's index.
                        uploadFiles(result, items.size() - 1);//启动上传，上传的位置是当前最后一项的前面
                        adapter.addData(items.size() - 1, image);
                    }
                })
                .start();

    }

    /***
     * 获取视频
     */
    private void pickVideos() {
        if (fragment != null) {//Fragment static method.
            videoChooser = Album.video(fragment).singleChoice();
        } else {// Activity static method.
            videoChooser = Album.video(activity).singleChoice();
        }
        // Delete badges are hidden here as well, as in pickImages.
        adapter.setShowDelete(false);
        videoChooser
                .columnCount(spanCount)
                .camera(cameraEnabled)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        List<MediaItem> videos = new ArrayList<>();
                        for (AlbumFile video : result) {
                            String timeStamp = "+" + System.currentTimeMillis();
                            MediaItem mediaItem = new MediaItem(video.getPath()
                                    , video.getDuration(), 2, (int) video.getSize());
                            mediaItem.setTimeStamp(timeStamp);
                            videos.add(mediaItem);
                            video.setPath(video.getPath() + timeStamp);
                        }
                        // Same order as in pickImages: the paths are suffixed first, then uploads
                        // start at the add tile's index, then the items are inserted there.
                        uploadFiles(result, items.size() - 1);//启动上传，上传的位置是当前最后一项的前面
                        adapter.addData(items.size() - 1, videos);
                    }
                })
                .start();
    }


    @Override
    public void onItemChildClick(BaseRecyclerViewAdapter baseQuickAdapter, View view, int i) {
        // Runs when the delete badge is tapped, the only child view registered in convert. The
        // tile's fileKey is matched against attachment ids so the uploaded record goes away with
        // the tile.
        String fileKey = adapter.getData().get(i).fileKey;
        for (Attachment attachment : attachments) {
            // Tiles still uploading have no fileKey yet, so no attachment is removed for them.
            if (fileKey != null && fileKey.equals(attachment.getId())) {
                attachments.remove(attachment);
                // Leaving the loop right after remove keeps the iterator from stepping over the
                // changed list.
                break;
            }
        }
        LogUtils.debug(items.size());
        baseQuickAdapter.remove(i);
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        // A long press turns on delete badges for all media tiles; they stay on until a picker is
        // opened.
        adapter.setShowDelete(true);
        return false;
    }


    public class UploadAdapter extends BaseRecyclerViewAdapter<MediaItem, BaseViewHolder> {

        public UploadAdapter(List<MediaItem> items) {
            super(items);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_upload;
        }

        @Override
        public void convert(BaseViewHolder holder, MediaItem item, int position) {
            LogUtils.debug(item);
            ImageView ivImg = (ImageView) holder.getView(R.id.iv_img);
            View tvCover = holder.getView(R.id.tv_cover);
            //动态-改变宽度
            ViewGroup.LayoutParams layoutParams = ivImg.getLayoutParams();
            // Square side = (screen width - paddings - (spanCount + 1) gaps of 2dp) / spanCount.
            // On a 1080-pixel screen with no padding, 4 columns and 2dp = 6px, (1080 - 30) / 4 =
            // 262 pixels.
            layoutParams.height = layoutParams.width = (ScreenUtils.getScreenWidth() - paddingLeft - paddingRight - (spanCount + 1) * SizeUtils.dp2px(2.0F)) / spanCount;
            ivImg.setLayoutParams(layoutParams);
            // The upload cover uses the same params so it covers the image exactly.
            tvCover.setLayoutParams(layoutParams);

            ImageView ivDelImg = (ImageView) holder.getView(R.id.iv_delimg);
            //图库选择
            if (mData.size() == 1) {
                Glide.with(mContext)
                        .load(R.drawable.icon_addalbum)
                        .into(ivImg);
                ivDelImg.setVisibility(View.GONE);
                tvCover.setVisibility(View.GONE);
            } else if (position + 1 == mData.size()) {
                Glide.with(mContext)
                        .load(R.drawable.icon_addalbum)
                        .into(ivImg);
                ivDelImg.setVisibility(View.GONE);
                tvCover.setVisibility(View.GONE);

            } else {
                if (item.getMediaType() == 3) {
                    Glide.with(mContext)
                            .load(R.drawable.image_voice)
                            .into(ivImg);
                } else if (item.getPath().startsWith("/storage")) {
                    Glide.with(mContext)
                            .load(item.getPath())
                            .error(R.drawable.image_default)
                            .into(ivImg);
                } else {
                    ImageLoadUtils.loadWebImage(mContext, item.getPath(), ivImg);
                }
                ivDelImg.setVisibility(mShowDelete ? View.VISIBLE : View.GONE);//长按
                if (mShowDelete) {
                    // A new infinite shake is attached on every bind while delete mode is on, and
                    // cleared once it is off.
                    ivDelImg.setAnimation(createShakeAnimation(5));
                } else {
                    ivDelImg.clearAnimation();
                }
                // getSize returns the source flag, so the cover shows while source is 0, that is
                // until the receiver or setAttachments marks the item with source 1.
                tvCover.setVisibility(item.getSize() == 0 ? View.VISIBLE : View.GONE);
            }
            //设置音频和视频的时常
            holder.setVisible(R.id.item_upload_video_play, item.getMediaType() == 2);
            // The duration label shows for audio and video; the add tile keeps the default type 1,
            // so it never shows a time.
            holder.setVisible(R.id.item_upload_time, item.getMediaType() != 1);
            holder.setText(R.id.item_upload_time, formatDuration((int) item.getDuration()));
            holder.addOnClickListener(R.id.iv_delimg);
        }
    }


    /**
     * 将毫秒数转换成标准播放形式(秒) 00:00
     */
    private String formatDuration(int millis) {
        // Hours appear only when nonzero, and minutes and seconds are padded to two digits. For
        // 3,725,000 ms: 3725 s, 1 hour, (3725 - 3600) / 60 = 2 minutes, 5 seconds, giving
        // "1:02:05"; 65,000 ms gives "01:05". Inputs under 1000 give "00:00".
        StringBuilder sb = new StringBuilder();
        int totalSeconds = millis / 1000;
        int hours = totalSeconds / (60 * 60);
        int minutes = (hours > 0) ? (totalSeconds - (hours * 3600)) / 60 : totalSeconds / 60;
        int seconds = totalSeconds % 60;
        if (hours > 0) {
            sb.append(hours + ":");
        }
        if (minutes < 10) {
            sb.append("0" + minutes + ":");
        } else {
            sb.append(minutes + ":");
        }
        if (seconds < 10) {
            sb.append("0" + seconds);
        } else {
            sb.append(seconds);
        }
        return sb.toString();
    }

    public static Animation createShakeAnimation(int counts) {
        // With this four-float constructor the deltas are absolute pixels, so the badge moves only
        // half a pixel either way.
        TranslateAnimation translate = new TranslateAnimation(-0.5f , 0.5f,  0f , 0f );
        translate.setInterpolator(new CycleInterpolator(counts));//CycleInterpolator是一个摆动插值器，能在动画时间内完成指定摆动次数的摆动
        translate.setDuration(1000);
        translate.setRepeatMode(Animation.REVERSE);
        // Repeats until clearAnimation is called in convert.
        translate.setRepeatCount(Animation.INFINITE);
        return translate;
    }


    /**
     * 多线程上传多个文件;
     * 每个文件对应列表中的一个位置,启动上传服务
     */
    private void uploadFiles(final List<AlbumFile> files, final int offset) {
        // Each file becomes its own task, and index is copied into a final local so each task
        // uploads its own file.
        ThreadPoolUtils poolUtils = new ThreadPoolUtils(1, 3);
        List<Runnable> tasks = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            final int index = i;
            tasks.add(new Runnable() {
                @Override
                public void run() {
                    AlbumFile file = files.get(index);
                    LogUtils.info("run: " + Thread.currentThread().getName() + "----" + file);
                    // Each upload is told its grid slot, offset + index, and its suffixed path, so
                    // later broadcasts can name both the position and the timestamp.
                    UploadService.startUpload(context, file.getPath(), offset + index, file.getMediaType(), file.getDuration());
                }
            });
        }
        poolUtils.executeAll(tasks);
    }

    /**
     * 检索路径和时间戳都匹配的项的index,没有则返回-1
     */
    private synchronized Integer indexOfAttachment(String url, String timeStamp) {
        // An item matches when its path contains the broadcast url argument and its timeStamp is
        // equal, both null counting as equal under TextUtils.equals. Only the first match is
        // returned.
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            MediaItem attachment = items.get(i);
            if (attachment.getPath().contains(url) && TextUtils.equals(attachment.getTimeStamp(), timeStamp)) {
                // 已存在,覆盖掉
                index = i;
                break;
            }
        }
        return index;
    }

    public void setShow(boolean show) {
        this.show = show;
        /*只显示,去除add*/
        if (this.show && adapter.getData().size() == 1) {
            adapter.remove(0);
        }
    }

    public class UpoadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 上传的图片地址
            String url = intent.getStringExtra("url");
            // 第几张
            int position = intent.getIntExtra("position", -1);
            LogUtils.debug("onReceive  position=" + position);
            // 文件路径
            String filePath = intent.getStringExtra("filePath");
            // 时长
            long duration = intent.getLongExtra("duration", 0);
            //文件类型
            int mediaType = intent.getIntExtra("mediaType", 1);
            //文件大小 b
            long fileSize = intent.getLongExtra("size", 0);
            //是否上传完成
            int complete = intent.getIntExtra("complete", 1);
            // These extras must match what the upload side sends; missing ints fall back to
            // position -1, type 1 and complete 1, and missing longs to 0.
            String timeStamp = intent.getStringExtra("timeStamp");
            String fileKey = intent.getStringExtra("fileKey");
            MediaItem mediaItem = new MediaItem(filePath
                    , mediaType == 3 ? duration * 1000 : duration, mediaType, (int) fileSize);
            mediaItem.setComplete(complete);
            mediaItem.setFileKey(fileKey);
            mediaItem.setTimeStamp(timeStamp);
            // With no url, the upload is still running: updateItem gets a fresh item carrying
            // filePath and timeStamp, the two fields MediaItem.equals compares.
            if (TextUtils.isEmpty(url)) {
                //没有上传地址,更新对应项
                if (adapter.getData().size() >= position) {
                    adapter.updateItem(mediaItem);
                }
            } else {
                // Source 1 marks the item as uploaded, which hides its cover and drops it from
                // hasUnfinishedUpload.
                mediaItem.setSource(1);
                Integer integer = indexOfAttachment(filePath, timeStamp);//是否已经存在
                // The item is replaced only when found, but the attachment below is added either
                // way.
                if (integer > -1) {
                    adapter.setData(integer, mediaItem);
                }
                Attachment attachment = new Attachment();
                attachment.setFJMC(FileUtils.getFileName(filePath));
                attachment.setPath(url);
                attachment.setLocalPath(filePath);
                // Size is stored in whole mebibytes after integer division: 5,242,880 bytes gives
                // 5, and anything under 1,048,576 gives 0.
                attachment.setFileSize(((int) fileSize / 1024 / 1024));
                attachment.setFJXHGG(mediaType);
                if (mediaType == 3) {
                    attachment.setTimeLasts((int) duration);//音频，毫秒
                } else {
                    // A video duration of 65000 from the broadcast is stored as 65 here, while the
                    // grid item keeps 65000.
                    attachment.setTimeLasts((int) (duration / 1000));//视频，秒
                }
                attachment.setIsComplete(complete);
                attachment.setId(fileKey);
                attachments.add(attachment);
            }
        }
    }

    public class MediaItem {
        String path; // 文件路径
        long duration; //音频长短
        int mediaType = 1; //默认上传的是图片,1
        int size;//文件大小
        /**
         * Set to 1 by setSource once an upload url arrives or an attachment is loaded; getSize
         * reads this field.
         */
        int source; //为0时表示上传中
        int complete;//是否上传完成
        /**
         * Holds the same "+millis" suffix that was added to the uploaded path, so two picks of one
         * file stay distinct.
         */
        String timeStamp;//区分同一文件的时间戳
        String fileKey;//文件唯一id

        public MediaItem(String path) {
            this.path = path;
        }

        public MediaItem(String path, long duration, int mediaType, int size) {
            this.path = path;
            this.duration = duration;
            this.mediaType = mediaType;
            this.size = size;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public void setComplete(int complete) {
            this.complete = complete;
        }

        public void setFileKey(String fileKey) {
            this.fileKey = fileKey;
        }

        public void setSource(int source) {
            this.source = source;
        }


        public long getDuration() {
            return duration;
        }

        public int getMediaType() {
            return mediaType;
        }

        public String getPath() {
            return path;
        }

        /**
         * Returns source rather than size, so getSize() == 0 means the item has not yet been
         * marked with source 1.
         */
        public int getSize() {
            return source;
        }

        @Override
        public boolean equals(Object obj) {
            MediaItem mediaItem = (MediaItem) obj;
            // Two items are equal only when both path and timeStamp match.
            return path.equals(mediaItem.getPath()) && timeStamp.equals(mediaItem.getTimeStamp());
        }

        @Override
        public String toString() {
            return "PhotoBean{" +
                    "path='" + path + '\'' +
                    ", type=" + source +
                    '}';
        }
    }

    /***
     * 设置已存的附件
     */
    public void setAttachments(List<Attachment> attachments) {
        if (attachments != null) {
            // Keeps the caller's list rather than a copy, so later deletions and finished uploads
            // change that same list.
            this.attachments = attachments;
            List<MediaItem> mediaItems = new ArrayList<>();
            for (Attachment attachment : this.attachments) {
                // A local path is preferred when present, so files on the device load through the
                // /storage branch in convert.
                MediaItem mediaItem = new MediaItem(TextUtils.isEmpty(attachment.getLocalPath()) ? attachment.getPath() : attachment.getLocalPath()
                        , attachment.getTimeLasts(), attachment.getFJXHGG(), attachment.getFileSize());
                // Loaded attachments count as already uploaded, so they show no cover and do not
                // block submission.
                mediaItem.setSource(1);
                mediaItem.setFileKey(attachment.getId());
                mediaItem.setComplete(attachment.getIsComplete());
                mediaItems.add(mediaItem);
            }
            // Inserted at position 0, ahead of any picked media and the add tile.
            adapter.addData(0, mediaItems);
        }
    }

    public List<Attachment> getAttachments() {
        // Never returns null.
        return attachments != null ? attachments : new ArrayList<Attachment>();
    }

    public boolean isUploading() { return hasUnfinishedUpload(); }

    /***
     * 未上传完成附件
     * @return
     */
    public boolean hasUnfinishedUpload() {
        for (MediaItem item : items) {
            // The add tile is excluded by its "add" path; every other item still at source 0
            // counts as unfinished.
            if (item.getSize() == 0 && !item.getPath().equals("add")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 上传时提示
     */
    public void showUploadingDialog(Context context, DialogInterface.OnClickListener onOKClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("温馨提示")
                .setMessage("有文件正在上传，是否继续提交?(继续提交可能会造成文件丢失!)")
                .setNegativeButton("等待上传", null)
                .setPositiveButton("继续提交", onOKClickListener);
        builder.create().show();
    }

}
