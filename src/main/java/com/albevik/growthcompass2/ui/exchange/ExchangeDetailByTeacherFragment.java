/*
 * Shows one exchange record to a teacher and lets them act on it. With status 2 the confirm button
 * asks the presenter to complete the transaction, and any other status asks it to revoke the
 * record. The record, status and list position arrive as fragment arguments from newInstance and
 * are read in onCreate. initView then binds the header views and the button text, and initAdapter
 * fills the detail list from the same record. Presenter outcomes come back through onPrimaryAction
 * and onSecondaryAction, which pass the stored position to an optional OnViewClickResultListener
 * as onPrevious or onNext.
 */
package com.albevik.growthcompass2.ui.exchange;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnora.baselibrary.utils.TimeUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.exchange.ExchangeDetailAdapter;
import com.albevik.growthcompass2.bean.response.ExchangeBean;
import com.albevik.growthcompass2.bean.response.ExchangeDetailInfo;
import com.albevik.growthcompass2.contract.exchange.ExchangeReportContracts;
import com.albevik.growthcompass2.presenter.exchange.ExchangeDetailByTeacherPresenter;
import com.albevik.growthcompass2.ui.fragment.BaseFragment;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ExchangeDetailByTeacherFragment extends BaseFragment<ExchangeReportContracts.ExchangeActionView, ExchangeDetailByTeacherPresenter> implements ExchangeReportContracts.ExchangeActionView {
    /**
     * These Bundle keys link newInstance and onCreate: onCreate reads each value back by the same
     * constant that newInstance used to write it.
     */
    private static final String ARG_EXCHANGE_BEAN = "param1";
    private static final String ARG_STATUS = "param2";
    private static final String ARG_POSITION = "position";

    /**
     * exchangeBean is filled only from the arguments. If the fragment is created without
     * newInstance it stays null, and bindData and buildDetailList dereference it. position is not
     * displayed; it is only forwarded to the listener.
     */
    ExchangeBean exchangeBean;
    int status, position;

    CircleImageView headImage;
    TextView nameView;
    TextView classView;
    ImageView pictureView;
    RecyclerView recyclerView;
    TextView cancelView, sureView;
    ExchangeDetailAdapter adapter;
    /**
     * Set only through setOnViewClickResultListener; both action callbacks check it for null
     * before use.
     */
    OnViewClickResultListener resultListener;

    public ExchangeDetailByTeacherFragment() {
        // Required empty public constructor
    }

    /**
     * exchangeBean is the record, status picks the action (2 means confirm). position is handed back unchanged
     * through OnViewClickResultListener.
     */
    public static ExchangeDetailByTeacherFragment newInstance(ExchangeBean exchangeBean, int status, int position) {
        ExchangeDetailByTeacherFragment fragment = new ExchangeDetailByTeacherFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_EXCHANGE_BEAN, exchangeBean);
        args.putInt(ARG_STATUS, status);
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            exchangeBean = (ExchangeBean) getArguments().getSerializable(ARG_EXCHANGE_BEAN);
            status = getArguments().getInt(ARG_STATUS);
            position = getArguments().getInt(ARG_POSITION);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exchange_detail_by_teacher;
    }

    @Override
    protected void initView() {
        headImage = findView(R.id.iv_head);
        nameView = findView(R.id.tv_name);
        classView = findView(R.id.tv_class);
        pictureView = findView(R.id.iv_image);

        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        cancelView = findView(R.id.tv_cancle);
        sureView = findView(R.id.tv_sure);

        // bindData runs after every view is found, because it writes into sureView, nameView,
        // classView and pictureView.
        bindData();
    }

    private void bindData() {
        // Status 2 labels the button as a plain confirm, and every other value labels it as a
        // confirm-revoke, matching the branch onClick takes.
        if (status == 2) {
            sureView.setText("确定");
        } else {
            sureView.setText("确认撤销");
        }
        nameView.setText(exchangeBean.getStudentName());
        classView.setText(exchangeBean.getClassName());
        ImageLoadUtils.loadWebImageWithError(activity, exchangeBean.getPictureUrl(), pictureView, R.drawable.img_defaultpicture);
    }

    @Override
    protected void initListener() {
        setOnClick(cancelView);
        setOnClick(sureView);
    }

    @Override
    protected void initAdapter() {
        // This uses the recyclerView found in initView, so initView has to run before initAdapter.
        adapter = new ExchangeDetailAdapter(buildDetailList());
        recyclerView.setAdapter(adapter);
    }

    private List<ExchangeDetailInfo> buildDetailList() {
        List<ExchangeDetailInfo> details = new ArrayList<>();

        // For status 2 the rows are item, quantity, validity end date and description. For any
        // other status, say 1, the validity row is dropped and the credit price is placed before
        // the quantity. Both branches give four rows.
        if (status == 2) {
            details.add(new ExchangeDetailInfo("兑换物:", exchangeBean.getExchangeArticleName()));
            details.add(new ExchangeDetailInfo("兑换数量:", "" + exchangeBean.getChangeNumber()));
            details.add(new ExchangeDetailInfo("使用有效期:", TimeUtils.toDateString(exchangeBean.getValidityEndDate())));
            details.add(new ExchangeDetailInfo("物品描述:", exchangeBean.getArticleDescription()));

        } else {
            details.add(new ExchangeDetailInfo("兑换物:", exchangeBean.getExchangeArticleName()));
            details.add(new ExchangeDetailInfo("兑换价格:", "" + exchangeBean.getCreditsPrice()));
            details.add(new ExchangeDetailInfo("兑换数量:", "" + exchangeBean.getChangeNumber()));
            details.add(new ExchangeDetailInfo("物品描述:", exchangeBean.getArticleDescription()));
        }
        return details;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                activity.onBackPressed();
                break;
            case R.id.tv_sure:
                // This is the same status test as bindData, so the button text and the request
                // sent always agree.
                if (status == 2)
                    confirmTransaction();
                else {
                    // Revocation sends only the record id, with no local check first.
                    presenter.revoke(exchangeBean.getId());
                }
                break;
        }
    }

    private void confirmTransaction() {
        // The validity end date is parsed with the pattern given here and compared with the
        // current time. A positive result shows the exchange-closed toast and sends nothing;
        // otherwise the transaction request goes out with the record id.
        if (TimeUtils.compareWithNow(exchangeBean.getValidityEndDate(),
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")) > 0) {
            ToastUtils.showShort("兑换已经截止!");
        } else {
            presenter.transaction(exchangeBean.getId());
        }
    }

    @Override
    public void onPrimaryAction() {
        // Without a listener, the position is simply dropped.
        if (resultListener != null) {
            resultListener.onPrevious(position);
        }
    }

    @Override
    public void onSecondaryAction() {
        if (resultListener != null) {
            resultListener.onNext(position);
        }
    }

    public void setOnViewClickResultListener(OnViewClickResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * Both methods receive the position given to newInstance, unchanged.
     */
    public interface OnViewClickResultListener {
        void onPrevious(int position);

        void onNext(int position);
    }
}
