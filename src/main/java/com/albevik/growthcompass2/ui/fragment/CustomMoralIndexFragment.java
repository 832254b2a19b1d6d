/*
 * Lets a user create a custom evaluation index under a parent index. It collects a name, an
 * optional picture, a score, a mark type and a lifetime flag, validates them, and hands a save
 * request to the presenter. A picture picked from the album is shown in the logo view at once and
 * uploaded in the background. The upload callback stores the resulting URL in pictureUrl, which
 * submitIndex later copies into the new index. On success, showResult passes the saved index to
 * the OnIndexSavedListener with the group and child positions that newInstance put into the
 * arguments and onCreate read back.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.utils.StringUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.CustomIndexRequest;
import com.albevik.growthcompass2.bean.response.IndexBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.ObjectResultView;
import com.albevik.growthcompass2.presenter.CustomIndexPresenter;
import com.albevik.growthcompass2.utils.ImageLoadUtils;
import com.albevik.growthcompass2.utils.UploadManager;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;

import java.util.ArrayList;

import org.litepal.crud.DataSupport;

public class CustomMoralIndexFragment extends BaseFragment<ObjectResultView, CustomIndexPresenter> implements ObjectResultView {

    private CircleImageView logoView;
    private EditText nameEdit;
    RadioGroup radioGroup;
    private EditText scoreEdit;
    private Button submitButton;
    AppCompatCheckBox lifeTypeCheckBox;

    /**
     * Grade identifier from the arguments; submitIndex stores it on the new index as its attend
     * id.
     */
    private String gradeId;

    UserBean user;

    /**
     * URL of the last successful upload. A failed upload resets it to null, and submitIndex copies
     * whatever it holds at submit time into the index.
     */
    String pictureUrl;
    UploadManager imageUploader;

    /*父指标*/
    IndexBean parentIndex;

    /**
     * Score for the new index. It starts at 1 and keeps the last successfully parsed value, so an
     * empty score field submits that value instead of failing.
     */
    double score = 1;
    /*
     加分、减分、重扣分数类型
     1--加分
     2--减分
     3--重扣
     */
    int markType = 1;
    /*
    活动类型
     */
    int activityType = 2;

    /**
     * Receiver of the saved index; while it is null, showResult forwards nothing.
     */
    OnIndexSavedListener callback;
    /**
     * List positions passed through unchanged to the listener so the caller can place the new
     * index.
     */
    int groupPosition;
    int childPosition;

    public void setCallback(OnIndexSavedListener callback) {
        this.callback = callback;
    }

    public interface OnIndexSavedListener {
        void onIndexSaved(IndexBean newIndex, int groupPosition, int childPosition);
    }

    /**
     * Packs the parent index, the positions, the grade id and the activity type into the argument
     * bundle that onCreate reads back. The parent index must be Serializable for putSerializable.
     */
    public static CustomMoralIndexFragment newInstance(IndexBean index,
                                                       int groupPosition,
                                                       int childPosition,
                                                       String gradeId,
                                                       int activityType) {
        CustomMoralIndexFragment fragment = new CustomMoralIndexFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("parent", index);
        bundle.putInt("groupPosition", groupPosition);
        bundle.putInt("childPosition", childPosition);
        bundle.putInt("activityType", activityType);
        bundle.putString("gradeId", gradeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default and parentIndex stays null, yet initView
        // and submitIndex both dereference it; newInstance always supplies the bundle.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            parentIndex = (IndexBean) bundle.getSerializable("parent");
            groupPosition = bundle.getInt("groupPosition");
            childPosition = bundle.getInt("childPosition");
            // Replaces the default of 2 with the caller's activity type.
            activityType = bundle.getInt("activityType");
            gradeId = bundle.getString("gradeId");
        }
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_custom_moral_index;
    }

    @Override
    protected void initView() {
        logoView = (CircleImageView) findView(R.id.index_logo);
        nameEdit = (EditText) findView(R.id.et_name);
        radioGroup = (RadioGroup) findView(R.id.rg_group);
        scoreEdit = (EditText) findView(R.id.et_index_score);
        submitButton = (Button) findView(R.id.btn_index);
        lifeTypeCheckBox=(AppCompatCheckBox)  findView(R.id.cb_lifeType);

        // Shows the user the upper limit that submitIndex enforces on the score.
        scoreEdit.setHint("自定义分值(不能超过" + parentIndex.getFullScore() + "分)");
    }

    /**
     * Dereferences imageUploader, so initData must already have run and obtained it.
     */
    @Override
    protected void initListener() {
        setClickListener(logoView);
        setClickListener(submitButton);

        imageUploader.setListener(new UploadManager.UploadCallback() {
            @Override
            public void onUploadSuccess(String imageUrl) {
                pictureUrl = imageUrl;
            }

            @Override
            public void onUploadFailure(String error) {
                pictureUrl = null;
                ToastUtils.showShort("图片上传失败，请重新上传!");
                logoView.setImageResource(R.drawable.icon_default_up);
            }
        });

        // Keeps markType in step with the checked radio button; an id outside the three cases
        // leaves it unchanged.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rbtn_plus:
                        markType = 1;//加分
                        break;
                    case R.id.rbtn_less:
                        markType = 2;
                        break;
                    case R.id.rbtn_heap:
                        markType = 3;
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Obtains the uploader that initListener registers its callback on. The creating user is
        // the last UserBean stored locally through LitePal.
        imageUploader = UploadManager.getInstance(context);
        user = DataSupport.findLast(UserBean.class);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.index_logo:
                // Although multiple choice is enabled, only the first picked file is previewed and
                // uploaded.
                Album.album(this)
                        .multipleChoice()
                        .columnCount(3)
                        .camera(true)
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(@NonNull ArrayList<AlbumFile> result) {
                                // The preview appears right away from the local path, before the
                                // upload result arrives; if the image fails to load, the default
                                // icon is shown.
                                ImageLoadUtils.loadImageWithError(context, result.get(0).getPath(), R.drawable.icon_default_up, logoView);
                                imageUploader.uploadImage(result.get(0).getPath());
                            }
                        })
                        .start();
                break;
            case R.id.btn_index:
                submitIndex();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showLoading() {
        showPopup();
    }

    @Override
    public void hideLoading() {
        dismissPopup();
    }

    /**
     * Only a non-null result is forwarded. Its target is cast to IndexBean and sent to the
     * listener with the original positions.
     */
    @Override
    public void showResult(Object result) {
        if (result != null) {
            BaseBean baseBean = (BaseBean) result;
            if (callback != null) {
                callback.onIndexSaved((IndexBean) baseBean.getTarget(), groupPosition, childPosition);
            }
        }
    }

    /**
     * Errors are only logged; the user sees no message.
     */
    @Override
    public void showError(String error) {
        LogUtils.error(error);
    }

    /**
     * Validates the form in the order name, score format, then score limit, and stops at the first
     * problem with a toast. Only then does it build the index and send it through the presenter.
     */
    private void submitIndex() {
        String name = nameEdit.getText().toString();
        if (StringUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入指标名称!");
            return;
        }
        String scoreText = scoreEdit.getText().toString();
        // Unparseable text such as "abc" is rejected, while empty text skips parsing and keeps the
        // current score.
        if (!StringUtils.isEmpty(scoreText)) {
            try {
                score = Double.parseDouble(scoreText);
            } catch (NumberFormatException e) {
                ToastUtils.showShort("请输入正确的分数!");
                return;
            }
        }
        // Only scores above the parent's full score are rejected: with a full score of 5, an input
        // of 5 passes and 5.5 fails.
        if (score > parentIndex.getFullScore()) {
            ToastUtils.showShort("输入分数超过最大分数!");
            return;
        }

        IndexBean indexBean = new IndexBean();
        indexBean.setZBMC(name);
        indexBean.setPictureUrl(pictureUrl);
        // The entered score serves as both the score and the full score of the new index.
        indexBean.setScore(score);
        indexBean.setFullScore(score);
        indexBean.setAttendId(gradeId);
        // Links the new index to its parent through the parent's id; the evaluation dimension id
        // and name are inherited from the parent as well.
        indexBean.setLSZB(parentIndex.getId());
        indexBean.setCreateUserId(user.getUserId());
        indexBean.setCreateUserName(user.getTrueName());
        indexBean.setMarkType(markType);
        indexBean.setEvaluationDimensionalityId(parentIndex.getEvaluationDimensionalityId());
        indexBean.setEvaluationDimensionalityName(parentIndex.getEvaluationDimensionalityName());
        indexBean.setActivityType(activityType);
        // A checked box stores lifetime type 1, an unchecked one 2.
        indexBean.setLifeTimeType(lifeTypeCheckBox.isChecked()?1:2);

        CustomIndexRequest request = new CustomIndexRequest();
        request.setEvaluationIndexCustomizeInfo(indexBean);
        // The presenter reports back through the ObjectResultView methods this fragment
        // implements.
        presenter.saveIndex(request);
    }
}
