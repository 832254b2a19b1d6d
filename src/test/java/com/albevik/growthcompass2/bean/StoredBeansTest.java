/*
 * Checks the queries that read stored beans back for the current user, and the date helpers the
 * screens use. Organizations are found through the last stored UserBean, so the first test saves
 * the user first, then adds a row for another user that must be left out. Scope is told by isAll:
 * getOranizations reads rows with 1 and getOranizationsByMe reads rows with 2.
 */
package com.albevik.growthcompass2.bean;

import static org.junit.Assert.assertEquals;

import com.albevik.growthcompass2.bean.response.FunctionMenu;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.alnora.baselibrary.utils.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The local store and the date rules that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class StoredBeansTest {

    /**
     * Builds an organization without saving it; the caller saves it.
     */
    private static Organization organization(String userId, int isAll, String name) {
        Organization organization = new Organization();
        organization.setUserId(userId);
        organization.setIsAll(isAll);
        organization.setMultiSchoolTypeName(name);
        return organization;
    }

    @Test
    public void organizationsAreFoundForTheStoredUserAndScope() {
        UserBean user = new UserBean();
        user.setUserId("u2");
        user.save();
        organization("u2", 1, "all grades").save();
        organization("u2", 2, "my class").save();
        // Same scope but another user, so neither lookup may return it while u2 is the stored
        // user.
        organization("u1", 1, "other user's").save();

        List<Organization> all = Organization.getOranizations();
        assertEquals(1, all.size());
        assertEquals("all grades", all.get(0).getMultiSchoolTypeName());
        assertEquals("my class", Organization.getOranizationsByMe().get(0).getMultiSchoolTypeName());
    }

    @Test
    public void functionMenuIsTheUsersLast() {
        new FunctionMenu("u1", "{\"a\":1}").save();
        new FunctionMenu("u1", "{\"a\":2}").save();
        new FunctionMenu("u2", "{\"a\":3}").save();
        // Of u1's two rows the later one wins, and u2's row is skipped even though it was saved
        // last.
        assertEquals("{\"a\":2}", FunctionMenu.getFunctionMenu("u1").getFunctionResult());
    }

    @Test
    public void serverTimesConvertAndCompare() {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        assertEquals("2019-03-01", TimeUtils.toDateString("2019-03-01T10:20:30"));
        assertEquals("2019-03-01 10:20", TimeUtils.toDateMinuteString("2019-03-01T10:20:30"));
        // A string that does not parse comes back unchanged instead of throwing.
        assertEquals("not a date", TimeUtils.toDateString("not a date"));
        // The earlier day compared with the later one gives -1.
        assertEquals(-1, TimeUtils.compareDate("2019-03-01", "2019-03-02", day));
        // A day in the past compared with now gives 1.
        assertEquals(1, TimeUtils.compareWithNow("2019-03-01", day));
        // The result uses Calendar's day-of-week numbering.
        assertEquals(java.util.Calendar.FRIDAY, TimeUtils.getWeekIndex("2019-03-01", day));
        // The extra half second keeps the span clear of the five-minute boundary. The cast is
        // needed because DEFAULT_FORMAT is declared as a wider type than the SimpleDateFormat that
        // date2String takes.
        String fiveMinutesAgo = TimeUtils.date2String(new Date(System.currentTimeMillis() - 5 * 60 * 1000 - 500),
                (SimpleDateFormat) TimeUtils.DEFAULT_FORMAT);
        assertEquals("5分钟前", TimeUtils.getFriendlyTimeSpanByNow(fiveMinutesAgo, TimeUtils.DEFAULT_FORMAT));
    }
}
