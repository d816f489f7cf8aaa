/*
 * Runs a repeating callback on the thread that calls startTime, counting each delivered tick.
 * startTime discards any earlier timer through close, then schedules a java.util.Timer whose
 * background ticks are posted through a Handler. A paused tick is dropped and not counted, and the
 * count resets to zero on every restart or close.
 */
package com.lin.mobile.convenient;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 计时器，定时启动工具
 *
 */
public class TimeTool {
	Timer timer;
	int start = 0;//经过多长时间后，启动
	int interval = 1000;
	int executionTime = 0;//执行次数
	boolean isSuspend = false;//是否暂停执行，不等于执行下次
	public final static int TIME_ING=1;//执行时执行的状态
	public final static int TIME_COMPLETE=2;//指定次数结束执行时执行的状态
	public void startTime(OnTimeFunction onTimeFunction)
	{
		// Cancels any running timer and resets the count so two schedules never overlap.
		close();
		// The no-argument Handler binds to the calling thread's Looper, so startTime must be
		// called from a Looper thread, such as the main thread.
		final Handler handler = new Handler();
		timer = new Timer();
		TimerTask task = new TimerTask() {
           @Override
              public void run() {
                   handler.post(new Runnable() {
                        public void run() {
                        	// While paused, ticks still fire but are neither counted nor
                        	// delivered.
                        	if(isSuspend){return ;}
                        	executionTime++;
                        	if(onTimeFunction!=null){
                        	 onTimeFunction.timeFunction( TIME_ING, executionTime);
                        	}
                        }
                    });
               }
          };
		 	// start and interval are read only here, so setInterval affects the next startTime,
		 	// not the running one.
		 	timer.schedule(task, start, interval);
	}
	public void setSuspend(boolean suspend)
    {
    	this.isSuspend=suspend;
    }
    public void setExecutionTime(int time)
    {
    	this.executionTime=time;
    }
    public void setInterval(int time)
    {
    	this.interval=time;
    }
    public int getExecutionTime()
	{
    	return executionTime;
	}
    public void close()
	{
    	executionTime=0;
		if(timer!=null){
			timer.cancel();
			timer=null;
		}
	}
    /**
     * 用于计时后，执行的方法
     *
     */
    public interface OnTimeFunction
	{
		/**
		 * @param state  状态
		 * @param times  已执行次数
		 */
		public void timeFunction(int state,int times);
		
	}
	
}
