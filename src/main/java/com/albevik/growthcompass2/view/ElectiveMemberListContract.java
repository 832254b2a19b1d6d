/*
 * Holds ElectiveMemberListView, which receives a member list and has an argument-free onRefresh
 * callback besides what BaseView and LoadingView declare.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.bean.response.ElectiveMember;
import com.albevik.growthcompass2.callback.LoadingView;

import java.util.List;

public class ElectiveMemberListContract {

    public interface ElectiveMemberListView extends BaseView, LoadingView {
        void showMembers(List<ElectiveMember> members);

        void onRefresh();
    }
}
