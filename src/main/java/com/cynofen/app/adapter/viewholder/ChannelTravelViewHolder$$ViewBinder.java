/*
 * Attaches the eight views of a travel channel card to a ChannelTravelViewHolder through
 * ButterKnife's Finder, and returns an Unbinder that later clears the same fields. bind creates
 * the unbinder, then finds and casts each view by id in turn. The unbinder holds the holder until
 * it is released once.
 */
package com.cynofen.app.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyraro.app.lib.views.CircleImageView;
import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;

public class ChannelTravelViewHolder$$ViewBinder<T extends ChannelTravelViewHolder> implements ViewBinder<T> {
  /**
   * findRequiredView makes every id mandatory, so a card layout missing one of them fails here.
   * The quoted field name appears in that failure message.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.author, "field 'author'");
    target.author = finder.castView(view, R.id.author, "field 'author'");
    view = finder.findRequiredView(source, R.id.look_count, "field 'lookCount'");
    target.lookCount = finder.castView(view, R.id.look_count, "field 'lookCount'");
    view = finder.findRequiredView(source, R.id.like_count, "field 'likeCount'");
    target.likeCount = finder.castView(view, R.id.like_count, "field 'likeCount'");
    view = finder.findRequiredView(source, R.id.comment_count, "field 'commentCount'");
    target.commentCount = finder.castView(view, R.id.comment_count, "field 'commentCount'");
    view = finder.findRequiredView(source, R.id.share_count, "field 'shareCount'");
    target.shareCount = finder.castView(view, R.id.share_count, "field 'shareCount'");
    view = finder.findRequiredView(source, R.id.bg, "field 'bg'");
    target.bg = finder.castView(view, R.id.bg, "field 'bg'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply an unbinder that also clears its own extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChannelTravelViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws, because the first call sets target to null below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each bound field is set back to null so the holder no longer references the card's views
     * after unbinding.
     */
    protected void unbind(T target) {
      target.ivHead = null;
      target.title = null;
      target.author = null;
      target.lookCount = null;
      target.likeCount = null;
      target.commentCount = null;
      target.shareCount = null;
      target.bg = null;
    }
  }
}
