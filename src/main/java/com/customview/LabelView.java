/*
 * Holds a centered TextView. init stores the tag and shows its name; until init runs, getTagInfo
 * returns null.
 */
package com.customview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privania.app.model.TagItem;

/**
 * A label shown on a photo: the text of its tag.
 */
public class LabelView extends LinearLayout {
    private final TextView labelText;
    private TagItem tagInfo;

    public LabelView(Context context) {
        super(context);
        labelText = new TextView(context);
        labelText.setGravity(Gravity.CENTER);
        addView(labelText);
    }

    public void init(TagItem tagItem) {
        tagInfo = tagItem;
        // Whatever getName returns is shown as given.
        labelText.setText(tagItem.getName());
    }

    public TagItem getTagInfo() {
        return tagInfo;
    }
}
