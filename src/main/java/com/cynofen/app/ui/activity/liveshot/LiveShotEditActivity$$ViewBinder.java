/*
 * Binds the live-shot edit screen's views onto the activity's fields by resource id and returns an
 * unbinder that reverses the binding. bind finds each required view in the source, casts it to its
 * field's type and stores it. Only the at-friend button also gets a click listener, which calls
 * the activity's onAtFriend. Its view is kept in the unbinder so that listener can be removed
 * later. The unbinder clears the same fields and that listener, and it may run only once.
 */
package com.cynofen.app.ui.activity.liveshot;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyraro.app.lib.views.FlowLayout;
import com.cyraro.app.lib.views.FontTextView;
import com.cyraro.app.lib.views.RoundRectangleImageView;
import com.cynofen.app.R;

public class LiveShotEditActivity$$ViewBinder<T extends LiveShotEditActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first so the at-friend view can be stored in it while binding
        // goes on.
        LiveShotEditActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The description string names the field so that a missing or wrongly typed view can be
        // reported by name.
        view = finder.findRequiredView(source, R.id.edit_input, "field 'editInput'");
        target.editInput = (EditText) finder.castView(view, R.id.edit_input, "field 'editInput'");
        view = finder.findRequiredView(source, R.id.shot_preview, "field 'shotPreview'");
        target.shotPreview = (RoundRectangleImageView) finder.castView(view, R.id.shot_preview, "field 'shotPreview'");
        view = finder.findRequiredView(source, R.id.relate_concert_title, "field 'relateConcertTitle'");
        target.relateConcertTitle = (FontTextView) finder.castView(view, R.id.relate_concert_title, "field 'relateConcertTitle'");
        view = finder.findRequiredView(source, R.id.un_relate_image, "field 'unRelateImage'");
        target.unRelateImage = (ImageView) finder.castView(view, R.id.un_relate_image, "field 'unRelateImage'");
        view = finder.findRequiredView(source, R.id.tag_scroll_view, "field 'tagScrollView'");
        target.tagScrollView = (ScrollView) finder.castView(view, R.id.tag_scroll_view, "field 'tagScrollView'");
        view = finder.findRequiredView(source, R.id.tag_layout, "field 'tagLayout'");
        target.tagLayout = (FlowLayout) finder.castView(view, R.id.tag_layout, "field 'tagLayout'");
        view = finder.findRequiredView(source, R.id.publish_btn, "field 'publishBtn'");
        target.publishBtn = (FontTextView) finder.castView(view, R.id.publish_btn, "field 'publishBtn'");
        view = finder.findRequiredView(source, R.id.live_shot_edit_hint, "field 'liveShotEditHint'");
        target.liveShotEditHint = (FontTextView) finder.castView(view, R.id.live_shot_edit_hint, "field 'liveShotEditHint'");
        // This lookup also names the click method, because this view is bound both as a field and
        // as a listener.
        view = finder.findRequiredView(source, R.id.relate_at_friend, "field 'relateAtFriend' and method 'onAtFriend'");
        target.relateAtFriend = (ImageButton) finder.castView(view, R.id.relate_at_friend, "field 'relateAtFriend'");
        // Kept so unbind can detach the listener from this exact view, independent of the target's
        // field.
        unbinder.relateAtFriendView = view;
        // The debounced listener forwards each accepted tap to the activity's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAtFriend();
            }
        });
        return unbinder;
    }

    /**
     * Protected so a subclass binder can supply its own unbinder type.
     */
    protected LiveShotEditActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new LiveShotEditActivity$$ViewBinder.InnerUnbinder<T>(target);
    }

    /**
     * Holds the target until unbind; a null target means the bindings have already been cleared.
     */
    protected static class InnerUnbinder<T extends LiveShotEditActivity> implements Unbinder {
        private T target;

        /**
         * The one bound view that carries a listener and so must be detached on unbind.
         */
        View relateAtFriendView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // A second call throws, because the first call set target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropping the reference marks this unbinder as used and stops it from holding the
            // activity.
            target = null;
        }

        protected void unbind(T target) {
            target.editInput = null;
            target.shotPreview = null;
            target.relateConcertTitle = null;
            target.unRelateImage = null;
            target.tagScrollView = null;
            target.tagLayout = null;
            target.publishBtn = null;
            target.liveShotEditHint = null;

            // Removes the click listener so the view no longer calls back into the activity.
            relateAtFriendView.setOnClickListener(null);
            target.relateAtFriend = null;
        }
    }
}
