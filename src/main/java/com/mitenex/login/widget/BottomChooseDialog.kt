/*
 * Shows a bottom-anchored list chooser built on BaseDialog. createDialog sets up a BaseDialog with
 * the menu layout, the bottom style and a root-view callback, and show adds it through the host
 * activity's fragment manager. Once the view is inflated, bindViews looks up the child views.
 * setupViews then fills the list adapter from the items and title and wires the buttons, and a
 * one-shot layout listener caps the list height. Item taps report their position to the select
 * listener, while the cancel and close buttons either dismiss or defer to the confirm listener.
 */
package com.mitenex.login.widget

import android.content.Context
import android.support.v4.app.DialogFragment
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatImageView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import com.mitenex.common.BaseApplication
import com.mitenex.login.ResourceIds
import com.mitenex.login.model.TAGBean

/**
 * Builder around BaseDialog. Title and items are read only when the view is created, so they can
 * be set up until show. Cancelable is copied in createDialog and updated by a later setCancelable.
 */
class BottomChooseDialog {

    companion object {

    }

    private val TAG = "CCB"

    private var dialog: BaseDialog? = null
    private var activity: AppCompatActivity? = null //宿主Activity

    private var bodyLayout: LinearLayout? = null       //布局---底部区域
    private var listBoxLayout: RelativeLayout? = null  //布局---中间区域
    private var titleView: TextView? = null            //控件---[中间区域]标题文本
    private var customLayout: RelativeLayout? = null   //布局---[中间区域]自定义布局
    private var titleSplitLine: ImageView? = null      //控件---[中间区域]标题分割
    private var listView: ListView? = null             //控件---[中间区域]列表控件
    private var cancelLayout: ViewGroup? = null        //布局---底部区域
    private var cancelButton: TextView? = null         //控件---底部区域取消按钮

    private var closeButton: AppCompatImageView? = null //弹框关闭按钮

    //按钮选中监听器
    private var itemSelectListener: OnItemSelectListener2? = null
    private var confirmListener: OnConfirmListener? = null

    private var title: String? = null                          //中间区域标题文本
    private var cancelButtonVisible = true                     //底部区域取消按钮可视化
    private var cancelable = true                      //可否可点击黑色区域来取消当前窗体
    private var items: List<TAGBean> = ArrayList()     //菜单列表

    /**
     * Must run before show. Each call builds a new BaseDialog and replaces the reference to any
     * earlier one.
     */
    fun createDialog(context: AppCompatActivity): BottomChooseDialog {
        this.activity = context
        dialog = BaseDialog()
        dialog!!.setLayoutResId(ResourceIds.Layout.dialog_bottom_menucheck)
        dialog!!.setStyle(DialogFragment.STYLE_NORMAL, ResourceIds.Style.BottomDialogStyle)
        dialog!!.setState(BaseDialog.STATE.BOTTOM)
        // A later setCancelable updates this value.
        dialog!!.isCancelable = cancelable
        setupDialogCallback()
        return this
    }

    /**
     * The callback fires on every onCreateView, so the fields are rebound whenever the fragment
     * recreates its view.
     */
    private fun setupDialogCallback() {
        dialog!!.setRootViewCallback(object : BaseDialog.OnRootViewCreatedListener {
            override fun onRootViewCreated(rootView: View) {
                bindViews(rootView)
            }
        })
    }

    fun bindViews(rootView: View) {
        // Clears the children of the custom area bound from the previous root, if there was one,
        // before the fields point at the new root.
        customLayout?.removeAllViews()
        bodyLayout = rootView.findViewById<View>(ResourceIds.Id.box_body) as LinearLayout?
        listBoxLayout = rootView.findViewById<View>(ResourceIds.Id.box_list) as RelativeLayout?
        titleView = rootView.findViewById<View>(ResourceIds.Id.txt_title) as TextView?
        customLayout = rootView.findViewById<View>(ResourceIds.Id.box_custom) as RelativeLayout?
        titleSplitLine = rootView.findViewById<View>(ResourceIds.Id.title_split_line) as ImageView?
        listView = rootView.findViewById<View>(ResourceIds.Id.list_menu) as ListView?
        cancelLayout = rootView.findViewById<View>(ResourceIds.Id.box_cancel) as ViewGroup?
        cancelButton = rootView.findViewById<View>(ResourceIds.Id.btn_cancel) as TextView?
        closeButton = rootView.findViewById<View>(ResourceIds.Id.iv_close) as AppCompatImageView?

        setupViews()

        // The list height is only known after layout, so it is read in a global-layout pass.
        val vto = rootView.viewTreeObserver
        vto.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed first so it runs only once; the height change below starts another
                // layout pass that would otherwise call it again.
                rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // limit the list to 70% of the root height
                val h = rootView.height * 7 / 10
                // For a 1000 px root the cap is 700: a 900 px list shrinks to 700, while a 500 px
                // list keeps 500.
                val linelayoutheight = if (h < listView!!.height) h else listView!!.height
                listView!!.layoutParams.height = linelayoutheight
                listView!!.requestLayout()
            }
        })

    }

    private fun setupViews() {
        // The adapter keeps the list held at bind time, so calling setItems after the view exists
        // does not change the rows shown.
        listView!!.adapter = NormalMenuArrayAdapter(activity!!, ResourceIds.Layout.item_bottom_menucheck_ios, items)
        cancelButton!!.text = "取消"
        // A null or empty title, or the text "null", hides both the title and its split line.
        if(isNull(title)) {
            titleView!!.visibility = View.GONE
            titleSplitLine!!.visibility = View.GONE
        } else {
            titleView!!.visibility = View.VISIBLE
            titleSplitLine!!.visibility = View.VISIBLE
            titleView!!.text = title
        }
        if (cancelButtonVisible) cancelButton!!.visibility = View.VISIBLE else cancelButton!!.visibility = View.GONE
        cancelButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // When a confirm listener is set, the button only notifies it and leaves dismissal
                // to the listener.
                if (confirmListener != null)
                    confirmListener!!.onConfirm(dialog!!)
                else
                    dialog!!.dismiss()
            }
        })

        // The close icon dismisses the dialog whatever listeners are set.
        closeButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog!!.dismiss()
            }
        })

        // Item taps never dismiss the dialog; the listener receives the dialog and the position
        // and decides. Without a listener, a tap does nothing.
        listView!!.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (itemSelectListener != null) {
                    itemSelectListener!!.onItemSelect(dialog!!, position)
                }
            }
        }

    }

    fun setTitle(title: String?): BottomChooseDialog {
        this.title = title
        return this
    }

    fun setItems(items: List<TAGBean>): BottomChooseDialog {
        this.items = items
        return this
    }

    fun show() {
        // Skips the call while the fragment is already added, visible or being removed, so
        // repeated calls do not add it twice. createDialog must have run first.
        if(!dialog!!.isAdded && !dialog!!.isVisible && !dialog!!.isRemoving) {
            dialog!!.show(activity!!.supportFragmentManager, TAG)
        }
    }

    fun dismiss() {
        // Does nothing if createDialog has not run.
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    fun setCancelable(cancelable: Boolean): BottomChooseDialog {
        this.cancelable = cancelable
        dialog?.isCancelable = cancelable
        return this
    }

    private fun isNull(s: String?): Boolean {
        // Returns true for null, for "" and for the four-character text "null".
        return TextUtils.isEmpty(s) || "null" == s
    }

    fun setItemSelectListener(itemSelectListener: OnItemSelectListener2?): BottomChooseDialog {
        this.itemSelectListener = itemSelectListener
        return this
    }

    /**
     * Count, items and rows all come from its own menuItems field rather than from the base
     * adapter's storage.
     */
    inner class NormalMenuArrayAdapter(context: Context, private val layoutResId: Int, private val menuItems: List<TAGBean>) : ArrayAdapter<Any>(context, layoutResId, menuItems) {

        override fun getItem(position: Int): Any {
            return getMenuItem(position)
        }

        override fun getCount(): Int {
            return this.menuItems.size
        }

        fun getMenuItem(position: Int): TAGBean {
            return this.menuItems[position]
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var holder: ViewHolder
            var convertView = convertView
            // A recycled row reuses the holder stored in its tag, so the child views are looked up
            // only once for each inflated row.
            if (convertView == null) {
                holder = ViewHolder()
                convertView = LayoutInflater.from(context).inflate(this.layoutResId, null)
                holder.textView = convertView!!.findViewById<View>(ResourceIds.Id.text) as TextView?
                holder.checkView = convertView.findViewById<View>(ResourceIds.Id.iv_check) as AppCompatImageView?
                convertView.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
            }

            val menuItem = this.menuItems[position]
            if (menuItem != null) {
                holder.textView!!.text = menuItem.name
            }
            // Checked items show the tick with the primary color; others hide it and use the
            // color_999999 text. Both branches set the color and visibility, so a recycled row
            // never keeps the look of a previous item.
            if (menuItem.check) {
                holder.checkView!!.visibility = View.VISIBLE
                holder.textView!!.setTextColor(BaseApplication.get().resources.getColor(ResourceIds.ColorRes.colorPrimary))
            } else {
                holder.checkView!!.visibility = View.GONE
                holder.textView!!.setTextColor(BaseApplication.get().resources.getColor(ResourceIds.ColorRes.color_999999))
            }

            return convertView
        }

        /**
         * Makes the id passed to onItemClick equal to the position.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        inner class ViewHolder {
            var textView: TextView? = null
            var checkView: AppCompatImageView? = null
        }

    }

    interface OnConfirmListener {
        fun onConfirm(dialog: BaseDialog)
    }
}
