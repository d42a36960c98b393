package com.priribex.client

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.graphics.Bitmap
import android.view.View
import com.priribex.baselib.utils.SharedPrefsUtil
import com.priribex.client.ui.activity.CameraActivity
import com.priribex.client.ui.activity.merchant.MerchantListActivity
import com.priribex.client.ui.activity.settlement.SearchBankActivity
import com.priribex.client.ui.activity.settlement.SettlementCardActivity
import merchantserver.MerchantServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.io.File
import java.io.FileOutputStream

/** A picture as the camera app leaves it, with words for the OCR stand-in (none: a plain photo). */
fun writePhoto(path: String, words: String?) = FileOutputStream(File(path)).use {
    Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    if (words != null) it.write("\n#OCR\n$words\n".toByteArray())
}

/** Taps shutter, runs CameraActivity and the device's camera app, and returns the result to screen. */
fun takePhoto(screen: Activity, shutter: View, words: String?) {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    shutter.performClick()
    val toCamera = shadowOf(screen).nextStartedActivity
    val camera = Robolectric.buildActivity(CameraActivity::class.java, toCamera).setup().get()
    // CameraActivity has already started the camera app on its setup; this is that request, and it
    // is answered below.
    val capture = shadowOf(camera).nextStartedActivity
    // The photo is written before any result is delivered, so the file exists when CameraActivity
    // reacts to it.
    writePhoto(toCamera.getStringExtra("outputFilePath")!!, words)
    shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null)
    // CameraActivity's own result code and intent are passed on to the screen as the answer to its
    // camera request.
    shadowOf(screen).receiveResult(toCamera, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
}

/**
 * contains compares whole strings, so text must equal the full text of one TextView in the dialog,
 * not just a part of it.
 */
fun awaitDialog(text: String) = waitUntil(text) { (latestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.window?.decorView?.let(::texts)?.contains(text) == true }

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettlementCardTest {
    /**
     * This is a getter, so each use reads the server's current state rather than one taken before
     * startServer reset it.
     */
    private val state get() = MerchantServer.state()

    private fun openScreen(): SettlementCardActivity {
        val list = Robolectric.buildActivity(MerchantListActivity::class.java).setup().get()
        list.mBinding.btnSettlementCard.performClick()
        // The intent that the list button started is given to SettlementCardActivity, so the
        // screen gets the same extras as in the app.
        return Robolectric.buildActivity(SettlementCardActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
    }

    /** Merchant list -> 修改结算卡; card photo read and looked up, branch picked, photo uploaded, card changed (same bank). */
    @Test
    fun changeCardFromMerchantList() {
        startServer()
        SharedPrefsUtil.getInstance().apply { putValue("sp_name", "张伟"); putValue("sp_id_card", "110101199003074514") }
        val screen = openScreen()
        with(screen.mBinding) {
            // The 18-character ID number keeps its first four and last four characters; the ten
            // between them become stars.
            assertEquals(listOf("张伟", "1101**********4514", "请修改张伟个人名下的银行卡信息"),
                listOf(tvName, tvPersonId, tvHint).map { it.text.toString() })
            takePhoto(screen, ivFrontBank, "bankCardNumber=6222 0212 3456 7890\nbankName=工商银行")
            // The OCR's short bank name is replaced by the full name from the server lookup, which
            // answers on another thread.
            waitUntil("the card lookup") { etBankName.text.toString() == "中国工商银行" }
            // Spaces in the OCR card number are dropped, so four groups of four become 16 digits.
            assertEquals("6222021234567890", etBankNum.text.toString())
            etBankName.performClick()
            val search = Robolectric.buildActivity(SearchBankActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
            waitUntil("the branches") { search.mBinding.recyclerView.adapter!!.itemCount > 0 }
            // No result is forwarded from SearchBankActivity, yet the second row's branch name
            // shows in the bank field right after the click.
            search.mBinding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            assertEquals("中国工商银行深圳福田支行", etBankName.text.toString())
            etPhoneNum.setText("13912345678")
            btnCommit.performClick()
            awaitDialog("银行卡修改成功")
        }
        val change = state.bankCardChanges.single()
        assertEquals(listOf("6222021234567890", "102584000123", "102", "13912345678"),
            listOf("BANKCARD", "BANKNO", "BANKCOD", "PHONE").map { change[it] })
        assertEquals(state.card["BANKCARDFRONT"], change["BANKCARDFRONT"])
        // Exactly one upload is stored, and the front-photo URL that was sent ends with its key.
        assertEquals(true, change["BANKCARDFRONT"]!!.endsWith("/" + state.uploads.keys.single()))
        (latestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("the screen to close") { screen.isFinishing }
    }

    /** Blur path: a photo missing the bank, or without words, fills nothing and asks no lookup; each shows its message. */
    @Test
    fun blurryPhotoFillsNothing() {
        startServer()
        val screen = openScreen()
        takePhoto(screen, screen.mBinding.ivFrontBank, "bankCardNumber=6222 0212 3456 7890")
        waitUntil("the blur message") { latestToast() == "识别照片比较模糊，请重新识别" }
        // Robolectric's clock stands still, so it is moved on 600 ms; otherwise the second photo
        // would arrive at the same clock time as the first.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600))
        takePhoto(screen, screen.mBinding.ivFrontBank, null)
        waitUntil("the OCR error") { latestToast() == "识别失败，图片中没有可识别的文字，请重新拍摄" }
        assertEquals("", screen.mBinding.etBankNum.text.toString())
        assertNull(state.requests["Mpay_mng/getCardInfo.tranm"])
    }

    /** Review answer and order: another bank's card (no branch picked) is sent after its photo upload and goes to review. */
    @Test
    fun otherBankGoesToReviewAfterUpload() {
        startServer()
        val screen = openScreen()
        with(screen.mBinding) {
            takePhoto(screen, ivFrontBank, "bankCardNumber=6227 0012 3456 7890\nbankName=建设银行")
            waitUntil("the card lookup") { etBankName.text.toString() == "中国建设银行" }
            etPhoneNum.setText("13912345678")
            btnCommit.performClick()
        }
        awaitDialog("提交成功，请等待审核")
        val change = state.bankCardChanges.single()
        assertEquals(listOf("6227001234567890", "105", "1"), listOf("BANKCARD", "BANKNO", "DATA").map { change[it] })
        // The URL names the stored upload's key, which shows that the change went out with the
        // photo already uploaded.
        assertEquals(true, change["BANKCARDFRONT"]!!.endsWith("/" + state.uploads.keys.single()))
        assertEquals(listOf("105", "3"), listOf(state.card["BANKCOD"], state.mine["SETTLEMENTSTATUS"]))
    }
}
