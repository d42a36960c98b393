// Stand-in for UpdateAppUtils (not served by any registry here), written from this app's callers: collects the
// apk url, the update switches, title and content, and update() shows an update dialog over the activity in the
// foreground. "立即更新" hands the apk url to the browser (ACTION_VIEW); "取消" (not shown when the update is
// forced) closes the dialog after asking the cancel listener.
package update

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import listener.OnBtnClickListener
import model.UiConfig
import model.UpdateConfig

/**
 * The setters only store values and return the same builder, so nothing is shown until update().
 * update() finds the foreground activity by reflection over ActivityThread's activity records,
 * removes any view already tagged DIALOG_TAG from its content view, and hands off to UpdateDialog.
 * UpdateDialog builds the dim layer, card and buttons as plain views and reads the stored title,
 * content, uiType and isForce as it builds them. The buttons and back lead to cancel() or
 * download(), and close() unregisters the back callback as well as removing the views.
 */
class UpdateAppUtils private constructor() {

    private var apkUrl: String = ""
    private var updateConfig = UpdateConfig()
    private var uiConfig = UiConfig()
    private var updateTitle: CharSequence = "版本更新"
    private var updateContent: CharSequence = ""
    private var cancelBtnClickListener: OnBtnClickListener? = null

    companion object {
        /** Tag of the dialog's root view in the activity's content view. */
        const val DIALOG_TAG = "UpdateAppUtils.dialog"

        private const val TAG = "UpdateAppUtils"

        /** Every call starts a new, independent set of update settings. */
        @JvmStatic
        fun getInstance(): UpdateAppUtils = UpdateAppUtils()
    }

    fun apkUrl(apkUrl: String): UpdateAppUtils {
        this.apkUrl = apkUrl
        return this
    }

    fun updateConfig(config: UpdateConfig): UpdateAppUtils {
        updateConfig = config
        return this
    }

    fun uiConfig(config: UiConfig): UpdateAppUtils {
        uiConfig = config
        return this
    }

    fun updateTitle(title: CharSequence): UpdateAppUtils {
        updateTitle = title
        return this
    }

    fun updateContent(content: CharSequence): UpdateAppUtils {
        updateContent = content
        return this
    }

    fun setCancelBtnClickListener(listener: OnBtnClickListener?): UpdateAppUtils {
        cancelBtnClickListener = listener
        return this
    }

    /**
     * Shows the update dialog over the resumed activity. An earlier update dialog still open there is
     * replaced. Nothing is shown when no activity is in the foreground.
     */
    fun update() {
        val activity = foregroundActivity()
        if (activity == null) {
            Log.w(TAG, "no activity in the foreground, update dialog not shown")
            return
        }
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        content.findViewWithTag<View>(DIALOG_TAG)?.let { content.removeView(it) }
        UpdateDialog(activity, content).show()
    }

    /**
     * The activity the user sees. No context is handed to this class, so it is read from the process's
     * activity records: one that is not paused (the one with window focus if several are not), else one
     * that is neither finishing nor destroyed.
     */
    private fun foregroundActivity(): Activity? {
        return try {
            val threadClass = Class.forName("android.app.ActivityThread")
            val thread = threadClass.getMethod("currentActivityThread").invoke(null) ?: return null
            val field = threadClass.getDeclaredField("mActivities")
            field.isAccessible = true
            val records = (field.get(thread) as? Map<*, *>)?.values ?: return null
            val resumed = mutableListOf<Activity>()
            var fallback: Activity? = null
            for (record in records) {
                if (record == null) continue
                val activityField = record.javaClass.getDeclaredField("activity")
                activityField.isAccessible = true
                val activity = activityField.get(record) as? Activity ?: continue
                if (activity.isFinishing || activity.isDestroyed) continue
                val pausedField = record.javaClass.getDeclaredField("paused")
                pausedField.isAccessible = true
                if (pausedField.get(record) == false) resumed += activity else fallback = activity
            }
            resumed.firstOrNull { it.hasWindowFocus() } ?: resumed.lastOrNull() ?: fallback
        } catch (e: Exception) {
            Log.w(TAG, "cannot find the foreground activity", e)
            null
        }
    }

    /** The dialog: a dim layer in the activity's content view with a white card in the middle. */
    private inner class UpdateDialog(
        private val activity: Activity,
        private val parent: ViewGroup
    ) {
        private val density = activity.resources.displayMetrics.density
        private val root = FrameLayout(activity)
        private var backCallback: OnBackPressedCallback? = null

        private fun dp(value: Int) = (value * density).toInt()

        fun show() {
            val force = updateConfig.isForce
            root.tag = DIALOG_TAG
            root.setBackgroundColor(Color.argb(0x99, 0, 0, 0))
            root.elevation = 100 * density
            // The dim layer takes the touches; an update dialog is left only through its buttons.
            root.isClickable = true

            val card = LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL
                isClickable = true
                background = GradientDrawable().apply {
                    setColor(Color.WHITE)
                    cornerRadius = 8 * density
                }
            }
            if (uiConfig.uiType == "PLENTIFUL") {
                card.addView(View(activity).apply {
                    background = GradientDrawable().apply {
                        setColor(Color.rgb(0x1E, 0x88, 0xE5))
                        val r = 8 * density
                        cornerRadii = floatArrayOf(r, r, r, r, 0f, 0f, 0f, 0f)
                    }
                }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(8)))
            }
            card.addView(TextView(activity).apply {
                text = updateTitle
                textSize = 18f
                typeface = Typeface.DEFAULT_BOLD
                setTextColor(Color.rgb(0x33, 0x33, 0x33))
                gravity = Gravity.CENTER
                setPadding(dp(16), dp(16), dp(16), dp(8))
            })
            card.addView(ScrollView(activity).apply {
                addView(TextView(activity).apply {
                    text = updateContent
                    textSize = 14f
                    setTextColor(Color.rgb(0x55, 0x55, 0x55))
                    setPadding(dp(20), dp(4), dp(20), dp(16))
                })
            }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))

            val buttons = LinearLayout(activity).apply {
                orientation = LinearLayout.HORIZONTAL
                setPadding(dp(12), 0, dp(12), dp(12))
            }
            if (!force) {
                buttons.addView(button("取消", Color.rgb(0xEE, 0xEE, 0xEE), Color.rgb(0x33, 0x33, 0x33)) { cancel() })
            }
            buttons.addView(button("立即更新", Color.rgb(0x1E, 0x88, 0xE5), Color.WHITE) { download() })
            card.addView(buttons)

            root.addView(card, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            ).apply { setMargins(dp(40), dp(40), dp(40), dp(40)) })
            parent.addView(root, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ))

            if (activity is ComponentActivity) {
                val callback = object : OnBackPressedCallback(true) {
                    // A forced update swallows back; otherwise back is the cancel button.
                    override fun handleOnBackPressed() {
                        if (!force) cancel()
                    }
                }
                backCallback = callback
                activity.onBackPressedDispatcher.addCallback(activity, callback)
            }
        }

        private fun button(label: String, background: Int, textColor: Int, onClick: () -> Unit): TextView {
            return TextView(activity).apply {
                text = label
                textSize = 15f
                gravity = Gravity.CENTER
                setTextColor(textColor)
                this.background = GradientDrawable().apply {
                    setColor(background)
                    cornerRadius = 4 * density
                }
                setOnClickListener { onClick() }
                layoutParams = LinearLayout.LayoutParams(0, dp(40), 1f).apply {
                    setMargins(dp(4), 0, dp(4), 0)
                }
            }
        }

        private fun cancel() {
            if (cancelBtnClickListener?.onClick() == true) return
            close()
        }

        private fun download() {
            // Every download goes through the browser here, whatever downloadBy says.
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl)))
            } catch (e: ActivityNotFoundException) {
                Log.w(TAG, "no browser for $apkUrl", e)
            }
            // A forced update stays on screen: the app cannot be used until it is updated.
            if (!updateConfig.isForce) close()
        }

        private fun close() {
            backCallback?.remove()
            backCallback = null
            parent.removeView(root)
        }
    }
}
