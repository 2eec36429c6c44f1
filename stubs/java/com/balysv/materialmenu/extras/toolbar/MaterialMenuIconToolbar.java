// Stand-in for material-menu's toolbar extra
// (com.balysv.materialmenu.extras.toolbar.MaterialMenuIconToolbar): puts a MaterialMenuDrawable as
// the navigation icon of the Toolbar with the id the subclass names, and keeps its icon state across
// a saved instance state.
package com.balysv.materialmenu.extras.toolbar;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.balysv.materialmenu.MaterialMenu;
import com.balysv.materialmenu.MaterialMenuDrawable;

public abstract class MaterialMenuIconToolbar implements MaterialMenu {
    private static final String STATE_KEY = "material_menu_icon_state";

    private final Activity activity;
    private final MaterialMenuDrawable drawable;
    private boolean neverDrawTouch;

    public MaterialMenuIconToolbar(Activity activity, int color, MaterialMenuDrawable.Stroke stroke) {
        this.activity = activity;
        this.drawable = new MaterialMenuDrawable(activity, color, stroke);
        attach();
    }

    /** The id of the Toolbar that shows the icon. */
    public abstract int getToolbarViewId();

    /** The icon draws no touch feedback either way. */
    public void setNeverDrawTouch(boolean neverDrawTouch) {
        this.neverDrawTouch = neverDrawTouch;
    }

    /** Restores the icon state saved by onSaveInstanceState (if any) and shows the icon again. */
    public void syncState(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.getString(STATE_KEY) != null) {
            drawable.setIconState(MaterialMenuDrawable.IconState.valueOf(savedInstanceState.getString(STATE_KEY)));
        }
        attach();
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putString(STATE_KEY, drawable.getIconState().name());
    }

    @Override
    public void setTransformationOffset(MaterialMenuDrawable.AnimationState animationState, float value) {
        drawable.setTransformationOffset(animationState, value);
    }

    private void attach() {
        View view = activity.findViewById(getToolbarViewId());
        if (view instanceof Toolbar) {
            ((Toolbar) view).setNavigationIcon(drawable);
        } else if (activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(drawable);
            }
        }
    }
}
