/*
 * Builds one page of a four-slot badge wall from a list of up to four Badges. The constructor
 * inflates the page, binds icons, names and descriptions, and hides the circles for slots the list
 * does not reach. Tapping an active badge grows its circle, hides the other slots and, when the
 * growth ends, shows that slot's detail texts. The next tap on any view this class listens to
 * shrinks the badge back and restores the page. skillChecked is the selection state that onClick
 * reads and both animation methods write. The host also drives icon scaling through scrollChanged,
 * the max texts through centerMaxVisible, and receives arrow taps through OnMyPageChangedListener.
 */
package com.cynofen.app.view;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.model.account.Badges;
import com.cyraro.app.lib.util.ScreenUtil;
import com.cynofen.app.R;

import java.util.List;

public class CyraroAccountHeadSkillWallFirstView implements View.OnClickListener {

    private ImageView bgIv1, bgIv2, bgIv3, bgIv4;
    private ImageView styleIv1, styleIv2, styleIv3, styleIv4;
    private ImageView ivArrowLeft;
    private ImageView ivArrowRight;
    private View arrowLeftLabel, arrowRightLabel;
    private Context context;
    private TextView no1_title, no1_max, no1_content;
    private TextView no2_title, no2_max, no2_content;
    private TextView no3_title, no3_max, no3_content;
    private TextView no4_title, no4_max, no4_content;
    private TextView tv_godskill, tv_max;
    private List<Badges> mBadgesList;
    /**
     * One flag per slot. Through this class's own calls at most one flag is set, because onClick
     * shrinks any selected slot before it can select another.
     */
    public boolean[] skillChecked = {false, false, false, false};
    /**
     * True only when the list holds exactly four badges. It gates every display of the centre max
     * texts.
     */
    private boolean isMax;
    /**
     * Style 0 hides both arrows, 1 hides the right one and 2 hides the left one. Any other value
     * leaves both arrows as inflated.
     */
    private int style = 0;
    private int position;
    private View rootView;

    /**
     * The list must hold at least one badge, since slot one is read without a size check, and
     * entries past index 3 are ignored. The page is built here, so getView is ready as soon as
     * construction returns.
     */
    public CyraroAccountHeadSkillWallFirstView(Context context, List<Badges> mBadges, int style, int position) {
        this.context = context;
        this.mBadgesList = mBadges;
        this.style = style;
        this.position = position;
        rootView = initView();
    }

    /** The view inflated by the constructor, the one centerMaxVisible and the listeners act on. */
    public View getView() {
        return rootView;
    }

    /**
     * Calling this again inflates a new view and rebinds every field to it, while getView keeps
     * returning the view built by the constructor.
     */
    public View initView() {
        View view = View.inflate(context, R.layout.view_cyraro_account_wall, null);
        // isMax is set before findView because findView ends by calling isShowGodText(isMax).
        if (mBadgesList.size() == 4) {
            isMax = true;
        } else {
            isMax = false;
        }
        findView(view);
        initData();
        return view;
    }

    private void findView(View view) {
        bgIv1 = (ImageView) view.findViewById(R.id.bg_iv1);
        bgIv2 = (ImageView) view.findViewById(R.id.bg_iv2);
        bgIv3 = (ImageView) view.findViewById(R.id.bg_iv3);
        bgIv4 = (ImageView) view.findViewById(R.id.bg_iv4);
        styleIv1 = (ImageView) view.findViewById(R.id.style_iv1);
        styleIv2 = (ImageView) view.findViewById(R.id.style_iv2);
        styleIv3 = (ImageView) view.findViewById(R.id.style_iv3);
        styleIv4 = (ImageView) view.findViewById(R.id.style_iv4);
        ivArrowLeft = (ImageView) view.findViewById(R.id.iv_arrow_left);
        ivArrowRight = (ImageView) view.findViewById(R.id.iv_arrow_right);
        arrowLeftLabel = view.findViewById(R.id.arrow_left_label);
        arrowRightLabel = view.findViewById(R.id.arrow_right_label);
        tv_godskill = (TextView) view.findViewById(R.id.tv_god_skill);
        tv_max = (TextView) view.findViewById(R.id.tv_max);

        no1_title = (TextView) view.findViewById(R.id.no1_title);
        no1_max = (TextView) view.findViewById(R.id.no1_max);
        no1_content = (TextView) view.findViewById(R.id.no1_content);
        no2_title = (TextView) view.findViewById(R.id.no2_title);
        no2_max = (TextView) view.findViewById(R.id.no2_max);
        no2_content = (TextView) view.findViewById(R.id.no2_content);
        no3_title = (TextView) view.findViewById(R.id.no3_title);
        no3_max = (TextView) view.findViewById(R.id.no3_max);
        no3_content = (TextView) view.findViewById(R.id.no3_content);
        no4_title = (TextView) view.findViewById(R.id.no4_title);
        no4_max = (TextView) view.findViewById(R.id.no4_max);
        no4_content = (TextView) view.findViewById(R.id.no4_content);

        if (style == 0) {
            ivArrowLeft.setVisibility(View.GONE);
            ivArrowRight.setVisibility(View.GONE);
        } else if (style == 1) {
            ivArrowRight.setVisibility(View.GONE);
        } else if (style == 2) {
            ivArrowLeft.setVisibility(View.GONE);
        }
        // The labels copy the arrow visibility only after the style rules above have run.
        showArrowLabels();
        // Only active badges get the click listener, so tapping a dimmed, inactive badge does
        // nothing.
        if (mBadgesList.get(0).getActive()) {
            bgIv1.setOnClickListener(this);
        }
        if (mBadgesList.size() > 1) {
            if (mBadgesList.get(1).getActive()) {
                bgIv2.setOnClickListener(this);
            }
        }
        if (mBadgesList.size() > 2) {

            if (mBadgesList.get(2).getActive()) {
                bgIv3.setOnClickListener(this);
            }
        }
        if (mBadgesList.size() > 3) {
            if (mBadgesList.get(3).getActive()) {
                bgIv4.setOnClickListener(this);
            }
        }
        ivArrowLeft.setOnClickListener(this);
        ivArrowRight.setOnClickListener(this);
        // Each arrow's touch area is widened by 20 on every side through the helper, so small
        // arrows are easier to hit.
        ScreenUtil.expandViewTouchDelegate(ivArrowLeft, 20, 20, 20, 20);
        ScreenUtil.expandViewTouchDelegate(ivArrowRight, 20, 20, 20, 20);
        //初始化的时候对不包含的进行隐藏
        showBgInVisible();
        //初始化的时候判断中间需不需要显示max
        isShowGodText(isMax);
    }


    private void initData() {

        // Slot one is filled unconditionally, and slots two to four only when the list reaches
        // them. Inactive badges have both their icon and circle dimmed to 30% alpha. The no*_max
        // views get no text here.
        PicassoUtil.loadPlaceholder(context, mBadgesList.get(0).getIcon(), R.drawable.cyraro_small_square_holder).into(styleIv1);
        if (!mBadgesList.get(0).getActive()) {
            styleIv1.setAlpha(0.3f);
            bgIv1.setAlpha(0.3f);
        }
        no1_title.setText(mBadgesList.get(0).getName());
        no1_content.setText(mBadgesList.get(0).getDescription());
        if (mBadgesList.size() > 1) {
            PicassoUtil.loadPlaceholder(context, mBadgesList.get(1).getIcon(), R.drawable.cyraro_small_square_holder).into(styleIv2);
            if (!mBadgesList.get(1).getActive()) {
                styleIv2.setAlpha(0.3f);
                bgIv2.setAlpha(0.3f);
            }
            no2_title.setText(mBadgesList.get(1).getName());
            no2_content.setText(mBadgesList.get(1).getDescription());
        }
        if (mBadgesList.size() > 2) {
            PicassoUtil.loadPlaceholder(context, mBadgesList.get(2).getIcon(), R.drawable.cyraro_small_square_holder).into(styleIv3);
            if (!mBadgesList.get(2).getActive()) {
                styleIv3.setAlpha(0.3f);
                bgIv3.setAlpha(0.3f);
            }
            no3_title.setText(mBadgesList.get(2).getName());
            no3_content.setText(mBadgesList.get(2).getDescription());
        }
        if (mBadgesList.size() > 3) {
            PicassoUtil.loadPlaceholder(context, mBadgesList.get(3).getIcon(), R.drawable.cyraro_small_square_holder).into(styleIv4);
            if (!mBadgesList.get(3).getActive()) {
                styleIv4.setAlpha(0.3f);
                bgIv4.setAlpha(0.3f);
            }
            no4_title.setText(mBadgesList.get(3).getName());
            no4_content.setText(mBadgesList.get(3).getDescription());
        }
    }


    /**
     * Only page position 0 scales its badges. Other positions leave them as they are.
     */
    public void scrollChanged(int position, float percent) {
        if (position == 0) {
            imageviewSizeChange(percent);
        }
    }

    /**
     * 滑动时图片缩放的动画
     *
     * @param percent
     */
    private void imageviewSizeChange(float percent) {
        // Both texts are hidden first. On a full page they come back below once the scale passes
        // 0.8.
        tv_godskill.setVisibility(View.INVISIBLE);
        tv_max.setVisibility(View.INVISIBLE);
        // From and to are both percent on each axis, with the pivot at pixel (1, 2). With 1 ms and
        // fillAfter, the views jump to and hold that scale: percent 0.5 draws each circle and icon
        // at half size until the animation is cleared.
        ScaleAnimation sa = new ScaleAnimation(percent, percent, percent, percent, 1f, 2f);
        sa.setDuration(1);
        sa.setFillAfter(true);
        bgIv1.startAnimation(sa);
        // Circles are scaled only for slots the list reaches, while all four icons are scaled.
        if (mBadgesList.size() > 1) {
            bgIv2.startAnimation(sa);
        }
        if (mBadgesList.size() > 2) {
            bgIv3.startAnimation(sa);
        }
        if (mBadgesList.size() > 3) {
            bgIv4.startAnimation(sa);
        }
        styleIv1.startAnimation(sa);
        styleIv2.startAnimation(sa);
        styleIv3.startAnimation(sa);
        styleIv4.startAnimation(sa);

        if (isMax) {
            tv_max.clearAnimation();
            tv_godskill.clearAnimation();
            // For example, 0.9 shows the texts, and exactly 0.8 keeps them hidden.
            if (percent > 0.8f) {
                tv_godskill.setVisibility(View.VISIBLE);
                tv_max.setVisibility(View.VISIBLE);
            } else {
                tv_godskill.setVisibility(View.INVISIBLE);
                tv_max.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * 如果该界面显示的是max 首页选中时，显示max 不是首页时不显示。
     *
     * @param isVisible true 是首页
     */
    public void centerMaxVisible(boolean isVisible) {
        // On a full page that is currently selected, the texts are shown and fade in over 800 ms.
        // Otherwise isShowGodText hides them and clears any fade already attached.
        if (isMax) {
            if (isVisible) {
                tv_godskill.setVisibility(View.VISIBLE);
                tv_max.setVisibility(View.VISIBLE);

                AlphaAnimation anima = new AlphaAnimation(0f, 1.0f);
                anima.setDuration(800);// 设置动画显示时间
                anima.setFillAfter(true);

                tv_godskill.setAnimation(anima);
                tv_max.setAnimation(anima);
            } else {
                isShowGodText(false);
            }
        } else {
            tv_max.setVisibility(View.INVISIBLE);
            tv_godskill.setVisibility(View.INVISIBLE);
        }


    }

    @Override
    public void onClick(View v) {
        // If a slot is selected, this tap only shrinks it and returns, whichever view was tapped.
        // A tap on an arrow while a badge is enlarged therefore does not change the page.
        for (int i = 0; i < 4; i++) {
            if (skillChecked[i]) {
                objectAnimationToSmall(i, true);
                skillChecked[i] = false;
                return;
            }
        }
        // With nothing selected, the view id decides the action: a circle selects its slot, and an
        // arrow is forwarded to the listener when one is set.
        if (v.getId() == R.id.bg_iv1) {
            objectAnimationToBig(0);
            dismissOtherDrawable(0);
        } else if (v.getId() == R.id.bg_iv2) {
            objectAnimationToBig(1);
            dismissOtherDrawable(1);
        } else if (v.getId() == R.id.bg_iv3) {
            objectAnimationToBig(2);
            dismissOtherDrawable(2);
        } else if (v.getId() == R.id.bg_iv4) {
            objectAnimationToBig(3);
            dismissOtherDrawable(3);
        } else if (v.getId() == R.id.iv_arrow_left) {
            if (listener != null) {
                listener.pageDecrease();
            }
        } else if (v.getId() == R.id.iv_arrow_right) {
            if (listener != null) {
                listener.pageAdd();
            }
        }
    }

    /**
     * 图片放大动画
     *
     * @param position
     */

    private void objectAnimationToBig(final int position) {
        // The slot is marked selected before the animation, so a tap during the growth already
        // shrinks it.
        skillChecked[position] = true;
        ImageView tempIv = bgIv1;
        if (position == 1) {
            tempIv = bgIv2;
        } else if (position == 2) {
            tempIv = bgIv3;
        } else if (position == 3) {
            tempIv = bgIv4;
        }
        // The scale goes from 1 to 3.5 to 4.46 on both axes over 1000 ms in total, so the circle
        // ends at about four and a half times its size.
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(tempIv, "scaleX", 1f, 3.5f, 4.46f);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(tempIv, "scaleY", 1f, 3.5f, 4.46f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(1000);
        animatorSet.playTogether(objectAnimatorX, objectAnimatorY);
        animatorSet.start();

        isShowGodText(false);

        // When the growth ends, all four circles switch to the large shadow background and only
        // this slot's title, max and content texts appear.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                bgIv1.setBackgroundResource(R.drawable.circle_bg_white_shadow_big);
                bgIv2.setBackgroundResource(R.drawable.circle_bg_white_shadow_big);
                bgIv3.setBackgroundResource(R.drawable.circle_bg_white_shadow_big);
                bgIv4.setBackgroundResource(R.drawable.circle_bg_white_shadow_big);
                isShowDetailSkill(position, true);
            }
        });
        // INVISIBLE hides the arrows but keeps their layout space, and the labels follow right
        // after.
        ivArrowLeft.setVisibility(View.INVISIBLE);
        ivArrowRight.setVisibility(View.INVISIBLE);
        showArrowLabels();
    }

    /**
     * Reverses objectAnimationToBig. The scale goes from 4.46 through 3.5 back to 1, taking 300 ms
     * when isAnimator is true and finishing at once when it is false.
     */
    public void objectAnimationToSmall(final int position, boolean isAnimator) {
        skillChecked[position] = false;
        ImageView tempIv = bgIv1;
        if (position == 1) {
            tempIv = bgIv2;
        } else if (position == 2) {
            tempIv = bgIv3;
        } else if (position == 3) {
            tempIv = bgIv4;
        }
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(tempIv, "scaleX", 4.46f, 3.5f, 1f);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(tempIv, "scaleY", 4.46f, 3.5f, 1f);

        AnimatorSet animatorSet = new AnimatorSet();
        if (isAnimator) {
            objectAnimatorX.setDuration(300);
            objectAnimatorY.setDuration(300);
            animatorSet.setDuration(300);
        } else {
            objectAnimatorX.setDuration(0);
            objectAnimatorY.setDuration(0);
            animatorSet.setDuration(0);
        }
        animatorSet.playTogether(objectAnimatorX, objectAnimatorY);
        animatorSet.start();

        // The restore steps wait for the end of the animation, so the other badges reappear only
        // after the circle is back to its normal size.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                bgIv1.setBackgroundResource(R.drawable.circle_bg_white_shadow);
                bgIv2.setBackgroundResource(R.drawable.circle_bg_white_shadow);
                bgIv3.setBackgroundResource(R.drawable.circle_bg_white_shadow);
                bgIv4.setBackgroundResource(R.drawable.circle_bg_white_shadow);
                if (isMax) {
                    isShowGodText(true);
                }
                // The arrows come back according to style. With style 0, both arrows stay
                // hidden.
                if (style == 1) {
                    ivArrowLeft.setVisibility(View.VISIBLE);
                } else if (style == 2) {
                    ivArrowRight.setVisibility(View.VISIBLE);
                } else if (style != 0) {
                    ivArrowLeft.setVisibility(View.VISIBLE);
                    ivArrowRight.setVisibility(View.VISIBLE);
                }
                showArrowLabels();
                // showOtherDrawable makes all eight views visible, so showBgInVisible must follow
                // it to hide again the circles for slots the list does not reach.
                showOtherDrawable();
                // 不包含的背景继续隐藏
                showBgInVisible();
            }
        });
        // The detail texts are hidden at once, before the shrink ends. With isShow false, the
        // index is unused and all four sets are hidden.
        isShowDetailSkill(0, false);
    }

    /**
     * 当有顶的控件被点击将其他图片隐藏
     *
     * @param checkedIndex
     */
    private void dismissOtherDrawable(int checkedIndex) {
        // Clearing the view animations first drops the fill-after scale left by
        // imageviewSizeChange. The property animation then starts from the badge's own size, and
        // the hidden views drop their held scale.
        bgIv1.clearAnimation();
        bgIv2.clearAnimation();
        bgIv3.clearAnimation();
        bgIv4.clearAnimation();
        styleIv1.clearAnimation();
        styleIv2.clearAnimation();
        styleIv3.clearAnimation();
        styleIv4.clearAnimation();
        // The circle and icon of each of the three other slots are hidden. Any index other than 0,
        // 1 or 2 is treated as slot 4.
        if (checkedIndex == 0) {
            bgIv2.setVisibility(View.INVISIBLE);
            bgIv3.setVisibility(View.INVISIBLE);
            bgIv4.setVisibility(View.INVISIBLE);
            styleIv2.setVisibility(View.INVISIBLE);
            styleIv3.setVisibility(View.INVISIBLE);
            styleIv4.setVisibility(View.INVISIBLE);
        } else if (checkedIndex == 1) {
            bgIv1.setVisibility(View.INVISIBLE);
            bgIv3.setVisibility(View.INVISIBLE);
            bgIv4.setVisibility(View.INVISIBLE);
            styleIv1.setVisibility(View.INVISIBLE);
            styleIv3.setVisibility(View.INVISIBLE);
            styleIv4.setVisibility(View.INVISIBLE);
        } else if (checkedIndex == 2) {
            bgIv2.setVisibility(View.INVISIBLE);
            bgIv1.setVisibility(View.INVISIBLE);
            bgIv4.setVisibility(View.INVISIBLE);
            styleIv2.setVisibility(View.INVISIBLE);
            styleIv1.setVisibility(View.INVISIBLE);
            styleIv4.setVisibility(View.INVISIBLE);
        } else {
            bgIv1.setVisibility(View.INVISIBLE);
            bgIv2.setVisibility(View.INVISIBLE);
            bgIv3.setVisibility(View.INVISIBLE);
            styleIv1.setVisibility(View.INVISIBLE);
            styleIv2.setVisibility(View.INVISIBLE);
            styleIv3.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 显示其他的图片
     */
    private void showOtherDrawable() {
        bgIv1.setVisibility(View.VISIBLE);
        bgIv2.setVisibility(View.VISIBLE);
        bgIv3.setVisibility(View.VISIBLE);
        bgIv4.setVisibility(View.VISIBLE);
        styleIv1.setVisibility(View.VISIBLE);
        styleIv2.setVisibility(View.VISIBLE);
        styleIv3.setVisibility(View.VISIBLE);
        styleIv4.setVisibility(View.VISIBLE);
    }

    /**
     * 控制中间max文字的显示
     *
     * @param isShow
     */
    public void isShowGodText(boolean isShow) {
        // Any fade attached by centerMaxVisible is cleared first, so the visibility chosen here
        // takes effect at once.
        tv_godskill.clearAnimation();
        tv_max.clearAnimation();

        if (isShow) {
            tv_godskill.setVisibility(View.VISIBLE);
            tv_max.setVisibility(View.VISIBLE);
        } else {
            tv_godskill.setVisibility(View.INVISIBLE);
            tv_max.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 控制显示的不同类别的详细
     *
     * @param position
     * @param isShow
     */
    private void isShowDetailSkill(int position, boolean isShow) {
        // All twelve detail texts are hidden first, so at most one slot's set shows. A position
        // outside 0 to 3 leaves every set hidden.
        no1_title.setVisibility(View.INVISIBLE);
        no1_max.setVisibility(View.INVISIBLE);
        no1_content.setVisibility(View.INVISIBLE);
        no2_title.setVisibility(View.INVISIBLE);
        no2_max.setVisibility(View.INVISIBLE);
        no2_content.setVisibility(View.INVISIBLE);
        no3_title.setVisibility(View.INVISIBLE);
        no3_max.setVisibility(View.INVISIBLE);
        no3_content.setVisibility(View.INVISIBLE);
        no4_title.setVisibility(View.INVISIBLE);
        no4_max.setVisibility(View.INVISIBLE);
        no4_content.setVisibility(View.INVISIBLE);
        if (isShow) {
            switch (position) {

                case 0:
                    no1_title.setVisibility(View.VISIBLE);
                    no1_max.setVisibility(View.VISIBLE);
                    no1_content.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    no2_title.setVisibility(View.VISIBLE);
                    no2_max.setVisibility(View.VISIBLE);
                    no2_content.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    no3_title.setVisibility(View.VISIBLE);
                    no3_max.setVisibility(View.VISIBLE);
                    no3_content.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    no4_title.setVisibility(View.VISIBLE);
                    no4_max.setVisibility(View.VISIBLE);
                    no4_content.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    //初始化的时候对不包含的进行隐藏
    private void showBgInVisible() {

        // For example, a size of 2 hides circles 3 and 4, and a size of 4 hides nothing. Only the
        // circles are hidden. The icons of missing slots stay visible, but this class loads no
        // image into them.
        if (mBadgesList.size() < 2) {
            bgIv2.setVisibility(View.INVISIBLE);
            bgIv3.setVisibility(View.INVISIBLE);
            bgIv4.setVisibility(View.INVISIBLE);
        } else if (mBadgesList.size() < 3) {
            bgIv3.setVisibility(View.INVISIBLE);
            bgIv4.setVisibility(View.INVISIBLE);
        } else if (mBadgesList.size() < 4) {
            bgIv4.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * The right arrow calls pageAdd, and the left arrow calls pageDecrease.
     */
    public interface OnMyPageChangedListener {
        void pageAdd();

        void pageDecrease();
    }

    public void setOnMyPageChangedListener(OnMyPageChangedListener listener) {
        this.listener = listener;
    }

    /**
     * This may stay null, and arrow taps are then ignored.
     */
    private OnMyPageChangedListener listener;

    /** Each arrow's word shows and hides with its arrow. */
    private void showArrowLabels() {
        // This must run after every change to arrow visibility, because nothing else updates the
        // labels.
        arrowLeftLabel.setVisibility(ivArrowLeft.getVisibility());
        arrowRightLabel.setVisibility(ivArrowRight.getVisibility());
    }

    /**
     * True only for a page built from exactly four badges.
     */
    public boolean isMax() {
        return isMax;
    }
}
