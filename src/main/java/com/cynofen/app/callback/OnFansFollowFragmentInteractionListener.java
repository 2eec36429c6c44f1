/*
 * Adds, removes and checks attention users by UserBaseEntity. FansFollowListActivity implements
 * all three as no-ops, and its check always returns false.
 */
package com.cynofen.app.callback;

import com.cyraro.app.lib.model.account.UserBaseEntity;

public interface OnFansFollowFragmentInteractionListener {

    void addLiveShotAttentionUser(UserBaseEntity userEntity);

    void removeLiveShotAttentionUser(UserBaseEntity userEntity);

    boolean isUserAttention(UserBaseEntity userEntity);
}
