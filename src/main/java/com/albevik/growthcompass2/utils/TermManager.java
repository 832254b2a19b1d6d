package com.albevik.growthcompass2.utils;

import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.bean.response.WeekBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Terms and weeks of the logged-in user, read from what LoginModel stored: type 2 rows are the
 * user's terms, the type 1 row is the term whose weeks were fetched, carrying them in
 * WeekSetInfoList. Nothing is cached, so a new login is seen at once. The other names call the
 * same few methods.
 */
public class TermManager {

    static TermManager instance;

    public static TermManager getInstance() {
        if (instance == null) {
            synchronized (TermManager.class) {
                if (instance == null) {
                    instance = new TermManager();
                }
            }
        }
        return instance;
    }

    private TermManager() {
    }

    private String userId() {
        return DataSupport.findLast(UserBean.class).getUserId();
    }

    /**
     * The user's term marked IsCurrentTerm 1, or null when none is stored.
     */
    public TermBean getCurrentTerm() {
        return DataSupport.where("userId = ? and type = ? and IsCurrentTerm = ?", userId(), "2", "1").findLast(TermBean.class, false);
    }

    public TermBean getCurrent() {
        return getCurrentTerm();
    }

    public TermBean getTerm() {
        return getCurrentTerm();
    }

    public TermBean getTermBean() {
        return getCurrentTerm();
    }

    /**
     * The user's term with this id, or null.
     */
    public TermBean getTermById(String termId) {
        return DataSupport.where("userId = ? and type = ? and termId = ?", userId(), "2", termId).findLast(TermBean.class, false);
    }

    public TermBean getTerm(String termId) {
        return getTermById(termId);
    }

    /**
     * The user's terms in the order they were received.
     */
    public List<TermBean> getTerms() {
        return DataSupport.where("userId = ? and type = ?", userId(), "2").find(TermBean.class);
    }

    public List<TermBean> getTermList() {
        return getTerms();
    }

    /**
     * The weeks of the type 1 term, empty when none were stored.
     */
    public List<WeekBean> getWeeks() {
        TermBean term = DataSupport.where("userId = ? and type = ?", userId(), "1").findLast(TermBean.class, false);
        List<WeekBean> weeks = term == null ? null : term.getWeekSetInfoList();
        return weeks == null ? new ArrayList<WeekBean>() : weeks;
    }

    public List<WeekBean> getWeekList() {
        return getWeeks();
    }

    /**
     * The latest week that has begun by today (yyyyMMdd days compare as text), in whichever order
     * the weeks are stored, or the first week before the term starts; null without weeks.
     */
    public WeekBean getCurrentWeek() {
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        WeekBean current = null;
        for (WeekBean week : getWeeks()) {
            if (current == null || week.getBeginDay().compareTo(today) <= 0
                    && (current.getBeginDay().compareTo(today) > 0 || week.getBeginDay().compareTo(current.getBeginDay()) > 0)) {
                current = week;
            }
        }
        return current;
    }

    public WeekBean getWeek() {
        return getCurrentWeek();
    }

    /**
     * Drops the stored terms and weeks, as on logout.
     */
    public void clear() {
        DataSupport.deleteAll(TermBean.class);
        DataSupport.deleteAll(WeekBean.class);
    }
}
