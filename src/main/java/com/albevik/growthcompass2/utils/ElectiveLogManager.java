/*
 * Keeps a list in memory of ElectiveLog records for the most recently stored user, and treats a
 * record as valid for five minutes after its time. The list is read from LitePal once, when
 * getInstance first creates the instance through the holder class. recordElective and
 * removeElective then change both the database and this list. A later change of user is not
 * reflected in the list, because it is never reloaded.
 */
package com.albevik.growthcompass2.utils;

import com.albevik.growthcompass2.bean.response.ElectiveBean;
import com.albevik.growthcompass2.bean.response.ElectiveLog;
import com.albevik.growthcompass2.bean.response.UserBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ElectiveLogManager {

    List<ElectiveLog> logs;

    private ElectiveLogManager() {

        // Requires a stored UserBean; with no student id the list starts empty.
        UserBean userBean = DataSupport.findLast(UserBean.class);
        if (userBean.getStudentId() != null) {
            logs = DataSupport.where("studentId = ?", userBean.getStudentId()).find(ElectiveLog.class);
        } else {
            logs = new ArrayList<>();
        }
    }

    public static ElectiveLogManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public boolean isElectiveValid(ElectiveBean electiveBean) {
        boolean isValid = false;
        for (ElectiveLog electiveLog : logs) {
            // Any unexpired record with the same id makes the elective valid.
            if (electiveLog.getElectiveId().equals(electiveBean.getId()) && !isExpired(electiveLog.getTime())) {
                isValid = true;
                break;
            }
        }

        return isValid;
    }

    private boolean isExpired(long time) {
        long now = System.currentTimeMillis();

        // The test is strictly greater, so a record exactly 300000 ms old is still valid and one
        // 300001 ms old is expired.
        if (now - time > expireMillis) {
            return true;
        } else {
            return false;
        }
    }

    public void recordElective(String electiveId) {
        if (logs == null || logs.size() == 0) {
            ElectiveLog electiveLog = new ElectiveLog(electiveId);
            electiveLog.save();
            logs.add(electiveLog);
        } else {
            boolean logged = false;
            for (ElectiveLog electiveLog : logs) {
                if (electiveLog.getElectiveId().equals(electiveId)) {
                    logged = true;
                    // A still-valid record keeps its original time, so repeated calls within the
                    // window do not extend it.
                    if (isExpired(electiveLog.getTime())) {
                        electiveLog.setTime(System.currentTimeMillis());
                        electiveLog.save();
                    }
                }
            }
            if (!logged) {
                ElectiveLog electiveLog = new ElectiveLog(electiveId);
                electiveLog.save();
                logs.add(electiveLog);
            }
        }
    }

    public void removeElective(String electiveId) {
        UserBean userBean = DataSupport.findLast(UserBean.class);
        // Rows are deleted from the database first and then from the list, matching both the
        // elective id and the current student's id.
        DataSupport.deleteAll(ElectiveLog.class,"electiveId = ? and studentId = ?", electiveId,userBean.getStudentId());

        // Removing through the iterator avoids a ConcurrentModificationException during the loop.
        for (Iterator<ElectiveLog> it = logs.iterator(); it.hasNext(); ) {
            ElectiveLog electiveLog = it.next();
            if (electiveLog.getElectiveId().equals(electiveId)&&electiveLog.getStudentId().equals(userBean.getStudentId()))
                it.remove();
        }
    }

    public void removeElectives(List<ElectiveBean> electiveBeans) {
        for (ElectiveBean electiveBean : electiveBeans) {
            removeElective(electiveBean.getId());
        }
    }

    private static class SingletonHolder {
        private static final ElectiveLogManager INSTANCE = new ElectiveLogManager();
    }


    /**
     * 60*1000*5 = 300000 ms, which is five minutes.
     */
    private static int expireMillis = 60*1000*5;
}
