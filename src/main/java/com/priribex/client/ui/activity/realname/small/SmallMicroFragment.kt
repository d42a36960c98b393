/*
 * Collects a small merchant's real-name details. ID card and bank card photos taken in
 * CameraActivity go through OCR, are checked, and are then uploaded through the view model. The
 * view model's LiveData results fill form fields and ImageView tags. Business scope, shop name and
 * business area come from popups fed by view-model queries, and the area lists cascade province →
 * city → area. On entry the saved merchant state is fetched, fields are restored and controls are
 * locked according to that state. Pressing next validates the form in a fixed order, builds a
 * CertificationBean, and then binds a device, submits, or first checks registration status.
 */
package com.priribex.client.ui.activity.realname.small

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.BankCardParams
import com.baidu.ocr.sdk.model.BankCardResult
import com.baidu.ocr.sdk.model.IDCardParams
import com.baidu.ocr.sdk.model.IDCardResult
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
import com.priribex.baselib.utils.hasNull
import com.priribex.baselib.utils.toast
import com.priribex.baselib.utils.trimSpaces
import com.priribex.baselib.view.common.OperationEditText
import com.priribex.baselib.view.xpopupext.popup.CommonPickerPopup
import com.priribex.baselib.view.xpopupext.popup.NewCityPickerPopup
import com.priribex.client.R
import com.priribex.client.bean.CertificationBean
import com.priribex.client.bean.RealRestoreBean
import com.priribex.client.bean.ScobusBean
import com.priribex.client.databinding.FragmentSmallMicroBinding
import com.priribex.client.ui.activity.CameraActivity
import com.priribex.client.ui.activity.realname.MerchantSettlementActivity
import com.priribex.client.ui.activity.realname.device.BindDeviceActivity
import com.priribex.client.util.GetGPSUtil
import extension.visibleOrGone
import java.io.File
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * Every server query made here is gated on parentAct?.channelId, so it silently does nothing when
 * the host is not a MerchantSettlementActivity or has no channel id. Submission results go back to
 * the host through its mRealState, over5 and mCertificationBean fields.
 */
class SmallMicroFragment : BaseFragment<SmallMicroViewModel, FragmentSmallMicroBinding>() {
    companion object {
        /**
         * Fixed file names under filesDir. The camera is told to write to one of these, and the
         * OCR step later reads the same path back, so each capture of a kind reuses one file.
         */
        private const val BANK_FRONT_NAME = "bank_pic.jpg"
        private const val ID_CARD_FRONT_NAME = "front_pic.jpg"
        private const val ID_CARD_BACK_NAME = "back_pic.jpg"
    }

    /**
     * requireActivity throws if the fragment is not attached. All observers below use this
     * activity as lifecycle owner, so they follow the activity's lifecycle rather than the
     * fragment view's.
     */
    private val hostActivity by lazy { requireActivity() }
    /**
     * Null when the host is a different activity, in which case every parentAct?. call below is
     * skipped.
     */
    private val parentAct by lazy { activity as? MerchantSettlementActivity } //所属的act
    private var cityPopup: NewCityPickerPopup? = null
    /**
     * Card number last used for a BIN lookup, kept so that losing focus on the same number does
     * not repeat the lookup. OCR and restore also set it, which stops their numbers from being
     * looked up a second time.
     */
    private var mBankCardNo: String? = ""
    /**
     * BIGBANKNO from the latest BIN lookup, sent as BANKNO on submit.
     */
    private var mBankNum: String? = ""
    /**
     * Options from the latest findScobusAll call. The picker's position indexes straight into this
     * list, so its order must match the titles shown.
     */
    private val scobusList = mutableListOf<ScobusBean>()
    /**
     * MERTYP of the chosen scope, or mccCode after restore. A random shop name can be requested
     * only when this is non-empty.
     */
    private var businessCode: String? = ""

    /* 身份证和银行识别信息 */
    private var frontIDCardResult: IDCardResult? = null
    /**
     * Set only after a front or back ID result passes its field check. The values are copied into
     * the bean on submit and replaced with placeholders on restore.
     */
    private var backIDCardResult: IDCardResult? = null
    /**
     * Latest bank card OCR result, whose name and number are sent as OCRBANKNAME and
     * OCRBANKNUMBER.
     */
    private var bankResult: BankCardResult? = null

    /**
     * These hold names from location matching, from the area picker, or from restore. They are
     * submitted as OPENPROVINCE, OPENCITY and OPENAREA, and resetAddress blanks all three
     * together.
     */
    private var openProvince: String? = ""
    private var openCity: String? = ""
    private var openArea: String? = ""

    /* 客户id，用作上传图片的目录 */
    private val customerId: String by lazy {
        // Read once on first use and used as the prefix of the upload names for business-site
        // photos.
        SharedPrefsUtil.getInstance().getStringValue("sp_customerId") ?: ""
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_small_micro
    }

    //需要上拉刷新的view
    override fun getReplaceView(): View? {
        return mBinding.llMain
    }

    /**
     * Registered while the fragment is being constructed, as the Activity Result API requires.
     * CameraActivity's result is routed to OCR.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            parserLastActivityData(it)
        }

    /**
     * Whatever BindDeviceActivity returns, the merchant state is fetched again, which runs
     * restoreInfo with the new state.
     */
    private val nextLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            mViewModel.getMerchantHkState() //更新状态
        }

    @SuppressLint("CheckResult")
    override fun init(savedInstanceState: Bundle?) {
        //进入界面查询状态
        mViewModel.merchantHkStateData.observe(hostActivity) {
            it?.let { restoreInfo(it) }
        }

        mViewModel.signThePictureData.observe(hostActivity) {
            // Loads the signed URL into the view carried with the result. Disk and memory caches
            // are skipped and the signature changes on every call, so each load fetches the image
            // again.
            Glide.with(hostActivity)
                .load(it.DATA)
                .transform(RoundedCornersTransformation(15, 0, RoundedCornersTransformation.CornerType.ALL)) //设置圆角
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .signature(ObjectKey(System.currentTimeMillis()))
                .skipMemoryCache(true)
                .into(it.imageView!!)
        }

        //上传图片
        mViewModel.uploadImageData.observe(hostActivity) {
            // Shows the local file that has just been uploaded. The tag set below is what nextStep
            // checks, so an image with no tag counts as not uploaded.
            Glide.with(hostActivity)
                .load(File(it.filePath))
                .transform(RoundedCornersTransformation(15, 0, RoundedCornersTransformation.CornerType.ALL)) //设置圆角
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .signature(ObjectKey(System.currentTimeMillis()))
                .skipMemoryCache(true)
                .into(it.imageView)

            //上传后的URL 放到ImageView 的Tag上保存，用于调实名接口的时候上送
            it.imageView.tag = it.fileUrl
        }

        //查询商户经营范围
        mViewModel.scobusAllData.observe(hostActivity) {
            // The picker opens only when a list arrives, so every tap on tvNature fetches a fresh
            // list and then shows it.
            scobusList.clear()
            scobusList.addAll(it)
            selectNatureBusiness()
        }

        //随机店铺名称 (可能为空 用?.)
        mViewModel.randomShopNameData.observe(hostActivity) {
            // A null result clears the shop name instead of keeping the old one.
            mBinding.etShopName.setText(it?.SHOPNAME ?: "")
        }

        // 查省市区放入
        mViewModel.provinceListData.observe(hostActivity) { it ->
            it?.let { it1 ->
                selectBusinessArea(it1)
                // selectBusinessArea builds a new popup for each province list. The first
                // province's cities are then prefetched to fill column two, and that result in
                // turn prefetches the first city's areas. For example, provinces [A, B] lead to
                // cities of A [A1, A2], and then to the areas of A1 in column three.
                if (it1.isNotEmpty()) {
                    //默认选第一个省份，查询其下的市
                    //多次请求 会重置cityPopup数据
                    parentAct?.channelId?.let { it2 ->
                        mViewModel.getCityList(it1[0].AREACOD, false, it2)
                    }
                }
            }
        }
        // Results of non-matching city queries fill the popup's second column. A null list leaves
        // that column unchanged.
        mViewModel.cityListData.observe(hostActivity) { it ->
            it?.let { it1 ->
                cityPopup?.setOptions2Data(it1)
                if (it1.isNotEmpty()) {
                    //默认选第一个市，查询其下的区
                    parentAct?.channelId?.let { it2 ->
                        mViewModel.getAreaList(it1[0].AREACOD, false, it2)
                    }
                }
            }
        }
        // Fills the third column of the current cityPopup and does nothing when no popup has been
        // built yet.
        mViewModel.areaListData.observe(hostActivity) { it ->
            it?.let { cityPopup?.setOptions3Data(it) }
        }

        //用定位得到的省市区 依次匹配接口返回的省、市、区
        mViewModel.provinceMatchData.observe(hostActivity) cit@{ it ->
            //call 匹配结果
            it?.let { it1 ->
                it1.forEach {
                    // Location names are compared with AREANAM by exact string equality. The first
                    // match queries its cities with the match flag set, and that result arrives in
                    // cityMatchData. If no province matches, or the list is null, the address is
                    // cleared.
                    if (it.AREANAM == openProvince) {
                        //地址二级匹配
                        parentAct?.channelId?.let { it2 ->
                            mViewModel.getCityList(it.AREACOD, true, it2)
                        }
                        return@cit
                    }
                }
            }
            //没有匹配到 清空地址
            resetAddress()
        }

        mViewModel.cityMatchData.observe(hostActivity) cit@{ it ->
            it?.let { it1 ->
                it1.forEach {
                    // Second step of the location cascade. For example, if the province matched
                    // but the located city name is not in its city list, resetAddress clears
                    // everything.
                    if (it.AREANAM == openCity) {
                        //地址三次匹配
                        parentAct?.channelId?.let { it2 ->
                            mViewModel.getAreaList(it.AREACOD, true, it2)
                        }
                        return@cit
                    }
                }
            }
            //没有匹配到 清空地址
            resetAddress()
        }

        mViewModel.areaMatchData.observe(hostActivity) cit@{ it ->
            it?.let { it1 ->
                it1.forEach {
                    // Last step: the area text is filled only when the province, city and area
                    // have all matched.
                    if (it.AREANAM == openArea) {
                        mBinding.tvArea.text = "$openProvince $openCity $openArea"
                        return@cit
                    }
                }
            }
            //没有匹配到 清空地址
            resetAddress()
        }

        //查实名状态
        mViewModel.realStatusData.observe(hostActivity) {
            //判断是否绑定过产品.
            if (it.ISBINDPRODUCT == "1") {
                // Both branches call nextStep(true), which reads and validates the form again
                // before submitting. If the dialog is dismissed without confirming, nothing is
                // submitted.
                DialogUtil.showCommonDialog(hostActivity, "该身份证已注册星桥其他产品", false, true, confirmBlock = { nextStep(true) })
            } else {
                nextStep(true)
            }
        }

        //实名回调
        mViewModel.realNameLiveData.observe(hostActivity) {
            // After a successful real-name submission, device binding opens with the host's sn.
            // Its return goes through nextLauncher.
            val intent = Intent(hostActivity, BindDeviceActivity::class.java)
            nextLauncher.launch(intent.putExtra("sn", parentAct?.sn))
        }

        //查卡BIN
        mViewModel.bankCardInfo.observe(hostActivity) {
            it?.let {
                // Null results are ignored. Otherwise the bank name field is overwritten with
                // ISSNAM, even if the user typed one.
                mBankNum = it.BIGBANKNO
                mBinding.etBankName.setText(it.ISSNAM)
            }
        }

        //启动查实名状态
        mViewModel.getMerchantHkState()


        //响应式事件.用dsl的方式
        mBinding.btnNext.clickDelay { nextStep() } //下一步

        // Fetches the scope list only. The picker itself is shown by the scobusAllData observer.
        mBinding.tvNature.clickDelay {
            parentAct?.channelId?.let { it1 ->
                mViewModel.findScobusAll(it1) //拉取经营范围
            }
        } //店铺性质

        mBinding.ivRefreshShop.clickDelay { //随机店铺名称
            // Random names depend on the chosen business scope.
            if (hasNull(businessCode)) {
                toast("请先选择经营范围")
                return@clickDelay
            }
            parentAct?.channelId?.let { it1 ->
                //随机一个名称(调接口)
                mViewModel.getRandomShopName(businessCode, it1)
            }
        }

        mBinding.tvArea.clickDelay {//经营地区
            parentAct?.channelId?.let { it1 ->
                mViewModel.getProvinceList(false, it1) //查省
            }
        } //经营地区


        //卡BIN识别.
        mBinding.etBankNum.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                // The BIN lookup runs when the field loses focus, not on every keystroke, and only
                // for a non-empty number that differs from the last one looked up.
                val cardNum = "${mBinding.etBankNum.text}"
                if (hasNull(cardNum)) return@setOnFocusChangeListener
                if (cardNum == mBankCardNo) {
                    return@setOnFocusChangeListener //重复调用
                }
                mBankCardNo = cardNum
                mViewModel.getCardInfoByCardNo(cardNum)
            }
        }

        // 拍照识别上传
        mBinding.ivFront.clickDelay {
            // The contentType passed to the camera is what parserLastActivityData expects to find
            // in the returned intent when it chooses which OCR call to run.
            selectUploadCertificate(mBinding.ivFront, ID_CARD_FRONT_NAME, "IDCardFront", "身份证正面")
        }

        mBinding.ivBack.clickDelay {
            selectUploadCertificate(mBinding.ivBack, ID_CARD_BACK_NAME, "IDCardBack", "身份证反面")
        }

        mBinding.ivFrontBank.clickDelay {
            selectUploadCertificate(mBinding.ivFrontBank, BANK_FRONT_NAME, "bankCard", "银行卡识别")
        }

        //交易经营场所图片
        mBinding.ivCashier.clickDelay {
            // The second argument is the upload name, not a local file. The upload result stores
            // the URL in the tag of the given view.
            selectUploadImage(mBinding.ivCashier, "$customerId/BusinessAuth_CheckoutCounter")
        }

        mBinding.ivDoorstep.clickDelay {
            selectUploadImage(mBinding.ivDoorstep, "$customerId/BusinessAuth_DoorHeadPic")
        }

        mBinding.ivStore.clickDelay {
            selectUploadImage(mBinding.ivStore, "$customerId/BusinessAuth_ShopFrontPic")
        }

        // Visibility is read again in nextStep to decide whether the three business-site photos
        // are required.
        val businessSwitch = SharedPrefsUtil.getInstance().getStringValue("sp_business_image_switch") == "1"
        mBinding.llBusinessImage.visibleOrGone(businessSwitch) //开关打开才需要上传经营场所图片

    }

    /**
     * Runs only when both location permissions are already granted; it never asks for them. If no
     * location is found, nothing happens and the area stays empty.
     */
    @SuppressLint("MissingPermission")
    private fun getLocation() {
        //获取当前定位地址
        if (PermissionX.isGranted(hostActivity, Manifest.permission.ACCESS_FINE_LOCATION)
            && PermissionX.isGranted(hostActivity, Manifest.permission.ACCESS_COARSE_LOCATION)
        ) {
            //记录定位的省市区 再依次查询匹配
            GetGPSUtil.getInstance().getLocalityCity(hostActivity)?.let {
                // Null location parts become empty strings, which can never equal a non-empty
                // AREANAM, so the cascade then clears the address.
                openProvince = it.adminArea ?: ""
                openCity = it.locality ?: ""
                openArea = it.subLocality ?: ""
                parentAct?.channelId?.let { it1 ->
                    mViewModel.getProvinceList(true, it1) //查省
                }
            }
        }
    }

    private fun resetAddress() {
        openProvince = ""
        openCity = ""
        openArea = ""
        mBinding.tvArea.text = ""
    }

    /**
     * Clears scope, shop name and area together, because the shop name and area depend on the
     * chosen scope.
     */
    private fun resetBusinessInfo() {
        businessCode = ""
        mBinding.tvNature.text = ""
        mBinding.etShopName.setText("")
        resetAddress()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun selectNatureBusiness() {
        // Titles are built in scobusList order, so the picker position maps back to the same bean.
        val titleList = mutableListOf<String>()
        scobusList.forEach {
            titleList.add(it.SCOBUS)
        }

        val commonPickerPopup = CommonPickerPopup(hostActivity)
        commonPickerPopup.setPickerData(titleList)
        commonPickerPopup.setCommonPickerListener { position, title ->
            for (i in scobusList.indices) {
                // Exactly one bean, the chosen position, is left with select true.
                scobusList[i].select = position == i
            }
            mBinding.tvNature.text = title
            businessCode = scobusList[position].MERTYP //当前选中的 businessCode
            // With an empty MERTYP, the scope text still changes but the old shop name is kept.
            if (hasNull(businessCode)) return@setCommonPickerListener
            //获取随机店铺名称
            parentAct?.channelId?.let {
                mViewModel.getRandomShopName(businessCode, it)
            }
        }
        XPopup.Builder(hostActivity).asCustom(commonPickerPopup).show()

    }

    private fun selectBusinessArea(provinces: List<NewCityBean>) {
        // Changing column one fetches cities and changing column two fetches areas, both without
        // the match flag, so the results refill the columns instead of running location matching.
        cityPopup = NewCityPickerPopup(hostActivity).apply {
            setOnOptionItemListener1 { _, options1 ->
                parentAct?.channelId?.let { it1 ->
                    mViewModel.getCityList(options1.AREACOD, false, it1)
                }
            }

            setOnOptionItemListener2 { _, options2 ->
                parentAct?.channelId?.let { it1 ->
                    mViewModel.getAreaList(options2.AREACOD, false, it1)
                }
            }

            //选择完省市区
            setOnNewCityListener { province, city, area ->
                openProvince = province
                openCity = city
                openArea = area
                mBinding.tvArea.text = "$province $city $area"
            }

            setOptions1Data(provinces) //省
        }
        // Shows the popup as soon as the province data is set. The lower columns fill in as the
        // queries return.
        XPopup.Builder(hostActivity).asCustom(cityPopup).show()
    }

    //type 为识别类型 ;fileName 为保存的图片名称 ;title 拍照页标题
    private fun selectUploadCertificate(iv: ImageView, fileName: String, type: String, title: String) {
        // If any of the three permissions is denied, the camera does not open and no message is
        // shown.
        PermissionX.init(hostActivity)
            .permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .request { allGranted, _, _ ->
                if (allGranted) {
                    // The camera writes to this path under filesDir, and parserLastActivityData
                    // rebuilds the same path from the file name constant.
                    val file = File(hostActivity.filesDir, fileName)
                    val intent = Intent(hostActivity, CameraActivity::class.java)
                    intent.putExtra("outputFilePath", file.absolutePath)
                    intent.putExtra("nativeEnable", true)
                    intent.putExtra("nativeEnableManual", true)
                    intent.putExtra("contentType", type)
                    intent.putExtra("title", title)
                    resultLauncher.launch(intent)
                }
            }
    }

    /**
     * Only one picture can be chosen. The first picture's available path is uploaded, and
     * cancelling changes nothing.
     */
    private fun selectUploadImage(iv: ImageView, fileName: String) {
        PictureSelector.create(hostActivity)
            .openGallery(SelectMimeType.ofImage())//全部.ofAll(),图片.ofImage(),视频.ofVideo()
            .setImageEngine(GlideEngine.createGlideEngine()) //图片加载框架
            .setCompressEngine(ImageCompressEngine.create()) //压缩
            .setSandboxFileEngine(SandboxFileEngine.create()) //沙盒路径
            .setMaxSelectNum(1)
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>) {
                    // 取第一张图片上传
                    result.getOrNull(0)?.availablePath?.let { it ->
                        mViewModel.uploadImage(it, iv, fileName)
                    }
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * @param isNext --- true 直接提交实名，false 先查询注册状态
     */
    private fun nextStep(isNext: Boolean = false) {
        //检查照片
        // front
        val frontImg = mBinding.ivFront.tag as String? ?: ""
        // A view never uploaded or restored has a null tag, which becomes an empty string and
        // fails the checks below.
        val backImg = mBinding.ivBack.tag as String? ?: ""
        val bankImg = mBinding.ivFrontBank.tag as String? ?: ""
        //预留用户的信息
        val name = mBinding.etName.text?.toString().trimSpaces()
        val idCard = mBinding.etIdCard.text?.toString().trimSpaces()
        val bankName = mBinding.etBankName.text?.toString().trimSpaces()
        val bankNum = mBinding.etBankNum.text?.toString().trimSpaces()
        val bankPhone = mBinding.etPhoneNum.text?.toString().trimSpaces()
        val shopName = mBinding.etShopName.text?.toString().trimSpaces()
        val shopArea = mBinding.tvArea.text?.toString()
        val nature = mBinding.tvNature.text?.toString()

        // Checks stop at the first missing item and show only that item's message, in screen
        // order: ID photos, name, ID number, bank photo, bank fields, site photos, scope, shop
        // name, area.
        if (hasNull(frontImg)) {
            toast("请上传身份证正面照")
            return
        }
        if (hasNull(backImg)) {
            toast("请上传身份证反面照")
            return
        }

        if (hasNull(name)) {
            toast("请填写姓名")
            return
        }

        if (hasNull(idCard)) {
            toast("请填写身份证号码")
            return
        }

        // Only the length is checked. For example, 14 characters are rejected, while 15 or 18
        // characters pass.
        if ((idCard?.length ?: 0) < 15) {
            toast("身份证号格式不正确")
            return
        }

        if (hasNull(bankImg)) {
            toast("请上传银行卡照片")
            return
        }

        if (hasNull(bankName)) {
            toast("请输入开户行")
            return
        }

        if (hasNull(bankNum)) {
            toast("请输入银行卡号")
            return
        }

        if (hasNull(bankPhone)) {
            toast("请输入银行预留手机号")
            return
        }


        //交易经营照
        var cashierDesk: String? = null
        var doorHead: String? = null
        var store: String? = null

        //显示经营场所图片时才需要上传
        if (mBinding.llBusinessImage.visibility == View.VISIBLE) {
            cashierDesk = mBinding.ivCashier.tag as String?
            doorHead = mBinding.ivDoorstep.tag as String?
            store = mBinding.ivStore.tag as String?
            if (hasNull(cashierDesk)) {
                toast("请上传收银台照片")
                return
            }

            if (hasNull(doorHead)) {
                toast("请上传门头照")
                return
            }

            if (hasNull(store)) {
                toast("请上传店内环境照")
                return
            }
        }


        if (hasNull(nature)) {
            toast("请选择经营范围")
            return
        }

        if (hasNull(shopName)) {
            toast("请输入店铺名称")
            return
        }

        if (hasNull(shopArea)) {
            toast("请选择经营地区")
            return
        }

        with(CertificationBean()) {
            //字段，在实名和查询注册状态都会用到
            USERNAME = name //用户姓名
            IDNUMBER = idCard //用户身份证号
            MERNAME = SharedPrefsUtil.getInstance().getStringValue("sp_loginMobile") //用户手机号
            SCOBUS = nature //商户经营范围
            MERADDRESS = shopArea //经营地区
            BIGBANKNAM = bankName //开户银行
            BANKACCOUNT = bankNum //银行卡号
            BANKNO = mBankNum //银行大账
            CREDITPHONE = bankPhone //银行预留手机号
            ISSUINGAUTHORITY = backIDCardResult?.issueAuthority?.toString() //发证机关
            // Joins the sign date and expiry date with a hyphen.
            TIMELIMIT = "${backIDCardResult?.signDate?.toString()}-${backIDCardResult?.expiryDate?.toString()}"  //身份证有效期限
            ADDRESS = frontIDCardResult?.address?.toString() //身份证对应证件地址
            GENDER = frontIDCardResult?.gender?.toString() //性别
            NATION = frontIDCardResult?.ethnic?.toString() //民族
            BIRTHDATE = frontIDCardResult?.birthday?.toString() //出生日期

            OCRUSERNAME = frontIDCardResult?.name?.toString() //OCR 识别的身份证姓名
            OCRIDNUMBER = frontIDCardResult?.idNumber?.toString() //OCR 识别的身份证号
            OCRBANKNAME = bankResult?.bankName //OCR 识别的银行名称
            // Whitespace is removed, so "6222 0000 1111" is sent as "622200001111".
            OCRBANKNUMBER = bankResult?.bankCardNumber?.filterNot { it.isWhitespace() } //OCR 识别的银行卡号

            OPENPROVINCE = this@SmallMicroFragment.openProvince  //开户省
            OPENCITY = this@SmallMicroFragment.openCity //开户市
            OPENAREA = this@SmallMicroFragment.openArea //开户区
            NAMEOFSHOP = shopName //店铺名称
            REALTYPE = "2"

            /* 图片URL */
            IDPICURL = frontImg
            CARDPIC2 = backImg
            BANKCARDFRONT = bankImg //图片
            CASHIERDESK = cashierDesk //图片
            DOORHEAD = doorHead //图片
            STORE = store //图片

            FRONTIDCARDRESULT = this@SmallMicroFragment.frontIDCardResult
            BACKIDCARDRESULT = this@SmallMicroFragment.backIDCardResult
            BANKRESULT = this@SmallMicroFragment.bankResult

            // mRealState comes from restoreInfo. In states 7 and 8 submission is skipped and
            // device binding opens with the built bean stored on the host. Otherwise a confirmed
            // click submits, and a first click only checks the ID number's registration status;
            // that result calls back into nextStep(true).
            if (parentAct?.mRealState == "7" || parentAct?.mRealState == "8"
            ) {
                parentAct?.over5 = true

                //这里需要赋值
                parentAct?.mCertificationBean = this
                //直接去绑定设备
                val intent = Intent(hostActivity, BindDeviceActivity::class.java)
                nextLauncher.launch(intent.putExtra("sn", parentAct?.sn))
            } else if (isNext) {//点击了下一步
                parentAct?.over5 = true //传递结果
                parentAct?.mCertificationBean = this
                mViewModel.realNameMsg(this) //提交实名
            } else { //预留信息，需要查询实名状态
                mViewModel.queryRegisterStatus(idCard)
            }
        }
    }

    //OCR 识别身份证
    private fun recIDCard(idCardSide: String, filePath: String) {
        // Image quality is kept low to shorten the request. The progress dialog opened here is
        // closed in both callbacks.
        val param = IDCardParams()
        val file = File(filePath)
        param.imageFile = file

        // 设置身份证正反面
        param.idCardSide = idCardSide

        // 设置方向检测
        param.detectDirection = true

        // 设置图像参数压缩质量0-100, 越大图像质量越好但是请求时间越长。
        param.imageQuality = 20
        showDialogProgress()
        OCR.getInstance(hostActivity).recognizeIDCard(param, object : OnResultListener<IDCardResult?> {
            override fun onResult(result: IDCardResult?) {
                dismissDialog()
                // A null result shows a message and leaves the earlier result and image unchanged.
                result ?: run {
                    toast("返回为空，请重新识别")
                    return
                }
                try {
                    if (idCardSide == "front") {
                        // The photo is uploaded only after the OCR fields pass, so a blurry
                        // capture never gets a tag and nextStep keeps asking for it.
                        if (!showIDCardFrontResult(result)) return  //校验字段未通过 不上传
                        mViewModel.uploadImage(filePath, mBinding.ivFront, "RealNameAuth_IDCardFront")
                    } else if (idCardSide == "back") {
                        if (!showIDCardBackResult(result)) return   //校验字段未通过 不上传
                        mViewModel.uploadImage(filePath, mBinding.ivBack, "RealNameAuth_IDCardBack")
                    } else {
                        //正反面标记错误
                        toast("OCR类型不匹配")
                    }
                } catch (e: Exception) {
                    // Any exception from validation or the upload call becomes a generic message.
                    toast("识别失败，请重试")
                }
            }

            override fun onError(error: OCRError) {
                // UI work in the error path is posted to the main thread before the message is
                // shown and the dialog is closed.
                hostActivity.runOnUiThread {
                    error.message?.let {
                        toast(it)
                    }
                    dismissDialog()
                }
            }
        })
    }

    //识别身份证正面
    private fun showIDCardFrontResult(result: IDCardResult): Boolean {
        // All six front-side fields must be non-empty. Name and ID number then overwrite whatever
        // the user had typed.
        val name = result.name?.words
        val idNumber = result.idNumber?.words
        val address = result.address?.words
        val gender = result.gender?.words
        val birthday = result.birthday?.words
        val ethnic = result.ethnic?.words
        if (hasNull(name) || hasNull(idNumber) || hasNull(address) || hasNull(gender) || hasNull(birthday) || hasNull(ethnic)) {
            toast("识别照片比较模糊，请重新识别")
            return false
        }
        mBinding.etIdCard.setText(idNumber)
        mBinding.etName.setText(name)
        frontIDCardResult = result
        return true
    }

    //识别身份证反面
    private fun showIDCardBackResult(result: IDCardResult): Boolean {
        //校验字段
        val issue = result.issueAuthority?.words
        // The issuing authority and both dates must be non-empty. No field on screen is filled
        // from the back side.
        val startDate = result.signDate?.words
        val endDate = result.expiryDate?.words
        if (hasNull(issue) || hasNull(startDate) || hasNull(endDate)) {
            toast("识别照片比较模糊，请重新识别")
            return false
        }
        backIDCardResult = result
        return true
    }

    private fun recBankCard() {
        val param = BankCardParams()
        // Reads the photo from the fixed bank file that the camera wrote.
        val filePath = File(hostActivity.filesDir, BANK_FRONT_NAME).absolutePath
        val file = File(filePath)
        param.imageFile = file
        showDialogProgress() // 显示加载指示器
        OCR.getInstance(hostActivity).recognizeBankCard(param, object : OnResultListener<BankCardResult?> {
            override fun onResult(result: BankCardResult?) {
                dismissDialog()  //关闭加载指示器。
                // A null result closes the dialog without any message.
                result ?: return
                // Stored before the field check, so a result that then fails still replaces the
                // previous bankResult.
                bankResult = result
                val num = result.bankCardNumber
                val bankName = result.bankName
                if (hasNull(num) || hasNull(bankName)) {
                    toast("识别照片比较模糊，请重新识别")
                    return
                }

                // Set to the normalized number before the field is filled, so the focus listener
                // sees an unchanged number and does not repeat the BIN lookup made below.
                mBankCardNo = num.filterNot { it.isWhitespace() }
                mBinding.etBankNum.setText(mBankCardNo)
                mViewModel.uploadImage(filePath, mBinding.ivFrontBank, "RealNameAuth_BankCardFront")

                //查询银行卡卡bin
                mViewModel.getCardInfoByCardNo(mBankCardNo ?: "")
            }

            override fun onError(error: OCRError) {
                hostActivity.runOnUiThread {
                    dismissDialog() // 关闭加载指示器
                    error.message?.let {
                        toast(it)
                    }
                }
            }
        })
    }

    /**
     * Results other than OK are only logged. An OK result with no contentType is ignored.
     */
    private fun parserLastActivityData(result: ActivityResult) {
        //只处理成功返回的结果，按返回的识别类型分别识别
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val contentType = data?.getStringExtra("contentType")
            if (TextUtils.isEmpty(contentType)) {
                return
            }
            // Each type reads the file name it was launched with, and an unknown type is ignored.
            if ("IDCardFront" == contentType) {
                //"Front" 正面照片
                val filePath = File(hostActivity.filesDir, ID_CARD_FRONT_NAME).absolutePath //路径/文件名
                recIDCard("front", filePath)
            } else if ("IDCardBack" == contentType) {
                // "Back" 为反面照片。
                val backPath = File(hostActivity.filesDir, ID_CARD_BACK_NAME).absolutePath //路径/文件名
                recIDCard("back", backPath)
            } else if ("bankCard" == contentType) {
                recBankCard()
            }
        } else {
            LogUtils.e("返回数据失败")
        }
    }

    /**
     * OperationEditText fields also get their delete action switched with the field.
     */
    private fun enabledView(enabled: Boolean) {
        with(mBinding) {
            listOf(
                ivFront, ivBack, etName, etIdCard, ivFrontBank, etBankNum, etBankName, etPhoneNum, ivCashier, ivDoorstep, ivStore, tvNature, etShopName,
                ivRefreshShop, tvArea
            ).forEach {
                it.isEnabled = enabled
                if (it is OperationEditText) {
                    it.isDelEnabled = enabled
                }
            }
        }
    }

    /**
     * Locks only the ID photo, name and ID number controls. Unlocking happens only through
     * enabledView(true) in a later restoreInfo.
     */
    private fun disableIdCardView() {
        with(mBinding) {
            listOf(ivFront, ivBack, etName, etIdCard).forEach {
                it.isEnabled = false
                if (it is OperationEditText) {
                    it.isDelEnabled = false
                }
            }
        }
    }

    //恢复已提交的实名信息
    private fun restoreInfo(data: RealRestoreBean) {
        // Everything is unlocked and the state reset to "1" first, so a second restore after
        // device binding starts clean before the new state is applied.
        parentAct?.mRealState = "1"
        parentAct?.enabledSwitch(true) //可以切换
        enabledView(true) //启用所有控件
        with(mBinding) {
            //实名类型为营业执照 切换到企业
            if (data.realType == "4") {
                // A business-license real-name type hands over to the enterprise form, and nothing
                // here is restored.
                parentAct?.switchEnterprise()
                return
            }

            // An empty ID number means nothing has been saved yet. Only location matching runs,
            // and every field keeps what it had.
            if (hasNull(data.idNumber)) { //新商户 请求地址
                getLocation() //获取用户当前的定位地址
                return
            }

            //记录状态
            parentAct?.mRealState = data.state

            //根据状态禁用部分控件
            when (data.state) {
                "7" -> {
                    //禁止切换标签  禁用实名所有控件
                    parentAct?.enabledSwitch(false)
                    enabledView(false)
                }

                "8" -> {
                    enabledView(false) //禁用 所有实名控件,但是可以切换标签
                }

                "2" -> {
                    disableIdCardView() //禁用 所有和身份证识别相关的
                }
            }

            //tag 存放上传图片的路径
            ivFront.tag = data.idCardFront
            ivBack.tag = data.idCardBack
            ivFrontBank.tag = data.bankCardFront
            ivCashier.tag = data.cashierDesk
            ivDoorstep.tag = data.doorHead
            ivStore.tag = data.store

            //恢复一些隐藏的值 (身份证)
            etName.setText(data.userName)
            etIdCard.setText(data.idNumber)
            // The empty front placeholder makes the front-derived bean fields null on a later
            // submit. The back placeholder carries only the stored validity dates.
            frontIDCardResult = IDCardResult()
            backIDCardResult = IDCardResult().apply {
                signDate = Word().apply {
                    words = data.idCardStartTime
                }
                expiryDate = Word().apply {
                    words = data.idCardEndTime
                }
            }

            //银行卡
            mBankCardNo = data.bankAccount //卡号
            etBankNum.setText(data.bankAccount)
            etBankName.setText(data.bankName)
            etPhoneNum.setText(data.creditPhone)

            //银行卡 参考 bankResult 记录
            bankResult = BankCardResult().apply {
                bankName = data.bankName
                bankCardNumber = data.bankAccount
            }

            businessCode = data.mccCode  //mccCode，店铺经营范围，
            openProvince = data.openProvince //开户省
            openCity = data.openCity //开户市
            openArea = data.openArea //开户区

            //判空赋值
            if (!hasNull(data.scobus) && !hasNull(data.mccCode)) {
                // Shown only when both parts are present; for example, scobus "X" with mccCode
                // "1234" shows "X-1234". An empty value here makes nextStep ask for a scope.
                tvNature.text = "${data.scobus}-${data.mccCode}" //店铺性质
            } else {
                tvNature.text = ""
            }

            etShopName.setText(data.nameOfShop)

            // The area is shown only when all three names are present. Otherwise all three are
            // cleared together.
            if (!hasNull(openProvince) && !hasNull(openCity) && !hasNull(openArea)) {
                tvArea.text = "$openProvince $openCity $openArea"
            } else {
                resetAddress()
            }
        }

        //按图片路径获取签名后的地址并显示
        listOf(mBinding.ivFront, mBinding.ivBack, mBinding.ivFrontBank, mBinding.ivCashier, mBinding.ivDoorstep, mBinding.ivStore).forEach { iv ->
            (iv.tag as? String)?.let { pictureUrl ->
                mViewModel.signThePicture(pictureUrl, iv)
            }
        }

        // State 2 keeps the restored ID, bank and photo data but clears scope, shop name and area,
        // so they must be chosen again.
        if (data.state == "2") {
            resetBusinessInfo() //重置经营信息
        }
    }

}
