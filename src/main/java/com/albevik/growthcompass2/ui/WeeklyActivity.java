/*
 * Hosts the weekly journal screens in one of two modes set by the type extra. In the writing mode,
 * a management list fragment and an add fragment are used, with add and save menu items. In the
 * review mode, overview and statistics fragments sit under two tabs, with a search button. A
 * WeekPopup changes the shared `week` field and passes it to the list fragment in use. Fragments
 * report a loaded journal through `onWeeklyLoaded`, which pushes a detail fragment and hides the
 * header views. The back handlers pop the stack and bring those header views back.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.WeekBean;
import com.albevik.growthcompass2.bean.response.WeeklyBean;
import com.albevik.growthcompass2.view.HeaderView;
import com.albevik.growthcompass2.callback.ItemClickListener;
import com.albevik.growthcompass2.callback.WeeklyListener;
import com.albevik.growthcompass2.presenter.WeeklyPresenter;
import com.albevik.growthcompass2.ui.fragment.WeeklyAddedFragment;
import com.albevik.growthcompass2.ui.fragment.WeeklyDetailFragment;
import com.albevik.growthcompass2.ui.fragment.WeeklyManagementFragment;
import com.albevik.growthcompass2.ui.fragment.WeeklyOverviewFragment;
import com.albevik.growthcompass2.ui.fragment.WeeklyStatisticsFragment;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.widget.popup.WeekPopup;

/**
 * Serves as the WeeklyListener for the list fragments and as the SaveCallback for the add
 * fragment, so both detail navigation and save completion run through this activity.
 */
public class WeeklyActivity extends BaseActivity<HeaderView, WeeklyPresenter> implements HeaderView, WeeklyListener, WeeklyAddedFragment.SaveCallback {

    TabLayout tabLayout;
    TextView weekNameView;
    ImageView searchView;
    MenuItem addedMenuItem, saveMenuItem;
    WeeklyManagementFragment managementFragment;
    WeeklyOverviewFragment overviewFragment;
    WeeklyAddedFragment addedFragment;
    WeeklyStatisticsFragment statisticsFragment;
    WeeklyDetailFragment detailFragment;
    WeekPopup weekPopup;
    /**
     * The week shared by the header label, the list fragments and the save action.
     */
    WeekBean week;
    String title;
    // 274: write weekly, 275: review weekly
    public int type = 274;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_weekly;
    }

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // Extras are required here, since getExtras is dereferenced without a check. Missing keys
        // fall back to 274 and 家校共育.
        Bundle bundle = intent.getExtras();
        type = bundle.getInt("type", 274);
        title = bundle.getString("title", "家校共育");
    }

    @Override
    protected void initFragments(Bundle savedInstanceState) {
        super.initFragments(savedInstanceState);
        // setWeek writes into weekNameView, and the branches below use searchView, so both views
        // must already have been found by initData.
        setWeek(TermManager.getInstance().getCurrentWeek());
        if (type == 274) {
            searchView.setVisibility(View.GONE);
            // Only one mode's fragments are created, so the other mode's fields stay null; the
            // popup listener null-checks for this reason.
            managementFragment = WeeklyManagementFragment.newInstance(week);
            managementFragment.setOnReadWeeklyCallback(this);
            // The add fragment is created once and reused, so switching to it again shows the same
            // instance; resetToList clears its input.
            addedFragment = WeeklyAddedFragment.newInstance(week);
            addedFragment.setOnSavecompleteCallback(this);
            // Management is switched in with the flag true and overview with false. The toolbar
            // handler's thresholds follow this difference: more than one entry in writing mode,
            // and more than zero in review mode.
            switchFragment(R.id.weekly_container, managementFragment, true);
        } else {
            overviewFragment = WeeklyOverviewFragment.newInstance(week);
            overviewFragment.setOnReadWeeklyCallback(this);
            statisticsFragment = WeeklyStatisticsFragment.newInstance(week);
            switchFragment(R.id.weekly_container, overviewFragment, false);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar.setNavigationIcon(R.drawable.icon_nav_back);
        setTitle(title);
        tabLayout = (TabLayout) findView(R.id.tablayout);
        weekNameView = (TextView) findView(R.id.weekly_week_name);
        searchView = (ImageView) findView(R.id.iv_search);
        // Tabs exist only in review mode. Tab position 0 is the overview and position 1 is the
        // statistics, matching the switch in the tab listener.
        if (type == 274) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.addTab(tabLayout.newTab().setText("周记查阅"));
            tabLayout.addTab(tabLayout.newTab().setText("周记统计"));
        }
    }


    private void setWeek(WeekBean mWeek) {
        this.week = mWeek;
        weekNameView.setText(week.getItemText());
    }

    @Override
    public void onFragmentBack() {
        super.onFragmentBack();
        // addedMenuItem is only assigned in onCreateOptionsMenu when type is 274, so this path
        // expects writing mode.
        addedMenuItem.setVisible(true);
        weekNameView.setVisibility(View.VISIBLE);
        resetToList();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In review mode, a stack entry means a detail page is on top. Popping it brings back the
        // tabs, the week label and the search button that onWeeklyLoaded hid.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0 && type == 275) {
            getSupportFragmentManager().popBackStack();
            tabLayout.setVisibility(View.VISIBLE);
            weekNameView.setVisibility(View.VISIBLE);
            searchView.setVisibility(View.VISIBLE);
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // More than one entry means an add or detail fragment is above the management
                // list, which is itself on the stack. This case only arises in writing mode, where
                // the menu items exist.
                if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    addedMenuItem.setVisible(true);
                    weekNameView.setVisibility(View.VISIBLE);
                    getSupportFragmentManager().popBackStack();
                    resetToList();
                } else if (getSupportFragmentManager().getBackStackEntryCount() > 0 && type == 275) {
                    getSupportFragmentManager().popBackStack();
                    tabLayout.setVisibility(View.VISIBLE);
                    weekNameView.setVisibility(View.VISIBLE);
                    searchView.setVisibility(View.VISIBLE);
                    setSubTitle("");
                } else {
                    onBackPressed();
                }
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        // The week label and search apply only to the overview, so they are hidden
                        // while statistics is shown.
                        weekNameView.setVisibility(View.VISIBLE);
                        searchView.setVisibility(View.VISIBLE);
                        switchFragment(R.id.weekly_container, overviewFragment, false);
                        break;
                    case 1:
                        weekNameView.setVisibility(View.GONE);
                        searchView.setVisibility(View.GONE);
                        switchFragment(R.id.weekly_container, statisticsFragment, false);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        setOnClick(weekNameView);
        setOnClick(searchView);

        // weekPopup is dereferenced here, so loadData must have created it before this runs.
        weekPopup.setOnItemClickListener(new ItemClickListener<WeekBean>() {
            @Override
            public void onItemClick(WeekBean data, int position) {
                // The new week is stored and shown, then passed to whichever list fragment exists
                // in the current mode.
                setWeek(data);
                if (managementFragment != null) {
                    managementFragment.setWeek(week);
                }
                if (overviewFragment != null) {
                    overviewFragment.setWeek(week);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        weekPopup = new WeekPopup(WeeklyActivity.this, 1.0f, 0.5f);
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.weekly_week_name:
                // anchorView comes from the base activity.
                weekPopup.show(anchorView, weekNameView);
                break;
            case R.id.iv_search:
                Bundle bundle = new Bundle();
                // The current mode is passed on to the search screen.
                bundle.putInt("type", type);
                openActivity(WeeklySearchActivity.class, bundle);
                break;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only writing mode has a menu. The save item starts hidden and appears only while the add
        // fragment is shown.
        if (type == 274) {
            getMenuInflater().inflate(R.menu.menu_write, menu);
            addedMenuItem = menu.findItem(R.id.menu_added);
            saveMenuItem = menu.findItem(R.id.menu_save);
            saveMenuItem.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (type == 274) {
            switch (item.getItemId()) {
                case R.id.menu_added:
                    // Pushes the add form and swaps the add item for the save item; resetToList
                    // swaps them back.
                    switchFragment(R.id.weekly_container, addedFragment, true);
                    setSubTitle("新增周记");
                    addedMenuItem.setVisible(false);
                    saveMenuItem.setVisible(true);
                    break;
                case R.id.menu_save:
                    // Saving is handed to the fragment with the current week, and completion comes
                    // back through onSaveComplete.
                    addedFragment.submitWeekly(week);
                    break;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLoading() {
        /*暂不实现*/
    }

    @Override
    public void hideLoading() {
        /*暂不实现*/
    }

    /**
     * Puts the header back in list state: the add item shown, the save item hidden and no
     * subtitle. It also clears the form when the add fragment is still visible.
     */
    public void resetToList() {
        addedMenuItem.setVisible(true);
        saveMenuItem.setVisible(false);
        setSubTitle((CharSequence) null);
        if (addedFragment.isVisible()) {
            addedFragment.clearInput();
        }
    }

    @Override
    public void onSaveComplete(WeeklyBean weekly) {
        // Pops the add form off the stack before handing the saved journal to the list.
        getSupportFragmentManager().popBackStack();
        managementFragment.addWeekly(weekly);
        resetToList();
    }

    @Override
    public void onWeeklyLoaded(WeeklyBean weekly) {
        setSubTitle("周记详情");
        // A new detail fragment is created for each journal and pushed with the flag true, so the
        // back handlers above can pop it.
        detailFragment = WeeklyDetailFragment.newInstance(weekly);
        weekNameView.setVisibility(View.GONE);
        switchFragment(R.id.weekly_container, detailFragment, true);
        // Each mode hides only its own header controls, which are the same ones its back path
        // restores.
        if (type == 274) {
            addedMenuItem.setVisible(false);
        } else {
            searchView.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
        }
    }
}
