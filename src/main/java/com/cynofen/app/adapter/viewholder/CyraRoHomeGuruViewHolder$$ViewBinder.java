/*
 * Binds the cover, avatar, title, user info and cyraroHomeGuruHindView views of a home guru card
 * to the holder's fields and clears them again. bind finds each required view in source, casts it
 * to the field's type and stores it. The returned unbinder nulls all five fields on its first
 * unbind.
 */
package com.cynofen.app.adapter.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyraro.app.lib.views.CircleImageView;
import com.cyraro.app.lib.views.FontTextView;
import com.cyraro.app.lib.views.RoundRectangleImageView;
import com.cynofen.app.R;

public class CyraRoHomeGuruViewHolder$$ViewBinder<T extends CyraRoHomeGuruViewHolder> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.cover, "field 'cover'");
        target.cover = finder.castView(view, R.id.cover, "field 'cover'");
        view = finder.findRequiredView(source, R.id.user_avatar, "field 'userAvatar'");
        target.userAvatar = finder.castView(view, R.id.user_avatar, "field 'userAvatar'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.cyraro_home_guru_hind_view, "field 'cyraroHomeGuruHindView'");
        // This field is typed as View, so no cast is needed.
        target.cyraroHomeGuruHindView = view;
        view = finder.findRequiredView(source, R.id.user_info, "field 'userInfo'");
        target.userInfo = finder.castView(view, R.id.user_info, "field 'userInfo'");
        return unbinder;
    }

    /**
     * A subclass can override this factory to return an unbinder that also clears its own fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends CyraRoHomeGuruViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // target is nulled after clearing, so a second unbind throws instead of touching the
            // holder again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.cover = null;
            target.userAvatar = null;
            target.title = null;
            target.cyraroHomeGuruHindView = null;
            target.userInfo = null;
        }
    }
}
