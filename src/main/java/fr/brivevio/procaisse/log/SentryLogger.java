/*
 * Starts the Sentry SDK once with the sentry.dsn setting and forwards exceptions to it through one
 * shared instance.
 */
package fr.brivevio.procaisse.log;

import com.telvozo.pos.forms.AppLocal;

import io.sentry.Sentry;

public class SentryLogger {

    private static SentryLogger instance;

    private SentryLogger() {
        // an empty DSN leaves the SDK disabled
        Sentry.init(options -> options.setDsn(AppLocal.getSetting("sentry.dsn")));
    }

    /**
     * Synchronized so that concurrent first calls build only one instance, which means Sentry.init
     * runs exactly once.
     */
    public static synchronized SentryLogger getInstance() {
        if (instance == null) {
            instance = new SentryLogger();
        }
        return instance;
    }

    /**
     * Because log is an instance method, callers can reach it only after getInstance has run
     * Sentry.init.
     */
    public void log(Throwable throwable) {
        Sentry.captureException(throwable);
    }
}
