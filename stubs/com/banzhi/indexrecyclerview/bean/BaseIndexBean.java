// Stand-in for IndexRecyclerView (not served): an item sorted and grouped by the initial of its name's pinyin.
package com.banzhi.indexrecyclerview.bean;

public abstract class BaseIndexBean {
    private String indexTag;

    public abstract String getOrderName();

    public String getIndexTag() {
        return indexTag;
    }

    public void setIndexTag(String indexTag) {
        this.indexTag = indexTag;
    }
}
