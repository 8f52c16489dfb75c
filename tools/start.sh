#!/usr/bin/env bash
# Starts the backend stand-in on port 8090 (the settings' readerUrl), runs the app from its launcher
# activity under Robolectric (src/test/java/com/galvovex/product/StartApp.java), then stops the stand-in.
set -euo pipefail
cd "$(dirname "$0")/.."
python3 stubs/backend/server.py --port 8090 &
server=$!
trap 'kill $server' EXIT
mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
