package com.priribex.client.ui.activity.facerecognition

import com.priribex.baselib.base.entity.SingleLiveEvent
import com.priribex.baselib.base.view.RequestDisplay
import com.priribex.baselib.utils.XmlHelper
import com.priribex.client.base.CommonViewModel
import com.priribex.client.bean.FaceRecognitionBean
import com.priribex.client.bean.FaceResultBean

class FaceRecognitionViewModel : CommonViewModel() {

    val faceResultData = SingleLiveEvent<FaceRecognitionBean>()

    /**
     * Reports the on-device check of channel [channelId] ("tev") for the terminal [sn]. That check
     * has no order number, so ORDERNO is empty; the server answers SUCCESS "1" or a MSG.
     */
    fun queryFaceResult(channelId: String, sn: String) {
        launchOnResultXml(
            block = { mService.queryFaceResult(it).string() },
            success = {
                it.result?.let { result ->
                    val bean = XmlHelper.getInstance().getObject(FaceResultBean::class.java, result)
                    faceResultData.value = FaceRecognitionBean(bean.SUCCESS == "1", bean.MSG)
                }
            },
            params = linkedMapOf("CHANNELID" to channelId, "ORDERNO" to "", "SN" to sn),
            url = "Mpay_mng/queryFaceResult.tranm",
            requestDisplay = RequestDisplay.DIALOG
        )
    }
}
