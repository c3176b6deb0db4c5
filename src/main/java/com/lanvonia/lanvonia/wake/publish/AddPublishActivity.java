/*
 * Opens the photo picker as soon as this screen is created, allowing up to nine photos in a
 * four-column grid with camera and preview turned off, and relays its result. A returned non-empty
 * SELECTED_PHOTOS list is passed, together with any topicId extra, to EditPhotoActivity. After any
 * activity result the screen finishes. A permission result with request code 2 reopens the same
 * picker when every grant succeeded, and otherwise finishes.
 */
package com.lanvonia.lanvonia.wake.publish;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.orhanobut.logger.Logger;
import com.lanvonia.lanvonia.base.BaseActivity;

import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;

//添加一个准备发布的内容
public class AddPublishActivity extends BaseActivity  {
    /**
     * No topicId extra is set here, so the later getLongExtra call falls back to 0.
     */
    public static void start(Context ctx){
        Intent intent = new Intent(ctx,AddPublishActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * The long extra set here is read back in onActivityResult and passed unchanged to the editor.
     */
    public static void startWithTopic(Context ctx,long topicId){
        Intent intent = new Intent(ctx,AddPublishActivity.class);
        intent.putExtra("topicId",topicId);
        ctx.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int maxCount = 9;

        // 打开图片选择器
        PhotoPicker.builder()
                    .setPhotoCount(maxCount)
                     .setGridColumnCount(4)
                     .setShowCamera(false)
                     .setPreviewEnabled(false)
                     .start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The editor opens only for RESULT_OK with request code 233 and a non-empty list. A
        // cancel, another code, a null Intent or an empty list all end at the finish call below.
        if (resultCode == RESULT_OK && requestCode == 233) {
            ArrayList<String> photos = null;
            if(data!=null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            if(photos!=null&&photos.size()>0){
                EditPhotoActivity.start(this,getIntent().getLongExtra("topicId",0),photos);
            }else{
                Logger.e("未选择图片");
            }
        }
        finish();
    }




    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            // An empty grantResults array leaves granted true, so the picker is reopened with the
            // same settings as in onCreate.
            case 2: { //获取权限是否成功
                boolean granted = true;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }
                if (!granted) {
                    finish();
                } else {
                    // 打开图片选择器
                    PhotoPicker.builder()
                            .setPhotoCount(9)
                            .setGridColumnCount(4)
                            .setShowCamera(false)
                            .setPreviewEnabled(false)
                            .start(this);
                }
                break;
            }
            default:
                finish();
                break;
        }
    }
}
