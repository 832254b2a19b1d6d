package com.albevik.growthcompass2.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.presenter.AlbumUploadPresenter;
import com.albevik.growthcompass2.view.PlainView;

/** Test support: a screen showing one fragment, as the circle page shows its feed and collection tabs. */
public class FragmentHost extends BaseActivity<PlainView, AlbumUploadPresenter> implements PlainView {

    static Fragment fragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album;
    }

    @Override
    protected void setupFragment(Bundle savedInstanceState) {
        getSupportFragmentManager().beginTransaction().add(R.id.container_album, fragment).commitNow();
    }

    @Override
    protected void onViewClick(View v) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
