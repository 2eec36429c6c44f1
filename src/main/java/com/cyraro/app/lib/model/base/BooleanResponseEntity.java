/*
 * Holds a single success flag bound from the JSON key isOk; it stays false until set.
 */
package com.cyraro.app.lib.model.base;

import com.alibaba.fastjson.annotation.JSONField;

public class BooleanResponseEntity {
	@JSONField(name = "isOk")
	private boolean isOk;

	public boolean isOk() {
		return isOk;
	}

	public void setIsOk(boolean isOk) {
		this.isOk = isOk;
	}
}
