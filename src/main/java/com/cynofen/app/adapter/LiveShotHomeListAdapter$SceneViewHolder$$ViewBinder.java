/*
 * Wires a scene cell's view fields to the views in its layout and later clears them. bind finds
 * each of eleven ids in the source through the Finder, casts the view to the field's type and
 * stores it on the target. It returns an InnerUnbinder that holds the target, and that unbinder's
 * unbind sets the same eleven fields back to null.
 */
package com.cynofen.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyraro.app.lib.views.FontTextView;
import com.cyraro.app.lib.views.RippleView;
import com.cynofen.app.R;

public class LiveShotHomeListAdapter$SceneViewHolder$$ViewBinder<T extends LiveShotHomeListAdapter.SceneViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup. If a lookup fails, bind throws and the unbinder is
    // never returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails on a missing id and names the quoted field in its error, so each of
    // these ids must be present in the scene cell layout.
    view = finder.findRequiredView(source, R.id.container_layout, "field 'containerLayout'");
    // castView fails with the same field name if the found view is not of the field's type, for
    // example if root_layout is not a RippleView.
    target.containerLayout = (RelativeLayout) finder.castView(view, R.id.container_layout, "field 'containerLayout'");
    view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.rootLayout = (RippleView) finder.castView(view, R.id.root_layout, "field 'rootLayout'");
    view = finder.findRequiredView(source, R.id.scene_item_bg, "field 'sceneItemBg'");
    target.sceneItemBg = (ImageView) finder.castView(view, R.id.scene_item_bg, "field 'sceneItemBg'");
    view = finder.findRequiredView(source, R.id.status_icon, "field 'statusIcon'");
    target.statusIcon = (ImageView) finder.castView(view, R.id.status_icon, "field 'statusIcon'");
    view = finder.findRequiredView(source, R.id.scene_title, "field 'sceneTitle'");
    target.sceneTitle = (FontTextView) finder.castView(view, R.id.scene_title, "field 'sceneTitle'");
    view = finder.findRequiredView(source, R.id.attentionCount, "field 'attentionCount'");
    target.attentionCount = (FontTextView) finder.castView(view, R.id.attentionCount, "field 'attentionCount'");
    view = finder.findRequiredView(source, R.id.likeCount, "field 'likeCount'");
    target.likeCount = (FontTextView) finder.castView(view, R.id.likeCount, "field 'likeCount'");
    view = finder.findRequiredView(source, R.id.commentCount, "field 'commentCount'");
    target.commentCount = (FontTextView) finder.castView(view, R.id.commentCount, "field 'commentCount'");
    view = finder.findRequiredView(source, R.id.imageCount, "field 'imageCount'");
    target.imageCount = (FontTextView) finder.castView(view, R.id.imageCount, "field 'imageCount'");
    view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.contentLayout = (RelativeLayout) finder.castView(view, R.id.content_layout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.time_city, "field 'timeCity'");
    target.timeCity = (FontTextView) finder.castView(view, R.id.time_city, "field 'timeCity'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own InnerUnbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LiveShotHomeListAdapter.SceneViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing twice throws, because the target is dropped once the fields are nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.containerLayout = null;
      target.rootLayout = null;
      target.sceneItemBg = null;
      target.statusIcon = null;
      target.sceneTitle = null;
      target.attentionCount = null;
      target.likeCount = null;
      target.commentCount = null;
      target.imageCount = null;
      target.contentLayout = null;
      target.timeCity = null;
    }
  }
}
