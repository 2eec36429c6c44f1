/*
 * Groups the values for posting a comment: the target liveshot id, the text, the id of a comment
 * being replied to, and a list of user ids. The class uses Java Serializable rather than
 * Parcelable, with a fixed serialVersionUID.
 */
package com.cyraro.app.lib.model.liveshot;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 发表评论
 */
public class LiveShotCommentPostRequestEntity implements Serializable {
    /**
     * A fixed value stops the JVM from computing one from the class shape; changing it makes
     * earlier serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -1L;

    private long liveshot_id;
    private String content;
    /**
     * This is a primitive long, so the no-argument constructor leaves it at 0 rather than null.
     */
    private long reply_comment_id;
    /**
     * Declared as ArrayList, which is Serializable, so the id list is written along with the
     * object; the list may be null.
     */
    private ArrayList<Long> at_user_list;

    public LiveShotCommentPostRequestEntity() {

    }

    public LiveShotCommentPostRequestEntity(long liveshot_id, String content, long reply_comment_id, ArrayList<Long> at_user_list) {
        this.liveshot_id = liveshot_id;
        this.content = content;
        this.reply_comment_id = reply_comment_id;
        this.at_user_list = at_user_list;
    }

    public long getLiveshot_id() {
        return liveshot_id;
    }

    public void setLiveshot_id(long liveshot_id) {
        this.liveshot_id = liveshot_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getReply_comment_id() {
        return reply_comment_id;
    }

    public void setReply_comment_id(long reply_comment_id) {
        this.reply_comment_id = reply_comment_id;
    }

    public ArrayList<Long> getAt_user_list() {
        return at_user_list;
    }

    public void setAt_user_list(ArrayList<Long> at_user_list) {
        this.at_user_list = at_user_list;
    }

}
