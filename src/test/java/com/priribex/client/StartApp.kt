/*
 * Starts the launcher activity against the reset server and waits for the home fragment's data. It
 * then prints the figures, menu, banners and any prompt shown, and saves a picture of the whole
 * window to target/home.png. It runs as a test only to show the app; nothing is asserted.
 */
package com.priribex.client

import android.graphics.Bitmap
import android.graphics.Canvas
import com.priribex.client.ui.activity.main.MainActivity
import com.priribex.client.ui.fragment.home.HomeFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.FileOutputStream

/**
 * README's start: the launcher activity against the server stand-in; prints what the home screen
 * shows and writes target/home.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        startServer()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        // Both the shop name and the banner adapter are set from server answers, so the printout
        // waits for both.
        waitUntil("the home screen's data") { home.mBinding.tvShopName.text.isNotEmpty() && home.mBinding.banner.adapter != null }
        with(home.mBinding) {
            println("店铺: ${tvShopName.text}")
            println("今日: 交易额 ${tvSumAmount.text} 元, 笔均 ${tvAveragePrice.text} 元, 笔数 ${tvOrderNum.text}, 顾客 ${tvCustomerNum.text}")
            println("菜单: ${texts(hgv).filter { it.isNotEmpty() }.joinToString(" ")}")
            println("轮播图: ${banner.adapter.realCount} 张, 分店码: ${qrcodeBanner.adapter?.realCount ?: 0} 个")
            latestDialog()?.let { println("弹窗: ${texts(it.window!!.decorView).joinToString(" ")}") }
        }
        val root = activity.window.decorView
        // coerceAtLeast(1) keeps the bitmap at least 1×1, since createBitmap rejects a zero width
        // or height.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream("target/home.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("截图: target/home.png")
    }
}
