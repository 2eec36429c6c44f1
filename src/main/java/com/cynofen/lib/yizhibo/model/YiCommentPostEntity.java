/*
 * Plain holder for a comment post: a concert id, the comment text and a liveshot id. It has no
 * JSON annotations, so any serializer derives the key names from the fields or getters as they
 * stand. Its only constructor needs all three values.
 */
package com.cynofen.lib.yizhibo.model;

public class YiCommentPostEntity {
    private long concert_id;

    private String content;

    private long liveshot_id;

    public YiCommentPostEntity(long concert_id, String content, long liveshot_id) {
        this.concert_id = concert_id;
        this.content = content;
        this.liveshot_id = liveshot_id;
    }

    public long getConcert_id() {
        return concert_id;
    }

    public void setConcert_id(long concert_id) {
        this.concert_id = concert_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getLiveshot_id() {
        return liveshot_id;
    }

    public void setLiveshot_id(long liveshot_id) {
        this.liveshot_id = liveshot_id;
    }
}
