package xyz.cymetor.patrick.stiefo;

public class Constants {

  public static final String NOTIFICATION_CHANNEL_ID = "reminder";
}
