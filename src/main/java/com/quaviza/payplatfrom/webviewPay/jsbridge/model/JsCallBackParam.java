/*
 * Declares an empty class with no fields or methods.
 */
package com.quaviza.payplatfrom.webviewPay.jsbridge.model;

public class JsCallBackParam {
}
