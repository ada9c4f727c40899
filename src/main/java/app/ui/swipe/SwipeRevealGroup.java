/*
 * Keeps one swipe state per string id for SwipeRevealLayout views that may be rebound to different
 * ids. Binding maps the id to the layout and restores the stored state without animation. It also
 * installs a listener that records each drag state change. When singleOpen is set, an open layout
 * closes every other one. lock serializes the close passes, which span both maps.
 */
package app.ui.swipe;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import me.evtelor.app.utils.swipereveal.SwipeRevealLayout;

public class SwipeRevealGroup {
   public Map<String, Integer> states = Collections.synchronizedMap(new HashMap<>());
   public Map<String, SwipeRevealLayout> layouts = Collections.synchronizedMap(new HashMap<>());
   public Set<String> lockedIds = Collections.synchronizedSet(new HashSet<>());
   public volatile boolean singleOpen = false;
   public final Object lock = new Object();

   public void bindLayout(final SwipeRevealLayout layout, final String id) {
      if (layout.layoutCount <  2) {
         layout.requestLayout();
      }

      // This drops any earlier id bound to this same layout, so a reused view is not closed or
      // restored under its old id.
      layouts.values().remove(layout);
      layouts.put(id, layout);

      // This stops any drag left over from the layout's previous binding before its state is
      // restored.
      layout.aborted = true;
      layout.dragHelper.abort();

      layout.setDragStateChangeListener(new SwipeRevealLayout.DragStateChangeListener() {
         @Override
         public void onDragStateChanged(int state) {
            states.put(id, state);

            if (singleOpen) {
               synchronized (lock) {
                  // When more than one stored state is 2 or 3, every other id is reset to 0 and
                  // every other bound layout closes with animation, so only this id stays open.
                  if (countOpened() > 1) {

                     // close other opened layouts
                     for (Map.Entry<String, Integer> entry : states.entrySet()) {
                        if (!entry.getKey().equals(id)) {
                           entry.setValue(0);
                        }
                     }

                     for (SwipeRevealLayout view : layouts.values()) {
                        if (view != layout) {
                           view.close(true);
                        }
                     }
                  }
               }
            }
         }
      });

      // An id seen for the first time starts closed, with state 0.
      if(!states.containsKey(id)) {
         states.put(id, 0);
         layout.close(false);
      } else {
         int state = states.get(id);

         // States 0, 1 and 4 restore as closed; any other stored value restores as open.
         if(state == 0 ||
             state == 1 ||
             state == 4) {
            // restore the stored state without animation: closed
            layout.close(false);
         } else {
            // restore the stored state without animation: open
            layout.open(false);
         }
      }

      // Drag locking follows lockedIds on every bind, so a reused view does not keep the previous
      // id's lock.
      layout.setLockDrag(lockedIds.contains(id));
   }

   public void closeAll() {
      synchronized (lock) {
         // Nothing happens unless at least one stored state is 2 or 3. Otherwise every state is
         // reset to 0 and every bound layout closes with animation.
         if (countOpened() > 0) {
            // close all layouts
            for (Map.Entry<String, Integer> entry : states.entrySet()) {
               entry.setValue(0);
            }

            for (SwipeRevealLayout view : layouts.values()) {
               view.close(true);
            }
         }
      }
   }

   // number of layouts whose stored state is 2 or 3, the open states
   public final int countOpened() {
      int count = 0;
      for (int state : states.values()) {
         if (state == 2 || state == 3) {
            count++;
         }
      }
      return count;
   }
}
