/*
 * Shows a list of courses, each row with its cover image, name, synopsis and price. The row's
 * action label and tap target depend on courseType. A courseType equal to "0" labels the row 去报名
 * and opens CourseDetails. Any other value labels it 去购买 and opens TestPurchase. Both screens
 * receive the row's courseId under the extra "id".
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
import com.lin.mobile.entity.SpannableContentSize;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sy.mobile.control.NewCircleImageView;
import com.velrizo.foodsafetyshunde.CourseDetails;
import com.velrizo.foodsafetyshunde.R;
import com.velrizo.foodsafetyshunde.TestPurchase;
import com.velrizo.foodsafetyshunde.data.Data;
import com.wxample.data.MyData;
import com.wxample.data.TextStringSpannable;

import java.util.Map;

public class CurriculumFragmentAdapter extends MyBaseRecyclerLostAdapter<Map<String, String>> {

    public CurriculumFragmentAdapter(Activity context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder setViewNew(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    public void getViewNew(RecyclerView.ViewHolder holder, int position, Map<String, String> item) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvPrice.setText("￥" + item.get("coursePrice"));
        // The size span is applied after setText so that it acts on the final string, which begins
        // with the "￥" prefix.
        TextStringSpannable.setUpSize(viewHolder.tvPrice,new SpannableContentSize(0,1,0.5f));
        // coverPic is joined to Data.server to form the image address before it is loaded into
        // nciImage.
        ImageLoader.getInstance().displayImage(Data.server + item.get("coverPic"),viewHolder.nciImage);
        viewHolder.tvTitle.setText(item.get("courseName"));
        viewHolder.tvContent.setText(item.get("synopsis"));
        // The same courseType test is repeated in the click listener, so the label and the opened
        // screen always agree.
        if (MyData.equals(item.get("courseType"),"0")){
            viewHolder.tvGoto.setText("去报名");
        }else {
            viewHolder.tvGoto.setText("去购买");
        }
        // The listener holds the item map bound to this row. It reads courseType and courseId at
        // click time, not at bind time.
        holder.itemView.setOnClickListener((v -> {
            if (MyData.equals(item.get("courseType"),"0")){
                context.startActivity(new Intent(context, CourseDetails.class).putExtra("id",item.get("courseId")));
            }else {
                context.startActivity(new Intent(context, TestPurchase.class).putExtra("id",item.get("courseId")));
            }

        }));
    }

    @Override
    public int setViewId(int viewType) {
        return R.layout.curriculum_fragment_item;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.nci_image)
        NewCircleImageView nciImage;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_goto)
        TextView tvGoto;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
