/*
 * Hosts the album screens in one child container and switches between a class list and one class's
 * photos. For visitor user type 1, loadData shows AlbumClassFragment and waits for
 * onClassSelected, which swaps in that class's AlbumPhotoFragment. For any other user type,
 * loadData goes straight to the visitor's own class photos. Back presses first leave the photo
 * fragment's manage mode, and otherwise pop the child back stack while it holds more than one
 * entry.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.VisitorBean;
import com.albevik.growthcompass2.view.TreeContract;
import com.albevik.growthcompass2.presenter.AlbumPresenter;

/**
 * 相册框架
 */

public class AlbumFragment extends BaseFragment<TreeContract, AlbumPresenter> implements TreeContract, AlbumClassFragment.OnClassSelectListener {
    AlbumClassFragment classFragment;
    AlbumPhotoFragment photoFragment;
    /**
     * Read from the arguments; its user type decides which child fragment loadData shows.
     */
    VisitorBean visitor;
    /**
     * When true, opening the visitor's own class photos leaves the activity title unchanged.
     */
    boolean isOther;

    public static AlbumFragment newInstance(VisitorBean visitor, boolean isOther) {
        AlbumFragment fragment = new AlbumFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("visitor", visitor);
        bundle.putBoolean("isOther", isOther);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            visitor = (VisitorBean) arguments.getSerializable("visitor");
            isOther = arguments.getBoolean("isOther");
        }
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragemt_album;
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {
        if (visitor.getUserType() == 1) {
            classFragment = AlbumClassFragment.newInstance(visitor.getUserId());
            classFragment.setOnItemClickListener(this);
            // Added to the back stack, so handleBack can later return to this list.
            replaceChildFragment(R.id.container_album_fragment, classFragment, true);
        } else {
            photoFragment = AlbumPhotoFragment.newInstance(visitor.getClassId(), visitor.getClassName(), visitor.isVisitor());
            if (!isOther) {
                activity.setTitleText(visitor.getClassName());
            }
            replaceChildFragment(R.id.container_album_fragment, photoFragment, true);
        }
    }

    @Override
    protected void onClick(View v) {

    }

    @Override
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        // The result of handleBack is not used; the base class result is returned.
        handleBack();
        return super.handleBackKey(keyCode, event);
    }

    /**
     * 处理back事件
     *
     * @return true-处理了事件；false-未处理事件
     */
    public boolean handleBack() {
        // More than one entry means a photo fragment sits above the class list; with one entry or
        // fewer the event is left unhandled.
        if (getChildFragmentManager().getBackStackEntryCount() > 1) {
            if (photoFragment != null && photoFragment.getUserVisibleHint() && photoFragment.manageMode) {
                //管理模式，退出管理模式
                photoFragment.exitManageMode();
            } else {
                //普通模式，弹出栈顶fragment
                getChildFragmentManager().popBackStack();
                // Clears the class name set as the title when the photo fragment was shown.
                activity.setTitleText("");
            }
            return true;
        }
        return false;
    }

    @Override
    public void onClassSelected(String classId, String className) {
        // Each selection creates a new photo fragment and replaces the reference that handleBack
        // checks for manage mode.
        photoFragment = AlbumPhotoFragment.newInstance(classId, className, visitor.isVisitor());
        activity.setTitleText(className);
        replaceChildFragment(R.id.container_album_fragment, photoFragment, true);
    }

    @Override
    public void showLoading() {

    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void onTreeSelect(int pos, Object object) {

    }

    @Override
    public void onError(String msg) {

    }
}
