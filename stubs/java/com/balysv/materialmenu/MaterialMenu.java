// Stand-in for material-menu (com.balysv.materialmenu.MaterialMenu): an icon whose shape follows a
// transformation offset.
package com.balysv.materialmenu;

public interface MaterialMenu {
    void setTransformationOffset(MaterialMenuDrawable.AnimationState animationState, float value);
}
