/*
 * Ties an Observable to a Lifecycle. Each subscription registers a destroy observer that disposes
 * it, and doFinally removes that observer when the stream ends or is disposed.
 */
package com.dx.common.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable

/**
 * 绑定生命周期:销毁时结束订阅(dispose,不再回调任何结果)
 * 需在主线程订阅
 */
fun <T> Observable<T>.bindingLifecycle(lifecycle: Lifecycle): Observable<T> = Observable.defer {
    // defer gives each subscriber its own observer variable, so two subscriptions never overwrite
    // each other's observer.
    var observer: LifecycleEventObserver? = null
    doOnSubscribe { disposable ->
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            // Subscribing after destroy disposes at once, so no item is delivered and no observer
            // is added.
            disposable.dispose()
        } else {
            observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) disposable.dispose()
            }.also { lifecycle.addObserver(it) }
        }
    }.doFinally { observer?.let { lifecycle.removeObserver(it) } }
}

fun <T> Observable<T>.bindingLifecycle(owner: LifecycleOwner): Observable<T> =
    bindingLifecycle(owner.lifecycle)
