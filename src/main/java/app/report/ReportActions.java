/*
 * Callbacks the report lists use for reason selection and submission.
 */
package app.report;

public interface ReportActions {
    void onReasonChecked(int i, int i2);

    void onSubmit();
}
