/*
 * Lets the user fill in only the parts of a qualification form that the comma-separated "status"
 * extra asks for: ID card and bank card photos, business photos, a business scope, a shop name and
 * a province/city/area. ID and bank card photos are taken in CameraActivity and returned through
 * resultLauncher. They are then read by the OCR SDK and uploaded through the view model only when
 * the needed fields are recognised. Business photos come from the gallery and are uploaded by
 * UploadImageCallback. Every upload ends in the uploadImageData observer, which draws the image
 * and stores its URL in the view's tag. The observers are registered in init before any request is
 * made, so no response is missed.
 */
package com.priribex.client.ui.activity.realname.perfect

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.BankCardParams
import com.baidu.ocr.sdk.model.BankCardResult
import com.baidu.ocr.sdk.model.IDCardParams
import com.baidu.ocr.sdk.model.IDCardResult
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.lxj.xpopup.XPopup
import com.permissionx.guolindev.PermissionX
import com.priribex.baselib.bean.NewCityBean
import com.priribex.baselib.utils.GlideEngine
import com.priribex.baselib.utils.ImageCompressEngine
import com.priribex.baselib.utils.LogUtils
import com.priribex.baselib.utils.SandboxFileEngine
import com.priribex.baselib.utils.SharedPrefsUtil
import com.priribex.baselib.utils.clickDelay
import com.priribex.baselib.utils.hasNull
import com.priribex.baselib.utils.toast
import com.priribex.baselib.view.xpopupext.popup.CommonPickerPopup
import com.priribex.baselib.view.xpopupext.popup.NewCityPickerPopup
import com.priribex.client.R
import com.priribex.client.base.CommonActivity
import com.priribex.client.bean.ScobusBean
import com.priribex.client.databinding.ActivityQualificationSupplementBinding
import com.priribex.client.ui.activity.CameraActivity
import com.priribex.client.util.UploadImageCallback
import extension.visibleOrGone
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import java.io.File

/**
 * Each request result comes back through a view-model LiveData that init observes; submission is
 * handed to initCommitAction.
 */
class QualificationSupplementActivity : CommonActivity<QualificationSupplementViewModel, ActivityQualificationSupplementBinding>() {
    companion object {
        /**
         * Fixed file names inside filesDir, so each new capture of the same document overwrites
         * the last one; parserLastActivityData rebuilds the same path from these constants.
         */
        private const val ID_CARD_FRONT_PIC = "front_pic.jpg"
        private const val ID_CARD_BACK_PIC = "back_pic.jpg"
        private const val BANK_PIC = "bank_pic.jpg"
    }
    /**
     * Holds the back-side OCR result, assigned only after the issuing authority and both dates
     * were recognised.
     */
    var backIDCardResult: IDCardResult? = null
    var bankResult: BankCardResult? = null
    private var cityPopup: NewCityPickerPopup? = null
    var frontIDCardResult: IDCardResult? = null
    /**
     * Created as a property initializer so it is registered before the activity starts, which the
     * Activity Result API requires.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        parserLastActivityData(result)
    }
    /**
     * Picker positions in tvNature's popup index straight into this list, so its order must match
     * the names shown.
     */
    private val scobusList = mutableListOf<ScobusBean>()
    /**
     * Starts from the value saved in shared preferences and is replaced when a business scope is
     * picked; an empty value means no shop-name request is made.
     */
    var businessCode = ""
    /**
     * The three area fields are written only when the city popup is confirmed, and stay "" until
     * then.
     */
    var openProvince = ""
    var openCity = ""
    var openArea = ""
    /**
     * Read once; a missing extra becomes "", which splits into [""] and so shows no section.
     */
    val status: String by lazy {
        intent.getStringExtra("status") ?: ""
    }

    val customerId: String? by lazy {
        intent.getStringExtra("CUSTOMERID")
    }
    /**
     * Province, city, area and scope lookups run only when this is non-null, so without it those
     * pickers never fill.
     */
    val channelId: String? by lazy {
        intent.getStringExtra("channelId")
    }



    override fun isInitCameraNative(): Boolean {
        return _isInitCameraNative
    }

    /**
     * Defaults to true; the base class can change it through setInitCameraNative and read it back
     * through isInitCameraNative.
     */
    private var _isInitCameraNative: Boolean = true
    override fun setInitCameraNative(isInitCameraNative: Boolean) {
        this._isInitCameraNative = isInitCameraNative
    }

    override fun getReplaceView(): View {
        return mBinding.nestedScrollView
    }

    /**
     * Only ever makes sections visible and never hides them, so sections not listed keep the
     * visibility they have in the layout; unknown codes are ignored.
     */
    private fun showView(type: String) {
        when (type) {
            "1" -> {
                mBinding.llIdCardTitle.visibleOrGone(true)
                mBinding.llIdCardContent.visibleOrGone(true)
            }

            "2" -> {
                mBinding.llBankTitle.visibleOrGone(true)
                mBinding.llBankContent.visibleOrGone(true)
            }

            "3" -> {
                mBinding.tvBusinessInfoTitle.visibleOrGone(true)
                mBinding.llBusinessInfoImage.visibleOrGone(true)
            }

            "4" -> {
                mBinding.llNature.visibleOrGone(true)
            }

            "5" -> {
                mBinding.llShopName.visibleOrGone(true)
            }

            "6" -> {
                mBinding.llArea.visibleOrGone(true)
            }
        }
    }

    override fun init() {
        // Seeding from preferences lets the refresh button fetch a shop name even when the scope
        // section is hidden or nothing has been picked yet.
        businessCode = SharedPrefsUtil.getInstance().getStringValue("sp_business_code")
        // For example "1,3" shows the ID card and business image sections; codes are not trimmed,
        // so " 3" matches nothing.
        status.split(",").forEach {
            showView(it)
        }
        // The same file name is reused on each capture, so memory and disk caching are turned off
        // and a timestamp signature is used; otherwise Glide could show the previous photo.
        mViewModel.uploadImageData.observe(this) { model ->
            Glide.with(this).load(File(model.filePath))
                .transform(
                    RoundedCornersTransformation(
                        15,
                        0,
                        RoundedCornersTransformation.CornerType.ALL
                    )
                )
                //去掉缓存
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .signature(ObjectKey(System.currentTimeMillis()))
                .into(model.imageView)
            // The tag records the uploaded URL for this image; takePic resets it to "" so a view
            // whose capture is still pending carries no old URL.
            model.imageView.tag = model.fileUrl
        }
        // After a successful submit, an empty string is posted on "real_name_status" so observers
        // of that key hear of it, then the screen closes.
        mViewModel.uploadMerchantData.observe(this) {
            toast("提交成功")
            LiveEventBus.get<String>("real_name_status").post("")
            finish()
        }
        mViewModel.scobusAllData.observe(this) {
            scobusList.addAll(it)
        }
        mViewModel.randomShopNameData.observe(this) {
            mBinding.etShopName.setText(it?.SHOPNAME ?: "")
        }
        // Each province list that arrives builds and shows a new picker, then asks for the first
        // province's cities so the second column is filled at once.
        mViewModel.provinceListData.observe(this) {
            if (it == null) {
                return@observe
            }
            selectBusinessArea(it)
            if (it.isNotEmpty()) {
                channelId?.let { id -> mViewModel.getCityList(it[0].AREACOD, id) }
            }
        }
        // Fills the city column of the current popup and asks for the first city's areas, which
        // completes the chain province → city[0] → area[0].
        mViewModel.cityListData.observe(this) {
            if (it == null) {
                return@observe
            }
            cityPopup?.setOptions2Data(it)
            if (it.isNotEmpty()) {
                channelId?.let { id -> mViewModel.getAreaList(it[0].AREACOD, id) }
            }
        }
        mViewModel.areaListData.observe(this) {
            if (it == null) {
                return@observe
            }
            cityPopup?.setOptions3Data(it)
        }
        //查询经营范围
        channelId?.let { mViewModel.findScobusAll(it) }
        mBinding.apply {
            titleView.init(this@QualificationSupplementActivity, "补充资质")
            btnCommit.clickDelay { initCommitAction(mBinding, this@QualificationSupplementActivity) }
            // The ID card and bank card images go through the camera and OCR path, while the three
            // business photos below skip OCR and are picked from the gallery.
            ivFront.clickDelay {
                takePic(this.ivFront, ID_CARD_FRONT_PIC, "IDCardFront", "身份证正面")
            }
            ivBack.clickDelay {
                takePic(this.ivBack, ID_CARD_BACK_PIC, "IDCardBack", "身份证反面")
            }
            ivFrontBank.clickDelay {
                takePic(this.ivFrontBank, BANK_PIC, "bankCard", "银行卡识别")
            }
            ivCashier.clickDelay {
                // The upload key is the customer id followed by a fixed suffix, e.g.
                // "<customerId>/BusinessAuth_CheckoutCounter".
                selectUploadImage(
                    this.ivCashier,
                    customerId + "/BusinessAuth_CheckoutCounter"
                )
            }
            ivDoorstep.clickDelay {
                selectUploadImage(
                    this.ivDoorstep,
                    customerId + "/BusinessAuth_DoorHeadPic"
                )
            }
            ivStore.clickDelay {
                selectUploadImage(
                    this.ivStore,
                    customerId + "/BusinessAuth_ShopFrontPic"
                )
            }
            tvNature.clickDelay {
                // The names are rebuilt on every tap, so the picker shows whatever scope data has
                // arrived so far; a null SCOBUS shows as an empty row.
                val scobusNameList = mutableListOf<String>()
                scobusList.forEach {
                    scobusNameList.add(it.SCOBUS ?: "")
                }

                val popup = CommonPickerPopup(this@QualificationSupplementActivity)
                popup.setPickerData(scobusNameList)
                // Marks only the picked entry as selected, then takes MERTYP from the same index;
                // a null MERTYP gives "" and no shop-name request is made.
                popup.setCommonPickerListener { position, pickerItem ->
                    scobusList.forEachIndexed { index, scobusBean ->
                        scobusBean.select = index == position
                    }
                    this.tvNature.text = pickerItem
                    businessCode = scobusList[position].MERTYP ?: ""
                    if (!businessCode.hasNull()) {
                        mViewModel.getRandomShopName(businessCode,channelId)
                    }
                }
                XPopup.Builder(this@QualificationSupplementActivity).asCustom(popup).show()
            }
            ivRefreshShop.clickDelay {
                // The check applies only while the scope section is shown; when it is hidden, the
                // code saved in preferences is used as it is.
                if (tvNature.text.toString().hasNull() && llNature.isVisible) {
                    toast("请先选择经营范围")
                    return@clickDelay
                }
                if (!businessCode.hasNull()) {
                    mViewModel.getRandomShopName(businessCode,channelId)
                }
            }
            tvArea.clickDelay {
                // Each tap fetches provinces again, and the provinceListData observer then opens a
                // fresh popup.
                channelId?.let { mViewModel.getProvinceList(it) }
            }
        }
    }

    /**
     * If any of the three permissions is denied, nothing happens. contentType is sent to
     * CameraActivity and read back in parserLastActivityData to choose the OCR branch.
     */
    private fun takePic(imageView: ImageView, filename: String, type: String, title: String) {
        PermissionX.init(this)
            .permissions(
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).request { allGranted: Boolean, _: List<String?>?, _: List<String?>? ->
                if (allGranted) {
                    // Clearing the tag first means the view has no upload URL until the new
                    // capture passes OCR and is uploaded.
                    imageView.tag = ""
                    val file = File(filesDir, filename)
                    val intent = Intent(
                        this,
                        CameraActivity::class.java
                    )
                    intent.putExtra("outputFilePath", file.absolutePath)
                    //开启相机原生界面
                    intent.putExtra("nativeEnable", true)
                    intent.putExtra("nativeEnableManual", true)
                    //设置识别类型
                    intent.putExtra("contentType", type)
                    //设置标题
                    intent.putExtra("title", title)
                    resultLauncher.launch(
                        intent
                    )
                }
            }
    }

    /**
     * Allows one image only, compressed and copied into the sandbox; imageType is passed on as the
     * upload key and no OCR is run.
     */
    private fun selectUploadImage(imageView: ImageView, imageType: String) {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCompressEngine(ImageCompressEngine.create())
            .setSandboxFileEngine(SandboxFileEngine.create())
            .setMaxSelectNum(1)
            .forResult(UploadImageCallback(imageView, this, imageType))
    }

    /**
     * idCardSide must be "front" or "back"; any other value only shows a type-mismatch toast. The
     * progress dialog opened here is closed in both callbacks.
     */
    private fun recIDCard(idCardSide: String, filePath: String) {
        // 识别身份证
        val param = IDCardParams()
        param.imageFile = File(filePath)
        // 设置身份证正反面
        param.idCardSide = idCardSide

        // 设置方向检测
        param.detectDirection = true
        // 设置图像参数压缩质量
        param.imageQuality = 20
        showDialogProgress()

        OCR.getInstance(this).recognizeIDCard(param, object : OnResultListener<IDCardResult?> {
            override fun onResult(result: IDCardResult?) {
                // The dialog is closed before any check, so every early return leaves it closed.
                dismissDialog()
                if (result == null) {
                    toast("返回为空，请重新识别")
                    return
                }
                // 调用成功，返回IDCardResult对象
                run {
                    try {
                        val imageView: ImageView
                        val signType: String
                        if (idCardSide == "front") {
                            val name = result.name?.words
                            val idNumber = result.idNumber?.words
                            // Front needs both name and ID number. If either is blank, the result
                            // is dropped, nothing is uploaded and the tag stays "".
                            if (name.hasNull() || idNumber.hasNull()) {
                                toast("识别照片比较模糊，请重新识别")
                                return
                            }
                            imageView = mBinding.ivFront
                            signType = "RealNameAuth_IDCardFront"
                            frontIDCardResult = result
                        } else if (idCardSide == "back") {
                            val issueAuthority = result.issueAuthority?.words
                            val signDate = result.signDate?.words
                            val expiryDate = result.expiryDate?.words
                            if (issueAuthority.hasNull() || signDate.hasNull() || expiryDate.hasNull()) {
                                toast("识别照片比较模糊，请重新识别")
                                return
                            }
                            imageView = mBinding.ivBack
                            signType = "RealNameAuth_IDCardBack"
                            backIDCardResult = result
                        } else {
                            toast("OCR类型不匹配")
                            return
                        }
                        // On success the uploadImageData observer draws the image into this view
                        // and stores its URL in the view's tag.
                        mViewModel.uploadImage(filePath, imageView, signType)
                    } catch (e: Exception) {
                        toast("识别失败，请重试")
                    }
                }
            }

            override fun onError(error: OCRError) {
                runOnUiThread {
                    error.message?.let { toast(it) }
                    dismissDialog()
                }
            }

        })
    }

    /**
     * Unlike the ID card path, bankResult is set before the field check, so it holds the latest
     * result even when that result is rejected as blurry.
     */
    private fun readBank(filePath: String) {
        // 识别银行卡
        val param = BankCardParams()
        param.imageFile = File(filePath)
        showDialogProgress()
        OCR.getInstance(this)
            .recognizeBankCard(param, object : OnResultListener<BankCardResult?> {
                override fun onResult(result: BankCardResult?) {
                    dismissDialog()
                    // A null result returns without any message.
                    if (result == null) {
                        return
                    }
                    bankResult = result
                    val bankCardNumber = result.bankCardNumber
                    val bankName = result.bankName
                    if (bankCardNumber.hasNull() || bankName.hasNull()) {
                        toast("识别照片比较模糊，请重新识别")
                        return
                    }
                    mViewModel.uploadImage(
                        filePath,
                        mBinding.ivFrontBank,
                        "RealNameAuth_BankCardFront"
                    )
                }

                override fun onError(error: OCRError) {
                    // 调用失败，返回OCRError对象
                    runOnUiThread {
                        dismissDialog()
                        error.message?.let { toast(it) }
                    }
                }
            })
    }

    /**
     * Relies on the returned intent carrying the contentType extra that takePic set; a cancelled
     * capture or an unknown type is only logged.
     */
    private fun parserLastActivityData(result: ActivityResult) {
        // 拿到回传数据
        if (result.resultCode == RESULT_OK) {
            val intent = result.data
            when (intent?.getStringExtra("contentType")) {
                //"front_pic.jpg"
                "IDCardFront" -> {
                    // The same constant as in takePic, so OCR reads the file the camera just
                    // wrote.
                    val filePath = File(filesDir, ID_CARD_FRONT_PIC).absolutePath
                    recIDCard("front", filePath)
                }

                //"back_pic.jpg"
                "IDCardBack" -> {
                    val filePath = File(filesDir, ID_CARD_BACK_PIC).absolutePath
                    recIDCard("back", filePath)
                }

                //"bank_pic.jpg"
                "bankCard" -> {
                    val filePath = File(filesDir, BANK_PIC).absolutePath
                    readBank(filePath)
                }

                else -> {
                    LogUtils.e("未定义的类型")
                }
            }
        } else {
            LogUtils.e("返回数据失败")
        }
    }

    /**
     * 选择城市
     */
    private fun selectBusinessArea(provinces: List<NewCityBean>) {

        //省市区选择器初始化
        val popup = NewCityPickerPopup(this)
        // Kept so that the city and area observers can fill this popup's columns; each new
        // province list replaces it.
        cityPopup = popup
        //选中省份后加载城市，选中城市后加载区县
        popup.setOnOptionItemListener1 { options1Item, options2Item ->
            channelId?.let { mViewModel.getCityList(options2Item.AREACOD, it) }
        }

        // Choosing a city loads its areas, just as the first listener loads a chosen province's
        // cities.
        popup.setOnOptionItemListener2 { options1Item, options2Item ->
            channelId?.let { mViewModel.getAreaList(options2Item.AREACOD, it) }
        }

        // Confirming saves the three names and shows them joined by spaces, e.g. "ProvinceA CityB
        // AreaC".
        popup.setOnNewCityListener { province, city, area ->
            openProvince = province
            openCity = city
            openArea = area
            mBinding.tvArea.text = "$province $city $area"
        }
        //设置省市数据
        popup.setOptions1Data(provinces)
        // Shown with only provinces set; the city and area columns fill in later as cityListData
        // and areaListData arrive.
        XPopup.Builder(this)
            .asCustom(popup)
            .show()
    }
    override fun getLayoutId() = R.layout.activity_qualification_supplement
}
