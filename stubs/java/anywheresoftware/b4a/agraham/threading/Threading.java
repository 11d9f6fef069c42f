package anywheresoftware.b4a.agraham.threading;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/** Stand-in for the B4A Threading library's semaphore. */
public class Threading {
    public static class SemaphoreWrapper {
        private Semaphore semaphore;

        public void Initialize(boolean locked) {
            semaphore = new Semaphore(locked ? 0 : 1);
        }

        /** Waits up to timeout milliseconds for the semaphore; true if it was taken. */
        public boolean WaitFor(int timeout) throws InterruptedException {
            return semaphore.tryAcquire(timeout, TimeUnit.MILLISECONDS);
        }

        public void Unlock() {
            semaphore.release();
        }
    }
}
