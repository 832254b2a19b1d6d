/*
 * Shows a theme activity evaluation: a title, the content, the score as a read-only star rating,
 * an attachment grid and a message. The detail bean, the attachment list and the two strings come
 * through the argument bundle, and initViews writes them straight into the views. Tapping a voice
 * attachment animates that item's icon and plays the file on an IO thread. When playback
 * completes, the icon is reset. playingView records which item is animating, and the UserBean that
 * initData loads supplies the base path for audio files.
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
import android.widget.RatingBar;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.request.Attachment;
import com.albevik.growthcompass2.bean.response.FeatureDetailBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.utils.AudioPlayer;
import com.albevik.growthcompass2.view.ItemFormContract;
import com.albevik.growthcompass2.presenter.FeaturePresenter;
import com.albevik.growthcompass2.widget.PhotosView;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 主题活动评价
 */
public class FeatureThemeFragment extends BaseFragment<ItemFormContract, FeaturePresenter> implements ItemFormContract {


    TextView tvTitle;
    TextView contentView;
    TextView messageView;
    /**
     * Voice item currently animating, or null; kept so the next play or the completion callback
     * can reset its icon.
     */
    View playingView;

    String feedbackTitle;
    String feedbackMessage;

    private UserBean user;
    private FeatureDetailBean detailBean;
    /**
     * Attachments are passed separately from the detail bean and are what the grid shows.
     */
    List<Attachment> attachments;
    PhotosView photosView;
    RatingBar ratingBar;

    public FeatureThemeFragment() {
        // Required empty public constructor
    }

    /**
     * The attachment list is cast to Serializable, so it must be a serializable list type such as
     * ArrayList.
     */
    public static FeatureThemeFragment newInstance(FeatureDetailBean detailBean, String title, String message, List<Attachment> attachments) {
        FeatureThemeFragment fragment = new FeatureThemeFragment();
        Bundle args = new Bundle();
        args.putSerializable("param1", detailBean);
        args.putSerializable("attachments", (Serializable) attachments);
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
            attachments = (List<Attachment>) getArguments().getSerializable("attachments");
            feedbackTitle = getArguments().getString("title");
            feedbackMessage = getArguments().getString("message");
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feature_theme_fragement;
    }

    @Override
    protected void initViews() {
        tvTitle = findView(R.id.tv_title);
        contentView = findView(R.id.tv_index_content);

        photosView = findView(R.id.photosView);
        photosView.setSpanCount(3);
        photosView.bindFragment(this);

        ratingBar = findView(R.id.rb_star);
        messageView = findView(R.id.tv_message);


        tvTitle.setText(feedbackTitle);
        // Reads detailBean with no null check, so the arguments must have supplied one.
        contentView.setText(detailBean.getContent());
        if (TextUtils.isEmpty(detailBean.getContent())) {
            contentView.setVisibility(View.GONE);
        }

        // The score is cast to float for the stars; for example, a score of 4 lights four stars.
        // setIsIndicator(true) makes the bar display-only.
        ratingBar.setRating((float) detailBean.getScore());
        ratingBar.setIsIndicator(true);
        photosView.setAttachments(attachments);
        // The grid is hidden when there are no attachments.
        if (attachments == null || attachments.size() == 0) {
            photosView.setVisibility(View.GONE);
        }

        messageView.setText(feedbackMessage);
    }



    @Override
    protected void setListeners() {
        photosView.setOnVoiceClickListener(new PhotosView.OnVoiceClickListener() {
            @Override
            public void onVoiceClick(View view, final Attachment attachment) {
                // The animation starts before the playback work is scheduled, so feedback appears
                // at once.
                playVoice(view);
                // Needs user from initData; the URL is the user's web file path plus the
                // attachment path.
                Observable.just(user.getWebFilePath() + attachment.getPath())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String path) {
                                // AudioPlayer.play is called on an IO scheduler thread, not the
                                // main thread.
                                AudioPlayer.play(path, new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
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
     * Resets the previous item's icon before animating the new one. The cast needs play_voice to
     * be an AnimationDrawable.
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
     * Puts the static icon back and forgets the item; it does nothing when nothing is playing.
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
        // Last stored UserBean row, used only for the audio base path.
        user = DataSupport.findLast(UserBean.class);
    }

    @Override
    protected void onLoad() {

    }

    @Override
    protected void onClick(View v) {

    }

    /**
     * The presenter contract callbacks are no-ops because nothing is requested from the presenter.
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
