/*
 * Supplies two values when asked: an int comment type and a long id.
 */
package com.cynofen.app.callback;

public interface CommentTypeCallback {

    int getCommentType();

    long getId();
}
