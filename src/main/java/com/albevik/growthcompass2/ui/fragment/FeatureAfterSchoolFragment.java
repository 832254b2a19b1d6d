/*
 * Displays a read-only feature evaluation: the title, one score line per index, a remark, a
 * message, and attachments in a three-column PhotosView. All content comes from the arguments
 * written by newInstance and read back in onCreate; views whose content is empty are hidden.
 * Tapping a voice attachment animates its icon and plays the file with AudioPlayer on an io
 * thread. The URL for that file is built from the web file path of the user loaded in initData.
 * The loading and result callbacks of the contract do nothing here.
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

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.request.Attachment;
import com.albevik.growthcompass2.bean.response.FeatureDetailBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.presenter.FeaturePresenter;
import com.albevik.growthcompass2.utils.AudioPlayer;
import com.albevik.growthcompass2.view.ItemFormContract;
import com.albevik.growthcompass2.widget.PhotosView;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

public class FeatureAfterSchoolFragment extends BaseFragment<ItemFormContract, FeaturePresenter> implements ItemFormContract {
    private List<FeatureDetailBean> details;
    TextView titleView;
    TextView indexContentView;
    TextView remarkView;
    PhotosView photosView;
    TextView messageView;
    List<Attachment> attachments;
    String title;
    String message;
    String remark;


    /**
     * Holds the attachment item whose icon is currently animating; at most one item animates at a
     * time, and the field is null when nothing is playing.
     */
    View playingView;
    private UserBean user;

    public FeatureAfterSchoolFragment() {
    }

    public static FeatureAfterSchoolFragment newInstance(List<FeatureDetailBean> details, String title, String message, String remark, List<Attachment> attachments) {
        FeatureAfterSchoolFragment fragment = new FeatureAfterSchoolFragment();
        Bundle args = new Bundle();
        // Both lists are cast to Serializable, so they must be serializable List implementations
        // or the cast throws. A null list passes through the cast unchanged.
        args.putSerializable("param1", (Serializable) details);
        args.putSerializable("attachments", (Serializable) attachments);
        args.putString("title", title);
        args.putString("message", message);
        args.putString("remark", remark);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            details = (List<FeatureDetailBean>) getArguments().getSerializable("param1");
            attachments = (List<Attachment>) getArguments().getSerializable("attachments");
            title = getArguments().getString("title");
            message = getArguments().getString("message");
            remark = getArguments().getString("remark");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feature_after_fragement;
    }

    @Override
    protected void initViews() {
        titleView = findView(R.id.tv_title);
        indexContentView = findView(R.id.tv_index_content);
        remarkView = findView(R.id.tv_remark);
        photosView = findView(R.id.photosView);
        photosView.setSpanCount(3);
        photosView.bindFragment(this);
        messageView = findView(R.id.tv_message);
        titleView.setText(title);
        indexContentView.setText(buildIndexText());
        // The text is built a second time just to test it. It is empty when details is null or has
        // no entries, and the line is then hidden.
        if (TextUtils.isEmpty(buildIndexText())){
            indexContentView.setVisibility(View.GONE);
        }
        remarkView.setText(remark);
        if (TextUtils.isEmpty(remark)){
            remarkView.setVisibility(View.GONE);
        }
        photosView.setAttachments(attachments);
        // The grid is hidden when the attachment list is null or empty.
        if (attachments==null || attachments.size()==0){
            photosView.setVisibility(View.GONE);
        }
        messageView.setText(message);

    }

    /**
     * Each detail becomes one line of the form name, two tabs, score and 分. Only positive scores
     * get a "+": a score of 3 gives "\t\t+3分", while -2 gives "\t\t-2分" and 0 gives "\t\t0分".
     */
    private StringBuilder buildIndexText() {
        StringBuilder resultText = new StringBuilder();
        if (details!=null){
            for (FeatureDetailBean featureDetailBean : details) {
                resultText.append(featureDetailBean.getIndexName()).append(featureDetailBean.getScore() > 0 ? "\t\t+" : "\t\t").append(featureDetailBean.getScore()).append("分\n");

            }
        }

        return resultText;
    }

    @Override
    protected void initListeners() {
        photosView.setOnVoiceClickListener(new PhotosView.OnVoiceClickListener() {
            @Override
            public void onVoiceClick(View v, final Attachment attachment) {
                // The icon starts animating right away, before the audio is fetched on the io
                // thread.
                playVoice(v);
                // user must already be set by initData, because the URL is the user's web file
                // path followed by the attachment path.
                Observable.just(user.getWebFilePath() + attachment.getPath()).subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String path) {
                                AudioPlayer.play(path, new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        // When playback finishes, the player is stopped and the
                                        // icon is reset to its static image.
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
     * The previously playing item is reset first, so only the tapped item animates. The play_voice
     * background must be an AnimationDrawable for the cast below to succeed.
     */
    public void playVoice(View v) {
        if (playingView != null) {
            ImageView image = (ImageView) playingView.findViewById(R.id.item_simple_voice_image);
            image.setBackgroundResource(R.drawable.icon_voicesingle);
            playingView = null;
        }
        ImageView image = (ImageView) v.findViewById(R.id.item_simple_voice_image);
        image.setBackgroundResource(R.drawable.play_voice);
        AnimationDrawable voiceAnim = (AnimationDrawable) image.getBackground();
        voiceAnim.start();
        playingView = v;
    }

    /**
     * Does nothing when no item is playing.
     */
    public void stopVoice() {
        if (playingView != null) {
            ImageView image = (ImageView) playingView.findViewById(R.id.item_simple_voice_image);
            image.setBackgroundResource(R.drawable.icon_voicesingle);
            playingView = null;
        }
    }

    @Override
    protected void initData() {
        user = DataSupport.findLast(UserBean.class);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onClick(View view) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showError(String error) {

    }
}
