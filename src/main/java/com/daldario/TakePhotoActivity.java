/*
 * Drives one take-or-pick round for the screens that extend it. showChoseDialog stores the limit
 * and crop flag and offers two items: the first for the camera, the second for the picker screen.
 * Each path first checks or asks for its permission, then starts an activity for result.
 * onActivityResult turns the camera's file or the picker's returned Image list into TImage
 * entries. compress runs Luban on each entry on the io scheduler and reports to takeSuccess or
 * takeFail on the main thread. A cancelled dialog, a non-OK result or an empty pick ends in
 * takeCancel.
 */
package com.daldario;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;

import com.daldario.luban.Luban;
import com.daldario.model.Image;
import com.daldario.model.TImage;
import com.daldario.model.TResult;
import com.mitenex.common.activity.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the screens that take or pick photos. showChoseDialog offers the camera or the picture
 * picker; the pictures are compressed (Luban) and handed to takeSuccess, or takeFail / takeCancel.
 * The camera writes to the cache through the FileProvider "<package>.fileprovider".
 */
public abstract class TakePhotoActivity extends BaseActivity {

    /**
     * Request codes for the two started activities and the two permission requests.
     * onActivityResult and onRequestPermissionsResult ignore any other code after calling super.
     */
    private static final int REQUEST_CAMERA = 0x7A01;
    private static final int REQUEST_PICK = 0x7A02;
    private static final int PERMISSION_CAMERA = 0x7A03;
    private static final int PERMISSION_PICK = 0x7A04;

    /**
     * Picture count passed to the picker; showChoseDialog raises anything below 1 to 1, so 0 or -3
     * becomes 1.
     */
    private int limit = 1;
    private boolean crop;
    /**
     * Absolute path of the file handed to the camera. It is read back when the camera returns,
     * possibly in a recreated activity, which is why onSaveInstanceState stores it.
     */
    private String cameraPath;

    public abstract void takeSuccess(TResult result);

    public abstract void takeFail(TResult result, String msg);

    public abstract void takeCancel();

    /** Offers the camera or up to limit pictures; crop cuts each to its centre square. */
    public void showChoseDialog(int limit, boolean crop) {
        this.limit = Math.max(1, limit);
        this.crop = crop;
        new AlertDialog.Builder(this)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped item's index: 0 asks for the camera permission, any
                        // other index for storage reading and the picker.
                        if (which == 0) {
                            withPermission(Manifest.permission.CAMERA, PERMISSION_CAMERA);
                        } else {
                            withPermission(Manifest.permission.READ_EXTERNAL_STORAGE, PERMISSION_PICK);
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Closing the dialog without choosing counts as a cancel.
                        takeCancel();
                    }
                })
                .show();
    }

    /**
     * When the permission is already granted the action runs at once. Otherwise it resumes in
     * onRequestPermissionsResult with the same request code.
     */
    private void withPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted(requestCode);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    /**
     * Any code other than PERMISSION_CAMERA opens ImageSelectActivity with the limit as an extra;
     * its pictures come back under REQUEST_PICK.
     */
    private void onPermissionGranted(int requestCode) {
        if (requestCode == PERMISSION_CAMERA) {
            openCamera();
        } else {
            startActivityForResult(new Intent(this, ImageSelectActivity.class).putExtra("iamge_select_limit", limit), REQUEST_PICK);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_CAMERA || requestCode == PERMISSION_PICK) {
            // An empty grantResults, which comes when the request is interrupted, counts as a
            // denial. A denial reports takeFail with a null result.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onPermissionGranted(requestCode);
            } else {
                takeFail(null, "没有权限");
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // cameraPath and crop are kept; without cameraPath, a camera result arriving after
        // recreation would have no file to compress.
        outState.putString("take_photo_camera_path", cameraPath);
        outState.putBoolean("take_photo_crop", crop);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cameraPath = savedInstanceState.getString("take_photo_camera_path");
        crop = savedInstanceState.getBoolean("take_photo_crop");
    }

    private void openCamera() {
        // The photo goes under cache/take_photo and is named by the current time in milliseconds;
        // mkdirs does nothing when the folder already exists.
        File dir = new File(getCacheDir(), "take_photo");
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        cameraPath = file.getAbsolutePath();
        // getUriForFile needs a provider with this authority whose configured paths cover this
        // cache folder, otherwise it throws. The content URI lets the camera app write the file
        // without direct access to the app's storage.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            takeFail(null, "没有可用的相机");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes of other requests are left to super and subclasses.
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            takeCancel();
            return;
        }
        List<TImage> images = new ArrayList<>();
        // data is not read for the camera; the picture is the file at cameraPath chosen in
        // openCamera.
        if (requestCode == REQUEST_CAMERA) {
            images.add(TImage.of(cameraPath, TImage.FromType.CAMERA));
        } else if (data != null) {
            // The picker returns its Image list under this key. Missing data or a missing list
            // leaves images empty, which ends in takeCancel.
            ArrayList<Image> picked = data.getParcelableArrayListExtra("images_result");
            if (picked != null) {
                for (Image image : picked) {
                    images.add(TImage.of(image.path, TImage.FromType.OTHER));
                }
            }
        }
        if (images.isEmpty()) {
            takeCancel();
        } else {
            compress(images);
        }
    }

    private void compress(final List<TImage> images) {
        // Copied, so the background work uses the crop flag in effect when compression starts.
        final boolean cropNow = crop;
        showProgressDialog();
        // All pictures are compressed in one callable on the io scheduler. The first IOException
        // stops the loop, so later pictures keep no compressPath, while takeFail still receives
        // all of them.
        addDisposable(Observable.fromCallable(() -> {
            for (TImage image : images) {
                image.setCompressPath(Luban.compress(getApplicationContext(), image.getOriginalPath(), cropNow));
            }
            return TResult.of(images);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Both outcomes dismiss the progress dialog before calling back on the main
                    // thread.
                    dismissProgressDialog();
                    takeSuccess(result);
                }, e -> {
                    dismissProgressDialog();
                    takeFail(TResult.of(images), e.getMessage());
                }));
    }
}
