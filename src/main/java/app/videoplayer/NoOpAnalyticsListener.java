/*
 * TransferListener whose four callbacks do nothing. VideoPlayerFragment sets it on the data source
 * used for DASH chunks, so those transfers are reported nowhere. Per the TransferListener
 * interface, the arguments are the data source, the data spec and a network flag, whatever their
 * names say.
 */
package app.videoplayer;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

public final class NoOpAnalyticsListener implements TransferListener {
    @Override // TransferListener
    public void onTransferInitializing(DataSource eventTime, DataSpec loadEventInfo, boolean wasCanceled) {
    }

    @Override // TransferListener
    public void onBytesTransferred(DataSource eventTime, DataSpec loadEventInfo, boolean wasCanceled, int bytesLoaded) {
    }

    @Override // TransferListener
    public void onTransferStart(DataSource eventTime, DataSpec loadEventInfo, boolean wasCanceled) {
    }

    @Override // TransferListener
    public void onTransferEnd(DataSource eventTime, DataSpec loadEventInfo, boolean wasCanceled) {
    }
}
