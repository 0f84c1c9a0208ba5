#!/usr/bin/env python3
# Stand-in for gpsd speaking its old text protocol, which Debian's gpsd no longer does. It listens
# on 127.0.0.1:2947 and, once a client has sent a watcher request (w+), sends that client an O
# report about once a second for each $GPRMC sentence of the NMEA file named on its command line,
# over and over until the client leaves. "?" stands for what the sentence lacks and for the parts
# that GPSClass doesn't read.
import socketserver, sys, time


def degrees(value, hemisphere, width):
    if not value:
        return "?"
    decimal = int(value[:width]) + float(value[width:]) / 60
    return "%.6f" % (-decimal if hemisphere in ("S", "W") else decimal)


def report(sentence):
    fields = sentence.split("*")[0].split(",")
    lat = degrees(fields[3], fields[4], 2)
    lon = degrees(fields[5], fields[6], 3)
    track = fields[8] or "?"
    return "GPSD,O=RMC ? ? %s %s ? ? ? %s ? ? ? ? ? ?\r\n" % (lat, lon, track)


class Watcher(socketserver.StreamRequestHandler):
    def handle(self):
        try:
            for line in self.rfile:
                if b"w+" in line:
                    break
            else:
                return
            while True:
                for line in reports:
                    self.wfile.write(line.encode())
                    time.sleep(1)
        except OSError:
            pass  # the client has gone


class Server(socketserver.ThreadingTCPServer):
    allow_reuse_address = True
    daemon_threads = True


with open(sys.argv[1]) as nmea:
    reports = [report(line.strip()) for line in nmea if line.startswith("$GPRMC")]
server = Server(("127.0.0.1", 2947), Watcher)
print("gpsd stand-in on 127.0.0.1:2947", flush=True)
try:
    server.serve_forever()
except KeyboardInterrupt:
    pass
