/*
 * Shows the reasons of one report category as radio buttons in a RecyclerView, one row per entry
 * in the reasons list. Each bind sets the button's text and checked state from the Reason at that
 * position. Toggling a button goes through ReasonCheckedListener to the ReportActions listener as
 * the pair of this adapter's category index and the row position. The adapter never changes a
 * Reason's checked flag itself, so the listener owns the selection state.
 */
package app.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import me.evtelor.app.R;
import me.evtelor.app.data.network.model.Reason;
import kotlin.jvm.internal.Intrinsics;

public final class ReasonAdapter extends RecyclerView.Adapter {
    /**
     * Position of this category in the outer options list; it is sent with every check event so
     * the listener can tell which category's list a position belongs to.
     */
    public final int categoryIndex;
    public final Context context;
    public final ReportActions listener;
    public final ArrayList<Reason> reasons;

    public static final class ReasonViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatRadioButton reasonButton;

        public ReasonViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            // The row layout must contain reportReason, otherwise the following null check throws
            // when the holder is created.
            AppCompatRadioButton appCompatRadioButton = (AppCompatRadioButton) view.findViewById(R.id.reportReason);
            Intrinsics.checkNotNullExpressionValue(appCompatRadioButton, "view.reportReason");
            this.reasonButton = appCompatRadioButton;
        }
    }

    public ReasonAdapter(Context context2, ArrayList<Reason> arrayList, int i, ReportActions reportActions) {
        Intrinsics.checkNotNullParameter(context2, "context");
        Intrinsics.checkNotNullParameter(arrayList, "data");
        Intrinsics.checkNotNullParameter(reportActions, "listener");
        this.context = context2;
        this.reasons = arrayList;
        this.categoryIndex = i;
        this.listener = reportActions;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.reasons.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ReasonViewHolder reasonViewHolder2 = (ReasonViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(reasonViewHolder2, "holder");
        timber.log.Timber.Tree logger = timber.log.Timber.asTree();
        StringBuilder newBuilder = new StringBuilder("reason ");
        newBuilder.append(this.reasons.get(i).getReason());
        newBuilder.append(" ID: ");
        newBuilder.append(this.reasons.get(i).getId());
        logger.d(newBuilder.toString());
        reasonViewHolder2.reasonButton.setText(this.reasons.get(i).getReason());
        // The old listener is detached before setChecked, so restoring the stored state on a
        // recycled row does not fire a check event for whichever position the row held before.
        reasonViewHolder2.reasonButton.setOnCheckedChangeListener(null);
        reasonViewHolder2.reasonButton.setChecked(this.reasons.get(i).isChecked());
        // A new listener is attached on every bind because a recycled holder may now stand for a
        // different position.
        reasonViewHolder2.reasonButton.setOnCheckedChangeListener(new ReasonCheckedListener(this, i));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.report_user_content, (ViewGroup) null, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new ReasonViewHolder(inflate);
    }
}
