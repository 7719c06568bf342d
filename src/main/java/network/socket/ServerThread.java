/*
 * Accepts LAN game clients on LanGameDiscovery.port and registers each one in ConnectionManager's
 * clientList as a started SendReceiveThread. The constructor binds the port and marks this device
 * as the server. If binding fails, serverSocket stays null and run returns at once. A new
 * connection is closed instead of registered when its IP already has an entry, when the
 * MultiplayerActivity countdown is running, or when the list is full. run casts GameUtils.activity
 * to MultiplayerActivity, so that screen must be current while accepting. shutdown tears down
 * every client, then the listening socket.
 */
package network.socket;

import android.app.Activity;
import android.util.Log;

import app.game.GameUtils;
import app.image.ConnectionManager;
import app.multiplayer.LanGameDiscovery;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import quareRo.MultiplayerActivity;

public class ServerThread extends Thread {
  private Activity activity;
  private ServerSocket serverSocket;
  private static final String TAG = "e";
  private boolean stopped;

  /**
   * Instantiates a new Server thread.
   *
   * @param activity the activity
   */
  public ServerThread(Activity activity) {
    this.activity = activity;
    this.stopped = false;

    Log.d(TAG, "Server on port =>NSDHelper.FREE_PORT" + LanGameDiscovery.port);
    if (serverSocket == null) {
      try {
        serverSocket = new ServerSocket(LanGameDiscovery.port);
        ConnectionManager.getInstance().isServer =true;
        Log.d(TAG, "STARTED SERVER**********");
      } catch (IOException e) {
        e.printStackTrace();

      }
    }

  }

  /**
   * CLEAR EVERY CLIENT CONNECTION
   * SERVER INTERRUPT
   */
  public void shutdown() {
    Log.d(TAG, "ClearData");
    try {
      // Each clearData stops that client's heartbeat, closes its socket on a background thread and
      // notifies the current screen; entries stay in the list.
      for (int i = 0; i < ConnectionManager.getInstance().clientList.size(); i++) {
        if (ConnectionManager.getInstance().clientList.get(i) != null) {
          ConnectionManager.getInstance().clientList.get(i).clearData();
        }
      }
      // Interrupting does not wake a blocking accept; closing serverSocket below makes accept
      // throw, which ends run through its catch.
      this.interrupt();
      this.stopped = true;
      serverSocket.close();
        ConnectionManager.getInstance().isServer =false;
    } catch (Exception e) {
      e.printStackTrace();
    }
    Log.e(TAG, "ClearData: SERVER INTERRUPT");
  }

  @Override
  public void run() {
    try {
      while (!stopped) {
        if (serverSocket != null && !this.isInterrupted() && !serverSocket.isClosed()) {
          Socket socket = serverSocket.accept();
          if (socket != null) {
            // Matching is by address only, so a reconnect from the same device is closed while its
            // old entry is still listed.
            boolean isIPAlredyAdded = false;
            for (int i = 0; i < ConnectionManager.getInstance().clientList.size(); i++) {
              if (ConnectionManager.getInstance().clientList.get(i) != null) {
                if (ConnectionManager.getInstance().clientList.get(i).getSocket() != null) {
                  if (ConnectionManager.getInstance().clientList.get(i).getSocket().getInetAddress().equals(socket.getInetAddress())) {
                    isIPAlredyAdded = true;
                  }
                }
              }
            }
            // The host holds one seat, so with maxPlayers 4 the list may grow only to 3 (sizes 0,
            // 1 and 2 pass).
            if (!isIPAlredyAdded && !((MultiplayerActivity) GameUtils.activity).countdownRunning
                    && ConnectionManager.getInstance().clientList.size() < GameUtils.maxPlayers - 1) {

              // The index is the new list size, so the first client gets 1 and the second gets 2,
              // one above its list position.
              ConnectionManager.getInstance().clientList.add(
                      new SendReceiveThread(activity, socket, ConnectionManager.getInstance().clientList.size() + 1));
              ConnectionManager.getInstance().clientList.get(ConnectionManager.getInstance().clientList.size() - 1).start();
            } else {
              try {
                socket.close();
              } catch (IOException e) {
                e.printStackTrace();
              }
            }
          }
        } else {
          // Reached when the socket failed to bind, was closed or this thread was interrupted; the
          // loop ends for good.
          this.interrupt();
          this.stopped = true;
          return;
        }
      }
    } catch (Exception e) {
      // A SocketException from accept after shutdown lands here and ends the thread.
      e.printStackTrace();
    }
  }
}
