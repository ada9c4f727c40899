/*
 * Puts its DragHelper back to STATE_IDLE when run, clearing any captured view.
 */
package ui.drag;

public final class SettleRunnable implements Runnable {
    public final DragHelper helper;

    @Override
    public final void run() {
        helper.setDragState(DragHelper.STATE_IDLE);
    }

    public SettleRunnable(DragHelper helper) {
        this.helper = helper;
    }
}
