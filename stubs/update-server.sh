#!/bin/sh
# Stand-in for the app's update server: serves latest.json, beside this file, as the latest
# version record at http://localhost:8089/latest.json, the address in R.string.update_server_url.
exec python3 -m http.server 8089 --bind localhost --directory "$(dirname "$0")"
