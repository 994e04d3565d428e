/*
 * Singleton click listener that the login screen attaches to its forgot-password text.
 */
package com.mitenex.login.activity

import android.view.View

object ForgetPasswordClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
