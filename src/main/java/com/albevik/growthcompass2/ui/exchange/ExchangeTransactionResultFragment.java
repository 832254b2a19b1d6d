/*
 * Shows the success screen after an exchange. The article name given to newInstance is stored in
 * the arguments, read back in onCreate and shown in a success message. Taps on the continue and
 * back views are passed to an OnViewClickListener that the host sets.
 */
package com.albevik.growthcompass2.ui.exchange;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.ui.fragment.BaseFragment;

public class ExchangeTransactionResultFragment extends BaseFragment {
    /**
     * Host callback set through setOnViewClickListener; while it is null, both taps are ignored.
     */
    OnViewClickListener listener;

    /**
     * 继续兑换
     */
    TextView continueText;
    /**
     * 返回
     */
    TextView backText;
    /**
     * 兑换结果
     */
    TextView resultText;
    /**
     * Read from the "articleName" argument in onCreate; stays null when the fragment has no
     * arguments.
     */
    String articleName;

    public static ExchangeTransactionResultFragment newInstance(String articleName) {
        ExchangeTransactionResultFragment fragment = new ExchangeTransactionResultFragment();
        Bundle args = new Bundle();
        args.putString("articleName", articleName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            articleName = getArguments().getString("articleName");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exchange_transaction_result;
    }

    @Override
    protected void initViews() {
        resultText = (TextView) findView(R.id.tv_result);
        continueText = (TextView) findView(R.id.tv_continue);
        backText = (TextView) findView(R.id.tv_back);

        // Wraps the name in double quotes before the success text, so 书 gives "书"兑换成功!.
        resultText.setText("\"" + articleName + "\"兑换成功!");
    }

    @Override
    protected void initListeners() {
        setOnClick(continueText);
        setOnClick(backText);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {

    }

    /**
     * Picks the callback by view id; any id other than the two registered in initListeners matches
     * no case and does nothing.
     */
    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_continue:
                if (listener != null) {
                    listener.onContinue();
                }
                break;
            case R.id.tv_back:
                if (listener != null) {
                    listener.onBack();
                }
                break;
        }
    }


    /**
     * Callbacks for the two buttons; the fragment only forwards the taps and leaves the navigation
     * to the host.
     */
    public interface OnViewClickListener {
        void onContinue();

        void onBack();
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.listener = listener;
    }
}
