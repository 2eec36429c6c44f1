/*
 * Wraps the comments array, with each item parsed as a CommentEntity. The list stays null when the
 * answer has no comments key.
 */
package com.cyraro.app.lib.model.comment;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * A page of comments.
 */
public class CommentListResponseEntity {

    @JSONField(name = "comments")
    private ArrayList<CommentEntity> comments;

    public CommentListResponseEntity() {
    }

    public ArrayList<CommentEntity> getComments() {
        return comments;
    }

    public void setComments(ArrayList<CommentEntity> comments) {
        this.comments = comments;
    }
}
