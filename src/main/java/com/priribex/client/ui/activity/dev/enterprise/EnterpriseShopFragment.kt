/*
 * Collects an enterprise merchant's licence details, shop photos and terminal serial number, then
 * submits them through the view model to add the terminal. Each photo is uploaded as soon as it is
 * picked or shot, and the returned file URL is kept in the ImageView's tag, which bindDevice later
 * reads. The licence fields can be filled in three ways: by OCR on a camera shot, by a company
 * lookup screen, or by hand. Submission runs addMerchant, then calls changeMerchant either
 * directly or after a face check in a web activity whose order number is verified first, and the
 * final answer shows a dialog and closes the activity. Nearly every step needs customerId, which
 * comes from the host AddDevActivity or from createMerchantId.
 */
package com.priribex.client.ui.activity.dev.enterprise

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.OcrRequestParams
import com.baidu.ocr.sdk.model.OcrResponseResult
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.permissionx.guolindev.PermissionX
import com.priribex.baselib.base.BaseFragment
import com.priribex.baselib.bean.NewCityBean
import com.priribex.baselib.utils.DialogUtil
import com.priribex.baselib.utils.GlideEngine
import com.priribex.baselib.utils.ImageCompressEngine
import com.priribex.baselib.utils.LogUtils
import com.priribex.baselib.utils.SandboxFileEngine
import com.priribex.baselib.utils.SharedPrefsUtil
import com.priribex.baselib.utils.clickDelay
import com.priribex.baselib.utils.getCurYear
import com.priribex.baselib.utils.hasNull
import com.priribex.baselib.utils.toDateLong
import com.priribex.baselib.utils.toDateStr
import com.priribex.baselib.utils.toast
import com.priribex.baselib.utils.trimSpaces
import com.priribex.baselib.view.xpopupext.listener.TimePickerListener
import com.priribex.baselib.view.xpopupext.popup.CommonPickerPopup
import com.priribex.baselib.view.xpopupext.popup.NewCityPickerPopup
import com.priribex.baselib.view.xpopupext.popup.TimePickerPopup
import com.priribex.client.R
import com.priribex.client.bean.AddMerchantBean
import com.priribex.client.bean.EnterpriseBean
import com.priribex.client.bean.ScobusBean
import com.priribex.client.databinding.FragmentEnterpriseShopBinding
import com.priribex.client.ui.activity.CameraActivity
import com.priribex.client.ui.activity.FaceWebActivity
import com.priribex.client.ui.activity.dev.AddDevActivity
import com.priribex.client.ui.activity.realname.enterprise.EnterpriseQueryActivity
import com.priribex.client.ui.activity.report.RelatedSettlementCardActivity
import com.priribex.client.ui.activity.scan.ScanActivity
import extension.visibleOrGone
import java.io.File
import java.util.Date
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import org.json.JSONObject

/**
 * Meant to live inside AddDevActivity; with another host, parentAct is null and every call that
 * needs channelId is skipped without a message.
 */
class EnterpriseShopFragment :
    BaseFragment<EnterpriseShopViewModel, FragmentEnterpriseShopBinding>() {

    /**
     * Resolved lazily on first use, so it must not be read before the fragment is attached; it
     * also serves as the lifecycle owner of the view-model observers in init.
     */
    private val hostActivity by lazy { requireActivity() }
    private val parentAct by lazy { activity as? AddDevActivity }

    /**
     * Accepts only yyyy-MM-dd dates that really exist, with month lengths, leap years and no year
     * 0000. For example, 2024-02-29 and 2000-02-29 match, but 2023-02-29, 1900-02-29 and 2015-3-8
     * do not.
     */
    private val pattern =
        Regex("^(?:(?!0000)[0-9]{4}-(?:(?:0[1-9]|1[0-2])-(?:0[1-9]|1[0-9]|2[0-8])|(?:0[13-9]|1[0-2])-(?:29|30)|(?:0[13578]|1[02])-31)|(?:[0-9]{2}(?:0[48]|[2468][048]|[13579][26])|(?:0[48]|[2468][048]|[13579][26])00)-02-29)\$")

    /**
     * Face check page URL from the addMerchant answer. It is kept so the orderNo query parameter
     * can be read from it when the face result event arrives.
     */
    private var AUTHURL: String? = null
    private var customerId: String? = null
    /**
     * Kept as yyyyMMdd only so each date picker can refuse a value on the wrong side of the other;
     * bindDevice sends the dashed label text with the dashes removed instead.
     */
    var businessStartDate = ""
    var businessEndDate = ""
    /**
     * Set by the area picker or the lookup screen and sent as province, city and county; empty
     * while no area is chosen.
     */
    private var businessProvince: String? = ""
    private var businessCity: String? = ""
    private var businessArea: String? = ""
    private var accountType = "10A" //账户类型
    /**
     * Only the tvArea click sets this, always to 0, and the area picker writes the location fields
     * only while it is 0.
     */
    private var addressType = 0

    /**
     * Rebuilt each time a province list arrives; the city and area observers fill its second and
     * third columns and do nothing while it is null.
     */
    private var cityPopup: NewCityPickerPopup? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_enterprise_shop
    }

    override fun getReplaceView(): LinearLayout {
        return mBinding.llMain
    }

    /**
     * Registers all observers before any request is made, then loads customerId, wires the clicks
     * and restores earlier input.
     */
    override fun init(savedInstanceState: Bundle?) {
        // The event payload is ignored: the order number comes from AUTHURL's query, e.g.
        // ...?orderNo=A1&x=2 gives A1, and nothing happens while no face check URL is stored.
        LiveEventBus.get<String>("send_face_order_no").observe(this) {
            AUTHURL?.let { url ->
                val map = urlRequest(url)
                mViewModel.getAuthenticationResult(
                    map["orderNo"],
                    customerId,
                    mBinding.etTerminalNo.text.toString().trim()
                )
            }
        }
        with(mViewModel) {
            // Both caches are skipped and the signature is the current time, so each emission
            // loads the image again instead of reusing a cached bitmap; corners are rounded by 15
            // with no margin.
            signThePictureData.observe(hostActivity) {
                Glide.with(hostActivity).load(it.DATA)
                    .transform(
                        RoundedCornersTransformation(
                            15, 0,
                            RoundedCornersTransformation.CornerType.ALL
                        )
                    )
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .signature(ObjectKey(System.currentTimeMillis()))
                    .skipMemoryCache(true)
                    .into(it.imageView!!)
            }
            // Shows the local file that was just uploaded. The tag set below is what bindDevice
            // checks, so a photo counts as provided only after its upload answer arrives.
            uploadImageData.observe(hostActivity) {
                Glide.with(hostActivity).load(File(it.filePath))
                    .transform(
                        RoundedCornersTransformation(
                            15, 0,
                            RoundedCornersTransformation.CornerType.ALL
                        )
                    )
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .signature(ObjectKey(System.currentTimeMillis()))
                    .skipMemoryCache(true)
                    .into(it.imageView)
                it.imageView.tag = it.fileUrl
            }
            createMerchantData.observe(hostActivity) {
                // Only stores the id; photo taps made before it arrives are refused by the
                // customerId guards.
                customerId = it?.DATA
            }
            scobusAllData.observe(hostActivity) {
                // Each answer to findScobusAll opens a fresh picker.
                if (it == null) return@observe
                selectNatureBusiness(it)
            }
            // Opens the area picker with the provinces and preloads the first province's cities,
            // which the cityListData observer below places in the picker.
            provinceListData.observe(hostActivity) {
                if (it == null) return@observe
                selectBusinessArea(it)
                if (it.isNotEmpty()) {
                    parentAct?.channelId?.let { channelId ->
                        getCityList(it[0].AREACOD, false, channelId)
                    }
                }
            }
            // Fills the city column and preloads the first city's areas, so all three columns have
            // data before the user scrolls.
            cityListData.observe(hostActivity) {
                if (it == null) return@observe
                cityPopup?.setOptions2Data(it)
                if (it.isNotEmpty()) {
                    parentAct?.channelId?.let { channelId ->
                        getAreaList(it[0].AREACOD, false, channelId)
                    }
                }
            }
            areaListData.observe(hostActivity) {
                if (it == null) return@observe
                cityPopup?.setOptions3Data(it)
            }
            // Opens the settlement-card screen with type 2 only when a card list is present; an OK
            // result from it runs queryIsLive in relatedCardLauncher.
            channelSettleCardEvent.observe(hostActivity) {
                if (it != null && it.channelSettleCardList != null) {
                    val intent = Intent(hostActivity, RelatedSettlementCardActivity::class.java)
                    intent.putExtra("key_data", it)
                    intent.putExtra("key_type", 2)
                    intent.putExtra("key_customer_id", customerId)
                    relatedCardLauncher.launch(intent)
                }
            }
            addMerchantData.observe(hostActivity) {
                // When NEEDAUTH is "0" the merchant is changed at once; any other value needs the
                // face check first.
                if (it.NEEDAUTH == "0") {
                    mViewModel.changeMerchant(this@EnterpriseShopFragment.customerId)
                } else {
                    AUTHURL = it.AUTHURL
                    // If either permission is refused, nothing opens, but AUTHURL stays stored.
                    PermissionX.init(hostActivity).permissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                        .request { allGranted, _, _ ->
                            if (allGranted) {
                                startActivity(
                                    Intent(
                                        hostActivity,
                                        FaceWebActivity::class.java
                                    ).putExtra("url", it.AUTHURL)
                                )
                            }
                        }
                }
            }
            getAuthenticationResult.observe(hostActivity) {
                // Any SUCCESS other than "1" shows the returned PROGRESS text, and the merchant is
                // left unchanged.
                if (it.SUCCESS == "1") {
                    mViewModel.changeMerchant(customerId)
                } else {
                    DialogUtil.showCommonDialog(hostActivity, it.PROGRESS, false, true)
                }
            }
            changeMerchantData.observe(hostActivity) {
                // This is the last step of the flow: the host activity closes only from the
                // dialog's callback.
                DialogUtil.showCommonDialog(hostActivity, "添加成功", false, true) {
                    hostActivity.finish()
                }
            }
        }

        // An existing merchant in the host supplies the id; otherwise a new id is requested, and
        // it arrives through createMerchantData.
        customerId =
            (activity as? AddDevActivity)?.addMerchantBean?.CUSTOMERID

        if (hasNull(customerId)) {
            mViewModel.createMerchantId()
        }

        with(mBinding) {
            btnBind.clickDelay {
                bindDevice()
            }
            ivScan.clickDelay { startScan() }
            tvNature.clickDelay {
                parentAct?.channelId?.let { channelId ->
                    mViewModel.findScobusAll(channelId)
                }
            }
            tvArea.clickDelay {
                addressType = 0
                parentAct?.channelId?.let { channelId ->
                    mViewModel.getProvinceList(false, channelId)
                }
            }
            // The start picker allows only years from 1901 to the current year. A start later than
            // a chosen end is refused: with end 20240101, picking 2024-06-01 shows a toast and
            // keeps the old value.
            tvBusinessStartDate.clickDelay {
                XPopup.Builder(hostActivity).asCustom(
                    TimePickerPopup(hostActivity).setYearRange(1901, getCurYear()).setTimePickerListener(
                        object : TimePickerListener {
                            override fun onTimeChanged(date: Date?) {
                            }

                            override fun onTimeConfirm(date: Date, view: View?) {
                                if (!hasNull(businessEndDate) && toDateLong(
                                        businessEndDate,
                                        "yyyyMMdd"
                                    ) < date.time
                                ) {
                                    toast("起始时间不能大于截止时间")
                                    return
                                }
                                businessStartDate = date.time.toDateStr("yyyyMMdd")
                                tvBusinessStartDate.text = date.time.toDateStr("yyyy-MM-dd")
                            }
                        }
                    )
                ).show()
            }
            // The end picker sets no year range, and it refuses an end earlier than the chosen
            // start in the same way.
            tvBusinessEndDate.clickDelay {
                XPopup.Builder(hostActivity).asCustom(
                    TimePickerPopup(hostActivity).setTimePickerListener(
                        object : TimePickerListener {
                            override fun onTimeChanged(date: Date?) {
                            }

                            override fun onTimeConfirm(date: Date, view: View?) {
                                if (!hasNull(businessStartDate) && toDateLong(
                                        businessStartDate,
                                        "yyyyMMdd"
                                    ) > date.time
                                ) {
                                    toast("截止时间不能小于起始时间")
                                    return
                                }
                                businessEndDate = date.time.toDateStr("yyyyMMdd")
                                tvBusinessEndDate.text = date.time.toDateStr("yyyy-MM-dd")
                            }
                        }
                    )
                ).show()
            }
            // When the stored switch is "1", the licence is shot with CameraActivity and read by
            // OCR before upload; otherwise it is picked from the gallery and uploaded as is.
            ivBusinessLicense.clickDelay {
                if (SharedPrefsUtil.getInstance()
                        .getStringValue("sp_business_license_ocr") == "1"
                ) {
                    selectUploadCertificate(
                        ivBusinessLicense,
                        BUSINESS_LICENSE_NAME,
                        "general",
                        "营业执照"
                    )
                } else {
                    selectUploadImage(
                        ivBusinessLicense,
                        "${customerId}/BusinessAuth_BusinessLicense"
                    )
                }
            }
            ivCashier.clickDelay {
                selectUploadImage(ivCashier, "${customerId}/BusinessAuth_CheckoutCounter")
            }
            ivDoorstep.clickDelay {
                selectUploadImage(ivDoorstep, "${customerId}/BusinessAuth_DoorHeadPic")
            }
            ivStore.clickDelay {
                selectUploadImage(ivStore, "${customerId}/BusinessAuth_ShopFrontPic")
            }
            // The three shop photos are shown, and required by bindDevice, only when this switch
            // is "1".
            llBusinessImage.visibleOrGone(SharedPrefsUtil.getInstance()
                .getStringValue("sp_business_image_switch") == "1")
            // The lookup screen needs the stored name, and its result is handled by
            // businessLaunch.
            btnSelectBusiness.clickDelay {
                val name = SharedPrefsUtil.getInstance().getStringValue("sp_name")
                if (hasNull(name)) {
                    toast("姓名为空")
                    return@clickDelay
                }
                businessLaunch.launch(
                    Intent(hostActivity, EnterpriseQueryActivity::class.java)
                        .putExtra("key_name", name)
                )
            }
        }
        restoreViewData()
        // Runs after restoreViewData, so the host's deviceSN replaces the restored SN, and a null
        // deviceSN empties the field.
        mBinding.etTerminalNo.setText(parentAct?.deviceSN ?: "")
    }

    /**
     * Labels are built in list order, so selectPosition indexes scobusList directly; only the
     * chosen bean ends with select set to true.
     */
    private fun selectNatureBusiness(scobusList: List<ScobusBean>) {
        val natureList = ArrayList<String>()
        scobusList.forEach {
            natureList.add(it.SCOBUS)
        }
        val commonPickerPopup = CommonPickerPopup(hostActivity)
        commonPickerPopup.setPickerData(natureList)
        commonPickerPopup.setCommonPickerListener { selectPosition, text ->
            for (i in 0 until scobusList.size) {
                scobusList[i].select = i == selectPosition
            }
            mBinding.tvNature.text = text
        }
        XPopup.Builder(hostActivity).asCustom(commonPickerPopup).show()
    }

    private fun selectBusinessArea(provinces: List<NewCityBean>) {
        // Picking a province reloads the city column, and picking a city reloads the area column,
        // through the observers in init.
        cityPopup = NewCityPickerPopup(hostActivity)
        cityPopup!!.setOnOptionItemListener1 { _, item ->
            parentAct?.channelId?.let { channelId ->
                mViewModel.getCityList(item.AREACOD, false, channelId)
            }
        }
        cityPopup!!.setOnOptionItemListener2 { _, item ->
            parentAct?.channelId?.let { channelId ->
                mViewModel.getAreaList(item.AREACOD, false, channelId)
            }
        }
        // Only confirming writes the location, and the label joins the three parts with spaces,
        // e.g. A, B, C gives "A B C".
        cityPopup!!.setOnNewCityListener { province, city, area ->
            if (addressType == 0) {
                businessProvince = province
                businessCity = city
                businessArea = area
                mBinding.tvArea.text = "$province $city $area"
            }
        }
        cityPopup!!.setOptions1Data(provinces)
        XPopup.Builder(hostActivity).asCustom(cityPopup).show()
    }

    private fun selectUploadCertificate(
        imageView: ImageView,
        fileName: String,
        type: String,
        title: String
    ) {
        // Same customerId guard as for gallery photos, since the OCR step uploads the shot under a
        // path that starts with it.
        if (hasNull(customerId)) return toast("未获取到客户号，请稍后重试")
        PermissionX.init(hostActivity)
            .permissions(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .request { allGranted, _, _ ->
                if (allGranted) {
                    // Clearing the licence tag makes a new shot count as missing until its upload
                    // answer sets the tag again.
                    imageView.tag = ""
                    // The camera writes to this file in filesDir, and recBusinessLicense reads the
                    // same file back.
                    val file = File(hostActivity.filesDir, fileName)
                    val intent = Intent(hostActivity, CameraActivity::class.java)
                        .putExtra("outputFilePath", file.absolutePath)
                        .putExtra("nativeEnable", true)
                        .putExtra("nativeEnableManual", true)
                        .putExtra("contentType", type)
                        .putExtra("title", title)
                    // resultLauncher hands the result to parserLastActivityData, which starts OCR
                    // only when the camera returns contentType general.
                    resultLauncher.launch(intent)
                }
            }
    }

    private fun selectUploadImage(imageView: ImageView, imageType: String) {
        // Photos are stored under the customer id, so none is taken before createMerchantId has answered.
        if (hasNull(customerId)) return toast("未获取到客户号，请稍后重试")
        // Picks a single gallery image, compressed and copied by the given engines; a cancel or an
        // empty result uploads nothing.
        PictureSelector.create(hostActivity).openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCompressEngine(ImageCompressEngine.create())
            .setSandboxFileEngine(SandboxFileEngine.create())
            .setMaxSelectNum(
                1
            )
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    val media = result?.firstOrNull() ?: return
                    mViewModel.uploadImage(media.availablePath, imageView, imageType)
                }

                override fun onCancel() {
                }
            })
    }

    private fun startScan() {
        // Uses the request-code API: code 100 is matched in onActivityResult, which writes
        // scanInfo into the terminal field.
        PermissionX.init(this)
            .permissions(Manifest.permission.CAMERA)
            .request { allGranted, _, _ ->
                if (allGranted) {
                    startActivityForResult(
                        Intent(hostActivity, ScanActivity::class.java),
                        100
                    )
                } else {
                    toast("请开启相机权限")
                }
            }
    }

    /**
     * 绑定设备
     */
    private fun bindDevice() {
        // Checks the inputs in a fixed order and stops at the first gap with its toast; the serial
        // number and customerId are checked only after all inputs in the when.
        with(mBinding) {
            // Photo values are the file URLs left in the tags by uploadImageData or
            // restoreViewData, not the images themselves.
            val licenseUrl = (ivBusinessLicense.tag ?: "") as String
            val businessCodeStr = etBusinessCode.text?.toString().trimSpaces()
            val businessNameStr = etBusinessName.text?.toString().trimSpaces()
            // Dates are read from the dashed labels and sent with dashes removed, e.g. 2024-01-31
            // becomes 20240131.
            val businessStartDateStr = tvBusinessStartDate.text?.toString()
            val businessEndDateStr = tvBusinessEndDate.text?.toString()
            val businessAddressStr = etBusinessAddress.text?.toString()
            val ivCashierUrl = ivCashier.tag as String?
            val ivDoorstepUrl = ivDoorstep.tag as String?
            val ivStoreUrl = ivStore.tag as String?
            val natureBusinessStr = tvNature.text.toString()
            val areaBusinessStr = tvArea.text.toString()
            val terminalSerialNumber = etTerminalNo.text.toString().trimSpaces()

            when {
                hasNull(licenseUrl) -> {
                    toast("请上传营业执照")
                    return
                }

                hasNull(businessCodeStr) -> {
                    toast("请输入社会信用代码")
                    return
                }

                hasNull(businessNameStr) -> {
                    toast("请输入企业全称")
                    return
                }

                hasNull(businessStartDateStr) -> {
                    toast("请选择经营期限始")
                    return
                }

                hasNull(businessEndDateStr) -> {
                    toast("请选择经营期限至")
                    return
                }

                hasNull(natureBusinessStr) -> {
                    toast("请选择经营范围")
                    return
                }

                hasNull(areaBusinessStr) -> {
                    toast("请选择经营地区")
                    return
                }

                hasNull(businessAddressStr) -> {
                    toast("请输入注册地址")
                    return
                }

                // As the last branch of the when, this runs only after every field above has
                // passed, and only while the photo block is visible.
                llBusinessImage.isVisible -> {
                    if (hasNull(ivCashierUrl)) {
                        toast("请上传收银台照片")
                        return
                    }
                    if (hasNull(ivDoorstepUrl)) {
                        toast("请上传门头照")
                        return
                    }
                    if (hasNull(ivStoreUrl)) {
                        toast("请上传店内环境照")
                        return
                    }
                }
            }
            if (hasNull(terminalSerialNumber)) {
                toast("请输入TUSN")
                return
            }
            if (hasNull(customerId)) {
                toast("未获取到客户号，请稍后重试")
                return
            }
            // The shop name and business address reuse the company name and registered address,
            // and the location comes from the area picker or the lookup screen.
            val addMerchantBean = AddMerchantBean()
            addMerchantBean.CUSTOMERID = customerId//创建客户号接口返回的客户号
            addMerchantBean.SN = terminalSerialNumber//TUSN编号
            addMerchantBean.LICENSEURL = licenseUrl//通过上传影像接口获取到的营业执照的fileUrl
            addMerchantBean.CASHIERDESK = ivCashierUrl//通过上传影像接口获取到的收银台照片的fileUrl
            addMerchantBean.DOORHEAD = ivDoorstepUrl//通过上传影像接口获取到的门头照的fileUrl
            addMerchantBean.STORE = ivStoreUrl//通过上传影像接口获取到的店内环境照的fileUrl
            addMerchantBean.CREDITCODE = businessCodeStr//营业执照编号
            addMerchantBean.BUSINESSNAME = businessNameStr//营业执照上的企业名称
            addMerchantBean.LICENSESTARTDATE = businessStartDateStr?.replace("-", "")//营业执照上的限期始
            addMerchantBean.LICENSEENDDATE =
                businessEndDateStr?.replace("-", "")//营业执照上的限期至
            addMerchantBean.REGISTEREDADDRESS = businessAddressStr//营业执照注册地址
            addMerchantBean.SCOBUS = natureBusinessStr//经营范围
            addMerchantBean.NAMEOFSHOP = businessNameStr//商户门头名称
            addMerchantBean.BUSINESSPROVINCE = businessProvince//经营地址所属省
            addMerchantBean.BUSINESSCITY = businessCity//经营地址所属市
            addMerchantBean.BUSINESSCOUNTY = businessArea//经营地址所属区
            addMerchantBean.BUSINESSADDRESS = businessAddressStr//经营地址详细地址
            addMerchantBean.ACCOUNTTYPE = accountType //账户类型
            addMerchantBean.REALTYPE = "4" //商户类型 4-企业

            // Nothing is sent until the user confirms; the answer arrives in addMerchantData.
            DialogUtil.showCommonDialog(hostActivity, "是否添加该终端？") {
                mViewModel.addMerchant(addMerchantBean)
            }
        }
    }

    /**
     * 识别营业执照
     */
    private fun recBusinessLicense() {
        // Reads back the file that CameraActivity wrote, with a progress dialog shown until the
        // OCR callback answers.
        val params = OcrRequestParams()
        val filePath =
            File(hostActivity.filesDir, BUSINESS_LICENSE_NAME).absolutePath
        params.imageFile = File(filePath)
        showDialogProgress()
        OCR.getInstance(hostActivity).recognizeBusinessLicense(
            params,
            object : OnResultListener<OcrResponseResult> {
                override fun onResult(result: OcrResponseResult?) {
                    dismissDialog()
                    if (result != null) {
                        try {
                            val jsData = JSONObject(result.jsonRes)
                            // words_result holds one object per licence field, and getJsonStr
                            // pulls out each field's words text.
                            val wordsJs = JSONObject(jsData.getString("words_result"))
                            val businessCode = getJsonStr(wordsJs, "社会信用代码")
                            val businessName = getJsonStr(wordsJs, "单位名称")
                            val businessStartDate: String
                            val businessEndDate: String
                            // Without a validity entry, the founding date becomes the start and
                            // the end is fixed at 2099-12-31. Chinese date marks become dashes,
                            // e.g. 2015年03月08日 gives 2015-03-08.
                            if (hasNull(getJsonStr(wordsJs, "有效期"))) {
                                businessStartDate = getJsonStr(wordsJs, "成立日期")
                                    .replace("年", "-")
                                    .replace("月", "-")
                                    .replace("日", "")
                                businessEndDate = "2099-12-31"
                            } else {
                                businessStartDate = getJsonStr(wordsJs, "有效期起始日期")
                                    .replace("年", "-")
                                    .replace("月", "-")
                                    .replace("日", "")
                                businessEndDate = getJsonStr(wordsJs, "有效期")
                                    .replace("年", "-")
                                    .replace("月", "-")
                                    .replace("日", "")
                            }
                            val businessAddress = getJsonStr(wordsJs, "地址")
                            // A missing credit code or name returns before the upload below, so
                            // the shot is neither filled in nor uploaded.
                            if (hasNull(businessCode) || hasNull(businessName)) {
                                toast("识别照片比较模糊，请重新识别")
                                return
                            }
                            mBinding.etBusinessCode.setText(businessCode)
                            mBinding.etBusinessName.setText(businessName)
                            // Dates that fail the pattern are blanked, e.g. 2015年3月8日 becomes
                            // 2015-3-8, which has no two-digit month or day. An end of 长期 becomes
                            // 2099-12-31.
                            mBinding.tvBusinessStartDate.setText(if (pattern.matches(businessStartDate)) businessStartDate else "")
                            mBinding.tvBusinessEndDate.setText(if (businessEndDate == "长期") "2099-12-31" else if (pattern.matches(
                                    businessEndDate
                                )
                            ) businessEndDate else "")
                            // The comparison fields are rebuilt from the labels, so a blanked date
                            // also clears its comparison value.
                            this@EnterpriseShopFragment.businessStartDate = mBinding.tvBusinessStartDate.text.toString().replace("-", "")
                            this@EnterpriseShopFragment.businessEndDate = mBinding.tvBusinessEndDate.text.toString().replace("-", "")
                            mBinding.etBusinessAddress.setText(businessAddress)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // This runs even when the parsing above threw, so the shot is still
                        // uploaded and its URL lands in the licence tag.
                        mViewModel.uploadImage(
                            filePath,
                            mBinding.ivBusinessLicense,
                            "${customerId}/BusinessAuth_BusinessLicense"
                        )
                    }
                }

                // The error path switches to the UI thread before it closes the dialog and shows
                // the SDK message.
                override fun onError(error: OCRError) {
                    hostActivity.runOnUiThread {
                        dismissDialog()
                        error.message?.let { toast(it) }
                    }
                }
            })
    }

    /**
     * Each field is a JSON object whose words entry holds the text. A missing key or bad JSON
     * gives an empty string, and 无 is also mapped to empty.
     */
    private fun getJsonStr(wordsJs: JSONObject, key: String): String {
        return try {
            val js = JSONObject(wordsJs.getString(key))
            val str = js.getString("words")
            if (str == "无") {
                ""
            } else {
                str
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is being
     * created, as registerForActivityResult requires.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> parserLastActivityData(result) }

    private val businessLaunch = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Dates are checked as for OCR; if any of province, city or area is missing, all three
            // are cleared, so a partial location is never kept.
            val data = result.data?.getSerializableExtra("key_data") as? EnterpriseBean
            if (data != null) {
                mBinding.etBusinessCode.setText(data.creditCode)
                mBinding.etBusinessName.setText(data.name)
                mBinding.tvBusinessStartDate.setText(if (pattern.matches(data.startDate ?: "")) data.startDate else "")
                mBinding.tvBusinessEndDate.setText(if (data.endDate == "长期") "2099-12-31" else if (pattern.matches(
                        data.endDate ?: ""
                    )
                ) data.endDate else "")
                businessStartDate = mBinding.tvBusinessStartDate.text.toString().replace("-", "")
                businessEndDate = mBinding.tvBusinessEndDate.text.toString().replace("-", "")
                if (hasNull(data.provinceName) || hasNull(data.cityName) || hasNull(data.areaName)) {
                    businessProvince = ""
                    businessCity = ""
                    businessArea = ""
                    mBinding.tvArea.text = ""
                } else {
                    businessProvince = data.provinceName
                    businessCity = data.cityName
                    businessArea = data.areaName
                    mBinding.tvArea.text = "$businessProvince $businessCity $businessArea"
                }
                mBinding.etBusinessAddress.setText(data.address)
            }
        }
    }

    private val relatedCardLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Called only when the settlement-card screen returns OK, using the current terminal
            // field.
            mViewModel.queryIsLive(
                customerId,
                mBinding.etTerminalNo.text.toString().trim()
            )
        }
    }

    private fun parserLastActivityData(result: ActivityResult) {
        // A non-OK result is only logged, and an OK result without contentType general does
        // nothing.
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val contentType = data?.getStringExtra("contentType")
            if (!TextUtils.isEmpty(contentType)) {
                if ("general" == contentType) {
                    recBusinessLicense()
                }
            }
        } else {
            LogUtils.e("返回数据失败")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // The scanned text replaces whatever serial number was typed or restored.
            val scanData = data?.getStringExtra("scanInfo")
            mBinding.etTerminalNo.setText(scanData)
        }
    }

    /**
     * 正则获取参数
     * @param strURL URL地址
     * @return URL中问号后面的那部分字符串，没有则为null
     */
    private fun truncateUrlPage(strURL: String): String? {
        var strAllParam: String? = null
        var tempResult: Array<String>
        tempResult = strURL.trim { it <= ' ' }.split("[?]".toRegex()).toTypedArray()
        if (tempResult.size > 1 && strURL.trim { it <= ' ' }.length > 1) {
            strAllParam = tempResult[1]
        }
        return strAllParam
    }

    /**
     * 利用正则设置URL参数，放入key-value map中
     *
     * @param strURL     URL地址
     * @return key-value键值形式的MAP集合
     */
    private fun urlRequest(strURL: String): Map<String, String> {
        // Splits the query on '&' and then '=', e.g. ...?orderNo=123&flag gives orderNo to 123 and
        // flag to an empty string; with no query, the map stays empty.
        val mapRequest: MutableMap<String, String> = HashMap<String, String>()
        var arrSplit: Array<String>? = null
        val strUrlParam: String? = truncateUrlPage(strURL)
        if (strUrlParam == null) {
            return mapRequest
        }
        //每个键值为一组
        arrSplit = strUrlParam.split("[&]".toRegex()).toTypedArray()
        for (strSplit in arrSplit) {
            // A piece with several '=' keeps only the text between the first two, e.g. k=a=b maps
            // k to a; empty pieces are skipped.
            val arrSplitEqual = strSplit.split("[=]".toRegex()).toTypedArray()

            //解析出键值
            if (arrSplitEqual.size > 1) {
                //正确解析
                mapRequest[arrSplitEqual[0]] = arrSplitEqual[1]
            } else if (arrSplitEqual[0] != "") {
                //只有参数没有值
                mapRequest[arrSplitEqual[0]] = ""
            }
        }
        return mapRequest
    }

    /**
     * 回显页面数据
     */
    private fun restoreViewData() {
        // Only the three shop photo tags and the SN are restored. Each stored URL goes to
        // signThePicture, whose answer signThePictureData draws into the same view.
        val addMerchantBean = (activity as? AddDevActivity)?.addMerchantBean ?: return
        with(mBinding) {
            ivCashier.tag = addMerchantBean.CASHIERDESK
            ivDoorstep.tag = addMerchantBean.DOORHEAD
            ivStore.tag = addMerchantBean.STORE
            etTerminalNo.setText(addMerchantBean.SN)

            val imageViewList = mutableListOf(ivCashier, ivDoorstep, ivStore)
            imageViewList.forEach {
                val fileUrl = it.tag as? String
                fileUrl?.let { url ->
                    mViewModel.signThePicture(url, it)
                }
            }
        }
    }

    companion object {
        /**
         * File name in filesDir that the camera output and the OCR read share.
         */
        private const val BUSINESS_LICENSE_NAME = "business_license_pic.jpg"
    }
}
