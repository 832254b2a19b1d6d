/*
 * A BaseActivity with an empty container in which a test can show one fragment: set fragment
 * before building the screen, and setupFragment adds it while the screen is being created.
 */
package com.albevik.growthcompass2.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.albevik.growthcompass2.R;

/**
 * Test support: a bare screen of the app's base class (fragments need one) with an empty container, for a fragment
 * whose own host is not in the build. A fragment set in {@link #fragment} is shown as the screen is created.
 */
@SuppressWarnings("rawtypes")
public class FragmentHost extends BaseActivity {

    /**
     * The id fragments are added under, also usable by tests to find them again.
     */
    static final int CONTAINER = R.id.container_member;

    /**
     * Static, so it is shared by every test in the process; it is read once and cleared in
     * setupFragment, so the next screen built starts empty unless set again.
     */
    static Fragment fragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member; // an empty container
    }

    @Override
    protected void setupFragment(Bundle savedInstanceState) {
        if (fragment != null) {
            // commitNow adds the fragment synchronously, so its view exists by the time setup
            // returns.
            getSupportFragmentManager().beginTransaction().add(CONTAINER, fragment).commitNow();
            fragment = null;
        }
    }
}
