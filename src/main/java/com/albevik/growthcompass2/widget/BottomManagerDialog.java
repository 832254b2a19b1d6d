/*
 * A bottom sheet that shows a menu as a 3-column grid of section headers and icon entries. The
 * constructor inflates a RecyclerView, gives it a 3-span GridLayoutManager and an adapter over the
 * dialog's own items list. A span lookup makes each header (TYPES_INDEX) fill a whole row, so
 * every section starts on a new line, while each normal entry takes one column. setItems refills
 * that same list and passes it to the adapter again. defaultItems builds a preset menu for callers
 * to pass to setItems, and click handling is forwarded to the adapter.
 */
package com.albevik.growthcompass2.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;

import java.util.ArrayList;
import java.util.List;

public class BottomManagerDialog extends BottomSheetDialog {
    RecyclerView recyclerView;
    List<MenuItem2> items=new ArrayList<>();
    BottomManagerAdapter adapter;
    public BottomManagerDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.recyclerview);
        recyclerView=findViewById(R.id.recyclerView);
        GridLayoutManager layoutManager=new GridLayoutManager(context,3);
        recyclerView.setLayoutManager(layoutManager);
        adapter=new BottomManagerAdapter(items);
        adapter.setSpanSizeLookup(new BaseRecyclerViewAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
               // Reads the dialog's items list by adapter position, so it relies on the adapter
               // showing exactly that list in the same order. For example, the header at position
               // 3 of the default menu returns 3 and takes the whole row, and the entries after it
               // return 1 each.
               return items.get(position).getType()== BottomManagerAdapter.TYPES_INDEX?3:1;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Clears and refills the existing list instead of replacing the reference, so the span lookup
     * closure keeps reading the current items. A null argument throws at addAll.
     */
    public void setItems(List<MenuItem2> list){
        items.clear();
        items.addAll(list);
        adapter.setData(items);
    }

    /**
     * Headers pass icon 0 because the header layout shows only text. The result has four sections,
     * each a header followed by its entries.
     */
    public static List<MenuItem2> defaultItems(){
        List<MenuItem2> list=new ArrayList<>();
        list.add(new MenuItem2("学生",0,BottomManagerAdapter.TYPES_INDEX));
        list.add(new MenuItem2("添加学生",R.drawable.icon_addstud,BottomManagerAdapter.TYPES_NORMAL));
        list.add(new MenuItem2("删除学生",R.drawable.icon_delstud,BottomManagerAdapter.TYPES_NORMAL));
        list.add(new MenuItem2("小组",0,BottomManagerAdapter.TYPES_INDEX));
        list.add(new MenuItem2("添加小组",R.drawable.icon_addxz,BottomManagerAdapter.TYPES_NORMAL));
        list.add(new MenuItem2("删除小组",R.drawable.icon_delxz,BottomManagerAdapter.TYPES_NORMAL));
        list.add(new MenuItem2("管理小组成员",R.drawable.icon_glxzcy,BottomManagerAdapter.TYPES_NORMAL));
        list.add(new MenuItem2("指标",0,BottomManagerAdapter.TYPES_INDEX));
        list.add(new MenuItem2("添加指标",R.drawable.icon_addzb,BottomManagerAdapter.TYPES_NORMAL));
        list.add(new MenuItem2("删除指标",R.drawable.icon_delzb,BottomManagerAdapter.TYPES_NORMAL));
        list.add(new MenuItem2("密码",0,BottomManagerAdapter.TYPES_INDEX));
        list.add(new MenuItem2("重置家长端密码",R.drawable.icon_redocipher,BottomManagerAdapter.TYPES_NORMAL));
        return list;
    }

    public void setOnItemClickListener(BaseRecyclerViewAdapter.OnItemClickListener onItemClickListener) {
        adapter.setOnItemClickListener(onItemClickListener);
    }

    public static  class BottomManagerAdapter extends BaseRecyclerViewAdapter<MenuItem2, BaseViewHolder> {
        /**
         * These values are stored in MenuItem2.type and double as RecyclerView view types.
         */
        public static final int TYPES_INDEX=1;
        public static final int TYPES_NORMAL=0;
        public BottomManagerAdapter(List<MenuItem2> list) {
            super(list);
        }

        @Override
        public int getItemViewType(int position) {
            // The item's own type becomes the view type, and the view type then picks both the
            // layout and the branch in bindData.
            return data.get(position).getType();
        }

        @Override
        public int getLayoutId(int viewType) {
            // Any type other than TYPES_INDEX gets the normal cell layout, not only TYPES_NORMAL.
            return viewType == TYPES_INDEX ? R.layout.item_bottom_manager_index : R.layout.item_bottom_manager;
        }

        @Override
        public void bindData(BaseViewHolder baseViewHolder, MenuItem2 item, int position) {
            // Header cells bind only a title. Normal cells also set the icon, so they need a valid
            // drawable id.
            if(baseViewHolder.getItemViewType()==TYPES_INDEX){
                baseViewHolder.setText(R.id.tv_index, item.getTitle());
            }else {
                baseViewHolder.setText(R.id.tv_name, item.getTitle());
                baseViewHolder.setImageResource(R.id.iv_logo, item.getIconRes());
            }
        }
    }

    /**
     * Menu entry holder: iconRes is a drawable resource id that only normal cells read, and type
     * is one of the adapter's TYPES_ constants.
     */
    public static class MenuItem2{
        String title;
        int iconRes;
        int type;

        public MenuItem2() {
        }

        public MenuItem2(String title, int iconRes, int type) {
            this.title = title;
            this.iconRes = iconRes;
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public int getIconRes() {
            return iconRes;
        }

        public int getType() {
            return type;
        }
    }
}
