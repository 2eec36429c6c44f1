/*
 * Attaches the seven views of a live-shot list item to the matching fields of a
 * ChannelLiveShotViewHolder through ButterKnife's Finder, and returns an Unbinder that clears them
 * again. bind builds the unbinder first. It then looks up each required view by id and casts it
 * into its field. The unbinder keeps the holder until its single allowed unbind call.
 */
package com.cynofen.app.adapter.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyraro.app.lib.image.SquareImageView;
import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;

public class ChannelLiveShotViewHolder$$ViewBinder<T extends ChannelLiveShotViewHolder> implements ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout without any one of these ids makes binding
   * fail instead of leaving a null field. The quoted text names the field in that failure.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.scene_item_bg, "field 'sceneItemBg'");
    target.sceneItemBg = finder.castView(view, R.id.scene_item_bg, "field 'sceneItemBg'");
    view = finder.findRequiredView(source, R.id.scene_title, "field 'sceneTitle'");
    target.sceneTitle = finder.castView(view, R.id.scene_title, "field 'sceneTitle'");
    view = finder.findRequiredView(source, R.id.attentionCount, "field 'attentionCount'");
    target.attentionCount = finder.castView(view, R.id.attentionCount, "field 'attentionCount'");
    view = finder.findRequiredView(source, R.id.likeCount, "field 'likeCount'");
    target.likeCount = finder.castView(view, R.id.likeCount, "field 'likeCount'");
    view = finder.findRequiredView(source, R.id.commentCount, "field 'commentCount'");
    target.commentCount = finder.castView(view, R.id.commentCount, "field 'commentCount'");
    view = finder.findRequiredView(source, R.id.imageCount, "field 'imageCount'");
    target.imageCount = finder.castView(view, R.id.imageCount, "field 'imageCount'");
    view = finder.findRequiredView(source, R.id.time_city, "field 'timeCity'");
    target.timeCity = finder.castView(view, R.id.time_city, "field 'timeCity'");
    return unbinder;
  }

  /**
   * Kept as a protected hook so a subclass binder can return its own unbinder that also clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChannelLiveShotViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so each unbinder clears its holder
      // at most once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling the reference here is what makes the check above fire on a repeated call.
      target = null;
    }

    protected void unbind(T target) {
      target.sceneItemBg = null;
      target.sceneTitle = null;
      target.attentionCount = null;
      target.likeCount = null;
      target.commentCount = null;
      target.imageCount = null;
      target.timeCity = null;
    }
  }
}
