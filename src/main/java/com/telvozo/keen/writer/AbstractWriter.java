/*
 * Base for writers that save mapped objects into Cassandra. init reads host, port and keyspace
 * from AppLocal and opens a session, creating the keyspace if needed. write then saves one object
 * through the driver's mapper for the class that getClassType names.
 */
package com.telvozo.keen.writer;

import com.datastax.driver.core.Cluster;
import com.datastax.driver.core.Session;
import com.datastax.driver.mapping.MappingManager;
import com.telvozo.pos.forms.AppLocal;

import org.apache.log4j.Logger;

public abstract class AbstractWriter<T> {

    private static final Logger LOGGER = Logger.getLogger(AbstractWriter.class);

    protected Cluster cluster;
    protected Session session;

    private String host;
    private int port;
    private String keyspace;

    /**
     * Must run before write; a missing or non-numeric cassandra.port makes parseInt throw before
     * any connection is tried.
     */
    public void init() {
        host = AppLocal.getSetting("cassandra.host");
        port = Integer.parseInt(AppLocal.getSetting("cassandra.port"));
        keyspace = AppLocal.getSetting("cassandra.keyspace");
        openSession();
    }

    // leaves session null when the server cannot be reached
    public void openSession() {
        try {
            cluster = Cluster.builder()
                    .addContactPoint(host)
                    .withPort(port)
                    .build();
            session = cluster.connect();
            session.execute("CREATE KEYSPACE IF NOT EXISTS " + keyspace
                    + " WITH replication = {'class': 'SimpleStrategy', 'replication_factor': 1}");
            // USE makes the keyspace the default, so bare table names such as those in the pojo
            // createTable strings resolve inside it.
            session.execute("USE " + keyspace);
        } catch (RuntimeException ex) {
            LOGGER.error("Cassandra " + host + ":" + port + " unreachable", ex);
            closeSession();
        }
    }

    /**
     * Nulls both fields after closing them, so it can run more than once and openSession can start
     * over.
     */
    public void closeSession() {
        if (session != null) {
            session.close();
        }
        if (cluster != null) {
            cluster.close();
        }
        session = null;
        cluster = null;
    }

    @SuppressWarnings("unchecked")
    public void write(T obj) {
        // getClassType must return the class matching T, since this unchecked cast is not verified
        // at run time.
        new MappingManager(session).mapper((Class<T>) getClassType()).save(obj);
    }

    public abstract boolean writeList();

    public abstract void migrate(boolean dropIfExist);

    protected abstract Class getClassType();
}
