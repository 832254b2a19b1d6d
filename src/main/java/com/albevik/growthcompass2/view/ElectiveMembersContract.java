/*
 * Namespace for ElectiveMembersView, which has one callback taking a list of ElectiveMember and an
 * argument-free showEmpty.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.bean.response.ElectiveMember;
import com.albevik.growthcompass2.callback.LoadingView;

import java.util.List;

public class ElectiveMembersContract {

    public interface ElectiveMembersView extends BaseView, LoadingView {
        void showMembers(List<ElectiveMember> members);

        void showEmpty();
    }
}
