/*
 * Shared base for the app's fragments. It requires the host activity to implement FragmentListener
 * and reports itself to it on every start. It owns a lazily created LoadingPopup that, while
 * visible, consumes key presses including back. It also tints the status bar around pickers and
 * offers two ways to change child fragments: one hides and shows instances kept by class-name tag,
 * the other replaces only when no fragment with that tag exists yet.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnora.baselibrary.base.IBaseFragment;
import com.alnora.baselibrary.base.BasePresenter;
import com.alnora.baselibrary.base.BaseView;
import com.alnora.baselibrary.utils.JsonSerializer;
import com.alnora.baselibrary.utils.StatusBarUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.callback.FragmentListener;
import com.albevik.growthcompass2.widget.popup.LoadingPopup;

/**
 * 基础Fragment
 */

public abstract class BaseFragment<V extends BaseView, T extends BasePresenter<V>> extends IBaseFragment<V, T> {


    /**
     * Created by the first showPopup and reused after that; while it is visible the key listener
     * and handleBackKey consume input.
     */
    LoadingPopup popup;
    /**
     * The child last shown by switchChildFragment, which hides it on the next switch.
     */
    private Fragment currentChildFragment;
    JsonSerializer beanHelper;
    /**
     * Becomes true on the first replaceChildFragment call; this class does not set it back to
     * false.
     */
    boolean replacing;
    FragmentListener backHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws a ClassCastException when the host activity does not implement FragmentListener,
        // since onStart calls it without checking.
        if (!(getActivity() instanceof FragmentListener))
            throw new ClassCastException("Hosting Activity must implement BackHandledInterface");
        backHandler = (FragmentListener) getActivity();
    }

    /**
     * 返回键处理,弹窗显示时拦截
     */

    public boolean handleBackKey(int keyCode, KeyEvent event) {
        // True only for the back key while the loading popup is showing, so the caller can consume
        // back during a load.
        return keyCode == KeyEvent.KEYCODE_BACK && popup != null && popup.isVisible();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the host is told about this fragment again each time it starts.
        backHandler.onFragmentAttached(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        beanHelper = JsonSerializer.getInstance(BaseBean.class);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes every key, not just back, while the popup is visible; otherwise it
                // returns false and normal handling continues.
                return popup != null && popup.isVisible();
            }
        });
    }

    public void setSwipeColors(SwipeRefreshLayout layout) {
        layout.setColorSchemeResources(R.color.swipe_color2, R.color.swipe_color3,
                R.color.swipe_color1, R.color.swipe_color4);
    }

    public void setupRefreshLayout(SwipeRefreshLayout layout) {
        setSwipeColors(layout);
    }

    /**
     * 设置默认颜色
     */
    public void setDefaultStatusBar() {
        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.colorPrimary), false);
    }

    /**
     * Same colour as the default bar, with an alpha value of 95 passed to StatusBarUtils.
     */
    public void setStatusBarWithAlpha() {
        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.colorPrimary), 95, false);
    }

    /**
     * 选择器弹出时状态栏加透明度，消失时恢复默认
     */
    protected void showPicker() {
        // showPicker applies the tinted bar, and onOptionsPicked or onTermPickerDismiss restore
        // the default through onPickerOptionsChanged, so each picker shown should end in one of
        // those two.
        setStatusBarWithAlpha();
    }

    protected void loadTerms() {
        showPicker();
    }

    protected void onPickerOptionsChanged() {
        setDefaultStatusBar();
    }

    protected void onOptionsPicked() {
        onPickerOptionsChanged();
    }

    protected void onTermPickerDismiss() {
        onPickerOptionsChanged();
    }

    /**
     * 嵌套Fragment 切换
     * @param containerRes 容器id
     * @param toFragment 要显示的Fragment
     */
    public void switchChildFragment(int containerRes, Fragment toFragment) {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        // Enter, exit, pop-enter and pop-exit animations for this child transaction.
        ft.setCustomAnimations(R.anim.slide_fade_right_enter,R.anim.slide_left_exit, R.anim.slide_fade_left_enter,R.anim.slide_right_exit);
        if (currentChildFragment != null) {
            ft.hide(currentChildFragment);
        }
        // Tags by simple class name, so this method keeps at most one child per class. When one
        // exists it is shown and the passed instance is dropped: a second
        // DynamicFragment.newInstance is ignored in favour of the first.
        String tag = toFragment.getClass().getSimpleName();
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) {
            toFragment = fragment;
            ft.show(toFragment);
        } else {
            ft.add(containerRes, toFragment, tag);
        }
        ft.commit();
        // Records the instance actually shown, the existing one when it was found, so the next
        // switch hides the right fragment.
        currentChildFragment = toFragment;
    }

    /**
     * 在嵌套的Fragment中 使用Replace 进行页面跳转  已存在同类Fragment时不替换
     * @param containerRes 容器id
     * @param manageFragment 要显示的Fragment
     * @param addStack 是否加入回退栈
     */
    public void replaceChildFragment(int containerRes, Fragment manageFragment, boolean addStack) {
        replacing = true;
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        String tag = manageFragment.getClass().getSimpleName();
        Fragment created = fragmentManager.findFragmentByTag(tag);
        // When a fragment with this tag is already in the child manager nothing is committed, so
        // repeated calls don't stack copies; the tag also names the back-stack entry.
        if (created == null) {
            transaction.replace(containerRes, manageFragment, tag);
            if (addStack) {
                transaction.addToBackStack(tag);
            }
            transaction.commit();
        }
    }

    protected void showPopup() {
        // One popup instance serves every load of this fragment.
        if (popup == null) {
            popup = new LoadingPopup(activity);
        }
        // The show call is posted to the content view's queue. Visibility is checked again when it
        // runs, so repeated calls show the popup only once. rootView is already there when a load
        // starts from the init hooks, before contentView is assigned.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                if (popup != null && !popup.isVisible()) {
                    popup.show(rootView);
                }
            }
        });
    }

    protected void dismissPopup() {
        // Does nothing when showPopup was never called.
        if (popup != null) {
            popup.hide();
        }
    }
}
