/*
 * Supplies a period number and a week number, and shows the period as list-item text through
 * ItemTextProvider.
 */
package com.albevik.growthcompass2.bean.response;

import com.albevik.growthcompass2.callback.ItemTextProvider;

public class RankCount implements ItemTextProvider {
    int PeriodNum;
    int WeekNo;

    public int getWeekNo() {
        return WeekNo;
    }

    public void setWeekNo(int weekNo) {
        WeekNo = weekNo;
    }

    public int getPeridNum() {
        return PeriodNum;
    }

    public void setPeridNum(int peridNum) {
    }

    public String getItemId() {
        return null;
    }

    @Override
    public String getItemText() {
        // Period 0 shows 全部; any other value n shows 第n次, so 3 gives 第3次.
        return PeriodNum == 0 ? "全部" : "第" + PeriodNum + "次";
    }
}
