/*
 * Shows a pull-to-refresh list that fills itself with made-up rows after a delay, pairing a
 * RecyclerView with MyAdapter inside a SuperRefreshLayout. A refresh replaces the rows with 30
 * "DATA" entries after 1500 ms. Each load-more bumps the shared counter flag, and the runnable it
 * posts picks one of three outcomes from that counter: add ten rows, report an error, or finish
 * without rows. A refresh resets flag, so the cycle starts over. onCreate ends by asking the
 * layout for an automatic refresh.
 */
package com.velrizo.foodsafetyshunde;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.g.MyBaseRecyclerLostAdapter;
import com.sy.mobile.control.SuperRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class RefreshActivity extends AppCompatActivity {

    MyAdapter adapter;
    RecyclerView recyclerView;
    SuperRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dddddd);

        refreshLayout = findViewById(R.id.refresh);

        recyclerView = findViewById(R.id.re);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new MyAdapter(this, true);
        // The adapter goes to the refresh layout along with the list rather than straight to the
        // RecyclerView.
        refreshLayout.setAdapter(recyclerView, adapter);
        refreshLayout.setOnRefreshHandler(new SuperRefreshLayout.OnRefreshHandler() {
            @Override
            public void refresh() {
                // Restarting the counter means the next load-more after a refresh always takes the
                // add-rows branch.
                flag = 0;
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        List<String> rows = new ArrayList<>();
                        for (int i = 0; i < 30; i++) {
                            rows.add("DATA: " + i);
                        }
                        adapter.assLie(rows);
                        // Refreshing is switched off only after assLie has been given the new
                        // rows.
                        refreshLayout.setRefreshing(false);
                    }
                }, 1500);
            }

            @Override
            public void loadMore() {
                super.loadMore();
                // The counter is raised now, but the runnable reads it when it runs, 1000 ms
                // later. A refresh in between changes the value it sees.
                flag++;
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Trace after a refresh: first load-more gives flag 1 and appends ten rows
                        // with loadComplete(true); second gives 2 and calls loadError; third gives
                        // 3, which is 0 mod 3, so loadComplete(false); fourth gives 4 and adds
                        // rows again.
                        if (flag % 3 == 2) {
                            refreshLayout.loadError();
                        } else {
                            if (flag % 3 == 1) {
                                List<String> rows = new ArrayList<>();
                                for (int i = 0; i < 10; i++) {
                                    rows.add("ADD: " + i);
                                }
                                adapter.addLie(rows);
                                refreshLayout.loadComplete(true);
                            } else {
                                refreshLayout.loadComplete(false);
                            }
                        }
                    }
                }, 1000);
            }
        });
        refreshLayout.autoRefresh();

    }

    /**
     * Counts load-more calls since the last refresh. It is read and written only from the handlers
     * and runnables above.
     */
    int flag;

    /**
     * An inner class, so it is tied to this activity instance. Every row uses the same layout and
     * ViewHolder.
     */
    public class MyAdapter extends MyBaseRecyclerLostAdapter<String> {
        public MyAdapter(Activity context) {
            super(context);
        }

        public MyAdapter(Activity context, boolean isShowMore) {
            super(context, isShowMore);
        }

        @Override
        public RecyclerView.ViewHolder setViewNew(View view, int viewType) {
            return new ViewHolder(view);
        }

        @Override
        public void getViewNew(RecyclerView.ViewHolder holder, int position, String s) {

        }

        @Override
        public int setViewId(int viewType) {
            // The viewType is ignored, so every row inflates this one layout.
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
                // Fills the four annotated fields through
                // RefreshActivity$MyAdapter$ViewHolder$$ViewBinder, which fails if the row layout
                // lacks any of the ids.
                ButterKnife.bind(this, view);
            }
        }
    }
}
