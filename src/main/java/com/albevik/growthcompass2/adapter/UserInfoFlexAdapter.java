/*
 * Displays each UserInfo's user name as a chip in a flex layout, using the same item layout as the
 * notice adapters but with no selection styling or callbacks of its own.
 */
package com.albevik.growthcompass2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.UserInfo;
import com.albevik.growthcompass2.widget.flexbox.FlexAdapter;

import java.util.List;

/**
 * description 用户名FlexBox
 */

public class UserInfoFlexAdapter extends FlexAdapter<UserInfo> {

    public UserInfoFlexAdapter(List<UserInfo> data) {
        super(data);
    }

    @Override
    protected View createItemView(ViewGroup parent, int position, UserInfo userInfo) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice_flex, parent, false);
        TextView textView = (TextView) view.findViewById(R.id.item_home_btn_text);
        textView.setText(userInfo.getUserName());
        return view;
    }
}
