/*
 * Stand-in for the simulator host that the program logs in to over telnet to start the back end
 * ("one click" connections), which is not part of this project. It listens on 127.0.0.1:23 (the
 * port TelnetConnection uses), asks for login and password (any are accepted), answers a shell
 * prompt, "cd <dir>", and a "./<core> ..." command with the three lines that a starting core
 * prints; Ctrl-C returns to the prompt and Ctrl-D closes the session. Starting the core starts
 * nothing. Run as root: java stubs/TelnetHostStub.java [port]
 */
import java.io.IOException;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class TelnetHostStub {
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 23;
        try (ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"))) {
            System.out.println("telnet host stand-in listening on 127.0.0.1:" + port);
            while (true) {
                Socket client = server.accept();
                new Thread(() -> session(client)).start();
            }
        }
    }

    static void session(Socket client) {
        try (Socket s = client) {
            PushbackInputStream in = new PushbackInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            send(out, "login: ");
            String user = readLine(in);
            send(out, "Password: ");
            readLine(in);
            String dir = "~";
            boolean running = false;
            send(out, "\r\n" + prompt(user, dir) + " ");
            while (true) {
                String line = readLine(in);
                if (line == null || line.equals("\004"))
                    return;
                System.out.println("telnet: " + line.replace("\003", "^C"));
                if (line.equals("\003")) {
                    running = false;
                    send(out, "^C\r\n" + prompt(user, dir) + " ");
                } else if (running) {
                    continue; // input to the running core
                } else if (line.startsWith("cd ")) {
                    dir = line.substring(3).trim();
                    send(out, "\r\n" + prompt(user, dir) + " ");
                } else if (line.startsWith("./")) {
                    running = true;
                    send(out, "\r\n---------- Running " + line.split(" ")[0] + "\r\n");
                    Thread.sleep(200);
                    send(out, "Log and Statistics thread started\r\n");
                    Thread.sleep(200);
                    send(out, "Core is now ready to run the test\r\n");
                } else {
                    send(out, "\r\n" + prompt(user, dir) + " ");
                }
            }
        } catch (Exception e) {
            System.out.println("telnet session closed: " + e);
        }
    }

    static String prompt(String user, String dir) {
        return user + "@epcs:" + dir + ("root".equals(user) ? "#" : "$");
    }

    static void send(OutputStream out, String text) throws IOException {
        out.write(text.getBytes());
        out.flush();
    }

    /** One line: up to CR (with a following LF or NUL), LF, or a lone Ctrl-C / Ctrl-D; telnet commands are skipped. */
    static String readLine(PushbackInputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        while (true) {
            int c = in.read();
            if (c < 0)
                return sb.length() > 0 ? sb.toString() : null;
            // Every IAC is taken as three bytes here, whereas a telnet server also reads IAC IAC
            // as one data byte 255 and reads a subnegotiation on up to IAC SE.
            if (c == 255) { // IAC: skip the command and its option
                in.read();
                in.read();
            } else if ((c == 3 || c == 4) && sb.length() == 0) {
                return String.valueOf((char) c);
            } else if (c == '\r') {
                int next = in.read();
                if (next != '\n' && next != 0 && next >= 0)
                    in.unread(next);
                return sb.toString();
            } else if (c == '\n') {
                return sb.toString();
            } else {
                sb.append((char) c);
            }
        }
    }
}
