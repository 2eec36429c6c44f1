/*
 * Attaches the poster, recommend label and delete icon of a home concert card to the holder's
 * fields and detaches them later. bind looks up each view as required in source, casts it to the
 * field type and assigns it, then hands back an unbinder that holds the target.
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

public class CyraRoHomeConcertViewHolder$$ViewBinder<T extends CyraRoHomeConcertViewHolder> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        // Created through a protected factory before the lookups, so a subclass can swap in an
        // unbinder that clears additional fields.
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

    protected static class InnerUnbinder<T extends CyraRoHomeConcertViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // Clearing target after the first unbind makes any repeat call throw rather than
            // silently succeed.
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
