package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.bean.response.ElectiveMember;
import com.albevik.growthcompass2.callback.LoadingView;

import java.util.List;

public class ElectiveMemberSelectContract {

    public interface ElectiveMemberSelectView extends BaseView, LoadingView {
        void showNames(List<String> folders);

        void showMembers(List<ElectiveMember> members);

        void showAssignedMembers(List<ElectiveMember> members);

        /**
         * A second show/hide pair, separate from the one inherited from LoadingView.
         */
        void showLoading2();

        void hideLoading2();
    }
}
