// Stand-in for Google Play services' Task: complete and successful at once.
package com.google.android.gms.tasks;

public class Task<T> {
    private final T _result;

    public Task(T pResult) {
        _result = pResult;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> pListener) {
        pListener.onComplete(this);
        return this;
    }

    public boolean isSuccessful() {
        return true;
    }

    public T getResult() {
        return _result;
    }
}
