#!/usr/bin/env python3
# Stand-in for the GPS receiver on serial port COM1, a device these machines lack. It opens a
# pseudo-terminal, links its slave end as COM1 in the working directory and writes the NMEA
# sentences of the file named on its command line, each ended by CR LF, about one a second, over
# and over until it is stopped. It removes the link when it ends.
import os, pty, signal, sys, time, tty

master, slave = pty.openpty()
tty.setraw(slave)
os.set_blocking(master, False)
os.symlink(os.ttyname(slave), "COM1")
signal.signal(signal.SIGTERM, lambda *args: sys.exit(0))
try:
    with open(sys.argv[1]) as nmea:
        sentences = [line.strip() for line in nmea if line.strip()]
    print("COM1 is", os.ttyname(slave), flush=True)
    while True:
        for sentence in sentences:
            try:
                os.write(master, (sentence + "\r\n").encode())
            except BlockingIOError:
                pass  # nobody reads the port, so the sentence is lost, as on a receiver
            time.sleep(1)
except KeyboardInterrupt:
    pass
finally:
    os.remove("COM1")
