/*
 * Holds two long ids, concert_liveshot_id and liveshot_id, which fastjson fills from keys of the
 * same names. The class is Parcelable, so the pair can be handed to another component, and both
 * methods write and read the two longs in the same fixed order.
 */
package com.cyraro.app.lib.model.liveshot;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class LiveShotPostResultEntity implements Parcelable {
	@JSONField(name = "concert_liveshot_id")
	private long concert_liveshot_id;
	@JSONField(name = "liveshot_id")
	private long liveshot_id;

	public LiveShotPostResultEntity() {
		super();
	}


	public long getConcert_liveshot_id() {
		return concert_liveshot_id;
	}

	public void setConcert_liveshot_id(long concert_liveshot_id) {
		this.concert_liveshot_id = concert_liveshot_id;
	}

	public long getLiveshot_id() {
		return liveshot_id;
	}

	public void setLiveshot_id(long liveshot_id) {
		this.liveshot_id = liveshot_id;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// concert_liveshot_id goes first and liveshot_id second. Both values are longs, so reading
		// them in the other order would not fail; it would quietly swap the two ids.
		dest.writeLong(this.concert_liveshot_id);
		dest.writeLong(this.liveshot_id);
	}

	public static final Parcelable.Creator<LiveShotPostResultEntity> CREATOR = new Parcelable.Creator<LiveShotPostResultEntity>() {
		@Override
		public LiveShotPostResultEntity createFromParcel(Parcel source) {
			return new LiveShotPostResultEntity(source);
		}

		@Override
		public LiveShotPostResultEntity[] newArray(int size) {
			return new LiveShotPostResultEntity[size];
		}
	};

	/**
	 * Reads the two longs in the order writeToParcel wrote them.
	 */
	protected LiveShotPostResultEntity(Parcel in) {
		this.concert_liveshot_id = in.readLong();
		this.liveshot_id = in.readLong();
	}
}
