/*
 * Lists simulation and past exam papers, one map of strings per row. A row shows the paper name
 * with an icon chosen by questionType, the exam date, how many people have done it, and a test or
 * redo button. Both labels open ExaminationDetails for the row's examId. ViewHolder is static, so
 * it refers only to its own views and not to the adapter.
 */
package com.velrizo.foodsafetyshunde.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.g.MyBaseRecyclerLostAdapter;
import com.velrizo.foodsafetyshunde.ExaminationDetails;
import com.velrizo.foodsafetyshunde.R;
import com.wxample.data.MyData;

import java.util.Map;

/**
 * 模拟试题列表数据
 */
public class SimulationTopicAdapter extends MyBaseRecyclerLostAdapter<Map<String, String>> {
    public SimulationTopicAdapter( Activity activity ) {
        super( activity );
    }

    @Override
    public int setViewId( int viewType ) {
        return R.layout.simulation_topic_item;
    }

    @Override
    public RecyclerView.ViewHolder setViewNew( View view, int viewType ) {
        return new ViewHolder( view );
    }

    @Override
    public void getViewNew( RecyclerView.ViewHolder holder, final int position, final Map<String, String> map ) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The last row's baseline is GONE, which removes its space entirely. Other rows set it
        // visible again for recycled rows.
        if ( position == list.size() - 1 ) {
            viewHolder.baseline.setVisibility( View.GONE );
        } else {
            viewHolder.baseline.setVisibility( View.VISIBLE );
        }
        viewHolder.tvName.setText( map.get( "examName" ) );
        // A questionType of "0" gets the true_question icon. Any other value gets the simulation
        // icon.
        if ( MyData.equals( map.get( "questionType" ), "0" ) ) {
            viewHolder.tvName.setCompoundDrawablesWithIntrinsicBounds( R.mipmap.true_question, 0, 0, 0 );
        } else {
            viewHolder.tvName.setCompoundDrawablesWithIntrinsicBounds( R.mipmap.simulation, 0, 0, 0 );
        }
        viewHolder.tvTime.setText( map.get( "examDate" ) );
        // A doneTime of 37 shows "37人做过" ("37 people have done it"). A missing value shows
        // "null人做过" because of string concatenation.
        viewHolder.tvUse.setText( map.get( "doneTime" ) + "人做过" );
        // A doneType of "0" shows "测试" (test), and any other value shows "重做" (redo). Only the
        // label differs; the click below is the same either way.
        if ( MyData.equals( map.get( "doneType" ), "0" ) ) {
            viewHolder.tvControl.setText( "测试" );
        } else {
            viewHolder.tvControl.setText( "重做" );
        }
        viewHolder.tvControl.setOnClickListener( v -> context.startActivity( new Intent( context, ExaminationDetails.class )
                .putExtra( "examId", map.get( "examId" ) ) ) );
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_use)
        TextView tvUse;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_control)
        TextView tvControl;
        @Bind(R.id.baseline)
        View baseline;

        ViewHolder( View itemView ) {
            super( itemView );
            ButterKnife.bind( this, itemView );
        }
    }
}
