/*
 * Stand-in for the simulator back end, which is not part of this project. It speaks the back-end
 * side of the binary request/push protocol of epcs.intf.be on 127.0.0.1 and "runs" a procedure by
 * pushing one trace per message that Build stored in execution_message_sequences, then a
 * completion, and records the run as a back end does: execution_history, message_log_master,
 * message_log_details and, after each message, the count so far of each statistics event of the
 * protocol (message_statistics_details). Its times are whole seconds, as the program reads and
 * compares them. It simulates no protocol. Run: java -cp <postgresql jar>
 * stubs/BackendStub.java [port] [jdbc url] [db user] [db password] (defaults 6001, the seeded
 * epcdb, epcs/epcs).
 */
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves each accepted connection on its own thread. It reads 18-byte request headers: the message
 * id is at byte 2, the sequence number at 8 and the body length at 14. Every reply reuses the
 * request's id and sequence number. Request 1 starts a run thread that pushes over the one shared
 * push channel opened by request 101, so 101 has to come first. Before that, push writes to a null
 * stream and the run ends in its catch. Request 2 adds the execution to the shared stopped set,
 * which a run checks every half second before it pushes.
 */
public class BackendStub {
    static String dbUrl = "jdbc:postgresql://127.0.0.1:5432/epcdb", dbUser = "epcs", dbPassword = "epcs";
    static final Set<Integer> stopped = ConcurrentHashMap.newKeySet();
    static DataOutputStream push; // channel B, to the program's server socket

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 6001;
        if (args.length > 3) { dbUrl = args[1]; dbUser = args[2]; dbPassword = args[3]; }
        try (ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"))) {
            System.out.println("back-end stand-in listening on 127.0.0.1:" + port);
            while (true) {
                Socket client = server.accept();
                new Thread(() -> serve(client)).start();
            }
        }
    }

    static void serve(Socket client) {
        try (Socket s = client) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            byte[] header = new byte[18];
            while (true) {
                in.readFully(header);
                int id = header[2] & 0xff;
                int seq = readInt(header, 8), length = readInt(header, 14);
                byte[] body = new byte[length];
                in.readFully(body);
                DataInputStream b = new DataInputStream(new java.io.ByteArrayInputStream(body));
                System.out.println("request " + id + " seq " + seq);
                switch (id) {
                    case 101: {
                        String ip = readString(b);
                        b.readShort();
                        int guiPort = b.readShort() & 0xffff;
                        connectBack(ip, guiPort);
                        write(out, id, seq, ok());
                        break;
                    }
                    // The status is always 1 (active): the body is not read, and no state is kept
                    // to report.
                    case 6: {
                        Body r = ok();
                        r.byteField(1); // status: active
                        write(out, id, seq, r);
                        break;
                    }
                    case 1: {
                        b.readShort();
                        int scenario = b.readInt();
                        int exec = startExecution(scenario);
                        Body r = ok();
                        r.intField(scenario);
                        r.intField(exec);
                        r.shortField(0);
                        write(out, id, seq, r);
                        new Thread(() -> run(scenario, exec, seq)).start();
                        break;
                    }
                    case 2: {
                        b.readShort();
                        b.readInt();
                        b.readShort();
                        int exec = b.readInt();
                        b.readShort();
                        // The stop mode is only printed, and every mode is handled the same way:
                        // pushes end and the execution is recorded with status 3.
                        System.out.println("stop mode " + b.readByte());
                        stopped.add(exec);
                        endExecution(exec, 3);
                        write(out, id, seq, ok());
                        break;
                    }
                    case 15: {
                        b.readShort();
                        // The profile number is only printed; nothing is applied.
                        System.out.println("apply profile " + b.readShort());
                        write(out, id, seq, ok());
                        break;
                    }
                    default: {
                        Body r = new Body();
                        r.shortField(1);
                        r.string("request " + id + " not supported");
                        write(out, id, seq, r);
                    }
                }
            }
        } catch (IOException e) {
            System.out.println("client closed: " + e);
        }
    }

    /** Opens the push channel to the address announced in message 101, in place of an earlier one. */
    static synchronized void connectBack(String ip, int port) throws IOException {
        if (push != null)
            push.close();
        push = new DataOutputStream(new Socket(ip, port).getOutputStream());
        System.out.println("push channel to " + ip + ":" + port);
    }

    /** Records a new execution of the procedure; returns its id. */
    static synchronized int startExecution(int scenario) {
        try (Connection c = DriverManager.getConnection(dbUrl, dbUser, dbPassword)) {
            ResultSet rs = c.createStatement().executeQuery("select coalesce(max(exec_id), 0) + 1 from execution_history");
            rs.next();
            int exec = rs.getInt(1);
            PreparedStatement st = c.prepareStatement("insert into execution_history (exec_id, proc_id, exec_start_time,"
                + " scen_exec_status, failure_code, failure_desc) values (?, ?, date_trunc('second', now()), 0, 0, '')");
            st.setInt(1, exec);
            st.setInt(2, scenario);
            st.executeUpdate();
            return exec;
        } catch (Exception e) {
            System.out.println("cannot record execution: " + e);
            // On a database failure the execution id is 0, and request 1 still answers with it and
            // starts a run for it.
            return 0;
        }
    }

    /** Records the end of an execution: 1 success, 3 stopped. */
    static void endExecution(int exec, int status) {
        try (Connection c = DriverManager.getConnection(dbUrl, dbUser, dbPassword);
             PreparedStatement st = c.prepareStatement(
                 "update execution_history set exec_end_time = date_trunc('second', now()), scen_exec_status = ? where exec_id = ?")) {
            st.setInt(1, status);
            st.setInt(2, exec);
            st.executeUpdate();
        } catch (Exception e) {
            System.out.println("cannot record end of execution: " + e);
        }
    }

    /** Logs a message of an execution with its parameters, as the log views read them. */
    static void logMessage(int exec, String[] trace) {
        try (Connection c = DriverManager.getConnection(dbUrl, dbUser, dbPassword)) {
            ResultSet rs = c.createStatement().executeQuery("select coalesce(max(msg_log_id), 0) + 1 from message_log_master");
            rs.next();
            int logId = rs.getInt(1);
            PreparedStatement st = c.prepareStatement("insert into message_log_master (msg_log_id, exec_id, msg_name,"
                + " msg_direction, from_address, to_address, send_receive_time, msg_error_code, msg_text_dump, msg_hex_dump,"
                + " err_desc) values (?, ?, ?, ?, ?, ?, date_trunc('second', now()), 0, ?, '-', '')");
            st.setInt(1, logId);
            st.setInt(2, exec);
            st.setString(3, trace[0]);
            st.setInt(4, trace[1].equals("SEND") ? 1 : 2);
            st.setString(5, trace[2]);
            st.setString(6, trace[3]);
            st.setString(7, trace[4]);
            st.executeUpdate();
            Matcher m = Pattern.compile("<(\\w+)>([^<]*)</\\1>").matcher(trace[4]);
            PreparedStatement param = c.prepareStatement(
                "insert into message_log_details (msg_log_id, param_name, param_value, param_exp_value) values (?, ?, ?, ?)");
            while (m.find()) {
                param.setInt(1, logId);
                param.setString(2, m.group(1));
                param.setString(3, m.group(2));
                param.setString(4, m.group(2));
                param.executeUpdate();
            }
        } catch (Exception e) {
            System.out.println("cannot log message: " + e);
        }
    }

    /**
     * Records, at this second, the count of each statistics event of the protocol: the events
     * are named "<message> Sent" and "<message> Received" in message_statistics_master.
     */
    static void recordStatistics(int exec, int ptcl, Map<String, Integer> counts) {
        try (Connection c = DriverManager.getConnection(dbUrl, dbUser, dbPassword);
             PreparedStatement events = c.prepareStatement(
                 "select msg_event_id, msg_event_name from message_statistics_master where ptcl_id = ?");
             PreparedStatement st = c.prepareStatement("insert into message_statistics_details (exec_id, ptcl_id,"
                 + " msg_event_id, msg_event_count, exec_record_time) values (?, ?, ?, ?, date_trunc('second', now()))")) {
            events.setInt(1, ptcl);
            ResultSet rs = events.executeQuery();
            while (rs.next()) {
                st.setInt(1, exec);
                st.setInt(2, ptcl);
                st.setInt(3, rs.getInt(1));
                st.setInt(4, counts.getOrDefault(rs.getString(2).trim(), 0));
                st.executeUpdate();
            }
        } catch (Exception e) {
            System.out.println("cannot record statistics: " + e);
        }
    }

    /** Pushes one trace (message 10) per stored message, then the completion (message 12). */
    static void run(int scenario, int exec, int seq) {
        try {
            List<String> traces = new ArrayList<>();
            int ptcl = 0;
            try (Connection c = DriverManager.getConnection(dbUrl, dbUser, dbPassword);
                 PreparedStatement st = c.prepareStatement(
                     "select d.msg_name, e.msg_type, e.from_address, e.to_address, e.xml_message, p.ptcl_id"
                     + " from execution_message_sequences e, intf_ims_details p, default_msg_details d"
                     + " where e.proc_id = ? and p.proc_id = e.proc_id and d.ptcl_id = p.ptcl_id"
                     + " and d.msg_xsd_id = e.msg_xsd_id order by e.msg_seq_no")) {
                st.setInt(1, scenario);
                ResultSet rs = st.executeQuery();
                while (rs.next()) {
                    String xml = rs.getString(5).trim();
                    ptcl = rs.getInt(6);
                    // The fields after the XML are fixed ("0", "-", "-"), so every trace reports
                    // error code 0. Only the direction, addresses, XML and its leaf parameters
                    // come from the stored sequence.
                    traces.add(rs.getString(1) + "^" + (rs.getInt(2) == 1 ? "SEND" : "RECV") + "^"
                        + rs.getString(3).trim() + "^" + rs.getString(4).trim() + "^" + xml + "^0^-^-^" + params(xml));
                }
            }
            Map<String, Integer> counts = new HashMap<>();
            for (String trace : traces) {
                Thread.sleep(500);
                if (stopped.contains(exec))
                    return;
                Body p = ok();
                p.intField(scenario);
                p.intField(exec);
                p.timeStamp();
                p.byteField(2); // trace
                p.shortField(1);
                p.cStr2(trace);
                push(10, seq, p);
                String[] fields = trace.split("\\^");
                logMessage(exec, fields);
                counts.merge(fields[0] + (fields[1].equals("SEND") ? " Sent" : " Received"), 1, Integer::sum);
                recordStatistics(exec, ptcl, counts);
            }
            Thread.sleep(500);
            if (stopped.contains(exec))
                return;
            Body done = ok();
            done.intField(scenario);
            done.intField(exec);
            done.byteField(1); // success
            done.timeStamp();
            done.shortField(0);
            done.cStr2("");
            push(12, seq, done);
            endExecution(exec, 1);
        } catch (Exception e) {
            System.out.println("run " + scenario + " failed: " + e);
        }
    }

    /** The leaf elements of the message as trace parameters "name=value`value" joined by "~". */
    static String params(String xml) {
        StringBuilder sb = new StringBuilder();
        Matcher m = Pattern.compile("<(\\w+)>([^<]*)</\\1>").matcher(xml);
        while (m.find())
            sb.append(sb.length() > 0 ? "~" : "").append(m.group(1)).append('=').append(m.group(2)).append('`').append(m.group(2));
        return sb.length() > 0 ? sb.toString() : "-";
    }

    static synchronized void push(int id, int seq, Body body) throws IOException {
        System.out.println("push " + id + " seq " + seq);
        write(push, id, seq, body);
    }

    static void write(DataOutputStream out, int id, int seq, Body body) throws IOException {
        byte[] bytes = body.bytes.toByteArray();
        out.write(new byte[] {0, 1, (byte) id, 0, 1, 2, 0, 4});
        out.writeInt(seq);
        out.write(new byte[] {0, 4});
        out.writeInt(bytes.length);
        out.write(bytes);
        out.flush();
    }

    static Body ok() throws IOException {
        Body b = new Body();
        b.shortField(0);
        b.string("");
        return b;
    }

    static int readInt(byte[] b, int at) {
        return ((b[at] & 0xff) << 24) | ((b[at + 1] & 0xff) << 16) | ((b[at + 2] & 0xff) << 8) | (b[at + 3] & 0xff);
    }

    static String readString(DataInputStream in) throws IOException {
        byte[] b = new byte[in.readUnsignedShort()];
        in.readFully(b);
        return new String(b);
    }

    /** A message body in the program's field encoding. */
    static class Body {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final DataOutputStream out = new DataOutputStream(bytes);

        void byteField(int v) throws IOException { out.writeShort(1); out.writeByte(v); }
        void shortField(int v) throws IOException { out.writeShort(2); out.writeShort(v); }
        void intField(int v) throws IOException { out.writeShort(4); out.writeInt(v); }
        void string(String s) throws IOException { byte[] b = s.getBytes(); out.writeShort(b.length); out.write(b); }
        void cStr2(String s) throws IOException { byte[] b = s.getBytes(); out.writeShort(b.length + 2); out.writeShort(b.length); out.write(b); }

        void timeStamp() throws IOException {
            Calendar c = Calendar.getInstance();
            shortField(c.get(Calendar.YEAR));
            byteField(c.get(Calendar.DAY_OF_MONTH));
            byteField(c.get(Calendar.MONTH) + 1);
            byteField(c.get(Calendar.HOUR_OF_DAY));
            byteField(c.get(Calendar.MINUTE));
            byteField(c.get(Calendar.SECOND));
        }
    }
}
