/*
 * Shows a bottom-anchored dialog that lets the user drill down through a tree of ProvinceBean
 * entries, from provinces to their children and grandchildren, and reports the chosen path.
 * Callers chain the setters with create() and then call show(). create() must come first, because
 * show() and the view setup dereference the dialog and context it stores. setProvinces should run
 * before the root view is built, since setupViews copies allProvinces at that moment. The current
 * level's list lives in items and is mirrored in the adapter, while provinceIndex and cityIndex
 * record the path taken, with -1 meaning that level is not chosen yet.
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
import com.mitenex.login.R
import com.mitenex.login.model.ProvinceBean

class BottomCityPickerDialog {
    private var dialog: BaseDialog? = null
    private var mContext: AppCompatActivity? = null
    private var bodyLayout: LinearLayout? = null
    private var listBox: RelativeLayout? = null

    private var titleView: TextView? = null
    private var titleSplitLine: ImageView? = null

    private var listView: ListView? = null
    private var cancelBox: ViewGroup? = null
    private var cancelButton: TextView? = null
    private var closeButton: AppCompatImageView? = null
    private var provinceView: AppCompatTextView? = null
    private var districtView: AppCompatTextView? = null
    private var cityView: AppCompatTextView? = null

    private var provinceLine: AppCompatImageView? = null
    private var cityLine: AppCompatImageView? = null
    private var thirdLine: AppCompatImageView? = null

    private var adapter: CityAdapter? = null
    private var menuListener: OnCityPickedListener? = null
    private var confirmListener: OnCancelListener? = null


    //是否显示取消事件
    private var cancelVisible: Boolean = false
    private var cancelable: Boolean = false
    private var title: String? = null
    private val TAG = "CCB"
    /**
     * Entries shown at the current level. List-click positions index into this list, so each
     * navigation step replaces it together with the adapter's list.
     */
    private var items: List<ProvinceBean> = ArrayList()
    private var allProvinces: List<ProvinceBean> = ArrayList()
    /**
     * Position of the chosen province in allProvinces, or -1 while the top level is showing.
     * cityIndex works the same way for the second level, relative to that province's data.
     */
    private var provinceIndex = -1
    private var cityIndex = -1

    /**
     * Both the cancel button and back/outside cancelling start enabled, so create() copies true
     * into the dialog unless setCancelable(false) ran before it.
     */
    init {
        cancelVisible = true
        cancelable = true
    }

    /**
     * cancelable is copied into the dialog here; a later setCancelable updates it.
     */
    fun create(context: AppCompatActivity): BottomCityPickerDialog {
        this.mContext = context
        // A new BaseDialog is built on each create call, and views are bound only later, through
        // the root-view callback.
        dialog = BaseDialog()
        dialog!!.setLayoutResId(R.layout.dialog_bottom_thcitycheck)

        dialog!!.setStyle(0, R.style.BottomDialogStyle)
        dialog!!.setState(BaseDialog.STATE.BOTTOM)
        dialog!!.setCancelable(cancelable)
        setupDialogCallback()
        return this
    }

    private fun setupDialogCallback() {
        dialog!!.setRootViewCallback(
            object : BaseDialog.OnRootViewCreatedListener {
                override fun onRootViewCreated(rootView: View) {
                    bindViews(rootView)
                }
            }
        )
    }

    fun bindViews(rootView: View) {
        bodyLayout = rootView.findViewById<LinearLayout>(R.id.box_body)
        listBox = rootView.findViewById<RelativeLayout>(R.id.box_list)

        titleView = rootView.findViewById<TextView>(R.id.txt_title)
        titleSplitLine = rootView.findViewById<ImageView>(R.id.title_split_line)

        listView = rootView.findViewById<ListView>(R.id.list_menu)
        cancelBox = rootView.findViewById<ViewGroup>(R.id.box_cancel)
        cancelButton = rootView.findViewById<TextView>(R.id.btn_cancel)
        closeButton = rootView.findViewById(R.id.iv_close)
        provinceView = rootView.findViewById(R.id.tv_provice)
        districtView=rootView.findViewById(R.id.tv_thcity)
        cityView = rootView.findViewById(R.id.tv_city)
        provinceLine = rootView.findViewById(R.id.iv_line)
        cityLine = rootView.findViewById(R.id.iv_line2)
        thirdLine = rootView.findViewById(R.id.iv_line3)
        setupViews()

        //设置最大高度
        rootView.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself first, so later layout passes, including the one
                    // triggered by requestLayout below, don't resize the list again.
                    rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val max = rootView.height * 7 / 10
                    val lb = listView!!
                    listView!!.layoutParams.height =
                            if (max < lb.height) {
                                max
                            } else {
                                lb.height
                            }
                    listView!!.requestLayout()
                }
            }
        )
    }

    private fun setupViews() {
        // Each root-view creation restarts at the top level with no path chosen.
        items = allProvinces
        provinceIndex = -1
        cityIndex = -1
        adapter = CityAdapter(mContext!!, R.layout.item_bottom_citycheck_ios, items)
        listView!!.adapter = adapter
        cancelButton!!.text = "取消"
        //设置标题栏
        if (isNull(title)) {
            titleView!!.visibility = View.GONE
            titleSplitLine!!.visibility = View.GONE
        } else {
            titleView!!.visibility = View.VISIBLE
            titleSplitLine!!.visibility = View.VISIBLE
            titleView!!.text = title
        }
        //设置底部
        if (cancelVisible) {
            cancelButton!!.visibility = View.VISIBLE
        } else {
            cancelButton!!.visibility = View.GONE
        }

        cancelButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // When a cancel listener is set, it receives the dialog and nothing dismisses it
                // here.
                if (confirmListener != null) {
                    confirmListener!!.onCancel(dialog!!)
                } else {
                    dialog!!.dismiss()
                }
            }
        })
        closeButton!!.setOnClickListener {
            dialog!!.dismiss()
        }
        cityLine!!.visibility = View.GONE
        // The province tab resets the whole path, restores the three placeholder labels and shows
        // the top-level list again.
        provinceView!!.setOnClickListener {
            provinceLine!!.visibility = View.VISIBLE
            cityLine!!.visibility = View.GONE
            thirdLine!!.visibility=View.GONE
            provinceIndex = -1
            cityIndex = -1
            provinceView!!.text = "省份"
            districtView!!.text = "地区"
            cityView!!.text = "市区"

            items = allProvinces

            adapter?.updateItems(allProvinces)
        }
        cityView!!.setOnClickListener {
            // The city tab acts only after a province is chosen. It returns to that province's
            // children and clears cityIndex, so the next list click is treated as a city pick.
            if (provinceIndex != -1){
                cityIndex=-1
                cityLine!!.visibility = View.VISIBLE
                provinceLine!!.visibility = View.GONE
                thirdLine!!.visibility=View.GONE
                cityView!!.text = "市区"
                var data : List<ProvinceBean> = allProvinces[provinceIndex].data
                items = data
                adapter?.updateItems(items)
            }
        }
        //设置菜单
        listView!!.onItemClickListener =
                object : AdapterView.OnItemClickListener {
                    override fun onItemClick(
                        parent: AdapterView<*>,
                        view: View,
                        position: Int,
                        id: Long
                    ) {
                        // An entry with no children ends the selection. For example, province 2,
                        // then city 0, then district 5 reports (2, 0, 5). If the cities of
                        // province 3 have no children, picking city 1 reports (3, -1, 1).
                        if (items[position].data == null || ListUtil.isEmpty(items[position].data)) {
                            if (menuListener != null) {
                                menuListener!!.onCityPicked(dialog!!, provinceIndex, cityIndex, position)
                                provinceIndex = -1
                                cityIndex = -1
                                // This reuses the province tab's handler to clear the labels and
                                // return the list to the top level after a pick is reported.
                                provinceView!!.performClick()
                            }
                        } else {
                // With no province chosen yet, the clicked entry is a province. Otherwise it is a
                // city, and the list descends into its children.
                if (provinceIndex==-1){
                  provinceIndex=position
                  provinceView!!.text = items[position].sname
                  var data :List<ProvinceBean> = items[position].data
                  items = data
                  provinceLine!!.visibility = View.GONE
                  cityLine!!.visibility = View.VISIBLE
                  adapter?.updateItems(items)
                }else{
                  cityIndex=position
                  cityView!!.text = items[position].sname
                  var data :List<ProvinceBean> = items[position].data
                  items = data
                  provinceLine!!.visibility = View.GONE
                  cityLine!!.visibility = View.GONE
                  thirdLine!!.visibility = View.VISIBLE
                  adapter?.updateItems(items)
                }
                        }
                    }
                }
    }

    fun setTitle(title: String?): BottomCityPickerDialog {
        this.title = title
        return this
    }


    /**
     * The list becomes the root of the tree, and setupViews shows it when the root view is next
     * created.
     */
    fun setProvinces(items: List<ProvinceBean>): BottomCityPickerDialog {
        this.items = items
        allProvinces = items
        return this
    }

    fun show() {
        // This skips the call while the dialog fragment is already added, showing or being
        // removed, so a double show doesn't add it twice. Calling it before create() throws.
        if ((!dialog!!.isAdded && !dialog!!.isVisible && !dialog!!.isRemoving)) {
            dialog!!.show(mContext!!.supportFragmentManager, TAG)
        }
    }

    fun dismiss() {
        // This can be called before create() without effect.
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    /**
     * 设置能否被取消
     */
    fun setCancelable(value: Boolean): BottomCityPickerDialog {
        this.cancelable = value
        // The stored flag covers a later create(), and the safe call updates a dialog that already
        // exists.
        dialog?.isCancelable = value
        return this
    }

    private fun isNull(`val`: String?): Boolean {
        return TextUtils.isEmpty(`val`) || "null" == `val`
    }


    /**
     * Receives the dialog when the cancel button is tapped, in place of the default dismiss.
     */
    interface OnCancelListener {
        fun onCancel(dialog: BaseDialog?)
    }


    /**
     * 菜单点击事件
     */
    fun setMenuListener(menuListener: OnCityPickedListener): BottomCityPickerDialog {
        this.menuListener = menuListener
        return this
    }

    /**
     * The adapter keeps its own provinces list and overrides getCount, getItem and getView to read
     * it. This lets updateItems swap levels without touching ArrayAdapter's internal storage.
     */
    internal inner class CityAdapter(
        context: Context,
        private val itemLayoutId: Int,
        objects: List<ProvinceBean>
    ) :
        ArrayAdapter<Any?>(context, itemLayoutId, objects) {
        private var provinces: List<ProvinceBean> = objects

        override fun getItem(position: Int): Any? {
            return getProvince(position)
        }

        fun getProvince(position: Int): ProvinceBean? {
            return provinces[position]
        }

        override fun getCount(): Int {
            return provinces.size
        }

        /**
         * Swapping the reference and calling notifyDataSetChanged makes the ListView redraw from
         * the new level.
         */
        fun updateItems(items: List<ProvinceBean>) {
            this.provinces = items
            notifyDataSetChanged()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view: View?
            val holder: ViewHolder
            // A new row is inflated only when no recycled view is supplied. Its TextView is cached
            // in the tag, so recycled rows skip findViewById.
            if (convertView == null) {

                holder = ViewHolder()
                view = LayoutInflater.from(context).inflate(itemLayoutId, null)
                holder.titleView = view!!.findViewById(R.id.text)
                view.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
                view = convertView
            }
            val bean = provinces[position]
            if (bean != null) {
                holder.titleView!!.text = bean.sname
            }
            return view!!
        }

        /**
         * Row ids are simply positions, so the same id refers to different entries after a level
         * change.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        internal inner class ViewHolder {
            var titleView: TextView? = null
        }
    }

    companion object {
    }
}
