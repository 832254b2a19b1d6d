/*
 * Namespace for ElectiveMemberAssignView, which receives all members and the already assigned
 * members as ArrayLists, and is told through three argument-free callbacks when a submit starts,
 * succeeds or fails.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.bean.response.ElectiveMember;
import com.albevik.growthcompass2.callback.LoadingView;

import java.util.ArrayList;

public class ElectiveMemberAssignContract {

    public interface ElectiveMemberAssignView extends BaseView, LoadingView {
        void showMembers(ArrayList<ElectiveMember> members);

        void showAssignedMembers(ArrayList<ElectiveMember> members);

        void onSubmitStart();

        void onSubmitSuccess();

        void onSubmitFailure();
    }
}
