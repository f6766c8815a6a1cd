/*
 * Finds and remembers, per scroll type, the ancestor of mView that agreed to take part in nested
 * scrolling, then forwards scroll, pre-scroll and fling events to that ancestor through
 * ViewParentCompat. startNestedScroll must succeed for a type before the dispatch methods do
 * anything for that type, and stopNestedScroll tells the parent and clears the slot. The enabled
 * flag gates the ancestor walk and every dispatch, but a parent that is already stored still makes
 * startNestedScroll return true after scrolling is disabled. Every overload without a type
 * argument uses the touch type.
 */
package android.support.v4.view;

import android.view.View;
import android.view.ViewParent;

/**
 * Keeps one nested-scrolling parent per scroll type (touch or non-touch) for the view mView. Every
 * dispatch does nothing and returns false while nested scrolling is disabled or no parent is stored
 * for that type.
 */
public class NestedScrollingChildHelper {
   /**
    * Both slots are written only through setNestedScrollingParentForType. A null slot means no
    * nested scroll of that type is in progress.
    */
   private ViewParent mNestedScrollingParentNonTouch;
   private ViewParent mNestedScrollingParentTouch;
   /**
    * Starts false, so a new helper neither walks ancestors nor dispatches until
    * setNestedScrollingEnabled(true) is called.
    */
   private boolean mIsNestedScrollingEnabled;
   // reused when no consumed array is passed to a pre-scroll dispatch
   private int[] mTempNestedScrollConsumed;
   /**
    * The view whose ancestors are walked and whose window location is measured. It is passed as
    * the target in every parent callback.
    */
   private final View mView;

   public NestedScrollingChildHelper(View view) {
      this.mView = view;
   }

   /**
    * Types other than touch and non-touch are ignored here, and getNestedScrollingParentForType
    * returns null for them, so such a type never has a parent.
    */
   private void setNestedScrollingParentForType(int type, ViewParent parent) {
      switch (type) {
         case ViewCompat.TYPE_TOUCH:
            this.mNestedScrollingParentTouch = parent;
            break;
         case ViewCompat.TYPE_NON_TOUCH:
             mNestedScrollingParentNonTouch = parent;
      }
   }

   private ViewParent getNestedScrollingParentForType(int type) {
      ViewParent viewparent = null;
      switch (type) {
         case ViewCompat.TYPE_TOUCH:
            viewparent = mNestedScrollingParentTouch;
            break;
         case ViewCompat.TYPE_NON_TOUCH:
             viewparent = mNestedScrollingParentNonTouch;
      }

      return viewparent;
   }

   public void setNestedScrollingEnabled(boolean enabled) {
      // The view's nested scroll is stopped only when scrolling was enabled before this call. It is
      // stopped before the flag changes, even when enabled is true again.
      if (mIsNestedScrollingEnabled) {
         ViewCompat.stopNestedScroll(mView);
      }

      mIsNestedScrollingEnabled = enabled;
   }

   public boolean isNestedScrollingEnabled() {
      return mIsNestedScrollingEnabled;
   }

   public boolean hasNestedScrollingParent() {
      return this.hasNestedScrollingParent(ViewCompat.TYPE_TOUCH);
   }

   public boolean hasNestedScrollingParent(int type) {
      // A type counts as started exactly when its slot is non-null. startNestedScroll relies on
      // this to treat a repeated start as a success.
      return this.getNestedScrollingParentForType(type) != null;
   }

   public boolean startNestedScroll(int axes) {
      return this.startNestedScroll(axes, ViewCompat.TYPE_TOUCH);
   }

   public boolean startNestedScroll(int axes, int type) {
      boolean success = false;
      // A parent already stored for this type is kept. The ancestor walk runs only when none is
      // stored.
      if (this.hasNestedScrollingParent(type)) {
         success = true;
      } else if (this.isNestedScrollingEnabled()) {
         ViewParent p = this.mView.getParent();
         // child is always the ancestor one step below p on the path up from mView. It advances
         // only when p is a View. The first ancestor that accepts is stored before it is told so,
         // and the walk stops there.
         for (View child = this.mView; p != null; p = p.getParent()) {
            // The ancestor gets both the child on the path and mView as target. Example: with
            // mView inside middle inside outer, middle is asked first with child mView, and if it
            // refuses, outer is asked with child middle.
            if (ViewParentCompat.onStartNestedScroll(p, child, this.mView, axes, type)) {
               this.setNestedScrollingParentForType(type, p);
               ViewParentCompat.onNestedScrollAccepted(p, child, this.mView, axes, type);
               return true;
            }

            if (p instanceof View) {
               child = (View) p;
            }
         }
      }
      
      // Reached only when scrolling is disabled or no ancestor accepted, so success is still false
      // here.
      return success;
   }

   public void stopNestedScroll() {
      this.stopNestedScroll(ViewCompat.TYPE_TOUCH);
   }

   public void stopNestedScroll(int type) {
      ViewParent parent = this.getNestedScrollingParentForType(type);
      if (parent != null) {
         ViewParentCompat.onStopNestedScroll(parent, this.mView, type);
         // Cleared after the parent is told, so a second call for the same type does nothing.
         this.setNestedScrollingParentForType(type, null);
      }

   }

   public boolean dispatchNestedScroll(
           int dxConsumed,
           int dyConsumed,
           int dxUnconsumed,
           int dyUnconsumed,
           int[] offsetInWindow) {
      return this.dispatchNestedScroll(
              dxConsumed,
              dyConsumed,
              dxUnconsumed,
              dyUnconsumed,
              offsetInWindow,
              ViewCompat.TYPE_TOUCH);
   }

   public boolean dispatchNestedScroll(
           int dxConsumed,
           int dyConsumed,
           int dxUnconsumed,
           int dyUnconsumed,
           int[] offsetInWindow,
           int type) {
      // This check comes before the parent lookup, so a parent still stored from an earlier start
      // receives nothing while scrolling is disabled.
      if (this.isNestedScrollingEnabled()) {
         ViewParent parent = this.getNestedScrollingParentForType(type);
         if (parent == null) {
            return false;
         } else if (dxConsumed != 0
                 || dyConsumed != 0
                 || dxUnconsumed != 0
                 || dyUnconsumed != 0) {
            int startX = 0;
            int startY = 0;
            // offsetInWindow must hold at least two entries. It ends up as how far mView moved in
            // the window during the dispatch: from (100, 300) before to (100, 260) after gives (0,
            // -40).
            if (offsetInWindow != null) {
               this.mView.getLocationInWindow(offsetInWindow);
               startX = offsetInWindow[0];
               startY = offsetInWindow[1];
            }

            // The parent may move mView during this call. The second location read below measures
            // that movement.
            ViewParentCompat.onNestedScroll(
                    parent,
                    mView,
                    dxConsumed,
                    dyConsumed,
                    dxUnconsumed,
                    dyUnconsumed,
                    type);
            if (offsetInWindow != null) {
               this.mView.getLocationInWindow(offsetInWindow);
               offsetInWindow[0] -= startX;
               offsetInWindow[1] -= startY;
            }

            // True means only that a parent received nonzero deltas. It does not say whether the
            // parent used them.
            return true;
         } else {
            // With all deltas zero the offsets are zeroed. When disabled or without a parent they
            // are left untouched.
            if (offsetInWindow != null) {
               offsetInWindow[0] = 0;
               offsetInWindow[1] = 0;
            }

            return false;
         }
      } else {
         return false;
      }
   }

   public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
      return this.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, ViewCompat.TYPE_TOUCH);
   }

   public boolean dispatchNestedPreScroll(
           int dx, int dy,
           int[] consumed,
           int[] offsetInWindow, int type) {
      boolean preScroll = false;
      if (this.isNestedScrollingEnabled()) {
         ViewParent p = this.getNestedScrollingParentForType(type);
         if (p == null) {
            return false;
         } else if (dx != 0 || dy != 0) {
            int startX = 0;
            int startY = 0;
            // Same two-read scheme as dispatchNestedScroll: the array first holds the start
            // location, and afterwards the difference from it.
            if (offsetInWindow != null) {
               this.mView.getLocationInWindow(offsetInWindow);
               startX = offsetInWindow[0];
               startY = offsetInWindow[1];
            }

            // Without a caller array the shared buffer mTempNestedScrollConsumed is used, so its
            // values are overwritten by the next call.
            if (consumed == null) {
               if (mTempNestedScrollConsumed == null) {
                  mTempNestedScrollConsumed = new int[2];
               }

               consumed = mTempNestedScrollConsumed;
            }

            // Reset so the result counts only what this dispatch consumed. True means at least one
            // axis was partly consumed.
            consumed[0] = 0;
            consumed[1] = 0;
            ViewParentCompat.onNestedPreScroll(
                    p,
                    mView,
                    dx,
                    dy,
                    consumed, type);
            if (offsetInWindow != null) {
               this.mView.getLocationInWindow(offsetInWindow);
               offsetInWindow[0] -= startX;
               offsetInWindow[1] -= startY;
            }

            // Example: dy 10 with a parent that sets consumed[1] to 5 yields consumed {0, 5} and
            // true. A parent that writes nothing yields false.
            preScroll = consumed[0] != 0 || consumed[1] != 0;
            return preScroll;
         } else {
            // With both deltas zero, the offsets are zeroed, consumed is left as the caller passed
            // it, and the result is false.
            if (offsetInWindow != null) {
               offsetInWindow[0] = 0;
               offsetInWindow[1] = 0;
            }
         }
      }

      return false;
   }

   public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
      boolean dispatched = false;
      if (this.isNestedScrollingEnabled()) {
         // Flings always go to the touch parent; a non-touch parent is never used here.
         ViewParent parent = this.getNestedScrollingParentForType(ViewCompat.TYPE_TOUCH);
         if (parent != null) {
            // The result is the parent's own answer. consumed is passed through unchanged, so the
            // parent learns whether the child used the fling itself.
            dispatched = ViewParentCompat.onNestedFling(
                  parent,
                  mView,
                  velocityX,
                  velocityY,
                  consumed);
         }
      }

      return dispatched;
   }

   public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
      boolean preFling = false;
      if (this.isNestedScrollingEnabled()) {
         // Like dispatchNestedFling, this reads only the touch slot and returns the parent's
         // answer unchanged.
         ViewParent parent = this.getNestedScrollingParentForType(ViewCompat.TYPE_TOUCH);
         if (parent != null) {
            preFling = ViewParentCompat.onNestedPreFling(
                  parent,
                  mView,
                  velocityX,
                  velocityY);
         }
      }

      return preFling;
   }
}
