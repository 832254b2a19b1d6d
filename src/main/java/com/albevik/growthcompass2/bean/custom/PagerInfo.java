/*
 * Holds paging state for list requests: the page requested, rows per page, and the total row and
 * page counts. Nothing here derives TotalPages from RowCount and PageSize, so whoever changes one
 * must keep the others consistent.
 */
package com.albevik.growthcompass2.bean.custom;

/**
 * 分页信息实体类
 */

public class PagerInfo {
    int PageIndex;

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public int getRowCount() {
        return RowCount;
    }

    public void setRowCount(int rowCount) {
        RowCount = rowCount;
    }

    public int getTotalPages() {
        return TotalPages;
    }

    public void setTotalPages(int totalPages) {
        TotalPages = totalPages;
    }

    /**
     * Stays 20 rows per page unless setPageSize is called. Gson also keeps this default when the
     * key is absent, because it builds the object through the implicit no-argument constructor.
     */
    int PageSize = 20;
    int RowCount;
    int TotalPages;
}
