package com.velrizo.foodsafetyshunde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sy.mobile.control.MyDialog;
import com.sy.moblie.json.JsonAnalytical;
import com.velrizo.foodsafetyshunde.data.ChitChatSQL;
import com.velrizo.foodsafetyshunde.data.Data;
import com.velrizo.foodsafetyshunde.data.FoodSafetyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Base of the app's tests: the backend stand-in from stubs/ runs on this machine, the server setting points at it,
 * and screens are started the way the app starts them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = BackendServer.start(0, new File("stubs/data"));
            System.setProperty("foodsafety.server", "http://127.0.0.1:" + server.getPort() + "/");
        }
        Data.server = System.getProperty("foodsafety.server");
        Data.uId = "";
        Data.subjectId = "";
        FoodSafetyApplication.device_token = "";
    }

    /** butterknife's listener switches clicks off until the main looper runs; a test that ends on a tap would leave them off. */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** MyDialog keeps its last dialog in a static field; it must not outlive the test. */
    @After
    public void closeDialogs() {
        MyDialog.closeDialog();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network replies and timers arrive from other threads). */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on the view (or the row holding it); the main looper then runs, as between two taps of a user. */
    protected static void tap(View view) {
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view showing this text (or the row holding it), once it is shown. */
    protected static void tap(View root, String text) {
        View[] v = new View[1];
        await(() -> (v[0] = withText(root, text)) != null);
        tap(v[0]);
    }

    /** The shown view with exactly this text, or null. */
    protected static View withText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Waits until the screen starts the given activity and starts it as the system would. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull(started[0].getComponent());
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Asks the server directly (test set-up and checks of what it now holds); the reply as the app parses it. */
    @SuppressWarnings("unchecked")
    protected static Map<String, Object> call(String route, String query) throws Exception {
        try (InputStream in = new URL(Data.server + "onlineEduApp/" + route + "?" + query).openStream()) {
            return (Map<String, Object>) new JsonAnalytical().parseMap(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** The code that the SMS stand-in sent to the phone. */
    protected static String smsCode(String phone) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("VerificationCode");
        for (int i = logs.size() - 1; i >= 0; i--) {
            if (logs.get(i).msg.contains(phone)) return logs.get(i).msg.substring(logs.get(i).msg.lastIndexOf(' ') + 1);
        }
        return null;
    }

    /**
     * A user who chose the subject (null: none yet) and logged in before starts the app from the launcher and taps
     * "skip" once shown. The finished splash is destroyed, as the system does, so its timer stops; a second start of
     * the main screen that its countdown made beside the skip is dropped.
     */
    @SuppressWarnings("unchecked")
    protected static ActivityController<MainActivity> launch(String phone, String subjectId) throws Exception {
        Map<String, String> user = (Map<String, String>) call("user/login.json", "loginType=0&userPhone=" + phone).get("data");
        if (subjectId != null) call("subject/choiceSubject.json", "userId=" + user.get("userId") + "&subjectId=" + subjectId);
        new ChitChatSQL(RuntimeEnvironment.getApplication()).userInsert(user, "");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<StarPage> splash = Robolectric.buildActivity(StarPage.class, launch).setup();
        await(() -> splash.get().tvSkip.getVisibility() == View.VISIBLE);
        tap(splash.get().tvSkip);
        Intent main = opened(MainActivity.class);
        splash.pause().stop().destroy();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return Robolectric.buildActivity(MainActivity.class, main).setup();
    }

    /** {@link #launch} with subject 1; MainActivity is returned once the update dialog has come and been closed. */
    protected static MainActivity loggedIn(String phone) throws Exception {
        MainActivity main = launch(phone, "1").get();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog update = ShadowDialog.getLatestDialog();
        update.dismiss();
        return main;
    }

    /** A port on this machine that nothing listens on. */
    protected static int closedPort() throws Exception {
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return s.getLocalPort();
        }
    }

    /** The next screen the app starts, awaited. */
    protected static Intent started() {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The next screen the app starts, awaited and checked to be of this class. */
    protected static Intent opened(Class<?> type) {
        Intent in = started();
        assertEquals(type.getName(), in.getComponent() == null ? in.toString() : in.getComponent().getClassName());
        return in;
    }
}
