/*
 * Response envelope. createBySuccess sets code 0 with the data and leaves msg null; error sets
 * code -1 and a fixed failure message, with null data.
 */
package com.mitenex.common.model;

public class Result<T> {

    public int code;

    public String msg;

    public T data;

    public static <T> Result<T> createBySuccess(T data) {
        Result<T> result = new Result<>();
        result.code = 0;
        result.data = data;
        return result;
    }

    public static Result error(){
        Result result = new Result();
        result.code = -1;
        result.msg = "请求失败，请重试";
        return result;
    }
}
