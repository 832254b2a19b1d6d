/*
 * Binds each string item to an item_revoke_evaluate row that holds a nested RecyclerView.
 */
package com.albevik.growthcompass2.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;

import java.util.ArrayList;
import java.util.List;

public class RevokeAdapter extends BaseRecyclerViewAdapter<String,BaseViewHolder>{
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_revoke_evaluate;
    }

    @Override
    public void bindData(BaseViewHolder holder, String s, int position) {
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerview);
        // A fresh vertical LinearLayoutManager is set on every bind, replacing the one the
        // recycled row already had.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        List<String> list = new ArrayList<>();
        list.add("");
        list.add("");
    }

    /**
     * The constructor is protected and passes null data, so only subclasses or code in this
     * package can create one.
     */
    protected RevokeAdapter() {
        super(null);
    }
}
