/*
 * Intent action and extra key under which received socket lines are broadcast locally.
 */
package network.socket;

public abstract class BroadcastKeys {
  public static  String broadcastAction = "com.welneto.mindi.BroadCastAction";
  public static  String broadcastDataKey="com.welneto.mindi.BroadCastData";
}
