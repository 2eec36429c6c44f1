/*
 * Binds the reply-detail screen's views to the activity's fields and releases them again. bind
 * first lets the parent binder handle its own views, then looks up each required view by id and
 * casts it to the type of the matching field. Unbinding runs the parent's release first and then
 * sets all ten fields bound here to null, so the activity keeps no view references after unbind.
 */
package com.cynofen.app.ui.activity.comment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoStateActivity$$ViewBinder;

public class CommenReplyDetailActivity$$ViewBinder<T extends CommenReplyDetailActivity> extends CyraRoStateActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is overridden below to return this class's InnerUnbinder, which is the type
    // this cast expects.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView throws an exception naming the field when the id is absent from the layout.
    // castView throws in the same way when the view does not match the field's type, so a layout
    // change shows up when bind runs.
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.user_icon, "field 'userIcon'");
    target.userIcon = finder.castView(view, R.id.user_icon, "field 'userIcon'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.reply_edit, "field 'replyEdit'");
    target.replyEdit = finder.castView(view, R.id.reply_edit, "field 'replyEdit'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
    view = finder.findRequiredView(source, R.id.source_content, "field 'sourceContent'");
    target.sourceContent = finder.castView(view, R.id.source_content, "field 'sourceContent'");
    view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.root_layout, "field 'rootLayout'");
    view = finder.findRequiredView(source, R.id.error_textview, "field 'errorTextview'");
    target.errorTextview = finder.castView(view, R.id.error_textview, "field 'errorTextview'");
    view = finder.findRequiredView(source, R.id.btn_retry, "field 'btnRetry'");
    target.btnRetry = finder.castView(view, R.id.btn_retry, "field 'btnRetry'");
    return unbinder;
  }

  /**
   * Builds the subclass whose unbind also clears this screen's fields, not just the parent's.
   */
  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CommenReplyDetailActivity> extends CyraRoStateActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The parent's fields are released first, then the ones bound in this class, mirroring the
     * order used in bind.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.date = null;
      target.userIcon = null;
      target.title = null;
      target.content = null;
      target.replyEdit = null;
      target.btnSend = null;
      target.sourceContent = null;
      target.rootLayout = null;
      target.errorTextview = null;
      target.btnRetry = null;
    }
  }
}
