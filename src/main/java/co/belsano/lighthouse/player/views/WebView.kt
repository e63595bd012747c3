package co.belsano.lighthouse.player.views

import android.content.Context
import android.content.Intent
import android.net.http.SslError
import android.os.Build
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebViewClient
import java.net.URISyntaxException

class WebView(
  context: Context,
  webViewPresentable: WebViewPresentable,
  attributeSet: AttributeSet? = null,
  defStyleAttr: Int = 0
) : android.webkit.WebView(context, attributeSet, defStyleAttr) {

  init {
    layoutParams = ViewGroup.LayoutParams(
        webViewPresentable.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
        webViewPresentable.height ?: ViewGroup.LayoutParams.MATCH_PARENT
    )
    x = webViewPresentable.x
    y = webViewPresentable.y
    // The id becomes the tag, so the five-minute refresh finds the view with findViewWithTag.
    tag = webViewPresentable.id
    // Zoom is clamped before it becomes the initial scale, so 10 gives 25, 800 gives 500 and 150
    // stays 150.
    setInitialScale(webViewPresentable.zoom.toScale())
    // The view can take focus, and so bring up the soft keyboard for page inputs, only when
    // showKeyboard is true.
    isFocusable = webViewPresentable.showKeyboard
    isFocusableInTouchMode = webViewPresentable.showKeyboard

    settings.apply {
      domStorageEnabled = true
      javaScriptEnabled = true
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        safeBrowsingEnabled = true
      } else {
        javaScriptEnabled = true
      }
      javaScriptCanOpenWindowsAutomatically = true
      databaseEnabled = true
      useWideViewPort = true
      loadWithOverviewMode = true
      mediaPlaybackRequiresUserGesture = false
      // LOAD_NO_CACHE makes every load skip the cache.
      cacheMode = WebSettings.LOAD_NO_CACHE
      // A single flag turns the zoom controls on and also shows them.
      builtInZoomControls = webViewPresentable.displayZoomControls
      displayZoomControls = webViewPresentable.displayZoomControls

      // Turns reversed platform words in the user agent back into their normal spelling
      userAgentString = if (webViewPresentable.desktopVersion) {
        DESKTOP_VERSION
      } else {
        // Each replace changes the agent only if it holds the reversed word; otherwise the default
        // agent stays unchanged.
        userAgentString
            .replace(ANDROID_KEY, ANDROID_WORD)
            .replace(MOBILE_KEY, MOBILE_WORD)
      }
    }

    loadUrl(webViewPresentable.url)

    webViewClient = object : WebViewClient() {
      // intent:// links are not followed; their fallback URL is loaded instead, if present
      override fun shouldOverrideUrlLoading(view: android.webkit.WebView?, request: WebResourceRequest?) = (request?.url?.toString()?.startsWith(FORM_INTENT_PREFIX) == true).also {
        request?.run {
          url?.toString()?.run {
            if (startsWith(FORM_INTENT_PREFIX)) {
              (try { Intent.parseUri(this, Intent.URI_INTENT_SCHEME) } catch (e: URISyntaxException) { null })?.apply {
                // A URI that cannot be parsed, or one without the fallback extra, loads nothing
                // and leaves the current page in place.
                getStringExtra(FORM_EXTRA)?.run { view?.loadUrl(this) }
              }
            } else {
              null
            }
          }
        }
      }

      override fun onPageFinished(view: android.webkit.WebView?, url: String?) {
        super.onPageFinished(view, url)
        webViewPresentable.script?.let {
          // The script is wrapped as an immediately invoked function, so a script of
          // function(){x()} becomes javascript:(function(){x()})().
          loadUrl(String.format("javascript:(%s)()", it))
        }
      }

      override fun onReceivedSslError(view: android.webkit.WebView?, handler: SslErrorHandler?, error: SslError?) {
        // Cancelling the handler stops the load instead of carrying on past the certificate error.
        handler?.cancel()
      }
    }
  }

  override fun onDetachedFromWindow() {
    // destroy() runs on every detach, so this instance cannot be shown again after it is removed.
    destroy()
    super.onDetachedFromWindow()
  }

  companion object {
    private const val FORM_EXTRA = "browser_fallback_url"
    private const val FORM_INTENT_PREFIX = "intent://"
    private const val ANDROID_WORD = "Android"
    private const val ANDROID_KEY = "diordnA"
    private const val MOBILE_WORD = "Mobile"
    private const val MOBILE_KEY = "eliboM"
    private const val DESKTOP_VERSION = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/58.0.3029.110 Safari/537.3"
  }
}
