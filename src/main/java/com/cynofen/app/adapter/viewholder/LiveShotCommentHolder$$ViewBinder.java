/*
 * Connects the views of a live-shot comment item to the holder's fields, and later disconnects
 * them. bind looks up each view id in the source, casts it to the field's type and stores it in
 * the holder; clicks on the wanna-like button go through a debouncing listener to onFavClicked. It
 * returns an InnerUnbinder that keeps the holder and that button, so unbind can later null every
 * field and remove the click listener. unbind may be called once per bind; a second call throws.
 */
package com.cynofen.app.adapter.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cynofen.app.R;

public class LiveShotCommentHolder$$ViewBinder<T extends LiveShotCommentHolder> implements ViewBinder<T> {
  /**
   * findRequiredView throws instead of returning null when an id is missing, so after bind returns
   * every listed field holds a view of the declared type. The description strings name the field,
   * and the method where there is one, so a failed lookup or cast reports which binding broke.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder comes from the overridable createUnbinder and is made before any lookup, so the
    // button view can be recorded on it while binding.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.live_shot_like, "field 'liveShotLike'");
    target.liveShotLike = (CheckedTextView) finder.castView(view, R.id.live_shot_like, "field 'liveShotLike'");
    view = finder.findRequiredView(source, R.id.live_shot_comment, "field 'liveShotComment'");
    target.liveShotComment = (Button) finder.castView(view, R.id.live_shot_comment, "field 'liveShotComment'");
    view = finder.findRequiredView(source, R.id.live_shot_collect, "field 'liveShotCollect'");
    target.liveShotCollect = (CheckBox) finder.castView(view, R.id.live_shot_collect, "field 'liveShotCollect'");
    view = finder.findRequiredView(source, R.id.comments_title, "field 'commentsTitle'");
    target.commentsTitle = (TextView) finder.castView(view, R.id.comments_title, "field 'commentsTitle'");
    view = finder.findRequiredView(source, R.id.comments_arrow_right, "field 'commentsArrowRight'");
    target.commentsArrowRight = (ImageView) finder.castView(view, R.id.comments_arrow_right, "field 'commentsArrowRight'");
    view = finder.findRequiredView(source, R.id.comments_count, "field 'commentsCount'");
    target.commentsCount = (TextView) finder.castView(view, R.id.comments_count, "field 'commentsCount'");
    view = finder.findRequiredView(source, R.id.comments_title_layout, "field 'commentsTitleLayout'");
    target.commentsTitleLayout = (RelativeLayout) finder.castView(view, R.id.comments_title_layout, "field 'commentsTitleLayout'");
    view = finder.findRequiredView(source, R.id.comments_list_layout, "field 'commentsListLayout'");
    target.commentsListLayout = (LinearLayout) finder.castView(view, R.id.comments_list_layout, "field 'commentsListLayout'");
    view = finder.findRequiredView(source, R.id.comments_layout, "field 'commentsLayout'");
    target.commentsLayout = (RelativeLayout) finder.castView(view, R.id.comments_layout, "field 'commentsLayout'");
    view = finder.findRequiredView(source, R.id.comment_btn, "field 'commentBtn'");
    target.commentBtn = (Button) finder.castView(view, R.id.comment_btn, "field 'commentBtn'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = (LinearLayout) finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
    view = finder.findRequiredView(source, R.id.praise_users_title, "field 'praiseUsersTitle'");
    target.praiseUsersTitle = (TextView) finder.castView(view, R.id.praise_users_title, "field 'praiseUsersTitle'");
    view = finder.findRequiredView(source, R.id.praise_users_arrow_right, "field 'praiseUsersArrowRight'");
    target.praiseUsersArrowRight = (ImageView) finder.castView(view, R.id.praise_users_arrow_right, "field 'praiseUsersArrowRight'");
    view = finder.findRequiredView(source, R.id.praise_users_count, "field 'praiseUsersCount'");
    target.praiseUsersCount = (TextView) finder.castView(view, R.id.praise_users_count, "field 'praiseUsersCount'");
    view = finder.findRequiredView(source, R.id.praise_users_list_layout, "field 'praiseUsersListLayout'");
    target.praiseUsersListLayout = (LinearLayout) finder.castView(view, R.id.praise_users_list_layout, "field 'praiseUsersListLayout'");
    view = finder.findRequiredView(source, R.id.praise_users_layout, "field 'praiseUsersLayout'");
    target.praiseUsersLayout = (RelativeLayout) finder.castView(view, R.id.praise_users_layout, "field 'praiseUsersLayout'");
    // This view is bound to both a field and a click method, so its lookup description names both.
    view = finder.findRequiredView(source, R.id.btn_wanna_like, "field 'btnWannaLike' and method 'onFavClicked'");
    target.btnWannaLike = (ImageButton) finder.castView(view, R.id.btn_wanna_like, "field 'btnWannaLike'");
    // Kept on the unbinder because unbind nulls target.btnWannaLike first and still needs its own
    // reference to detach the listener.
    unbinder.btnWannaLikeView = view;
    // The debouncing listener turns rapid repeat taps into one onFavClicked call, and so into a
    // single like request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.like_palce_holder, "field 'likePalceHolder'");
    target.likePalceHolder = (RelativeLayout) finder.castView(view, R.id.like_palce_holder, "field 'likePalceHolder'");
    return unbinder;
  }

  /**
   * Protected hook that returns the unbinder bind fills in; a subclass can return its own
   * InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound holder until unbind; target set to null marks the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends LiveShotCommentHolder> implements Unbinder {
    private T target;

    View btnWannaLikeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind again after clearing fails loudly instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The holder is dropped only after unbind(T) has nulled its fields, so an override of
      // unbind(T) still gets a live target.
      target = null;
    }

    /**
     * Nulls each view field in binding order and removes the button's click listener, so the
     * detached view no longer keeps a listener that reaches back to the holder.
     */
    protected void unbind(T target) {
      target.liveShotLike = null;
      target.liveShotComment = null;
      target.liveShotCollect = null;
      target.commentsTitle = null;
      target.commentsArrowRight = null;
      target.commentsCount = null;
      target.commentsTitleLayout = null;
      target.commentsListLayout = null;
      target.commentsLayout = null;
      target.commentBtn = null;
      target.bottomLayout = null;
      target.praiseUsersTitle = null;
      target.praiseUsersArrowRight = null;
      target.praiseUsersCount = null;
      target.praiseUsersListLayout = null;
      target.praiseUsersLayout = null;
      btnWannaLikeView.setOnClickListener(null);
      target.btnWannaLike = null;
      target.likePalceHolder = null;
    }
  }
}
