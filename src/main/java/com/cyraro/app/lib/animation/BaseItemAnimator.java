/*
 * Animates RecyclerView item changes as a timed pipeline. animateRemove, animateAdd and
 * animateMove only queue a holder in a pending list. runPendingAnimations then starts the removals
 * at once, the moves after the remove duration, and the additions after both. Batches waiting on a
 * delay are kept in mMovesList and mAdditionsList, and started animations in the three running
 * lists, so isRunning and endAnimation can find a holder at every stage. Subclasses start the add
 * and remove animations and keep the running lists in step, and dispatchAnimationsFinished fires
 * once every list is empty.
 */
package com.cyraro.app.lib.animation;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import java.util.ArrayList;

/**
 * Item animator base: subclasses give the add and remove animations (preAnimateAdd,
 * animateAddImpl, animateRemoveImpl) and record running ones in mAddAnimations and
 * mRemoveAnimations; moves slide the item from its old place. Removals run first, then moves,
 * then additions.
 */
public abstract class BaseItemAnimator extends SimpleItemAnimator {

    /**
     * Holders whose animation has started. Each is added just before its animation starts and
     * removed by the end listener, which then reports the end. A subclass that starts an add or
     * remove without adding the holder here lets isRunning turn false too early, and its end
     * listener then reports nothing.
     */
    protected ArrayList<RecyclerView.ViewHolder> mAddAnimations = new ArrayList<>();
    protected ArrayList<RecyclerView.ViewHolder> mRemoveAnimations = new ArrayList<>();
    private ArrayList<RecyclerView.ViewHolder> mMoveAnimations = new ArrayList<>();

    /**
     * Holders queued by the animate calls of one layout pass, waiting for runPendingAnimations.
     */
    private ArrayList<RecyclerView.ViewHolder> mPendingRemovals = new ArrayList<>();
    private ArrayList<RecyclerView.ViewHolder> mPendingAdditions = new ArrayList<>();
    private ArrayList<MoveInfo> mPendingMoves = new ArrayList<>();

    /**
     * Batches copied out of the pending lists whose delayed start has not yet run; they count as
     * running and can still be ended before they start.
     */
    private ArrayList<ArrayList<MoveInfo>> mMovesList = new ArrayList<>();
    private ArrayList<ArrayList<RecyclerView.ViewHolder>> mAdditionsList = new ArrayList<>();

    /**
     * Where a moved item was laid out before and where it is laid out now, in the parent's pixels.
     */
    private static class MoveInfo {
        RecyclerView.ViewHolder holder;
        int fromX, fromY, toX, toY;

        MoveInfo(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
            this.holder = holder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }

    public BaseItemAnimator() {
        // A changed item keeps its holder, so a change is animated as a move.
        setSupportsChangeAnimations(false);
    }

    /**
     * Hook run after endAnimation has reset the view and before the holder is queued, so a
     * subclass can set the item's starting look without that reset undoing it.
     */
    protected void preAnimateAdd(RecyclerView.ViewHolder holder) {
    }

    /**
     * Must add the holder to mAddAnimations and start an animation whose listener removes it
     * again, such as DefaultAddVpaListener.
     */
    protected abstract void animateAddImpl(RecyclerView.ViewHolder holder);

    protected abstract void animateRemoveImpl(RecyclerView.ViewHolder holder);

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // Finishes and resets any queued or running animation of this holder first, so it never
        // sits in two lists at once.
        endAnimation(holder);
        mPendingRemovals.add(holder);
        // Returning true makes RecyclerView call runPendingAnimations later.
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        preAnimateAdd(holder);
        mPendingAdditions.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // The current translation is added before endAnimation resets it to 0, so an interrupted
        // move starts from where the item is drawn: laid out at x 100 with translation -30, it
        // starts from 70.
        fromX += (int) ViewCompat.getTranslationX(view);
        fromY += (int) ViewCompat.getTranslationY(view);
        endAnimation(holder);
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        // With no distance to cover the move is reported as finished at once, and false tells
        // RecyclerView there is nothing to run.
        if (deltaX == 0 && deltaY == 0) {
            dispatchMoveFinished(holder);
            return false;
        }
        // The view is already laid out at its new place, so a negative offset draws it back at the
        // old one. For example fromY 200 and toY 300 give translationY -100, which animateMoveImpl
        // later brings to 0.
        ViewCompat.setTranslationX(view, -deltaX);
        ViewCompat.setTranslationY(view, -deltaY);
        mPendingMoves.add(new MoveInfo(holder, fromX, fromY, toX, toY));
        return true;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromLeft, int fromTop, int toLeft, int toTop) {
        // Change animations are off, so a change that keeps its holder is animated as a plain
        // move. Two different holders are both reported finished at once, and the view simply
        // swaps.
        if (oldHolder == newHolder) {
            return animateMove(oldHolder, fromLeft, fromTop, toLeft, toTop);
        }
        dispatchChangeFinished(oldHolder, true);
        if (newHolder != null) {
            dispatchChangeFinished(newHolder, false);
        }
        return false;
    }

    @Override
    public void runPendingAnimations() {
        // Flags are read before the lists are cleared, because the delays below depend on which
        // phases had work.
        boolean removals = !mPendingRemovals.isEmpty();
        boolean moves = !mPendingMoves.isEmpty();
        boolean additions = !mPendingAdditions.isEmpty();
        if (!removals && !moves && !additions) {
            return;
        }
        for (RecyclerView.ViewHolder holder : mPendingRemovals) {
            animateRemoveImpl(holder);
        }
        mPendingRemovals.clear();

        if (moves) {
            // The batch is copied so animate calls made while it waits go into a fresh pending
            // list.
            final ArrayList<MoveInfo> pendingMoves = new ArrayList<>(mPendingMoves);
            mPendingMoves.clear();
            mMovesList.add(pendingMoves);
            Runnable mover = new Runnable() {
                @Override
                public void run() {
                    // Leaving mMovesList here is safe, because animateMoveImpl puts each holder
                    // into mMoveAnimations before isRunning is next checked.
                    mMovesList.remove(pendingMoves);
                    for (MoveInfo info : pendingMoves) {
                        animateMoveImpl(info.holder);
                    }
                }
            };
            if (removals) {
                // The delay is posted on the first moved view, so moves begin as removals end.
                ViewCompat.postOnAnimationDelayed(pendingMoves.get(0).holder.itemView, mover, getRemoveDuration());
            } else {
                mover.run();
            }
        }

        if (additions) {
            final ArrayList<RecyclerView.ViewHolder> pendingAdditions = new ArrayList<>(mPendingAdditions);
            mPendingAdditions.clear();
            mAdditionsList.add(pendingAdditions);
            Runnable adder = new Runnable() {
                @Override
                public void run() {
                    mAdditionsList.remove(pendingAdditions);
                    for (RecyclerView.ViewHolder holder : pendingAdditions) {
                        animateAddImpl(holder);
                    }
                }
            };
            if (removals || moves) {
                // The delay is the sum of the earlier phases. With a remove duration of 120 ms and
                // a move duration of 250 ms, additions wait 370 ms, or 120 ms when there are no
                // moves.
                long delay = (removals ? getRemoveDuration() : 0) + (moves ? getMoveDuration() : 0);
                ViewCompat.postOnAnimationDelayed(pendingAdditions.get(0).itemView, adder, delay);
            } else {
                adder.run();
            }
        }
    }

    private void animateMoveImpl(final RecyclerView.ViewHolder holder) {
        // The holder is recorded before the animation starts, so isRunning stays true for its
        // whole run.
        mMoveAnimations.add(holder);
        ViewCompat.animate(holder.itemView)
                .translationX(0)
                .translationY(0)
                .setDuration(getMoveDuration())
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {
                        dispatchMoveStarting(holder);
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        // The view's animator is reused by the next animate() call on it, so the
                        // listener is cleared to keep it from firing for a later animation.
                        ViewCompat.animate(view).setListener(null);
                        ViewCompat.setTranslationX(view, 0);
                        ViewCompat.setTranslationY(view, 0);
                        // Only the first of this callback and endAnimation finds the holder, so
                        // the finish is reported exactly once.
                        if (mMoveAnimations.remove(holder)) {
                            dispatchMoveFinished(holder);
                            dispatchFinishedWhenDone();
                        }
                    }

                    @Override
                    public void onAnimationCancel(View view) {
                        ViewCompat.setTranslationX(view, 0);
                        ViewCompat.setTranslationY(view, 0);
                    }
                })
                .start();
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {
        View view = item.itemView;
        // Cancelling first lets a running animation's listeners reset the view and report, before
        // the lists below are searched.
        ViewCompat.animate(view).cancel();
        // Walks backwards so removing an entry does not skip the next one.
        for (int i = mPendingMoves.size() - 1; i >= 0; i--) {
            if (mPendingMoves.get(i).holder == item) {
                mPendingMoves.remove(i);
                // resetView clears the negative translation that animateMove set.
                resetView(view);
                dispatchMoveFinished(item);
            }
        }
        if (mPendingRemovals.remove(item)) {
            resetView(view);
            dispatchRemoveFinished(item);
        }
        if (mPendingAdditions.remove(item)) {
            resetView(view);
            dispatchAddFinished(item);
        }
        for (int i = mMovesList.size() - 1; i >= 0; i--) {
            ArrayList<MoveInfo> moves = mMovesList.get(i);
            for (int j = moves.size() - 1; j >= 0; j--) {
                if (moves.get(j).holder == item) {
                    moves.remove(j);
                    resetView(view);
                    dispatchMoveFinished(item);
                }
            }
            // Empty batches are dropped so isRunning can turn false. Their delayed runnable later
            // finds nothing to animate.
            if (moves.isEmpty()) {
                mMovesList.remove(i);
            }
        }
        for (int i = mAdditionsList.size() - 1; i >= 0; i--) {
            ArrayList<RecyclerView.ViewHolder> additions = mAdditionsList.get(i);
            if (additions.remove(item)) {
                resetView(view);
                dispatchAddFinished(item);
            }
            if (additions.isEmpty()) {
                mAdditionsList.remove(i);
            }
        }
        // Running animations report their end from the cancel above; these catch any left over.
        if (mRemoveAnimations.remove(item)) {
            resetView(view);
            dispatchRemoveFinished(item);
        }
        if (mAddAnimations.remove(item)) {
            resetView(view);
            dispatchAddFinished(item);
        }
        if (mMoveAnimations.remove(item)) {
            resetView(view);
            dispatchMoveFinished(item);
        }
        // Sends the all-finished signal if this holder was the last thing running.
        dispatchFinishedWhenDone();
    }

    @Override
    public boolean isRunning() {
        // Also counts batches still waiting on their delay, which no animation has started yet.
        return !mPendingAdditions.isEmpty() || !mPendingRemovals.isEmpty() || !mPendingMoves.isEmpty()
                || !mAddAnimations.isEmpty() || !mRemoveAnimations.isEmpty() || !mMoveAnimations.isEmpty()
                || !mMovesList.isEmpty() || !mAdditionsList.isEmpty();
    }

    @Override
    public void endAnimations() {
        // Holders are gathered into a snapshot first, because endAnimation removes them from the
        // very lists being read.
        ArrayList<RecyclerView.ViewHolder> all = new ArrayList<>();
        all.addAll(mPendingRemovals);
        all.addAll(mPendingAdditions);
        for (MoveInfo info : mPendingMoves) {
            all.add(info.holder);
        }
        all.addAll(mRemoveAnimations);
        all.addAll(mAddAnimations);
        all.addAll(mMoveAnimations);
        for (ArrayList<MoveInfo> moves : mMovesList) {
            for (MoveInfo info : moves) {
                all.add(info.holder);
            }
        }
        for (ArrayList<RecyclerView.ViewHolder> additions : mAdditionsList) {
            all.addAll(additions);
        }
        for (RecyclerView.ViewHolder holder : all) {
            endAnimation(holder);
        }
        dispatchAnimationsFinished();
    }

    private void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    /**
     * Restores every property the animations here may change to its resting value, so a recycled
     * holder shows normally.
     */
    private static void resetView(View view) {
        ViewCompat.setAlpha(view, 1);
        ViewCompat.setTranslationX(view, 0);
        ViewCompat.setTranslationY(view, 0);
        ViewCompat.setScaleX(view, 1);
        ViewCompat.setScaleY(view, 1);
    }

    /**
     * Ends an add animation: the item is left fully shown in place.
     */
    protected class DefaultAddVpaListener implements ViewPropertyAnimatorListener {
        private final RecyclerView.ViewHolder mViewHolder;

        public DefaultAddVpaListener(RecyclerView.ViewHolder holder) {
            mViewHolder = holder;
        }

        @Override
        public void onAnimationStart(View view) {
            dispatchAddStarting(mViewHolder);
        }

        @Override
        public void onAnimationEnd(View view) {
            ViewCompat.animate(view).setListener(null);
            resetView(view);
            // The remove guard keeps this and endAnimation from both reporting the same add.
            if (mAddAnimations.remove(mViewHolder)) {
                dispatchAddFinished(mViewHolder);
                dispatchFinishedWhenDone();
            }
        }

        @Override
        public void onAnimationCancel(View view) {
            resetView(view);
        }
    }

    /**
     * Ends a remove animation: the view is reset so the recycled holder shows normally next time.
     */
    protected class DefaultRemoveVpaListener implements ViewPropertyAnimatorListener {
        private final RecyclerView.ViewHolder mViewHolder;

        public DefaultRemoveVpaListener(RecyclerView.ViewHolder holder) {
            mViewHolder = holder;
        }

        @Override
        public void onAnimationStart(View view) {
            dispatchRemoveStarting(mViewHolder);
        }

        @Override
        public void onAnimationEnd(View view) {
            ViewCompat.animate(view).setListener(null);
            resetView(view);
            // The remove guard keeps this and endAnimation from both reporting the same removal.
            if (mRemoveAnimations.remove(mViewHolder)) {
                dispatchRemoveFinished(mViewHolder);
                dispatchFinishedWhenDone();
            }
        }

        @Override
        public void onAnimationCancel(View view) {
            resetView(view);
        }
    }
}
