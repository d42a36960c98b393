/*
 * Adds a store and starts binding a terminal to it. createMerchantId yields DATA, the new store's
 * id, and addMerchant sends a bean and hands the raw answer, with that bean's CUSTOMERID and SN,
 * to postLiveCheck. The request map is the common store fields followed by whatever the concrete
 * subclass returns from storeParams. Map.plus lets later pairs win, so a subclass that returns a
 * common key such as REALTYPE replaces the bean's value in the request.
 */
package com.priribex.client.base

import com.priribex.baselib.base.entity.SingleLiveEvent
import com.priribex.baselib.base.view.RequestDisplay
import com.priribex.baselib.utils.XmlHelper
import com.priribex.client.bean.AddMerchantBean
import com.priribex.client.bean.DataBean
import com.priribex.client.bean.LiveCheckBean

/**
 * Adding a store and binding a terminal to it. The live check that follows the add (and its
 * repeat after relating a card) answers through addMerchantData.
 */
abstract class ShopFormViewModel : MerchantFormViewModel() {

    /** DATA: the new store's customer id. */
    val createMerchantData = SingleLiveEvent<DataBean>()

    /**
     * Two requests post here, the add and the live check repeated after relating a card, so its
     * observer cannot tell from the value which one produced it.
     */
    val addMerchantData = SingleLiveEvent<LiveCheckBean>()

    /**
     * Sends no parameters; the retry lambda sends the same request again, and an answer with no
     * result posts nothing.
     */
    fun createMerchantId() {
        launchOnResultXml(
            block = { mService.createMerchantId(it).string() },
            success = {
                it.result?.let { result ->
                    createMerchantData.value = XmlHelper.getInstance().getObject(DataBean::class.java, result)
                }
            },
            url = "Mpay_mng/createMerchantId.tranm",
            retry = { createMerchantId() }
        )
    }

    /** Adds the store; the server answers with the live check for the terminal. */
    fun addMerchant(bean: AddMerchantBean) {
        // postLiveCheck gets the bean's own CUSTOMERID and SN rather than values from the answer,
        // which ties the live check to the store and terminal just sent.
        launchOnResultXml(
            block = { mService.addMerchant(it).string() },
            success = {
                it.result?.let { result -> postLiveCheck(result, bean.CUSTOMERID, bean.SN) }
            },
            params = addMerchantParams(bean),
            url = "Mpay_mng/addMerchant.tranm",
            requestDisplay = RequestDisplay.DIALOG
        )
    }

    /** The store's fields the add request sends: those of every store, then the kind's own. */
    private fun addMerchantParams(bean: AddMerchantBean) = linkedMapOf(
        "CUSTOMERID" to bean.CUSTOMERID,
        "SN" to bean.SN,
        "REALTYPE" to bean.REALTYPE,
        "NAMEOFSHOP" to bean.NAMEOFSHOP,
        "SCOBUS" to bean.SCOBUS,
        "CASHIERDESK" to bean.CASHIERDESK,
        "DOORHEAD" to bean.DOORHEAD,
        "STORE" to bean.STORE
    ) + storeParams(bean)

    /** The fields only this kind of store sends. */
    protected abstract fun storeParams(bean: AddMerchantBean): Map<String, Any?>
}
