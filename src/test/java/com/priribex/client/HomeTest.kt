/*
 * Drives the home tab of `MainActivity` against `MerchantServer`, a local server whose shared
 * state is read and changed under its lock. The top-level helpers are shared with the other test
 * files. They edit server maps, count requests, store prefs, and find or tap views by exact text.
 * They also pump the main looper and read the latest dialog or started activity. Each test starts
 * the server, seeds state, launches, then waits on visible text. After that it asserts both the
 * screen and the requests the server recorded.
 */
package com.priribex.client

import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface.BUTTON_POSITIVE
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.priribex.baselib.utils.SharedPrefsUtil
import com.priribex.client.bean.AdvertisementBean
import com.priribex.client.bean.CityBean
import com.priribex.client.ui.activity.main.MainActivity
import com.priribex.client.ui.fragment.home.HomeFragment
import com.priribex.client.util.checkAuthOpen
import com.priribex.client.util.checkFace
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import merchantserver.MerchantServer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The `kv` arguments are read in alternating key/value pairs. A map name other than "app" writes
 * to the `mine` map. Writes happen under the state lock because the server thread reads the same
 * maps.
 */
internal fun set(map: String, vararg kv: String) = MerchantServer.state().let { s ->
    synchronized(s) { kv.toList().chunked(2).forEach { (k, v) -> (if (map == "app") s.app else s.mine)[k] = v } }
}
/**
 * Returns the number of requests recorded for `Mpay_mng/<path>.tranm`, or 0 if that path was never
 * hit.
 */
internal fun count(path: String) = synchronized(MerchantServer.state()) { MerchantServer.state().requests["Mpay_mng/$path.tranm"] ?: 0 }
internal fun prefs(k: String, v: String) = SharedPrefsUtil.getInstance().putValue(k, v)
/**
 * Searches depth-first and returns the first `TextView` whose whole text equals `text`, or null
 * when there is none.
 */
internal fun find(v: View, text: String): View? = when {
    v is TextView && v.text.toString() == text -> v
    v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
    else -> null
}
/** A pull-to-refresh: the layout drags its header down and starts refreshing. */
internal fun pull(l: SmartRefreshLayout) {
    // `autoRefresh` is asserted true, so the first loop gives an earlier refresh up to 50 × 100 ms
    // of looper time to return to `None`. The trailing 20 × 100 ms lets the header animation and
    // the reload run.
    for (i in 1..50) if (l.state != RefreshState.None) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    assertTrue(l.autoRefresh())
    repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
}
internal fun Activity.root(): View = findViewById(android.R.id.content)
/** Taps the text or the clickable view around it. */
internal fun tap(root: View, text: String) {
    // On a miss, the failure lists every text on screen.
    var v = find(root, text) ?: throw AssertionError("no '$text' in ${texts(root)}")
    // The match is often a label inside a clickable row, so the loop climbs to the first clickable
    // ancestor.
    while (!v.isClickable) v = v.parent as View
    // Moves the clock 600 ms forward so a tap that closely follows another is not dropped by a
    // time-based click throttle.
    ShadowSystemClock.advanceBy(Duration.ofMillis(600))
    v.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}
/**
 * Returns the visible texts of the latest dialog joined by spaces, or null once that dialog is no
 * longer showing.
 */
internal fun dialog() = latestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView).joinToString(" ") }
/**
 * Assumes the latest dialog is an `AlertDialog`. The looper is idled so work triggered by the
 * positive button runs before the caller asserts.
 */
internal fun ok() { (latestDialog() as AlertDialog).getButton(BUTTON_POSITIVE).performClick(); shadowOf(Looper.getMainLooper()).idle() }
/**
 * Consumes the next started activity and returns only its simple class name. It returns null when
 * nothing was started.
 */
internal fun Activity.next(): String? = shadowOf(this).nextStartedActivity?.component?.shortClassName?.substringAfterLast('.')

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    // JUnit makes a new instance per test, so every test gets a fresh controller.
    private val c = Robolectric.buildActivity(MainActivity::class.java)
    private val a get() = c.get()
    private val h get() = a.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
    // A non-empty shop name is the sign that the first combined home load has finished.
    private fun launch() = c.setup().also { waitUntil { h.mBinding.tvShopName.text.isNotEmpty() } }
    private fun shown(t: String) = find(a.root(), t) != null

    /** Figures, gated menu, cached phone, shop banner (hidden without shops); a pull and later resumes reload, the first resume does not. */
    @Test
    fun dashboard() {
        // The `mine` map's `CODEPAYSWITCH` is set to "0" before launch. The menu assertion below
        // is written against that setting.
        startServer(); set("mine", "CODEPAYSWITCH", "0")
        launch()
        with(h.mBinding) {
            // These are the figures the server returns by default, read from the four bindings in
            // order.
            assertEquals("3568.00 89.20 40 31", listOf(tvSumAmount, tvAveragePrice, tvOrderNum, tvCustomerNum).joinToString(" ") { it.text })
            assertEquals("账单 我的终端 磁条卡认证 分店码 报备进度 门店列表", texts(hgv).filter { it.isNotEmpty() }.joinToString(" "))
            assertEquals(2, qrcodeBanner.adapter.realCount)
            assertEquals("400-800-1234", SharedPrefsUtil.getInstance().getStringValue("sp_contract_phone"))
            // The first load fetches mine info once. The 3 asserted at the end counts this load,
            // the pull and the second resume.
            assertEquals(1, count("getMineInfo"))
            set("app", "sumAmount", "100")
            val shops = MerchantServer.state().stores
            // C1002 is taken out and the rest of the shops are cleared, all under the lock, so the
            // pulled reload sees no shops and hides the banner.
            val shop = synchronized(MerchantServer.state()) { shops.remove("C1002").also { shops.clear() } }
            pull(smartRefreshLayout)
            waitUntil { latestToast() == "刷新成功" }
            // The server's `sumAmount` of "100" shows as "1.00", so the field is divided by 100
            // and printed with two decimals.
            assertEquals("1.00", tvSumAmount.text.toString())
            assertEquals(View.GONE, qrcodeBanner.visibility)
            set("app", "orderNum", "7")
            synchronized(MerchantServer.state()) { shops["C1002"] = shop }
            // A later pause/resume reloads the page: the new order count of 7 appears and the
            // restored C1002 brings the banner back.
            c.pause().resume()
            waitUntil { tvOrderNum.text == "7" }
            waitUntil { qrcodeBanner.isShown && texts(qrcodeBanner) == listOf("福满餐厅") }
            assertEquals(3, count("getMineInfo"))
        }
    }

    /** Server down: 点击重试 sends the combined load again; a failed pull ends without 刷新成功 and keeps the page. */
    @Test
    fun offline() {
        // Starting and at once stopping the server on port 18089 leaves nothing listening, so
        // every request fails.
        MerchantServer.start(18089).stop()
        c.setup()
        waitUntil { shown("连接失败\n点击重试") }
        startServer()
        tap(a.root(), "连接失败\n点击重试")
        waitUntil { h.mBinding.tvShopName.text == "鑫源便利店" }
        assertEquals("3568.00", h.mBinding.tvSumAmount.text.toString())
        assertTrue(texts(h.mBinding.hgv).contains("账单"))
        MerchantServer.start(18089).stop()
        pull(h.mBinding.smartRefreshLayout)
        // A failed pull must still end the refresh state. Only the error toast is shown, and the
        // loaded shop name stays.
        waitUntil { h.mBinding.smartRefreshLayout.state == RefreshState.None }
        assertEquals("连接失败", latestToast())
        assertFalse(ShadowToast.showedToast("刷新成功"))
        assertEquals("鑫源便利店", h.mBinding.tvShopName.text.toString())
    }

    /** The update dialog first; then the push notice, the three prompts in order and the advert, each once. */
    @Test
    fun prompts() {
        // `VERSIONNUM` "2" brings up the update dialog. The `mine` values `SETTLEMENTSTATUS` "2"
        // and `NEEDFACE` "0" are what the three prompts below are tested against.
        startServer(); set("app", "VERSIONNUM", "2"); set("mine", "SETTLEMENTSTATUS", "2", "NEEDFACE", "0")
        MerchantServer.queuePushMessage("1", "系统维护通知")
        launch()
        waitUntil { shown("版本更新") }
        assertTrue(shown(MerchantServer.state().app["VERSIONDETAIL"]!!))
        // No push message is fetched while the update dialog is on screen.
        assertEquals(0, count("alertPushMsg"))
        tap(a.root(), "取消")
        assertFalse(h.isShowUpdateDialog || shown("版本更新"))
        // After the update dialog is cancelled, a resume starts the chain: push notice, then the
        // prompts in a fixed order, then the advert.
        c.pause().resume()
        waitUntil { shown("系统维护通知") }
        tap(a.root(), "知道了")
        for (p in listOf("请补充资质", "请修改结算银行卡", "请完成活体补录")) {
            waitUntil(p) { dialog()?.contains(p) == true }
            ok()
        }
        assertTrue(shown("关闭"))
        tap(a.root(), "关闭")
        // Closing the advert stores the `sp_show_advert_dialog` flag as false, so the advert is
        // not shown again.
        assertFalse(SharedPrefsUtil.getInstance().getBooleanValue("sp_show_advert_dialog", true))
        c.pause().resume()
        // The next resume polls the push endpoint a second time, but no dialog comes back, so each
        // prompt appears once.
        waitUntil { count("alertPushMsg") == 2 }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(dialog())
    }

    /** No update dialog without a detail; a picture push is signed, shown, then the chain goes on. */
    @Test
    fun updateRulesAndPictureNotice() {
        // An empty `VERSIONDETAIL` suppresses the update dialog even though `VERSIONNUM` is "2".
        startServer(); set("app", "VERSIONNUM", "2", "VERSIONDETAIL", "")
        val pic = MerchantServer.start(18089).baseUrl() + "img/push.png"
        MerchantServer.queuePushMessage("2", pic)
        launch()
        waitUntil { shown("关闭") }
        assertFalse(shown("版本更新") || h.isShowUpdateDialog)
        // Before a picture notice is shown, its URL is sent to the signing endpoint.
        assertEquals(pic, MerchantServer.state().lastRequest["Mpay_mng/signThePicture.tranm"]!!["URL"])
        tap(a.root(), "关闭")
        waitUntil { dialog()?.contains("请补充资质") == true }
    }

    /** City event; 活体补录 opens the face page; menu, shop banner, city, shop name, notice open their screens behind the gates. */
    @Test
    fun navigation() {
        startServer(); set("mine", "NEEDFACE", "0")
        // The face page needs these permissions before it can be started.
        shadowOf(getApplication()).grantPermissions(RECORD_AUDIO, CAMERA)
        launch()
        waitUntil { dialog() != null } // the prompt chain has begun
        // The city event carries a `CityBean`, and its name appears in `tvName`.
        LiveEventBus.get<Any>("update_coordinate_success").post(CityBean("宁波市"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("宁波市", h.mBinding.tvName.text.toString())

        tap(h.mBinding.hgv, "活体补录")
        waitUntil { shadowOf(a).peekNextStartedActivity() != null }
        assertTrue(shadowOf(a).nextStartedActivity.getStringExtra("url")!!.contains("face.html?orderNo="))
        tap(h.mBinding.hgv, "账单")
        // While `sp_need_face` is "0", gated entries show the face prompt and start nothing. The
        // shop banner is gated the same way.
        assertTrue(dialog()!!.contains("请先完成活体补录")); assertNull(a.next())
        tap(h.mBinding.qrcodeBanner, "鑫源便利店"); assertNull(a.next())
        prefs("sp_need_face", "1")
        tap(h.mBinding.hgv, "账单"); assertEquals("TradeActivity", a.next())
        tap(h.mBinding.qrcodeBanner, "鑫源便利店"); assertEquals("NewQrCodeListActivity", a.next())
        tap(h.mBinding.root, "宁波市"); assertEquals("AddressActivity", a.next())
        tap(h.mBinding.root, "鑫源便利店")
        // The intent is peeked first so its title can be read before `next()` consumes it.
        assertEquals("鑫源便利店", shadowOf(a).peekNextStartedActivity().getStringExtra("title")); assertEquals("MerchantListActivity", a.next())
        h.mBinding.llNotice.performClick(); assertEquals("NoticeListActivity", a.next())
        // `sp_authState` "2" makes the auth gate refuse with the waiting message. The terminal
        // menu entry and the banner are both blocked by it.
        prefs("sp_authState", "2")
        tap(h.mBinding.hgv, "我的终端"); assertNull(a.next())
        tap(h.mBinding.qrcodeBanner, "鑫源便利店"); assertNull(a.next())
        assertTrue(dialog()!!.contains("您已经提交实名认证,请等待审核结果"))
    }

    /** checkFace blocks only NEEDFACE "0"; checkAuthOpen passes "0", else its state's message or the real-name ask. */
    @Test
    fun gates() {
        // A bare `Activity` host is enough here, because the gate functions need no server.
        val a = Robolectric.buildActivity(Activity::class.java).setup().get()
        var faced = false
        // `checkFace` refuses for "0", and its callback runs only after the dialog's positive
        // button is pressed.
        prefs("sp_need_face", "0"); assertFalse(checkFace(a) { faced = true })
        assertTrue(dialog()!!.contains("请先完成活体补录")); ok(); assertTrue(faced)
        prefs("sp_need_face", "1"); assertTrue(checkFace(a) {})
        // States "2" and "5" share a message. Any state not listed here, such as "3", asks for
        // real-name authentication.
        mapOf("1" to "抱歉当前商户已关闭,请联系客服", "2" to "您已经提交实名认证,请等待审核结果", "5" to "您已经提交实名认证,请等待审核结果",
            "4" to "终端被冻结,请联系客服", "3" to "请先完成实名认证").forEach { (s, m) ->
            prefs("sp_authState", s); assertFalse(checkAuthOpen(a)); assertTrue(dialog()!!.contains(m))
        }
        // The last dialog left open is the real-name request for state "3". Confirming it opens
        // `ReportStateActivity`.
        ok(); assertEquals("ReportStateActivity", a.next())
        prefs("sp_authState", "0"); assertTrue(checkAuthOpen(a))
    }

    /** jumpToAct: realnameFlag, isTab, opentype 1-3; "敬请期待" for bad expand, unknown class, no address. */
    @Test
    fun jumps() {
        startServer(); launch()
        // Starting an activity that is not registered now throws, as it would on a device. That is
        // what makes the unknown class below fail.
        shadowOf(getApplication()).checkActivities(true)
        fun jump(type: String?, addr: String, expand: String? = null) = h.jumpToAct(AdvertisementBean().apply {
            title = "T"; opentype = type; androidopenaddress = addr; this.expand = expand
        })
        // With `realnameFlag` "1", the jump is blocked unless `sp_authState` is "0".
        prefs("sp_authState", "1"); jump("2", "http://x", """{"realnameFlag":"1"}"""); assertNull(a.next())
        // `isTab` "1" switches `MainActivity` to the shop tab instead of starting any activity.
        prefs("sp_authState", "0"); jump("2", "http://x", """{"realnameFlag":"1","isTab":"1"}""")
        assertEquals(MainActivity.TAB_SHOP, a.currentTab); assertNull(a.next())
        jump("1", "com.priribex.client.ui.activity.notice.NoticeListActivity"); assertEquals("NoticeListActivity", a.next())
        // `opentype` "2" opens a web page with `isUseData` true, and "3" opens one with it false.
        // Both pass the advert title through.
        jump("2", "http://x/p"); shadowOf(a).nextStartedActivity.run {
            assertEquals("http://x/p T true", "${getStringExtra("url")} ${getStringExtra("title")} ${getBooleanExtra("isUseData", true)}")
        }
        jump("3", "http://x/q"); assertFalse(shadowOf(a).nextStartedActivity.getBooleanExtra("isUseData", true))
        for ((addr, exp) in listOf("com.priribex.client.Nope" to null, "http://x" to "{bad", "" to null)) {
            // The toast shadow is reset each round so `latestToast` reflects this jump only.
            ShadowToast.reset(); jump("1", addr, exp); assertEquals("敬请期待", latestToast())
        }
    }
}
