#!/bin/bash
# Starts the shop server stand-in on its own: bash stubs/server/run.sh [port]
set -e
cd "$(dirname "$0")/../.."
mvn -B -q test-compile
mvn -B -q dependency:build-classpath -Dmdep.includeArtifactIds=gson,Java-WebSocket,slf4j-api,core -Dmdep.outputFile=target/server.cp
exec java -cp "target/test-classes:$(cat target/server.cp)" shopserver.ShopServer "$@"
