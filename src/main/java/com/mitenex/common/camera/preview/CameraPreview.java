/*
 * Shows a live preview of a caller-supplied Camera on a SurfaceView. The view registers itself for
 * surface events when it is built. When the surface is created, it binds the camera to the surface
 * and starts the preview. On each size or format change, it stops and restarts the preview.
 * Failures go to an optional ErrorListener, flagged as preparation errors only when they happen at
 * surface creation.
 */
package com.mitenex.common.camera.preview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

@SuppressLint("ViewConstructor")
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

  Camera            camera;
  SurfaceHolder     holder;
  ErrorListener errorListener;

  public CameraPreview(Context context, Camera camera, final ErrorListener eListener) {
    super(context);
    this.camera = camera;
    this.holder = getHolder();
    this.holder.addCallback(this);
    this.errorListener = eListener;
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    try {
      this.camera.setPreviewDisplay(holder);
      this.camera.startPreview();
    } catch (Exception aError) {
      aError.printStackTrace();
      // With no listener, the exception is only printed.
      if (this.errorListener != null) this.errorListener.onError(aError, true);
    }
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    try {
      // Only the callback is removed. The preview is not stopped and the camera is not released
      // here, so that stays with whoever passed the camera in.
      this.holder.removeCallback(this);
    } catch (Exception aError) {
      // ignored
    }
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
    if (this.holder.getSurface() == null) {
      // preview surface does not exist
      return;
    }

    // stop preview before making changes
    try {
      this.camera.stopPreview();
    } catch (Exception aError) {
      // ignored
    }

    // restart the preview on the current surface
    try {
      this.camera.setPreviewDisplay(this.holder);
      this.camera.startPreview();
    } catch (Exception aError) {
      aError.printStackTrace();
      if (this.errorListener != null) this.errorListener.onError(aError, false);
    }
  }
  public interface ErrorListener {
    void onError(Throwable aError, boolean isDuringPreparation);
  }
}
