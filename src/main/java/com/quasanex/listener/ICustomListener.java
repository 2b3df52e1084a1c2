/*
 * Generic callback carrying an index, an object payload and a request code.
 */
package com.quasanex.listener;

/**
 * 自定义接口
 */
public interface ICustomListener {
	void onCustomListener(int index, Object object, int requestCode);
}
