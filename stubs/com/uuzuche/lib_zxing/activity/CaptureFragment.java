// Stand-in for lib_zxing (not served; it drives the camera): the scan screen, showing its layout but no camera picture and decoding nothing live.
package com.uuzuche.lib_zxing.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CaptureFragment extends Fragment {

    private CodeUtils.AnalyzeCallback analyzeCallback;

    /** The layout set with CodeUtils.setFragmentArgs, or an empty frame. */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        int layoutId = bundle == null ? -1 : bundle.getInt(CodeUtils.LAYOUT_ID, -1);
        return layoutId != -1 ? inflater.inflate(layoutId, container, false) : new FrameLayout(inflater.getContext());
    }


    /**
     * Only stored and never called here; lib_zxing calls it with each code its camera reads.
     */
    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) { this.analyzeCallback = analyzeCallback; }
}
