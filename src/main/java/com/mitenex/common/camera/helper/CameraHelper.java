/*
 * Opens the camera and chooses camera sizes with RxJava. openCameraObservable runs Camera.open on
 * the subscriber's thread and emits the camera, or releases it if the subscriber has gone.
 * chooseSize sorts sizes by area, keeps the wide ones within a pixel limit and hands the first
 * survivor to a SizeCallback. That callback is an inner class bound to the helper whose disposable
 * it disposes, so each helper instance serves one chooseSize call.
 */
package com.mitenex.common.camera.helper;

import android.hardware.Camera;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CameraHelper {
    public static ObservableOnSubscribe<Camera> openCameraObservable(){
        return emitter -> {
            Camera camera;
            try {
                // Camera.open returns null when the device has no back-facing camera; the last
                // branch below handles that case.
                camera = Camera.open();
            } catch (Throwable e) {
                emitter.onError(e);
                return;
            }
            if (camera != null && emitter.isDisposed()) {
                // no one takes it any more: free it for the next open
                camera.release();
            } else if (camera != null) {
                emitter.onNext(camera);
            } else {
                emitter.onError(new RuntimeException("Camera.open() failed."));
            }
        };
    }

    /**
     * Width divided by height: 1920 x 1080 gives 1.78 and passes, while 1280 x 960 gives 1.33 and
     * fails, so roughly 16:9 sizes count as wide.
     */
    public static boolean isWideRatio(Camera.Size size) {
        double ratio = size.width / (double)size.height;
        return ratio > 1.68 && ratio < 1.87;
    }

    public Disposable disposable;

    /**
     * sizes must not be empty, because the fallbacks read sizes.get(0). The map sorts the caller's
     * list in place, largest area first. Example with maxPixels 8,294,400: 4000x3000 is dropped as
     * not wide, 4000x2250 is wide but has 9,000,000 pixels and goes to availableSizes, and
     * 3840x2160 passes and is delivered.
     */
    public void chooseSize(boolean picture, List<Camera.Size> sizes, SizeCallback callback, long maxPixels){
        //从sizes中选择合适的分辨率
        //如果picture = true，则maxPixels不大于指定值
        //如果picture = false，则maxPixels不超过2073600（即1920*1080)
        //优先选择屏幕分辨率比例为“宽屏”的分辨率
        //如果没有符合要求的分辨率，则
        //如果有宽屏分辨率，则选择第一种（即分辨率从大到小的顺序中）
        //如果也没有满足条件的分辨率，则选择sizes的第一种
        List<Camera.Size> availableSizes = new ArrayList<>();
        @SuppressWarnings("unchecked")
        Observable<Camera.Size> pipe = Observable.just(sizes)
                .map(camera -> {
                    //先按照分辨率从大到小排序
                    Collections.sort(camera, (s1, s2) ->
                            CameraHelper.compare(s1.width * s1.height, s2.width * s2.height) * -1);
                    return camera;
                })
                .flatMap((Function<List<Camera.Size>, Observable<Camera.Size>>)Observable::fromIterable)
                .filter((Predicate<Camera.Size>) CameraHelper::isWideRatio)
                .filter((Predicate<Camera.Size>) size -> {
                    boolean yes = false;
                    if (picture) {
                        //照片的分辨率不超过指定的大小
                        yes = (long) size.width * size.height <= maxPixels;
                    } else {
                        //预览的分辨率限制到全高清
                        yes = (long) size.width * size.height <= 1920L * 1080L;
                    }
                    if (!yes) {
                        //不满足条件的分辨率也要保存起来，有可能以后会用得上
                        availableSizes.add(size);
                    }
                    return yes;
                });
        // Sorting and filtering run on a computation thread and the chosen size is delivered on
        // the main thread; finishSelection disposes this subscription so the later sizes stop.
        disposable = pipe.subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(CallbackConsumer.wrap(callback), e -> {
                    //一般不会走到这里

                    if (availableSizes.size() > 0) {
                        callback.finishSelection(availableSizes.get(0));
                    } else {
                        callback.finishSelection(sizes.get(0));
                    }
                },
                        () -> {
                            //没有符合条件的分辨率

                            if (availableSizes.size() > 0) {
                                callback.finishSelection(availableSizes.get(0));
                            } else {
                                callback.finishSelection(sizes.get(0));
                            }
                        });
    }

	public static int compare(int a, int b){
		return a < b ? -1 : a == b ? 0 : 1;
	}
    /**
     * finishSelection disposes the owning helper's subscription before handing the size on; being
     * package-private, it can only be called from this package.
     */
    public abstract class SizeCallback {
        void finishSelection(Camera.Size size) {
            if (disposable != null) {
                disposable.dispose();
            }
            onSizeSelected(size);
        }
        public abstract void onSizeSelected(Camera.Size size);
    }
    /**
     * Exceptions from autoFocus are printed and swallowed, so the timer and tap handlers keep
     * running.
     */
    public static void triggerAutoFocus(Camera camera) {
        try {
            camera.autoFocus(null);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
