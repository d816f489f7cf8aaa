/*
 * Lists a course's videos, showing each one's name and watched versus total minutes, and marks the
 * row at index page as the current one. Tapping another row moves page to it, redraws the whole
 * list and reports the new index to the listener set through setOnclick, if one is set. Tapping
 * the current row does nothing.
 */
package com.velrizo.foodsafetyshunde.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.g.MyBaseRecyclerLostAdapter;
import com.velrizo.foodsafetyshunde.R;

import java.util.Map;

public class CurriculumDetailsAdapter extends MyBaseRecyclerLostAdapter<Map<String, String>> {

    /**
     * page is a zero-based row index compared directly with position. It starts at 0, so the first
     * row is highlighted until setPage changes it.
     */
    int page;
    OnClick onClick;

    public CurriculumDetailsAdapter(Activity context) {
        super(context);
    }

    public void setPage(int page) {
        // No redraw happens here, so the new highlight only shows after the list is refreshed.
        this.page = page;
    }

    @Override
    public RecyclerView.ViewHolder setViewNew(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    public void getViewNew(RecyclerView.ViewHolder holder, int position, Map<String, String> item) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The divider is hidden only on the last row. Both branches are needed because holders are
        // reused across positions.
        if (position == list.size() - 1) {
            viewHolder.bottomDivision.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.bottomDivision.setVisibility(View.VISIBLE);
        }
        viewHolder.tvTitle.setText(item.get("videoName"));
        viewHolder.tvTime.setText(String.format("%s/%s分钟", item.get("seeTime"), item.get("videoTime")));
        // With page 2, row 2 gets the primary colour and the suspend icon, while rows 0, 1 and 3
        // get the deep ash colour and the play icon.
        if (page == position) {
            viewHolder.tvTitle.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            viewHolder.ivState.setImageResource(R.mipmap.suspend_icon);
        } else {
            viewHolder.tvTitle.setTextColor(context.getResources().getColor(R.color.typeface_deep_ash));
            viewHolder.ivState.setImageResource(R.mipmap.play_icon);
        }

        // position is captured when the row is bound. notifyDataSetChanged rebinds every row, so
        // each listener then holds a current index.
        viewHolder.itemView.setOnClickListener((v -> {
            if (page == position) {
                return;
            }
            page = position;
            notifyDataSetChanged();
            if (onClick != null) {
                onClick.viewOnClick(position);
            }
        }));
    }

    public void setOnclick(OnClick onClick) {
        this.onClick = onClick;
    }

    public interface OnClick {
        void viewOnClick(int position);
    }

    @Override
    public int setViewId(int viewType) {
        return R.layout.curriculum_details_item;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.iv_state)
        ImageView ivState;
        @Bind(R.id.bottom_division)
        View bottomDivision;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
