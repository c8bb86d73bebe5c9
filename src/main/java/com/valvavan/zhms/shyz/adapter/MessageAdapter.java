/*
 * An empty class that declares no fields or methods.
 */
package com.valvavan.zhms.shyz.adapter;

public class MessageAdapter {
}
