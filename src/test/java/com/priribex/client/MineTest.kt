/*
 * Tests the mine tab of `MainActivity` against `MerchantServer`. It reuses `tap`, `set`, `pull`
 * and `find` from `HomeTest`'s file. `launch` waits for the home load, switches tabs and waits for
 * the menu list. The tests then check the profile values, the payout-mode change, reloads, and
 * where each menu entry leads for a given stored auth state.
 */
package com.priribex.client

import android.os.Looper
import com.priribex.baselib.utils.SharedPrefsUtil
import com.priribex.client.ui.activity.main.MainActivity
import com.priribex.client.ui.fragment.home.HomeFragment
import com.priribex.client.ui.fragment.mine.MineFragment
import com.scwang.smart.refresh.layout.constant.RefreshState
import merchantserver.MerchantServer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MineTest {
    private val c = Robolectric.buildActivity(MainActivity::class.java)
    private val a get() = c.get()
    private val m get() = a.supportFragmentManager.fragments.filterIsInstance<MineFragment>().first()
    private val list get() = m.mBinding.menuRecyclerView

    private fun launch() {
        startServer()
        c.setup()
        // The home load must finish first, because it stores the phone and auth values the mine
        // tab reads.
        waitUntil { a.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first().mBinding.tvShopName.text.isNotEmpty() }
        tap(a.root(), "我的")
        waitUntil { list.adapter!!.itemCount > 0 }
        // A short idle lets the list finish laying out its rows before they are searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** Name, phone, balance, menus; 到账方式 changes the mode on the server and relabels; the phone stored by 首页, resume and pull reload; a failed pull ends. */
    @Test
    fun mine() {
        launch()
        with(m.mBinding) {
            // The phone is masked as its first three digits, four stars, and its last four digits.
            assertEquals("张伟 138****8000 ¥1300.00", "${tvName.text} ${tvPhone.text} ${tvWalletBalance.text}")
            assertEquals("实名认证 报备进度 资质补充 到账方式 立即到账 帮助中心 官方热线 关于我们", texts(list).filter { it.isNotEmpty() }.joinToString(" "))
            tap(list, "到账方式"); tap(a.root(), "合并到账"); tap(a.root(), "确定")
            waitUntil { latestToast() == "操作成功" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Choosing 合并到账 and confirming stores `RECEIPTTYPE` "1" on the server, and the row is
            // relabelled.
            assertEquals("1", MerchantServer.state().mine["RECEIPTTYPE"])
            assertNotNull(find(list, "合并到账"))
            tap(list, "官方热线"); assertNotNull(find(a.root(), "400-800-1234"))
            tap(a.root(), "取消"); tap(a.root(), "提现"); assertEquals("MyWalletActivity", a.next())
            set("mine", "ACTNAM", "", "PHONENUMBER", "13912345678")
            // The login phone is only stored by a home load, so the test visits 首页 before coming
            // back.
            tap(a.root(), "首页"); waitUntil { SharedPrefsUtil.getInstance().getStringValue("sp_loginMobile") == "13912345678" }
            tap(a.root(), "我的")
            waitUntil { tvName.text == "13912345678" && tvPhone.text == "139****5678" }
            set("app", "BALANCE", "0")
            pull(smartRefreshLayout)
            waitUntil { tvWalletBalance.text == "¥12.00" }
            // Stops the server to make the next pull fail. It is restarted afterwards so the
            // server is listening again.
            MerchantServer.start(18089).stop()
            pull(smartRefreshLayout)
            waitUntil { smartRefreshLayout.state == RefreshState.None }
            assertEquals("连接失败", latestToast())
            startServer()
        }
    }

    /** 实名认证 by stored auth state; type-4 and opentype routing. */
    @Test
    fun routing() {
        launch()
        // Only stored auth state "0" opens the result screen. An empty state and "3" both go to
        // the report screen.
        mapOf("0" to "RealNameResultActivity", "" to "ReportStateActivity", "3" to "ReportStateActivity").forEach { (s, act) ->
            prefs("sp_authState", s); tap(list, "实名认证"); assertEquals(act, a.next())
        }
        mapOf("1" to "抱歉当前商户已关闭,请联系客服", "2" to "您已经提交实名认证,请等待审核结果", "5" to "您已经提交实名认证,请等待审核结果",
            "4" to "终端被冻结,请联系客服").forEach { (s, msg) ->
            prefs("sp_authState", s); tap(list, "实名认证"); assertTrue(dialog()!!.let { msg in it && "取消" !in it }); assertNull(a.next())
        }
        mapOf("关于我们" to "AboutUsActivity", "资质补充" to "SupplementListActivity", "报备进度" to "ReportStateActivity").forEach { (t, act) ->
            tap(list, t); assertEquals(act, a.next())
        }
        tap(list, "帮助中心")
        // 帮助中心 opens a web page with `isUseData` false.
        assertFalse(shadowOf(a).nextStartedActivity.getBooleanExtra("isUseData", true))
    }
}
