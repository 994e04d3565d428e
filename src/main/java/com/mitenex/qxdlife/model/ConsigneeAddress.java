package com.mitenex.qxdlife.model;

/**
 * The address a prize order is sent to (PirzeBean.consigneeAddress, JSON text); the same record
 * as the user's receiving address.
 */
public class ConsigneeAddress extends MyAddress {
}
