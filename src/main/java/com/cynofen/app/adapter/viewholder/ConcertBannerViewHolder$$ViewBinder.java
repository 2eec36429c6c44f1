/*
 * Binds the banner field of a ConcertBannerViewHolder to the view with the banner id and returns
 * an unbinder that clears that field again. The lookup is required and the result is cast, so a
 * layout without that id, or with another view type there, fails when bind runs. The unbinder
 * holds its target only until the first unbind.
 */
package com.cynofen.app.adapter.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.cynofen.app.R;

public class ConcertBannerViewHolder$$ViewBinder<T extends ConcertBannerViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.<ConvenientBanner>castView(view, R.id.banner, "field 'banner'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ConcertBannerViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is null only after an earlier unbind, so a second call throws here instead of
      // clearing the field twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.banner = null;
    }
  }
}
