/*
 * Finds each of the fifteen views of a friend detail holder by id in a source, casts it to its
 * field's type and stores it on the target, then returns an unbinder that later nulls the same
 * fields. bind must run before the holder's fields are used. The returned unbinder may be used
 * once. Every field assigned in bind is cleared in the protected unbind hook, so a new view has to
 * be added in both places.
 */
package com.cynofen.app.adapter.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyraro.app.lib.views.CircularImageView;
import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;

/**
 * T may be any subclass of the holder, so the same binder also fills the fields a subclass
 * inherits.
 */
public class FriendDetailViewHolder$$ViewBinder<T extends FriendDetailViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup and keeps the target, so it can be returned as
        // soon as all fields are set.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Each lookup is required, so a layout without the id stops binding with an error that
        // quotes the field description. The cast that follows fails with the same description if
        // the view is of another class.
        view = finder.findRequiredView(source, R.id.btn_close, "field 'mBtnClose'");
        target.mBtnClose = (ImageButton) finder.castView(view, R.id.btn_close, "field 'mBtnClose'");
        view = finder.findRequiredView(source, R.id.btn_nearby, "field 'mBtnNearby'");
        target.mBtnNearby = (FontTextView) finder.castView(view, R.id.btn_nearby, "field 'mBtnNearby'");
        view = finder.findRequiredView(source, R.id.user_avatar, "field 'mUserAvatar'");
        target.mUserAvatar = (CircularImageView) finder.castView(view, R.id.user_avatar, "field 'mUserAvatar'");
        view = finder.findRequiredView(source, R.id.user_name, "field 'mUserName'");
        target.mUserName = (FontTextView) finder.castView(view, R.id.user_name, "field 'mUserName'");
        view = finder.findRequiredView(source, R.id.btn_same_style, "field 'mBtnSameStyle'");
        target.mBtnSameStyle = (FontTextView) finder.castView(view, R.id.btn_same_style, "field 'mBtnSameStyle'");
        view = finder.findRequiredView(source, R.id.same_style_title, "field 'mSameStyleTitle'");
        target.mSameStyleTitle = (FontTextView) finder.castView(view, R.id.same_style_title, "field 'mSameStyleTitle'");
        view = finder.findRequiredView(source, R.id.btn_same_tag, "field 'mBtnSameTag'");
        target.mBtnSameTag = (FontTextView) finder.castView(view, R.id.btn_same_tag, "field 'mBtnSameTag'");
        view = finder.findRequiredView(source, R.id.same_tag_title, "field 'mSameTagTitle'");
        target.mSameTagTitle = (FontTextView) finder.castView(view, R.id.same_tag_title, "field 'mSameTagTitle'");
        view = finder.findRequiredView(source, R.id.btn_same_concert, "field 'mBtnSameConcert'");
        target.mBtnSameConcert = (FontTextView) finder.castView(view, R.id.btn_same_concert, "field 'mBtnSameConcert'");
        view = finder.findRequiredView(source, R.id.same_concert_title, "field 'mSameConcertTitle'");
        target.mSameConcertTitle = (FontTextView) finder.castView(view, R.id.same_concert_title, "field 'mSameConcertTitle'");
        view = finder.findRequiredView(source, R.id.btn_same_singer, "field 'mBtnSameSinger'");
        target.mBtnSameSinger = (FontTextView) finder.castView(view, R.id.btn_same_singer, "field 'mBtnSameSinger'");
        view = finder.findRequiredView(source, R.id.same_singer_title, "field 'mSameSingerTitle'");
        target.mSameSingerTitle = (FontTextView) finder.castView(view, R.id.same_singer_title, "field 'mSameSingerTitle'");
        view = finder.findRequiredView(source, R.id.same_des, "field 'mSameDes'");
        target.mSameDes = (TextView) finder.castView(view, R.id.same_des, "field 'mSameDes'");
        view = finder.findRequiredView(source, R.id.btn_follow, "field 'mBtnFollow'");
        target.mBtnFollow = (Button) finder.castView(view, R.id.btn_follow, "field 'mBtnFollow'");
        view = finder.findRequiredView(source, R.id.distance_title, "field 'mDistanceTitle'");
        target.mDistanceTitle = (FontTextView) finder.castView(view, R.id.distance_title, "field 'mDistanceTitle'");
        return unbinder;
    }

    /**
     * This is a protected factory, so a subclass binder can return an InnerUnbinder subclass whose
     * unbind(T) also clears its own extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends FriendDetailViewHolder> implements Unbinder {
        /**
         * Holds the bound target until the first unbind. After that it is null, which marks the
         * bindings as cleared.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call finds target null and throws, so each unbinder clears its fields only
            // once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropping the reference after clearing keeps the unbinder from holding on to the
            // holder.
            target = null;
        }

        /**
         * Nulls exactly the fields set in bind, releasing the holder's references to its views.
         * The holder must not use those fields afterwards.
         */
        protected void unbind(T target) {
            target.mBtnClose = null;
            target.mBtnNearby = null;
            target.mUserAvatar = null;
            target.mUserName = null;
            target.mBtnSameStyle = null;
            target.mSameStyleTitle = null;
            target.mBtnSameTag = null;
            target.mSameTagTitle = null;
            target.mBtnSameConcert = null;
            target.mSameConcertTitle = null;
            target.mBtnSameSinger = null;
            target.mSameSingerTitle = null;
            target.mSameDes = null;
            target.mBtnFollow = null;
            target.mDistanceTitle = null;
        }
    }
}
