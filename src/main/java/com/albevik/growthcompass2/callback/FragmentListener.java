/*
 * Callback interface notified with the BaseFragment instance once it has been attached.
 */
package com.albevik.growthcompass2.callback;

import com.albevik.growthcompass2.ui.fragment.BaseFragment;

public interface FragmentListener {

    /**
     * fragment被attach回调
     * @param fragment
     */
    void onFragmentAttached(BaseFragment fragment);
}
