/*
 * Lets the user replace their settlement bank card by photographing it and submitting the new
 * details. Tapping the card image opens CameraActivity, which writes bank_pic.jpg. A successful
 * capture runs OCR on that file, shows the photo, fills in the card number and asks the view model
 * to look the card up, and the lookup fills in the bank name and bankNum. Picking a bank in
 * SearchBankActivity comes back over the "select_bank" event and overwrites the same fields.
 * Commit first uploads the photo, and only when uploadImageData fires does modifyBankCard send the
 * form, using the shared filePath, bankNum and bankSearchBean.
 */
package com.priribex.client.ui.activity.settlement

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.BankCardParams
import com.baidu.ocr.sdk.model.BankCardResult
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.jeremyliao.liveeventbus.LiveEventBus
import com.priribex.baselib.utils.DialogUtil
import com.priribex.baselib.utils.SharedPrefsUtil
import com.priribex.baselib.utils.clickDelay
import com.priribex.baselib.utils.encryptionCardNum
import com.priribex.baselib.utils.hasNull
import com.priribex.baselib.utils.toast
import com.priribex.client.R
import com.priribex.client.base.CommonActivity
import com.priribex.client.bean.BankSearchBean
import com.priribex.client.databinding.ActivitySettlementCardBinding
import com.priribex.client.ui.activity.CameraActivity
import java.io.File
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class SettlementCardActivity : CommonActivity<SettlementCardViewModel, ActivitySettlementCardBinding>() {

    /**
     * Set from the modify response and used only to choose the dialog title.
     */
    private var isNeedCheck = false // 是否需要审核

    private var mResult: BankCardResult? = null

    /**
     * Stays empty until a capture returns RESULT_OK.
     */
    private var filePath = ""

    /**
     * Holds the last bank picked in the search screen and is null before any pick. Its BANKCOD is
     * submitted and is passed back to the search screen.
     */
    private var bankSearchBean: BankSearchBean? = null

    private var bankNum = ""//用于修改结算卡

    override fun getReplaceView(): View = mBinding.nestedScrollView

    override fun init() {
        LiveEventBus.get<BankSearchBean>("select_bank")
            .observe(this) {
                mBinding.etBankName.setText(it.SHOWBANKNAME)
                bankSearchBean = it
                // bankNum is written both here and by the card lookup (bankCardInfo). Whichever
                // arrives last is what gets submitted.
                bankNum = it.BANKNO
            }
        mViewModel.modifyBankCardLiveData.observe(this) {//修改结算卡
            // A DATA of "1" shows "提交成功，请等待审核". Any other value shows the success text. Either
            // way, closing the dialog finishes the activity.
            isNeedCheck = it.DATA == "1"
            val title = if (isNeedCheck) "提交成功，请等待审核" else "银行卡修改成功"
            DialogUtil.showCommonDialog(this, title, false, true) {
                finish()
            }
        }
        // Submitting from the upload observer means the card change is sent only after the photo
        // upload reports back. The typed number loses all whitespace, so "6222 0200" is sent as
        // "62220200".
        mViewModel.uploadImageData.observe(this) {
            mViewModel.modifyBankCard(
                mBinding.etBankName.text.toString(),
                mBinding.etBankNum.text.toString().filterNot { it.isWhitespace() },
                bankNum,
                mBinding.etPhoneNum.text.toString(),
                bankSearchBean?.BANKCOD,
                filePath
            )
        }
        // A null lookup result is ignored, so the name field and bankNum keep their earlier
        // values.
        mViewModel.bankCardInfo.observe(this) {
            if (it != null) {
                bankNum = it.BIGBANKNO
                mBinding.etBankName.setText(it.ISSNAM)
            }
        }
        mBinding.apply {
            titleView.init(this@SettlementCardActivity, "修改结算卡")
            val name = SharedPrefsUtil.getInstance().getStringValue("sp_name")
            tvName.text = name
            // The stored ID number is shown in masked form through encryptionCardNum.
            tvPersonId.text =
                SharedPrefsUtil.getInstance().getStringValue("sp_id_card").encryptionCardNum()
            tvHint.text = "请修改${name}个人名下的银行卡信息"
            etBankName.clickDelay{
                // Opens with the bank of the last pick; before any pick BANKCOD is null and
                // the branches of every bank are listed.
                this@SettlementCardActivity.startActivity<SearchBankActivity>("BANKCOD" to bankSearchBean?.BANKCOD)
            }
            ivFrontBank.clickDelay {
                // The path is fixed, so each capture overwrites the previous photo.
                // parserLastActivityData reads the same path back.
                val file = File(filesDir, "bank_pic.jpg")
                val intent = Intent(this@SettlementCardActivity, CameraActivity::class.java)
                intent.putExtra("outputFilePath", file.absolutePath)
                intent.putExtra("contentType", "bankCard")
                intent.putExtra("title", "银行卡识别")
                resultLauncherBank.launch(intent)
            }
            btnCommit.clickDelay {
                // Uploads whatever filePath holds at the time of the tap, passing ivFrontBank
                // along with it.
                mViewModel.uploadImage(
                    filePath,
                    ivFrontBank,
                    "RealNameAuth_BankCardFront"
                )
            }
        }
    }

    override fun getLayoutId() = R.layout.activity_settlement_card

    /**
     * Registered as a field initializer, so it exists before the activity starts, which
     * registerForActivityResult requires.
     */
    private val resultLauncherBank =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { res: ActivityResult ->
            parserLastActivityData(res)
        }

    private fun parserLastActivityData(res: ActivityResult) {
        // A cancelled or failed capture changes nothing, and any earlier photo and fields stay in
        // place.
        if (res.resultCode == RESULT_OK) {
            val param = BankCardParams()
            // Same file the camera was told to write in ivFrontBank's click. filePath stays empty until a
            // capture returns RESULT_OK, and btnCommit uploads whatever it holds then.
            filePath = File(filesDir, "bank_pic.jpg").absolutePath
            param.setImageFile(File(filePath))
            // The progress dialog is dismissed in both the result callback and the error callback.
            showDialogProgress()
            OCR.getInstance(this)
                .recognizeBankCard(param, object : OnResultListener<BankCardResult?> {
                    override fun onResult(result: BankCardResult?) {
                        dismissDialog()
                        // A null result only dismisses the dialog. mResult keeps the last non-null
                        // recognition.
                        if (result != null) {
                            mResult = result
                            val bankCardNumber = result.bankCardNumber
                            val bankName = result.bankName
                            // 银行卡号和银行名称都能识别到才查询卡信息，否则提示重新识别
                            if (bankCardNumber.hasNull() || bankName.hasNull()) {
                                toast("识别照片比较模糊，请重新识别")
                                return
                            }
                            // Disk caching is off, the memory cache is skipped, and the signature
                            // is a fresh timestamp. Together these make Glide reload the image
                            // even though every capture reuses the same path.
                            Glide.with(this@SettlementCardActivity)
                                .load(File(filePath))
                                .transform(
                                    RoundedCornersTransformation(
                                        15,
                                        0,
                                        RoundedCornersTransformation.CornerType.ALL
                                    )
                                )
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .signature(ObjectKey(System.currentTimeMillis())) //添加时间戳
                                .skipMemoryCache(true)
                                .into(mBinding.ivFrontBank)
                            // Spaces from the OCR text are stripped before the number is displayed
                            // and looked up. The lookup result arrives later through bankCardInfo.
                            val cardNo = bankCardNumber!!.filterNot { it.isWhitespace() }
                            mBinding.etBankNum.setText(cardNo)
                            mViewModel.getCardInfoByCardNo(cardNo)
                        }
                    }

                    override fun onError(error: OCRError) {
                        // The error handling runs on the UI thread. It shows the error message if
                        // there is one, then dismisses the progress dialog.
                        runOnUiThread {
                            error.message?.let { toast(it) }
                            dismissDialog()
                        }
                    }
                })
        }
    }
}
