/*
 * Represents one teaching week of a term: its id, term, week number, begin and end days, owning
 * month and a multi-school mode. It extends LitePal's DataSupport so instances can be stored in
 * the local database, and it supplies picker labels through IPickerViewData. Its date getters
 * reformat the raw day strings when they are read, while the setters store them unchanged.
 */
package com.albevik.growthcompass2.bean.response;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.google.gson.annotations.SerializedName;
import com.alnora.baselibrary.utils.TimeUtils;
import com.albevik.growthcompass2.annotations.IdField;
import com.albevik.growthcompass2.annotations.NumberField;
import com.albevik.growthcompass2.callback.ItemTextProvider;

import java.io.Serializable;
import java.text.SimpleDateFormat;

import org.litepal.crud.DataSupport;

/**
 Id	String	周次ID
 TermId	String	学期ID
 WeekNo	int	周次序号
 BeginDay	String	开始时间
 EndDay	String	结束时间
 BlongToMonth	int	所属月
 MultiSchoolType      int	多校方式
 */

public class WeekBean extends DataSupport implements IPickerViewData,ItemTextProvider,Serializable{
    /**
     * weekId is bound to the JSON key Id and is written back under that key.
     */
    @SerializedName("Id")
    @IdField
    private String weekId;
    private String TermId;
    @NumberField
    private int WeekNo;
    /**
     * BeginDay : 20170703
     * EndDay : 20170714
     * BlongToMonth : 7
     * MultiSchoolType : 1
     */

    public String BeginDay;
    /**
     * BeginDay and EndDay are public, so reading the fields directly skips the reformatting that
     * their getters do.
     */
    public String EndDay;
    private int BlongToMonth;
    private int MultiSchoolType;
    public String getWeekId() {
        return weekId;
    }

    public void setWeekId(String weekId) {
        this.weekId = weekId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String TermId) {
        this.TermId = TermId;
    }

    public int getMultiSchoolType() {
        return MultiSchoolType;
    }

    public void setMultiSchoolType(int MultiSchoolType) {
        this.MultiSchoolType = MultiSchoolType;
    }

    public int getWeekNo() {
        return WeekNo;
    }

    public void setWeekNo(int WeekNo) {
        this.WeekNo = WeekNo;
    }

    /**
     * Asks TimeUtils.convertFormat to turn the raw value from the yyyy-MM-dd'T'HH:mm:ss pattern
     * into yyyyMMdd. New formatters are created on each call, so concurrent calls share no
     * SimpleDateFormat state.
     */
    public String getBeginDay() {
        String text = "";
        try {
            SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            text = TimeUtils.convertFormat(BeginDay,spf,sdf);
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception the raw stored text is returned, so callers get either the compact
            // form or the original string. Reading through this getter and writing the result back
            // with setBeginDay replaces the raw value with the converted one.
            text = BeginDay;
        }
        return text;

    }

    public void setBeginDay(String beginDay) {
        BeginDay = beginDay;
    }

    /**
     * Applies the same conversion and fallback as getBeginDay to EndDay.
     */
    public String getEndDay() {
        String text = "";
        try {
            SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            text = TimeUtils.convertFormat(EndDay,spf,sdf);
        } catch (Exception e) {
            e.printStackTrace();
            text = EndDay;
        }
        return text;
    }

    public void setEndDay(String endDay) {
        EndDay = endDay;
    }

    public int getBlongToMonth() {
        return BlongToMonth;
    }

    public void setBlongToMonth(int BlongToMonth) {
        this.BlongToMonth = BlongToMonth;
    }

    /**
     * Returns the same id as getWeekId.
     */
    public String getItemId() {
        return weekId;
    }

    /**
     * The label is built only from WeekNo. For example, WeekNo 3 gives 第3周, and an unset WeekNo of
     * 0 gives 第0周.
     */
    @Override
    public String getItemText() {
        String text = "";
        SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        text = "第"+WeekNo+"周";
        return text;
    }

    /**
     * Returns the same text as getItemText, so the picker and the list show identical labels.
     */
    @Override
    public String getPickerViewText() {
        return "第"+WeekNo+"周";
    }

}
