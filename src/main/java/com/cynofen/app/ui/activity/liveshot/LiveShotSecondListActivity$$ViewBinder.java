/*
 * Binds the tab strip and the view pager of the live shot list screen into the activity's fields.
 * Unlike binders that extend a parent binder, it implements ViewBinder directly and makes its own
 * unbinder through the overridable createUnbinder. The unbinder's final unbind clears the fields
 * through unbind(T) and then drops the target, so a second call throws.
 */
package com.cynofen.app.ui.activity.liveshot;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cynofen.app.R;

public class LiveShotSecondListActivity$$ViewBinder<T extends LiveShotSecondListActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Going through createUnbinder lets a subclass binder supply its own unbinder type.
        InnerUnbinder unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
        target.mTabs = finder.castView(view, R.id.tabs, "field 'mTabs'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends LiveShotSecondListActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropping the target is what makes a repeated unbind hit the IllegalStateException
            // above.
            target = null;
        }

        protected void unbind(T target) {
            target.mTabs = null;
            target.mViewPager = null;
        }
    }
}
