/*
 * Lets the user rate a student, a class duty or a school duty on attitude and quality stars with
 * media attachments, or view a rating already given. readIntent fills the target and mode fields.
 * initViews switches the screen between editable and read-only by evaluated, and inflates the duty
 * panel when objType is not 1. loadData asks the presenter for duty details and, in read-only
 * mode, for the stored rating. Replies come back through showItemResult, which tells the calls
 * apart by request code: 1 for commit, 345 for duty details and 2 for the stored rating.
 */
package com.albevik.growthcompass2.ui;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alnora.baselibrary.utils.TimeUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.Attachment;
import com.albevik.growthcompass2.bean.request.OwnRequest;
import com.albevik.growthcompass2.bean.response.DutyBean;
import com.albevik.growthcompass2.bean.response.OwnEvaluateBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.TaskLoadContract;
import com.albevik.growthcompass2.presenter.OwnEvaluateOnePresenter;
import com.albevik.growthcompass2.utils.AudioPlayer;
import com.albevik.growthcompass2.utils.ImageLoadUtils;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.widget.PhotosView;
import com.albevik.growthcompass2.widget.UpLoadMediaRecyclerView;

import java.text.SimpleDateFormat;
import java.util.List;

import org.litepal.crud.DataSupport;

public class OwnEvaluateOneActivity extends BaseActivity<TaskLoadContract, OwnEvaluateOnePresenter> implements TaskLoadContract {
    private LinearLayout showLayout;
    private String studentId = "";
    private CircleImageView avatarView;
    private TextView nameView;
    private TextView timeView;
    private RatingBar attitudeBar;
    private RatingBar qualityBar;
    PhotosView photosView;
    LinearLayout extraLayout;
    EditText extraEdit;
    UpLoadMediaRecyclerView uploadView;
    //当前用户
    UserBean currentUser;
    //当前学期
    TermBean currentTerm;
    //评价对象类型（1-个人；2-班级岗位；3-学校岗位）
    int objType;
    /**
     * Sent as the comment type both when loading a stored rating and when committing a new one; it
     * is 1 when the extra is absent.
     */
    private int evaluationType;
    //是否已评价
    boolean evaluated;
    private String title;
    /**
     * userId and userName come from the intent, not from currentUser, and are recorded as the
     * creator of a committed comment.
     */
    private String userId;
    private String userName;
    /**
     * The stub and the four post views below are set only when objType is not 1; initViews looks
     * them up after inflating the stub, and showDuty writes to them.
     */
    ViewStub dutyStub;
    TextView postTypeView;
    TextView postNameView;
    TextView postCountView;
    TextView postContentView;


    @Override
    protected void readIntent(Intent intent) {
        super.readIntent(intent);
        Bundle bundle = intent.getExtras();
        // Without extras every field keeps its default, so objType stays 0 and studentId stays
        // empty.
        if (bundle != null) {
            objType = bundle.getInt("objType");
            evaluationType = bundle.getInt("evaluationType", 1);
            studentId = bundle.getString("studentId","");
            title = bundle.getString("title","");
            userId = bundle.getString("userId", "");
            userName = bundle.getString("userName","");
            evaluated = bundle.getBoolean("isEvaluate");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_own_evaluate_one;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle("评价" + title);
        // The most recently stored user row supplies the web file path for voice playback and the
        // school and class ids for commit.
        currentUser = DataSupport.findLast(UserBean.class);
        currentTerm = TermManager.getInstance().getCurrentTerm();

        showLayout = (LinearLayout) findView(R.id.ll_show);
        photosView = (PhotosView) findView(R.id.photosView);
        photosView.attach(this);
        photosView.setSpanCount(3);

        avatarView = (CircleImageView) findView(R.id.item_menu_logo);
        nameView = (TextView) findView(R.id.tv_name);
        timeView = (TextView) findView(R.id.tv_time);
        attitudeBar = (RatingBar) findView(R.id.rb_td);
        qualityBar = (RatingBar) findView(R.id.rb_zl);
        extraLayout = (LinearLayout) findView(R.id.evaluation_extra);
        extraEdit = (EditText) findView(R.id.et_extra);
        // The free-text field stays hidden in both modes; only its surrounding extra layout is
        // toggled below.
        extraEdit.setVisibility(View.GONE);

        uploadView = (UpLoadMediaRecyclerView) findView(R.id.uploadview);
        uploadView.init(this, 596);

        // In read-only mode the star bars become indicators, so touches can't change them, the
        // stored-rating panel is shown, the input area is hidden and the upload list is put into
        // show mode.
        if (evaluated) {
            uploadView.setShow(true);
            attitudeBar.setIsIndicator(true);
            qualityBar.setIsIndicator(true);
            showLayout.setVisibility(View.VISIBLE);
            extraLayout.setVisibility(View.GONE);
        } else {
            showLayout.setVisibility(View.GONE);
            attitudeBar.setIsIndicator(false);
            qualityBar.setIsIndicator(false);
            extraLayout.setVisibility(View.VISIBLE);
        }
        // The stub is inflated under the same condition loadDuty uses to request duty details, so
        // showDuty only runs after the post views have been found.
        if (objType != 1) {
            dutyStub = (ViewStub) findView(R.id.vs_duty);
            dutyStub.inflate();

            postTypeView = (TextView) findView(R.id.tv_post_type);
            postNameView = (TextView) findView(R.id.tv_post_name);
            postCountView = (TextView) findView(R.id.tv_post_count);
            postContentView = (TextView) findView(R.id.tv_post_content);
        }
    }

    @Override
    protected void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        photosView.setOnVoiceClickListener(new PhotosView.OnVoiceClickListener() {
            @Override
            public void onVoiceClick(View view, Attachment attachment) {
                // The icon animation starts at once, while the audio path is handed to AudioPlayer
                // on an io-scheduler thread.
                playVoice(view);
                // The full audio address is the user's web file path with the attachment's
                // relative path appended.
                Observable.just(currentUser.getWebFilePath() + attachment.getPath())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String path) {
                                AudioPlayer.play(path, new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mediaPlayer) {
                                        // When playback ends, the player is stopped and the item's
                                        // icon goes back to the static image.
                                        AudioPlayer.stop();
                                        stopVoice();
                                    }
                                });
                            }
                        });
            }
        });
    }

    View playingView;

    /**
     * Only one voice item animates at a time: the previously playing item's icon is reset first,
     * then the new item gets the animated background, whose drawable is started and which is
     * remembered in playingView.
     */
    public void playVoice(View view) {
        if (playingView != null) {
            ((ImageView) playingView.findViewById(R.id.item_simple_voice_image)).setBackgroundResource(R.drawable.icon_voicesingle);
            playingView = null;
        }
        ImageView voice = (ImageView) view.findViewById(R.id.item_simple_voice_image);
        voice.setBackgroundResource(R.drawable.play_voice);
        AnimationDrawable animation = (AnimationDrawable) voice.getBackground();
        animation.start();
        playingView = view;
    }

    public void stopVoice() {
        if (playingView != null) {
            ((ImageView) playingView.findViewById(R.id.item_simple_voice_image)).setBackgroundResource(R.drawable.icon_voicesingle);
            playingView = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_commit, menu);
        MenuItem submit = menu.findItem(R.id.menu_commit);
        // Hidden in read-only mode, so an existing rating can't be submitted again.
        submit.setVisible(!evaluated);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_commit:
                // While uploads are still running, commit is left to the listener passed to the
                // dialog; otherwise it runs at once.
                if (uploadView.hasUnfinishedUpload()) {
                    uploadView.showUploadingDialog(this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            commit();
                        }
                    });
                } else {
                    commit();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void processClick(View v) {
    }

    @Override
    protected void loadData() {
        // Duty details are requested in both modes; loadDuty itself skips personal targets.
        loadDuty();
        if (evaluated) {
            loadStudentComment();
        }
    }

    private void loadDuty() {
        if (objType != 1) {
            OwnRequest request = new OwnRequest();
            request.setStudentId(studentId);
            request.setTermId(currentTerm.getTermId());
            request.setDutyType(objType);
            presenter.socialcommentDuty(request, 345);
        }
    }

    private void loadStudentComment() {
        OwnRequest request = new OwnRequest();
        request.setStudentId(studentId);
        request.setCommentType(evaluationType);
        request.setSCObjectType(objType);
        request.setTermId(currentTerm.getTermId());
        presenter.getsocialcommentstudent(request, 2);
    }

    /**
     * Builds a request for the single studentId whose comment info carries the term, the school
     * and class ids of the stored user, and the creator taken from the intent.
     */
    private void commit() {
        OwnRequest request = new OwnRequest();
        request.setSCObjectType(objType);
        request.setStudentIds(studentId);

        OwnRequest.SocialCommentInfo info = new OwnRequest.SocialCommentInfo();
        info.setCommentType(evaluationType);
        info.setCreateUserName(userName);
        info.setCreateUserId(userId);
        info.setSCObjectType(objType);
        info.setTermId(currentTerm.getTermId());
        info.setSchoolId(currentUser.getOrganizationId());
        info.setSchoolOrganizationId(currentUser.getClassId());
        // A star on either bar is enough, e.g. attitude 0 and quality 2 passes; both at 0 shows a
        // toast and returns before anything is sent.
        if (attitudeBar.getRating() == 0.0f && qualityBar.getRating() == 0.0f) {
            ToastUtils.showShort("至少评价一颗星!");
            return;
        }
        info.setStudentId(studentId);
        // The float ratings are truncated to int, so 3.5 stars would be sent as 3.
        info.setAttitude((int) attitudeBar.getRating());
        info.setQuality((int) qualityBar.getRating());
        request.setSocialCommentInfo(info);
        request.setAttachmentList(getAttachmentList());
        presenter.addsocialcomment(request, 1);
    }

    public List<Attachment> getAttachmentList() {
        return uploadView.getAttachments();
    }

    @Override
    public void showLoading() {
        // loadData can start two requests back to back; the check keeps a second show call off a
        // popup that is already open.
        if (!loadingPopup.isShowing()) {
            loadingPopup.show(anchorView);
        }
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showItemResult(int requestCode, Object result) {
        // On code 0 a success toast shows and RESULT_OK is returned; any other code leaves the
        // screen as it is.
        if (requestCode == 1) {
            int code = ((BaseBean) result).getCode();
            if (code == 0) {
                ToastUtils.showLong("评价成功!");
                // RESULT_OK tells the caller the evaluation was saved. A non-zero code
                // gives no feedback.
                setResult(RESULT_OK, getIntent());
                onBackPressed();
            }
        } else {
            // Request code 345 answers loadDuty, whose target is a DutyBean.
            if (requestCode == 345) {
                DutyBean dutyBean = (DutyBean) ((BaseBean) result).getTarget();
                showDuty(dutyBean);
            } else {
                // Any other code is taken as the stored rating from loadStudentComment (code 2),
                // whose target is an OwnEvaluateBean filling the read-only panel and the star
                // bars.
                BaseBean bean = (BaseBean) result;
                ImageLoadUtils.loadImage(this,
                        ((OwnEvaluateBean) bean.getTarget()).getPJZP(),
                        R.drawable.icon_default_head, avatarView);
                nameView.setText("" + ((OwnEvaluateBean) bean.getTarget()).getCreateUserName());
                // The server time separates date and time with a literal T; it is reparsed and
                // shown with a space there instead, keeping the seconds.
                timeView.setText("" + TimeUtils.formatDate(((OwnEvaluateBean) bean.getTarget()).getCreateTime(), new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
                attitudeBar.setRating(((OwnEvaluateBean) bean.getTarget()).getAttitude());
                qualityBar.setRating(((OwnEvaluateBean) bean.getTarget()).getQuality());
                photosView.setAttachments(((OwnEvaluateBean) bean.getTarget()).getAttachmentList());
            }
        }
    }

    private void showDuty(DutyBean dutyBean) {
        // Only objType 2 gets the class-duty label; any other non-1 value shows the school-duty
        // label.
        postTypeView.setText(objType == 2 ? "班级岗位" : "学校岗位");
        postCountView.setText(dutyBean.getDutyCount() + "个");
        postNameView.setText(dutyBean.getDutyName());
        // An empty or null description is shown as blank text.
        postContentView.setText(TextUtils.isEmpty(dutyBean.getDescription()) ? "" : dutyBean.getDescription());
    }

    @Override
    public void hideLoading() {
        loadingPopup.dismiss();
    }
}
