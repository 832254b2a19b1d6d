/*
 * Nests one view interface that receives a list of TeacherBean entries inside BaseBean, or an
 * error message.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.response.TeacherBean;
import com.albevik.growthcompass2.callback.LoadingView;

import java.util.List;

public class TeacherContract {

    public interface TeacherView extends BaseView, LoadingView {
        /**
         * Gets the BaseBean wrapper whole, so the implementer unpacks the teacher list itself.
         */
        void onTeachers(BaseBean<List<TeacherBean>> baseBean);
        void onError(String msg);
    }
}
