/*
 * Backs the picker's folder ListView. Each row shows a folder's name, its picture count through
 * the folder_image_count string, and its cover loaded by ImageLoader with a placeholder for
 * errors. A check mark appears only on the row at selectIndex. refreshData replaces the list and
 * setSelectIndex moves the mark, and both redraw the rows through notifyDataSetChanged.
 */
package com.daldario.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldario.R;
import com.daldario.model.ImageFolder;
import com.mitenex.common.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the picker's folder list: cover, name, count, and a mark on the folder shown.
 */
public class ImageFolderAdapter extends BaseAdapter {
    private final Activity mActivity;
    private List<ImageFolder> imageFolders;
    /**
     * Row that carries the check mark; it starts at 0, the first row.
     */
    private int selectIndex = 0;

    public ImageFolderAdapter(Activity activity, List<ImageFolder> folders) {
        this.mActivity = activity;
        // Null becomes an empty list, so getCount returns 0 instead of throwing. The list passed
        // in is kept as is, not copied.
        this.imageFolders = folders != null ? folders : new ArrayList<ImageFolder>();
    }

    public void refreshData(ArrayList<ImageFolder> folders) {
        this.imageFolders = folders != null ? folders : new ArrayList<ImageFolder>();
        notifyDataSetChanged();
    }

    public void setSelectIndex(int index) {
        // Rows are redrawn only when the index really changes.
        if (selectIndex != index) {
            selectIndex = index;
            notifyDataSetChanged();
        }
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    @Override
    public int getCount() {
        return imageFolders.size();
    }

    @Override
    public ImageFolder getItem(int position) {
        return imageFolders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, so every view below is set again on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_take_photo_folder, parent, false);
        }
        // A folder whose images list is null shows a count of 0.
        ImageFolder folder = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_folder_name)).setText(folder.name);
        ((TextView) convertView.findViewById(R.id.tv_image_count))
                .setText(mActivity.getString(R.string.folder_image_count, folder.images == null ? 0 : folder.images.size()));
        ImageView cover = convertView.findViewById(R.id.iv_cover);
        if (folder.cover != null) {
            ImageLoader.loadImageWithError(mActivity, folder.cover.path, R.drawable.take_photo_place_holder, cover);
        } else {
            cover.setImageResource(R.drawable.take_photo_place_holder);
        }
        // INVISIBLE rather than GONE keeps the mark's space, so checked and unchecked rows have
        // the same layout.
        convertView.findViewById(R.id.iv_folder_check).setVisibility(selectIndex == position ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
