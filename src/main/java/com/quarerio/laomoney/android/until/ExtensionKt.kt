/*
 * Adds a visibility toggle for any View and an equal-spacing helper for TabLayout tabs. The tab
 * helper waits for the first global layout so the TabLayout has a measured width. It then reads
 * the tab strip by reflection, collects the largest text size and longest title from the tabs'
 * TextViews, and sets every tab to an equal weight with matching left and right margins.
 */
@file:JvmName("ExtensionKt")

package com.quarerio.laomoney.android.until

import android.os.Build
import android.support.design.widget.TabLayout
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import java.lang.reflect.Field

/**
 * 控制view的显示和隐藏
 */
fun View.Show(show: Boolean) {
    if (show) {
        visibility = View.VISIBLE
    } else {
        // GONE also frees the view's layout space.
        visibility = View.GONE
    }
}
/**
 * 修改tablayout之间的间隙
 */
fun TabLayout.fixIndicatorWidth() {
    val this_ = this
    this@fixIndicatorWidth.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val layoutListener = this
            // Removing the listener first makes this body run once per call; the API 16 method
            // replaces the older misspelled one.
            if (Build.VERSION.SDK_INT >= 16) {
                this_.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            } else {
                this_.viewTreeObserver.removeGlobalOnLayoutListener(layoutListener)
            }
            val slidingTabLayoutClass = this@fixIndicatorWidth.javaClass
            var tabStrip: Field? = null
            try {
                // getDeclaredField looks only at the runtime class itself, so that class must
                // declare mTabStrip.
                tabStrip = slidingTabLayoutClass.getDeclaredField("mTabStrip")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // If the lookup failed, tabStrip is still null and this line throws
            // NullPointerException after the stack trace prints.
            tabStrip!!.isAccessible = true
            var llTab: LinearLayout? = null
            try {
                llTab = tabStrip!!.get(this@fixIndicatorWidth) as LinearLayout
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
            val tabNum = llTab!!.childCount
            var margin = 0
            var textFontSize = 0
            var maxTitleLength = 0
            // The size and length maxima carry across tabs, so tab i's margin uses the maxima from
            // tabs 0 through i.
            for (i in 0 until tabNum) {
                val tabView = llTab.getChildAt(i)
                tabView.setPadding(0, 0, 0, 0)
                if (tabView is ViewGroup) {
                    for (j in 0 until tabView.childCount) {
                        var tabViewChild = tabView.getChildAt(j)
                        if (tabViewChild is TextView) {
                            val tabTextView = tabView.getChildAt(j) as TextView
                            val titleLength = tabTextView.text.length
                            // textSize is in pixels and is truncated to an Int.
                            textFontSize = if (tabTextView.textSize.toInt() > textFontSize)
                                tabTextView.textSize.toInt()
                            else
                                textFontSize
                            maxTitleLength = if (titleLength > maxTitleLength) titleLength else maxTitleLength
                        }
                    }
                }
                // Integer math, for example a width of 1080, 3 tabs, dp2px returning 6, size 42
                // and title length 4 gives (360 - 48*4)/2 - 6 = 78; long titles make it negative.
                val width = (this@fixIndicatorWidth.width / tabNum - (DensityUtils.dp2px(context, 2f) + textFontSize) * maxTitleLength) / 2 - DensityUtils.dp2px(context, 2f)
                margin = width
                // Zero width with weight 1 splits the strip equally among the tabs.
                val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                params.leftMargin = margin
                params.rightMargin = margin
                tabView.setLayoutParams(params)
                tabView.invalidate()
            }
        }
    })
}
