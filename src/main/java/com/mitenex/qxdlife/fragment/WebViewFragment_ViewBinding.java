/*
 * Connects WebViewFragment's wb_content field to the view with that id: the constructor looks it
 * up and assigns it, and unbind clears both references.
 */
package com.mitenex.qxdlife.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.juao.qxdpro.R;

public class WebViewFragment_ViewBinding<T extends WebViewFragment> implements Unbinder {

   protected T target;

   public WebViewFragment_ViewBinding(T target, View source) {
      this.target = target;
      target.wb_content = Utils.findRequiredViewAsType(source, R.id.wb_content,
             "field 'wb_content'", WebView.class);
   }

   @Override
   public void unbind() {
      T target = this.target;
      // Unbinding twice throws because the first call cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.wb_content = null;
      this.target = null;
   }
}
