// Stand-in for PictureSelector v3 (com.luck.picture.lib.interfaces.OnCallbackListener); the served v3.11.1 has
// another API than the app. Working replacement: a one-value callback.
package com.luck.picture.lib.interfaces;

public interface OnCallbackListener<T> {
    void onCall(T data);
}
