/*
 * Tests that drive the exam screens end to end under Robolectric, in the manner of a user. They
 * log in, walk from the home or My tab to a paper, tap options and the arrows on
 * ExaminationPattern, and check what AnswerCard and TestResult show against what the server
 * returns for records, the wrong book and favourites. hand() sets up server records before login.
 * records(), question(), wrongIds() and favourites() read the server back for the user in the
 * static Data.uId. Screen changes go through next(), and the waits use await so asynchronous
 * replies have arrived. The rule tests call presenter statics or start screens with hand-built
 * SeriaMap data.
 */
package com.velrizo.foodsafetyshunde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lin.mobile.entity.SeriaMap;
import com.velrizo.foodsafetyshunde.data.Data;
import com.velrizo.foodsafetyshunde.fragment.MainFragment;
import com.velrizo.foodsafetyshunde.fragment.Myfragment;
import com.velrizo.foodsafetyshunde.presenter.AnswerCardPresenter;
import com.velrizo.foodsafetyshunde.presenter.ExaminationPatternPresenter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Jobs 18–24: mock exams, practice and timed exams, answer card, results, records, wrong book, favourites. */
public class ExamTest extends AppTest {

    @Test
    public void mockExamListOpensDetails() throws Exception {
        // Each test logs in with its own phone number, so the records and wrong book it checks
        // belong to that user alone.
        ExaminationDetails details = details("13900000018");
        assertEquals("2026年食品安全管理员考试真题", text(details.textView));
        assertEquals("类型\t真题", text(details.tvType));
        assertEquals("考试时长\t30分钟", text(details.tvDuration));
    }

    /**
     * The paper has six questions, and this test gets three right and one wrong, so the result is
     * 3 of 6, shown as 50分.
     */
    @Test
    public void practiceIsScoredFromTheAnswersGiven() throws Exception {
        ExaminationDetails details = details("13900000019");
        ExaminationPattern p = pattern(details, R.id.btn_examination);
        assertEquals("单选题", text(p.tvType));
        tap(p, 1, "2/6");                                   // 1101 B, right; a single choice moves on
        tap(p, 1, "3/6");                                   // 1102 B, wrong
        assertEquals("多选题", text(p.tvType));
        // Option index 0 is A, 1 is B, and so on, so these taps follow the letters in the trailing
        // comment.
        for (int i : new int[]{0, 3, 1, 2, 3}) tap(p.llContent.getChildAt(i)); // 1104 A, D, B, C, D off
        // A multiple-choice answer does not move on by itself, so the page stays on this question
        // after all five taps.
        assertEquals("3/6", text(p.tvPage));
        tap(p.ivNext);
        // Going forward and then back ends on the same question, so ivLost moves back one page.
        tap(p.ivLost);
        assertEquals("3/6", text(p.tvPage));
        tap(p.ivNext);
        tap(p.ivNext);                                    // 1105 left unanswered
        tap(p, 1, "6/6");                                   // 1107 B, right
        // Handing in opens a choice dialog, and its cancel button is the one that submits.
        tap(p.tvHand);
        TestResult result = submit(p, R.id.cancel);         // "交卷"
        assertEquals("50分", text(result.tvScore));
        assertEquals("做对(3)", text(result.tvDoRight));
        assertEquals("做错(1)", text(result.tvDoWrong));
        assertEquals("总题数(6)", text(result.tvTopicSum));
        // Records come back newest first, so index 0 is the paper just handed in.
        Map<String, String> record = records().get(0);
        assertEquals("0", record.get("type"));
        // D was added and then removed, which leaves A, B and C in the order they were picked.
        assertEquals("1104A,1104B,1104C", question(record.get("userExamRecordId"), "1104").get("myAnswer"));
    }

    @Test
    public void timedExamCountsDownAndAsksBeforeLeaving() throws Exception {
        ExaminationDetails details = details("13900000020");
        ExaminationPattern p = pattern(details, R.id.btn_purchase);
        // The exam lasts 30 minutes, so once the countdown runs the first minute shown is 29.
        await(() -> text(p.tvCountDown).startsWith("倒计时：29:"));
        tap(p, 1, "2/6");
        // Pressing back during a timed exam asks before leaving.
        p.onBackPressed();
        assertEquals("是否离开此页面?", text(dialog().findViewById(R.id.content)));
        tap(dialog().findViewById(R.id.cancel));           // "下次继续"
        assertTrue(p.isFinishing());
        // Leaving with "下次继续" closes the screen without handing anything in.
        assertTrue(records().isEmpty());
        // A new screen starts from the first question again, and the earlier answer is not kept.
        ExaminationPattern again = pattern(details, R.id.btn_purchase);
        tap(again, 1, "2/6");
        again.onBackPressed();
        TestResult result = submit(again, R.id.confirm);    // "结束答题"
        // One right answer out of six is 100/6 ≈ 16.7, shown as 17分.
        assertEquals("17分", text(result.tvScore));
        assertEquals("0", records().get(0).get("type"));        // the paper's kind, not the answering mode
        // time runs out: the answers go in once, then the countdown stops
        ExaminationPattern late = start(ExaminationPattern.class, new Intent().putExtra("type", 1).putExtra("examId", "1001").putExtra("examTime", 0L));
        next(late, TestResult.class);
        // The test waits 2.5 seconds of real time. If the expired countdown handed in again, the
        // record count would pass two.
        long later = System.currentTimeMillis() + 2500;
        await(() -> System.currentTimeMillis() > later);
        assertEquals(2, records().size());
    }

    @Test
    public void answerCardCountsJumpsRedoesAndSubmits() throws Exception {
        ExaminationPattern p = pattern(details("13900000021"), R.id.btn_purchase);
        tap(p, 1, "2/6");                                   // right
        tap(p, 1, "3/6");                                   // wrong
        AnswerCard card = card(p);
        // The counts add up to the six questions: 1 right, 1 wrong and 4 not done.
        assertEquals("做对(1)", text(card.tvDoRight));
        assertEquals("做错(1)", text(card.tvDoWrong));
        assertEquals("未做(4)", text(card.tvNotDone));
        // Tapping the cell numbered 5 closes the card, and back() hands the chosen page to the
        // question screen.
        tap(cell(card, "5"));
        back(card, p);
        assertEquals("5/6", text(p.tvPage));
        card = card(p);
        // btnAgain clears every answer and returns to the first question, so all six show as not
        // done afterwards.
        tap(card.btnAgain);
        back(card, p);
        assertEquals("1/6", text(p.tvPage));
        card = card(p);
        assertEquals("未做(6)", text(card.tvNotDone));
        tap(p, 1, "2/6");
        card = card(p);
        // btnEnd closes the card, and the question screen then shows the same hand-in dialog as
        // tvHand.
        tap(card.btnEnd);
        back(card, p);
        assertEquals("17分", text(submit(p, R.id.cancel).tvScore));
    }

    @Test
    public void resultReportRedoAndAnalysis() throws Exception {
        // On this paper 1101 is right with B, and 1102's right answer is A, so 1102B counts as the
        // one wrong answer.
        hand("13900000022", "1001", "{\"1101\":\"1101B\",\"1102\":\"1102B\"}");
        MainActivity main = loggedIn("13900000022");
        // The newest record is row 0 of the home list.
        View row = row(home(main), 0);
        TestResult result = next(main, row.findViewById(R.id.tv_presentation), TestResult.class);
        await(() -> "17分".equals(text(result.tvScore)));
        // hand() sends doneTime=3, which the report shows as 3分钟.
        assertEquals("3分钟", text(result.tvAnsweringTime));
        assertEquals("做错(1)", text(result.tvDoWrong));
        ExaminationPattern a = next(result, result.findViewById(R.id.btn_analysis), ExaminationPattern.class);
        await(() -> "1/6".equals(text(a.tvPage)));
        assertAnalysis(a, "回答正确", "B", "B");
        tap(a.ivNext);
        assertAnalysis(a, "回答错误", "A", "B");
        tap(a.ivNext);
        // The third question is the multiple-choice 1104, left unanswered, so "my key" reads "--".
        assertAnalysis(a, "未作答", "A,B,C", "--");
        ExaminationDetails redo = next(result, result.findViewById(R.id.btn_again), ExaminationDetails.class);
        await(() -> "2026年食品安全管理员考试真题".equals(text(redo.textView)));
    }

    @Test
    public void recordListButtons() throws Exception {
        // The three records are handed in oldest first. Because lists show the newest first, the
        // icons below run in reverse: wrong book, simulation, then real paper.
        hand("13900000023", "1001", "{\"1102\":\"1102B\"}"); // 真题
        hand("13900000023", "1002", "{}");                  // 模拟题
        hand("13900000023", "", "{}");                      // wrong-book practice, record type 2
        MainActivity main = loggedIn("13900000023");
        int[] icons = {R.mipmap.lost_topic, R.mipmap.simulation, R.mipmap.true_question};
        for (int i = 0; i < 3; i++) assertEquals(icons[i], titleIcon(row(home(main), i)));
        DoRecord list = next(main, fragment(main, MainFragment.class).getView().findViewById(R.id.tv_title_record), DoRecord.class);
        for (int i = 0; i < 3; i++) assertEquals(icons[i], titleIcon(row(list.rvContent, i)));
        View exam = row(list.rvContent, 2);
        assertEquals("2026年食品安全管理员考试真题", text(exam.findViewById(R.id.tv_title)));
        // The only answer given, 1102B, is wrong, so nothing counts as right.
        assertTrue(text(exam.findViewById(R.id.tv_content)).endsWith("\t总共：6题\t做对：0题"));
        ExaminationPattern a = next(list, exam.findViewById(R.id.tv_analysis), ExaminationPattern.class);
        await(() -> "1/6".equals(text(a.tvPage)));
        assertEquals("答案解析", text(a.getTitleBar().findViewById(R.id.tools_title_text)));
        ExaminationDetails d = next(list, exam.findViewById(R.id.tv_redo), ExaminationDetails.class);
        await(() -> text(d.textView).length() > 0);
        TestResult r = next(list, exam.findViewById(R.id.tv_presentation), TestResult.class);
        await(() -> "0分".equals(text(r.tvScore)));
        // Redo on the wrong-book record opens questions directly. The book holds one question: of
        // all three papers, only the one wrongly answered question went in, and the unanswered
        // ones did not.
        ExaminationPattern wrong = next(main, row(home(main), 0).findViewById(R.id.tv_redo), ExaminationPattern.class);
        await(() -> "1/1".equals(text(wrong.tvPage)));
        assertEquals("错题集", text(wrong.getTitleBar().findViewById(R.id.tools_title_text)));
    }

    @Test
    public void wrongBookAnswerAgainDeleteAndSubmit() throws Exception {
        // Both answers are wrong (1101's right answer is B, and 1104's is A, B and C), so the
        // wrong book starts with these two.
        hand("13900000024", "1001", "{\"1101\":\"1101A\",\"1104\":\"1104A\"}");
        MainActivity main = loggedIn("13900000024");
        ExaminationPattern p = next(main, myTab(main, R.id.tv_mistakes), ExaminationPattern.class);
        await(() -> "1/2".equals(text(p.tvPage)));
        View delete = p.getTitleBar().findViewById(R.id.tools_title_right_layout);
        assertEquals(View.VISIBLE, delete.getVisibility());
        // tvAnswerShow opens an analysis screen for the current question, showing its right key
        // against the stored wrong answer.
        ExaminationPattern shown = next(p, p.tvAnswerShow, ExaminationPattern.class);
        assertAnalysis(shown, "回答错误", "B", "A");
        tap(p, 1, "2/2");                                   // 1101 B, right this time
        // The delete button acts on the current question, which is 1104 after the move to 2/2.
        tap(delete);
        assertEquals("确定删除本题吗?", text(dialog().findViewById(R.id.content)));
        tap(dialog().findViewById(R.id.confirm));
        await(() -> "1/1".equals(text(p.tvPage)));
        assertEquals("删除错题成功", toast());
        // 1101 stays in the wrong book although it was just answered right; it leaves only when
        // the paper is handed in.
        assertEquals(List.of("1101"), wrongIds());
        AnswerCard card = card(p);
        assertEquals(2, card.rvContent.getAdapter().getItemCount()); // the multiple-choice group went with 1104
        assertEquals("做对(1)", text(card.tvDoRight));
        // Going forward from the last page opens the hand-in dialog.
        tap(p.ivNext);
        TestResult result = submit(p, R.id.cancel);
        assertEquals("错题练习", text(result.tvTitle));
        // The one remaining question is answered right, so the score is 1 of 1, or 100分.
        assertEquals("100分", text(result.tvScore));
        assertTrue(wrongIds().isEmpty());
        assertEquals("2", records().get(0).get("type"));
    }

    @Test
    public void collectAndUncollect() throws Exception {
        hand("13900000025", "1001", "{}");
        MainActivity main = loggedIn("13900000025");
        ExaminationPattern a = next(main, row(home(main), 0).findViewById(R.id.tv_analysis), ExaminationPattern.class);
        await(() -> "1/6".equals(text(a.tvPage)));
        awaitIcon(a, R.mipmap.collection_not);
        tap(a.tvCollection);
        await(() -> favourites().equals(List.of("1101")));
        awaitIcon(a, R.mipmap.collection_sel);
        tap(a.tvCollection);
        await(() -> favourites().isEmpty());
        awaitIcon(a, R.mipmap.collection_not);
        tap(a.tvCollection);
        await(() -> favourites().size() == 1);
        ExaminationPattern f = next(main, myTab(main, R.id.tv_collect), ExaminationPattern.class);
        await(() -> "1/1".equals(text(f.tvPage)));
        assertEquals("我的收藏", text(f.getTitleBar().findViewById(R.id.tools_title_text)));
        awaitIcon(f, R.mipmap.collection_sel);
        assertEquals("B", text(f.tvRightKey));
        tap(f.tvCollection);
        await(() -> favourites().isEmpty());
        awaitIcon(f, R.mipmap.collection_not);
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void answerCardJudgesByExactlyTheRightOptions() {
        // isError compares the two comma lists as sets of whole ids, so order does not matter, but
        // a missing or extra id does.
        assertFalse(AnswerCardPresenter.isError("b,a", "a,b"));
        assertTrue(AnswerCardPresenter.isError("a", "a,b"));
        assertTrue(AnswerCardPresenter.isError("a,b,c", "a,b"));  // an extra option is wrong, as the server counts it
        assertTrue(AnswerCardPresenter.isError("a12,b", "a1,b"));  // ids are matched whole
        SeriaMap data = new SeriaMap();
        // groups() puts all three questions under one group row, so the card's list holds 3 + 1 =
        // 4 items.
        data.setListMapobj(groups(q("q1", "a,b", "a", "b"), q("q2", "c", "c", "d"), q("q3", "e", "e", "f")));
        data.setMap(new HashMap<>(Map.of("q1", "a,b", "q2", "c,d")));
        // With type 0 the card's labels count answered, current and unanswered instead of right
        // and wrong: q1 and q2 are answered, and q3 is not.
        AnswerCard card = start(AnswerCard.class, new Intent().putExtra("type", 0).putExtra("page", 2).putExtra("dataList", data));
        assertEquals("已做(2)", text(card.tvDoRight));
        assertEquals("当前题", text(card.tvDoWrong));
        assertEquals("未做(1)", text(card.tvNotDone));
        assertEquals(4, card.rvContent.getAdapter().getItemCount());
    }

    @Test
    public void analysisLettersFollowOptionOrderAndPagingStopsAtTheEnds() {
        SeriaMap data = new SeriaMap();
        // The letters come from each option's position: x3 is the third option, C, and x1 the
        // first, A. They are listed in answerIds order, which gives "C,A".
        Map<String, Object> first = q("q1", "x3,x1", "x1", "x2", "x3");
        first.put("myAnswerType", "2");
        data.setListMapobj(groups(first, q("q2", "zz", "y1", "y2")));
        data.setMap(new HashMap<>(Map.of("q1", "x2")));
        ExaminationPattern a = start(ExaminationPattern.class, new Intent().putExtra("type", 2).putExtra("seriaMap", data));
        assertAnalysis(a, "回答错误", "C,A", "B");
        // Child 1 is x2, the wrongly chosen option, and it turns red. Child 2 is x3, a right
        // option, and it is marked as selected.
        assertBackground(a.llContent.getChildAt(1), R.drawable.frame_circular_red);
        assertBackground(a.llContent.getChildAt(2), R.drawable.frame_circular_sel);
        // On the first page the back arrow is disabled.
        assertFalse(a.ivLost.isEnabled());
        tap(a.ivNext);
        // "zz" matches no option, so no letter exists for it and the right key shows "--". No
        // answer was given to q2 either.
        assertAnalysis(a, "未作答", "--", "--");
        tap(a.ivNext);                                    // past the last question: no submit in analysis
        assertEquals("2/2", text(a.tvPage));
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        // Two back taps from the last page stop at the first page instead of going below it.
        tap(a.ivLost);
        tap(a.ivLost);
        assertEquals("1/2", text(a.tvPage));
        // ids are matched whole: with y12 chosen and right, option y1 stays plain
        SeriaMap whole = new SeriaMap();
        // Here y12 is both chosen and right. A prefix match would also light up y1.
        whole.setListMapobj(groups(q("q3", "y12", "y1", "y12")));
        whole.setMap(new HashMap<>(Map.of("q3", "y12")));
        ExaminationPattern b = start(ExaminationPattern.class, new Intent().putExtra("type", 2).putExtra("seriaMap", whole));
        assertBackground(b.llContent.getChildAt(0), R.drawable.frame_circular);
        assertBackground(b.llContent.getChildAt(1), R.drawable.frame_circular_sel);
    }

    @Test
    public void trimDropsSeparatorsAtBothEnds() {
        // Every leading and trailing separator is dropped, not just one at each end, and an empty
        // string stays empty.
        assertEquals("a2", ExaminationPatternPresenter.trimFirstAndLastChar(",a2", ','));
        assertEquals("a1,a3", ExaminationPatternPresenter.trimFirstAndLastChar(",,a1,a3,,", ','));
        assertEquals("", ExaminationPatternPresenter.trimFirstAndLastChar("", ','));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void multipleChoiceTogglesAndTheLastPageAsksToSubmit() throws Exception {
        // The user is set directly from the login reply, with no login screen, so later server
        // calls use this id.
        Data.uId = ((Map<String, String>) call("user/login.json", "loginType=0&userPhone=13900000026").get("data")).get("userId");
        Data.subjectId = "1";
        // Subject 1 holds paper 1001, and below, subject 2 holds paper 2001, whose option ids are
        // bare numbers.
        ExaminationPattern p = start(ExaminationPattern.class, new Intent().putExtra("type", 0).putExtra("examId", "1001"));
        await(() -> "1/6".equals(text(p.tvPage)));
        tap(p.ivNext);
        tap(p.ivNext);                                    // 1104, multiple choice
        // Trace of the toggles: A on, B on, A off, B off, then C on. After B goes off, the answer
        // is stored as an empty string, not removed.
        String[] after = {"1104A", "1104A,1104B", "1104B", "", "1104C"};
        int[] taps = {0, 1, 0, 1, 2};
        for (int i = 0; i < taps.length; i++) {
            tap(p.llContent.getChildAt(taps[i]));
            // The current answers are read from the extra that goToAnswerCard puts into the card's
            // intent.
            SeriaMap answers = (SeriaMap) p.examinationPatternPresenter.goToAnswerCard().getSerializableExtra("dataList");
            assertEquals(after[i], answers.getMap().get("1104"));
        }
        // From 3/6, three taps reach 6/6. The fourth stays on 6/6 and opens the hand-in question.
        for (int i = 0; i < 4; i++) tap(p.ivNext);       // past 6/6: stays there and asks
        assertEquals("6/6", text(p.tvPage));
        assertEquals("确认提交试卷吗?", text(dialog().findViewById(R.id.content)));
        tap(dialog().findViewById(R.id.confirm));         // "继续作答"
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tap(p.ivLost);
        assertEquals("5/6", text(p.tvPage));
        // numeric ids are matched whole: with 41 chosen, 4 is added and 41 taken off again
        Data.subjectId = "2";
        ExaminationPattern two = start(ExaminationPattern.class, new Intent().putExtra("type", 0).putExtra("examId", "2001"));
        await(() -> "1/6".equals(text(two.tvPage)));
        tap(two.ivNext);
        tap(two.ivNext);                                  // 2104, multiple choice
        // Option 0 is "41" and option 3 is "4". Adding "4" must not be read as already present in
        // "41", and removing "41" leaves "4".
        String[] whole = {"41", "41,4", "4"};
        int[] picks = {0, 3, 0};
        for (int i = 0; i < picks.length; i++) {
            tap(two.llContent.getChildAt(picks[i]));
            SeriaMap answers = (SeriaMap) two.examinationPatternPresenter.goToAnswerCard().getSerializableExtra("dataList");
            assertEquals(whole[i], answers.getMap().get("2104"));
        }
    }

    // ---------------------------------------------------------------- helpers

    /** Logged-in user: My tab → "题库练习" → SimulationTopic → the first exam → ExaminationDetails, loaded. */
    @SuppressWarnings("unchecked")
    private static ExaminationDetails details(String phone) throws Exception {
        // The flow always opens the first exam of subject 1, and its row is checked against the
        // server's own list before tapping.
        MainActivity main = loggedIn(phone);
        SimulationTopic list = next(main, myTab(main, R.id.tv_item_bank), SimulationTopic.class);
        View item = row(list.rvContent, 0);
        Map<String, String> exam = ((List<Map<String, String>>) call("exam/userExamList.json", "subjectId=1&userId=" + Data.uId).get("data")).get(0);
        assertEquals(exam.get("doneTime") + "人做过", text(item.findViewById(R.id.tv_use)));
        assertEquals("测试", text(item.findViewById(R.id.tv_control)));
        ExaminationDetails details = next(list, item.findViewById(R.id.tv_control), ExaminationDetails.class);
        // The details screen fills its title once the server replies, and the tests use that as
        // the sign it has loaded.
        await(() -> text(details.textView).length() > 0);
        return details;
    }

    /** ExaminationDetails' practice or exam button → ExaminationPattern with its first question shown. */
    private static ExaminationPattern pattern(ExaminationDetails details, int button) {
        ExaminationPattern p = next(details, details.findViewById(button), ExaminationPattern.class);
        // Every paper used here has six questions, so a loaded first question reads "1/6".
        await(() -> "1/6".equals(text(p.tvPage)));
        return p;
    }

    /** Server set-up before the user starts the app: a paper of examId ("" = the wrong book) handed in with these answers. */
    @SuppressWarnings("unchecked")
    private static void hand(String phone, String examId, String answers) throws Exception {
        // Logging in by phone returns the userId, which the record is then handed in for.
        Map<String, String> user = (Map<String, String>) call("user/login.json", "loginType=0&userPhone=" + phone).get("data");
        // An empty examId is posted with type 1, and a paper with type 0. The answers JSON is
        // URL-encoded because of its braces, quotes and commas.
        call("exercises/testResult.json", "subjectId=1&doneTime=3&userId=" + user.get("userId") + "&examId=" + examId
                + "&type=" + (examId.isEmpty() ? "1" : "0") + "&exercisesMap=" + URLEncoder.encode(answers, "UTF-8"));
    }

    /** Taps (when tap is given) and starts the screen that follows. */
    private static <T extends Activity> T next(Activity from, View tap, Class<T> type) {
        // A null tap is allowed when the tap that opens the next screen has already happened, as
        // in submit().
        if (tap != null) tap(tap);
        return next(from, type);
    }

    private static AnswerCard card(ExaminationPattern p) {
        return next(p, p.tvAnswer, AnswerCard.class);
    }

    /** Hands the answer card's result back to the question screen. */
    private static void back(AnswerCard card, ExaminationPattern p) {
        // The card must already have finished with a result. Its intent, result code and result
        // data are then delivered to the question screen.
        assertTrue(card.isFinishing());
        shadowOf(p).receiveResult(card.getIntent(), shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        // Idling the main looper lets the question screen handle the result before the test reads
        // its views.
        shadowOf(getMainLooper()).idle();
    }

    private static View cell(AnswerCard card, String number) {
        RecyclerView rv = card.rvContent;
        // This row() call is made for its side effects: it waits for items and lays out the list,
        // so its children exist.
        row(rv, 0);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i).findViewById(R.id.tv_content);
            // Group rows without tv_content are skipped, and only laid-out children are searched.
            if (v != null && number.equals(text(v))) return rv.getChildAt(i);
        }
        throw new AssertionError(number);
    }

    /** A view of the My tab, after tapping that tab. */
    private static View myTab(MainActivity main, int id) {
        // The tab tapped is the third child of the container's third child.
        ViewGroup bar = (ViewGroup) main.viewpagerAddBottom.getChildAt(2);
        tap(bar.getChildAt(2));
        return fragment(main, Myfragment.class).getView().findViewById(id);
    }

    /** The home tab's exam-record list. */
    private static RecyclerView home(MainActivity main) {
        return fragment(main, MainFragment.class).getView().findViewById(R.id.rv_do_record);
    }

    private static Fragment fragment(MainActivity main, Class<? extends Fragment> type) {
        // The first attached fragment of the type is returned, and the helper fails if there is
        // none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        throw new AssertionError(type.getName());
    }

    /** Row view of a list, once the list holds it. */
    private static View row(RecyclerView rv, int position) {
        await(() -> rv.getAdapter().getItemCount() > position);
        // Without a measure and layout, the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null. A 4000-pixel height leaves room for
        // the rows these tests reach.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The test fails unless the latest dialog is still open, so a closed dialog is never read.
        assertTrue(d.isShowing());
        return d;
    }

    private static void assertAnalysis(ExaminationPattern a, String result, String right, String mine) {
        assertEquals(result, text(a.tvCorrect));
        assertEquals(right, text(a.tvRightKey));
        assertEquals(mine, text(a.tvMyKey));
    }

    /** A question map as the server sends it: id, right answerIds, options (answerIds). */
    private static Map<String, Object> q(String id, String right, String... options) {
        List<Map<String, String>> list = new ArrayList<>();
        for (String o : options) list.add(new HashMap<>(Map.of("answerId", o, "answer", "option " + o)));
        // Every question is given type "1", is not collected, and has myAnswerType "0" and an
        // empty analysis, unless a test changes the map.
        return new HashMap<>(Map.of("exercisesId", id, "type", "1", "question", id, "answerIds", right, "answerList", list,
                "collectionType", "0", "myAnswerType", "0", "analysis", ""));
    }

    @SafeVarargs
    private static List<Map<String, Object>> groups(Map<String, Object>... questions) {
        // All questions go into a single group of type "1". The answer card lists that group row
        // ahead of its questions.
        return new ArrayList<>(List.of(new HashMap<>(Map.of("type", "1", "exercisesList", new ArrayList<>(List.of(questions))))));
    }

    /** The left icon of a record row's title. */
    private static int titleIcon(View row) {
        // Compound drawable 0 is the left one, and its resource id shows which icon was set.
        return shadowOf(((TextView) row.findViewById(R.id.tv_title)).getCompoundDrawables()[0]).getCreatedFromResId();
    }

    private static void assertBackground(View option, int drawable) {
        assertEquals(drawable, shadowOf(option.findViewById(R.id.tv_title_number).getBackground()).getCreatedFromResId());
    }

    /** Waits until the collect button shows the icon (it changes when the server's reply has arrived). */
    private static void awaitIcon(ExaminationPattern p, int icon) {
        // The collect button's icon is its top compound drawable, index 1.
        await(() -> icon == shadowOf(p.tvCollection.getCompoundDrawables()[1]).getCreatedFromResId());
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** Taps option i of the current question and waits for the single-choice move to the given page. */
    private static void tap(ExaminationPattern p, int option, String page) {
        tap(p.llContent.getChildAt(option));
        // A single-choice answer moves to the next page by itself, so waiting for the expected
        // page also proves the move happened.
        await(() -> page.equals(text(p.tvPage)));
    }

    /** Taps the submitting button of the shown choice dialog; returns the result screen. */
    private static TestResult submit(Activity from, int button) {
        tap(dialog().findViewById(button));
        // The dialog button has already been tapped, so nothing more is tapped. The helper only
        // picks up the TestResult it started and waits for the score.
        TestResult result = next(from, null, TestResult.class);
        await(() -> text(result.tvScore).length() > 0);
        return result;
    }

    /** The current user's exam records, newest first, as the server holds them. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, String>> records() throws Exception {
        // Records are always read for subject 1.
        return (List<Map<String, String>>) call("exercises/userExamRecord.json", "subjectId=1&userId=" + Data.uId).get("data");
    }

    /** Questions of a grouped list route, as the server holds them. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, String>> questions(String route, String query) {
        List<Map<String, String>> out = new ArrayList<>();
        try {
            // The server returns groups, each with an exercisesList, and these are flattened into
            // one list in group order.
            for (Map<String, Object> g : (List<Map<String, Object>>) call(route, query).get("data"))
                out.addAll((List<Map<String, String>>) g.get("exercisesList"));
        } catch (Exception e) {
            // The checked exception is wrapped so that wrongIds() and favourites() need no throws
            // clause and can be used inside await conditions.
            throw new RuntimeException(e);
        }
        return out;
    }

    private static Map<String, String> question(String recordId, String exercisesId) {
        // The analysis of a single record is looked up by its userExamRecordId.
        for (Map<String, String> q : questions("exercises/exercisesAnalysis.json", "userExamRecordId=" + recordId))
            if (exercisesId.equals(q.get("exercisesId"))) return q;
        throw new AssertionError(exercisesId);
    }

    private static List<String> ids(String route) {
        List<String> out = new ArrayList<>();
        // Only the exercise ids are kept, in server order, for subject 1 and the current Data.uId.
        for (Map<String, String> q : questions(route, "subjectId=1&userId=" + Data.uId)) out.add(q.get("exercisesId"));
        return out;
    }

    private static List<String> wrongIds() {
        return ids("exercises/userWrongExercisesList.json");
    }

    private static List<String> favourites() {
        return ids("exercises/userCollection.json");
    }
}
