/*
 * Shows the album of the visitor passed in the intent by hosting one AlbumFragment, and gives that
 * fragment the first chance to handle the toolbar back arrow.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.VisitorBean;
import com.albevik.growthcompass2.view.TreeContract;
import com.albevik.growthcompass2.presenter.AlbumPresenter;
import com.albevik.growthcompass2.ui.fragment.AlbumFragment;

public class AlbumActivity extends BaseActivity<TreeContract,AlbumPresenter> implements TreeContract {
    VisitorBean visitor;
    AlbumFragment albumFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album;
    }

    @Override
    protected void readIntentExtras(Intent intent) {
        super.readIntentExtras(intent);
        Bundle bundle = intent.getExtras();
        if(bundle!=null){
            visitor = (VisitorBean) bundle.getSerializable("visitor");
            // The received visitor is marked as not a visitor before the fragment is built;
            // without extras, visitor stays null and reaches AlbumFragment as null.
            visitor.setVisitor(false);
        }
    }

    @Override
    protected void setupFragment(Bundle savedInstanceState) {
        super.setupFragment(savedInstanceState);
        albumFragment=AlbumFragment.newInstance(visitor,false);
        addFragment(R.id.container_album,albumFragment);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle("相册");
    }

    @Override
    protected void setListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When handleBack returns true, nothing else happens here; only false leads to
                // onBackPressed and closes the screen.
                if (albumFragment.handleBack() == false)
                    onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onViewClick(View u) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onTreeSelect(int position, Object data) {

    }

    @Override
    public void onError(String message) {

    }
}
