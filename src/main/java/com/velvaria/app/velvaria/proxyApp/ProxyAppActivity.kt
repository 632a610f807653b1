/*
 * Shows installed apps that request the INTERNET permission, plus the "android" system package,
 * and lets the user pick a proxy mode with three radio buttons. Control runs from initView to
 * getSystemApps, which scans packages on an IO thread and then, on the main thread, fills the
 * adapter and calls loadServerApps. That server response may write default mode preferences, marks
 * apps as chosen, calls initRadio and rebuilds the list according to appshow. The "proxy_apps" and
 * "by_pass" preferences are shared by the server defaults, initRadio and the radio listeners, and
 * systemApp must be filled before appshow "3" merges it.
 */
package com.velvaria.app.velvaria.proxyApp

import android.content.pm.PackageManager
import android.util.Log
import android.widget.RadioButton
import com.velvaria.app.R
import com.velvaria.app.velvaria.base.mvp.MvpActivity
import com.velvaria.app.velvaria.base.mvp.MvpPresenter
import com.velvaria.app.databinding.ActivityProxyAppBinding
import com.lxj.xpopup.core.BasePopupView
import com.wp.commonlib.dialog.LoadingDialog
import com.wp.commonlib.http.ApiService
import com.wp.commonlib.resp.ProxyDefaultResp
import com.wp.commonlib.utils.PreferenceHelper
import com.wp.commonlib.utils.ToastUtil
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ProxyAppActivity : MvpActivity<MvpPresenter<*>, ActivityProxyAppBinding>(){
    private lateinit var adapter: ProxyAppAdapter
    /**
     * Replaced by a new sorted list on every scan; loadServerApps reads it for the mixed "3"
     * display mode.
     */
    var systemApp: ArrayList<ProxyInfo> = ArrayList()
    /**
     * Holds the package scan subscription so that onDestroy can cancel it.
     */
    var disposable: Disposable? = null

    override fun initView() {
        title = intent.getStringExtra("title")
        adapter = ProxyAppAdapter()
        binding.listInstallApps.adapter = adapter
        getSystemApps()
    }


    /**
     * Stays visible across both the scan and the server request; it is hidden only when the scan
     * fails or the request finishes.
     */
    var loading: BasePopupView? = null

    private fun getSystemApps() {
        // The radios stay disabled until the scan delivers, so no mode can be picked before
        // loadServerApps and initRadio run.
        binding.rbWhole.isEnabled = false
        binding.rbDetour.isEnabled = false
        binding.rbCustomize.isEnabled = false
        loading = LoadingDialog.showLoading(this)
        //查询系统中已经安装的应用列表
        val pm = packageManager
        //拿到系统安装的所有程序及其申请的权限
        val pkgAppsList = pm.getInstalledPackages(PackageManager.GET_PERMISSIONS)
        // Loading labels and icons runs on the IO thread because of subscribeOn, and results
        // arrive on the main thread through observeOn; the emitter sends a single onNext and never
        // completes.
        disposable = Observable.create(ObservableOnSubscribe<ArrayList<ProxyInfo>> { emitter ->
            systemApp.clear()
            for (packageInfo in pkgAppsList) {
                //排除自己
                if (packageInfo.packageName == application.packageName) {
                    continue
                }
                //只拿到有网络权限的应用，以及系统 "android"
                val requestedPermissions = packageInfo.requestedPermissions
                // A package whose requestedPermissions is null is skipped unless it is "android",
                // because the safe call yields null rather than true.
                if (packageInfo.packageName == "android"
                    || requestedPermissions?.contains("android.permission.INTERNET") == true) {
                    val bean = ProxyInfo(
                        packageInfo.packageName,
                        packageInfo.applicationInfo.loadIcon(pm),
                        packageInfo.applicationInfo.loadLabel(pm).toString(),
                        packageInfo.applicationInfo.uid.toString()
                    )
                    systemApp.add(bean)
                }
            }

            //已选中的应用排在前面，再按名称排序
            systemApp = ArrayList(systemApp.sortedWith(
                compareBy(
                    { !ProxyAppAdapter.isChoosedApp(it.packageName) },
                    { it.label})
            ))
            // The emitted list puts chosen apps first because false sorts before true in the first
            // key; for example, a chosen "Zed" comes before an unchosen "App".
            emitter.onNext(systemApp)
        }).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                // Success leaves the loading dialog open; loadServerApps hides it.
                adapter.setNewData(it)
                binding.rbWhole.isEnabled = true
                binding.rbDetour.isEnabled = true
                binding.rbCustomize.isEnabled = true
                loadServerApps()
            }, {
                // On failure the radios stay disabled and the server list is never requested.
                LoadingDialog.hideLoading(loading)
                ToastUtil.showCenterToast(this,it.message)
            })

    }

    /**
     * The radio that was last accepted, used to restore the selection when choosing "all" is
     * refused.
     */
    var curRadio: RadioButton? = null
    /**
     * Null until the first server response; while it is null, clicking rbWhole skips the
     * permission check.
     */
    var globalBean: ProxyDefaultResp.SelectGlobalBean? = null
    private fun loadServerApps() {
        // Cancels earlier requests tied to this activity, so repeated radio clicks leave only the
        // latest response to apply.
        ApiService.disposeAll(this)
        apiService.getProxyDefaultList(object : ApiService.OnFinishListener<ProxyDefaultResp>() {
            override fun onResp(data: ProxyDefaultResp) {
                globalBean = data.select_global
                val appshow = data.appshow.appshow
                val appmode = data.appmode.appmode
                //用户未设置过时，按后台配置设置默认模式
                if (!PreferenceHelper.readBoolean("user_do_proxy") && appmode != null){
                    when(appmode){
                        "1"-> PreferenceHelper.write("proxy_apps",false)
                        "2"-> {
                            PreferenceHelper.write("proxy_apps",true)
                            PreferenceHelper.write("by_pass",false)
                        }
                        "3"-> {
                            PreferenceHelper.write("proxy_apps",true)
                            PreferenceHelper.write("by_pass",true)
                        }
                    }
                }

                adapter.setServerAppList(data.applist)
                //处理源数据
                val serverList = ArrayList<ProxyInfo>()
                // Server entries carry null in the last field, whereas scanned entries carry the
                // uid.
                serverList.addAll(data.applist.map{ ProxyInfo(it.packageName,it.appicon,it.appname,null)})
                // Only entries whose isopen is exactly "true" are marked chosen; the others are
                // not unmarked here.
                val packageArray = data.applist.filter { "true" == it.isopen }
                    .map { it.packageName }
                    .toTypedArray()
                ProxyAppAdapter.changeChoosedApps(true,*packageArray)
                // Runs on every response, and each run replaces the listeners. While it sets
                // isChecked, the listeners from the previous run are still attached and can write
                // preferences again.
                initRadio() //在getSystemApps之后调用
                //白名单显示列表
                when (appshow) {
                    "1" -> {//后台直接配置的展示
                        // Shows only the server's entries and drops the scanned apps.
                        adapter.setNewData(serverList)
                    }
                    "2" -> {//displays全部应用
                        // Re-sorts the current adapter data, which is the scanned list, so the
                        // chosen marks from the server now affect the order.
                        val sortedList =
                            adapter.data.sortedWith(compareBy({ !ProxyAppAdapter.isChoosedApp(it.packageName) }, { it.label}))
                        adapter.setNewInstance(sortedList.toMutableList())
                    }
                    "3" -> {//包库混合模式，如果包库有相同应用，保留serverList中的项
                        // Server entries come before scanned ones, so for a package found in both,
                        // HashSet.add returns false for the scanned copy, and the server icon and
                        // null uid are kept.
                        serverList.addAll(systemApp)
                        val seenPackageNames = HashSet<String>()
                        val uniqueServerList = ArrayList<ProxyInfo>()
                        for (item in serverList) {
                            if (seenPackageNames.add(item.packageName)) {
                                uniqueServerList.add(item)
                            }
                        }
                        val sortedList =
                            uniqueServerList.sortedWith(compareBy({ !ProxyAppAdapter.isChoosedApp(it.packageName) }, { it.label}))
                        adapter.setNewInstance(sortedList.toMutableList())
                    }
                }
                // Any other appshow value leaves the list as it was.
                PreferenceHelper.write("user_do_proxy", true)
                LoadingDialog.hideLoading(loading)
            }

            override fun onFail(t: Throwable?) {
                super.onFail(t)
                // When the first load fails, initRadio never runs, so the radios stay enabled but
                // have no listeners.
                LoadingDialog.hideLoading(loading)
            }
        })
    }

    private fun initRadio() {
        val proxyApps = PreferenceHelper.readBoolean("proxy_apps")
        val byPass = PreferenceHelper.readBoolean("by_pass")
        // 初始化状态:
        // 1. 根据 proxyApps，如果它是 true，说明是在 "自定义" 或 "绕行" 模式
        if (proxyApps) {
            // 2. 根据 byPass，如果它是 true，去绕行；否则是自定义
            curRadio = if (byPass){
                binding.rbDetour
            } else{
                binding.rbCustomize
            }
            binding.rbCustomize.isChecked = !byPass //byPass为false时才选中
            binding.rbDetour.isChecked = byPass //byPass为true时才选中
            if (!byPass){//绕行时才不使用表示
                adapter.setCurIndividual("individual_use")
            }else{
                adapter.setCurIndividual("individual_not_use")
            }
        } else {
            // 3. 否则是在 "全局" 模式
            curRadio = binding.rbWhole
            binding.rbWhole.isChecked = true
            // Passes true, because proxyApps is false in this branch.
            adapter.setProxyAll(!proxyApps)
        }

        // Refetching re-runs initRadio, which reads the by_pass value that the checked-change
        // listeners just saved.
        binding.rbCustomize.setOnClickListener {
            loadServerApps()
        }

        binding.rbDetour.setOnClickListener {
            loadServerApps()
        }
        binding.rbWhole.setOnClickListener {
            // 4. 仅当用户主动点击 "全部" 按钮时，才执行这个判断
            if (binding.rbWhole.isChecked && globalBean != null) {
                if (!globalBean!!.isSelect_global) {
                    // Restoring the previous radio and unchecking rbWhole undoes the click;
                    // unchecking fires the rbWhole listener, which writes proxy_apps back to true.
                    curRadio?.isChecked = true
                    binding.rbWhole.isChecked = false
                    //curRadio为非“全部”（因为互斥必然只有一个不是“全部”） ，
                    //该条件为true且用户点击了“全部” --则不能选“全部”
                    ToastUtil.showToast(
                        this,
                        globalBean!!.select_global_false_msg
                    )
                    return@setOnClickListener
                } else {
                    // 用户成功选择 "全部"，给出提示
                    ToastUtil.showToast(
                        this,
                        globalBean!!.select_global_true_msg
                    )
                }
            }
            loadServerApps()
            curRadio = binding.rbWhole
        }

        // 5. 设置监听器，只会在状态真正改变后被调用
        binding.rbCustomize.setOnCheckedChangeListener { _, isChecked ->
            Log.e("xxx","rbCustomize")
            // Both the Customize and Detour listeners write by_pass, so when one change fires
            // both, the listener that fires last decides the stored value.
            PreferenceHelper.write("by_pass", !isChecked)
            if (isChecked) {
                curRadio = binding.rbCustomize
                adapter.setCurIndividual("individual_use")
            }else{
                adapter.setCurIndividual("individual_not_use")
            }
        }

        binding.rbDetour.setOnCheckedChangeListener { _, isChecked ->
            PreferenceHelper.write("by_pass", isChecked)
            if (!isChecked){//当byPass不使用时，要使用individual，不使用byPass时，否则反之
                adapter.setCurIndividual("individual_use")
            }else{
                adapter.setCurIndividual("individual_not_use")
            }
            if (isChecked) {
                curRadio = binding.rbDetour
            }
        }

        // For example, checking rbWhole writes proxy_apps false, which makes initRadio take its
        // "all" branch on the next load.
        binding.rbWhole.setOnCheckedChangeListener { _, isChecked ->
            adapter.setProxyAll(isChecked)
            // 将用户选择存入偏好设置，注意：这里是 proxyApps，所以逻辑是反的
            PreferenceHelper.write("proxy_apps", !isChecked)
        }
    }


    override fun needScrollView(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_proxy_app
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a running scan from delivering into a destroyed activity.
        disposable?.dispose()
    }
}
