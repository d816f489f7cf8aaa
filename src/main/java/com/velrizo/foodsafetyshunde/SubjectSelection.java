/*
 * Subject picker that hands a chosen result back to the screen that opened it. init builds a
 * presenter from a model aimed at the server's onlineEduApp/ path and starts it. The presenter
 * fills the list through getRvContent and reports the choice through getSuccess. onDestroy
 * notifies the presenter before the activity is torn down.
 */
package com.velrizo.foodsafetyshunde;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velrizo.foodsafetyshunde.data.Data;
import com.velrizo.foodsafetyshunde.model.SubjectSelectionModel;
import com.velrizo.foodsafetyshunde.presenter.SubjectSelectionPresenter;
import com.velrizo.foodsafetyshunde.view.SubjectSelectionInterface;

//课目选择
public class SubjectSelection extends MyBaseActivity implements SubjectSelectionInterface {
    @Bind(R.id.rv_content)
    RecyclerView rvContent;

    SubjectSelectionPresenter subjectSelectionPresenter;

    @Override
    protected void setView() {
        setContentViewBase(R.layout.content_recycler_view);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        // The title comes from a string resource, unlike the literal titles on the other screens.
        setTitle(getString(R.string.ss_title));
        subjectSelectionPresenter = new SubjectSelectionPresenter(new SubjectSelectionModel(Data.server + "onlineEduApp/", this), this, this);
        subjectSelectionPresenter.init();
    }

    @Override
    public RecyclerView getRvContent() {
        return rvContent;
    }

    @Override
    public void getSuccess(Intent intent) {
        // The caller receives result code 1 with the intent built by the presenter in
        // onActivityResult, and the screen then closes.
        setResult(1, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        subjectSelectionPresenter.onDestroy();
        super.onDestroy();
    }
}
