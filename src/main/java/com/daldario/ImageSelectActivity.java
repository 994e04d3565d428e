/*
 * Lets the user pick JPEG and PNG images from the media store and returns them under the
 * "images_result" extra. A CursorLoader delivers rows to onLoadFinished, which builds the grid's
 * Image list and groups the same Image objects into per-directory folders, with an all-images
 * folder first. With a limit of 1, any tap returns that image at once. Otherwise taps toggle
 * selection: countSelected tracks the number of picks and selectSeq stamps their order. Confirming
 * from the footer button or the action mode menu returns the picks sorted by that order. The
 * folder popup swaps the grid to one folder's list.
 */
package com.daldario;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mitenex.common.image.ImageLoader;
import com.mitenex.common.util.ListUtil;
import com.mitenex.common.util.ToastUtils;
import com.daldario.Adapter.ImageFolderAdapter;
import com.daldario.Adapter.RecyclerAdapter;
import com.daldario.Adapter.RecyclerViewHolder;
import com.daldario.model.Image;
import com.daldario.model.ImageFolder;
import com.daldario.view.FolderPopUpWindow;
import com.daldario.view.SuperCheckBox;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * 图片选择页面
 */
public class ImageSelectActivity extends AppCompatActivity
        implements LoaderManager.LoaderCallbacks<Cursor>,
        View.OnClickListener,
        RecyclerAdapter.OnItemClickListener {
    /**
     * Column order matters: onLoadFinished reads id, name and path as PROJECTION[0], [1] and [2].
     */
    private static final String[] PROJECTION =
            {
                    MediaStore.Images.ImageColumns._ID,
                    MediaStore.Images.ImageColumns.DISPLAY_NAME,
                    MediaStore.Images.ImageColumns.DATA};

    private Drawable drawableDone;
    private RecyclerView mRecyclerView;
    private TextView errorDisplay;
    /**
     * Holds only the images currently shown, either every kept image or one folder's list after a
     * popup pick. Selection flags live on the shared Image objects, so they survive switching
     * folders.
     */
    private RecyclerAdapter<Image> mAdapter;
    private ProgressBar progressBar;
    private ActionMode actionMode;

    /**
     * Read in onCreate from the "iamge_select_limit" extra, defaulting to 1. A limit of 1 turns
     * any tap into an immediate single-image result.
     */
    private int limit; // 最多选择几张
    /**
     * Changed by toggleSelection, and reset to 0 by deselectAll and at the start of each
     * onLoadFinished.
     */
    private int countSelected; // 已经选择的张数
    /**
     * Only ever incremented, since deselectAll doesn't reset it, so each new pick gets a larger
     * selectId than every earlier one. getSelected relies on that order, not on the exact values.
     */
    private int selectSeq; // 选择顺序计数

    /**
     * Edge length in pixels of each grid cell, set by orientationBasedUI and applied to each cell
     * when it is bound.
     */
    private int size; // 图片大小

    private RelativeLayout footer_bar; // 底部的布局栏
    private TextView mtvDir;
    private Button btn_ok;
    private RelativeLayout ll_dir;
    private FolderPopUpWindow mFolderPopupWindow;
    /**
     * Rebuilt on every load. Index 0 is the all-images folder whenever at least one image was
     * kept, followed by one folder per parent directory.
     */
    private ArrayList<ImageFolder> imageFolders = new ArrayList<>();
    private ImageFolderAdapter mImageFolderAdapter;//图片文件及适配器


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_take_photo_image_select);

        // 初始化ActionBar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(true);
            ab.setTitle("选择图片");
        }

        // 初始化视图
        errorDisplay = findViewById(R.id.text_view_error);
        progressBar = findViewById(R.id.progress_bar_image_select);

        // 底部操作栏
        mtvDir = findViewById(R.id.tv_dir);
        btn_ok = findViewById(R.id.btn_ok);
        btn_ok.setText("确定(0)");
        btn_ok.setOnClickListener(this);
        ll_dir = findViewById(R.id.ll_dir);
        ll_dir.setOnClickListener(this);
        footer_bar = findViewById(R.id.footer_bar);

        // 图片显示区域
        mRecyclerView = findViewById(R.id.recycler_view_image_select);
        // Must run after mRecyclerView is found, since it installs the grid layout manager and
        // sets size before any cell is bound.
        orientationBasedUI(getResources().getConfiguration().orientation);

        // 读取完成后的对号
        drawableDone = ContextCompat.getDrawable(ImageSelectActivity.this, R.drawable.ic_take_photo_done_white);
        // 初始化适配器
        mAdapter = new RecyclerAdapter<Image>(this, R.layout.item_take_photo_image_select) {
            @Override
            protected void bindData(RecyclerViewHolder holder, final Image item, final int position) {
                ImageView imageView = holder.getImage(R.id.image_view_image_select);
                final View backgroundView = holder.getView(R.id.view_alpha);
                final SuperCheckBox checkBox = (SuperCheckBox) holder.getView(R.id.cb_check);
                imageView.getLayoutParams().width = size;
                imageView.getLayoutParams().height = size;
                backgroundView.getLayoutParams().width = size;
                backgroundView.getLayoutParams().height = size;
                ImageLoader.loadImageWithError(ImageSelectActivity.this, item.path, R.drawable.take_photo_place_holder, imageView);

                // The half-transparent overlay and the check box both mirror item.isSelected, so
                // rebinding after notifyItemChanged is what refreshes them.
                if (item.isSelected) {
                    backgroundView.setAlpha(0.5f);
                    checkBox.setChecked(true);
                } else {
                    backgroundView.setAlpha(0);
                    checkBox.setChecked(false);
                }

                // 多选按钮点击事件
                holder.getView(R.id.checkView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same single-pick shortcut as onItemClick: with limit 1 the check box
                        // returns this one image instead of toggling it.
                        if (limit == 1) {
                            ArrayList<Image> images = new ArrayList<>(1);
                            images.add(mAdapter.getItem(position));
                            Intent intent = new Intent();
                            intent.putParcelableArrayListExtra("images_result", images);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else {
                            toggleSelection(position);
                            // Unlike a grid tap, this path doesn't start action mode; it only
                            // updates the count on the footer button.
                            btn_ok.setText("确定(" + countSelected + ")");
                        }
                    }
                });
            }
        };
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);

        mImageFolderAdapter = new ImageFolderAdapter(this, null);

        Intent intent = getIntent();
        limit = intent.getIntExtra("iamge_select_limit", 1);

        // 读取图片
        getSupportLoaderManager().initLoader(1, null, this);
    }

    @Override
    public void onItemClick(View view, int position) {
        if (limit == 1) {
            ArrayList<Image> images = new ArrayList<>(1);
            images.add(mAdapter.getItem(position));
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("images_result", images);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            if (actionMode == null) {
                // Action mode starts on the first multi-select tap, before the toggle below.
                actionMode = startActionMode(callback);
            }
            toggleSelection(position);
            actionMode.setTitle(getString(R.string.photo_selected, countSelected));

            // Example: picking one image sets the title count to 1. Unpicking it drops
            // countSelected to 0, so the mode is finished, and onDestroyActionMode then skips
            // deselectAll because nothing is left selected.
            if (countSelected == 0) {
                actionMode.finish();
            }
        }
    }

    private void toggleSelection(int position) {
        Image item = mAdapter.getItem(position);
        // A new pick is refused once the limit is reached, but unpicking is always allowed. With
        // limit 3 and three picks, tapping a fourth image only shows the toast.
        if (!item.isSelected && countSelected >= limit) {
            Toast.makeText(getApplicationContext(), getString(R.string.limit_exceeded, limit), Toast.LENGTH_SHORT).show();
            return;
        }
        item.isSelected = !item.isSelected;
        if (item.isSelected) {
            countSelected++;
            // Pre-increment gives the first pick selectId 1, the next 2, and so on, which is the
            // order getSelected sorts by. Unpicking resets the item's selectId to 0.
            item.selectId = ++selectSeq;
        } else {
            countSelected--;
            item.selectId = 0;
        }
        // Rebinds just this cell so its overlay and check box follow the new state.
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Android calls this only when the activity handles the configuration change itself
        // instead of being recreated.
        super.onConfigurationChanged(newConfig);
        orientationBasedUI(newConfig.orientation);
    }

    private void orientationBasedUI(int orientation) {
        final WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // Example: a 1080-pixel-wide portrait screen gives 360-pixel cells in 3 columns, and a
        // 1920-pixel-wide landscape screen gives 384-pixel cells in 5 columns.
        size = orientation == Configuration.ORIENTATION_PORTRAIT ? metrics.widthPixels / 3 : metrics.widthPixels / 5;

        // The grid manager is created once, on the first call from onCreate; later calls only
        // change its span count.
        if (mRecyclerView.getLayoutManager() == null) {
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, orientation == Configuration.ORIENTATION_PORTRAIT ? 3 : 5));
        }

        ((GridLayoutManager) mRecyclerView.getLayoutManager()).setSpanCount(orientation == Configuration.ORIENTATION_PORTRAIT ? 3 : 5);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves exactly like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAdapter.clear();
    }

    /**
     * Clears flags both in the shown list and in every folder, because the adapter may show only
     * one folder while picks exist in others. Only cells that were selected are rebound.
     */
    private void deselectAll() {
        int length = mAdapter.getItemCount();
        Image temp;
        for (int i = 0; i < length; i++) {
            temp = mAdapter.getItem(i);

            if (temp.isSelected) {
                temp.isSelected = false;
                mAdapter.notifyItemChanged(i);
            }
        }
        for (ImageFolder folder : imageFolders) {
            for (Image image : folder.images) {
                image.isSelected = false;
            }
        }
        countSelected = 0;
        btn_ok.setText("确定(" + countSelected + ")");
    }

    /**
     * Collects the selected items in every folder and sorts them by selectId, so the
     * result keeps pick order.
     */
    private ArrayList<Image> getSelected() {
        ArrayList<Image> selected = new ArrayList<>();

        for (ImageFolder folder : imageFolders) {
            for (Image image : folder.images) {
                // Each kept image sits in both the all-images folder and its own directory's
                // folder, so the contains check stops the same object being added twice.
                if (image.isSelected && !selected.contains(image)) {
                    selected.add(image);
                }
            }
        }

        // 排序
        Collections.sort(selected, new Comparator<Image>() {
            @Override
            public int compare(Image image1, Image image2) {
                int id1 = image1.selectId;
                int id2 = image2.selectId;

                // Sorts by ascending selectId, so picks with ids 5, 2 and 7 come back as 2, 5, 7.
                return id1 > id2 ? 1 : id1 < id2 ? -1 : 0;
            }
        });
        return selected;
    }

    /**
     * Returns the sorted picks under "images_result" with RESULT_OK and closes the screen. The
     * footer button reaches it only when countSelected is above zero.
     */
    private void sendIntent() {
        Intent intent = new Intent();
        ArrayList<Image> images = getSelected();
        intent.putParcelableArrayListExtra("images_result", images);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Drives the contextual action bar used for multi-select: its add-image item sends the result,
     * and closing the bar drops every pick.
     */
    private ActionMode.Callback callback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            actionMode = mode;
            // countSelected keeps picks made with the check boxes before action mode started.
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (item.getItemId() == R.id.menu_item_add_image) {
                sendIntent();
                return true;
            }

            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Ending action mode clears any remaining picks, including ones made with the check
            // boxes. This holds whether the user closes it or onItemClick finishes it when the
            // count reaches zero.
            if (countSelected > 0) {
                deselectAll();
            }
            actionMode = null;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }
    };

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Queries external-storage images whose MIME type is JPEG or PNG, ordered by DATE_ADDED
        // ascending; onLoadFinished then walks the cursor backwards.
        return new CursorLoader(this,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                PROJECTION,
                MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png"},
                MediaStore.Images.Media.DATE_ADDED);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Each delivery rebuilds the count and the folders from scratch, so their earlier values
        // are cleared first.
        progressBar.setVisibility(View.INVISIBLE);
        countSelected = 0;
        imageFolders.clear();
        if (cursor == null || cursor.getCount() == 0) {
            mAdapter.clear();
            errorDisplay.setText("手机里没有任何图片");
            errorDisplay.setVisibility(View.VISIBLE);
        } else {
            errorDisplay.setVisibility(View.INVISIBLE);

            // Maps image id to selectId for picks whose file still exists. A later delivery can
            // then restore those picks in the same order.
            HashMap<Long, Integer> selectedIds = new HashMap<>();

            if (!mAdapter.isEmpty()) {
                int length = mAdapter.getItemCount();
                Image temp;
                for (int i = 0; i < length; i++) {
                    temp = mAdapter.getItem(i);
                    if (new File(temp.path).exists() && temp.isSelected) {
                        selectedIds.put(temp.id, temp.selectId);
                    }
                }
            }

            ArrayList<Image> temp = new ArrayList<>(cursor.getCount());
            // Walking from last to first turns the ascending DATE_ADDED order into newest-first.
            if (cursor.moveToLast()) {
                do {
                    long id = cursor.getLong(cursor.getColumnIndex(PROJECTION[0]));
                    String name = cursor.getString(cursor.getColumnIndex(PROJECTION[1]));
                    String path = cursor.getString(cursor.getColumnIndex(PROJECTION[2]));
                    boolean isSelected = selectedIds.containsKey(id);
                    if (isSelected) {
                        countSelected++;
                    }
                    File file = new File(path);
                    // Rows whose file is missing or zero-length are left out of both the grid and
                    // the folders.
                    if (!file.exists() || file.length() <= 0) {
                        continue;
                    }
                    Image e1 = new Image(id, name, path, isSelected);
                    if (isSelected) {
                        e1.selectId = selectedIds.get(id);
                    }
                    temp.add(e1);

                    File f = new File(path);
                    File parentFile = f.getParentFile();
                    ImageFolder mImageFolder = new ImageFolder();

                    mImageFolder.name = parentFile.getName();
                    mImageFolder.path = parentFile.getAbsolutePath();
                    // Folders are matched through contains and indexOf, so grouping relies on
                    // ImageFolder equality. The first image met for a folder, which is its newest,
                    // becomes the cover.
                    if (!imageFolders.contains(mImageFolder)) {
                        ArrayList<Image> images = new ArrayList<>();
                        images.add(e1);
                        mImageFolder.cover = e1;
                        mImageFolder.images = images;
                        imageFolders.add(mImageFolder);
                    } else {
                        ImageFolder mImageFolder_ = imageFolders.get(imageFolders.indexOf(mImageFolder));
                        mImageFolder_.images.add(e1);
                    }
                } while (cursor.moveToPrevious());
            }

            // The all-images folder reuses temp itself, so it holds the same Image objects as the
            // grid and the per-directory folders; its cover is the newest image.
            if (cursor.getCount() > 0 && temp.size() > 0) {
                //添加所有图片的目录
                ImageFolder allImage = new ImageFolder();
                allImage.name = getResources().getString(R.string.ip_all_images);
                allImage.path = "/";
                allImage.cover = temp.get(0);
                allImage.images = temp;
                imageFolders.add(0, allImage);
            }

            // Replaces the grid contents with all kept images, even if a single folder was being
            // shown before this delivery.
            mAdapter.clear();
            mAdapter.addAll(temp);

            // Keeps the action mode title matched to the restored pick count.
            if (actionMode != null && countSelected > 0) {
                actionMode.setTitle(getString(R.string.photo_selected, countSelected));
            }
        }
    }


    /**
     * 创建相册列表
     */
    private void createPopupFolderList() {
        // A new popup is built each time the folder button is clicked, using the shared folder
        // adapter.
        mFolderPopupWindow = new FolderPopUpWindow(this, mImageFolderAdapter);
        mFolderPopupWindow.setOnItemClickListener(new FolderPopUpWindow.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mImageFolderAdapter.setSelectIndex(position);
                mFolderPopupWindow.dismiss();

                // Choosing a folder swaps the grid to that folder's image list and shows its name.
                // Picks carry over because the Image objects are shared.
                ImageFolder imageFloder = (ImageFolder) parent.getAdapter().getItem(position);
                if (null != imageFloder) {
                    mAdapter.clear();
                    mAdapter.addAll(imageFloder.images);
                    mtvDir.setText(imageFloder.name);
                }
            }
        });

        mFolderPopupWindow.setMargin(footer_bar.getHeight());
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // 目录
        if (viewId == R.id.ll_dir) {
            // 点击无可显示图片文件夹
            if (ListUtil.isEmpty(imageFolders)) {

                // imageFolders is empty before the first load, and also when every row was
                // skipped.
                ToastUtils.showToast("您的手机没有图片");
                Log.i("ImageGridActivity", "您的手机没有图片");
                return;
            }

            createPopupFolderList();
            // The folder list is refreshed before showing, so the popup reflects the latest load.
            mImageFolderAdapter.refreshData(imageFolders);
            if (mFolderPopupWindow.isShowing()) {
                mFolderPopupWindow.dismiss();
            } else {
                int index = mImageFolderAdapter.getSelectIndex();
                // The list is positioned one row before the selected folder, except at row 0: a
                // selected index of 3 gives setSelection(2).
                index = index == 0 ? index : index - 1;
                mFolderPopupWindow.setSelection(index);
                mFolderPopupWindow.showAtLocation(footer_bar, Gravity.NO_GRAVITY, 0, 0);
            }
        }
        // 确定
        else if (viewId == R.id.btn_ok) {
            // Confirming with nothing picked only shows a toast.
            if (countSelected == 0) {
                ToastUtils.showToast("请选择图片");
            } else {
                sendIntent();
            }
        }
    }

    /**
     * Nothing to release here, because onLoadFinished copies every row into Image objects and
     * keeps no reference to the cursor.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }
}
