/*
 * Lays out the whole report screen as one list: a header row, one row per report category, and a
 * footer row with the submit button. Each category row holds a nested RecyclerView backed by a
 * ReasonAdapter over that category's reasons. Reason checks from those nested lists and the submit
 * click both go to the same ReportActions listener. Because the header comes first, a category
 * row's adapter position is one more than its category index.
 */
package app.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import me.evtelor.app.R;
import me.evtelor.app.data.network.model.ReportOptions;
import kotlin.jvm.internal.Intrinsics;

public final class ReportOptionsAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ReportActions listener;
    public ReportOptions reportOptions;
    /**
     * Read only when the footer row is bound, so a change shows on the button after that row is
     * bound again.
     */
    public boolean submitEnabled;

    public static final class ReportOptionsViewHolder extends RecyclerView.ViewHolder {
        public final TextView sectionTitle;
        public final RecyclerView reasonsList;
        /**
         * Header, category and footer rows all use this holder; a view that a row's layout lacks
         * is found as null, which is why binding checks each field before use.
         */
        public final Button submitButton;

        public ReportOptionsViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.sectionTitle = (TextView) view.findViewById(R.id.sectionTitle);
            this.reasonsList = (RecyclerView) view.findViewById(R.id.reportItems);
            this.submitButton = (Button) view.findViewById(R.id.reportButton);
        }
    }

    public ReportOptionsAdapter(Context context2, ReportOptions reportOptions2, ReportActions reportActions) {
        Intrinsics.checkNotNullParameter(context2, "context");
        Intrinsics.checkNotNullParameter(reportOptions2, "data");
        Intrinsics.checkNotNullParameter(reportActions, "listener");
        this.context = context2;
        this.reportOptions = reportOptions2;
        this.listener = reportActions;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // Adds the header and footer to the category count; for example, 3 categories give 5 rows:
        // 0 is the header, 1 to 3 are categories and 4 is the footer.
        return this.reportOptions.getData().getItems().size() + 2;
    }

    // -100 is the header row, -200 the footer row, 0 a category row
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int i) {
        if (i == 0) {
            return -100;
        }
        // With no categories the count is 2, so position 1 is the footer; position 0 is tested
        // first, so it stays the header even when the list has only one row.
        if (i == getItemCount() - 1) {
            return -200;
        }
        return 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ReportOptionsViewHolder reportOptionsViewHolder2 = (ReportOptionsViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(reportOptionsViewHolder2, "holder");
        // The footer gets its enabled state and a fresh click listener on every bind.
        if (getItemViewType(i) == -200) {
            Button button = reportOptionsViewHolder2.submitButton;
            if (button != null) {
                button.setEnabled(this.submitEnabled);
            }
            Button button2 = reportOptionsViewHolder2.submitButton;
            if (button2 != null) {
                button2.setOnClickListener(new SubmitClickListener(this));
            }
        }
        // Only category rows go past this point; for them i - 1 maps positions 1 to n onto
        // category indices 0 to n - 1.
        if (getItemViewType(i) == -100 || getItemViewType(i) == -200) {
            return;
        }
        TextView textView = reportOptionsViewHolder2.sectionTitle;
        if (textView != null) {
            textView.setText(this.reportOptions.getData().getItems().get(i - 1).getCategory());
        }
        timber.log.Timber.Tree logger = timber.log.Timber.asTree();
        StringBuilder newBuilder = new StringBuilder("category : ");
        newBuilder.append(this.reportOptions.getData().getItems().get(i - 1).getCategory());
        newBuilder.append(" size : ");
        newBuilder.append(this.reportOptions.getData().getItems().size());
        logger.d(newBuilder.toString());
        RecyclerView recyclerView = reportOptionsViewHolder2.reasonsList;
        if (recyclerView != null) {
            // A new layout manager and ReasonAdapter are set on every bind, so a recycled row
            // shows the reasons of the category it is now bound to rather than the previous one.
            recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        }
        RecyclerView recyclerView2 = reportOptionsViewHolder2.reasonsList;
        if (recyclerView2 != null) {
            // Passes i - 1 as the category index that the nested adapter reports with each reason
            // check.
            recyclerView2.setAdapter(new ReasonAdapter(this.context, this.reportOptions.getData().getItems().get(i - 1).getReasons(), i - 1, this.listener));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Any view type other than the footer and header values gets the category layout.
        if (i == -200) {
            View inflate = LayoutInflater.from(this.context).inflate(R.layout.report_footer, (ViewGroup) null, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "view");
            return new ReportOptionsViewHolder(inflate);
        } else if (i != -100) {
            View inflate2 = LayoutInflater.from(this.context).inflate(R.layout.report_title, (ViewGroup) null, false);
            Intrinsics.checkNotNullExpressionValue(inflate2, "view");
            return new ReportOptionsViewHolder(inflate2);
        } else {
            View inflate3 = LayoutInflater.from(this.context).inflate(R.layout.report_header, (ViewGroup) null, false);
            Intrinsics.checkNotNullExpressionValue(inflate3, "view");
            return new ReportOptionsViewHolder(inflate3);
        }
    }
}
