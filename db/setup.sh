#!/bin/sh
# Creates the role and the databases of configs/release_db_config.cfg on the local PostgreSQL
# (loopback, port 5432) and loads db/schema.sql and db/seed.sql into each. Existing databases of
# those names are dropped first. Run as root (it uses the postgres system user).
set -e
cd "$(dirname "$0")"
pg_lsclusters -h | grep -q online || pg_ctlcluster 15 main start
psql_admin() { su postgres -c "psql -q -v ON_ERROR_STOP=1 $*"; }
psql_admin "-c \"DO \\\$\\\$ BEGIN IF NOT EXISTS (SELECT FROM pg_roles WHERE rolname = 'epcs') THEN CREATE ROLE epcs LOGIN PASSWORD 'epcs'; END IF; END \\\$\\\$\""
for db in epcdb epc_march_db; do
  psql_admin "-c 'DROP DATABASE IF EXISTS $db'"
  psql_admin "-c 'CREATE DATABASE $db OWNER epcs'"
  PGPASSWORD=epcs psql -q -v ON_ERROR_STOP=1 -h 127.0.0.1 -U epcs -d $db -f schema.sql -f seed.sql
done
