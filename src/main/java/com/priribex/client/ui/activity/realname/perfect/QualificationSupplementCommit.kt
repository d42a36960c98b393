/*
 * Validates the qualification supplement and builds the request from several sources: upload
 * addresses kept in each ImageView's tag, OCR results held on the activity, view text, and the
 * area chosen on the activity. Every passing section copies its values into one
 * UploadMerchantBean. The checks must come before any request, because one failed check returns
 * and nothing is sent. The bean reaches the view model's uploadMerchantInfo only after every
 * visible section has passed.
 */
package com.priribex.client.ui.activity.realname.perfect

import android.widget.ImageView
import androidx.core.view.isVisible
import com.priribex.baselib.utils.hasNull
import com.priribex.baselib.utils.toast
import com.priribex.client.bean.UploadMerchantBean
import com.priribex.client.databinding.ActivityQualificationSupplementBinding

/**
 * The commit of the qualification supplement (the screen calls it from btnCommit's click).
 * Checks the sections that are shown, in screen order, and toasts the first thing missing;
 * then sends what those sections hold. Sections not shown are sent empty.
 */
fun initCommitAction(
    binding: ActivityQualificationSupplementBinding,
    activity: QualificationSupplementActivity
) {
    // CUSTOMERID is set whichever sections are shown. Fields of hidden sections are never assigned
    // and keep the bean's defaults.
    val bean = UploadMerchantBean().apply { CUSTOMERID = activity.customerId }
    with(binding) {
        // 1 身份证: both sides uploaded and read by OCR.
        if (llIdCardContent.isVisible) {
            val front = activity.frontIDCardResult
            val back = activity.backIDCardResult
            // The upload address alone is not enough; the OCR result must also be present, because
            // the name and ID number are taken from it and not from the view.
            if (ivFront.uploadedUrl().hasNull() || front == null) {
                activity.toast("请上传身份证正面")
                return
            }
            if (ivBack.uploadedUrl().hasNull() || back == null) {
                activity.toast("请上传身份证反面")
                return
            }
            bean.IDPICURL = ivFront.uploadedUrl()
            bean.CARDPIC2 = ivBack.uploadedUrl()
            bean.USERNAME = front.name?.words
            bean.IDNUMBER = front.idNumber?.words
            // Built as the sign date, a dash, then the expiry date. For example "20200101" and
            // "20300101" give "20200101-20300101", and a missing expiry gives "20200101-".
            bean.TIMELIMIT = "${back.signDate?.words ?: ""}-${back.expiryDate?.words ?: ""}"
        }
        // 2 银行卡: uploaded, with the number OCR read.
        if (llBankContent.isVisible) {
            // Whitespace is removed from the OCR number, so "6222 0200 1234" is sent as
            // "622202001234". With no OCR result cardNo is null and the check below fails.
            val cardNo = activity.bankResult?.bankCardNumber?.filterNot { it.isWhitespace() }
            if (ivFrontBank.uploadedUrl().hasNull() || cardNo.hasNull()) {
                activity.toast("请上传银行卡正面")
                return
            }
            bean.BANKCARDFRONT = ivFrontBank.uploadedUrl()
            bean.BANKCARD = cardNo
        }
        // 3 经营照片
        if (llBusinessInfoImage.isVisible) {
            if (ivCashier.uploadedUrl().hasNull()) {
                activity.toast("请上传收银台照片")
                return
            }
            if (ivDoorstep.uploadedUrl().hasNull()) {
                activity.toast("请上传门头照")
                return
            }
            if (ivStore.uploadedUrl().hasNull()) {
                activity.toast("请上传店内环境照")
                return
            }
            bean.CASHIERDESK = ivCashier.uploadedUrl()
            bean.DOORHEAD = ivDoorstep.uploadedUrl()
            bean.STORE = ivStore.uploadedUrl()
        }
        // 4 经营范围
        if (llNature.isVisible) {
            val nature = tvNature.text?.toString()
            if (nature.hasNull()) {
                activity.toast("请选择经营范围")
                return
            }
            bean.SCOBUS = nature
        }
        // 5 店铺名称
        if (llShopName.isVisible) {
            // Trimmed before both the check and the send, so surrounding spaces are never stored
            // in NAMEOFSHOP.
            val shopName = etShopName.text?.toString()?.trim()
            if (shopName.hasNull()) {
                activity.toast("请输入店铺名称")
                return
            }
            bean.NAMEOFSHOP = shopName
        }
        // 6 经营地区
        if (llArea.isVisible) {
            // All three parts of the area are required; any one missing blocks the whole commit.
            if (activity.openProvince.hasNull() || activity.openCity.hasNull() || activity.openArea.hasNull()) {
                activity.toast("请选择经营地区")
                return
            }
            bean.OPENPROVINCE = activity.openProvince
            bean.OPENCITY = activity.openCity
            bean.OPENAREA = activity.openArea
        }
    }
    // Reached only when every visible section has passed its checks.
    activity.mViewModel.uploadMerchantInfo(bean)
}

/** The server address of the picture uploaded for this view (its tag), or null. */
private fun ImageView.uploadedUrl(): String? = tag as? String
