/*
 * Builds two-element string arrays holding the start and end of a reporting period: the current
 * week, last week, the current month, a month span offset from today, or a school term. Week and
 * month ranges are computed with Calendar from the device clock and formatted as "yyyy-MM-dd" plus
 * " 00:00:00" for the start or " 23:59:59" for the end. The term range passes the term's begin
 * text through and caps its end at the current time. All callers share one lazily created instance
 * and its single date formatter.
 */
package com.albevik.growthcompass2.utils;

import com.alnora.baselibrary.utils.TimeUtils;
import com.albevik.growthcompass2.bean.response.TermBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateRangeUtil {

    static DateRangeUtil instance;

    /**
     * Only the day part is formatted; the fixed time-of-day suffixes are appended by each range
     * method.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Double-checked creation, so every caller after the first gets the same object and the same
     * dateFormat.
     */
    public static DateRangeUtil getInstance() {
        if (instance == null) {
            synchronized (DateRangeUtil.class) {
                if (instance == null) {
                    instance = new DateRangeUtil();
                }
            }
        }
        return instance;
    }

    private DateRangeUtil() {
    }

    /**
     * 获得本周时间范围
     */
    public  String[] getCurrentWeekRange() {
        String[] dateList = new String[2];
        Date nowDate = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(nowDate);
        //星期天算作本周最后一天
        if (Calendar.SUNDAY == cal.get(Calendar.DAY_OF_WEEK)) {
            // Java counts Sunday as the first day of the week, so stepping back to Saturday keeps
            // a Sunday inside the Monday-to-Sunday week that ends on it.
            cal.add(Calendar.DATE, -1);
        }
        //获取当前日期的一周的第一天
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        //获取一周的第一天
        int day = cal.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs Sunday=1 to Saturday=7 and Monday=2. On a Wednesday (4) this adds -2
        // and lands on Monday; on a Sunday, already moved to Saturday (7), it adds -5 and still
        // reaches that week's Monday.
        cal.add(Calendar.DATE, cal.getFirstDayOfWeek() - day);
        String monday = dateFormat.format(cal.getTime());
        //本周的第七天
        cal.add(Calendar.DATE, 6);
        String sunday = dateFormat.format(cal.getTime());

        String rangeStart = monday + " 00:00:00";
        String rangeEnd = sunday + " 23:59:59";
        dateList[0] = rangeStart;
        dateList[1] = rangeEnd;
        return dateList;
    }

    /**
     * 获得上周时间范围
     */
    public  String[] getLastWeekRange() {
        String[] dateList = new String[2];
        Calendar cal = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        // Remaps to Monday=1 through Saturday=6, with Sunday becoming 7.
        int week_of_day = cal.get(Calendar.DAY_OF_WEEK) - 1;
        //星期天按一周第七天计算
        if (week_of_day == 0) {
            week_of_day = 7;
        }

        // On a Wednesday (3) the start moves 3+1-7... that is, by -9 days to the previous Monday,
        // and the end moves 7-3-7 = -3 days to the previous Sunday.
        cal.add(Calendar.DATE, -week_of_day + 1 - 7);
        cal2.add(Calendar.DATE, 7 - week_of_day - 7);
        String monday = dateFormat.format(cal.getTime());
        String sunday = dateFormat.format(cal2.getTime());

        String rangeStart = monday + " 00:00:00";
        String rangeEnd = sunday + " 23:59:59";
        dateList[0] = rangeStart;
        dateList[1] = rangeEnd;
        return dateList;
    }

    /**
     * 获得当月时间范围
     */
    public  String[] getCurrentMonthRange() {
        String[] dateList = new String[2];
        Calendar cf = Calendar.getInstance();
        // Adding zero months leaves the date unchanged; setting the day to 1 gives the month's
        // first day.
        cf.add(Calendar.MONTH, 0);
        cf.set(Calendar.DATE, 1);
        String firstDay = dateFormat.format(cf.getTime());
        cf = Calendar.getInstance();
        // The real length of the current month, for example 29 in a leap-year February, so the end
        // date is the month's last day.
        int maxDate = cf.getActualMaximum(Calendar.DATE);
        cf.set(Calendar.DATE, maxDate);
        String lastDay = dateFormat.format(cf.getTime());
        String first = firstDay + " 00:00:00";
        String last = lastDay + " 23:59:59";
        dateList[0] = first;
        dateList[1] = last;
        return dateList;
    }

    /**
     * 获得偏移i个月的月初至上月末的时间范围
     */
    public  String[] getMonthRange(int i) {
        String[] dateList = new String[2];
        Calendar cf = Calendar.getInstance();
        // The start is the first day of the month i months from now, with i negative for past
        // months. The end ignores i and is always the last day of the previous month; for example,
        // i = -3 spans three whole months ending last month.
        cf.add(Calendar.MONTH, i);
        cf.set(Calendar.DATE, 1);
        String firstDay = dateFormat.format(cf.getTime());
        cf = Calendar.getInstance();
        // Moving to day 1 and then back one day gives the last day of the previous month, whatever
        // its length.
        cf.set(Calendar.DATE, 1);
        cf.add(Calendar.DAY_OF_MONTH, -1);
        String lastDay = dateFormat.format(cf.getTime());
        String first = firstDay + " 00:00:00";
        String last = lastDay + " 23:59:59";
        dateList[0] = first;
        dateList[1] = last;
        return dateList;
    }

    public String[] getThisWeek() {
        return getCurrentWeekRange();
    }

    public String[] getLastWeek() {
        return getLastWeekRange();
    }

    public String[] getThisMonth() {
        return getCurrentMonthRange();
    }

    /**
     * 获得学期时间
     */
    public  String[] getTermRange(TermBean termBean) {

        String[] dateList = new String[2];
        String first = termBean.BeginDay;
        String last = termBean.EndDay;

        String end = formatTermDate(last);
        dateList[0] = first;
        dateList[1] = end;
        return dateList;
    }

    private  String formatTermDate(String last) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // If TimeUtils.compareWithNow returns a positive value for the term end, it is replaced by
        // the current time in the same 'T'-separated pattern.
        if (TimeUtils.compareWithNow(last, format) > 0) {
            return TimeUtils.getNowString(format);
        }
        return last;
    }
}
