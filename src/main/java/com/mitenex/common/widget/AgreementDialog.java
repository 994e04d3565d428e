/*
 * Shows a full-screen dialog with a WebView for an agreement page, a text line, a close button and
 * agree and disagree buttons. The constructor builds every view and WebView callback at once, so
 * the chained setters can be called right after construction and before show(). Pages are loaded
 * only through loadUrl. setUrl just records a fallback page, which the WebView client reloads when
 * a main-frame load of a different URL fails and retry is on. Button clicks go to the
 * AgreementListener together with the dialog, and dismissal blanks the WebView and drops the
 * reference to it.
 */
package com.mitenex.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitenex.common.AppResources;
import com.mitenex.common.router.NavigationHelper;
import com.mitenex.common.util.ScreenUtils;
import com.mitenex.common.util.logger.Logger;
import com.mitenex.common.widget.circleprogress.CircleProgressBar;

public class AgreementDialog {

    private TextView agreementText;
    private LinearLayout choiceLayout;
    private ImageView closeButton;
    private AppCompatButton agreeButton, disagreeButton;

    private CircleProgressBar progressBar;
    public AppCompatDialog dialog;
    private String url;
    public CardView cardView;
    private WebView webView;
    private Context context;
    /**
     * While false, which is the default, load errors are left alone and no fallback reload
     * happens.
     */
    private boolean retryOnError = false;
    private AgreementListener listener;

    public AgreementDialog(Context context) {
        this.context = context;
        initDialog();
    }

    public void initDialog() {
        dialog = new AppCompatDialog(context, AppResources.StyleRes.Dialog_BottomNOBACK);
        dialog.setContentView(AppResources.LayoutRes.dialog_agreement_common);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window
                .getAttributes();
        // The window is sized to the whole screen in pixels and centred, so the layout decides
        // where the visible card sits inside it.
        lp.width = ScreenUtils.getScreenWidth(context);
        lp.height = ScreenUtils.getScreenHeight(context);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        closeButton = dialog.findViewById(AppResources.IdRes.iv_close);
        cardView = dialog.findViewById(AppResources.IdRes.card_view);
        closeButton.setOnClickListener(view -> dialog.dismiss());
        webView = dialog.findViewById(AppResources.IdRes.webview);
        agreementText = dialog.findViewById(AppResources.IdRes.tv_argement);
        progressBar = dialog.findViewById(AppResources.IdRes.progress);
        choiceLayout = dialog.findViewById(AppResources.IdRes.ll_choice);
        agreeButton = dialog.findViewById(AppResources.IdRes.tongyi);
        disagreeButton = dialog.findViewById(AppResources.IdRes.butongyi);
        // With no listener set, the agree and disagree buttons do nothing, while the close button
        // dismisses in every case.
        agreeButton.setOnClickListener(view->{
            if (listener!=null){
                listener.onAgree(dialog);
            }
        });
        disagreeButton.setOnClickListener(view->{
            if (listener!=null){
                listener.onDisagree(dialog);
            }
        });
        initWebView();
    }

    private void initWebView() {
        // Page scripts can call openOtherLink on the object registered under the name qxdlifeJS,
        // which hands the link to NavigationHelper instead of loading it in this WebView.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void openOtherLink(String url) {
                NavigationHelper.open(url);
            }
        }, "qxdlifeJS");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link clicked in the page is loaded in this same WebView, so navigation
                // stays inside the dialog.
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            @SuppressLint("NewApi")
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Fall back to the configured page when the main frame fails to load another URL
                if (request.isForMainFrame() && retryOnError && webView != null
                        && !TextUtils.equals(request.getUrl().toString(), url)) {
                    webView.loadUrl(url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // A progress of 100 hides the bar, and any lower value shows it at that value. For
                // example, 40 shows the bar at 40.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // After dismissal webView is null, so loadUrl on this instance cannot be used again. The
        // null check makes any later dismissal skip the cleanup.
        dialog.setOnDismissListener(dialogInterface -> {
            if (webView != null) {
                webView.clearHistory();
                webView.loadUrl("about:blank");
                webView = null;
            }
        });
    }


    public AgreementDialog setAgreementText(CharSequence text) {
        agreementText.setText(text);
        return this;
    }

    /**
     * Loads the page at once, separately from the url stored by setUrl. The address is also passed
     * to Logger.
     */
    public AgreementDialog loadUrl(String url) {
        Logger.log(url);
        webView.loadUrl(url);
        return this;
    }

    public AgreementDialog setCancelable(boolean back) {
        dialog.setCancelable(back);
        return this;
    }

    public AgreementDialog setCloseVisibility(int visibility) {
        closeButton.setVisibility(visibility);
        return this;
    }

    public AgreementDialog setChoiceVisibility(int visibility) {
        choiceLayout.setVisibility(visibility);
        return this;
    }

    /**
     * Only stores state for the error fallback and loads nothing. A null or empty url selects the
     * bundled privacyAgreement.html asset.
     */
    public AgreementDialog setUrl(String url, boolean retry) {
        retryOnError = retry;
        if (TextUtils.isEmpty(url))
            this.url = "file:///android_asset/privacyAgreement.html";
        else
            this.url = url;
        return this;
    }

    public void show() {
        dialog.show();
    }

    public AgreementDialog setListener(AgreementListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Both callbacks receive the dialog itself, so the caller decides whether to dismiss it or
     * keep it open.
     */
    public interface AgreementListener {
        void onAgree(AppCompatDialog dialog);
        void onDisagree(AppCompatDialog dialog);
    }
}
