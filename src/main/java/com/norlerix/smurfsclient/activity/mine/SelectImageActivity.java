package com.norlerix.smurfsclient.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.zzti.fengongge.imagepicker.PhotoSelectorActivity;

import java.util.List;

/**
 * 选择图片: picks one picture from the device through the image picker and hands its local path
 * back to the screen that started this one for result (PersonalActivity and FaPiaoAddActivity,
 * request 110) as result code 101 with the path in "imageUri". Cancel, or leaving the picker
 * without a picture, returns nothing.
 */
public class SelectImageActivity extends BaseActivity {
    /** The result code the callers wait for. */
    public static final int RESULT_IMAGE = 101;
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_image);
        findViewById(R.id.tv_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PhotoSelectorActivity.class);
                intent.putExtra("limit", 1);
                startActivityForResult(intent, REQUEST_PICK);
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        List<String> photos = data == null || data.getExtras() == null ? null
                : (List<String>) data.getExtras().getSerializable("photos");
        if (resultCode == RESULT_OK && photos != null && !photos.isEmpty()) {
            Intent result = new Intent();
            result.putExtra("imageUri", photos.get(0));
            setResult(RESULT_IMAGE, result);
        }
        finish();
    }
}
