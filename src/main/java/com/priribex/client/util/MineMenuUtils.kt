/*
 * Filters the menus in one pass into a new ArrayList, keeping their order. Entries whose opentype
 * is not "4" pass untouched, and type-4 entries are matched by exact title.
 */
package com.priribex.client.util

import com.priribex.client.bean.AdvertisementBean
import com.priribex.client.bean.MineInfoBean

/**
 * Joins the server's mine menus with the mine info: the menus keep the server's order, and only
 * the type-4 entries whose switch in the mine info is off are left out.
 * - 资质补充 is listed only when NEEDREPORT says a report is due (not "0" and not empty).
 * - 到账方式 is listed only when RECEIPTTYPE is a known mode ("0" 立即到账 or "1" 合并到账), the
 *   modes its dialog switches between; the adapter shows the current mode beside it.
 * Every other entry is kept as it is.
 * The result is mutable so the caller can hand it to the adapter's setNewData.
 */
fun mineMenusDealWith(menus: List<AdvertisementBean>, mineInfo: MineInfoBean): MutableList<AdvertisementBean> {
    return menus.filterTo(ArrayList()) { menu ->
        if (menu.opentype != "4") return@filterTo true
        // E.g. NEEDREPORT " " is blank and drops 资质补充 while "2" keeps it; RECEIPTTYPE "2" or ""
        // drops 到账方式.
        when (menu.title) {
            "资质补充" -> mineInfo.NEEDREPORT.isNotBlank() && mineInfo.NEEDREPORT != "0"
            "到账方式" -> mineInfo.RECEIPTTYPE == "0" || mineInfo.RECEIPTTYPE == "1"
            else -> true
        }
    }
}
