/*
 * Describes one term for pickers, item lists and storage: getPickerViewText and getItemText both
 * return TermName, getItemId returns termId, and save stores the week list before the term itself.
 * The begin and end day getters reformat the stored text on every read, while the setters and
 * toString keep the raw text. equals and hashCode use only termId and TermName, so terms that
 * match on those two count as one in sets and maps.
 */
package com.albevik.growthcompass2.bean.response;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.google.gson.annotations.SerializedName;
import com.alnora.baselibrary.utils.TimeUtils;
import com.albevik.growthcompass2.annotations.IdField;
import com.albevik.growthcompass2.annotations.NameField;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.callback.ItemTextProvider;

import java.text.SimpleDateFormat;
import java.util.List;

public class TermBean extends BaseBean implements IPickerViewData, ItemTextProvider {

    @SerializedName("Id")
    @IdField
    private String termId;
    @NameField
    private String TermName;
    private int Weeks;
    private int IsCurrentTerm;
    /**
     * Public, so direct reads bypass the getter and see the raw text rather than the converted
     * form returned by getBeginDay and getEndDay.
     */
    public String BeginDay;
    public String EndDay;
    private int MultiSchoolType;
    private int TermYear;
    private int TermType;
    private List<String> TermMonthList;
    private List<WeekBean> WeekSetInfoList;

    /**
     * Package-private, with setters but no getters; they are left out of toString, equals and
     * hashCode, but since they are not transient Gson still reads and writes them under these
     * names.
     */
    String userId;
    int type;

    public TermBean() {
    }

    /**
     * Leaves termId null until setTermId is called.
     */
    public TermBean(String termName) {
        TermName = termName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTermId() {
        return termId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public String getTermName() {
        return TermName;
    }

    public void setTermName(String termName) {
        TermName = termName;
    }

    public int getWeeks() {
        return Weeks;
    }

    public void setWeeks(int weeks) {
        Weeks = weeks;
    }

    public int getIsCurrentTerm() {
        return IsCurrentTerm;
    }

    public void setIsCurrentTerm(int isCurrentTerm) {
        IsCurrentTerm = isCurrentTerm;
    }

    /**
     * Both SimpleDateFormat objects are built on every call, so no formatter state is shared
     * between calls. The raw BeginDay text and the two patterns go to TimeUtils.convertFormat; if
     * anything throws, the stack trace is printed and the raw stored text is returned instead, so
     * callers may get either the converted form or the original string.
     */
    public String getBeginDay() {
        String beginDay;
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyyMMdd");
            beginDay = TimeUtils.convertFormat(BeginDay, inputFormat, outputFormat);
        } catch (Exception e) {
            e.printStackTrace();
            beginDay = BeginDay;
        }
        return beginDay;
    }

    public void setBeginDay(String beginDay) {
        BeginDay = beginDay;
    }

    /**
     * Follows the same steps as getBeginDay on EndDay, with the same fallback to the raw text when
     * anything throws.
     */
    public String getEndDay() {
        String endDay;
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyyMMdd");
            endDay = TimeUtils.convertFormat(EndDay, inputFormat, outputFormat);
        } catch (Exception e) {
            e.printStackTrace();
            endDay = EndDay;
        }
        return endDay;
    }

    public void setEndDay(String endDay) {
        EndDay = endDay;
    }

    public int getMultiSchoolType() {
        return MultiSchoolType;
    }

    public void setMultiSchoolType(int multiSchoolType) {
        MultiSchoolType = multiSchoolType;
    }

    public int getTermYear() {
        return TermYear;
    }

    public void setTermYear(int termYear) {
        TermYear = termYear;
    }

    public int getTermType() {
        return TermType;
    }

    public void setTermType(int termType) {
        TermType = termType;
    }

    public List<String> getTermMonthList() {
        return TermMonthList;
    }

    public void setTermMonthList(List<String> termMonthList) {
        TermMonthList = termMonthList;
    }

    public List<WeekBean> getWeekSetInfoList() {
        return WeekSetInfoList;
    }

    public void setWeekSetInfoList(List<WeekBean> weekSetInfoList) {
        WeekSetInfoList = weekSetInfoList;
    }

    @Override
    public String toString() {
        // Prints the raw BeginDay and EndDay fields, not the converted getter output.
        return "TermBean{" +
                "termId='" + termId + '\'' +
                ", TermName='" + TermName + '\'' +
                ", Weeks=" + Weeks +
                ", IsCurrentTerm=" + IsCurrentTerm +
                ", BeginDay='" + BeginDay + '\'' +
                ", EndDay='" + EndDay + '\'' +
                ", MultiSchoolType=" + MultiSchoolType +
                ", TermYear=" + TermYear +
                ", TermType=" + TermType +
                ", TermMonthList=" + TermMonthList +
                ", WeekSetInfoList=" + WeekSetInfoList +
                '}';
    }

    /**
     * Synchronized on this bean. saveAll receives the week list first, even when it is null, and
     * its result is discarded; only super.save decides the returned value.
     */
    @Override
    public synchronized boolean save() {
        saveAll(WeekSetInfoList);
        return super.save();
    }

    @Override
    public String getPickerViewText() {
        return TermName;
    }

    public String getItemId() {
        return termId;
    }

    @Override
    public String getItemText() {
        return TermName;
    }


    /**
     * Equal only when both termId and TermName match. Two null values count as a match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // TermBean, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        TermBean termBean = (TermBean) o;

        // Weeks, days and lists play no part, so two terms with the same id and name are equal
        // even when their week data differ.
        return (termId == null ? termBean.termId == null : termId.equals(termBean.termId))
                && (TermName == null ? termBean.TermName == null : TermName.equals(termBean.TermName));
    }

    /**
     * Built from the same two fields as equals, which keeps equal terms in the same hash bucket.
     * A null field contributes zero.
     */
    @Override
    public int hashCode() {
        int result = termId != null ? termId.hashCode() : 0;
        // Example: a null termId with TermName "A" gives 0, then 31 * 0 + 65 = 65.
        result = 31 * result + (TermName != null ? TermName.hashCode() : 0);
        return result;
    }
}
