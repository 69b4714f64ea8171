package com.jalvirio.dygamepaas;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int button_outside_circle_radius = 2130903184;

    public static final int button_side_width = 2130903185;

    public static final int edge_radius = 2130903380;

    public static final int indicator_color = 2130903514;

    public static final int stick_color = 2130903931;

    public static final int stick_radius = 2130903932;
  }

  public static final class color {
    private color() {}

    public static final int color_00FFFFFF = 2131034169;
  }

  public static final class dimen {
    private dimen() {}

    public static final int dp_40 = 2131099845;
  }

  public static final class drawable {
    private drawable() {}

    public static final int ic_exit_rtc = 2131165349;

    public static final int ic_net_1 = 2131165354;

    public static final int ic_net_2 = 2131165355;

    public static final int ic_net_3 = 2131165356;

    public static final int ic_net_4 = 2131165357;
  }

  public static final class id {
    private id() {}

    public static final int changeQualityTxt = 2131230845;

    public static final int changeTxt = 2131230846;

    public static final int closeLayout = 2131230862;

    public static final int delayTxt = 2131230888;

    public static final int fpsTxt = 2131230961;

    public static final int gameFlowView = 2131230989;

    public static final int gameFrozenView = 2131230990;

    public static final int gameSettingView = 2131230991;

    public static final int ipTxt = 2131231046;

    public static final int lossTxt = 2131231080;

    public static final int perforManceTxt = 2131231151;

    public static final int rateTxt = 2131231161;

    public static final int rtc_motion_placeholder = 2131231187;

    public static final int rtc_panel_exit = 2131231188;

    public static final int rtc_panel_signal_iv = 2131231189;

    public static final int rtc_panel_signal_tv = 2131231190;

    public static final int rtc_panel_top_frame = 2131231191;

    public static final int rtc_signal_ll = 2131231192;

    public static final int text_delay = 2131231284;

    public static final int text_packet_loss_rate = 2131231287;

    public static final int videoView = 2131231335;
  }

  public static final class layout {
    private layout() {}

    public static final int view_flow = 2131427474;

    public static final int view_frozen = 2131427476;

    public static final int view_game_setting_new = 2131427477;

    public static final int view_rtc_panel = 2131427480;

    public static final int view_video_info_new = 2131427481;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_delay_bg = 2131558426;

    public static final int ic_dot_tip = 2131558427;

    public static final int ic_game_delay_icon = 2131558430;

    public static final int ic_tip_close = 2131558438;

    public static final int rtc_pannel_bg = 2131558442;
  }

  public static final class string {
    private string() {}

    public static final int app_name = 2131755048;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] DirectionView = {
      2130903184, 2130903185, 2130903380, 2130903514
    };

    public static final int DirectionView_button_outside_circle_radius = 0;

    public static final int DirectionView_button_side_width = 1;

    public static final int DirectionView_edge_radius = 2;

    public static final int DirectionView_indicator_color = 3;

    public static final int[] JoystickView = {
      2130903380, 2130903931, 2130903932
    };

    public static final int JoystickView_edge_radius = 0;

    public static final int JoystickView_stick_color = 1;

    public static final int JoystickView_stick_radius = 2;

    public static final int[] RockerView = {
      2130903380
    };

    public static final int RockerView_edge_radius = 0;
  }
}
