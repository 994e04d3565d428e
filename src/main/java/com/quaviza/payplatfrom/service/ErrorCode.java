/*
 * Holds 1025, the code IPayLogic reports when a request throws.
 */
package com.quaviza.payplatfrom.service;

public class ErrorCode {
    public static int NetWorkExcetion = 1025;
}
