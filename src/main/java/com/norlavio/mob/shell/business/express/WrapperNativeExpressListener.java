/*
 * Adapts the app's typed listener to the Object-typed callbacks used by the plugin-loaded code.
 * Every callback is forwarded unchanged except onExpressAdLoaded. That one wraps the raw ad object
 * in an INativeExpressAdData whose four methods call the same-named methods through ReflectUtils,
 * using PluginModel's class loader. Reflection errors are printed and turned into null, 0 or
 * nothing, never thrown.
 */
package com.norlavio.mob.shell.business.express;

import android.view.View;

import com.norlavio.mob.shell.core.PluginModel;
import com.norlavio.mob.shell.utils.Base64Utils;
import com.norlavio.mob.shell.utils.ReflectUtils;

public class WrapperNativeExpressListener implements INativeExpressListener<Object> {

  public INativeExpressListener<INativeExpressAdData> nativeExpressListener;

  public WrapperNativeExpressListener(INativeExpressListener<INativeExpressAdData> nativeExpressListener) {
    this.nativeExpressListener = nativeExpressListener;
  }

  /**
   * The anonymous object holds only expressAdData. The class loader and the target class name are
   * looked up again on each method call.
   */
  private INativeExpressAdData transferToINativeExpressAdData(final Object expressAdData) {
    return new INativeExpressAdData() {
      @Override
      public View getAdView() {
        try {
          Object result = ReflectUtils.invokeByClassloader(
            Base64Utils.decode("Y29tLmJpbmd0aWFuLm1vYi5jb3JlLmV4cHJlc3MuYmFzZS5JTmF0aXZlRXhwcmVzc0FkRGF0YQ=="), expressAdData,
            "getAdView", null,
            PluginModel.getInstance().getClassLoader());
          // A non-View result throws a ClassCastException, which the catch below handles, so the
          // caller gets null.
          return (View) result;
        } catch (Exception e) {
          e.printStackTrace();
        }
        return null;
      }

      @Override
      public int getAdSrc() {
        try {
          Object result = ReflectUtils.invokeByClassloader(
              Base64Utils.decode("Y29tLmJpbmd0aWFuLm1vYi5jb3JlLmV4cHJlc3MuYmFzZS5JTmF0aXZlRXhwcmVzc0FkRGF0YQ=="), expressAdData, "getAdSrc",
              null, PluginModel.getInstance().getClassLoader());
          // A null result makes the unboxing throw a NullPointerException, which the catch below
          // handles, so the caller gets 0.
          return (Integer) result;
        } catch (Exception e) {
          e.printStackTrace();
        }
        return 0;
      }

      @Override
      public void destroy() {
        try {
          ReflectUtils.invokeByClassloader(
              Base64Utils.decode("Y29tLmJpbmd0aWFuLm1vYi5jb3JlLmV4cHJlc3MuYmFzZS5JTmF0aXZlRXhwcmVzc0FkRGF0YQ=="), expressAdData, "destroy", null,
              PluginModel.getInstance().getClassLoader());
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void resume() {
        try {
          ReflectUtils.invokeByClassloader(
              Base64Utils.decode("Y29tLmJpbmd0aWFuLm1vYi5jb3JlLmV4cHJlc3MuYmFzZS5JTmF0aXZlRXhwcmVzc0FkRGF0YQ=="), expressAdData, "resume", null,
              PluginModel.getInstance().getClassLoader());
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    };
  }

  @Override
  public void onExpressAdLoaded(Object expressAdData) {
    // This check only matters for a wrapper built with a null listener. NativeExpressAd returns
    // early before it could create one.
    if (nativeExpressListener != null) {
      nativeExpressListener.onExpressAdLoaded(transferToINativeExpressAdData(expressAdData));
    }
  }

  @Override
  public void onExpressAdFailed(String failMsg) {
    if (nativeExpressListener != null) {
      nativeExpressListener.onExpressAdFailed(failMsg);
    }
  }

  @Override
  public void onExpressAdShow() {
    if (nativeExpressListener != null) {
      nativeExpressListener.onExpressAdShow();
    }
  }

  @Override
  public void onExpressAdClick() {
    if (nativeExpressListener != null) {
      nativeExpressListener.onExpressAdClick();
    }
  }

  @Override
  public void onExpressAdClose() {
    if (nativeExpressListener != null) {
      nativeExpressListener.onExpressAdClose();
    }
  }
}
