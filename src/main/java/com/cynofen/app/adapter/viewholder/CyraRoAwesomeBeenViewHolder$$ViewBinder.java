/*
 * Fills the concert holder's image, recommend label and delete button fields by looking each view
 * up by resource ID, and clears them again on unbind. bind finds each view in source, casts it to
 * the field's type, and returns an InnerUnbinder that keeps the holder. A single unbind call nulls
 * the fields and drops that reference.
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

public class CyraRoAwesomeBeenViewHolder$$ViewBinder<T extends CyraRoAwesomeBeenViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // A missing ID makes binding fail; the quoted string names the field for that error, and
    // castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.concert_imageview, "field 'concertImageview'");
    target.concertImageview = finder.castView(view, R.id.concert_imageview, "field 'concertImageview'");
    view = finder.findRequiredView(source, R.id.concert_recommend_label, "field 'concertRecommendLabel'");
    target.concertRecommendLabel = finder.castView(view, R.id.concert_recommend_label, "field 'concertRecommendLabel'");
    view = finder.findRequiredView(source, R.id.recommend_delete, "field 'recommendDelete'");
    target.recommendDelete = finder.castView(view, R.id.recommend_delete, "field 'recommendDelete'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CyraRoAwesomeBeenViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second unbind throws instead of touching stale
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * unbind() calls this hook before dropping target, so an override can clear extra fields.
     */
    protected void unbind(T target) {
      target.concertImageview = null;
      target.concertRecommendLabel = null;
      target.recommendDelete = null;
    }
  }
}
