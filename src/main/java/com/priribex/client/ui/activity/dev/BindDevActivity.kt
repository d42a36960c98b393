/*
 * Screen that binds a terminal, identified by the serial typed or scanned into etTermphyno, to the
 * customer passed in the intent. Tapping btnAdd queries the device channel, and its result stores
 * channelId and calls queryIsLive. That result leads down one of three paths: a dialog that opens
 * AddDevActivity, a direct changeMerchant call, or a face-authentication web page. After face
 * authentication, the "send_face_order_no" bus event checks the outcome, and success calls
 * changeMerchant. A successful changeMerchant shows a confirmation and returns to the main
 * screen's shop tab.
 */
package com.priribex.client.ui.activity.dev

import android.Manifest
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.jeremyliao.liveeventbus.LiveEventBus
import com.permissionx.guolindev.PermissionX
import com.priribex.baselib.base.BaseActivity
import com.priribex.baselib.utils.DialogUtil
import com.priribex.baselib.utils.clickDelay
import com.priribex.baselib.utils.toast
import com.priribex.client.R
import com.priribex.client.databinding.ActivityBindDevBinding
import com.priribex.client.ui.activity.FaceWebActivity
import com.priribex.client.ui.activity.main.MainActivity
import com.priribex.client.ui.activity.report.RelatedSettlementCardActivity
import com.priribex.client.ui.activity.scan.ScanActivity

class BindDevActivity : BaseActivity<BindDevViewModel, ActivityBindDevBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_bind_dev


    /**
     * Read from the intent on first use and null if the extra is absent; it is passed unchanged to
     * every view-model call.
     */
    val CUSTOMERID by lazy { intent.getStringExtra("CUSTOMERID") }
    /**
     * Set only when queryIsLive reports that authentication is needed; until then the face-order
     * bus event does nothing.
     */
    private var AUTHURL: String? = null
    /**
     * Filled from the channel query and forwarded to AddDevActivity; it stays null if that query
     * never returned.
     */
    var channelId: String? = null


    override fun getReplaceView(): View = mBinding.llMain

    override fun init() {

        mViewModel.apply {
            // Bound to this activity's lifecycle. Example: if AUTHURL is "p?orderNo=A1&k=v", the
            // map holds orderNo=A1, so getAuthenticationResult receives "A1", CUSTOMERID and the
            // trimmed serial.
            LiveEventBus.get<String>("send_face_order_no").observe(
                this@BindDevActivity
            ) {
                AUTHURL?.let { it1 ->
                    var map = urlRequest(it1)
                    getAuthenticationResult(
                        map["orderNo"],
                        CUSTOMERID,
                        mBinding.etTermphyno.text.toString().trim()
                    )
                }

            }
            channelSettleCardEvent.observe(this@BindDevActivity) {
                // Opens the settlement-card screen only when the card list is non-null, and passes
                // the whole event object along.
                it?.channelSettleCardList?.let { list ->
                    val intent = Intent(this@BindDevActivity, RelatedSettlementCardActivity::class.java).apply {
                        putExtra("key_data", it)
                        putExtra("key_type", 2)
                        putExtra("key_customer_id", CUSTOMERID)
                    }
                    relatedCardLauncher.launch(intent)
                }
            }
            queryDeviceChannelEvent.observe(this@BindDevActivity) {
                channelId = it.CHANNELID
                // The serial is read from the field again here, so any edit made after tapping
                // btnAdd changes what is queried.
                mViewModel.queryIsLive(CUSTOMERID, mBinding.etTermphyno.text.toString().trim())
            }
            queryIsLiveData.observe(this@BindDevActivity) {
                // This check comes first, and the return below skips the authentication branches
                // entirely.
                if (it.ISOVER5 == "1") {
                    DialogUtil.showCommonDialog(this@BindDevActivity, it.MSG ?: "", false) {
                        val intent = Intent(this@BindDevActivity, AddDevActivity::class.java).apply {
                            putExtra("TYPE", 1)
                            putExtra("CUSTOMERID", CUSTOMERID)
                            putExtra("channelId", channelId)
                            putExtra("sn", mBinding.etTermphyno.text.toString().trim())
                            // The same serial is sent under both "sn" and "SN".
                            putExtra("SN", mBinding.etTermphyno.text.toString().trim())
                        }
                        startActivity(intent)
                    }
                    return@observe
                }

                if (it.NEEDAUTH == "0") {
                    mViewModel.changeMerchant(CUSTOMERID)
                } else {
                    /**
                     * 此为返回的详细页面的URL，请使用WebView加载即可
                     */
                    AUTHURL = it.AUTHURL
                    // If either permission is denied, nothing is shown and the flow stops
                    // silently, unlike the scan path, which shows a toast.
                    PermissionX.init(this@BindDevActivity).permissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA).request { allGranted, _, _ ->
                        if (allGranted) {
                            startActivity(
                                Intent(this@BindDevActivity, FaceWebActivity::class.java)
                                    .putExtra("title", "人脸认证")
                                    .putExtra("url", it.AUTHURL)
                                    .putExtra("isUseData", false)
                            )
                        }
                    }

                }
            }
            getAuthenticationResult.observe(this@BindDevActivity) {
                if (it.SUCCESS == "1") {
                    mViewModel.changeMerchant(CUSTOMERID)
                } else {
                    // On failure the PROGRESS text is shown in a dialog and no merchant change is
                    // made.
                    DialogUtil.showCommonDialog(this@BindDevActivity, it.PROGRESS, false, true)
                }
            }
            changeMerchantData.observe(this@BindDevActivity) {
                DialogUtil.showCommonDialog(this@BindDevActivity, "绑定成功", false, true) {
                    goMainActivity(MainActivity.TAB_SHOP)
                }
            }
        }

        mBinding.apply {
            titleView.init(this@BindDevActivity, "绑定终端")
            ivScan.clickDelay {
                PermissionX.init(this@BindDevActivity).permissions(Manifest.permission.CAMERA).request { allGranted, _, _ ->
                    if (allGranted) {
                        startActivityForResult(Intent(this@BindDevActivity, ScanActivity::class.java), 100)
                    } else {
                        toast("请开启相机权限")
                    }
                }

            }
            btnAdd.clickDelay {
                mViewModel.queryDeviceChannel(etTermphyno.text.toString().trim())
            }
        }

    }


    /**
     * 截取url中“?”之后的请求参数部分
     */
    private fun truncateUrlPage(strURL: String): String? {
        // The text is trimmed of control characters and spaces, then split on every "?". Result:
        // "a?b?c" gives "b", and "a?" gives an empty string. Null is returned when there is no "?"
        // or the trimmed text is one character or shorter.
        var strAllParam: String? = null
        val arrSplit: Array<String>
        var strURL1 = strURL.trim { it <= ' ' }
        arrSplit = (strURL1.split("[?]".toRegex()).toTypedArray())
        if (strURL1.length > 1) {
            if (arrSplit.size > 1) {
                if (arrSplit[1] != null) {
                    strAllParam = arrSplit[1]
                }
            }
        }
        return strAllParam
    }


    /**
     * 解析url中的请求参数
     */
    private fun urlRequest(URL: String): Map<String, String> {
        // Values are not URL-decoded. An empty or null query part yields an empty map.
        val mapRequest: MutableMap<String, String> = HashMap()
        var arrSplit: Array<String>? = null
        val strUrlParam = truncateUrlPage(URL)
        if (strUrlParam == null) {
            return mapRequest
        }

        //每个键值为一组
        arrSplit = strUrlParam.split("[&]".toRegex()).toTypedArray()
        // Results per pair: "k=v" maps k to v; "k" maps k to ""; an empty segment is skipped;
        // "k=v=w" keeps only v. A repeated key keeps the last value.
        for (strSplit in arrSplit) {
            var arrSplitEqual: Array<String>? = null
            arrSplitEqual = strSplit.split("[=]".toRegex()).toTypedArray()

            //解析出键值
            if (arrSplitEqual.size > 1) {
                //正确解析
                mapRequest[arrSplitEqual[0]] = arrSplitEqual[1]
            } else {
                if (arrSplitEqual[0] != "") {

                    //只有参数没有值，值记为空串
                    mapRequest[arrSplitEqual[0]] = ""
                }
            }
        }
        return mapRequest
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Request code 100 matches the scan started by ivScan. The scanned text replaces the
            // field's contents.
            100 -> if (resultCode == RESULT_OK) {
                // If no data or extra came back, a null is set, which leaves the field empty.
                val sn = data?.getStringExtra("scanInfo")
                mBinding.etTermphyno.setText(sn)
            }
        }


    }

    /**
     * Registered during construction, because a launcher must be registered before the activity
     * starts. Returning with RESULT_OK repeats the liveness check for the current serial.
     */
    private val relatedCardLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            mViewModel.queryIsLive(
                CUSTOMERID, mBinding.etTermphyno.text.toString().trim()
            )
        }
    }
}
