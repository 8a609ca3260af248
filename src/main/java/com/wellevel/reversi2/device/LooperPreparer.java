/*
 * Prepares an Android Looper for the calling thread at most once, tracked by a per-thread flag;
 * markPrepared records a thread as done without calling Looper.prepare.
 */
package com.wellevel.reversi2.device;

import android.os.Looper;

public class LooperPreparer {
    /**
     * Each thread starts with false through initialValue.
     */
    private ThreadLocal<Boolean> preparedFlag = new ThreadLocal<Boolean>() {
        protected Boolean initialValue() {
            return this.defaultFlag();
        }
        
        protected Boolean defaultFlag() {
            return false;
        }
    };
    
    public synchronized void prepareLooperOnce() {
        if (!this.preparedFlag.get()) {
            // The flag is set before prepare, so a failed prepare is not retried on this thread.
            this.preparedFlag.set(true);
            try {
                Looper.prepare();
            }
            catch (Exception e) {
                // ignored: the thread may already have a looper
            }
        }
    }

    public synchronized void markPrepared() {
        this.preparedFlag.set(true);
    }
}
