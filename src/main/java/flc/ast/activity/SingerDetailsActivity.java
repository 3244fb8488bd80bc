/*
 * Shows the page at the static urlDes in a WebView with JavaScript on, and offers the same URL for
 * sharing as plain text. Web links clicked inside the page open in the same WebView; any other
 * scheme goes to the system as a view intent. If urlDes is empty, no client is set and nothing is
 * loaded, but the back and share buttons still work.
 */
package flc.ast.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivitySingerDetailsBinding;

import mydxx.wyys.kopsb.R;

import stark.common.basic.event.EventStatProxy;

public class SingerDetailsActivity extends BaseAc<ActivitySingerDetailsBinding> {

    public static String urlDes = "";

    @SuppressLint("SetJavaScriptEnabled")
    private void loadUrl() {
        if (TextUtils.isEmpty(urlDes)) {
            return;
        }
        mDataBinding.myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // Returning true in every case stops the WebView's own handling: http and https pages
            // load here, and other schemes go out through an ACTION_VIEW intent.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    webView.loadUrl(url);
                } else {
                    try {
                        // The browsable category, with the component and selector cleared, leaves
                        // the system to pick a handler for the link. If nothing handles it, the
                        // exception is caught and printed, and the page stays as it is.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
        mDataBinding.myWebView.getSettings().setJavaScriptEnabled(true);
        mDataBinding.myWebView.loadUrl(urlDes);
    }

    private void shareMusic(String shareStr) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, shareStr);
        intent.setType("text/plain");
        // Opens the system chooser titled Share, so the user picks the app that receives the text.
        startActivity(Intent.createChooser(intent, "Share"));
    }

    @Override
    public int onCreate() {
        return R.layout.activity_singer_details;
    }

    @Override
    public void initView() {
        // Hands the root container to the event statistics proxy before the page loads.
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);
        loadUrl();
        mDataBinding.ivSingDesBack.setOnClickListener(this);
        mDataBinding.ivSingDesShave.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivSingDesBack:
                finish();
                break;
            case R.id.ivSingDesShave:
                shareMusic(urlDes);
                break;
        }
    }
}
