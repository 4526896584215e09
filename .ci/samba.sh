#!/usr/bin/env bash
# Starts the Samba share that WindowsTest talks to, on loopback only: the user, password and address of
# ProjectProperties.ini [WINDOWS] SMB_*, a share named "share" in a scratch folder, and SMB1 (NT1) allowed,
# since jcifs 1.3.17 speaks nothing newer. Needs Debian's samba package; run as root.
set -eu
cd "$(dirname "$0")/.."
dir=/tmp/adsr-samba
user=$(sed -n 's/^SMB_USR=//p' ProjectProperties.ini)
password=$(sed -n 's/^SMB_PWD=//p' ProjectProperties.ini)
[ -f "$dir/smbd.pid" ] && kill "$(cat "$dir/smbd.pid")" 2>/dev/null && sleep 1
mkdir -p "$dir/share"
chmod 777 "$dir/share"
id "$user" >/dev/null 2>&1 || useradd -M -s /usr/sbin/nologin "$user"
cat > "$dir/smb.conf" <<CONF
[global]
server role = standalone server
server min protocol = NT1
ntlm auth = yes
interfaces = lo
bind interfaces only = yes
smb ports = 445
disable netbios = yes
load printers = no
private dir = $dir
lock directory = $dir
state directory = $dir
cache directory = $dir
pid directory = $dir
log file = $dir/log.smbd
[share]
path = $dir/share
read only = no
CONF
printf '%s\n%s\n' "$password" "$password" | smbpasswd -c "$dir/smb.conf" -s -a "$user" >/dev/null
smbd -D -s "$dir/smb.conf"
for i in $(seq 20); do ss -ltn | grep -q ':445 ' && exit 0; sleep 0.5; done
echo "smbd did not start: see $dir/log.smbd" >&2
exit 1
