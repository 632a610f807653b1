// Stand-in for the QQ open SDK's IUiListener (com.tencent.tauth), which Maven Central does not
// serve: the answer of a sign-in.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
