/*
 * Shows the user's account page: display name, formatted login phone, wallet balance and a
 * server-driven menu list, all filled by observers on MineViewModel LiveData. init registers those
 * observers, starts the first getMineInfo load, and wires the withdraw button, pull-to-refresh and
 * menu clicks; onResume reloads the info on later visits. A menu tap goes through jumpToAct, which
 * reads optional flags from the item's expand JSON, may gate on face and auth checks, then
 * dispatches on opentype to an activity, a web page or a local action. The receipt mode is kept in
 * receiptType, which is set from the info payload and from transfer results.
 */
package com.priribex.client.ui.fragment.mine

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.priribex.baselib.base.BaseApp
import com.priribex.baselib.base.BaseFragment
import com.priribex.baselib.utils.AmountUtils
import com.priribex.baselib.utils.AppUtils
import com.priribex.baselib.utils.DialogUtil
import com.priribex.baselib.utils.SharedPrefsUtil
import com.priribex.baselib.utils.clickDelay
import com.priribex.baselib.utils.formatPhone
import com.priribex.baselib.utils.hasNull
import com.priribex.baselib.utils.toast
import com.priribex.client.R
import com.priribex.client.adapter.MineMenuListAdapter
import com.priribex.client.bean.AdvertisementBean
import com.priribex.client.bean.MineInfoBean
import com.priribex.client.databinding.FragmentMineBinding
import com.priribex.client.ui.activity.about.AboutUsActivity
import com.priribex.client.ui.activity.main.MainActivity
import com.priribex.client.ui.activity.realname.RealNameResultActivity
import com.priribex.client.ui.activity.realname.perfect.SupplementListActivity
import com.priribex.client.ui.activity.report.ReportStateActivity
import com.priribex.client.ui.activity.web.WebViewActivity
import com.priribex.client.ui.activity.withdraw.MyWalletActivity
import com.priribex.client.ui.dialog.ContractDialog
import com.priribex.client.ui.dialog.ReceiptModeView
import com.priribex.client.util.checkAuthOpen
import com.priribex.client.util.checkFace
import com.priribex.client.util.mineMenusDealWith
import org.json.JSONObject

class MineFragment : BaseFragment<MineViewModel, FragmentMineBinding>() {
    /**
     * Stays false until the first onResume, so that call skips the reload because init already
     * loaded; every later resume reloads with a loading indicator.
     */
    private var isRestart: Boolean = false
    /**
     * Receipt mode code read by getReceiptType's default and handed to the receipt dialog; "0" and
     * "1" are the only codes with labels.
     */
    private var receiptType: String? = null

    private val menuListAdapter by lazy { MineMenuListAdapter() }
    /**
     * Latest info payload; the menus observer needs it, so if menus arrive before info, the
     * adapter is given null data.
     */
    private var mineInfoBean: MineInfoBean? = null

    /**
     * Given to checkFace as its action; it delegates to the hosting MainActivity.
     */
    fun queryFaceInfo() {
        (activity as MainActivity).queryFaceInfo()
    }

    override fun getReplaceView(): View? {
        return mBinding.smartRefreshLayout
    }

    override fun getSmartRefreshLayout() = mBinding.smartRefreshLayout

    override fun onResume() {
        super.onResume()
        if (activity is MainActivity) (activity as MainActivity).setImmersionBar(R.color.mainBackgroundColor)

        if (isRestart) mViewModel.getMineInfo(isShowLoading = true)
        isRestart = true
    }

    override fun getLayoutId(): Int = R.layout.fragment_mine

    /**
     * Ends an in-progress pull-to-refresh when the base class reports an error, so the header does
     * not keep spinning.
     */
    override fun onErrorSmartRefreshLayout() {
        if (mBinding.smartRefreshLayout.isRefreshing) mBinding.smartRefreshLayout.finishRefresh()
    }

    override fun init(savedInstanceState: Bundle?) {
        mViewModel.mineInfoLiveData.observe(this, {
            mineInfoBean = it
            // Falls back to the stored login mobile when ACTNAM is empty; the phone line always
            // comes from the stored mobile, never from the payload.
            mBinding.tvName.text =
                    if (hasNull(it.ACTNAM)) SharedPrefsUtil.getInstance().getStringValue("sp_loginMobile")
                    else it.ACTNAM
            mBinding.tvPhone.text = formatPhone(SharedPrefsUtil.getInstance().getStringValue("sp_loginMobile"))
            receiptType = it?.RECEIPTTYPE
        })

        mViewModel.walletBalanceLiveData.observe(this, {
            if (it != null) {
                // Sums both balances before conversion, so the page shows one combined figure
                // prefixed with the yuan sign.
                val totalBalance = AmountUtils.add(it.BALANCE, it.REFUNDBALANCE)
                mBinding.tvWalletBalance.text = "¥" + AmountUtils.changeF2Y(totalBalance)
            }
        })

        mViewModel.transferReceiptLiveData.observe(this) {
            receiptType = it
            // Redraws every row so any row that shows the mode picks up the new value.
            menuListAdapter.notifyDataSetChanged()
            toast("操作成功")
        }

        mViewModel.getMineMenusData.observe(this) {
            if (it != null) {
                // mineMenusDealWith combines the raw menu list with the info payload into the
                // adapter's data.
                val data = mineInfoBean?.let { it1 -> mineMenusDealWith(it, it1) }
                menuListAdapter.setNewData(data)
            }
        }

        // The only load on first display, because the first onResume skips its reload.
        mViewModel.getMineInfo()

        //提现
        mBinding.tvWithdrawal.clickDelay {
            // Short-circuit order: checkAuthOpen runs only after checkFace passes, and the wallet
            // opens only if both pass.
            if (checkFace(context, action = this::queryFaceInfo) && checkAuthOpen(
                    context
                )
            ) {
                startActivity(Intent(context, MyWalletActivity::class.java))
            }
        }

        mBinding.smartRefreshLayout.setOnRefreshListener {
            mViewModel.getMineInfo(isRefresh = true)
        }

        mBinding.menuRecyclerView.isFocusable = false
        mBinding.menuRecyclerView.adapter = menuListAdapter

        menuListAdapter.setOnItemClick {
            // Only the "实名认证" and "报备进度" items must pass the face check first; any other title
            // jumps straight away.
            if ((it.title != "实名认证" && it.title != "报备进度") ||
                checkFace(
                    context,
                    action = this::queryFaceInfo
                )
            ) jumpToAct(it)
        }
    }

    /**
     * The default argument reads receiptType at call time; for example "1" gives "合并到账", while
     * null or an unknown code gives an empty string.
     */
    fun getReceiptType(type: String?=receiptType): String {
        return when {
            type == "0" -> "立即到账"
            type == "1" -> "合并到账"
            else -> ""
        }
    }

    private fun jumpToAct(menuItemBean: AdvertisementBean) {
        //isTab 为1则跳商城
        try {
            val expand = menuItemBean.expand
            // For example, expand {"realnameFlag":"1","isTab":"1"} first passes face and auth
            // checks, then opens the shop and returns without reaching opentype.
            if (!hasNull(expand)) {
                val jsonObject = JSONObject(expand)
                var realnameFlag = ""
                if (jsonObject.has("realnameFlag")) {
                    realnameFlag = jsonObject.getString("realnameFlag")
                }
                var isTab = ""
                if (jsonObject.has("isTab")) {
                    isTab = jsonObject.getString("isTab")
                }
                //1-需要实名制
                if (!hasNull(realnameFlag) && realnameFlag == "1") {
                    val face = checkFace(context, action = this::queryFaceInfo)
                    //人脸或实名校验未通过则直接返回
                    if (!face || !checkAuthOpen(context)) return
                }
                if (!hasNull(isTab) && isTab == "1") {
                    //跳商城
                    (activity as MainActivity).jumpShopPage()
                    return
                }
            }
            var openType = menuItemBean.opentype
            val androidopenaddress = menuItemBean.androidopenaddress
            // Type "4" items are handled locally and need no address; any other type with a blank
            // address shows the coming-soon toast and stops.
            if (openType != "4" && hasNull(androidopenaddress)) {
                toast("敬请期待")
                return
            }
            when (openType) {
                "1" -> {
                    val intent = Intent()
                    // Builds an explicit component from the app's package and the address as class
                    // name; if the package is null, the intent has no component.
                    intent.component = AppUtils.getPackageName(BaseApp.context)?.let {
                        ComponentName(it, androidopenaddress)
                    }
                    startActivity(intent)
                }
                "2" -> {
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("url", androidopenaddress)
                    intent.putExtra("title", menuItemBean.title)
                    startActivity(intent)
                }
                "3" -> {
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("url", androidopenaddress)
                    intent.putExtra("title", menuItemBean.title)
                    // Same as type "2" except for this extra.
                    intent.putExtra("isUseData", false)
                    startActivity(intent)
                }
                "4" -> when (menuItemBean.title) {
                    "关于我们" -> startActivity(Intent(context, AboutUsActivity::class.java))
                    "官方热线" -> {
                        context?.let {
                            XPopup.Builder(it)
                                .asCustom(
                                    ContractDialog(it, SharedPrefsUtil.getInstance()
                                        .getStringValue("sp_contract_phone"))
                                )
                                .show()
                        }
                    }
                    "资质补充" -> startActivity(Intent(context, SupplementListActivity::class.java))
                    "实名认证" -> {
                        goRealNameAct()
                    }
                    "到账方式" -> showReceiptTypeDialog(menuItemBean)
                }
            }
        } catch (e: Exception) {
            toast("敬请期待")
        }
    }

    private fun goRealNameAct() {
        val authState = SharedPrefsUtil.getInstance().getStringValue("sp_authState")
        // "0" opens the result screen, "2" and "5" show the same pending-review message, and any
        // other value, including a missing one, opens ReportStateActivity.
        when (authState) {
            "0" -> startActivity(Intent(context, RealNameResultActivity::class.java))
            "1" -> DialogUtil.showCommonDialog(context, "抱歉当前商户已关闭,请联系客服", needCancel = false)
            "2" -> DialogUtil.showCommonDialog(context, "您已经提交实名认证,请等待审核结果", needCancel = false)
            "4" -> DialogUtil.showCommonDialog(context, "终端被冻结,请联系客服", needCancel = false)
            "5" -> DialogUtil.showCommonDialog(context, "您已经提交实名认证,请等待审核结果", needCancel = false)
            else -> startActivity(Intent(context, ReportStateActivity::class.java))
        }
    }

    /**
     * 到账方式选择
     */
    private fun showReceiptTypeDialog(menuItemBean: AdvertisementBean) {
        context?.let {
            // The dialog receives the current mode; on confirm, the chosen type and this menu item
            // go to transferReceipt.
            val view = ReceiptModeView(it, receiptType)
            // The mode is not changed here. It updates when transferReceiptLiveData emits.
            view.setOnConfirm { type -> mViewModel.transferReceipt(type, menuItemBean) }
            XPopup.Builder(it).asCustom(view).show()
        }
    }

    companion object {
        /**
         * Lets Java callers use MineFragment.newInstance() without the Companion qualifier.
         */
        @JvmStatic
        fun newInstance() = MineFragment()
    }
}
