package com.cyraro.app.lib.views.floatingactionbutton;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyraro.app.lib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A main (add) button with a column of action buttons above it that shows when the menu is
 * expanded. Buttons declared inside it in XML and those given to addButton join the column; a
 * button given to addButton has its content description shown as its word under it.
 * Tapping the add button calls the listener set with setAddButtonClickListener, or toggles the
 * menu when none is set.
 */
public class FloatingActionsMenu extends LinearLayout {

    private final LinearLayout mButtons;
    private final FloatingActionButton mAddButton;
    private boolean mExpanded;
    private OnClickListener mAddButtonClickListener;
    private OnFloatingActionsMenuUpdateListener mListener;

    public interface OnFloatingActionsMenuUpdateListener {
        void onMenuExpanded();

        void onMenuCollapsed();
    }

    public FloatingActionsMenu(Context context) {
        this(context, null);
    }

    public FloatingActionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        mButtons = new LinearLayout(context);
        mButtons.setOrientation(VERTICAL);
        mButtons.setGravity(Gravity.CENTER_HORIZONTAL);
        mButtons.setVisibility(GONE);
        mAddButton = new FloatingActionButton(context);
        mAddButton.setImageResource(android.R.drawable.ic_input_add);
        mAddButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAddButtonClickListener != null) {
                    mAddButtonClickListener.onClick(v);
                } else {
                    toggle();
                }
            }
        });
        addView(mButtons, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mAddButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Buttons from XML were added after the column and the add button: move them into the column.
        List<View> declared = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mButtons && child != mAddButton) {
                declared.add(child);
            }
        }
        for (View child : declared) {
            removeView(child);
            mButtons.addView(child);
        }
    }

    public void addButton(FloatingActionButton button) {
        mButtons.addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TextView label = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.float_action_button_label, mButtons, false);
        label.setText(button.getContentDescription());
        mButtons.addView(label);
    }

    public void setAddButtonClickListener(OnClickListener listener) {
        mAddButtonClickListener = listener;
    }

    public void setmAddButtonDrawableNormal(Drawable drawable) {
        mAddButton.setBackgroundDrawable(drawable);
    }

    public void setOnFloatingActionsMenuUpdateListener(OnFloatingActionsMenuUpdateListener listener) {
        mListener = listener;
    }

    private void expand() {
        if (!mExpanded) {
            mExpanded = true;
            mButtons.setVisibility(VISIBLE);
            if (mListener != null) {
                mListener.onMenuExpanded();
            }
        }
    }

    public void collapse() {
        if (mExpanded) {
            mExpanded = false;
            mButtons.setVisibility(GONE);
            if (mListener != null) {
                mListener.onMenuCollapsed();
            }
        }
    }

    public void toggle() {
        if (mExpanded) {
            collapse();
        } else {
            expand();
        }
    }
}
