/*
 * Opens a TCP connection to SERVER_IP on port 4242 in its own thread, then reads the stream and
 * splits it into packets whose first two bytes give the payload length. Every status change and
 * every complete packet is posted to the Handler given to the constructor, with a TCP_ code in
 * arg1 and, for received packets, the packet bytes (header included) in obj. Outgoing bytes go
 * through send(), which writes on an AsyncTask and posts TCP_CONNECTION_ABORT if the write fails.
 * The thread must be started first, because send() works only once run() has created the streams.
 */
package de.renrivia.ws1000_connect.Interface_Backend;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

public class Socket_TCP extends Thread {

	 /**
	  * Writes only the first array passed to execute() and turns a false result from sendMessage
	  * into a TCP_CONNECTION_ABORT post.
	  */
	 private class SendTCPMessage extends AsyncTask<byte[], Void, Void> {
		 
		 @Override
		protected Void doInBackground(byte[]... arg0) {
			if(sendMessage(arg0[0])==false){
				Message msg = new Message();
				// Socket Abruch gesendet
				msg.arg1 = TCP_CONNECTION_ABORT;
				handler.sendMessage(msg);
			}
			return null;
		}
		 
	 }
	
	public final static int MAXSIZEBUFFER = 1024;
	public final static int TCP_UNKNOWNHOSTEXCEPTION		= 200;
	public final static int TCP_IOEXCEPTION					= 201;
	public final static int TCP_EXCEPTION					= 202;
	public final static int TCP_CONNECTION_ABORT			= 203;
	public final static int TCP_ERROR_READING_INPUT			= 204;
	public final static int TCP_RECEIVED_MESSAGE			= 205;
	public final static int TCP_CONNECTION_ESTABLISHED		= 206;
	
	public static final int SERVERPORT = 4242;
	/**
	 * Static, so every instance shares one address and each constructor call overwrites it.
	 */
	public static  InetAddress SERVER_IP ;

	private Socket socket;
	private BufferedOutputStream outputStream;
	private DataInputStream inputStream;
	/**
	 * Set to true once the connection exists and back to false when the read loop ends.
	 */
	public boolean isRunning=false;
	/**
	 * A new Message is built before every post, because a Message handed to sendMessage belongs to
	 * the handler's queue and must not be changed or reused.
	 */
	private Message msgToActivity;

	// Jede Nachricht an diesen Handler wird als Verbindungsabbruch weitergemeldet
	final Handler tcpHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Message abortMsg = new Message();
			abortMsg.arg1 = TCP_CONNECTION_ABORT;
			handler.sendMessage(abortMsg);
		}
	};

	private Handler handler;
	public int port;

	/**
	 * Each call creates a new task, so the write never runs on the caller's thread.
	 */
	public void send(byte[] arg0) {
		new SendTCPMessage().execute(arg0); 
		
	}

	/**
	 * Returns false when the streams are not set yet (thread not started or connect failed), when
	 * the socket is closed, when the write throws, or when socket is null and the
	 * NullPointerException is caught. It returns true only after write and flush both succeed.
	 */
	private boolean sendMessage(byte[] send) {
		try{
			if ( outputStream != null && (!socket.isClosed() ) )   {
				try {
					outputStream.write((byte[])send);
					outputStream.flush();
				} catch (IOException e) {
					e.printStackTrace();
					return false;
				}
			}else{
				Log.v("WS1000", "oupptustream gleich null");
				return false;
			}		
		}catch(NullPointerException ex){
			Log.v("WS1000", "socket == null");
			return false;
		}
		return true;
	}

	public Socket_TCP(Handler handler, InetAddress SERVER_IP) {
		super();
		this.handler = handler;
		this.SERVER_IP =SERVER_IP;
		this.port = SERVERPORT;
		
	}

	/**
	 * Closing the socket from another thread makes the blocking read in run() throw. The read loop
	 * then sees a closed socket and ends without posting an abort.
	 */
	public void closeSocket() {
		Log.v("WS1000", "socket closed....");
		try{
			if (socket != null) {
				try {
					outputStream.close();
					inputStream.close();
					socket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}	
		}catch(NullPointerException ex){
			Log.v("WS1000", "socket == null");
		}
	}

	/**
	 * If connecting fails, run() posts one of the UNKNOWNHOST, IO or generic exception codes,
	 * leaves socket null and returns before the read loop. Otherwise it posts
	 * TCP_CONNECTION_ESTABLISHED and reads until interrupt, end of stream, a read error or a
	 * closed socket.
	 */
	public void run() {
		try { 
            Log.v("WS1000", "craete Socket");
            socket = new Socket(SERVER_IP, port);
            outputStream = new BufferedOutputStream(socket.getOutputStream());
            inputStream = new DataInputStream(socket.getInputStream());
            Log.v("WS1000", "socket created");
		} catch (UnknownHostException e) {
			socket = null;
			msgToActivity = new Message();
			msgToActivity.arg1 = TCP_UNKNOWNHOSTEXCEPTION;
			handler.sendMessage(msgToActivity);
			return;
		} catch (IOException e) {
			socket = null;
			// Beim Verbinden zum Host ist ein Fehler aufgetreten
			msgToActivity = new Message();
			msgToActivity.arg1 = TCP_IOEXCEPTION;
			handler.sendMessage(msgToActivity);
			e.printStackTrace();
			return;
		} catch (Exception e) {
			socket = null;
			// Beim Verbinden zum Host ist ein Fehler aufgetreten
			msgToActivity = new Message();
			msgToActivity.arg1 = TCP_EXCEPTION;
			handler.sendMessage(msgToActivity);
			e.printStackTrace();
			return;
		}
		isRunning = true;
		// Each read fills at most 1024 bytes of Tempbytes. Those bytes are appended to buffer, and
		// vollstaendig_empfangen counts the bytes already held there from earlier reads that did
		// not yet form a whole packet.
		byte[] Tempbytes = new byte[MAXSIZEBUFFER];
		byte[] byteArray;
		int vollstaendig_empfangen = 0;
		int Packetgroesse=0; 
		byte[] buffer = new byte[10000];
		int Anzahl_Packete;
		int Buffer_Fuellstand;
		
		//um dem abbruch des sockets handeln zu können.
		msgToActivity = new Message();
		msgToActivity.arg1 = TCP_CONNECTION_ESTABLISHED;
		handler.sendMessage(msgToActivity);
		
		loop: 
			while (!Thread.currentThread().isInterrupted() && Thread.interrupted() == false ) {
			try{
				// A socket closed locally ends the loop without an abort message.
				if ( socket != null && (socket.isClosed() ) )   { 
					break;
					}
				}
			catch(NullPointerException ex){
				
				break loop;
			}
                try { 
                	
                    int bytesRead = inputStream.read(Tempbytes);		//	Daten in ein Buffer speichern 

                    if (bytesRead != -1) {   

                    	// If the new bytes do not fit behind the pending ones, the pending bytes
                    	// and this read are both dropped. For example, with 9500 pending and 1024
                    	// read, 1024 > 10000 - 9500.
                    	if (bytesRead > buffer.length - vollstaendig_empfangen) {
                    		Log.e("ws1000", "Fehler Packet passt nicht in den Puffer");
                    		// Pufferinhalt verwerfen
                    		vollstaendig_empfangen = 0;
                    		continue;
                    	}
                    	System.arraycopy(Tempbytes, 0, buffer, vollstaendig_empfangen, bytesRead); 
                    	
                    	Anzahl_Packete = 0;

                    	while (true){
                    		Anzahl_Packete++;

                    		// Big-endian 16-bit length plus the 2 header bytes. Header bytes 0x01
                    		// 0x02 give 258 + 2 = 260 bytes for the whole packet.
                    		Packetgroesse = ((buffer[0] & 255)<<8) + (buffer[1] & 255) + 2 ;
                        	Buffer_Fuellstand = bytesRead + vollstaendig_empfangen;
                        	// Too few bytes for the packet: all of them stay in buffer and wait
                        	// for the next read.
                        	if ( Buffer_Fuellstand < Packetgroesse) {
                        		vollstaendig_empfangen = Buffer_Fuellstand;
                        		break;
                        		// es wurde noch nicht das gesamte packet empfangen
                        	}else if  (Buffer_Fuellstand == Packetgroesse) {

                        		// Exactly one packet buffered: it is posted and the buffer counts
                        		// as empty.
                        		vollstaendig_empfangen = 0; 
                        		// es wurde das gesamte Packet empfangen.
                        		byteArray = new byte[Packetgroesse];               
                            	System.arraycopy(buffer, 0, byteArray, 0, Packetgroesse);
                                
                            	msgToActivity = new Message();
                            	msgToActivity.arg1 = TCP_RECEIVED_MESSAGE;
                				msgToActivity.obj = byteArray; 
                				handler.sendMessage( msgToActivity);
                				break;
                        	}else if (Buffer_Fuellstand > Packetgroesse) {
                        		
                        		// More than one packet buffered: the first is posted and the rest
                        		// is moved to the front. With nothing pending and 10 bytes read
                        		// for a 7-byte packet, 3 bytes shift down, bytesRead becomes 3 and
                        		// the next pass reads the header from them.
                        		byteArray = new byte[Packetgroesse];               
                            	System.arraycopy(buffer, 0, byteArray, 0, Packetgroesse);   
                            	msgToActivity = new Message();
                            	msgToActivity.arg1 = TCP_RECEIVED_MESSAGE;
                				msgToActivity.obj = byteArray; 
                				handler.sendMessage( msgToActivity);
                				Buffer_Fuellstand = Buffer_Fuellstand - Packetgroesse; 

                        		System.arraycopy(buffer, Packetgroesse, buffer, 0, Buffer_Fuellstand);
                        		vollstaendig_empfangen = Math.max(0,vollstaendig_empfangen - Packetgroesse);
                        		bytesRead = Math.max(0,Buffer_Fuellstand);	// Wenn mehrere Packete im Stream sind und diese ein bestimmtes Modulo haben, 
                        														// erkennt die While-schleife nicht, das nochch ein weiteres Packet vorhanden ist. 
                        														// daher wird die Schleife wiederholt
                        	}
                        	// Caps one read at the most packets the buffer can hold (two bytes each)
                        	// so a bad header cannot keep this loop spinning. When the cap is hit,
                        	// the buffer is discarded.
                        	if(Anzahl_Packete > buffer.length / 2){	// Endress loop abbruch
                    			break ;
                    		}
                    	}
                    	if (Anzahl_Packete > buffer.length / 2) {
                    		Log.e("ws1000", "Fehler zu viele einzelne Packete im Stream");
                    		// Pufferinhalt verwerfen
                    		vollstaendig_empfangen = 0;
                    	}
                    	continue;
                    } else {  
                    	Log.v("WS1000", "-.socket closed.-");
                        msgToActivity = new Message();
                        msgToActivity.arg1 = TCP_CONNECTION_ABORT;                  		
              		  	handler.sendMessage(msgToActivity);
              		  	break loop;
                	}   
                } catch (Exception e) {	// Read failed.
                	// A read that throws on an open socket is reported as an abort. A throw caused
                	// by a local close posts nothing.
                	if ( (socket!= null) && (socket.isClosed()) == false ) {
                		Log.e("WS1000", "Socket_connection_closed");
                		e.printStackTrace();
                		msgToActivity = new Message();
                		msgToActivity.arg1 = TCP_CONNECTION_ABORT;
                		handler.sendMessage(msgToActivity);
                	}
                	break loop;
                }
          } 
            // Every exit from the loop ends here: isRunning is cleared and the socket and streams
            // are closed.
            isRunning = false;
            Log.v("WS1000", "-.socket closed.-");
            if (socket != null) {
            	closeSocket();
            }
            return;
	}
}
