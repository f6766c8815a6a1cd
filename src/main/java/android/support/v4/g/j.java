package android.support.v4.g;

import android.view.View;
import android.view.ViewParent;

/**
 * Keeps one nested-scrolling parent per scroll type (0 or 1) for the view c. Every dispatch does
 * nothing and returns false while nested scrolling is disabled or no parent is stored for that
 * type.
 */
public class j {
   // nested scrolling parent for type 1
   private ViewParent b;
   // nested scrolling parent for type 0
   private ViewParent a;
   // whether nested scrolling is enabled
   private boolean d;
   // reused when no consumed array is passed to a pre-scroll dispatch
   private int[] e;
   private final View c;

   public j(View view) {
      this.c = view;
   }

   /**
    * Types other than 0 and 1 are ignored here, and d returns null for them, so such a type never
    * has a parent.
    */
   private void a(int type, ViewParent parent) {
      switch (type) {
         case 0:
            this.a = parent;
            break;
         case 1:
             b = parent;
      }
   }

   private ViewParent d(int type) {
      ViewParent viewparent = null;
      switch (type) {
         case 0:
            viewparent = a;
            break;
         case 1:
             viewparent = b;
      }

      return viewparent;
   }

   public void a(boolean enabled) {
      // o.l runs only when scrolling was enabled before this call. It runs before the flag
      // changes, even when enabled is true again.
      if (d) {
         o.l(c);
      }

      d = enabled;
   }

   public boolean a() {
      return d;
   }

   public boolean b() {
      return this.a(0);
   }

   public boolean a(int type) {
      return this.d(type) != null;
   }

   public boolean b(int axes) {
      return this.a(axes, 0);
   }

   public boolean a(int axes, int type) {
      boolean success = false;
      // A parent already stored for this type is kept. The ancestor walk runs only when none is
      // stored.
      if (this.a(type)) {
         success = true;
      } else if (this.a()) {
         ViewParent p = this.c.getParent();
         // child is always the ancestor one step below p on the path up from c. It advances only
         // when p is a View. The first ancestor accepted by q.a is stored before q.b is called,
         // and the walk stops there.
         for (View child = this.c; p != null; p = p.getParent()) {
            if (q.a(p, child, this.c, axes, type)) {
               this.a(type, p);
               q.b(p, child, this.c, axes, type);
               return true;
            }

            if (p instanceof View) {
               child = (View) p;
            }
         }
      }
      
      return success;
   }

   public void c() {
      this.c(0);
   }

   public void c(int type) {
      ViewParent parent = this.d(type);
      if (parent != null) {
         q.a(parent, this.c, type);
         // Cleared after q.a, so a second call for the same type does nothing.
         this.a(type, null);
      }

   }

   public boolean a(
           int dxConsumed,
           int dyConsumed,
           int dxUnconsumed,
           int dyUnconsumed,
           int[] offsetInWindow) {
      return this.a(
              dxConsumed,
              dyConsumed,
              dxUnconsumed,
              dyUnconsumed,
              offsetInWindow,
              0);
   }

   public boolean a(
           int dxConsumed,
           int dyConsumed,
           int dxUnconsumed,
           int dyUnconsumed,
           int[] offsetInWindow,
           int type) {
      if (this.a()) {
         ViewParent parent = this.d(type);
         if (parent == null) {
            return false;
         } else if (dxConsumed != 0
                 || dyConsumed != 0
                 || dxUnconsumed != 0
                 || dyUnconsumed != 0) {
            int startX = 0;
            int startY = 0;
            // offsetInWindow must hold at least two entries. It ends up as how far c moved in the
            // window during the dispatch: from (100, 300) before to (100, 260) after gives (0,
            // -40).
            if (offsetInWindow != null) {
               this.c.getLocationInWindow(offsetInWindow);
               startX = offsetInWindow[0];
               startY = offsetInWindow[1];
            }

            q.a(
                    parent,
                    c,
                    dxConsumed,
                    dyConsumed,
                    dxUnconsumed,
                    dyUnconsumed,
                    type);
            if (offsetInWindow != null) {
               this.c.getLocationInWindow(offsetInWindow);
               offsetInWindow[0] -= startX;
               offsetInWindow[1] -= startY;
            }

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

   public boolean a(int dx, int dy, int[] consumed, int[] offsetInWindow) {
      return this.a(dx, dy, consumed, offsetInWindow, 0);
   }

   public boolean a(
           int dx, int dy,
           int[] consumed,
           int[] offsetInWindow, int type) {
      boolean preScroll = false;
      if (this.a()) {
         ViewParent p = this.d(type);
         if (p == null) {
            return false;
         } else if (dx != 0 || dy != 0) {
            int startX = 0;
            int startY = 0;
            if (offsetInWindow != null) {
               this.c.getLocationInWindow(offsetInWindow);
               startX = offsetInWindow[0];
               startY = offsetInWindow[1];
            }

            // Without a caller array the shared buffer e is used, so its values are overwritten by
            // the next call.
            if (consumed == null) {
               if (e == null) {
                  e = new int[2];
               }

               consumed = e;
            }

            // Reset so the result counts only what this dispatch consumed. True means at least one
            // axis was partly consumed.
            consumed[0] = 0;
            consumed[1] = 0;
            q.a(
                    p,
                    c,
                    dx,
                    dy,
                    consumed, type);
            if (offsetInWindow != null) {
               this.c.getLocationInWindow(offsetInWindow);
               offsetInWindow[0] -= startX;
               offsetInWindow[1] -= startY;
            }

            preScroll = consumed[0] != 0 || consumed[1] != 0;
            return preScroll;
         } else {
            if (offsetInWindow != null) {
               offsetInWindow[0] = 0;
               offsetInWindow[1] = 0;
            }
         }
      }

      return false;
   }

   public boolean a(float velocityX, float velocityY, boolean consumed) {
      boolean dispatched = false;
      if (this.a()) {
         // Flings always go to the type 0 parent; a type 1 parent is never used here.
         ViewParent parent = this.d(0);
         if (parent != null) {
            dispatched = q.a(
                  parent,
                  c,
                  velocityX,
                  velocityY,
                  consumed);
         }
      }

      return dispatched;
   }

   public boolean a(float velocityX, float velocityY) {
      boolean preFling = false;
      if (this.a()) {
         ViewParent parent = this.d(0);
         if (parent != null) {
            preFling = q.a(
                  parent,
                  c,
                  velocityX,
                  velocityY);
         }
      }

      return preFling;
   }
}
