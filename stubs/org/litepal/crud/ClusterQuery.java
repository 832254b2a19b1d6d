// Stand-in for LitePal's ClusterQuery (not served): the rows matching DataSupport.where(conditions).
package org.litepal.crud;

import java.util.List;

/**
 * Only find and findLast here; LitePal's ClusterQuery also chains order, limit and offset.
 */
public class ClusterQuery {
    private final String[] conditions;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /** Matching rows, oldest first. */
    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, conditions, "id", null);
    }

    /** The matching row saved last, or null; isEager changes nothing, as values nested in a row are stored with it. */
    public <T> T findLast(Class<T> modelClass, boolean isEager) {
        List<T> rows = DataSupport.query(modelClass, conditions, "id DESC", "1");
        return rows.isEmpty() ? null : rows.get(0);
    }
}
