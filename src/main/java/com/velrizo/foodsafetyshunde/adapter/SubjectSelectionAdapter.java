/*
 * Shows subject categories, each a map with a classificationName and a subjectList of subject
 * maps. Each row has a title and, in an AutoLinefeedLayout, one inflated text item per subject,
 * styled by that subject's useType. Tapping a subject sends its subjectId and subjectName to the
 * ViewOnclick listener given to setViewOnclick. If no listener is set, taps do nothing.
 */
package com.velrizo.foodsafetyshunde.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.g.MyBaseRecyclerLostAdapter;
import com.sy.mobile.analytical.ScreenTools;
import com.sy.mobile.control.AutoLinefeedLayout;
import com.velrizo.foodsafetyshunde.R;
import com.wxample.data.MyData;

import java.util.List;
import java.util.Map;

/**
 * 选题适配器
 */
public class SubjectSelectionAdapter extends MyBaseRecyclerLostAdapter<Map<String, Object>> {
    ScreenTools screentools;
    /**
     * Padding sizes are converted from dp to pixels once, in the constructor: 15dp across and 7dp
     * down. getViewNew reads only left and top.
     */
    int left, top, right, bottom;
    ViewOnclick viewOnclick;
    public SubjectSelectionAdapter( Activity activity ) {
        super( activity );
        screentools = ScreenTools.instance( activity );
        left = screentools.dip2px( 15 );
        top = screentools.dip2px( 7 );
        right = screentools.dip2px( 15 );
        bottom = screentools.dip2px( 7 );
    }

    @Override
    public int setViewId( int type ) {
        return R.layout.subject_item;
    }

    @Override
    public RecyclerView.ViewHolder setViewNew( View view, int type ) {
        return new ViewHolder( view );
    }

    @Override
    public void getViewNew( RecyclerView.ViewHolder holder, int position, Map<String, Object> map ) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvTitle.setText( MyData.mToString( map.get( "classificationName" ) ) );
        // Clears the subject items a recycled row already holds. Without this, items from earlier
        // categories would stay and the new ones would be added after them.
        viewHolder.alContent.removeAllViews();
        // This local list hides the adapter's list field and holds only this category's subjects.
        // subjectList must be a List of maps for the cast to hold.
        List<Map<String, Object>> list = (List<Map<String, Object>>) map.get( "subjectList" );
        for ( int i = 0; i < list.size(); i++ ) {
            Map<String, Object> subjectMap = list.get( i );
            View view = mInf.inflate( R.layout.subject_text_item, null );
            TextView tvContent = view.findViewById( R.id.tv_content );
            tvContent.setText( (CharSequence) subjectMap.get( "subjectName" ) );
            // useType 2 gives typeface_ash text on frame. useType 1 gives typeface text on frame2.
            // Any other value gives white text on button_title_color.
            int type = MyData.mToInt( subjectMap.get( "useType" ) );
            if (type==2){
                tvContent.setTextColor( context.getResources().getColor( R.color.typeface_ash ) );
                tvContent.setBackgroundResource( R.drawable.frame );
                // Padding is set after the background because a background drawable can replace
                // the view's padding. Left is used for both sides and top for top and bottom, so
                // every item gets 15dp across and 7dp down.
                tvContent.setPadding( left, top, left, top );
            }else if (type==1){
                tvContent.setTextColor( context.getResources().getColor( R.color.typeface ) );
                tvContent.setBackgroundResource( R.drawable.frame2 );
                tvContent.setPadding( left, top, left, top );
            }else{
                tvContent.setTextColor( context.getResources().getColor( R.color.white ) );
                tvContent.setBackgroundResource( R.drawable.button_title_color );
                tvContent.setPadding( left, top, left, top );
            }
            tvContent.setOnClickListener( v -> {
                // The listener field is read when the item is tapped, so a listener set after
                // binding still receives the taps.
                if ( viewOnclick!=null ) {
                    // Assumes subjectId and subjectName are stored as Strings in the subject map.
                    viewOnclick.onClick( (String) subjectMap.get( "subjectId" ), (String) subjectMap.get( "subjectName" ) );
                }
            } );
            viewHolder.alContent.addView( view );
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.al_content)
        AutoLinefeedLayout alContent;

        ViewHolder( View itemView ) {
            super( itemView );
            ButterKnife.bind( this, itemView );
        }
    }

    /**
     * Replaces any earlier listener. Passing null turns the taps off.
     */
    public void setViewOnclick( ViewOnclick viewOnclick ) {
        this.viewOnclick = viewOnclick;
    }

    /**
     * Receives the id and name of the tapped subject.
     */
    public interface ViewOnclick {
        public void onClick( String subjectId, String subjectName );
    }
}
