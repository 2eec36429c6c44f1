/*
 * Base for personal live-shot pages that accept a fresh response entity through update.
 */
package com.cynofen.app.ui.fragment.liveshot;

import com.cyraro.app.lib.model.liveshot.PersonalLiveShotResponseEntity;
import com.cynofen.app.base.CyraRoStateFragment;

public abstract class PersonalBaseFragment extends CyraRoStateFragment {

    public abstract void update(PersonalLiveShotResponseEntity entity);
}
