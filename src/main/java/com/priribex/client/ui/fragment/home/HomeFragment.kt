/*
 * Drives the home screen: it asks its view model for the main data, then renders the advert
 * banner, the QR-code banner, the store figures and a function menu built from the merchant info,
 * and routes taps to other screens behind face and authorization checks. Each merchant-info
 * delivery requests an alert push message unless an update prompt is open. Closing that message
 * starts a chain of dialogs: qualification, settlement card, live face, then queued image adverts.
 * Each step calls showTipsDialog again when confirmed. The shared state is mineInfoBean,
 * notifyList, isShowUpdateDialog and the SharedPrefs flags, each of which switches one prompt off
 * once it is cleared.
 */
package com.priribex.client.ui.fragment.home

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.permissionx.guolindev.PermissionX
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.priribex.baselib.base.BaseApp
import com.priribex.baselib.base.BaseFragment
import com.priribex.baselib.utils.AmountUtils
import com.priribex.baselib.utils.AppUtils
import com.priribex.baselib.utils.DialogUtil
import com.priribex.baselib.utils.GlideUtils
import com.priribex.baselib.utils.SharedPrefsUtil
import com.priribex.baselib.utils.clickDelay
import com.priribex.baselib.utils.hasNull
import com.priribex.baselib.utils.toast
import com.priribex.baselib.utils.trimNull
import com.priribex.baselib.view.HorizontalGridView
import com.priribex.baselib.view.dialog.ImageNoticeDialog
import com.priribex.client.R
import com.priribex.client.adapter.MyQrcodeBannerAdapter
import com.priribex.client.bean.AdvertisementBean
import com.priribex.client.bean.CityBean
import com.priribex.client.bean.MenuItemList
import com.priribex.client.bean.MineInfoBean
import com.priribex.client.bean.NewQrCodeBean
import com.priribex.client.bean.PushNoticeBean
import com.priribex.client.databinding.FragmentHomeBinding
import com.priribex.client.ui.activity.collection.CollectionActivity
import com.priribex.client.ui.activity.dev.DevActivity
import com.priribex.client.ui.activity.magnetic.MagneticListActivity
import com.priribex.client.ui.activity.main.MainActivity
import com.priribex.client.ui.activity.qrcode.result.NewQrCodeListActivity
import com.priribex.client.ui.activity.report.ReportStateActivity
import com.priribex.client.ui.activity.store.StoreListActivity
import com.priribex.client.ui.activity.trade.TradeActivity
import com.priribex.client.ui.activity.web.WebViewActivity
import com.priribex.client.util.GetGPSUtil
import com.priribex.client.util.PushMsgDialogUtils
import com.priribex.client.util.checkAuthOpen
import com.priribex.client.util.checkFace
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnBannerListener
import extension.visibleOrGone
import listener.OnBtnClickListener
import model.UiConfig
import model.UpdateConfig
import org.json.JSONObject
import update.UpdateAppUtils
import com.priribex.client.ui.activity.address.AddressActivity
import com.priribex.client.ui.activity.merchant.MerchantListActivity
import com.priribex.client.ui.activity.notice.NoticeListActivity

/**
 * init registers every observer and click handler, then requests the main data. The lifecycle
 * callbacks below only start, stop and destroy the two banners and reload data on later resumes.
 */
class HomeFragment : BaseFragment<HomeViewModel, FragmentHomeBinding>() {

    /**
     * requireActivity throws if the fragment is detached at first access. The two push-message
     * observers use this activity as their lifecycle owner, so they stay registered for the
     * activity's lifetime rather than the fragment's view.
     */
    private val hostActivity by lazy { requireActivity() }
    /**
     * Holds the last merchant info delivered, null included. showTipsDialog reads it to pick the
     * next prompt.
     */
    private var mineInfoBean: MineInfoBean? = null

    /**
     * A queue of advert dialogs. Each notifyData delivery replaces its contents, and
     * showNotifyDialog consumes it from the head.
     */
    internal val notifyList: MutableList<AdvertisementBean> by lazy {
        ArrayList()
    }

    /** 是否正在更新 */
    var isShowUpdateDialog = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    /**
     * Both overrides hand BaseFragment the same refresh layout.
     */
    override fun getReplaceView(): View = mBinding.smartRefreshLayout

    override fun getSmartRefreshLayout(): SmartRefreshLayout {
        return mBinding.smartRefreshLayout
    }


    override fun onStart() {
        super.onStart()
        // The advert banner autoplays only between onStart and onStop.
        mBinding.banner.start()
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.setImmersionBar(R.color.white, true)

        // The first resume is skipped because init already requests the main data. Every later
        // resume reloads it silently.
        if (isRestart) {
            mViewModel.getMainData(isSilentRefresh = true)
        }
        isRestart = true
    }

    override fun onStop() {
        super.onStop()
        mBinding.banner.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both banners are released here, the QR-code banner included, even though only the advert
        // banner is started and stopped.
        mBinding.banner.destroy()
        mBinding.qrcodeBanner.destroy()
    }

    override fun init(savedInstanceState: Bundle?) {
        // The city lookup runs 500 ms later on the main thread. getLocation only reads a location
        // when permission is already granted and never asks for it.
        Handler(Looper.getMainLooper()).postDelayed({ getLocation() }, 500)

        // The event payload must be a CityBean, because any other type makes the cast throw. The
        // city label then shows its city field.
        LiveEventBus.get<Any>("update_coordinate_success").observe(this) {
            it as CityBean
            mBinding.tvName.text = it.city
        }

        mViewModel.apply {

            updateAppLiveData.observe(this@HomeFragment) {
                // A missing version detail counts as "no update", even when needUpdate is true,
                // because the content below is force-unwrapped.
                if (!it.needUpdate || it.VERSIONDETAIL.hasNull()) {
                    isShowUpdateDialog = false
                    return@observe
                }
                isShowUpdateDialog = true
                UpdateAppUtils
                    .getInstance()
                    .apkUrl("https://a.app.qq.com/o/simple.jsp?pkgname=com.priribex.hxf")
                    .updateConfig(UpdateConfig().apply {
                        isShowNotification = true
                        isAlwaysShowDownLoadDialog = true
                        // The prompt is forced only when STATE is exactly "1". Any other value,
                        // null included, leaves it cancellable.
                        isForce = it.STATE == "1"
                        downloadBy = 0x0102
                    })
                    .uiConfig(UiConfig().apply {
                        uiType = "PLENTIFUL"
                    })
                    .updateTitle("版本更新")
                    .updateContent(it.VERSIONDETAIL!!)
                    .setCancelBtnClickListener(object : OnBtnClickListener {
                        override fun onClick(): Boolean {
                            // Clearing the flag lets a later showTipsDialog or getAlertPushMsg
                            // call go ahead once the user dismisses the update.
                            isShowUpdateDialog = false
                            return false
                        }
                    })
                    .update()
            }

            qrCodeBannerData.observe(this@HomeFragment) { data ->
                mBinding.qrcodeBanner.apply {
                    // The adapter is built once from the first emission and reused afterwards with
                    // each new list. An empty list hides the banner.
                    if (qrcodeBannerAdapter == null) {
                        qrcodeBannerAdapter = QrcodeBannerAdapter(data)
                        setAdapter(qrcodeBannerAdapter)
                    } else
                        setDatas(data)

                    if (data.isEmpty())
                        visibleOrGone(false)
                    else
                        visibleOrGone(true)

                    // The indicator and click listener are set again on every emission, replacing
                    // the previous ones.
                    setIndicator(RectangleIndicator(context))
                    setIndicatorGravity(IndicatorConfig.Direction.CENTER)

                    // A tap on any page opens the same QR-code list, not the tapped item. With &&,
                    // checkAuthOpen runs only after checkFace returns true.
                    setOnBannerListener(OnBannerListener<NewQrCodeBean> { _, _ ->
                        if (checkFace(context, action = {
                                queryFaceInfo()
                            }) && checkAuthOpen(context)
                        ) {
                            startActivity(
                                Intent(
                                    context,
                                    NewQrCodeListActivity::class.java
                                )
                            )
                        }
                    })
                }
            }

            bannerData.observe(this@HomeFragment) { data ->
                mBinding.banner.apply {
                    // When isCheckAccount() is true, the one advert with this image url is
                    // dropped. A new adapter is built for every emission.
                    val list =
                        data.filterNot { isCheckAccount() && it.imageurl == "https://images.example/promo/credit.png" }

                    setAdapter(object : BannerImageAdapter<AdvertisementBean>(list) {
                        override fun onBindView(
                            holder: BannerImageHolder?,
                            data: AdvertisementBean,
                            position: Int,
                            size: Int
                        ) {
                            holder?.imageView?.scaleType = ImageView.ScaleType.FIT_XY
                            holder?.imageView?.let {
                                GlideUtils.loadImage(
                                    it,
                                    data.imageurl,
                                    GlideUtils.getOptions()
                                )
                            }
                        }
                    })
                    setIndicator(RectangleIndicator(context))
                    setIndicatorGravity(IndicatorConfig.Direction.CENTER)

                    // The tapped advert goes to jumpToAct, so clicks on the banner and on the
                    // advert dialogs share one routing rule.
                    setOnBannerListener(OnBannerListener<AdvertisementBean> { data, _ ->
                        jumpToAct(data)
                    })
                }
            }

            notifyData.observe(this@HomeFragment) { data ->
                notifyList.clear()
                // A null delivery leaves the queue empty, so showNotifyDialog will then show
                // nothing.
                data?.let { notifyList.addAll(it) }
            }

            homeInfoLiveData.observe(this@HomeFragment) {
                // An exception in any step is swallowed. Labels set before the failing line keep
                // their new text, and the rest keep their old text.
                try {
                    mBinding.tvSumAmount.text = AmountUtils.changeF2Y(it.sumAmount)
                    mBinding.tvAveragePrice.text = AmountUtils.changeF2Y(it.averagePrice)
                    mBinding.tvOrderNum.text = it.orderNum
                    mBinding.tvCustomerNum.text = it.customerNum
                } catch (e: Exception) {
                }
            }

            mineInfoLiveData.observe(this@HomeFragment) {
                // This is stored even when null. showTipsDialog then skips the merchant prompts
                // and goes straight to the adverts.
                mineInfoBean = it
                if (it != null) {
                    mBinding.tvShopName.text = it.SHOPNAME
                    // The shop name label is hidden whenever hasNull reports SHOPNAME as empty.
                    mBinding.tvShopName.visibleOrGone(!it.SHOPNAME.hasNull())

                    handleMenu(it)
                }
                if (!isShowUpdateDialog) mViewModel.getAlertPushMsg()
            }

            signThePictureData.observe(hostActivity) {
                it.imageView?.tag?.let { templet ->
                    if (templet is PushNoticeBean.Templet) {
                        PushMsgDialogUtils.showImageNotice(hostActivity, it.DATA, templet) {
                            showTipsDialog()
                        }
                    }
                }

            }

            alertPushMsgData.observe(hostActivity) {
                // When there is no message, or no createTime, the notice is skipped and the chain
                // moves on to the tip prompts.
                if (it == null || it.createTime.hasNull()) {
                    showTipsDialog()
                    return@observe
                }
                // For type "2", the image url in the body is signed first and shown from the
                // signThePictureData observer. Every other type shows a text notice at once. Both
                // paths call showTipsDialog once the notice closes.
                when (it.templet.msgType) {
                    "2" -> {//图片消息的获取签名地址功能
                        // A null body shows nothing and does not continue the chain.
                        it.templet.body?.let { url ->
                            val imgView = ImageView(hostActivity)
                            imgView.tag = it.templet
                            mViewModel.signThePicture(url, imgView)
                        }
                    }
                    else -> {//文字消息弹窗功能
                        PushMsgDialogUtils.showTextNotice(hostActivity, it.templet) { showTipsDialog() }
                    }
                }
            }

        }

        // This is the first load. onResume skips its first call because of this request.
        mViewModel.getMainData()
        //城市
        mBinding.tvName.clickDelay {
            startActivity(Intent(context, AddressActivity::class.java))
        }

        //门店名称
        mBinding.tvShopName.clickDelay {
            // Face check first, then authorization. The merchant list receives the shop name as it
            // currently reads on screen as its title.
            if (checkFace(context, action = {
                    queryFaceInfo()
                })) {
                if (checkAuthOpen(context)) {
                    val intent = Intent(context, MerchantListActivity::class.java)
                    intent.putExtra("title", mBinding.tvShopName.text.toString())
                    startActivity(intent)
                }
            }
        }
        // 公告
        mBinding.llNotice.clickDelay {
            startActivity(Intent(context, NoticeListActivity::class.java))
        }

        mBinding.smartRefreshLayout.setOnRefreshListener {
            // A pull-to-refresh reload flagged as such, unlike the silent reload on resume.
            mViewModel.getMainData(isSmartRefresh = true)
        }
        // 固定Loop 为 false
        mBinding.qrcodeBanner.isAutoLoop(false)
    }

    /**
     * Each QR-code page shows only the shop name, passed through trimNull.
     */
    private inner class QrcodeBannerAdapter(data: List<NewQrCodeBean>) :
        MyQrcodeBannerAdapter<NewQrCodeBean>(data) {
        override fun onBindView(
            holder: MyQrcodeBannerAdapter.MyBannerHolder?,
            data: NewQrCodeBean,
            position: Int,
            size: Int
        ) {
            holder?.textView?.text = data.SHOPNAME.trimNull()
        }
    }


    /**
     * 处理菜单列表图片
     */
    private fun handleMenu(bean: MineInfoBean) {
        // The first five entries always appear in this order. The switch-gated entries follow only
        // when their flag is exactly "1"; 活体补录 only while NEEDFACE is "0" (face needed).
        val menuList: MutableList<MenuItemList> = ArrayList()

        menuList.add(MenuItemList(BILL, R.mipmap.dpgl))

        menuList.add(MenuItemList(MY_TERMINAL, R.mipmap.wdzd))

        menuList.add(MenuItemList(MAGNETIC_CARD_AUTH, R.mipmap.ctk))

        menuList.add(MenuItemList(QR_CODE_SHOP, R.mipmap.home_qrcode_shop))

        menuList.add(MenuItemList(REPORT_PROGRESS, R.mipmap.home_report_progress))

        if (bean.CODEPAYSWITCH == "1")
            menuList.add(MenuItemList(SCANCODE, R.mipmap.home_scan_qrcode))

        if (bean.LISTSTORESWITCH == "1")
            menuList.add(MenuItemList(STORE_LIST, R.mipmap.home_store_list))

        if (bean.NEEDFACE == "0")
            menuList.add(MenuItemList(LIVE_FACE, R.mipmap.home_face))

        // A new adapter and click listener are built on every merchant-info delivery. The listener
        // finds the tapped item by position and dispatches on its title, so titles must stay
        // unique and equal to the constants. An out-of-range position gives null, and no branch
        // runs.
        val menuAdapter = MenuAdapter(menuList)
        mBinding.hgv.setOnClickItemListener {
            when (menuAdapter.data.getOrNull(it)?.title) {
                BILL -> {
                    if (checkFace(context, action = { queryFaceInfo() })) {
                        if (checkAuthOpen(context)) {
                            startActivity(Intent(context, TradeActivity::class.java))
                        }
                    }
                }
                MY_TERMINAL -> {
                    if (checkFace(context, action = { queryFaceInfo() })) {
                        if (checkAuthOpen(context)) {
                            startActivity(Intent(context, DevActivity::class.java))
                        }
                    }
                }
                MAGNETIC_CARD_AUTH -> {
                    if (checkFace(context, action = { queryFaceInfo() })) {
                        if (checkAuthOpen(context)) {
                            startActivity(Intent(context, MagneticListActivity::class.java))
                        }
                    }
                }
                QR_CODE_SHOP -> {
                    if (checkFace(context, action = { queryFaceInfo() })) {
                        if (checkAuthOpen(context)) {
                            startActivity(Intent(context, NewQrCodeListActivity::class.java))
                        }
                    }
                }
                // The report-progress screen needs only the face check, not checkAuthOpen.
                REPORT_PROGRESS -> {
                    if (checkFace(context, action = { queryFaceInfo() })) {
                        startActivity(
                            Intent(
                                context,
                                ReportStateActivity::class.java
                            )
                        )
                    }
                }
                SCANCODE -> {
                    if (checkFace(context, action = { queryFaceInfo() })) {
                        if (checkAuthOpen(context)) {
                            startActivity(Intent(context, CollectionActivity::class.java))
                        }
                    }
                }
                STORE_LIST -> {
                    if (checkFace(context, action = { queryFaceInfo() })) {
                        if (checkAuthOpen(context)) {
                            startActivity(Intent(context, StoreListActivity::class.java))
                        }
                    }
                }
                LIVE_FACE -> {
                    // Live-face entry goes straight to the face query, without any check.
                    queryFaceInfo()
                }
            }
        }
        mBinding.hgv.setAdapter(menuAdapter)
    }

    /**
     * This stays false until the first onResume finishes. That is what makes the first resume skip
     * the reload.
     */
    private var isRestart = false

    /**
     * Null until the first qrCodeBannerData emission. After that, the same adapter receives each
     * new list.
     */
    private var qrcodeBannerAdapter: QrcodeBannerAdapter? = null

    /**
     * Each menu cell inflates adapter_menu_layout and binds the entry's title and image.
     */
    inner class MenuAdapter(data: List<MenuItemList>) :
        HorizontalGridView.Adapter<MenuItemList>(data) {

        override fun onBindViewHolder(
            holder: HorizontalGridView.ViewHolder,
            dto: MenuItemList,
            currentPosition: Int,
            realPosition: Int
        ) {
            val title = holder.itemView.findViewById<TextView>(R.id.tv_title)
            val icon = holder.itemView.findViewById<ImageView>(R.id.iv_icon)
            title.text = dto.title
            GlideUtils.loadImage(icon, dto.imageurl, GlideUtils.getOptionsNormal())
        }

        override fun onBindItemLayout(): Int {
            return R.layout.adapter_menu_layout
        }
    }

    private fun getLocation() {
        // Both fine and coarse location must already be granted. Otherwise the city label keeps
        // whatever text it has.
        if (PermissionX.isGranted(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) && PermissionX.isGranted(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            val address =
                GetGPSUtil.getInstance().getLocalityCity(
                    context
                )
            if (address != null) {
                mBinding.tvName.text = address.locality
                // The whole address object is kept in the label's tag alongside the visible
                // locality.
                mBinding.tvName.tag = address
            }
        }
    }

    /**
     * Order of prompts: nothing while an update prompt is open. Merchants with STATUS "0" get the
     * qualification prompt, then the settlement card prompt. Every merchant then gets the
     * live-face prompt, and the adverts come last. A prompt that opens returns true and ends this
     * call, and its confirm clears its flag and calls back here. Example: STATUS "0", NEEDREPORT
     * "1", SETTLEMENTSTATUS "2". The qualification prompt shows first, confirming it shows the
     * settlement prompt, and confirming that moves on to live face and then the adverts.
     */
    internal fun showTipsDialog() {
        if (isShowUpdateDialog) return
        mineInfoBean?.let {
            if (it.STATUS == "0") {
                if (showImproveQualificationDialog(it.NEEDREPORT)) return
                if (showSettlementCardDialog(it.SETTLEMENTSTATUS)) return
            }
            if (showLiveFaceDialog(it.NEEDFACE)) return
        }
        showNotifyDialog()
    }

    private fun showImproveQualificationDialog(reportStatus: String?): Boolean {
        // With no context, the fragment is detached, and the prompt is treated as not shown.
        val context = context ?: return false
        if (!SharedPrefsUtil.getInstance()
                .getBooleanValue("sp_tips_improve_qualification", true)
        ) return false
        return when {
            // A null, empty or "0" report status means no prompt. Any other value shows it. Cancel
            // opens the report screen but leaves the flag set, so the prompt returns on the next
            // chain.
            reportStatus.hasNull() || reportStatus == "0" -> null
            else -> "请补充资质"
        }?.let {
            DialogUtil.showCommonDialog(context = context, title = it, cancelable = false,
                confirmBlock = {
                    SharedPrefsUtil.getInstance()
                        .putValue("sp_tips_improve_qualification", false)
                    showTipsDialog()
                },
                cancelBlock = {
                    context.startActivity(Intent(context, ReportStateActivity::class.java))
                }
            )
            true
        } ?: false
    }

    private fun showSettlementCardDialog(settlementStatus: String?): Boolean {
        val context = context ?: return false
        if (!SharedPrefsUtil.getInstance()
                .getBooleanValue("sp_tips_modify_settlement_card", true)
        ) return false
        // Only status "2" asks for a settlement card change. As above, cancel leaves the flag set
        // and only confirm clears it.
        return when (settlementStatus) {
            "2" -> "请修改结算银行卡"
            else -> null
        }?.let { title ->
            DialogUtil.showCommonDialog(context, title, cancelable = false, confirmBlock = {
                SharedPrefsUtil.getInstance()
                    .putValue("sp_tips_modify_settlement_card", false)
                showTipsDialog()
            }, cancelBlock = {
                context.startActivity(Intent(context, MerchantListActivity::class.java))
            })
            true
        } ?: false
    }

    private fun showLiveFaceDialog(needFace: String?): Boolean {
        val context = context ?: return false
        if (!SharedPrefsUtil.getInstance().getBooleanValue("sp_tips_live_face", true))
            return false
        // Only NEEDFACE "0" prompts. Both buttons clear the flag, so this prompt shows at most
        // once until the flag is reset. Cancel also starts the face query instead of continuing
        // the chain.
        return when (needFace) {
            "0" -> "请完成活体补录"
            else -> null
        }?.let { title ->
            DialogUtil.showCommonDialog(context, title, false, true, confirmBlock = {
                SharedPrefsUtil.getInstance().putValue("sp_tips_live_face", false)
                showTipsDialog()
            }, cancelBlock = {
                SharedPrefsUtil.getInstance().putValue("sp_tips_live_face", false)
                queryFaceInfo()
            })
            true
        } ?: false
    }

    internal fun showNotifyDialog() {
        // Once turned off, adverts stop for good. The flag goes false when the user cancels the
        // last queued advert.
        if (!SharedPrefsUtil.getInstance()
                .getBooleanValue("sp_show_advert_dialog", true)
        ) {
            return
        }
        // Entries without an image url are dropped, so they hold up none of the adverts behind them.
        // Each call takes the head of the queue, so an advert is shown at most once per notifyData
        // delivery.
        notifyList.removeAll { hasNull(it.imageurl) }
        notifyList.getOrNull(0)?.imageurl?.let { imgUrl ->
            val menuItemBean = notifyList.removeAt(0)
            val xPopup = XPopup.Builder(hostActivity).dismissOnBackPressed(false)
                .dismissOnTouchOutside(false).isDestroyOnDismiss(true)
            ImageNoticeDialog(hostActivity, imgUrl).apply {
                // Confirm dismisses the dialog and routes the advert. It neither shows the next
                // advert nor clears the flag.
                setOnConfirm {
                    dismiss()
                    jumpToAct(menuItemBean)
                }
                setOnCancel {
                    // Example: two adverts are queued. Cancelling the first leaves one, so the
                    // flag stays and the recursive call shows the second. Cancelling that one
                    // empties the queue, sets the flag false, and the recursive call then finds
                    // nothing to show.
                    if (notifyList.isEmpty()) {
                        SharedPrefsUtil.getInstance()
                            .putValue("sp_show_advert_dialog", false)
                    }
                    showNotifyDialog()
                }
            }.let {
                xPopup.asCustom(it).show()
            }
        }
    }

    /**
     * 功能跳转
     */
    internal fun jumpToAct(menuItemBean: AdvertisementBean) {
        // The optional expand JSON is read first. realnameFlag "1" requires both face and
        // authorization, otherwise the method returns. isTab "1" switches MainActivity to its shop
        // page and stops there. Without either, androidopenaddress is opened according to
        // opentype. Any exception, including malformed JSON, shows the same toast as a missing
        // address.
        try {
            val expand = menuItemBean.expand
            if (!expand.hasNull()) {
                val jsonObject = JSONObject(expand)
                val realnameFlag =
                    if (jsonObject.has("realnameFlag")) jsonObject.getString("realnameFlag") else ""
                val isTab = if (jsonObject.has("isTab")) jsonObject.getString("isTab") else ""
                if (!realnameFlag.hasNull() && realnameFlag == "1" && (!checkFace(
                        context,
                        action = { queryFaceInfo() }) || !checkAuthOpen(context))
                ) {
                    return
                }
                if (!isTab.hasNull() && isTab == "1") {
                    (activity as MainActivity).jumpShopPage()
                    return
                }
            }
            val url = menuItemBean.androidopenaddress
            if (url.hasNull()) {
                toast("敬请期待")
                return
            }
            // opentype "1" treats the address as a class name inside this app's package. "2" and
            // "3" open it in the web view, and "3" also passes isUseData false. Any other value
            // opens nothing.
            if (menuItemBean.opentype == "1") {
                val intent = Intent()
                // If no package name is found, the component is left null.
                intent.component = AppUtils.getPackageName(BaseApp.context)?.let {
                    ComponentName(it, url)
                }
                startActivity(intent)
            } else if (menuItemBean.opentype == "2") {
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("title", menuItemBean.title)
                startActivity(intent)
            } else if (menuItemBean.opentype == "3") {
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("title", menuItemBean.title)
                intent.putExtra("isUseData", false)
                startActivity(intent)
            }
        } catch (e: Exception) {
            toast("敬请期待")
        }
    }

    /**
     * The host must be MainActivity, because the cast throws for any other activity.
     */
    internal fun queryFaceInfo() {
        (activity as MainActivity).queryFaceInfo()
    }

    /**
     * These strings are both the menu labels shown on screen and the keys the click listener
     * dispatches on. Renaming one changes both.
     */
    companion object {
        private const val BILL = "账单"
        private const val LIVE_FACE = "活体补录"
        private const val MAGNETIC_CARD_AUTH = "磁条卡认证"

        private const val MY_TERMINAL = "我的终端"
        private const val QR_CODE_SHOP = "分店码"
        private const val REPORT_PROGRESS = "报备进度"
        private const val SCANCODE = "扫码收款"

        private const val STORE_LIST = "门店列表"

        @JvmStatic
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }
}
