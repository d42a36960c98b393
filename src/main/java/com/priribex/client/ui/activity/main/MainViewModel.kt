package com.priribex.client.ui.activity.main

import com.priribex.baselib.base.entity.SingleLiveEvent
import com.priribex.baselib.base.view.RequestDisplay
import com.priribex.baselib.utils.XmlHelper
import com.priribex.client.base.CommonViewModel
import com.priribex.client.bean.FaceRecognitionBean
import com.priribex.client.bean.FaceResultBean
import com.priribex.client.bean.FaceTokenBean

/**
 * The main screen's own requests: the face token behind 活体补录 and, after the face page, the
 * face result.
 */
class MainViewModel : CommonViewModel() {

    val queryCheckTokenData = SingleLiveEvent<FaceTokenBean>()
    val queryFaceResultData = SingleLiveEvent<FaceRecognitionBean>()

    /**
     * The main screen asks for the merchant's face token without a terminal, so sn is "".
     */
    fun queryCheckToken(sn: String) {
        launchOnResultXml(
            block = { mService.queryCheckToken(it).string() },
            success = {
                it.result?.let { result ->
                    queryCheckTokenData.value =
                        XmlHelper.getInstance().getObject(FaceTokenBean::class.java, result)
                }
            },
            params = linkedMapOf("SN" to sn),
            url = "Mpay_mng/queryCheckToken.tranm",
            requestDisplay = RequestDisplay.DIALOG
        )
    }

    fun queryFaceResult(channelId: String?, orderNo: String?, sn: String) {
        launchOnResultXml(
            block = { mService.queryFaceResult(it).string() },
            success = {
                it.result?.let { result ->
                    val answer =
                        XmlHelper.getInstance().getObject(FaceResultBean::class.java, result)
                    queryFaceResultData.value = FaceRecognitionBean().apply {
                        isSuccess = answer.SUCCESS == "1"
                        errorString = answer.MSG
                    }
                }
            },
            params = linkedMapOf("CHANNELID" to channelId, "ORDERNO" to orderNo, "SN" to sn),
            url = "Mpay_mng/queryFaceResult.tranm",
            requestDisplay = RequestDisplay.DIALOG
        )
    }
}
