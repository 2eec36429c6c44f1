/*
 * Mutable holder for remaining countdown time, split into single decimal digits: tens and units
 * for days, hours, minutes and seconds, plus a flag for whether days are shown. Nothing here
 * computes, splits or checks the digits, and each setter stores any long exactly as given. Whoever
 * fills the entity must do the splitting: a remaining 37 minutes becomes minTens 3 and minUnits 7.
 */
package com.cyraro.app.lib.model;

public class CountDownLeftTimeEntity {
    private long mHourTens;

    private long mHourUnits;

    private long mMinTens;

    private long mMinUnits;

    private long mSecTens;

    private long mSecUnits;

    private long mDayTens;

    private long mDayUnits;

    /**
     * Only a stored flag; setting it to false does not clear the day digits, so readers must check
     * it themselves.
     */
    private boolean mShowDays;

    public long getHourTens() {
        return mHourTens;
    }

    public void setHourTens(long hourTens) {
        this.mHourTens = hourTens;
    }

    public long getHourUnits() {
        return mHourUnits;
    }

    public void setHourUnits(long hourUnits) {
        this.mHourUnits = hourUnits;
    }

    public long getMinTens() {
        return mMinTens;
    }

    public void setMinTens(long minTens) {
        this.mMinTens = minTens;
    }

    public long getMinUnits() {
        return mMinUnits;
    }

    public void setMinUnits(long minUnits) {
        this.mMinUnits = minUnits;
    }

    public long getSecTens() {
        return mSecTens;
    }

    public void setSecTens(long secTens) {
        this.mSecTens = secTens;
    }

    public long getSecUnits() {
        return mSecUnits;
    }

    public void setSecUnits(long secUnits) {
        this.mSecUnits = secUnits;
    }

    public long getDayTens() {
        return mDayTens;
    }

    public void setDayTens(long dayTens) {
        this.mDayTens = dayTens;
    }

    public long getDayUnits() {
        return mDayUnits;
    }

    public void setDayUnits(long dayUnits) {
        this.mDayUnits = dayUnits;
    }

    public boolean isShowDays() {
        return mShowDays;
    }

    public void setShowDays(boolean showDays) {
        this.mShowDays = showDays;
    }
}
