/*
 * Wires the notification list and its pull-to-refresh layout into the fragment when the layout is
 * bound, and nulls both on unbind, on top of the parent state-fragment binder. bind casts the
 * parent's returned unbinder to the InnerUnbinder built by createUnbinder here, then resolves each
 * required view by its id in turn. Binding fails if either id is absent from the layout.
 */
package com.cynofen.app.ui.fragment.msg;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoStateFragment$$ViewBinder;

public class NotificationListFragment$$ViewBinder<T extends NotificationListFragment> extends CyraRoStateFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

        View view = finder.findRequiredView(source, R.id.msg_list, "field 'mMsgList'");
        target.mMsgList = finder.castView(view, R.id.msg_list, "field 'mMsgList'");
        // Reuses the same view variable for the second lookup. The description string names
        // swipeRefreshLayout in any failure.
        view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");

        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Subclasses the parent's unbinder so one unbind call clears both the parent's views and the
     * two views bound here.
     */
    protected static class InnerUnbinder<T extends NotificationListFragment> extends CyraRoStateFragment$$ViewBinder.InnerUnbinder<T> {

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            super.unbind(target);

            // Runs after super.unbind, so both references are null once the fragment is unbound.
            target.mMsgList = null;
            target.swipeRefreshLayout = null;
        }
    }
}
