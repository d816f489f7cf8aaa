/*
 * Plays a course video. init builds a presenter over a model at the server's onlineEduApp/ path
 * and hands it the launching intent. The presenter reaches the player and the list through
 * getVideoplayer and getRvContent. Back goes to the player first, and pausing releases every
 * video.
 */
package com.velrizo.foodsafetyshunde;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.velrizo.foodsafetyshunde.data.Data;
import com.velrizo.foodsafetyshunde.model.CurriculumDetailsModel;
import com.velrizo.foodsafetyshunde.presenter.CurriculumDetailsPresenter;
import com.velrizo.foodsafetyshunde.view.CurriculumDetailsView;

public class CurriculumDetails extends MyBaseActivity implements CurriculumDetailsView {
    @Bind(R.id.videoplayer)
    JzvdStd videoplayer;
    @Bind(R.id.rv_content)
    RecyclerView rvContent;
    CurriculumDetailsPresenter curriculumDetailsPresenter;

    @Override
    protected void setView() {
        setContentView(R.layout.curriculum_details);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        setTransparent();
        curriculumDetailsPresenter = new CurriculumDetailsPresenter(new CurriculumDetailsModel(Data.server + "onlineEduApp/", this), this, this);
        curriculumDetailsPresenter.init(getIntent());
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public RecyclerView getRvContent() {
        return rvContent;
    }

    @Override
    public JzvdStd getVideoplayer() {
        return videoplayer;
    }

    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        // Playback is ended before the presenter's timer is stopped, and both happen before
        // super.onDestroy.
        curriculumDetailsPresenter.endVideoPlay();
        curriculumDetailsPresenter.stopTime();
        super.onDestroy();
    }
}
