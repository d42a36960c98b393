/*
 * Tests the qualification supplement flow: the list of items still to supply, and the form each
 * item opens. The form shows only the sections its `status` names. Photos are fed through
 * `takePhoto`, or through the gallery callback, and count as uploaded once their tag holds a
 * `/files/` path. Commit checks the shown sections in order and sends one submission, which the
 * tests read back from the server state. The list merges reloads by item equality.
 */
package com.priribex.client

import android.view.View
import android.widget.ImageView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.priribex.baselib.utils.SharedPrefsUtil
import com.priribex.client.ui.activity.realname.perfect.QualificationSupplementActivity
import com.priribex.client.ui.activity.realname.perfect.SupplementListActivity
import merchantserver.MerchantServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QualificationSupplementTest {
    private val state get() = MerchantServer.state()

    /**
     * Opens the form directly with a status and fixed customer and channel extras, bypassing the
     * list.
     */
    private fun open(status: String) = Robolectric.buildActivity(QualificationSupplementActivity::class.java, android.content.Intent()
        .putExtra("status", status).putExtra("CUSTOMERID", "C1001").putExtra("channelId", "tencent")).setup().get()

    private fun tap(a: android.app.Activity, text: String) =
        ArrayList<View>().also { a.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.last().performClick()

    private fun commit(qsa: QualificationSupplementActivity, toast: String) {
        qsa.mBinding.btnCommit.performClick()
        later()
        // Commit reports through a toast, and the expected text is either the first failed check
        // or the success message.
        waitUntil(toast) { latestToast() == toast }
    }

    /**
     * 700 ms is past the 600 ms the gallery waits between taps.
     */
    private fun later() = ShadowSystemClock.advanceBy(Duration.ofMillis(700))

    private fun upload(view: ImageView) = waitUntil("the upload") { (view.tag as? String)?.contains("/files/") == true }

    /** 资质补充 list -> item 1,3,5: ID photos, gallery shop photos, shop name; committed; the item leaves the list. */
    @Test
    fun supplementFromList() {
        startServer()
        // A business code is stored before the list opens; the shop-name refresh later yields a
        // name for it.
        SharedPrefsUtil.getInstance().putValue("sp_business_code", "5812")
        val list = Robolectric.buildActivity(SupplementListActivity::class.java).setup().get()
        waitUntil { list.mBinding.recyclerView.adapter!!.itemCount == 1 }
        list.mBinding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The form is built from the intent the list row started, so its extras come from the list
        // item.
        val qsa = Robolectric.buildActivity(QualificationSupplementActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        with(qsa.mBinding) {
            takePhoto(qsa, ivFront, "name=李娜\nidNumber=440305199001011234")
            upload(ivFront)
            takePhoto(qsa, ivBack, "issueAuthority=深圳市公安局\nsignDate=20200101\nexpiryDate=20300101")
            upload(ivBack)
            for (v in listOf(ivCashier, ivDoorstep, ivStore)) {
                later() // the gallery ignores taps within 600 ms of the last
                v.performClick()
                // Writes a picture file named after the view id and hands it straight to the
                // selector's result listener, as if it had been picked in the gallery.
                val pic = File(qsa.filesDir, "${v.id}.png").apply { writePhoto(path, null) }
                SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { path = pic.path }))
                upload(v)
            }
            ivRefreshShop.performClick()
            // The refresh fills in a generated shop name.
            waitUntil { etShopName.text.toString() == "鑫源餐厅1号店" }
            commit(qsa, "提交成功")
        }
        waitUntil("the screen to close") { qsa.isFinishing }
        val sent = state.supplementSubmissions.single()
        // The submitted customer is C1002, the one taken from the list item. `BANKCARD` is empty
        // because the bank section was not shown.
        assertEquals(listOf("C1002", "李娜", "440305199001011234", "20200101-20300101", "鑫源餐厅1号店", ""),
            listOf("CUSTOMERID", "USERNAME", "IDNUMBER", "TIMELIMIT", "NAMEOFSHOP", "BANKCARD").map { sent[it] })
        // Five photos were uploaded: two ID sides and three shop pictures.
        assertEquals(5, sent.values.count { it.contains("/files/") })
        waitUntil { list.mBinding.recyclerView.adapter!!.itemCount == 0 }
    }

    /** Only the sections the status names show ("1,3": ID card and shop photos; "": none). */
    @Test
    fun sectionsFollowStatus() {
        startServer()
        for (status in listOf("1,3", "", "2,4,6")) with(open(status).mBinding) {
            val views = listOf(llIdCardTitle, llIdCardContent, llBankTitle, llBankContent, tvBusinessInfoTitle, llBusinessInfoImage, llNature, llShopName, llArea)
            // Each view is matched to a section by the digits in `112233456`, and the visible
            // views' digits are de-duplicated and joined. For example, "1,3" shows the two ID
            // views (1) and the two business-image views (3), which gives "1,3".
            assertEquals(status, "112233456".filterIndexed { i, _ -> views[i].visibility == View.VISIBLE }.toSet().joinToString(","))
        }
    }

    /** Commit checks the shown sections (2,4,5,6) in order; refresh needs a scope; the pickers fill scope and area. */
    @Test
    fun commitChecksShownSections() {
        startServer()
        // Adds a server item matching this form, so the commit has something to settle.
        synchronized(state) { state.supplements.add(mutableMapOf("customerId" to "C1001", "channelId" to "tencent", "reportState" to "2,4,5,6")) }
        val qsa = open("2,4,5,6")
        with(qsa.mBinding) {
            ivRefreshShop.performClick()
            // The shop refresh needs a business scope to be chosen first.
            assertEquals("请先选择经营范围", latestToast())
            commit(qsa, "请上传银行卡正面")
            takePhoto(qsa, ivFrontBank, "bankCardNumber=6227 0012 3456 7890\nbankName=建设银行")
            upload(ivFrontBank)
            commit(qsa, "请选择经营范围")
            tvNature.performClick()
            tap(qsa, "确定")
            waitUntil { etShopName.text.isNotEmpty() }
            // A single space counts as an empty shop name.
            etShopName.setText(" ")
            commit(qsa, "请输入店铺名称")
            etShopName.setText("南山便利店")
            commit(qsa, "请选择经营地区")
            tvArea.performClick()
            waitUntil { texts(qsa.window.decorView).contains("南山区") }
            tap(qsa, "确定")
            assertEquals("广东省 深圳市 南山区", tvArea.text.toString())
            commit(qsa, "提交成功")
        }
        val sent = state.supplementSubmissions.single()
        // The card number is sent without its spaces. The area is sent by name only. `IDPICURL` is
        // empty because the ID section was hidden.
        assertEquals(listOf("6227001234567890", "便利店", "南山便利店", "南山区", ""),
            listOf("BANKCARD", "SCOBUS", "NAMEOFSHOP", "OPENAREA", "IDPICURL").map { sent[it] })
    }

    /** The list merges by SupplementBean's equality: unchanged items keep their place, a changed item counts as new. */
    @Test
    fun listMergesByEquality() {
        startServer()
        val b = mutableMapOf("customerId" to "C1001", "channelId" to "tencent", "reportState" to "2")
        synchronized(state) { state.supplements.add(b) }
        val list = Robolectric.buildActivity(SupplementListActivity::class.java).setup().get()
        // Two items: the server's own item plus `b`.
        waitUntil { list.mBinding.recyclerView.adapter!!.itemCount == 2 }
        synchronized(state) {
            // The server list now reads `b` (changed to "2,6"), then the old first item, then a
            // new C1003 item.
            val a = state.supplements.removeAt(0)
            b["reportState"] = "2,6"
            state.supplements.add(a)
            state.supplements.add(mutableMapOf("customerId" to "C1003", "channelId" to "tencent", "reportState" to "4"))
        }
        LiveEventBus.get<String>("real_name_status").post("")
        waitUntil { list.mBinding.recyclerView.adapter!!.itemCount == 3 }
        val rows = texts(list.mBinding.recyclerView).filter { it.startsWith("商户编号") || it.startsWith("待补充") }
        // The old first item (C1002) keeps position 0 even though the server moved it. The changed
        // C1001 item is treated as new and shows "2,6" as 结算卡、经营地区.
        assertEquals(listOf("商户编号：C1002", "商户编号：C1001", "待补充：结算卡、经营地区"), listOf(rows[0], rows[2], rows[3]))
    }
}
