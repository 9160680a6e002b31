/*
 * Supplies an RxJava retryWhen handler that resubscribes after retryDelayMillis on IOException, up
 * to maxRetries times, and rethrows other errors.
 */
package com.dx.common.net

import io.reactivex.Observable
import io.reactivex.functions.Function
import java.io.IOException
import java.util.concurrent.TimeUnit

class RetryWithDelay constructor(private val maxRetries: Int, private val retryDelayMillis:Int = 200) :
        Function<Observable<out Throwable>, Observable<*>> {
    /**
     * Never reset and shared by every use of this instance.
     */
    private var retryCount: Int = 0
    override fun apply(attempts: Observable<out Throwable>): Observable<*> {
        return attempts.flatMap {
            if (it is IOException) {
                // With maxRetries 2, two IOExceptions retry; the third errors out.
                if (++retryCount <= maxRetries) {
                    return@flatMap Observable.timer(retryDelayMillis.toLong(), TimeUnit.MILLISECONDS)
                }
            }
            return@flatMap Observable.error(it)
        }
    }
}
