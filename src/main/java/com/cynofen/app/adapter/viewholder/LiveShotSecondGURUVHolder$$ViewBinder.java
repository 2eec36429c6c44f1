/*
 * Binds the main post row's eight views by resource id and returns an unbinder that clears them.
 * bind looks up each id in the source, casts the view to the field's type and assigns it to the
 * holder. InnerUnbinder keeps the holder until unbind nulls the same eight fields. A second unbind
 * throws because the target has already been cleared.
 */
package com.cynofen.app.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;

public class LiveShotSecondGURUVHolder$$ViewBinder<T extends LiveShotSecondGURUVHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so that a subclass overriding createUnbinder controls what is returned; it
    // holds the target until unbind.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup requires the view to exist under the id, and the cast requires the field's type;
    // the quoted field name appears in the failure message.
    view = finder.findRequiredView(source, R.id.live_in_god_icon, "field 'ivPoster'");
    target.ivPoster = (ImageView) finder.castView(view, R.id.live_in_god_icon, "field 'ivPoster'");
    view = finder.findRequiredView(source, R.id.live_in_god_title, "field 'tv_title'");
    target.tv_title = (FontTextView) finder.castView(view, R.id.live_in_god_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.live_in_time, "field 'tv_time'");
    target.tv_time = (FontTextView) finder.castView(view, R.id.live_in_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.live_in_god_look, "field 'tv_look'");
    target.tv_look = (FontTextView) finder.castView(view, R.id.live_in_god_look, "field 'tv_look'");
    view = finder.findRequiredView(source, R.id.live_in_god_like, "field 'tv_like'");
    target.tv_like = (FontTextView) finder.castView(view, R.id.live_in_god_like, "field 'tv_like'");
    view = finder.findRequiredView(source, R.id.live_in_god_comment, "field 'tv_comment'");
    target.tv_comment = (FontTextView) finder.castView(view, R.id.live_in_god_comment, "field 'tv_comment'");
    view = finder.findRequiredView(source, R.id.live_in_god_share, "field 'tv_share'");
    target.tv_share = (FontTextView) finder.castView(view, R.id.live_in_god_share, "field 'tv_share'");
    // tv_only is bound like the other seven fields; bindData toggles its visibility.
    view = finder.findRequiredView(source, R.id.live_in_only_tv, "field 'tv_only'");
    target.tv_only = (FontTextView) finder.castView(view, R.id.live_in_only_tv, "field 'tv_only'");
    return unbinder;
  }

  /**
   * Overridable factory for the unbinder that bind returns.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LiveShotSecondGURUVHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a double unbind: once the target is cleared, a further call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Marks the bindings as released.
      target = null;
    }

    /**
     * Must null every field that bind set, including tv_only, or a released holder keeps its
     * views.
     */
    protected void unbind(T target) {
      target.ivPoster = null;
      target.tv_title = null;
      target.tv_time = null;
      target.tv_look = null;
      target.tv_like = null;
      target.tv_comment = null;
      target.tv_share = null;
      target.tv_only = null;
    }
  }
}
