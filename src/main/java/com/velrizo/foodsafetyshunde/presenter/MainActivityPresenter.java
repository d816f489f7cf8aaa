/*
 * Builds the main screen's three-tab pager with a bottom bar and applies the status bar height as
 * top padding. It also ties the title text to the subject stored in the local user record.
 * setTitleString saves a chosen subject. isChooseCurriculum then either shows that subject and
 * reloads the home and course fragments, or sends the user to subject selection. appVersion asks
 * the model about updates, and the callback shows an update dialog when the response flags a new
 * version. init must run before newIntent or isChooseCurriculum can refresh fragments, since both
 * read pagerItemList.
 */
package com.velrizo.foodsafetyshunde.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.example.g.PresenterBase;
import com.sy.mobile.upgrade.UpdateManager;
import com.velrizo.foodsafetyshunde.R;
import com.velrizo.foodsafetyshunde.data.ChitChatSQL;
import com.velrizo.foodsafetyshunde.data.Data;
import com.velrizo.foodsafetyshunde.fragment.CurriculumFragment;
import com.velrizo.foodsafetyshunde.fragment.MainFragment;
import com.velrizo.foodsafetyshunde.fragment.Myfragment;
import com.velrizo.foodsafetyshunde.model.MainActivityModel;
import com.velrizo.foodsafetyshunde.view.MainActivityView;
import com.wxample.data.MyData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivityPresenter extends PresenterBase<MainActivityView, MainActivityModel> {
    public MainActivityPresenter(MainActivityModel mainActivityModel, MainActivityView mainActivityView, Activity activity) {
        super(mainActivityModel,mainActivityView,activity);
        sql = new ChitChatSQL(activity);
        update = new UpdateManager(activity);
        update.setIsNo();
    }
    /**
     * Status bar height in pixels, held statically. It stays 0 if the system dimen is not found,
     * and the page-change listener reuses it.
     */
    public static int top;

    private List<Fragment> pagerItemList =  new ArrayList<>();
    /**
     * Selected and unselected icons, in the same order as the fragments in pagerItemList.
     */
    int[] iconSel = {R.mipmap.tabbar_home_s_icon,R.mipmap.tabbar_curriculum_s_icon,R.mipmap.tabbar_my_s_icon};
    int[] iconNot = {R.mipmap.tabbar_home_n_icon,R.mipmap.tabbar_curriculum_n_iconx,R.mipmap.tabbar_my_n_icon};
    ChitChatSQL sql;
    UpdateManager update;

    public void init(){
        pagerItemList.add(new MainFragment());
        pagerItemList.add(new CurriculumFragment());
        pagerItemList.add(new Myfragment());
        viewInterface.getViewpagerAddBottom().setBottomBarString(new String[]{"首页", "课程", "我的"});
        viewInterface.getViewpagerAddBottom().setBottomBarTextColor(context.getResources().getColor(R.color.colorPrimary),context.getResources().getColor(R.color.typeface));
        viewInterface.getViewpagerAddBottom().setPagerItemList(pagerItemList);
        viewInterface.getViewpagerAddBottom().setIcon(iconSel,iconNot);
        viewInterface.getViewpagerAddBottom().loadBottomBar(null);
        // The third tab (index 2) hides the time text and drops the top padding. The other tabs
        // restore both, using top.
        viewInterface.getViewpagerAddBottom().loadViewPage(viewInterface.getActivityFragmentManager(), (position) -> {
            if (position == 2){
                viewInterface.getTvTime().setVisibility(View.GONE);
                viewInterface.getMain().setPadding(0,0,0,0);
            }else {
                viewInterface.getTvTime().setVisibility(View.VISIBLE);
                viewInterface.getMain().setPadding(0, top, 0, 0);
            }
        });
        //获取状态栏高度
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is absent, so top keeps its previous value.
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            top = context.getResources().getDimensionPixelSize(resourceId);
        }
        // Needed for the first page, because the listener above only runs on page changes.
        viewInterface.getMain().setPadding(0,top,0,0);
    }

    public void newIntent(Intent intent) {
        boolean isSubject = MyData.equals("1",intent.getStringExtra("type"));
        // A size of 3 means init has built the fragments; index 1 is the CurriculumFragment.
        if (isSubject && pagerItemList.size() == 3){
            ((CurriculumFragment)pagerItemList.get(1)).getData();
        }
    }

    public void isChooseCurriculum(){
        Map<String, String> user = sql.userInformation();
        // An empty subjectId means no subject has been chosen yet. The map must contain the key,
        // since length() is called on the value.
        if (user.get("subjectId").length() > 0){
            viewInterface.getTvTime().setText(user.get("subjectName"));
             // MainPresenter.getData checks this global before it requests home data.
             Data.subjectId = user.get("subjectId");
            viewInterface.alreadySubject();
            // Fragments are refreshed only after init has added them.
            if (pagerItemList != null && pagerItemList.size() > 0){
                ((MainFragment)pagerItemList.get(0)).getData();
                ((CurriculumFragment)pagerItemList.get(1)).getData();
            }
        }else {
            viewInterface.jumpSubjectSelection();
        }
    }

    public void setTitleString(Intent intent) {
        if(intent != null) {
            // Stored before isChooseCurriculum reads the record back, so the new subject shows at
            // once.
            sql.updateUser("subjectId", intent.getStringExtra("subjectId"));
            sql.updateUser("subjectName", intent.getStringExtra("subjectName"));
        }
        isChooseCurriculum();
    }

    //检查更新
    public void appVersion(){
        modelBase.appVersion(update.getVersionName());
    }

    @Override
    public void getDataCallback(Map<String, Object> map, int type) {
        super.getDataCallback(map, type);
        // Every callback is handled as the version response, and it expects a data map.
        Map<String,String> data = (Map<String, String>) map.get("data");
        // Only hasNew "1" shows the dialog. The download URL is relative, so Data.server is
        // prepended to it.
        if (MyData.mToString(data.get("hasNew")).equals("1")){
            Map<String,String> mapUrl = new HashMap<>();
            mapUrl.put("url",Data.server+data.get("downloadUrl"));
            mapUrl.put("name","foodsafetyshunde.apk");
            update.setDialogLayout(R.layout.confirm_update);
            update.setStringTitle("新版本","新版本 v"+data.get("version"));
            update.showNoticetDialog(mapUrl,false);
        }
    }
}
