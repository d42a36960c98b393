/*
 * Covers real-name settlement and device binding end to end against `MerchantServer`.
 * `openSettlement` reaches the settlement screen from the report list for one terminal. `shoot`
 * replaces the camera with a PNG carrying OCR words, so the upload and OCR paths run on plain
 * text. `submission` seeds a stored real-name record for the restore and lock tests.
 * `FixedGeocoder` lets the location test choose the address the device resolves to. Started
 * activities are run by hand from their intents, and their results are delivered back through
 * shadows.
 */
package com.priribex.client

import android.Manifest.permission.*
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.priribex.baselib.utils.SharedPrefsUtil
import com.priribex.client.ui.activity.CameraActivity
import com.priribex.client.ui.activity.FaceWebActivity
import com.priribex.client.ui.activity.facerecognition.FaceRecognitionActivity
import com.priribex.client.ui.activity.main.MainActivity
import com.priribex.client.ui.activity.realname.AuthResultActivity
import com.priribex.client.ui.activity.realname.MerchantSettlementActivity
import com.priribex.client.ui.activity.realname.device.BindDeviceActivity
import com.priribex.client.ui.activity.realname.enterprise.EnterpriseQueryActivity
import com.priribex.client.ui.activity.realname.sign.BFSignActivity
import com.priribex.client.ui.activity.report.RelatedSettlementCardActivity
import com.priribex.client.ui.activity.report.ReportStateActivity
import merchantserver.MerchantServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowSystemClock
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL
import java.time.Duration
import java.util.Locale

/**
 * A Robolectric shadow for `Geocoder`. It reports that a geocoder is present and answers every
 * lookup with the static `address`, or with an empty list when that is null.
 */
@Implements(Geocoder::class)
class FixedGeocoder {
    @Implementation
    fun getFromLocation(lat: Double, lon: Double, max: Int): List<Address> = listOfNotNull(address)
    companion object {
        // Set before each case. Because it lives in the companion object, it persists across tests
        // in the same class loader.
        var address: Address? = null
        @JvmStatic @Implementation fun isPresent() = true
    }
}

@RunWith(RobolectricTestRunner::class)
class RealNameTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val st get() = MerchantServer.state()
    /**
     * The OCR words written into the pictures, as `key=value` lines.
     */
    private val front = "name=李明\nidNumber=110101199001011237\naddress=北京市朝阳区\ngender=男\nethnic=汉\nbirthday=19900101"
    private val back = "issueAuthority=朝阳分局\nsignDate=20200101\nexpiryDate=20300101"
    private val bank = "bankCardNumber=6222 0212 3456 7890\nbankName=工商银行"

    @Before
    fun setUp() {
        startServer()
        shadowOf(app).grantPermissions(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, RECORD_AUDIO)
    }

    /**
     * Moves the clock 600 ms so repeated taps are not throttled, clicks, then calls `waitUntil`
     * with a condition that is already true.
     */
    private fun tap(v: View) { ShadowSystemClock.advanceBy(Duration.ofMillis(600)); v.performClick(); waitUntil { true } }
    private fun View.tap(id: Int) = tap(findViewById<View>(id))
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun View.type(id: Int, s: String) = findViewById<TextView>(id).setText(s)
    private fun View.tag(id: Int) = findViewById<View>(id).tag as String?
    private fun FragmentActivity.tab(i: Int) = supportFragmentManager.findFragmentByTag("settlement_tab_$i")!!.requireView()
    private fun <T : Activity> run(c: Class<T>, i: Intent?) = Robolectric.buildActivity(c, i).setup().get()
    private fun started(a: Activity, cls: Class<*>): Intent {
        var found: Intent? = null
        // Drains the started intents until one targets `cls`. Intents for other activities are
        // dropped along the way.
        waitUntil(cls.simpleName) { found = generateSequence { shadowOf(a).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }; found != null }
        return found!!
    }

    /** The camera app writes a picture carrying the OCR words. */
    private fun shoot(host: FragmentActivity, ui: View, photo: Int, words: String) {
        ui.tap(photo)
        val camIntent = started(host, CameraActivity::class.java)
        val cam = run(CameraActivity::class.java, camIntent)
        // An 8 × 8 PNG with the OCR text appended after its bytes, after a `#OCR` marker line.
        val bytes = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(camIntent.getStringExtra("outputFilePath")!!).writeBytes(bytes.toByteArray() + "\n#OCR\n$words\n".toByteArray())
        // The camera screen's own request is answered with `RESULT_OK`, and the result it sets is
        // then delivered back to the host.
        shadowOf(cam).receiveResult(shadowOf(cam).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        shadowOf(host).receiveResult(camIntent, shadowOf(cam).resultCode, shadowOf(cam).resultIntent)
    }

    /**
     * Unlike `HomeTest`'s `ok()`, this one does not idle the looper after the click.
     */
    private fun ok() = (latestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

    private fun confirmPopup(a: Activity, want: String) {
        val content = a.findViewById<View>(android.R.id.content)
        waitUntil(want) { texts(content).contains(want) }
        // Children are searched from last to first, so the shown 确定 in the most recently added
        // picker is found.
        fun find(v: View): View? = if (v is TextView && v.text == "确定" && v.isShown) v
            else (v as? android.view.ViewGroup)?.let { g -> (g.childCount - 1 downTo 0).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        tap(find(content)!!)
    }

    private fun openSettlement(sn: String): MerchantSettlementActivity {
        val report = run(ReportStateActivity::class.java, null)
        val rv = report.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("report list") { (rv.adapter?.itemCount ?: 0) > 0 }
        // Lays the list out tall enough that the row holders exist.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 20000)
        // The row index is the terminal's position among terminals that have a report state. This
        // relies on the list following that order.
        val pos = st.terminals.values.filter { it.reportState.isNotEmpty() }.indexOfFirst { it.sn == sn }
        rv.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
        return run(MerchantSettlementActivity::class.java, started(report, MerchantSettlementActivity::class.java))
            .also { waitUntil { st.requests.containsKey("Mpay_mng/getMerchantHkState.tranm") } }
    }

    /**
     * A restorable small/micro record in state "3". Entries in `extra` override the defaults.
     */
    private fun submission(extra: Map<String, String>) = HashMap(mapOf("REALTYPE" to "2", "IDNUMBER" to "110101199003074514", "USERNAME" to "王芳",
        "state" to "3", "IDPICURL" to "x/img/a.png", "CARDPIC2" to "x/img/b.png", "BANKCARDFRONT" to "x/img/c.png", "CASHIERDESK" to "x/img/d.png", "DOORHEAD" to "x/img/e.png", "STORE" to "x/img/f.png",
        "BANKACCOUNT" to "6222020200998877",
        "BIGBANKNAM" to "中国工商银行", "CREDITPHONE" to "13900139000", "SCOBUS" to "便利店", "NAMEOFSHOP" to "王芳小店",
        "OPENPROVINCE" to "广东省", "OPENCITY" to "深圳市", "OPENAREA" to "南山区", "TIMELIMIT" to "20200101-20300101") + extra)

    /** Small/micro real-name from 报备进度 by camera + OCR, pickers, submit; then the tencent face bind. */
    @Test
    fun smallMicroRealNameThenBindDevice() {
        // `MainActivity` runs first so the login mobile and customer id are stored in prefs.
        st.mine["BUSINESSIMAGESWITCH"] = "0"; run(MainActivity::class.java, null)
        waitUntil("mine info") { SharedPrefsUtil.getInstance().getStringValue("sp_loginMobile") == "13800138000" }
        val act = openSettlement("TS2000000001"); val ui = act.tab(0)
        shoot(act, ui, R.id.ivFront, front); shoot(act, ui, R.id.ivBack, back); shoot(act, ui, R.id.ivFrontBank, bank)
        waitUntil("uploads") { listOf(R.id.ivFront, R.id.ivBack, R.id.ivFrontBank).all { ui.tag(it) != null } }
        // The OCR bank name is replaced by the one the card lookup returns.
        waitUntil("card lookup") { ui.text(R.id.etBankName) == "中国工商银行" }
        assertEquals("李明", ui.text(R.id.etName))
        ui.type(R.id.etPhoneNum, "13700137000")
        ui.tap(R.id.tvNature); confirmPopup(act, "便利店")
        // Choosing a scope auto-fills a shop name ending in 号店.
        waitUntil("shop name") { ui.text(R.id.etShopName).endsWith("号店") }
        ui.tap(R.id.tvArea); confirmPopup(act, "南山区")
        assertEquals("广东省 深圳市 南山区", ui.text(R.id.tvArea))
        ui.tap(R.id.btnNext)
        val bind = run(BindDeviceActivity::class.java, started(act, BindDeviceActivity::class.java))
        val sub = st.realNameSubmissions.single()
        // The card number loses its spaces, and `BANKNO` comes from the lookup. `MERNAME` is the
        // stored login mobile, not the phone typed above.
        assertEquals(listOf("李明", "6222021234567890", "102", "20200101-20300101", "南山区", "13800138000"),
            listOf("USERNAME", "BANKACCOUNT", "BANKNO", "TIMELIMIT", "OPENAREA", "MERNAME").map { sub[it] })
        val face = started(bind, FaceWebActivity::class.java).getStringExtra("url")!!
        // Calls the server's face completion URL, built from the face page URL. The event then
        // lets the bind screen go on.
        URL(face.replace("face.html", "face/done")).readText()
        LiveEventBus.get<String>("send_face_order_no").post("")
        started(bind, AuthResultActivity::class.java)
        assertEquals("0", SharedPrefsUtil.getInstance().getStringValue("sp_authState"))
        // After binding, the stored auth state is "0" and the terminal belongs to C1001.
        assertEquals("C1001", st.terminals["TS2000000001"]!!.customerId)
    }

    /** Enterprise real-name; licence OCR (no 有效期: long-term, bad start date blanked) under the customer id, query pick, checks, submit. */
    @Test
    fun enterpriseRealNameThenBindDevice() {
        st.mine["BUSINESSLICENSEOCR"] = "1"; st.mine["BUSINESSIMAGESWITCH"] = "0"
        run(MainActivity::class.java, null)
        waitUntil("mine info") { SharedPrefsUtil.getInstance().getStringValue("sp_customerId") == "C1001" }
        val act = openSettlement("TS2000000002"); tap(act.findViewById<View>(R.id.tvEnterprise)); val ui = act.tab(1)
        // Checks start with the ID front photo.
        ui.tap(R.id.btnNext); assertEquals("请上传身份证正面照", latestToast())
        shoot(act, ui, R.id.ivIdCardFront, front); shoot(act, ui, R.id.ivIdCardBack, back); shoot(act, ui, R.id.ivBankFront, bank)
        // The licence words have no validity line and carry a founding date.
        shoot(act, ui, R.id.ivBusinessLicense, "社会信用代码=91440300MA5F000001\n单位名称=鑫源商贸\n成立日期=2015年3月8日\n地址=科技园")
        waitUntil("uploads") { listOf(R.id.ivIdCardFront, R.id.ivIdCardBack, R.id.ivBankFront, R.id.ivBusinessLicense).all { ui.tag(it) != null } }
        // With no validity line, the end date becomes 2099-12-31. The start date is left blank.
        assertEquals(listOf("鑫源商贸", "", "2099-12-31"), listOf(R.id.etBusinessName, R.id.tvBusinessStartDate, R.id.tvBusinessEndDate).map { ui.text(it) })
        ui.tap(R.id.btnNext); assertEquals("请选择经营期限始", latestToast())
        ui.tap(R.id.btnSelectBusiness)
        val queryIntent = started(act, EnterpriseQueryActivity::class.java)
        val query = run(EnterpriseQueryActivity::class.java, queryIntent)
        // The query screen runs its first search before a keyword is typed.
        waitUntil("name search") { query.mViewModel.enterpriseListData.value != null }
        query.findViewById<TextView>(R.id.etKeyword).text = "鑫源"; tap(query.findViewById<View>(R.id.btnSearch))
        val rv = query.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("enterprises") { rv.adapter?.itemCount == 1 }
        rv.measure(0, 0); rv.layout(0, 0, 1080, 5000); rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The picked enterprise's result fills the area. It also supplies the start date and
        // business name seen in the submission.
        shadowOf(act).receiveResult(queryIntent, shadowOf(query).resultCode, shadowOf(query).resultIntent)
        assertEquals("广东省 深圳市 南山区", ui.text(R.id.tvArea))
        ui.tap(R.id.tvNature); confirmPopup(act, "便利店")
        ui.tap(R.id.btnNext); assertEquals("请选择开户地区", latestToast())
        ui.tap(R.id.tvBankArea); confirmPopup(act, "南山区")
        ui.type(R.id.etBankPhone, "13700137000")
        ui.tap(R.id.btnNext)
        started(act, BindDeviceActivity::class.java)
        val sub = st.realNameSubmissions.single()
        assertEquals(listOf("4", "20190315", "20991231", "10B", "深圳市鑫源商贸有限公司"),
            listOf("REALTYPE", "LICENSESTARTDATE", "LICENSEENDDATE", "ACCOUNTTYPE", "BUSINESSNAME").map { sub[it] })
        // The licence URL contains the customer id and a fixed file name.
        assertTrue(sub["LICENSEURL"]!!.contains("C1001_BusinessAuth_BusinessLicense"))
    }

    /** Restore: realType 4 switches tab; state 7 locks all and the tabs, 8 locks all, 2 the ID part and clears the business part. */
    @Test
    fun smallMicroRestoreLockRules() {
        st.realName = submission(mapOf("REALTYPE" to "4"))
        // A stored `REALTYPE` of "4" switches the screen to the enterprise tab.
        openSettlement("TS2000000001").also { waitUntil("enterprise tab") { it.currentTab == 1 } }
        // Letters mark locked controls: n for `etName`, s for `etShopName`, T for the tab switch.
        // For example, "8" locks name and shop and leaves the tabs usable.
        for ((state, locks) in listOf("7" to "nsT", "8" to "ns", "2" to "n", "3" to "")) {
            st.realName = submission(mapOf("state" to state))
            val act = openSettlement("TS2000000001"); val ui = act.tab(0)
            waitUntil("restore $state") { ui.text(R.id.etName) == "王芳" }
            val enabled = listOf(ui.findViewById<View>(R.id.etName), ui.findViewById(R.id.etShopName), act.findViewById(R.id.tvEnterprise)).map { it.isEnabled }
            assertEquals(state, listOf('n', 's', 'T').map { it !in locks }, enabled)
            // State "2" clears the business part, so the area is empty. The other states restore
            // it.
            assertEquals(state, if (state == "2") "" else "广东省 深圳市 南山区", ui.text(R.id.tvArea))
        }
    }

    /** Checks: the first missing field's message in order, ID length, then the ISBINDPRODUCT dialog before the submission. */
    @Test
    fun smallMicroChecksInOrder() {
        st.realName = submission(emptyMap())
        val ui = openSettlement("TS2000000001").tab(0)
        waitUntil { ui.text(R.id.etShopName) == "王芳小店" }
        val fields = listOf(R.id.etName to "请填写姓名", R.id.etIdCard to "请填写身份证号码", R.id.etBankName to "请输入开户行",
            R.id.etBankNum to "请输入银行卡号", R.id.etPhoneNum to "请输入银行预留手机号", R.id.etShopName to "请输入店铺名称")
        // Keeps the restored values, blanks every field, then restores them one at a time. Each
        // Next should name the first field that is still empty.
        val saved = fields.map { ui.text(it.first) }
        fields.forEach { ui.type(it.first, "") }
        fields.forEachIndexed { i, (id, msg) ->
            ui.tap(R.id.btnNext); assertEquals(msg, latestToast())
            // For the ID field, a 14-character number is also tried and must give the format
            // message.
            if (i == 1) { ui.type(id, "11010119900307"); ui.tap(R.id.btnNext); assertEquals("身份证号格式不正确", latestToast()) }
            ui.type(id, saved[i])
        }
        ui.tap(R.id.btnNext)
        waitUntil("dialog") { latestDialog()?.isShowing == true }
        // The dialog appears before anything is sent. Only confirming it submits.
        assertTrue(st.realNameSubmissions.isEmpty())
        ok()
        waitUntil("submission") { st.realNameSubmissions.size == 1 }
    }

    /** Location prefill: located province/city/area that all match fill the area; a miss at any level clears it. */
    @Test
    @Config(shadows = [FixedGeocoder::class])
    fun locationMatching() {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        val lm = shadowOf(app.getSystemService(LocationManager::class.java))
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Grants location and gives GPS a last known location, so the screen locates and then
        // geocodes through `FixedGeocoder`.
        lm.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER))
        for ((city, area, url) in listOf(Triple("深圳市", "南山区", "199033"), Triple("深圳市", "宝安区", "199033"), Triple("东莞市", "南城区", "199032"))) {
            FixedGeocoder.address = Address(Locale.CHINA).apply { adminArea = "广东省"; locality = city; subLocality = area }
            st.requests.clear()
            val ui = openSettlement("TS2000000001").tab(0)
            // Waits for the request named by the case's third element.
            waitUntil("match $area") { st.requests.containsKey("Mpay_mng/$url.tranm") }
            // 25 short rounds with real sleeps let the background matching finish before the area
            // is read.
            repeat(25) { waitUntil { true }; Thread.sleep(20) }
            // Only 南山区 matches at every level. Any miss leaves the area empty.
            assertEquals(if (area == "南山区") "广东省 深圳市 南山区" else "", ui.text(R.id.tvArea))
        }
    }

    /** Token branches: tev opens native face, card list and sign screens re-check on RESULT_OK, the button re-checks, empty number, ISOVER5 blocks. */
    @Test
    fun bindDeviceTokenBranches() {
        fun open(sn: String?) = run(BindDeviceActivity::class.java, Intent(app, BindDeviceActivity::class.java).putExtra("sn", sn))
        fun checks() = st.requests["Mpay_mng/queryCheckToken.tranm"] ?: 0
        // This terminal's token check opens the native face screen with the device sn.
        assertEquals("TS2000000004", started(open("TS2000000004"), FaceRecognitionActivity::class.java).getStringExtra("device_sn"))
        for ((sn, cls) in listOf("TS2000000003" to RelatedSettlementCardActivity::class.java, "TS2000000005" to BFSignActivity::class.java)) {
            val act = open(sn); val i = started(act, cls); val n = checks()
            // `RESULT_OK` from these screens makes the bind screen check the token again.
            shadowOf(act).receiveResult(i, Activity.RESULT_OK, null)
            waitUntil("re-check $sn") { checks() > n }
        }
        val act = open("TS2000000006"); started(act, FaceWebActivity::class.java); val n = checks()
        // Tapping the button and confirming the dialog also checks the token again.
        act.window.decorView.tap(R.id.btnAdd); ok()
        waitUntil("button re-check") { checks() > n }
        open(null).window.decorView.tap(R.id.btnAdd); assertEquals("请输入设备TUSN号", latestToast())
        // Moves the C1002 terminals to C1001, after which opening a bind for that customer brings
        // up the blocking dialog.
        st.terminals.values.filter { it.customerId == "C1002" }.forEach { it.customerId = "C1001" }
        var over5 = false
        LiveEventBus.get<String>("real_over_5_event_bus").observeForever { over5 = true }
        val blocked = open("TS2000000001")
        waitUntil("over5 dialog") { latestDialog()?.isShowing == true }
        ok()
        // Confirming the dialog posts the event and finishes the screen.
        waitUntil { over5 && blocked.isFinishing }
    }
}
