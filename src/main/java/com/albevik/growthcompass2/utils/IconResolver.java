/*
 * Caches, for each user type, a table from function code (minus its first two characters) to
 * native icon name. getIconMap builds a type's table on first use through init, and init can
 * rebuild it at any time. init reads the last stored user's function menu and walks the function
 * tree depth-first. The table is built from the current user whatever the requested type, and is
 * then kept under that type.
 */
package com.albevik.growthcompass2.utils;

import android.content.Context;
import android.text.TextUtils;

import com.albevik.growthcompass2.bean.response.FunctionBean;
import com.albevik.growthcompass2.bean.response.FunctionMenu;
import com.albevik.growthcompass2.bean.response.UserBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * 功能图标对照表：功能编码去掉两位前缀后 -> 本地图片名（功能的 NativeName），按用户类型缓存。
 * 表取自当前用户保存的功能菜单；没有对照的编码由调用方使用默认图标。
 */
public class IconResolver {
    private static final IconResolver INSTANCE = new IconResolver();
    /**
     * The key is the user type, and each init call replaces that type's table.
     */
    private final Map<Integer, Map<String, String>> iconMaps = new HashMap<>();

    public static IconResolver getInstance() {
        return INSTANCE;
    }

    /**
     * 按当前用户的功能菜单（重新）建表
     */
    public void init(Context context, int userType) {
        Map<String, String> map = new HashMap<>();
        // With no stored user or no menu, an empty table is cached, and getIconMap will not retry
        // until init runs again.
        UserBean user = DataSupport.findLast(UserBean.class);
        FunctionMenu menu = user == null ? null : FunctionMenu.getFunctionMenu(user.getUserId());
        if (menu != null) {
            collect(menu.getFunctions(), map);
        }
        iconMaps.put(userType, map);
    }

    public Map<String, String> getIconMap(Context context, int userType) {
        // containsKey counts an empty table as built, so it is not rebuilt.
        if (!iconMaps.containsKey(userType)) {
            init(context, userType);
        }
        return iconMaps.get(userType);
    }

    public Map<String, String> loadIconMap(Context context, int userType) {
        return getIconMap(context, userType);
    }

    private void collect(FunctionBean bean, Map<String, String> map) {
        if (bean == null) {
            return;
        }
        String code = bean.getCode();
        // The code needs more than two characters, e.g. "AB12" maps under "12". A later function
        // with the same suffix overwrites an earlier one.
        if (code != null && code.length() > 2 && !TextUtils.isEmpty(bean.getNativeName())) {
            map.put(code.substring(2), bean.getNativeName());
        }
        // Children are visited after their parent, depth-first, so a child's entry wins over its
        // parent's for the same suffix.
        List<FunctionBean> children = bean.getClientList();
        if (children != null) {
            for (FunctionBean child : children) {
                collect(child, map);
            }
        }
    }
}
