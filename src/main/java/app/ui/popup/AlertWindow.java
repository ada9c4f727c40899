/*
 * Shows three kinds of transient UI over the current screen: a full-width error banner at the top
 * edge that closes itself after a delay or on touch, a titled single-choice list dialog that
 * reports the chosen index, and a full-screen onboarding popup closed by its button. The banner is
 * tracked in the shared static dialog field, which the delayed RemoveDialogRunnable and
 * DialogDismissListener both clear. The overloads at the end only forward to the three main
 * methods.
 */
package app.ui.popup;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import me.evtelor.app.R;

import kotlin.jvm.functions.Function1;

public final class AlertWindow {
  /**
   * Queue for the delayed banner close; DialogDismissListener cancels the pending close on this
   * same handler.
   */
  public static final Handler handler = new Handler();

  /**
   * The banner currently tracked, or null; it is cleared when the banner is dismissed, when the
   * timed close runs, or when showing fails.
   */
  public static Dialog dialog;

  /**
   * Closes a banner that is still showing, builds a new one holding message, shows it and posts
   * the shared RemoveDialogRunnable to close it later. The class lock makes concurrent callers
   * take turns on the shared field.
   */
  public static void showSystemError(final Context context, final String message, final View anchorView, final int offsetX, final int offsetY) {
    synchronized (AlertWindow.class) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(message, "message");
      Runnable runnable = RemoveDialogRunnable.INSTANCE;
      Timber.tag("AlertWindow");
      Timber.d(Intrinsics.stringPlus("popupWindow ", dialog));
      // A failure while dismissing the old banner is only logged; the field is cleared either way
      // so the new banner replaces it.
      if (dialog != null) {
        Dialog previous = dialog;
        Intrinsics.checkNotNull(previous);
        if (previous.isShowing()) {
          try {
            Dialog showing = dialog;
            if (showing != null) {
              showing.dismiss();
            }

            dialog = null;
          } catch (Exception ex) {
            Timber.tag("AlertWindow");
            Timber.d(Intrinsics.stringPlus("ERROR 2 : ", ex.getMessage()));
            dialog = null;
          }
        }
      }

      dialog = new Dialog(context, R.style.SystemErrorTheme);
      Dialog current = dialog;
      Window window = current != null ? current.getWindow() : null;
      if (window != null) {
        // Integer.MIN_VALUE is the window flag for drawing system bar backgrounds, which the
        // status bar color set next needs to take effect.
        window.addFlags(Integer.MIN_VALUE);
      }

      current = dialog;
      window = current != null ? current.getWindow() : null;
      if (window != null) {
        window.setStatusBarColor(0);
      }

      View view = LayoutInflater.from(context).inflate(R.layout.system_error_dialog, null, false);
      TextView errorView = (TextView) view.findViewById(R.id.errorButton);
      errorView.setText(message);
      current = dialog;
      if (current != null) {
        current.setContentView(view);
      }

      current = dialog;
      if (current != null) {
        window = current.getWindow();
        if (window != null) {
          window.setBackgroundDrawableResource(android.R.color.transparent);
        }
      }

      current = dialog;
      if (current != null) {
        window = current.getWindow();
        if (window != null) {
          // 48 is Gravity.TOP, so the banner sits at the top edge.
          window.setGravity(48);
        }
      }

      current = dialog;
      if (current != null) {
        window = current.getWindow();
        if (window != null) {
          window.setDimAmount(0.0F);
        }
      }

      // Back and any touch outside close the banner early, which runs the dismiss listener
      // attached below.
      current = dialog;
      if (current != null) {
        current.setCancelable(true);
      }

      current = dialog;
      if (current != null) {
        current.setCanceledOnTouchOutside(true);
      }

      current = dialog;
      View decorView;
      if (current != null) {
        window = current.getWindow();
        if (window != null) {
          decorView = window.getDecorView();
        } else {
          decorView = null;
        }
      } else {
        decorView = null;
      }

      if (decorView != null) {
        decorView.setSystemUiVisibility(0);
      }

      current = dialog;
      if (current != null) {
        window = current.getWindow();
        if (window != null) {
          window.setWindowAnimations(R.style.SystemErrorAnim);
        }
      }

      current = dialog;
      if (current != null) {
        window = current.getWindow();
        if (window != null) {
          // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, giving full screen width and the content's
          // height.
          window.setLayout(-1, -2);
        }
      }

      // If show throws, the field is cleared, so no dismiss listener is attached; the delayed
      // close is still posted and then finds nothing to dismiss.
      try {
        current = dialog;
        if (current != null) {
          current.show();
        }
      } catch (Exception ex) {
        Timber.tag("AlertWindow");
        Timber.d(Intrinsics.stringPlus("ERROR : ", ex.getMessage()));
        dialog = null;
      }

      // Because the runnable is one shared instance, this listener's removeCallbacks cancels every
      // pending close when the banner goes away early.
      current = dialog;
      if (current != null) {
        current.setOnDismissListener(new DialogDismissListener(runnable));
      }

      // The dialog closes itself after two seconds
      boolean posted = handler.postDelayed(runnable, 2000L);
      Timber.tag("AlertWindow");
      Timber.d(Intrinsics.stringPlus("runnable added ", posted));
    }
  }

  /**
   * Tapping any row closes the dialog and then passes the list's checked position to listener; a
   * checkedItem of -1 starts with no row checked.
   */
  public static final void showRelationshipDialog(final Context context, final String[] data, int checkedItem, final Function1<? super Integer, kotlin.Unit> listener) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(data, "data");
    Intrinsics.checkNotNullParameter(listener, "listener");
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setTitle("Relationship Status");
    DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
      @Override
      public void onClick(final DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.dismiss();
        int position = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
        listener.invoke(position);
      }
    };
    // Single choice list with the given item checked
    builder.setSingleChoiceItems(data, checkedItem, clickListener);
    builder.create().show();
  }

  /**
   * Fills the screen (-1 by -1 is MATCH_PARENT both ways) with a focusable popup showing the
   * onboarding image, centered over view's window; its complete button closes it and then runs
   * listener.
   */
  public static final void showOnboardingPopup(final Context context, final View view, final kotlin.jvm.functions.Function0<kotlin.Unit> listener) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(view, "view");
    Intrinsics.checkNotNullParameter(listener, "listener");
    View popupView = LayoutInflater.from(context).inflate(R.layout.profile_picture_onboard, null, false);
    final PopupWindow popupWindow = new PopupWindow(popupView, -1, -1);
    boolean temp = true;

    popupView.setFocusable(temp);
    popupWindow.setFocusable(temp);
    com.bumptech.glide.Glide.with(context).load(R.drawable.profile_photo_onboarding).into((ImageView) popupView.findViewById(R.id.onBoardingImage));
    // 17 is Gravity.CENTER; with zero offsets the popup is centered, and view only lends its
    // window for the popup to attach to.
    popupWindow.showAtLocation(view, 17, 0, 0);
    ((Button) popupView.findViewById(R.id.completeOnBoarding)).setOnClickListener(new PopupCloseClickListener(popupWindow, listener));
  }
  // The names the screens call these popups by.

  public static void showSystemError(Context context, String message, View anchorView) {
    showSystemError(context, message, anchorView, 0, 0);
  }

  /** Bit 4 of mask leaves out the anchor, bit 8 the offset (their defaults). */
  public static void show(Context context, String message, View anchorView, int offset, int mask) {
    // Example: mask 12 sets both bits, giving a null anchor and offset 0; with mask 0, anchorView
    // is passed and offset goes in as offsetY, while offsetX is always 0.
    showSystemError(context, message, (mask & 4) != 0 ? null : anchorView, 0, (mask & 8) != 0 ? 0 : offset);
  }

  public static void show$default(Context context, String message, View anchorView, int offset, int mask) {
    show(context, message, anchorView, offset, mask);
  }

  public static void showMessage(Context context, String message, View anchorView, int offset, int mask) {
    show(context, message, anchorView, offset, mask);
  }

  public static void showListPopup(Context context, String[] data, int checkedItem, Function1<? super Integer, kotlin.Unit> listener) {
    showRelationshipDialog(context, data, checkedItem, listener);
  }

  public static void showOnBoardingPopup(Context context, View view, kotlin.jvm.functions.Function0<kotlin.Unit> listener) {
    showOnboardingPopup(context, view, listener);
  }
}
