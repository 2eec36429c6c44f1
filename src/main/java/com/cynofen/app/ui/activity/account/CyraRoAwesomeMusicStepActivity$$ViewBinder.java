/*
 * Wires the music-step screen's views into the activity's fields by resource id, on top of the
 * base state activity's binder. bind first lets the superclass bind its own views and create the
 * unbinder. It then looks up and casts each of the thirteen views in turn. The nested unbinder
 * later clears the superclass fields first and then the same thirteen fields.
 */
package com.cynofen.app.ui.activity.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoStateActivity$$ViewBinder;

/**
 * T is bounded by the activity type so the binder can assign the activity's package-visible view
 * fields directly.
 */
public class CyraRoAwesomeMusicStepActivity$$ViewBinder<T extends CyraRoAwesomeMusicStepActivity> extends CyraRoStateActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The superclass bind runs first and builds the unbinder through createUnbinder. The cast
    // holds because the override below always returns this class's InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView throws an exception naming the field when the id is absent from the
    // inflated layout, so every one of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.concert_recycler_view, "field 'concertRecyclerView'");
    // castView checks the found view against the field's declared type, so a layout view of a
    // different class fails here at bind time.
    target.concertRecyclerView = finder.castView(view, R.id.concert_recycler_view, "field 'concertRecyclerView'");
    view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.root_layout, "field 'rootLayout'");
    view = finder.findRequiredView(source, R.id.music_step_compass_layout, "field 'musicStepCompassLayout'");
    target.musicStepCompassLayout = finder.castView(view, R.id.music_step_compass_layout, "field 'musicStepCompassLayout'");
    view = finder.findRequiredView(source, R.id.music_step_map_view, "field 'musicStepMapView'");
    target.musicStepMapView = finder.castView(view, R.id.music_step_map_view, "field 'musicStepMapView'");
    view = finder.findRequiredView(source, R.id.music_step_compass_want_to_count, "field 'musicStepCompassWantToCount'");
    target.musicStepCompassWantToCount = finder.castView(view, R.id.music_step_compass_want_to_count, "field 'musicStepCompassWantToCount'");
    view = finder.findRequiredView(source, R.id.music_step_compass_been_count, "field 'musicStepCompassBeenCount'");
    target.musicStepCompassBeenCount = finder.castView(view, R.id.music_step_compass_been_count, "field 'musicStepCompassBeenCount'");
    view = finder.findRequiredView(source, R.id.music_step_compass_indicator, "field 'musicStepCompassIndicator'");
    target.musicStepCompassIndicator = finder.castView(view, R.id.music_step_compass_indicator, "field 'musicStepCompassIndicator'");
    view = finder.findRequiredView(source, R.id.music_step_header, "field 'musicStepHeader'");
    target.musicStepHeader = finder.castView(view, R.id.music_step_header, "field 'musicStepHeader'");
    view = finder.findRequiredView(source, R.id.music_step_vip_icon, "field 'musicStepVipIcon'");
    target.musicStepVipIcon = finder.castView(view, R.id.music_step_vip_icon, "field 'musicStepVipIcon'");
    view = finder.findRequiredView(source, R.id.load_more_view, "field 'loadMoreView'");
    target.loadMoreView = finder.castView(view, R.id.load_more_view, "field 'loadMoreView'");
    view = finder.findRequiredView(source, R.id.awesome_music_step_compass_title_bar, "field 'awesomeMusicStepCompassTitleBar'");
    target.awesomeMusicStepCompassTitleBar = finder.castView(view, R.id.awesome_music_step_compass_title_bar, "field 'awesomeMusicStepCompassTitleBar'");
    view = finder.findRequiredView(source, R.id.map_container, "field 'mapContainer'");
    target.mapContainer = finder.castView(view, R.id.map_container, "field 'mapContainer'");
    view = finder.findRequiredView(source, R.id.scroll_to_top_btn, "field 'scrollToTopBtn'");
    target.scrollToTopBtn = finder.castView(view, R.id.scroll_to_top_btn, "field 'scrollToTopBtn'");

    return unbinder;
  }

  /**
   * Overrides the superclass factory so the unbinder returned from bind also nulls this class's
   * fields.
   */
  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Extends the base unbinder so that one unbind call releases both the base screen's views and
   * this screen's views.
   */
  protected static class InnerUnbinder<T extends CyraRoAwesomeMusicStepActivity> extends CyraRoStateActivity$$ViewBinder.InnerUnbinder<T> {

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      // Superclass fields are cleared first, then the thirteen fields bound above. Any view added
      // to bind must be nulled here as well.
      super.unbind(target);

      target.concertRecyclerView = null;
      target.rootLayout = null;
      target.musicStepCompassLayout = null;
      target.musicStepMapView = null;
      target.musicStepCompassWantToCount = null;
      target.musicStepCompassBeenCount = null;
      target.musicStepCompassIndicator = null;
      target.musicStepHeader = null;
      target.musicStepVipIcon = null;
      target.loadMoreView = null;
      target.awesomeMusicStepCompassTitleBar = null;
      target.mapContainer = null;
      target.scrollToTopBtn = null;
    }
  }
}
