package com.mitenex.qxdlife.model;

/**
 * The user's membership (user/member/info): status "0" is a member; expireTime in milliseconds.
 */
public class VipMessage {

    private String status;
    private long expireTime;

    public String getStatus() {
        return status;
    }

    public long getExpireTime() {
        return expireTime;
    }
}
