/*
 * Holds ElectiveClassView, which receives all members and the selected members as ArrayList rather
 * than List, plus a list of ClassBean classes; it extends BaseView only.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.bean.ClassBean;
import com.albevik.growthcompass2.bean.response.ElectiveMember;

import java.util.ArrayList;
import java.util.List;

public class ElectiveClassContract {

    public interface ElectiveClassView extends BaseView {
        void showMemberList(ArrayList<ElectiveMember> members);

        void showClasses(List<ClassBean> classes);

        void showSelectedMembers(ArrayList<ElectiveMember> members);
    }
}
