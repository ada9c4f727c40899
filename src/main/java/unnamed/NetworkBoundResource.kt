package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.core.AppExecutors
import com.google.gson.Gson
import logging.tree.Logger
import me.evtelor.app.data.network.ApiEmptyResponse
import me.evtelor.app.data.network.ApiErrorResponse
import me.evtelor.app.data.network.ApiResponse
import me.evtelor.app.data.network.ApiSuccessResponse
import me.evtelor.app.data.network.Resource
import me.evtelor.app.data.network.model.UserLoginResponse
import me.evtelor.app.enum_.Status
import org.json.JSONObject
import java.lang.reflect.ParameterizedType
import java.util.Date

// ResultType: Type for the Resource data
// RequestType: Type for the API response
abstract class NetworkBoundResource<ResultType, RequestType>(private val appExecutors: AppExecutors) {

    // Called to save the result of the API response into the database
    abstract fun saveCallResult(item: RequestType)

    // Called with the data in the database to decide whether to fetch
    // potentially updated data from the network.
    abstract fun shouldFetch(data: LiveData<ResultType>?, dataFetchDate: Date): Boolean

    // Called to get the cached data from the database
    abstract fun loadFromDb(): LiveData<ResultType>?

    // Called to create the API call.
    abstract fun createCall(): LiveData<ApiResponse<RequestType>>

    open fun autoReAuthenticate(data: LiveData<ResultType>, date: Date?, response: MediatorLiveData<Resource<ResultType>>) {
        // todo autologin
    }

    open fun onFetchFailed() {}
    // used to override response format if needed ex. change the format of response before saving changes to database
    open fun processResponse(response: ApiSuccessResponse<RequestType>):
            RequestType = response.body

    open fun isOnline(): Boolean = true

    abstract fun getDataFetchDate(data: LiveData<ResultType>?): Date

    private val result = MediatorLiveData<Resource<ResultType>>()

    // Returns a LiveData object that represents the resource that's implemented
    // in the base class.
    fun asLiveData(): LiveData<Resource<ResultType>> = result


    init {
        result.postValue(Resource.loading(null))
        // Deferred to the main thread, so a subclass has set its fields before the load starts.
        appExecutors.mainThread.execute { execute() }
    }

    // check if the previous call fetch from the cache or it fetched from network
    fun execute() {
        val dbSource = this.loadFromDb()
        val dataFetchDate = getDataFetchDate(dbSource)
        val isOnline = isOnline()
        if (isOnline) {
            result.postValue(Resource.loading(null))
            if (shouldFetch(dbSource, dataFetchDate)) {
                val shouldLogin = shouldLogin()
                if (shouldLogin) {
                    // When login is needed but there is no cached source, nothing is posted after
                    // loading.
                    if (dbSource != null)
                        autoReAuthenticate(dbSource, dataFetchDate, result)
                } else {
                    fetchFromNetwork()
                }
            } else {
                // Requires loadFromDb to return a source that already holds a value; a null source
                // or null value throws here.
                result.postValue(Resource.success(dbSource?.value!!))
            }
        } else {
            // Offline, the cached data is published with its fetch date, and that data may be
            // null.
            result.postValue(Resource.cached(dbSource?.value, dataFetchDate))
        }
    }


    fun setValue(newValue: Resource<ResultType>) {
        // postValue delivers later, so this compares against the last value already delivered, not
        // one still pending; an equal value is skipped.
        if (result.value != newValue) {
            result.postValue(newValue)
        }
    }

    // Fetch new data from the network
    private fun fetchFromNetwork() {
        val apiResponse = createCall()

        result.addSource(apiResponse) { response ->
            result.removeSource(apiResponse)
            Logger.instance.debug("response : $response")
            when (response) {
                is ApiSuccessResponse -> {
                    // The save runs on the disk executor, and the reload hops back to the main
                    // thread because MediatorLiveData.addSource must be called there.
                    appExecutors.diskIO.execute {
                        saveCallResult(processResponse(response))
                        appExecutors.mainThread.execute {
                            val newDbSource = loadFromDb()

                            if (newDbSource != null)
                                result.addSource(newDbSource) { newData ->
                                    Logger.instance.debug("New Data ====> $newData")
                                    // Only the first emission of the reloaded data is published;
                                    // later store changes do not reach result.
                                    result.removeSource(newDbSource)
                                    setValue(Resource.success(newData))
                                }
                        }
                    }
                }
                is ApiEmptyResponse -> {
                    setValue(Resource.success(loadFromDb()?.value))
                }
                is ApiErrorResponse -> {
                    Logger.instance.debug("ApiErrorResponse =======> ${response.errorCode}")
                    onFetchFailed(response.errorMessage, response.errorCode)
                }
            }
        }

    }

    // call appropriate method for each error
    open fun onFetchFailed(msg: String, errorCode: Int) {
        when (errorCode) {
            1001 -> noInternetError()

            404 -> requestNotAvailableError()

            400 -> badRequestError()

            405 -> methodNotAllowedError(msg)

            403 -> forbiddenError()

            409 -> requestConflictError(msg)

            422 -> unprocessableEntityError(msg)

            416 -> rangeNotSatisfiable()

            else -> {
                // Any code without its own case is reported as a 500 with a generic message.
                setValue(
                        Resource.error(result.value?.data,
                                "System Error", 500)
                )
            }
        }
    }

    private fun rangeNotSatisfiable() {
        setValue(Resource.error(result.value?.data, "", 416, Status.RANGE_NOT_SATISFIABLE))
    }

    /**
     * The 422 body is parsed as the call's own body type (the one createCall names) and saved
     * before the error is published, on the thread delivering the response.
     */
    private fun unprocessableEntityError(msg: String) {

        // update Db here
        val callType = ((javaClass.getMethod("createCall").genericReturnType as? ParameterizedType)
                ?.actualTypeArguments?.get(0) as? ParameterizedType)?.actualTypeArguments?.get(0)
        try {
            saveCallResult(Gson().fromJson<RequestType>(msg, callType ?: UserLoginResponse::class.java))
        } catch (e: Exception) {
            Logger.instance.error("error in 422 json $e")
        }
        setValue(Resource.error(result.value?.data, msg, 422, Status.UNPROCESSABLE))
    }

    private fun noInternetError() {
        setValue(Resource.error(result.value?.data, "", 1001, Status.ALREADY_HANDLED))
    }

    private fun requestNotAvailableError() {
        setValue(Resource.error(result.value?.data, "", 404, Status.NOTFOUND))
    }

    private fun requestConflictError(msg: String) {
        var conflictMessage = ""
        try {
            // Expects the body to have a "data" object with a "conflict" string; if parsing fails,
            // the message stays empty.
            val jsonObject = JSONObject(msg).getJSONObject("data")
            conflictMessage = jsonObject.getString("conflict")
        } catch (e: Exception) {
            Logger.instance.error("error in 409 json $e")
        }
        Logger.instance.debug("conflict in network bounce")
        setValue(Resource.error(result.value?.data, conflictMessage, 409, Status.CONFLICT))

    }

    private fun forbiddenError() {
        setValue(Resource.error(result.value?.data, "", 403, Status.ERROR))

    }

    private fun methodNotAllowedError(msg: String) {
        Logger.instance.debug("method not allowed $msg")
        try {
            // The whole "data" object is passed on as the message text; if it is missing, the
            // message is empty.
            val jsonObject = JSONObject(msg).getJSONObject("data").toString()
            setValue(Resource.error(result.value?.data, jsonObject, 405, Status.ERROR))

        } catch (e: Exception) {
            setValue(Resource.error(result.value?.data, "", 405, Status.ERROR))

            Logger.instance.error("error in 409 json $e")
        }
    }

    private fun badRequestError() {
        setValue(Resource.error(result.value?.data, "", 400, Status.BAD_REQUEST))

    }

    /**
     * With the default false, a needed fetch always goes straight to the network.
     */
    open fun shouldLogin(): Boolean {
        return false
    }
}
