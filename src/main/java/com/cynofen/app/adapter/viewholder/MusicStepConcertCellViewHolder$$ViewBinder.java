/*
 * Finds each of the five concert-cell views by resource id, casts it to its field's type and
 * stores it on the holder, then returns an unbinder that later nulls those same five fields. For
 * each field, bind calls findRequiredView and then castView, and passes a string naming the field
 * so a failed lookup or cast can say which field it was. The unbinder works once: unbind drops its
 * target reference, so a second call throws IllegalStateException.
 */
package com.cynofen.app.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyraro.app.lib.views.FontTextView;
import com.cyraro.app.lib.views.RoundRectangleImageView;
import com.cynofen.app.R;

public class MusicStepConcertCellViewHolder$$ViewBinder<T extends MusicStepConcertCellViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Created before any lookup; it keeps the target until unbind clears it.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.music_step_cell_month, "field 'musicStepCellMonth'");
    target.musicStepCellMonth = finder.castView(view, R.id.music_step_cell_month, "field 'musicStepCellMonth'");
    view = finder.findRequiredView(source, R.id.music_step_cell_day, "field 'musicStepCellDay'");
    target.musicStepCellDay = finder.castView(view, R.id.music_step_cell_day, "field 'musicStepCellDay'");
    view = finder.findRequiredView(source, R.id.music_step_cell_date, "field 'musicStepCellDate'");
    target.musicStepCellDate = finder.castView(view, R.id.music_step_cell_date, "field 'musicStepCellDate'");
    view = finder.findRequiredView(source, R.id.music_step_cell_poster, "field 'musicStepCellPoster'");
    target.musicStepCellPoster = finder.castView(view, R.id.music_step_cell_poster, "field 'musicStepCellPoster'");
    view = finder.findRequiredView(source, R.id.music_step_cell_concert_name, "field 'musicStepCellConcertName'");
    target.musicStepCellConcertName = finder.castView(view, R.id.music_step_cell_concert_name, "field 'musicStepCellConcertName'");
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass can return its own unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MusicStepConcertCellViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is null only after an earlier unbind, which is what makes a repeat call fail here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields bind assigned, so the holder keeps no view references afterwards.
     */
    protected void unbind(T target) {
      target.musicStepCellMonth = null;
      target.musicStepCellDay = null;
      target.musicStepCellDate = null;
      target.musicStepCellPoster = null;
      target.musicStepCellConcertName = null;
    }
  }
}
