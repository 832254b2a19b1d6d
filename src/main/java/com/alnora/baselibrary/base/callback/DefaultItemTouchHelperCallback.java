/*
 * Decides which directions a RecyclerView item may be dragged or swiped from the list's layout
 * manager, and forwards completed moves and swipes to the BaseItemDragAdapter given to the
 * constructor. Four hard-coded view types are treated as fixed and get no movement at all. View
 * holders that implement DragStateListener are told when a drag or swipe picks them up and when
 * the gesture ends. The long-press and swipe switches are private fields that start false and
 * nothing in this class assigns them.
 */
package com.alnora.baselibrary.base.callback;

import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.alnora.baselibrary.base.BaseItemDragAdapter;

/**
 * 默认的recyclerview item事件callback
 * 提供拖拽删除 滑动删除等功能
 * 注意:只支持拖拽和侧滑实现两种效果
 */
public class DefaultItemTouchHelperCallback extends ItemTouchHelper.Callback {

    /**
     * 开启拖拽功能
     **/
    @Override
    public boolean isLongPressDragEnabled() {
        // ItemTouchHelper asks this before starting a drag on long press; with the field at its
        // default of false it never starts one by itself.
        return longPressDragEnabled;
    }

    private boolean longPressDragEnabled = false;

    /**
     * 开启滑动功能
     **/
    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    /**
     * Read by isItemViewSwipeEnabled; false means ItemTouchHelper does not start swipes on its
     * own.
     */
    private boolean swipeEnabled = false;

    /**
     * Receives every accepted move and swipe; set once in the constructor.
     */
    BaseItemDragAdapter adapter;

    public DefaultItemTouchHelperCallback(BaseItemDragAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    /**
     * 当Item拖拽或滑动时，指定拖拽方向
     * 出入参数与onMove方法，onSwiped方法相同
     *
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder){
        // 不是header和footer变为可以拖动状态
        int dragFlags = 0;
        // Both flags at zero means "no movement"; fixed items return these unchanged.
        int swipeFlags = 0;
        // Fixed items leave early, so they can never be picked up for a drag or swipe.
        if (isFixedItem(viewHolder)){
            return makeMovementFlags(dragFlags, swipeFlags);
        }
        // GridLayoutManager extends LinearLayoutManager, so the grid test must come first or grids
        // would take the linear branch; any other manager leaves both flags at zero and nothing
        // moves.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager){
            //设置拖拽方向为上下左右
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            //网格布局不支持侧滑
            swipeFlags = 0;
        }else if (manager instanceof LinearLayoutManager){
            int orientation = ((LinearLayoutManager) manager).getOrientation();
            // A vertical list drags along its axis (up/down) and swipes across it (left/right);
            // the horizontal case swaps the two.
            if (orientation == LinearLayoutManager.VERTICAL){
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                swipeFlags = ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT;
            }else if (orientation == LinearLayoutManager.HORIZONTAL){
                dragFlags = ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT;
                swipeFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
        }

        // makeMovementFlags packs both direction sets into the single int ItemTouchHelper expects.
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    /**
     * 是否是固定不可动的item类型
     * @param viewHolder
     * @return
     */
    private boolean isFixedItem(RecyclerView.ViewHolder viewHolder) {
        int type = viewHolder.getItemViewType();
        // Exact matches only; every other view type counts as movable.
        return type == 273 || type == 546 || type == 819 || type == 1365;
    }


    /**
     * 当Item被拖拽时回调此方法
     * 返回true表示消费了此次事件(此时会引起Item移动的动画)
     * @param source
     * @param target
     * @return implement by user
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        //如果两个item不是一个类型的，不让他们交换位置
        if (target.getItemViewType() != source.getItemViewType()){
            // Returning false refuses the swap; since fixed items never get drag flags, a dragged
            // item can only meet a fixed one as a target, and differing types stop it there.
            return false;
        }
        // The adapter's answer is passed through; true tells ItemTouchHelper the move happened and
        // it animates the item.
        return adapter.moveItem(source, target);

    }

    /**
     * 此方法应交回用户移除数据并执行相关方法
     * @param viewHolder
     * @param direction
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Repeats the fixed-item test so the adapter is never asked to remove one of those items,
        // even though getMovementFlags already gives them no swipe flags.
        if (!isFixedItem(viewHolder)) {
            adapter.swipeItem(viewHolder);
        }
    }
    /**
     * 在拖拽选中状态改变后回调此方法
     */
    /**
     * 可以根据viewHolder状态来更改ViewHolder的背景色等信息
     * ItemTouchHelper.ACTION_STATE_DRAG  拖到状态
     * ItemTouchHelper.ACTION_STATE_SWIPE 删除状态
     * ItemTouchHelper.ACTION_STATE_IDLE  静止状态
     * @param viewHolder
     * @param actionState
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only drag and swipe states notify onItemSelected; the return to idle is reported through
        // clearView instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof DragStateListener) {
            DragStateListener stateListener = (DragStateListener) viewHolder;
            stateListener.onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);

    }
    /**
     * 当用户拖拽完成或者被取消时回调此方法，回到ItemView状态值默认
     * @param recyclerView
     * @param viewHolder
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

        // The helper's own reset runs first, then the holder's onItemClear, so the holder's
        // changes are applied last.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof DragStateListener) {
            DragStateListener itemClearListener = (DragStateListener) viewHolder;
            itemClearListener.onItemClear();
        }

    }


    /**
     * 绘制View
     * @param c
     * @param recyclerView
     * @param viewHolder:
     * @param dX
     * @param dY
     * @param actionState
     * @param isCurrentlyActive
     */
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        //滑动事件
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            //左右滑动的时候实现 Item 透明度渐变
            float alpha = 1 - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            // Fades the row as it slides, e.g. a 1000 px wide row swiped 250 px gets alpha 1 -
            // 250/1000 = 0.75, and 0 at full width.
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        }

        // Called for every state, so drags still get the helper's default drawing.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    /**
     * recyclerview item拖拽状态变化监听
     */
    public interface DragStateListener{
        /**
         * item picked scale
         */
        void onItemSelected();

        /**
         * item clear scale
         */
        void onItemClear();
    }



}
