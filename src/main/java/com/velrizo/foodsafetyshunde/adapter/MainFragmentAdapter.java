/*
 * Renders past exam records, each a map of strings, in a RecyclerView with one layout for every
 * row. Each row shows the exam name with an icon for its type, plus a line with the time and the
 * question counts. It has three buttons that start other screens. Analysis opens
 * ExaminationPattern in ANALYSIS mode for the record. Redo either restarts wrong-question practice
 * or reopens the exam. Presentation opens TestResult for the exam and record.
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
import com.velrizo.foodsafetyshunde.ExaminationPattern;
import com.velrizo.foodsafetyshunde.R;
import com.velrizo.foodsafetyshunde.TestResult;
import com.velrizo.foodsafetyshunde.data.Data;
import com.velrizo.foodsafetyshunde.presenter.ExaminationPatternPresenter;
import com.wxample.data.MyData;

import java.util.Map;

public class MainFragmentAdapter extends MyBaseRecyclerLostAdapter<Map<String, String>> {
    public MainFragmentAdapter( Activity activity ) {
        super( activity );
    }

    @Override
    public int setViewId( int type ) {
        // The view type is ignored, so every row inflates main_record_item.
        return R.layout.main_record_item;
    }

    @Override
    public RecyclerView.ViewHolder setViewNew( View view, int type ) {
        return new ViewHolder( view );
    }

    @Override
    public void getViewNew( RecyclerView.ViewHolder holder, int position, final Map<String, String> map ) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvTitle.setText( map.get( "examName" ) );
        // The left icon comes from Data.getTypeIcon for the record's type, read as an int by
        // MyData.mToInt. Passing 0 for the other three sides clears any drawable a recycled row
        // had there.
        viewHolder.tvTitle.setCompoundDrawablesWithIntrinsicBounds( Data.getTypeIcon( MyData.mToInt( map.get( "type" ) ) ), 0, 0, 0 );
        // Tabs separate the time from the two counts. For 20 questions with 15 right it reads
        // "<time>\t总共：20题\t做对：15题", that is "total: 20 questions" and "correct: 15 questions".
        viewHolder.tvContent.setText( String.format( "%s\t总共：%s题\t做对：%s题", map.get( "time" ), map.get( "exercisesTotal" ), map.get( "correct" ) ) );
        // "type" goes out as an int extra (ANALYSIS), while userExamRecordId stays a String extra.
        viewHolder.tvAnalysis.setOnClickListener( v -> context.startActivity( new Intent( context, ExaminationPattern.class )
                .putExtra( "type", ExaminationPatternPresenter.ANALYSIS )
                .putExtra( "userExamRecordId", map.get( "userExamRecordId" ) ) ) );
        viewHolder.tvRedo.setOnClickListener( v -> {
            // Records of type 2 restart through ExaminationPattern in WRONG mode with no exam id. Any
            // other type reopens ExaminationDetails by examId.
            if ( MyData.mToInt( map.get( "type" ) ) == 2 ) {
                context.startActivity( new Intent( context, ExaminationPattern.class ).putExtra( "type", ExaminationPatternPresenter.WRONG ) );
            } else {
                context.startActivity( new Intent( context, ExaminationDetails.class ).putExtra( "examId", map.get( "examId" ) ) );
            }
        } );
        // The report screen gets both examId and userExamRecordId, as String extras taken straight
        // from the map.
        viewHolder.tvPresentation.setOnClickListener( v -> {
            context.startActivity( new Intent( context, TestResult.class )
                    .putExtra( "examId", map.get( "examId" ) )
                    .putExtra( "userExamRecordId", map.get( "userExamRecordId" ) ) );
        } );
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_redo)
        TextView tvRedo;
        @Bind(R.id.tv_analysis)
        TextView tvAnalysis;
        @Bind(R.id.tv_presentation)
        TextView tvPresentation;

        ViewHolder( View itemView ) {
            super( itemView );
            ButterKnife.bind( this, itemView );
        }
    }
}
