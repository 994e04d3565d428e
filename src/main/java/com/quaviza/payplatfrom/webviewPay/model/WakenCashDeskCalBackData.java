/*
 * Declares nothing of its own, so it carries only what JsCallBackModel defines.
 */
package com.quaviza.payplatfrom.webviewPay.model;

import com.quaviza.payplatfrom.webviewPay.jsbridge.model.JsCallBackModel;

public class WakenCashDeskCalBackData extends JsCallBackModel {
}
