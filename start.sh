#!/bin/sh
# Starts the program as a user runs it: the local PostgreSQL with the seeded databases (created by
# db/setup.sh on the first start), the stand-ins of stubs/, then epcs.main.Application from the
# project root. Without a display it runs under xvfb-run.
set -e
cd "$(dirname "$0")"
pg_lsclusters -h | grep -q online || pg_ctlcluster 15 main start
su postgres -c "psql -lqt" | cut -d'|' -f1 | grep -qw epcdb || sh db/setup.sh
mvn -q -B compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
mkdir -p TestCase BatchFile ResultFile TestReports
# the stand-ins of stubs/ (an instance already listening is kept; a second one exits at once)
PG=$(tr ':' '\n' < target/classpath.txt | grep postgresql)
java -cp "$PG" stubs/BackendStub.java > target/backend-stub.log 2>&1 &
java stubs/TelnetHostStub.java > target/telnet-stub.log 2>&1 &
RUN="java -cp target/classes:$(cat target/classpath.txt) epcs.main.Application"
if [ -n "$DISPLAY" ]; then exec $RUN; else exec xvfb-run -a -s "-screen 0 1600x1000x24" $RUN; fi
