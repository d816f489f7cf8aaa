/*
 * Lists the user's video courses, one map of strings per row. Each row shows the cover, the video
 * name, the minutes watched out of the total, and a start or continue button. The button sends the
 * whole course list and the row's position to CurriculumDetails, so that screen gets every course
 * and knows which one was tapped.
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
import com.lin.mobile.entity.SeriaMap;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sy.mobile.control.NewCircleImageView;
import com.velrizo.foodsafetyshunde.CurriculumDetails;
import com.velrizo.foodsafetyshunde.R;
import com.velrizo.foodsafetyshunde.data.Data;
import com.wxample.data.MyData;

import java.util.Map;

public class MyCourseAdapter extends MyBaseRecyclerLostAdapter<Map<String,String>> {
    public MyCourseAdapter( Activity activity ) {
        super( activity );
    }

    @Override
    public int setViewId( int viewType ) {
        return R.layout.my_course_item;
    }

    @Override
    public RecyclerView.ViewHolder setViewNew( View view, int viewType ) {
        return new ViewHolder( view );
    }

    @Override
    public void getViewNew( RecyclerView.ViewHolder holder, final int position, final Map<String,String> map ) {
        ViewHolder viewHolder=(ViewHolder) holder;
        // The last row's divider is INVISIBLE, so it still takes up its space. Every other row
        // sets it visible again for recycled rows.
        if (position==list.size()-1){
            viewHolder.bottomDivision.setVisibility(View.INVISIBLE);
        }else{
            viewHolder.bottomDivision.setVisibility(View.VISIBLE);
        }
        ImageLoader.getInstance().displayImage(String.format(Data.server + "%s",map.get("coverPic")),viewHolder.nciImage);
        viewHolder.tvTitle.setText(map.get("videoName"));
        // With seeTime 12 and videoTime 45 this shows "12/45分钟", that is watched/total minutes.
        viewHolder.tvTime.setText(String.format("%s/%s分钟",map.get("seeTime"),map.get("videoTime")));
        // A finish value of "0" shows "开始学习" (start learning). Any other value shows "继续学习"
        // (continue learning).
        if (MyData.equals(map.get("finish"),"0")){
            viewHolder.tvGoto.setText("开始学习");
        }else{
            viewHolder.tvGoto.setText("继续学习");
        }
        viewHolder.tvGoto.setOnClickListener(v -> {
            // The list is read when the button is tapped, so it is the adapter's list at that
            // moment. page is the position captured when the row was bound.
            SeriaMap seriaMap=new SeriaMap();
            seriaMap.setListMap(list);
            context.startActivity(new Intent(context,CurriculumDetails.class).
                    putExtra("page",position).putExtra("listData",seriaMap));
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.nci_image)
        NewCircleImageView nciImage;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_goto)
        TextView tvGoto;
        @Bind(R.id.bottom_division)
        View bottomDivision;

        ViewHolder( View itemView ) {
            super( itemView );
            ButterKnife.bind( this, itemView );
        }
    }
}
