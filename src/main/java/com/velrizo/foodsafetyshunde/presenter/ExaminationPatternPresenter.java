/*
 * Runs one question-answering screen in five modes: practice, timed exam, answer analysis,
 * wrong-question review and collected questions. initTypeShow reads the launching Intent, sets
 * which views show and asks the model for questions. getDataCallback receives each model reply by
 * its code, flattens the grouped questions into dataListIntegration and renders the current page
 * through showView. Picks are kept in answerMap as exercise id to comma-separated answer ids. That
 * map is sent as JSON on submission and is handed, together with the grouped dataList, to the
 * answer card and analysis screens.
 */
package com.velrizo.foodsafetyshunde.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.g.PresenterBase;
import com.google.gson.Gson;
import com.lin.mobile.convenient.MyDateFun;
import com.lin.mobile.convenient.TimeTool;
import com.lin.mobile.entity.SeriaMap;
import com.sy.mobile.control.MyDialog;
import com.velrizo.foodsafetyshunde.AnswerCard;
import com.velrizo.foodsafetyshunde.ExaminationPattern;
import com.velrizo.foodsafetyshunde.R;
import com.velrizo.foodsafetyshunde.TestResult;
import com.velrizo.foodsafetyshunde.model.ExaminationPatternModel;
import com.velrizo.foodsafetyshunde.view.ExaminationPatternView;
import com.wxample.data.MyData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExaminationPatternPresenter extends PresenterBase<ExaminationPatternView, ExaminationPatternModel> {
    /**
     * One of PRACTICE, EXAMINATION, ANALYSIS, WRONG or COLLECTION.
     */
    int type;
    public static final int PRACTICE = 0;
    public static final int EXAMINATION = 1;
    public static final int ANALYSIS = 2;
    public static final int WRONG = 3;
    public static final int COLLECTION = 4;
    /**
     * Labels chosen by a question's "type" value: 0 single choice, 1 multiple choice, 2 true or
     * false; showView falls back to index 0 for any other value.
     */
    public static String[] typeString = {"单选题", "多选题", "判断题"};
    /**
     * Questions as the server groups them, each group holding its questions under "exercisesList";
     * this grouped form is what the answer card and analysis screens receive.
     */
    List<Map<String, Object>> dataList = new ArrayList<>();
    /**
     * The groups' questions in one flat list; page indexes it, so every per-question lookup goes
     * through dataListIntegration.get(page).
     */
    List<Map<String, Object>> dataListIntegration = new ArrayList<>();
    int page;
    public static final int REOPEN = 0;
    public static final int END = 1;
    public static final int SETPAGE = 2;
    /**
     * Option letters by position in a question's answerList, so the first option is A.
     */
    public static String[] letterString = {"A", "B", "C", "D", "E", "F", "G", "H", "I"};
    public String[] myAnswerType = {"未作答", "回答正确", "回答错误"};
    /**
     * Exercise id to the picked answer ids joined by commas, such as "a1,a3" for a multiple-choice
     * question.
     */
    Map<String, String> answerMap = new HashMap<>();
    Gson gson = new Gson();
    String examId;
    TimeTool timeTool = new TimeTool();
    /**
     * Remaining exam time in milliseconds, set only in EXAMINATION mode.
     */
    long examTime;
    /**
     * Wall-clock milliseconds when initTypeShow ran; the elapsed minutes on submission and the
     * done time on the result screen are measured from it.
     */
    long start;


    public ExaminationPatternPresenter(ExaminationPatternModel modelBase, ExaminationPatternView viewInterface,
                                       Activity context) {
        super(modelBase, viewInterface, context);

    }

    public int getType() {
        return type;
    }

    String userExamRecordId;

    /**
     * Must run before any page method, since it sets page, examId and start and begins the loading
     * that fills the question lists. Each mode hides the views it does not use, and page defaults
     * to 0.
     */
    public void initTypeShow(Intent intent) {

        type = intent.getIntExtra("type", PRACTICE);
        page = intent.getIntExtra("page", 0);
        examId = intent.getStringExtra("examId");
        userExamRecordId = intent.getStringExtra("userExamRecordId");
        start = System.currentTimeMillis();
        if (type == PRACTICE) {
            viewInterface.setTitleString("练习模式");
            viewInterface.getTvCountDown().setVisibility(View.GONE);
            viewInterface.getTvAnswerTitle().setVisibility(View.GONE);
            viewInterface.getCdAnalysis().setVisibility(View.GONE);
            viewInterface.getTvCollection().setVisibility(View.GONE);
            viewInterface.getTvAnswerShow().setVisibility(View.GONE);
            // The mode number goes to the model as a string.
            modelBase.getExercisesList(examId, "" + type);
        } else if (type == EXAMINATION) {
            viewInterface.setTitleString("考试模式");
            viewInterface.getTvAnswerTitle().setVisibility(View.GONE);
            viewInterface.getCdAnalysis().setVisibility(View.GONE);
            viewInterface.getTvCollection().setVisibility(View.GONE);
            viewInterface.getTvAnswerShow().setVisibility(View.GONE);
            // The extra is in minutes: 30 becomes 1,800,000 ms. The countdown starts before the
            // questions arrive.
            examTime = intent.getLongExtra("examTime", 0) * 60 * 1000;
            startCountDown();
            modelBase.getExercisesList(examId, "" + type);
        } else if (type == ANALYSIS) {
            viewInterface.setTitleString("答案解析");
            viewInterface.getTvCountDown().setVisibility(View.GONE);
            viewInterface.getTvHand().setVisibility(View.GONE);
            viewInterface.getTvAnswerShow().setVisibility(View.GONE);
            // A record id means a finished exam whose analysis comes from the server; otherwise
            // the grouped questions and answers come from the SeriaMap that showAnswer puts in the
            // Intent.
            if (MyData.hasText(userExamRecordId)) {
                modelBase.getExercisesAnalysis(userExamRecordId);
            } else {
                SeriaMap seriaMap = (SeriaMap) intent.getSerializableExtra("seriaMap");
                if (seriaMap != null) {
                    dataList = seriaMap.getListMapobj();
                    answerMap = seriaMap.getMap();
                    // Later code calls answerMap.get, so a missing map is replaced with an empty
                    // one.
                    if (answerMap == null) {
                        answerMap = new HashMap<>();
                    }
                    getData();
                }
            }
        } else if (type == WRONG) {
            viewInterface.getTitleBar().setRightImageResource(R.mipmap.del_icon);
            viewInterface.getTvCountDown().setVisibility(View.GONE);
            viewInterface.getTvHand().setVisibility(View.GONE);
            viewInterface.getTvCollection().setVisibility(View.GONE);
            viewInterface.getTvAnswerTitle().setVisibility(View.GONE);
            viewInterface.getCdAnalysis().setVisibility(View.GONE);
            modelBase.getUserWrongExercisesList();
            // The delete button asks for confirmation and then asks the model to delete the
            // current question; dataListIntegration changes only in getDataCallback case 8.
            viewInterface.getTitleBar().setRightLayoutClickListener(v -> {
                MyDialog.createChoiceDialog(context, "确定删除本题吗?", null, null
                        , null, v1 -> {
                            modelBase.deleteWrongExercises(MyData.mToString(dataListIntegration.get(page).get
                                    ("exercisesId")));
                            MyDialog.closeDialog();
                        });
            });
            viewInterface.setTitleString("错题集");
        } else if (type == COLLECTION) {
            viewInterface.setTitleString("我的收藏");
            viewInterface.getTvCountDown().setVisibility(View.GONE);
            viewInterface.getTvHand().setVisibility(View.GONE);
            viewInterface.getTvAnswerShow().setVisibility(View.GONE);
            modelBase.getUserCollection();
        }
    }


    @Override
    public void getDataCallback(Map<String, Object> map, int code) {
        super.getDataCallback(map, code);
        // Skips all work when no view is attached, so a late reply does nothing.
        if (null == viewInterface) {
            return;
        }
        switch (code) {
            case 1:
            case 3:
            case 6:
            case 7:
                // The reply's data is the grouped list; getData flattens it and draws the page.
                dataList = (List<Map<String, Object>>) map.get("data");
                getData();
                break;
            case 2:
                Map<String, Object> m = (Map<String, Object>) map.get("data");
                Intent intent = new Intent(context, TestResult.class);
                SeriaMap seriaMap = new SeriaMap();
                // Adds the time elapsed since initTypeShow, in minutes and seconds, to the map
                // passed on to TestResult.
                m.put("doneTime", MyDateFun.longToString(System.currentTimeMillis() - start, "mm分ss秒"));
                seriaMap.setMap(m);
                intent.putExtra("dataMap", seriaMap);
                intent.putExtra("examId", examId);
                viewInterface.successfulSubmission(intent);
                break;
            case 4:
                if (MyData.equals(map.get("boolCode"), "0")) {
                    viewInterface.getTvCollection().setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap
                            .collection_sel, 0, 0);
                    // Keeping collectionType in step makes the next collectionOrCancel call cancel
                    // instead of collect.
                    dataListIntegration.get(page).put("collectionType", "1");
                } else {
                    MyDialog.showTextToast(MyData.mToString(map.get("errorMsg")), context);
                }
                break;
            case 5:
                if (MyData.equals(map.get("boolCode"), "0")) {
                    viewInterface.getTvCollection().setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap
                            .collection_not, 0, 0);
                    // Likewise, the next collectionOrCancel call collects again.
                    dataListIntegration.get(page).put("collectionType", "0");
                } else {
                    MyDialog.showTextToast(MyData.mToString(map.get("errorMsg")), context);
                }
                break;
            case 8:
                if (MyData.equals(map.get("boolCode"), "0")) {
                    MyDialog.showTextToast("删除错题成功", context);
                    // The id must be read before remove(page) below shifts the list. removeExercise keeps
                    // the nested list in step so the answer card and analysis screens no longer
                    // show it.
                    removeExercise(MyData.mToString(dataListIntegration.get(page).get("exercisesId")));
                    dataListIntegration.remove(page);
                    if (dataListIntegration == null || dataListIntegration.size() <= 0) {
                        viewInterface.getTitleBar().setRightLayoutVisibility(View.GONE);
                        viewInterface.getLlNot().setVisibility(View.VISIBLE);
                    } else {
                        // Removal shifts later questions down one index, and lostPage then shows
                        // the question before the deleted one, clamped at 0: deleting page 3 of 5
                        // shows page 2, deleting page 0 shows the question that moved into page 0.
                        lostPage();
                    }
                } else {
                    MyDialog.showTextToast(MyData.mToString(map.get("errorMsg")), context);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Finds the first question with this id across the groups, removes it, drops its group when
     * that leaves the group empty, and stops after that one match.
     */
    private void removeExercise(String exercisesId) {
        for (int i = 0; i < dataList.size(); i++) {
            List<Map<String, Object>> exercisesList = (List<Map<String, Object>>) dataList.get(i).get("exercisesList");

            for (int j = 0; j < exercisesList.size(); j++) {
                if (MyData.equals(exercisesId, exercisesList.get(j).get("exercisesId"))) {
                    exercisesList.remove(j);
                    if (exercisesList.size() == 0) {
                        dataList.remove(i);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Appends each group's questions to dataListIntegration in group order, then renders the
     * current page, or with no questions shows the empty placeholder; in WRONG mode the delete
     * button is shown only when questions exist.
     */
    private void getData() {
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                List<Map<String, Object>> list = (List<Map<String, Object>>) dataList.get(i).get("exercisesList");
                dataListIntegration.addAll(list);
            }
        }
        if (dataListIntegration != null && dataListIntegration.size() > 0) {
            if (type == WRONG) {
                viewInterface.getTitleBar().setRightLayoutVisibility(View.VISIBLE);
            }
            showView(page);
        } else {
            if (type == WRONG) {
                viewInterface.getTitleBar().setRightLayoutVisibility(View.GONE);
            }
            viewInterface.getLlNot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Steps back one page, never below 0.
     */
    public void lostPage() {
        if (--page < 0) {
            page = 0;
        }
        showView(page);
    }

    /**
     * Past the last question, showView restores page and offers submission.
     */
    public void nextPage() {
        showView(++page);
    }

    /**
     * An out-of-range value is handled as nextPage past the end is.
     */
    public void setPage(int page) {
        this.page = page;
        showView(page);
    }

    /**
     * Clears answers and returns to the first question without reloading, so the option rows
     * redraw with no picks.
     */
    public void restart() {
        page = 0;
        answerMap = new HashMap<>();
        showView(page);
    }

    /**
     * Opens a second instance of this screen in ANALYSIS mode with the grouped questions, the
     * current answers and the current page, so it reviews this attempt without a server call.
     */
    public void showAnswer() {
        SeriaMap seriaMap = new SeriaMap();
        seriaMap.setListMapobj(dataList);
        seriaMap.setMap(answerMap);
        context.startActivityForResult(new Intent(context, ExaminationPattern.class)
                .putExtra("type", ANALYSIS).putExtra("seriaMap", seriaMap).putExtra("page", page), 1);
    }

    /**
     * Counts down one second per timer callback. When time runs out, it stops and submits the
     * answers without the confirmation dialog.
     */
    private void startCountDown() {
        timeTool.startTime((state, times) -> {
            if (examTime > 0) {
                examTime -= 1000;
                // Shows the remaining time as minutes and seconds: 90,000 ms becomes "01:30".
                viewInterface.getTvCountDown().setText("倒计时：" + MyDateFun.longToString(examTime, "mm:ss"));
            } else {
                // Submits once: the countdown stops here.
                timeTool.close();
                // Whole minutes, truncated: 150,000 ms elapsed gives 2.
                int useTime = (int) ((System.currentTimeMillis() - start) / 60 / 1000);
                // Sends answerMap as JSON with the exam id and minutes used; unlike submitAnswers,
                // the last argument depends on the timer state rather than the mode.
                modelBase.getTestResult(gson.toJson(answerMap), examId, MyData.mToString
                        (useTime), state == 3 ? "1" : "0");
            }
        });
    }


    /**
     * Renders question currentPage: type label, counter, question text, option rows and the
     * previous button.
     */
    public void showView(int currentPage) {
        // An index past either end undoes the page step that caused it: nextPage on the last of 20
        // questions sets page to 20, which goes back to 19, and the practice, exam and wrong modes
        // then ask whether to submit.
        if (currentPage < 0 || currentPage > dataListIntegration.size() - 1) {
            page--;
            if (type == EXAMINATION || type == PRACTICE || type == WRONG)
                submitAnswers();
            return;
        }
        Map<String, Object> currentMap = dataListIntegration.get(currentPage);
        int questionType = MyData.mToInt(currentMap.get("type"));
        viewInterface.getTvType().setText(typeString[(questionType < 0 || questionType > typeString.length - 1) ? 0 : questionType]);
        // The counter is one-based: page 0 of 20 shows "1/20".
        viewInterface.getTvPage().setText(currentPage + 1 + "/" + dataListIntegration.size());
        viewInterface.getTvTitle().setText(MyData.mToString(currentMap.get("question")));
        if (this.type == ANALYSIS || this.type == COLLECTION) {
            // Seeds answerMap with the server's recorded answer so showAnswerList marks it; a
            // local answer already there is kept.
            if (!MyData.hasText(answerMap.get(MyData.mToString(currentMap.get("exercisesId"))))) {
                answerMap.put(MyData.mToString(currentMap.get("exercisesId")), MyData.mToString(currentMap.get
                        ("myAnswer")));
            }
            showAnalysis(currentMap);
        } else if (this.type == WRONG) {
            if (!MyData.hasText(answerMap.get(MyData.mToString(currentMap.get("exercisesId"))))) {
                viewInterface.getTvAnswerTitle().setVisibility(View.GONE);
                viewInterface.getCdAnalysis().setVisibility(View.GONE);
            }
        }
        showAnswerList((List<Map<String, String>>) currentMap.get("answerList"), MyData.mToString(currentMap.get
                ("exercisesId")), MyData.mToString(currentMap.get("type")), MyData.mToString(currentMap.get
                ("answerIds")));
        // The previous button is disabled and greyed on the first question.
        if (currentPage == 0) {
            viewInterface.getIvLost().setImageResource(R.mipmap.lost_topic_not);
            viewInterface.getIvLost().setEnabled(false);
        } else {
            viewInterface.getIvLost().setImageResource(R.mipmap.lost_topic);
            viewInterface.getIvLost().setEnabled(true);
        }
    }

    /**
     * Fills the analysis card: result label, correct answer letters, the user's answer letters,
     * the explanation text and the collection icon.
     */
    private void showAnalysis(Map<String, Object> map) {
        int myAnswerType;
        if (this.type == WRONG) {
            myAnswerType = getAnswerType(answerMap.get(MyData.mToString(map.get("exercisesId"))), MyData
                    .mToString(map.get("answerIds")));
        } else {
            // The server's result code indexes myAnswerType: 0 unanswered, 1 correct, 2 wrong;
            // other values show the unanswered label, and only 2 gets the red background.
            myAnswerType = MyData.mToInt(map.get("myAnswerType"));
        }
        viewInterface.getTvCorrect().setText(this.myAnswerType[(myAnswerType < 0 || myAnswerType > this
                .myAnswerType.length - 1) ? 0 : myAnswerType]);
        if (myAnswerType == 2)
            viewInterface.getTvCorrect().setBackgroundResource(R.drawable.title_red_color);
        else
            viewInterface.getTvCorrect().setBackgroundResource(R.drawable.title_green_color);
        viewInterface.getTvRightKey().setText(calculationTitle(MyData.mToString(map.get("answerIds")), (List<Map<String
                , String>>) map.get("answerList")));
        // A local answer takes precedence over the server's myAnswer.
        String myAnswer = MyData.hasText(answerMap.get(MyData.mToString(map.get("exercisesId")))) ?
                answerMap.get(MyData.mToString(map.get("exercisesId"))) : MyData.mToString(map.get("myAnswer"));
        viewInterface.getTvMyKey().setText(calculationTitle(myAnswer, (List<Map<String
                , String>>) map.get("answerList")));
        viewInterface.getTvAnalysis().setText(MyData.mToString(map.get("analysis")));
        // "0" means not collected; any other value shows the collected icon.
        if (MyData.equals(map.get("collectionType"), "0")) {
            viewInterface.getTvCollection().setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.collection_not,
                    0, 0);
        } else {
            viewInterface.getTvCollection().setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.collection_sel,
                    0, 0);
        }
    }

    /**
     * Returns 0 when there is no correct answer to compare, otherwise 2 when
     * AnswerCardPresenter.isError reports a mismatch and 1 when not, matching the indexes of
     * myAnswerType.
     */
    private int getAnswerType(String myAnswer, String correctAnswer) {
        if (!MyData.hasText(correctAnswer)) {
            return 0;
        }
        if (AnswerCardPresenter.isError(myAnswer, correctAnswer)) {
            return 2;
        } else {
            return 1;
        }
    }


    /**
     * Turns comma-separated answer ids into option letters in the order the ids are listed: ids
     * "b,a" against options a, b, c give "B,A". Ids with no matching option are skipped, and if
     * none match the result is "--".
     */
    private String calculationTitle(String answerIds, List<Map<String, String>> list) {
        String[] split = answerIds.split(",");
        String s = "";
        for (int i = 0; i < split.length; i++) {
            for (int j = 0; j < list.size(); j++) {
                Map<String, String> map = list.get(j);
                if (MyData.equals(map.get("answerId"), split[i])) {
                    s += letterString[j] + ",";
                    break;
                }
            }
        }
        if (s.length() <= 0) {
            return "--";
        } else {
            // Drops the trailing comma left by the loop.
            return s.substring(0, s.length() - 1);
        }
    }

    /**
     * Views of the option that was already picked when the page was drawn; a later single-choice
     * tap greys them so only the new pick stays highlighted.
     */
    TextView testNumber;
    TextView testContent;
    /**
     * True while a single-choice pick waits to move on, so a second tap does not turn twice.
     */
    boolean turning;

    /**
     * Rebuilds the option rows for one question and wires their taps. When the question already
     * has an answer, picked rows are highlighted, in answering modes with the selected style and
     * in ANALYSIS and COLLECTION with the red style; the correct rows are then repainted with the
     * selected style, so a correct pick does not stay red.
     */
    private void showAnswerList(List<Map<String, String>> list, String exercisesId, String questionType,
                                String correctAnswer) {

        boolean isAnswer = MyData.hasText(answerMap.get(exercisesId));

        // Clears the previous page's rows before adding this question's.
        viewInterface.getLlContent().removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            Map<String, String> map = list.get(i);
            View inflate = LayoutInflater.from(context).inflate(R.layout.examination_item_default, null);
            TextView testNumber1 = inflate.findViewById(R.id.tv_title_number);
            TextView testContent1 = inflate.findViewById(R.id.tv_title_content);
            testNumber1.setText(letterString[i]);
            testContent1.setText(map.get("answer"));
            if (isAnswer) {
                if (AnswerCardPresenter.hasId(answerMap.get(exercisesId), map.get("answerId"))) {
                    testNumber = testNumber1;
                    testContent = testContent1;
                    if (this.type != EXAMINATION && this.type != PRACTICE && this.type != WRONG) {
                        rightAndWrong(false, testNumber1, testContent1);
                    } else {
                        rightAndWrong(true, testNumber1, testContent1);
                    }
                }
                if (this.type != EXAMINATION && this.type != PRACTICE && this.type != WRONG && AnswerCardPresenter
                        .hasId(correctAnswer, map
                                .get("answerId"))) {
                    rightAndWrong(true, testNumber1, testContent1);
                }
            }
            inflate.setOnClickListener((w) -> {
                // Review modes show answers but ignore taps.
                if (this.type == ANALYSIS || this.type == COLLECTION) {
                    return;
                }

                // Question type "1" is multiple choice: each tap toggles the option in or out of
                // the comma-separated list.
                if (MyData.equals(questionType, "1")) {
                    rightAndWrong(true, testNumber1, testContent1);
                    if (answerMap.get(exercisesId) != null && answerMap.get(exercisesId).length() > 0) {
                        if (!AnswerCardPresenter.hasId(answerMap.get(exercisesId), map.get("answerId"))) {
                            answerMap.put(exercisesId, answerMap.get(exercisesId) + "," + map.get("answerId"));
                        } else {
                            // Whole ids only: removing a1 from "a1,a12,a2" gives ",a12,a2,", which
                            // the substring and the trim turn into "a12,a2".
                            String key = ("," + answerMap.get(exercisesId) + ",").replace("," + map.get("answerId") + ",", ",");
                            answerMap.put(exercisesId, trimFirstAndLastChar(key.substring(1), ','));

                            // Unpicking restores the row to the unselected look.
                            testNumber1.setTextColor(context.getResources().getColor(R.color
                                    .typeface_deep_ash));
                            testNumber1.setBackgroundResource(R.drawable.frame_circular);
                            testContent1.setTextColor(context.getResources().getColor(R.color
                                    .typeface_deep_ash));
                        }
                    } else {
                        answerMap.put(exercisesId, map.get("answerId"));
                    }
                } else {
                    // Single choice replaces the answer and moves on by itself, once.
                    answerMap.put(exercisesId, map.get("answerId"));
                    rightAndWrong(true, testNumber1, testContent1);
                    // The Handler is created on the UI thread during the tap, so the delayed
                    // nextPage runs there; the worker thread only sleeps 300 ms first.
                    Handler handler = new Handler();
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            SystemClock.sleep(300);
                            handler.post(() -> {
                                turning = false;
                                nextPage();
                            });
                        }
                    };
                    // A thread is built on every tap but started only when no move is pending; the
                    // flag is cleared on the UI thread just before nextPage.
                    if (!turning) {
                        turning = true;
                        thread.start();
                    }
                    // Nothing to grey when the page was drawn with no earlier pick.
                    if (testNumber == null || testContent == null) {
                        return;
                    }
                    testNumber.setTextColor(context.getResources().getColor(R.color.typeface_deep_ash));
                    testNumber.setBackgroundResource(R.drawable.frame_circular);
                    testContent.setTextColor(context.getResources().getColor(R.color.typeface_deep_ash));
                }
            });
            viewInterface.getLlContent().addView(inflate);
        }
    }


    /**
     * Paints an option row: true gives the selected look (white letter on the selected circle,
     * primary-coloured text), false the red look.
     */
    public void rightAndWrong(boolean right, TextView tvNumber, TextView tvContent) {
        if (right) {
            tvNumber.setTextColor(context.getResources().getColor(R.color.white));
            tvNumber.setBackgroundResource(R.drawable.frame_circular_sel);
            tvContent.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            tvNumber.setTextColor(context.getResources().getColor(R.color.white));
            tvNumber.setBackgroundResource(R.drawable.frame_circular_red);
            tvContent.setTextColor(context.getResources().getColor(R.color.button_red));
        }
    }

    /**
     * Asks for confirmation, then sends answerMap as JSON with the exam id, whole minutes used and
     * "1" for WRONG mode or "0" otherwise; the continue button has no listener.
     */
    public void submitAnswers() {
        MyDialog.setTextColor(context.getResources().getColor(R.color.typeface_deep_ash), context
                .getResources().getColor(R.color.colorPrimary));
        MyDialog.setTitleString("确认交卷");
        MyDialog.createChoiceDialog(context, "确认提交试卷吗?", "交卷", "继续作答",
                view -> {
                    MyDialog.closeDialog();
                    int useTime = (int) ((System.currentTimeMillis() - start) / 60 / 1000);
                    modelBase.getTestResult(gson.toJson(answerMap), examId, MyData.mToString
                            (useTime), this.type == WRONG ? "1" : "0");
                }, null);
    }

    /**
     * Collects or uncollects the current question depending on its collectionType; getDataCallback
     * cases 4 and 5 then update the icon and the flag.
     */
    public void collectionOrCancel() {
        if (MyData.equals(dataListIntegration.get(page).get("collectionType"), "0")) {
            modelBase.getCollectionExercises(MyData.mToString(dataListIntegration.get(page).get("exercisesId")));
        } else {
            modelBase.getCancelCollection(MyData.mToString(dataListIntegration.get(page).get("exercisesId")));
        }
    }

    /**
     * Builds, but does not start, the Intent for the answer card with the mode, page, grouped
     * questions and answers.
     */
    public Intent goToAnswerCard() {
        Intent intent = new Intent(context, AnswerCard.class);
        intent.putExtra("type", type);
        intent.putExtra("page", page);
        SeriaMap seriaMap = new SeriaMap();
        seriaMap.setListMapobj(dataList);
        seriaMap.setMap(answerMap);
        intent.putExtra("dataList", seriaMap);
        return intent;
    }


    //去掉字符串开头和结尾的指定字符，直到两端都不是该字符
    public static String trimFirstAndLastChar(String source, char element) {
        boolean beginIndexFlag;
        boolean endIndexFlag;
        do {
            // Cuts one leading element per pass when present.
            int beginIndex = source.indexOf(element) == 0 ? 1 : 0;
            //最后一个字符是element时截到它之前，否则截到末尾
            int endIndex = source.lastIndexOf(element) + 1 == source.length() ? source.lastIndexOf(element)
                    : source.length();
            // beginIndex is only 0 or 1; endIndex is -1 only for an empty source, where
            // lastIndexOf gives -1 and -1 + 1 equals the length 0, so an empty string comes back
            // unchanged.
            if (beginIndex == -1 || endIndex == -1) {
                return source;
            }
            source = source.substring(beginIndex, endIndex);
            // Loops while either end still holds the element: ",,a,b," becomes ",a,b" on the first
            // pass and "a,b" on the second.
            beginIndexFlag = (source.indexOf(element) == 0);
            endIndexFlag = (source.lastIndexOf(element) + 1 == source.length());
        }
        while (beginIndexFlag || endIndexFlag);
        return source;
    }

    /**
     * In answering modes asks before leaving: the first listener finishes the screen without
     * submitting, the second submits the answers as submitAnswers does; other modes just finish.
     */
    public void outTips() {
        if (type == PRACTICE || type == EXAMINATION || type == WRONG) {
            MyDialog.setTextColor(context.getResources().getColor(R.color.typeface_deep_ash), context
                    .getResources().getColor(R.color.colorPrimary));
            MyDialog.setTitleString("温馨提示");
            MyDialog.createChoiceDialog(context, "是否离开此页面?", "下次继续", "结束答题", view -> {
                MyDialog.closeDialog();
                context.finish();
            }, view -> {
                MyDialog.closeDialog();
                int useTime = (int) ((System.currentTimeMillis() - start) / 60 / 1000);
                modelBase.getTestResult(gson.toJson(answerMap), examId, MyData.mToString
                        (useTime), this.type == WRONG ? "1" : "0");
            });
        } else {
            context.finish();
        }
    }

    @Override
    public void onDestroy() {
        timeTool.close();
        super.onDestroy();
    }
}
