package com.sy.mobile.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.example.g.BaseActivity;
import com.lin.mobile.convenient.TimeTool;
import com.sy.mobile.control.MyDialog;
import com.sy.mobile.control.SelectPicShow;
import com.sy.mobile.picture.SelectPicture;
import com.sy.mobile.picture.UploadAndDownload;
import com.sy.moblie.json.JsonAnalytical;
import com.velrizo.foodsafetyshunde.AppTest;
import com.velrizo.foodsafetyshunde.SetUp;
import com.velrizo.foodsafetyshunde.data.Data;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/** Jobs 31–34: the helper library's own calls, made as a caller makes them, against the stand-in server. */
public class LibraryTest extends AppTest {
    Activity activity;
    final List<Object[]> replies = new ArrayList<>();

    /** A reply mapped by Gson. */
    static class Reply {
        String statusCode, boolCode;
        List<Tab> data;

        static class Tab {
            String classificationName;
        }
    }

    @Before
    public void openScreen() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    static Map<String, String> params(String... kv) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        return map;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> user(String phone) throws Exception {
        return (Map<String, Object>) call("user/login.json", "loginType=0&userPhone=" + phone).get("data");
    }

    HttpDream http(String root) {
        HttpDream http = new HttpDream(root, activity);
        http.setOnTheReturnValue((o, n) -> replies.add(new Object[]{o, n}));
        return http;
    }

    /** Sends and waits for the callback: {reply, number}. */
    Object[] answer(Runnable send) {
        int n = replies.size();
        send.run();
        await(() -> replies.size() > n);
        return replies.get(n);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void httpDreamGetPostDialogCancelAndDestroy() throws Exception {
        String userId = (String) user("13900000311").get("userId");
        HttpDream http = http(Data.server + "onlineEduApp/");
        int[] cancelled = {0};
        http.setCancelReturn(n -> cancelled[0] = n);
        // GET with a loading dialog: the reply as maps, the dialog closed
        Dialog loading = MyDialog.createLoadingDialog(activity);
        Object[] tabs = answer(() -> http.getData("news", "news/newsList.json", params("subjectId", "1"), HttpDream.MGET, loading, 1));
        assertFalse(loading.isShowing());
        assertEquals(1, tabs[1]);
        assertEquals("行业动态", ((List<Map<String, Object>>) ((Map<String, Object>) tabs[0]).get("data")).get(0).get("classificationName"));
        // POST, form-encoded UTF-8: the server keeps the name as typed
        Object[] named = answer(() -> http.getData("name", "user/updateUserName.json",
                params("userId", userId, "nickName", "食安 小王&1"), HttpDream.MPOST, null, 2));
        assertEquals("0", ((Map<String, Object>) named[0]).get("boolCode"));
        assertEquals("食安 小王&1", user("13900000311").get("nickName"));
        // the user cancels the dialog: cancelReturn gets the number, the reply that comes later is dropped
        // (holding the instance's lock keeps the request from being sent before the cancel)
        Dialog waiting = MyDialog.createLoadingDialog(activity);
        synchronized (http) {
            http.getData("name", "user/updateUserName.json", params("userId", userId, "nickName", "小李"), HttpDream.MPOST, waiting, 3);
            waiting.cancel();
            idle();
        }
        assertEquals(3, cancelled[0]);
        await(() -> http.threadPoolExecutor.getCompletedTaskCount() == 3);
        assertEquals("小李", user("13900000311").get("nickName"));
        // the screen is closed: a reply after onDestroy is dropped too
        http.getData(null, "news/newsList.json", params("subjectId", "1"), HttpDream.MGET, null, 4);
        http.onDestroy();
        await(() -> http.threadPoolExecutor.getCompletedTaskCount() == 4);
        assertEquals(2, replies.size());
        // GET values go as typed; the key of a dialog that its reply closed serves a call without one;
        // a POST without data sends no earlier form; once closed, the pool's threads end
        HttpDream again = http(Data.server + "onlineEduApp/");
        answer(() -> again.getData("name", "user/updateUserName.json", params("userId", userId, "nickName", "A&B=C #1?"),
                HttpDream.MGET, MyDialog.createLoadingDialog(activity), 5));
        assertEquals("A&B=C #1?", user("13900000311").get("nickName"));
        Object[] renamed = answer(() -> again.getData("name", "user/updateUserName.json", params("userId", userId, "nickName", "小张"), HttpDream.MPOST, null, 6));
        assertEquals("0", ((Map<String, Object>) renamed[0]).get("boolCode"));
        Object[] bare = answer(() -> again.getData(null, "user/updateUserName.json", null, HttpDream.MPOST, null, 7));
        assertEquals("缺少用户id, 请重新登录", ((Map<String, Object>) bare[0]).get("errorMsg"));
        again.onDestroy();
        await(() -> again.threadPoolExecutor.getPoolSize() == 0);
    }

    /** A screen built on BaseActivity is closed while its request is on the way: the reply reaches no one. */
    @Test
    public void baseActivityDropsRepliesAfterDestroy() throws Exception {
        ActivityController<SetUp> closing = Robolectric.buildActivity(SetUp.class).setup();
        Field field = BaseActivity.class.getDeclaredField("http");
        field.setAccessible(true);
        HttpDream screenHttp = (HttpDream) field.get(closing.get());
        ShadowToast.reset();
        synchronized (screenHttp) {
            closing.get().deviceToken();                  // no user: the server answers with an error
            closing.pause().stop().destroy();
        }
        await(() -> screenHttp.threadPoolExecutor.getCompletedTaskCount() == 1);
        idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void httpDreamFailuresRawTextClassAndJsonField() {
        HttpDream http = http(Data.server + "onlineEduApp/");
        Map<String, String> subject = params("subjectId", "1");
        // -1 with null: a route the server does not have (HTTP 404), a page that is not JSON, no server address
        assertArrayEquals(new Object[]{null, -1}, answer(() -> http.getData(null, "no/such.json", null, HttpDream.MGET, null, 1)));
        assertArrayEquals(new Object[]{null, -1}, answer(() -> http.getData(null, "FAQ/index.html", null, HttpDream.MGET, null, 2)));
        HttpDream nowhere = http("");
        assertArrayEquals(new Object[]{null, -1}, answer(() -> nowhere.getData(null, "news/newsList.json", subject, HttpDream.MGET, null, 3)));
        // a negative number passes the text through; a class maps it
        Object[] raw = answer(() -> http.getData(null, null, "news/newsList.json", subject, HttpDream.MGET, null, -4));
        assertEquals(-4, raw[1]);
        assertTrue(((String) raw[0]).contains("\"classificationName\""));
        Object[] mapped = answer(() -> http.getData(null, null, "news/newsList.json", subject, HttpDream.MGET, Reply.class, 5));
        assertEquals("政策法规", ((Reply) mapped[0]).data.get(1).classificationName);
        // jsonField: an object field becomes the map; an array field or a missing one gives -1
        http.setJsonField("data");
        Object[] page = answer(() -> http.getData(null, "news/changeNews.json",
                params("subjectId", "1", "classificationId", "1", "page", "2"), HttpDream.MGET, null, 6));
        assertEquals(2, ((List<Object>) ((Map<String, Object>) page[0]).get("newses")).size());
        assertArrayEquals(new Object[]{null, -1}, answer(() -> http.getData(null, "news/newsList.json", subject, HttpDream.MGET, null, 7)));
        http.setJsonField("missing");
        assertArrayEquals(new Object[]{null, -1}, answer(() -> http.getData(null, "news/newsList.json", subject, HttpDream.MGET, null, 8)));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void jsonReShapes() {
        JsonAnalytical json = new JsonAnalytical();
        Map<String, Object> m = json.parseMap("{\"n\":7,\"b\":true,\"z\":null,\"o\":{\"f\":2.50},\"l\":[{\"k\":\"v\"}],\"s\":[\"x\",\"y\"]}");
        assertEquals("7", m.get("n"));
        assertEquals("true", m.get("b"));
        assertTrue(m.containsKey("z") && m.get("z") == null);
        assertEquals("2.50", ((Map<String, Object>) m.get("o")).get("f"));
        assertEquals("v", ((List<Map<String, Object>>) m.get("l")).get(0).get("k"));
        assertEquals(Arrays.asList("x", "y"), m.get("s"));
        m.put("added", "1");
        for (String bad : new String[]{null, "", "返回:500", "[{\"k\":1}]", "<html>"}) assertNull(bad, json.parseMap(bad));
        assertNull(json.fromJson("{\"data\":", Reply.class));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void httpSolutionQueueDataReturnAndCancel() throws Exception {
        String userId = (String) user("13900000321").get("userId");
        HttpSolution hs = new HttpSolution(Data.server + "onlineEduApp/", activity);
        List<HttpByData> got = new ArrayList<>();
        List<String> cancelled = new ArrayList<>();
        HttpSolution.DataReturn back = new HttpSolution.DataReturn() {
            @Override
            public void content(HttpByData h) {
                got.add(h);
            }

            @Override
            public void cancelReturn(String id) {
                cancelled.add(id);
            }
        };
        hs.setDataReturn(back);
        // GET with a dialog: maps, the dialog closed
        Dialog loading = MyDialog.createLoadingDialog(activity);
        hs.addHttpQueue(new HttpToData("news", "news/changeNews.json", params("subjectId", "1", "classificationId", "2", "page", "2"),
                HttpSolution.MGET, loading, null, 1));
        await(() -> got.size() == 1);
        assertFalse(loading.isShowing());
        assertEquals(1, got.get(0).getNo());
        assertEquals(200, got.get(0).getResponseCode());
        Map<String, Object> data = (Map<String, Object>) ((Map<String, Object>) got.get(0).getContent()).get("data");
        assertEquals("食品召回管理办法问答", ((List<Map<String, Object>>) data.get("newses")).get(0).get("newsName"));
        // POST without a dialog, mapped onto a class; the server keeps the name
        hs.addHttpQueue(new HttpToData("name", "user/updateUserName.json", params("userId", userId, "nickName", "王五"),
                HttpSolution.MPOST, null, Reply.class, 2));
        await(() -> got.size() == 2);
        assertEquals("0", ((Reply) got.get(1).getContent()).boolCode);
        assertEquals("王五", user("13900000321").get("nickName"));
        // a route the server does not have: its code, no text, no content
        hs.addHttpQueue(new HttpToData("none", "no/such.json", null, HttpSolution.MGET, null, null, 3));
        await(() -> got.size() == 3);
        assertEquals(404, got.get(2).getResponseCode());
        assertNull(got.get(2).getStringData());
        assertNull(got.get(2).getContent());
        // the user cancels the dialog: cancelReturn gets its name, the reply that comes later is dropped
        // (the pool's three threads are held busy until then, so the request waits in the queue)
        CountDownLatch busy = new CountDownLatch(1);
        for (int i = 0; i < 3; i++) hs.threadPoolExecutor.execute(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        Dialog waiting = MyDialog.createLoadingDialog(activity);
        hs.addHttpQueue(new HttpToData("slow", "news/newsList.json", params("subjectId", "1"), HttpSolution.MGET, waiting, null, 4));
        waiting.cancel();
        idle();
        busy.countDown();
        assertEquals(Arrays.asList("slow"), cancelled);
        await(() -> hs.threadPoolExecutor.getCompletedTaskCount() == 7);
        assertEquals(3, got.size());
        // values go as typed, by GET and by POST
        hs.addHttpQueue(new HttpToData("get", "user/updateUserName.json", params("userId", userId, "nickName", "赵&六=1 #2?"),
                HttpSolution.MGET, null, null, 5));
        await(() -> got.size() == 4);
        assertEquals("赵&六=1 #2?", user("13900000321").get("nickName"));
        hs.addHttpQueue(new HttpToData("post", "user/updateUserName.json", params("userId", userId, "nickName", "王&五=1"),
                HttpSolution.MPOST, null, null, 6));
        await(() -> got.size() == 5);
        assertEquals("王&五=1", user("13900000321").get("nickName"));
        // no server address: the reply comes back with its number and no content
        HttpSolution nowhere = new HttpSolution("", activity);
        nowhere.setDataReturn(back);
        nowhere.addHttpQueue(new HttpToData("none", "news/newsList.json", null, HttpSolution.MGET, null, null, 7));
        await(() -> got.size() == 6);
        assertEquals(7, got.get(5).getNo());
        assertNull(got.get(5).getContent());
    }

    @Test
    public void myDialogDialogsToastsPopupsAndLists() {
        // loading: cancelable unless asked otherwise
        assertTrue(shadowOf(MyDialog.createLoadingDialog(activity)).isCancelable());
        Dialog fixed = MyDialog.createLoadingDialog(activity, false);
        assertTrue(fixed.isShowing());
        assertFalse(shadowOf(fixed).isCancelable());
        // choice: a title for this one only, own labels; the caller's confirm keeps it open, the default cancel closes
        int[] confirmed = {0};
        MyDialog.setTitleString("提示");
        Dialog choice = MyDialog.createChoiceDialog(activity, "确定删除吗", "不了", "删除", null, v -> confirmed[0]++);
        View root = choice.getWindow().getDecorView();
        assertNotNull(withText(root, "提示"));
        tap(root, "删除");
        assertEquals(1, confirmed[0]);
        assertTrue(choice.isShowing());
        tap(root, "不了");
        assertFalse(choice.isShowing());
        Dialog plain = MyDialog.createChoiceDialog(activity, "继续吗", null, null, null, null);
        assertFalse(plain.getWindow().getDecorView().findViewById(com.example.tools.R.id.title).isShown());
        // one button: the label on the only button; opening it closes the last dialog
        Dialog one = MyDialog.createChoiceOneDialog(activity, "已提交", "知道了", v -> MyDialog.closeDialog());
        assertFalse(plain.isShowing());
        root = one.getWindow().getDecorView();
        assertFalse(root.findViewById(com.example.tools.R.id.cancel).isShown());
        assertNotNull(withText(root, "知道了"));
        tap(root, "知道了");
        assertFalse(one.isShowing());
        // toasts: a new one replaces the last; no context shows nothing; a view toast at its gravity
        MyDialog.showTextToast("第一条", activity);
        Toast first = ShadowToast.getLatestToast();
        MyDialog.showTextToast("第二条", activity);
        assertTrue(shadowOf(first).isCancelled());
        MyDialog.showTextToast("无处显示", null);
        assertEquals("第二条", toast());
        TextView view = new TextView(activity);
        MyDialog.showTextToast(view, activity, Gravity.TOP);
        assertSame(view, ShadowToast.getLatestToast().getView());
        assertEquals(Gravity.TOP, ShadowToast.getLatestToast().getGravity());
        // popup lists below and above an anchor; a tap gives the row and the tag, and closes the list
        LinearLayout screen = new LinearLayout(activity);
        screen.setPadding(0, 300, 0, 0);
        Button anchor = new Button(activity);
        screen.addView(anchor, new LinearLayout.LayoutParams(200, 80));
        activity.setContentView(screen);
        idle();
        List<Map<String, String>> rows = Arrays.asList(params("name", "北京"), params("name", "广州"));
        List<String> picked = new ArrayList<>();
        MyDialog lists = new MyDialog();
        lists.setOnPopupItemClickListener((row, no) -> picked.add(row.get("name") + no));
        PopupWindow below = lists.createPopupWindow(activity, rows, anchor, 7);
        idle();
        int[] at = new int[2];
        anchor.getLocationInWindow(at);
        assertEquals(at[1] + anchor.getHeight(), y(below));
        tap(below.getContentView(), "广州");
        assertFalse(below.isShowing());
        PopupWindow above = lists.createPopupWindow(activity, rows, anchor, 8, 120, MyDialog.POPWIN_TOP);
        idle();
        anchor.getLocationOnScreen(at);
        assertTrue(y(above) + above.getContentView().getHeight() < at[1]);
        tap(above.getContentView(), "北京");
        // list dialog
        lists.showListDialog(activity, rows, 9);
        Dialog list = ShadowDialog.getLatestDialog();
        idle();
        tap(list.getWindow().getDecorView(), "北京");
        assertFalse(list.isShowing());
        assertEquals(Arrays.asList("广州7", "北京8", "北京9"), picked);
        // custom dialogs: each replaces the last, closeDialog closes it
        lists.showCustom(activity, new TextView(activity));
        Dialog custom = ShadowDialog.getLatestDialog();
        lists.showCustom(activity, new TextView(activity), true);
        assertFalse(custom.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        MyDialog.closeDialog();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    static int y(PopupWindow p) {
        return ((WindowManager.LayoutParams) p.getContentView().getRootView().getLayoutParams()).y;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void timerUploadAndPictureChoice() throws Exception {
        // TimeTool: ticks counted from 1 on the main thread; close stops and resets
        TimeTool timer = new TimeTool();
        List<Integer> ticks = new ArrayList<>();
        timer.setInterval(20);
        timer.startTime((state, times) -> ticks.add(state == TimeTool.TIME_ING ? times : -times));
        await(() -> ticks.size() >= 3);
        timer.close();
        assertEquals(Arrays.asList(1, 2, 3), ticks.subList(0, 3));
        assertEquals(0, timer.getExecutionTime());
        // UploadAndDownload: the files go up with the fields, the server hands them out again; a failure gives null
        String userId = (String) user("13900000341").get("userId");
        byte[] bytes = "licence picture".getBytes(StandardCharsets.UTF_8);
        File file = new File(activity.getCacheDir(), "licence.png");
        Files.write(file.toPath(), bytes);
        HashMap<String, File> files = new HashMap<>();
        files.put("fil1", file);
        Object[] back = new Object[2];
        UploadAndDownload up = new UploadAndDownload(Data.server + "onlineEduApp/fileud/upAndThumbImgs.json");
        up.setOnReturnNo((result, no) -> {
            back[0] = result;
            back[1] = no;
        });
        Dialog loading = MyDialog.createLoadingDialog(activity);
        up.upload(null, loading, files, params("width", "300", "height", "300", "userId", userId), 2);
        await(() -> back[1] != null);
        assertFalse(loading.isShowing());
        assertEquals(2, back[1]);
        Map<String, String> stored = ((List<Map<String, String>>) ((Map<String, Object>) back[0]).get("data")).get(0);
        try (InputStream in = new URL(Data.server + stored.get("originUrl")).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
        UploadAndDownload lost = new UploadAndDownload(Data.server + "onlineEduApp/no/such.json");
        lost.setOnReturnNo((result, no) -> {
            back[0] = result;
            back[1] = no;
        });
        lost.upload(null, null, files, null, 3);
        await(() -> back[1].equals(3));
        assertNull(back[0]);
        // SelectPicture: camera or album; the camera's file once written, an album picture copied to a file
        SelectPicture pictures = new SelectPicture();
        pictures.showPictureSelect(activity);
        idle();
        View chooser = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(withText(chooser, "取消"));
        tap(chooser, "拍照");
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1001, camera.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri shot = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNull(pictures.getStrImgPath(null, 1001));
        Files.write(Paths.get(shot.getPath()), bytes);
        assertEquals(shot.getPath(), pictures.getStrImgPath(null, 1001));
        pictures.showPictureSelect(activity);
        idle();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1002, album.requestCode);
        Uri content = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity.getContentResolver()).registerInputStream(content, new ByteArrayInputStream(bytes));
        assertArrayEquals(bytes, Files.readAllBytes(Paths.get(pictures.getStrImgPath(new Intent().setData(content), 1002))));
        assertNull(pictures.getStrImgPath(null, 1002));
        // SelectPicShow: a server picture and a local one, then all cleared through the adapter
        SelectPicShow grid = new SelectPicShow(activity);
        activity.setContentView(grid);
        grid.init(activity, 3);
        grid.setUrlName("url");
        grid.addUrlPicList(Arrays.asList(params("url", "a.png"), params("name", file.getPath())));
        idle();
        assertEquals(1, grid.getPicList().size());
        assertEquals(1, grid.getUrlPicList().size());
        grid.removeAllData();
        idle();
        assertTrue(grid.getPicList().isEmpty());
        assertTrue(grid.getUrlPicList().isEmpty());
        grid.addPicList(new Intent().setData(Uri.fromFile(file)), 1002);   // the add tile stays for the next pick
        assertEquals(1, grid.getPicList().size());
        // a turned picture is saved beside the original, also in a folder with a dot in its name
        File folder = new File(activity.getCacheDir(), "pics.v2");
        folder.mkdirs();
        File photo = new File(folder, "a.png");
        Files.write(photo.toPath(), Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0));
        String turned = SelectPicShow.rotaingImageView(90, photo.getPath());
        assertEquals(new File(folder, "atest.png").getPath(), turned);
        assertTrue(new File(turned).length() > 0);
    }
}
