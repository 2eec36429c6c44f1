/*
 * Assigns the fragment's empty, error, empty-text and loading views by looking up each id in the
 * source and casting it. It also attaches a debounced retry click that calls onRetryClicked. The
 * returned InnerUnbinder keeps the retry button so unbind can null those fields and detach the
 * click, and it refuses a second unbind.
 */
package com.cynofen.app.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cynofen.app.R;

/**
 * Binds the four state views and the retry click to a CyraRoStateFragment. Every id is required, so
 * a layout missing one fails when binding.
 */
public class CyraRoStateFragment$$ViewBinder<T extends com.cynofen.app.base.CyraRoStateFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder exists before any lookup so it can hold the retry view. Subclass binders can
    // override createUnbinder to supply their own unbinder.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.empty_layout, "field 'mEmptyLayout'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.mErrorLayout = finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
    view = finder.findRequiredView(source, R.id.empty_textview, "field 'mEmptyTextView'");
    target.mEmptyTextView = finder.castView(view, R.id.empty_textview, "field 'mEmptyTextView'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
    target.mLoadingView = finder.castView(view, R.id.loading_view, "field 'mLoadingView'");
    view = finder.findRequiredView(source, R.id.btn_retry, "method 'onRetryClicked'");
    unbinder.retryButton = view;
    // Taps that arrive before the debouncing listener re-enables are ignored, so a quick double
    // tap retries once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onRetryClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  public static class InnerUnbinder<T extends com.cynofen.app.base.CyraRoStateFragment> implements Unbinder {
    private T target;

    View retryButton;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind target is null, so calling unbind again throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mEmptyLayout = null;
      target.mErrorLayout = null;
      target.mEmptyTextView = null;
      target.mLoadingView = null;

      // Detaching the click listener drops the handler's reference to the fragment.
      retryButton.setOnClickListener(null);
    }
  }
}
