/*
 * Represents a student row in a themed evaluation. It carries the id, name, student number, name
 * pinyin and photo listed in the field notes, plus a score, evaluation flags and a selection flag.
 * Instances order themselves by the pinyin of their names, so sorting a list with Collections.sort
 * arranges students by romanised name. PinyinUtils does the conversion on every comparison.
 */
package com.albevik.growthcompass2.bean.response;

import android.support.annotation.NonNull;

import com.albevik.growthcompass2.utils.PinyinUtils;

/**
 * Implements the raw Comparable, so compareTo takes Object and casts it. Putting objects of
 * another type into a sorted collection of these throws ClassCastException.
 */
public class ThemeStudentBean implements Comparable{
    /**
     * Id	String	学生Id
     * XM	String	学生姓名
     * XH	String	学号
     * XMPY 姓名拼音
     * ZP	String	照片
     */

    private String Id;
    private String XM;
    private String XH;
    private String XMPY;
    private String ZP;
    private double Score;
    private boolean IsEvaluate;
    private double Attitude;
    private double Quality;
    /**
     * Starts false unless it is set through setSelect or a JSON key spelled select. It has no
     * entry in the field notes above.
     */
    private boolean select;
    /**
     * Package-private, unlike its neighbours. The accessors are named isOwnEvaluate and
     * setOwnEvaluate, while Gson binds through the field name IsOwnEvaluate.
     */
    boolean IsOwnEvaluate;
    public boolean isOwnEvaluate() {
        return IsOwnEvaluate;
    }

    public void setOwnEvaluate(boolean ownEvaluate) {
        IsOwnEvaluate = ownEvaluate;
    }
    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getXM() {
        return XM;
    }

    public void setXM(String xm) {
        XM = xm;
    }

    public String getXH() {
        return XH;
    }

    public void setXH(String xh) {
        XH = xh;
    }

    public String getXMPY() {
        return XMPY;
    }

    public void setXMPY(String xmpy) {
        XMPY = xmpy;
    }

    public String getZP() {
        return ZP;
    }

    public void setZP(String zp) {
        ZP = zp;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double score) {
        Score = score;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isEvaluate() {
        return IsEvaluate;
    }

    public void setEvaluate(boolean evaluate) {
        IsEvaluate = evaluate;
    }

    public double getAttitude() {
        return Attitude;
    }

    public void setAttitude(double attitude) {
        Attitude = attitude;
    }

    public double getQuality() {
        return Quality;
    }

    public void setQuality(double quality) {
        Quality = quality;
    }

    /**
     * Compares by the pinyin of XM rather than the stored XMPY, converting both names on each
     * call. Sorting n students therefore performs on the order of 2·n·log n conversions.
     */
    @Override
    public int compareTo(@NonNull Object o) {
        if(o!=null){
            String nameThis=this.getXM();
            String nameThisPinyin= PinyinUtils.toPinyin(nameThis);
            String nameAnoter= PinyinUtils.toPinyin(((ThemeStudentBean)o).getXM());
            // String.compareTo compares UTF-16 units and is case-sensitive. For example, if the
            // conversions give "li" and "wang", 'l' comes before 'w', the result is negative, and
            // this student sorts first.
            return nameThisPinyin.compareTo(nameAnoter);
        }else{
            // A null argument yields 0, so it is treated as equal.
            return 0;
        }
    }
}
