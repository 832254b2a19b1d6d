/*
 * Binds feed or message records (FeatureRoot) into rows with a title, an info line, an icon and a
 * formatted time. Known message types get a fixed icon and a title. That title is taken first from
 * the user's stored function menu and falls back to a built-in list. Any other type shows the
 * record's own title and message content. menuItems is loaded lazily from the last stored UserBean
 * the first time a known type is bound, and it is reused after that.
 */
package com.albevik.growthcompass2.adapter;

import android.text.TextUtils;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.TimeUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.FeatureRoot;
import com.albevik.growthcompass2.bean.response.FunctionBean;
import com.albevik.growthcompass2.bean.response.FunctionMenu;
import com.albevik.growthcompass2.bean.response.UserBean;

import java.text.SimpleDateFormat;
import java.util.List;

import org.litepal.crud.DataSupport;

public class HomeBitAdapter extends BaseRecyclerViewAdapter<FeatureRoot, BaseViewHolder> {

    /**
     * Parallel to typeCodes: entry i is the fallback title for message type i, and index 0 is a
     * blank entry.
     */
    String[] titles = {"", "课堂表现", "德育评价", "班级日常", "校园有礼", "教务评价", "实小好集体", "课辅活动", "主题活动", "获奖管理", "作业管理", "推送消息"};
    /**
     * Entry i is the code suffix searched for in the menu tree for message type i.
     */
    String[] typeCodes = {"null", "ClassroomPerformance", "MoralEducation", "ClassManagement", "EvaluationPerson", "EducationalEvaluation", "SXCollective", "AlthoughActivity", "ThemeActivity", "WinningManagement", "TaskManagement", "jpush"};
    /**
     * Cached menu tree; it stays null, and is retried on every call, while no FunctionMenu or
     * function list can be found.
     */
    List<FunctionBean> menuItems;

    public HomeBitAdapter(List<FeatureRoot> items) {
        super(items);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_bit;
    }

    @Override
    public void bindData(BaseViewHolder holder, FeatureRoot item, int position) {
        // Each known type branch sets the same two texts from getMessageTitle and getTitle and
        // differs only in its icon.
        int messageType = item.getMessageType();
        if (messageType == FeatureRoot.TYPE_LESSON) {
            holder.setText(R.id.tv_title, getMessageTitle(messageType));
            holder.setText(R.id.tv_info, item.getTitle());
            holder.setImageResource(R.id.iv_img, R.drawable.home_classroomperformance);
        } else if (messageType == FeatureRoot.TYPE_MORAL) {
            holder.setText(R.id.tv_title, getMessageTitle(messageType));
            holder.setText(R.id.tv_info, item.getTitle());
            holder.setImageResource(R.id.iv_img, R.drawable.icon_djgl);
        } else if (messageType == FeatureRoot.TYPE_CLASS) {
            holder.setText(R.id.tv_title, getMessageTitle(messageType));
            holder.setText(R.id.tv_info, item.getTitle());
            holder.setImageResource(R.id.iv_img, R.drawable.icon_rcgl);
        } else if (messageType == FeatureRoot.TYPE_PERSON) {
            holder.setText(R.id.tv_title, getMessageTitle(messageType));
            holder.setText(R.id.tv_info, item.getTitle());
            holder.setImageResource(R.id.iv_img, R.drawable.icon_qingyaindividual);
        } else if (messageType == FeatureRoot.TYPE_EDU) {
            holder.setText(R.id.tv_title, getMessageTitle(messageType));
            holder.setText(R.id.tv_info, item.getTitle());
            holder.setImageResource(R.id.iv_img, R.drawable.icon_educationevaluation);
        } else if (messageType == FeatureRoot.TYPE_COLLECTIVE) {
            holder.setText(R.id.tv_title, getMessageTitle(messageType));
            holder.setText(R.id.tv_info, item.getTitle());
            holder.setImageResource(R.id.iv_img, R.drawable.icon_group);
        } else if (messageType == FeatureRoot.TYPE_AFTER_SCHOOL) {
            holder.setText(R.id.tv_title, getMessageTitle(messageType));
            holder.setText(R.id.tv_info, item.getTitle());
            holder.setImageResource(R.id.iv_img, R.drawable.icon_home_affterschoolactivities);
        } else if (messageType == FeatureRoot.TYPE_THEME) {
            holder.setText(R.id.tv_title, getMessageTitle(messageType));
            holder.setText(R.id.tv_info, item.getTitle());
            holder.setImageResource(R.id.iv_img, R.drawable.icon_themeactivity);
        } else if (messageType == FeatureRoot.TYPE_HONOR) {
            holder.setText(R.id.tv_title, getMessageTitle(messageType));
            holder.setText(R.id.tv_info, item.getTitle());
            holder.setImageResource(R.id.iv_img, R.drawable.icon_hjgl);
        } else if (messageType == FeatureRoot.TYPE_HOMEWORK) {
            holder.setText(R.id.tv_title, getMessageTitle(messageType));
            holder.setText(R.id.tv_info, item.getTitle());
            holder.setImageResource(R.id.iv_img, R.drawable.home_jobmanagement);
        } else {
            // Types not matched above keep whatever image the view already had; only the two texts
            // change.
            holder.setText(R.id.tv_title, item.getTitle());
            holder.setText(R.id.tv_info, item.getMsgContent());
        }
        // Converts from the ISO-like pattern with a literal T to a date-time pattern for display;
        // two new SimpleDateFormat instances are built for every row.
        String time = TimeUtils.convertFormat(item.getCreateTime(), new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"), new SimpleDateFormat("yyyy年MM月dd日 HH:mm"));
        holder.setText(R.id.tv_time, time);
    }

    /**
     * The type is used directly as an index into titles and typeCodes, so it must lie within both
     * arrays. A menu name found in the tree wins; a null or empty result falls back to
     * titles[type]. For example, with no stored menu, type 2 yields titles[2].
     */
    private String getMessageTitle(int type) {
        if (menuItems == null) {
            // findLast takes the most recently stored UserBean row through LitePal; its user id
            // selects the function menu.
            UserBean userBean = DataSupport.findLast(UserBean.class);
            FunctionMenu functionMenu = FunctionMenu.getFunctionMenu(userBean.getUserId());
            FunctionBean functions = null;
            if (functionMenu != null) {
                functions = functionMenu.getFunctions();
            }

            if (functions != null) {
                menuItems = functions.getClientList();
            }
        }
        String typeTitle = menuItems == null ? null : findMenuName(menuItems, type);
        return TextUtils.isEmpty(typeTitle) ? titles[type] : typeTitle;
    }

    /**
     * Depth-first search in list order. An item whose code ends with the type's suffix returns its
     * name at once; otherwise that item's children are searched before its next sibling. Returns
     * null when nothing in the tree matches. For type 2 the first code ending in "MoralEducation"
     * wins, even if it is nested.
     */
    private String findMenuName(List<FunctionBean> items, int type) {
        for (FunctionBean bean : items) {
            if (bean.getCode().endsWith(typeCodes[type])) {
                return bean.getName();
            }
            List<FunctionBean> clientList = bean.getClientList();
            if (clientList == null) {
                continue;
            }
            String title = findMenuName(clientList, type);
            if (!TextUtils.isEmpty(title)) {
                return title;
            }
        }
        return null;
    }

}
