/*
 * Shows a bottom-anchored, two-level picker over a list of ProvinceBean entries. Tapping an entry
 * with a non-empty data list opens that sublist; tapping an entry without one reports the
 * selection to the item listener. Callers chain the setters, then call build and then show. The
 * views exist only after BaseDialog passes its root view to bindViews through the callback that
 * build registers. The items field is shared by the adapter and the click handlers, which swap it
 * between the top-level list and a province's sublist.
 */
package com.mitenex.login.widget

import android.content.Context
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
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
import com.mitenex.common.util.ListUtil
import com.mitenex.login.ResourceIds
import com.mitenex.login.model.ProvinceBean

class BottomCityDialog {
    private lateinit var dialog: BaseDialog
    private lateinit var activity: AppCompatActivity
    private lateinit var bodyLayout: LinearLayout
    private lateinit var listBox: RelativeLayout
    private lateinit var titleView: TextView
    private lateinit var titleSplitLine: ImageView
    private lateinit var listMenu: ListView
    private lateinit var cancelBox: ViewGroup
    private lateinit var cancelButton: TextView
    private lateinit var closeIcon: AppCompatImageView

    /**
     * Position in the top-level list of the last province opened. It is passed as the first
     * argument of onItemSelect.
     */
    private var selectedIndex: Int = 0
    private lateinit var provinceView: AppCompatTextView
    private lateinit var cityView: AppCompatTextView
    private lateinit var provinceLine: AppCompatImageView
    private var adapter: NormalMenuArrayAdapter? = null
    private lateinit var cityLine: AppCompatImageView

    private var itemListener: OnItemSelectListener? = null
    private var cancelListener: OnCancelListener? = null

    private var title: String? = null
    private val TAG = "CCB"
    private var cancelVisible: Boolean = true

    /**
     * The list now on screen: either originalItems or the data list of an opened province.
     */
    private var items: List<ProvinceBean> = ArrayList()
    /**
     * The top-level list. Clicking the province header and calling setupListeners both restore
     * items to this list.
     */
    private var originalItems: List<ProvinceBean> = ArrayList()
    private var cancelable: Boolean = true

    /**
     * Must be called before show, because show reads dialog without checking that it is
     * initialized.
     */
    fun build(context: AppCompatActivity): BottomCityDialog {
        this.activity = context
        this.dialog = BaseDialog()
        dialog.setLayoutResId(ResourceIds.Layout.dialog_bottom_citycheck)
        dialog.setStyle(0, ResourceIds.Style.BottomDialogStyle)
        dialog.setState(BaseDialog.STATE.BOTTOM)
        // cancelable is copied here; a later setCancelable updates it.
        dialog.setCancelable(cancelable)
        // Binding is deferred to this callback, because the layout's views do not exist until the
        // dialog creates its root view.
        setupDialogCallbacks()
        return this
    }

    private fun setupDialogCallbacks() {
        dialog.setRootViewCallback(object : BaseDialog.OnRootViewCreatedListener {
            override fun onRootViewCreated(rootView: View) {
                bindViews(rootView)
            }
        })
    }

    /**
     * 1.绑定控件事件
     * 2.初始化列表的高度
     */
    fun bindViews(rootView: View) {
        // Each lookup throws if the inflated layout lacks that id, since the result is asserted
        // non-null.
        this.bodyLayout = rootView.findViewById(ResourceIds.Id.box_body)!!
        // 选择框
        this.listBox = rootView.findViewById(ResourceIds.Id.box_list)!!
        // 标题控件
        this.titleView = rootView.findViewById(ResourceIds.Id.txt_title)!!
        // 标题分割线
        this.titleSplitLine = rootView.findViewById(ResourceIds.Id.title_split_line)!!
        // 列表
        this.listMenu = rootView.findViewById(ResourceIds.Id.list_menu)!!
        // 取消控件容器
        this.cancelBox = rootView.findViewById(ResourceIds.Id.box_cancel)!!
        // 取消控件
        this.cancelButton = rootView.findViewById(ResourceIds.Id.btn_cancel)!!
        // 右上角关闭图标
        this.closeIcon = rootView.findViewById(ResourceIds.Id.iv_close)!!
        // 省
        this.provinceView = rootView.findViewById(ResourceIds.Id.tv_provice)!!
        // 市
        this.cityView = rootView.findViewById(ResourceIds.Id.tv_city)!!
        // 省-下分割线
        this.provinceLine = rootView.findViewById(ResourceIds.Id.iv_line)!!
        // 城市-下分割线
        this.cityLine = rootView.findViewById(ResourceIds.Id.iv_line2)!!
        setupListeners()
        // 列表的高度需要手动适配和最大高度控制
        rootView.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener is removed first so the resize runs once. Otherwise
                    // requestLayout below would trigger another global layout pass and resize
                    // again.
                    rootView.viewTreeObserver
                        .removeOnGlobalLayoutListener(this)
                    // Caps the list at 70% of the root height. For a 1000px root, a list measured
                    // at 500px stays 500px, while one measured at 900px is set to 700px.
                    var height = rootView.height * 7 / 10
                    val h: Int = listMenu.getHeight()
                    if (height >= h) {
                        height = h
                    }
                    listMenu.layoutParams.height = height
                    listMenu.requestLayout()
                }
            })
    }

    /**
     * Runs on each root-view creation, so every showing starts at the top level with a new
     * adapter.
     */
    private fun setupListeners() {
        items = originalItems
        selectedIndex = 0
        this.adapter = NormalMenuArrayAdapter(activity, ResourceIds.Layout.item_bottom_citycheck_ios, items)
        listMenu.adapter = adapter
        cancelButton.text = "取消"
        // A title that is empty, null or the literal text "null" hides both the title and its
        // divider.
        if (isNull(title)) {
            titleView.visibility = View.GONE
            titleSplitLine.visibility = View.GONE
        } else {
            titleView.visibility = View.VISIBLE
            titleSplitLine.visibility = View.VISIBLE
            titleView.text = title
        }
        if (cancelVisible) {
            cancelButton.visibility = View.VISIBLE
        } else {
            cancelButton.visibility = View.GONE
        }
        cancelButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // When a cancel listener is set, it replaces the default dismissal, so it must
                // close the dialog itself if that is wanted.
                val c: OnCancelListener? = cancelListener
                if (c != null) {
                    c.onCancel(dialog)
                } else {
                    dialog.dismiss()
                }
            }
        })
        // The close icon always dismisses, whether or not a cancel listener is set.
        closeIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
            }
        })
        // At the top level only the province underline is meant to show. The city underline
        // appears after a province is opened.
        cityLine.visibility = View.GONE
        // Returns to the top-level list and resets the header label. selectedIndex keeps the last
        // opened province.
        provinceView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                provinceLine.visibility = View.VISIBLE
                cityLine.visibility = View.GONE
                provinceView.text = "省份"
                items = originalItems
                adapter?.updateItems(items)
            }
        })
        listMenu.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A province is opened only when its data list is non-null and non-empty. Any
                // other entry counts as a final choice.
                if (items[position].data != null && !ListUtil.isEmpty(items[position].data)) {
                    // selectedIndex changes only when opening a province, and is reset to 0 for each
                    // new view. A top-level item without
                    // cities is reported with the last opened province's index, or 0 if none was
                    // opened.
                    selectedIndex = position
                    provinceView.text = items[position].sname
                    // From here on, positions index the province's sublist, not the top-level
                    // list.
                    items = items[position].data
                    provinceLine.visibility = View.GONE
                    cityLine.visibility = View.VISIBLE
                    adapter?.updateItems(items)
                } else {
                    val listener = itemListener
                    // position indexes the list currently shown, so for a city it is the index
                    // within its province's data list.
                    listener?.onItemSelect(dialog, selectedIndex, position)
                }
            }
        }
    }

    fun setTitle(title: String?): BottomCityDialog {
        this.title = title
        return this
    }

    fun setProvinceItems(items: List<ProvinceBean>): BottomCityDialog {
        this.items = items
        this.originalItems = items
        return this
    }

    /**
     * The three checks stop the same fragment from being added twice while it is showing or still
     * being removed.
     */
    fun show() {
        // 避免重复添加同一个Dialog
        if (!dialog.isAdded) {
            if (!dialog.isVisible) {
                if (!dialog.isRemoving) {
                    dialog.show(activity.supportFragmentManager, TAG)
                }
            }
        }
    }

    /**
     * Does nothing if build was never called.
     */
    fun dismiss() {
        if (this::dialog.isInitialized) {
            dialog.dismiss()
        }
    }

    /**
     * Stored for a later build and, after build, also applied to the dialog at once.
     */
    fun setCancelable(cancelable: Boolean): BottomCityDialog {
        this.cancelable = cancelable
        if (this::dialog.isInitialized) dialog.isCancelable = cancelable
        return this
    }

    /**
     * Treats the literal text "null" like an empty string.
     */
    private fun isNull(s: String?): Boolean {
        return TextUtils.isEmpty(s) || "null" == s
    }

    fun setItemListener(itemListener: OnItemSelectListener?): BottomCityDialog {
        this.itemListener = itemListener
        return this
    }

    /**
     * Keeps its own dataItems, which getCount, getItem and getView read. updateItems can therefore
     * swap the shown list by reference, without touching the ArrayAdapter's own storage.
     */
    inner class NormalMenuArrayAdapter(
        context: Context,
        private val layoutResId: Int,
        objects: List<ProvinceBean>
    ) : ArrayAdapter<Any>(context, layoutResId, objects) {
        private var dataItems: List<ProvinceBean> = objects

        /**
         * Returns the ProvinceBean at position in the current list.
         */
        override fun getItem(position: Int): Any {
            return getItemAt(position)
        }

        override fun getCount(): Int {
            return dataItems.size
        }

        fun getItemAt(position: Int): ProvinceBean {
            return dataItems.get(position)
        }

        /**
         * 更新列表
         */
        fun updateItems(items: List<ProvinceBean>) {
            this.dataItems = items
            notifyDataSetChanged()
        }

        /**
         * Reuses recycled rows through the ViewHolder kept in the view's tag, so findViewById runs
         * only when a row is first inflated.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            val holder: ViewHolder
            if (convertView == null) {
                holder = ViewHolder()
                // Inflated without a parent, so the row's own root layout parameters are not
                // applied.
                convertView = LayoutInflater.from(getContext())
                    .inflate(layoutResId, null)
                holder.textView = convertView!!.findViewById(ResourceIds.Id.text)
                convertView.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
            }
            val bean = dataItems[position]
            if (bean != null) {
                holder.textView!!.text = bean.sname
            }
            return convertView
        }

        /**
         * The row id is the position, so ids are unique only within the list currently shown.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        inner class ViewHolder {
            var textView: TextView? = null
        }
    }

    /**
     * Called only by the cancel button, with the dialog to close.
     */
    interface OnCancelListener {
        fun onCancel(dialog: BaseDialog?)
    }

    companion object {
    }

}
