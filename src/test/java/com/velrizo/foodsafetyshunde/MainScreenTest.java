/*
 * Robolectric tests that drive MainActivity through subject choice, its three bottom tabs and the
 * version check. They compare what the screens show and start with the local user store and with
 * replies fetched straight from the server through the AppTest helpers, such as call, launch, tap,
 * await and opened. The @Before method installs the newest version, so updateCheck is the only
 * test that lowers it to see an update offer. The static helpers at the end are shared with other
 * tests: version patches the installed package info, login, data and signedUp set up server state,
 * and tab, pager, choose and pull act on the screen as a user would.
 */
package com.velrizo.foodsafetyshunde;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lin.mobile.entity.SeriaMap;
import com.sy.mobile.picture.UploadAndDownload;
import com.velrizo.foodsafetyshunde.data.ChitChatSQL;
import com.velrizo.foodsafetyshunde.data.Data;
import com.velrizo.foodsafetyshunde.fragment.CurriculumFragment;
import com.velrizo.foodsafetyshunde.fragment.MainFragment;
import com.velrizo.foodsafetyshunde.fragment.Myfragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** Main screen jobs 8-12: subject choice, home tab, courses tab, My tab, update check. */
public class MainScreenTest extends AppTest {
    @Before
    public void newestInstalled() {
        // Matches the v1.1.0 that the server offers in updateCheck, so in the other tests the
        // launch brings up no update dialog; updateCheck sets its own version first.
        version("1.1.0");
    }

    /** Job 8: on first run MainActivity opens SubjectSelection; the choice is shown, stored and held by the server; the title changes it. */
    @Test
    public void subjectChoice() throws Exception {
        // The second argument is null here, where the other tests pass "1", so no subject is held
        // yet and the main screen opens SubjectSelection, which choose then consumes.
        MainActivity main = launch("13900000801", null).get();
        choose(main, "餐饮服务从业人员");
        assertEquals("餐饮服务从业人员", main.tvTime.getText().toString());
        // The choice is checked in three places: the title, the local store read through
        // ChitChatSQL, and a fresh login reply from the server.
        assertEquals("2", new ChitChatSQL(main).userInformation().get("subjectId"));
        assertEquals("2", login("13900000801").get("subjectId"));
        // Tapping the title opens SubjectSelection again, and the second choose handles that new
        // request.
        tap(main.tvTime);
        choose(main, "食品安全管理员");
        assertEquals("食品安全管理员", main.tvTime.getText().toString());
        // The static Data.subjectId is also switched, as well as the stored name and the server's
        // copy.
        assertEquals("1", Data.subjectId);
        assertEquals("食品安全管理员", new ChitChatSQL(main).userInformation().get("subjectName"));
        assertEquals("1", login("13900000801").get("subjectId"));
    }

    /** Job 9: home tab before and after learning (pull to refresh): lessons, records and their links, carousel, news, shortcuts. */
    @Test
    public void homeTab() throws Exception {
        MainActivity main = launch("13900000901", "1").get();
        View home = tab(main, 0, MainFragment.class);
        ViewGroup lessons = home.findViewById(R.id.ll_curriculum);
        // The news arrives asynchronously, so the test waits for the headline before checking the
        // other views.
        await(() -> text(home, R.id.tv_news_title).equals("顺德区开展冬季食品安全专项检查"));
        assertEquals("顺德区开展冬季食品安全专项检查", text(home, R.id.tv_dynamic));
        // Before any learning, the no-record card is visible and the lesson container holds one
        // child.
        assertEquals(View.VISIBLE, home.findViewById(R.id.cv_not_record).getVisibility());
        assertEquals(1, lessons.getChildCount());
        assertEquals("立即选课试听", text(home, R.id.btn_go_curriculum));
        // Each button switches the pager to the courses page (index 1), so tab 0 is reselected
        // before every tap.
        for (int id : new int[]{R.id.btn_go_curriculum, R.id.tv_sign_up}) {
            tab(main, 0, MainFragment.class);
            tap(home.findViewById(id));
            assertEquals(1, pager(main).getCurrentItem());
        }
        int[] shortcuts = {R.id.tv_examination, R.id.btn_to_title, R.id.tv_title_record, R.id.tv_do_more};
        Class<?>[] to = {SimulationTopic.class, SimulationTopic.class, DoRecord.class, DoRecord.class};
        // Each shortcut is paired by index with the screen it must open: two lead to
        // SimulationTopic and two to DoRecord.
        for (int i = 0; i < 4; i++) {
            tap(home.findViewById(shortcuts[i]));
            opened(to[i]);
        }
        tap(home.findViewById(R.id.tv_dynamic));
        opened(Headlines.class);
        tap(home.findViewById(R.id.head_click));
        assertEquals(Data.server + "onlineEduApp/news/n1.html", opened(WebViewStatistics.class).getStringExtra("url"));
        // The carousel's ViewPager is the first child of nv_top. Moving it to item 1 makes it
        // build its neighbouring pages, which gives the three children awaited below.
        ViewPager slides = (ViewPager) ((ViewGroup) home.findViewById(R.id.nv_top)).getChildAt(0);
        slides.setCurrentItem(1);
        await(() -> slides.getChildCount() == 3);
        Map<String, String> links = new HashMap<>();
        for (int i = 0; i < 3; i++) {
            tap(slides.getChildAt(i));
            Intent in = started();
            // Keyed by the started screen's short class name. The value is the "id" extra when the
            // intent has one, otherwise its "url".
            links.put(in.getComponent().getShortClassName(), in.hasExtra("id") ? in.getStringExtra("id") : in.getStringExtra("url"));
        }
        // Copying into a TreeMap sorts the keys, so the string does not depend on HashMap
        // iteration order.
        assertEquals("{.CourseDetails=101, .TestPurchase=103, .WebViewStatistics=" + Data.server + "onlineEduApp/news/n8.html}", new java.util.TreeMap<>(links).toString());

        // Gives the user learning history: a sign-up to course 102 and a result for exam 1001 with
        // an empty exercisesMap, whose record id is kept for the link checks below.
        signedUp(Data.uId, "102");
        String record = data(call("exercises/testResult.json", "userId=" + Data.uId + "&subjectId=1&examId=1001&type=0&exercisesMap=")).get("userExamRecordId");
        pull(home.findViewById(R.id.swipe_layout));
        // Rows can be added before their texts are bound, so the wait also requires a non-empty
        // first title.
        await(() -> lessons.getChildCount() == 3 && text(lessons.getChildAt(0), R.id.tv_title).length() > 0);
        assertTrue(texts(lessons, R.id.tv_title, R.id.tv_already).startsWith("食品安全风险管理 已学习0分钟 食品安全事故处置 已学习0分钟 "));
        // Only two lessons are listed; the third slot is kept but made invisible.
        assertEquals(View.INVISIBLE, lessons.getChildAt(2).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.cv_not_record).getVisibility());
        RecyclerView records = home.findViewById(R.id.rv_do_record);
        await(() -> records.getChildCount() == 1);
        // Six questions and none right, because the submitted exercisesMap was empty.
        assertTrue(text(records.getChildAt(0), R.id.tv_content).endsWith("总共：6题\t做对：0题"));
        tap(records.getChildAt(0).findViewById(R.id.tv_analysis));
        Intent analysis = opened(ExaminationPattern.class);
        // The analysis link opens ExaminationPattern with type 2 and the same record id.
        assertEquals(2, analysis.getIntExtra("type", 0));
        assertEquals(record, analysis.getStringExtra("userExamRecordId"));
        tap(records.getChildAt(0).findViewById(R.id.tv_redo));
        assertEquals("1001", opened(ExaminationDetails.class).getStringExtra("examId"));
        tap(records.getChildAt(0).findViewById(R.id.tv_presentation));
        assertEquals(record, opened(TestResult.class).getStringExtra("userExamRecordId"));
        // Once a course is held, this button leads to MyCourse instead of the courses tab.
        tap(home.findViewById(R.id.btn_go_curriculum));
        opened(MyCourse.class);
    }

    /** Job 10: the Courses tab lists the subject's courses; sign-up courses open CourseDetails, others TestPurchase; so does CourseSelection. */
    @Test
    public void coursesTab() throws Exception {
        MainActivity main = launch("13900001001", "1").get();
        RecyclerView list = tab(main, 1, CurriculumFragment.class).findViewById(R.id.rv_content);
        await(() -> list.getChildCount() == 3);
        // texts joins each row's title and action label. Sign-up courses read as one action and
        // the purchasable paper as the other, which decides the screen each row opens.
        assertEquals("食品安全管理员培训班 去报名 食品安全管理员复训班 去报名 管理员考前冲刺卷 去购买 ", texts(list, R.id.tv_title, R.id.tv_goto));
        tap(list, "食品安全管理员培训班");
        assertEquals("101", opened(CourseDetails.class).getStringExtra("id"));
        tap(list, "管理员考前冲刺卷");
        assertEquals("103", opened(TestPurchase.class).getStringExtra("id"));
        tap(tab(main, 0, MainFragment.class).findViewById(R.id.tv_curriculum));
        // Robolectric only records started intents, so MyCourse is built from the recorded intent
        // to go on from it.
        MyCourse my = Robolectric.buildActivity(MyCourse.class, opened(MyCourse.class)).setup().get();
        // This user has no courses, so the default panel with its choose button is shown.
        await(() -> my.findViewById(R.id.ll_default).getVisibility() == View.VISIBLE);
        tap(my.findViewById(R.id.btn_choose));
        // CourseSelection applies the same rule: the sign-up course opens CourseDetails and the
        // paper opens TestPurchase.
        CourseSelection sel = Robolectric.buildActivity(CourseSelection.class, opened(CourseSelection.class)).setup().get();
        tap(sel.findViewById(R.id.rv_content), "食品安全管理员复训班");
        assertEquals("102", opened(CourseDetails.class).getStringExtra("id"));
        tap(sel.findViewById(R.id.rv_content), "管理员考前冲刺卷");
        assertEquals("103", opened(TestPurchase.class).getStringExtra("id"));
    }

    /** Job 11: My tab shows the stored user and the current registration, and every link opens its screen. */
    @Test
    public void myTab() throws Exception {
        // Sets the nickname on the server before launching, so the user stored at login carries
        // it.
        call("user/updateUserName.json", "userId=" + login("13900001101").get("userId") + "&nickName=Lin");
        MainActivity main = launch("13900001101", "1").get();
        View my = tab(main, 2, Myfragment.class);
        // The subject title in the main bar is hidden on the My tab.
        assertEquals(View.GONE, main.tvTime.getVisibility());
        assertEquals("Lin 13900001101", text(my, R.id.tv_name) + " " + text(my, R.id.tv_phone));
        tap(my.findViewById(R.id.ll_examination));
        // With no registration, the examination row only shows a toast.
        assertEquals("当前没有课程报名", toast());
        // Switching away and back makes the My tab reload, so it picks up the registration made
        // here.
        String reg = signedUp(Data.uId, "101");
        tab(main, 0, MainFragment.class);
        tab(main, 2, Myfragment.class);
        await(() -> text(my, R.id.tv_examination).equals("食品安全管理员培训班"));
        assertEquals("审核中", text(my, R.id.tv_audit));
        tap(my.findViewById(R.id.ll_examination));
        // The registration id reaches ExaminationCalendar inside a SeriaMap extra.
        assertEquals(reg, ((SeriaMap) opened(ExaminationCalendar.class).getSerializableExtra("dataMap")).getMap().get("courseRegistrationId"));
        // Paired by index with to. Indexes 3, 4 and 5 are the FAQ page and the two
        // ExaminationPattern modes checked below.
        int[] ids = {R.id.cv_user, R.id.tv_my_curriculum, R.id.tv_item_bank, R.id.tv_problem, R.id.tv_mistakes, R.id.tv_collect, R.id.tv_customer, R.id.tv_set_up};
        Class<?>[] to = {PersonalInformation.class, MyCourse.class, SimulationTopic.class, WebViewStatistics.class, ExaminationPattern.class,
                ExaminationPattern.class, AddToCustomer.class, SetUp.class};
        List<Intent> in = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            tap(my.findViewById(ids[i]));
            in.add(opened(to[i]));
        }
        assertEquals(Data.server + "onlineEduApp/FAQ/index.html", in.get(3).getStringExtra("url"));
        assertEquals(3, in.get(4).getIntExtra("type", 0));
        assertEquals(4, in.get(5).getIntExtra("type", 0));
    }

    /** Job 12: a newer version on the server is offered and downloaded from it; with the newest installed nothing is shown. */
    @Test
    public void updateCheck() throws Exception {
        // An installed version older than the server's 1.1.0 makes the launch offer an update.
        version("1.0");
        launch("13900001201", "1");
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("新版本 v1.1.0", text(offer.getWindow().getDecorView(), R.id.content));
        tap(offer.findViewById(R.id.confirm));
        // Confirming downloads the package and starts an ACTION_VIEW on the saved file. That file
        // must be byte-for-byte the package the server stub holds.
        Intent install = started();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertFalse(offer.isShowing());
        assertArrayEquals(Files.readAllBytes(new File("stubs/data/files/fileuploads/onlineEdu/apk/foodsafetyshunde-1.1.0.apk").toPath()),
                Files.readAllBytes(new File(install.getData().getPath()).toPath()));
        // With the newest version installed again, a fresh MainActivity runs its check.
        version("1.1.0");
        // Reflection reaches the presenter's modelBase, its http object and that object's
        // ThreadPoolExecutor, to tell when the check's request has finished.
        java.util.concurrent.ThreadPoolExecutor pool = ReflectionHelpers.getField(ReflectionHelpers.getField(ReflectionHelpers.getField(
                Robolectric.buildActivity(MainActivity.class).setup().get().mainActivityPresenter, "modelBase"), "http"), "threadPoolExecutor");
        // The request has completed and exactly one reply with hasNew "0" was logged under
        // "httpby". The reply is then posted, so no later dialog can appear.
        await(() -> pool.getCompletedTaskCount() == 1 && logs("httpby", "\"hasNew\":\"0\"") == 1); // reply posted
        // The latest dialog is still the earlier offer, so the second check showed nothing.
        assertSame(offer, ShadowDialog.getLatestDialog());
    }

    // ---------------------------------------------------------------- helpers shared with CourseTest

    static void version(String name) {
        // Overwrites versionName in the shadow package manager's entry for the app, so code that
        // reads the package info sees this name.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = name;
    }

    /**
     * loginType 0 logs in by phone alone; only the reply's data map is returned.
     */
    static Map<String, String> login(String phone) throws Exception {
        return data(call("user/login.json", "loginType=0&userPhone=" + phone));
    }

    /**
     * The cast is unchecked; callers read only string fields from the data map.
     */
    @SuppressWarnings("unchecked")
    static Map<String, String> data(Map<String, Object> reply) {
        return (Map<String, String>) reply.get("data");
    }

    /** The user's sign-up for a course, held by the server (its three pictures uploaded as the app uploads them); its registration id. */
    @SuppressWarnings("unchecked")
    static String signedUp(String userId, String courseId) throws Exception {
        // The base query of the sign-up. Each loop pass below adds one uploaded picture id, under
        // businessLicense, idCardFront and idCardReverse in turn.
        StringBuilder q = new StringBuilder("userId=" + userId + "&courseId=" + courseId + "&companyName=Velrizo&userPhone=13700000000&userName=Lin");
        for (String key : new String[]{"businessLicense", "idCardFront", "idCardReverse"}) {
            // A one-element array lets the callback lambda store the reply, since a lambda can
            // only capture effectively final locals.
            Object[] reply = new Object[1];
            UploadAndDownload up = new UploadAndDownload(Data.server + "onlineEduApp/fileud/upAndThumbImgs.json");
            up.setOnReturn(r -> reply[0] = r);
            HashMap<String, File> files = new HashMap<>();
            files.put("fil1", png(0xFF8800));
            // Sends a single file under the key "fil1". The first adjunctId in the reply's data
            // list becomes that field's value.
            up.upload(null, null, files, new HashMap<>());
            await(() -> reply[0] != null);
            q.append('&').append(key).append('=').append(((List<Map<String, String>>) ((Map<String, Object>) reply[0]).get("data")).get(0).get("adjunctId"));
        }
        return data(call("course/entryCourse.json", q.toString())).get("courseRegistrationId");
    }

    /** A small picture file (a PNG of one pixel of the colour), as the album hands it back. */
    static File png(int rgb) throws Exception {
        // A 1×1 RGB image; for example, 0xFF8800 gives one orange pixel written as PNG to a new
        // temp file.
        BufferedImage pixel = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
        pixel.setRGB(0, 0, rgb);
        File f = File.createTempFile("pick", ".png");
        ImageIO.write(pixel, "png", f);
        return f;
    }

    /** Taps a bottom-bar tab and returns that page's view. */
    static View tab(MainActivity main, int page, Class<? extends Fragment> type) {
        // page indexes the three tab labels, so only 0, 1 and 2 are valid. Any other value throws
        // ArrayIndexOutOfBoundsException before anything is tapped.
        tap(withText(main.viewpagerAddBottom, new String[]{"首页", "课程", "我的"}[page]));
        assertEquals(page, pager(main).getCurrentItem());
        // Returns the view of the first attached fragment of the given type, and fails the test if
        // none exists.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError(type);
    }

    static ViewPager pager(MainActivity main) {
        // The pager id comes from the tools library's R class, not the app's.
        return main.findViewById(com.example.tools.R.id.tools_viewpager);
    }

    /** Picks the subject from the SubjectSelection that the main screen opened, and hands its result back. */
    static void choose(MainActivity main, String name) {
        // The request intent is kept, so the result can be delivered against it.
        Intent request = opened(SubjectSelection.class);
        SubjectSelection sel = Robolectric.buildActivity(SubjectSelection.class, request).setup().get();
        tap(sel.rvContent, name);
        // Selecting a row finishes SubjectSelection. The finished activity's result code and
        // intent are then handed to main as though it had returned.
        await(sel::isFinishing);
        shadowOf(main).receiveResult(request, shadowOf(sel).getResultCode(), shadowOf(sel).getResultIntent());
    }

    /** A user's pull on a SwipeRefreshLayout; Robolectric draws no frames, so the end of its spinner's animation is signalled here as the last frame would. */
    static void pull(ViewGroup layout) {
        // Every event uses the same down time. The finger goes down at y 10, moves to 60 and then
        // 800, and lifts at 800, far past the distance that starts a refresh.
        long t = SystemClock.uptimeMillis();
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 800}, {MotionEvent.ACTION_UP, 800}}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], 100, e[1], 0));
        }
        // Only children with an animation set are handled. For each, the clock advances by that
        // animation's duration and onAnimationEnd is called by reflection.
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).getAnimation() == null) continue;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(layout.getChildAt(i).getAnimation().getDuration()));
            ReflectionHelpers.callInstanceMethod(layout.getChildAt(i), "onAnimationEnd");
        }
        // Runs what the refresh has posted to the main looper, such as the listener's reload.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The given texts of every row, each followed by a space. */
    static String texts(ViewGroup rows, int... ids) {
        StringBuilder s = new StringBuilder();
        // For example, two rows with ids title and label give "A a B b ".
        for (int i = 0; i < rows.getChildCount(); i++) for (int id : ids) s.append(text(rows.getChildAt(i), id)).append(' ');
        return s.toString();
    }

    static int logs(String tag, String part) {
        // Counts the log entries under the tag whose message contains part, not the number of
        // times part occurs.
        return (int) ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.contains(part)).count();
    }
}
