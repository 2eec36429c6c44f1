/*
 * Builds the profile header pager. Page 0 is a logo view, and only guru users get a second page
 * showing their badges in groups of four. getItemPosition always returns POSITION_NONE, so each
 * notifyDataSetChanged, including those from the wall's arrow callbacks, destroys and re-creates
 * the pages. The logo view object is cached and reused, while the badge wall is rebuilt from the
 * shared pageIndex each time.
 */
package com.cynofen.app.adapter.pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyraro.app.lib.model.account.Badges;
import com.cyraro.app.lib.model.profile.CyraRoProfileEntity;
import com.cynofen.app.callback.CyraRoCallback;
import com.cynofen.app.view.CyraroAccountHeadLogoView;
import com.cynofen.app.view.CyraroAccountHeadSkillWallFirstView;

import java.util.List;

public class SkillWallPagerAdapter extends PagerAdapter{

    public CyraroAccountHeadLogoView logoView;

    public CyraroAccountHeadSkillWallFirstView firstWallView;

    private Context context;

    private CyraRoProfileEntity profileEntity;

    private CyraRoCallback contextMenuCreateCallback;

    //个人标签墙是否有两页
    private static final int ITEM_COUNT = 2;

    private int itemCount = 0;

    /**
     * Zero-based index of the group of four badges on the wall. Nothing here clamps it, so with
     * three or more groups it must stay below the group count or subList throws.
     */
    public int pageIndex = 0;

    public SkillWallPagerAdapter(Context context, CyraRoProfileEntity profileEntity, CyraRoCallback contextMenuCreateCallback) {
        this.context = context;
        this.profileEntity = profileEntity;
        this.contextMenuCreateCallback = contextMenuCreateCallback;
    }

    @Override
    public int getCount() {
        // Guru users get two pages (logo, then badge wall) and everyone else only the logo page;
        // getUser() must be non-null.
        return profileEntity.getUser().is_guru_user() ? ITEM_COUNT : (ITEM_COUNT - 1);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        // Any position other than 0 builds the badge wall from the current pageIndex.
        if (position == 0) {
            CyraroAccountHeadLogoView logoView = initLogoView();
            view = logoView.initView();
            container.addView(view);
        } else{
            CyraroAccountHeadSkillWallFirstView wallView = initSkillWallView(profileEntity);
            // With no badges the wall method returns null, so an empty View is added and the page
            // still has a view to return and later remove.
            view = wallView != null ? wallView.getView() : new View(context);
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public CyraroAccountHeadLogoView initLogoView() {
        // Created once and reused: every refresh re-instantiates page 0, so initView runs again on
        // this same object, and getHeaderView reads from it.
        if (logoView == null) {
            logoView = new CyraroAccountHeadLogoView(context, profileEntity, contextMenuCreateCallback);
        }
        return logoView;
    }

    /**
     * Returns null when the user has no badges. Otherwise the built view is also kept in
     * firstWallView.
     */
    public CyraroAccountHeadSkillWallFirstView initSkillWallView(CyraRoProfileEntity entity) {
        CyraroAccountHeadSkillWallFirstView firstView = null;
        if (entity.getUser().getBadges() != null && !entity.getUser().getBadges().isEmpty()) {
            List<Badges> mLists = entity.getUser().getBadges();

            //分页总页数
            int totalPage;

            // Ceiling division by four: 10 badges give 10/4 + 1 = 3 groups, and 8 badges give
            // exactly 2.
            if (mLists.size() % 4 == 0) {
                totalPage = mLists.size() / 4;
            } else {
                totalPage = mLists.size() / 4 + 1;
            }

            int length = 4;
            if (totalPage == 1) {
                // Four or fewer badges: the whole list in one group, with style 0 and index 0.
                firstWallView = new CyraroAccountHeadSkillWallFirstView(context, mLists.subList(0, mLists.size()), 0, 0);

            } else if (totalPage == 2) {
                // Two groups, e.g. 6 badges: index 0 shows badges 0–3 with style 2, and any other
                // index shows 4–5 with style 1 and index 1.
                if (pageIndex == 0) {
                    firstWallView = new CyraroAccountHeadSkillWallFirstView(context, mLists.subList(0, length), 2, 0);
                    firstWallView.centerMaxVisible(firstWallView.isMax());
                } else {
                    firstWallView = new CyraroAccountHeadSkillWallFirstView(context, mLists.subList(length, mLists.size()), 1, 1);
                    firstWallView.centerMaxVisible(firstWallView.isMax());
                }
            } else {
                // Three or more groups, e.g. 10 badges: index 2 is the last and shows badges 8–9
                // with style 1, while indexes 0 and 1 show 0–3 and 4–7.
                if (pageIndex == totalPage - 1) {
                    firstWallView = new CyraroAccountHeadSkillWallFirstView(context, mLists.subList(pageIndex * length, mLists.size()), 1, pageIndex);
                    firstWallView.centerMaxVisible(firstWallView.isMax());
                } else {
                    // The first page has only the right arrow (style 2), a middle page both (style 3).
                    firstWallView = new CyraroAccountHeadSkillWallFirstView(context, mLists.subList(pageIndex * length, (pageIndex + 1) * length), pageIndex == 0 ? 2 : 3, pageIndex);
                    firstWallView.centerMaxVisible(firstWallView.isMax());
                }
            }
            // The wall's arrows move to the next or previous four badges: the page is rebuilt
            // with the new pageIndex, as getItemPosition asks.
            firstWallView.setOnMyPageChangedListener(new CyraroAccountHeadSkillWallFirstView.OnMyPageChangedListener() {
                @Override
                public void pageAdd() {
                    pageIndex++;
                    notifyDataSetChanged();
                }

                @Override
                public void pageDecrease() {
                    pageIndex--;
                    notifyDataSetChanged();
                }
            });
            firstView = firstWallView;
        }
        return firstView;
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes ViewPager treat every current page as gone after notifyDataSetChanged, so
        // destroyItem and instantiateItem run again and the wall picks up the new pageIndex.
        return PagerAdapter.POSITION_NONE;
    }

    /**
     * Null until page 0 has been instantiated at least once, since logoView is created lazily.
     */
    public ImageView getHeaderView() {
        return (logoView != null ? logoView.getStyleHeader() : null);
    }
}
