/*
 * Builds the answer card for an exam screen, a grid of numbered question cells grouped under
 * header rows. init reads the question groups and the user's answers from the Intent, then
 * initRecyclerView flattens them into one row list for the adapter. While flattening, judgeTopic
 * grades each question against answerMap and raises one of three counters. The counters then fill
 * the legend labels: done and not done in practice mode, right, wrong and not done otherwise.
 * isError and hasId are static helpers that compare comma-joined option ids without regard to
 * order.
 */
package com.velrizo.foodsafetyshunde.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.example.g.PresenterBase;
import com.lin.mobile.entity.SeriaMap;
import com.velrizo.foodsafetyshunde.R;
import com.velrizo.foodsafetyshunde.adapter.AnswerCardAdapter;
import com.velrizo.foodsafetyshunde.model.ExaminationPatternModel;
import com.velrizo.foodsafetyshunde.view.AnswerCardView;
import com.wxample.data.MyData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * AnswerCardActivity逻辑处理
 */
public class AnswerCardPresenter extends PresenterBase<AnswerCardView, ExaminationPatternModel>{
    /**
     * Question groups as received. Each one holds a "type" name and an "exercisesList" of question
     * maps.
     */
    List<Map<String,Object>> dataList=new ArrayList<>();
    /**
     * Flattened rows for the adapter and the span lookup. A map holding only "titleType" is a
     * group header; every other map is a question cell.
     */
    List<Map<String,String>> dataListIntegration=new ArrayList<>();

    int type;//"type","0":答题 1：模考 2：查看
    /**
     * Also the running question number while rows are built. Like the three counters below, it is
     * only ever raised, inside initRecyclerView.
     */
    int sum;//题目总数量
    int doRight;//做对数量
    int doWrong;//做错数量
    int notDone;//未做
    int page;//从当前所在页码进入AnswerCardActivity
    /**
     * Keyed by exercise id; each value is the user's comma-joined chosen option ids. A missing or
     * empty value means the question was not done.
     */
    Map<String,String> answerMap=new HashMap<>();//答案情况
    public AnswerCardPresenter(ExaminationPatternModel modelBase, AnswerCardView viewInterface, Activity mContext) {
        super(modelBase, viewInterface, mContext);
    }

    public void init(Intent intent) {
        type=intent.getIntExtra("type",0);
        page=intent.getIntExtra("page",0);
        //获取从ExaminationPatternActivity传过来的 题目，和答案
        SeriaMap seriaMap= (SeriaMap) intent.getSerializableExtra("dataList");
        dataList=seriaMap.getListMapobj();
        answerMap=seriaMap.getMap();

        // Must come after answerMap is set, because judgeTopic reads it for every question.
        initRecyclerView();
        // In analysis and collection modes the end button is hidden; other types leave it as the
        // layout has it.
        if (type==ExaminationPatternPresenter.ANALYSIS||type==ExaminationPatternPresenter.COLLECTION)
            viewInterface.getBtnEnd().setVisibility(View.GONE);
    }

    AnswerCardAdapter answerCardAdapter;
    private void initRecyclerView() {
        // Six columns: a header spans all six and each question cell takes one, so questions wrap
        // six to a row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 6, GridLayoutManager.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //如果“titleType”不为null，则为标题项，否则为内容项
                if (!MyData.hasText(dataListIntegration.get(position).get("titleType"))){
                    return 1;
                }else {
                    return 6;
                }
            }
        });

        // Each group adds one header and then its questions. Since sum is never reset, groups of 3
        // and 2 questions give 7 rows numbered 1 to 5 across both groups.
        for (int i=0;i<dataList.size();i++){
            Map<String,String> titleMap=new HashMap<>();
            titleMap.put("titleType",MyData.mToString(dataList.get(i).get("type")));//类型名---标题级别
            dataListIntegration.add(titleMap);
            List<Map<String,String>> temp=new ArrayList<>();
            List<Map<String,Object>> list= (List<Map<String, Object>>) dataList.get(i).get("exercisesList");
            for (int j=0;j<list.size();j++){
                Map<String,String> map=new HashMap<>();
                map.put("exerciseId",MyData.mToString(list.get(j).get("exercisesId")));//试题id
                // Raised before it is stored, so the first question shows 1.
                sum++;
                map.put("content",sum+"");//第几题
                map.put("answerIds",MyData.mToString(list.get(j).get("answerIds")));//明确（正确）答案选项
                //判断是否完成题目
                String result=judgeTopic(MyData.mToString(list.get(j).get("exercisesId")),MyData.mToString(list.get(j).get("answerIds")));
                map.put("judgeTopic",result);//judge
                temp.add(map);
            }
            dataListIntegration.addAll(temp);
        }
        viewInterface.getRvContent().setLayoutManager(layoutManager);
        answerCardAdapter=new AnswerCardAdapter(context);
        answerCardAdapter.setPage(page,type);
        viewInterface.getRvContent().setAdapter(answerCardAdapter);
        answerCardAdapter.assLie(dataListIntegration);
        // In practice mode the right label shows doRight+doWrong as the done count. The wrong
        // label and ivNot are reused as the legend for the current question.
        if (type==ExaminationPatternPresenter.PRACTICE){
            viewInterface.getTvDoRight().setText(String.format("已做(%d)",doRight+doWrong));
            viewInterface.getTvDoWrong().setText("当前题");//作为按钮时，是core为0时背景色
            viewInterface.getIvNot().setBackgroundResource(R.drawable.button_gray5_color);//作为按钮时，是core为1时背景色
            viewInterface.getTvNotDone().setText(String.format("未做(%d)",notDone));
        }else {
            viewInterface.getTvDoRight().setText(String.format("做对(%d)",doRight));
            viewInterface.getTvDoWrong().setText(String.format("做错(%d)",doWrong));
            viewInterface.getTvNotDone().setText(String.format("未做(%d)",notDone));
        }

    }

    /**
     * 判断是否完成该题
     * @param exercisesId 试题id
     * @param answerIds 正确答案选项
     * @return notDone / doWrong / doRight
     */
    private String judgeTopic(String exercisesId,String answerIds) {
        // The returned string is stored under "judgeTopic" for the adapter.
        String result="";
        // Without a saved answer with text, the question counts as not done, whatever answerIds
        // holds.
        if (!MyData.hasText(answerMap.get(exercisesId))){
            result="notDone";
            notDone++;
        }else {
            if (isError(answerMap.get(exercisesId),answerIds)) {
                result = "doWrong";
                doWrong++;
            } else {
                result = "doRight";
                doRight++;
            }
        }
        return result;
    }

    /**
     * 判断是否错误
     * @return true:错  false：对
     */
    public static boolean isError(String myAnswer,String answerIds){
        // A different number of chosen ids is wrong at once; otherwise every correct id must
        // appear whole in myAnswer. With correct "A,C", answer "C,A" is right, while "A,B" and
        // "A,A" are both wrong.
        String[] correctIds=answerIds.split(",");
        if (myAnswer.split(",").length!=correctIds.length){
            return true;
        }
        for (int i=0;i<correctIds.length;i++){
            if(!hasId(myAnswer, correctIds[i])){
                return true;
            }
        }
        return false;
    }


    /**
     * Whether the comma-joined ids hold this id whole: "a12,b" holds "a12" but not "a1".
     */
    public static boolean hasId(String ids, String id) {
        // Padding both strings with commas lets the first and last ids match the same way as
        // middle ones.
        return ("," + ids + ",").contains("," + id + ",");
    }

    public static int MAIN_VIEW =0;  /**当前页面层级  主层级 */
}
