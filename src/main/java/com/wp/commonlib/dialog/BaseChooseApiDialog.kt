/*
 * A centered popup that measures a list of API hosts and passes the one the user taps to a
 * listener. On create it fills a recycler with the subclass's list and runs NetUtils.ping against
 * each host on ports 80 and 443. It also starts a status request per host over http and over
 * https, repeated every NetUtils.timeOut ms by RxJava intervals. Each result updates the shared
 * ChooseApiEntity, redraws its row and bumps counters in the companion's entityMap, and ping
 * results are also reported back to the host. A tap or a dismiss disposes the pollers.
 */
package com.wp.commonlib.dialog

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.flyco.roundview.RoundTextView
import com.kyle.baserecyclerview.BaseAdapter
import com.kyle.baserecyclerview.LMyRecyclerView
import com.wp.commonlib.CommonManager
import com.wp.commonlib.R
import com.wp.commonlib.databinding.ItemChooseApiBinding
import com.wp.commonlib.http.ApiService
import com.wp.commonlib.resp.ChooseApiEntity
import com.wp.commonlib.resp.Entity
import com.wp.commonlib.resp.KeyValueEntity
import com.wp.commonlib.resp.PingEntity
import com.wp.commonlib.utils.NetUtils
import com.wp.commonlib.utils.ScreenUtil
import com.wp.commonlib.utils.TVManager
import com.wp.commonlib.utils.UrlUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit

abstract class BaseChooseApiDialog(context: Context,
    var listener: LineCheckNetworkDialog.OnChooseNetListener
) : BaseCenterPopupView(context) {
    /**
     * Holds the repeating status pollers. The http poller for row i is stored under key i and the
     * https poller under list.size + i, so the two never collide.
     */
    private val disposables = HashMap<Int, Disposable>()
    /**
     * Gains one timestamped line for each ping report made in loadApi. Nothing in this class
     * clears it.
     */
    val sb = StringBuilder()
    /**
     * Runs during base-class construction, so an override of getApiList runs before the subclass's
     * own property initializers. The list is read once, and its entities are later changed in
     * place by the callbacks.
     */
    val list = getApiList()

    inner class ChooseApiAdapter : BaseAdapter<ChooseApiEntity, ItemChooseApiBinding>(
        R.layout.item_choose_api) {

        // Draws a row entirely from the entity's four check fields. It runs again on every
        // notifyItemChanged, so the row always shows the latest result.
        override fun convert(
            binding: ItemChooseApiBinding,
            position: Int,
            item: ChooseApiEntity
        ) {

            binding.tvName.text = item.areaName
            // On TV the row is made focusable and its background follows focus. The color is set
            // from the current focus state first, because a recycled row may already hold focus.
            if (TVManager.isTv(context)) {
                binding.llRoot.isFocusable = true
                //根据焦点改变背景
                if(binding.llRoot.hasFocus()){
                    binding.llRoot.delegate.setBackgroundColor(ContextCompat.getColor(context, R.color.focus_bg))
                }else{
                    binding.llRoot.delegate.setBackgroundColor(ContextCompat.getColor(context, CommonManager.normalButtonColor))
                }

                binding.llRoot.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    if(hasFocus){
                        binding.llRoot.delegate.setBackgroundColor(ContextCompat.getColor(context, R.color.focus_bg))
                    }else{
                        binding.llRoot.delegate.setBackgroundColor(ContextCompat.getColor(context, CommonManager.normalButtonColor))
                    }
                }
            }else{
                binding.llRoot.delegate.setBackgroundColor(ContextCompat.getColor(context, CommonManager.normalButtonColor))
            }

            // A null delay is shown as a timeout. The ping fail callbacks write null here.
            if (item.httpDelay == null) {
                binding.tvDelayHttp.text = "延时:超时"
            } else {
                binding.tvDelayHttp.text = "延时:${item.httpDelay}ms"
            }

            if (item.httpsDelay == null) {
                binding.tvDelayHttps.text = "延时:超时"
            } else {
                binding.tvDelayHttps.text = "延时:${item.httpsDelay}ms"
            }

            if (item.isHttpRequestSuccess) {
                binding.tvDelayHttpRequest.text = "请求:正常"
            } else {
                binding.tvDelayHttpRequest.text = "请求:异常"
            }

            if (item.isHttpsRequestSuccess) {
                binding.tvDelayHttpsRequest.text = "请求:正常"
            } else {
                binding.tvDelayHttpsRequest.text = "请求:异常"
            }

            // The row is disabled and dimmed to half opacity unless both delays are present and
            // both status requests succeeded. With httpsDelay = 35 but isHttpRequestSuccess false,
            // for example, the row stays dimmed.
            if (item.httpDelay == null
                || item.httpsDelay == null
                || !item.isHttpRequestSuccess
                || !item.isHttpsRequestSuccess) {
                binding.root.isEnabled = false
                binding.llRoot.alpha = 0.5f
            } else {
                binding.root.isEnabled = true
                binding.llRoot.alpha = 1f
            }

        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_choose_api
    }

    override fun onCreate() {
        super.onCreate()
        // Rows are refreshed very often by pings and pollers, so change animations are switched
        // off.
        findViewById<LMyRecyclerView>(R.id.listAPis).itemAnimator=null
        val adapter = ChooseApiAdapter()
        findViewById<LMyRecyclerView>(R.id.listAPis).adapter = adapter
        adapter.setNewData(list)

        findViewById<LMyRecyclerView>(R.id.listAPis).setOnKeyListener(
            BackPressListener()
        )

        findViewById<RoundTextView>(R.id.tv_type).delegate.setBackgroundColor(ContextCompat.getColor(context,
            CommonManager.normalButtonColor))

        // Built in the same order as list, so the position passed to each ping callback indexes
        // straight into list and the adapter.
        val httpPings = ArrayList<PingEntity>(list.size)
        list.forEach {
            httpPings.add(PingEntity(it.url, 80))
        }
        // Each http ping result goes to the counters, the entity, the row and loadApi. A failure
        // clears httpDelay and reports an empty timeout with status fail.
        NetUtils.ping(httpPings, object : NetUtils.OnPingListener {
            override fun success(position: Int, ms: Long) {
                addHttpDelayCount(list[position].url ?: "", true)
                list[position].httpDelay = ms
                adapter.notifyItemChanged(position)
                loadApi(list[position].url, ms.toString(), true, "http")

            }

            override fun fail(position: Int, e: Throwable) {
                addHttpDelayCount(list[position].url ?: "", false)
                list[position].httpDelay = null
                adapter.notifyItemChanged(position)
                loadApi(list[position].url, "", false, "http")
            }
        })

        val httpsPings = ArrayList<PingEntity>(list.size)
        list.forEach {
            httpsPings.add(PingEntity(it.url, 443))
        }
        // The https pings use the same flow on port 443. Here the counter is updated after the
        // report call instead of first.
        NetUtils.ping(httpsPings, object : NetUtils.OnPingListener {
            override fun success(position: Int, ms: Long) {
                list[position].httpsDelay = ms
                adapter.notifyItemChanged(position)
                loadApi(list[position].url, ms.toString(), true, "https")
                addHttpsDelayCount(list[position].url ?: "", true)
            }

            override fun fail(position: Int, e: Throwable) {
                list[position].httpsDelay = null
                adapter.notifyItemChanged(position)
                loadApi(list[position].url, "", false, "https")
                addHttpsDelayCount(list[position].url ?: "", false)
            }
        })

        // Each host gets one immediate status request plus a poller. Observable.interval emits its
        // first tick only after one period, so with a timeOut of 3000 the requests go out at 0,
        // 3000, 6000 ms and so on.
        list.forEachIndexed { index, apiEntity ->
            loadHttpApi(adapter, apiEntity, index)
            disposables.put(
                index,
                Observable.interval(NetUtils.timeOut, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { loadHttpApi(adapter, apiEntity, index) },
                        { it.printStackTrace() }
                    ))

            loadHttpsApi(adapter, apiEntity, index)
            // With four hosts, for example, row 2's https poller is stored under key 6.
            disposables.put(
                list.size + index,
                Observable.interval(NetUtils.timeOut, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { loadHttpsApi(adapter, apiEntity, index) },
                        { }
                    ))
        }

        // Dismisses the dialog first, then stops every poller and hands the chosen host to the
        // listener. doAfterDismiss disposes them again, and disposing an already-disposed
        // Disposable has no effect.
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                dismiss()
                for (key in disposables.keys) {
                    disposables[key]!!.dispose()
                }
                listener.onChooseNet(list[position].url.toString())
            }
        })

    }

    /**
     * Requests the host's status page over plain http. The check passes only when the parsed
     * response equals Boolean true. The counter records true whenever onResp runs, so a completed
     * request with a false body counts as a success there while the row shows failure.
     */
    internal fun loadHttpApi(
        adapter: ChooseApiAdapter,
        item: ChooseApiEntity,
        position: Int
    ) {
        ApiService.getInstance(context)
            .callOtherApi(
                "http://" + item.url + "/biz/android/status.php",
                object : ApiService.OnFinishListener<Any>() {
                    override fun onResp(t: Any?) {
                        item.isHttpRequestSuccess = true == t
                        adapter.notifyItemChanged(position)
                        addHttpRequestCount(item.url ?: "", true)
                    }

                    override fun onFail(t: Throwable?) {
                        item.isHttpRequestSuccess = false
                        adapter.notifyItemChanged(position)
                        addHttpRequestCount(item.url ?: "", false)
                    }
                }
            )

    }

    /**
     * The https twin of loadHttpApi, with the same rule that only a Boolean true response passes.
     */
    internal fun loadHttpsApi(
        adapter: ChooseApiAdapter,
        item: ChooseApiEntity,
        position: Int
    ) {
        ApiService.getInstance(context)
            .callOtherApi(
                "https://" + item.url + "/biz/android/status.php",
                object : ApiService.OnFinishListener<Any>() {
                    override fun onResp(t: Any?) {
                        item.isHttpsRequestSuccess = true == t
                        adapter.notifyItemChanged(position)
                        addHttpsRequestCount(item.url ?: "", true)

                    }

                    override fun onFail(t: Throwable?) {
                        item.isHttpsRequestSuccess = false
                        adapter.notifyItemChanged(position)
                        addHttpsRequestCount(item.url ?: "", false)
                    }
                }
            )
    }

    /**
     * Caps the popup at 80% of the screen height. A 1920-pixel screen, for example, gives 1536.
     */
    override fun getMaxHeight(): Int {
        return (ScreenUtil.getScreenHeight(context) * 0.8f).toInt()
    }

    /**
     * Reports one ping result to the host's new_api.php page, always over https, with both the
     * host and the measured protocol coming from the caller. For a 42 ms http ping it adds
     * http.timeout=42 and http.status=pass, while a failure sends an empty timeout and fail.
     */
    private fun loadApi(host: String?, ms: String, isOpen: Boolean, httpOrHttps: String) {
        val params = arrayListOf<KeyValueEntity>()
        params.add(KeyValueEntity("$httpOrHttps.timeout", ms))
        params.add(KeyValueEntity("$httpOrHttps.status", if (isOpen) "pass" else "fail"))
        val reportUrl = UrlUtil.addOrChangeParam("https://" + host + "/biz/android/new_api.php", params)

        // Creates a new formatter on each call. It uses the device's default locale and time zone.
        val format = SimpleDateFormat("HH:mm:ss")
        sb.append("当前时间:").append(format.format(Date()))
            .append("***")
            .append("请求url:").append(host)
            .append("***")
            .append("\n")

        // Sent with a null listener, so any response or error from the report is not handled here.
        ApiService.getInstance(context).callOtherApi(reportUrl, null)
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()

        // Pending pings and the interval pollers stop when the dialog closes, however it closes.
        NetUtils.clearPing()
        for (disposable in disposables.values) disposable.dispose()
    }

    /**
     * Called from the constructor while list is being initialized, so implementations must not
     * depend on subclass state.
     */
    protected abstract fun getApiList(): List<ChooseApiEntity>

    companion object {
        // Shared by every instance of the dialog and kept after dismiss, so the counters add up
        // across openings. Keys are host strings, and a null url is counted under the empty
        // string.
        var entityMap: HashMap<String, Entity> = hashMapOf()

        // Gets the host's entity or creates a new one, increments one counter and stores it back,
        // which makes sure a newly created entity is saved. The other three helpers follow the
        // same steps.
        fun addHttpDelayCount(url: String, success: Boolean) {
            val entity = entityMap[url] ?: Entity()

            if (success){
                entity.httpDelaySuccessCount +=1
            }else{
                entity.httpDelayFailCount+=1
            }
            entityMap[url] = entity
        }

        // Counts https ping outcomes in their own pair of counters.
        fun addHttpsDelayCount(url: String, success: Boolean) {
            val entity = entityMap[url] ?: Entity()

            if (success){
                entity.httpsDelaySuccessCount +=1
            }else{
                entity.httpsDelayFailCount+=1
            }
            entityMap[url] = entity
        }

        // Counts completed versus failed http status requests. It does not record whether the
        // response body was true.
        fun addHttpRequestCount(url: String, success: Boolean) {
            val entity = entityMap[url] ?: Entity()

            if (success){
                entity.httpRequestSuccessCount +=1
            }else{
                entity.httpRequestFailCount+=1
            }
            entityMap[url] = entity
        }

        // Counts completed versus failed https status requests.
        fun addHttpsRequestCount(url: String, success: Boolean) {
            val entity = entityMap[url] ?: Entity()

            if (success){
                entity.httpsRequestSuccessCount +=1
            }else{
                entity.httpsRequestFailCount+=1
            }
            entityMap[url] = entity
        }
    }
}
