// Stand-in for Umeng's share request (com.umeng.socialize.ShareAction), which no registry serves.
// open() shows a share board (a plain dialog) with the platforms and custom buttons set here and
// calls the board listener with the one chosen; share() hands the media's title, text and link to
// Android's share chooser (ACTION_SEND, aimed at the platform's app when it is installed), and
// UMShareAPI reports the result to the listener.
package com.umeng.socialize;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    private final Activity activity;
    private final List<SnsPlatform> boardItems = new ArrayList<>();
    private final List<SnsPlatform> customButtons = new ArrayList<>();
    private SHARE_MEDIA platform;
    private BaseMediaObject media;
    private UMShareListener listener;
    private ShareBoardlistener boardListener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        boardItems.clear();
        if (platforms != null) {
            for (SHARE_MEDIA media : platforms) {
                boardItems.add(new SnsPlatform(media.getName(), media.name(), null, null, media));
            }
        }
        return this;
    }

    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        customButtons.add(new SnsPlatform(showWord, keyword, icon, grayIcon, null));
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener boardListener) {
        this.boardListener = boardListener;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    /**
     * Umeng's share() sends to the set platform through that platform's own SDK, with no system
     * chooser. This stub shares only plain text through ACTION_SEND. The result comes from the
     * chooser's result code, or from onError when no activity can take the intent.
     */
    public void share() {
        UMShareAPI api = UMShareAPI.get(activity);
        if (listener != null) {
            listener.onStart(platform);
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        String title = media == null ? null : media.getTitle();
        if (title != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        if (media != null) {
            String text = media.toShareText();
            send.putExtra(Intent.EXTRA_TEXT, title != null && title.length() > 0 ? title + "\n" + text : text);
        }
        if (platform != null && api.isInstall(activity, platform)) {
            send.setPackage(platform.getPackageName());
        }
        api.setPending(platform, listener);
        try {
            activity.startActivityForResult(Intent.createChooser(send, title), UMShareAPI.REQUEST_CODE_SHARE);
        } catch (ActivityNotFoundException e) {
            api.onShareResponse(-1, e.getMessage());
        }
    }

    public Dialog open(ShareBoardConfig config) {
        if (config == null) {
            config = new ShareBoardConfig();
        }
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(12);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        String titleText = config.getTitleText();
        if (titleText != null && titleText.length() > 0) {
            TextView title = new TextView(activity);
            title.setText(titleText);
            title.setTextColor(0xFF333333);
            title.setTextSize(16);
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, 0, 0, pad);
            root.addView(title);
        }
        GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(4);
        List<SnsPlatform> items = new ArrayList<>(boardItems);
        items.addAll(customButtons);
        for (final SnsPlatform item : items) {
            View cell = createItem(item, config);
            cell.setOnClickListener(v -> {
                dialog.dismiss();
                if (boardListener != null) {
                    boardListener.onclick(item, item.mPlatform);
                } else if (item.mPlatform != null) {
                    setPlatform(item.mPlatform).share();
                }
            });
            grid.addView(cell);
        }
        root.addView(grid);
        if (config.isCancelButtonVisible()) {
            TextView cancel = new TextView(activity);
            cancel.setText(config.getCancelButtonText());
            cancel.setTextColor(0xFF333333);
            cancel.setTextSize(15);
            cancel.setGravity(Gravity.CENTER);
            cancel.setMinHeight(dp(44));
            cancel.setBackgroundColor(0xFFF2F2F2);
            cancel.setOnClickListener(v -> dialog.dismiss());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = pad;
            root.addView(cancel, lp);
        }
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(config.getShareboardPostion() == ShareBoardConfig.SHAREBOARD_POSITION_CENTER ? Gravity.CENTER : Gravity.BOTTOM);
        }
        dialog.show();
        return dialog;
    }

    private View createItem(SnsPlatform item, ShareBoardConfig config) {
        LinearLayout cell = new LinearLayout(activity);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.setPadding(dp(8), dp(8), dp(8), dp(8));
        ImageView icon = new ImageView(activity);
        Drawable drawable = item.mPlatform == null ? findDrawable(item.mIcon) : null;
        if (drawable != null) {
            icon.setImageDrawable(drawable);
        } else {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(item.mPlatform != null ? item.mPlatform.getColor() : 0xFF9E9E9E);
            if (config.getMenuItemBackgroundShape() == ShareBoardConfig.BG_SHAPE_ROUNDED_SQUARE) {
                shape.setCornerRadius(dp(config.getMenuItemCornerRadius()));
            } else if (config.getMenuItemBackgroundShape() == ShareBoardConfig.BG_SHAPE_CIRCULAR) {
                shape.setShape(GradientDrawable.OVAL);
            }
            icon.setImageDrawable(shape);
        }
        cell.addView(icon, new LinearLayout.LayoutParams(dp(48), dp(48)));
        TextView label = new TextView(activity);
        label.setText(item.mShowWord);
        label.setTextColor(0xFF333333);
        label.setTextSize(12);
        label.setGravity(Gravity.CENTER);
        cell.addView(label);
        return cell;
    }

    /** A custom button's icon is a drawable (or mipmap) name of the app. */
    private Drawable findDrawable(String name) {
        if (name == null || name.length() == 0) {
            return null;
        }
        String pkg = activity.getPackageName();
        int id = activity.getResources().getIdentifier(name, "drawable", pkg);
        if (id == 0) {
            id = activity.getResources().getIdentifier(name, "mipmap", pkg);
        }
        return id == 0 ? null : activity.getResources().getDrawable(id);
    }

    private int dp(int value) {
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }
}
