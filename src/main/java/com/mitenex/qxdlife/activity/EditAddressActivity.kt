/*
 * Lets the user create a new delivery address, or edit one passed in through the ARouter "address"
 * extra, and submits it through AddressApi. afterViews injects the extra, fills the form in edit
 * mode, builds the service and starts loading the three-level region tree. The picker dialog reads
 * that tree, and its callback stores the chosen names and code in province, city, area and
 * pcaCode. submitAddress validates the form and sends those fields as a map to the add or update
 * endpoint. On a zero result code it closes the screen and posts "change_address" on EventBus.
 */
package com.mitenex.qxdlife.activity

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.juao.qxdpro.R
import com.mitenex.common.activity.BaseActivity
import com.mitenex.common.model.Result
import com.mitenex.common.util.ToastUtils
import com.mitenex.common.util.ScreenUtils
import com.mitenex.common.util.ListUtil
import com.mitenex.common.widget.AppBar
import com.mitenex.common.net.RetrofitClient
import com.mitenex.login.model.ProvinceBean
import com.mitenex.login.widget.BaseDialog
import com.mitenex.login.widget.BottomCityPickerDialog
import com.mitenex.login.widget.OnCityPickedListener
import com.mitenex.qxdlife.api.AddressApi
import com.mitenex.qxdlife.model.MyAddress

import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus

@Route(path = "/app/editaddress", extras = 1)
class EditAddressActivity : BaseActivity(), View.OnClickListener {


    private var addressService: AddressApi? = null

    override fun getLayoutId() = R.layout.activity_edit_address

    /**
     * Filled by ARouter.inject in afterViews; a non-null value switches the screen into edit mode.
     */
    @JvmField
    @Autowired(name = "address")
    var myAddress: MyAddress? = null

    private val mAppBar by lazy { findViewById<View>(R.id.mAppBar)!! }
    private val ev_contacts by lazy { findViewById<EditText>(R.id.ev_contacts)!! }
    private val ev_phone by lazy { findViewById<EditText>(R.id.ev_phone)!! }
    private val tv_location_detail by lazy { findViewById<TextView>(R.id.tv_location_detail)!! }
    private val ev_address by lazy { findViewById<EditText>(R.id.ev_address)!! }
    private val ev_post_code by lazy { findViewById<EditText>(R.id.ev_post_code)!! }
    private val tv_save by lazy { findViewById<TextView>(R.id.tv_save)!! }
    private val rl_btn_city by lazy { findViewById<RelativeLayout>(R.id.rl_btn_city)!! }

    /**
     * Created on the first successful picker open and reused afterwards, so each later open only
     * resets its data, title and listener.
     */
    var pickerDialog: BottomCityPickerDialog? = null
        private set
    //新增或修改模式
    private var editMode = false


    /**
     * Stays empty until a region load succeeds; showCityPicker treats an empty list as not loaded
     * yet.
     */
    private var provinceList: List<com.mitenex.login.model.ProvinceBean> = ArrayList()


    override fun afterViews() {
        // Must run before myAddress is read below; otherwise the extra is never seen and the
        // screen always acts in add mode.
        ARouter.getInstance().inject(this)
        setAppBar(mAppBar as AppBar)

        if (myAddress != null) {
            editMode = true
            myAddress!!.let {
                ev_contacts.setText(it.name.toString())
                ev_phone.setText(it.mobile)
                tv_location_detail.setText("${it.province}${it.city}${it.area}")
                ev_address.setText(it.address)
                ev_post_code.setText(it.postCode)
                // Prefilling these keeps the submitted region fields intact when the user saves
                // without reopening the picker.
                province = it.province
                city = it.city
                area = it.area
                pcaCode = it.pcaCode
            }
            tv_save.text = "修改"
        }


        tv_save.setOnClickListener(this)
        rl_btn_city.setOnClickListener(this)
        // Created before loadProvinces, which dereferences addressService with !!, so these two
        // lines cannot be swapped.
        addressService = RetrofitClient.getInstance().create(AddressApi::class.java)
        loadProvinces()
    }

    /**
     * Set either by the prefill in afterViews or by the picker callback; submitAddress sends them
     * through toString().
     */
    private var province: String? = ""
    private var city: String? = null
    private var area: String? = null
    var pcaCode: String? = null

    override fun onClick(v: View?) {

        when (v!!.id) {
            R.id.tv_save -> {
                //保存的时候可能有网络请求 时间久了有重复点击的可能
                if (ScreenUtils.isRapidClick()) return
                submitAddress()
            }
            R.id.rl_btn_city -> {
                // Same rapid-click guard as saving, so a double tap does not open the picker
                // twice.
                if (ScreenUtils.isRapidClick()) return
                showCityPicker()
            }

        }
    }

    private fun showCityPicker() {
        // With no region data yet, the tap only retries the load and shows nothing; the user must
        // tap again once the data arrives.
        if (ListUtil.isEmpty(provinceList)) {
            loadProvinces()
            return
        }
        if (pickerDialog == null) {
            pickerDialog = BottomCityPickerDialog().create(this)
        }
        pickerDialog!!.setProvinces(
                provinceList
        )
                .setTitle("城市选择")
                .setCancelable(false)
                .setMenuListener(object : OnCityPickedListener {
                    // The three indices walk the nested lists. For example, 2, 0, 5 means
                    // provinceList[2], its city 0, and that city's area 5, whose code becomes
                    // pcaCode.
                    override fun onCityPicked(dialog: BaseDialog, provinceIndex: Int, cityIndex: Int, areaIndex: Int) {
                        pickerDialog!!.dismiss()
                        province = provinceList[provinceIndex].sname
                        city = provinceList[provinceIndex].data[cityIndex].sname
                        area = provinceList[provinceIndex].data[cityIndex].data[areaIndex].sname
                        tv_location_detail.text = "$province$city$area"
                        pcaCode = provinceList[provinceIndex].data[cityIndex].data[areaIndex].code
                    }
                })
                .show()

    }


    private fun submitAddress() {
        if (TextUtils.isEmpty(ev_contacts.text.toString())) {
            ToastUtils.showToast("请输入联系人")
            return
        }

        if (TextUtils.isEmpty(ev_phone.text.toString())) {
            ToastUtils.showToast("请输入手机号码")
            return
        }

        if (TextUtils.isEmpty(tv_location_detail.text.toString())) {
            ToastUtils.showToast("请选择地址")
            return
        }

        if (TextUtils.isEmpty(ev_address.text.toString())) {
            ToastUtils.showToast("请输入详细地址")
            return
        }
        // Runs after the emptiness check, so only a non-empty number whose length is not 11
        // reaches this message.
        if (ev_phone.text.toString().length != 11) {
            ToastUtils.showToast("请输入正确的手机号码")
            return
        }

        // Inside apply, this is the map itself, so the map is the argument both API calls receive.
        HashMap<String, String>().apply {
            put("name", ev_contacts.text.toString())
            put("mobile", ev_phone.text.toString())
            put("address", ev_address.text.toString())
            put("postCode", ev_post_code.text.toString())
            put("province", province.toString())
            put("city", city.toString())
            put("area", area.toString())
            put("pcaCode", pcaCode.toString())

            //如果是编辑模式 要提交这个参数
            if (editMode) {
                var myId = myAddress!!.id
                put("id", myId)
                addressService!!.updateReceiveAddress(this)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ result ->
                            handleUpdateResult(result)
                        }, {
                            ToastUtils.showToast("修改地址失败，请重试")
                        }
                        )
                // apply is inline, so this return leaves submitAddress, and the add request below
                // is skipped in edit mode.
                return
            }
            addressService!!.addReceiveAddress(this)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ result ->
                        handleAddResult(result)
                    }, {
                        ToastUtils.showToast("新增地址失败，请重试")
                    }
                    )
        }
    }

    private fun handleUpdateResult(result: Result<String>) {
        // Any non-zero code does nothing, leaving the screen open with no message.
        if (result.code == 0) {
            ToastUtils.showToast("修改地址成功")
            finish()
            // finish() only schedules the activity to close, so this post still runs after it.
            EventBus.getDefault().post("change_address")     //通过EventBus发送通知
        }
    }

    /**
     * Follows the same rules as handleUpdateResult: only code 0 closes the screen and notifies.
     */
    private fun handleAddResult(result: Result<String>) {
        if (result.code == 0) {
            ToastUtils.showToast("新增地址成功")
            finish()
            EventBus.getDefault().post("change_address")     //通过EventBus发送通知
        }
    }


    private fun loadProvinces() {
        // Results arrive on the main thread because the handler writes provinceList, which the
        // click handler reads.
        addressService!!.loadRegionData3Level().observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result -> handleProvinceResult(result) }, {
                    ToastUtils.showToast("加载地区失败，请重试")
                }
                )


    }

    private fun handleProvinceResult(result: Result<List<ProvinceBean>>) {
        if (result.code == 0 && result.data != null) {
            // On a non-zero code or null data the old list stays, so an empty list keeps
            // triggering a reload from showCityPicker.
            provinceList = result.data as List<ProvinceBean>
        }
    }
}
