/*
 * Collects a small merchant's details (three shop photos, business scope, shop name, region and
 * terminal number) and submits them through the view model. init registers the LiveData observers
 * and then calls createMerchantId; the returned customerId keys the photo uploads and every later
 * request. Region names come either from GPS, checked through a province, city and area match
 * chain, or from the picker popup. bindDevice validates the form and calls addMerchant. Its answer
 * then leads to a message, to changeMerchant, or to a face page whose order number comes back
 * through LiveEventBus before changeMerchant runs and the host activity finishes.
 */
package com.priribex.client.ui.activity.dev.small

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.lxj.xpopup.XPopup
import com.permissionx.guolindev.PermissionX
import com.priribex.baselib.base.BaseFragment
import com.priribex.baselib.bean.NewCityBean
import com.priribex.baselib.utils.DialogUtil
import com.priribex.baselib.utils.GlideEngine
import com.priribex.baselib.utils.ImageCompressEngine
import com.priribex.baselib.utils.SandboxFileEngine
import com.priribex.baselib.utils.SharedPrefsUtil
import com.priribex.baselib.utils.clickDelay
import com.priribex.baselib.utils.hasNull
import com.priribex.baselib.utils.toast
import com.priribex.baselib.utils.trimSpaces
import com.priribex.baselib.view.xpopupext.popup.NewCityPickerPopup
import com.priribex.baselib.view.xpopupext.popup.CommonPickerPopup
import com.priribex.client.R
import com.priribex.client.bean.AddMerchantBean
import com.priribex.client.bean.ScobusBean
import com.priribex.client.databinding.FragmentSmallMicroShopBinding
import com.priribex.client.ui.activity.FaceWebActivity
import com.priribex.client.ui.activity.dev.AddDevActivity
import com.priribex.client.ui.activity.report.RelatedSettlementCardActivity
import com.priribex.client.ui.activity.scan.ScanActivity
import com.priribex.client.util.GetGPSUtil
import com.priribex.client.util.UploadImageCallback
import extension.visibleOrGone
import java.io.File
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class SmallMicroShopFragment :
    BaseFragment<SmallMicroShopViewModel, FragmentSmallMicroShopBinding>() {
    /**
     * Resolved on first use, which is inside init, so it throws only if the fragment is not
     * attached at that point.
     */
    private val hostActivity by lazy { requireActivity() }
    /**
     * Null when the host is not an AddDevActivity; every channelId-dependent request below is then
     * skipped without notice.
     */
    private val parentAct by lazy { activity as? AddDevActivity }
    /**
     * Null until the createMerchantData observer fires; it prefixes the photo upload paths and is
     * sent with the merchant, authentication and card requests.
     */
    private var customerId: String? = null
    /**
     * Kept from the addMerchant response so the face-check event can later read orderNo from its
     * query string.
     */
    private var AUTHURL: String? = null
    /**
     * MERTYP of the chosen business scope; stays empty until one is picked, which blocks the
     * shop-name refresh.
     */
    private var businessCode = ""
    /**
     * Rebuilt each time a province list arrives; the city and area observers fill its columns, and
     * their data is dropped while it is still null.
     */
    private var cityPopup: NewCityPickerPopup? = null
    /**
     * These three names come from GPS or from the picker, are matched against AREANAM in the match
     * observers, and are sent as OPENPROVINCE, OPENCITY and OPENAREA.
     */
    private var openProvince = ""
    private var openCity = ""
    private var openArea = ""

    override fun getReplaceView(): View {
        return mBinding.llMain
    }

    override fun init(savedInstanceState: Bundle?) {

        // Fires when the face check reports back. The order number is read from the query string
        // of the AUTHURL saved by the addMerchantData observer, so nothing happens unless an auth URL was received
        // earlier.
        LiveEventBus.get<String>("send_face_order_no").observe(this) {
            AUTHURL?.let { url ->
                val map = urlRequest(url)
                mViewModel.getAuthenticationResult(
                    map["orderNo"], customerId, mBinding.etTerminalNo.text.toString().trim()
                )
            }
        }
        getLocation()
        mViewModel.uploadImageData.observe(hostActivity) {
            // Caching is disabled and the signature is a timestamp, so a new photo saved under the
            // same file path is reloaded rather than served from cache.
            Glide.with(hostActivity).load(File(it.filePath))
                .transform(RoundedCornersTransformation(15, 0, RoundedCornersTransformation.CornerType.ALL))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .signature(ObjectKey(System.currentTimeMillis()))
                .skipMemoryCache(true)
                .into(it.imageView)
            // bindDevice reads this tag as the uploaded photo URL; without it the photo counts as
            // missing.
            it.imageView.tag = it.fileUrl
        }
        mViewModel.createMerchantData.observe(hostActivity) {
            customerId = it?.DATA
        }
        mViewModel.scobusAllData.observe(hostActivity) { data ->
            if (data != null) {
                selectNatureBusiness(data)
            }
        }
        mViewModel.randomShopNameData.observe(hostActivity) {
            mBinding.etShopName.setText(it?.SHOPNAME ?: "")
        }
        // Opens the picker and preloads the cities of the first province so its second column is
        // not empty; the city observer preloads areas the same way.
        mViewModel.provinceListData.observe(hostActivity) { data ->
            if (data != null) {
                selectBusinessArea(data)
                if (data.isNotEmpty()) {
                    parentAct?.channelId?.let { mViewModel.getCityList(data[0].AREACOD, false, it) }
                }
            }
        }
        mViewModel.cityListData.observe(hostActivity) { data ->
            if (data != null) {
                cityPopup?.setOptions2Data(data)
                if (data.isNotEmpty()) {
                    parentAct?.channelId?.let { mViewModel.getAreaList(data[0].AREACOD, false, it) }
                }
            }
        }
        mViewModel.areaListData.observe(hostActivity) { data ->
            if (data != null) {
                cityPopup?.setOptions3Data(data)
            }
        }
        // Looks for the GPS province by name; on a hit it asks for that province's cities with the
        // match flag true, continuing the chain. A null list or no match clears all three names
        // and the area text.
        mViewModel.provinceMatchData.observe(hostActivity) {
            if (it != null) {
                for (bean in it) {
                    if (bean.AREANAM == openProvince) {
                        parentAct?.channelId?.let { channelId ->
                            mViewModel.getCityList(
                                bean.AREACOD,
                                true,
                                channelId
                            )
                        }
                        return@observe
                    }
                }
            }
            resetAddress()
        }
        mViewModel.cityMatchData.observe(hostActivity) {
            if (it != null) {
                for (bean in it) {
                    if (bean.AREANAM == openCity) {
                        parentAct?.channelId?.let { channelId ->
                            mViewModel.getAreaList(
                                bean.AREACOD,
                                true,
                                channelId
                            )
                        }
                        return@observe
                    }
                }
            }
            resetAddress()
        }
        mViewModel.areaMatchData.observe(hostActivity) {
            if (it != null) {
                for (bean in it) {
                    if (bean.AREANAM == openArea) {
                        // Reached only when all three GPS names matched, e.g. adminArea
                        // "Guangdong", locality "Shenzhen", subLocality "Nanshan" shows "Guangdong
                        // Shenzhen Nanshan".
                        mBinding.tvArea.text = "$openProvince $openCity $openArea"
                        return@observe
                    }
                }
            }
            resetAddress()
        }
        mViewModel.channelSettleCardEvent.observe(hostActivity) { data ->
            if (data != null && data.channelSettleCardList != null) {
                // Type 2 and the customer id go to the card page; a RESULT_OK from it triggers
                // queryIsLive through relatedCardLauncher.
                val intent = Intent(hostActivity, RelatedSettlementCardActivity::class.java)
                intent.putExtra("key_data", data)
                intent.putExtra("key_type", 2)
                intent.putExtra("key_customer_id", customerId)
                relatedCardLauncher.launch(intent)
            }
        }
        mViewModel.addMerchantData.observe(hostActivity) {
            // ISOVER5 "1" only shows the message and stops. NEEDAUTH "0" skips the face check. Any
            // other value saves the URL and asks for microphone and camera permissions; if either
            // is refused, nothing further happens.
            if (it.ISOVER5 == "1") {
                DialogUtil.showCommonDialog(
                    hostActivity,
                    it.MSG ?: "",
                    false
                ) {}
            } else {
                if (it.NEEDAUTH == "0") {
                    mViewModel.changeMerchant(customerId)
                } else {
                    AUTHURL = it.AUTHURL
                    PermissionX.init(hostActivity)
                        .permissions(
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.CAMERA
                        )
                        .request { allGranted, _, _ ->
                            if (allGranted) {
                                startActivity(
                                    Intent(
                                        hostActivity,
                                        FaceWebActivity::class.java
                                    )
                                        .putExtra(
                                            "url",
                                            it.AUTHURL
                                        )
                                )
                            }
                        }
                }
            }
        }
        mViewModel.getAuthenticationResult.observe(hostActivity) {
            // SUCCESS "1" completes the merchant change; any other value shows PROGRESS as the
            // reason.
            if (it.SUCCESS == "1") {
                mViewModel.changeMerchant(customerId)
            } else {
                DialogUtil.showCommonDialog(
                    hostActivity,
                    it.PROGRESS,
                    false,
                    true
                )
            }
        }
        mViewModel.changeMerchantData.observe(hostActivity) {
            // The host activity finishes only after the user dismisses this success dialog.
            DialogUtil.showCommonDialog(
                hostActivity,
                "添加成功",
                false,
                true
            ) {
                hostActivity.finish()
            }
        }
        // Called after all observers are registered, so the customer id response is not missed.
        // Photo taps made before it answers are refused by selectUploadImage.
        mViewModel.createMerchantId()
        // Prefilled from the parent's device serial; a scan result can overwrite it.
        mBinding.etTerminalNo.setText(parentAct?.deviceSN ?: "")
        mBinding.ivCashier.clickDelay {
            selectUploadImage(
                mBinding.ivCashier,
                "${customerId}/BusinessAuth_CheckoutCounter"
            )
        }
        mBinding.ivDoorstep.clickDelay {
            selectUploadImage(
                mBinding.ivDoorstep, "${customerId}/BusinessAuth_DoorHeadPic"
            )
        }
        mBinding.ivStore.clickDelay {
            selectUploadImage(
                mBinding.ivStore, "${customerId}/BusinessAuth_ShopFrontPic"
            )
        }
        // The photo block is shown only when the stored switch equals "1"; bindDevice demands
        // photos only while it is visible.
        mBinding.llBusinessImage.visibleOrGone(
            SharedPrefsUtil.getInstance().getStringValue("sp_business_image_switch") == "1"
        )
        mBinding.tvNature.clickDelay {
            parentAct?.channelId?.let { mViewModel.findScobusAll(it) }
        }
        mBinding.ivRefreshShop.clickDelay {
            // A random shop name is derived from the scope code, so a scope must be chosen first.
            if (hasNull(businessCode)) {
                toast("请先选择经营范围")
                return@clickDelay
            }
            mViewModel.getRandomShopName(businessCode, parentAct?.channelId)
        }
        mBinding.tvArea.clickDelay {
            parentAct?.channelId?.let { mViewModel.getProvinceList(false, it) }
        }
        mBinding.ivScan.clickDelay { startScan() }
        mBinding.btnBind.clickDelay { bindDevice() }
    }

    /**
     * Permission is checked, not requested; without both location permissions, or with a null
     * address, the region stays empty until picked by hand. Passing true to getProvinceList starts
     * the match chain rather than opening the picker.
     */
    private fun getLocation() {
        if (PermissionX.isGranted(
                hostActivity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) && PermissionX.isGranted(
                hostActivity, Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            val address = GetGPSUtil.getInstance().getLocalityCity(hostActivity)
            if (address != null) {
                openProvince = address.adminArea ?: ""
                openCity = address.locality ?: ""
                openArea = address.subLocality ?: ""
                parentAct?.channelId?.let { mViewModel.getProvinceList(true, it) }
            }
        }
    }

    /**
     * A partial GPS match is discarded entirely, so the user must choose the whole region in the
     * picker.
     */
    private fun resetAddress() {
        openProvince = ""
        openCity = ""
        openArea = ""
        mBinding.tvArea.text = ""
    }

    private fun selectUploadImage(imageView: ImageView, type: String) {
        // Photos are stored under the customer id, so none is taken before createMerchantId has answered.
        if (hasNull(customerId)) return toast("未获取到客户号，请稍后重试")
        PictureSelector.create(hostActivity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCompressEngine(ImageCompressEngine.create())
            .setSandboxFileEngine(SandboxFileEngine.create())
            .setMaxSelectNum(1)
            .forResult(UploadImageCallback(imageView, this, type))
    }

    /**
     * Picker rows are the SCOBUS names in list order, so the returned pos indexes straight back
     * into data; only the chosen item keeps select true, and choosing also fetches a new random
     * shop name.
     */
    private fun selectNatureBusiness(data: List<ScobusBean>) {
        val list = ArrayList<String?>()
        for (item in data) {
            list.add(item.SCOBUS)
        }
        val natureBusiness = CommonPickerPopup(hostActivity)
        natureBusiness.setPickerData(list)
        natureBusiness.setCommonPickerListener { pos, s ->
            for (i in data.indices) {
                data[i].select = i == pos
            }
            mBinding.tvNature.text = s
            businessCode = data[pos].MERTYP
            if (!hasNull(businessCode)) {
                mViewModel.getRandomShopName(businessCode, parentAct?.channelId)
            }
        }
        XPopup.Builder(hostActivity).asCustom(natureBusiness).show()
    }

    /**
     * The province and city column listeners fetch the next level with the match flag false. Only
     * the final confirm listener writes the three names and the area text.
     */
    private fun selectBusinessArea(data: List<NewCityBean>) {
        cityPopup = NewCityPickerPopup(hostActivity)
        cityPopup?.setOnOptionItemListener1 { _, item ->
            parentAct?.channelId?.let { mViewModel.getCityList(item.AREACOD, false, it) }
        }
        cityPopup?.setOnOptionItemListener2 { _, item ->
            parentAct?.channelId?.let { mViewModel.getAreaList(item.AREACOD, false, it) }
        }
        cityPopup?.setOnNewCityListener { province, city, area ->
            openProvince = province
            openCity = city
            openArea = area
            mBinding.tvArea.text = "$province $city $area"
        }
        cityPopup?.setOptions1Data(data)
        XPopup.Builder(hostActivity).asCustom(cityPopup).show()
    }

    private fun startScan() {
        PermissionX.init(this)
            .permissions(Manifest.permission.CAMERA)
            .request { allGranted, _, _ ->
                if (allGranted) {
                    // Request code 100 is the one onActivityResult checks for the scanned terminal
                    // number.
                    startActivityForResult(Intent(hostActivity, ScanActivity::class.java), 100)
                } else {
                    toast("请开启相机权限")
                }
            }
    }

    private fun bindDevice() {
        // Fields are checked in screen order, and the first empty one produces its toast and stops
        // the submit. "请选择" is the placeholder text of the unpicked scope and area views.
        val cashier = mBinding.ivCashier.tag as String?
        val doorhead = mBinding.ivDoorstep.tag as String?
        val store = mBinding.ivStore.tag as String?
        val shopName = trimSpaces(mBinding.etShopName.text?.toString())
        val area = mBinding.tvArea.text.toString()
        val nature = mBinding.tvNature.text.toString()
        val terminalNo = trimSpaces(mBinding.etTerminalNo.text?.toString())
        if (mBinding.llBusinessImage.visibility == View.VISIBLE) {
            if (hasNull(cashier)) {
                toast("请上传收银台照片")
                return
            }
            if (hasNull(doorhead)) {
                toast("请上传门头照")
                return
            }
            if (hasNull(store)) {
                toast("请上传店内环境照")
                return
            }
        }
        if (hasNull(nature) || nature == "请选择") {
            toast("请选择经营范围")
            return
        }
        if (hasNull(shopName)) {
            toast("请输入店铺名称")
            return
        }
        if (hasNull(area) || area == "请选择") {
            toast("请选择经营地区")
            return
        }
        if (hasNull(terminalNo)) {
            toast("请输入TUSN")
            return
        }
        if (hasNull(customerId)) {
            toast("未获取到客户号，请稍后重试")
            return
        }
        val param = AddMerchantBean().apply {
            CUSTOMERID = customerId
            SN = terminalNo
            NAMEOFSHOP = shopName
            CASHIERDESK = cashier
            DOORHEAD = doorhead
            STORE = store
            OPENPROVINCE = openProvince
            OPENCITY = openCity
            OPENAREA = openArea
            SCOBUS = nature
            REALTYPE = "2"
        }
        // The request is stored on the parent activity and sent only after the user confirms the
        // dialog.
        DialogUtil.showCommonDialog(
            hostActivity,
            "是否添加该终端？"
        ) {
            (activity as? AddDevActivity)?.setAddMerchantBean(param)
            mViewModel.addMerchant(param)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, and cancelled scans, leave the terminal number untouched.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            val scanInfo = data?.getStringExtra("scanInfo")
            mBinding.etTerminalNo.setText(scanInfo)
        }
    }

    private fun truncateUrlPage(strURL: String): String? {
        val str = strURL.trim { it <= ' ' }
        return if (str.isNotEmpty()) {
            val strAllParam = str.split("[?]".toRegex()).toTypedArray()
            if (str.length > 1 && strAllParam.size > 1) {
                strAllParam[1]
            } else null
        } else null
    }

    /**
     * Splits on '&' and then on '='. "orderNo=7&x" gives {orderNo=7, x=""}, and "k=a=b" keeps only
     * "a". Empty segments are skipped, a repeated key keeps its last value, and values are not
     * URL-decoded.
     */
    private fun urlRequest(URL: String): Map<String, String> {
        val mapRequest: MutableMap<String, String> = HashMap()
        val strUrlParam = truncateUrlPage(URL) ?: return mapRequest
        val arrSplit = strUrlParam.split("[&]".toRegex()).toTypedArray()
        for (strSplit in arrSplit) {
            val arrSplitEqual =
                strSplit.split("[=]".toRegex()).toTypedArray()

            //解析出键值
            if (arrSplitEqual.size > 1) {
                //正确解析
                mapRequest[arrSplitEqual[0]] = arrSplitEqual[1]
            } else {
                if (arrSplitEqual[0] != "") {
                    //只有参数没有值，值置为空
                    mapRequest[arrSplitEqual[0]] = ""
                }
            }
        }
        return mapRequest
    }

    /**
     * Registered as a property initializer so registration happens before the fragment starts, as
     * the Activity Result API requires.
     */
    private val relatedCardLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                mViewModel.queryIsLive(customerId, mBinding.etTerminalNo.text.toString().trim())
            }
        }

    override fun getLayoutId(): Int {
        return R.layout.fragment_small_micro_shop
    }
}
