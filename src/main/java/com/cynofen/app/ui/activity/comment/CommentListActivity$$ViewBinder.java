/*
 * Binds CommentListActivity's views on top of the bindings made by the CyraRoStateActivity binder,
 * and clears them again on unbind. bind first calls super.bind and casts the result to this
 * class's InnerUnbinder, which only works because createUnbinder is overridden here to return that
 * type. Each field is then looked up as a required view and cast to its declared type. The send
 * view is also stored on the unbinder, so unbind can detach its click listener after the parent's
 * bindings are cleared.
 */
package com.cynofen.app.ui.activity.comment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoStateActivity$$ViewBinder;

/**
 * Binds the view fields of CommentListActivity on top of the CyraRoStateActivity bindings, and
 * routes send clicks to onSendClicked.
 */
public class CommentListActivity$$ViewBinder<T extends com.cynofen.app.ui.activity.comment.CommentListActivity> extends CyraRoStateActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.comment_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.comment_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.comment_layout, "field 'commentLayout'");
    target.commentLayout = finder.castView(view, R.id.comment_layout, "field 'commentLayout'");
    view = finder.findRequiredView(source, R.id.comment_input_view, "field 'mCommentEditText'");
    target.mCommentEditText = finder.castView(view, R.id.comment_input_view, "field 'mCommentEditText'");
    // The send button is looked up by a numeric id rather than an R constant. The same view gets
    // the field, the click handler and the unbinder's sendView slot.
    view = finder.findRequiredView(source, 2131624124, "field 'mSendButton' and method 'onSendClicked'");
    target.mSendButton = finder.castView(view, 2131624124, "field 'mSendButton'");
    unbinder.sendView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession before
    // calling onSendClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSendClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.load_more_view, "field 'loadMoreView'");
    target.loadMoreView = finder.castView(view, R.id.load_more_view, "field 'loadMoreView'");
    return unbinder;
  }

  @Override protected CommentListActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.cynofen.app.ui.activity.comment.CommentListActivity> extends CyraRoStateActivity$$ViewBinder.InnerUnbinder<T> {
    View sendView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      // The parent unbinder clears the base activity's bindings before this class's own fields are
      // released.
      super.unbind(target);

      target.mRecyclerView = null;
      target.mSwipeRefreshLayout = null;
      target.commentLayout = null;
      target.mCommentEditText = null;
      // The anonymous listener captures target, so removing it stops the view from keeping the
      // activity reachable after unbind.
      sendView.setOnClickListener(null);
      target.mSendButton = null;
      target.loadMoreView = null;
    }
  }
}
