/*
 * Extends JsInvokeParam with a package-private typeCode string, read and written through a plain
 * getter and setter.
 */
package com.quaviza.payplatfrom.webviewPay.model;

import com.quaviza.payplatfrom.webviewPay.jsbridge.model.JsInvokeParam;

public class WakenCashDeskInvokeParam extends JsInvokeParam {
	String typeCode;

	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}
}
