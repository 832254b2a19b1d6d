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
         * The students were added to the elective.
         */
        void onStudentsAdded();

        /** The members were added to the group. */
        void onMembersAdded();
    }
}
