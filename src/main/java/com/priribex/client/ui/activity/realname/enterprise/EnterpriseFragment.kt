/*
 * Drives the enterprise step of the merchant real-name flow. It collects ID card, business
 * licence, bank card and optional premises photos, runs OCR on the camera shots, and submits
 * everything as one CertificationBean through the view model. Every uploaded or restored image
 * keeps its server URL in its ImageView tag, and nextStep later reads those tags back. Submission
 * takes two passes: nextStep() validates and asks for the ID registration status, then the
 * realStatusData observer calls nextStep(true) to send the data. Server state from
 * getMerchantHkState flows into restoreInfo, which refills the form and sets which views can be
 * edited.
 */
package com.priribex.client.ui.activity.realname.enterprise

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.BankCardParams
import com.baidu.ocr.sdk.model.BankCardResult
import com.baidu.ocr.sdk.model.IDCardParams
import com.baidu.ocr.sdk.model.IDCardResult
import com.baidu.ocr.sdk.model.OcrRequestParams
import com.baidu.ocr.sdk.model.OcrResponseResult
import com.baidu.ocr.sdk.model.Word
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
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
import com.priribex.baselib.utils.convertDate
import com.priribex.baselib.utils.getCurYear
import com.priribex.baselib.utils.hasNull
import com.priribex.baselib.utils.toast
import com.priribex.baselib.utils.trimSpaces
import com.priribex.baselib.view.common.OperationEditText
import com.priribex.baselib.view.xpopupext.listener.TimePickerListener
import com.priribex.baselib.view.xpopupext.popup.CommonPickerPopup
import com.priribex.baselib.view.xpopupext.popup.NewCityPickerPopup
import com.priribex.baselib.view.xpopupext.popup.TimePickerPopup
import com.priribex.client.R
import com.priribex.client.bean.CertificationBean
import com.priribex.client.bean.EnterpriseBean
import com.priribex.client.bean.RealRestoreBean
import com.priribex.client.bean.ScobusBean
import com.priribex.client.databinding.FragmentEnterpriseBinding
import com.priribex.client.ui.activity.CameraActivity
import com.priribex.client.ui.activity.realname.MerchantSettlementActivity
import com.priribex.client.ui.activity.realname.device.BindDeviceActivity
import extension.visibleOrGone
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import org.json.JSONObject

class EnterpriseFragment : BaseFragment<EnterpriseViewModel, FragmentEnterpriseBinding>() {
    /**
     * Resolved on first use with requireActivity, so it must only be read while the fragment is
     * attached. It also serves as the lifecycle owner for every LiveData observer in init.
     */
    private val hostActivity: FragmentActivity by lazy { requireActivity() }
    /**
     * Null when the host is not a MerchantSettlementActivity. Every channelId-guarded request is
     * then silently skipped, along with the state and sn lookups.
     */
    private val parentAct: MerchantSettlementActivity? by lazy {
        activity as? MerchantSettlementActivity
    }
    /**
     * Kept so their OCR fields can be copied into the CertificationBean in nextStep. They are set
     * by successful recognition, by restoreViewData, or as near-empty placeholders in restoreInfo
     * and disableIdCard.
     */
    private var frontIDCardResult: IDCardResult? = null
    private var backIDCardResult: IDCardResult? = null
    private var bankResult: BankCardResult? = null
    /**
     * Accepts only yyyy-MM-dd dates that exist, including 29 February in leap years, and rejects
     * year 0000. For example "2024-02-29" matches, but "2023-02-29" and "2024-2-9" do not. Dates
     * that fail are shown as empty text so the user must pick them again.
     */
    private val pattern =
        "^(?:(?!0000)[0-9]{4}-(?:(?:0[1-9]|1[0-2])-(?:0[1-9]|1[0-9]|2[0-8])|(?:0[13-9]|1[0-2])-(?:29|30)|(?:0[13578]|1[02])-31)|(?:[0-9]{2}(?:0[48]|[2468][048]|[13579][26])|(?:0[48]|[2468][048]|[13579][26])00)-02-29)\$".toRegex()

    /**
     * Fixed file names under filesDir. Each new camera capture for the same document overwrites
     * the previous file, and the recognizers reopen the file by this same name.
     */
    companion object {
        private const val ID_CARD_FRONT_NAME = "front_pic.jpg"
        private const val ID_CARD_BACK_NAME = "back_pic.jpg"
        private const val BANK_FRONT_NAME = "bank_pic.jpg"
        private const val BUSINESS_LICENSE_NAME = "business_license_pic.jpg"
    }

    override fun getReplaceView(): LinearLayout {
        return mBinding.llMain
    }

    /**
     * The last card number sent to getCardInfoByCardNo. The focus listener compares against it so
     * the same number is not queried twice.
     */
    private var mBankCardNo: String? = ""
    /**
     * Filled from the card-info lookup (BIGBANKNO) or restored data, then sent as BANKNO on
     * submission.
     */
    private var mBankNum: String? = ""
    /**
     * Written by the date pickers. nextStep reads the displayed text instead of these fields.
     */
    internal var businessStartDate = ""
    internal var businessEndDate = ""
    /**
     * Rebuilt each time a province list arrives. The city and area observers push their lists into
     * whichever popup is current.
     */
    private var cityPopup: NewCityPickerPopup? = null
    /**
     * Mirrors the latest scope list so that selecting a row can mark exactly one entry as
     * selected.
     */
    private val scobusList = ArrayList<ScobusBean>()
    /**
     * Bank-opening region, written by the region picker only when addressType is 1.
     */
    private var openProvince: String? = ""
    private var openCity: String? = ""
    private var openArea: String? = ""
    /**
     * Business region, written by the picker when addressType is 0, by the enterprise query
     * result, or by restoreInfo.
     */
    private var businessProvince: String? = ""
    private var businessCity: String? = ""
    private var businessArea: String? = ""
    /**
     * Picks the bank-card path: OCR on the card photo plus a bank lookup by card number. Any other
     * value switches the photo to a plain gallery upload and changes the validation messages.
     */
    private var accountType = "10B"
    /**
     * Set just before the province list is requested, so the shared region popup knows which
     * address its confirmed choice belongs to (0 = business, 1 = bank-opening).
     */
    private var addressType = 0
    /**
     * Read once from shared preferences, falling back to an empty string. It prefixes the storage
     * type of the licence and premises uploads.
     */
    private val customerId: String by lazy {
        SharedPrefsUtil.getInstance().getStringValue("sp_customerId") ?: ""
    }

    /**
     * Registers all observers first, then the click handlers, and finally restores any locally
     * saved form with restoreViewData.
     */
    override fun init(savedInstanceState: Bundle?) {
        mViewModel.apply {
            merchantHkStateData.observe(hostActivity) {
                if (it != null) {
                    restoreInfo(it)
                }
            }
            // Loads a signed URL for a restored image. Memory and disk caching are off and the
            // signature is the current time, so each load fetches a fresh copy instead of a cached
            // one.
            signThePictureData.observe(hostActivity) {
                Glide.with(hostActivity).load(it.DATA)
                    .transform(RoundedCornersTransformation(15, 0, RoundedCornersTransformation.CornerType.ALL))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .signature(ObjectKey(System.currentTimeMillis())).skipMemoryCache(true)
                    .into(it.imageView!!)
            }
            // Shows the local file that was just uploaded. Caching is bypassed because the camera
            // reuses fixed file names, so an old image at the same path could otherwise be shown.
            uploadImageData.observe(hostActivity) {
                Glide.with(hostActivity).load(File(it.filePath))
                    .transform(RoundedCornersTransformation(15, 0, RoundedCornersTransformation.CornerType.ALL))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .signature(ObjectKey(System.currentTimeMillis())).skipMemoryCache(true)
                    .into(it.imageView)
                // The tag now holds the server URL. nextStep treats a non-empty tag as "this photo
                // is uploaded".
                it.imageView.tag = it.fileUrl
            }
            // Each tap on the scope field fetches the list again and opens a fresh picker once it
            // arrives.
            scobusAllData.observe(hostActivity) {
                scobusList.clear()
                scobusList.addAll(it)
                selectNatureBusiness()
            }
            // Starts the cascade: province list → popup built → cities of the first province →
            // areas of its first city. The popup therefore opens with all three columns filled.
            provinceListData.observe(hostActivity) {
                if (it != null) {
                    selectBusinessArea(it)
                    if (it.isNotEmpty()) {
                        parentAct?.channelId?.let { channelId ->
                            mViewModel.getCityList(it[0].AREACOD, false, channelId)
                        }
                    }
                }
            }
            // Also triggered by the popup's own province selection. Every new city list reloads
            // the areas for its first city.
            cityListData.observe(hostActivity) {
                if (it != null) {
                    cityPopup?.setOptions2Data(it)
                    if (it.isNotEmpty()) {
                        parentAct?.channelId?.let { channelId ->
                            mViewModel.getAreaList(it[0].AREACOD, false, channelId)
                        }
                    }
                }
            }
            areaListData.observe(hostActivity) {
                if (it != null) {
                    cityPopup?.setOptions3Data(it)
                }
            }
            // Second pass of submission. When the ID is already bound elsewhere, the user must
            // confirm the dialog before nextStep(true) submits; otherwise submission follows at
            // once.
            realStatusData.observe(hostActivity) {
                if (it.ISBINDPRODUCT == "1") {//已绑定其他产品
                    DialogUtil.showCommonDialog(hostActivity,
                        "该身份证已注册蓝桥其他产品",
                        false,
                        true,
                        confirmBlock = {
                            nextStep(true)
                        })
                } else nextStep(true)
            }
            // After the real-name data is accepted, opens device binding with the host's sn.
            // nextLauncher then refreshes the merchant state when that screen returns.
            realNameLiveData.observe(hostActivity) {
                val intent = Intent(hostActivity, BindDeviceActivity::class.java)
                nextLauncher.launch(intent.putExtra("sn", parentAct?.sn))
            }
            // Fills the bank name from the lookup and keeps the bank number for BANKNO. A null
            // result leaves both unchanged.
            bankCardInfo.observe(hostActivity) {
                if (it != null) {
                    mBankNum = it.BIGBANKNO
                    mBinding.etBankName.setText(it.ISSNAM)
                }
            }
        }
        // Skipped when the host reports isOver5(). In that case the form shows only what
        // restoreViewData brings back.
        if (parentAct?.isOver5() != true) mViewModel.getMerchantHkState()
        clickDelay( mBinding.btnNext){
            // In state "7" the button skips validation and goes straight to device binding; every
            // other state runs the two-pass nextStep.
            if (parentAct?.mRealState == "7") {
                val intent = Intent(hostActivity, BindDeviceActivity::class.java)
                nextLauncher.launch(intent.putExtra("sn", parentAct?.sn))
            } else nextStep()
        }
        clickDelay(mBinding.tvNature){//经营范围
            parentAct?.channelId?.let { mViewModel.findScobusAll(it) }
        }
        clickDelay(mBinding.tvArea){//经营地区
            addressType = 0
            parentAct?.channelId?.let { mViewModel.getProvinceList(false, it) }
        }
        // The lookup fires only when the field loses focus, the account is bank-card type, the
        // text is non-empty and it differs from mBankCardNo. Re-focusing an unchanged number
        // therefore sends no request.
        mBinding.etBankNo.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                if (accountType == "10B") {//银行卡结算才去请求
                    val cardNo = mBinding.etBankNo.text.toString()
                    if (!hasNull(cardNo) && cardNo != mBankCardNo) {
                        mBankCardNo = cardNo
                        mViewModel.getCardInfoByCardNo(cardNo)
                    }
                }
            }
        }
        clickDelay( mBinding.tvBusinessStartDate){//经营期限-起始
            XPopup.Builder(hostActivity)
                .asCustom(
                    TimePickerPopup(hostActivity)
                        .setYearRange(1901, getCurYear())
                        .setTimePickerListener(object : TimePickerListener {
                            override fun onTimeChanged(date: Date) {
                            }

                            override fun onTimeConfirm(date: Date, view: View?) {
                                // Stored and shown as yyyy-MM-dd, which is the format the date
                                // pattern and the later dash removal expect. The start picker
                                // limits years to 1901 through the current year; the end picker
                                // sets no year range.
                                businessStartDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
                                mBinding.tvBusinessStartDate.setText(businessStartDate)
                            }
                        })
                ).show()
        }
        clickDelay( mBinding.tvBusinessEndDate){//经营期限-截止
            XPopup.Builder(hostActivity)
                .asCustom(
                    TimePickerPopup(hostActivity)
                        .setTimePickerListener(object : TimePickerListener {
                            override fun onTimeChanged(date: Date) {
                            }

                            override fun onTimeConfirm(date: Date, view: View?) {
                                businessEndDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
                                mBinding.tvBusinessEndDate.setText(businessEndDate)
                            }
                        })
                ).show()
        }
        //选择银行卡开户地区
        clickDelay(mBinding.tvBankArea) {
            // Reuses the same province/city/area cascade as the business region, but the confirmed
            // choice is routed to the open* fields.
            addressType = 1
            parentAct?.channelId?.let { mViewModel.getProvinceList(false, it) }
        }
        //选取营业执照
        clickDelay( mBinding.ivBusinessLicense) {
            // A stored value of "1" sends the licence through the camera with OCR (content type
            // "general"). Any other value, including a missing one, uses a plain gallery upload
            // with no recognition.
            val isOcr =
                SharedPrefsUtil.getInstance().getStringValue("sp_business_license_ocr")
            if (isOcr == "1") {//调用ocr识别营业执照
                selectUploadCertificate(
                    mBinding.ivBusinessLicense,
                    BUSINESS_LICENSE_NAME, "general", "营业执照"
                )
            } else {
                selectUploadImage(
                    mBinding.ivBusinessLicense,
                    "$customerId/BusinessAuth_BusinessLicense"
                )
            }
        }
        //选取身份证正面照
        clickDelay(mBinding.ivIdCardFront) {
            selectUploadCertificate(mBinding.ivIdCardFront, ID_CARD_FRONT_NAME, "IDCardFront", "身份证正面")
        }
        //选取身份证背面照
        clickDelay(mBinding.ivIdCardBack) {
            selectUploadCertificate(mBinding.ivIdCardBack, ID_CARD_BACK_NAME, "IDCardBack", "身份证反面")
        }
        //选取银行卡正面照
        clickDelay(mBinding.ivBankFront) {
            // Only bank-card accounts get OCR, which also fills the card number. Other accounts
            // upload a plain picture under the card-front type.
            if (accountType == "10B") {//银行卡结算才去识别
                selectUploadCertificate(mBinding.ivBankFront, BANK_FRONT_NAME, "bankCard", "银行卡识别")
            } else {
                selectUploadImage(mBinding.ivBankFront, type = "RealNameAuth_BankCardFront")
            }
        }
        //选取收银台照
        clickDelay(mBinding.ivCashier) {
            selectUploadImage(mBinding.ivCashier, "$customerId/BusinessAuth_CheckoutCounter")
        }
        //选取门头照
        clickDelay(mBinding.ivDoorstep) {
            selectUploadImage(mBinding.ivDoorstep, "$customerId/BusinessAuth_DoorHeadPic")
        }
        //选取店内环境照
        clickDelay(mBinding.ivStore) {
            selectUploadImage(mBinding.ivStore, "$customerId/BusinessAuth_ShopFrontPic")
        }
        // Shows the premises-photo section only when this switch is "1". nextStep checks that
        // section's visibility to decide whether the three photos are required.
        val businessSwitch = SharedPrefsUtil.getInstance().getStringValue("sp_business_image_switch")
        mBinding.tvBusinessTitle.visibleOrGone(businessSwitch == "1")
        mBinding.llBusinessImage.visibleOrGone(businessSwitch == "1")
        //查询营业执照
        clickDelay(mBinding.btnSelectBusiness) {
            // The legal-person name is passed to the enterprise search. businessLaunch fills the
            // licence fields from the picked result.
            val name = trimSpaces(mBinding.etIdCardName.text?.toString())
            if (hasNull(name)) toast("请填写法人姓名")
            else {
                val intent = Intent(hostActivity, EnterpriseQueryActivity::class.java)
                intent.putExtra("key_name", name)
                businessLaunch.launch(intent)
            }
        }

        restoreViewData()
    }

    /**
     * Clears the stored business region and its display text. Used when a source provides only
     * part of province, city and area.
     */
    private fun resetAddress() {
        businessProvince = ""
        businessCity = ""
        businessArea = ""
        mBinding.tvArea.setText("")
    }

    //选择经营范围
    private fun selectNatureBusiness() {
        // Builds the picker from the SCOBUS strings in list order, so the picker position maps
        // directly to an index in scobusList.
        val list = ArrayList<String>()
        for (item in scobusList) {
            list.add(item.SCOBUS)
        }
        val popupView = CommonPickerPopup(hostActivity)
        popupView.setPickerData(list)
        // Marks only the chosen index as selected, clearing all others. For example, picking
        // position 2 of 4 leaves select true on item 2 alone.
        popupView.setCommonPickerListener { position, scobus ->
            for (i in scobusList.indices) scobusList[i].select = i == position
            mBinding.tvNature.setText(scobus)
        }
        XPopup.Builder(hostActivity).asCustom(popupView).show()
    }

    //选择城市
    private fun selectBusinessArea(provinceList: List<NewCityBean>) {
        // Column 1 and column 2 changes request the next level through the view model. The replies
        // come back through the city and area observers, which fill columns 2 and 3.
        cityPopup = NewCityPickerPopup(hostActivity).apply {
            setOnOptionItemListener1 { _, item1 ->
                //主要请求二级数据
                parentAct?.channelId?.let { mViewModel.getCityList(item1.AREACOD, false, it) }
            }
            setOnOptionItemListener2 { _, item2 ->
                //主要用来更新三级数据
                parentAct?.channelId?.let { mViewModel.getAreaList(item2.AREACOD, false, it) }
            }
            // The picked names go to the business or the bank-opening address depending on
            // addressType. Any other value is ignored.
            setOnNewCityListener { province, city, county ->
                when (addressType) {
                    0 -> {
                        businessProvince = province
                        businessCity = city
                        businessArea = county
                        mBinding.tvArea.setText("$province $city $county")
                    }

                    1 -> {
                        openProvince = province
                        openCity = city
                        openArea = county
                        mBinding.tvBankArea.setText("$province $city $county")
                    }
                }
            }
            // The province list is set after the listeners are attached. The first city request is
            // then sent by the province observer.
            setOptions1Data(provinceList)
        }
        XPopup.Builder(hostActivity).asCustom(cityPopup).show()
    }

    /**
     * 拍照并识别证件
     */
    private fun selectUploadCertificate(
        imageView: ImageView,
        fileName: String,
        type: String,
        title: String
    ) {
        // Asks for camera and storage permissions. If any is denied, nothing happens and no
        // message is shown.
        PermissionX.init(hostActivity)
            .permissions(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    // The target path is under filesDir with the fixed name, so the recognizer can
                    // find the capture later by that name alone.
                    val file = File(hostActivity.filesDir, fileName)
                    val intent = Intent(hostActivity, CameraActivity::class.java)
                    intent.putExtra(
                        "outputFilePath",
                        file.absolutePath
                    )
                    intent.putExtra(
                        "nativeEnable",
                        true
                    )
                    intent.putExtra(
                        "nativeEnableManual",
                        true
                    )
                    intent.putExtra(
                        "contentType",
                        type
                    )
                    intent.putExtra("title", title)
                    // The result is handled by parserLastActivityData, which chooses a recognizer
                    // from the "contentType" extra in the returned intent.
                    resultLauncher.launch(intent)
                }
            }
    }

    //选取图片并upload
    private fun selectUploadImage(imageView: ImageView, type: String) {
        // Opens the gallery for one compressed image. Only the first result's availablePath is
        // uploaded, so an empty result or a null path uploads nothing, and cancelling does
        // nothing.
        PictureSelector.create(hostActivity)
            .openGallery(SelectMimeType.ofImage()) // 只选图片
            .setImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
            .setCompressEngine(ImageCompressEngine.create()) // 压缩引擎
            .setSandboxFileEngine(SandboxFileEngine.create())
            .setMaxSelectNum(1)// 最大图片选择数量
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // The upload result is shown and tagged on imageView by the uploadImageData
                    // observer, not here.
                    result.getOrNull(0)?.availablePath?.let { url ->
                        mViewModel.uploadImage(url, imageView, type)
                    }
                }

                override fun onCancel() {

                }
            })
    }

    // isNext: true 提交实名信息 false 先查询身份证注册状态
    fun nextStep(isNext: Boolean = false) {
        //首先判断证件照
        val idCardFront = mBinding.ivIdCardFront.tag as String? ?: ""
        // Reads uploaded photo URLs from the ImageView tags, with a missing tag treated as empty,
        // and reads every other value from the visible fields. The dates therefore come from the
        // displayed text rather than the businessStartDate/businessEndDate fields.
        val idCardBack = mBinding.ivIdCardBack.tag as String? ?: ""
        val idName = trimSpaces(mBinding.etIdCardName.text?.toString())
        val idNumber = trimSpaces(mBinding.etIdCardNo.text?.toString())
        val businessLicense = mBinding.ivBusinessLicense.tag as String? ?: ""
        val businessCode = trimSpaces(mBinding.etBusinessCode.text?.toString())
        val businessName = trimSpaces(mBinding.etBusinessName.text?.toString())
        val businessStartDate = mBinding.tvBusinessStartDate.text?.toString()
        val businessEndDate = mBinding.tvBusinessEndDate.text?.toString()
        val scope = mBinding.tvNature.text.toString()
        val scopeArea = mBinding.tvArea.text.toString()
        val scopeAddress = mBinding.etBusinessAddress.text?.toString()
        val bankFront = mBinding.ivBankFront.tag as String? ?: ""
        val bankNo = trimSpaces(mBinding.etBankNo.text?.toString())
        val bankName = trimSpaces(mBinding.etBankName.text?.toString())
        val bankArea = mBinding.tvBankArea.text?.toString()
        val bankPhone = trimSpaces(mBinding.etBankPhone.text?.toString())
        // Checks run in form order and only the first failing one is shown. After the ID-number
        // empty check, a number shorter than 15 characters is rejected; for example, 14 characters
        // fails and 15 passes.
        when {//判空工作
            hasNull(idCardFront) -> { toast("请上传身份证正面照"); return }
            hasNull(idCardBack) -> { toast("请上传身份证反面照"); return }
            hasNull(idName) -> { toast("请填写法人姓名"); return }
            hasNull(idNumber) -> { toast("请填写身份证号码"); return }
            (idNumber?.length ?: 0) < 15 -> { toast("身份证号格式不正确"); return }
            hasNull(businessLicense) -> { toast("请上传营业执照"); return }
            hasNull(businessCode) -> { toast("请输入社会信用代码"); return }
            hasNull(businessName) -> { toast("请输入企业全称"); return }
            hasNull(businessStartDate) -> { toast("请选择经营期限始"); return }
            hasNull(businessEndDate) -> { toast("请选择经营期限至"); return }
            hasNull(scope) -> { toast("请选择经营范围"); return }
            hasNull(scopeArea) -> { toast("请选择经营地区"); return }
            hasNull(scopeAddress) -> { toast("请输入注册地址"); return }
            // The empty-field message depends on accountType, because in the non-bank-card case
            // this photo and the bank name are collected differently.
            hasNull(bankFront) -> { toast(if (accountType == "10B") "请上传银行卡照片" else "请上传开户许可证"); return }
            hasNull(bankNo) -> { toast("请输入银行卡号"); return }
            hasNull(bankName) -> { toast(if (accountType == "10B") "请输入开户行" else "请选择开户行"); return }
            hasNull(bankArea) -> { toast("请选择开户地区"); return }
            hasNull(bankPhone) -> { toast("请输入银行预留手机号"); return }
        }
        var cashier: String? = null
        var doorstep: String? = null
        var store: String? = null
        // The three premises photos are required only while their section is visible. When it is
        // hidden they stay null and are submitted as null.
        if (mBinding.llBusinessImage.visibility == View.VISIBLE){
            //处理经营证明照
            cashier = mBinding.ivCashier.tag as String?
            doorstep = mBinding.ivDoorstep.tag as String?
            store = mBinding.ivStore.tag as String?
            if (hasNull(cashier)) { toast("请上传收银台照片"); return }
            else if (hasNull(doorstep)) { toast("请上传门头照"); return }
            else if (hasNull(store)) { toast("请上传店内环境照"); return }
        }

        // OCR-derived fields come from the stored IDCardResult and BankCardResult objects, so they
        // reflect the last successful recognition or restore, not the current text in the fields.
        val certificationBean = CertificationBean().apply {
            CREDITCODE = businessCode//统一信用代码
            BUSINESSNAME = businessName//企业全称与工商一致
            // Drops the dashes for the request. For example, "2024-01-05" becomes "20240105".
            LICENSESTARTDATE = businessStartDate?.replace("-", "")//营业执照生效日期
            LICENSEENDDATE = businessEndDate?.replace("-", "")//营业执照截止日期
            REGISTEREDADDRESS = scopeAddress//注册地址
            USERNAME = idName//法人姓名
            IDNUMBER = idNumber//身份证号
            ISSUINGAUTHORITY = backIDCardResult?.issueAuthority?.toString()//签发机关
            TIMELIMIT = "${backIDCardResult?.signDate}-${backIDCardResult?.expiryDate}"//有效期限
            ADDRESS = frontIDCardResult?.address?.toString()//身份证地址
            GENDER = frontIDCardResult?.gender?.toString()//性别
            NATION = frontIDCardResult?.ethnic?.toString()//民族
            BIRTHDATE = frontIDCardResult?.birthday?.toString()//出生日期
            OCRUSERNAME = frontIDCardResult?.name?.toString()//身份证姓名
            OCRIDNUMBER = frontIDCardResult?.idNumber?.toString()//ocr身份证号码
            BIGBANKNAM = bankName//银行名称
            BANKACCOUNT = bankNo//银行卡号
            BANKNO = mBankNum//银行大别号
            CREDITPHONE = bankPhone//银行预留手机号
            OPENPROVINCE = openProvince//银行卡开户省份
            OPENCITY = openCity//开户城市
            OPENAREA = openArea//开户区县
            OCRBANKNAME = bankResult?.bankName//ocr查询到的银行名称
            // The OCR card number is sent with all whitespace removed. For example, "1234 5678"
            // becomes "12345678".
            OCRBANKNUMBER = bankResult?.bankCardNumber?.filterNot { it.isWhitespace() }//ocr查询带的卡号
            MERNAME = SharedPrefsUtil.getInstance()//注册手机号
                .getStringValue("sp_loginMobile")
            SCOBUS = scope//经营范围
            NAMEOFSHOP = businessName//店铺名称
            MERADDRESS = scopeArea//经营地区
            BUSINESSPROVINCE = businessProvince//经营地址:省
            BUSINESSCITY = businessCity//经营地址:市
            BUSINESSCOUNTY = businessArea//经营地址:区
            BUSINESSADDRESS = scopeAddress//经营的详细地址
            ACCOUNTTYPE = accountType//结算账户类型 10B-银行卡
            REALTYPE = "4"//实名认证类型
        }
        // The first pass only queries registration status. The observer then calls back with true
        // to send the full bean and image URLs.
        if (isNext){
            mViewModel.realNameMsg(
                certificationBean,
                businessLicense,
                idCardFront,
                idCardBack,
                bankFront,
                cashier,
                doorstep,
                store
            )
        }else{
            mViewModel.queryRegisterStatus(idNumber)
        }

    }

    /**
     * 身份证
     */
    private fun recIDCard(idCardSide: String, filePath: String) {
        // Recognises one side of the ID card from the captured file. Only when the parsed fields
        // are complete does it upload the same file under the side's storage type.
        val param = IDCardParams()
        param.imageFile = File(filePath)
        // 设置身份证正反面
        param.idCardSide = idCardSide
        // 设置方向检测
        param.detectDirection = true

        // 设置图像压缩质量
        param.imageQuality = 20
        showDialogProgress()
        OCR.getInstance(hostActivity)
            .recognizeIDCard(param, object : OnResultListener<IDCardResult?> {
                @SuppressLint("SetTextI18n")
                override fun onResult(result: IDCardResult?) {
                    dismissDialog()
                    // A null result ends with a message and no upload.
                    if (result == null) {
                        toast("返回为空，请重新识别")
                        return
                    }
                    try {
                        val imageView: ImageView
                        val type: String
                        when (idCardSide) {
                            "front" -> {//正面 ，返回结果
                                // The show functions return false when any required field is
                                // blank. Returning here skips the upload, so the photo tag stays
                                // unchanged.
                                if (!showIDCardFrontResult(result)) return
                                imageView = mBinding.ivIdCardFront
                                type = "RealNameAuth_IDCardFront"
                            }
                            "back" -> {//反面 ，返回结果
                                if (!showIDCardBackResult(result)) return
                                imageView = mBinding.ivIdCardBack
                                type = "RealNameAuth_IDCardBack"
                            }
                            else -> {
                                toast("OCR类型不匹配")
                                return
                            }
                        }
                        // The upload observer later sets this view's tag, which marks the side as
                        // done for nextStep.
                        mViewModel.uploadImage(filePath, imageView, type)
                    } catch (e: Exception) {
                        toast("识别失败，请重试")
                    }
                }

                // Runs the message and dialog dismissal on the UI thread before touching views.
                override fun onError(error: OCRError) {
                    // 显示异常信息
                    hostActivity.runOnUiThread {
                        error.message?.let { toast(it) }
                        dismissDialog()
                    }
                }
            })
    }

    /**
     * Requires all six front fields. On success it fills only the number and name fields and keeps
     * the whole result for submission.
     */
    private fun showIDCardFrontResult(result: IDCardResult): Boolean {
        // 设置身份证显示
        val name = result.name?.words
        val id = result.idNumber?.words
        val address = result.address?.words
        val gender = result.gender?.words
        val birth = result.birthday?.words
        val folk = result.ethnic?.words
        if (
            hasNull(name) || hasNull(id) || hasNull(address) ||
            hasNull(gender) || hasNull(birth) || hasNull(folk)
        ) {
            toast("识别照片比较模糊，请重新识别")
            return false
        }
        mBinding.etIdCardNo.setText(id)
        mBinding.etIdCardName.setText(name)
        frontIDCardResult = result
        return true
    }

    /**
     * Requires authority, sign date and expiry date. Nothing is displayed, and the result is kept
     * for ISSUINGAUTHORITY and TIMELIMIT.
     */
    private fun showIDCardBackResult(result: IDCardResult): Boolean {
        // 设置身份证显示
        val authority = result.issueAuthority?.words
        val signDate = result.signDate?.words
        val expiryDate = result.expiryDate?.words

        if (
            hasNull(authority) || hasNull(signDate) || hasNull(expiryDate)
        ) {
            toast("识别照片比较模糊，请重新识别")
            return false
        }
        backIDCardResult = result
        return true
    }

    /**
     * 银行卡识别
     */
    private fun recBankCard() {
        // Reads the capture from the fixed bank file name. The result is kept in bankResult even
        // when the number or bank name turns out to be blank.
        val param = BankCardParams()
        val file = File(hostActivity.filesDir, BANK_FRONT_NAME)
        param.imageFile = file
        val path = file.absolutePath
        showDialogProgress()
        OCR.getInstance(hostActivity)
            .recognizeBankCard(param, object : OnResultListener<BankCardResult?> {
                @SuppressLint("SetTextI18n")
                override fun onResult(result: BankCardResult?) {
                    // 调用成功，返回BankCardResult对象
                    dismissDialog()
                    result?.let {
                        bankResult = it
                        val cardNo = it.bankCardNumber//银行卡号
                        val cardName = it.bankName//银行名称
                        // A blank number or name stops here, so neither the upload nor the
                        // card-info lookup runs.
                        if (hasNull(cardNo) || hasNull(cardName)) {
                            toast("识别照片比较模糊，请重新识别")
                            return@let
                        }
                        // Whitespace is stripped before the number is stored, so the focus
                        // listener sees an unchanged number and does not query again.
                        mBankCardNo = cardNo.filterNot { c -> c.isWhitespace() }
                        mBinding.etBankNo.setText(mBankCardNo)
                        mViewModel.uploadImage(path, mBinding.ivBankFront, "RealNameAuth_BankCardFront")
                        // Runs the same card-info lookup as manual entry, which fills the bank
                        // name and BANKNO.
                        mViewModel.getCardInfoByCardNo(mBankCardNo ?: "")
                    }
                }

                override fun onError(error: OCRError) {
                    hostActivity.runOnUiThread {
                        dismissDialog()
                        error.message?.let { toast(it) }
                    }
                }
            })
    }

    /**
     * 营业执照识别
     */
    private fun recBusinessLicense() {
        // Parses the licence OCR JSON, fills the licence fields, and then uploads the capture. If
        // parsing throws, the exception is only printed and the upload still runs; a blank code or
        // name skips the upload.
        val param = OcrRequestParams()
        val file = File(hostActivity.filesDir, BUSINESS_LICENSE_NAME)
        param.imageFile = file
        val path = file.absolutePath
        showDialogProgress()
        OCR.getInstance(hostActivity)
            .recognizeBusinessLicense(param, object : OnResultListener<OcrResponseResult?> {
                @SuppressLint("SetTextI18n")
                override fun onResult(result: OcrResponseResult?) {
                    dismissDialog()
                    result?.let {
                        try {
                            // "words_result" is read as a string and parsed again into an object
                            // keyed by field label.
                            val resultStr = JSONObject(it.jsonRes).getString("words_result")
                            val wordsJs = JSONObject(resultStr)
                            //取社会信用代码
                            val code = getJsonStr(wordsJs, "社会信用代码")
                            val compName = getJsonStr(wordsJs, "单位名称")
                            //处理经营期限
                            val isLongTerm = getJsonStr(wordsJs, "有效期")
                            var startDate = ""
                            var endDate = ""
                            // A blank validity value is treated as long-term: the start is taken
                            // from the founding date and the end is fixed to 2099-12-31.
                            if (hasNull(isLongTerm)) {//长期经营
                                startDate = getJsonStr(wordsJs, "成立日期")
                                    .replace("年", "-")
                                    .replace("月", "-")
                                    .replace("日", "")
                                endDate = "2099-12-31"
                            } else {
                                startDate = getJsonStr(wordsJs, "有效期起始日期")
                                    .replace("年", "-")
                                    .replace("月", "-")
                                    .replace("日", "")
                                // Chinese date text becomes dashed form. For example,
                                // "2030年03月05日" becomes "2030-03-05", which matches the pattern,
                                // while "2030年3月5日" becomes "2030-3-5" and is later shown as
                                // empty.
                                endDate = getJsonStr(wordsJs, "有效期")
                                    .replace("年", "-")
                                    .replace("月", "-")
                                    .replace("日", "")
                            }
                            val addr = getJsonStr(wordsJs, "地址")
                            // Code and name are the only mandatory results; the dates and address
                            // may be empty.
                            if (hasNull(code) || hasNull(compName)) {
                                toast("识别照片比较模糊，请重新识别")
                                return@let
                            }
                            mBinding.etBusinessCode.setText(code)
                            mBinding.etBusinessName.setText(compName)
                            // A start date that does not match the pattern is shown as empty, so
                            // the user must pick it again.
                            mBinding.tvBusinessStartDate.setText(if (pattern.matches(startDate)) startDate else "")
                            // The literal long-term marker maps to 2099-12-31. Otherwise the date
                            // must match the pattern or it is cleared.
                            mBinding.tvBusinessEndDate.setText(if (endDate=="长期") "2099-12-31" else if (pattern.matches(endDate)) endDate else "")
                            mBinding.etBusinessAddress.setText(addr)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // The licence upload type is prefixed with customerId, the same as the
                        // gallery path.
                        mViewModel.uploadImage(path, mBinding.ivBusinessLicense, "$customerId/BusinessAuth_BusinessLicense")
                    }
                }

                override fun onError(error: OCRError) {
                    hostActivity.runOnUiThread {
                        dismissDialog()
                        error.message?.let { toast(it) }
                    }

                }
            })
    }

    /**
     * Each value is itself a JSON string holding a "words" field. A missing key or bad JSON gives
     * "" through the catch, and the "无" placeholder also gives "".
     */
    private fun getJsonStr(wordsJs: JSONObject, tag: String): String {
        //营业执照有些取值不一致 导致强开错误
        try {
            val socialCodeStr = wordsJs.getString(tag)
            val socialCodeJs = JSONObject(socialCodeStr)
            val words = socialCodeJs.getString("words")
            return when (words) { "无" -> null; else -> words} ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * 相机拍照后的识别回调
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Registered as a property initializer, so it exists before the fragment starts, which the
        // Activity Result API requires.
        parserLastActivityData(it)
    }

    /**
     * 绑定设备返回后刷新商户状态
     */
    private val nextLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Whatever device binding returns, the merchant state is fetched again and restoreInfo
        // reapplies it.
        mViewModel.getMerchantHkState()
    }

    /**
     * Only RESULT_OK with a non-empty contentType starts recognition. Unknown content types are
     * ignored; a cancelled or failed capture is only logged.
     */
    private fun parserLastActivityData(it: ActivityResult) {
        if (it.resultCode == Activity.RESULT_OK) {
            //下面获识别返回值
            val contentType = it.data?.getStringExtra("contentType")
            if (!TextUtils.isEmpty(contentType)) {
                when {
                    //身份证正面
                    "IDCardFront" == contentType -> {
                        val file = File(hostActivity.filesDir, ID_CARD_FRONT_NAME)
                        recIDCard("front", file.absolutePath)
                    }
                    //身份证反面
                    "IDCardBack" == contentType -> {
                        val file = File(hostActivity.filesDir, ID_CARD_BACK_NAME)
                        recIDCard("back", file.absolutePath)
                    }
                    //银行卡
                    "bankCard" == contentType -> recBankCard()
                    //营业执照
                    "general" == contentType -> recBusinessLicense()
                }
            }
        } else {
            LogUtils.e("返回数据失败")
        }
    }

    /**
    本地保存，再次进来恢复逻辑
     */
    private fun restoreViewData() {
        // Refills the form from the bean held by the host activity: photo tags, ID and bank fields
        // and the stored OCR results. It does not restore the licence photo or the business
        // fields. Each restored tag is then signed and loaded.
        parentAct?.mCertificationBean?.let {
            //根据已有的privUrl回显
            mBinding.ivIdCardFront.tag = it.IDPICURL//idCardFront
            mBinding.ivIdCardBack.tag = it.CARDPIC2//idCardBack
            mBinding.ivBankFront.tag = it.BANKCARDFRONT//bankCardFront
            mBinding.ivCashier.tag = it.CASHIERDESK//"BusinessAuth_CheckoutCounter"
            mBinding.ivDoorstep.tag = it.DOORHEAD//"BusinessAuth_DoorHeadPic"
            mBinding.ivStore.tag = it.STORE//"BusinessAuth_ShopFrontPic"
            mBinding.etIdCardName.setText(it.USERNAME)
            mBinding.etIdCardNo.setText(it.IDNUMBER)
            backIDCardResult = it.BACKIDCARDRESULT
            frontIDCardResult = it.FRONTIDCARDRESULT
            mBinding.etBankName.setText(it.BIGBANKNAM)
            mBinding.etBankNo.setText(it.BANKACCOUNT)
            mBankNum = it.BANKNO
            mBinding.etBankPhone.setText(it.CREDITPHONE)
            // Tags that are not strings, or that are null, are skipped when signing.
            bankResult = it.BANKRESULT
            //签名图片
            listOf(
                mBinding.ivIdCardFront, mBinding.ivIdCardBack, mBinding.ivBankFront,
                mBinding.ivCashier, mBinding.ivDoorstep, mBinding.ivStore
            ).forEach { iv -> iv.tag?.let { url -> if (url is String) mViewModel.signThePicture(url, iv) } }
        }
    }

    /**
     * Clears the scope text, the bank-opening region fields and the business region text. It does
     * not clear the bank area text or the business region fields.
     */
    private fun resetBusinessInfo() {
        mBinding.tvNature.setText("")//经营范围
        openProvince = ""
        openCity = ""
        openArea = ""
        mBinding.tvArea.setText("")//经营地区
    }

    //控制是否可输入
    private fun enabledView(enabled: Boolean) {
        // Toggles every input and photo view together. OperationEditText also gets its delete
        // control toggled so cleared text cannot be edited indirectly.
        listOf(
            mBinding.ivIdCardFront, mBinding.ivIdCardBack, mBinding.etIdCardName, mBinding.etIdCardNo,
            mBinding.ivBusinessLicense, mBinding.etBusinessCode, mBinding.btnSelectBusiness,
            mBinding.etBusinessName, mBinding.tvBusinessStartDate, mBinding.tvBusinessEndDate,
            mBinding.tvNature, mBinding.tvArea, mBinding.etBusinessAddress,
            mBinding.ivBankFront, mBinding.etBankNo, mBinding.etBankName, mBinding.tvBankArea,
            mBinding.etBankPhone, mBinding.ivCashier, mBinding.ivDoorstep, mBinding.ivStore
        ).forEach {
            it.isEnabled = enabled
            if (it is OperationEditText) it.setDelEnabled(enabled)
        }
    }

    //设置无法编辑的控件
    private fun disableIdCard(it: RealRestoreBean) {
        // Locks the four ID views and fills them from server data. The OCR results are rebuilt
        // with only the ID validity dates, so the other OCR-based submission fields come out
        // empty.
        listOf(
            mBinding.ivIdCardFront, mBinding.ivIdCardBack, mBinding.etIdCardName, mBinding.etIdCardNo
        ).forEach {
            it.isEnabled = false
            if (it is OperationEditText) it.setDelEnabled(false)
        }
        mBinding.ivIdCardFront.tag = it.idCardFront
        mBinding.ivIdCardBack.tag = it.idCardBack
        mBinding.etIdCardName.setText(it.userName)
        mBinding.etIdCardNo.setText(it.idNumber)
        // Placeholder front result with no fields set.
        frontIDCardResult = IDCardResult()
        backIDCardResult = IDCardResult().apply {
            signDate = Word().apply { words = it.idCardStartTime }
            expiryDate = Word().apply { words = it.idCardEndTime }
        }
        listOf(mBinding.ivIdCardFront, mBinding.ivIdCardBack).forEach { iv ->
            iv.tag?.let { url -> if (url is String) mViewModel.signThePicture(url, iv) }
        }
    }

    /**
     * 控制商户编辑与否
     * "1":"编辑"
     * "2":"审核中"
     * "3":"审核通过"
     * "4":"驳回"
     * "6":"微信完结"
     * "7":"重新实名"
     * "8":"重新登记"
     */
    private fun restoreInfo(it: RealRestoreBean) {
        // Resets to state "1" and makes everything editable first, so a previous lock never
        // carries over. An empty server ID number means nothing was saved, and the method stops
        // there.
        parentAct?.mRealState = "1"
        parentAct?.enabledSwitch(true)
        enabledView(true)
        if (hasNull(it.idNumber)) return
        parentAct?.mRealState = it.state
        // For realType "2" only state "8" is acted on, by locking the ID card. The rest of the
        // form is not filled.
        if (it.realType == "2") {//只判断重新登记
            if (it.state == "8") disableIdCard(it)
            return
        }
        if (it.state == "7") disableIdCard(it)//重新实名 不可编辑身份证
        // Views are disabled before they are filled. setText still works on them, so the pending
        // record is shown read-only.
        if (it.state == "2") enabledView(false)//审核中不可改
        //根据已有的privUrl回显
        mBinding.ivIdCardFront.tag = it.idCardFront
        mBinding.ivIdCardBack.tag = it.idCardBack
        mBinding.ivBusinessLicense.tag = it.licenseUrl
        mBinding.ivBankFront.tag = it.bankCardFront
        mBinding.ivCashier.tag = it.cashierDesk//"BusinessAuth_CheckoutCounter"
        mBinding.ivDoorstep.tag = it.doorHead//"BusinessAuth_DoorHeadPic"
        mBinding.ivStore.tag = it.store//"BusinessAuth_ShopFrontPic"
        mBinding.etIdCardName.setText(it.userName)
        mBinding.etIdCardNo.setText(it.idNumber)
        frontIDCardResult = IDCardResult()
        backIDCardResult = IDCardResult().apply {
            signDate = Word().apply { words = it.idCardStartTime }
            expiryDate = Word().apply { words = it.idCardEndTime }
        }
        //企业信息
        businessProvince = it.businessProvince
        businessCity = it.businessCity
        businessArea = it.businessCounty
        mBinding.etBusinessCode.setText(it.creditCode)//统一信用代码
        mBinding.etBusinessName.setText(it.businessName)//企业全称与工商一致
        // The server date is converted and must match the pattern; otherwise the field is left
        // empty. For example, a date the converter cannot handle gives null, which becomes "" and
        // fails the match.
        mBinding.tvBusinessStartDate.setText(if (pattern.matches(convertDate(it.licenseStartDate)?:"")) convertDate(it.licenseStartDate) else "")//营业执照生效日期
        mBinding.tvBusinessEndDate.setText(if (it.licenseEndDate == "长期") "2099-12-31" else if (pattern.matches(convertDate(it.licenseEndDate)?:"")) convertDate(it.licenseEndDate) else "")//营业执照截止日期
        // The scope is shown as "scobus-mccCode" only when both parts exist; otherwise it is left
        // empty.
        mBinding.tvNature.setText(if (hasNull(it.scobus) || hasNull(it.mccCode)) "" else "${it.scobus}-${it.mccCode}")//经营范围
        // A partial business region is cleared as a whole rather than shown incomplete.
        if (hasNull(businessProvince) || hasNull(businessCity) || hasNull(businessArea))
            resetAddress()
        else mBinding.tvArea.setText("$businessProvince $businessCity $businessArea")//经营地区
        mBinding.etBusinessAddress.setText(it.registeredAddress)//注册地址
        //结算信息
        openProvince = it.openProvince
        openCity = it.openCity
        openArea = it.openArea
        mBankCardNo = it.bankAccount//银行卡账号
        mBinding.etBankNo.setText(it.bankAccount)//银行卡号
        mBinding.etBankName.setText(it.bankName)//开户行
        if (hasNull(openProvince) || hasNull(openCity) || hasNull(openArea))
            mBinding.tvBankArea.setText("")//开户地区
        else mBinding.tvBankArea.setText("$openProvince $openCity $openArea")
        mBinding.etBankPhone.setText(it.creditPhone)//开户预留手机号
        // Rebuilds a minimal bank OCR result from the saved account, so resubmission sends the
        // saved name and number as the OCR values.
        bankResult = BankCardResult().apply {
            bankName = it.bankName
            bankCardNumber = it.bankAccount
        }
        // Re-queries the card info so mBankNum and the bank name come from the lookup.
        if (!hasNull(mBankCardNo)) mViewModel.getCardInfoByCardNo(mBankCardNo ?: "")
        //签名图片
        listOf(
            mBinding.ivIdCardFront, mBinding.ivIdCardBack, mBinding.ivBusinessLicense,
            mBinding.ivBankFront, mBinding.ivCashier, mBinding.ivDoorstep, mBinding.ivStore
        ).forEach { iv -> iv.tag?.let { url -> if (url is String) mViewModel.signThePicture(url, iv) } }
        // Runs after everything else is filled, so in state "2" the scope and region text end up
        // cleared.
        if (it.state == "2") resetBusinessInfo()//审核中清空经营信息
    }

    /**
     * 查询企业信息
     */
    private val businessLaunch =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only an OK result carrying an EnterpriseBean changes the form. The dates are
            // validated with the same pattern, and "长期" becomes 2099-12-31.
            if (it.resultCode == Activity.RESULT_OK) {
                // 企业查询返回结果
                val bean = it.data?.getSerializableExtra("key_data") as? EnterpriseBean
                if (bean != null) {
                    mBinding.etBusinessCode.setText(bean.creditCode)//统一信用代码
                    mBinding.etBusinessName.setText(bean.name)//企业全称必须与工商一致
                    mBinding.tvBusinessStartDate.setText(if (pattern.matches(bean.startDate?:"")) bean.startDate else "")//营业执照生效日期
                    mBinding.tvBusinessEndDate.setText(if (bean.endDate=="长期") "2099-12-31" else if (pattern.matches(bean.endDate?:"")) bean.endDate else "")//营业执照截止日期
                    //省市区
                    if (hasNull(bean.provinceName) || hasNull(bean.cityName) || hasNull(bean.areaName))
                        // Any missing province, city or area name clears the whole business
                        // region.
                        resetAddress()
                    else {
                        businessProvince = bean.provinceName
                        businessCity = bean.cityName
                        businessArea = bean.areaName
                        mBinding.tvArea.setText("$businessProvince $businessCity $businessArea")//经营地区
                    }
                    mBinding.etBusinessAddress.setText(bean.address)//详细地址
                }
            }
        }

    /**
     * Layout inflated into the binding that the base class exposes as mBinding.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_enterprise
    }
}
