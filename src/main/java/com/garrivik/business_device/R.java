package com.garrivik.business_device;

public final class R {

  private R() {}

  public static final class attr {

    public static int vvFrameColor = 2130970386;

    public static int vvFrameCornerColor = 2130970387;

    public static int vvFrameCornerRadius = 2130970388;

    public static int vvFrameCornerSize = 2130970389;

    public static int vvFrameCornerStrokeWidth = 2130970390;

    public static int vvFrameDrawable = 2130970391;

    public static int vvFrameGravity = 2130970392;

    public static int vvFrameHeight = 2130970393;

    public static int vvFrameLineStrokeWidth = 2130970394;

    public static int vvFramePaddingBottom = 2130970395;

    public static int vvFramePaddingLeft = 2130970396;

    public static int vvFramePaddingRight = 2130970397;

    public static int vvFramePaddingTop = 2130970398;

    public static int vvFrameRatio = 2130970399;

    public static int vvFrameWidth = 2130970400;

    public static int vvFullRefresh = 2130970401;

    public static int vvFullStatic = 2130970402;

    public static int vvLabelDrawable = 2130970403;

    public static int vvLabelDrawableHeight = 2130970404;

    public static int vvLabelDrawableWidth = 2130970405;

    public static int vvLabelText = 2130970406;

    public static int vvLabelTextColor = 2130970407;

    public static int vvLabelTextLocation = 2130970408;

    public static int vvLabelTextPadding = 2130970409;

    public static int vvLabelTextSize = 2130970410;

    public static int vvLabelTextWidth = 2130970411;

    public static int vvLaserAnimationInterval = 2130970412;

    public static int vvLaserColor = 2130970413;

    public static int vvLaserDrawable = 2130970414;

    public static int vvLaserDrawableRatio = 2130970415;

    public static int vvLaserGridColumn = 2130970416;

    public static int vvLaserGridHeight = 2130970417;

    public static int vvLaserGridStrokeWidth = 2130970418;

    public static int vvLaserLineHeight = 2130970419;

    public static int vvLaserMovementSpeed = 2130970420;

    public static int vvLaserStyle = 2130970421;

    public static int vvMaskColor = 2130970422;

    public static int vvPointAnimation = 2130970423;

    public static int vvPointAnimationInterval = 2130970424;

    public static int vvPointColor = 2130970425;

    public static int vvPointDrawable = 2130970426;

    public static int vvPointRadius = 2130970427;

    public static int vvPointStrokeColor = 2130970428;

    public static int vvPointStrokeRatio = 2130970429;

    public static int vvViewfinderStyle = 2130970430;

    private attr() {}
  }

  public static final class drawable {

    public static int shape_video_end_btn_outline = 2131231958;

    private drawable() {}
  }

  public static final class id {

    public static int back = 2131361927;

    public static int back_tiny = 2131361931;

    public static int banner = 2131361934;

    public static int bl = 2131361946;

    public static int bottom = 2131361949;

    public static int bottom_progressbar = 2131361955;

    public static int btn_back = 2131361987;

    public static int cb = 2131362027;

    public static int cbLeveling = 2131362034;

    public static int cbVibration = 2131362038;

    public static int center = 2131362040;

    public static int center_pause = 2131362045;

    public static int clBusy = 2131362067;

    public static int clCompleted = 2131362072;

    public static int clContainer = 2131362073;

    public static int clDelayVideo = 2131362076;

    public static int clFree = 2131362081;

    public static int clInoff = 2131362086;

    public static int clMore = 2131362091;

    public static int clOffline = 2131362092;

    public static int clPrintError = 2131362096;

    public static int clSettingGroup = 2131362104;

    public static int clSettingName = 2131362105;

    public static int clStatus = 2131362108;

    public static int clVideo = 2131362114;

    public static int classic = 2131362116;

    public static int current = 2131362163;

    public static int etName = 2131362263;

    public static int fl = 2131362357;

    public static int fl1 = 2131362359;

    public static int fl2 = 2131362360;

    public static int fl3 = 2131362361;

    public static int flContainer = 2131362369;

    public static int flLogo = 2131362375;

    public static int fl_title = 2131362395;

    public static int fullscreen = 2131362417;

    public static int grid = 2131362430;

    public static int gsyVideo = 2131362435;

    public static int image = 2131362471;

    public static int iv = 2131362501;

    public static int iv1 = 2131362502;

    public static int iv2 = 2131362503;

    public static int iv3 = 2131362504;

    public static int ivAdd = 2131362509;

    public static int ivArrow = 2131362514;

    public static int ivAvatar = 2131362518;

    public static int ivBg = 2131362522;

    public static int ivClose = 2131362533;

    public static int ivColorsPrint = 2131362538;

    public static int ivDashItem = 2131362542;

    public static int ivDel = 2131362543;

    public static int ivDelete = 2131362544;

    public static int ivDevice = 2131362545;

    public static int ivDeviceBusy = 2131362546;

    public static int ivDeviceFree = 2131362547;

    public static int ivDeviceOffline = 2131362549;

    public static int ivEdit = 2131362555;

    public static int ivIcon = 2131362569;

    public static int ivModel = 2131362582;

    public static int ivMore = 2131362583;

    public static int ivPlay = 2131362593;

    public static int ivPrintError = 2131362596;

    public static int ivSelect = 2131362618;

    public static int ivStep1Suc = 2131362629;

    public static int ivSure = 2131362630;

    public static int ivTemperature1 = 2131362632;

    public static int ivTemperature2 = 2131362633;

    public static int ivTemperature3 = 2131362634;

    public static int ivVideo = 2131362638;

    public static int iv_loading_gif = 2131362644;

    public static int iv_right = 2131362649;

    public static int iv_right2 = 2131362650;

    public static int layout_bottom = 2131362662;

    public static int layout_play_end = 2131362663;

    public static int layout_top = 2131362666;

    public static int left = 2131362667;

    public static int line = 2131362671;

    public static int ll = 2131362683;

    public static int llAddGroup = 2131362685;

    public static int llCancel = 2131362695;

    public static int llCancelPrinting = 2131362696;

    public static int llCancelSlicing = 2131362697;

    public static int llColorsList = 2131362699;

    public static int llColorsPrint = 2131362700;

    public static int llDashItem = 2131362707;

    public static int llDashItemList = 2131362708;

    public static int llDelete = 2131362712;

    public static int llInBtn = 2131362721;

    public static int llOffBtn = 2131362733;

    public static int llPausePrinting = 2131362738;

    public static int llPrinting = 2131362747;

    public static int llRetrySlicing = 2131362753;

    public static int llSkipPrinting = 2131362764;

    public static int llSlicing = 2131362765;

    public static int llTemperature1 = 2131362771;

    public static int llTemperature2 = 2131362772;

    public static int llTemperature3 = 2131362773;

    public static int llTip = 2131362774;

    public static int llVideo = 2131362779;

    public static int loading = 2131362787;

    public static int lock_screen = 2131362793;

    public static int none = 2131362955;

    public static int pb = 2131363006;

    public static int pbCompleted = 2131363007;

    public static int pbPrinting = 2131363009;

    public static int pbSlicing = 2131363010;

    public static int popular = 2131363022;

    public static int previewView = 2131363031;

    public static int progress = 2131363037;

    public static int recyclerView = 2131363072;

    public static int recyclerViewStatus = 2131363074;

    public static int recyclerViewTemperature = 2131363076;

    public static int recyclerViewType = 2131363077;

    public static int recyclerview = 2131363079;

    public static int refreshLayout = 2131363080;

    public static int right = 2131363086;

    public static int rlDelete = 2131363104;

    public static int rlDrop = 2131363108;

    public static int rlFourColor = 2131363112;

    public static int rlPrinter = 2131363125;

    public static int rl_title = 2131363135;

    public static int rvColor = 2131363154;

    public static int rvColorLibrary = 2131363155;

    public static int rvMaterials = 2131363158;

    public static int rvMaterialsStation = 2131363159;

    public static int rvStep = 2131363166;

    public static int share = 2131363218;

    public static int sivCompleted = 2131363230;

    public static int sivPrinting = 2131363232;

    public static int sivSlicing = 2131363233;

    public static int small_close = 2131363243;

    public static int spaceSlicing = 2131363250;

    public static int start = 2131363275;

    public static int stdPlayer = 2131363289;

    public static int surface_container = 2131363298;

    public static int sv = 2131363300;

    public static int svColorsList = 2131363301;

    public static int svDashItemList = 2131363302;

    public static int thumb = 2131363360;

    public static int title = 2131363363;

    public static int titleView = 2131363367;

    public static int titleViewSub = 2131363368;

    public static int top = 2131363382;

    public static int total = 2131363390;

    public static int tv = 2131363405;

    public static int tv1 = 2131363407;

    public static int tv2 = 2131363408;

    public static int tvAdd = 2131363419;

    public static int tvAllCount = 2131363439;

    public static int tvBadge = 2131363449;

    public static int tvBind = 2131363455;

    public static int tvBindText = 2131363456;

    public static int tvBusyDownload = 2131363462;

    public static int tvCancel = 2131363467;

    public static int tvCancelSlicing = 2131363468;

    public static int tvColor = 2131363483;

    public static int tvColorLibrary = 2131363484;

    public static int tvComplete = 2131363487;

    public static int tvConfirm = 2131363488;

    public static int tvContent = 2131363489;

    public static int tvCount = 2131363493;

    public static int tvCountSlicing = 2131363495;

    public static int tvCurrentColor = 2131363501;

    public static int tvDate = 2131363503;

    public static int tvDel = 2131363513;

    public static int tvDes = 2131363516;

    public static int tvDesc = 2131363518;

    public static int tvDescFree = 2131363519;

    public static int tvDescOffline = 2131363520;

    public static int tvDeviceName = 2131363527;

    public static int tvEdit = 2131363539;

    public static int tvFName = 2131363548;

    public static int tvFileName = 2131363557;

    public static int tvFileNameCompleted = 2131363558;

    public static int tvFileNamePrinting = 2131363559;

    public static int tvFileNameSlicing = 2131363560;

    public static int tvFileTag = 2131363561;

    public static int tvFinishTitle = 2131363565;

    public static int tvFourColor = 2131363571;

    public static int tvHistoryPrint = 2131363581;

    public static int tvInAction = 2131363585;

    public static int tvInOffState = 2131363586;

    public static int tvIndex = 2131363589;

    public static int tvLocation = 2131363603;

    public static int tvMaterial = 2131363610;

    public static int tvName = 2131363632;

    public static int tvNickname = 2131363639;

    public static int tvNoLogin = 2131363641;

    public static int tvNum = 2131363647;

    public static int tvPrintCancel = 2131363688;

    public static int tvPrintError = 2131363690;

    public static int tvPrintPause = 2131363693;

    public static int tvPrintSkip = 2131363694;

    public static int tvProgressCompleted = 2131363701;

    public static int tvProgressPrinting = 2131363702;

    public static int tvProgressSlicing = 2131363703;

    public static int tvQueueSlicing = 2131363712;

    public static int tvRetrySlicing = 2131363724;

    public static int tvSearch = 2131363742;

    public static int tvSecondCompleted = 2131363745;

    public static int tvSecondPrinting = 2131363746;

    public static int tvSlicingStatus = 2131363764;

    public static int tvStart = 2131363774;

    public static int tvStatus = 2131363777;

    public static int tvStatusAll = 2131363778;

    public static int tvStatusBusy = 2131363779;

    public static int tvStatusFree = 2131363780;

    public static int tvStatusOffline = 2131363781;

    public static int tvStep1 = 2131363783;

    public static int tvStep1Des = 2131363784;

    public static int tvSub = 2131363785;

    public static int tvSure = 2131363793;

    public static int tvTargetTemp = 2131363799;

    public static int tvTemp = 2131363800;

    public static int tvTemperature1 = 2131363801;

    public static int tvTemperature1Sub = 2131363802;

    public static int tvTemperature2 = 2131363803;

    public static int tvTemperature2Sub = 2131363804;

    public static int tvTemperature3 = 2131363805;

    public static int tvTemperature3Sub = 2131363806;

    public static int tvTime = 2131363808;

    public static int tvTip = 2131363810;

    public static int tvTips = 2131363812;

    public static int tvTitle = 2131363813;

    public static int tvTitleCompleted = 2131363814;

    public static int tvTitlePrinting = 2131363816;

    public static int tvTitleSlicing = 2131363817;

    public static int tvTitleSub = 2131363818;

    public static int tvTotal = 2131363820;

    public static int tvTtile = 2131363828;

    public static int tvType = 2131363830;

    public static int tvVerTip = 2131363836;

    public static int tvWeightCompleted = 2131363839;

    public static int tvWeightPrinting = 2131363840;

    public static int tvWeightSlicing = 2131363841;

    public static int tv_end_back = 2131363855;

    public static int tv_loading_tip = 2131363857;

    public static int tv_replay = 2131363860;

    public static int tv_right = 2131363861;

    public static int tv_session_minutes = 2131363864;

    public static int viewBottom = 2131363902;

    public static int viewTabFourColor = 2131363916;

    public static int viewTabPrinter = 2131363917;

    public static int viewTitle = 2131363918;

    public static int viewfinderView = 2131363928;

    private id() {}
  }

  public static final class layout {

    public static int activity_bind_device = 2131558452;

    public static int activity_device_detail = 2131558461;

    public static int activity_device_setting = 2131558462;

    public static int activity_device_setting_calibrate = 2131558463;

    public static int activity_device_setting_delay_video = 2131558464;

    public static int activity_device_setting_delay_video_play = 2131558465;

    public static int activity_device_setting_name = 2131558466;

    public static int activity_device_setting_position = 2131558467;

    public static int activity_device_setting_timed_close = 2131558468;

    public static int activity_four_color_print = 2131558474;

    public static int activity_location_overview = 2131558481;

    public static int activity_message = 2131558491;

    public static int activity_qrcode_scan = 2131558523;

    public static int activity_series_u = 2131558534;

    public static int activity_status_overview = 2131558539;

    public static int device_detail_video_player_cover_layout = 2131558583;

    public static int device_header_layout = 2131558584;

    public static int fragment_device = 2131558611;

    public static int fragment_qrcode_scan = 2131558627;

    public static int item_color_layout = 2131558658;

    public static int item_detail_info_layout = 2131558672;

    public static int item_detail_info_of5m1_layout = 2131558673;

    public static int item_detail_info_ofc5_layout = 2131558674;

    public static int item_detail_material_layout = 2131558675;

    public static int item_detail_material_series_u_layout = 2131558676;

    public static int item_detail_nozzle_material_series_u_layout = 2131558677;

    public static int item_detail_nozzle_temperature_series_u_layout = 2131558678;

    public static int item_detail_status_layout = 2131558680;

    public static int item_detail_tab_layout = 2131558681;

    public static int item_detail_temperature_layout = 2131558682;

    public static int item_detail_temperature_of5m1_layout = 2131558683;

    public static int item_detail_temperature_ofc5_layout = 2131558684;

    public static int item_detail_temperature_series_u_layout = 2131558685;

    public static int item_detail_video_layout = 2131558686;

    public static int item_dev_setting_position = 2131558687;

    public static int item_dev_setting_timed_close = 2131558688;

    public static int item_device = 2131558689;

    public static int item_device_banner_layout = 2131558690;

    public static int item_device_detail_temperature_layout = 2131558691;

    public static int item_device_message = 2131558692;

    public static int item_device_setting = 2131558694;

    public static int item_device_status = 2131558695;

    public static int item_device_type = 2131558696;

    public static int item_devicedetail_materials_layout = 2131558697;

    public static int item_inoff_layout = 2131558712;

    public static int item_location_overview_layout = 2131558714;

    public static int item_materials_layout = 2131558730;

    public static int item_sc_position = 2131558811;

    public static int item_status_overview_layout = 2131558826;

    public static int item_sz_device_delay_video_layout = 2131558829;

    public static int item_sz_device_detail_editinfo_cell1 = 2131558830;

    public static int item_sz_device_detail_editinfo_cell2 = 2131558831;

    public static int item_sz_device_detail_editinfo_cell3 = 2131558832;

    public static int item_sz_device_detail_editinfo_cell4 = 2131558833;

    public static int item_sz_device_detail_editinfo_mode = 2131558834;

    public static int item_sz_device_detail_filter = 2131558835;

    public static int item_sz_device_detail_info_layout = 2131558836;

    public static int item_sz_temperature_keyboard = 2131558837;

    public static int popup_devce_app_not_match = 2131558995;

    public static int popup_device_detail_info = 2131558996;

    public static int popup_sz_add_position = 2131559037;

    public static int popup_sz_device_detail_edit_mode = 2131559040;

    public static int popup_sz_device_detail_editinfo = 2131559041;

    public static int popup_sz_device_detail_filter = 2131559042;

    public static int popup_sz_filter = 2131559043;

    public static int popup_sz_g4p = 2131559044;

    public static int popup_sz_position = 2131559048;

    public static int popup_sz_private_update = 2131559051;

    public static int popup_sz_select_material = 2131559053;

    public static int popup_sz_temperature_keyboard = 2131559054;

    public static int popup_sz_upgrading = 2131559056;

    public static int video_layout_play_end = 2131559117;

    public static int video_layout_standard = 2131559119;

    public static int view_title_device = 2131559137;

    public static int view_title_device_detail = 2131559138;

    public static int view_title_device_search = 2131559139;

    public static int view_title_device_setting = 2131559140;

    public static int view_video_play_layout = 2131559142;

    private layout() {}
  }

  public static final class styleable {

    public static int ViewfinderView_scankit_cornerColor = 0;

    public static int ViewfinderView_scankit_frameColor = 1;

    public static int ViewfinderView_scankit_frameHeight = 2;

    public static int ViewfinderView_scankit_frameWidth = 3;

    public static int ViewfinderView_scankit_gridColumn = 4;

    public static int ViewfinderView_scankit_gridHeight = 5;

    public static int ViewfinderView_scankit_labelText = 6;

    public static int ViewfinderView_scankit_labelTextColor = 7;

    public static int ViewfinderView_scankit_labelTextLocation = 8;

    public static int ViewfinderView_scankit_labelTextPadding = 9;

    public static int ViewfinderView_scankit_labelTextSize = 10;

    public static int ViewfinderView_scankit_laserColor = 11;

    public static int ViewfinderView_scankit_laserStyle = 12;

    public static int ViewfinderView_scankit_line_anim = 13;

    public static int ViewfinderView_scankit_maskColor = 14;

    public static int ViewfinderView_scankit_resultPointColor = 15;

    public static int ViewfinderView_scankit_showResultPoint = 16;

    public static int ViewfinderView_scankit_titleColor = 17;

    public static int ViewfinderView_scankit_titleSize = 18;

    public static int ViewfinderView_vvFrameColor = 19;

    public static int ViewfinderView_vvFrameCornerColor = 20;

    public static int ViewfinderView_vvFrameCornerRadius = 21;

    public static int ViewfinderView_vvFrameCornerSize = 22;

    public static int ViewfinderView_vvFrameCornerStrokeWidth = 23;

    public static int ViewfinderView_vvFrameDrawable = 24;

    public static int ViewfinderView_vvFrameGravity = 25;

    public static int ViewfinderView_vvFrameHeight = 26;

    public static int ViewfinderView_vvFrameLineStrokeWidth = 27;

    public static int ViewfinderView_vvFramePaddingBottom = 28;

    public static int ViewfinderView_vvFramePaddingLeft = 29;

    public static int ViewfinderView_vvFramePaddingRight = 30;

    public static int ViewfinderView_vvFramePaddingTop = 31;

    public static int ViewfinderView_vvFrameRatio = 32;

    public static int ViewfinderView_vvFrameWidth = 33;

    public static int ViewfinderView_vvFullRefresh = 34;

    public static int ViewfinderView_vvFullStatic = 35;

    public static int ViewfinderView_vvLabelDrawable = 36;

    public static int ViewfinderView_vvLabelDrawableHeight = 37;

    public static int ViewfinderView_vvLabelDrawableWidth = 38;

    public static int ViewfinderView_vvLabelText = 39;

    public static int ViewfinderView_vvLabelTextColor = 40;

    public static int ViewfinderView_vvLabelTextLocation = 41;

    public static int ViewfinderView_vvLabelTextPadding = 42;

    public static int ViewfinderView_vvLabelTextSize = 43;

    public static int ViewfinderView_vvLabelTextWidth = 44;

    public static int ViewfinderView_vvLaserAnimationInterval = 45;

    public static int ViewfinderView_vvLaserColor = 46;

    public static int ViewfinderView_vvLaserDrawable = 47;

    public static int ViewfinderView_vvLaserDrawableRatio = 48;

    public static int ViewfinderView_vvLaserGridColumn = 49;

    public static int ViewfinderView_vvLaserGridHeight = 50;

    public static int ViewfinderView_vvLaserGridStrokeWidth = 51;

    public static int ViewfinderView_vvLaserLineHeight = 52;

    public static int ViewfinderView_vvLaserMovementSpeed = 53;

    public static int ViewfinderView_vvLaserStyle = 54;

    public static int ViewfinderView_vvMaskColor = 55;

    public static int ViewfinderView_vvPointAnimation = 56;

    public static int ViewfinderView_vvPointAnimationInterval = 57;

    public static int ViewfinderView_vvPointColor = 58;

    public static int ViewfinderView_vvPointDrawable = 59;

    public static int ViewfinderView_vvPointRadius = 60;

    public static int ViewfinderView_vvPointStrokeColor = 61;

    public static int ViewfinderView_vvPointStrokeRatio = 62;

    public static int ViewfinderView_vvViewfinderStyle = 63;

    public static int[] ViewfinderView = new int[] { 2130969871, 2130969872, 2130969873, 2130969874, 2130969875,
        2130969876, 2130969877, 2130969878, 2130969879, 2130969880, 2130969881, 2130969882, 2130969883, 2130969884,
        2130969885, 2130969886, 2130969887, 2130969888, 2130969889, 2130970386, 2130970387, 2130970388, 2130970389,
        2130970390, 2130970391, 2130970392, 2130970393, 2130970394, 2130970395, 2130970396, 2130970397, 2130970398,
        2130970399, 2130970400, 2130970401, 2130970402, 2130970403, 2130970404, 2130970405, 2130970406, 2130970407,
        2130970408, 2130970409, 2130970410, 2130970411, 2130970412, 2130970413, 2130970414, 2130970415, 2130970416,
        2130970417, 2130970418, 2130970419, 2130970420, 2130970421, 2130970422, 2130970423, 2130970424, 2130970425,
        2130970426, 2130970427, 2130970428, 2130970429, 2130970430 };

    private styleable() {}
  }
}
