#!/bin/bash
# Starts a local single-node Cassandra for the analytics writers, unless 127.0.0.1:9042 already answers.
# The PID goes to cassandra/cassandra.pid, the output to cassandra/cassandra.log.
set -e
DIR="$(cd "$(dirname "$0")" && pwd)"
PID_FILE="$DIR/cassandra.pid"
LOG="$DIR/cassandra.log"
TIMEOUT=${CASSANDRA_START_TIMEOUT:-120}

if bash -c '</dev/tcp/127.0.0.1/9042' 2>/dev/null; then
    echo "Cassandra already answers on 127.0.0.1:9042"
    exit 0
fi

if [ ! -d "$DIR/lib" ]; then
    (cd "$DIR" && mvn -q dependency:copy-dependencies -DoutputDirectory=lib)
fi

DATA="$(mktemp -d)"
java -Xmx1G -Xss256k -XX:+UseG1GC \
    -Djava.net.preferIPv4Stack=true \
    -Djdk.attach.allowAttachSelf=true \
    -Dio.netty.tryReflectionSetAccessible=true \
    --add-exports java.base/jdk.internal.misc=ALL-UNNAMED \
    --add-exports java.management.rmi/com.sun.jmx.remote.internal.rmi=ALL-UNNAMED \
    --add-exports java.rmi/sun.rmi.registry=ALL-UNNAMED \
    --add-exports java.rmi/sun.rmi.server=ALL-UNNAMED \
    --add-exports java.sql/java.sql=ALL-UNNAMED \
    --add-exports java.base/java.lang.ref=ALL-UNNAMED \
    --add-exports jdk.unsupported/sun.misc=ALL-UNNAMED \
    --add-exports jdk.compiler/com.sun.tools.javac.file=ALL-UNNAMED \
    --add-exports jdk.attach/sun.tools.attach=ALL-UNNAMED \
    --add-opens java.base/java.lang.module=ALL-UNNAMED \
    --add-opens java.base/jdk.internal.loader=ALL-UNNAMED \
    --add-opens java.base/jdk.internal.ref=ALL-UNNAMED \
    --add-opens java.base/jdk.internal.reflect=ALL-UNNAMED \
    --add-opens java.base/jdk.internal.math=ALL-UNNAMED \
    --add-opens java.base/jdk.internal.module=ALL-UNNAMED \
    --add-opens java.base/jdk.internal.util.jar=ALL-UNNAMED \
    --add-opens jdk.management/com.sun.management.internal=ALL-UNNAMED \
    --add-opens java.base/sun.nio.ch=ALL-UNNAMED \
    --add-opens java.base/java.io=ALL-UNNAMED \
    --add-opens java.base/java.lang.reflect=ALL-UNNAMED \
    --add-opens jdk.compiler/com.sun.tools.javac=ALL-UNNAMED \
    --add-opens java.base/java.lang=ALL-UNNAMED \
    --add-opens java.base/java.util=ALL-UNNAMED \
    -Dcassandra-foreground=yes \
    -Dcassandra.storagedir="$DATA" \
    -Dcassandra.config="file://$DIR/cassandra.yaml" \
    -cp "$DIR/lib/*" org.apache.cassandra.service.CassandraDaemon >"$LOG" 2>&1 &
echo $! > "$PID_FILE"

SECONDS=0
until bash -c '</dev/tcp/127.0.0.1/9042' 2>/dev/null; do
    if [ $SECONDS -ge $TIMEOUT ] || ! kill -0 "$(cat "$PID_FILE")" 2>/dev/null; then
        echo "Cassandra did not come up on 127.0.0.1:9042; end of $LOG:" >&2
        tail -n 40 "$LOG" >&2
        exit 1
    fi
    sleep 1
done
echo "Cassandra is up (PID $(cat "$PID_FILE"), data in $DATA)"
