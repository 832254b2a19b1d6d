/*
 * Adds no behaviour of its own; it only narrows the callback type ItemTouchHelper accepts and must
 * still be attached to a RecyclerView like any ItemTouchHelper.
 */
package com.alnora.baselibrary.widget.helper;

import android.support.v7.widget.helper.ItemTouchHelper;

import com.alnora.baselibrary.base.callback.DefaultItemTouchHelperCallback;

/**
 * 拖拽、侧滑的ItemTouchHelper，行为由DefaultItemTouchHelperCallback决定
 */
public class DefaultItemTouchHelper extends ItemTouchHelper {

    public DefaultItemTouchHelper(DefaultItemTouchHelperCallback callback) {
        super(callback);
    }
}
