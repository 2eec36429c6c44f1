/*
 * Generated ButterKnife binder for CyraRoHomeUgcViewHolder, which fills the holder's twelve view
 * fields from the inflated row by resource id. bind creates the unbinder first, then looks up and
 * assigns each field, and returns that unbinder to the caller. Calling unbind on the returned
 * object clears the same twelve fields once. That call can only happen after bind has finished
 * without throwing.
 */
package com.cynofen.app.adapter.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyraro.app.lib.image.SquareImageView;
import com.cyraro.app.lib.views.FontTextView;
import com.cyraro.app.lib.views.RoundRectangleImageView;
import com.cynofen.app.R;

/**
 * Binds each annotated field of CyraRoHomeUgcViewHolder to its view by id. The returned unbinder
 * sets all of those fields back to null.
 */
public class CyraRoHomeUgcViewHolder$$ViewBinder<T extends CyraRoHomeUgcViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is built through the overridable createUnbinder hook. If a later lookup throws,
    // this object is never returned and no fields are cleared.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from source, and puts the quoted field
    // description in the message. castView then casts the found view to the field's declared type,
    // so a wrong widget type in the layout fails here instead of later.
    view = finder.findRequiredView(source, R.id.cover, "field 'cover'");
    target.cover = finder.castView(view, R.id.cover, "field 'cover'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.time_and_city, "field 'timeAndCity'");
    target.timeAndCity = finder.castView(view, R.id.time_and_city, "field 'timeAndCity'");
    view = finder.findRequiredView(source, R.id.home_concert_label_view, "field 'homeConcertLabelView'");
    target.homeConcertLabelView = finder.castView(view, R.id.home_concert_label_view, "field 'homeConcertLabelView'");
    view = finder.findRequiredView(source, R.id.home_concert_text_view, "field 'homeConcertTextView'");
    target.homeConcertTextView = finder.castView(view, R.id.home_concert_text_view, "field 'homeConcertTextView'");
    view = finder.findRequiredView(source, R.id.home_concert_label_like, "field 'homeConcertLabelLike'");
    target.homeConcertLabelLike = finder.castView(view, R.id.home_concert_label_like, "field 'homeConcertLabelLike'");
    view = finder.findRequiredView(source, R.id.home_concert_text_like, "field 'homeConcertTextLike'");
    target.homeConcertTextLike = finder.castView(view, R.id.home_concert_text_like, "field 'homeConcertTextLike'");
    view = finder.findRequiredView(source, R.id.home_concert_label_comment, "field 'homeConcertLabelComment'");
    target.homeConcertLabelComment = finder.castView(view, R.id.home_concert_label_comment, "field 'homeConcertLabelComment'");
    view = finder.findRequiredView(source, R.id.home_concert_text_comment, "field 'homeConcertTextComment'");
    target.homeConcertTextComment = finder.castView(view, R.id.home_concert_text_comment, "field 'homeConcertTextComment'");
    view = finder.findRequiredView(source, R.id.home_concert_label_share, "field 'homeConcertLabelShare'");
    target.homeConcertLabelShare = finder.castView(view, R.id.home_concert_label_share, "field 'homeConcertLabelShare'");
    view = finder.findRequiredView(source, R.id.home_concert_text_share, "field 'homeConcertTextShare'");
    target.homeConcertTextShare = finder.castView(view, R.id.home_concert_text_share, "field 'homeConcertTextShare'");
    // This field is declared as a plain View, so the found view is assigned directly with no
    // castView step.
    view = finder.findRequiredView(source, R.id.cyraro_home_guru_hind_view, "field 'cyraroHomeGuruHindView'");
    target.cyraroHomeGuruHindView = view;
    return unbinder;
  }

  /**
   * Subclasses can override this hook to return an InnerUnbinder subclass whose unbind(T) clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CyraRoHomeUgcViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The binding can be cleared only once. A second call finds target already null and throws
      // instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the holder be garbage collected and marks this unbinder as
      // used.
      target = null;
    }

    /**
     * This clears the same fields that bind assigned. A field added to bind must also be nulled
     * here, or the holder keeps a reference to its view after unbind.
     */
    protected void unbind(T target) {
      target.cover = null;
      target.title = null;
      target.timeAndCity = null;
      target.homeConcertLabelView = null;
      target.homeConcertTextView = null;
      target.homeConcertLabelLike = null;
      target.homeConcertTextLike = null;
      target.homeConcertLabelComment = null;
      target.homeConcertTextComment = null;
      target.homeConcertLabelShare = null;
      target.homeConcertTextShare = null;
      target.cyraroHomeGuruHindView = null;
    }
  }
}
