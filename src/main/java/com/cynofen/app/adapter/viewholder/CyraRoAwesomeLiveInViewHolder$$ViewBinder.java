/*
 * Fills the live-shot holder's image, recommend label, delete button, the layout under
 * list_asesome_rl and the overlay view from the item view, and clears them on unbind. bind looks
 * up each required view by ID and returns an InnerUnbinder holding the holder. Unbinding nulls
 * every one of those fields once. Any later unbind call throws.
 */
package com.cynofen.app.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyraro.app.lib.views.FontTextView;
import com.cyraro.app.lib.views.RoundRectangleImageView;
import com.cynofen.app.R;

public class CyraRoAwesomeLiveInViewHolder$$ViewBinder<T extends CyraRoAwesomeLiveInViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.live_in_imageview, "field 'liveInImageview'");
    target.liveInImageview = finder.castView(view, R.id.live_in_imageview, "field 'liveInImageview'");
    view = finder.findRequiredView(source, R.id.live_in_recommend_label, "field 'liveInRecommendLabel'");
    target.liveInRecommendLabel = finder.castView(view, R.id.live_in_recommend_label, "field 'liveInRecommendLabel'");
    view = finder.findRequiredView(source, R.id.recommend_delete, "field 'recommendDelete'");
    target.recommendDelete = finder.castView(view, R.id.recommend_delete, "field 'recommendDelete'");
    view = finder.findRequiredView(source, R.id.list_asesome_rl, "field 'rl'");
    target.rl = finder.castView(view, R.id.list_asesome_rl, "field 'rl'");
    view = finder.findRequiredView(source, R.id.hind_view, "field 'view_hind'");
    // view_hind is declared as a plain View, so the found view is assigned directly without
    // castView.
    target.view_hind = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CyraRoAwesomeLiveInViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The unbinder is single-use: after the first unbind target is null, and repeating the call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Every field set in bind is reset here, so the holder keeps no view references after
     * unbinding.
     */
    protected void unbind(T target) {
      target.liveInImageview = null;
      target.liveInRecommendLabel = null;
      target.recommendDelete = null;
      target.rl = null;
      target.view_hind = null;
    }
  }
}
