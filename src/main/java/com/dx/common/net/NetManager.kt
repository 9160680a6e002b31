/*
 * Holds shared string-keyed maps of weak references to request disposables and dialogs, so the
 * maps alone never keep them reachable.
 */
package com.dx.common.net

import android.app.Dialog
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

/**
 * 用于管理与弹窗有关的网络请求
 */
class NetManager{
    companion object {
        //管理网络请求的Disposable
        val disposableMap = ConcurrentHashMap<String,WeakReference<Disposable>>()
        //管理弹窗
        val dialogMap = ConcurrentHashMap<String,WeakReference<Dialog>>()
    }


}
