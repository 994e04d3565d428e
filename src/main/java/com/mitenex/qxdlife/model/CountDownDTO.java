/*
 * Wraps one nested record holding an item id and a countdown, both strings and read only through
 * getters.
 */
package com.mitenex.qxdlife.model;

public class CountDownDTO {

    private Data countDownDTO;

    public Data getCountDownDTO() {
        return countDownDTO;
    }

    public static class Data {

        /**
         * Package-private with no setters, so only same-package code or reflection fills them.
         */
        String itemId;
        String countDown;

        public String getItemId() {
            return itemId;
        }

        public String getCountDown() {
            return countDown;
        }
    }
}
