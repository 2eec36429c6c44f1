/*
 * Request body for posting a comment on a concert, serialized by fastjson under the annotated key
 * names and marked Serializable so it can be handed around as a plain Java object. It can be built
 * empty and filled with setters, or built in one step through the four-argument constructor.
 */
package com.cyraro.app.lib.model.comment;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;

public class ConcertSendCommentEntity implements Serializable {
    @JSONField(name = "concert_id")
    private long concertId;
    @JSONField(name = "content")
    private String content;
    /**
     * Boxed Long rather than long, so it can be left null when the comment answers no earlier
     * comment, while concertId is always a number.
     */
    @JSONField(name = "reply_comment_id")
    private Long reply_comment_id;
    /**
     * Holds only user ids, not user objects as in the comment entities that are read back.
     */
    @JSONField(name = "at_user_list")
    private ArrayList<Long> at_user_list;
    
    
    public ConcertSendCommentEntity() {
        super();
    }
    
    /**
     * Stores the list reference as given, so later changes to that list show up in this object.
     */
    public ConcertSendCommentEntity(long concertId, String content, Long reply_comment_id,
            ArrayList<Long> at_user_list) {
        super();
        this.concertId = concertId;
        this.content = content;
        this.reply_comment_id = reply_comment_id;
        this.at_user_list = at_user_list;
    }



    public long getConcertId() {
        return concertId;
    }
    public void setConcertId(long concertId) {
        this.concertId = concertId;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public Long getReply_comment_id() {
        return reply_comment_id;
    }
    public void setReply_comment_id(Long reply_comment_id) {
        this.reply_comment_id = reply_comment_id;
    }
    public ArrayList<Long> getAt_user_list() {
        return at_user_list;
    }
    public void setAt_user_list(ArrayList<Long> at_user_list) {
        this.at_user_list = at_user_list;
    }
    
    
}
