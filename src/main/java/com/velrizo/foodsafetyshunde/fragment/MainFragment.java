/*
 * Drives the screen built from R.layout.main_fragment, whose clicks either switch MainActivity's
 * page or start other activities. initView binds the layout's views. initData then builds a
 * MainPresenter over a MainModel rooted at Data.server plus "onlineEduApp/", passes this fragment
 * as its MainView, and asks it to set up and load. The MainView getters expose the bound views,
 * and showNewsData receives a news entry as a map whose link is kept for the news card's click.
 * The banner is stopped before the views are unbound, and the presenter is released in onDestroy.
 */
package com.velrizo.foodsafetyshunde.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.g.BaseFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sy.mobile.control.NavigationView;
import com.taobao.library.VerticalBannerView;
import com.velrizo.foodsafetyshunde.DoRecord;
import com.velrizo.foodsafetyshunde.MainActivity;
import com.velrizo.foodsafetyshunde.MyCourse;
import com.velrizo.foodsafetyshunde.R;
import com.velrizo.foodsafetyshunde.SimulationTopic;
import com.velrizo.foodsafetyshunde.WebViewStatistics;
import com.velrizo.foodsafetyshunde.data.Data;
import com.velrizo.foodsafetyshunde.model.MainModel;
import com.velrizo.foodsafetyshunde.presenter.MainPresenter;
import com.velrizo.foodsafetyshunde.view.MainView;
import com.wxample.data.MyData;

import java.util.Map;

public class MainFragment extends BaseFragment implements MainView {


    @Bind(R.id.nv_top)
    NavigationView nvTop;
    @Bind(R.id.vb_dynamic)
    VerticalBannerView vbDynamic;
    @Bind(R.id.ll_curriculum)
    LinearLayout llCurriculum;
    @Bind(R.id.rv_do_record)
    RecyclerView rvDoRecord;
    @Bind(R.id.al_main_content)
    AppBarLayout alMainContent;
    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @Bind(R.id.cv_not_record)
    CardView cvNotRecord;
    @Bind(R.id.iv_news_head)
    ImageView ivNewsHead;
    @Bind(R.id.tv_news_title)
    TextView tvNewsTitle;
    @Bind(R.id.tv_news_time)
    TextView tvNewsTime;
    @Bind(R.id.head_click)
    CardView headClick;
    @Bind(R.id.btn_go_curriculum)
    Button btnGoCurriculum;
    /**
     * Created in initData. Until then getData does nothing.
     */
    MainPresenter mainPresenter;
    /**
     * Last link received by showNewsData. The head_click branch passes it as the "url" extra, so
     * it is null until news has arrived.
     */
    String url;

    /**
     * Left empty: this fragment starts loading from initData through getData instead.
     */
    @Override
    public void fetchData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initData() {
        // Model, view and presenter are wired here. The model gets the server base plus
        // "onlineEduApp/" and the activity, and the presenter gets this fragment as its MainView.
        mainPresenter = new MainPresenter(new MainModel(Data.server + "onlineEduApp/",getActivity()), this, getActivity());
        mainPresenter.initView();
        nvTop.hidePageRoad();
        // Loading starts right after setup. The method is public, so it can also be called again
        // to reload.
        getData();

    }
    public void getData(){
        // Before initData the presenter is null, so a call that early is ignored instead of
        // throwing.
        if (mainPresenter!=null){
            mainPresenter.getData();
        }
    }

    @Override
    public void onDestroyView() {
        // The banner stops with its view, before ButterKnife.unbind clears the field.
        vbDynamic.stop();
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.tv_sign_up, R.id.tv_curriculum,R.id.btn_go_curriculum, R.id.tv_title_record, R.id.tv_examination, R.id.tv_do_more, R.id.btn_to_title,R.id.head_click})
    public void onViewClicked(View view) {
        // All eight click targets bound in the ViewBinder arrive here and are told apart by id. An
        // id that no case lists does nothing.
        switch (view.getId()) {
            case R.id.btn_go_curriculum:
                // When the button's text equals this literal, the host activity switches to page
                // 1. Any other text opens MyCourse. The cast requires the fragment to be hosted by
                // MainActivity.
                if (MyData.equals("立即选课试听", btnGoCurriculum.getText().toString())){
                    ((MainActivity) getActivity()).pageToNumber(1);
                }else{
                    startActivity(new Intent(getActivity(), MyCourse.class));
                }
                break;
            case R.id.btn_to_title:
                startActivity(new Intent(getActivity(), SimulationTopic.class));
                break;
            case R.id.head_click:
                // Passes the link saved by showNewsData. Before any news arrives, the extra is
                // null.
                startActivity(new Intent(getActivity(), WebViewStatistics.class).putExtra("url",url));
                break;
            case R.id.tv_curriculum:
                startActivity(new Intent(getActivity(), MyCourse.class));
                break;
            case R.id.tv_do_more:
                startActivity(new Intent(getActivity(), DoRecord.class));
                break;
            case R.id.tv_examination:
                startActivity(new Intent(getActivity(), SimulationTopic.class));
                break;
            // Same page switch as the first branch of btn_go_curriculum, with the same
            // MainActivity cast requirement.
            case R.id.tv_sign_up:
                ((MainActivity) getActivity()).pageToNumber(1);
                break;
            case R.id.tv_title_record:
                startActivity(new Intent(getActivity(), DoRecord.class));
                break;
        }
    }

    /**
     * These getters expose the bound views through the MainView interface. After onDestroyView
     * they return null, because unbind clears the fields.
     */
    @Override
    public LinearLayout getCurriculumContainer() {
        return llCurriculum;
    }

    @Override
    public VerticalBannerView getVbDynamic() {
        return vbDynamic;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeLayout;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return alMainContent;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return rvDoRecord;
    }

    @Override
    public CardView getCvNotRecord() {
        return cvNotRecord;
    }

    @Override
    public void showNewsData(Map<String, String> map) {
        // A null map hides the whole news card. Otherwise the image path is appended to
        // Data.server, the text fields are filled, the link is kept for the card's click and the
        // card is made visible.
        if (map!=null){
            ImageLoader.getInstance().displayImage(Data.server + map.get("coverPic"), ivNewsHead);
            tvNewsTime.setText(map.get("createDate"));
            tvNewsTitle.setText(map.get("newsName"));
            url = map.get("url");
            headClick.setVisibility(View.VISIBLE);
        }else{
            headClick.setVisibility(View.GONE);
        }
    }

    @Override
    public NavigationView getNvTop() {
        return nvTop;
    }

    @Override
    public Button getBtnGoCurriculum() {
        return btnGoCurriculum;
    }

    /**
     * The presenter is torn down before the base class's onDestroy runs.
     */
    @Override
    public void onDestroy() {
        mainPresenter.onDestroy();
        super.onDestroy();
    }
}
