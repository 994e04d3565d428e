/*
 * Hosts any layout in a DialogFragment whose window is shaped by a chosen state. Callers set the
 * layout id, state and an optional root-view listener before showing it. onCreateDialog styles the
 * window from the state. onCreateView then inflates the layout, applies any window animation and
 * passes the inflated root to the listener so the caller can bind its views. Only the layout id is
 * saved across recreation.
 */
package com.mitenex.login.widget

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.mitenex.login.ResourceIds
import java.util.HashMap

class BaseDialog : DialogFragment() {

    //窗体样式（居中|自定义|底部弹出）
    private var state: STATE = STATE.NULL

    //缓存
    private var cache: HashMap<*, *>? = null
    //当前窗体
    private var currentDialog: Dialog? = null

    private var rootView: View? = null

    /**
     * Must be set before the view is created, either by setLayoutResId or from the saved bundle,
     * or the non-null assertion in onCreateView throws.
     */
    private var layoutResId: Int? = null

    /**
     * Zero means onCreateView applies no window animation.
     */
    private var animationResId: Int? = 0

    private var rootViewCallback: OnRootViewCreatedListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?) : Dialog {
        val dlg = super.onCreateDialog(savedInstanceState)
        applyWindowStyle(dlg)
        this.currentDialog = dlg
        return dlg
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A recreated instance starts with a null id, so the value written by onSaveInstanceState
        // is read back here.
        if (layoutResId == null && savedInstanceState != null && savedInstanceState.containsKey("layoutResId")) {
            layoutResId = savedInstanceState.getInt("layoutResId")
        }
        rootView = inflater.inflate(layoutResId!!, null)
        if (animationResId == null || animationResId != 0) {
            dialog?.window!!.setWindowAnimations(animationResId!!)
        }
        // Runs after inflation and before the view is returned, so the listener can look up child
        // views in the new root.
        if (rootViewCallback != null) {
            rootViewCallback!!.onRootViewCreated(rootView!!)
        }
        return rootView
    }

    fun setState(state: STATE) {
        this.state = state
    }

    /**
     * CUSTOM and BOTTOM both add the translucent-status flag, drop decor padding and stretch the
     * window to the display width. BOTTOM also pins the window to the bottom edge with the bottom
     * menu animation. Every state then lets the back key cancel but ignores touches outside the
     * window.
     */
    private fun applyWindowStyle(dlg: Dialog?) {
        if (dlg != null) {
            if (state == STATE.CUSTOM) {
                val w = dlg.window
                w!!.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                w.decorView.setPadding(0, 0, 0, 0)
                val wm = activity!!.windowManager
                val d = wm.defaultDisplay
                val params = w.attributes
                params.width = d.width
                w.attributes = params
            } else if (state == STATE.BOTTOM) {
                val w = dlg.window
                w!!.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                w.decorView.setPadding(0, 0, 0, 0)
                val wm = activity!!.windowManager
                val d = wm.defaultDisplay
                val params = w.attributes
                params.width = d.width
                params.windowAnimations = ResourceIds.Style.bottomMenuAnim
                w.setGravity(Gravity.BOTTOM)
                w.setWindowAnimations(ResourceIds.Style.bottomMenuAnim)
                w.attributes = params
            }
            dlg.setCancelable(true)
            dlg.setCanceledOnTouchOutside(false)
        }
    }

    fun setLayoutResId(layoutResId: Int) {
        this.layoutResId = layoutResId
    }

    fun setRootViewCallback(onRootView: OnRootViewCreatedListener) {
        this.rootViewCallback = onRootView
    }

    fun clearCache() {
        if (cache != null) {
            cache!!.clear()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        layoutResId?.let { outState.putInt("layoutResId", it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    interface OnRootViewCreatedListener {
        fun onRootViewCreated(rootView: View)
    }

    enum class STATE {
        BOTTOM, CUSTOM, NULL
    }
}
