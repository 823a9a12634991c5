/*
 * Watches for this app's own "not responding" state by polling the system's list of processes in
 * error state every 500 ms on one background thread. Each poll goes from checkErrorState through
 * reportProcessErrors, which keeps only not-responding entries whose uid matches this process. For
 * each of those it captures the main thread's stack and saves it as an ErrorReport. The last saved
 * stack is remembered so the same hang is not reported again on later polls. Every entry point
 * first asks CrashShield whether this object is marked as crashing and returns at once if so;
 * start must be called before any polling happens.
 */
package anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process

import sdk.SdkContext

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import diagnostics.ErrorReport
import diagnostics.ThreadUtils

import safety.CrashShield

object AnrDetector {
    private val uid: Int = Process.myUid()
    /**
     * One thread runs every check, so two polls never overlap and lastStack is not written by two
     * checks at once.
     */
    private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    private val checkTask: Runnable = Runnable { checkErrorState() }
    /**
     * Holds the stack from the most recent report; it starts empty, so the first valid stack
     * always differs from it.
     */
    private var lastStack: String = ""

    @JvmStatic
    fun start() {
        if (CrashShield.isObjectCrashing(AnrDetector::class.java)) {
            return
        }
        try {
            // Initial delay 0 runs the first check at once; after that each run starts 500 ms
            // after the previous one finishes, so a slow check pushes later runs back.
            executor.scheduleWithFixedDelay(checkTask,  0, 500, TimeUnit.MILLISECONDS)
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, AnrDetector::class.java)
        }
    }

    @JvmStatic
    private fun checkErrorState() {
        if (CrashShield.isObjectCrashing(AnrDetector::class.java)) {
            return
        }
        try {
            val context = SdkContext.getApplicationContext()
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            reportProcessErrors(am)
        } catch (e: Exception) {
            // a failed check is skipped; the next scheduled run tries again
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, AnrDetector::class.java)
        }
    }

    @JvmStatic
    fun reportProcessErrors(am: ActivityManager?) {
        if (CrashShield.isObjectCrashing(AnrDetector::class.java)) {
            return
        }
        try {
            if (am == null) {
                return
            }
            // A null list is treated as "no process in error" and ends the check.
            val processes = am.processesInErrorState ?: return
            for (process in processes) {
                // Only "not responding" errors of this app's own process
                if (process.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING
                    || process.uid != uid) {
                    continue
                }
                // Skip a main thread stack that was already reported or is not reportable
                val mainThread = Looper.getMainLooper().thread
                // The stack is read from this process's main thread rather than from the error
                // entry, so several matching entries in one poll give the same stack and only the
                // first is saved.
                val stack = ThreadUtils.stackTraceOf(mainThread)
                if (stack == lastStack || !ThreadUtils.isValid(mainThread)) {
                    continue
                }
                // The stack is recorded before saving, so if save throws, this stack is still
                // skipped on later polls.
                lastStack = stack
                ErrorReport.Builder.create(process.shortMsg, stack).save()
            }
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, AnrDetector::class.java)
        }
    }
}
