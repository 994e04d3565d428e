/*
 * Generates a 16-character random key, encrypts it with RsaEncryptor's public key and posts it
 * through KeyApi.requestRsaKey. Only when the response code is 0 is the plain random key saved to
 * preferences under "publickey".
 */
package com.mitenex.qxdlife.service;

import android.content.Intent;
import android.support.v4.app.JobIntentService;

import com.mitenex.common.net.RetrofitClient;
import com.mitenex.common.util.PreferenceUtil;
import com.mitenex.common.util.RandomUtil;
import com.mitenex.common.util.RsaEncryptor;
import com.mitenex.map.security.KeyApi;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class PostAppKeyService extends JobIntentService {

    @Override
    protected void onHandleWork(Intent intent) {
        String randomKey = RandomUtil.randomString(16);
        String key = RsaEncryptor.encryptWithPublicKey(randomKey);
        KeyApi service = RetrofitClient.getInstance().create(KeyApi.class);
        service.requestRsaKey(key)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.code == 0) {
                        // The unencrypted key is stored, not the encrypted form that was sent, and
                        // only after the server accepts it, so a failed request leaves the stored
                        // value unchanged.
                        PreferenceUtil.set("publickey", randomKey);
                    }
                }, throwable -> {
                });
    }
}
