/*
 * Shows home menu entries as text plus an icon, where the icon is a web image with a local
 * drawable as placeholder. The constructor loads a code-to-drawable-name map once from
 * IconResolver for the given soft value. Each bind then resolves a placeholder drawable from the
 * item's code through that map.
 */
package com.albevik.growthcompass2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.LogUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.FunctionBean;
import com.albevik.growthcompass2.utils.IconResolver;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.util.List;
import java.util.Map;

public class HomeAdapter extends BaseRecyclerViewAdapter<FunctionBean, BaseViewHolder> {
    IconResolver resolver = IconResolver.getInstance();
    /**
     * Filled once in the constructor; every later lookup in getIconResId reads it.
     */
    Map<String, String> iconMap;

    public HomeAdapter(List<FunctionBean> items, Context ctx, int soft) {
        super(items);
        iconMap = resolver.loadIconMap(ctx, soft);
        LogUtils.print(iconMap.toString());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_menu;
    }

    @Override
    public void bindData(BaseViewHolder holder, FunctionBean item, int position) {
        holder.setText(R.id.item_menu_text, item.getName());
        ImageView menuIcon = (ImageView) holder.getView(R.id.item_menu_logo);
        // The local drawable from getIconResId is the placeholder while item.getIcon() loads.
        ImageLoadUtils.loadWebImagePlaceholder(mContext, item.getIcon(),getIconResId(item.getCode()) ,menuIcon);
    }

    /**
     * Looks up the code minus its first two characters, so code must be non-null and at least two
     * characters long. For example "xxMenu" looks up "Menu". A missing or empty mapping falls back
     * to icon_default; otherwise the drawable is found by name in this package, and getIdentifier
     * returns 0 if no drawable has that name.
     */
    private int getIconResId(String code) {
        String resourceName =
                iconMap.get(code.substring(2));
        Log.e("HomeAdapter", "getResId(HomeAdapter.java:56)"+code+"<==============>"+resourceName);
        return TextUtils.isEmpty(resourceName) ? R.drawable.icon_default :
                mContext.getResources().getIdentifier(resourceName, "drawable", mContext.getPackageName());
    }
}
