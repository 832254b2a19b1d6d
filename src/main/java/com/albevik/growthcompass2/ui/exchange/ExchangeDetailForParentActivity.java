/*
 * Shows one exchange item or record for a parent and, depending on the status extra, offers no
 * action (0), revoking a record (1) or exchanging the item for the student's credit balance (2).
 * parseIntent reads the record, status, balance, list position and student from the launching
 * Intent; initViews configures the bottom bar, and initData builds the detail rows. A button press
 * opens a RoundCornerDialog whose confirm listener calls the presenter. The presenter answers
 * through onEmpty, which returns the position to the caller with RESULT_OK, or through onMessage,
 * which opens ExchangeResultActivity with the given record id.
 */
package com.albevik.growthcompass2.ui.exchange;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnora.baselibrary.utils.TimeUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.exchange.ExchangeDetailAdapter;
import com.albevik.growthcompass2.bean.response.ExchangeBean;
import com.albevik.growthcompass2.bean.response.ExchangeDetailInfo;
import com.albevik.growthcompass2.contract.exchange.ExchangeContracts;
import com.albevik.growthcompass2.presenter.exchange.ExchangeDetailPresenter;
import com.albevik.growthcompass2.ui.BaseActivity;
import com.albevik.growthcompass2.utils.ExchangeSpanUtils;
import com.albevik.growthcompass2.utils.ImageLoadUtils;
import com.albevik.growthcompass2.widget.RoundCornerDialog;

import java.util.ArrayList;
import java.util.List;

public class ExchangeDetailForParentActivity extends BaseActivity<ExchangeContracts.ExchangeFullView, ExchangeDetailPresenter>
        implements ExchangeContracts.ExchangeFullView {

    /**
     * exchangeBean comes from the "data" extra. initViews and buildDetailList read it without a
     * null check, so the Intent must carry it.
     */
    ExchangeBean exchangeBean;
    int status, position;      // status 0: 无操作 1: 撤销 2: 兑换
    /**
     * score is the student's balance as passed in. It is compared with the price before exchanging
     * and forwarded unchanged to the result page; it is never updated here.
     */
    double score;
    String studentId, studentName;

    ImageView pictureView;
    RecyclerView detailRecyclerView;
    LinearLayout handleLayout;
    TextView cancelView, sureView;
    ExchangeDetailAdapter adapter;

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            exchangeBean = (ExchangeBean) extras.getSerializable("data");
            // A missing status defaults to 0, which hides the action bar and shows the record as
            // details only.
            status = extras.getInt("status", 0);
            score = extras.getDouble("score");
            position = extras.getInt("position");
            studentId = extras.getString("studentId");
            studentName = extras.getString("studentName");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_detail_for_parent;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("物品详情");
        initToolbar();
        pictureView = findView(R.id.iv_image);
        detailRecyclerView = findView(R.id.recyclerView);
        detailRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        handleLayout = findView(R.id.ll_handle);
        cancelView = findView(R.id.tv_cancle);
        sureView = findView(R.id.tv_sure);

        // 配置底部
        if (status == 0) {
            handleLayout.setVisibility(View.GONE);
        } else {
            // Any non-zero status shows the bar. Status 1 hides the cancel button so only the
            // revoke button remains, and every other non-zero value, including 2, gets the
            // exchange label.
            handleLayout.setVisibility(View.VISIBLE);
            if (status == 1) {
                // 撤销
                cancelView.setVisibility(View.GONE);
                sureView.setText("撤销兑换");
            } else {
                // 兑换
                sureView.setText("兑换");
            }
        }
        // The image loads for every status, with img_spt_big passed as the error drawable.
        ImageLoadUtils.loadWebImageWithError(this, exchangeBean.getPictureUrl(), pictureView, R.drawable.img_spt_big);
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setOnClick(cancelView);
        setOnClick(sureView);

    }

    @Override
    protected void initData() {
        // This depends on the detailRecyclerView from initViews, so initViews must run first.
        adapter = new ExchangeDetailAdapter(buildDetailList());
        detailRecyclerView.setAdapter(adapter);
    }

    private List<ExchangeDetailInfo> buildDetailList() {
        List<ExchangeDetailInfo> details = new ArrayList<>();

        // Status 2 describes a catalogue item, so it reads getName, getRepertoryNumber and
        // getRemark. Other statuses describe an existing record and read getExchangeArticleName,
        // getChangeNumber and getArticleDescription instead.
        if (status == 2) {
            details.add(new ExchangeDetailInfo("兑换物:", exchangeBean.getName()));
            details.add(new ExchangeDetailInfo("兑换价格:", "" + exchangeBean.getCreditsPrice()));
            details.add(new ExchangeDetailInfo("剩余数量:", "" + exchangeBean.getRepertoryNumber()));
            // A trailing 前 is appended so the date reads as a use-before deadline.
            details.add(new ExchangeDetailInfo("使用时间:",
                    TimeUtils.toDateString(exchangeBean.getValidityEndDate()) + " 前"));
            details.add(new ExchangeDetailInfo("物品描述:", exchangeBean.getRemark()));

        } else {
            // 学生兑换
            details.add(new ExchangeDetailInfo("兑换物:", exchangeBean.getExchangeArticleName()));
            details.add(new ExchangeDetailInfo("兑换数量:", "" + exchangeBean.getChangeNumber()));
            details.add(new ExchangeDetailInfo("兑换价格:", "" + exchangeBean.getCreditsPrice()));
            details.add(new ExchangeDetailInfo("兑换日期:", TimeUtils.toDateString(exchangeBean.getCreateTime())));
            // Only the fifth row depends on status: 1 shows the validity end date, while any other
            // value shows the use date from getChangeTime. Either way the list has six rows.
            if (status == 1) {
                // 撤销使用有效期
                details.add(new ExchangeDetailInfo("使用有效期:", TimeUtils.toDateString(exchangeBean.getValidityEndDate())));
            } else {
                // 详情使用日期
                details.add(new ExchangeDetailInfo("使用日期:", TimeUtils.toDateString(exchangeBean.getChangeTime())));
            }
            details.add(new ExchangeDetailInfo("物品描述:", exchangeBean.getArticleDescription()));
        }
        return details;
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                onBackPressed();
                break;
            case R.id.tv_sure:
                // With status 0 the buttons are hidden. For status 2 the balance test is strict:
                // with score 30 and price 50 the type 2 notice appears and nothing is sent, while
                // score 50 and price 50 reaches the type 3 confirm dialog, so an exact balance is
                // enough.
                if (status == 1)
                // 确定撤销
                    showConfirmDialog(1, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Revocation needs both the article id and the record id, together
                            // with the student.
                            presenter.revokeExchange(exchangeBean.getExchangeArticleId(),
                                    exchangeBean.getId(), studentId, studentName);
                        }
                    });
                else if (status == 2) {
                    // 兑换
                    if (score < exchangeBean.getCreditsPrice()) {
                        // 学生积分不足
                        showConfirmDialog(2, null);
                    } else {
                        // 选择要兑换的物品,弹出是否确定兑换
                        showConfirmDialog(3, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The request carries the student, the item id, name, picture url
                                // and price.
                                presenter.exchange(studentId, studentName,
                                        exchangeBean.getId(), exchangeBean.getName(), exchangeBean.getPictureUrl(),
                                        exchangeBean.getCreditsPrice());
                            }
                        });
                    }

                }
                break;
        }
    }

    /**
     * Types 1 and 3 attach the caller's listener to the confirm button. Type 2 is a notice and
     * gets no confirm listener, so passing null there is expected. The only callers use types 1, 2
     * and 3.
     */
    private void showConfirmDialog(int type, View.OnClickListener listener) {
        RoundCornerDialog dialog = new RoundCornerDialog(ExchangeDetailForParentActivity.this);

        if (type == 1) {
            dialog.setTitle("撤销兑换");
            dialog.setMessage(ExchangeSpanUtils.buildRevokeExchangeText(this, exchangeBean));
            dialog.setOnConfirmClickListener(listener);

        } else if (type == 2) {
            dialog.setTitle("提示");
            dialog.setMessage("您的余额不足，无法兑换!");
        } else if (type == 3) {
            dialog.setTitle("兑换");
            dialog.setMessage(ExchangeSpanUtils.buildExchangeText(this, exchangeBean));
            dialog.setOnConfirmClickListener(listener);
        }
        dialog.setGravity(Gravity.CENTER);
        dialog.show();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onEmpty() {
        // The Intent that started this activity is reused as the result data, with position added
        // so the caller can tell which row was affected.
        Intent intent = getIntent();
        intent.putExtra("position", position);
        setResult(Activity.RESULT_OK, intent);
        // setResult comes before onBackPressed so that the result is already set when the activity
        // closes.
        onBackPressed();
    }

    @Override
    public void onMessage(String message) {
        // 跳转结果页
        jumpToResult(message);
    }

    /**
     * recordId is the presenter's message. studentScore is the balance read from the Intent, not
     * reduced by the price here.
     */
    private void jumpToResult(String recordId) {
        Bundle bundle = new Bundle();

        bundle.putString("articleId", exchangeBean.getId());
        bundle.putString("articleName", exchangeBean.getName());
        bundle.putString("recordId", recordId);
        bundle.putDouble("price", exchangeBean.getCreditsPrice());
        bundle.putDouble("studentScore", score);
        startActivity(ExchangeResultActivity.class, bundle, true);
    }
}
