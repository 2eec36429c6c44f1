/*
 * Connects the four views of a city row to the holder's fields and releases them. bind finds each
 * required view in source and casts it to its field type. The returned unbinder nulls the same
 * fields, and a second unbind call throws instead of clearing twice.
 */
package com.cynofen.app.adapter.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;

public class CyraRoCityFilterViewHolder$$ViewBinder<T extends CyraRoCityFilterViewHolder> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.letter, "field 'letter'");
        target.letter = finder.castView(view, R.id.letter, "field 'letter'");
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        // line is a plain View field, so the found view is stored without a cast.
        target.line = view;
        view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
        target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
        view = finder.findRequiredView(source, R.id.city_name, "field 'cityName'");
        target.cityName = finder.castView(view, R.id.city_name, "field 'cityName'");
        return unbinder;
    }

    /**
     * Kept as a separate overridable step so a subclass can return an unbinder that clears more
     * fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends CyraRoCityFilterViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.letter = null;
            target.line = null;
            target.topLayout = null;
            target.cityName = null;
        }
    }
}
