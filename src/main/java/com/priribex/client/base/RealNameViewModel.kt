/*
 * Adds the real-name requests to the merchant-form lookups: restoring the merchant's last
 * submission, checking whether an ID number is already registered, and submitting the form. The
 * restore and the check parse their answers with XmlHelper into a bean and post it on their own
 * event, while the submission posts only a success flag. Subclasses change what is submitted by
 * overriding certificationParams, which realNameMsg calls each time it sends, so an override
 * applies to every later submission.
 */
package com.priribex.client.base

import com.priribex.baselib.base.entity.SingleLiveEvent
import com.priribex.baselib.base.view.RequestDisplay
import com.priribex.baselib.utils.XmlHelper
import com.priribex.client.bean.CertificationBean
import com.priribex.client.bean.RealRestoreBean
import com.priribex.client.bean.RegisterStatusBean

/**
 * The real-name requests both merchant kinds share: restore the last submission, the ID
 * registration check and the submission.
 */
open class RealNameViewModel : MerchantFormViewModel() {

    /** The last submission; every field null when there is none. */
    val merchantHkStateData = SingleLiveEvent<RealRestoreBean?>()

    /** ISBINDPRODUCT "1": the ID card is registered with another product. */
    val realStatusData = SingleLiveEvent<RegisterStatusBean>()

    /** The submission was accepted. */
    val realNameLiveData = SingleLiveEvent<Boolean>()

    /**
     * Passes no parameters and no display choice, so launchOnResultXml's defaults apply; the retry
     * lambda simply sends the same request again.
     */
    fun getMerchantHkState() {
        // The parsed bean is posted whatever it holds, so an observer gets a bean even when
        // nothing was ever submitted and has to inspect its fields.
        launchOnResultXml(
            block = { mService.getMerchantHkState(it).string() },
            success = {
                it.result?.let { result ->
                    merchantHkStateData.value = XmlHelper.getInstance().getObject(RealRestoreBean::class.java, result)
                }
            },
            url = "Mpay_mng/getMerchantHkState.tranm",
            retry = { getMerchantHkState() }
        )
    }

    /**
     * A null idNumber is still put in the map under IDNUMBER; nothing is posted when the answer
     * has no result.
     */
    fun queryRegisterStatus(idNumber: String?) {
        launchOnResultXml(
            block = { mService.queryRegisterStatus(it).string() },
            success = {
                it.result?.let { result ->
                    realStatusData.value = XmlHelper.getInstance().getObject(RegisterStatusBean::class.java, result)
                }
            },
            params = linkedMapOf("IDNUMBER" to idNumber),
            url = "Mpay_mng/queryRegisterStatus.tranm",
            requestDisplay = RequestDisplay.DIALOG
        )
    }

    /** Sends the submission: the fields [certificationParams] lists, each under its own name. */
    fun realNameMsg(bean: CertificationBean) {
        // The answer body is never read: any success posts true and a failure posts nothing, so
        // realNameLiveData only ever carries true.
        launchOnResultXml(
            block = { mService.realNameMsg(it).string() },
            success = { realNameLiveData.value = true },
            params = certificationParams(bean),
            url = "Mpay_mng/realNameMsg.tranm",
            requestDisplay = RequestDisplay.DIALOG
        )
    }

    /** The person, shop, bank, OCR and picture fields; the licence fields only where overridden. */
    protected open fun certificationParams(bean: CertificationBean) = linkedMapOf(
        "REALTYPE" to bean.REALTYPE,
        "USERNAME" to bean.USERNAME,
        "IDNUMBER" to bean.IDNUMBER,
        "MERNAME" to bean.MERNAME,
        "SCOBUS" to bean.SCOBUS,
        "MERADDRESS" to bean.MERADDRESS,
        "NAMEOFSHOP" to bean.NAMEOFSHOP,
        "BIGBANKNAM" to bean.BIGBANKNAM,
        "BANKACCOUNT" to bean.BANKACCOUNT,
        "BANKNO" to bean.BANKNO,
        "CREDITPHONE" to bean.CREDITPHONE,
        "ISSUINGAUTHORITY" to bean.ISSUINGAUTHORITY,
        "TIMELIMIT" to bean.TIMELIMIT,
        "ADDRESS" to bean.ADDRESS,
        "GENDER" to bean.GENDER,
        "NATION" to bean.NATION,
        "BIRTHDATE" to bean.BIRTHDATE,
        "OCRUSERNAME" to bean.OCRUSERNAME,
        "OCRIDNUMBER" to bean.OCRIDNUMBER,
        "OCRBANKNAME" to bean.OCRBANKNAME,
        "OCRBANKNUMBER" to bean.OCRBANKNUMBER,
        "OPENPROVINCE" to bean.OPENPROVINCE,
        "OPENCITY" to bean.OPENCITY,
        "OPENAREA" to bean.OPENAREA,
        "IDPICURL" to bean.IDPICURL,
        "CARDPIC2" to bean.CARDPIC2,
        "BANKCARDFRONT" to bean.BANKCARDFRONT,
        "CASHIERDESK" to bean.CASHIERDESK,
        "DOORHEAD" to bean.DOORHEAD,
        "STORE" to bean.STORE
    )
}
