/*
 * Shows the about page from a fixed web address inside a WebView, with a loading dialog over it.
 * onCreate sets the layout, wires the back button in initView, then calls showData. showData opens
 * the dialog, sets up the WebView and starts the load. The WebViewClient callbacks close the
 * dialog when the page finishes or fails.
 */
package com.welravel.masterorg.user.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welravel.masterorg.R;
import com.welravel.masterorg.widget.BaseImageView;
import com.welravel.masterorg.widget.CustomProgressDialog;

/**
 *
 * 类描述：关于我们
 *
 **/
public class AboutUsActivity extends Activity implements View.OnClickListener
{
	private BaseImageView mBack;// 返回
	private WebView webView;
	private CustomProgressDialog progressDialog;// 加载对话框
	private String url="";
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_us);
		initView();
		showData();
	}

	private void showData() {
		// The dialog is created only while the field is null, so a second call to showData does
		// not stack another dialog over the first.
		if (progressDialog == null) {
			progressDialog = new CustomProgressDialog(this, "正在加载中...");
			progressDialog.show();
		}
	
		url= "http://www.sample-site.example/api/article/about";
		webView = (WebView)this.findViewById(R.id.process_fragment_webview);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		 //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript  
		webView.getSettings().setJavaScriptEnabled(true);  
		webView.getSettings().setBuiltInZoomControls(true);// 设置支持缩放
		webView.getSettings().setDisplayZoomControls(false);// 隐藏原生的缩放控件
		 
		webView.getSettings().setSupportZoom(true); // 支持缩放
        // The page starts at 50 percent scale, and the zoom settings above let the user zoom from
        // there.
        webView.setInitialScale(50);
		webView.getSettings().setDefaultTextEncodingName("utf-8");//设置字符集编码
		webView.getSettings().setTextSize(WebSettings.TextSize.LARGEST);//设置字体大小
		webView.setWebViewClient(new WebViewClient()
		{
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon)
			{
				
			}

			@Override
			public void onPageFinished(WebView view, String url)
			{
				// onPageFinished and onReceivedError can both run for one load, so each one checks
				// for null before dismissing.
				if(progressDialog!=null){
					progressDialog.dismiss();
				}
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				// Returning true means the WebView does not load tapped links itself, and nothing
				// else here loads them either, so the page stays where it is.
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
										String description, String failingUrl) {
				// On a load error the WebView is hidden rather than showing the browser's error
				// page, and the rest of the layout stays visible.
				view.setVisibility(View.GONE);
				if(progressDialog!=null){
					progressDialog.dismiss();
				}
			}
		});
		webView.loadUrl(url);
	}

	private void initView() {
		mBack = (BaseImageView) this.findViewById(R.id.btn_back);
		mBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			// finish() closes the screen and returns to the previous activity.
			case R.id.btn_back:// 返回
				finish();
				break;
			default:
				break;
		}
	}

	
}
