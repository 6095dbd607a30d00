package epcs.intf.be;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * Lazily created, shared socket holder. Creation is not synchronised. The arguments are used only
 * until a connection is made, and later calls get the same socket whatever host and port they pass.
 */
public class SingletonSocket {
	public Socket sct;
	private static SingletonSocket INSTANCE = null;

	private SingletonSocket(String host1, int port1) {
		// On a connection failure, the error is only printed. sct stays null, and the next call
		// creates a new instance and tries again.
		try {
			sct = new Socket(host1, port1);
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static SingletonSocket getSingletonObject(String host,
			int port) {
		if (INSTANCE == null || INSTANCE.sct == null) {
			INSTANCE = new SingletonSocket(host, port);
		}
		return INSTANCE;
	}

}
