/*
 * Shows one evaluation's details and, when opened with index 0, lets the viewer approve or reject
 * it. loadData asks the presenter for the details with flag 1, and onDetailAction fills in the
 * content, the submitter or audit status, the time, the rating and the attachments. Approving
 * needs a non-zero star rating and calls audit with status 2. Rejecting opens a dialog whose
 * confirm button calls audit with status 3 and the remark, and audit sends the request with flag
 * 2, a flag that onDetailAction treats as an audit result. Voice attachments play through
 * AudioPlayer while playVoice and stopVoice animate the tapped item.
 */
package com.albevik.growthcompass2.ui;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alnora.baselibrary.utils.ScreenUtils;
import com.alnora.baselibrary.utils.TimeUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.Attachment;
import com.albevik.growthcompass2.bean.request.NonClubAuditRequest;
import com.albevik.growthcompass2.bean.response.EvaluatDetail;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.ItemDetailContract;
import com.albevik.growthcompass2.presenter.EvaluateDetailPresenter;
import com.albevik.growthcompass2.utils.AudioPlayer;
import com.albevik.growthcompass2.widget.PhotosView;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class EvaluateDetailActivity extends BaseActivity<ItemDetailContract.ItemDetailView, EvaluateDetailPresenter> implements ItemDetailContract.ItemDetailView {

    private PhotosView photosView;
    /**
     * Index 0 is audit mode, with pass and fail buttons and editable stars; any other value is
     * read-only, and index 3 also shows the audit status.
     */
    private int index = 0;
    /**
     * Used as the evaluation record id, both for the detail lookup and for the audit request.
     */
    private String activityId;
    UserBean user;

    private RatingBar ratingBar;

    private Dialog judgeDialog;

    private TextView contentText;
    private TextView stateText;


    private TextView nameText;
    private TextView timeText;

    private TextView autoTextView;
    private TextView autoTimeText;

    /**
     * Replaced by the server's list once the details load.
     */
    private List<Attachment> attachments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_detail;
    }

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);

        Bundle bundle =intent.getExtras();
        index = bundle.getInt("index",0);
        activityId = bundle.getString("activityId", "");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        setBackNavigation();
        setTitle("评价详情");
        user= DataSupport.findLast(UserBean.class);

        contentText = (TextView) findView(R.id.tv_content);
        nameText=(TextView)findView(R.id.tv_name);
        timeText=(TextView)findView(R.id.tv_time);
        autoTextView=(TextView)findView(R.id.tv_auto);
        autoTimeText=(TextView)findView(R.id.tv_aytotime);
        stateText=(TextView)findView(R.id.tv_state);


        ratingBar = (RatingBar) findView(R.id.rb);
        photosView = (PhotosView) findView(R.id.photosView);
        photosView.bindActivity(this);
        photosView.setSpanCount(3);

        attachments = new ArrayList<>();

        if (index==0){
            findView(R.id.bt_pass).setVisibility(View.VISIBLE);
            findView(R.id.bt_nopass).setVisibility(View.VISIBLE);
            findView(R.id.rl_showCommit).setVisibility(View.GONE);
        }else {
            // Read-only views turn the stars into an indicator so the shown score cannot be
            // changed.
            ratingBar.setIsIndicator(true);
            findView(R.id.bt_pass).setVisibility(View.GONE);
            findView(R.id.bt_nopass).setVisibility(View.GONE);
            findView(R.id.rl_showCommit).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setListeners() {

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        setOnClick(findView(R.id.bt_pass));
        setOnClick(findView(R.id.bt_nopass));

        photosView.setOnVoiceClickListener(new PhotosView.OnVoiceClickListener() {
            @Override
            public void onVoiceClick(View view, Attachment attachment) {
                playVoice(view);
                // The URL is the user's web file path followed by the attachment path; the icon
                // animation starts on the calling thread, while playback starts on an io thread.
                Observable.just(user.getWebFilePath() + attachment.getPath())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String url) {
                                AudioPlayer.play(url, new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mediaPlayer) {
                                        // On completion the player is stopped and the item's icon
                                        // is reset to its still image.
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
     * The attachment item now animating, or null; at most one item animates at a time.
     */
    View playingView;
    public void playVoice(View view) {
        // The previous item's icon is reset before the new one starts, but its audio is not
        // stopped here.
        if (playingView != null) {
            ImageView familyImage = (ImageView) playingView.findViewById(R.id.item_simple_voice_image);
            familyImage.setBackgroundResource(R.drawable.icon_voicesingle);
            playingView = null;
        }
        ImageView senderImage = (ImageView) view.findViewById(R.id.item_simple_voice_image);
        senderImage.setBackgroundResource(R.drawable.play_voice);
        // The cast needs play_voice to be an animation drawable, and the background must be set
        // before getBackground() returns it.
        AnimationDrawable animationDrawable = (AnimationDrawable) senderImage.getBackground();
        animationDrawable.start();
        playingView = view;
    }

    public void stopVoice() {
        if (playingView != null) {
            ImageView senderImage = (ImageView) playingView.findViewById(R.id.item_simple_voice_image);
            senderImage.setBackgroundResource(R.drawable.icon_voicesingle);
            playingView = null;
        }
    }

    @Override
    protected void loadData() {
        Attachment attachment = new Attachment();
        // An Attachment is used only to carry the record id; flag 1 marks the detail response.
        attachment.setId(activityId);
        presenter.getNonClubDetail(attachment,1);
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()){
            case R.id.bt_pass:
                // The rating is truncated first, so 0.5 stars counts as 0 and is refused with a
                // toast.
                if ((int)ratingBar.getRating()!=0){
                    audit(2,"");
                }else {
                    ToastUtils.showLong("请选择得星数!");
                }

                break;
            case R.id.bt_nopass:
                showJudgeDialog();
                break;
        }
    }

    @Override
    public void showLoading() {
        if (!loadingPopup.isShowing()) {
            loadingPopup.show(rootView);
        }
    }

    @Override
    public void hideLoading() {
        loadingPopup.dismiss();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onDetailAction(Object data, int flag) {

        // Flag 1 is the detail load; any other flag is handled below as an audit result.
        if (flag==1){
            BaseBean baseBean= (BaseBean) data;
            EvaluatDetail info= (EvaluatDetail) baseBean.getTarget();

            contentText.setText(info.getEvluationContent()+"");

            // In record view the status maps 2 to passed and 3 to failed; every other value,
            // including 1, reads as not audited.
            if (index==3){

                switch (info.getVerifyStatus()){
                    default:
                        nameText.setText("审核状态:未审核");
                        break;
                    case 2:
                        nameText.setText("审核状态:审核通过");
                        break;
                    case 3:
                        nameText.setText("审核状态:审核不通过");
                        break;
                }

                // With no audit time, only the creation time shows. Otherwise it shows the
                // creator's name, or the auditor's if the creator's is empty, then two tabs and
                // the audit time.
                if (TextUtils.isEmpty(info.getAuditTime())){
                    timeText.setText(TimeUtils.toDateString(info.getCreateTime()));
                }else {
                    timeText.setText((TextUtils.isEmpty(info.getCreateUserName())?info.getAuditUserName():info.getCreateUserName())+"\t\t"+TimeUtils.toDateString(info.getAuditTime()));
                }



            }else {
                nameText.setText("提交人:"+info.getCreateUserName());
                timeText.setText(TimeUtils.toDateString(info.getCreateTime()));
            }


            ratingBar.setRating((float) info.getScore());

            attachments = info.getAttachmentInfoList();
            photosView.setAttachments(attachments);

        }else {
            BaseBean baseBean= (BaseBean) data;
            // Code 0 returns RESULT_OK with the original intent and closes; any other code leaves
            // the screen open.
            if (baseBean.getCode() == 0) {
                ToastUtils.showLong("审核提交成功");

                setResult(RESULT_OK,getIntent());
                onBackPressed();

            }
        }

    }


    /**
     * 设置审核信息
     * @param type 3为审核不通过，其余为审核通过
     * @param remark 审核不通过时的备注
     */
    public void audit(int type, String remark) {
        NonClubAuditRequest request = new NonClubAuditRequest();
        request.setId(activityId);
        // Any type other than 3 is sent as approved (2); only a rejection carries the remark.
        if (type == 3) {
            request.setRemark(remark);
            request.setVerifyStatus(3);
        } else {
            request.setVerifyStatus(2);
        }
        // The current star value is sent on both paths; the reject path does not require it to be
        // non-zero.
        request.setScore((int)ratingBar.getRating());
        request.setAuditUserId(user.getUserId());
        request.setAuditUserName(user.getUserName());
        presenter.auditNonClub(request,2);
    }


    public void showJudgeDialog(){

        // A new dialog is built on every reject tap, and the field keeps only the latest one.
        judgeDialog =new Dialog(this, R.style.ScoreDialog);
        judgeDialog.show();

        Window window=judgeDialog.getWindow();
        window.setContentView(R.layout.dialog_club_judge);
        window.setGravity(Gravity.CENTER_VERTICAL);
        window.setWindowAnimations(R.style.mystyle);
        window.setLayout(ScreenUtils.getScreenWidth(), WindowManager.LayoutParams.WRAP_CONTENT);

        TextView cancleText=(TextView)window.findViewById(R.id.tv_cancle);
        TextView sureText=(TextView)window.findViewById(R.id.tv_sure);

        final EditText remarkText=(EditText)window.findViewById(R.id.et_remark);
        LinearLayout remarkView=(LinearLayout)window.findViewById(R.id.ll_remark);
        // The remark box is shown and the pass/fail radio group hidden, because this dialog is
        // only for rejection.
        remarkView.setVisibility(View.VISIBLE);
        RadioGroup radioGroup=(RadioGroup)window.findViewById(R.id.rb);
        radioGroup.setVisibility(View.GONE);
        RadioButton passRadio=(RadioButton)window.findViewById(R.id.rb_pass);
        RadioButton nopassRadio=(RadioButton)window.findViewById(R.id.rb_nopass);
        EditText remarkEdit=(EditText)window.findViewById(R.id.et_remark);


        cancleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                judgeDialog.dismiss();

            }
        });
        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The remark is sent as typed and may be empty; nothing checks its length.
                audit(3,remarkText.getText().toString());
            }
        });

    }

}
