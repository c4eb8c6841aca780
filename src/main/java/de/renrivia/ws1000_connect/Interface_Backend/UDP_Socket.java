/*
 * Runs a UDP link on its own thread: run() binds a broadcast-enabled DatagramSocket to the source
 * port, then blocks in a receive loop and posts each datagram to the Handler as a Message. Sends
 * go out through an AsyncTask on a background thread and reuse that same socket, so run() must
 * have opened it before any send can succeed. Both success and failure are reported to the Handler
 * through arg1 codes. The constructor picks ports by link type, and the default destination
 * address is kept in a static field shared by every instance.
 */
package de.renrivia.ws1000_connect.Interface_Backend;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class UDP_Socket extends Thread {
	
	public int port_source = 6364; // own port
	public int port_destination = 5253; // destination
	
	/**
	 * Receive buffer size in bytes; DatagramSocket.receive cuts off any longer datagram at this
	 * length.
	 */
	public static final int MAXSIZEBUFFER = 508;
	public static final int SERVER_SRC_PORT = 6364;
	public static final int SERVER_DST_PORT = 5253;
	public static final int KNX_CLIENT_BRIDGE_SRC_PORT = 10005;
	public static final int KNX_CLIENT_BRIDGE_DST_PORT = 8890;
	public static final int SOCKET_TO_SERVER = 1;
	public static final int SOCKET_TO_KNX_CLIENT_BRIDGE = 2;
	
	//Konstanten für arg1 der Nachrichten an den Handler
	public static final int RECEIVEDMESSAGE_OVER_UDP_FROM_SERVER = 100;
	public static final int UDP_IOEXCEPTION = 101;
	public static final int UDP_EXCEPTION = 102;
	public static final int UDP_SOCKET_CLOSED = 103;
	public static final int UDP_SEND_ERROR = 104;
	public static final int RECEIVEDMESSAGE_OVER_UDP_FROM_CLIENT_BRIDGE = 105;

	
	//Konstanten aus Server Definiert 
	public static final byte UDP_PROTOCOLLVERSION = 1;
	public static final byte UDP_HELLO_COMMAND = 0x2C;
	public static final byte  UDP_ID_OWN = 0x42; // Identifikationsbyte fuer OWN
	public static final byte  UDP_ID_ELSNER_TELEGRAMM  = 0x63;//Identifikationsbyte fuer Elsner


	/**
	 * Set true on each pass of the receive loop and false once the loop exits; volatile so other
	 * threads read the current value.
	 */
	public volatile boolean isRunning;
	
	private Handler handler;
	/**
	 * Static, so each construction overwrites it for all instances, and the one built last sets
	 * the default target of send(byte[]).
	 */
	private static InetAddress SERVER_IP;
	private int socket_destination = 0;
	private DatagramSocket datagramSocket;	// wird für den empfang im thread verwendet
	
	Message msgToActivity;
	
	
	/**
	 * With SOCKET_TO_KNX_CLIENT_BRIDGE the link binds 10005 and sends to 8890; with any value
	 * other than 1 or 2 the ports keep their defaults of 6364/5253 and SERVER_IP stays unchanged.
	 */
	public UDP_Socket(Handler handler,InetAddress SERVER_IP, int socket_destination){
		this.handler = handler;
		this.socket_destination = socket_destination;
		
		if(socket_destination == SOCKET_TO_SERVER){
			port_source = SERVER_SRC_PORT;
			port_destination = SERVER_DST_PORT;
			UDP_Socket.SERVER_IP = SERVER_IP;
		}else if(socket_destination == SOCKET_TO_KNX_CLIENT_BRIDGE){
			port_source = KNX_CLIENT_BRIDGE_SRC_PORT;
			port_destination = KNX_CLIENT_BRIDGE_DST_PORT;
			UDP_Socket.SERVER_IP = SERVER_IP;
		}
		

	}
	
	public void send(byte data[]) {
		 SendUDPMessage sendMessage = new SendUDPMessage();
		 sendMessage.ipAddrese =  UDP_Socket.SERVER_IP;
		 sendMessage.execute(data);
	 }
	
	/**
	 * InetAddress.getByAddress accepts only 4- or 16-byte arrays; any other input throws, and the
	 * datagram then goes to the shared SERVER_IP.
	 */
	public void send(byte data[],byte ipAddrese[]) {
		 SendUDPMessage sendMessage = new SendUDPMessage();
		 try {
			sendMessage.ipAddrese =  InetAddress.getByAddress(ipAddrese);
		 } catch (Exception e) {
			 Log.e("WS1000","konnte keine IP-Adresse erzuegen");
			 sendMessage.ipAddrese =  UDP_Socket.SERVER_IP;
		 }
		 
		 sendMessage.execute(data);
	 }
	
    private class SendUDPMessage extends AsyncTask<byte[], Void, Void> {
		@Override
		protected Void doInBackground(byte[]... arg0) {
			// Runs off the main thread, because Android throws NetworkOnMainThreadException for
			// socket I/O on the UI thread; a failed send is only reported back as UDP_SEND_ERROR.
			if (!sendDataBytes(arg0[0], ipAddrese)) {
				//Paket konnte nicht gesendet werden. 
				Message msgToActivity = new Message();
				msgToActivity.arg1 = UDP_SEND_ERROR;
				handler.sendMessage(msgToActivity);
			}
			
			return null;
		}
    	
    	InetAddress  ipAddrese;
    
    }

	private boolean sendDataBytes(final byte dataBytes[], InetAddress server_ip) {
		String temp = "";
		for (int zahl :dataBytes){
			temp += zahl +" ";
		}
		return byteArrayToDatagramPacket(dataBytes, server_ip);
	}
	
	public boolean byteArrayToDatagramPacket(byte data[],InetAddress ip_addere) {
		DatagramPacket datagram = new DatagramPacket(data, data.length, ip_addere, port_destination);
		Log.v("WS1000", "ip adreeses: " +ip_addere.toString()+" "+ port_destination );
		return sendMessage(datagram);
	}

	/**
	 * Returns false without sending while datagramSocket is null, that is before run() has bound
	 * it, after binding failed or after closeSocket().
	 */
	private boolean sendMessage(final DatagramPacket datagramPacket) {
		if (datagramSocket != null) {
			try {
				datagramSocket.send(datagramPacket);
				Log.v("WS1000", "Semd UDP Message");
			} catch (IOException e) {
				Log.e("WS1000",
						"Unable to send message " + getClass().getSimpleName()
								+ "at: "
								+ Thread.currentThread().getStackTrace()[2].getLineNumber());
				e.printStackTrace();
				return false;
			}
		} else {
			return false;
		}
		return true;
	}
	
	/**
	 * Closing makes the blocking receive in run() throw, which posts UDP_SOCKET_CLOSED and ends
	 * the thread.
	 */
	public void closeSocket(){
		if(datagramSocket != null){
			datagramSocket.close();
			datagramSocket = null;
		}
	}
	
	@Override
	public void run() {
		DatagramPacket packet;
		byte[] udp_buffer = new byte[MAXSIZEBUFFER];
		Data_Package udpData = new Data_Package();
		
		
		try {
			// Binding fails if the port is already in use; SocketException is an IOException, so
			// that case is reported as UDP_IOEXCEPTION and the thread returns.
			datagramSocket = new DatagramSocket(port_source);
			datagramSocket.setBroadcast(true);
			
			packet = new DatagramPacket(udp_buffer, udp_buffer.length);
		}catch (IOException e) {
			
			datagramSocket = null;
			
			msgToActivity = new Message();
			msgToActivity.arg1 = UDP_IOEXCEPTION;
			handler.sendMessage(msgToActivity);
			
			e.printStackTrace();
			
			return;
		}catch (Exception e) {
			
			datagramSocket = null;
			
			msgToActivity = new Message();
			msgToActivity.arg1 = UDP_EXCEPTION;
			handler.sendMessage(msgToActivity);
			
			e.printStackTrace();
			
			return;
		}

		while ((!Thread.currentThread().isInterrupted()) && (!Thread.interrupted()) && (datagramSocket != null)) { // Thread braucht was zu tun der kann nicht einfach rumhängen
			isRunning = true;
			
			try {
				
				// Blocks until a datagram arrives; the single packet and buffer are reused for
				// every receive.
				datagramSocket.receive(packet);
				Log.v("WS1000", "udp received in socket länge:" + packet.getLength());

				msgToActivity = new Message();
				
				if(socket_destination == SOCKET_TO_SERVER){
					msgToActivity.arg1 = RECEIVEDMESSAGE_OVER_UDP_FROM_SERVER;
				}else if( socket_destination == SOCKET_TO_KNX_CLIENT_BRIDGE){
					msgToActivity.arg1 = RECEIVEDMESSAGE_OVER_UDP_FROM_CLIENT_BRIDGE;
				}
				
				// Every message carries its own Data_Package and its own copy of the buffer.
				udpData = new Data_Package();
				udpData.data=packet.getData().clone();
				udpData.ip_Adresse = packet.getAddress();
				udpData.length = packet.getLength();
				msgToActivity.obj = udpData;
				// arg2 carries the valid byte count, since the cloned data array is always the
				// full 508 bytes.
				msgToActivity.arg2 = packet.getLength();
				handler.sendMessage(msgToActivity);
			} catch (IOException e) {
				
				msgToActivity = new Message();
				msgToActivity.arg1 = UDP_SOCKET_CLOSED;
				handler.sendMessage(msgToActivity);
				
				e.printStackTrace();
				break;
			}
		
		}
		isRunning = false;
	}
	
	 

}
