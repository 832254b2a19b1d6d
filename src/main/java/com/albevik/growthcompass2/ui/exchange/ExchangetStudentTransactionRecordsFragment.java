/*
 * Lists one student's exchange records under a header with the student's photo, name and class.
 * newInstance packs the student values into arguments and onCreate reads them back. initViews
 * binds the header, initData creates the shared records list and its adapter, and loadData asks
 * the presenter for this student's records. The presenter's reply, onExchangeListRefreshed,
 * filters beans by validity end date into records. A tap on a row hands its position and bean to
 * the host's RecordClickListener, and the host can later call removeRecord.
 */
package com.albevik.growthcompass2.ui.exchange;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.TimeUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.exchange.ExchangeRecordAdapter;
import com.albevik.growthcompass2.bean.response.ExchangeBean;
import com.albevik.growthcompass2.contract.exchange.ExchangeReportContracts;
import com.albevik.growthcompass2.presenter.exchange.ExchangeTransactionPresenter;
import com.albevik.growthcompass2.ui.fragment.BaseFragment;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 学生个人交易记录
 */
public class ExchangetStudentTransactionRecordsFragment extends
        BaseFragment<ExchangeReportContracts.ExchangeRetryView, ExchangeTransactionPresenter>
        implements ExchangeReportContracts.ExchangeRetryView {

    /**
     * Lets the host react to a tapped record; it receives the adapter position and the bean at
     * that same index in records.
     */
    public interface RecordClickListener {
        void onRecordClick(int position, ExchangeBean exchangeBean);
    }

    CircleImageView headImage;
    TextView classView;
    TextView nameView;
    String title;
    String studentId;
    String classId;
    String studentName;
    String className;
    String head;

    RecyclerView recyclerView;
    ExchangeRecordAdapter adapter;
    /**
     * Backing list given to the adapter; every change here is followed by adapter.refreshData so
     * the rows match the list.
     */
    List<ExchangeBean> records;
    RecordClickListener listener;

    public static ExchangetStudentTransactionRecordsFragment newInstance(String studentId, String classId,
                                                                         String studentName, String className, String head) {
        ExchangetStudentTransactionRecordsFragment fragment = new ExchangetStudentTransactionRecordsFragment();
        Bundle args = new Bundle();
        args.putString("studentId", studentId);
        args.putString("classId", classId);
        args.putString("stundetName", studentName);
        args.putString("className", className);
        args.putString("head", head);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            studentId = getArguments().getString("studentId");
            classId = getArguments().getString("classId");
            studentName = getArguments().getString("stundetName");
            className = getArguments().getString("className");
            head = getArguments().getString("head");
            title = getArguments().getString("title");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exchanget_student_transaction_records;
    }

    @Override
    protected void initViews() {
        headImage = (CircleImageView) findView(R.id.iv_head);
        nameView = (TextView) findView(R.id.tv_name);
        classView = (TextView) findView(R.id.tv_class);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);

        // Vertical list with a divider drawn between rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));

        bindHeader();
    }

    /**
     * Fills the header from the argument values; ImageLoadUtils puts the head image into the
     * circular view.
     */
    private void bindHeader() {
        ImageLoadUtils.loadHeadImage(mActivity, head, headImage);
        nameView.setText(studentName);
        classView.setText(className);
    }


    @Override
    protected void initListeners() {
        // Relies on the adapter already created in initData; the clicked position indexes records
        // directly, so records and the rows must stay in the same order.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ExchangeBean exchangeBean = records.get(position);
                if (listener != null) {
                    listener.onRecordClick(position, exchangeBean);
                }
            }
        });
    }

    @Override
    protected void initData() {
        records = new ArrayList<>();
        adapter = new ExchangeRecordAdapter(records);
        recyclerView.setAdapter(adapter);
        // Builds an empty view that fills the parent and shows the anonymous icon centered and
        // scaled down to fit, then hands it to the adapter.
        View emptyView = createEmptyView();
        adapter.setEmptyView(emptyView);
    }

    private View createEmptyView() {
        ImageView emptyView = new ImageView(mActivity);
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        emptyView.setImageResource(R.drawable.icon_anony);
        return emptyView;
    }

    @Override
    protected void loadData() {
        // Only studentId is sent; the result arrives later in onExchangeListRefreshed.
        mPresenter.loadExchangeStudentRecord(studentId);
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onExchangeListRefreshed(List<ExchangeBean> exchangeBeans) {
        // Appends each bean whose validity end date, parsed with the pattern
        // yyyy-MM-dd'T'HH:mm:ss, gives a span from now below zero; other beans are skipped. The
        // list is not cleared first, so matching beans are added after any already present.
        for (ExchangeBean exchangeBean : exchangeBeans) {
            if (TimeUtils.getTimeSpanByNow(exchangeBean.getValidityEndDate(), new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")) < 0) {
                records.add(exchangeBean);
            }
        }
        adapter.refreshData(records);
    }

    /**
     * Removes by index, so position must lie between 0 and records.size()-1 or List.remove throws
     * IndexOutOfBoundsException; the rows are refreshed afterwards.
     */
    public void removeRecord(int position) {
        records.remove(position);
        adapter.refreshData(records);
    }

    public void setOnItemClickListener(RecordClickListener listener) {
        this.listener = listener;
    }
}
