package com.elsaria.freereadyq.ui.listener;

/**
 * Result of a book server request, delivered on the main thread.
 */
public interface OnResultListener<T> {
    void onSuccess(T result);

    void onFail(String msg, int code);
}
