/*
 * Robolectric tests for taking and picking pictures. They cover the picture preview screen with
 * its retake or pick offer, the gallery picker fed from a media store provider the test registers,
 * the in-app camera, the upload helper and the big picture screen. Each test writes real JPEG
 * files with picture and registers whatever content the screen will read. It then drives the
 * screen by clicks, dialog rows or results handed back through the activity shadow, and checks the
 * screen's result code and intent or the files it wrote. Photo tests wait on compressed, which
 * needs Luban's cache to hold a file and the latest dialog to be closed.
 */
package com.mitenex.qxdlife;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.daldario.ImageReChoseActivity;
import com.daldario.ImageSelectActivity;
import com.daldario.luban.Luban;
import com.daldario.model.Image;
import com.daldario.model.TImage;
import com.mitenex.common.camera.CameraActivity;
import com.mitenex.common.model.Result;
import com.mitenex.common.net.FileUploader;
import com.mitenex.qxdlife.activity.BigImageActivity;
import com.mitenex.qxdlife.widget.ZoomImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Taking and picking photos, the picker screens, the in-app camera, upload, big picture. */
@RunWith(RobolectricTestRunner.class)
public class PictureJobsTest {

    /**
     * The application all screens, files and permissions here belong to.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshFileProvider() throws Exception {
        ServicesJobsTest.freshFileProvider(); // more than one test here takes photos through it
    }

    /**
     * Writes a solid-colour JPEG of the given size at that path, creating its folders first, so
     * screens and decoders read a real picture. It returns the file it was given.
     */
    private static File picture(File file, int width, int height) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The offer dialog of TakePhotoActivity.showChoseDialog: picks the row with the given text. */
    private static void choose(String row) {
        // The offer is taken to be the latest dialog shown. Rows are matched by their exact text
        // and clicked through the ListView, so the dialog's own item listener runs. A row that is
        // not offered fails the test instead of doing nothing.
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView rows = offer.getListView();
        for (int i = 0; i < rows.getCount(); i++) {
            if (row.equals(rows.getItemAtPosition(i))) {
                rows.performItemClick(rows.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError(row + " not offered");
    }

    /** Taps a view of a screen whose taps are debounced (600 ms of the wall clock). */
    private static void tap(Activity screen, int id) throws InterruptedException {
        // 650 ms keeps a 50 ms margin over the 600 ms window, so consecutive taps in one test are
        // not dropped.
        Thread.sleep(650);
        screen.findViewById(id).performClick();
    }

    private boolean compressed() {
        // list() returns null while Luban's cache folder does not exist yet; that, and an empty
        // folder, both count as not done.
        String[] done = Luban.getPhotoCacheDir(app).list();
        // Done also needs the latest dialog to be closed, not just a file written.
        return done != null && done.length > 0 && !ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void takenPhotoIsCompressedCroppedAndReturnedByThePreviewScreen() throws Exception {
        // With CAMERA granted, the photo row must start an image capture intent.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        File old = picture(new File(app.getFilesDir(), "old.jpg"), 40, 40);
        // The preview screen opens on an existing 40 by 40 picture passed as IMAGE_URL.
        ImageReChoseActivity screen = AppUi.open(new Intent(app, ImageReChoseActivity.class)
                .putExtra(ImageReChoseActivity.IMAGE_URL, old.getPath()));
        tap(screen, com.daldario.R.id.btn_image_rechose);
        choose("拍照");
        Intent capture = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        // The camera app writes its picture where the screen asked.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The shot is written under the cache's take_photo folder, named by the last segment of
        // the EXTRA_OUTPUT uri the screen handed to the camera. It is 900 by 2700, taller than
        // wide.
        picture(new File(new File(app.getCacheDir(), "take_photo"), output.getLastPathSegment()), 900, 2700);
        // RESULT_OK for the capture request is delivered as if the camera app had returned.
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
        assertTrue(AppUi.await(this::compressed));

        tap(screen, com.daldario.R.id.btn_image_confirm);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        TImage image = (TImage) shadowOf(screen).getResultIntent().getSerializableExtra(ImageReChoseActivity.IMAGE_OBJECT);
        // Only the bounds of the returned compressed file are decoded, with inJustDecodeBounds, so
        // its pixels are never loaded. Worked: 900 by 2700 read at half size is 450 by 1350, and
        // the square cut keeps 450 by 450.
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(image.getCompressPath(), size);
        assertEquals(450, size.outWidth); // read at half size, cut square, not scaled further
        assertEquals(450, size.outHeight);
    }

    @Test
    public void previewScreenDeletesOrKeepsThePictureWhenAPickIsCancelled() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // IMAGE_URL names a file that is never written; only the pick and delete paths run here.
        ImageReChoseActivity screen = AppUi.open(new Intent(app, ImageReChoseActivity.class)
                .putExtra(ImageReChoseActivity.IMAGE_URL, "x.jpg"));
        tap(screen, com.daldario.R.id.btn_image_rechose);
        choose("从相册选择");
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageSelectActivity.class.getName(), pick.getComponent().getClassName());
        // The preview must ask the picker for exactly one picture.
        assertEquals(1, pick.getIntExtra("iamge_select_limit", 0));
        // A cancelled pick keeps the picture shown; confirming then hands nothing back.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_CANCELED, null);
        tap(screen, com.daldario.R.id.btn_image_confirm);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());

        // A fresh screen is opened for the delete path.
        ImageReChoseActivity again = AppUi.open(new Intent(app, ImageReChoseActivity.class).putExtra(ImageReChoseActivity.IMAGE_URL, "x.jpg"));
        tap(again, com.daldario.R.id.iv_btn_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppUi.await(again::isFinishing));
        assertEquals(-2, shadowOf(again).getResultCode());
    }

    /** The device's media store, as the picker's loader reads it. */
    private void mediaStore(File... files) {
        // One row per file: _ID counts from 1 in argument order, with DISPLAY_NAME as the file
        // name and DATA as the path. With no files, the store is empty.
        MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.DISPLAY_NAME, MediaStore.Images.ImageColumns.DATA});
        for (int i = 0; i < files.length; i++) {
            rows.addRow(new Object[]{i + 1, files[i].getName(), files[i].getPath()});
        }
        // Every query to the media store authority returns this same cursor, whatever its uri,
        // projection, selection or order. Insert, delete and update change nothing.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return rows; }
            @Override public String getType(Uri u) { return null; }
            @Override public Uri insert(Uri u, ContentValues v) { return null; }
            @Override public int delete(Uri u, String s, String[] a) { return 0; }
            @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
    }

    @Test
    public void pickerListsFoldersAndReturnsPicturesInPickOrderUpToTheLimit() throws Exception {
        // Two folders: the camera folder holds a and b, the screenshots folder holds c, and all
        // three pictures are 20 by 20.
        File camera = new File(app.getFilesDir(), "DCIM/Camera");
        File shots = new File(app.getFilesDir(), "Pictures/Screenshots");
        File a = picture(new File(camera, "a.jpg"), 20, 20), b = picture(new File(camera, "b.jpg"), 20, 20);
        File c = picture(new File(shots, "c.jpg"), 20, 20);
        mediaStore(a, b, c);
        // The limit is 2, one fewer than the pictures on offer.
        ImageSelectActivity picker = AppUi.open(new Intent(app, ImageSelectActivity.class).putExtra("iamge_select_limit", 2));
        RecyclerView grid = picker.findViewById(com.daldario.R.id.recycler_view_image_select);
        // The grid first shows all three pictures.
        assertTrue(AppUi.await(() -> grid.getChildCount() == 3));
        AppUi.show(picker, "image_select");

        // Folders: all pictures, then each folder by its newest picture; choosing one shows only its pictures.
        java.lang.reflect.Field popup = ImageSelectActivity.class.getDeclaredField("mFolderPopupWindow");
        popup.setAccessible(true);
        // Entry 1 is the screenshots folder, whose picture c is the newest, so the grid shows 1;
        // entry 0 brings back all 3. The list always holds 3 entries: all pictures plus the two
        // folders.
        for (int folder : new int[]{1, 0}) {
            picker.findViewById(com.daldario.R.id.ll_dir).performClick();
            ListView folders = ((android.widget.PopupWindow) popup.get(picker)).getContentView().findViewById(com.daldario.R.id.lv_folder);
            assertEquals(3, folders.getCount());
            folders.performItemClick(folders.getChildAt(folder), folder, folder);
            assertTrue(AppUi.await(() -> grid.getChildCount() == (folder == 1 ? 1 : 3)));
        }
        assertTrue(AppUi.texts(picker.getWindow().getDecorView()).contains("所有图片"));

        // Newest first: c, b, a. Picking b then c, then a third is refused.
        for (int position : new int[]{1, 0, 2}) {
            grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
        // The expected toast is built from the same resource with the limit 2, so the check does
        // not depend on its wording.
        assertEquals(picker.getString(com.daldario.R.string.limit_exceeded, 2), ShadowToast.getTextOfLatestToast());

        picker.findViewById(com.daldario.R.id.btn_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        List<Image> chosen = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("images_result");
        // Results follow pick order, b before c, even though the grid shows c first.
        assertEquals(Arrays.asList(b.getPath(), c.getPath()), Arrays.asList(chosen.get(0).path, chosen.get(1).path));
    }

    @Test
    public void pickerKeepsPickOrderAfterADeselectAndPicksOfOtherFolders() throws Exception {
        File camera = new File(app.getFilesDir(), "DCIM/Camera");
        File shots = new File(app.getFilesDir(), "Pictures/Screenshots");
        File a = picture(new File(camera, "a.jpg"), 20, 20), b = picture(new File(camera, "b.jpg"), 20, 20);
        File c = picture(new File(shots, "c.jpg"), 20, 20);
        mediaStore(a, b, c);
        // The limit is 3 here, so none of the four clicks below is refused.
        ImageSelectActivity picker = AppUi.open(new Intent(app, ImageSelectActivity.class).putExtra("iamge_select_limit", 3));
        RecyclerView grid = picker.findViewById(com.daldario.R.id.recycler_view_image_select);
        assertTrue(AppUi.await(() -> grid.getChildCount() == 3));

        // All pictures, newest first: c, b, a. Pick a, pick b, drop a, pick c.
        for (int position : new int[]{2, 1, 2, 0}) {
            AppUi.await(() -> true);
            grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
        // Then show the camera folder (b, a), which does not hold c, and confirm.
        java.lang.reflect.Field popup = ImageSelectActivity.class.getDeclaredField("mFolderPopupWindow");
        popup.setAccessible(true);
        picker.findViewById(com.daldario.R.id.ll_dir).performClick();
        ListView folders = ((android.widget.PopupWindow) popup.get(picker)).getContentView().findViewById(com.daldario.R.id.lv_folder);
        // Entry 2 is the camera folder, after all pictures and screenshots. It holds b and a, so
        // the grid shrinks to 2.
        folders.performItemClick(folders.getChildAt(2), 2, 2);
        assertTrue(AppUi.await(() -> grid.getChildCount() == 2));

        picker.findViewById(com.daldario.R.id.btn_ok).performClick();
        List<Image> chosen = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("images_result");
        assertEquals(2, chosen.size());
        // c stays in the result although its folder is not shown, and dropping a leaves no gap: b
        // comes first, then c.
        assertEquals(Arrays.asList(b.getPath(), c.getPath()), Arrays.asList(chosen.get(0).path, chosen.get(1).path));
    }

    @Test
    public void photoTakenWhileTheScreenWasRecreatedIsStillCompressed() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        File old = picture(new File(app.getFilesDir(), "old.jpg"), 40, 40);
        // An ActivityController is kept so that the screen can be recreated in the middle of the
        // flow.
        org.robolectric.android.controller.ActivityController<ImageReChoseActivity> controller = Robolectric.buildActivity(
                ImageReChoseActivity.class, new Intent(app, ImageReChoseActivity.class).putExtra(ImageReChoseActivity.IMAGE_URL, old.getPath())).setup();
        tap(controller.get(), com.daldario.R.id.btn_image_rechose);
        choose("拍照");
        Intent capture = shadowOf(controller.get()).getNextStartedActivity();
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // As in the first photo test, the shot goes where the capture intent's output uri points.
        picture(new File(new File(app.getCacheDir(), "take_photo"), output.getLastPathSegment()), 900, 2700);

        // The system recreates the screen while the camera app runs; the result reaches the new one.
        controller.recreate();
        // onActivityResult is declared on TakePhotoActivity, so it is reached there by reflection.
        // It is called on the new instance with request code 0x7A01, RESULT_OK and no data.
        java.lang.reflect.Method result = com.daldario.TakePhotoActivity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(controller.get(), 0x7A01, Activity.RESULT_OK, null);
        assertTrue(AppUi.await(this::compressed));
    }

    @Test
    public void pickerWithoutPicturesSaysSo() throws Exception {
        // Called with no files, so the store is empty.
        mediaStore();
        ImageSelectActivity picker = AppUi.open(new Intent(app, ImageSelectActivity.class));
        // With no pictures the grid shows a placeholder text; the folder button toasts instead of
        // opening, and confirming with nothing picked toasts and keeps the screen open.
        assertTrue(AppUi.await(() -> AppUi.texts(picker.getWindow().getDecorView()).contains("手机里没有任何图片")));
        picker.findViewById(com.daldario.R.id.ll_dir).performClick();
        assertEquals("您的手机没有图片", ShadowToast.getTextOfLatestToast());
        picker.findViewById(com.daldario.R.id.btn_ok).performClick();
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void inAppCameraWritesTheShotAndReturnsItsPath() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // External storage is reported as mounted for this test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Navigating with a caller and request code 9 starts the camera for a result.
        // AppUi.nextStarted then reads the Intent that caller started.
        ARouter.getInstance().build("/paper/scan").withString("hint", "请将证件放入框内").withBoolean("hideBounds", true).navigation(caller, 9);
        CameraActivity camera = AppUi.open(AppUi.nextStarted(caller));
        assertTrue(AppUi.texts(camera.getWindow().getDecorView()).contains("请将证件放入框内"));
        Rect hint = new Rect();
        Rect shutter = new Rect();
        camera.findViewById(com.mitenex.common.R.id.tv_camera_hint).getGlobalVisibleRect(hint);
        camera.findViewById(com.mitenex.common.R.id.iv_camera_button).getGlobalVisibleRect(shutter);
        // The hint's on-screen box must not overlap the shutter's; the message shows both
        // rectangles when it fails.
        assertFalse(hint + " meets " + shutter, Rect.intersects(hint, shutter));
        android.view.ViewGroup preview = camera.findViewById(com.mitenex.common.R.id.fl_camera_preview);
        // The preview frame gains a child once the camera preview is attached.
        assertTrue(AppUi.await(() -> preview.getChildCount() > 0));

        camera.findViewById(com.mitenex.common.R.id.iv_camera_button).performClick();
        assertTrue(AppUi.await(camera::isFinishing));
        // The screen returns result code 200, not RESULT_OK, with the shot's path in the file
        // extra, and that file must exist.
        assertEquals(200, shadowOf(camera).getResultCode());
        assertTrue(new File(shadowOf(camera).getResultIntent().getStringExtra("file")).exists());
    }

    @Test
    public void inAppCameraRefusedPointsToTheSettings() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // CAMERA is not granted here.
        org.robolectric.android.controller.ActivityController<CameraActivity> screen = Robolectric.buildActivity(CameraActivity.class, new Intent(app, CameraActivity.class)).setup();
        CameraActivity camera = screen.get();
        screen.pause(); // the system's permission prompt covers the screen while the user answers
        assertFalse(camera.isFinishing());
        // The denial arrives with request code 10011 for CAMERA. The screen must stay open and,
        // once resumed, show a dialog telling the user to grant the permission by hand.
        camera.onRequestPermissionsResult(10011, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        screen.resume();
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppUi.texts(notice.getWindow().getDecorView()).contains("您已经拒绝了获取相机权限，请手动设置"));
        android.view.ViewGroup preview = camera.findViewById(com.mitenex.common.R.id.fl_camera_preview);
        // No preview view is added after a refusal.
        assertEquals(0, preview.getChildCount());
    }

    @Test
    public void uploadSendsThePictureAndReturnsWhereItIsKept() throws Exception {
        File photo = picture(new File(app.getFilesDir(), "avatar.png"), 30, 30);
        List<Result<String>> answers = new ArrayList<>();
        // The first argument reappears as the prefix of the stored name: 2 gives a path starting
        // upload/2_. Each emitted Result is collected in answers.
        FileUploader.upload("2", photo.getPath()).subscribe(answers::add);
        assertTrue(AppUi.await(() -> !answers.isEmpty()));
        Result<String> stored = answers.get(0);
        // Code 0 marks a stored upload.
        assertEquals(0, stored.code);
        assertTrue(stored.data.startsWith("upload/2_"));
        // The returned path is relative: joined to the backend base, it must serve back the very
        // bytes that were uploaded.
        byte[] kept = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(TestAppContext.backend() + stored.data).build()).execute().body().bytes();
        assertArrayEquals(java.nio.file.Files.readAllBytes(photo.toPath()), kept);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // a screenshot that shows the fit
    public void bigPictureLoadsFromItsUrlAndZoomsOnDoubleTap() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The picture's URL travels in the data extra.
        ARouter.getInstance().build("/app/bigimage").withString("data", TestAppContext.backend() + "img/banner_home1_750x300.png").navigation(caller);
        BigImageActivity big = AppUi.open(AppUi.nextStarted(caller));
        ZoomImageView zoom = big.findViewById(R.id.iv_zoom);
        // The wait needs a drawable wider than 96 px and a scale already set.
        assertTrue(AppUi.await(() -> zoom.getDrawable() != null && zoom.getDrawable().getIntrinsicWidth() > 96 && zoom.getScale() > 0));
        AppUi.show(big, "big_image");
        float fit = zoom.getScale();
        // The drawable's bounds, mapped through the image matrix, give where the picture sits on
        // screen. Its width must equal the view's, and its vertical centre half the view's height,
        // within 1 px.
        RectF shown = new RectF(zoom.getDrawable().getBounds());
        zoom.getImageMatrix().mapRect(shown);
        assertEquals(zoom.getWidth(), shown.width(), 1); // the whole picture fills the width, centred
        assertEquals(zoom.getHeight() / 2f, shown.centerY(), 1);

        // Two down and up pairs, 50 ms apart, make a double tap. After AppUi.pass(1000), the scale
        // must be exactly twice the fit scale, and the screen must stay open.
        for (int i = 0; i < 2; i++) {
            long t = SystemClock.uptimeMillis();
            // Both events share one down time, and the up comes 10 ms after the down.
            zoom.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
            zoom.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 100, 100, 0));
            AppUi.pass(50);
        }
        AppUi.pass(1000);
        assertEquals(fit * 2, zoom.getScale(), 0.01);
        assertFalse(big.isFinishing());
    }
}
