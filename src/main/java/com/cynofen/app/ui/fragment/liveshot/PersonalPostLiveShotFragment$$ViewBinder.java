/*
 * Wires the live-shot list view into the fragment when its layout is bound, and clears it again on
 * unbind, on top of the parent state-fragment binder. bind casts the parent's returned unbinder to
 * the InnerUnbinder built by createUnbinder here, then resolves the required RecyclerView by id.
 * On unbind, the parent's fields are cleared first, then the list reference.
 */
package com.cynofen.app.ui.fragment.liveshot;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoStateFragment$$ViewBinder;

public class PersonalPostLiveShotFragment$$ViewBinder<T extends PersonalPostLiveShotFragment> extends CyraRoStateFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

        // findRequiredView fails when the id is missing from the bound layout, and the description
        // string names the field in that failure.
        View view = finder.findRequiredView(source, R.id.post_live_shot_list, "field 'postLiveShotList'");
        target.postLiveShotList = finder.castView(view, R.id.post_live_shot_list, "field 'postLiveShotList'");

        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Subclasses the parent's unbinder so a single unbind call clears the parent's views and this
     * fragment's list together.
     */
    protected static class InnerUnbinder<T extends PersonalPostLiveShotFragment> extends CyraRoStateFragment$$ViewBinder.InnerUnbinder<T> {

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            super.unbind(target);

            // Runs after super.unbind, so once unbound the fragment keeps no reference to the list
            // view.
            target.postLiveShotList = null;
        }
    }
}
