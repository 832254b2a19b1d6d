/*
 * Shows one prize record and, when opened for review, lets the current user approve or reject it.
 * The host builds the fragment through newInstance, whose arguments onCreate reads back; loadData
 * then asks the presenter for the record, and onPrizeList binds it to the views and an image
 * banner of its attachments. In review mode, two dialogs collect a score or a rejection reason,
 * and submitVertify sends the decision. The answer comes back through the same onPrizeList
 * callback, which then rebinds the stored prize with the submitted values and notifies the
 * VertifyCallback. The fields prize, vertifyRequest and selectedScore carry state between these
 * steps.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.utils.StringUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.PrizeAttachmentAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.Attachment;
import com.albevik.growthcompass2.bean.request.PrizeListRequest;
import com.albevik.growthcompass2.bean.request.PrizeVertifyRequest;
import com.albevik.growthcompass2.bean.response.PrizeListBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.PrizeListView;
import com.albevik.growthcompass2.presenter.PrizeDetailPresenter;
import com.albevik.growthcompass2.utils.ImageLoadUtils;
import com.albevik.growthcompass2.widget.CountSeekBar;
import com.yanzhenjie.album.Album;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own PrizeListView, so the presenter's loading, error and result calls all land in
 * this class.
 */
public class PrizeDetailFragment extends BaseFragment<PrizeListView, PrizeDetailPresenter> implements PrizeListView {

    String prizeId;
    /**
     * Comes from the "verity" argument; it decides whether the review bar and both dialogs are
     * built at all.
     */
    boolean isVerify;
    private LinearLayout vertifyLayout;
    private TextView passText;
    private TextView unpassText;
    UserBean currentUser;
    FrameLayout attachmentLayout;
    private ConvenientBanner banner;
    PrizeAttachmentAdapter attachmentAdapter;
    private TextView countText;
    private TextView nameText;
    private TextView levelText;
    private TextView categoriesText;
    private CircleImageView userHead;
    private TextView userName;
    private TextView scoreText;
    private TextView contentText;
    private CircleImageView createUserHead;
    private TextView createUserName;
    private LinearLayout vertifyStateLayout;
    private CircleImageView vertifyUserHead;
    private TextView vertifyUserName;
    private TextView vertifyStateText;
    private TextView vertifyContentText;
    /**
     * Starts as an empty list and is replaced by the prize's own list in bindPrize; the page
     * indicator and gallery read whichever list is current.
     */
    private List<Attachment> attachments;
    /**
     * Chooses which subject bindPrize shows; the value 5 defers to the prize's own member type.
     */
    int type;
    /**
     * Not read here except to pass back through VertifyCallback.onVertified, so the host can find
     * the reviewed item in its own list.
     */
    int position;
    RadioGroup reasonGroup;
    EditText reasonEdit;
    /**
     * The last prize bound, kept so a verify response, which carries no prize, can update and
     * redraw it.
     */
    PrizeListBean prize;
    /**
     * Holds the most recent submitted decision; onPrizeList treats a response without a target as
     * the reply to this request.
     */
    PrizeVertifyRequest vertifyRequest;
    VertifyCallback vertifyCallback;
    View passDialogView;
    View unpassDialogView;
    AlertDialog passDialog;
    AlertDialog unpassDialog;
    CountSeekBar scoreSeekBar;
    /**
     * Score picked on the seek bar, as progress divided by the bar's scale; it is sent with the
     * request and written into the prize once the verify reply arrives.
     */
    private double selectedScore;
    String dimensionality;

    /**
     * The argument keys must match those read in onCreate; any key not supplied reads back as
     * null, false or 0.
     */
    public static PrizeDetailFragment newInstance(String id, String dimensionality, boolean isVerifyType, int position, int type) {
        PrizeDetailFragment fragment = new PrizeDetailFragment();
        Bundle args = new Bundle();
        args.putString("prizeId", id);
        args.putString("dimensionality", dimensionality);
        args.putBoolean("verity", isVerifyType);
        args.putInt("position", position);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            prizeId = bundle.getString("prizeId");
            dimensionality = bundle.getString("dimensionality");
            isVerify = bundle.getBoolean("verity");
            position = bundle.getInt("position");
            type = bundle.getInt("type");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts the automatic page turn, every 5000 ms, that onStop halts, checking first so a
        // running banner is not started twice.
        if (!banner.isTurning())
            banner.startTurning(5000L);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (banner != null) {
            banner.stopTurning();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_prize_detail;
    }

    @Override
    protected void initView() {
        vertifyLayout = findView(R.id.ll_vertify);
        passText = findView(R.id.prize_vertify_pass);
        unpassText = findView(R.id.prize_vertify_unpass);
        // Dialogs are only inflated in review mode, so scoreSeekBar, reasonEdit and the dialog
        // views stay null otherwise, and bindPrize checks scoreSeekBar before using it.
        if (isVerify) {
            vertifyLayout.setVisibility(View.VISIBLE);
            initPassDialog();
            initUnpassDialog();
        } else {
            vertifyLayout.setVisibility(View.GONE);
        }
        attachmentLayout = findView(R.id.attacment);
        banner = findView(R.id.banner);
        countText = findView(R.id.prize_count);
        nameText = findView(R.id.prize_name);
        levelText = findView(R.id.prize_level);
        categoriesText = findView(R.id.prize_categories);
        userHead = findView(R.id.prize_user_head);
        userName = findView(R.id.prize_user_name);
        scoreText = findView(R.id.prize_score);
        contentText = findView(R.id.prize_content);
        createUserHead = findView(R.id.prize_createuser_head);
        createUserName = findView(R.id.prize_createuser_name);
        vertifyStateLayout = findView(R.id.ll_vertify_state);
        vertifyUserHead = findView(R.id.prize_vertifyuser_head);
        vertifyUserName = findView(R.id.prize_vertifyuser_name);
        vertifyStateText = findView(R.id.prize_vertifystate);
        vertifyContentText = findView(R.id.prize_vertify_content);
    }

    @Override
    protected void initListener() {
        // Both review buttons and the four dialog buttons register through setOnClick, so every
        // click is handled by id in handleClick.
        setOnClick(passText);
        setOnClick(unpassText);
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages count from zero, so page 0 of three attachments shows "1/3".
                countText.setText(position + 1 + "/" + attachments.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        banner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Builds full URLs by prefixing each attachment path with the current user's web
                // file path; currentUser must already be loaded by initData before a tap.
                ArrayList<String> urls = new ArrayList<>();
                for (Attachment attachment : attachments) {
                    urls.add(currentUser.getWebFilePath() + attachment.getPath());
                }
                // Opens the gallery on all attachments, starting at the tapped page.
                Album.gallery(PrizeDetailFragment.this)
                        .checkedList(urls).currentPosition(position)
                        .start();
            }
        });
    }

    @Override
    protected void initData() {
        // The signed-in user is the last stored UserBean; it supplies the reviewer's id and name
        // and the file path prefix.
        currentUser = UserBean.findLast(UserBean.class);
        attachments = new ArrayList<Attachment>();
        attachmentAdapter = new PrizeAttachmentAdapter(attachments);
    }

    @Override
    protected void loadData() {
        requestPrizeDetail();
    }

    private void requestPrizeDetail() {
        PrizeListRequest request = new PrizeListRequest();
        request.setId(prizeId);
        presenter.loadPrizeDetail(request);
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_cancle:
                passDialog.dismiss();
                break;
            case R.id.dialog_positive:
                // Status 2 means approved and needs no reason; the dialog closes whether or not
                // the request was sent.
                submitVertify(2, null);
                passDialog.dismiss();
                break;
            case R.id.dialog_unpass_cancle:
                unpassDialog.dismiss();
                break;
            case R.id.dialog_unpass_positive:
                // Status 3 is a rejection with the typed reason; an empty reason is refused inside
                // submitVertify, yet the dialog still closes.
                submitVertify(3, reasonEdit.getText().toString());
                unpassDialog.dismiss();
                break;
            case R.id.prize_vertify_pass:
                showPassDialog(passDialogView);
                break;
            case R.id.prize_vertify_unpass:
                showUnpassDialog(unpassDialogView);
                break;
            default:
                break;
        }
    }

    private void initPassDialog() {
        passDialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_vertify_pass, null);
        scoreSeekBar = passDialogView.findViewById(R.id.seekBar);
        // A scale of 10 gives one decimal place of score: progress 37 becomes 3.7.
        scoreSeekBar.setScale(10);
        scoreSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Divides as double, so integer progress becomes a fractional score rather than
                // being truncated.
                selectedScore = progress / (double) scoreSeekBar.getScale();
                LogUtils.log(selectedScore);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        setOnClick(passDialogView.findViewById(R.id.dialog_cancle));
        setOnClick(passDialogView.findViewById(R.id.dialog_positive));
    }

    private void showPassDialog(View dialogView) {
        // Each dialog is created once and reused, so its inflated view is set as content only the
        // first time.
        if (passDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(dialogView);
            passDialog = builder.create();
        }
        passDialog.show();
    }

    private void showUnpassDialog(View dialogView) {
        if (unpassDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(dialogView);
            unpassDialog = builder.create();
        }
        unpassDialog.show();
    }

    private void initUnpassDialog() {
        unpassDialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_vertify_unpass, null);
        reasonGroup = unpassDialogView.findViewById(R.id.dialog_group);
        reasonEdit = unpassDialogView.findViewById(R.id.dialog_edit);
        reasonGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Checking a preset reason submits the rejection at once with that button's text,
                // skipping the positive button.
                RadioButton radioButton = group.findViewById(checkedId);
                submitVertify(3, radioButton.getText().toString());
                unpassDialog.dismiss();
            }
        });
        setOnClick(unpassDialogView.findViewById(R.id.dialog_unpass_cancle));
        setOnClick(unpassDialogView.findViewById(R.id.dialog_unpass_positive));
    }

    @Override
    public void showLoading() {
        showPopup();
    }

    @Override
    public void hideLoading() {
        dismissPopup();
    }

    @Override
    public void onError(String error) {
        LogUtils.log(error);
    }

    @Override
    public void onPrizeList(BaseBean<PrizeListBean> detailBean) {
        // A response that carries a target is a detail load; one without a target counts as a
        // verify reply only after a request has been made, and is otherwise ignored.
        if (detailBean != null && detailBean.getTarget() != null) {
            bindPrize(detailBean.getTarget());
        } else if (vertifyRequest != null) {
            // A verify response carries no prize, so the submitted request is applied to the shown prize
            prize.setVerifyUserId(vertifyRequest.getVerifyUserId());
            prize.setVerifyUserName(vertifyRequest.getVerifyUserName());
            // Stamps the local time in the same pattern as server dates, for example 2 plus a T
            // between date and time, so the state line reads alike before and after review.
            prize.setVerifyDate(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                    .format(new Date()));
            prize.setTitleStatus(vertifyRequest.getTitleStatus());
            prize.setVerifyDescription(vertifyRequest.getVerifyDescription());
            // Uses the score from the seek bar rather than the one on the request; both hold the
            // same value taken at submit time.
            prize.setScore(selectedScore);
            bindPrize(prize);
            // Hides the review bar after a decision so the same prize cannot be submitted twice
            // from this screen.
            vertifyLayout.setVisibility(View.GONE);
            if (vertifyCallback != null) {
                vertifyCallback.onVertified(position);
            }
        }
    }

    private void bindPrize(PrizeListBean prize) {
        this.prize = prize;
        // A null or empty attachment list hides the whole banner area instead of showing an empty
        // pager.
        if (prize.getAttachmentList() != null && prize.getAttachmentList().size() != 0) {
            attachmentLayout.setVisibility(View.VISIBLE);
            attachments = prize.getAttachmentList();
            countText.setText("1 /" + attachments.size());
            // Each page is drawn by a new ImageHolder for the current attachments list.
            banner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator<ImageHolder>() {
                @Override
                public ImageHolder createHolder() {
                    return new ImageHolder();
                }
            }, attachments);
            if (!banner.isTurning())
                banner.startTurning(5000L);
        } else {
            attachmentLayout.setVisibility(View.GONE);
        }
        // The score line shows only when a dimensionality was passed; a prize with level info
        // turns it back on further down.
        scoreText.setVisibility(TextUtils.isEmpty(dimensionality) ? View.GONE : View.VISIBLE);
        nameText.setText(prize.getTitleName());
        if (prize.getStudentTitlesLevelInfo() != null) {
            levelText.setText(prize.getStudentTitlesLevelInfo().getLevelName());
            if (TextUtils.isEmpty(dimensionality)) {
                categoriesText.setVisibility(View.INVISIBLE);
            } else {
                categoriesText.setVisibility(View.VISIBLE);
            }
            categoriesText.setText(dimensionality);
            scoreText.setText(prize.getScore() + "分");
            scoreText.setVisibility(View.VISIBLE);
            if (scoreSeekBar != null && isVerify) {
                // The bar's maximum and starting position both equal the level's score times the
                // scale, so a level worth 5.0 gives max 50, progress 50, and the reviewer starts
                // at full score.
                scoreSeekBar.setMax((int) (prize.getStudentTitlesLevelInfo().getScore() * scoreSeekBar.getScale()));
                scoreSeekBar.setProgress((int) (prize.getStudentTitlesLevelInfo().getScore() * scoreSeekBar.getScale()));
            }
        } else {
            // Without level info there is no level name or category to show, so both are removed
            // from the layout.
            levelText.setVisibility(View.GONE);
            categoriesText.setVisibility(View.GONE);
        }
        // Type picks the subject shown: 2 is a class, 3 a teacher, 1 a student, and 4 a school
        // activity. The search list (5) shows the prize's own member type. Other types leave the
        // name and head unchanged.
        int winner = type == 5 ? prize.getMemberType() : type;
        // The branches follow the comment above; a missing info object for the chosen type keeps
        // whatever name and head were there before.
        if (winner == 2) {
            if (prize.getClassInfo() != null) {
                userName.setText(prize.getClassInfo().getName());
                ImageLoadUtils.loadHeadImage(activity, prize.getClassInfo().getLogo(), userHead);
            }
        } else if (winner == 3) {
            if (prize.getTeacherInfo() != null) {
                userName.setText(prize.getTeacherInfo().getUserName());
                ImageLoadUtils.loadHeadImage(activity, prize.getTeacherInfo().getPhotoUrl(), userHead);
            }
        } else if (winner == 1) {
            if (prize.getStudentInfo() != null) {
                userName.setText(prize.getStudentInfo().getUserName());
                ImageLoadUtils.loadHeadImage(activity, prize.getStudentInfo().getPhotoUrl(), userHead);
            }
        } else if (winner == 4) {
            if (prize.getSchoolActivitiesInfo() != null) {
                userName.setText(prize.getSchoolActivitiesInfo().getActivityName());
                ImageLoadUtils.loadHeadImage(activity, prize.getSchoolActivitiesInfo().getLogo(), userHead);
            }
        }
        contentText.setText(prize.getDescription());
        createUserName.setText(prize.getCreateUserName() + "\t\t" + prize.getCreateTime());
        // The verify block shows only once a reviewer id exists; status 2 picks the approved label
        // and every other status the rejected label.
        if (TextUtils.isEmpty(prize.getVerifyUserId())) {
            vertifyStateLayout.setVisibility(View.GONE);
        } else {
            vertifyStateLayout.setVisibility(View.VISIBLE);
            vertifyUserName.setText(prize.getVerifyUserName() + "\t\t" + prize.getVerifyDate());
            vertifyStateText.setText(prize.getTitleStatus() == 2 ? "审核通过" : "审核不通过");
            vertifyContentText.setText(StringUtils.isEmpty(prize.getVerifyDescription()) ? "" : prize.getVerifyDescription());
        }
    }

    /**
     * Status 2 approves and any other value is treated as a rejection needing a non-empty reason;
     * without one, a toast is shown and nothing is sent, though vertifyRequest has already been
     * replaced.
     */
    private void submitVertify(int titleStatus, String reason) {
        vertifyRequest = new PrizeVertifyRequest();
        vertifyRequest.setTitleStatus(titleStatus);
        vertifyRequest.setId(prizeId);
        vertifyRequest.setScore(selectedScore);
        if (titleStatus != 2) {
            if (TextUtils.isEmpty(reason)) {
                ToastUtils.showShort("请选择/填写不通过理由!");
                return;
            } else {
                vertifyRequest.setVerifyDescription(reason);
            }
        }
        // Reviewer identity comes from currentUser, so initData must have run and found a stored
        // user.
        vertifyRequest.setVerifyUserId(currentUser.getUserId());
        vertifyRequest.setVerifyUserName(currentUser.getTrueName());
        presenter.prizeVertify(vertifyRequest);
    }

    /**
     * Optional; when unset, a successful review only updates this screen.
     */
    public void setOnVertifyCallback(VertifyCallback vertifyCallback) {
        this.vertifyCallback = vertifyCallback;
    }

    /**
     * Lets the host refresh the row at the given list position after a review is applied.
     */
    public interface VertifyCallback {
        public void onVertified(int position);
    }

    /**
     * Banner page holder: createView makes one centre-cropped ImageView per page, and UpdateUI
     * loads the attachment's path into it.
     */
    class ImageHolder implements com.bigkoo.convenientbanner.holder.Holder<Attachment> {
        ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, Attachment attachment) {
            // Passes the bare attachment path, unlike the gallery, which prefixes the user's web
            // file path.
            ImageLoadUtils.loadWebImage(activity, attachment.getPath(), imageView);
        }
    }
}
