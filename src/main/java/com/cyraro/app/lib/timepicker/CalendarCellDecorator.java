/*
 * Callback that lets a caller adjust a CalendarCellView for its Date.
 */
package com.cyraro.app.lib.timepicker;

import java.util.Date;

public interface CalendarCellDecorator {
  void decorate(CalendarCellView cellView, Date date);
}
