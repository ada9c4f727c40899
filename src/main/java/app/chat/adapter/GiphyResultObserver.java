/*
 * Observes Giphy search results for ChatActivity and keeps the activity's gif list, its
 * empty-result label and its carousel adapter in step. A first page (offset null, zero or less)
 * replaces the list, later pages are appended, and the adapter is then given that same list and
 * redrawn. Failure and loading states are only logged, and a null resource is ignored.
 */
package app.chat.adapter;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import me.evtelor.app.R;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.data.network.model.GiphyData;
import me.evtelor.app.data.network.model.GiphyModel;
import me.evtelor.app.data.network.model.GiphyPagination;
import me.evtelor.app.views.chat.individualthread.ChatActivity;

public final class GiphyResultObserver implements Observer {
    public final ChatActivity activity;

    public GiphyResultObserver(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    public final void onChanged(Object obj) {
        ChatActivity chatActivity = this.activity;
        Resource resource = (Resource) obj;
        ChatActivity.Companion companion = ChatActivity.Companion;
        Intrinsics.checkNotNullParameter(chatActivity, "this$0");
        if (resource != null) {
            // Ordinal 0 is handled as success, 1 as failure and 8 as loading; any other ordinal
            // does nothing.
            int ordinal = resource.getStatus().ordinal();
            if (ordinal == 0) {
                timber.log.Timber.Tree logger = timber.log.Timber.asTree();
                GiphyModel data = (GiphyModel) resource.getData();
                ArrayList<GiphyData> giphyDataList = data == null ? null : data.getGiphyDataList();
                logger.d(Intrinsics.stringPlus("Success ", giphyDataList == null ? null : Integer.valueOf(giphyDataList.size())));
                GiphyModel pagedData = (GiphyModel) resource.getData();
                GiphyPagination pagination = pagedData == null ? null : pagedData.getPagination();
                Integer offset = pagination == null ? null : pagination.getOffset();
                // Example: a page with offset 0 and 25 items replaces gifs with those 25, and a
                // following page with offset 25 and 25 items is appended, giving 50.
                if (offset == null || ((GiphyModel) resource.getData()).getPagination().getOffset() <= 0) {
                    logger.d("********************** Override **********************");
                    GiphyModel overrideData = (GiphyModel) resource.getData();
                    ArrayList<GiphyData> giphyDataList2 = overrideData == null ? null : overrideData.getGiphyDataList();
                    if (giphyDataList2 == null) {
                        // A success without a list still leaves gifs as an empty list, so the size
                        // check and the adapter below never see null.
                        giphyDataList2 = new ArrayList<>();
                    }
                    chatActivity.gifs = giphyDataList2;
                } else {
                    logger.d("********************** Add All **********************");
                    chatActivity.gifs.addAll(((GiphyModel) resource.getData()).getGiphyDataList());
                }
                // 8 and 0 are View.GONE and View.VISIBLE, so the empty-result label shows only
                // when gifs is empty.
                if (chatActivity.gifs.size() > 0) {
                    ((TextView) chatActivity.findViewById(R.id.emptyResultLabel)).setVisibility(8);
                } else {
                    ((TextView) chatActivity.findViewById(R.id.emptyResultLabel)).setVisibility(0);
                }
                GiphyCarouselAdapter giphyCarouselAdapter = chatActivity.adapter;
                if (giphyCarouselAdapter != null) {
                    ArrayList<GiphyData> arrayList = chatActivity.gifs;
                    Intrinsics.checkNotNullParameter(arrayList, "newDataSet");
                    // The adapter holds the same list object as chatActivity.gifs, so a later
                    // addAll changes its data too; notifyDataSetChanged redraws every item.
                    giphyCarouselAdapter.giphyList = arrayList;
                    giphyCarouselAdapter.notifyDataSetChanged();
                    return;
                }
                // Reached only when the activity's adapter is not yet set, and it throws.
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            } else if (ordinal == 1) {
                timber.log.Timber.d(Intrinsics.stringPlus("failed ", resource.getMessage()));
            } else if (ordinal == 8) {
                timber.log.Timber.d("Loading");
            }
        }
    }
}
