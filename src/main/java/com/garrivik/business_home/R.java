package com.garrivik.business_home;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static int contentView = 2130969043;

    public static int errorView = 2130969192;

    public static int letterSpacing = 2130969535;

    public static int loadingView = 2130969571;

    public static int spv_cornerRadius = 2130969993;

    public static int spv_filledColor = 2130969994;

    public static int spv_progress = 2130969995;

    public static int spv_segmentCount = 2130969996;

    public static int spv_segmentGap = 2130969997;

    public static int spv_unfilledColor = 2130969998;

    public static int text = 2130970163;

    public static int textColor = 2130970223;

    public static int textSize = 2130970241;
  }

  public static final class drawable {
    private drawable() {}

    public static int ic_image_search_back = 2131231121;

    public static int ic_image_search_close = 2131231122;

    public static int ic_image_search_favorite_sel = 2131231123;

    public static int ic_image_search_favorite_unsel = 2131231124;

    public static int shape_album_panel_bg = 2131231716;

    public static int shape_album_permission_btn = 2131231717;

    public static int shape_camera_focus_frame = 2131231722;

    public static int shape_camera_permission_btn = 2131231723;

    public static int shape_camera_shutter_inner = 2131231724;

    public static int shape_camera_shutter_outer = 2131231725;

    public static int shape_image_search_loading_bg = 2131231732;

    public static int shape_image_search_result_header = 2131231733;
  }

  public static final class id {
    private id() {}

    public static int albumPanel = 2131361891;

    public static int albumPermissionPlaceholder = 2131361892;

    public static int appbar = 2131361910;

    public static int avatar = 2131361925;

    public static int banner = 2131361934;

    public static int barrier = 2131361938;

    public static int bl = 2131361946;

    public static int bottomDelete = 2131361951;

    public static int browsing = 2131361966;

    public static int btn = 2131361967;

    public static int btnAlbum = 2131361970;

    public static int btnCameraPermission = 2131361973;

    public static int btn_back = 2131361987;

    public static int cameraPermissionPlaceholder = 2131362006;

    public static int cardGlView = 2131362011;

    public static int cb = 2131362027;

    public static int cbAll = 2131362029;

    public static int cbPic = 2131362035;

    public static int cbRate = 2131362036;

    public static int cl = 2131362062;

    public static int clAdd = 2131362064;

    public static int clBanner = 2131362065;

    public static int clBottom = 2131362066;

    public static int clCal = 2131362068;

    public static int clCfgFils = 2131362070;

    public static int clContainer = 2131362073;

    public static int clContent = 2131362074;

    public static int clCountdown = 2131362075;

    public static int clDeviceAndHeatBed = 2131362077;

    public static int clEdit = 2131362078;

    public static int clFilter = 2131362080;

    public static int clHeader = 2131362083;

    public static int clLic = 2131362088;

    public static int clMaterials = 2131362089;

    public static int clModelViewer = 2131362090;

    public static int clOption = 2131362093;

    public static int clScale = 2131362101;

    public static int clStation = 2131362107;

    public static int clTab = 2131362110;

    public static int clTitle = 2131362112;

    public static int clTop = 2131362113;

    public static int clWeeklyPrint = 2131362115;

    public static int container = 2131362143;

    public static int contentBinding = 2131362147;

    public static int coordinatorLayout = 2131362156;

    public static int devRecyclerview = 2131362184;

    public static int dttMore = 2131362222;

    public static int dttRecommend = 2131362223;

    public static int dttWarn = 2131362224;

    public static int emptyLayout = 2131362236;

    public static int etColorCount = 2131362255;

    public static int etCount = 2131362256;

    public static int etInput = 2131362261;

    public static int etNote = 2131362264;

    public static int etSearch = 2131362270;

    public static int etX = 2131362272;

    public static int etY = 2131362273;

    public static int etZ = 2131362274;

    public static int fl = 2131362357;

    public static int fl0 = 2131362358;

    public static int flAction = 2131362362;

    public static int flAdd = 2131362363;

    public static int flArrow = 2131362364;

    public static int flCancel = 2131362366;

    public static int flDelete = 2131362370;

    public static int flImg = 2131362373;

    public static int flLoading = 2131362374;

    public static int flModelStatus = 2131362377;

    public static int flMoreRecommend = 2131362379;

    public static int flMultiTag = 2131362380;

    public static int flNoMoreRecommend = 2131362381;

    public static int flPicContainer = 2131362382;

    public static int flPrivate = 2131362385;

    public static int flReplyMore = 2131362386;

    public static int flShutter = 2131362389;

    public static int flSourceColor = 2131362390;

    public static int flTab = 2131362391;

    public static int flTargetColor = 2131362392;

    public static int flTitle = 2131362393;

    public static int flWarn = 2131362394;

    public static int fl_title = 2131362395;

    public static int flowLayout = 2131362404;

    public static int focusFrame = 2131362405;

    public static int gView = 2131362419;

    public static int glView = 2131362425;

    public static int guidelineAlbumCollapsedTop = 2131362439;

    public static int hisFlexLayout = 2131362449;

    public static int hotRecyclerView = 2131362456;

    public static int hsvDeviceAndHeatBed = 2131362461;

    public static int ibDownload = 2131362462;

    public static int ibScale = 2131362463;

    public static int indicator = 2131362490;

    public static int iv = 2131362501;

    public static int ivAction = 2131362508;

    public static int ivAdd = 2131362509;

    public static int ivAi = 2131362511;

    public static int ivAlbumPlaceholderIcon = 2131362512;

    public static int ivArrow = 2131362514;

    public static int ivArrowPrice = 2131362515;

    public static int ivAuthor = 2131362517;

    public static int ivAvatar = 2131362518;

    public static int ivBack = 2131362519;

    public static int ivBg = 2131362522;

    public static int ivCameraPlaceholderIcon = 2131362524;

    public static int ivCapturedPhoto = 2131362526;

    public static int ivChecked = 2131362530;

    public static int ivCircle = 2131362531;

    public static int ivClear = 2131362532;

    public static int ivClose = 2131362533;

    public static int ivCollect = 2131362537;

    public static int ivCorver = 2131362540;

    public static int ivCover = 2131362541;

    public static int ivDel = 2131362543;

    public static int ivDelete = 2131362544;

    public static int ivDevice = 2131362545;

    public static int ivDeviceMatchedPreview = 2131362548;

    public static int ivDish = 2131362550;

    public static int ivEmpty = 2131362557;

    public static int ivError = 2131362558;

    public static int ivFilter = 2131362561;

    public static int ivGC = 2131362565;

    public static int ivHeatBed = 2131362566;

    public static int ivHelp = 2131362567;

    public static int ivIcon = 2131362569;

    public static int ivImageSearch = 2131362571;

    public static int ivLeft = 2131362573;

    public static int ivLic = 2131362575;

    public static int ivMaterial = 2131362580;

    public static int ivModel = 2131362582;

    public static int ivMore = 2131362583;

    public static int ivMove = 2131362584;

    public static int ivNew = 2131362585;

    public static int ivParam = 2131362588;

    public static int ivParts = 2131362589;

    public static int ivPay = 2131362590;

    public static int ivPic = 2131362591;

    public static int ivPlay = 2131362593;

    public static int ivPreview = 2131362594;

    public static int ivPrivate = 2131362598;

    public static int ivQuantizedPreview = 2131362603;

    public static int ivRedo = 2131362604;

    public static int ivRefresh = 2131362605;

    public static int ivReport = 2131362606;

    public static int ivRight = 2131362607;

    public static int ivRotate = 2131362611;

    public static int ivScale = 2131362612;

    public static int ivScene = 2131362614;

    public static int ivSearch = 2131362617;

    public static int ivSelect = 2131362618;

    public static int ivSelectedImage = 2131362619;

    public static int ivShare = 2131362621;

    public static int ivSlot = 2131362625;

    public static int ivStation = 2131362627;

    public static int ivSure = 2131362630;

    public static int ivUndo = 2131362637;

    public static int ivWeekPrintBg = 2131362641;

    public static int iv_right = 2131362649;

    public static int iv_right2 = 2131362650;

    public static int layoutTitle = 2131362660;

    public static int lineShare = 2131362676;

    public static int ll = 2131362683;

    public static int llAction = 2131362684;

    public static int llBottom = 2131362691;

    public static int llCfg = 2131362698;

    public static int llContainer = 2131362701;

    public static int llContent = 2131362702;

    public static int llCountdown = 2131362703;

    public static int llCtrl = 2131362705;

    public static int llCustomPanel = 2131362706;

    public static int llDevice = 2131362714;

    public static int llDeviceFilament = 2131362715;

    public static int llDiscount = 2131362716;

    public static int llIndicator = 2131362722;

    public static int llInfo = 2131362723;

    public static int llMappingRows = 2131362725;

    public static int llMaterial = 2131362726;

    public static int llMore = 2131362729;

    public static int llMove = 2131362730;

    public static int llParts = 2131362737;

    public static int llPeriod = 2131362739;

    public static int llPrintSetting = 2131362746;

    public static int llQuickColors = 2131362751;

    public static int llRatingBar = 2131362752;

    public static int llRotate = 2131362754;

    public static int llScale = 2131362756;

    public static int llSearching = 2131362758;

    public static int llSelectView = 2131362760;

    public static int llSelectedCount = 2131362761;

    public static int llStatus = 2131362767;

    public static int llTab = 2131362769;

    public static int llTop = 2131362776;

    public static int llTotalPrice = 2131362778;

    public static int magicIndicator = 2131362796;

    public static int magicIndicatorModels = 2131362797;

    public static int main = 2131362799;

    public static int matRecyclerView = 2131362803;

    public static int materialRecyclerView = 2131362806;

    public static int miv = 2131362838;

    public static int multiStatusView = 2131362934;

    public static int nozRecyclerview = 2131362962;

    public static int pb = 2131363006;

    public static int pbLoading = 2131363008;

    public static int platesRecyclerView = 2131363017;

    public static int previewView = 2131363031;

    public static int printLayout = 2131363034;

    public static int progressBar = 2131363038;

    public static int qualitySpv = 2131363060;

    public static int ratingBar = 2131363062;

    public static int recRecyclerView = 2131363069;

    public static int recyclerView = 2131363072;

    public static int recyclerViewModels = 2131363073;

    public static int recyclerViewStatus = 2131363074;

    public static int recyclerViewTag = 2131363075;

    public static int recyclerViewType = 2131363077;

    public static int refreshLayout = 2131363080;

    public static int reviewLayout = 2131363084;

    public static int riv = 2131363090;

    public static int rl = 2131363091;

    public static int rlAdd = 2131363094;

    public static int rlAutoLeveling = 2131363096;

    public static int rlBottom = 2131363097;

    public static int rlBrace = 2131363098;

    public static int rlComment = 2131363100;

    public static int rlCreate = 2131363101;

    public static int rlDelayVideo = 2131363103;

    public static int rlDevice = 2131363105;

    public static int rlError = 2131363109;

    public static int rlFlow = 2131363111;

    public static int rlHeatBed = 2131363114;

    public static int rlIFS = 2131363116;

    public static int rlInstanceSkip = 2131363117;

    public static int rlParts = 2131363119;

    public static int rlPlate = 2131363120;

    public static int rlStation = 2131363129;

    public static int rlTitle = 2131363132;

    public static int rlWebContainer = 2131363134;

    public static int rl_title = 2131363135;

    public static int rootLayout = 2131363137;

    public static int rvCfg = 2131363152;

    public static int rvDeviceModel = 2131363156;

    public static int rvPic = 2131363161;

    public static int rvReply = 2131363163;

    public static int rvResult = 2131363164;

    public static int rvScene = 2131363165;

    public static int scrollView = 2131363194;

    public static int searchHistory = 2131363197;

    public static int searchView = 2131363198;

    public static int sectionColorCount = 2131363209;

    public static int sectionMaterialMapping = 2131363210;

    public static int seekColorCount = 2131363211;

    public static int siv = 2131363228;

    public static int speedSpv = 2131363256;

    public static int swAutoLeveling = 2131363304;

    public static int swDelayVideo = 2131363305;

    public static int swFlow = 2131363307;

    public static int swIFS = 2131363308;

    public static int swSkip = 2131363312;

    public static int titleLayout = 2131363365;

    public static int titlePlaceholder = 2131363366;

    public static int titleView = 2131363367;

    public static int topCtl = 2131363383;

    public static int topHisRecyclerView = 2131363384;

    public static int topPrintRecyclerView = 2131363386;

    public static int totalPrice = 2131363391;

    public static int tsWords = 2131363404;

    public static int tv = 2131363405;

    public static int tv0 = 2131363406;

    public static int tv1 = 2131363407;

    public static int tv2 = 2131363408;

    public static int tv3d = 2131363411;

    public static int tvAction = 2131363417;

    public static int tvAction0 = 2131363418;

    public static int tvAdd = 2131363419;

    public static int tvAddComment = 2131363420;

    public static int tvAddFile = 2131363421;

    public static int tvAddPrint = 2131363424;

    public static int tvAi = 2131363433;

    public static int tvAiIcon = 2131363434;

    public static int tvAiSimilar = 2131363435;

    public static int tvAlbum = 2131363436;

    public static int tvAlbumPermissionSubtitle = 2131363437;

    public static int tvAll = 2131363438;

    public static int tvApply = 2131363443;

    public static int tvAssignedFilament = 2131363445;

    public static int tvAuthor = 2131363447;

    public static int tvAuto = 2131363448;

    public static int tvBadge = 2131363449;

    public static int tvBrace = 2131363458;

    public static int tvBraceTips = 2131363459;

    public static int tvBrowse = 2131363460;

    public static int tvBuy = 2131363463;

    public static int tvCamera = 2131363464;

    public static int tvCameraPermissionSubtitle = 2131363465;

    public static int tvCameraPermissionTitle = 2131363466;

    public static int tvCancel = 2131363467;

    public static int tvCategory = 2131363469;

    public static int tvCfgFilsTitle = 2131363470;

    public static int tvCheckout = 2131363476;

    public static int tvCollect = 2131363480;

    public static int tvColor = 2131363483;

    public static int tvComment = 2131363485;

    public static int tvCommentTitle = 2131363486;

    public static int tvComplete = 2131363487;

    public static int tvConfirm = 2131363488;

    public static int tvContent = 2131363489;

    public static int tvCount = 2131363493;

    public static int tvCountdownDay = 2131363496;

    public static int tvCountdownDayTip = 2131363497;

    public static int tvCountdownHour = 2131363498;

    public static int tvCountdownHourTip = 2131363499;

    public static int tvCustom = 2131363502;

    public static int tvDate = 2131363503;

    public static int tvDefault = 2131363512;

    public static int tvDel = 2131363513;

    public static int tvDelete = 2131363514;

    public static int tvDes = 2131363516;

    public static int tvDesc = 2131363518;

    public static int tvDescribeTitle = 2131363521;

    public static int tvDevTitle = 2131363523;

    public static int tvDeviceMaterial = 2131363525;

    public static int tvDeviceModel = 2131363526;

    public static int tvDeviceName = 2131363527;

    public static int tvDeviceNozzleSize = 2131363528;

    public static int tvDeviceSlotType = 2131363529;

    public static int tvDeviceStatus = 2131363530;

    public static int tvDeviceTips = 2131363531;

    public static int tvDiscount = 2131363532;

    public static int tvDownload = 2131363534;

    public static int tvDownloadCount = 2131363535;

    public static int tvDuration = 2131363537;

    public static int tvEmpty = 2131363540;

    public static int tvError = 2131363543;

    public static int tvFans = 2131363549;

    public static int tvFilter = 2131363563;

    public static int tvFinish = 2131363564;

    public static int tvFollow = 2131363568;

    public static int tvGoPrint = 2131363573;

    public static int tvHeatBedName = 2131363577;

    public static int tvHexColor = 2131363578;

    public static int tvHint = 2131363579;

    public static int tvHistory = 2131363580;

    public static int tvHour = 2131363582;

    public static int tvIndex = 2131363589;

    public static int tvIndicator = 2131363590;

    public static int tvKnown = 2131363591;

    public static int tvLawTitle = 2131363594;

    public static int tvLicDesc = 2131363595;

    public static int tvLicTitle0 = 2131363596;

    public static int tvLicTitle1 = 2131363597;

    public static int tvLike = 2131363598;

    public static int tvLikeCount = 2131363599;

    public static int tvLink = 2131363601;

    public static int tvLoading = 2131363602;

    public static int tvMall = 2131363607;

    public static int tvManage = 2131363608;

    public static int tvMaterial = 2131363610;

    public static int tvMaterialTips = 2131363611;

    public static int tvMeta = 2131363613;

    public static int tvMinus = 2131363614;

    public static int tvModelColor = 2131363616;

    public static int tvModelDetail = 2131363618;

    public static int tvModelName = 2131363619;

    public static int tvModelReport = 2131363620;

    public static int tvModelStatus = 2131363621;

    public static int tvModelViewer = 2131363622;

    public static int tvModelViewerDesc = 2131363623;

    public static int tvModelViewerTips = 2131363624;

    public static int tvModels = 2131363625;

    public static int tvMore = 2131363627;

    public static int tvMove = 2131363628;

    public static int tvMultiTag = 2131363629;

    public static int tvMultiTip = 2131363630;

    public static int tvName = 2131363632;

    public static int tvNew = 2131363634;

    public static int tvNext = 2131363637;

    public static int tvNextStep = 2131363638;

    public static int tvNote = 2131363644;

    public static int tvNozzle = 2131363645;

    public static int tvNozzleSize = 2131363646;

    public static int tvNum = 2131363647;

    public static int tvOne = 2131363651;

    public static int tvOnePrint = 2131363652;

    public static int tvOriginDisplay = 2131363658;

    public static int tvParamTitle = 2131363662;

    public static int tvParts = 2131363663;

    public static int tvPartsSelected = 2131363664;

    public static int tvPercent = 2131363665;

    public static int tvPercentage = 2131363666;

    public static int tvPercentageSwitch = 2131363667;

    public static int tvPeriod = 2131363668;

    public static int tvPlate = 2131363672;

    public static int tvPlateHour = 2131363673;

    public static int tvPlateMaterial = 2131363674;

    public static int tvPlateType = 2131363675;

    public static int tvPlus = 2131363676;

    public static int tvPraise = 2131363678;

    public static int tvPrePrice = 2131363680;

    public static int tvPreStep = 2131363681;

    public static int tvPrice = 2131363684;

    public static int tvPrimary = 2131363686;

    public static int tvPrint = 2131363687;

    public static int tvPrintCount = 2131363689;

    public static int tvPrintParts = 2131363692;

    public static int tvPrinterFilament = 2131363697;

    public static int tvPrivate = 2131363698;

    public static int tvProgress = 2131363700;

    public static int tvPublishTime = 2131363705;

    public static int tvQues = 2131363709;

    public static int tvRange = 2131363713;

    public static int tvRate = 2131363714;

    public static int tvRecommend = 2131363716;

    public static int tvRemoveTitle = 2131363717;

    public static int tvReply = 2131363719;

    public static int tvReplyMore = 2131363720;

    public static int tvReset = 2131363722;

    public static int tvRetry = 2131363723;

    public static int tvRotate = 2131363726;

    public static int tvRule = 2131363727;

    public static int tvSave = 2131363730;

    public static int tvScale = 2131363731;

    public static int tvScaleTitle = 2131363732;

    public static int tvSceneTitle = 2131363733;

    public static int tvSchedule = 2131363734;

    public static int tvSearch = 2131363742;

    public static int tvSearching = 2131363743;

    public static int tvSecondary = 2131363747;

    public static int tvSectionTitle = 2131363748;

    public static int tvSelectAll = 2131363749;

    public static int tvSelectedCount = 2131363751;

    public static int tvSettingsChangedTips = 2131363753;

    public static int tvShopCar = 2131363758;

    public static int tvSize = 2131363761;

    public static int tvSkip = 2131363762;

    public static int tvSlotNum = 2131363765;

    public static int tvSrcAddress = 2131363769;

    public static int tvSrcAuthor = 2131363770;

    public static int tvSrcContent = 2131363771;

    public static int tvSrcModel = 2131363772;

    public static int tvSrcTitle = 2131363773;

    public static int tvStation = 2131363776;

    public static int tvStatus = 2131363777;

    public static int tvStatusAll = 2131363778;

    public static int tvSubmit = 2131363788;

    public static int tvSupTitle = 2131363791;

    public static int tvSupportModel = 2131363792;

    public static int tvSure = 2131363793;

    public static int tvTag = 2131363797;

    public static int tvTargetHexColor = 2131363798;

    public static int tvThree = 2131363807;

    public static int tvTime = 2131363808;

    public static int tvTimeLine = 2131363809;

    public static int tvTip1 = 2131363811;

    public static int tvTips = 2131363812;

    public static int tvTitle = 2131363813;

    public static int tvTitleName = 2131363815;

    public static int tvTotal = 2131363820;

    public static int tvTotalAmount = 2131363821;

    public static int tvTotalLabel = 2131363824;

    public static int tvTwo = 2131363829;

    public static int tvType = 2131363830;

    public static int tvUnavailable = 2131363832;

    public static int tvUnit = 2131363833;

    public static int tvUpload = 2131363834;

    public static int tvWeight = 2131363838;

    public static int tvX = 2131363842;

    public static int tvY = 2131363843;

    public static int tvZ = 2131363845;

    public static int tv_right = 2131363861;

    public static int vFilter = 2131363882;

    public static int vLine = 2131363883;

    public static int vLocation = 2131363884;

    public static int vRelated = 2131363885;

    public static int vStatus = 2131363886;

    public static int vTLine = 2131363887;

    public static int vTime = 2131363888;

    public static int vType = 2131363890;

    public static int view = 2131363897;

    public static int view0 = 2131363898;

    public static int view1 = 2131363899;

    public static int viewDel = 2131363903;

    public static int viewDevice = 2131363904;

    public static int viewDeviceColor = 2131363905;

    public static int viewDivider = 2131363906;

    public static int viewPager = 2131363909;

    public static int viewPager2 = 2131363910;

    public static int viewReport = 2131363912;

    public static int viewShare = 2131363913;

    public static int viewShutterInner = 2131363914;

    public static int viewTitle = 2131363918;

    public static int vp = 2131363933;

    public static int webView = 2131363937;
  }

  public static final class layout {
    private layout() {}

    public static int activity_browsing_history = 2131558454;

    public static int activity_cfg_file_layout = 2131558455;

    public static int activity_collection_manage = 2131558456;

    public static int activity_comment = 2131558457;

    public static int activity_filament_cart = 2131558473;

    public static int activity_image_search = 2131558476;

    public static int activity_instance_skip = 2131558477;

    public static int activity_model_detail = 2131558496;

    public static int activity_model_file_print = 2131558498;

    public static int activity_model_report = 2131558499;

    public static int activity_model_search = 2131558500;

    public static int activity_model_search_result = 2131558501;

    public static int activity_model_source_file_viewer = 2131558502;

    public static int activity_model_viewer = 2131558503;

    public static int activity_one_key_print = 2131558505;

    public static int activity_print_manifest = 2131558512;

    public static int activity_print_manifest_search = 2131558513;

    public static int activity_print_plate_layout = 2131558514;

    public static int activity_questionnaire = 2131558524;

    public static int activity_week_print = 2131558545;

    public static int activity_week_print_rule = 2131558546;

    public static int comment_content_layout = 2131558564;

    public static int content_view_layout = 2131558565;

    public static int empty_comment_list = 2131558594;

    public static int error_view_layout = 2131558596;

    public static int footer_model_detail_comment_list_layout = 2131558608;

    public static int footer_reply_more_layout = 2131558609;

    public static int fragment_cfg_layout = 2131558610;

    public static int fragment_home = 2131558614;

    public static int fragment_list = 2131558615;

    public static int fragment_quality_cfg_layout = 2131558628;

    public static int fragment_questionnaire_comm = 2131558629;

    public static int fragment_source_file_layout = 2131558632;

    public static int fragment_sup_cfg_layout = 2131558633;

    public static int fragment_top = 2131558634;

    public static int home_empty_view = 2131558636;

    public static int image_search_result_empty_view = 2131558638;

    public static int item_banner_model_detail = 2131558648;

    public static int item_cfg_layout = 2131558649;

    public static int item_choose_c5_material = 2131558651;

    public static int item_choose_matched_material = 2131558652;

    public static int item_classify = 2131558653;

    public static int item_comment_device_layout = 2131558659;

    public static int item_comment_device_select = 2131558660;

    public static int item_comment_layout = 2131558661;

    public static int item_comment_upload_pic_layout = 2131558662;

    public static int item_creator_search_layout = 2131558666;

    public static int item_description_model_detail = 2131558668;

    public static int item_detail_comment_list_layout = 2131558669;

    public static int item_detail_device_type_layout = 2131558670;

    public static int item_detail_filament_layout = 2131558671;

    public static int item_detail_recommed_filament_layout = 2131558679;

    public static int item_filament_detail_tag_layout = 2131558703;

    public static int item_filament_header_shop_car_layout = 2131558704;

    public static int item_filament_shop_car_layout = 2131558705;

    public static int item_filament_station_filter_layout = 2131558706;

    public static int item_image_search_result = 2131558709;

    public static int item_info_layout = 2131558711;

    public static int item_material_5m_layout = 2131558726;

    public static int item_material_5m_model_file_layout = 2131558727;

    public static int item_material_c5_layout = 2131558728;

    public static int item_material_c5_model_file_layout = 2131558729;

    public static int item_mesh_layout = 2131558731;

    public static int item_mix_material_5x_layout = 2131558735;

    public static int item_mix_material_c5_layout = 2131558736;

    public static int item_model_cfgs_layout = 2131558737;

    public static int item_model_color_quantization_row = 2131558738;

    public static int item_model_file_plate_layout = 2131558741;

    public static int item_model_header_layout = 2131558742;

    public static int item_model_item_layout = 2131558743;

    public static int item_model_layout = 2131558744;

    public static int item_model_search_divider_layout = 2131558745;

    public static int item_model_search_empty_word_layout = 2131558746;

    public static int item_model_search_history_layout = 2131558747;

    public static int item_model_search_hot_rank_layout = 2131558748;

    public static int item_model_search_relation_layout = 2131558749;

    public static int item_model_search_top_layout = 2131558750;

    public static int item_more_layout = 2131558752;

    public static int item_my_collection_layout = 2131558753;

    public static int item_pic_layout = 2131558754;

    public static int item_plate_layout = 2131558755;

    public static int item_pop_collection_filter_layout = 2131558760;

    public static int item_pop_filament_color_layout = 2131558761;

    public static int item_pop_filament_detail_layout = 2131558762;

    public static int item_pop_filament_detail_param_layout = 2131558763;

    public static int item_pop_model_search_related_layout = 2131558764;

    public static int item_pop_search_filter__layout = 2131558765;

    public static int item_popup_device_layout = 2131558766;

    public static int item_print_cfg_mat_layout = 2131558769;

    public static int item_print_cfg_nozzle_layout = 2131558770;

    public static int item_print_cfg_pic_layout = 2131558771;

    public static int item_print_cfg_set_layout = 2131558772;

    public static int item_print_device_status = 2131558775;

    public static int item_print_device_type = 2131558776;

    public static int item_print_manifest_layout = 2131558781;

    public static int item_print_plate_layout = 2131558782;

    public static int item_print_sc_position = 2131558783;

    public static int item_quality_cfg_layout = 2131558793;

    public static int item_questionnaire_option = 2131558794;

    public static int item_recommend_collection_layout = 2131558795;

    public static int item_recommend_week_print_layout = 2131558796;

    public static int item_reply_layout = 2131558797;

    public static int item_report_add_file_layout = 2131558798;

    public static int item_report_add_file_pic_layout = 2131558799;

    public static int item_report_bottom_popup_layout = 2131558800;

    public static int item_report_common_title_layout = 2131558801;

    public static int item_report_desc_layout = 2131558802;

    public static int item_report_edit_text_layout = 2131558803;

    public static int item_report_multi_box_item_layout = 2131558804;

    public static int item_report_multi_box_layout = 2131558805;

    public static int item_report_option = 2131558806;

    public static int item_report_pic_layout = 2131558807;

    public static int item_report_single_arrow_layout = 2131558808;

    public static int item_report_single_choice_item_layout = 2131558809;

    public static int item_report_single_choice_layout = 2131558810;

    public static int item_source_file_download = 2131558821;

    public static int item_source_file_group_layout = 2131558822;

    public static int item_source_file_layout = 2131558823;

    public static int item_source_layout = 2131558824;

    public static int item_sup_cfg_layout = 2131558827;

    public static int item_tag_layout = 2131558838;

    public static int item_text_view_with_arrow_layout = 2131558839;

    public static int item_top_title_layout = 2131558840;

    public static int item_week_model_layout = 2131558841;

    public static int item_week_period_layout = 2131558842;

    public static int item_week_print_rule_detail_layout = 2131558843;

    public static int item_week_print_rule_layout = 2131558844;

    public static int loading_view_layout = 2131558866;

    public static int mode_report_content_layout = 2131558903;

    public static int model_cfgs_files_layout = 2131558904;

    public static int model_detail_content_layout = 2131558905;

    public static int model_viewer_content_layout = 2131558907;

    public static int model_viewer_top_controll_layout = 2131558908;

    public static int popup_add_order_note = 2131558978;

    public static int popup_add_print = 2131558979;

    public static int popup_browsing_delete_bottom = 2131558983;

    public static int popup_choose_matched_material = 2131558985;

    public static int popup_classify = 2131558986;

    public static int popup_collection_action2 = 2131558988;

    public static int popup_collection_filter = 2131558989;

    public static int popup_comment_action = 2131558990;

    public static int popup_comment_device = 2131558991;

    public static int popup_comment_input = 2131558992;

    public static int popup_filament_station_filter = 2131558999;

    public static int popup_image_preview = 2131559001;

    public static int popup_image_search_result = 2131559002;

    public static int popup_manage_collection = 2131559004;

    public static int popup_mix_material_5x = 2131559005;

    public static int popup_model_filament_color = 2131559007;

    public static int popup_model_filament_detail = 2131559008;

    public static int popup_model_multi_color_quantization = 2131559009;

    public static int popup_model_rotate = 2131559010;

    public static int popup_model_scale = 2131559011;

    public static int popup_model_search_filter = 2131559012;

    public static int popup_model_search_related = 2131559013;

    public static int popup_model_share = 2131559014;

    public static int popup_model_translation = 2131559015;

    public static int popup_model_viewer_scale = 2131559016;

    public static int popup_one_key_print_cfg = 2131559017;

    public static int popup_one_key_print_tip = 2131559018;

    public static int popup_order_details = 2131559019;

    public static int popup_parts_select = 2131559020;

    public static int popup_print_config_layout = 2131559022;

    public static int popup_print_help = 2131559023;

    public static int popup_profile_more_action2 = 2131559026;

    public static int popup_report_bottom_layout = 2131559028;

    public static int popup_select_device = 2131559032;

    public static int popup_slicing_progress = 2131559034;

    public static int popup_source_file_downloading = 2131559035;

    public static int popup_source_file_list = 2131559036;

    public static int popup_sz_filter = 2131559043;

    public static int popup_sz_position = 2131559048;

    public static int popup_upload_media = 2131559058;

    public static int popup_week_period = 2131559059;

    public static int print_manifest_content_view_layout = 2131559060;

    public static int print_manifest_empty_view = 2131559061;

    public static int search_result_content_view_layout = 2131559092;

    public static int search_result_empty_view = 2131559093;

    public static int source_file_viewer_content_layout = 2131559097;

    public static int view_browsing_title = 2131559123;

    public static int view_filter_arrow = 2131559125;

    public static int view_manifest_title = 2131559128;

    public static int view_model_detail_banner_layout = 2131559129;

    public static int view_model_detail_title = 2131559130;

    public static int view_model_search_history_layout = 2131559131;

    public static int view_model_search_title = 2131559132;

    public static int view_multicolor_section_title = 2131559133;

    public static int view_search_hint_layout = 2131559135;
  }

  public static final class style {
    private style() {}

    public static int HomeBaseTheme = 2132017518;

    public static int ImageSearchBottomSheetDialog = 2132017519;

    public static int ImageSearchBottomSheetStyle = 2132017520;

    public static int SearchTheme = 2132017597;
  }

  public static final class styleable {
    private styleable() {}

    public static int[] LoadingView = new int[] {
      2130969043, 2130969192, 2130969571
    };

    public static int LoadingView_contentView = 0;

    public static int LoadingView_errorView = 1;

    public static int LoadingView_loadingView = 2;

    public static int[] SegmentedProgressView = new int[] {
      2130969993, 2130969994, 2130969995, 2130969996, 2130969997, 2130969998
    };

    public static int SegmentedProgressView_spv_cornerRadius = 0;

    public static int SegmentedProgressView_spv_filledColor = 1;

    public static int SegmentedProgressView_spv_progress = 2;

    public static int SegmentedProgressView_spv_segmentCount = 3;

    public static int SegmentedProgressView_spv_segmentGap = 4;

    public static int SegmentedProgressView_spv_unfilledColor = 5;

    public static int[] VerticalTextView = new int[] {
      2130969535, 2130970163, 2130970223, 2130970241
    };

    public static int VerticalTextView_letterSpacing = 0;

    public static int VerticalTextView_text = 1;

    public static int VerticalTextView_textColor = 2;

    public static int VerticalTextView_textSize = 3;
  }
}
