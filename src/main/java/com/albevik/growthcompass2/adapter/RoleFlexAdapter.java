/*
 * Lists RoleBean roles as flex chips and keeps each role's selected state on the bean itself, so a
 * rebuilt chip shows the state last chosen. onSelected and onUnselected set the bean flag, restyle
 * the chip and update selectedRoles, which getSelectedRoles hands out. The role named 指定老师 is
 * styled like the others but is never added to selectedRoles.
 */
package com.albevik.growthcompass2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.RoleBean;
import com.albevik.growthcompass2.widget.flexbox.FlexAdapter;

import java.util.ArrayList;
import java.util.List;

public class RoleFlexAdapter extends FlexAdapter<RoleBean> {

    //角色信息
    private List<RoleBean> roles;
    /**
     * Roles in the order they were selected, 指定老师 excluded.
     */
    private List<RoleBean> selectedRoles = new ArrayList<>();
    private boolean notifySelection = true;

    public interface RoleSelectionListener {

        /**
         * 选择监听
         *
         * @param parent
         * @param view
         * @param position
         */
        void onRoleSelected(ViewGroup parent, View view, int position);

    }

    private RoleSelectionListener listener;

    public RoleFlexAdapter(List<RoleBean> data) {
        super(data);
        // Keeps the very list object the base class got, so positions index both the same way and
        // setSelect changes are seen by whoever owns the list.
        roles = data;

    }

    @Override
    protected View getView(ViewGroup parent, int position, RoleBean bean) {

        return createRoleView(parent, position, bean);
    }

    protected View createRoleView(ViewGroup parent, int position, RoleBean bean) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice_flex, parent, false);
        TextView textView = view.findViewById(R.id.item_home_btn_text);
        // Reads from roles by position rather than from the bean argument; both come from the same
        // list. Concatenating an empty string turns a null name into the text null.
        textView.setText(roles.get(position).getRoleName() + "");
        if (roles.get(position).isSelect()) {
            textView.setBackgroundResource(R.drawable.shape_text_notice_flex);
            textView.setTextColor(parent.getContext().getResources().getColor(R.color.white));
        } else {
            textView.setTextColor(parent.getContext().getResources().getColor(R.color.textColor));
            textView.setBackgroundColor(parent.getContext().getResources().getColor(R.color.white));
        }
        return view;
    }

    @Override
    protected void onSelected(ViewGroup parent, View view, int position) {
        roles.get(position).setSelect(true);
        TextView textView = view.findViewById(R.id.item_home_btn_text);
        textView.setBackgroundResource(R.drawable.shape_text_notice_flex);
        textView.setTextColor(parent.getContext().getResources().getColor(R.color.white));
        // getRoleName is called on the result, so every role needs a non-null name here.
        if (!roles.get(position).getRoleName().equals("指定老师"))
            selectedRoles.add(roles.get(position));
        if (!notifySelection)
            listener.onRoleSelected(parent, view, position);
    }

    @Override
    protected void onUnselected(ViewGroup parent, View view, int position) {
        roles.get(position).setSelect(false);
        TextView textView = view.findViewById(R.id.item_home_btn_text);
        textView.setBackgroundColor(parent.getContext().getResources().getColor(R.color.white));
        textView.setTextColor(parent.getContext().getResources().getColor(R.color.textColor));
        if (roles.get(position).getRoleName().equals("指定老师"))
            return;
        // Removing by object drops the first equal element and does nothing when the role was
        // never added.
        selectedRoles.remove(roles.get(position));
    }

    //获取选中的角色信息
    public List<RoleBean> getSelectedRoles() {
        // Returns the field itself, so changes the caller makes alter the adapter's own selection
        // record.
        return selectedRoles;
    }

    /**
     * Typed access to the base class's item at a position, for subclasses.
     */
    protected RoleBean getRole(int position) {
        return super.getItem(position);
    }

    protected int getCount() {
        return super.getCount();
    }
}
