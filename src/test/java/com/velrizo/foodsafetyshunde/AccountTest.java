/*
 * Drives the account screens end to end under Robolectric against the local BackendServer that
 * AppTest starts, and checks each result both on screen and on the server. Tests set up state
 * through call(), which hits the server's JSON routes directly, and through storeUser(), which
 * also writes the ChitChatSQL row that the splash screen reads. Data.server, Data.uId and the
 * device token are static and are reset by AppTest before each test. Screens are chained the way
 * the app opens them: next() or opened() waits for the started Intent and builds the target from
 * it, and tap() runs the main looper after each click. serverUser() reads the server's private
 * user map by reflection to see the device token, which no reply carries.
 */
package com.velrizo.foodsafetyshunde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velrizo.foodsafetyshunde.data.ChitChatSQL;
import com.velrizo.foodsafetyshunde.data.Data;
import com.velrizo.foodsafetyshunde.data.FoodSafetyApplication;
import com.wxample.data.MyData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import backend.BackendServer;

/**
 * Account jobs: splash, code and password login, forgotten and changed password, log out, profile.
 */
public class AccountTest extends AppTest {
    /**
     * The device token is set before the splash runs, so the test can expect the server record to
     * hold that exact token after the splash's login. Data.uId must then equal the stored user's
     * id.
     */
    @Test
    public void splashLogsInAgainShowsBootPictureAndCountsDown() throws Exception {
        FoodSafetyApplication.device_token = "token-splash";
        Map<String, String> user = storeUser("13800000101", "");
        StarPage star = splash();
        List<String> shown = new ArrayList<>();
        // Records every text the skip label takes, so the whole countdown can be compared in one
        // assertion once the main screen has opened: three labels, for 3, 2 and 1 seconds.
        star.tvSkip.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(Editable s) {
                shown.add(s.toString());
            }
        });
        // The server record is read only after the skip label shows, because the test relies on
        // the login having finished by then.
        await(() -> star.tvSkip.getVisibility() == View.VISIBLE);
        assertEquals("token-splash", serverUser("13800000101").get("deviceToken"));
        assertEquals(user.get("userId"), Data.uId);
        await(() -> star.ivOpen.getVisibility() == View.VISIBLE);
        // opened() waits until the countdown starts MainActivity. Only then is the list of labels
        // complete and the splash finishing.
        opened(MainActivity.class);
        assertEquals(Arrays.asList("3秒后跳过", "2秒后跳过", "1秒后跳过"), shown);
        assertTrue(star.isFinishing());

        // the boot picture opens its page above the main screen
        StarPage again = splash();
        await(() -> again.tvSkip.getVisibility() == View.VISIBLE);
        // Tapping the boot picture starts WebViewStatistics and then MainActivity. opened() takes
        // started intents in the order they were started, so the two calls below must stay in this
        // order.
        tap(again.ivOpen);
        Intent web = opened(WebViewStatistics.class);
        opened(MainActivity.class);
        // The page URL is built from Data.server, so it follows whatever server root the test set.
        assertEquals(Data.server + "onlineEduApp/news/n1.html", web.getStringExtra("url"));
        WebViewStatistics page = Robolectric.buildActivity(WebViewStatistics.class, web).setup().get();
        assertEquals(web.getStringExtra("url"), shadowOf(page.wvContent).getLastLoadedUrl());
    }

    @Test
    public void splashGoesToLoginWithoutUserOrWithStalePassword() throws Exception {
        // With no row in ChitChatSQL, the splash goes straight to Login.
        splash();
        opened(Login.class);
        // a stored password means password login: the server no longer takes it
        FoodSafetyApplication.device_token = "token-stale";
        storeUser("13800000102", "old-pw");
        // Changing the password on the server after the row was stored makes the stored password
        // stale. The splash's login then fails with the wrong-password toast and leaves Data.uId
        // empty.
        call("user/forgetPwd.json", "userPhone=13800000102&onePwd=new-pw&twoPwd=new-pw");
        splash();
        opened(Login.class);
        assertEquals("密码错误", toast());
        assertEquals("", Data.uId);
    }

    @Test
    public void splashOffersExitAndRetryWhenServerUnreachable() throws Exception {
        FoodSafetyApplication.device_token = "token-offline";
        storeUser("13800000103", "");
        String root = Data.server;
        // closedPort() binds port 0 and releases it. The port was free a moment ago, and the retry
        // server below reuses it.
        int port = closedPort();
        Data.server = "http://127.0.0.1:" + port + "/";
        splash();
        // The first failed request brings up a dialog and a failure toast; its cancel button leads
        // to Login.
        Dialog dialog = awaitDialog();
        assertEquals("网络异常,连接服务器失败", text(dialog, R.id.content));
        assertEquals("获取信息失败", toast());
        assertEquals("退出", text(dialog, R.id.cancel));
        tap(dialog.findViewById(R.id.cancel));
        opened(Login.class);

        StarPage retry = splash();
        Dialog again = awaitDialog();
        assertEquals("重试", text(again, R.id.confirm));
        Data.server = root;
        // A second BackendServer serves stubs/data on the formerly closed port. It is stopped in
        // finally, so the port is freed even when an assertion fails.
        BackendServer back = BackendServer.start(port, new File("stubs/data"));
        try {
            tap(again.findViewById(R.id.confirm));
            opened(MainActivity.class);
            await(() -> retry.tvSkip.getVisibility() == View.VISIBLE); // boot reply before the stop
            assertFalse(again.isShowing());
            assertFalse(Data.uId.isEmpty());
        } finally {
            back.stop();
        }
    }

    /**
     * Walks the code-login form through its checks in order: empty fields, a number one digit
     * short, a code sent to another number, a missing code, a wrong code, and finally the right
     * code.
     */
    @Test
    public void codeLoginStoresUserAndOpensMainScreen() throws Exception {
        String phone = "13800000104";
        Login login = loginScreen();
        // With no phone entered, the get-code tap only toasts, so no code is logged for the
        // number.
        tap(login.tvGetCode);
        assertEquals("请填写完整信息", toast());
        assertNull(smsCode(phone));

        login.etPhone.setText("1380000010");                 // a digit short: the code is right, the number refused
        tap(login.tvGetCode);
        login.etCode.setText(smsCode("1380000010"));
        tap(login.findViewById(R.id.btn_login));
        await(() -> "手机号格式不正确".equals(toast()));
        login.etPhone.setText(phone);                        // mended, but the code was sent to the other number
        tap(login.findViewById(R.id.btn_login));
        login.etCode.setText("");

        login.etPhone.setText(phone);
        tap(login.tvGetCode);
        String code = smsCode(phone);
        // Once a code is sent, the button shows a 60 s countdown and is disabled, so no second
        // code can be asked for during it.
        assertEquals("60s", login.tvGetCode.getText().toString());
        assertFalse(login.tvGetCode.isEnabled());
        // The toast record is reset so the next assertion sees only the toast from this tap.
        org.robolectric.shadows.ShadowToast.reset();
        tap(login.findViewById(R.id.btn_login));
        assertEquals("请填写完整信息", toast());

        // Picks a four-digit code that cannot match the sent one. If the sent code is 0000 the
        // test types 1111; otherwise it types 0000.
        login.etCode.setText("0000".equals(code) ? "1111" : "0000");
        tap(login.findViewById(R.id.btn_login));
        assertNull(shadowOf(login).getNextStartedActivity());
        // The direct call still answers that the number is not registered, so the wrong code
        // created no account.
        assertEquals("该手机号尚未注册", call("user/login.json", "loginType=1&userPhone=" + phone).get("errorMsg"));

        login.etCode.setText(code);
        tap(login.findViewById(R.id.btn_login));
        opened(MainActivity.class);
        // The stored row has an empty password, which the splash treats as code login next time.
        Map<String, String> row = new ChitChatSQL(login).userInformation();
        assertEquals(phone, row.get("userPhone"));
        assertEquals("", row.get("password"));
        assertEquals(row.get("userId"), Data.uId);
        assertEquals("尚未设置密码，请使用验证码登录", call("user/login.json", "loginType=1&userPhone=" + phone).get("errorMsg"));
        assertEquals(1, MainScreenTest.logs("httpto", "userPhone=" + phone)); // the one login after its code
    }

    /**
     * forgetPwd gets a URL-encoded value, so the server stores the password with its spaces; the
     * app's login below must match it.
     */
    @Test
    public void passwordLoginOpensMainScreenOrShowsServerError() throws Exception {
        String phone = "13800000105";
        call("user/login.json", "loginType=0&userPhone=" + phone);
        call("user/forgetPwd.json", "userPhone=" + phone + "&onePwd=green%20tea%207&twoPwd=green%20tea%207");
        Login codeMode = loginScreen();
        // The password link starts Login again with its own intent. Building Login from that
        // intent gives the password mode, checked by its title and its visible password field.
        tap(codeMode.tvPassword);
        Intent intent = opened(Login.class);
        Login login = Robolectric.buildActivity(Login.class, intent).setup().get();
        assertEquals("密码登录", login.tvType.getText().toString());
        assertEquals(View.VISIBLE, login.tlPassword.getVisibility());

        login.etPhone.setText(phone);
        login.etPassword.setText("secret2");
        tap(login.findViewById(R.id.btn_login));
        // The error arrives with the server reply, so the toast is awaited rather than read at
        // once.
        await(() -> "密码错误".equals(toast()));
        assertNull(shadowOf(login).getNextStartedActivity());

        login.etPassword.setText("green tea 7"); // a space: the request URL must keep its port
        tap(login.findViewById(R.id.btn_login));
        opened(MainActivity.class);
        // A successful password login stores the typed password in the row, and the splash uses
        // that password later.
        assertEquals("green tea 7", new ChitChatSQL(login).userInformation().get("password"));
    }

    @Test
    public void forgottenPasswordIsReplaced() throws Exception {
        String phone = "13800000106";
        call("user/login.json", "loginType=0&userPhone=" + phone);
        call("user/forgetPwd.json", "userPhone=" + phone + "&onePwd=old111&twoPwd=old111");
        Login login = loginScreen();
        tap(login.findViewById(R.id.tv_forget));
        // RetrievePassword checks the SMS code, opens ConfirmPassword and finishes itself.
        RetrievePassword retrieve = next(login, RetrievePassword.class);
        retrieve.etPhone.setText(phone);
        tap(retrieve.tvGetCode);
        retrieve.etCode.setText(smsCode(phone));
        tap(retrieve.btnNext);
        ConfirmPassword confirm = next(retrieve, ConfirmPassword.class);
        assertTrue(retrieve.isFinishing());

        confirm.etNewPassword.setText("new222");
        confirm.etNewpwTwo.setText("new333");
        // Differing entries are refused locally with a toast, and the screen stays open.
        tap(confirm.findViewById(R.id.btn_sure));
        assertEquals("两次输入的密码不一样", toast());
        assertFalse(confirm.isFinishing());

        confirm.etNewpwTwo.setText("new222");
        tap(confirm.findViewById(R.id.btn_sure));
        // ConfirmPassword finishes only after the server has replied, so it is awaited before the
        // toast and the server are checked.
        await(confirm::isFinishing);
        assertEquals("重置密码成功", toast());
        // The new password logs in and the old one is refused, so the server replaced the password
        // rather than keeping both.
        assertEquals("0", call("user/login.json", "loginType=1&userPhone=" + phone + "&password=new222").get("statusCode"));
        assertEquals("密码错误", call("user/login.json", "loginType=1&userPhone=" + phone + "&password=old111").get("errorMsg"));
    }

    @Test
    public void loggedInUserChangesPassword() throws Exception {
        String phone = "13800000107";
        FoodSafetyApplication.device_token = "token-change";
        // loggedIn() passes through the splash with an empty stored password and closes the update
        // dialog, so the My tab can be reached.
        PersonalInformation info = personalInformation(loggedIn(phone));
        tap(info.tvPassword);
        ChangePassword change = next(info, ChangePassword.class);
        // ChangePassword shows the logged-in user's phone instead of asking for it.
        assertEquals(phone, change.tvPhone.getText().toString());
        tap(change.tvCode);
        change.etCode.setText(smsCode(phone));
        tap(change.findViewById(R.id.btn_next));
        ModifyPassword modify = next(change, ModifyPassword.class);

        modify.etNewPassword.setText("mine42");
        modify.etConfirmPassword.setText("mine42");
        tap(modify.findViewById(R.id.btn_confirm));
        await(modify::isFinishing);
        assertEquals("密码修改成功", toast());
        // The local row must carry the new password; otherwise the next splash would log in with
        // the old one and fail.
        Map<String, String> row = new ChitChatSQL(modify).userInformation();
        assertEquals("mine42", row.get("password"));
        assertEquals("0", call("user/login.json", "loginType=1&userPhone=" + phone + "&password=mine42").get("statusCode"));
        // the next start logs in with the stored new password
        Data.uId = "";
        StarPage star = splash();
        await(() -> star.tvSkip.getVisibility() == View.VISIBLE);
        assertEquals(row.get("userId"), Data.uId);
    }

    @Test
    public void logOutDeletesUserAndClearsDeviceToken() throws Exception {
        String phone = "13800000108";
        FoodSafetyApplication.device_token = "token-out";
        MainActivity main = loggedIn(phone);
        assertEquals("token-out", serverUser(phone).get("deviceToken"));
        tap(myTab(main).findViewById(R.id.tv_set_up));
        SetUp setUp = next(main, SetUp.class);
        tap(setUp.findViewById(R.id.btn_out));

        Intent login = opened(Login.class);
        // The test requires FLAG_ACTIVITY_CLEAR_TOP on the Login intent and the main screen
        // finishing.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(main.isFinishing());
        assertTrue(new ChitChatSQL(setUp).userInformation().isEmpty());
        assertEquals("", Data.uId);
        // The server's device token is cleared by a request that may answer after the screen
        // change, so it is awaited.
        await(() -> "".equals(serverUser(phone).get("deviceToken")));
        // With the row deleted, the next splash goes to Login.
        splash();
        opened(Login.class);
    }

    @Test
    public void profileAvatarNicknameAndSexReachServer() throws Exception {
        String phone = "13800000109";
        FoodSafetyApplication.device_token = "token-profile";
        PersonalInformation info = personalInformation(loggedIn(phone));
        // A fresh account shows 男, and GenderSelection below starts with male checked.
        assertEquals("男", info.tvSex.getText().toString());

        tap(info.nciHead);
        // Tapping the head opens a popup list. The row at position 1 is built straight from the
        // adapter, checked to be the album choice, and tapped.
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.list_popup);
        View album = choices.getAdapter().getView(1, null, choices);
        assertEquals("从相册选择", ((TextView) album.findViewById(R.id.tv_name)).getText().toString());
        tap(album);
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        // The album pick uses request code 1002. The result goes back under the same intent so the
        // screen receives it as its own reply.
        assertEquals(1002, pick.requestCode);
        byte[] png = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0);
        File file = new File(info.getCacheDir(), "avatar.png");
        Files.write(file.toPath(), png);
        // The decoded bytes are written to the cache dir and returned as a file URI, as a gallery
        // reply would be.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ChitChatSQL sql = new ChitChatSQL(info);
        // The upload is asynchronous. headImgUrl in the row turns non-empty only after the server
        // replied, and that path under Data.server must serve back the same bytes.
        await(() -> !sql.userInformation().get("headImgUrl").isEmpty());
        String head = sql.userInformation().get("headImgUrl");
        try (InputStream in = new URL(Data.server + head).openStream()) {
            assertTrue(Arrays.equals(png, in.readAllBytes()));
        }

        tap(info.tvNickname);
        forResult(info, ModifyNickname.class, m -> {
            m.edNick.setText("小食安");
            tap(m.btnConfirm);
        });
        await(() -> "小食安".equals(info.tvNickname.getText().toString()));

        tap(info.tvSex);
        forResult(info, GenderSelection.class, g -> {
            // Choosing female stores sex 1 in the local row and on the server, as the checks at
            // the end show.
            assertTrue(g.rbMale.isChecked());
            tap(g.rbFemale);
            tap(g.btnConfirm);
        });
        await(() -> "女".equals(info.tvSex.getText().toString()));

        Map<String, String> row = sql.userInformation();
        assertEquals("小食安", row.get("nickName"));
        assertEquals("1", row.get("sex"));
        @SuppressWarnings("unchecked")
        Map<String, String> onServer = (Map<String, String>) call("user/login.json", "loginType=0&userPhone=" + phone).get("data");
        assertEquals(head, onServer.get("headImgUrl"));
        assertEquals("小食安", onServer.get("nickName"));
        assertEquals("1", onServer.get("sex"));
    }

    @Test
    public void baseActivityToastsServerErrorsAndUnreachableServer() throws Exception {
        // SetUp's logout request goes through BaseActivity's own HttpDream
        SetUp noUser = start(SetUp.class, new Intent());
        // With Data.uId empty, the logout request goes out without a user id, and the server's
        // error message is toasted.
        tap(noUser.findViewById(R.id.btn_out));
        await(() -> "缺少用户id, 请重新登录".equals(toast()));

        // A closed port makes the request fail, and the failure is reported with the generic
        // failure toast.
        Data.server = "http://127.0.0.1:" + closedPort() + "/";
        SetUp offline = start(SetUp.class, new Intent());
        tap(offline.findViewById(R.id.btn_out));
        await(() -> "获取信息失败".equals(toast()));
    }

    @Test
    public void hasTextMeansFilledInAndChitChatSqlKeepsOneRow() {
        // hasText is false for null and empty text and true for any other text, including "0".
        assertFalse(MyData.hasText((String) null));
        assertFalse(MyData.hasText(""));
        assertTrue(MyData.hasText("0"));
        EditText filled = new EditText(RuntimeEnvironment.getApplication());
        filled.setText("x");
        // An array holding a filled field and a null counts as filled and raises no toast.
        assertTrue(MyData.allFilled(RuntimeEnvironment.getApplication(), new EditText[]{filled, null}));
        assertNull(toast());

        // ChitChatSQL keeps one user. A second userInsert replaces the first row wholly, so the
        // first nickname is gone. Absent values and a null password read back as empty strings.
        ChitChatSQL sql = new ChitChatSQL(RuntimeEnvironment.getApplication());
        assertTrue(sql.userInformation().isEmpty());
        Map<String, String> first = new HashMap<>(), second = new HashMap<>();
        first.put("userId", "1");
        first.put("nickName", "a");
        second.put("userId", "2");
        sql.userInsert(first, "pw");
        sql.userInsert(second, null);
        Map<String, String> row = sql.userInformation();
        assertEquals("2", row.get("userId"));
        assertEquals("", row.get("nickName"));
        assertEquals("", row.get("password"));
        assertEquals("", row.get("subjectId"));
        // updateUser changes one column of the stored row in place.
        sql.updateUser("subjectId", "1");
        assertEquals("1", sql.userInformation().get("subjectId"));
        sql.userDelete();
        assertTrue(sql.userInformation().isEmpty());
    }

    // ---------------------------------------------------------------- helpers

    /** A server account with subject 1 and its row stored as a login left it, with the given password. */
    @SuppressWarnings("unchecked")
    private static Map<String, String> storeUser(String phone, String password) throws Exception {
        // loginType=0 returns the account's data map. Subject 1 is chosen on the server, and the
        // map with the given password goes into ChitChatSQL, so the next splash starts from a
        // stored login. An empty password means code login; a non-empty one means password login.
        Map<String, String> user = (Map<String, String>) call("user/login.json", "loginType=0&userPhone=" + phone).get("data");
        call("subject/choiceSubject.json", "userId=" + user.get("userId") + "&subjectId=1");
        new ChitChatSQL(RuntimeEnvironment.getApplication()).userInsert(user, password);
        return user;
    }

    /** StarPage started from the launcher. */
    private static StarPage splash() {
        // The package manager's launch intent builds StarPage the way the launcher starts the app.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(StarPage.class, launch).setup().get();
    }

    /** Login reached from StarPage with no stored user. */
    private static Login loginScreen() {
        // Callers use this only with no stored row; with a row, the splash would start
        // MainActivity instead.
        return next(splash(), Login.class);
    }

    private static Dialog awaitDialog() {
        // Requires the dialog to be showing, not just to exist, so a dismissed dialog from an
        // earlier step is not taken.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The My tab of the main screen. */
    private static View myTab(MainActivity main) {
        // Taps the third child of the third child of the bottom bar. The time label then being
        // GONE checks that the My tab is the one shown.
        tap(((ViewGroup) main.viewpagerAddBottom.getChildAt(2)).getChildAt(2));
        assertEquals(View.GONE, main.tvTime.getVisibility());
        return main.getWindow().getDecorView();
    }

    private static PersonalInformation personalInformation(MainActivity main) {
        tap(myTab(main).findViewById(R.id.cv_user));
        return next(main, PersonalInformation.class);
    }

    /** Runs the screen that from started for a result, then hands its result back as the system would. */
    private static <T extends Activity> void forResult(Activity from, Class<T> type, Consumer<T> act) {
        // Takes the next activity that 'from' started for a result and builds it from that intent.
        // act fills it in, and it must then be finishing. Its result code and data are then
        // delivered back to 'from' under the same intent.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, started.intent).setup().get();
        act.accept(screen);
        assertTrue(screen.isFinishing());
        shadowOf(from).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** The server's own record of a user (the device token is not in any reply). */
    @SuppressWarnings("unchecked")
    private static Map<String, String> serverUser(String phone) {
        // Reads the running server's private backend, then each user's private f map, matching on
        // userPhone. Returns null when no user has that phone.
        Object backend = field(server, "backend");
        for (Object user : ((Map<String, Object>) field(backend, "users")).values()) {
            Map<String, String> f = (Map<String, String>) field(user, "f");
            if (phone.equals(f.get("userPhone"))) return f;
        }
        return null;
    }

    private static Object field(Object o, String name) {
        try {
            // getDeclaredField sees only fields declared on the object's own class. Any reflection
            // failure becomes an AssertionError, so the test fails.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
