package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alnora.baselibrary.utils.TimeUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.EvaluationRecordRequest;
import com.albevik.growthcompass2.bean.response.EvaluationRecordDetailBean;
import com.albevik.growthcompass2.presenter.EvaluationRecordByMePresenter;
import com.albevik.growthcompass2.view.ItemListContract;
import com.albevik.growthcompass2.widget.PhotosView;

/**
 * @desc: 评价记录详情：一条评价记录的指标、分值、描述、时间和附件
 */
public class EvaluationRecordDetailActivity extends BaseActivity<ItemListContract, EvaluationRecordByMePresenter>
        implements ItemListContract {

    String id;

    TextView indexText;
    TextView scoreText;
    TextView contentText;
    TextView timeText;
    PhotosView photosView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation_record_detail;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            id = extras.getString("id");
        }
    }

    @Override
    protected void initView(Bundle bundle) {
        setTitle("评价详情");
        setBackNavigation();

        indexText = (TextView) findView(R.id.tv_record_index);
        scoreText = (TextView) findView(R.id.tv_record_score);
        contentText = (TextView) findView(R.id.tv_record_content);
        timeText = (TextView) findView(R.id.tv_record_time);
        photosView = (PhotosView) findView(R.id.photosView);
        photosView.setSpanCount(3);
        photosView.bindActivity(this);
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        EvaluationRecordRequest request = new EvaluationRecordRequest();
        request.setId(id);
        presenter.evaluationRecordDetail(request, -1);
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public void showLoading() {
        loadingPopup.show(anchorView);
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void showItemResult(int requestCode, Object result) {
        EvaluationRecordDetailBean detail = ((BaseBean<EvaluationRecordDetailBean>) result).getTarget();
        indexText.setText(detail.getEvaluationObjectName() + "\t" + detail.getEvaluationIndexName());
        scoreText.setText((detail.getMarkType() == 2 ? "-" : "+") + detail.getEvaluationNumber());
        scoreText.setTextColor(getResources().getColor(detail.getMarkType() == 2 ? R.color.red : R.color.colorPrimary));
        contentText.setText(detail.getContent());
        contentText.setVisibility(TextUtils.isEmpty(detail.getContent()) ? View.GONE : View.VISIBLE);
        timeText.setText(TimeUtils.toDateMinuteString(detail.getEvaluationTime()));
        photosView.setAttachments(detail.getAttachmentInfoList());
    }
}
