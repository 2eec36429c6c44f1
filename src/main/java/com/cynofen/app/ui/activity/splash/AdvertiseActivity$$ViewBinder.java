/*
 * Binds the advertisement screen's views. The image view is found by id and stored in the
 * activity's field. The skip button gets a debounced click listener that calls
 * intentToNextActivity. The returned unbinder keeps the button so that unbind can later clear both
 * the field and that listener.
 */
package com.cynofen.app.ui.activity.splash;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cynofen.app.R;

public class AdvertiseActivity$$ViewBinder<T extends AdvertiseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.img_advertise, "field 'imgAdvertise'");
    target.imgAdvertise = finder.castView(view, R.id.img_advertise, "field 'imgAdvertise'");
    // The skip button is kept on the unbinder rather than the activity, which has no field for it,
    // because unbind needs it to remove the listener.
    view = finder.findRequiredView(source, R.id.btn_skip, "method 'intentToNextActivity'");
    unbinder.btnSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.intentToNextActivity();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AdvertiseActivity> implements Unbinder {
    private T target;

    View btnSkip;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, since target is nulled after the first; unbind(target) must run
      // before that reset.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.imgAdvertise = null;

      btnSkip.setOnClickListener(null);
    }
  }
}
