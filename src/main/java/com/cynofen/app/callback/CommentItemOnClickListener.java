/*
 * Hands the CommentEntity of a clicked item to the implementer through one method.
 */
package com.cynofen.app.callback;

import com.cyraro.app.lib.model.comment.CommentEntity;

public interface CommentItemOnClickListener {

    void onItemClicked(CommentEntity commentEntity);
}
