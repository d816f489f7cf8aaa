/*
 * Runs the course sign-up form, which needs a business licence photo and both sides of an ID card.
 * init wires the invoice toggle, loads an earlier registration when one is being edited, and sets
 * the upload callback. choicePic records which slot the next picked photo fills, and picGet stores
 * its path and shows it. submissionData checks all three slots, queues any newly picked files in
 * upload and sends them. The callback fills the matching picture id for each reply and calls
 * subDate once the queue is empty. getDataCallback handles the submit reply (tag 1) and the loaded
 * registration (tag 2).
 */
package com.velrizo.foodsafetyshunde.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.example.g.PresenterBase;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sy.mobile.control.MyDialog;
import com.sy.mobile.picture.SelectPicture;
import com.sy.mobile.picture.UploadAndDownload;
import com.velrizo.foodsafetyshunde.MainActivity;
import com.velrizo.foodsafetyshunde.data.Data;
import com.velrizo.foodsafetyshunde.model.CurriculumSignUpModel;
import com.velrizo.foodsafetyshunde.view.CurriculumSignUpView;
import com.wxample.data.MyData;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * CurriculumSignUpActivity 逻辑处理
 */
public class CurriculumSignUpPresenter extends PresenterBase<CurriculumSignUpView, CurriculumSignUpModel> {
    /**
     * Each upload reply reaches the callback set in init, which reads its second argument as the
     * 0, 1 or 2 slot index that upPic passes.
     */
    UploadAndDownload uad=new UploadAndDownload(Data.server + "onlineEduApp/fileud/upAndThumbImgs.json");
    SelectPicture sp=new SelectPicture();
    /**
     * Comes from the Intent for a new sign-up, or from "courseId" of the loaded registration when
     * editing.
     */
    String id;//CourseDetailsActivity传递过来的课程ID

    /**
     * 跳转注册课程， 有此字段，表示是再次编辑跳转回来的
     * 用以继续编辑界面
     */
    String courseRegistrationId;

    /**
     *     businessFile;//营业执照路径
     *     idPositiveFile;//身份证正面
     *     idBackFile;//身份证背面
     *
     *     businessId;//营业执照ID
     *     idPositiveId;//身份证正面ID
     *     idBackId;//身份身份证背面ID
     *
     */
    String businessFile,idPositiveFile,idBackFile;
    /**
     * Filled by the loaded registration or by upload replies. A slot counts as supplied when it
     * has either a file path or an id.
     */
    String businessId,idPositiveId,idBackId;
    Dialog dialog;

    /**
     * The form values from submissionData are kept here so subDate can send them after the uploads
     * finish.
     */
    String companyName;
    String userPhone;
    String userName;
    String invoice;
    String invoiceTitle;
    String taxNumbe;

    /**
     * 营业执照
     */
    public static final int BUSINESS=1;
    /**
     * 身份证正面
     */
    public static final int POSITIVE=2;
    /**
     * 背面
     */
    public static final int BACK=3;

    public CurriculumSignUpPresenter(CurriculumSignUpModel modelBase, CurriculumSignUpView viewInterface, Activity mContext) {
        super(modelBase, viewInterface, mContext);
    }

    public void init(Intent intent){
        // The tax fields show only while the invoice box is checked.
        viewInterface.getCbIsInvoice().setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){//開票
                viewInterface.getLlTax().setVisibility(View.VISIBLE);
            }else {//不開票
                viewInterface.getLlTax().setVisibility(View.GONE);
            }
        });

        viewInterface.getTvSubject().setText(intent.getStringExtra("name"));

        courseRegistrationId=intent.getStringExtra("courseRegistrationId");
        // When editing, the saved registration is fetched (reply tag 2), and that also sets id;
        // otherwise the course id comes from the Intent.
        if (MyData.hasText(courseRegistrationId))
            modelBase.getCourseRegistrationInfo(courseRegistrationId);
        else
            id=intent.getStringExtra("id");

        uad.setOnReturnNo((o, i) -> {
            if (o != null) {
                Map<String,Object> map = (Map<String,Object>)o;
               // Success needs statusCode "0" and at least one entry. The first entry's adjunctId
               // fills the slot for index i.
               if ( MyData.equals(map.get("statusCode") ,"0")) {
                   List<Map<String,String>> list= (List<Map<String, String>>) map.get("data");
                   if (list.size()>0) {
                       if (i==0)
                            businessId = list.get(0).get("adjunctId");
                       else if (i==1)
                           idPositiveId= list.get(0).get("adjunctId");
                       else if (i==2)
                           idBackId= list.get(0).get("adjunctId");
                       // Submits once, after the last queued upload returns an id. With slots 0
                       // and 2 queued, the first reply leaves one entry and the second empties the
                       // queue and calls subDate.
                       upload.remove(i);
                       if (upload.size()==0) {
                           if (dialog != null)
                               dialog.dismiss();
                           subDate();
                       }
                       // Skips the failure toast below.
                       return;
                   }
                }
            }
            // No reply, an error status or no picture id: the loading dialog closes so the form can be sent again.
            if (dialog != null)
                dialog.dismiss();
            MyDialog.showTextToast("上传图片失败", context);
        });

    }


    /**
     * 选择照片
     */
    static int type = 0;
    public void choicePic(int code){
        type = code;
        sp.showPictureSelect(context);
    }
    /**
     * 回调，获取选择或拍照的照片
     * 获取的图片显示的到界面
     */
    public void picGet(int code,Intent data){
        String path=sp.getStrImgPath(data, code);
        // A path without text leaves every slot and the view unchanged.
        if (MyData.hasText(path)) {
           // Uses the slot from the last choicePic. A value outside 1 to 3 stores nothing, but the
           // image is still shown through getShowImage(type).
           switch (type){
               case BUSINESS:
                   businessFile=path;
                   break;
               case POSITIVE:
                   idPositiveFile=path;
                   break;
               case BACK:
                   idBackFile=path;
                   break;
           }
            ImageLoader.getInstance().displayImage("file://" + path,viewInterface.getShowImage(type));
        }
    }


    public void submissionData(String companyName,String userPhone,String userName,String invoice,String invoiceTitle,String taxNumbe){
        // A fresh queue on each submit, so entries from an earlier attempt do not carry over.
        upload=new HashMap<>();

        // Each check passes on either a new path or an existing id, so an edited registration can
        // be resent without new photos.
        if (!MyData.hasText(businessFile)&&!MyData.hasText(businessId)){//请上传营业执照
            MyDialog.showTextToast("请上传营业执照", context);
            return;
        }
        if (!MyData.hasText(idPositiveFile)&&!MyData.hasText(idPositiveId)){//请上传身份证正面
            MyDialog.showTextToast("请上传身份证正面", context);
            return;
        }
        if (!MyData.hasText(idBackFile)&&!MyData.hasText(idBackId)){//请上传身份证背面
            MyDialog.showTextToast("请上传身份证背面", context);
            return;
        }

        this.companyName=companyName;
        this.userPhone=userPhone;
        this.userName=userName;
        this.invoice=invoice;
        this.invoiceTitle=invoiceTitle;
        this.taxNumbe=taxNumbe;

        // A picked file is queued even when the slot already has an id; the upload reply then
        // replaces that id.
        if (MyData.hasText(businessFile))
            upload.put(0,businessFile);
        if (MyData.hasText(idPositiveFile))
            upload.put(1,idPositiveFile);
        if (MyData.hasText(idBackFile))
            upload.put(2,idBackFile);

        // The dialog is created before any upload starts, so the callback can close it.
        if (upload.size()>0){
            //如果需要提交上传图片 则上传图片
            dialog = MyDialog. createLoadingDialog(context);

            for (Map.Entry<Integer, String> entry : upload.entrySet()) {
                upPic(entry.getValue(), entry.getKey());
            }
        }else {
            //如果图片ID都存在，直接提交
            subDate();
        }
    }

    /**
     * 带有图片路径的map
     */
    Map<Integer,String> upload=new HashMap<>();

    private void subDate(){
        // courseRegistrationId has text only when an earlier registration is being edited.
        modelBase.SubmissionData(courseRegistrationId
                ,id
                ,companyName
                ,userPhone
                ,userName
                ,invoice
                ,invoiceTitle
                ,taxNumbe
                ,businessId
                ,idPositiveId
                ,idBackId
        );
    }

    @Override
    public void getDataCallback(Map<String,Object> map,int tag) {
        super.getDataCallback(map,tag);
        if (viewInterface==null)return;
        // For both tags, "data" is read as a map of strings.
        Map<String,String> inner=(Map<String,String>)map.get("data") ;
        switch (tag){
            case 1:
                // A non-null "data" means the sign-up went through. The view then gets an Intent
                // back to MainActivity with type "1" and FLAG_ACTIVITY_CLEAR_TOP.
                if (inner!=null) {
                    MyDialog.showTextToast("报名成功，请等待审核", context);
                    viewInterface.successRet(new Intent(context, MainActivity.class).putExtra("type","1").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }else {
                    // Otherwise the server's errorMsg is shown.
                    MyDialog.showTextToast(MyData.mToString(map.get("errorMsg")), context);
                }
                break;
            case 2:
                showView(inner);
                break;
        }
    }

    /**
     * 显示界面
     * @param inner 数据
     */
    private void showView(Map<String,String> inner){
        viewInterface.showView(inner);
        // Keeps the course and picture ids, so a resubmit without new photos reuses them.
        id=inner.get("courseId");
        businessId=inner.get("businessLicenseId");
        idPositiveId=inner.get("idCardFrontId");
        idBackId=inner.get("idCardReverseId");
    }

    /**
     * 发送图片请求到服务器
     *
     * @param path 图片路径
     * @param type 图片序号（0：营业执照，1：身份证正面，2：身份证背面）
     */
    private void upPic(String path,int type) {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("width", "300");
        parameter.put("height", "300");
        parameter.put("userId", Data.uId);//用户ID
        HashMap<String,File> map=new HashMap<>();
        map.put("fil1",new File(path));
        // The slot index goes in as the last argument, and the upload callback uses it to pick
        // which id to fill.
        uad.upload(null, null, map, parameter, type);
    }


}
