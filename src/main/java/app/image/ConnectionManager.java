/*
 * Routes JSON game events between a host and its socket clients through one shared instance
 * returned by getInstance. On the host (isServer true), messages go to the SendReceiveThread
 * entries in clientList, matched by their user index; on a client, they go through
 * serverConnection. Each outgoing message wraps the event name and code, a boolean eventFromServer
 * and, when given, an eventData object. resetSeats numbers clients by list position, and the
 * targeted sends rely on those numbers.
 */
package app.image;

import android.util.Log;

import app.game.GameUtils;
import com.welneto.mindi.GamePreferences;
import debug.DebugLog;
import network.socket.ClientThread;
import network.socket.GameEvent;
import network.socket.SendReceiveThread;
import network.socket.ServerThread;

import java.util.ArrayList;

import model.ConnectedUser;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectionManager {
    /**
     * These seat and counter values are static, so reset keeps them while it discards the
     * instance's lists and connection state.
     */
    public static int clientSeat = 0;
    public static int serverSeat = 0;
    public static int roomSeat = 0;
    public static int seatIndex = 0;
    public static int tableSeat = 0;
    public static int userIndexCount = 0;
    public static ClientThread eventBridge = null ;
    /**
     * Created lazily by getInstance and replaced by reset; the send methods check the role through
     * getInstance rather than through this.
     */
    private static ConnectionManager instance;
    public static ServerThread eventHandler = null;

    public ArrayList<SendReceiveThread> clientList;
    public ArrayList<ConnectedUser> allConnectedUsers;
    public SendReceiveThread serverConnection;
    public boolean isServer;

    /**
     * Also clears the static eventHandler and eventBridge, so building any instance, including
     * through reset, drops both shared threads.
     */
    public ConnectionManager() {
        this.serverConnection = null;
        this.allConnectedUsers = new ArrayList();
        this.isServer = false;
        clientList =  new ArrayList();
        this.eventHandler = null;
        this.eventBridge = null;
    }

    public static ConnectionManager getInstance() {
        if (ConnectionManager.instance == null)
            ConnectionManager.instance = new ConnectionManager();
        return ConnectionManager.instance;
    }
    /**
     * Later getInstance calls see the fresh instance; references already held to the old one keep
     * its lists.
     */
    public void reset() {
        instance = new ConnectionManager();
    }
    /**
     * On the host only serverConnection is dropped and clientList is kept; on a client only
     * clientList is replaced.
     */
    public void clearConnections() {
        if (isServer) {
            serverConnection = null;
            return;
        }
        clientList = new ArrayList();
    }

    /**
     * Seat numbers start at 1: three clients get user indexes 1, 2 and 3 in list order, and null
     * entries are skipped but still counted.
     */
    public void resetSeats() {
        if (clientList != null) {
            for (int i = 0; i < clientList.size(); i++) {
                if (clientList.get(i) != null)
                    ((SendReceiveThread) clientList.get(i)).setUserIndex(i + 1);
            }
        }
        Log.d("ConnectionData", "ResetSeatsToAllClient: ClientList=>" + ((clientList != null) ? (clientList.size() + "=>" + clientList.toString()) : "NULL"));
        Log.d("ConnectionData", "ResetSeatsToAllClient: allConnectedUserList=>" + ((allConnectedUsers != null) ? (allConnectedUsers.size() + "=>" + allConnectedUsers.toString()) : "NULL"));
    }

    public void sendDataToAllClients(final GameEvent eventChild, final JSONObject jsonObjectToPass) throws JSONException {
        sendDataToAllClientsExcept(eventChild, jsonObjectToPass, -1);
    }

    /**
     * pos is a user index, not a list position, and the client whose getUserIndex equals it is
     * skipped. With -1, as sendDataToAllClients passes, no index set by resetSeats matches, so
     * every client receives the message. Does nothing when not the host.
     */
    public void sendDataToAllClientsExcept(final GameEvent eventChild, final JSONObject dataJson, int pos) throws JSONException {
        if (getInstance().isServer) {
            Log.d("ConnectionData", "SendDataToAllClient() called with: eventChild = [" + eventChild.toString() + "], jsonObjectToPass = [" + (dataJson != null ? dataJson.toString() : "EMPTY") + "], SeatToRemove = [" + pos + "]");

            JSONObject childData = new JSONObject();
            childData.put("eventName", eventChild.getEventName());
            childData.put("eventCode", eventChild.getEventCode());
            childData.put("eventFromServer", true);

            if (dataJson != null) {
                childData.put("eventData", dataJson);
            }
            DebugLog.log("SendDataToAllClient- ", childData.toString());

            // The envelope is serialized again for each recipient, and all recipients receive the
            // same text.
            for(int posi = 0; posi<clientList.size(); posi++){
                if (((SendReceiveThread) clientList.get(posi)).getUserIndex() != pos) {
                    DebugLog.log("INSERT   pos --->    " + posi, "ClientList.get(pos).getUserIndex()" + ((SendReceiveThread) clientList.get(posi)).getUserIndex());
                    ((SendReceiveThread) clientList.get(posi)).sendMessage(childData.toString());
                } else {
                    DebugLog.log("DELETE   pos --->    " + posi, "ClientList.get(pos).getUserIndex()" + ((SendReceiveThread) clientList.get(posi)).getUserIndex());
                    DebugLog.log("ClientList.get(pos)   -->   ", clientList.get(posi).toString());
                }
            }
        }
    }


    /**
     * Sends to every client whose user index equals clientSeat, so duplicate indexes would each
     * receive it, and no match sends nothing. Unlike the broadcast, eventData is put without a
     * null check.
     */
    public void sendDataToGivenClient(final GameEvent eventChild, final JSONObject dataObject, final int clientSeat) throws JSONException {
        if (getInstance().isServer) {
            Log.d("ConnectionData", "SendDataToGivenClient() called with: eventChild = [" + eventChild.toString() + "], dataObject = [" + (dataObject == null ? "EMPTY" : dataObject.toString()) + "], clientSeat = [" + clientSeat + "]");
            JSONObject childData = new JSONObject();
            childData.put("eventName", eventChild.getEventName());
            childData.put("eventCode", eventChild.getEventCode());
            childData.put("eventData", dataObject);
            childData.put("eventFromServer", true);
            DebugLog.log("SendDataToGivenClient- ", childData.toString());

            for(int posi = 0; posi<clientList.size(); posi++){
                if(clientList.get(posi) != null) {
                    if (((SendReceiveThread) clientList.get(posi)).getUserIndex() == clientSeat) {
                        ((SendReceiveThread) clientList.get(posi)).sendMessage(childData.toString());
                    }
                }
            }
        }
    }

    /**
     * Only a client sends; on the host the call returns at once. The sender's seat comes from the
     * static clientSeat, so it must be set before this runs.
     */
    public void sendDataToServer(final GameEvent eventChild, final JSONObject dataJson) throws JSONException {
        if (getInstance().isServer) {
            return;
        }
        Log.d("ConnectionData", "SendDataToServer() called with: eventChild = [" + eventChild.toString() + "], dataJson = [" + (dataJson == null ? "EMPTY" : dataJson.toString()) + "]");
        JSONObject childData = new JSONObject();
        childData.put("eventName", eventChild.getEventName());
        childData.put("eventCode", eventChild.getEventCode());
        childData.put("eventFromServer", false);

        childData.put("eventFromSeat", clientSeat);


        if (dataJson != null) {
            childData.put("eventData", dataJson);
        }
        DebugLog.log("SendDataToServer- ", childData.toString());
        // With no server connection the message is logged and dropped, not queued.
        if (serverConnection != null)
            serverConnection.sendMessage(childData.toString());
        else DebugLog.log("SendDataToServer- ", "NULL");

    }

    /**
     * Each client gets its own eventData. When allConnectedUserList has exactly as many entries as
     * clientList, client i gets entry i as its ServerSeat; otherwise it gets i + 1. For example,
     * three clients and two users give seats 1, 2 and 3.
     */
    public void sendSeatIndexToAllClients(final GameEvent eventChild, final ArrayList allConnectedUserList) throws JSONException {
        if (getInstance().isServer) {
            Log.d("ConnectionData", "SendSeatIndexToAllClient() called with: eventChild = [" + eventChild.toString() + "]");
            JSONObject childData = new JSONObject();
            childData.put("eventName", eventChild.getEventName());
            childData.put("eventCode", eventChild.getEventCode());
            childData.put("eventFromServer", true);

            DebugLog.log("SendSeatIndexToAllClient- ", childData.toString());
            for (int i = 0; i < clientList.size(); i++) {
                JSONObject seatObject = new JSONObject();
                if (allConnectedUserList.size() == clientList.size()) {
                    seatObject.put("ServerSeat", allConnectedUserList.get(i));
                } else {
                    seatObject.put("ServerSeat", i + 1);
                }
                // The same envelope is reused, so eventData is overwritten on each pass before
                // sending.
                childData.put("eventData", seatObject);
                if (clientList.get(i) != null)
                    ((SendReceiveThread) clientList.get(i)).sendMessage(childData.toString());
            }
        }
    }
    
    /**
     * Sent by a client only, with its identity and profile as eventData; unlike sendDataToServer,
     * it carries no eventFromSeat.
     */
    public void sendClientJoinDataToServer(final GameEvent events) throws JSONException {
        if (getInstance().isServer) {
            return;
        }
        Log.d("ConnectionData", "sendClientJoinDataToServer() called with: events = [" + events.toString() + "]");
        final JSONObject jSONObject = new JSONObject();
        // uniqueID is GameUtils.deviceId. Chips and avatar are read from GamePreferences at send
        // time.
        jSONObject.put("uniqueID", GameUtils.deviceId);
        jSONObject.put("Username", GamePreferences.getUserName());
        jSONObject.put("UserChips", GamePreferences.getChips());
        jSONObject.put("Userimg", GamePreferences.getAvatar());
        final JSONObject jSONObject2 = new JSONObject();
        jSONObject2.put("eventName", events.getEventName());
        jSONObject2.put("eventCode", events.getEventCode());
        jSONObject2.put("eventFromServer", false);
        jSONObject2.put("eventData", jSONObject);
        DebugLog.log("sendClientJoinDataToServer- ", jSONObject2.toString());
        if (this.serverConnection != null) {
            this.serverConnection.sendMessage(jSONObject2.toString());
        }
        else {
            Log.d("ConnectionData", "SendDataToServer: sendReceiveClientToServer is NULL");
        }
    }
}
