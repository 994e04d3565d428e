/*
 * Singleton click listener for the register prompt; each click builds a one-entry Bundle with
 * is_register set.
 */
package com.mitenex.login.activity

import android.os.Bundle
import android.view.View

object RegisterClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        val bundle = Bundle(1)
        bundle.putBoolean("is_register", true)
    }
}
