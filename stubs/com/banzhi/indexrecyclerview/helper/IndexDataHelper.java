// Stand-in for IndexRecyclerView (not served): sorts items A-Z by the pinyin of their order name and gives each its index letter.
package com.banzhi.indexrecyclerview.helper;

import com.albevik.growthcompass2.utils.PinyinUtils;
import com.banzhi.indexrecyclerview.bean.BaseIndexBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexDataHelper {

    /** The tag for names whose pinyin does not start with a letter; it sorts after Z. */
    public static final String OTHER_TAG = "#";

    /** Sets each item's index tag (the upper-case first letter of the pinyin, else "#") and sorts by tag, then by pinyin. */
    public void sortSourceDatas(List<? extends BaseIndexBean> datas) {
        if (datas == null) return;
        final Map<BaseIndexBean, String> pinyins = new HashMap<>();
        for (BaseIndexBean bean : datas) {
            String pinyin = PinyinUtils.toPinyin(bean.getOrderName());
            pinyin = pinyin == null ? "" : pinyin.toUpperCase();
            pinyins.put(bean, pinyin);
            char first = pinyin.isEmpty() ? ' ' : pinyin.charAt(0);
            bean.setIndexTag(first >= 'A' && first <= 'Z' ? String.valueOf(first) : OTHER_TAG);
        }
        Collections.sort(datas, new Comparator<BaseIndexBean>() {
            @Override
            public int compare(BaseIndexBean a, BaseIndexBean b) {
                boolean otherA = OTHER_TAG.equals(a.getIndexTag()), otherB = OTHER_TAG.equals(b.getIndexTag());
                if (otherA != otherB) return otherA ? 1 : -1;
                return pinyins.get(a).compareTo(pinyins.get(b));
            }
        });
    }
}
