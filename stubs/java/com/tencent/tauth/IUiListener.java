// Stand-in for the QQ open SDK (sign-in and share service, not rebuilt here): the listener a share
// or a sign-in reports to.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
