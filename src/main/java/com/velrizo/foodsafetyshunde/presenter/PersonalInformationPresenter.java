/*
 * Lets the user change a profile photo, nickname and sex: it shows the profile kept in the local
 * ChitChatSQL store, and writes each change back to that store only after the server answers with
 * boolCode "0". A picked photo is previewed at once and uploaded through UploadAndDownload, whose
 * callback passes the upload's adjunctId to the model; nickname and sex go straight to the model.
 * The value being changed is kept in imUrl, nickName or sex so getDataCallback can store it on
 * success in case 1, 2 or 3. init registers the upload callback, so it must run before any upload
 * starts.
 */
package com.velrizo.foodsafetyshunde.presenter;

import android.app.Activity;
import android.content.Intent;

import com.example.g.PresenterBase;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sy.mobile.control.MyDialog;
import com.sy.mobile.picture.SelectPicture;
import com.sy.mobile.picture.UploadAndDownload;
import com.velrizo.foodsafetyshunde.data.ChitChatSQL;
import com.velrizo.foodsafetyshunde.data.Data;
import com.velrizo.foodsafetyshunde.model.PersonalInformationModel;
import com.velrizo.foodsafetyshunde.view.PersonalInformationView;
import com.wxample.data.MyData;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalInformationPresenter extends PresenterBase<PersonalInformationView, PersonalInformationModel> {
    /**
     * The endpoint is built from Data.server when the presenter is constructed, so a later change
     * to Data.server does not reach this uploader.
     */
    UploadAndDownload uad = new UploadAndDownload(Data.server + "onlineEduApp/fileud/upAndThumbImgs.json");
    ChitChatSQL sql;
    SelectPicture sp = new SelectPicture();
    /**
     * imUrl, nickName and sex hold the last value sent to the server, which getDataCallback copies
     * into the store on success.
     */
    String imUrl = "";
    String nickName = "";
    String sex = "";



    public PersonalInformationPresenter(PersonalInformationModel modelBase, PersonalInformationView viewInterface, Activity activity) {
        super(modelBase, viewInterface, activity);
        sql = new ChitChatSQL(activity);
    }

    public void init() {
        // Only the first "data" entry of a successful upload (statusCode "0") is used. Its
        // adjunctId goes to the model, and its originUrl is kept in imUrl for case 1 below. A null
        // result shows the failure toast, an error status the server's errorMsg.
        uad.setOnReturn(result -> {
            if (result != null) {
                Map<String, Object> map = (Map<String, Object>) result;
                if (MyData.equals(map.get("statusCode"), "0")) {
                    List<Map> list = (List<Map>) map.get("data");
                    if (list.size() > 0) {
                        modelBase.updateHeadImgUrl((String) list.get(0).get("adjunctId"));
                        imUrl = (String) list.get(0).get("originUrl");
                    }
                } else {
                    MyDialog.showTextToast(MyData.mToString(map.get("errorMsg")), context);
                }
            } else {
                MyDialog.showTextToast("上传图片失败", context);
            }
        });


        // The stored headImgUrl is a path relative to Data.server; an empty store leaves the
        // fields and views untouched.
        Map<String, String> map = sql.userInformation();
        if (map.size() > 0) {
            nickName = map.get("nickName");
            sex = map.get("sex");
            if (MyData.hasText(map.get("headImgUrl"))) {
                ImageLoader.getInstance().displayImage(Data.server + map.get("headImgUrl"), viewInterface.getNciHead());
            }
            viewInterface.getTvNickname().setText(nickName);
            viewInterface.getTvSex().setText(Data.getSexString(sex));
        }

    }

    public void choicePic() {
        sp.showPictureSelect(context);
    }


    public void picGet(int requestCode, Intent data) {
        String pathImage = sp.getStrImgPath(data, requestCode);

        if (MyData.hasText(pathImage)) {
            ImageLoader.getInstance().displayImage("file://" + pathImage, viewInterface.getNciHead());
            upPic(pathImage);
        }
    }

    private void upPic(String pathImage) {
        // Width and height 300 and the user id go as form fields beside the file, which is sent
        // under the key "fil1"; the uploader gets a loading dialog to show.
        Map<String, String> mapString = new HashMap<>();
        mapString.put("width", "300");
        mapString.put("height", "300");
        mapString.put("userId", Data.uId);
        HashMap<String, File> mapFile = new HashMap<>();
        mapFile.put("fil1", new File(pathImage));
        uad.upload("uppic", MyDialog.createLoadingDialog(context), mapFile, mapString);
    }

    public void updateUserName(String nickname) {
        // The field is set before the request so that case 2 of getDataCallback stores this same
        // value once the server confirms it.
        this.nickName = nickname;
        modelBase.updateUserName(nickname);
    }

    public void updateSex(String sex) {
        this.sex = sex;
        modelBase.updateSex(sex);
    }

    /**
     * Returns the value from init or the last updateSex call, which the server may not have
     * confirmed yet.
     */
    public String getSex() {
        return sex;
    }

    @Override
    public void getDataCallback(Map<String, Object> map, int type) {
        super.getDataCallback(map, type);
        // Once the view is gone, nothing is written to the store either, even for a successful
        // reply.
        if (viewInterface == null) return;
        switch (type) {
            case 1:
                // Case 1 only updates the store, since picGet already put the new photo on screen.
                if (MyData.equals(map.get("boolCode"), "0")) {
                    sql.updateUser("headImgUrl", imUrl);
                } else {
                    MyDialog.showTextToast(MyData.mToString(map.get("errorMsg")), context);
                }
                break;
            case 2:
                if (MyData.equals(map.get("boolCode"), "0")) {
                    sql.updateUser("nickName", nickName);
                    viewInterface.getTvNickname().setText(nickName);
                } else {
                    MyDialog.showTextToast(MyData.mToString(map.get("errorMsg")), context);
                }
                break;
            case 3:
                if (MyData.equals(map.get("boolCode"), "0")) {
                    sql.updateUser("sex", sex);
                    viewInterface.getTvSex().setText(Data.getSexString(sex));
                } else {
                    MyDialog.showTextToast(MyData.mToString(map.get("errorMsg")), context);
                }
                break;
        }

    }


}
