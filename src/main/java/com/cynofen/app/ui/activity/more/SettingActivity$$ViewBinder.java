/*
 * Connects the settings screen's layout to its activity. bind fills four text view fields and
 * attaches debounced click listeners that call onQuit, onScanLocalClicked, onFeedback, onScore and
 * onAboutCyraro. Each clicked view is kept in the unbinder. On unbind, the unbinder removes those
 * five listeners and nulls the four fields. A second unbind call throws IllegalStateException.
 */
package com.cynofen.app.ui.activity.more;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cynofen.app.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.setting_version_name, "field 'tv_version'");
    target.tv_version = finder.castView(view, R.id.setting_version_name, "field 'tv_version'");
    // The quit view serves as both the tv_quit field and the onQuit click target, so one lookup
    // feeds both, and quitView keeps the view for unbind.
    view = finder.findRequiredView(source, R.id.setting_quit, "field 'tv_quit' and method 'onQuit'");
    target.tv_quit = finder.castView(view, R.id.setting_quit, "field 'tv_quit'");
    unbinder.quitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onQuit();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_listen_heart, "field 'tv_listen_heart'");
    target.tv_listen_heart = finder.castView(view, R.id.tv_listen_heart, "field 'tv_listen_heart'");
    view = finder.findRequiredView(source, R.id.setting_channel, "field 'settingChannel'");
    target.settingChannel = finder.castView(view, R.id.setting_channel, "field 'settingChannel'");
    // The scan, feedback, score and about rows only take clicks. They have no activity field and
    // are reachable later only through the views saved in the unbinder.
    view = finder.findRequiredView(source, R.id.setting_scan_style, "method 'onScanLocalClicked'");
    unbinder.scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onScanLocalClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.setting_feedback, "method 'onFeedback'");
    unbinder.feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onFeedback();
      }
    });
    view = finder.findRequiredView(source, R.id.setting_scount, "method 'onScore'");
    unbinder.scoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onScore();
      }
    });
    view = finder.findRequiredView(source, R.id.setting_about_cyraro, "method 'onAboutCyraro'");
    unbinder.aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onAboutCyraro();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SettingActivity> implements Unbinder {
    private T target;

    /**
     * Saved click targets that unbind reads to set each listener back to null. bind assigns all
     * five before it returns the unbinder.
     */
    View scanView;
    View feedbackView;
    View scoreView;
    View aboutView;
    View quitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so this check is what rejects a repeated call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * First detaches the five listeners, each of which holds the target, then clears the four view
     * fields in the activity.
     */
    protected void unbind(T target) {
      quitView.setOnClickListener(null);

      scanView.setOnClickListener(null);

      feedbackView.setOnClickListener(null);

      scoreView.setOnClickListener(null);

      aboutView.setOnClickListener(null);

      target.tv_version = null;
      target.tv_quit = null;
      target.tv_listen_heart = null;
      target.settingChannel = null;
    }
  }
}
