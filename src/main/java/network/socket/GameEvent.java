package network.socket;

/**
 * The type Game event data
 */
public enum GameEvent {

  /**
   * MDTE=>{
   * code=> 0), eventName='ClientInfo'}
   */
  CLIENT_INFO("ClientInfo"),


  /**
   * MDTE=>{
   * code=> 1), eventName='StartCountdown'}
   */
  START_COUNTDOWN("StartCountdown"),

  /**
   * MDTE=>{
   * code=> 2, eventName='StopCountdown'}
   */
  STOP_COUNTDOWN("StopCountdown"),



  /**
   * MDTE=>{
   * code=> 3), eventName='ClientInfoAllUsers'}
   */
  CLIENT_INFO_ALL_USER("ClientInfoAllUsers"),


  /**
   * MDTE=>{
   * code=> 4) eventName='SendSeatToAll'}
   */
  SEND_SEAT_INDEX_TO_ALL("SendSeatToAll"),


  /**
   * MDTE=>{
   * code=> 5) eventName='ServerChangesRules'}
   */
  RULES_CHANGES_ON_CONNECTED("ServerChangesRules"),

  /**
   * MDTE=>{
   * code=> 6) eventName='StartPlaying'}
   */
  START_PLAYING("StartPlaying"),

  /**
   * MDTE=>{
   * code=> 7), eventName='SERVER_IS_SELECTING_PARTNER_4P'}
   */
  SERVER_IS_SELECTING_PARTNER_4P("SERVER_IS_SELECTING_PARTNER_4P"),

  /**
   * MDTE=>{
   * code=> 8), eventName='SERVER_IS_SELECTING_PARTNER_6P'}
   */
  SERVER_IS_SELECTING_PARTNER_6P("SERVER_IS_SELECTING_PARTNER_6P"),

  /**
   * MDTE=>{
   * code=> 9) eventName='GameRuleData'}
   */
  GAME_RULE_DATA("GameRuleData"),

  /**
   * MDTE=>{
   * code=> 10), eventName='collectCoins'}
   */
  COLLECT_COIN("collectCoins"),

  /**
   * MDTE=>{
   * code=> 11), eventName='DealerSelection'},
   */
  DEALER_SELECT("DealerSelection"),

  /**
   * MDTE=>{
   * code=> 12), eventName='DealCard'}
   */
  DEAL_CARD("DealCard"),


  /**
   * MDTE=>{
   * code=> 13), eventName='HideCard'}
   */
  HIDE_CARD("HideCard"),
  
  /**
   * Takes code 14 from its position between HIDE_CARD (13) and SELECT_TRUMP_IN_HIDE (15).
   */
  HIDE_CARD_SHOW("HideCardShow"),

  /**
   * MDTE=>{
   * code=> 15), eventName='SelectTrump'}
   */
  SELECT_TRUMP_IN_HIDE("SelectTrump"),

  /**
   * MDTE=>{
   * code=> 16), eventName='SelectTrumpInKatte'}
   */
  SELECT_TRUMP_IN_KATTE("SelectTrumpInKatte"),

  /**
   * MDTE=>{
   * code=> 17), eventName='ShowMindiAnimation'}
   */
  SHOW_MINDI_ANIMATION("ShowMindiAnimation"),

  /**
   * MDTE=>{
   * code=> 18), eventName='TrumpSelectionDone'}
   **/
  TRUMP_SELECTED_COMPLETE("TrumpSelectionDone"),

  /**
   * MDTE=>{
   * code=> 19), eventName='UserTurn'}
   */
  USER_TURN("UserTurn"),

  /**
   * MDTE=>{
   * code=> 20), eventName='UserThrowCard'}
   */
  THROW_CARD("UserThrowCard"),

  /**
   * MDTE=>{
   * code=> 21), eventName='HandlerWinner'}
   */
  HAND_WINNER("HandlerWinner"),

  /**
   * MDTE=>{
   * code=> 22), eventName='gameWinner'}
   */
  GAME_WINNER("gameWinner"),

  /**
   * MDTE=>{
   * code=> 23), eventName='ShowWinnerAinm'}
   */
  SHOW_WINNER_ANIM("ShowWinnerAinm"),

  /**
   * MDTE=>{
   * code=> 24), eventName='ShowWinnerDialog'}
   */
  SHOW_WINNER_DIALOG("ShowWinnerDialog"),

  /**
   * MDTE=>{
   * code=> 25), eventName='ShowScorecard'}
   */
  SHOW_SCORECARD("ShowScorecard"),

  /**
   * MDTE=>{
   * code=> 26), eventName='HandleUserInterAction'}
   */
  HANDLE_USER_INTERACTION("HandleUserInterAction"),

  /**
   * MDTE=>{
   * code=> 27), eventName='UserWinnerActions'}
   */
  USER_WINNER_ACTION("UserWinnerActions"),

  /**
   * MDTE=>{
   * code=> 28), eventName='UserTargetHandValues'}
   */
  TARGET_HAND_VALUES("UserTargetHandValues"),

  /**
   * MDTE=>{
   * code=> 29), eventName='UserCardExchangeAction'}
   */
  CARD_EXCHANGE_ACTION("UserCardExchangeAction"),

  /**
   * MDTE=>{
   * code=> 30), eventName='StartNewGame'}
   */
  START_NEW_GAME("StartNewGame"),

  /**
   * MDTE=>{
   * code=> 31), eventName='ClientLeftGame'}
   */
  CLIENT_LEFT_GAME("ClientLeftGame"),

  /**
   * MDTE=>{
   * code=> 32), eventName='ChangeTableColor'}
   */
  CHANGE_TABLE_COLOR("ChangeTableColor"),

  /**
   * MDTE=>{
   * code=> 33), eventName='addMagicChestCoin'}
   */
  ADD_MAGIC_CHEST_COIN("addMagicChestCoin"),

  /**
   * MDTE=>{
   * code=> 34), eventName='CloseScoreOpenHome'}
   */
  CLOSE_SCORE_AND_OPEN_HOME_SCREEN("CloseScoreOpenHome"),

  /**
   * MDTE=>{
   * code=> 35), eventName='leftFromScorecardUserSeat'}
   */
  SEND_LEFT_FROM_SCORECARD_USER_SEAT("leftFromScorecardUserSeat"),


  /**
   * MDTE=>{
   * code=> 36), eventName='RequestProfileInfo'}
   */
  REQUEST_PROFILE_INFO("RequestProfileInfo"),

  /**
   * MDTE=>{
   * code=> 37), eventName='UserSharedInfo'}
   */
  USER_PROFILE_INFO("UserSharedInfo"),

  /**
   * MDTE=>{
   * code=> 38), eventName='NewChatMessage'}
   */
  CHAT_MESSAGE("NewChatMessage");
  /**
   * The name is separate from the code; only getEventCode depends on position.
   */
  private String eventName;

  GameEvent(String eventName) {
    this.eventName = eventName;
  }

  /**
   * Gets event code.
   *
   * @return the event code
   */
  public final int getEventCode() {
    // The code is the ordinal, so it follows declaration order. Inserting or reordering constants
    // shifts every later code, and both ends must use the same order. New events belong at the
    // end.
    return this.ordinal();
  }

  /**
   * Gets event name.
   *
   * @return the event name
   */
  public String getEventName() {
    return eventName;
  }

  @Override
  public String toString() {
    // Shows only the name, not the code.
    return "MDTE=>{" +
      "eventName='" + eventName + '\'' +
      '}';
  }

  /**
   * Told when a timed event of the table (a seat's turn) has run out.
   */
  public interface EventListener {
    void onEventEnd(GameEvent event);
  }
}
