/*
 * Scanning runs in a loop. onCreate builds the reader from the subclass hooks, and the camera
 * opens only when hasSurface is set, camera is null and permission is held. After that each
 * decoded or failed frame decides whether to finish or ask for one more frame. onPause always
 * releases the camera. onResume reopens it only if the surface still exists; otherwise
 * surfaceCreated does it. Two hooks change what is scanned: initHeader for the title bar and
 * getFormats for the symbologies. The camera and decode loop stay shared.
 */
package com.norlerix.smurfsclient.activity.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.utils.ToastUtlis;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Scans a QR code (the system SN) with the camera and returns its text in the "result" extra with
 * RESULT_OK. The camera is opened once the preview surface exists and the camera permission is
 * granted; preview frames are taken one at a time and decoded with zxing until one reads.
 * BarcodeActivity does the same for the bar codes on a device's body.
 */
public class MipcaActivityCapture extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * Matched in onRequestPermissionsResult to tell this request from others the activity may
     * receive.
     */
    private static final int REQUEST_CAMERA = 601;

    /**
     * Non-null only from a successful Camera.open until closeCamera. openCamera uses it to avoid
     * opening twice, and onPreviewFrame uses it to drop frames that arrive after release.
     */
    Camera camera;
    private SurfaceHolder surfaceHolder;
    /**
     * setPreviewDisplay needs an existing surface. This flag therefore lets onResume and the
     * permission result open the camera only after surfaceCreated and before surfaceDestroyed.
     */
    private boolean hasSurface;
    /**
     * One reader serves every frame. Its hints are set once in onCreate and its decode state is
     * reset after each frame.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        // Runs after setContentView because both implementations look up views in that layout.
        initHeader();
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // getFormats is read only here, so the formats are fixed for the life of the activity.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, getFormats());
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        reader.setHints(hints);
        SurfaceView preview = (SurfaceView) findViewById(R.id.preview_view);
        surfaceHolder = preview.getHolder();
        surfaceHolder.addCallback(this);
    }

    /**
     * Title bar of this screen: back closes it.
     */
    protected void initHeader() {
        setStateBar(findViewById(R.id.status_bar_layout));
        findViewById(R.id.button_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title_text)).setText("扫描二维码");
        ((TextView) findViewById(R.id.capture_hint)).setText("将二维码放入框内，即可自动扫描");
    }

    /**
     * The symbologies this scanner reads.
     */
    protected Collection<BarcodeFormat> getFormats() {
        return Collections.singletonList(BarcodeFormat.QR_CODE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasSurface) {
            openCamera();
        }
    }

    @Override
    protected void onPause() {
        closeCamera();
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // On the first start onResume runs before the surface exists and skips opening, so the
        // camera is opened here instead.
        if (!hasSurface) {
            hasSurface = true;
            openCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    private void openCamera() {
        // isFinishing stops a reopen after a result or an error has already called finish.
        if (camera != null || isFinishing()) {
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Returns without a camera. onRequestPermissionsResult calls openCamera again once the
            // permission is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            return;
        }
        try {
            camera = Camera.open();
            // Turning the null into an exception sends this case through the same catch as a
            // failed open.
            if (camera == null) {//没有后置摄像头
                throw new RuntimeException("no back camera");
            }
            // Only the on-screen preview turns 90 degrees. The frame bytes stay in sensor
            // orientation, which is why onPreviewFrame rotates them itself.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            // A one-shot callback delivers just the next frame. Frames never pile up while one is
            // being decoded, and onPreviewFrame must re-arm it after every miss.
            camera.setOneShotPreviewCallback(this);
        } catch (IOException | RuntimeException e) {
            // Also releases a camera that opened but then failed in setPreviewDisplay or
            // startPreview.
            closeCamera();
            ToastUtlis.show(this, "无法打开相机，请检查相机权限");
            finish();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // Callbacks are cleared before release so no frame reaches onPreviewFrame from a
            // released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA) {
            // An empty grantResults (an interrupted request) counts as a denial and closes the
            // screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (hasSurface) {
                    openCamera();
                }
            } else {
                ToastUtlis.show(this, "需要相机权限才能扫描");
                finish();
            }
        }
    }

    /**
     * One NV21 frame: its first width*height bytes are the luminance zxing reads. A frame that
     * does not read asks for the next one.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The parameter camera hides the field. The field being null means closeCamera already
        // ran, so the frame is dropped.
        if (data == null || this.camera == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        Result result = null;
        try {
            // After rotate, the image is size.height wide and size.width tall, so the arguments
            // swap. For a 640x480 preview, the luminance source is 480 wide and 640 tall, and the
            // crop covers the whole frame from (0,0).
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotate(data, size.width, size.height),
                    size.height, size.width, 0, 0, size.height, size.width, false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException e) {
            // nothing readable in this frame
        } finally {
            // decodeWithState keeps state between calls, so it is cleared after every frame,
            // whether the decode read or not.
            reader.reset();
        }
        // A read with empty text counts as a miss and the scan continues.
        if (result != null && result.getText().length() > 0) {
            Intent intent = new Intent();
            intent.putExtra("result", result.getText());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            camera.setOneShotPreviewCallback(this);
        }
    }

    /**
     * Turns the luminance plane a quarter clockwise, as the portrait preview shows it.
     */
    private static byte[] rotate(byte[] data, int width, int height) {
        // Only the width*height luminance bytes are copied; the NV21 chroma that follows is
        // dropped.
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixel (x,y) lands in row x, column height-1-y. With width 4 and height 2, (0,0)
                // goes to index 1 and (0,1) to index 0, so the first output row holds source
                // column 0 from bottom to top.
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        return rotated;
    }
}
