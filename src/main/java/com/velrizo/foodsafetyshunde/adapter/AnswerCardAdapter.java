package com.velrizo.foodsafetyshunde.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.g.MyBaseRecyclerLostAdapter;
import com.velrizo.foodsafetyshunde.R;
import com.velrizo.foodsafetyshunde.presenter.ExaminationPatternPresenter;
import com.wxample.data.MyData;

import java.util.Map;

/**
 * Answer card grid. Rows are either section headers or numbered question cells whose "content"
 * holds the number.
 */
public class AnswerCardAdapter extends MyBaseRecyclerLostAdapter<Map<String, String>> {

    int page;
    int type;



    public AnswerCardAdapter(Activity context) {
        super(context);
    }

    /**
     * page is the zero-based index of the current question. type EXAMINATION colours every answered cell
     * like a correct one.
     */
    public void setPage(int page,int type) {
        this.page = page;
        this.type = type;
        // card numbers shown in "content" start at 1
        this.page += 1;
    }

    @Override
    public int getItemViewType(int position) {

        // View type 1 (header holder and answer_text layout) is used when MyData.hasText holds for
        // titleType, otherwise 0. setViewNew and setViewId must keep this mapping.
        return MyData.hasText(list.get(position).get("titleType")) ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder setViewNew(View view, int viewType) {
        return viewType == 0 ? new ViewHolderContent(view) : new ViewHolderTitle(view);
    }

    @Override
    public void getViewNew(RecyclerView.ViewHolder holder, int position, Map<String, String> item) {
        if (holder instanceof ViewHolderContent) {
            ViewHolderContent viewHolderContent = (ViewHolderContent) holder;
            viewHolderContent.tvContent.setText(item.get("content"));
            // Checks run in order: current question, then right (or any answered cell in EXAMINATION
            // mode), then wrong, then not done. The comparison is textual: page index 2 is stored as
            // 3 and matches content "3".
            if (MyData.equals(MyData.mToString(page), item.get("content"))) {
                viewHolderContent.tvContent.setBackgroundResource(R.drawable.button_gray5_color);
                viewHolderContent.tvContent.setTextColor(context.getResources().getColor(R.color.typeface_ash));
            } else if (MyData.equals(item.get("judgeTopic"), "doRight") ||
                    (type == ExaminationPatternPresenter.EXAMINATION && !MyData.equals(item.get("judgeTopic"), "notDone"))) {
                viewHolderContent.tvContent.setBackgroundResource(R.drawable.button_title5_color);
                viewHolderContent.tvContent.setTextColor(context.getResources().getColor(R.color.white));
            } else if (MyData.equals(item.get("judgeTopic"), "doWrong")) {
                viewHolderContent.tvContent.setBackgroundResource(R.drawable.button_red5_color);
                viewHolderContent.tvContent.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                viewHolderContent.tvContent.setBackgroundResource(R.drawable.frame_text_unselected);
                viewHolderContent.tvContent.setTextColor(context.getResources().getColor(R.color.typeface_ash));
            }
            // Result code 1 with retType SETPAGE returns to the caller, which is then finished. page is
            // content minus 1, so card "5" sends page 4.
            viewHolderContent.itemView.setOnClickListener((v -> {
                context.setResult(1,
                        new Intent().putExtra("retType", ExaminationPatternPresenter.SETPAGE).putExtra("page", MyData.mToInt(item.get("content")) - 1));
                context.finish();
            }));
        } else {
            ViewHolderTitle viewHolderTitle = (ViewHolderTitle) holder;
            int titleType = MyData.mToInt(item.get("titleType"));
            // An out-of-range titleType falls back to index 0. For example, -1 or
            // typeString.length both show typeString[0].
            viewHolderTitle.tvTitle.setText(ExaminationPatternPresenter.typeString[titleType < 0 || titleType > ExaminationPatternPresenter.typeString.length - 1 ? 0 : titleType]);
        }
    }

    @Override
    public int setViewId(int viewType) {
        return viewType == 0 ? R.layout.answer_card : R.layout.answer_text;
    }

    class ViewHolderContent extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_content)
        TextView tvContent;

        ViewHolderContent(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class ViewHolderTitle extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)
        TextView tvTitle;

        ViewHolderTitle(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
