/*
 * Empty class with no fields or methods.
 */
package com.mitenex.qxdlife.model;

public class MenuBar {

}
