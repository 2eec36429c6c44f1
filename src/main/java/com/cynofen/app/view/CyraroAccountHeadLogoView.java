/*
 * Builds the account header from a profile. initView inflates the layout, tints the logo with the
 * theme's secondary colour, shows vipIcon for is_guru_user users, loads the user logo and tag
 * images, and wires a tap on the round header to the callback given at construction. initView must
 * run before scrollChanged or getStyleHeader, because the views are bound there. scrollChanged
 * then shows the logo only while the scroll fraction is exactly 0.
 */
package com.cynofen.app.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.image.SquareImageView;
import com.cyraro.app.lib.model.profile.CyraRoProfileEntity;
import com.cyraro.app.lib.util.ColorUtils;
import com.cyraro.app.lib.views.CircleImageView;
import com.cynofen.app.R;
import com.cynofen.app.callback.CyraRoCallback;

public class CyraroAccountHeadLogoView {
    private CircleImageView styleHeader;
    private SquareImageView cyraroLogo;
    private SquareImageView styleImageview;
    private Context context;
    private ImageView vipIcon;
    private CyraRoProfileEntity profileEntity;
    CyraRoCallback contextMenuCreateCallback;

    public CyraroAccountHeadLogoView(Context context, CyraRoProfileEntity profileEntity, CyraRoCallback contextMenuCreateCallback) {
        this.context = context;
        this.profileEntity = profileEntity;
        this.contextMenuCreateCallback = contextMenuCreateCallback;
    }

    public View initView() {
        // Inflated with no parent, so the caller decides where the returned view is attached.
        View view = View.inflate(context, R.layout.view_cyraro_account_head, null);
        cyraroLogo = (SquareImageView) view.findViewById(R.id.cyraro_logo);
        styleImageview = (SquareImageView) view.findViewById(R.id.style_imageview);
        styleHeader = (CircleImageView) view.findViewById(R.id.style_header);
        vipIcon = (ImageView) view.findViewById(R.id.vip_icon);
        initData();
        initListener();
        return view;
    }

    private void initData() {
        // If the profile, its user or its theme is missing, nothing is bound and every view keeps
        // its inflated state.
        if (profileEntity != null && profileEntity.getUser() != null && profileEntity.getTheme() != null) {
            int color = ColorUtils.parseColor(profileEntity.getTheme().getSecondary_color_hex());
            // SRC_ATOP keeps the logo's shape and paints it entirely in the theme colour.
            cyraroLogo.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            if (profileEntity.getUser().is_guru_user()) {
                vipIcon.setVisibility(View.VISIBLE);
            } else {
                vipIcon.setVisibility(View.GONE);
            }
            // With no logo, the header keeps whatever the layout gives it, since no load is
            // started.
            if (profileEntity.getUser().getLogo() != null)
                PicassoUtil.loadPlaceholder(context, profileEntity.getUser().getLogo(), R.drawable.cyraro_small_square_holder)
                        .into(styleHeader);
            // A missing user_tag still fills styleImageview, with img_64 loaded as the image
            // itself rather than as a placeholder.
            if (profileEntity.getUser().getUser_tag() != null) {
                PicassoUtil.loadPlaceholder(context, profileEntity.getUser().getUser_tag().getTagImage(), R.drawable.img_64)
                        .into(styleImageview);
            } else {
                PicassoUtil.load(context, R.drawable.img_64).into(styleImageview);
            }
        }
    }
    private void initListener() {
        styleHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is called without a null check, so the constructor must receive a
                // non-null one for header taps.
                contextMenuCreateCallback.call();
            }
        });
    }

    /**
     * position is ignored. For example, percent 0 shows the logo and 0.01 hides it, and INVISIBLE
     * keeps its space so the layout does not shift.
     */
    public void scrollChanged(int positon, float percent) {
        if (percent == 0) {
            cyraroLogo.setVisibility(View.VISIBLE);
        } else {
            cyraroLogo.setVisibility(View.INVISIBLE);
        }
    }

    public CircleImageView getStyleHeader() {
        return styleHeader;
    }
}
