/*
 * Shows headline news items, each a map of strings, as rows built from R.layout.headlines_item.
 * The base adapter takes the layout from setViewId and gets a holder for each new row from
 * setViewNew. It then calls getViewNew to fill a row for its position, using the holder fields
 * that ButterKnife binds. Tapping a row opens WebViewStatistics with that item's url and title.
 */
package com.velrizo.foodsafetyshunde.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.g.NewBaseAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velrizo.foodsafetyshunde.R;
import com.velrizo.foodsafetyshunde.WebViewStatistics;
import com.velrizo.foodsafetyshunde.data.Data;

import java.util.Map;

public class HeadlinesPageAdapter extends NewBaseAdapter<Map<String,String>> {
    public HeadlinesPageAdapter( Activity context ) {
        super( context );
    }

    @Override
    public int setViewId() {
        return R.layout.headlines_item;
    }

    @Override
    public Object setViewNew( View view ) {
        return new ViewHolder( view );
    }


    @Override
    public void getViewNew( int position, View convertView, ViewGroup parent, Object holder, final Map<String,String> map ) {
        ViewHolder viewHolder=(ViewHolder) holder;
        // The divider is hidden only on the last item: with 5 items, position 4. Every other
        // position sets it visible again, because a recycled row keeps the visibility left from
        // its previous position.
        if (position==list.size()-1){
            viewHolder.bottomView.setVisibility(View.INVISIBLE);
        }else{
            viewHolder.bottomView.setVisibility(View.VISIBLE);
        }
        // The image address is Data.server followed by the item's coverPic. If coverPic is absent,
        // String.format puts the text "null" in its place.
        ImageLoader.getInstance().displayImage( String.format( Data.server + "%s", map.get("coverPic") ), viewHolder.ivHead );
        viewHolder.tvTime.setText( map.get("createDate") );
        viewHolder.tvTitle.setText( map.get("newsName") );
        // The listener is set again on every bind and replaces the previous one, so a recycled row
        // opens the page of the map it now shows.
        convertView.setOnClickListener( v -> {
            context.startActivity( new Intent( context, WebViewStatistics.class )
                    .putExtra( "url", map.get( "url" ) )
                    .putExtra( "title", map.get( "newsName" ) ) );
        } );
    }

    class ViewHolder {
        @Bind(R.id.iv_head)
        ImageView ivHead;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.bottom_view)
        View bottomView;

        ViewHolder( View view ) {
            ButterKnife.bind( this, view );
        }
    }
}
