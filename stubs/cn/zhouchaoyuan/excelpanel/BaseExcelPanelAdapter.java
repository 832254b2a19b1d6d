// Stand-in for ExcelPanel (not served): the data of a table (top titles T, left titles L, cells M) and the views that show it.
package cn.zhouchaoyuan.excelpanel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseExcelPanelAdapter<T, L, M> {

    protected final Context mContext;
    private List<T> topData;
    private List<L> leftData;
    private List<List<M>> majorData;
    private ExcelPanel panel;

    public BaseExcelPanelAdapter(Context context) { mContext = context; }

    public abstract RecyclerView.ViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType);
    public abstract void onBindCellViewHolder(RecyclerView.ViewHolder holder, int verticalPosition, int horizontalPosition);
    public abstract RecyclerView.ViewHolder onCreateTopViewHolder(ViewGroup parent, int viewType);
    public abstract void onBindTopViewHolder(RecyclerView.ViewHolder holder, int position);
    public abstract RecyclerView.ViewHolder onCreateLeftViewHolder(ViewGroup parent, int viewType);
    public abstract void onBindLeftViewHolder(RecyclerView.ViewHolder holder, int position);
    public abstract View onCreateTopLeftView();

    /** Sets the row titles, the column titles and the cells (one list per row), and redraws the table. */
    public void setAllData(List<L> leftData, List<T> topData, List<List<M>> majorData) {
        this.leftData = leftData;
        this.topData = topData;
        this.majorData = majorData;
        notifyDataSetChanged();
    }

    public void setTopData(List<T> topData) { this.topData = topData; notifyDataSetChanged(); }

    public void setMajorData(List<List<M>> majorData) { this.majorData = majorData; notifyDataSetChanged(); }

    public T getTopItem(int position) { return topData == null || position < 0 || position >= topData.size() ? null : topData.get(position); }
    public L getLeftItem(int position) { return leftData == null || position < 0 || position >= leftData.size() ? null : leftData.get(position); }

    public M getMajorItem(int row, int column) {
        List<M> cells = majorData == null || row < 0 || row >= majorData.size() ? null : majorData.get(row);
        return cells == null || column < 0 || column >= cells.size() ? null : cells.get(column);
    }

    /** Rows: the left titles or, if more, the cell rows; columns: the top titles or, if more, the longest cell row. */
    int getRowCount() {
        int rows = leftData == null ? 0 : leftData.size();
        return Math.max(rows, majorData == null ? 0 : majorData.size());
    }

    int getColumnCount() {
        int columns = topData == null ? 0 : topData.size();
        if (majorData != null) for (List<M> row : majorData) if (row != null) columns = Math.max(columns, row.size());
        return columns;
    }

    void setPanel(ExcelPanel panel) { this.panel = panel; }

    /**
     * Any change rebuilds the whole table at once through the panel, while the library's panel
     * refreshes the RecyclerViews it is made of.
     */
    public void notifyDataSetChanged() { if (panel != null) panel.showTable(); }
}
