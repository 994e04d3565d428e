/*
 * Adapts a SizeCallback to an RxJava Consumer: each emitted item is cast to Camera.Size and passed
 * to finishSelection, which ends the selection and reports the size.
 */
package com.mitenex.common.camera.helper;

import android.hardware.Camera;

import com.mitenex.common.camera.helper.CameraHelper.SizeCallback;

import io.reactivex.functions.Consumer;

final class CallbackConsumer implements Consumer {
    private final SizeCallback callback;

    private CallbackConsumer(SizeCallback callback) {
        this.callback = callback;
    }

    static Consumer wrap(SizeCallback callback) {
        return new CallbackConsumer(callback);
    }


    @Override
    public void accept(Object o) {
        callback.finishSelection((Camera.Size) o);
    }

}
