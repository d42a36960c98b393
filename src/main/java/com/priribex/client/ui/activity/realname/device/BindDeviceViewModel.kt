/*
 * Overrides CommonViewModel's onCheckToken so that each token answer goes to exactly one of three
 * LiveData, which the screen observes through the read-only getters.
 */
package com.priribex.client.ui.activity.realname.device

import androidx.lifecycle.LiveData
import com.priribex.baselib.base.entity.SingleLiveEvent
import com.priribex.client.base.CommonViewModel
import com.priribex.client.bean.ChannelSettleCardBean
import com.priribex.client.bean.FaceRecognitionBean
import com.priribex.client.bean.FaceTokenBean

/**
 * Binding the device after real-name. The token check decides the next step: a blocked store,
 * cards to relate, an agreement to sign, or the face check itself.
 */
class BindDeviceViewModel : CommonViewModel() {

    /**
     * Both are private SingleLiveEvent holders exposed only as LiveData, so the screen cannot post
     * to them.
     */
    private val bfSignData = SingleLiveEvent<FaceTokenBean?>()
    private val channelSettleCardData = SingleLiveEvent<ChannelSettleCardBean?>()

    /** An agreement to sign first; SIGNATTRS names the platform, PHONE the signer. */
    fun getBFSignEvent(): LiveData<FaceTokenBean?> = bfSignData

    fun getChannelSettleCardEvent(): LiveData<ChannelSettleCardBean?> = channelSettleCardData

    /** The face check to run (LIVETYPE/CHANNELID/TOKEN), or ISOVER5 "1" with MSG. */
    fun getQueryCheckTokenEvent(): LiveData<FaceTokenBean?> = queryCheckTokenData

    fun getQueryFaceResultEvent(): LiveData<FaceRecognitionBean> = queryFaceResultData

    /**
     * The checks run in order. A card list wins first. Otherwise an agreement needs
     * NEEDSIGNAGREEMENT "1" and a non-blank SIGNATTRS. Everything else, including ISOVER5 "1",
     * goes to queryCheckTokenData. For example, ISOVER5 "0", no cards, NEEDSIGNAGREEMENT "1" and
     * SIGNATTRS "" falls through to the face check.
     */
    override fun onCheckToken(bean: FaceTokenBean, sn: String) {
        val cards = if (bean.ISOVER5 == "1") null
        else ChannelSettleCardBean.from(bean.CHANNELSETTLECARDLIST, null, sn)
        when {
            cards != null -> channelSettleCardData.value = cards
            bean.ISOVER5 != "1" && bean.NEEDSIGNAGREEMENT == "1" && bean.SIGNATTRS.isNotBlank() ->
                bfSignData.value = bean
            else -> queryCheckTokenData.value = bean
        }
    }
}
