/*
 * Reports the outcome of the bio update request to the view model under the "BIO_UPDATE" key, as
 * the status value of MultiRequestStatus SUCCESS or FAILED. Only a successful HTTP response counts
 * as success. A non-successful response code and a transport failure both record FAILED, so the
 * view model cannot tell them apart.
 */
package app.editprofile.observers;

import me.evtelor.app.data.network.model.BaseResponse;
import me.evtelor.app.enum_.MultiRequestStatus;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback object for handling bio update requests.
 *
 * @property viewModel the [ProfileEditViewModel] that receives the request status
 */
public final class BioUpdateCallback implements Callback<BaseResponse> {
    public final ProfileEditViewModel viewModel;

    public BioUpdateCallback(ProfileEditViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        viewModel.setApiCallStatus("BIO_UPDATE", MultiRequestStatus.FAILED.getStatus());
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        if (response.isSuccessful()) {
            viewModel.setApiCallStatus("BIO_UPDATE", MultiRequestStatus.SUCCESS.getStatus());
        } else {
            viewModel.setApiCallStatus("BIO_UPDATE", MultiRequestStatus.FAILED.getStatus());
        }
    }
}
