/*
 * Shows one course. init builds a presenter over a model rooted at the server's onlineEduApp/
 * path, reads the course id from the launching intent and asks for that course's data. getRetData
 * then fills the screen from a string map: title, description, teacher, price, a video or picture
 * header, detail pictures and one comment. The sign-up view forwards the id, and the name kept
 * from getRetData, to CurriculumSignUp. Back goes to the video player first, and pausing the
 * screen releases every video.
 */
package com.velrizo.foodsafetyshunde;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.lin.mobile.entity.SpannableContentSize;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sy.mobile.control.MyDialog;
import com.sy.mobile.control.NewCircleImageView;
import com.velrizo.foodsafetyshunde.data.Data;
import com.velrizo.foodsafetyshunde.model.CourseDetailsModel;
import com.velrizo.foodsafetyshunde.presenter.CourseDetailsPresenter;
import com.velrizo.foodsafetyshunde.view.CourseDetailsView;
import com.wxample.data.MyData;
import com.wxample.data.TextStringSpannable;

import java.util.Map;

public class CourseDetails extends MyBaseActivity implements CourseDetailsView {
    @Bind(R.id.iv_top)
    ImageView ivTop;
    @Bind(R.id.videoplayer)
    JzvdStd videoplayer;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_teacher)
    TextView tvTeacher;
    @Bind(R.id.tv_do_more)
    TextView tvDoMore;
    @Bind(R.id.ima_head)
    NewCircleImageView imaHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_comment_num)
    TextView tvCommentNum;
    @Bind(R.id.tv_evaluate_content)
    TextView tvEvaluateContent;
    @Bind(R.id.ll_not)
    LinearLayout llNot;
    CourseDetailsPresenter courseDetailsPresenter;
    @Bind(R.id.ll_image)
    LinearLayout llImage;
    /**
     * Comes from the "id" intent extra and is null when that extra is absent; the sign-up check
     * covers both null and empty.
     */
    String id = "";
    /**
     * Set by getRetData; a sign-up tap before the data arrives sends an empty name.
     */
    String name = "";

    @Override
    protected void setView() {
        setContentView(R.layout.course_details);
        // ButterKnife.bind needs the layout in place, so it follows setContentView; the @Bind
        // fields stay null until it runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        setTransparent();
        courseDetailsPresenter = new CourseDetailsPresenter(new CourseDetailsModel(Data.server + "onlineEduApp/", this), this, this);
        id = getIntent().getStringExtra("id");
        courseDetailsPresenter.getData(id);
    }

    @OnClick({R.id.iv_back, R.id.btn_sign_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_sign_up:
                // Sign-up needs a non-empty id. Finishing after startActivity removes this screen,
                // so backing out of sign-up does not return here.
                if (id != null && id.length() > 0) {
                    Intent intent = new Intent(this, CurriculumSignUp.class);
                    intent.putExtra("id", id);
                    intent.putExtra("name", name);
                    startActivity(intent);
                    finish();
                } else {
                    MyDialog.showTextToast("未获取到课程id", this);
                }
                break;
        }
    }

    @Override
    public void getRetData(Map<String, String> map) {
        name = map.get("courseName");
        tvTitle.setText(map.get("courseName"));
        tvContent.setText(map.get("describe"));
        tvTeacher.setText("老师  " + map.get("teacherName"));
        tvPrice.setText("￥" + map.get("coursePrice"));
        TextStringSpannable.setUpSize(tvPrice, new SpannableContentSize(0, 1, 0.5f));
        // A non-empty video attachment id hides ivTop, shows the player and uses topPicAdjunct as
        // the player's thumbnail. An empty id loads that same picture into ivTop instead.
        if (map.get("topPicVideoAdjunctId").length() > 0) {
            ivTop.setVisibility(View.GONE);
            videoplayer.setVisibility(View.VISIBLE);
            videoplayer.setUp(Data.server + map.get("topPicVideoAdjunctId"), "", Jzvd.SCREEN_WINDOW_LIST);
            ImageLoader.getInstance().displayImage(Data.server + map.get("topPicAdjunct"), videoplayer.thumbImageView);
        } else {
            ImageLoader.getInstance().displayImage(Data.server + map.get("topPicAdjunct"), ivTop);
        }

        // Clearing first keeps a second call from stacking pictures. Example: details
        // "a.jpg,b.jpg" gives two items that load Data.server + "a.jpg" and Data.server + "b.jpg".
        llImage.removeAllViews();
        // The value is split on commas. An empty "details" adds no item.
        String[] split = map.get("details").isEmpty() ? new String[0] : map.get("details").split(",");
        for (int i = 0; i < split.length; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.course_image_item, null);
            ImageView ivDetails = view.findViewById(R.id.iv_details);
            ImageLoader.getInstance().displayImage(Data.server + split[i], ivDetails);
            llImage.addView(view);
        }

        // Only a count above zero shows the comment block, which holds a single comment's author,
        // avatar and text; otherwise the block is hidden.
        if (MyData.mToInt(map.get("commentNum")) > 0) {
            llNot.setVisibility(View.VISIBLE);
            tvCommentNum.setText("(" + map.get("commentNum") + ")");
            tvName.setText(map.get("userName"));
            ImageLoader.getInstance().displayImage(Data.server + map.get("headImgUrl"), imaHead);
            tvEvaluateContent.setText(map.get("comment"));
        } else {
            llNot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player used the press itself, such as to leave full
        // screen, and then the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing all players stops playback whenever this screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        // The presenter is told about the teardown before super.onDestroy runs.
        courseDetailsPresenter.onDestroy();
        super.onDestroy();
    }
}
