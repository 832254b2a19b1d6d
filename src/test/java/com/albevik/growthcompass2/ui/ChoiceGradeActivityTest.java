/*
 * Covers step 2 of creating a non-club activity. Saves user u1, the current term and two grades,
 * then gives the last stored Organization a school-type name and builds ChoiceGradeActivity with a
 * NonClubRequest and a permission code. After the second grade is picked, next must start
 * ChoiceRoleActivity with the same permission code and a request holding only that grade, with its
 * code, name and school type.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.Organization;
import com.albevik.growthcompass2.bean.request.NonClubRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.StandInServer;

/** Step 2 of creating a non-club activity (opened from AddEventActivity with the request and permission code). */
@RunWith(RobolectricTestRunner.class)
public class ChoiceGradeActivityTest {

    private StandInServer server;

    @Before
    public void start() {
        server = StandIn.start("clubs");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void picksGradesAndContinuesToRoles() {
        StandIn.user(server, "u1", 1);
        StandIn.currentTerm("u1");
        SchoolData.grades("u1", "g1:一年级", "g2:二年级");
        // The last stored Organization is the one that SchoolData.grades just wrote. It is renamed
        // to "小学段" before the activity is built.
        Organization primary = DataSupport.findLast(Organization.class);
        primary.setMultiSchoolTypeName("小学段");
        primary.save();
        NonClubRequest request = new NonClubRequest();
        request.setActivityName("植物观察");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChoiceGradeActivity.class)
                .putExtra("data", request).putExtra("permissionCode", "ThemeActivity");
        ChoiceGradeActivity activity = Robolectric.buildActivity(ChoiceGradeActivity.class, intent).setup().get();
        // The toolbar title comes from the request's ActivityName.
        assertEquals("植物观察", activity.toolbar.getTitle().toString());

        // The outer list's first row holds its own list of grades under the same
        // R.id.recyclerview, so the inner one is found inside that row.
        RecyclerView grades = ListRows.row(activity.findViewById(R.id.recyclerview), 0).findViewById(R.id.recyclerview);
        ListRows.row(grades, 1).performClick(); // 二年级
        activity.findViewById(R.id.btn_next).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChoiceRoleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ThemeActivity", next.getStringExtra("permissionCode"));
        List<NonClubRequest.SchoolActivitiesJoinOrganizationApp> picked =
                ((NonClubRequest) next.getSerializableExtra("data")).getSchoolGradeStrs();
        // Only the tapped grade is passed on; g1 is left out.
        assertEquals(1, picked.size());
        assertEquals("g2", picked.get(0).getGradeCode());
        assertEquals("二年级", picked.get(0).getGradeName());
        // With the name "小学段", the picked grade's MultiSchoolType is expected to be 1.
        assertEquals(1, picked.get(0).getMultiSchoolType());
    }
}
