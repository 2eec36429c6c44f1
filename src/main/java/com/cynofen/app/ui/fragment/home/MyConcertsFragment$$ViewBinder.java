/*
 * Binds the fragment's layout views to its fields, wires one click handler, and undoes both on
 * unbind. bind lets the parent binder do its own work first and takes back the unbinder it
 * returns. It then looks up each required view by id, casts it to the field's type and stores it
 * on the target. The scroll action view is also kept on the unbinder so that its click listener
 * can be removed later. unbind runs the parent's unbind, then nulls every field set here and
 * clears that listener.
 */
package com.cynofen.app.ui.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyraro.app.lib.CyraRoSwipeRefreshLayout;
import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoStateFragment$$ViewBinder;

public class MyConcertsFragment$$ViewBinder<T extends MyConcertsFragment> extends CyraRoStateFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast to this class's InnerUnbinder depends on the parent's bind returning the object
    // built by createUnbinder, which this class overrides below.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // A required lookup fails with an error naming the described field if the id is absent from
    // source, and castView fails the same way if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.container, "field 'mContainerLayout'");
    target.mContainerLayout = (RelativeLayout) finder.castView(view, R.id.container, "field 'mContainerLayout'");
    view = finder.findRequiredView(source, R.id.concert_list, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.concert_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (CyraRoSwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.load_more_view, "field 'mLoadMoreView'");
    target.mLoadMoreView = (ProgressBar) finder.castView(view, R.id.load_more_view, "field 'mLoadMoreView'");
    view = finder.findRequiredView(source, R.id.current_num, "field 'mCurrentNumTextView'");
    target.mCurrentNumTextView = (TextView) finder.castView(view, R.id.current_num, "field 'mCurrentNumTextView'");
    view = finder.findRequiredView(source, R.id.total_num, "field 'mTotalNumTextView'");
    target.mTotalNumTextView = (TextView) finder.castView(view, R.id.total_num, "field 'mTotalNumTextView'");
    // One view both fills mScrollPagerLayout and receives the click handler, so its description
    // names the field and the method.
    view = finder.findRequiredView(source, R.id.scroll_action_layout, "field 'mScrollPagerLayout' and method 'onScrollActionClicked'");
    target.mScrollPagerLayout = (LinearLayout) finder.castView(view, R.id.scroll_action_layout, "field 'mScrollPagerLayout'");
    // Kept on the unbinder because unbind must clear the listener on this exact view, and the
    // target's field is nulled during unbinding.
    unbinder.scrollActionView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // onScrollActionClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScrollActionClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.pager_layout, "field 'mPagerLayout'");
    target.mPagerLayout = (LinearLayout) finder.castView(view, R.id.pager_layout, "field 'mPagerLayout'");
    view = finder.findRequiredView(source, R.id.scroll_up_layout, "field 'mScrollUpLayout'");
    target.mScrollUpLayout = (RelativeLayout) finder.castView(view, R.id.scroll_up_layout, "field 'mScrollUpLayout'");
    return unbinder;
  }

  @Override
  protected MyConcertsFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    // Overridden so the parent's bind produces the subclass that also clears this fragment's
    // bindings.
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyConcertsFragment> extends CyraRoStateFragment$$ViewBinder.InnerUnbinder<T> {
    View scrollActionView;
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);

      target.mContainerLayout = null;
      target.mRecyclerView = null;
      target.mSwipeRefreshLayout = null;
      target.mLoadMoreView = null;
      target.mCurrentNumTextView = null;
      target.mTotalNumTextView = null;

      // Clearing the listener drops the anonymous class's captured reference to target, so the
      // view no longer points back at the fragment.
      scrollActionView.setOnClickListener(null);
      target.mScrollPagerLayout = null;
      target.mPagerLayout = null;
      target.mScrollUpLayout = null;
    }
  }
}
