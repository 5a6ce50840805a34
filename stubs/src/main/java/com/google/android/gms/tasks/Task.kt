// Stand-in for Google Play services' Task, which no registry here serves: the members that the
// Remote Config stand-in returns and SoldaRix reads. Work runs on its own thread; listeners are
// called once it ends.
package com.google.android.gms.tasks

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}

class Task<T>(work: () -> T) {
    @Volatile var result: T? = null
        private set
    @Volatile var exception: Exception? = null
        private set
    private val done = java.util.concurrent.CountDownLatch(1)

    init {
        Thread {
            try { result = work() } catch (e: Exception) { exception = e }
            done.countDown()
        }.start()
    }

    val isSuccessful: Boolean get() = done.count == 0L && exception == null

    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        Thread { done.await(); listener.onComplete(this) }.start()
        return this
    }
}
