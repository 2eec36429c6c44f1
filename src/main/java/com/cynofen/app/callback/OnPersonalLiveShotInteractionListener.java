/*
 * Passes a PersonalLiveShotResponseEntity from a fragment to its listener through one method.
 */
package com.cynofen.app.callback;

import com.cyraro.app.lib.model.liveshot.PersonalLiveShotResponseEntity;

public interface OnPersonalLiveShotInteractionListener {

    void onFragmentInteraction(PersonalLiveShotResponseEntity responseEntity);
}
