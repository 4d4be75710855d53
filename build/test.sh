#!/usr/bin/env bash
# The README's test command: builds the app and runs its Robolectric tests.
# Robolectric's SDK 35 runtime needs Java 21 or later: the machine's Temurin JDK runs the build.
set -euo pipefail
cd "$(dirname "$0")/.."
JAVA_HOME=$(ls -d /usr/lib/jvm/temurin-* | head -n 1)
export JAVA_HOME
mvn -B test "$@"
