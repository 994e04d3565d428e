/*
 * Reports the soft keyboard opening and closing by watching the visible height of the activity's
 * window. setKeyboardListener reads three window flags from ScreenUtils and attaches a layout
 * listener to the content view. On every global layout the listener measures the visible frame,
 * compares it with the previous layout's height, and calls onKeyboardShown or onKeyboardHidden.
 * The last height and the shown state live in the listener, and each call adds another listener
 * with its own state.
 */
package com.mitenex.common.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.mitenex.common.util.logger.Logger;

import java.util.Locale;

public final class KeyboardHeightHelper {

	public interface KeyboardHeightListener {
		void onKeyboardShown(int keyboardHeight);

		void onKeyboardHidden();
	}

	public static void setKeyboardListener(Activity activity, KeyboardHeightListener listener) {
		ViewGroup contentView = activity.findViewById(android.R.id.content);
		// The flags are read once here, so a later change to the window's mode does not reach this
		// listener.
		boolean isImmersive = ScreenUtils.isFullScreen(activity);
		boolean isActionBarOverlay = ScreenUtils.hasTranslucentStatusFlag(activity);
		boolean isStatusBarOverlay = ScreenUtils.isContentFitsSystemWindows(activity);
		contentView.getViewTreeObserver().addOnGlobalLayoutListener(
				new KeyboardLayoutListener(isImmersive, isActionBarOverlay, isStatusBarOverlay, contentView, listener));
	}

	private static class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
		private final ViewGroup contentView;
		private final KeyboardHeightListener listener;
		private final boolean isImmersive;
		private final boolean isActionBarOverlay;
		private final boolean isStatusBarOverlay;
		private final int navigationBarHeight;
		private int keyboardHeight;
		private int lastDisplayHeight = 0;
		private boolean isKeyboardShowing;

		KeyboardLayoutListener(boolean isImmersive, boolean isActionBarOverlay,
				boolean isStatusBarOverlay, ViewGroup contentView, KeyboardHeightListener listener) {
			this.contentView = contentView;
			this.isImmersive = isImmersive;
			this.isActionBarOverlay = isActionBarOverlay;
			this.isStatusBarOverlay = isStatusBarOverlay;
			// Holds the value from ScreenUtils.getStatusBarHeight. It is added back in overlay
			// mode, and a change of exactly this size is ignored.
			this.navigationBarHeight = ScreenUtils.getStatusBarHeight(contentView.getContext());
			this.listener = listener;
		}

		@Override
		public void onGlobalLayout() {
			View contentChild = contentView.getChildAt(0);
			// The parent's full height serves as the screen height in the full-screen branch of
			// onHeightChanged.
			View decorView = ((View) contentView.getParent());
			Rect frame = new Rect();
			int displayHeight;
			if (isActionBarOverlay) {//是否是actionbar覆盖布局
				decorView.getWindowVisibleDisplayFrame(frame);
				displayHeight = frame.bottom - frame.top + navigationBarHeight;
			}
			else {
				contentChild.getWindowVisibleDisplayFrame(frame);
				displayHeight = frame.bottom - frame.top;
			}
			onHeightChanged(displayHeight);
			// Runs after onHeightChanged, so the comparison there still sees the previous layout's
			// height.
			lastDisplayHeight = displayHeight;
		}

		private void onHeightChanged(int displayHeight) {
			// The first layout only records a baseline and fires no callback.
			if (lastDisplayHeight == 0) {
				lastDisplayHeight = displayHeight;
				return;
			}
			// && binds tighter than ||, so this means isImmersive, or the translucent-status flag
			// set while the content does not fit system windows.
			if (isImmersive || isActionBarOverlay && !isStatusBarOverlay) {
				//全屏模式，键盘高度=界面原始高度-可见区域高度
				keyboardHeight = ((View) contentView.getParent()).getHeight() - displayHeight;
				Logger.log(String.format(Locale.CHINA,"action bar over layout %d display height: %d", ((View) contentView.getParent()).getHeight(), displayHeight));
			} else {
				// Otherwise the height is the change since the last layout: 1800 then 1000 gives
				// 800, and closing back to 1800 gives 800 again.
				keyboardHeight = Math.abs(displayHeight - lastDisplayHeight);
			}
			// Each qualifying change toggles the state: shown, then hidden, then shown. A layout
			// whose visible height did not change fires nothing, though in full screen the
			// keyboard's height stays above 0 while it is open.
			if (displayHeight != lastDisplayHeight && keyboardHeight != navigationBarHeight) {
				if (isKeyboardShowing) {
					listener.onKeyboardHidden();
					isKeyboardShowing = false;
				} else {
					listener.onKeyboardShown(keyboardHeight);
					isKeyboardShowing = true;
				}
			}
		}
	}
}
