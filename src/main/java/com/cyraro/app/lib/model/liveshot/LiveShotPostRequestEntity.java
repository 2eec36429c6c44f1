/*
 * Gathers what is needed to post a live shot: a video id, tags, a concert id, a media file path, a
 * media type, text content and the ids of mentioned users. The class implements Serializable
 * rather than Parcelable, so an instance can be put into a Bundle as a Serializable extra.
 */
package com.cyraro.app.lib.model.liveshot;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiveShotPostRequestEntity implements Serializable {

	/**
	 * A fixed serialVersionUID keeps earlier serialized forms readable after the class is
	 * recompiled. Changing the value makes Java serialization reject data written before the
	 * change.
	 */
	private static final long	serialVersionUID	= 1384588012687689630L;
	
	private String				video_id;
	private List<TagEntity>		tag_list;					// 标签列表
	private long				concert_id;					// 演唱会id
	private String				medium_path;				// 媒体文件路径
	private int					medium_type;
	private String				content;					// 秀文本内容
	/**
	 * Holds boxed Long user ids in an ArrayList, which is itself a Serializable type.
	 */
	private ArrayList<Long>		at_user_list;				// 成员必须是用户id

	public LiveShotPostRequestEntity() {
		super();
	}

	/**
	 * Stores the caller's list references as they are, without copying, so later changes to those
	 * lists show up in this request.
	 */
	public LiveShotPostRequestEntity(String video_id, List<TagEntity> tag_list, long concert_id, String medium_path, int medium_type, String content, ArrayList<Long> at_user_list) {
		super();
		this.video_id = video_id;
		this.tag_list = tag_list;
		this.concert_id = concert_id;
		this.medium_path = medium_path;
		this.medium_type = medium_type;
		this.content = content;
		this.at_user_list = at_user_list;
	}


	public String getVideo_id() {
		return video_id;
	}

	public void setVideo_id(String video_id) {
		this.video_id = video_id;
	}

	public List<TagEntity> getTag_list() {
		return tag_list;
	}

	public void setTag_list(List<TagEntity> tag_list) {
		this.tag_list = tag_list;
	}

	public long getConcert_id() {
		return concert_id;
	}

	public void setConcert_id(long concert_id) {
		this.concert_id = concert_id;
	}

	public String getMedium_path() {
		return medium_path;
	}

	public void setMedium_path(String medium_path) {
		this.medium_path = medium_path;
	}

	public int getMedium_type() {
		return medium_type;
	}

	public void setMedium_type(int medium_type) {
		this.medium_type = medium_type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public ArrayList<Long> getAt_user_list() {
		return at_user_list;
	}

	public void setAt_user_list(ArrayList<Long> at_user_list) {
		this.at_user_list = at_user_list;
	}
}
