/*
 * Shows one custom evaluation entry passed in as arguments: a title, a message, the index picture,
 * the index name with a signed score, the content text and a three-column grid of attachments.
 * newInstance stores the values in the argument bundle, onCreate reads them back, and initViews
 * finds the views and then fills them through bindData. Tapping a voice attachment starts an
 * animated icon on that item and plays the file on an IO thread. When playback completes, the icon
 * returns to its static image. The file URL is built from the UserBean that initData loads.
 */
package com.albevik.growthcompass2.ui.fragment;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.request.Attachment;
import com.albevik.growthcompass2.bean.response.FeatureDetailBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.utils.AudioPlayer;
import com.albevik.growthcompass2.utils.ImageLoadUtils;
import com.albevik.growthcompass2.view.ItemFormContract;
import com.albevik.growthcompass2.presenter.FeaturePresenter;
import com.albevik.growthcompass2.widget.PhotosView;

import org.litepal.crud.DataSupport;

/**
 * 自定义评价详情
 */
public class FeatureCoustomFragement extends BaseFragment<ItemFormContract, FeaturePresenter> implements ItemFormContract {


    TextView tvTitle;
    TextView tvMessage;
    /**
     * Row of the voice item whose icon is animating, or null when nothing is playing; playVoice
     * and stopVoice both reset it.
     */
    View playingView;
    CircleImageView ivIndexUrl;
    TextView tvIndexName;
    TextView tvIndexContent;
    PhotosView photosView;

    String title;
    String message;

    private UserBean user;
    private FeatureDetailBean detailBean;

    public FeatureCoustomFragement() {
        // Required empty public constructor
    }

    /**
     * The keys "param1", "title" and "message" must match the ones onCreate reads back.
     */
    public static FeatureCoustomFragement newInstance(FeatureDetailBean detailBean, String title, String message) {
        FeatureCoustomFragement fragment = new FeatureCoustomFragement();
        Bundle args = new Bundle();
        args.putSerializable("param1", detailBean);
        args.putString("title", title);
        args.putString("message", message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            detailBean = (FeatureDetailBean) getArguments().getSerializable("param1");
            title = getArguments().getString("title");
            message = getArguments().getString("message");
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feature_coustom_fragement;
    }

    @Override
    protected void initViews() {
        tvTitle = findView(R.id.tv_title);
        ivIndexUrl = findView(R.id.iv_index_url);
        tvIndexName = findView(R.id.tv_index_name);
        tvIndexContent = findView(R.id.tv_index_content);
        photosView = findView(R.id.photosView);
        // Attachments are laid out three per row.
        photosView.setSpanCount(3);
        photosView.bindFragment(this);
        tvMessage = findView(R.id.tv_message);

        // bindData writes into the views found above, so it has to run after every findView call.
        bindData();
    }

    private void bindData() {
        tvTitle.setText(title);
        tvMessage.setText(message);
        if (detailBean != null) {
            ImageLoadUtils.loadWebImagePlaceholder(context,detailBean.getPictureUrl(),R.drawable.icon_defaultindex,ivIndexUrl);
            String symbol = "";
            // Mark type 1 gives "+", 2 gives "-", and any other value gives no sign. For example,
            // index "Reading" with mark type 2 and score 3 shows "Reading\t-3".
            if (detailBean.getMarkType() == 1) {
                symbol = "+";
            } else if (detailBean.getMarkType() == 2) {
                symbol = "-";
            }
            tvIndexName.setText(detailBean.getIndexName() + "\t" + symbol + detailBean.getScore());
            tvIndexContent.setText(detailBean.getContent());
            // Null or empty content hides the text view instead of leaving a blank gap.
            if (TextUtils.isEmpty(detailBean.getContent())) {
                tvIndexContent.setVisibility(View.GONE);
            }
            photosView.setAttachments(detailBean.getAttachmentList());
            // The grid is hidden when the list is null or has no items.
            if (detailBean.getAttachmentList() == null || detailBean.getAttachmentList().size() == 0) {
                photosView.setVisibility(View.GONE);
            }

        }
    }

    @Override
    protected void setListeners() {
        photosView.setOnVoiceClickListener(new PhotosView.OnVoiceClickListener() {
            @Override
            public void onVoiceClick(View view, final Attachment attachment) {
                // The animation starts on the calling thread, before the IO work, so the tap gets
                // feedback at once.
                playVoice(view);
                // The full address is the user's web file path followed by the attachment path.
                // user is loaded in initData, so that must have run before any tap.
                Observable.just(user.getWebFilePath() + attachment.getPath())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String path) {
                                // subscribeOn(Schedulers.io()) runs AudioPlayer.play, and with it
                                // this listener registration, off the main thread.
                                AudioPlayer.play(path, new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        // Playback is stopped and the animated icon is reset to
                                        // its static image.
                                        AudioPlayer.stop();
                                        stopVoice();
                                    }
                                });
                            }
                        });

            }
        });
    }

    /**
     * First resets the previously playing item, if any, so only one icon animates at a time. The
     * cast needs play_voice to be an AnimationDrawable resource.
     */
    public void playVoice(View layout) {
        if (playingView != null) {
            ImageView previousVoiceImage = playingView.findViewById(R.id.item_simple_voice_image);
            previousVoiceImage.setBackgroundResource(R.drawable.icon_voicesingle);
            playingView = null;
        }
        ImageView voiceImage = layout.findViewById(R.id.item_simple_voice_image);
        voiceImage.setBackgroundResource(R.drawable.play_voice);
        AnimationDrawable animation = (AnimationDrawable) voiceImage.getBackground();
        animation.start();
        playingView = layout;
    }
    /**
     * Restores the static voice icon on the current item and clears the reference; it does nothing
     * when no item is playing.
     */
    public void stopVoice() {
        if (playingView != null) {
            ImageView previousVoiceImage = playingView.findViewById(R.id.item_simple_voice_image);
            previousVoiceImage.setBackgroundResource(R.drawable.icon_voicesingle);
            playingView = null;
        }
    }

    @Override
    protected void initData() {
        // Takes the last UserBean row stored through LitePal.
        user = DataSupport.findLast(UserBean.class);
    }

    @Override
    protected void onLoad() {

    }

    @Override
    protected void onClick(View v) {

    }

    /**
     * The loading, result and error callbacks are left empty, because this fragment shows only the
     * data given in its arguments.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showResult(Object o) {

    }

    @Override
    public void showError(String message) {

    }
}
