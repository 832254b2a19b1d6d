/*
 * Displays the text passed as "result", which is either undecodable scan output or a
 * recognition-failure message, with a back button that closes the screen.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.albevik.growthcompass2.R;

public class ScanResultActivity extends BaseActivity {
    TextView resultView;
    String result;
    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle bundle=intent.getExtras();
        if (bundle!=null){
            result=bundle.getString("result");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_result;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle("扫描结果");
        resultView=(TextView)findView(R.id.tv_result);
        // A missing extra leaves result null, which shows as empty text.
        resultView.setText(result);
    }

    @Override
    protected void setListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onViewClick(View v) {

    }
}
