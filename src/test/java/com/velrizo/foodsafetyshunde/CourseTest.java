/*
 * Runs the course screens against the local BackendServer: course details, the sign-up form and
 * its checks, registration status and editing, buying an exam paper, and lessons in My courses.
 * Each test starts from launch() or a screen built with start(), reaches the next screen through
 * opened(), and checks results on screen and through direct call() queries to the server. Counts
 * of log lines from logs() tell whether the app sent a request. Lesson playback is stepped one
 * play-timer log at a time on Robolectric's clock.
 */
package com.velrizo.foodsafetyshunde;

import static com.velrizo.foodsafetyshunde.MainScreenTest.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lin.mobile.entity.SeriaMap;
import com.velrizo.foodsafetyshunde.data.Data;
import com.velrizo.foodsafetyshunde.fragment.CurriculumFragment;
import com.velrizo.foodsafetyshunde.fragment.Myfragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;

/** Course jobs 13-17: details, sign-up, registration status, exam purchase, my courses and lessons. */
public class CourseTest extends AppTest {
    /** The newest version installed, and camera and storage allowed (the sign-up form asks for them). */
    @Before
    public void newestInstalled() {
        version("1.1.0");
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Job 13: a course with a video and comments, and one with a top picture and none; "sign up" leads on. */
    @Test
    public void courseDetails() throws Exception {
        // Tab 1 holds CurriculumFragment. tap(list, text) waits until a row shows the course name,
        // since the list fills from a reply.
        RecyclerView list = tab(launch("13900001301", "1").get(), 1, CurriculumFragment.class).findViewById(R.id.rv_content);
        tap(list, "食品安全管理员培训班");
        CourseDetails video = details();
        assertEquals("老师  陈敏 ￥680", video.tvTeacher.getText() + " " + video.tvPrice.getText());
        assertEquals(View.VISIBLE, video.videoplayer.getVisibility());
        assertEquals(View.GONE, video.ivTop.getVisibility());
        // The video URL is built from Data.server, so it follows the local server's root.
        assertEquals(Data.server + "fileuploads/onlineEdu/video/lesson.mp4", video.videoplayer.jzDataSource.getCurrentUrl());
        assertEquals(2, video.llImage.getChildCount());
        assertEquals(View.VISIBLE, video.llNot.getVisibility());
        assertEquals("(2) 王店长 课程内容全面，考试一次通过。", video.tvCommentNum.getText() + " " + video.tvName.getText() + " " + video.tvEvaluateContent.getText());
        tap(list, "食品安全管理员复训班");
        CourseDetails plain = details();
        assertEquals(View.VISIBLE, plain.ivTop.getVisibility());
        assertEquals(View.GONE, plain.videoplayer.getVisibility());
        assertEquals(View.GONE, plain.llNot.getVisibility());
        assertEquals(1, plain.llImage.getChildCount());
        // Sign up passes the course id and name on to CurriculumSignUp and closes the details
        // screen.
        tap(plain.findViewById(R.id.btn_sign_up));
        Intent signUp = opened(CurriculumSignUp.class);
        assertEquals("102 食品安全管理员复训班", signUp.getStringExtra("id") + " " + signUp.getStringExtra("name"));
        assertTrue(plain.isFinishing());
    }

    /** Job 14: sign-up with three album pictures and an invoice; the server holds it for review and the main screen reloads its courses. */
    @Test
    public void signUp() throws Exception {
        // The controller is kept so the intent that brings the main screen back can be delivered
        // through newIntent.
        ActivityController<MainActivity> main = launch("13900001401", "1");
        tap(tab(main.get(), 1, CurriculumFragment.class).findViewById(R.id.rv_content), "食品安全管理员培训班");
        tap(details().findViewById(R.id.btn_sign_up));
        CurriculumSignUp s = Robolectric.buildActivity(CurriculumSignUp.class, opened(CurriculumSignUp.class)).setup().get();
        assertEquals("食品安全管理员培训班", s.tvSubject.getText().toString());
        fill(s, "13900001401");
        // The pictures are made from three different colours, so each uploaded file can be told
        // apart when read back.
        File[] pics = {png(0xFF0000), png(0x00FF00), png(0x0000FF)};
        View[] slots = {s.ivBusiness, s.ivIdPositive, s.ivIdBack};
        for (int i = 0; i < 3; i++) pick(s, slots[i], pics[i]);
        tap(s.cbIsInvoice);
        assertEquals(View.VISIBLE, s.llTax.getVisibility());
        s.tvTitle.setText("Velrizo Foods");
        s.tvParagraph.setText("9144060612345");
        // Course list requests are counted before sending. The await below then proves the main
        // screen asked again after the sign-up brought it back.
        int lists = logs("httpto", "course/list.json");
        tap(s.btnSignUp);
        Intent back = opened(MainActivity.class);
        assertEquals("报名成功，请等待审核", toast());
        // Delivering the returning intent with newIntent, as to a running activity, is what makes
        // the main screen reload its courses.
        main.newIntent(back);
        await(() -> logs("httpto", "course/list.json") > lists);
        Map<String, String> reg = data(call("course/courseRegistrationType.json", "userId=" + Data.uId + "&subjectId=1"));
        // auditType 0 is the state that ExaminationCalendar shows as 审核中 in registrationStatus.
        assertEquals("食品安全管理员培训班 0", reg.get("courseName") + " " + reg.get("auditType"));
        Map<String, String> held = data(call("course/courseProgress.json", "courseRegistrationId=" + reg.get("courseRegistrationId")));
        // The keys are read as the server names them, taxNumbe included.
        assertEquals("顺德餐饮 13900001401 林 1 Velrizo Foods 9144060612345", held.get("companyName") + " " + held.get("userPhone") + " "
                + held.get("userName") + " " + held.get("invoice") + " " + held.get("invoiceTitle") + " " + held.get("taxNumbe"));
        String[] keys = {"businessLicense", "idCardFront", "idCardReverse"};
        // Each stored picture path, fetched under Data.server, must serve the same bytes that were
        // picked.
        for (int i = 0; i < 3; i++) {
            try (InputStream in = new URL(Data.server + held.get(keys[i])).openStream()) {
                assertArrayEquals(Files.readAllBytes(pics[i].toPath()), in.readAllBytes());
            }
        }
    }

    /** Sign-up checks, in the order the form makes them: fields, each picture, invoice fields; nothing is sent. Then the pictures cannot go up. */
    @Test
    public void signUpChecks() throws Exception {
        // A closed port is set first: the checks below must not need the server, and the final
        // send must fail at the picture upload.
        Data.server = "http://127.0.0.1:" + closedPort() + "/";
        CurriculumSignUp s = start(CurriculumSignUp.class, new Intent().putExtra("id", "101").putExtra("name", "食品安全管理员培训班"));
        tap(s.btnSignUp);
        assertEquals("请填写完整信息", toast());
        fill(s, "13900001402");
        String[] missing = {"请上传营业执照", "请上传身份证正面", "请上传身份证背面"};
        View[] slots = {s.ivBusiness, s.ivIdPositive, s.ivIdBack};
        // Each tap fails on the first missing picture, and then that picture is supplied. The
        // three messages therefore arrive in the form's order.
        for (int i = 0; i < 3; i++) {
            tap(s.btnSignUp);
            assertEquals(missing[i], toast());
            pick(s, slots[i], png(0xFFFFFF));
        }
        // With the invoice box checked but its title and tax fields empty, the form is incomplete
        // again.
        tap(s.cbIsInvoice);
        tap(s.btnSignUp);
        assertEquals("请填写完整信息", toast());
        // No entryCourse request was logged during any of the failed checks.
        assertEquals(0, logs("httpto", "entryCourse"));
        // Unchecking the invoice lets the form pass its checks, so the send reaches the upload and
        // fails there.
        tap(s.cbIsInvoice);
        tap(s.btnSignUp);
        await(() -> "上传图片失败".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading dialog closes, the form can be sent again
    }

    /** Job 15, and editing a registration: My tab → ExaminationCalendar → RegistrationProgress; "modify" → CurriculumSignUp filled in → saved. */
    @Test
    public void registrationStatus() throws Exception {
        // signedUp registers the user for course 101 on the server. The id it returns is compared
        // with courseRegistrationId below.
        String reg = signedUp(login("13900001501").get("userId"), "101");
        // Tab 2 holds Myfragment, whose examination row fills once the registration has been
        // fetched.
        View my = tab(launch("13900001501", "1").get(), 2, Myfragment.class);
        await(() -> text(my, R.id.tv_examination).equals("食品安全管理员培训班"));
        tap(my.findViewById(R.id.ll_examination));
        ExaminationCalendar cal = Robolectric.buildActivity(ExaminationCalendar.class, opened(ExaminationCalendar.class)).setup().get();
        assertEquals("考试科目：食品安全管理员培训班 当前状态：审核中 考试时间：2027-03-20 09:00", cal.tvSubject.getText() + " " + cal.tvState.getText() + " " + cal.tvTime.getText());
        tap(cal.tvSpeed);
        RegistrationProgress progress = Robolectric.buildActivity(RegistrationProgress.class, opened(RegistrationProgress.class)).setup().get();
        await(() -> progress.tvUnitName.getText().length() > 0);
        assertEquals("食品安全管理员培训班 Velrizo 13700000000 Lin", progress.tvSubject.getText() + " " + progress.tvUnitName.getText() + " "
                + progress.tvPhone.getText() + " " + progress.tvName.getText());
        assertEquals(View.VISIBLE, progress.llNotInvoice.getVisibility());
        // icon() reads the right-hand compound drawable, which marks the audit state.
        assertEquals(R.mipmap.examine_ing, icon(progress.tvSubject));
        // Modify opens the sign-up form filled from the registration. Saving keeps the same
        // registration id, so the edit updated it rather than adding one.
        tap(cal.tvModify);
        CurriculumSignUp s = Robolectric.buildActivity(CurriculumSignUp.class, opened(CurriculumSignUp.class)).setup().get();
        await(() -> s.tvUnitName.getText().toString().equals("Velrizo"));
        assertEquals("食品安全管理员培训班 13700000000 Lin", s.tvSubject.getText() + " " + s.tvSendPhone.getText() + " " + s.tvName.getText());
        s.tvUnitName.setText("Velrizo Foods");
        tap(s.btnSignUp);
        opened(MainActivity.class);
        assertEquals("报名成功，请等待审核", toast());
        assertEquals("Velrizo Foods", data(call("course/courseProgress.json", "courseRegistrationId=" + reg)).get("companyName"));
        assertEquals(reg, data(call("course/courseRegistrationType.json", "userId=" + Data.uId + "&subjectId=1")).get("courseRegistrationId"));
    }

    /** Audit states: "0" and "3" may be modified, "1" not; each shows its icon, "1" also the customer-service picture; invoice rows. */
    @Test
    public void auditStates() {
        // RegistrationProgress is started without extras, and getData is fed each registration map
        // directly.
        RegistrationProgress progress = start(RegistrationProgress.class, new Intent());
        String[] types = {"0", "3", "1"};
        int[] icons = {R.mipmap.examine_ing, R.mipmap.examine_fail, R.mipmap.examine_adopt};
        for (int i = 0; i < 3; i++) {
            Map<String, String> reg = new HashMap<>();
            reg.put("auditType", types[i]);
            // Only the second case, auditType 3, carries an invoice title, so only it shows the
            // title row.
            reg.put("invoiceTitle", i == 1 ? "Velrizo Foods" : "");
            SeriaMap extra = new SeriaMap();
            extra.setMap(reg);
            // The modify button of ExaminationCalendar is enabled for the first two states, 0 and
            // 3, and disabled for 1.
            assertEquals(i < 2, start(ExaminationCalendar.class, new Intent().putExtra("dataMap", extra)).tvModify.isEnabled());
            progress.getData(reg);
            assertEquals(icons[i], icon(progress.tvSubject));
            assertEquals(i == 2 ? View.VISIBLE : View.GONE, progress.ivCustomer.getVisibility());
            assertEquals(i == 1 ? View.VISIBLE : View.GONE, progress.llInvoiceTitle.getVisibility());
            assertEquals(i == 1 ? View.GONE : View.VISIBLE, progress.llNotInvoice.getVisibility());
        }
    }

    /** Job 16: a paid exam from the Courses tab: its info, then "buy" is a request that leaves the paper locked. */
    @Test
    public void testPurchase() throws Exception {
        tap(tab(launch("13900001601", "1").get(), 1, CurriculumFragment.class).findViewById(R.id.rv_content), "管理员考前冲刺卷");
        TestPurchase buy = Robolectric.buildActivity(TestPurchase.class, opened(TestPurchase.class)).setup().get();
        await(() -> buy.tvExaminationName.getText().length() > 0);
        TextView[] shown = {buy.tvExaminationName, buy.tvTime, buy.tvType, buy.tvScore, buy.tvTotal, buy.tvDuration, buy.tvMechanism};
        StringBuilder s = new StringBuilder();
        // Each label's text is joined with '|', so one assertion covers all seven, tabs included.
        for (TextView t : shown) s.append(t.getText()).append('|');
        assertEquals("食品安全管理员冲刺卷|考试时间\t2026-12-10|类型\t模拟题|合格分数\t60分|总分\t100分|考试时长\t20分钟|机构\t顺德区食品安全培训中心|", s.toString());
        String mine = "exam/userExamList.json";
        // Exam 1003 is absent from the user's exams before buying and again after, and its
        // exercises stay refused.
        assertFalse(call(mine, "userId=" + Data.uId + "&subjectId=1").toString().contains("examId=1003"));
        tap(buy.findViewById(R.id.btn_purchase));
        await(buy::isFinishing);
        assertEquals("资料已提交，请联系客服", toast());
        assertFalse(call(mine, "userId=" + Data.uId + "&subjectId=1").toString().contains("examId=1003"));
        assertEquals("请先购买该试卷", call("exercises/getExercisesList.json", "userId=" + Data.uId + "&examId=1003").get("errorMsg"));
    }

    /** Job 17: My courses lists the lessons; a lesson plays, another is chosen, and on leaving the minutes watched reach the server. */
    @Test
    @SuppressWarnings("unchecked")
    public void myCourse() throws Exception {
        signedUp(login("13900001701").get("userId"), "101");
        tap(tab(launch("13900001701", "1").get(), 2, Myfragment.class).findViewById(R.id.tv_my_curriculum));
        MyCourse my = Robolectric.buildActivity(MyCourse.class, opened(MyCourse.class)).setup().get();
        // The three lessons arrive from the server; the rows are counted only once the list has
        // filled.
        await(() -> my.rvContent.getChildCount() == 3);
        assertEquals("食品安全法律法规 0/45分钟 开始学习 食品污染与预防 0/30分钟 开始学习 餐饮服务操作规范 0/40分钟 开始学习 ",
                texts(my.rvContent, R.id.tv_title, R.id.tv_time, R.id.tv_goto));
        tap(my.rvContent.getChildAt(1).findViewById(R.id.tv_goto));
        ActivityController<CurriculumDetails> lesson = Robolectric.buildActivity(CurriculumDetails.class, opened(CurriculumDetails.class)).setup();
        RecyclerView rows = lesson.get().rvContent;
        await(() -> rows.getChildCount() == 3);
        // The chosen lesson's row shows suspend_icon, and the player's URL carries that lesson's v
        // parameter.
        assertEquals(R.mipmap.suspend_icon, icon((ImageView) rows.getChildAt(1).findViewById(R.id.iv_state)));
        assertEquals(Data.server + "fileuploads/onlineEdu/video/lesson.mp4?v=1012", lesson.get().videoplayer.jzDataSource.getCurrentUrl());
        // Every media source reports 600000 ms, ten minutes, and starts rendering at offset 1 ms.
        // The player can then reach its playing state on the test's clock.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            ShadowMediaPlayer.MediaInfo tenMinutes = new ShadowMediaPlayer.MediaInfo(600000, 0);
            tenMinutes.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            return tenMinutes;
        });
        play(lesson.get(), 60);
        long watched = JZMediaManager.getCurrentPosition();
        JZMediaManager.seekTo(300000); // a drag of the progress bar: the screen takes the lesson back
        tick();
        // After the dragged seek and one timer tick, the position must be back within 100 ms of
        // where playing had reached.
        assertEquals(watched, JZMediaManager.getCurrentPosition(), 100);
        // Choosing the third lesson swaps the icons of rows 1 and 2 and loads the URL with v=1013.
        tap(rows.getChildAt(2));
        assertEquals(R.mipmap.play_icon, icon((ImageView) rows.getChildAt(1).findViewById(R.id.iv_state)));
        assertEquals(R.mipmap.suspend_icon, icon((ImageView) rows.getChildAt(2).findViewById(R.id.iv_state)));
        assertEquals(Data.server + "fileuploads/onlineEdu/video/lesson.mp4?v=1013", lesson.get().videoplayer.jzDataSource.getCurrentUrl());
        play(lesson.get(), 5);
        // Destroying the lesson screen is the step that sends the time watched. The second lesson,
        // played for 60 s, is expected to hold 1, and the third, played for 5 s, 0.
        lesson.pause().stop().destroy();
        String query = "userId=" + Data.uId + "&subjectId=1";
        await(() -> seen(query).equals("0 1 0 "));
        List<Map<String, String>> held = (List<Map<String, String>>) call("video/userVideoList.json", query).get("data");
        assertEquals("0 1 0", held.get(0).get("finish") + " " + held.get(1).get("finish") + " " + held.get(2).get("finish"));
    }

    // ---------------------------------------------------------------- helpers

    /** The CourseDetails just opened, once its course has arrived. */
    private static CourseDetails details() {
        // The title is empty until the course reply arrives, so it is awaited before any field is
        // read.
        CourseDetails d = Robolectric.buildActivity(CourseDetails.class, opened(CourseDetails.class)).setup().get();
        await(() -> d.tvTitle.getText().length() > 0);
        return d;
    }

    private static void fill(CurriculumSignUp s, String phone) {
        s.tvUnitName.setText("顺德餐饮");
        s.tvSendPhone.setText(phone);
        s.tvName.setText("林");
    }

    /** Taps a picture slot, chooses the album, and the album hands back the file. */
    private static void pick(Activity a, View slot, File picture) {
        // The album choice must start ACTION_PICK. The file URI then goes back through
        // receiveResult as the album's reply.
        tap(slot);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        Intent album = started();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /**
     * The player's surface comes up (Robolectric draws nothing, so the texture view's callback is made here; the media player is
     * Robolectric's, on the test's clock) and the lesson plays on, 1.8 s of media time per tick of the screen's play timer
     * (which takes a bigger jump for a drag and seeks back), until the given seconds are reached.
     */
    private static void play(CurriculumDetails screen, int seconds) {
        JZMediaManager.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        await(() -> {
            // Each poll moves the looper clock on by 1 ms, so the player's rendering start,
            // scheduled at 1 ms, can fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            return screen.videoplayer.currentState == Jzvd.CURRENT_STATE_PLAYING;
        });
        // Each pass waits for one play-timer log and then moves the clock 1.8 s on. For 60 s that
        // is about 34 passes.
        while (JZMediaManager.getCurrentPosition() < seconds * 1000) {
            tick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        }
        // One last tick lets the timer run on the final position before the caller reads it.
        tick();
    }

    private static void tick() {
        // playtime log lines are counted, and the method waits for one more, which marks one run
        // of the play timer.
        int ticks = logs("playtime", "");
        await(() -> logs("playtime", "") > ticks);
    }

    @SuppressWarnings("unchecked")
    private static String seen(String query) {
        try {
            StringBuilder s = new StringBuilder();
            for (Map<String, String> v : (List<Map<String, String>>) call("video/userVideoList.json", query).get("data")) s.append(v.get("seeTime")).append(' ');
            return s.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static int icon(TextView t) {
        // Index 2 of getCompoundDrawables is the right-hand drawable, and the shadow gives the
        // resource id it was made from.
        return shadowOf(t.getCompoundDrawables()[2]).getCreatedFromResId();
    }

    private static int icon(ImageView v) {
        // The image's drawable gives back the mipmap resource id, so the state icons can be
        // compared by id.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }
}
