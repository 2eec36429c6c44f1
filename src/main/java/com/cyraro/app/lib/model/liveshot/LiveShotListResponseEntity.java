/*
 * Holds one page of a live-shot list response: the LiveShotEntity items, share data, a flag read
 * from is_guru_post, a short name, a share-all URL and the paging counters. fastjson fills every
 * field from the key in its annotation. The wrapper itself has no Parcel support; only the
 * LiveShotEntity items it holds are Parcelable on their own.
 */
package com.cyraro.app.lib.model.liveshot;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyraro.app.lib.model.concert.ShareInfo;

import java.util.List;

public class LiveShotListResponseEntity {

	/**
	 * Each item is a full LiveShotEntity. The list holds whatever fastjson produced for the
	 * liveshots key.
	 */
	@JSONField(name = "liveshots")
	private List<LiveShotEntity> liveshots;
	@JSONField(name = "share_info")
	private ShareInfo share_info;
	@JSONField(name = "is_guru_post")
	private boolean is_guru_post;
	@JSONField(name = "short_name")
	private String short_name;
	@JSONField(name = "share_all_url")
	private String share_all_url;
	/**
	 * The paging counters are plain ints copied from the response. Nothing here checks that
	 * page_index stays below total_page or that the list length matches page_size.
	 */
	@JSONField(name = "total_page")
	private int total_page;
	@JSONField(name = "page_index")
	private int page_index;
	@JSONField(name = "page_size")
	private int page_size;
	@JSONField(name = "total_count")
	private int total_count;

	public List<LiveShotEntity> getLiveshots() {
		return liveshots;
	}

	public void setLiveshots(List<LiveShotEntity> liveshots) {
		this.liveshots = liveshots;
	}

	public ShareInfo getShare_info() {
		return share_info;
	}

	public void setShare_info(ShareInfo share_info) {
		this.share_info = share_info;
	}

	public boolean is_guru_post() {
		return is_guru_post;
	}

	public void setIs_guru_post(boolean is_guru_post) {
		this.is_guru_post = is_guru_post;
	}

	public String getShort_name() {
		return short_name;
	}

	public void setShort_name(String short_name) {
		this.short_name = short_name;
	}

	public String getShare_all_url() {
		return share_all_url;
	}

	public void setShare_all_url(String share_all_url) {
		this.share_all_url = share_all_url;
	}

	public int getTotal_page() {
		return total_page;
	}

	public void setTotal_page(int total_page) {
		this.total_page = total_page;
	}

	public int getPage_index() {
		return page_index;
	}

	public void setPage_index(int page_index) {
		this.page_index = page_index;
	}

	public int getPage_size() {
		return page_size;
	}

	public void setPage_size(int page_size) {
		this.page_size = page_size;
	}

	public int getTotal_count() {
		return total_count;
	}

	public void setTotal_count(int total_count) {
		this.total_count = total_count;
	}
}
