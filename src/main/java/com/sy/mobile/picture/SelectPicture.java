/*
 * Lets the user pick images by camera or from the album and turns the result into local file
 * paths. showPictureSelect keeps the Activity and shows a two-item list; the chosen code starts
 * the matching system screen with that code as request code. The Activity's onActivityResult must
 * then pass the Intent and request code to getStrImgPath. For a camera shot the file path is kept
 * in a field between the two calls. Content URIs are copied into the cache directory so callers
 * always get a plain file path.
 */
package com.sy.mobile.picture;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;

import com.sy.mobile.control.MyDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择图片：弹出"拍照 / 从相册选择"，以请求码 CAMERA(1001)、ALBUM(1002) 或多选时 ALBUMS(1003)
 * 启动对应界面；在 onActivityResult 里用 getStrImgPath 取得本地文件路径。
 */
public class SelectPicture {
    private static final int CAMERA = 1001;
    private static final int ALBUM = 1002;
    private static final int ALBUMS = 1003;
    private boolean albums;
    /**
     * Only the path-joining loop in getStrImgPath reads this; values below 1 count as 1.
     */
    private int maxNumber = 1;
    private Activity activity;
    /**
     * Set when the camera is opened and read back in getStrImgPath, so both calls must go to the
     * same instance.
     */
    private String cameraPath;

    /**
     * 相册是否可多选
     */
    public void setAlbums(boolean albums) {
        this.albums = albums;
    }

    /**
     * 多选时最多取几张
     */
    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
    }

    public void showPictureSelect(final Activity activity) {
        this.activity = activity;
        List<Map<String, String>> items = new ArrayList<>();
        items.add(item("拍照", CAMERA));
        // The album item carries ALBUMS only when multi-select is on, so the request code itself
        // tells getStrImgPath and open which mode was used.
        items.add(item("从相册选择", albums ? ALBUMS : ALBUM));
        MyDialog myDialog = new MyDialog();
        myDialog.setCancelShown(true);
        // The code travels as a string in the item map and is parsed back here, so each item must
        // have a numeric "code".
        myDialog.setOnPopupItemClickListener((data, no) -> open(Integer.parseInt(data.get("code"))));
        myDialog.showListDialog(activity, items, 0);
    }

    private static Map<String, String> item(String name, int code) {
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("code", String.valueOf(code));
        return map;
    }

    private void open(int code) {
        Intent intent;
        if (code == CAMERA) {
            File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            // Falls back to the internal cache dir when external storage is unavailable. The
            // timestamp name gives each shot a new file.
            File file = new File(dir != null ? dir : activity.getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
            cameraPath = file.getAbsolutePath();
            // 没有 FileProvider，允许把 file:// 地址交给相机
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        } else if (code == ALBUMS) {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        } else {
            // ALBUM, and any code other than CAMERA or ALBUMS, gets a single-image picker.
            intent = new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        }
        activity.startActivityForResult(intent, code);
    }

    /**
     * 取得选择结果的本地路径，多张用 "," 连接；取消或没有结果时返回 null
     */
    public String getStrImgPath(Intent data, int requestCode) {
        if (requestCode == CAMERA) {
            // 相机不返回数据，只看它是否写了文件
            return cameraPath != null && new File(cameraPath).length() > 0 ? cameraPath : null;
        }
        if (data == null) {
            return null;
        }
        List<Uri> uris = new ArrayList<>();
        // A multi-select result arrives as ClipData; a single pick comes as getData. ClipData is
        // checked first, so when both are present only the ClipData items are used.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        StringBuilder paths = new StringBuilder();
        int n = 0;
        for (Uri uri : uris) {
            String path = toPath(uri);
            // Paths that fail to convert are skipped and do not count toward the limit. Example:
            // maxNumber 2 and three URIs where the first copy fails gives "path2,path3".
            if (path != null && n < Math.max(maxNumber, 1)) {
                paths.append(n++ == 0 ? "" : ",").append(path);
            }
        }
        // Returns null rather than "" when nothing converted.
        return n > 0 ? paths.toString() : null;
    }

    /**
     * file:// 直接取路径，content:// 复制到缓存目录
     */
    private String toPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (activity == null) {
            return null;
        }
        // nanoTime keeps names distinct when several images are copied in one loop. Every copy is
        // saved with a .jpg name whatever its real type.
        File file = new File(activity.getCacheDir(), "pick_" + System.nanoTime() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            // Removes the partial copy so a failed read leaves no file behind.
            file.delete();
            return null;
        }
    }
}
