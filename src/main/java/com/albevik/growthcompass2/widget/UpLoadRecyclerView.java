/*
 * Shows a grid of picked images or videos that ends in an "add" tile, starts a background upload
 * for each new pick, and collects the server results as attachments. A tap on the add tile opens
 * the album picker of the bound activity or fragment. Picks are inserted just before that tile,
 * and each file goes to UploadService with the list index it will occupy. A local broadcast
 * receiver, registered while the view is attached, gets each upload result: an empty url drops the
 * tile, while a url marks the tile uploaded and appends an Attachment. A long press enters an edit
 * mode with shaking delete icons, and hasPendingUploads tells callers whether any tile is still
 * waiting for its result.
 */
package com.albevik.growthcompass2.widget;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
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
import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.utils.ScreenUtils;
import com.alnora.baselibrary.utils.SizeUtils;
import com.alnora.baselibrary.utils.ThreadPoolUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.request.Attachment;
import com.albevik.growthcompass2.service.UploadService;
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

/**
 * The view is its own listener for item taps, long presses and delete-icon taps, so all grid
 * interaction ends up in the methods below.
 */
public class UpLoadRecyclerView extends LinearLayout implements BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnItemLongClickListener, BaseRecyclerViewAdapter.OnItemChildClickListener {


    Drawable deleteDrawable;
    RecyclerView uploadRecycler;
    Context context;
    /**
     * Selects the picker mode: 463 opens the multi-image picker, 596 the single video picker, and
     * any other value falls back to images in onItemClick.
     */
    int requestCode = 463;
    int paddingLeft = 0;
    int paddingRight = 0;
    /**
     * Drives the grid column count, the picker's column count and the tile width formula in
     * convert.
     */
    int spanCount = 4;
    int defaultSpanCount = 3;
    UploadAdapter adapter;
    /**
     * Counts picked tiles only, so limit checks use maxPhotos + 1 - items.size() to allow for the
     * trailing add tile.
     */
    int maxPhotos = 6;
    String galleryName = "图库";
    Boolean cameraEnabled = true;
    Activity activity;
    Fragment fragment;
    UpoadReceiver receiver;
    /**
     * The list handed to the adapter. The add tile stays last because inserts go before it and its
     * delete icon is hidden.
     */
    List<PhotoBean> items;
    BasicGalleryWrapper<GalleryWrapper, String, String, String> galleryChooser;
    private VideoSingleWrapper videoChooser;
    Choice<ImageMultipleWrapper, ImageSingleWrapper> imageChooser;
    /**
     * Holds finished uploads plus any list given to setAttachments; deleting an uploaded tile
     * removes its entry by local path.
     */
    List<Attachment> attachments = new ArrayList<>();

    public UpLoadRecyclerView(@NonNull Context context) {
        super(context, null);
        initView(context, null);
    }

    public UpLoadRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        initView(context, attrs);
    }

    public UpLoadRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Padding is read only here, so later padding changes do not affect the tile width computed in
     * convert.
     */
    private void initView(Context context, @Nullable AttributeSet attrs) {
        setWillNotDraw(false);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.uploadRecycler);

        spanCount = typedArray.getInteger(0, 4);
        defaultSpanCount = typedArray.getInteger(0, 3);
        deleteDrawable = typedArray.getDrawable(2);
        galleryName = typedArray.getString(3);
        cameraEnabled = typedArray.getBoolean(4, true);

        View inflate = inflate(context, R.layout.view_upload_recycler, this);
        uploadRecycler = (RecyclerView) inflate.findViewById(R.id.upload_recycler);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.setAutoMeasureEnabled(true);


        uploadRecycler.setLayoutManager(gridLayoutManager);
        uploadRecycler.setHasFixedSize(true);
        uploadRecycler.setNestedScrollingEnabled(false);


        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();

        // Loops in the launchers and in hasPendingUploads walk a snapshot of this copy-on-write
        // list, so edits made meanwhile do not cause ConcurrentModificationException.
        items = new CopyOnWriteArrayList<>(new ArrayList<PhotoBean>());
        // the trailing "add" item is the button that opens the picker
        items.add(new PhotoBean("add"));
        adapter = new UploadAdapter(items);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        adapter.setOnItemChildClickListener(this);
        uploadRecycler.setAdapter(adapter);
    }

    /**
     * Builds a new receiver on each call and listens on LocalBroadcastManager, so only in-process
     * broadcasts with this action reach it.
     */
    private void registerUploadReceiver(Context context) {
        receiver = new UpoadReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.albevik.upload");
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    /**
     * Applies from the next picker launch; tiles already over the new limit stay.
     */
    public void setMaxPhotos(int max) {
        maxPhotos = max;
    }

    public void bindActivity(Activity activity) {
        bindActivityForRequest(activity, 463);
    }

    /**
     * The launchers rebuild the image and video choosers on each tap. The lasting effects here are
     * requestCode, the host and galleryChooser, which is built only by the bind methods and so
     * must exist before a tile preview.
     */
    public void bindActivityForRequest(Activity activity, int requestCode) {
        this.requestCode = requestCode;
        this.activity = activity;

        galleryChooser = Album.gallery(activity);
        if (requestCode == 463) {
            imageChooser = Album.image(activity);
        } else {
            videoChooser = Album.video(activity).singleChoice();
        }
    }

    /**
     * Registering on attach and unregistering on detach keep the receiver live only while shown;
     * each attach replaces the field, so the two calls must stay paired.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerUploadReceiver(this.context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    public void bindFragment(Fragment fragment) {
        bindFragmentForRequest(fragment, 463);
    }

    /**
     * Same as bindActivityForRequest, with the fragment as host; when both hosts are bound, the
     * launchers prefer the fragment.
     */
    public void bindFragmentForRequest(Fragment fragment, int requestCode) {
        this.requestCode = requestCode;
        this.fragment = fragment;
        galleryChooser = Album.gallery(fragment);
        if (requestCode == 463) {
            imageChooser = Album.image(fragment);
        } else {
            videoChooser = Album.video(fragment).singleChoice();
        }
    }

    public void setCamera(boolean cameraEnabled) {
        this.cameraEnabled = cameraEnabled;
    }

    /**
     * Throws unless a bind method ran first, because the choosers need a host.
     */
    @Override
    public void onItemClick(View view, int position) {

        if (this.activity == null && this.fragment == null) {
            throw new UnsupportedOperationException("you muset bind activity or fragment");
        }

        switch (requestCode) {
            case 463:
                launchAlbumPicker(position);
                break;
            case 596:
                launchAlbumBuilder(position);
                break;
            default:
                launchAlbumPicker(position);
                break;
        }
    }

    /**
     * Builds a new image chooser, then either opens multi-selection from the add tile or previews
     * the picked tiles.
     */
    private void launchAlbumPicker(int position) {

        if (fragment != null) {
            imageChooser = Album.image(fragment);
        } else {
            imageChooser = Album.image(activity);
        }

        // Only the last position is the add tile; any other position opens the preview branch.
        if (position + 1 == adapter.getData().size()) {
            // Remaining slots, for example maxPhotos 6 with items [a, b, c, add] gives 6 + 1 - 4 =
            // 3.
            int i = maxPhotos + 1 - items.size();
            if (i < 1) {
                ToastUtils.showShort("最多只能选择" + maxPhotos + "张图片!");
            } else {
                // Leaves edit mode so the delete icons stop shaking while picking.
                adapter.setEditMode(false);
                imageChooser.multipleChoice()
                        .selectCount(maxPhotos + 1 - items.size())// 最多选择几张。
                        .columnCount(spanCount)// 图片列表每行方格的个数。
                        .camera(cameraEnabled)// if showCamera.
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(@NonNull ArrayList<AlbumFile> result) {
                                List<PhotoBean> photos = new ArrayList<>();
                                for (AlbumFile albumFile : result) {
                                    // The "+millis" suffix tells apart the same file picked twice.
                                    // It is stored on the bean and appended to the AlbumFile path,
                                    // so the upload receives it too.
                                    String timeStamp = "+" + System.currentTimeMillis();
                                    PhotoBean photoBean = new PhotoBean(albumFile.getPath());
                                    photoBean.setTimeStamp(timeStamp);
                                    photos.add(photoBean);
                                    albumFile.setPath(albumFile.getPath() + timeStamp);
                                }
                                // Uploads are queued before insertion; the start index is the add
                                // tile's index, where the first new tile lands. With [a, b, add]
                                // and two picks, the positions are 2 and 3, giving [a, b, n1, n2,
                                // add].
                                uploadSelectedFiles(result, items.size() - 1);

                                adapter.addData(items.size() - 1, photos);
                            }
                        })
                        .start();
            }
        } else {

            // Preview only when something besides the add tile exists; the last path, which
            // belongs to the add tile, is dropped so preview positions match the grid.
            if (items.size() > 1) {
                ArrayList<String> paths = new ArrayList<>();

                for (PhotoBean photoBean : items) {
                    paths.add(photoBean.getPath());
                }
                paths.remove(paths.size() - 1);
                galleryChooser.checkedList(paths)
                        .currentPosition(position).start();
            }
        }

    }

    /**
     * Video variant of launchAlbumPicker with single choice; the limit check, suffixing, upload
     * indexing and preview follow the same steps.
     */
    private void launchAlbumBuilder(int position) {

        if (fragment != null) {
            videoChooser = Album.video(fragment).singleChoice();
        } else {
            videoChooser = Album.video(activity).singleChoice();
        }

        if (position + 1 == adapter.getData().size()) {
            int i = maxPhotos + 1 - items.size();
            if (i < 1) {
                ToastUtils.showShort("最多只能选择" + maxPhotos + "张图片!");
            } else {
                adapter.setEditMode(false);
                videoChooser
                        .columnCount(spanCount)// 图片列表每行方格的个数。
                        .camera(cameraEnabled)// if showCamera.
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(@NonNull ArrayList<AlbumFile> result) {
                                List<PhotoBean> photos = new ArrayList<>();
                                for (AlbumFile albumFile : result) {
                                    String timeStamp = "+" + System.currentTimeMillis();
                                    PhotoBean photoBean = new PhotoBean(albumFile.getPath());
                                    photoBean.setTimeStamp(timeStamp);
                                    photos.add(photoBean);
                                    albumFile.setPath(albumFile.getPath() + timeStamp);
                                }
                                // Same index scheme as the image path: the add tile's index
                                // becomes the first upload position.
                                uploadSelectedFiles(result, items.size() - 1);

                                adapter.addData(items.size() - 1, photos);
                            }
                        })
                        .start();
            }
        } else {

            if (items.size() > 1) {
                ArrayList<String> paths = new ArrayList<>();

                for (PhotoBean photoBean : items) {
                    paths.add(photoBean.getPath());
                }
                paths.remove(paths.size() - 1);
                galleryChooser.checkedList(paths)
                        .currentPosition(position).start();
            }
        }

    }

    /**
     * Only the delete icon is registered, so this runs for deletions. An uploaded tile (type 1)
     * also drops the first attachment with the same local path, while a pending tile has no
     * attachment yet. The adapter parameter shadows the field.
     */
    @Override
    public void onItemChildClick(BaseRecyclerViewAdapter adapter, View v, int position) {
        PhotoBean removed = items.get(position);
        if (removed.getType() == 1) {
            for (Attachment attachment : attachments) {
                if (TextUtils.equals(attachment.getLocalPath(), removed.getPath())) {
                    attachments.remove(attachment);
                    break;
                }
            }
        }
        LogUtils.debug(items.size());
        adapter.removeAt(position);
    }


    /**
     * Turns on edit mode, which convert shows as shaking delete icons on every tile but the add
     * tile.
     */
    @Override
    public boolean onItemLongClick(View view, int position) {
        adapter.setEditMode(true);
        return false;
    }

    /**
     * Moves the view between -0.5 and +0.5 pixels on x. CycleInterpolator fits counts swings into
     * each 1000 ms run, so counts 5 gives five swings a second, repeating until clearAnimation.
     */
    public static Animation createShakeAnimation(int counts) {
        Animation translateAnimation = new TranslateAnimation(-0.5f, 0.5f, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        return translateAnimation;
    }

    /**
     * type 0 means the upload is unconfirmed (the cover is shown) and 1 means uploaded. timeStamp
     * stays null for the add tile and for beans built from attachments.
     */
    public class PhotoBean {
        String path;

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        String timeStamp;
        int type;

        public PhotoBean(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Two beans match when both path and timestamp are equal, so a bean rebuilt from broadcast
         * extras matches the listed one with the same values.
         */
        @Override
        public boolean equals(Object obj) {
            PhotoBean photoBean = (PhotoBean) obj;
            return path.equals(photoBean.getPath()) && timeStamp.equals(photoBean.getTimeStamp());
        }

        @Override
        public String toString() {
            return "PhotoBean{" +
                    "path='" + path + '\'' +
                    ", type=" + type +
                    '}';
        }
    }

    /**
     * Handles one upload result per broadcast, using the extras url, position, timeStamp and
     * filePath.
     */
    public class UpoadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String url = intent.getStringExtra("url");
            int position = intent.getIntExtra("position", -1);
            String timeStamp = intent.getStringExtra("timeStamp");
            LogUtils.debug("onReceive  position=" + position);
            String filePath = intent.getStringExtra("filePath");
            PhotoBean photoBean = new PhotoBean(filePath);
            photoBean.setTimeStamp(timeStamp);
            // An empty or missing url counts as a failed upload. position defaults to -1, which
            // always passes the size check.
            if (TextUtils.isEmpty(url)) {
                // upload failed: drop the item again
                if (adapter.getData().size() >= position) {
                    adapter.removeItem(photoBean);
                }
            } else {
                photoBean.setType(1);
                // Finds the tile whose path contains the broadcast path and whose timestamp
                // matches; -1 when it is gone, for example after a deletion, and then no tile is
                // replaced.
                int i = indexOfAttachment(filePath, timeStamp);
                if (i > -1) {
                    // The replacement carries filePath, which is also stored as the attachment's
                    // local path, so a later delete finds the attachment by that path.
                    adapter.setData(i, photoBean);
                }

                Attachment attachment = new Attachment();
                attachment.setFJMC(FileUtils.getFileName(filePath));
                attachment.setPath(url);
                attachment.setLocalPath(filePath);
                attachment.setIsComplete(1);
                // The id is the url's last segment without its extension, for example
                // ".../files/abc123.jpg" gives "abc123".
                attachment.setId(url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf(".")));
                attachments.add(attachment);
            }

        }
    }

    /**
     * Wraps each file in a runnable and runs them all on a pool created for this call. Each file
     * goes with startIndex + its offset in the pick.
     */
    private void uploadSelectedFiles(List<AlbumFile> paths, int startIndex) {
        ThreadPoolUtils poolUtils = new ThreadPoolUtils(1, 3);


        List<Runnable> runnables = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            // Copied into an effectively final local so the anonymous Runnable can capture it.
            int finalI = i;
            runnables.add(new Runnable() {
                @Override
                public void run() {
                    LogUtils.info("run: " + Thread.currentThread().getName() + "----" + paths.get(finalI));
                    UploadService.startUpload(context, paths.get(finalI).getPath(), startIndex + finalI);
                }
            });
        }

        poolUtils.executeAll(runnables);

    }

    /**
     * Binds each PhotoBean to a square tile; the last position always renders as the add tile.
     */
    public class UploadAdapter extends BaseRecyclerViewAdapter<PhotoBean, BaseViewHolder> {
        public UploadAdapter(List<PhotoBean> list) {
            super(list);
        }

        @Override
        public int getLayoutId(int i) {
            return R.layout.item_upload;
        }


        @Override
        public void convert(BaseViewHolder holder, PhotoBean path, int position) {
            LogUtils.debug(path);
            ImageView image = ((ImageView) holder.getView(R.id.iv_img));
            View tv_cover = holder.getView(R.id.tv_cover);
            ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
            // Splits the screen width among the columns after the padding and a 2dp gap per column
            // edge. For example, 1080px with no padding, 4 columns and 2dp = 6px gives (1080 - 30)
            // / 4 = 262px.
            layoutParams.width = (ScreenUtils.getScreenWidth() - paddingLeft - paddingRight - (spanCount + 1) * SizeUtils.dp2px(2.0F)) / spanCount;
            layoutParams.height = layoutParams.width;
            image.setLayoutParams(layoutParams);
            tv_cover.setLayoutParams(layoutParams);
            ImageView imageView = (ImageView) holder.getView(R.id.iv_delimg);
            // Only the add tile is present, so it shows the add icon without the delete icon or
            // cover.
            if (data.size() == 1) {
                Glide.with(context).load(R.drawable.icon_addalbum).into(image);
                imageView.setVisibility(View.GONE);
                tv_cover.setVisibility(View.GONE);
            } else {
                if (position + 1 == data.size()) {
                    Glide.with(context).load(R.drawable.icon_addalbum).into(image);
                    imageView.setVisibility(View.GONE);
                    tv_cover.setVisibility(View.GONE);
                } else {
                    Glide.with(context)
                            .load(path.getPath())
                            .into(image);
                    imageView.setVisibility(editMode ? View.VISIBLE : View.GONE);
                    if (editMode) {
                        imageView.setAnimation(createShakeAnimation(5));
                    } else {
                        imageView.clearAnimation();
                    }
                    // The cover marks a tile whose upload is not yet confirmed.
                    tv_cover.setVisibility(path.getType() == 0 ? View.VISIBLE : View.GONE);
                }
            }
            // Routes taps on the delete icon to onItemChildClick.
            holder.addOnClickListener(R.id.iv_delimg);
        }
    }

    /**
     * Linear search synchronized on the view. It uses contains on the listed path and an exact
     * match on the timestamp, and returns -1 when nothing matches.
     */
    private synchronized Integer indexOfAttachment(String path, String timeStamp) {
        for (int i = 0; i < items.size(); i++) {
            PhotoBean photoBean = items.get(i);
            if (photoBean.getPath().contains(path) && TextUtils.equals(photoBean.getTimeStamp(), timeStamp)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Keeps the caller's list by reference and inserts tiles at index 0, ahead of any picks, as
     * uploaded beans with no timestamp. null is ignored, and each call adds tiles again.
     */
    public void setAttachments(List<Attachment> attachments) {
        if (attachments != null) {
            this.attachments = attachments;
            List<PhotoBean> photoBeans = new ArrayList<>();
            for (Attachment attachment : this.attachments) {
                PhotoBean photoBean = new PhotoBean(attachment.getLocalPath());
                photoBean.setType(1);
                photoBeans.add(photoBean);
            }
            adapter.addData(0, photoBeans);
        }
    }

    /**
     * Returns null, not an empty list, when nothing was uploaded.
     */
    public List<Attachment> getAttachments() {
        return attachments == null || attachments.size() == 0 ? null : attachments;
    }

    /**
     * A pending tile is any type 0 tile except the add tile, which is recognised by its "add"
     * path.
     */
    public boolean hasPendingUploads() {
        boolean hasPending = false;
        for (PhotoBean photoBean : items) {
            if (photoBean.getType() == 0 && !photoBean.getPath().equals("add")) {
                hasPending = true;
                break;
            }
        }
        return hasPending;
    }

    /**
     * The negative button has no listener and only dismisses; the positive button runs the
     * caller's listener to submit despite the running uploads.
     */
    public void showUploadWarning(Context context, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("温馨提示")
                .setMessage("有文件正在上传，是否继续提交?(继续提交可能会造成文件丢失!)")
                .setNegativeButton("等待上传", null)
                .setPositiveButton("继续提交", listener);
        builder.create().show();
    }
}
