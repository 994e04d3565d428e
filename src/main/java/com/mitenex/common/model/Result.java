package com.mitenex.common.model;

public class Result<T> {

    public int code;

    public String msg;

    public T data;

    public static Result error(){
        Result result = new Result();
        result.code = -1;
        result.msg = "请求失败，请重试";
        return result;
    }
}
