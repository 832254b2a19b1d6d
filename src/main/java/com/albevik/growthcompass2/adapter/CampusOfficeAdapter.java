/*
 * Builds the campus-office function menu, where each tile shows a function's name and web icon.
 * The placeholder is a local drawable chosen through an icon-name map.
 */
package com.albevik.growthcompass2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.FunctionBean;
import com.albevik.growthcompass2.utils.IconResolver;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.util.List;
import java.util.Map;

public class CampusOfficeAdapter extends BaseRecyclerViewAdapter<FunctionBean, BaseViewHolder> {
    IconResolver helper = IconResolver.getInstance();
    /**
     * Filled once in the constructor from IconResolver for the given icon type, then reused on
     * every bind.
     */
    Map<String, String> iconNames;

    public CampusOfficeAdapter(List<FunctionBean> data, Context context, int iconType) {
        super(data);
        iconNames = helper.getIconMap(context, iconType);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_menu;
    }

    @Override
    public void convert(BaseViewHolder holder, FunctionBean item, int position) {
        holder.setText(R.id.item_menu_text, item.getName());
        ImageView view = (ImageView) holder.getView(R.id.item_menu_logo);
        ImageLoadUtils.loadWebImagePlaceholder(context, item.getIcon(), getIconResId(item.getCode()), view);
    }

    private int getIconResId(String iconName) {
        // The first two characters of the code are dropped before the lookup, so the code needs at
        // least two characters; for example, code ab12 looks up key 12. A missing or empty mapping
        // falls back to icon_default. Otherwise the drawable is resolved by name within this
        // package.
        String name = iconNames.get(iconName.substring(2));
        return TextUtils.isEmpty(name) ? R.drawable.icon_default : context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
