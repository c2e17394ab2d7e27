package com.huawei.hmf.tasks;

/** Stand-in for HMS's completion listener. */
public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
