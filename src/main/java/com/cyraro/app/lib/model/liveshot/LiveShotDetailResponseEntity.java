/*
 * Carries one LiveShotDetailEntity together with the paging counters total_page, page_index,
 * page_size and total_count. fastjson fills the fields from the JSON keys named in the
 * annotations. The Parcelable methods let an instance travel in a Bundle. A Parcel stores values
 * by position, not by name, so writeToParcel and the Parcel constructor must list the five fields
 * in the same order.
 */
package com.cyraro.app.lib.model.liveshot;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class LiveShotDetailResponseEntity implements Parcelable {
	@JSONField(name = "detail")
	private LiveShotDetailEntity detail;
	@JSONField(name = "total_page")
	private int totalPage;
	@JSONField(name = "page_index")
	private int pageIndex;
	@JSONField(name = "page_size")
	private int pageSize;
	@JSONField(name = "total_count")
	private int totalCount;

	/**
	 * Leaves detail null and all four counters at 0 until the setters or fastjson fill them.
	 */
	public LiveShotDetailResponseEntity() {
		super();
	}

	public LiveShotDetailEntity getDetail() {
		return detail;
	}

	public void setDetail(LiveShotDetailEntity detail) {
		this.detail = detail;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeParcelable records detail's class ahead of its fields so the reader can rebuild it;
		// a null detail is carried through as null.
		dest.writeParcelable(this.detail, flags);
		dest.writeInt(this.totalPage);
		dest.writeInt(this.pageIndex);
		dest.writeInt(this.pageSize);
		dest.writeInt(this.totalCount);
	}

	public static final Parcelable.Creator<LiveShotDetailResponseEntity> CREATOR = new Parcelable.Creator<LiveShotDetailResponseEntity>() {
		@Override
		public LiveShotDetailResponseEntity createFromParcel(Parcel source) {
			return new LiveShotDetailResponseEntity(source);
		}

		@Override
		public LiveShotDetailResponseEntity[] newArray(int size) {
			return new LiveShotDetailResponseEntity[size];
		}
	};

	protected LiveShotDetailResponseEntity(Parcel in) {
		// Reads in exactly the order written: detail first, then the four ints.
		// LiveShotDetailEntity's class loader is passed so the nested class can be found.
		this.detail = in.readParcelable(LiveShotDetailEntity.class.getClassLoader());
		this.totalPage = in.readInt();
		this.pageIndex = in.readInt();
		this.pageSize = in.readInt();
		this.totalCount = in.readInt();
	}
}
