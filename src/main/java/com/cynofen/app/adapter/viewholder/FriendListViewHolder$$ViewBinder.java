/*
 * Finds the four views of a friend list row by id in a source, casts them to their field types and
 * stores them on the target. The returned unbinder nulls the same four fields once and throws
 * IllegalStateException if asked a second time.
 */
package com.cynofen.app.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyraro.app.lib.views.CircleImageView;
import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;

public class FriendListViewHolder$$ViewBinder<T extends FriendListViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The lookup is required, so a row layout without this id fails here with the field named
        // in the message.
        view = finder.findRequiredView(source, R.id.imageview, "field 'mImageview'");
        target.mImageview = (CircleImageView) finder.castView(view, R.id.imageview, "field 'mImageview'");
        view = finder.findRequiredView(source, R.id.btn_tracking, "field 'mBtnTracking'");
        target.mBtnTracking = (TextView) finder.castView(view, R.id.btn_tracking, "field 'mBtnTracking'");
        view = finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = (FontTextView) finder.castView(view, R.id.name, "field 'mName'");
        view = finder.findRequiredView(source, R.id.style, "field 'mStyle'");
        target.mStyle = (FontTextView) finder.castView(view, R.id.style, "field 'mStyle'");
        return unbinder;
    }

    /**
     * A subclass binder can override this to supply an unbinder that also clears its extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends FriendListViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Must clear every field set in bind. A field added there but not here stays referenced
         * after unbinding.
         */
        protected void unbind(T target) {
            target.mImageview = null;
            target.mBtnTracking = null;
            target.mName = null;
            target.mStyle = null;
        }
    }
}
