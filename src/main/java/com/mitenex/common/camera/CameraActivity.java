/*
 * Runs a full-screen camera screen: once the camera permission is granted, it opens the back
 * camera off the main thread and shows its preview. It then picks preview and picture sizes. On a
 * shutter tap it writes the JPEG to a timestamped file in the public DCIM folder and returns the
 * path in the result intent under "file". openCamera, configureCamera, applyFocusMode and
 * setParameters run in that order. The two size choices finish asynchronously, and whichever
 * arrives last applies the parameters. The camera is released in onPause, and once the camera has
 * been requested the screen then finishes itself rather than reopening it.
 */
package com.mitenex.common.camera;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitenex.common.BaseApplication;
import com.mitenex.common.R;
import com.mitenex.common.activity.BaseActivity;
import com.mitenex.common.camera.helper.CameraHelper;
import com.mitenex.common.camera.preview.CameraPreview;
import com.mitenex.common.util.NetworkSettings;
import com.mitenex.common.util.PermissionUtil;
import com.mitenex.common.util.ScreenUtils;
import com.mitenex.common.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Reached through this ARouter path; the launcher passes "hint", "hideBounds" and
 * "maxPicturePixels" as intent extras.
 */
@Route(path = "/paper/scan")
public class CameraActivity extends BaseActivity {
    FrameLayout previewContainer;
    ImageView cameraButton;
    TextView hintText;
    View darkViewTop;
    LinearLayout darkViewBottom;
    /**
     * Upper bound on picture width times height, taken from the "maxPicturePixels" extra; the
     * default is 3840 x 2160 = 8,294,400.
     */
    long maxPixels;
    /**
     * Target of the captured JPEG, set only when external storage is mounted; its path is returned
     * as the "file" extra.
     */
    File mFile;
    Camera camera;
    CameraPreview previewView;
    /**
     * Set by the two size callbacks in configureCamera; the callback that finds the other flag
     * already true applies the parameters, so they are set once with both sizes in place.
     */
    volatile boolean previewSizeReady;
    volatile boolean pictureSizeReady;
    /**
     * True once the activity has decided to finish on its own, so onPause does not call finish a
     * second time.
     */
    volatile boolean closing;

    /**
     * Holds the camera-open subscription and, after applyFocusMode picks auto focus, the periodic
     * autofocus timer; a non-null value also marks that the camera was requested.
     */
    private io.reactivex.disposables.Disposable disposable = null;

    @Override
    protected int getLayoutId() {
        // Marks the window fullscreen as a side effect of returning the layout id.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_camera;
    }

    private void initViews() {
        previewContainer = findViewById(R.id.fl_camera_preview);
        cameraButton = findViewById(R.id.iv_camera_button);
        hintText = findViewById(R.id.tv_camera_hint);
        darkViewTop = findViewById(R.id.view_camera_dark0);
        darkViewBottom = findViewById(R.id.view_camera_dark1);
    }

    @Override
    protected void afterViews() {
        initViews();
        hintText.setText(getIntent().getStringExtra("hint"));
        if(getIntent().getBooleanExtra("hideBounds", false)){
            darkViewTop.setVisibility(View.INVISIBLE);
            darkViewBottom.setVisibility(View.INVISIBLE);
        }
        maxPixels = getIntent().getIntExtra("maxPicturePixels", 3840 * 2160);

        String state = Environment.getExternalStorageState();
        // Without mounted storage there is nowhere to save the photo, so the non-cancelable
        // dialog's only button closes the screen and the camera is never requested.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // Milliseconds since the epoch name the file, so captures taken at different times do
            // not overwrite each other.
            String newFileName = ("" + new Date().getTime() + ".jpg");
            mFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath(), newFileName);
            EventBus.getDefault().register(this);
            requestCameraPermission();
        } else {
            new AlertDialog.Builder(this).setTitle("").setCancelable(false).setPositiveButton(
                    "", (dialog, which) -> finish()).show();
        }

    }

    private void requestCameraPermission() {
        // Request code 10011 ties this request to the check in onRequestPermissionsResult; if the
        // rationale dialog is dismissed with its negative button, nothing else requests the
        // camera.
        if (!PermissionUtil.hasPermissions(this, new String[]{Manifest.permission.CAMERA})) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                new AlertDialog.Builder(this)
                        .setTitle(R.string.warm_tips)
                        .setMessage("为了正常使用,需要获取相机权限，否则应用可能无法正常使用。")
                        .setCancelable(false)
                        .setPositiveButton("", (dialog, which) -> ActivityCompat.requestPermissions(CameraActivity.this, new String[]{Manifest.permission.CAMERA}, 10011))
                        .setNegativeButton("", null)
                        .show();
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA}, 10011);
            }
        } else {
            openCamera();
        }
    }

    void openCamera() {

        // If an earlier open is still pending, disposing it makes openCameraObservable release
        // that camera instead of emitting it.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Camera.open can take a while, so it runs on a new thread; the camera, the preview and
        // the views are then handled on the main thread.
        disposable = Observable.create(CameraHelper.openCameraObservable())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(camera -> {
                    this.camera = camera;
                    // The preview reports failures through this callback; the screen closes either
                    // way, with a toast only when showError is true.
                    previewView = new CameraPreview(this, this.camera, (error, showError) -> {
                        if (showError) {
                            ToastUtils.showToast("开启相机预览失败，再试一次吧");
                        }
                        closing = true;
                        finish();
                    });
                    previewContainer.addView(previewView);
                    // Sizes and focus can only be configured once the camera object exists, which
                    // is why this runs inside the success callback.
                    configureCamera();
                }, e -> {
                    e.printStackTrace();
                    ToastUtils.showToast("相机开启失败，再试一次吧");
                    closing = true;
                    finish();
                });
        cameraButton.setOnClickListener(v -> {
            if (ScreenUtils.isRapidLongClick()) {
                return;
            }
            // camera is null before the open completes and after onPause has released it, so taps
            // in those windows do nothing.
            if (camera == null) {
                return;
            }
            // Only the JPEG callback is supplied; its bytes are written on an io thread so the
            // main thread does not block on file I/O.
            camera.takePicture(null, null, (data, camera) ->
                    Observable.create((ObservableOnSubscribe<Object>)emitter -> {
                        try {
                            // The DCIM folder may not exist yet, so it is created before the
                            // stream opens.
                            if (!mFile.getParentFile().exists()) {
                                mFile.getParentFile().mkdirs();
                            }
                            FileOutputStream fos = new FileOutputStream(mFile);
                            fos.write(data);
                            try {
                                fos.close();
                            } catch (Exception e) {
                                //ignored
                            }
                            // 200 becomes the result code passed to setResult, so callers check
                            // for 200 rather than RESULT_OK.
                            emitter.onNext(200);
                        } catch (Exception e) {
                            emitter.onError(e);
                        }
                    }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(resultCode -> {
                        setResult((Integer) resultCode, getIntent().putExtra("file", mFile.getPath()));
                        closing = true;
                        finish();
                    }, e -> {
                        e.printStackTrace();
                        // takePicture stops the preview, so it is restarted after a failed write
                        // to let the user try again.
                        this.camera.startPreview();
                    }));
        });
    }

    void configureCamera() {
        // Every change goes into this one Parameters object, which both size callbacks fill in
        // before it is applied.
        Camera.Parameters parameters = camera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        // getSupportedFlashModes returns null on cameras without a flash, hence the null check.
        if (flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
        }
        // Both flags are reset so that a later call waits again for both new sizes.
        previewSizeReady = false;
        pictureSizeReady = false;
        CameraHelper previewHelper = new CameraHelper();
        // The preview size is capped at full HD, 1920 x 1080 = 2,073,600 pixels; both size
        // callbacks arrive on the main thread.
        previewHelper.chooseSize(false, parameters.getSupportedPreviewSizes(), previewHelper.new SizeCallback() {
            @Override
            public void onSizeSelected(Camera.Size size) {
                previewSizeReady = true;
                parameters.setPreviewSize(size.width, size.height);
                if (pictureSizeReady) {
                    applyFocusMode(parameters);
                }
            }
        }, 1920L * 1080L);
        CameraHelper pictureHelper = new CameraHelper();
        // The picture size is capped at maxPixels; whichever of the two callbacks runs second sees
        // the other flag set and applies the parameters.
        pictureHelper.chooseSize(true, parameters.getSupportedPictureSizes(), pictureHelper.new SizeCallback() {
            @Override
            public void onSizeSelected(Camera.Size size) {
                pictureSizeReady = true;
                parameters.setPictureSize(size.width, size.height);
                if (previewSizeReady) {
                    applyFocusMode(parameters);
                }
            }
        }, maxPixels);
    }

    /**
     * Continuous picture focus lets the camera refocus by itself; plain auto focus has to be
     * triggered, so a tap on the preview and a timer do that. If neither mode is supported,
     * setParameters is not called and the chosen sizes and flash mode stay unapplied.
     */
    void applyFocusMode(Camera.Parameters parameters) {
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            setParameters(parameters);
        } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            setParameters(parameters);
            previewContainer.setOnClickListener(v -> CameraHelper.triggerAutoFocus(camera));
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            // This replaces the open-camera subscription, which has already delivered its camera.
            // Autofocus fires at 4 s, then the interval fires at 12 s, 20 s, 28 s and so on, until
            // onDestroy disposes it.
            disposable = Observable.timer(4L, TimeUnit.SECONDS)
                    .flatMap((Function<Long, ObservableSource<Long>>) t -> {
                        CameraHelper.triggerAutoFocus(camera);
                        return Observable.interval(8L, TimeUnit.SECONDS);
                    })
                    .subscribe(t -> {
                        CameraHelper.triggerAutoFocus(camera);
                    });
        }
    }

    /**
     * Retries with fallback values: first as given, then with a 1920 x 1080 preview, then also
     * with a 1920 x 1080 picture. Each retry keeps the earlier change, and a third failure leaves
     * the camera on its previous parameters.
     */
    void setParameters(Camera.Parameters parameters) {
        try {
            camera.setParameters(parameters);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                parameters.setPreviewSize(1920, 1080);
                camera.setParameters(parameters);
            } catch (Exception ex) {
                ex.printStackTrace();
                try {
                    parameters.setPictureSize(1920, 1080);
                    camera.setParameters(parameters);
                } catch (Exception e2) {
                    //ignored
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Setting closing first keeps onPause, which finish triggers, from calling finish again.
        closing = true;
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping the preview and detaching the surface come before release; if no camera was
        // ever opened, the null dereference is caught here.
        try {
            camera.stopPreview();
            camera.setPreviewDisplay(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            camera.release();
            // Clearing camera makes the shutter button ignore any later taps.
            camera = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only once the camera was asked for: the permission prompt pauses the screen before that.
        if (!closing && disposable != null) {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10011) {
            // grantResults can be empty when the request is interrupted, so its length is checked
            // before the first entry is read.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                // On denial the positive button calls NetworkSettings.openSettings with the
                // application context, and the camera stays closed.
                new AlertDialog.Builder(this)
                        .setTitle(R.string.warm_tips)
                        .setMessage("您已经拒绝了获取相机权限，请手动设置")
                        .setPositiveButton("", (dialog, which) -> NetworkSettings.openSettings(BaseApplication.getInstance()))
                        .setNegativeButton("", null)
                        .show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Disposes whichever subscription is held: the pending open or the autofocus timer.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // EventBus requires at least one subscriber method on a registered object
    @Subscribe
    public void onEvent(String s) {

    }
}
