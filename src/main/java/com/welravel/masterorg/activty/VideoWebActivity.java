/*
 * Plays web video in a WebView that loads the "url" intent extra with the screen width in dp
 * appended. When the page asks for fullscreen, the chrome client hides the WebView and moves the
 * video view into a separate FrameLayout, forcing landscape. On leaving fullscreen it restores the
 * WebView and forces portrait. Back first leaves fullscreen, and otherwise blanks the page and
 * finishes. A screen-bright wake lock is held between onResume and onPause.
 */
package com.welravel.masterorg.activty;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.welravel.masterorg.R;

public class VideoWebActivity extends Activity {

    private WebView webv;
    private FrameLayout videoview;
    private View customView;

    private String url;
    private ProgressBar pb;
    /**
     * Created in onCreate; each onResume acquires it and each onPause releases it, so the calls
     * stay balanced.
     */
    PowerManager.WakeLock wakeLock;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ac_video);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // SCREEN_BRIGHT keeps the screen on at full brightness while the lock is held;
        // ON_AFTER_RELEASE keeps it lit briefly after release.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ON_AFTER_RELEASE,
                "MyActivity");
        webv = (WebView) findViewById(R.id.ac_video_web);
        videoview = (FrameLayout) findViewById(R.id.video_view);
        pb = (ProgressBar) findViewById(R.id.pb);

        WebSettings ws = webv.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setBuiltInZoomControls(true);

        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // With wide viewport off the page is laid out at the view's width, and overview mode zooms
        // out to fit it.
        ws.setUseWideViewPort(false);
        ws.setLoadWithOverviewMode(true);

        // The chrome client handles fullscreen video and progress; the view client hides the
        // progress bar when a page finishes.
        webv.setWebChromeClient(mChromeClient);
        webv.setWebViewClient(mWebviewClient);
        this.findViewById(R.id.title_head_img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = getResources().getDisplayMetrics().density;
        // Screen width in dp, passed to the page
        int screenWidth = (int) (dm.widthPixels / density);
        int screenHeight = dm.heightPixels;
        // Example: 1080 px at density 3.0 gives 360, so the loaded URL ends in "&width=360".
        url = getIntent().getStringExtra("url")+"&width="+screenWidth;
        if (url != null) {
            webv.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webv.stopLoading();
    }


    private WebViewClient mWebviewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            pb.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    };
    private WebChromeClient mChromeClient = new WebChromeClient() {

        private View videoProgressView;
        private Bitmap defaultVideoPoster;

        private CustomViewCallback customViewCallback = null;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {

            VideoWebActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            webv.setVisibility(View.GONE);
            // Only one fullscreen view is kept at a time. A second request is declined at once
            // through its callback, though webv has already been hidden above.
            if (customView != null) {
                callback.onCustomViewHidden();
            } else {
                videoview.addView(view);
                customView = view;
                customViewCallback = callback;
                videoview.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onHideCustomView() {

            VideoWebActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            super.onHideCustomView();

            // Guards against a hide when nothing is shown, since the WebView can call this as well
            // as hideCustomView.
            if (customView == null) {
                return;
            } else {
                customView.setVisibility(View.GONE);
                videoview.removeView(customView);
                customView = null;
                videoview.setVisibility(View.GONE);
                // The callback tells the page that fullscreen has ended.
                customViewCallback.onCustomViewHidden();
                webv.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public Bitmap getDefaultVideoPoster() {

            // Decoded once and then cached for later requests.
            if (defaultVideoPoster == null) {
                defaultVideoPoster = BitmapFactory.decodeResource(
                        getResources(), R.drawable.icon);
            }
            return defaultVideoPoster;
        }

        @Override
        public View getVideoLoadingProgressView() {

            // Inflated once and reused for every later request.
            if (videoProgressView == null) {
                videoProgressView = LayoutInflater.from(VideoWebActivity.this).inflate(
                        R.layout.video_loading_progress, null);
            }
            return videoProgressView;

        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress runs from 0 to 100; onPageFinished hides the bar.
            pb.setProgress(newProgress);
        }
    };

    @Override
    public void onBackPressed() {
        // Back first leaves fullscreen video, and only a second press leaves the page.
        if (inCustomView()) {
            hideCustomView();
        } else {
            // Loading a blank page before finishing stops the media the old page was playing.
            webv.loadUrl("about:blank");
            finish();
        }
    }

    public boolean inCustomView() {
        return (customView != null);
    }

    public void hideCustomView() {
        mChromeClient.onHideCustomView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webv.onPause();
        if(wakeLock != null) {
            wakeLock.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        webv.onResume();
        // wakeLock is always created in onCreate, which runs before the first onResume.
        wakeLock.acquire();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.i("testwebview", "=====<<<  onConfigurationChanged  >>>=====");

        super.onConfigurationChanged(newConfig);

        // Orientation changes are only logged here; the layout is not changed.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i("webview", "   现在是横屏1");
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.i("webview", "   现在是竖屏1");
        }
    }
}
