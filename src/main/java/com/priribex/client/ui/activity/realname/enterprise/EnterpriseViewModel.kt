/*
 * Extends RealNameViewModel's submission. The picture addresses are copied onto the bean before
 * the shared realNameMsg sends it, and certificationParams adds the licence and business fields to
 * the base parameters.
 */
package com.priribex.client.ui.activity.realname.enterprise

import com.priribex.client.base.RealNameViewModel
import com.priribex.client.bean.CertificationBean

/**
 * Real-name of an enterprise: the shared requests; the submission also carries the licence.
 */
class EnterpriseViewModel : RealNameViewModel() {

    /**
     * Sends the submission with the uploaded pictures' addresses: the licence, both sides of the
     * ID card, the bank card (or account licence) and, when asked for, the three shop photos.
     */
    fun realNameMsg(
        bean: CertificationBean,
        businessLicense: String,
        idCardFront: String,
        idCardBack: String,
        bankFront: String,
        cashier: String?,
        doorstep: String?,
        store: String?
    ) {
        // The bean is changed in place, so the caller's CertificationBean keeps these addresses
        // after the call.
        bean.LICENSEURL = businessLicense
        bean.IDPICURL = idCardFront
        bean.CARDPIC2 = idCardBack
        bean.BANKCARDFRONT = bankFront
        bean.CASHIERDESK = cashier
        bean.DOORHEAD = doorstep
        bean.STORE = store
        // This calls the one-argument overload, not this eight-argument method.
        realNameMsg(bean)
    }

    /**
     * The enterprise keys are put after the base ones, so a key the base also sets takes the value
     * put here.
     */
    override fun certificationParams(bean: CertificationBean) = super.certificationParams(bean).apply {
        put("LICENSEURL", bean.LICENSEURL)
        put("CREDITCODE", bean.CREDITCODE)
        put("BUSINESSNAME", bean.BUSINESSNAME)
        put("LICENSESTARTDATE", bean.LICENSESTARTDATE)
        put("LICENSEENDDATE", bean.LICENSEENDDATE)
        put("REGISTEREDADDRESS", bean.REGISTEREDADDRESS)
        put("BUSINESSPROVINCE", bean.BUSINESSPROVINCE)
        put("BUSINESSCITY", bean.BUSINESSCITY)
        put("BUSINESSCOUNTY", bean.BUSINESSCOUNTY)
        put("BUSINESSADDRESS", bean.BUSINESSADDRESS)
        put("ACCOUNTTYPE", bean.ACCOUNTTYPE)
    }
}
