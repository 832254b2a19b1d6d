/*
 * Drives PrizeActivity through Robolectric against a StandInServer that each test starts fresh.
 * Each test opens the screen with the Intent extras its caller would send, then checks both the
 * views and the JSON bodies the screen posted. Most tests store a teacher through teacher(), call
 * open(), and wait on list rows or the detail's name before asserting, because the views fill only
 * after requests are answered. The filter, paging, audit and add flows each check which request
 * fields change after a tap. The last test checks that PrizePersonActivity's audit tile starts
 * PrizeActivity with the extras the audit flow reads.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.widget.flexbox.FlexLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StandInServer;

/** The prize screens: PrizeActivity with its list, search, audit, add and detail fragments, and PrizePersonActivity's tiles. */
@RunWith(RobolectricTestRunner.class)
public class PrizeActivityTest {

    /**
     * Created in start() and stopped in stop(), so requests recorded by one test never reach the
     * next.
     */
    private StandInServer server;
    /**
     * Replaced on each open(); after a second open(), every assertion reads the second screen.
     */
    private PrizeActivity activity;

    @Before
    public void start() {
        // Every path asserted below must be answered from the "growth/prize" set.
        server = StandIn.start("growth/prize");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Saves a user of type 1 in class c1 who holds Growth_ClassAward, and makes t1 the current
     * term, so that later requests carry OrgId c1 and TermId t1. This must run before open(),
     * because the first request already carries these values.
     */
    private UserBean teacher() {
        UserBean teacher = StandIn.user(server, "t1", 1);
        teacher.setClassId("c1");
        teacher.setClassName("一班");
        teacher.setPermissions("Growth_ClassAward");
        teacher.save();
        StandIn.currentTerm("t1");
        return teacher;
    }

    /**
     * Builds the activity through create, start and resume, then idles the main looper so that
     * posted work has run before anything is asserted.
     */
    private void open(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrizeActivity.class).putExtras(extras);
        activity = Robolectric.buildActivity(PrizeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until exactly count titled rows show, then returns the list; a wrong count fails
     * inside the wait rather than at an assertion.
     */
    private RecyclerView rows(int count) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> ListRows.texts(list, R.id.tv_title).size() == count);
        return list;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * prize_name only exists once the detail is shown, so the null check keeps text() from failing
     * while the list is still on screen.
     */
    private void awaitDetail(String name) {
        StandIn.await(() -> activity.findViewById(R.id.prize_name) != null && text(R.id.prize_name).equals(name));
    }

    @Test
    public void listsClassPrizesAndFiltersThemByCategory() {
        // CampusOfficeActivity's ClassAward opens type 2; the teacher may see all classes
        teacher();
        open(new Intent().putExtra("type", 2).putExtra("permissionCode", "Growth_ClassAward"));
        RecyclerView list = rows(2);
        assertEquals("班级获奖", activity.toolbar.getTitle().toString());
        assertEquals(List.of("文明班级", "卫生班级"), ListRows.texts(list, R.id.tv_title));
        assertEquals(List.of("一班", "二班"), ListRows.texts(list, R.id.tv_userName));
        // The time line joins the creator's name and the date with two tabs.
        assertEquals("王老师\t\t2024-10-01", ListRows.texts(list, R.id.tv_time).get(0));
        // The first load asks for class prizes (MemberType 2) of the teacher's class in the
        // current term.
        StandIn.assertSent(server, "/loadPrizeDetails", "\"MemberType\":2", "\"OrgId\":\"c1\"", "\"TermId\":\"t1\"");

        activity.findViewById(R.id.ll_type).performClick();
        // Position 0 is the all-categories entry, so pickFromPopup(2) picks 班级晋级, which the
        // request sends as AwardHonorType 4.
        assertEquals(List.of("全部类别", "班级奖项", "班级晋级"), ReportViews.popupItems());
        ReportViews.pickFromPopup(2);
        StandIn.await(() -> ListRows.texts(list, R.id.tv_title).equals(List.of("晋级示范班")));
        assertEquals("班级晋级", text(R.id.tv_type));
        StandIn.assertSent(server, "/loadPrizeDetails", "\"AwardHonorType\":4");
    }

    @Test
    public void listsTeacherPrizesAndTheBoardInThePickedTerm() {
        // the teacher list (type 3) and a parent's board (type 1) ask for the picked term's dates
        teacher();
        // Adds an older term t0 beside the current one, so the term popup has a second entry at
        // position 1.
        pastTerm("t1");
        open(new Intent().putExtra("type", 3).putExtra("permissionCode", "T_TeacherAward"));
        // The type 3 list loads through /loadPrizes and the parent's board through
        // /loadPrizeBoard; both must send the picked term's id and dates.
        pickPastTerm("/loadPrizes");

        // The second screen is opened as parent p1 (type 3), with its own current term and past
        // term.
        StandIn.user(server, "p1", 3);
        StandIn.currentTerm("p1");
        pastTerm("p1");
        open(new Intent().putExtra("type", 1).putExtra("isPersion", true));
        pickPastTerm("/loadPrizeBoard");
    }

    /**
     * The dates are stored with a time part, and pickPastTerm() expects them sent back exactly as
     * stored.
     */
    private void pastTerm(String userId) {
        TermBean past = new TermBean("2024春");
        past.setTermId("t0");
        past.setUserId(userId);
        past.setType(2);
        past.setBeginDay("2024-02-20T00:00:00");
        past.setEndDay("2024-07-10T00:00:00");
        past.save();
    }

    private void pickPastTerm(String path) {
        StandIn.request(server, path);
        activity.findViewById(R.id.ll_term).performClick();
        ReportViews.pickFromPopup(1); // 2024春
        // These begin and end dates belong to t0, so the request must be built from the picked
        // term, not the current one.
        StandIn.assertSent(server, path, "\"TermId\":\"t0\"", "\"BeginDate\":\"2024-02-20T00:00:00\"", "\"EndDate\":\"2024-07-10T00:00:00\"");
        assertEquals("2024春", text(R.id.tv_term));
    }

    @Test
    public void opensAPrizesDetailWithItsPhotosFromTheList() {
        teacher();
        open(new Intent().putExtra("type", 2).putExtra("permissionCode", "Growth_ClassAward"));
        // Row 0 is 文明班级, whose id pz1 the detail load must send.
        ListRows.row(rows(2), 0).performClick();
        awaitDetail("文明班级");
        StandIn.assertSent(server, "/loadPrizeItem", "\"Id\":\"pz1\"");
        assertEquals("获奖详情", activity.toolbar.getTitle().toString());
        assertEquals("校级", text(R.id.prize_level));
        assertEquals("5.0分", text(R.id.prize_score));
        assertEquals("一班", text(R.id.prize_user_name));
        assertEquals("全年无违纪", text(R.id.prize_content));
        assertEquals("王老师\t\t2024-10-01", text(R.id.prize_createuser_name));
        // The counter shows the current photo over the photo count, which agrees with the banner's
        // two pages checked next.
        assertEquals("1 /2", text(R.id.prize_count));
        assertEquals(2, ((com.bigkoo.convenientbanner.ConvenientBanner<?>) activity.findViewById(R.id.banner)).getViewPager().getAdapter().getCount());
        // Both audit sections stay hidden when the detail comes from the plain list rather than
        // the audit list.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_vertify_state).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_vertify).getVisibility());
    }

    @Test
    public void showsAnAuditedPrizeOpenedFromANotification() {
        // the Honour notification opens the detail at once, before the menu exists
        UserBean parent = StandIn.user(server, "p1", 3);
        StandIn.currentTerm("p1");
        // The prizeId extra opens detail pz5 directly, without the list being tapped first.
        open(new Intent().putExtra("type", 1).putExtra("isPersion", true).putExtra("prizeId", "pz5"));
        awaitDetail("演讲比赛一等奖");
        assertEquals("获奖详情", activity.toolbar.getTitle().toString());
        assertEquals("李雷", text(R.id.prize_user_name));
        assertEquals("区级", text(R.id.prize_level));
        assertEquals("审核通过", text(R.id.prize_vertifystate));
        assertEquals("材料齐全", text(R.id.prize_vertify_content));
        assertTrue(text(R.id.prize_vertifyuser_name).startsWith("张主任\t\t"));
        // A detail opened this way offers neither the add nor the commit item.
        assertFalse(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_added).isVisible());
        assertFalse(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_commit).isVisible());
    }

    @Test
    public void searchesSchoolPrizesByMemberTypeAndOpensOne() {
        // the home screen's award count opens type 5
        teacher();
        open(new Intent().putExtra("type", 5));
        RecyclerView list = rows(2);
        assertEquals("获奖查询", activity.toolbar.getTitle().toString());
        assertEquals(List.of("演讲比赛一等奖", "文明班级"), ListRows.texts(list, R.id.tv_title));
        assertEquals(List.of("李雷", "一班"), ListRows.texts(list, R.id.tv_userName));
        // The search screen starts from page 1 of the current term.
        StandIn.assertSent(server, "/searchPrizes", "\"TermId\":\"t1\"", "\"PageIndex\":1");

        activity.findViewById(R.id.ll_type).performClick();
        // Only 文明班级 is left, and the request carries MemberType 2.
        ReportViews.pickFromPopup(2); // 班级获奖
        StandIn.await(() -> ListRows.texts(list, R.id.tv_title).equals(List.of("文明班级")));
        StandIn.assertSent(server, "/searchPrizes", "\"MemberType\":2");
        ListRows.row(list, 0).performClick();
        awaitDetail("文明班级");
        StandIn.assertSent(server, "/loadPrizeItem", "\"Id\":\"pz1\"");
        assertEquals("一班", text(R.id.prize_user_name)); // the class prize's own winner
    }

    /** Pulls up at the end of the list for page 2, which the stand-in answers as page 1. */
    private void pullUp(RecyclerView list, int rows) {
        // A drag on refreshLayout asks for the next page; the wait then counts the appended rows.
        UiTaps.drag(activity.findViewById(R.id.refreshLayout), 400, 100);
        StandIn.await(() -> ListRows.texts(list, R.id.tv_title).size() == rows);
    }

    /** After the filter's reload the list holds its page 1 only, as asked for. */
    private void showsPageOne(RecyclerView list, String path) {
        // Two rows means the page appended by pullUp() was dropped rather than kept under the new
        // results.
        StandIn.await(() -> ListRows.texts(list, R.id.tv_title).size() == 2);
        StandIn.assertSent(server, path, "\"PageIndex\":1");
    }

    @Test
    public void classPrizesPagedThenSearchedOrFilteredStartAgainAtPageOne() {
        // search, term, type and class each reload page 1 after a pull up
        teacher();
        // Stores the grade and class that the class picker offers later; the picked class's name
        // must reach tv_class.
        SchoolData.grades("t1", "g1:一年级:c1=一(1)班");
        open(new Intent().putExtra("type", 2).putExtra("permissionCode", "Growth_ClassAward"));
        RecyclerView list = rows(2);
        // After one pull-up the list holds 4 rows: the first page's 2 plus 2 more.
        pullUp(list, 4);
        ((EditText) activity.findViewById(R.id.et_search)).setText("班级");
        activity.findViewById(R.id.iv_search).performClick();
        showsPageOne(list, "/loadPrizeDetails");
        StandIn.assertSent(server, "/loadPrizeDetails", "\"SearchName\":\"班级\"");

        pullUp(list, 4);
        activity.findViewById(R.id.ll_term).performClick();
        // Position 0 picks the term already in use, yet the list still reloads from page 1.
        ReportViews.pickFromPopup(0); // 2024秋
        showsPageOne(list, "/loadPrizeDetails");

        pullUp(list, 4);
        activity.findViewById(R.id.ll_type).performClick();
        ReportViews.pickFromPopup(1); // 班级奖项
        showsPageOne(list, "/loadPrizeDetails");
        // Position 1 is 班级奖项, sent as AwardHonorType 3, while 班级晋级 went as 4.
        StandIn.assertSent(server, "/loadPrizeDetails", "\"AwardHonorType\":3");

        pullUp(list, 4);
        activity.findViewById(R.id.ll_class).performClick();
        UiTaps.pick(1, 1); // 一年级 一(1)班
        showsPageOne(list, "/loadPrizeDetails");
        assertEquals("一(1)班", text(R.id.tv_class));
    }

    @Test
    public void schoolPrizesPagedThenSearchedByNameStartAgainAtPageOne() {
        teacher();
        open(new Intent().putExtra("type", 5));
        RecyclerView list = rows(2);
        // Same paging reset as the class list, but through /searchPrizes.
        pullUp(list, 4);
        ((EditText) activity.findViewById(R.id.et_search)).setText("李雷");
        activity.findViewById(R.id.iv_search).performClick();
        showsPageOne(list, "/searchPrizes");
        StandIn.assertSent(server, "/searchPrizes", "\"SearchName\":\"李雷\"");
    }

    /**
     * Opens the audit as teacher t1 and waits for the two rows of the first tab.
     */
    private RecyclerView auditList() {
        teacher();
        // TeacherReportFragment opens the audit of student prizes
        open(new Intent().putExtra("vertify", true).putExtra("isPersion", true).putExtra("type", 1));
        return rows(2);
    }

    @Test
    public void listsUnauditedAndAuditedPrizes() {
        RecyclerView list = auditList();
        assertEquals(List.of("文明班级", "书法比赛二等奖"), ListRows.texts(list, R.id.tv_title));
        // The first tab asks for TitleStatus 1 within the teacher's class.
        StandIn.assertSent(server, "/loadPrizeHistory", "\"TitleStatus\":1", "\"ClassId\":\"c1\"");
        assertFalse(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_added).isVisible());

        TabLayout tabs = activity.findViewById(R.id.tablayout);
        tabs.getTabAt(1).select();
        StandIn.await(() -> ListRows.texts(list, R.id.tv_title).equals(List.of("演讲比赛一等奖")));
        // The second tab asks for TitleStatus 4 and sends the teacher's id instead of the class.
        StandIn.assertSent(server, "/loadPrizeHistory", "\"TitleStatus\":4", "\"TeacherId\":\"t1\"");
    }

    @Test
    public void passesAPrizeWithAScore() {
        // the audited prize leaves the unaudited list
        RecyclerView list = auditList();
        ListRows.row(list, 0).performClick();
        awaitDetail("文明班级");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_vertify).getVisibility());
        activity.findViewById(R.id.prize_vertify_pass).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        SeekBar score = dialog.findViewById(R.id.seekBar);
        assertEquals(50, score.getMax()); // the level's 5 points, in tenths
        // Progress 35 out of a maximum of 50 tenths is sent as Score 3.5 and shown as 3.5分.
        score.setProgress(35);
        dialog.findViewById(R.id.dialog_positive).performClick();
        // TitleStatus 2 marks a pass, with the signed-in teacher recorded as verifier.
        StandIn.assertSent(server, "/verifyPrize", "\"Id\":\"pz1\"", "\"TitleStatus\":2", "\"Score\":3.5", "\"VerifyUserId\":\"t1\"");
        StandIn.await(() -> text(R.id.prize_vertifystate).equals("审核通过"));
        assertEquals("3.5分", text(R.id.prize_score));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_vertify).getVisibility());

        // Going back shows the audit list, which must no longer hold pz1.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("书法比赛二等奖"), ListRows.texts(activity.findViewById(R.id.recyclerView), R.id.tv_title));
    }

    @Test
    public void rejectsAPrizeOnlyWithAReason() {
        // no reason given: nothing is sent
        ListRows.row(auditList(), 0).performClick();
        awaitDetail("文明班级");
        activity.findViewById(R.id.prize_vertify_unpass).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Confirming with no reason chosen only shows a toast; the check that follows proves
        // nothing was sent.
        dialog.findViewById(R.id.dialog_unpass_positive).performClick();
        assertEquals("请选择/填写不通过理由!", ShadowToast.getTextOfLatestToast());
        assertTrue(StandIn.requests(server, "/verifyPrize").isEmpty());

        activity.findViewById(R.id.prize_vertify_unpass).performClick();
        ((RadioButton) dialog.findViewById(R.id.dialog_reason_untrue)).setChecked(true);
        // TitleStatus 3 marks the rejection, and the reason's text is sent as VerifyDescription.
        StandIn.assertSent(server, "/verifyPrize", "\"TitleStatus\":3", "\"VerifyDescription\":\"信息不实\"");
        StandIn.await(() -> text(R.id.prize_vertifystate).equals("审核不通过"));
        assertEquals("信息不实", text(R.id.prize_vertify_content));
        assertEquals("全年无违纪", text(R.id.prize_content)); // the prize keeps its own description
    }

    @Test
    public void addsAPrizeForTheParentsChild() {
        // the honour report's add opens the form at once; a parent's child is the winner
        UserBean parent = StandIn.user(server, "p1", 3);
        // The child st1 in class c1 is the winner, so MemberId and ClassId come from these fields.
        parent.setStudentId("st1");
        parent.setStudentName("李雷");
        parent.setClassId("c1");
        parent.save();
        StandIn.currentTerm("p1");
        open(new Intent().putExtra("isAdd", true).putExtra("isPersion", true).putExtra("type", 1));
        FlexLayout levels = activity.findViewById(R.id.flex_level);
        FlexLayout kinds = activity.findViewById(R.id.flex_type);
        // Levels and categories come from /loadFamilyTypes; the test waits for two of each before
        // tapping position 1.
        StandIn.await(() -> levels.getChildCount() == 2 && kinds.getChildCount() == 2);
        StandIn.assertSent(server, "/loadFamilyTypes", "\"activityDimensionalityType\":1", "\"TermId\":\"t1\"");
        assertEquals("获奖学生", text(R.id.tv_prize_type));
        assertEquals("李雷", text(R.id.tv_prize_userName));
        assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_commit).isVisible());

        shadowOf(activity).clickMenuItem(R.id.menu_commit);
        // Committing with an empty name shows this toast.
        assertEquals("请输入获奖名称!", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_prize_name)).setText("演讲比赛一等奖");
        ((EditText) activity.findViewById(R.id.et_prize_content)).setText("全区演讲比赛");
        // The second entry of each row is sent as TitleLevel lv2 and TitleCategories d2.
        levels.getChildAt(1).performClick();
        kinds.getChildAt(1).performClick();
        shadowOf(activity).clickMenuItem(R.id.menu_commit);
        StandIn.assertSent(server, "/addPrize", "\"TitleName\":\"演讲比赛一等奖\"", "\"Description\":\"全区演讲比赛\"",
                "\"TitleLevel\":\"lv2\"", "\"TitleCategories\":\"d2\"", "\"MemberId\":\"st1\"", "\"MemberType\":1",
                "\"ClassId\":\"c1\"", "\"TermId\":\"t1\"");
        StandIn.await(() -> activity.isFinishing()); // the form was the screen's only page
    }

    @Test
    public void addsATeacherPrizeForMyselfOrAPickedTeacher() {
        // without T_TeacherAward the teacher is the fixed winner; holding it, a teacher is picked
        teacher();
        // t1 holds only Growth_ClassAward, so the winner is fixed to the teacher's own name.
        open(new Intent().putExtra("isAdd", true).putExtra("isPersion", true).putExtra("type", 3).putExtra("permissionCode", "T_TeacherAward"));
        assertEquals("获奖教师", text(R.id.tv_prize_type));
        assertEquals("Name t1", text(R.id.tv_prize_userName));

        // t2 holds T_TeacherAward, so tapping the winner opens MemberActivity to pick a teacher.
        UserBean head = StandIn.user(server, "t2", 1);
        head.setPermissions("Growth_ClassAward,T_TeacherAward");
        head.save();
        StandIn.currentTerm("t2");
        open(new Intent().putExtra("isAdd", true).putExtra("isPersion", true).putExtra("type", 3).putExtra("permissionCode", "T_TeacherAward"));
        activity.findViewById(R.id.tv_prize_userName).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemberActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(122, pick.getIntExtra("memberType", 0));
    }

    @Test
    public void personTilesOpenTheAudit() {
        // CampusOfficeActivity's StudentAward
        teacher();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrizePersonActivity.class)
                .putExtra("type", 1).putExtra("permissionCode", "Growth_StudentAward").putExtra("title", "学生获奖");
        PrizePersonActivity tiles = Robolectric.buildActivity(PrizePersonActivity.class, intent).setup().get();
        RecyclerView grid = tiles.findViewById(R.id.recyclerView);
        // Three tiles are shown; position 2, the audit tile, is tapped.
        assertEquals(List.of("新增个人获奖", "获奖查询", "个人获奖审核"), ListRows.texts(grid, R.id.item_menu_text));
        ListRows.row(grid, 2).performClick();
        Intent next = shadowOf(tiles).getNextStartedActivity();
        assertEquals(PrizeActivity.class.getName(), next.getComponent().getClassName());
        // The started PrizeActivity gets vertify true, passes type and permissionCode on, and uses
        // the tile's text as its title.
        assertTrue(next.getBooleanExtra("vertify", false));
        assertEquals(1, next.getIntExtra("type", 0));
        assertEquals("Growth_StudentAward", next.getStringExtra("permissionCode"));
        assertEquals("个人获奖审核", next.getStringExtra("title"));
    }
}
