/*
 * Maps a network Throwable to a short Chinese hint for the user. HTTP, unknown-host and connect
 * failures share one text, socket timeouts get another, and anything else gets a "try again later"
 * text. getErrorMessage is buildErrorMessage with no detail string.
 */
package com.mitenex.common.image;

import android.text.TextUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import com.mitenex.common.CommonConfig;

import retrofit2.HttpException;

/**
 * 错误信息提示文本
 */
public class ErrorMessages {

    public static String getErrorMessage(Throwable throwable) {
        return buildErrorMessage(throwable, null);
    }

    public static String buildErrorMessage(Throwable throwable, String msg) {

        // The detail msg is appended after a newline only when the test environment flag is set
        // and msg is non-empty. In production the plain texts below are always returned.
        if (CommonConfig.isTestEnv && !TextUtils.isEmpty(msg)) {
            if (throwable instanceof HttpException || throwable instanceof UnknownHostException || throwable instanceof ConnectException)
                return "您的网络好像不太给力，请检查网络\n" + msg;
            else if (throwable instanceof SocketTimeoutException)
                return "网络连接超时，请检查您的手机是否联网\n" + msg;
            else
                return "您的网络好像不太给力，请稍后重试\n" + msg;
        }

        // For example, a SocketTimeoutException yields the timeout text. A null throwable matches
        // no instanceof check, so it gets the final retry-later text.
        if (throwable instanceof HttpException || throwable instanceof UnknownHostException || throwable instanceof ConnectException)
            return "您的网络好像不太给力，请检查网络";
        else if (throwable instanceof SocketTimeoutException)
            return "网络连接超时，请检查您的手机是否联网";
        else
            return "您的网络好像不太给力，请稍后重试";
    }
}
