/*
 * Every request follows the same path. getParamXmlString wraps TRANCODE and the parameters into an
 * EPOSPROTOCOL XML body, a service call returns the answer's text, and request turns that text
 * into an ApiResponse. The response's result holds the whole XML only when RSPCOD equals the
 * success code. launchOnResultXml, loadList and startHttpResponse run this on viewModelScope,
 * raise loadingEvent only for DIALOG display, and send failures to errorEvent with a retry. The
 * feature calls read fields from the XML with XmlHelper and post them on SingleLiveEvents that
 * screens observe, or pass the answer to the open hooks postLiveCheck and onCheckToken.
 */
package com.priribex.client.base

import android.util.Base64
import android.widget.ImageView
import androidx.lifecycle.viewModelScope
import com.priribex.baselib.base.BaseApp
import com.priribex.baselib.base.BaseViewModel
import com.priribex.baselib.base.entity.ApiResponse
import com.priribex.baselib.base.entity.SingleLiveEvent
import com.priribex.baselib.base.view.RequestDisplay
import com.priribex.baselib.http.Constants
import com.priribex.baselib.utils.AppUtils
import com.priribex.baselib.utils.SharedPrefsUtil
import com.priribex.baselib.utils.XmlHelper
import com.priribex.client.R
import com.priribex.client.bean.AuthResultBean
import com.priribex.client.bean.BankCardInfoBean
import com.priribex.client.bean.ChannelSettleCardBean
import com.priribex.client.bean.FaceRecognitionBean
import com.priribex.client.bean.FaceResultBean
import com.priribex.client.bean.FaceTokenBean
import com.priribex.client.bean.SignPictureBean
import com.priribex.client.bean.UploadImageBean
import com.priribex.client.http.ApiClient
import com.priribex.client.http.ApiService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.RequestBody
import org.xml.sax.SAXException
import retrofit2.HttpException
import java.io.File
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Requests to the merchant server: the parameters go out as one XML document, the answer's
 * RSPCOD decides success, and its display decides what the screen shows.
 */
open class CommonViewModel : BaseViewModel() {

    /**
     * Read from ApiClient on every access rather than stored, so each call uses the service
     * ApiClient holds at that moment.
     */
    val mService: ApiService get() = ApiClient.service

    /**
     * The upload and sign answers carry the ImageView of their request, so the observer knows
     * which picture each answer belongs to.
     */
    val uploadImageData = SingleLiveEvent<UploadImageBean>()
    val signThePictureData = SingleLiveEvent<SignPictureBean>()
    val bankCardInfo = SingleLiveEvent<BankCardInfoBean?>()

    /** Binding a terminal: cards still to relate, the face authentication, the bind itself. */
    val channelSettleCardEvent = SingleLiveEvent<ChannelSettleCardBean?>()
    val getAuthenticationResult = SingleLiveEvent<AuthResultBean>()
    /**
     * Set only to true, and only after a successful changeMerchant; a failure goes to errorEvent
     * instead.
     */
    val changeMerchantData = SingleLiveEvent<Boolean>()

    /** The face check to run (LIVETYPE/CHANNELID/TOKEN), or ISOVER5 "1" with MSG; then its result. */
    val queryCheckTokenData = SingleLiveEvent<FaceTokenBean?>()
    val queryFaceResultData = SingleLiveEvent<FaceRecognitionBean>()

    /** The request document: TRANCODE names the transaction, then each parameter in order. */
    fun getParamXmlString(params: Map<String, Any?>, url: String): RequestBody {
        // The body is built by hand. Values are escaped for &, < and >, but keys are written
        // exactly as given, so every key must already be a valid element name. Parameters appear
        // in the map's iteration order, which is why the callers pass linkedMapOf.
        val xml = StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><EPOSPROTOCOL>")
        xml.append("<TRANCODE>").append(escape(url)).append("</TRANCODE>")
        // A null value becomes an empty element. For example, {CUSTOMERID: null, SN: "8"} writes
        // <CUSTOMERID></CUSTOMERID><SN>8</SN>.
        params.forEach { (key, value) -> xml.append("<$key>").append(escape(value?.toString() ?: "")).append("</$key>") }
        xml.append("</EPOSPROTOCOL>")
        return RequestBody.create(MediaType.parse("text/xml; charset=utf-8"), xml.toString())
    }

    /**
     * Builds the body from params and url, runs block on it, and branches on the parsed answer.
     * When RSPCOD is not the success code, the answer's RSPMSG goes to fail, or REQUEST_EXCEPTION
     * when RSPMSG is null. For a network or parse failure, request has already put the mapped
     * message into the response.
     */
    fun launchOnResultXml(
        block: suspend (RequestBody) -> String,
        success: (ApiResponse<*>) -> Unit,
        error: (String) -> Unit = {},
        params: Map<String, Any?> = mapOf(),
        url: String,
        retry: (() -> Unit)? = null,
        requestDisplay: RequestDisplay = RequestDisplay.REPLACE
    ) {
        viewModelScope.launch {
            if (requestDisplay == RequestDisplay.DIALOG) loadingEvent.value = true
            // request catches network and parse errors into the response, so the loading flag
            // below is also lowered after such failures.
            val response = request { block(getParamXmlString(params, url)) }
            // The flag covers only the network call, so success runs with loading already off.
            if (requestDisplay == RequestDisplay.DIALOG) loadingEvent.value = false
            try {
                // return@launch skips the failure path below. success sits inside the try, so an
                // exception thrown by success itself is reported through errorMessage instead of
                // ending the coroutine.
                if (response.isSuccess) return@launch success(response)
            } catch (e: Exception) {
                e.printStackTrace()
                return@launch fail(errorMessage(e), requestDisplay, retry, error)
            }
            fail(response.msg ?: Constants.REQUEST_EXCEPTION, requestDisplay, retry, error)
        }
    }

    /**
     * A list request: the answer's TRANDETAIL elements read as cls go to onList, whose receiver is
     * the whole answer. A failure is shown as display asks; REPLACE offers to send it again.
     */
    fun <T> loadList(
        cls: Class<T>,
        url: String,
        params: Map<String, Any?> = mapOf(),
        display: RequestDisplay = RequestDisplay.REPLACE,
        block: suspend (RequestBody) -> String,
        onList: String.(List<T>) -> Unit
    ) {
        // The retry closure captures every argument, so a retry rebuilds the same body and
        // delivers to the same onList. No error callback is passed, so failures reach only
        // errorEvent.
        launchOnResultXml(
            block = block,
            success = { it.result?.let { result -> result.onList(XmlHelper.getInstance().getList(cls, result, "TRANDETAIL")) } },
            params = params,
            url = url,
            retry = { loadList(cls, url, params, display, block, onList) },
            requestDisplay = display
        )
    }

    /** One request as a flow of its answer; a failure comes as an answer without result. */
    fun getFlowXml(block: suspend () -> String): Flow<ApiResponse<*>> = flow { emit(request(block)) }

    /**
     * Collects combined answers: onSuccess gets them all, each failed one without its result, unless
     * every one failed. The first failure is shown as display asks, with a retry that collects anew.
     */
    suspend fun startHttpResponse(
        flow: Flow<List<ApiResponse<*>>>,
        onSuccess: (List<ApiResponse<*>>) -> Unit,
        onError: (String) -> Unit = {},
        display: RequestDisplay = RequestDisplay.REPLACE,
        onFinished: () -> Unit = {}
    ) {
        // A retry starts a fresh collection of the same flow on viewModelScope. A cold flow, such
        // as one built from getFlowXml, sends its requests again when it is collected again.
        val retry: () -> Unit = { viewModelScope.launch { startHttpResponse(flow, onSuccess, onError, display, onFinished) } }
        if (display == RequestDisplay.DIALOG) loadingEvent.value = true
        try {
            flow.collect { responses ->
                if (display == RequestDisplay.DIALOG) loadingEvent.value = false
                // Only the first failure is reported, so a single error is shown even when several
                // calls failed. For example, with two answers where the second failed, fail runs
                // with the second answer's message and onSuccess still receives both answers.
                responses.firstOrNull { !it.isSuccess }?.let {
                    fail(it.msg ?: Constants.REQUEST_EXCEPTION, display, retry, onError)
                }
                // An empty list reaches neither callback: it has no failure to report and no
                // success.
                if (responses.any { it.isSuccess }) onSuccess(responses)
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the scope stops the collection instead of being shown as
            // an error.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            if (display == RequestDisplay.DIALOG) loadingEvent.value = false
            fail(errorMessage(e), display, retry, onError)
        } finally {
            // Runs after success, failure and cancellation alike.
            onFinished()
        }
    }

    /**
     * call returns the answer text without checking it. RSPCOD is judged only when the text passes
     * through request, for example through getFlowXml.
     */
    suspend fun advertisement(): String = call("Mpay_mng/getAdvertisement.tranm") { mService.getAdvertisement(it) }

    suspend fun getAppInfo(): String = call("Mpay_mng/getAppInfo.tranm") { mService.getAppInfo(it) }

    suspend fun homeInfo(): String = call("Mpay_mng/getHomeInfo.tranm") { mService.getHomeInfo(it) }

    suspend fun mineInfo(): String = call("Mpay_mng/getMineInfo.tranm") { mService.getMineInfo(it) }

    /**
     * VERSIONNUM carries the app's version code, read through the application context.
     */
    suspend fun updateInfo(): String = call(
        "Mpay_mng/getUpdateInfo.tranm", mapOf("VERSIONNUM" to AppUtils.getVersionCode(BaseApp.context))
    ) { mService.getUpdateInfo(it) }

    suspend fun getNotifyMsgImage(): String = call("Mpay_mng/getNotifyMsgImage.tranm") { mService.getNotifyMsgImage(it) }

    /** Uploads the picture at filePath; uploadImageData then carries its server address. */
    fun uploadImage(filePath: String, imageView: ImageView, type: String) {
        val url = "Mpay_mng/uploadImage.tranm"
        // This call builds its own body inside block instead of using params. The file is read and
        // Base64-encoded on the IO dispatcher within the request, so a read failure becomes a
        // failed answer with UNKNOWN_EXCEPTION. NO_WRAP keeps the encoded data on one line inside
        // its XML element.
        launchOnResultXml(
            block = {
                val data = withContext(Dispatchers.IO) { Base64.encodeToString(File(filePath).readBytes(), Base64.NO_WRAP) }
                val params = linkedMapOf("FILETYPE" to type, "FILENAME" to File(filePath).name, "FILEDATA" to data)
                mService.uploadImage(getParamXmlString(params, url)).string()
            },
            success = {
                it.result?.let { result ->
                    uploadImageData.value =
                        UploadImageBean(filePath, imageView, XmlHelper.getInstance().getValue(result, "FILEURL"))
                }
            },
            url = url,
            requestDisplay = RequestDisplay.DIALOG
        )
    }

    /** Asks the server to sign a picture address; signThePictureData carries the signed one. */
    fun signThePicture(url: String, imageView: ImageView) {
        // With ONLY_SHOW_ERROR, no loading flag is raised; only a failure reaches errorEvent.
        launchOnResultXml(
            block = { mService.signThePicture(it).string() },
            success = {
                it.result?.let { result ->
                    signThePictureData.value = SignPictureBean(XmlHelper.getInstance().getValue(result, "DATA"), imageView)
                }
            },
            params = linkedMapOf("URL" to url),
            url = "Mpay_mng/signThePicture.tranm",
            requestDisplay = RequestDisplay.ONLY_SHOW_ERROR
        )
    }

    fun getCardInfoByCardNo(cardNo: String) {
        launchOnResultXml(
            block = { mService.getCardInfoByCardNo(it).string() },
            success = {
                it.result?.let { result ->
                    bankCardInfo.value = XmlHelper.getInstance().getObject(BankCardInfoBean::class.java, result)
                }
            },
            params = linkedMapOf("CARDNO" to cardNo),
            url = "Mpay_mng/getCardInfo.tranm",
            requestDisplay = RequestDisplay.DIALOG
        )
    }

    /** The live check of terminal sn for a store; the screen's view model takes it in postLiveCheck. */
    fun queryIsLive(customerId: String?, sn: String) {
        launchOnResultXml(
            block = { mService.queryIsLive(it).string() },
            success = { it.result?.let { result -> postLiveCheck(result, customerId, sn) } },
            params = linkedMapOf("CUSTOMERID" to customerId, "SN" to sn),
            url = "Mpay_mng/queryIsLive.tranm",
            requestDisplay = RequestDisplay.DIALOG
        )
    }

    /**
     * Does nothing in this class, so a live check succeeds silently unless a subclass overrides
     * this hook.
     */
    protected open fun postLiveCheck(result: String, customerId: String?, sn: String?) {}

    fun getAuthenticationResult(orderNo: String?, customerId: String?, sn: String) {
        launchOnResultXml(
            block = { mService.getAuthenticationResult(it).string() },
            success = {
                it.result?.let { result ->
                    getAuthenticationResult.value = XmlHelper.getInstance().getObject(AuthResultBean::class.java, result)
                }
            },
            params = linkedMapOf("ORDERNO" to orderNo, "CUSTOMERID" to customerId, "SN" to sn),
            url = "Mpay_mng/getAuthenticationResult.tranm",
            requestDisplay = RequestDisplay.DIALOG
        )
    }

    /** Makes customerId the current store and binds the terminal of its last live check. */
    fun changeMerchant(customerId: String?) {
        // Any successful answer posts true; the answer's content is not read.
        launchOnResultXml(
            block = { mService.changeMerchant(it).string() },
            success = { changeMerchantData.value = true },
            params = linkedMapOf("CUSTOMERID" to customerId),
            url = "Mpay_mng/changeMerchant.tranm",
            requestDisplay = RequestDisplay.DIALOG
        )
    }

    /** Asks for the face token of terminal sn ("" for the merchant's own, 活体补录); onCheckToken takes it. */
    fun queryCheckToken(sn: String) {
        launchOnResultXml(
            block = { mService.queryCheckToken(it).string() },
            success = {
                it.result?.let { result ->
                    onCheckToken(XmlHelper.getInstance().getObject(FaceTokenBean::class.java, result), sn)
                }
            },
            params = linkedMapOf("SN" to sn),
            url = "Mpay_mng/queryCheckToken.tranm",
            requestDisplay = RequestDisplay.DIALOG
        )
    }

    protected open fun onCheckToken(bean: FaceTokenBean, sn: String) {
        queryCheckTokenData.value = bean
    }

    /**
     * Reports a face check of channelId for terminal sn (the on-device "tev" check has no order
     * number); the server answers SUCCESS "1" or a MSG.
     */
    fun queryFaceResult(channelId: String?, orderNo: String?, sn: String) {
        launchOnResultXml(
            block = { mService.queryFaceResult(it).string() },
            success = {
                it.result?.let { result ->
                    val bean = XmlHelper.getInstance().getObject(FaceResultBean::class.java, result)
                    // SUCCESS must be exactly the string "1". Any other value, including null,
                    // posts false together with the server's MSG.
                    queryFaceResultData.value = FaceRecognitionBean(bean.SUCCESS == "1", bean.MSG)
                }
            },
            params = linkedMapOf("CHANNELID" to channelId, "ORDERNO" to orderNo, "SN" to sn),
            url = "Mpay_mng/queryFaceResult.tranm",
            requestDisplay = RequestDisplay.DIALOG
        )
    }

    /** The store-review account, whose banner leaves out the credit promotion. */
    fun isCheckAccount(): Boolean {
        // isNotEmpty is checked first, so an empty check_account resource makes the result false
        // for every account.
        val checkAccount = BaseApp.context.getString(R.string.check_account)
        return checkAccount.isNotEmpty() &&
                SharedPrefsUtil.getInstance().getStringValue(Constants.SP_LOGIN_MOBILE) == checkAccount
    }

    /**
     * Sends an XML body for url and returns the answer's text without checking RSPCOD.
     */
    private suspend fun call(url: String, params: Map<String, Any?> = mapOf(), service: suspend (RequestBody) -> okhttp3.ResponseBody): String =
        service(getParamXmlString(params, url)).string()

    /**
     * Code and message come from RSPCOD and RSPMSG, and the whole XML becomes the result only on
     * the success code. Any exception other than cancellation becomes a response with no code and
     * a mapped message, so callers receive failures as data.
     */
    private suspend fun request(block: suspend () -> String): ApiResponse<*> = try {
        val xml = block()
        val code = XmlHelper.getInstance().getValue(xml, "RSPCOD")
        ApiResponse<Any>(code, XmlHelper.getInstance().getValue(xml, "RSPMSG"), if (code == ApiResponse.SUCCESS_CODE) xml else null)
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation is not turned into an error answer.
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        ApiResponse<Any>(null, errorMessage(e), null)
    }

    private fun fail(message: String, display: RequestDisplay, retry: (() -> Unit)?, error: (String) -> Unit) {
        // The error goes to errorEvent first and then to the caller's callback. retry is null when
        // launchOnResultXml gets none, as in uploadImage.
        errorEvent.value = ErrorInfo(message, display, retry)
        error(message)
    }

    /**
     * Maps the exception type to a fixed message from Constants. A SAXException from unparseable
     * XML maps to JSON_PARSE_EXCEPTION. Any unlisted type, such as an IOException from reading a
     * file, gives UNKNOWN_EXCEPTION.
     */
    private fun errorMessage(e: Exception): String = when (e) {
        is UnknownHostException -> Constants.UNKNOWN_HOST
        is SocketTimeoutException -> Constants.SOCKET_TIMEOUT
        is ConnectException -> Constants.CONNECT_EXCEPTION
        is HttpException -> Constants.REQUEST_EXCEPTION
        is SAXException -> Constants.JSON_PARSE_EXCEPTION
        is NullPointerException -> Constants.NULL_POINTER_EXCEPTION
        else -> Constants.UNKNOWN_EXCEPTION
    }

    /**
     * & is replaced first, so the & inside the &lt; and &gt; added afterwards is not escaped
     * again. For example, "a<b&c" becomes "a&lt;b&amp;c".
     */
    private fun escape(value: String) = value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
}
