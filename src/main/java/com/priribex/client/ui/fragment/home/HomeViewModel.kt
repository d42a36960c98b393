/*
 * Loads the home screen by firing seven XML requests at once and combining their responses in a
 * fixed order. Each parsed result is published to a single-fire LiveData, and merchant profile
 * fields are copied into shared preferences. A separate call fetches a popup push notice whose XML
 * wraps a JSON payload. The position of each request in the combined list is how the success
 * handler finds its response, so adding or reordering requests means updating those indexes.
 */
package com.priribex.client.ui.fragment.home

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.priribex.baselib.base.BaseApp
import com.priribex.baselib.base.entity.ApiResponse
import com.priribex.baselib.base.entity.SingleLiveEvent
import com.priribex.baselib.base.view.RequestDisplay
import com.priribex.baselib.utils.AppUtils
import com.priribex.baselib.utils.SharedPrefsUtil
import com.priribex.baselib.utils.XmlHelper
import com.priribex.baselib.utils.hasNull
import com.priribex.baselib.utils.toast
import com.priribex.client.base.CommonViewModel
import com.priribex.client.bean.AdvertisementBean
import com.priribex.client.bean.AppInfoBean
import com.priribex.client.bean.DataBean
import com.priribex.client.bean.HomeInfoBean
import com.priribex.client.bean.MineInfoBean
import com.priribex.client.bean.NewQrCodeBean
import com.priribex.client.bean.PushNoticeBean
import com.priribex.client.bean.UpdateAppBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class HomeViewModel : CommonViewModel() {

    val updateAppLiveData = SingleLiveEvent<UpdateAppBean>()
    val homeInfoLiveData = SingleLiveEvent<HomeInfoBean>()
    val mineInfoLiveData = SingleLiveEvent<MineInfoBean>()
    val bannerData = SingleLiveEvent<List<AdvertisementBean>>()
    val qrCodeBannerData = SingleLiveEvent<List<NewQrCodeBean>>()
    val notifyData = SingleLiveEvent<List<AdvertisementBean>>()
    /**
     * Nullable on purpose: null is posted when there is no notice, when the request fails or when
     * the JSON cannot be parsed, so observers must handle null.
     */
    val alertPushMsgData = SingleLiveEvent<PushNoticeBean?>()

    /**
     * isSmartRefresh only adds a success toast. Either flag skips the update check and the notify
     * images, and switches display from REPLACE to ONLY_SHOW_ERROR.
     */
    fun getMainData(isSmartRefresh : Boolean = false, isSilentRefresh : Boolean = false) {
        viewModelScope.launch {
            // Indexes in this list: 0 advertisement, 1 app info, 2 home info, 3 mine info, 4
            // update info, 5 notify images, 6 merchant list. The success handler reads responses
            // by these positions.
            val flowList = arrayListOf<Flow<ApiResponse<*>>>()

            flowList.add(getFlowXml { advertisement() })
            flowList.add(getFlowXml { getAppInfo() })
            flowList.add(getFlowXml { homeInfo() })
            flowList.add(getFlowXml { mineInfo() })
            flowList.add(getFlowXml { updateInfo() })
            flowList.add(getFlowXml { getNotifyMsgImage() })
            flowList.add(getFlowXml {
                mService.getWxAliMerList(getParamXmlString(mutableMapOf(), "Mpay_mng/getWxAliMerList.tranm")).string()
            })

            // combine waits until every flow has emitted at least once, then emits the latest
            // values as a list in flowList order.
            startHttpResponse(flow = combine(flowList) { it.toList() },
                onSuccess = { responses ->
                    if (isSmartRefresh) "刷新成功".toast()
                    if (!isSmartRefresh && !isSilentRefresh) {
                        // Index 4 is the update-info response. A null result simply skips the
                        // update check.
                        responses.getOrNull(4)?.result?.run {
                            try {
                                val bean = XmlHelper.getInstance().getObject(UpdateAppBean::class.java, this)
                                // Example: VERSIONNUM "12" against an installed version code of 11
                                // sets needUpdate. An equal or lower number leaves the bean's
                                // default. A non-numeric VERSIONNUM throws, is caught below, and
                                // nothing is posted.
                                if (bean.VERSIONNUM.toInt() > AppUtils.getVersionCode(BaseApp.context).toInt()) {
                                    bean.needUpdate = true
                                }
                                updateAppLiveData.value = bean
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        responses.getOrNull(5)?.result?.run {
                            // Notify images are parsed from the TRANDETAIL entries of the index 5
                            // response.
                            val list = XmlHelper.getInstance().getList(AdvertisementBean::class.java, this, "TRANDETAIL")
                            notifyData.value = list
                        }
                    }

                    responses[6].result?.run {
                        // The index 6 response is the merchant list fetched through the inline
                        // getWxAliMerList call.
                        val list = XmlHelper.getInstance().getList(NewQrCodeBean::class.java, this, "TRANDETAIL")
                        qrCodeBannerData.value = list
                    }

                    responses[0].result?.run {
                        val list = XmlHelper.getInstance().getList(AdvertisementBean::class.java, this, "TRANDETAIL")
                        bannerData.value = list
                    }
                    responses[1].result?.run {
                        // Only COMPANYPHONE is kept from the app info, stored under
                        // sp_contract_phone.
                        XmlHelper.getInstance().getObject(AppInfoBean::class.java, this).run {
                            SharedPrefsUtil.getInstance().putValue("sp_contract_phone", this.COMPANYPHONE)
                        }
                    }
                    responses[2].result?.run {
                        // Index 2 response. It is parsed straight into the bean, and no fields are
                        // persisted.
                        val bean = XmlHelper.getInstance().getObject(HomeInfoBean::class.java, this)
                        homeInfoLiveData.value = bean
                    }
                    responses.getOrNull(3)?.result?.run {
                        val bean = XmlHelper.getInstance().getObject(MineInfoBean::class.java, this)

                        // The merchant id is written only when hasNull reports a value, so an
                        // earlier stored id survives a blank one. Every field below is written
                        // unconditionally.
                        if (!bean.MERCHANTID.hasNull()) {
                            SharedPrefsUtil.getInstance().putValue("sp_mercid", bean.MERCHANTID)
                        }

                        SharedPrefsUtil.getInstance().putValue("sp_customerId", bean.CUSTOMERID)
                        SharedPrefsUtil.getInstance().putValue("sp_name", bean.ACTNAM)
                        SharedPrefsUtil.getInstance().putValue("sp_loginMobile", bean.PHONENUMBER)
                        SharedPrefsUtil.getInstance().putValue("sp_id_card", bean.CORPORATEIDENTITY)
                        SharedPrefsUtil.getInstance().putValue("sp_authState", bean.STATUS)
                        SharedPrefsUtil.getInstance().putValue("sp_need_face", bean.NEEDFACE)
                        SharedPrefsUtil.getInstance().putValue("sp_device_bind", bean.BIND)

                        SharedPrefsUtil.getInstance().putValue("sp_settle_bankcard_no", bean.BANKCARD)
                        SharedPrefsUtil.getInstance().putValue("sp_settle_bankcard_name", bean.BANKNAME)
                        SharedPrefsUtil.getInstance().putValue("sp_settle_reserved_phone", bean.RESERVEDPHONE)

                        SharedPrefsUtil.getInstance().putValue("sp_business_code", bean.BUSINESSCODE)

                        SharedPrefsUtil.getInstance().putValue("sp_shop_name", bean.SHOPNAME)
                        SharedPrefsUtil.getInstance().putValue("sp_business_license_ocr", bean.BUSINESSLICENSEOCR)

                        SharedPrefsUtil.getInstance().putValue("sp_small_micro_switch", bean.MERCHANT)
                        SharedPrefsUtil.getInstance().putValue("sp_enterprise_switch", bean.ENTERPRISE)

                        SharedPrefsUtil.getInstance().putValue("sp_add_store_switch", bean.ADDSTORESWITCH)
                        SharedPrefsUtil.getInstance().putValue("sp_change_store_switch", bean.CHANGESTORESWITCH)
                        SharedPrefsUtil.getInstance().putValue("sp_list_store_switch", bean.LISTSTORESWITCH)

                        SharedPrefsUtil.getInstance().putValue("sp_business_image_switch", bean.BUSINESSIMAGESWITCH)
                        SharedPrefsUtil.getInstance().putValue("sp_code_pay_switch", bean.CODEPAYSWITCH)

                        // Posted after all preference writes, so observers that read these keys
                        // see the new values.
                        mineInfoLiveData.value = bean
                    }

                }, onError = {},
                display = if (!isSmartRefresh && !isSilentRefresh) RequestDisplay.REPLACE else RequestDisplay.ONLY_SHOW_ERROR,
                onFinished = { onFinished() }
            )
        }
    }

    //查询弹窗推送消息
    fun getAlertPushMsg() {
        // RequestDisplay.NULL is passed, and the request is made with the fixed alertPushMsg URL.
        // Both the missing-result path and the error path post null.
        launchOnResultXml(block = { mService.alertPushMsg(it).string() }, success = {
            it.result?.run {
                var bean: PushNoticeBean?
                XmlHelper.getInstance().getObject(DataBean::class.java, this).run {
                    try {
                        // DATA carries a JSON string inside the XML reply. Any Gson failure is
                        // caught and leaves bean null.
                        bean = Gson().fromJson(this.DATA, PushNoticeBean::class.java)
                    } catch (e: Exception) {
                        bean = null.also { e.printStackTrace() }
                    }
                    // The value is posted even when it is null, so a stale notice from an earlier
                    // call is replaced.
                    alertPushMsgData.value = bean
                }
            } ?: also { alertPushMsgData.value = null }
        }, error = { alertPushMsgData.value = null }, url = "Mpay_mng/alertPushMsg.tranm", requestDisplay = RequestDisplay.NULL
        )
    }


}
