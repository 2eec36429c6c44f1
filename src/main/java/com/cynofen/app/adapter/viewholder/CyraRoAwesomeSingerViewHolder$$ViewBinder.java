/*
 * Fills the singer holder's image, name, recommend label and delete button by resource ID, and
 * nulls them again on unbind. bind looks up each required view, casts it to its field type and
 * returns an InnerUnbinder that keeps the holder. The unbinder clears the fields once and then
 * drops the holder reference.
 */
package com.cynofen.app.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyraro.app.lib.views.FontTextView;
import com.cyraro.app.lib.views.RoundRectangleImageView;
import com.cynofen.app.R;

public class CyraRoAwesomeSingerViewHolder$$ViewBinder<T extends CyraRoAwesomeSingerViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first and returned after all four fields are assigned. A lookup that
    // fails stops binding before it is returned.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.singer_imageview, "field 'singerImageview'");
    target.singerImageview = finder.castView(view, R.id.singer_imageview, "field 'singerImageview'");
    view = finder.findRequiredView(source, R.id.singer_name, "field 'singerName'");
    target.singerName = finder.castView(view, R.id.singer_name, "field 'singerName'");
    view = finder.findRequiredView(source, R.id.singer_recommend_label, "field 'singerRecommendLabel'");
    target.singerRecommendLabel = finder.castView(view, R.id.singer_recommend_label, "field 'singerRecommendLabel'");
    view = finder.findRequiredView(source, R.id.recommend_delete, "field 'recommendDelete'");
    target.recommendDelete = finder.castView(view, R.id.recommend_delete, "field 'recommendDelete'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CyraRoAwesomeSingerViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the "still bound" marker: null means the fields were already cleared, so
      // a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Keep this list in step with bind, or a field set there would outlive unbinding.
     */
    protected void unbind(T target) {
      target.singerImageview = null;
      target.singerName = null;
      target.singerRecommendLabel = null;
      target.recommendDelete = null;
    }
  }
}
