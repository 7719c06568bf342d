package network.socket;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welneto.mindi.PlayingActivityMultiPlayer;
import com.welneto.mindi.ScoreCardOnline;

import app.game.GameUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import quareRo.MultiplayerActivity;

/**
 * One thread per peer socket. Each received line goes out as a local broadcast, and sendMessage
 * writes one line per message.
 */
public class SendReceiveThread extends Thread {
  private Socket socket;
  //SOCKET SEND MSGS
  private PrintWriter output;
  //SOCKET RECEIVE MSGS
  private BufferedReader input;
  private boolean closed;
  private int userIndex;

  private String logTag;

  private Timer timer;
  /** One sender at a time, in order; its thread ends when it has been idle for 30 s. */
  private final ExecutorService sender =
      new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

  private Activity activity;
  /**
   * Milliseconds that each heartbeat isReachable check may wait.
   */
  private final int timeout = 3000;


  /**
   * Instantiates a new Send receive thread.
   */
  public SendReceiveThread(Activity activity, Socket socket, int index) {
    this.activity = activity;
    this.socket = socket;
    this.userIndex = index;

    // Built once here, so setUserIndex does not change the log tag.
    this.logTag = "SendReceive[" + userIndex + "] ";

    closed = false;
    try {
      // If getting the streams fails, input and output stay null. run() then fails at once and
      // ends in clearData(), and sendMessage only prints the caught exception.
      input = new BufferedReader(new InputStreamReader(this.socket.getInputStream()));
      output = new PrintWriter(this.socket.getOutputStream());
    } catch (IOException e) {
      e.printStackTrace();
      Log.e(logTag, "SendReceive: something wrong with input output" + "=>>>>>>STOP SEND_RECEIVE=>");
    }
  }

  /**
   * @return the user index
   */
  public int getUserIndex() {
    return userIndex;
  }

  /**
   * @return the socket
   */
  public Socket getSocket() {
    return socket;
  }

  /**
   * updating the user index to sendReceive Thread
   * @param userIndex the user index
   */
  public void setUserIndex(int userIndex) {
    this.userIndex = userIndex;
  }

  private void stopHeartbeat() {
    if (timer != null) {
      timer.purge();
      timer.cancel();

    }
  }

  /**
   * check every 19 sec user is still available
   */
  private void startHeartbeat() {
    timer = new Timer();
    // The first check runs at once (delay 0), then every 19000 ms until stopHeartbeat cancels the
    // timer.
    timer.schedule(new TimerTask() {
      @Override
      public void run() {
        if (!closed && socket != null && socket.isConnected() && !socket.isClosed()) {
          try {
            // An unreachable peer is treated as gone. clearData() closes the socket, which ends
            // the read loop.
            if (!socket.getInetAddress().isReachable(timeout)) {
              logMessage("TIMER=>SOCKET=>NULL=>CLOSED");
              clearData();
            }
          } catch (IOException e) {
            e.printStackTrace();

            Log.e(logTag, "StartConnectionHeartbeats=>IOException=>" + e.getMessage());

          }
        }
      }
    }, 0, 1000 * 19); // ip check at every 19 sec is connected or not
  }


  private void logMessage(String msg) {
    Log.e(logTag, "makeToast:=>" + (msg == null ? "NULL" : msg));
  }

  /**
   * when connection lost, tells the current multiplayer screen that this user left
   */
  private void notifyUserLeft() {
    if (GameUtils.activity != null && (GameUtils.activity instanceof MultiplayerActivity ||
            GameUtils.activity instanceof PlayingActivityMultiPlayer || GameUtils.activity instanceof ScoreCardOnline
            || GameUtils.activity instanceof ScoreCardOnline)) {
      // Handlers are run on the UI thread because they update the current screen.
      GameUtils.activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          if (GameUtils.activity instanceof MultiplayerActivity) {
            try {
              JSONObject object = new JSONObject();
              Log.d(logTag, "run() called" + userIndex);
              // The departed user is identified by this connection's seat index.
              object.put("serverSeatOfLeavedUser", userIndex);
              ((MultiplayerActivity) GameUtils.activity).handleUserLeftGame(object);
            } catch (Exception e) {
              e.printStackTrace();
              Log.e(logTag, "GameData.activity instanceof Multiplayer=>" + e.getMessage());
            }
          } else if (GameUtils.activity instanceof PlayingActivityMultiPlayer ||
                  GameUtils.activity instanceof ScoreCardOnline
                  || GameUtils.activity instanceof ScoreCardOnline) {
            if (PlayingActivityMultiPlayer.getInstance() != null) {
              PlayingActivityMultiPlayer.getInstance().userLeftGame(userIndex);
            }
          }
        }
      });
    }
  }

  /**
   * CLOSE SOCKET ON A BACKGROUND THREAD AND INTERRUPT THIS THREAD
   */
  private void closeSocketAsync() {
    // The socket is closed on its own thread so the caller is not blocked. Closing it makes a
    // blocked readLine() in run() throw.
    new Thread(new Runnable() {
      @Override
      public void run() {
        try {
            if (socket != null) {
            socket.close();
          }
          // This interrupts the SendReceiveThread, not the helper thread. It is skipped if close()
          // throws.
          interrupt();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }).start();
  }

  /**
   * Runs only once while the socket is open
   = UPDATING EXIT ALL LOOP
   = STOP HEARTBEAT
   * CLOSE SOCKET AND DATA RECEIVE CHANNEL
   = NOTIFY CURRENT SCREEN THAT USER LEFT
   */
  public synchronized void clearData() {
    Log.d(logTag, "ClearData");
    if (socket != null && !socket.isClosed() && !closed) {
      Log.d(logTag, "ClearData=>INTERRUPTED");
      // closed is set first, so the clearData() reached again from run()'s finally, or from the
      // heartbeat, returns at once. Cleanup and the leave notice therefore happen only once.
      closed = true;
      stopHeartbeat();
      closeSocketAsync();
      notifyUserLeft();

    }
  }

  /**
   * SEND MSGS TO OTHERS
   * @param msg the msg need to send
   */
  public void sendMessage(final String msg) {
    // Sends run on one sender thread, keeping network writes off the caller's thread and the
    // lines in the order they were sent.
    sender.execute(new Runnable() {
      @Override
      public void run() {
        try {
          output.println(msg);
          output.flush();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

  @Override
  public void run() {
    try {
      String message;
      startHeartbeat();
      // Each line is one message. null means the peer closed the stream.
      while (!closed && ((message = input.readLine()) != null)) {
        Intent intent = new Intent(BroadcastKeys.broadcastAction);
        intent.putExtra(BroadcastKeys.broadcastDataKey, message);
        LocalBroadcastManager.getInstance(activity.getApplicationContext()).sendBroadcast(intent);

      }
      logMessage("WHILE LOOP BREAK");
    } catch (Exception e) {
      e.printStackTrace();
      logMessage("Exception");
    } finally {
      // Every exit from the read loop, normal or by exception, goes through cleanup.
      clearData();
    }
  }


  @Override
  public String toString() {
    return "SendReceive{" +
            "userIndex=" + userIndex +
            ",IP=" + (socket != null ? socket.getInetAddress() + "=>" + socket.toString() : "NULL") +
            '}';
  }
}
