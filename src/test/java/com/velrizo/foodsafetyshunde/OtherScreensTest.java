/*
 * Robolectric tests for the news lists, the web page screen, settings, feedback with its
 * permissions and pictures, and RefreshActivity's paged list. Most tests log in through loggedIn,
 * tap labelled views and follow each started screen with next, comparing lists with replies
 * fetched straight from the server. The helpers work as follows: rows unwraps a DragListView's
 * adapter, drag sends a vertical touch gesture, picture writes small files, and later and
 * scrollToEnd advance the main looper to run delayed loads.
 */
package com.velrizo.foodsafetyshunde;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;

import com.cll.Listview.DragListView;
import com.lin.mobile.convenient.DataCleanManager;
import com.sy.mobile.control.SelectPicShow;
import com.sy.mobile.picture.ImagePagerActivity;
import com.velrizo.foodsafetyshunde.data.ChitChatSQL;
import com.velrizo.foodsafetyshunde.data.Data;
import com.velrizo.foodsafetyshunde.fragment.HeadlinesPage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;

/** Jobs 25–30: news, web pages, settings, feedback, about and the refresh list. */
public class OtherScreensTest extends AppTest {

    static ListAdapter rows(DragListView lv) {
        // DragListView's adapter is a HeaderViewListAdapter. Counts and items from the wrapped
        // adapter leave out its extra header and footer rows.
        return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
    }

    @SuppressWarnings("unchecked")
    static String rowTitle(DragListView lv, int i) {
        return ((Map<String, String>) rows(lv).getItem(i)).get("newsName");
    }

    static void drag(View v, float fromY, float toY) {
        // Sends a down at fromY, moves every 100 px starting at fromY + 10 while below toY, then
        // an up at toY. For example, 5 to 600 gives moves at 15, 115 … 515.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        for (float y = fromY + 10; y < toY; y += 100) v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void headlinesTabsPagesAndRows() throws Exception {
        MainActivity main = loggedIn("13900000251");
        View banner = main.findViewById(R.id.vb_dynamic);
        // The banner fills asynchronously, so the test waits until its text view exists and holds
        // text.
        await(() -> banner.findViewById(R.id.tv_dynamic) != null && ((TextView) banner.findViewById(R.id.tv_dynamic)).length() > 0);
        ((ViewGroup) banner).getChildAt(0).performClick();
        Headlines news = next(main, Headlines.class);
        // The server's own tab list gives the expected count and the second tab's name.
        List<Map<String, String>> tabs = (List<Map<String, String>>) call("news/newsList.json", "subjectId=1").get("data");
        await(() -> news.tabs.getTabCount() == tabs.size());
        assertEquals(tabs.get(1).get("classificationName"), news.tabs.getTabAt(1).getText().toString());
        DragListView lv = ((HeadlinesPage) ((FragmentPagerAdapter) news.viewpager.getAdapter()).getItem(0)).getLvContent();
        // The first tab's first page holds five rows.
        await(() -> rows(lv).getCount() == 5);
        Map<String, Object> page2 = (Map<String, Object>) call("news/changeNews.json", "subjectId=1&classificationId=1&page=2").get("data");
        // load more: page 2 is appended
        lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv).performClick();
        await(() -> rows(lv).getCount() == 7);
        assertEquals(((List<Map<String, String>>) page2.get("newses")).get(1).get("newsName"), rowTitle(lv, 6));
        // the second tab loads when it is first shown
        news.tabs.getTabAt(1).select();
        DragListView lv2 = ((HeadlinesPage) ((FragmentPagerAdapter) news.viewpager.getAdapter()).getItem(1)).getLvContent();
        await(() -> rows(lv2).getCount() == 5);
        assertEquals("解读：餐饮服务食品安全操作规范要点", rowTitle(lv2, 0));
        // pulled down: page 1 again; a row opens its page
        news.tabs.getTabAt(0).select();
        // Dragging down from the top reloads page 1 and drops the appended rows, back to five.
        drag(lv, 5, 600);
        await(() -> rows(lv).getCount() == 5);
        // Child 0 is the list's header, so child 1 shows item 0.
        View row = lv.getChildAt(1);
        String title = rowTitle(lv, 0);
        assertEquals(title, ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        row.performClick();
        WebViewStatistics web = next(news, WebViewStatistics.class);
        assertEquals(Data.server + "onlineEduApp/news/n1.html", shadowOf((WebView) web.findViewById(R.id.wv_content)).getLastLoadedUrl());
        assertNotNull(withText(web.getWindow().getDecorView(), title));
    }

    @Test
    public void webPageLoadsTheUrlItIsGiven() throws Exception {
        MainActivity main = loggedIn("13900000261");
        View root = main.getWindow().getDecorView();
        tap(root, "我的");
        tap(root, "常见问题");
        WebViewStatistics web = next(main, WebViewStatistics.class);
        String url = Data.server + "onlineEduApp/FAQ/index.html";
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.wv_content)).getLastLoadedUrl());
        // Fetching the URL directly confirms that the server serves an HTML page at that address.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<html"));
        }
    }

    @Test
    public void setUpClearsCacheShowsAboutAndLogsOut() throws Exception {
        MainActivity main = loggedIn("13900000271");
        View root = main.getWindow().getDecorView();
        tap(root, "我的");
        // A 3000-byte file in the cache directory makes the shown cache size non-zero before
        // clearing.
        File cached = new File(main.getCacheDir(), "picture.tmp");
        Files.write(cached.toPath(), new byte[3000]);
        tap(root, "设置");
        SetUp setUp = next(main, SetUp.class);
        // The size shown on entry must equal DataCleanManager's own total.
        assertEquals(DataCleanManager.getTotalCacheSize(setUp), setUp.tvNumber.getText().toString()); // shown on entry
        tap(setUp.getWindow().getDecorView(), "清除缓存");
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(withText(ask.getWindow().getDecorView(), "确定清除本地缓存吗"));
        tap(ask.getWindow().getDecorView(), "确定");
        assertFalse(cached.exists());
        assertFalse(ask.isShowing());
        // After clearing, the file is gone, the dialog is closed and the size reads "0.0K".
        assertEquals("0.0K", setUp.tvNumber.getText().toString());
        // 关于我们: the manifest's versionName
        tap(setUp.getWindow().getDecorView(), "关于我们");
        About about = next(setUp, About.class);
        // This class changes no version, so About shows "1.0".
        assertEquals("1.0", about.tvVer.getText().toString());
        // 退出登录: back to Login, the stored user gone
        tap(setUp.getWindow().getDecorView(), "退出登录");
        next(setUp, Login.class);
        // Logging out opens Login and finishes both SetUp and the main screen beneath it.
        assertTrue(setUp.isFinishing() && main.isFinishing());
        assertTrue(new ChitChatSQL(setUp).userInformation().isEmpty());
    }

    @Test
    public void feedbackTextAloneEmptyTextAndRefusedPermission() throws Exception {
        MainActivity main = loggedIn("13900000281");
        View root = main.getWindow().getDecorView();
        tap(root, "我的");
        tap(root, "设置");
        SetUp setUp = next(main, SetUp.class);
        tap(setUp.getWindow().getDecorView(), "功能反馈");
        FunctionalFeedback feedback = next(setUp, FunctionalFeedback.class);
        // The screen asks for the camera and storage permissions as soon as it opens. They are
        // then granted through the callback with request code 1.
        assertArrayEquals(PERMISSIONS, shadowOf(feedback).getLastRequestedPermission().requestedPermissions);
        feedback.onRequestPermissionsResult(1, PERMISSIONS, new int[]{0, 0});
        tap(feedback.getWindow().getDecorView(), "提交");
        // Submitting without text shows this toast and the screen stays open.
        assertEquals("请填写完整信息", toast());
        assertFalse(feedback.isFinishing());
        feedback.etContent.setText("视频播放时没有声音");
        tap(feedback.getWindow().getDecorView(), "提交");
        await(feedback::isFinishing);
        assertEquals("意见反馈提交成功", toast());
        // a refused permission closes the screen
        FunctionalFeedback refused = start(FunctionalFeedback.class, new Intent());
        // Refusing only the first permission is enough to close the screen.
        refused.onRequestPermissionsResult(1, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED, 0});
        assertTrue(refused.isFinishing());
        assertEquals("拒绝权限会导致功能无法使用", toast());
    }

    /**
     * The grant arrays in the tests give results in this order.
     */
    static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void feedbackWithPicturesUploadsThemFirst() throws Exception {
        loggedIn("13900000282");
        // Granting in advance means this screen needs no permission callback.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        FunctionalFeedback feedback = start(FunctionalFeedback.class, new Intent());
        View root = feedback.getWindow().getDecorView();
        SelectPicShow grid = feedback.gridView1;
        // the add tile offers camera or album; the album may give as many pictures as places are free (4)
        grid.getChildAt(0).findViewById(com.example.tools.R.id.add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        ShadowActivity.IntentForResult pick = shadowOf(feedback).getNextStartedActivityForResult();
        // 1003 is the request code for the album pick.
        assertEquals(1003, pick.requestCode);
        // Five pictures are offered, but only four places are free, so the grid keeps four and
        // hides the add tile at place 4.
        ClipData clip = ClipData.newRawUri("", picture(feedback, 0));
        for (int i = 1; i < 5; i++) clip.addItem(new ClipData.Item(picture(feedback, i)));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(feedback).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, grid.getPicList().size());
        assertEquals(View.GONE, grid.getChildAt(4).findViewById(com.example.tools.R.id.add).getVisibility());
        // a picture opens the preview at its place
        grid.getChildAt(1).findViewById(com.example.tools.R.id.add).performClick();
        Activity preview = next(feedback, ImagePagerActivity.class);
        assertEquals(4, preview.getIntent().getStringArrayExtra("image_urls").length);
        // Tapping the second picture opens the preview at "2/4", with all four paths passed in the
        // extra.
        assertNotNull(withText(preview.getWindow().getDecorView(), "2/4"));
        // one deleted: three left, the add tile back
        grid.getChildAt(0).findViewById(com.example.tools.R.id.quxiao).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, grid.getPicList().size());
        assertEquals(View.VISIBLE, grid.getChildAt(3).findViewById(com.example.tools.R.id.add).getVisibility());
        // pictures without text: uploaded, but the server asks for the text
        tap(root, "提交");
        await(() -> "请输入反馈内容".equals(toast()));
        feedback.etContent.setText("希望增加夜间模式");
        tap(root, "提交");
        await(feedback::isFinishing);
        assertEquals("意见反馈提交成功", toast());
    }

    static Uri picture(Activity a, int i) throws Exception {
        File f = new File(a.getCacheDir(), "p" + i + ".jpg");
        // The file holds only a short text, not real image data.
        Files.write(f.toPath(), ("picture " + i).getBytes(StandardCharsets.UTF_8));
        return Uri.fromFile(f);
    }

    @Test
    public void refreshListFillsAndCyclesLoadMore() throws Exception {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.velrizo.foodsafetyshunde.RefreshActivity");
        // Checks that RefreshActivity is declared, so it can be resolved by class name.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        RefreshActivity r = Robolectric.buildActivity(RefreshActivity.class, intent).setup().get();
        // The list refreshes on creation. After 1500 ms it holds 31 items, the 30 rows plus the
        // footer.
        assertTrue(r.refreshLayout.isRefreshing());
        later(1500);
        assertFalse(r.refreshLayout.isRefreshing());
        assertEquals(31, r.adapter.getItemCount());
        // at the end of the list: a page, then an error, a tap to retry, and no more
        assertEquals("正在加载...", scrollToEnd(r).getText().toString());
        later(1000);
        assertEquals(41, r.adapter.getItemCount());
        assertEquals("正在加载...", scrollToEnd(r).getText().toString());
        later(1000);
        TextView footer = scrollToEnd(r);
        assertEquals("加载失败，点击重试", footer.getText().toString());
        footer.performClick();
        later(1000);
        assertEquals("没有更多了", scrollToEnd(r).getText().toString());
        later(1000); // no more: the end loads nothing
        assertEquals(41, r.adapter.getItemCount());
        // After "no more", waiting again loads nothing and flag stays 3.
        assertEquals(3, r.flag);
        // pulled down from the top: 30 rows again
        r.recyclerView.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        drag(r.refreshLayout, 10, 700);
        assertTrue(r.refreshLayout.isRefreshing());
        // Robolectric runs no view animations: end the spinner's as its last frame does
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(r.refreshLayout.getChildAt(r.refreshLayout.getChildAt(0) == r.recyclerView ? 1 : 0));
        later(1500);
        assertFalse(r.refreshLayout.isRefreshing());
        // The reload brings the list back to 31 items.
        assertEquals(31, r.adapter.getItemCount());
    }

    static void later(int ms) {
        // Moves the main looper's clock ahead by ms, running every task posted within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static TextView scrollToEnd(RefreshActivity r) {
        // The last adapter position is the footer. After idling for layout, its itemView is
        // returned as a TextView.
        r.recyclerView.scrollToPosition(r.adapter.getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        return (TextView) r.recyclerView.findViewHolderForAdapterPosition(r.adapter.getItemCount() - 1).itemView;
    }
}
