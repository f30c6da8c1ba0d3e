#!/bin/sh
# Starts the server in target/server with TabList and the WorldGuard stand-in.
set -e
cd "$(dirname "$0")/target"
mkdir -p server/plugins
cp TabList-1.0.jar server/plugins
cd server
echo eula=true >eula.txt
printf 'online-mode=false\nlevel-type=FLAT\nnetwork-compression-threshold=-1\n' >server.properties
exec java -cp ~/.m2/repository/com/github/azbh111/craftbukkit-1.8.8/R/craftbukkit-1.8.8-R.jar:../../stubs/target/worldguard-6.jar org.bukkit.craftbukkit.Main --nojline
