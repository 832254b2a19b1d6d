/*
 * Nests one view interface with a single no-argument callback, onJump, that carries no data.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public class JumpContract {

    public interface JumpView extends BaseView, LoadingView {
        void onJump();
    }
}
