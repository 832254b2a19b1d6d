package com.albevik.growthcompass2.ui;

import com.albevik.growthcompass2.R;

/** Test support: a bare screen of the app's base class (fragments need one) with an empty container, for a fragment whose own host is not in the build. */
@SuppressWarnings("rawtypes")
public class FragmentHost extends BaseActivity {

    static final int CONTAINER = R.id.container_member;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member; // an empty container
    }
}
