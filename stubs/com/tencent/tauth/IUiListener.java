// Stand-in for the QQ SDK's IUiListener (com.tencent.tauth): QQ is not installed, so only onError is ever called.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
