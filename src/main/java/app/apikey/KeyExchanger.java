/*
 * Serialises key exchanges for the whole process. exchangeKeySync runs one ExchangeSession through
 * KeyExchangeTask while holding exchangeLock, and checkUrl lets request code wait out a running
 * exchange by briefly taking the same lock. pendingExchanges records the xkv hashes already
 * exchanged or in flight, so repeated triggers for the same stale key are dropped. failureCount
 * tracks consecutive failed exchanges against maxFailures.
 */
package app.apikey;

import android.text.TextUtils;

import app.apikey.exchange.KeyExchangeTask;
import app.apikey.util.ErrorLogger;

import java.security.InvalidParameterException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class KeyExchanger {
    public static Lock exchangeLock = new ReentrantLock();
    /**
     * The set is not synchronised itself; in this class it changes inside exchangeKeySync while
     * both locks are held, and in clearPendingExchanges.
     */
    public static final Set<String> pendingExchanges = new HashSet();

    public static boolean exchanging = false;

    public static String logUrlFormat = "@@@@@@!! checkWaitForExchange url: %s";

    /**
     * An empty url is rejected before any waiting.
     */
    public static void checkUrl(String url) {
        ErrorLogger.log(logUrlFormat, url);
        if (TextUtils.isEmpty(url)) {
            throw new InvalidParameterException("request with null url");
        }
        // Blocks until a running key exchange has released the lock
        exchangeLock.lock();
        exchangeLock.unlock();
    }

    public static void exchangeKey(String currentXKV) throws Exception {
        exchangeKeySync(currentXKV, null);
    }

    public static int failureCount = 0;

    public static int maxFailures = 3;

    /**
     * The method is synchronized on the class, so a second caller waits here and runs after the
     * first returns; the exchanging flag turns away a reentrant call from the same thread, and
     * exchangeLock holds back checkUrl callers.
     */
    public static synchronized void exchangeKeySync(String currentXKV, String oldCookie) throws Exception {
        if (exchanging) {
            return;
        }
        exchangeLock.lock();
        try {
            exchanging = true;
            // When several requests fail with the same old key, only the first one exchanges; the
            // rest return here.
            if (pendingExchanges.contains(currentXKV)) {
                ErrorLogger.log("@@@@@@!! exchangeKeySync return currentXKV:" + currentXKV);
                return;
            }

            ExchangeSession session = new ExchangeSession();
            session.generate();

            // The new session's hash stays marked only while the task runs, because the inner
            // finally removes it.
            pendingExchanges.add(session.getShortXkv());

            // After a success currentXKV stays in the set, so that stale key never triggers
            // another exchange; on failure it is removed so a later call can try again.
            pendingExchanges.add(currentXKV);
            try {
                ErrorLogger.log("@@@@@@!! exchangeKeySync continue currentXKV:" + currentXKV
                                      + "   newXKV:" + session.getShortXkv());
                KeyExchangeTask.execute(session, oldCookie);
                // A success clears the failure streak; errors are logged and not rethrown, so
                // callers learn of them only through failureCount.
                resetFailureCount();
            } catch (Exception e) {
                pendingExchanges.remove(currentXKV);
                incrementFailureCount();
                ErrorLogger.logError(e);
            }
            finally {
                pendingExchanges.remove(session.getShortXkv());
                ErrorLogger.log("@@@@@@!! condition.signalAll() currentXKV:" + currentXKV);
            }

        } finally {
            exchanging = false;
            exchangeLock.unlock();
        }
    }

    public static boolean isFailureLimitReached() {
        // With maxFailures at 3, this becomes true on the fourth consecutive failure.
        return (failureCount > maxFailures);
    }

    public static void resetFailureCount() {
        failureCount = 0;
    }

    public static void incrementFailureCount() {
        failureCount += 1;
    }

    public static void clearPendingExchanges() {
        pendingExchanges.clear();
    }
}
