/*
 * Feeds news items to a VerticalBannerView. getView inflates a news_item view for the banner, and
 * setItem writes an item's newsName into such a view. Tapping any banner item opens the Headlines
 * screen and passes no item data.
 */
package com.velrizo.foodsafetyshunde.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taobao.library.BaseBannerAdapter;
import com.taobao.library.VerticalBannerView;
import com.velrizo.foodsafetyshunde.Headlines;
import com.velrizo.foodsafetyshunde.R;

import java.util.List;
import java.util.Map;

public class SampleAdapter extends BaseBannerAdapter<Map<String, String>> {

    /**
     * Kept from the constructor to start Headlines. getView uses the banner parent's context
     * instead.
     */
    Context context;

    public SampleAdapter( List<Map<String, String>> datas, Context context ) {
        super( datas );
        this.context = context;
    }

    @Override
    public View getView( VerticalBannerView parent ) {
        return LayoutInflater.from( parent.getContext() ).inflate( R.layout.news_item, null );
    }

    @Override
    public void setItem( View view, Map<String, String> obj ) {
        TextView textView = view.findViewById( R.id.tv_dynamic );
        textView.setText( obj.get("newsName") );
        view.setOnClickListener( view1 -> context.startActivity(new Intent( context, Headlines.class )) );
    }
}
