/*
 * Base activity with a left navigation drawer toggled by an animated menu icon on the toolbar.
 * onCreate inflates the main layout and, when a support action bar exists, creates the icon and a
 * DrawerHelper that ties it to the drawer. The home button then opens or closes the drawer.
 * onPostCreate and onSaveInstanceState keep the icon's state in step across recreation.
 */
package com.cynofen.app.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;

import butterknife.BindView;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.balysv.materialmenu.extras.toolbar.MaterialMenuIconToolbar;
import com.cynofen.app.R;
import com.cynofen.app.util.DrawerHelper;

public class BaseMainActivity extends CyraRoActivity {

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    private MaterialMenuIconToolbar mMenuIconToolbar;
    private DrawerHelper mDrawerHelper;

    private MaterialMenuDrawable.IconState mMenuIconState = MaterialMenuDrawable.IconState.BURGER;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The anonymous subclass tells the icon helper which view id is the toolbar it draws
            // on.
            mMenuIconToolbar = new MaterialMenuIconToolbar(this, Color.WHITE, MaterialMenuDrawable.Stroke.THIN) {
                @Override
                public int getToolbarViewId() {
                    return R.id.action_bar;
                }
            };
            mMenuIconToolbar.setNeverDrawTouch(false);
            mDrawerHelper = new DrawerHelper();
            mDrawerHelper.init(mDrawerLayout, mMenuIconToolbar);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home toggles the left drawer and consumes the event, and any other item goes to the
            // superclass.
            if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            } else {
                mDrawerLayout.openDrawer(Gravity.LEFT);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Relies on both objects having been created in the action-bar branch of onCreate.
        mDrawerHelper.refreshDrawerState();
        // Passing the saved bundle lets the icon restore the state written in onSaveInstanceState.
        mMenuIconToolbar.syncState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The icon state goes into the bundle before super saves the rest of the activity state.
        mMenuIconToolbar.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }
}
