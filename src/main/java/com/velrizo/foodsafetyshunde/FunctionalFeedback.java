/*
 * Lets the user type feedback, attach pictures and submit both. With pictures, upPic uploads the
 * files through uad, and uad's return callback joins the returned adjunctIds and calls
 * addFeedBack. Without pictures, onViewClicked sends the text straight to addFeedBack. addFeedBack
 * posts through http, and the reply arrives in getDataCallback, which closes the screen on
 * success. init requests camera and storage permissions, and denial also closes the screen.
 */
package com.velrizo.foodsafetyshunde;

import android.Manifest;
import android.content.Intent;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sy.mobile.control.MyDialog;
import com.sy.mobile.control.SelectPicShow;
import com.sy.mobile.net.HttpDream;
import com.sy.mobile.picture.UploadAndDownload;
import com.velrizo.foodsafetyshunde.data.Data;
import com.velrizo.foodsafetyshunde.model.FunctionalFeedbackModel;
import com.wxample.data.MyData;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FunctionalFeedback extends MyBaseActivity {
    /**
     * uad posts to the upAndThumbImgs endpoint under Data.server. Its return callback, set in
     * init, is what turns a finished upload into a feedback submission.
     */
    UploadAndDownload uad = new UploadAndDownload(Data.server + "onlineEduApp/fileud/upAndThumbImgs.json");
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.gridView1)
    SelectPicShow gridView1;
    FunctionalFeedbackModel functionalFeedbackModel;
    @Override
    protected void setView() {
        setContentViewBase(R.layout.functional_feedback);
        // Fills etContent and gridView1, which init and the click handler read, so it must run
        // before either of them.
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        setTitle("功能反馈");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        gridView1.init(this, 4);
        gridView1.setDeleteIcon(R.drawable.buttondelete);
        gridView1.setAddIcon(R.drawable.addphotos);
        gridView1.setImageWH(80, 80);
        // If either permission is refused, denied runs and closes the screen.
        requestRuntimePermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
        functionalFeedbackModel = new FunctionalFeedbackModel(Data.server + "onlineEduApp/", this);
        // after the pictures are uploaded, submit the feedback with their comma-separated ids
        uad.setOnReturn(result -> {
            if (result != null) {
                Map<String, Object> map = (Map<String, Object>) result;
                if (MyData.equals(map.get("statusCode"),"0")) {
                    List<Map<String,String>> list = (List<Map<String, String>>) map.get("data");
                    // Only a statusCode of "0" reaches this point. For example, two entries with
                    // adjunctIds 12 and 15 give pictureIds "12,15": the first id gets no leading
                    // comma.
                    String pictureIds="";
                    for (int i=0;i<list.size();i++){
                        pictureIds+=i==0?"":",";
                        pictureIds+=list.get(i).get("adjunctId");
                    }
                // The text is read when the upload returns, so edits made during the upload are
                // sent. The contact is always empty.
                addFeedBack(etContent.getText().toString(),pictureIds,"");
                }
            } else {
                MyDialog.showTextToast("上传图片失败", FunctionalFeedback.this);
            }


        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1001 to 1003 hand the returned intent and the code to gridView1 to add
        // pictures. Any other code gets only the base class handling.
        switch (requestCode) {
            case 1001:
            case 1002:
            case 1003:
                gridView1.addPicList(data, requestCode);
                break;
        }
    }

    @Override
    public void denied(List<String> permissions) {
        super.denied(permissions);
        MyDialog.showTextToast("拒绝权限会导致功能无法使用", FunctionalFeedback.this);
        finish();
    }

    @OnClick(R.id.btn_submission)
    public void onViewClicked() {
        // Pictures take the upload path even when the text is empty. Without pictures, the text is
        // sent only when MyData.allFilled returns true for etContent.
        if (gridView1.getPicList().size() > 0) {
            upPic(gridView1.getPicList());
        } else if (MyData.allFilled(this, new EditText[]{etContent})){
            addFeedBack(etContent.getText().toString(),"","");

        }

    }
    public void addFeedBack(String content,String pictures,String contact){
        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        // The key is "contack" as written. Both callers in this class pass an empty contact.
        map.put("contack", contact);
        map.put("userId", Data.uId);
        map.put("pictures", pictures);
        http.setIp(Data.server + "onlineEduApp/");
        // Posts the map with apicall id 1 and a loading dialog. The reply comes back through
        // getDataCallback.
        http.getData("addFeedBack", "feedBack/addFeedBack.json", map, HttpDream.MPOST, MyDialog.createLoadingDialog(this), 1);
    }

    @Override
    public void getDataCallback(Map<String, Object> map, int apicall) {
        super.getDataCallback(map, apicall);
        // apicall is not checked; addFeedBack is the only request this class sends through http.
        // On "boolCode" "0" a toast is shown and the screen closes. Otherwise the server's
        // errorMsg is shown and the screen stays open for another try.
        if (MyData.equals(map.get("boolCode"), "0")) {
            MyDialog.showTextToast("意见反馈提交成功", FunctionalFeedback.this);
            finish();
        } else {
            MyDialog.showTextToast(MyData.mToString(map.get("errorMsg")), FunctionalFeedback.this);
        }
    }

    private void upPic(List<Map<String,String>> objects) {

        Map<String, String> map = new HashMap<String, String>();
        map.put("width", "300");
        map.put("height", "300");
        map.put("userId",Data.uId);
        HashMap<String, File> files = new HashMap<>();
        for (int i=0;i<objects.size();i++){
            // Each picture's "name" entry is used as a file path under the keys fil0, fil1 and so
            // on, so three pictures give fil0 to fil2.
            files.put("fil"+i, new File(objects.get(i).get("name")));
        }
        uad.upload("uppic", MyDialog.createLoadingDialog(this), files, map);
    }
}
