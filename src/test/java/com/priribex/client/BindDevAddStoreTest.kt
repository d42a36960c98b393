/*
 * Robolectric tests that drive the terminal-binding and store-adding screens end to end against a
 * local MerchantServer, whose state records request counts, terminals, stores and submissions.
 * Helpers act as the user: tap moves the fake clock 600 ms forward before each click and then
 * idles the main looper; scan renders a real QR bitmap where ScanActivity reads it; face fetches
 * the face page over HTTP and hands its end url to the web view client; licence writes a picture
 * plus OCR text as the camera's output. Every activity started through run is torn down after each
 * test.
 */
package com.priribex.client

import android.Manifest.permission.*
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.*
import android.graphics.Bitmap.CompressFormat.PNG
import android.graphics.Bitmap.Config.ARGB_8888 as ARGB
import android.view.*
import android.webkit.WebView
import android.widget.*
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.priribex.baselib.utils.SharedPrefsUtil
import com.priribex.client.adapter.DevListAdapter
import com.priribex.client.bean.AddMerchantBean
import com.priribex.client.ui.activity.*
import com.priribex.client.ui.activity.dev.*
import com.priribex.client.ui.activity.dev.enterprise.EnterpriseShopFragment
import com.priribex.client.ui.activity.dev.small.SmallMicroShopFragment
import com.priribex.client.ui.activity.main.MainActivity
import com.priribex.client.ui.activity.report.RelatedSettlementCardActivity
import com.priribex.client.ui.activity.scan.ScanActivity
import com.priribex.client.ui.fragment.home.HomeFragment
import merchantserver.MerchantServer
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.*
import java.io.File
import java.net.*
import java.time.Duration

/** Binding a terminal, and adding a small/micro or an enterprise store. */
@RunWith(RobolectricTestRunner::class)
class BindDevAddStoreTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Read anew on each access; the tests lock it with synchronized(st) where they read counters
     * or edit it.
     */
    private val st get() = MerchantServer.state()
    /**
     * Collects every controller built by run, so tearDown can pause, stop and destroy them.
     */
    private val ctrls = mutableListOf<ActivityController<*>>()

    @Before fun setUp() {
        startServer()
        // Grants camera, audio and storage up front, so the scan, camera and picture flows don't
        // stop at permission prompts.
        shadowOf(app).grantPermissions(CAMERA, RECORD_AUDIO, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
    }

    /**
     * runCatching keeps one failing teardown from skipping the rest.
     */
    @After fun tearDown() = ctrls.forEach { runCatching { it.pause().stop().destroy() } }

    private fun <T : Activity> run(cls: Class<T>, i: Intent): T =
        Robolectric.buildActivity(cls, i).setup().also { ctrls += it }.get()

    private fun tap(v: View) { ShadowSystemClock.advanceBy(Duration.ofMillis(600)); v.performClick(); ShadowLooper.idleMainLooper() }
    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
    /**
     * The latest dialog's text while it is showing, else "", so waitDialog keeps polling until the
     * wanted text appears.
     */
    private fun dialog() = latestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView).joinToString(" ") } ?: ""
    private fun waitDialog(text: String) = waitUntil("dialog $text") { dialog().contains(text) }
    /**
     * Clicks the positive button of the latest dialog; it must be an AlertDialog or the cast
     * fails.
     */
    private fun ok() { (latestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick(); ShadowLooper.idleMainLooper() }
    private fun toastAfter(v: View) = tap(v).let { latestToast() }
    /**
     * Adding a terminal asks 是否添加该终端 first; add always accepts.
     */
    private fun add(v: View) { tap(v); waitDialog("是否添加该终端"); ok() }
    /**
     * Counts the server's hits on one .tranm path, 0 if it was never called.
     */
    private fun count(path: String) = synchronized(st) { st.requests["Mpay_mng/$path.tranm"] ?: 0 }

    private fun started(a: Activity, cls: Class<*>): Intent {
        var i: Intent? = null
        // nextStartedActivity pops one intent per call, so the last non-null one is kept and the
        // wait ends once it targets cls; earlier unrelated starts are skipped over.
        waitUntil(cls.simpleName) { i = shadowOf(a).nextStartedActivity ?: i; i?.component?.className == cls.name }
        return i!!
    }

    /**
     * Waits until ready holds and a 确定 text is in the content tree, lets set adjust the popup's
     * views, then taps the last 确定 found.
     */
    private fun popupOk(a: Activity, ready: () -> Boolean = { true }, set: (List<View>) -> Unit = {}) {
        val content = a.findViewById<View>(android.R.id.content)
        waitUntil("popup") { ready() && views(content).any { it is TextView && it.text == "确定" } }
        set(views(content))
        tap(views(content).last { it is TextView && it.text == "确定" })
    }

    private fun pickYear(a: Activity, field: View, year: Int) {
        tap(field)
        // The year picker is found by its content description 年 and set before confirming.
        popupOk(a) { v -> v.filterIsInstance<NumberPicker>().first { it.contentDescription == "年" }.value = year }
    }

    /** The device's camera sees a QR code of text. */
    private fun scan(a: Activity, from: View, text: String) {
        tap(from)
        val req = started(a, ScanActivity::class.java)
        val scan = run(ScanActivity::class.java, req)
        // The QR matrix is copied pixel by pixel into a 300×300 bitmap, set bits black.
        val m = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        val bmp = Bitmap.createBitmap(300, 300, ARGB)
        for (x in 0 until 300) for (y in 0 until 300) bmp.setPixel(x, y, if (m[x, y]) Color.BLACK else Color.WHITE)
        // Written as scan_pic.jpg in the scan screen's cache dir, though compressed as PNG; the
        // scan's own started activity is then answered RESULT_OK, and the scan's result goes back
        // to a under the original request.
        File(scan.cacheDir, "scan_pic.jpg").outputStream().use { bmp.compress(PNG, 100, it) }
        shadowOf(scan).receiveResult(shadowOf(scan).nextStartedActivity, Activity.RESULT_OK, null)
        shadowOf(a).receiveResult(req, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
    }

    /** verify: the user taps the face page link. */
    private fun face(a: Activity, verify: Boolean = true) {
        val i = started(a, FaceWebActivity::class.java)
        val web = run(FaceWebActivity::class.java, i)
        val page = URL(i.getStringExtra("url"))
        // Without verification the web view goes straight to the done url; e.g. a page ending
        // "?orderNo=7" gives "/face/done?orderNo=7" on the page's host.
        var end = URL(page, "/face/done?orderNo=" + page.query.substringAfter("orderNo="))
        if (verify) {
            // Follows the page's first href by hand and reads the redirect's Location instead of
            // following it, so the end url is the one the server chose.
            val link = URL(page, Regex("href=\"([^\"]+)").find(page.readText())!!.groupValues[1])
            val c = link.openConnection() as HttpURLConnection
            c.instanceFollowRedirects = false
            end = URL(link, c.getHeaderField("Location"))
        }
        // Handing the url to the activity's WebViewClient plays the part of the web view
        // navigating there.
        web.webViewClient.shouldOverrideUrlLoading(web.findViewById<WebView>(R.id.webView), end.toString())
        ShadowLooper.idleMainLooper()
    }

    private fun bind(customerId: String, sn: String) =
        run(BindDevActivity::class.java, Intent(app, BindDevActivity::class.java).putExtra("CUSTOMERID", customerId))
            .also { it.mBinding.etTermphyno.setText(sn); tap(it.mBinding.btnAdd) }

    private fun addDev(sn: String): AddDevActivity {
        val b = bind("C1002", sn)
        // With C1002 the server reports five bound terminals; accepting leads on to
        // AddDevActivity.
        waitDialog("已绑定5台"); ok()
        return run(AddDevActivity::class.java, started(b, AddDevActivity::class.java))
    }

    private inline fun <reified F> frag(a: AddDevActivity) = a.supportFragmentManager.fragments.filterIsInstance<F>().first()
    /**
     * Tapping tvEnterprise switches the host to its enterprise fragment.
     */
    private fun enterprise(a: AddDevActivity) = tap(a.findViewById(R.id.tvEnterprise)).let { frag<EnterpriseShopFragment>(a) }

    private fun licence(host: AddDevActivity, f: EnterpriseShopFragment) {
        tap(f.mBinding.ivBusinessLicense)
        val req = started(host, CameraActivity::class.java)
        val cam = run(CameraActivity::class.java, req)
        File(req.getStringExtra("outputFilePath")!!).outputStream().use {
            Bitmap.createBitmap(40, 30, ARGB).compress(PNG, 100, it)
            // OCR fields appended after the picture bytes; addEnterpriseStore reads them back as
            // credit code, dates and name, with 长期 shown as 2099-12-31.
            it.write("\n#OCR\n社会信用代码=9144MA5F\n单位名称=佳和贸易公司\n有效期起始日期=2015年03月08日\n有效期=长期\n地址=南山路1号".toByteArray())
        }
        shadowOf(cam).receiveResult(shadowOf(cam).nextStartedActivity, Activity.RESULT_OK, null)
        shadowOf(host).receiveResult(req, shadowOf(cam).resultCode, shadowOf(cam).resultIntent)
        // The licence view gets a non-empty tag once the picture has been taken in.
        waitUntil("licence") { "${f.mBinding.ivBusinessLicense.tag ?: ""}" != "" }
    }

    private fun relate(a: Activity): Intent {
        val card = started(a, RelatedSettlementCardActivity::class.java)
        val rc = run(RelatedSettlementCardActivity::class.java, card)
        val list = rc.findViewById<RecyclerView>(R.id.recyclerView)
        // The server lists two cards; the second is picked, and its number is what
        // cardListThenRecheck later finds as the terminal's relatedCard.
        waitUntil("cards") { list.childCount == 2 }
        tap(list.getChildAt(1)); tap(rc.findViewById(R.id.btnConfirm))
        // The card screen finishes itself after confirm; its result is handed back to a under the
        // original intent.
        waitUntil("related") { rc.isFinishing }
        shadowOf(a).receiveResult(card, shadowOf(rc).resultCode, shadowOf(rc).resultIntent)
        return card
    }

    /**
     * The area popup counts as ready once its three ListViews exist and the third has items, so
     * confirm waits for the last level to load.
     */
    private fun area(a: Activity, v: View) = tap(v).let { popupOk(a, { views(a.findViewById(android.R.id.content)).filterIsInstance<ListView>().let { it.size == 3 && it[2].count > 0 } }) }

    /** Home 我的终端 -> bind, SN scanned, face verified, bound to the screen's store, back to main. */
    @Test fun bindTerminalFromHome() {
        val main = run(MainActivity::class.java, Intent(app, MainActivity::class.java))
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        waitUntil("menu") { texts(home.mBinding.hgv).contains("我的终端") }
        tap(views(home.mBinding.hgv).first { it.hasOnClickListeners() && texts(it).contains("我的终端") })
        val dev = run(DevActivity::class.java, started(main, DevActivity::class.java))
        // The terminal list has loaded once the view model knows the customer id.
        waitUntil("terminal list") { dev.mViewModel.customerId != null }
        tap(dev.findViewById(R.id.btnBind))
        val bind = run(BindDevActivity::class.java, started(dev, BindDevActivity::class.java))
        scan(bind, bind.mBinding.ivScan, "TS2000000002")
        tap(bind.mBinding.btnAdd)
        face(bind)
        waitDialog("绑定成功"); ok()
        // After binding, MainActivity is started again with index 1.
        assertEquals(1, started(bind, MainActivity::class.java).getIntExtra("index", -1))
        assertEquals("C1001", st.terminals["TS2000000002"]!!.customerId)
    }

    /** Live check: ISOVER5 -> AddDevActivity with its extras; NEEDAUTH "0" binds at once; an unverified face shows PROGRESS. */
    @Test fun liveCheckBranches() {
        val over = bind("C1002", "TS2000000001")
        waitDialog("已绑定5台"); ok()
        val add = started(over, AddDevActivity::class.java)
        // Expects TYPE 1, the customer id, the channel and the SN under both the sn and SN keys.
        assertEquals("1 C1002 tencent TS2000000001 TS2000000001", "${add.getIntExtra("TYPE", 0)} " +
            listOf("CUSTOMERID", "channelId", "sn", "SN").joinToString(" ") { add.getStringExtra(it)!! })
        bind("C1001", "TS2000000001")
        waitDialog("绑定成功")
        assertEquals("C1001", st.terminals["TS2000000001"]!!.customerId)
        face(bind("C1001", "TS2000000002"), verify = false)
        waitDialog("认证中，请稍后")
        // An unverified face leaves the bind pending: the terminal's customerId stays empty.
        assertEquals("", st.terminals["TS2000000002"]!!.customerId)
    }

    /** AUTHURL's query parser, edge cases. */
    @Test fun authUrlQuery() {
        val bind = run(BindDevActivity::class.java, Intent(app, BindDevActivity::class.java))
        // urlRequest is private and reached by reflection.
        val m = BindDevActivity::class.java.getDeclaredMethod("urlRequest", String::class.java).apply { isAccessible = true }
        fun q(u: String) = m.invoke(bind, u) as Map<*, *>
        // Surrounding spaces are trimmed, an empty pair is dropped and a key without = maps to "".
        assertEquals(mapOf("orderNo" to "7", "flag" to ""), q(" h?orderNo=7&&flag& "))
        // The value ends at the next =, so "k=b=c?x=1" gives only k to b.
        assertEquals(mapOf("k" to "b"), q("h?k=b=c?x=1"))
        // A url without ? yields no parameters.
        assertEquals(emptyMap<String, String>(), q("http://h/face.html"))
    }

    /** A settle-card list opens the related-card screen; on its RESULT_OK the live check runs again. */
    @Test fun cardListThenRecheck() {
        val bind = bind("C1001", "TS2000000003")
        val card = relate(bind)
        // The card screen gets key_type 2 and the bind's customer id.
        assertEquals(listOf(2, "C1001"), listOf(card.getIntExtra("key_type", 0), card.getStringExtra("key_customer_id")))
        face(bind)
        waitDialog("绑定成功")
        // queryIsLive runs once before the card list and once again after the card is related.
        assertEquals(2, count("queryIsLive"))
        assertEquals("6228480012345678901", st.terminals["TS2000000003"]!!.relatedCard)
    }

    /** Scope, random name, area, scanned SN, confirm, face, "添加成功"; 我的终端 then lists the store. */
    @Test fun addSmallMicroStore() {
        val host = addDev("TS2000000001")
        val b = frag<SmallMicroShopFragment>(host).mBinding
        scan(host, b.ivScan, "TS2000000006")
        tap(b.tvNature); popupOk(host)
        waitUntil("shop name") { b.etShopName.text.isNotEmpty() }
        area(host, b.tvArea)
        add(b.btnBind)
        face(host)
        waitDialog("添加成功"); ok()
        assertTrue(host.isFinishing)
        val sub = st.addMerchantSubmissions.single()
        val id = sub["CUSTOMERID"]!!
        // REALTYPE 2 marks the small/micro add, and SCOBUS carries the picked scope's text.
        assertEquals("2 ${b.tvNature.text}", "${sub["REALTYPE"]} ${sub["SCOBUS"]}")
        assertEquals(b.etShopName.text.toString(), st.stores[id]!!.shopName)
        assertEquals(id, st.terminals["TS2000000006"]!!.customerId)
        val dev = run(DevActivity::class.java, Intent(app, DevActivity::class.java))
        // The new store shows up in the terminal list under its shop name.
        waitUntil("store listed") { (dev.mBinding.recyclerView.adapter as DevListAdapter).data.any { it.SHOPNAME == st.stores[id]!!.shopName } }
    }

    /** Checks in order with their messages; an add answered ISOVER5 shows MSG, binds nothing. */
    @Test fun smallMicroChecksAndOver5() {
        // With the business image switch on, a missing cashier photo blocks the add before any
        // other check.
        SharedPrefsUtil.getInstance().putValue("sp_business_image_switch", "1")
        val photos = frag<SmallMicroShopFragment>(addDev("TS2000000001"))
        assertEquals("请上传收银台照片", toastAfter(photos.mBinding.btnBind))
        SharedPrefsUtil.getInstance().putValue("sp_business_image_switch", "0")
        val host = addDev("TS2000000006")
        val b = frag<SmallMicroShopFragment>(host).mBinding
        assertEquals("请选择经营范围", toastAfter(b.btnBind))
        tap(b.tvNature); popupOk(host)
        waitUntil("shop name") { b.etShopName.text.isNotEmpty() }
        // A blank name counts as missing.
        b.etShopName.setText(" ")
        assertEquals("请输入店铺名称", toastAfter(b.btnBind))
        b.etShopName.setText("店")
        assertEquals("请选择经营地区", toastAfter(b.btnBind))
        area(host, b.tvArea)
        b.etTerminalNo.setText("")
        assertEquals("请输入TUSN", toastAfter(b.btnBind))
        b.etTerminalNo.setText("TS2000000006")
        val id = synchronized(st) { st.newCustomerIds.last() }
        // Five more terminals are moved onto the newest customer id, so the add is answered with
        // 已绑定5台.
        synchronized(st) { (1..5).forEach { st.terminals["TS110000000$it"]!!.customerId = id } }
        add(b.btnBind)
        waitDialog("已绑定5台")
    }

    /** Licence by OCR, scope, area, add (NEEDAUTH "0" binds at once), "添加成功"; the store is kept. */
    @Test fun addEnterpriseStore() {
        // Licence OCR is switched on, so the picture fills the credit code, name and dates.
        SharedPrefsUtil.getInstance().putValue("sp_business_license_ocr", "1")
        val host = addDev("TS2000000001")
        val f = enterprise(host)
        // The fragment first obtains a merchant id; the licence step waits for it.
        waitUntil("customer id") { f.mViewModel.createMerchantData.value != null }
        licence(host, f)
        val b = f.mBinding
        // OCR's 2015年03月08日 shows as 2015-03-08, and 长期 as 2099-12-31.
        assertEquals("2015-03-08 2099-12-31", "${b.tvBusinessStartDate.text} ${b.tvBusinessEndDate.text}")
        tap(b.tvNature); popupOk(host); area(host, b.tvArea)
        add(b.btnBind)
        waitDialog("添加成功"); ok()
        assertTrue(host.isFinishing)
        val sub = st.addMerchantSubmissions.single()
        // REALTYPE 4 marks the enterprise add; dates are sent without dashes, e.g. 2015-03-08 as
        // 20150308.
        assertEquals("4 9144MA5F 20150308 20991231",
            listOf("REALTYPE", "CREDITCODE", "LICENSESTARTDATE", "LICENSEENDDATE").joinToString(" ") { sub[it]!! })
        assertEquals("佳和贸易公司", st.stores[sub["CUSTOMERID"]]!!.shopName)
        assertEquals(sub["CUSTOMERID"], st.terminals["TS2000000001"]!!.customerId)
    }

    /** Restore from the host's bean, scan, checks, date order rejection, card list -> re-check -> PROGRESS. */
    @Test fun enterpriseRestoreChecksDatesAndCards() {
        SharedPrefsUtil.getInstance().putValue("sp_business_license_ocr", "1")
        // Adds C2999 to the server's customer ids, matching the bean restored below.
        synchronized(st) { st.newCustomerIds.add("C2999") }
        val host = addDev("TS2000000003")
        val img = MerchantServer.start(18089).baseUrl() + "img/cashier.png"
        // All three photo urls point at a picture the server itself serves.
        host.setAddMerchantBean(AddMerchantBean().apply { CUSTOMERID = "C2999"; CASHIERDESK = img; DOORHEAD = img; STORE = img })
        val f = enterprise(host)
        val b = f.mBinding
        // Restoring signs each of the three pictures and creates the merchant id once.
        waitUntil("signed") { count("signThePicture") == 3 && count("createMerchantId") == 1 }
        b.etTerminalNo.setText("")
        scan(host, b.ivScan, "TS2000000003")
        assertEquals("TS2000000003", b.etTerminalNo.text.toString())
        assertEquals("请上传营业执照", toastAfter(b.btnBind))
        licence(host, f)
        assertEquals("请选择经营范围", toastAfter(b.btnBind))
        pickYear(host, b.tvBusinessStartDate, 2015)
        pickYear(host, b.tvBusinessEndDate, 2010)
        // An end year before the start is refused with a toast and the picked dates stay as they
        // were.
        assertEquals("截止时间不能小于起始时间", latestToast())
        pickYear(host, b.tvBusinessEndDate, 2020)
        pickYear(host, b.tvBusinessStartDate, 2021)
        // Likewise a start year after the end is refused; the check below shows both dates kept at
        // 2015 and 2020.
        assertEquals("起始时间不能大于截止时间", latestToast())
        assertTrue(b.tvBusinessStartDate.text.startsWith("2015-") && b.tvBusinessEndDate.text.startsWith("2020-"))
        tap(b.tvNature); popupOk(host); area(host, b.tvArea)
        add(b.btnBind)
        // The card screen gets the restored customer id C2999.
        assertEquals("C2999", relate(host).getStringExtra("key_customer_id"))
        face(host, verify = false)
        waitDialog("认证中，请稍后")
        // queryIsLive ran once before the card list and once after it.
        assertEquals(2, count("queryIsLive"))
        assertEquals("", st.terminals["TS2000000003"]!!.customerId)
    }
}
