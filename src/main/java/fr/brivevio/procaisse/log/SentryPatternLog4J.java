/*
 * Turns each log4j event into one line of text: a fixed prefix and version string, then the level,
 * timestamp, message and logger name, each followed by a space. The configured conversion pattern
 * is never applied, because format builds the string itself. It also echoes the event to standard
 * output.
 */
package fr.brivevio.procaisse.log;

import org.apache.log4j.PatternLayout;
import org.apache.log4j.spi.LoggingEvent;

public class SentryPatternLog4J extends PatternLayout {
    @Override
    public String format(LoggingEvent loggingEvent) {
        System.out.println(">>>>>> : SentryPatternLog4J TEST : "+loggingEvent.toString() +", "+ (loggingEvent.getThrowableInformation() == null ? null : loggingEvent.getThrowableInformation().getThrowable().getMessage()));
        StringBuffer messageFormented = new StringBuffer();

        messageFormented.append("PROCAISSE_LOG : ").append("8.0.84").append(" ").append(loggingEvent.getLevel()).append(" ")
        .append(loggingEvent.timeStamp).append(" ")
        .append(loggingEvent.getMessage()).append(" ")
        .append(loggingEvent.getLoggerName()).append(" ")
        ;

        // Formatting has a side effect: any event that carries a throwable also has that throwable
        // passed to the SentryLogger singleton, once for each time the event is formatted.
        if (loggingEvent.getThrowableInformation() != null)
            SentryLogger.getInstance().log(loggingEvent.getThrowableInformation().getThrowable());

        return messageFormented.toString();
    }
}
