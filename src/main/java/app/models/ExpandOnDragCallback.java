/*
 * Bottom-sheet callback that moves the given behaviour to the expanded state as soon as the sheet
 * starts being dragged; slide events are ignored.
 */
package app.models;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;


public final class ExpandOnDragCallback extends BottomSheetBehavior.BottomSheetCallback {
  public final BottomSheetBehavior<FrameLayout> bottomSheetBehavior;

  public ExpandOnDragCallback(BottomSheetBehavior<FrameLayout> bottomSheetBehavior) {
    this.bottomSheetBehavior = bottomSheetBehavior;
  }

  @Override
  public void onSlide(View bottomSheet, float slideOffset) {
    Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
  }

  @Override
  public void onStateChanged(View bottomSheet, int newState) {
    Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
    // In BottomSheetBehavior, state 1 is STATE_DRAGGING and 3 is STATE_EXPANDED.
    if (newState == 1) {
      bottomSheetBehavior.setState(3);
    }
  }
}
