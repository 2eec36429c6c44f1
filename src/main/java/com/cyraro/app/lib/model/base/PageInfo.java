/*
 * Paging metadata from JSON: whether the current page is the last, and how many pages exist in
 * total. Unset values read as false and 0.
 */
package com.cyraro.app.lib.model.base;

import com.alibaba.fastjson.annotation.JSONField;

public class PageInfo {
	@JSONField(name   ="is_last_page")
	private boolean is_last_page;
	@JSONField(name   ="total_page")
	private int total_page;

	public boolean is_last_page() {
		return is_last_page;
	}

	public void setIs_last_page(boolean is_last_page) {
		this.is_last_page = is_last_page;
	}

	public int getTotal_page() {
		return total_page;
	}

	public void setTotal_page(int total_page) {
		this.total_page = total_page;
	}
}
