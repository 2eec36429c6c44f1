package com.cyraro.app.lib.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * One day cell of a calendar grid; a CalendarCellDecorator restyles it for its date.
 */
public class CalendarCellView extends TextView {

  public CalendarCellView(Context context) {
    super(context);
  }

  public CalendarCellView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
