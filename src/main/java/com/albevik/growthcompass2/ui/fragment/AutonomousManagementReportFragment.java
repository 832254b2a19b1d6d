/*
 * Shows one student's autonomous management report for a term: a total star count above a list of
 * detail entries whose voice attachments can be played. The student and term arrive as newInstance
 * arguments, loadData sends the request, and the presenter returns the result to onPickerSelect,
 * which fills the total and the adapter. Tapping a voice attachment animates that item's icon
 * while the audio is started on a background thread, and the icon is reset when playback
 * completes.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.utils.SizeUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.AutonomousManagementReportAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.Attachment;
import com.albevik.growthcompass2.bean.request.AutonomousManagementRequest;
import com.albevik.growthcompass2.bean.response.AutonomousManagementDetailBean;
import com.albevik.growthcompass2.bean.response.AutonomousManagementDetailRoot;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.PickerContract;
import com.albevik.growthcompass2.presenter.AutonomousManagementPresenter;
import com.albevik.growthcompass2.utils.AudioPlayer;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.widget.DiyDecoration;
import com.albevik.growthcompass2.widget.PhotosView;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class AutonomousManagementReportFragment extends BaseFragment<PickerContract,AutonomousManagementPresenter> implements
        PickerContract{

    RecyclerView recyclerView;
    TextView totalStarText;
    private UserBean currentUser;
    private TermBean currentTerm;

    /**
     * The voice item whose icon is animating; at most one at a time, and null when none is.
     */
    View playingVoiceView;
    String studentId;
    String termId;

    private AutonomousManagementDetailRoot detailRoot;
    private List<AutonomousManagementDetailBean> details;
    AutonomousManagementReportAdapter reportAdapter;

    public static AutonomousManagementReportFragment newInstance(String studentId, String termId) {
        AutonomousManagementReportFragment fragment = new AutonomousManagementReportFragment();
        Bundle args = new Bundle();
        args.putString("studentId",studentId);
        args.putString("termId",termId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            studentId = getArguments().getString("studentId");
            termId = getArguments().getString("termId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_autonomous_management_report;
    }

    @Override
    protected void initView() {
        totalStarText = (TextView) findViewById(R.id.tv_total);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView).setItemDecoration(new DiyDecoration(activity, SizeUtils.dp2px(8),R.color.background_light_second)).build();
    }

    @Override
    protected void initListener() {
        // reportAdapter is created in initData, so it must already exist when this runs.
        reportAdapter.setOnVoiceClickListener(new PhotosView.OnVoiceClickListener() {
            @Override
            public void onVoiceClick(View voiceView, Attachment attachment) {
                // The icon animation starts on the calling thread; only starting the audio is
                // moved to an io thread.
                playVoice(voiceView);
                String voicePath = currentUser.getWebFilePath() + attachment.getPath();
                Observable.just(voicePath)
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String voicePath) {
                                AudioPlayer.play(voicePath, new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        LogUtils.d(mp.isPlaying() + "<----------播放完成" + mp);
                                        // When playback completes, the player is stopped and the
                                        // animating icon goes back to its static image.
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
     * Restores the previous item's static icon before animating the new one, so switching items
     * never leaves two icons animating.
     */
    public void playVoice(View voiceView){
        if(playingVoiceView!=null){
            ImageView iv = (ImageView) playingVoiceView.findViewById(R.id.item_simple_voice_image);
            iv.setBackgroundResource(R.drawable.icon_voicesingle);
            playingVoiceView = null;
        }
        ImageView iv = (ImageView) voiceView.findViewById(R.id.item_simple_voice_image);
        iv.setBackgroundResource(R.drawable.play_voice);
        // The play_voice background must be an animation drawable for this cast to work.
        AnimationDrawable animationDrawable = (AnimationDrawable) iv.getBackground();
        animationDrawable.start();
        playingVoiceView = voiceView;
    }

    public void  stopVoice(){
        if(playingVoiceView!=null) {
            ImageView iv = (ImageView) playingVoiceView.findViewById(R.id.item_simple_voice_image);
            iv.setBackgroundResource(R.drawable.icon_voicesingle);
            playingVoiceView = null;
        }
    }

    @Override
    protected void initData() {
        currentUser = DataSupport.findLast(UserBean.class);
        currentTerm = TermManager.getInstance().getCurrentTerm();

        details = new ArrayList<>();
        reportAdapter = new AutonomousManagementReportAdapter(details,this);
        recyclerView.setAdapter(reportAdapter);
    }

    @Override
    protected void loadData() {
        requestDetail();
    }

    private void requestDetail() {
        AutonomousManagementRequest request = new AutonomousManagementRequest();
        // The class comes from the stored user, not from the arguments.
        request.setClassId(currentUser.getClassId());
        // An empty or missing termId argument falls back to the current term.
        request.setTermId(TextUtils.isEmpty(termId) ? currentTerm.getTermId() : termId);
        request.setStudentId(studentId);

        presenter.autonomousManagementDetail(request);
    }

    @Override
    protected void onClick(View view) {

    }

    /**
     * No loading indicator is shown here, and onError does not report failures to the user.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onPickerSelect(int type, Object t) {
        // The type argument is ignored; a null target leaves the previous total and list in place.
        detailRoot = ((BaseBean<AutonomousManagementDetailRoot>) t).getTarget();
        if(detailRoot!=null){
            totalStarText.setText("总星数:"+detailRoot.getTotalStart());
            // details is replaced by the server's list, which then backs the adapter.
            details = detailRoot.getSocialCommentOddStudentDetailInfoList();
            reportAdapter.setData(details);
        }
    }


}
