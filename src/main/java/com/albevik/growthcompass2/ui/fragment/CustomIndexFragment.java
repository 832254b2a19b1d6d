/*
 * Form for creating a custom evaluation index under a parent index: a name, an optional picture, a
 * plus or minus mark type, and a score picked from chips or typed in. Picking a picture shows it
 * at once and starts an upload through UploadManager, whose callback stores the URL on success or
 * clears it on failure. Submitting checks the name and score, builds an IndexBean that inherits
 * the parent's id and dimension, and saves it through the presenter. A non-null result is passed
 * with the original position to the IndexSelectListener.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.utils.StringUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.ScoreFlexAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.CustomIndexRequest;
import com.albevik.growthcompass2.bean.response.IndexBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.ObjectResultView;
import com.albevik.growthcompass2.presenter.CustomIndexPresenter;
import com.albevik.growthcompass2.utils.ImageLoadUtils;
import com.albevik.growthcompass2.utils.UploadManager;
import com.albevik.growthcompass2.widget.flexbox.FlexLayout;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class CustomIndexFragment extends BaseFragment<ObjectResultView,CustomIndexPresenter> implements ObjectResultView {


    private CircleImageView logoView;
    private EditText nameEdit;

    private EditText scoreEdit;
    private Button submitButton;
    RadioGroup markTypeGroup;
    RadioButton plusButton;
    RadioButton lessButton;
    FlexLayout scoreFlexLayout;
    AppCompatCheckBox syncCheckBox;
    ScoreFlexAdapter scoreAdapter;

    IndexBean parentIndex;
    int position;
    String pictureUrl;
    /**
     * Used first as the loop counter that builds the chip scores in initData, then reset to 1.
     * After that it holds either the chip choice or the typed score.
     */
    double selectedScore =1d;
    int activityType;
    String courseName;
    List<Double> scores;
    /**
     * 1 means plus and 2 means minus. It starts from the parent's mark type and follows the radio
     * group.
     */
    int markType;
    UserBean user;
    UploadManager uploader;
    IndexSelectListener callback;

    public CustomIndexFragment() {
        // Required empty public constructor
    }

    /**
     * The position is not used for layout; it is passed back unchanged to the callback so the
     * caller can place the new index.
     */
    public static CustomIndexFragment newInstance(IndexBean parent,int position,int activityType,String courseName) {
        CustomIndexFragment fragment = new CustomIndexFragment();
        Bundle args = new Bundle();
        args.putSerializable("parent",parent);
        args.putInt("position",position);
        args.putInt("activityType",activityType);
        args.putString("courseName",courseName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle args=getArguments();
            parentIndex= (IndexBean) args.getSerializable("parent");
            position=args.getInt("position");
            activityType=args.getInt("activityType");
            courseName=args.getString("courseName");
        }
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_custom_index;
    }

    @Override
    protected void initViews() {
        logoView= (CircleImageView)findView(R.id.index_logo);
        nameEdit=(EditText)findView(R.id.et_name);
        markTypeGroup=(RadioGroup)findView(R.id.rg_group);
        plusButton=(RadioButton)findView(R.id.rbtn_plus);
        lessButton=(RadioButton)findView(R.id.rbtn_less);
        scoreFlexLayout=(FlexLayout)findView(R.id.flexlayout);
        scoreFlexLayout.setDefauleSelect(0);
        scoreEdit=(EditText)findView(R.id.et_index_score);
        submitButton=(Button)findView(R.id.btn_index);
        syncCheckBox=(AppCompatCheckBox)findView(R.id.cb_lifeType);
        // For activity type 3 the sync box is hidden, and submitIndex gives that type lifetime 1
        // in any case.
        if (activityType==3){
            syncCheckBox.setVisibility(View.GONE);
        }else{
            syncCheckBox.setVisibility(View.VISIBLE);
            syncCheckBox.setText("同步到我的"+ (StringUtils.isEmpty(courseName)?"":courseName)+"课堂");
        }

        scoreEdit.setHint("自定义分值(不能超过"+parentIndex.getFullScore()+"分)");


    }

    @Override
    protected void initListeners() {
        setClickListener(logoView);
        setClickListener(submitButton);
        scoreFlexLayout.setOnItemClickListener(new FlexLayout.ItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, int position) {
                // The chip position maps directly to the scores list: position 0 is 1.0 and
                // position 2 is 3.0.
                selectedScore =scores.get(position);

            }
        });
        // uploader is assigned in initData, so it must be non-null by the time this runs.
        uploader.setListener(new UploadManager.UploadCallback() {
            @Override
            public void onUploadSuccess(String url) {
                // Holds a URL only after an upload succeeds. A submit before that sends null for
                // the picture.
                pictureUrl=url;
            }

            @Override
            public void onUploadFailure(String error) {
                pictureUrl=null;
                ToastUtils.showShort("图片上传失败，请重新上传!");
                logoView.setImageResource(R.drawable.icon_default_up);
            }
        });
        markTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId){
                    case R.id.rbtn_plus:
                        markType=1;
                        break;
                    case R.id.rbtn_less:
                        markType=2;
                        break;
                    // Any other checked id falls back to plus.
                    default:
                        markType=1;
                        break;
                }

            }
        });

    }

    @Override
    protected void initData() {
        uploader=UploadManager.getInstance(context);
        user= DataSupport.findLast(UserBean.class);
        scores=new ArrayList<>();
        // Builds whole-number scores from 1 up to the full score. For example, a full score of 5
        // gives [1, 2, 3, 4, 5], 3.5 gives [1, 2, 3], and anything below 1 gives an empty list.
        while (selectedScore<=parentIndex.getFullScore()){
            scores.add(selectedScore);
            selectedScore++;
        }
        // Reset to 1 so the value matches chip 0, which is selected by default.
        selectedScore =1;

        markType=parentIndex.getMarkType();
        // Any parent mark type other than 1 checks the minus button.
        if (markType==1){
            plusButton.setChecked(true);

        }else{
            lessButton.setChecked(true);
        }


        scoreAdapter=new ScoreFlexAdapter(scores);
        scoreAdapter.setSelectedPosition(0);
        scoreFlexLayout.setAdapter(scoreAdapter);

    }

    @Override
    protected void lazyLoad() {


    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()){
            case R.id.index_logo:
                Album.album(this)
                        .singleChoice()
                        .columnCount(3)
                        .camera(true)
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(@NonNull ArrayList<AlbumFile> result) {
                                // Single choice returns one file. Its local path is shown at once
                                // while the upload runs, with the default icon shown if loading
                                // fails.
                                ImageLoadUtils.loadImageWithError(context,result.get(0).getPath(),R.drawable.icon_default_up,logoView);
                                uploader.uploadImage(result.get(0).getPath());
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

    @Override
    public void showResult(Object target) {
        // A null result is ignored. Otherwise the saved index returned by the server goes to the
        // callback with the original position.
        if (target!=null){
            BaseBean<IndexBean> baseBean= (BaseBean<IndexBean>) target;
            if (callback!=null){
                callback.onIndexReady(baseBean.getTarget(),position);
            }

        }

    }

    @Override
    public void showError(String msg) {
        LogUtils.log(msg);
    }

    /**
     * A name is required. A typed score overrides the chip choice and must not exceed the parent's
     * full score. A typed score that is not a number is refused with a toast.
     */
    private void submitIndex() {

        String name=nameEdit.getText().toString();
        if (StringUtils.isEmpty(name)){
            ToastUtils.showShort("请输入指标名称!");
        }else{
            String inputScore=scoreEdit.getText().toString();
            if (!StringUtils.isEmpty(inputScore)){
                try {
                    // A typed value replaces the chip choice in selectedScore; for example, with a
                    // full score of 10, typing 12 passes parsing and is then refused by the check
                    // below.
                    selectedScore =Double.parseDouble(inputScore);
                } catch (NumberFormatException e) {
                    ToastUtils.showShort("请输入正确的分数!");
                    return;
                }
            }
            if (selectedScore>parentIndex.getFullScore()){
                ToastUtils.showShort("输入分数超过最大分数!");
            }else{
                IndexBean index=new IndexBean();
                index.setZBMC(name);
                index.setPictureUrl(pictureUrl);
                index.setScore(selectedScore);
                index.setLSZB(parentIndex.getId());
                index.setCreateUserId(user.getUserId());
                index.setCreateUserName(user.getTrueName());
                index.setMarkType(markType);
                index.setEvaluationDimensionalityId(parentIndex.getEvaluationDimensionalityId());
                index.setEvaluationDimensionalityName(parentIndex.getEvaluationDimensionalityName());
                index.setActivityType(activityType);
                // Lifetime type 1 is sent for activity type 3 or when the sync box is ticked;
                // otherwise 2 is sent.
                if (activityType==3||syncCheckBox.isChecked()){
                    index.setLifeTimeType(1);
                }else {
                    index.setLifeTimeType(2);
                }
                CustomIndexRequest request=new CustomIndexRequest();
                request.setEvaluationIndexCustomizeInfo(index);
                // The save result comes back through showResult, or through showError on failure.
                presenter.saveIndex(request);
            }
        }
    }

    public void setCallback(IndexSelectListener callback) {
        this.callback = callback;
    }
    public  interface IndexSelectListener{
        void onIndexReady(IndexBean index,int position);

    }
}
