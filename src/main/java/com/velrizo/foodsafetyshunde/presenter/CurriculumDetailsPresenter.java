/*
 * Plays a list of course videos, one per page, and records how far into each one the user has
 * watched. init fills the list from the Intent, starts a 300 ms timer that samples the player, and
 * plays the current page; tapping an item changes the page and plays again. The timer keeps the
 * last accepted position in pageCurrTime and stores it per page in pageCurrTimes. When the
 * position jumps forward by more than 2 seconds, the timer pulls the player back instead.
 * endVideoPlay turns the stored times into whole minutes and reports them per video; stopTime ends
 * the timer.
 */
package com.velrizo.foodsafetyshunde.presenter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;

import com.example.g.PresenterBase;
import com.lin.mobile.convenient.TimeTool;
import com.lin.mobile.entity.SeriaMap;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velrizo.foodsafetyshunde.adapter.CurriculumDetailsAdapter;
import com.velrizo.foodsafetyshunde.data.Data;
import com.velrizo.foodsafetyshunde.model.CurriculumDetailsModel;
import com.velrizo.foodsafetyshunde.view.CurriculumDetailsView;
import com.wxample.data.MyData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * CurriculumDetailsActivity 逻辑处理
 */
public class CurriculumDetailsPresenter extends PresenterBase<CurriculumDetailsView, CurriculumDetailsModel> {
    CurriculumDetailsAdapter curriculumDetailsAdapter;
    TimeTool timeTool;
    long position;//当前播放时间
    long duration;//播放总时长
    /**
     * -1 means no sample has been taken yet for the current video; play resets it to -1.
     */
    long pageCurrTime=-1;//当前所在页码的播放时长
    /**
     * Indexed by page and allocated in init once the list has arrived.
     */
    long[] pageCurrTimes;//每页的播放时长
    int page;//当前所在页码

    public CurriculumDetailsPresenter(CurriculumDetailsModel modelBase, CurriculumDetailsView viewInterface, Activity mContext) {
        super(modelBase, viewInterface, mContext);
        timeTool=new TimeTool();
        timeTool.setInterval(300);//设置计时器时间为300ms
    }

    public void init(Intent intent){
        curriculumDetailsAdapter=new CurriculumDetailsAdapter(context);
        viewInterface.getRvContent().setLayoutManager(new LinearLayoutManager(context));
        viewInterface.getRvContent().setAdapter(curriculumDetailsAdapter);

       SeriaMap seriaMap= (SeriaMap) intent.getSerializableExtra("listData");
       // Without the list extra, init stops here: no timer starts and nothing plays.
       if (seriaMap==null)return;
       dataList=seriaMap.getListMap();
       page=intent.getIntExtra("page",0);
       curriculumDetailsAdapter.setPage(page);
       curriculumDetailsAdapter.setOnclick(onClick);
       curriculumDetailsAdapter.assLie(dataList);

        pageCurrTimes=new long[dataList.size()];
        timeTool.startTime(
                (state, times) -> {
                    // Samples are taken only while playing, so paused time adds nothing.
                    if (viewInterface.getVideoplayer().currentState == Jzvd.CURRENT_STATE_PLAYING) {//播放中
                        position=viewInterface.getVideoplayer().getCurrentPositionWhenPlaying();
                        duration=viewInterface.getVideoplayer().getDuration();
                        Log.i("playtime","page:"+page+"time"+position+"/"+duration);
                        //剔除用户从进入界面到开始播放视频间隔时间
                        if (pageCurrTime==-1) pageCurrTime=position;

                        //判断用户拖动进度条学习的时长
                        if (position-pageCurrTime>2000){
                            Log.i("adaa","dddaa");
                            JZMediaManager.seekTo(pageCurrTime);//视频返回当前页码播放位置
                            viewInterface.getVideoplayer().seekToManulPosition=-1;
                        }else {
                            // A reported position of 0 is recorded as the full duration.
                            pageCurrTime=position==0?duration:position;//记录播放时长
                            pageCurrTimes[page]=pageCurrTime;
                        }
                    }
                }
        );
        play();

    }


    /**
     * 点击切换视频的回调
     */
    CurriculumDetailsAdapter.OnClick onClick=new CurriculumDetailsAdapter.OnClick() {
        @Override
        public void viewOnClick(int page) {
            // Sets the outer page first, so play loads the tapped item.
            CurriculumDetailsPresenter.this.page=page;
            play();
        }
    };

    List<Map<String,String>> dataList=new ArrayList<>();
    private void play(){
        // Lets the next timer sample set a fresh baseline for the new video.
        pageCurrTime=-1;
        Jzvd.releaseAllVideos();
        viewInterface.getVideoplayer().setUp(
                Data.server+dataList.get(page).get("videoUrl")
                , ""
                , Jzvd.SCREEN_WINDOW_LIST);
            ImageLoader.getInstance().
                    displayImage(Data.server+dataList.get(page).get("detailsPic")
                            , viewInterface.getVideoplayer().thumbImageView);
        viewInterface.getVideoplayer().startVideo();
    }

    /**
     * 细节查看界面销毁时，保存每页当前播放的时长
     */
    public void endVideoPlay(){
        for (int i=0;i<pageCurrTimes.length;i++) {

            //视频播放的时长
            int playTime=(int)(pageCurrTimes[i]/60/1000);
            if (playTime>0){
                // Only minutes beyond the stored "seeTime" are sent, floored at 0: 5 watched with
                // seeTime 3 sends "2".
                int newMinutes=playTime-MyData.mToInt(dataList.get(i).get("seeTime"));
                if (newMinutes<0)newMinutes=0;
                modelBase.endVideoPlay(dataList.get(i).get("userVideoId"),newMinutes+"");
            }
        }
    }

    public void stopTime(){
        timeTool.close();
    }


}
