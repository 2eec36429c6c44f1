/*
 * Looks up CommentListActivity's comment list, swipe-refresh container, text input and send button
 * in the given source and stores them in the activity's fields. The send button's click is routed
 * to onSendClicked, and reset clears the same four fields.
 */
package com.cynofen.app.activity.comment;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.cynofen.app.R;

public class CommentListActivity$$ViewInjector {
  public static void inject(Finder finder, final com.cynofen.app.activity.comment.CommentListActivity target, Object source) {
    target.commentList = (android.support.v7.widget.RecyclerView) finder.findRequiredView(source, R.id.comment_list, "field 'mRecyclerView'");
    target.refreshLayout = (android.support.v4.widget.SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.commentInput = (android.widget.EditText) finder.findRequiredView(source, R.id.comment_input_view, "field 'mCommentEditText'");
    // The looked-up view is kept in a local so that one lookup serves both the sendButton field
    // and the click listener below.
    View view = finder.findRequiredView(source, R.id.btn_send, "field 'mSendButton' and method 'onSendClicked'");
    target.sendButton = (android.widget.ImageButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
              android.view.View clickedView
        ) {
          target.onSendClicked();
        }
      });
  }

  /**
   * Nulls exactly the fields that inject assigned, so the activity holds no view references after
   * unbinding.
   */
  public static void reset(com.cynofen.app.activity.comment.CommentListActivity target) {
    target.commentList = null;
    target.refreshLayout = null;
    target.commentInput = null;
    target.sendButton = null;
  }
}
