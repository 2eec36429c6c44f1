/*
 * Binds each of the fourteen view fields of a LiveShotViewHolder to the view with the matching
 * resource id in a source, and clears them again. bind looks up each required view through the
 * ButterKnife Finder, casts it to the field's declared type and stores it on the target. It then
 * returns the InnerUnbinder that was created before the lookups. That unbinder holds the target
 * until unbind is called; it then nulls every field and drops the target, and a second unbind call
 * throws IllegalStateException.
 */
package com.cynofen.app.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyraro.app.lib.views.CircleImageView;
import com.cyraro.app.lib.views.FlowLayout;
import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;

public class LiveShotListAdapter$LiveShotViewHolder$$ViewBinder<T extends LiveShotListAdapter.LiveShotViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first so it wraps the same target the fields are written to; it reaches
    // the caller only if every lookup below succeeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description names the field in the error ButterKnife's Finder raises when the id
    // is absent from the source or the view cannot be cast to the field's type.
    view = (View) finder.findRequiredView(source, R.id.status_icon, "field 'statusIcon'");
    target.statusIcon = (ImageView) finder.castView(view, R.id.status_icon, "field 'statusIcon'");
    view = (View) finder.findRequiredView(source, R.id.live_shot_detail_publish_time, "field 'sceneDetailPublishTime'");
    target.sceneDetailPublishTime = (FontTextView) finder.castView(view, R.id.live_shot_detail_publish_time, "field 'sceneDetailPublishTime'");
    view = (View) finder.findRequiredView(source, R.id.live_shot_detail_pic_container, "field 'liveShotDetailPicContainer'");
    target.liveShotDetailPicContainer = (RelativeLayout) finder.castView(view, R.id.live_shot_detail_pic_container, "field 'liveShotDetailPicContainer'");
    view = (View) finder.findRequiredView(source, R.id.live_shot_detail_pic, "field 'sceneDetailPic'");
    target.sceneDetailPic = (ImageView) finder.castView(view, R.id.live_shot_detail_pic, "field 'sceneDetailPic'");
    view = (View) finder.findRequiredView(source, R.id.play_button, "field 'playButton'");
    target.playButton = (ImageView) finder.castView(view, R.id.play_button, "field 'playButton'");
    view = (View) finder.findRequiredView(source, R.id.user_head_icon, "field 'userHeadIcon'");
    target.userHeadIcon = (CircleImageView) finder.castView(view, R.id.user_head_icon, "field 'userHeadIcon'");
    view = (View) finder.findRequiredView(source, R.id.vip_icon, "field 'vipIcon'");
    target.vipIcon = (ImageView) finder.castView(view, R.id.vip_icon, "field 'vipIcon'");
    view = (View) finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = (FontTextView) finder.castView(view, R.id.user_name, "field 'userName'");
    view = (View) finder.findRequiredView(source, R.id.live_shot_detail_content, "field 'sceneDetailContent'");
    target.sceneDetailContent = (FontTextView) finder.castView(view, R.id.live_shot_detail_content, "field 'sceneDetailContent'");
    view = (View) finder.findRequiredView(source, R.id.scene_detail_like, "field 'sceneDetailLike'");
    target.sceneDetailLike = (CheckedTextView) finder.castView(view, R.id.scene_detail_like, "field 'sceneDetailLike'");
    view = (View) finder.findRequiredView(source, R.id.scene_detail_comment, "field 'sceneDetailComment'");
    target.sceneDetailComment = (Button) finder.castView(view, R.id.scene_detail_comment, "field 'sceneDetailComment'");
    view = (View) finder.findRequiredView(source, R.id.scene_detail_share, "field 'sceneDetailShare'");
    target.sceneDetailShare = (Button) finder.castView(view, R.id.scene_detail_share, "field 'sceneDetailShare'");
    view = (View) finder.findRequiredView(source, R.id.tag_list, "field 'tagList'");
    target.tagList = (FlowLayout) finder.castView(view, R.id.tag_list, "field 'tagList'");
    // grayHolder is declared as a plain View, so it is assigned directly without the castView step
    // the other fields need.
    view = (View) finder.findRequiredView(source, R.id.gray_holder, "field 'grayHolder'");
    target.grayHolder = view;
    return unbinder;
  }

  /**
   * A subclass can override this to return an unbinder that also clears fields of its own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the bound holder so its fields can be nulled later; the holder's views themselves are
   * not touched.
   */
  protected static class InnerUnbinder<T extends LiveShotListAdapter.LiveShotViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The null check makes unbinding one-shot: the first call clears the fields and forgets the
      // target, and any later call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same fourteen fields that bind assigned, so the holder stops referencing the views
     * it was bound to.
     */
    protected void unbind(T target) {
      target.statusIcon = null;
      target.sceneDetailPublishTime = null;
      target.liveShotDetailPicContainer = null;
      target.sceneDetailPic = null;
      target.playButton = null;
      target.userHeadIcon = null;
      target.vipIcon = null;
      target.userName = null;
      target.sceneDetailContent = null;
      target.sceneDetailLike = null;
      target.sceneDetailComment = null;
      target.sceneDetailShare = null;
      target.tagList = null;
      target.grayHolder = null;
    }
  }
}
