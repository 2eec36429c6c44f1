/*
 * Wires the five views of LiveShotFansAtLisViewHolder (avatar, VIP icon, name, style and attention
 * checkbox) from their ids and returns an unbinder that nulls the same five fields. Each field is
 * found as a required view and then cast to the field's declared type. The unbinder holds the
 * holder only until its single allowed unbind.
 */
package com.cynofen.app.adapter.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cynofen.app.R;

public class LiveShotFansAtLisViewHolder$$ViewBinder<T extends LiveShotFansAtLisViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup reuses the one local view variable, since the value is needed only long enough
    // to cast and store it.
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
    view = finder.findRequiredView(source, R.id.vip_icon, "field 'vipIcon'");
    target.vipIcon = finder.castView(view, R.id.vip_icon, "field 'vipIcon'");
    view = finder.findRequiredView(source, R.id.name, "field 'nameTextView'");
    target.nameTextView = finder.castView(view, R.id.name, "field 'nameTextView'");
    view = finder.findRequiredView(source, R.id.style, "field 'styleTextView'");
    target.styleTextView = finder.castView(view, R.id.style, "field 'styleTextView'");
    view = finder.findRequiredView(source, R.id.chk_attention, "field 'attentionChk'");
    // attentionChk ends up typed as a CheckBox through castView, matching its field declaration.
    target.attentionChk = finder.castView(view, R.id.chk_attention, "field 'attentionChk'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LiveShotFansAtLisViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of clearing fields on a holder that has already been
      // released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Every field set in bind is nulled here, so the holder keeps no view references after
     * unbinding.
     */
    protected void unbind(T target) {
      target.imageview = null;
      target.vipIcon = null;
      target.nameTextView = null;
      target.styleTextView = null;
      target.attentionChk = null;
    }
  }
}
