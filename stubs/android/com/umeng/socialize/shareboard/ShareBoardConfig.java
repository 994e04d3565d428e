// Stand-in for Umeng's share board settings (com.umeng.socialize.shareboard.ShareBoardConfig), which
// no registry serves: where the board shows, its title and cancel button, and its item shape.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    public static final int SHAREBOARD_POSITION_BOTTOM = 1;
    public static final int SHAREBOARD_POSITION_CENTER = 2;
    public static final int BG_SHAPE_NONE = 0;
    public static final int BG_SHAPE_CIRCULAR = 1;
    public static final int BG_SHAPE_ROUNDED_SQUARE = 2;

    int position = SHAREBOARD_POSITION_BOTTOM;
    boolean cancelButtonVisible = true;
    boolean indicatorVisible = true;
    String titleText;
    String cancelButtonText = "Cancel";
    int itemShape = BG_SHAPE_CIRCULAR;
    int itemCornerRadius;

    public ShareBoardConfig setShareboardPostion(int position) {
        this.position = position;
        return this;
    }

    public ShareBoardConfig setCancelButtonVisibility(boolean visible) {
        this.cancelButtonVisible = visible;
        return this;
    }

    public ShareBoardConfig setTitleText(String title) {
        this.titleText = title;
        return this;
    }

    /** The board shows all items on one page, so it has no page indicator to show. */
    public ShareBoardConfig setIndicatorVisibility(boolean visible) {
        this.indicatorVisible = visible;
        return this;
    }

    public ShareBoardConfig setCancelButtonText(String text) {
        this.cancelButtonText = text;
        return this;
    }

    public ShareBoardConfig setMenuItemBackgroundShape(int shape, int cornerRadiusDp) {
        this.itemShape = shape;
        this.itemCornerRadius = cornerRadiusDp;
        return this;
    }

    public int getShareboardPostion() {
        return position;
    }

    public boolean isCancelButtonVisible() {
        return cancelButtonVisible;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getCancelButtonText() {
        return cancelButtonText;
    }

    public int getMenuItemBackgroundShape() {
        return itemShape;
    }

    public int getMenuItemCornerRadius() {
        return itemCornerRadius;
    }
}
