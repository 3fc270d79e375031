// Stand-in for Play Core's Task (Play Core 1.x is not served here): a task that is already
// complete, so a listener is called at once.
package com.google.android.play.core.tasks;

public class Task<T> {

    private final boolean mSuccessful;
    private final T mResult;

    public Task(boolean successful, T result) {
        mSuccessful = successful;
        mResult = result;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }

    public boolean isSuccessful() {
        return mSuccessful;
    }

    public T getResult() {
        return mResult;
    }
}
