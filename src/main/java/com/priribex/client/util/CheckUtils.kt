/*
 * Two gates that read flags cached in SharedPrefsUtil and either let the caller continue with true
 * or show a DialogUtil prompt and return false. Neither makes a request; they use whatever values
 * were last stored.
 */
package com.priribex.client.util

import android.content.Context
import android.content.Intent
import com.priribex.baselib.utils.DialogUtil
import com.priribex.baselib.utils.SharedPrefsUtil
import com.priribex.client.ui.activity.report.ReportStateActivity

/**
 * The face gate in front of the merchant's functions. It reads the stored NEEDFACE of the mine
 * info (sp_need_face). Per MineInfoBean, "0" means face recognition is needed: then a prompt is
 * shown whose confirm runs action (the callers start the face flow) and false is returned. Any
 * other value, "1" (不需要) or none stored yet, lets the caller go on.
 * ("0" is also the value for which the home page offers the 活体补录 entry and prompt.)
 */
fun checkFace(context: Context?, action: () -> Unit): Boolean {
    val needFace = SharedPrefsUtil.getInstance().getStringValue("sp_need_face")
    if (needFace == "0") {
        // false is returned at once, before the user answers, so the caller stops here and only
        // action can carry the flow on later.
        DialogUtil.showCommonDialog(context, "请先完成活体补录", confirmBlock = action)
        return false
    }
    return true
}

/**
 * The real-name gate. It reads the stored STATUS of the mine info (sp_authState): "0" is open and
 * lets the caller go on. "1" closed, "2"/"5" under review and "4" frozen show the same messages as
 * the mine page's 实名认证 entry, with a single button. Any other state (not yet real-named) asks
 * for the real-name step and opens the report progress on confirm.
 */
fun checkAuthOpen(context: Context?): Boolean {
    // The "0" branch returns out of the function, and the else branch returns after its own
    // two-button prompt, so message is built only for the blocking states.
    val message = when (SharedPrefsUtil.getInstance().getStringValue("sp_authState")) {
        "0" -> return true
        "1" -> "抱歉当前商户已关闭,请联系客服"
        "2", "5" -> "您已经提交实名认证,请等待审核结果"
        "4" -> "终端被冻结,请联系客服"
        else -> {
            // Keeps the default buttons so the user may cancel; with a null context the confirm
            // starts nothing.
            DialogUtil.showCommonDialog(context, "请先完成实名认证") {
                context?.startActivity(Intent(context, ReportStateActivity::class.java))
            }
            return false
        }
    }
    // needCancel = false leaves a single button, so the prompt is an acknowledgement only.
    DialogUtil.showCommonDialog(context, message, needCancel = false)
    return false
}
