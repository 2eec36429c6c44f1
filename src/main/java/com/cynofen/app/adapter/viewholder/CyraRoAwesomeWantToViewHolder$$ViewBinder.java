/*
 * Wires the three views of a wanted-concert row to the holder's fields and clears them again. bind
 * looks up each required view in source, casts it to the field's type and stores it, then returns
 * an unbinder that remembers the target. unbind nulls the same fields and can be called only once.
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

public class CyraRoAwesomeWantToViewHolder$$ViewBinder<T extends CyraRoAwesomeWantToViewHolder> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is made before any lookup, through an overridable factory, so a subclass
        // can supply one that clears extra fields.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.concert_imageview, "field 'concertImageview'");
        target.concertImageview = finder.castView(view, R.id.concert_imageview, "field 'concertImageview'");
        view = finder.findRequiredView(source, R.id.concert_recommend_label, "field 'concertRecommendLabel'");
        target.concertRecommendLabel = finder.castView(view, R.id.concert_recommend_label, "field 'concertRecommendLabel'");
        view = finder.findRequiredView(source, R.id.recommend_delete, "field 'recommendDelete'");
        target.recommendDelete = finder.castView(view, R.id.recommend_delete, "field 'recommendDelete'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends CyraRoAwesomeWantToViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // A second unbind finds target already null and throws, so each binding is released
            // exactly once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.concertImageview = null;
            target.concertRecommendLabel = null;
            target.recommendDelete = null;
        }
    }
}
