// Stand-in for ExcelPanel (not served): shows the adapter's table, a corner view and column titles on top, a row title then the cells on each row, scrolling both ways.
package cn.zhouchaoyuan.excelpanel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class ExcelPanel extends FrameLayout {

    private BaseExcelPanelAdapter<?, ?, ?> adapter;
    private final LinearLayout table;

    public ExcelPanel(Context context) { this(context, null); }

    /**
     * Here the title row and title column sit in the same pair of scroll views as the cells, so
     * they scroll away with them; in the library they stay fixed.
     */
    public ExcelPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        table = new LinearLayout(context);
        table.setOrientation(LinearLayout.VERTICAL);
        HorizontalScrollView horizontal = new HorizontalScrollView(context);
        horizontal.addView(table);
        ScrollView vertical = new ScrollView(context);
        vertical.addView(horizontal);
        addView(vertical, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(BaseExcelPanelAdapter<?, ?, ?> adapter) {
        if (this.adapter != null) this.adapter.setPanel(null);
        this.adapter = adapter;
        adapter.setPanel(this);
        showTable();
    }

    /** Rebuilds the table: a holder is created and bound for every title and cell. */
    void showTable() {
        // Every holder is made anew on each rebuild and never recycled, unlike in the library's
        // RecyclerViews.
        table.removeAllViews();
        if (adapter == null) return;
        int rows = adapter.getRowCount(), columns = adapter.getColumnCount();
        LinearLayout top = newRow();
        top.addView(adapter.onCreateTopLeftView());
        for (int c = 0; c < columns; c++) {
            RecyclerView.ViewHolder holder = adapter.onCreateTopViewHolder(top, 0);
            adapter.onBindTopViewHolder(holder, c);
            top.addView(holder.itemView);
        }
        for (int r = 0; r < rows; r++) {
            LinearLayout row = newRow();
            RecyclerView.ViewHolder left = adapter.onCreateLeftViewHolder(row, 0);
            adapter.onBindLeftViewHolder(left, r);
            row.addView(left.itemView);
            for (int c = 0; c < columns; c++) {
                RecyclerView.ViewHolder cell = adapter.onCreateCellViewHolder(row, 0);
                adapter.onBindCellViewHolder(cell, r, c);
                row.addView(cell.itemView);
            }
        }
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        table.addView(row);
        return row;
    }
}
