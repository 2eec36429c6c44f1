/*
 * Binds the private message list fragment's recycler view and swipe refresh layout to their
 * fields, on top of what the base state fragment binder binds. A nested unbinder clears them again
 * after letting the base unbinder clear its own fields.
 */
package com.cynofen.app.ui.fragment.msg;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoStateFragment$$ViewBinder;

public class PrivateMsgListFragment$$ViewBinder<T extends PrivateMsgListFragment> extends CyraRoStateFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The base binder binds its own fields first. The unbinder it returns is cast to this class's
    // unbinder type, so the two fields below are also cleared on unbind.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description if the id is missing from the
    // inflated layout, and castView assigns the view to the field's type.
    view = finder.findRequiredView(source, R.id.chat_history_list, "field 'mChatHistoryList'");
    target.mChatHistoryList = finder.castView(view, R.id.chat_history_list, "field 'mChatHistoryList'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PrivateMsgListFragment> extends CyraRoStateFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      // The base fields are cleared first, then the two fields bound here.
      super.unbind(target);

      target.mChatHistoryList = null;
      target.swipeRefreshLayout = null;
    }
  }
}
