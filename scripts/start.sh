#!/bin/bash
# The README's start command: builds, then runs the test-scope launcher (src/test/java/com/talvetra/wowos/StartLauncher.java),
# which starts the API and IM server stand-ins on loopback ports, launches the app in Robolectric from
# SplashActivity, prints the destination it reached and saves target/screenshots/start.png.
#   scripts/start.sh            # as a phone starts it
#   scripts/start.sh --accept   # and tap "agree" on the privacy dialog of a fresh install
set -euo pipefail
cd "$(dirname "$0")/.."
accept=false
[ "${1:-}" = "--accept" ] && accept=true
mvn -B -q test -Dtest=StartLauncher -Dsurefire.failIfNoSpecifiedTests=false -Dstart.accept=$accept 2>&1 \
  | grep -E '^\[(start|api-server|im-server)\]|ERROR|Exception' || true
