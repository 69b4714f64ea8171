/*
 * Lets the user view and edit a string stored under the "ALLOCATEKEY" shared-preferences key. init
 * hands BaseDialogFragment a callback that supplies the theme, the layout and the view setup.
 * initView prefills the EditText with the saved value, and the OK button writes the field's text
 * back before dismissing.
 */
package com.jalvirio.micro_mrxz.dialog

import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.EditText

import androidx.fragment.app.FragmentActivity

import com.jalvirio.common.base.dialog.BaseDialogFragment
import com.jalvirio.common.base.dialog.DialogLayoutCallback
import com.jalvirio.common.utils.SharedPreferencesUtils
import com.jalvirio.dygamepaas.logan.DLogan
import com.dradetia.mori.R

/**
 * description : 输入指定的AndroidID
 */
class InputAndroidIdDialog : BaseDialogFragment() {

    /**
     * Set in initView after the button listeners are attached; the OK listener reads it only when
     * tapped, after that assignment.
     */
    var mEt:EditText ?= null

    /**
     * Returns this so configuration can be chained.
     */
    fun init(context: FragmentActivity): InputAndroidIdDialog? {
        super.init(context, object : DialogLayoutCallback {

            override fun bindTheme(): Int {
                return R.style.CommonContentDialogStyle2
            }

            override fun bindLayout(): Int {
                return R.layout.dialog_input_android_id
            }

            override fun initView(dialog: BaseDialogFragment?, contentView: View?) {

                dialog?.isCancelable = false

                contentView?.findViewById<View>(R.id.android_id_dialog_exit)?.setOnClickListener {
                    dismiss()
                }
                contentView?.findViewById<View>(R.id.android_id_dialog_ok)?.setOnClickListener {
                    val allocateKey = mEt?.text.toString()
                    DLogan.THREE("InputAndroidIdDialog: allocateKey:${allocateKey}")
                    // A blank field stores an empty string, so pressing OK with no input clears
                    // any previously saved key.
                    if (!TextUtils.isEmpty(allocateKey)) {
                        SharedPreferencesUtils.saveStringParam(SharedPreferencesUtils.SHARED_PREF,"ALLOCATEKEY",allocateKey)
                    } else {
                        SharedPreferencesUtils.saveStringParam(SharedPreferencesUtils.SHARED_PREF,"ALLOCATEKEY","")
                    }
                    dismiss()
                }

                val allocatekey = SharedPreferencesUtils.getStringParam(SharedPreferencesUtils.SHARED_PREF,"ALLOCATEKEY")
                mEt = contentView?.findViewById(R.id.android_id_input_et)
                mEt?.setText(allocatekey)

                // The dialog width is half the screen width; for example, a 1080 px wide display
                // gives 540.
                val width = (resources.displayMetrics.widthPixels * 0.5).toInt()

                val window = this@InputAndroidIdDialog.dialog?.window
                val params = window?.attributes
                params?.width = width
                this@InputAndroidIdDialog.dialog?.setCanceledOnTouchOutside(false)
                // With cancelling disabled, the exit and OK buttons are the only ways to close the
                // dialog.
                this@InputAndroidIdDialog.dialog?.setCancelable(false)
            }


            override fun setWindowStyle(window: Window?) {

            }

            override fun onCancel(dialog: BaseDialogFragment?) {

            }


            override fun onDismiss(dialog: BaseDialogFragment?) {

            }


        })
        return this
    }

}
