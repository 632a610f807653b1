/*
 * A dialog that offers three guest-login sources, each turned into an account string and handed to
 * onOtherLoginHandler.onChooseType with its LoginType: the device IMEI, the Android ID, or the
 * uppercase hex MD5 of a picked image's bytes. onCreate wires the three buttons, then fetches
 * display texts from ApiService.getNoChooseLine. The photo choice starts a picker from the host
 * Activity, and the result returns through onActivityResult, which resolves the Uri to a path,
 * hashes that file and reports it. The context must be a FragmentActivity, because the button
 * handlers cast it.
 */
package com.velvaria.app.velvaria.dialog

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.velvaria.app.R
import com.velvaria.app.velvaria.login.LoginActivity.LoginType
import com.flyco.roundview.RoundTextView
import com.lxj.xpopup.core.CenterPopupView
import com.tbruyelle.rxpermissions2.RxPermissions
import com.wp.commonlib.http.ApiService
import com.wp.commonlib.resp.NoChooseLineResp
import com.wp.commonlib.utils.FocusViewManager
import com.wp.commonlib.utils.ScreenUtil
import com.wp.commonlib.utils.ToastUtil
import com.wp.permission.OnCheckPermissionHandler
import com.wp.permission.PermissionManager
import com.wp.permission.WpPermission
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class OtherLoginDialog(context: Context, var onOtherLoginHandler: OnOtherLoginHandler) :
    CenterPopupView(context) {

    /**
     * Implemented by the host to receive the chosen account; the LoginType tells which of the
     * three sources produced it.
     */
    interface OnOtherLoginHandler {
        fun onChooseType(account: String, loginType: LoginType)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_other_login
    }

    override fun onCreate() {
        super.onCreate()
        val btnGetImei = findViewById<TextView>(R.id.btnGetImei)
        val btnGetAndroidId = findViewById<TextView>(R.id.btnGetAndroidId)
        FocusViewManager.setFocus(btnGetAndroidId, btnGetImei, findViewById<RoundTextView>(R.id.btnPhoto))
        btnGetImei.setOnClickListener {
            // From Android 10 (API 29) up, this button stops before asking for any permission,
            // shows a long toast and leaves the dialog open.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//无imei权限
                Toast.makeText(context,"你的机型不支持游客登录\n请使用其他登录方式谢谢", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            // The dialog is dismissed before the permission prompt, so the subscriber below runs
            // after dismissal, using the captured context.
            dismiss()
            val rxPermissions = RxPermissions(context as FragmentActivity)
            rxPermissions.request(Manifest.permission.READ_PHONE_STATE)
                .subscribe {
                    // Only a granted permission goes on; a refusal does nothing further.
                    if (it) {
                        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        val imei = tm.deviceId
                        // isEmpty treats both a null and an empty deviceId as failure.
                        if (TextUtils.isEmpty(imei)) {
                            ToastUtil.showCenterToast(context, "获取IMEI失败，请更换其他登录方式")
                        } else {
                            onOtherLoginHandler.onChooseType(imei, LoginType.IMEI)
                        }
                    }

                }
        }

        btnGetAndroidId.setOnClickListener {
            val android_id = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            // Unlike the IMEI path, dismissal happens only on success, so a failed lookup keeps
            // the dialog open for another choice.
            if (TextUtils.isEmpty(android_id)) {
                ToastUtil.showCenterToast(context, "获取AndroidID失败，请更换其他登录方式")
            } else {
                onOtherLoginHandler.onChooseType(android_id, LoginType.ANDROID_ID)
                dismiss()
            }
        }
        findViewById<RoundTextView>(R.id.btnPhoto).setOnClickListener {
            // The picker opens only once READ_EXTERNAL_STORAGE is granted; the denial and finish
            // callbacks are empty, so a refusal leaves the dialog as it is.
            PermissionManager.requestPermission(context as FragmentActivity,
                    true,
                    object : OnCheckPermissionHandler {
                        override fun onAllGranted() {
                            try {
                                // REQUEST_CODE_GET_PHOTO (2) is the code onActivityResult matches,
                                // and the dialog stays open until that result gives a hash.
                                val intent = Intent(Intent.ACTION_PICK)
                                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                                (context as Activity).startActivityForResult(intent,
                                        REQUEST_CODE_GET_PHOTO)

                            } catch (e: Exception) {
                                ToastUtil.showCenterToast(context, "获取照片失败，请更换其他登录方式")
                            }

                        }

                        override fun onAtLeastOneDeniedCanRemind() {

                        }

                        override fun onAtLeastOneDeniedNotRemind() {

                        }

                        override fun onFinish() {

                        }
                    }, WpPermission.READ_EXTERNAL_STORAGE)
        }
        // The request runs on each onCreate, and server texts replace the layout's defaults only
        // when the result is non-null.
        ApiService.getInstance(context).getNoChooseLine(object : ApiService.OnFinishListener<NoChooseLineResp>() {
            override fun onResp(result: NoChooseLineResp?) {
                // llRoot is shown even for a null result, which keeps the layout's own texts; on
                // failure only the progress view changes.
                findViewById<View>(R.id.llRoot).isVisible = true
                if (null != result) {
                    findViewById<TextView>(R.id.tvMsg1).text = result.guest_login_msg1
                    findViewById<TextView>(R.id.tvMsg2).text = result.guest_login_msg2
                    findViewById<TextView>(R.id.tvMsg3).text = result.guest_login_msg3
                    btnGetImei.text = result.guest_login_title1
                    btnGetAndroidId.text = result.guest_login_title2
                    findViewById<RoundTextView>(R.id.btnPhoto).text = result.guest_login_title3
                }
                findViewById<View>(R.id.progress).isVisible = false
            }

            override fun onFail(e: Throwable) {
                findViewById<View>(R.id.progress).isVisible = false
            }

        })
    }

    override fun getMaxWidth(): Int {
        return ScreenUtil.getScreenWidth(context)
    }

    val REQUEST_CODE_GET_PHOTO = 2
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_GET_PHOTO && resultCode == Activity.RESULT_OK) {
            // A missing intent or Uri ends here without any toast.
            val returnUri = data?.data ?: return
            // A null path becomes "". File("") does not exist, so getFileMD5 returns "" and the
            // failure toast shows.
            val filePath = getRealPathFromURI(context, returnUri) ?: ""
            // A photo that cannot be found or read gives no account.
            getFileMD5(File(filePath)).takeIf { it.isNotEmpty() }?.let {
                onOtherLoginHandler.onChooseType(it, LoginType.PHOTO)
                dismiss()
            } ?: ToastUtil.showCenterToast(context, "获取照片失败，请更换其他登录方式")
        }
    }

    fun getRealPathFromURI(context: Context, contentURI: Uri): String? {
        val result: String?
        val cursor: Cursor? =
            try {
                context.getContentResolver().query(contentURI, null, null, null, null)
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }

        if (null != cursor) {
            val idx: Int = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            // Null when the cursor has no rows or no DATA column; the cursor is closed in both
            // cases.
            result = if (cursor.moveToFirst() && idx >= 0) cursor.getString(idx) else null
            cursor.close()
        } else {
            result = contentURI.path
        }
        return result
    }

    /**
     * Maps the whole file read-only and digests it in a single update. It returns "" for a missing
     * file or on a NoSuchAlgorithmException or IOException, and the caller treats "" as no
     * account.
     */
    fun getFileMD5(file: File): String {
        if (!file.exists()) {
            return ""
        }
        var inputStream: FileInputStream? = null
        try {
            inputStream = FileInputStream(file)
            // The mapping covers exactly file.length() bytes, so an empty file yields the MD5 of
            // empty input rather than "".
            val byteBuffer = inputStream.channel.map(FileChannel.MapMode.READ_ONLY, 0, file.length())
            val md = MessageDigest.getInstance("MD5")
            md.update(byteBuffer)
            val bytes = md.digest()
            return bytes2Hex(bytes)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                // Close errors are swallowed, so they cannot replace the hash already being
                // returned.
                inputStream?.close()
            } catch (e: IOException) {
            }
        }
        return ""
    }

    /**
     * Each byte becomes two uppercase hex digits, high nibble first, and the output is twice the
     * input length: a 16-byte MD5 digest gives 32 characters.
     */
    fun bytes2Hex(src: ByteArray): String {
        val res = CharArray(src.size shl 1)
        val hex = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')
        var j = 0
        for (i in src.indices) {
            // The mask is needed because toInt sign-extends negative bytes. For example, byte -1
            // becomes 0xFFFFFFFF, and ushr 4 gives 0x0FFFFFFF; masking with 0x0F yields 'F', so
            // the byte prints as "FF".
            res[j++] = hex[0x0F and (src[i].toInt().ushr(4))]
            res[j++] = hex[0x0F and src[i].toInt()]
        }

        return String(res)
    }
}
