/*
 * Runs one connection attempt from a client device to a LAN game host on LanGameDiscovery.port. On
 * success it wraps the socket in a SendReceiveThread, stores it as ConnectionManager's
 * serverConnection, starts it, sends the CLIENT_INFO join message and calls the listener's
 * onConnected. On failure it calls onConnectionFailed with the exception kind and message.
 * clearData can be called from another thread to drop the listener, close the socket and
 * interrupt. Both the constructor and clearData mark ConnectionManager as not being the server.
 */
package network.socket;

import android.app.Activity;
import android.util.Log;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.json.JSONException;

import app.image.ConnectionManager;
import app.multiplayer.LanGameDiscovery;
import callback.ConnectionListener;

public class ClientThread extends Thread {
  private static final String TAG = "b";
  private Activity activity;
  private String hostAddress;
  private Socket socket;
  private ConnectionListener listener;
  private boolean connected = false;


  /**
   * Only the host's text address is kept here; the connect itself happens in run.
   */
  public ClientThread(Activity activity, InetAddress serverAddress, ConnectionListener listener) {
    this.socket = new Socket();
    this.activity = activity;
    this.listener = listener;
    this.hostAddress = serverAddress.getHostAddress();


    ConnectionManager.getInstance().isServer = false;
  }

  public void clearData(){
    Log.d(TAG, "ClearData");
    ConnectionManager.getInstance().isServer  = false;
      // With the listener cleared first, a connect that fails because of the close below reports
      // to nobody.
      listener = null;

    try {
      // Closing the socket makes a connect still pending in run throw, which ends the thread.
      socket.close();
      Log.d(TAG, "ClearData=>socket closed");

      if (!this.isInterrupted()) {
        this.interrupt();
        Log.d(TAG, "ClearData=>socket interrupt");

      } else {
        Log.d(TAG, "ClearData=>socket isInterrupted already");

      }
    } catch (Exception e) {
      e.printStackTrace();
      Log.d(TAG, "ClearData=>Exception");
    }
    Log.d(TAG, "ClearData Done all");

  }


  @Override
  public void run() {
    if (connected) {
      return;
    }
    try {
      Log.d(TAG, "run: ClientClass try to FREE_PORT : " + LanGameDiscovery.port);
      socket.connect(new InetSocketAddress(hostAddress, LanGameDiscovery.port));
      // Index 0 is used for the link to the server; ServerThread numbers its clients from 1.
      ConnectionManager.getInstance().serverConnection = new SendReceiveThread(activity, socket, 0);
      ConnectionManager.getInstance().serverConnection.start();
      ConnectionManager.getInstance().sendClientJoinDataToServer(GameEvent.CLIENT_INFO);
      // Copied into a local so clearData nulling the field between the check and the call cannot
      // cause a NullPointerException.
      ConnectionListener current = listener;
      if (current != null) {
        current.onConnected();
      }
      connected = true;


    } catch (ConnectException e) {
      e.printStackTrace();
      ConnectionListener current = listener;
      if (current != null) {
        current.onConnectionFailed("ConnectException "+e.getMessage());
      }

    } catch (IOException e) {
      e.printStackTrace();
      ConnectionListener current = listener;
      if (current != null) {
        current.onConnectionFailed("IOException "+e.getMessage());
      }
    } catch (JSONException e) {
      e.printStackTrace();
      ConnectionListener current = listener;
      if (current != null) {
        current.onConnectionFailed("JSONException "+e.getMessage());
      }
    } catch (Exception e) {
      e.printStackTrace();
      ConnectionListener current = listener;
      if (current != null) {
        current.onConnectionFailed("Exception "+e.getMessage());
      }
    }
    interrupt();
  }
}
